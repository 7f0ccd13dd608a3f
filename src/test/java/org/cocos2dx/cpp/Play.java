/*
 * A manual driver rather than an assertion test. It prints the init toast, then orders each code
 * from the paycode property in turn, waiting for each result so that the output of one order comes
 * before the next.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric: mvn -q test -Dtest=Play -Dpaycode=30000001,,30000002
 * It does the game's part and no more: asks AppActivity to buy each pay code given, and waits
 * on the GL thread for the outcome that the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws InterruptedException {
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// With no property set, split gives one empty string, so one buy runs with an empty code.
		// "30000001,,30000002" gives three codes, the middle one empty.
		for (String paycode : System.getProperty("paycode", "").split(",")) {
			AppActivity.buy(paycode);
			// The polled value is ignored. The wait only orders the output, and a missing result
			// simply times out after 5 seconds.
			ShadowAppActivity.received.poll(5, TimeUnit.SECONDS);
		}
	}
}
