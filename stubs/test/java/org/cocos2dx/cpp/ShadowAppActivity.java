/*
 * Stand-in for the game's native library (C++), which implements AppActivity.getpay and is not in
 * this project: a Robolectric shadow that prints the outcome the game received and keeps it.
 */
package org.cocos2dx.cpp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

	//游戏收到的结果，各带收到它的线程名
	public static final BlockingQueue<String> received = new LinkedBlockingQueue<>();

	@Implementation
	protected static void getpay(int result) {
		String got = Thread.currentThread().getName() + ":" + result;
		System.out.println("游戏收到购买结果：" + got);
		received.add(got);
	}
}
