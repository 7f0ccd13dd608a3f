/*
 * Stand-in for the MM SMS billing SDK, which can't be had here: only the members that MMPurchase
 * calls. It takes no payment, so it answers unpaid: no order ever comes back as paid (1001).
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {

	public static final int INIT_OK = 100;
	public static final int INIT_NO_APPINFO = 101;
	public static final int ORDER_NOT_INIT = 201;
	public static final int ORDER_BAD_PAYCODE = 202;
	public static final int ORDER_UNPAID = 203;

	private static SMSPurchase purchase;

	private String appId;
	private String appKey;
	private boolean initOk;

	public static synchronized SMSPurchase getInstance() {
		if (purchase == null) {
			purchase = new SMSPurchase();
		}
		return purchase;
	}

	public void setAppInfo(String appId, String appKey, int type) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		initOk = appId != null && appId.length() != 0 && appKey != null && appKey.length() != 0;
		listener.onInitFinish(initOk ? INIT_OK : INIT_NO_APPINFO);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		int code = ORDER_UNPAID;
		if (!initOk) {
			code = ORDER_NOT_INIT;
		} else if (paycode == null || paycode.trim().length() == 0) {
			code = ORDER_BAD_PAYCODE;
		}
		listener.onBillingFinish(code, null);
	}

	public static String getReason(int code) {
		switch (code) {
			case INIT_OK:
				return "初始化成功";
			case INIT_NO_APPINFO:
				return "初始化失败，未设置应用信息";
			case ORDER_NOT_INIT:
				return "订购失败，计费未初始化";
			case ORDER_BAD_PAYCODE:
				return "订购失败，计费代码无效";
			case ORDER_UNPAID:
				return "订购失败，未付费";
			default:
				return "未知状态：" + code;
		}
	}
}
