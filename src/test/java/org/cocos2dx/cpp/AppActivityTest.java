/*
 * Robolectric tests that start AppActivity and follow one order end to end: buy goes through
 * MMPurchase to the billing stub, and the result reaches the getpay shadow on the GL thread.
 * printed captures standard output so that the billing message can be checked.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	AppActivity activity;

	@Before
	public void start() {
		// Both statics outlive a single test. Clearing them first means the first test must see
		// setup assign instance again, and poll can't pick up a result left over from an earlier
		// test.
		AppActivity.instance = null;
		ShadowAppActivity.received.clear();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	//运行run，返回它打印的文字
	static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			run.run();
		} finally {
			// Restoring in finally keeps System.out from staying redirected for later tests if run
			// throws.
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void startSetsInstanceAndCreatesPurchase() {
		assertSame(activity, AppActivity.instance);
		assertSame(activity, MMPurchase.instance);
	}

	@Test
	public void unpaidOrderReachesGameWithZeroOnGLThread() throws InterruptedException {
		String out = printed(() -> AppActivity.buy("30000001"));
		// The stub never charges, so an order that passes its checks comes back ORDER_UNPAID.
		// MMPurchase is expected to print that reason during the buy call.
		assertTrue(out, out.contains("订购结果：" + SMSPurchase.getReason(SMSPurchase.ORDER_UNPAID) + "\n"));
		// getpay is queued to the GL thread, so poll waits up to 5 seconds for it. The entry reads
		// thread name, colon, result, where 0 means failure.
		assertEquals("GLThread:0", ShadowAppActivity.received.poll(5, TimeUnit.SECONDS));
	}
}
