/*
 * Tests the UI side of MMPurchase's IAPHandler: the toast shown when billing init finishes, and
 * the alert from showDialog with its title, message and OK button.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAPHandlerTest {

	MMPurchase.IAPHandler handler;

	@Before
	public void start() {
		handler = Robolectric.buildActivity(AppActivity.class).setup().get().mmPurchase.iapHandler;
		// The handler works on the main Looper. Idling that Looper runs what was posted during
		// setup, so the init toast already exists when the tests look for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsInitToast() {
		// The stub reports INIT_OK only when both appId and appKey are non-empty. So this also
		// expects MMPurchase to set app info before smsInit.
		assertEquals("初始化：" + SMSPurchase.getReason(SMSPurchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialogShowsTitleTextAndOkThatDismisses() {
		handler.showDialog("标题", "内容");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("内容", shadowOf(dialog).getMessage().toString());
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("OK", ok.getText().toString());
		ok.performClick();
		// Idling again lets any work posted by the click run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dialogWithoutTextShowsUndefinedError() {
		// A null message is expected to show as "Undefined error" rather than as an empty message.
		handler.showDialog("标题", null);
		assertEquals("Undefined error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
