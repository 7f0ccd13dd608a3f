/*
 * Drives the paid branch of MMPurchase's listener by calling onBillingFinish with 1001 directly.
 * Each test checks the printed line built from the info map and that result 1 reaches the game on
 * the GL thread. The cases are a full map, a blank Paycode and no map at all.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//计费替身不收费：这里像SDK那样以1001调用应用自己的监听
@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {

	MMPurchase.IAPListener listener;

	@Before
	public void start() {
		// Without clearing, a result from an earlier test could satisfy the poll in paid.
		ShadowAppActivity.received.clear();
		listener = Robolectric.buildActivity(AppActivity.class).setup().get().mmPurchase.mListener;
	}

	private String paid(HashMap info) throws InterruptedException {
		// The message is printed during the call itself, so printed captures it. getpay arrives
		// later on the GL thread and is polled for separately.
		String out = AppActivityTest.printed(() -> listener.onBillingFinish(1001, info));
		assertEquals("GLThread:1", ShadowAppActivity.received.poll(5, TimeUnit.SECONDS));
		return out;
	}

	/**
	 * The keys must match the exact spelling that the listener reads: "Paycode" and "TradeID".
	 */
	private static HashMap<String, String> info(String paycode, String tradeID) {
		HashMap<String, String> info = new HashMap<>();
		info.put("Paycode", paycode);
		info.put("TradeID", tradeID);
		return info;
	}

	@Test
	public void paidOrderPrintsPaycodeAndTradeIdAndReachesGame() throws InterruptedException {
		String out = paid(info("30000001", "T42"));
		assertTrue(out, out.contains("订购结果：订购成功,Paycode:30000001,tradeid:T42\n"));
	}

	@Test
	public void blankPaycodeIsLeftOut() throws InterruptedException {
		// A Paycode of one space counts as blank, so the expected line drops the Paycode part but
		// keeps tradeid.
		String out = paid(info(" ", "T42"));
		assertTrue(out, out.contains("订购结果：订购成功,tradeid:T42\n"));
	}

	@Test
	public void paidOrderWithoutMapReachesGame() throws InterruptedException {
		// A null map still counts as paid. Only "订购成功" is printed, and result 1 is still sent.
		String out = paid(null);
		assertTrue(out, out.contains("订购结果：订购成功\n"));
	}
}
