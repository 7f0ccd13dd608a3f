/*
 * Stand-in for the MM SMS billing SDK's listener, which can't be had here: the calls that
 * MMPurchase takes from SMSPurchase.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap info);
}
