/*
 * Connects the game activity to an SMS purchase SDK. The constructor stores the activity and calls
 * init, which fetches the SDK singleton, builds the handler and listener, sets the app info and
 * starts SDK initialization. pay places an order for a paycode through that same listener. The
 * listener posts the init result to the handler, which shows it as a toast, and reports each
 * billing outcome to the game by running AppActivity.getpay on the GL thread. init must finish
 * setting purchase and mListener before pay can use them.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MMPurchase {


	/**
	 * Static, so each new MMPurchase replaces the activity that every instance uses as the SDK
	 * context.
	 */
	static AppActivity instance;

	ProgressDialog p_dialog;
	private String payName;

	public  MMPurchase(AppActivity instance){
		this.instance = instance;
		init();
	}
	
	/**
	 * Each SDK call has its own try block, so if setAppInfo throws, the error is printed and
	 * smsInit still runs.
	 */
	public void init(){
		//获取购买对象
		purchase = SMSPurchase.getInstance();
		iapHandler = new IAPHandler(instance);
		mListener = new IAPListener(instance, iapHandler);
	       try {
			purchase.setAppInfo(APPID, APPKEY,
					2);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		//初始化
        try {
			// Completion arrives later through mListener.onInitFinish rather than as a return
			// value.
			purchase.smsInit(instance, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The result arrives asynchronously in onBillingFinish; an exception thrown while placing the
	 * order is only printed and never reported to the game.
	 */
	public void pay(String paycode) {
		  Log.w("购买消息", "购买物品:" + paycode);
		  payName = paycode;
		  try {
				purchase.smsOrder(instance, paycode, mListener);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	}



	class IAPListener implements OnSMSPurchaseListener {

		private final String TAG = "IAPListener";
		private AppActivity context;
		private IAPHandler iapHandler;

		public IAPListener(AppActivity context, IAPHandler iapHandler) {
			this.context = context;
			this.iapHandler = iapHandler;
		}

		/**
		 * Turns the status code into the SDK's reason text and posts it, so the toast is shown on
		 * the thread that created the handler.
		 */
		public void onInitFinish(int code) {
			Log.d(TAG, "Init finish, status code = " + code);
			iapHandler.obtainMessage(IAPHandler.INIT_FINISH, SMSPurchase.getReason(code)).sendToTarget();
		}

		public void onBillingFinish(int code, HashMap info) {
			Log.d(TAG, "billing finish, status code = " + code);
			String result = "订购结果：订购成功";
			iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
			// 1001 is the success status code
			if (code == 1001) {
				// Paycode and TradeID are added to the log text only when present and not blank,
				// e.g. result becomes "...,Paycode:X,tradeid:Y".
				if (info != null) {
					String paycode = (String) info.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result = result + ",Paycode:" + paycode;
					}
					String tradeID = (String) info
							.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0) {
						result = result + ",tradeid:" + tradeID;
					}
				}

					// The game callback must run on the GL thread; 1 reports success, and any
					// other code leads to getpay(0) below.
					AppActivity.instance.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							AppActivity.getpay(1);
						}
					});

			} else {
				result = "订购结果：" + SMSPurchase.getReason(code);
				AppActivity.instance.runOnGLThread(new Runnable() {
	                @Override
	                public void run() {
	                	AppActivity.getpay(0);
					}
				});
			}
			System.out.println(result);
		}
	}

	class IAPHandler extends Handler {

		/**
		 * handleMessage acts only on INIT_FINISH; every other code falls through to the default
		 * branch and does nothing.
		 */
		public static final int INIT_FINISH = 10000;
		public static final int BILL_FINISH = 10001;
		public static final int QUERY_FINISH = 10002;
		public static final int UNSUB_FINISH = 10003;

		private AppActivity context;

		public IAPHandler(AppActivity context) {
			super();
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
				case INIT_FINISH:
					initShow((String) msg.obj);
					break;

				default:
					break;
			}
		}

		private void initShow(String str) {
			Toast.makeText(context, "初始化：" + str, Toast.LENGTH_LONG).show();
		}

		public void showDialog(String title, String text) {
			android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(
					context);
			dialog.setTitle(title);
			// A null message is replaced with a fallback text so the dialog always shows some
			// message.
			if (text == null) {
				text = "Undefined error";
			}
			dialog.setMessage(text);
			dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			AlertDialog alert = dialog.create();
			alert.show();

		}
	}


    private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	IAPHandler iapHandler;
	IAPListener mListener;
	/**
	 * Holds the shared SDK singleton that init sets; pay depends on it.
	 */
	private static SMSPurchase purchase = null;
}
