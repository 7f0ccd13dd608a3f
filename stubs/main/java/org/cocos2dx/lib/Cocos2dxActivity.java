/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which can't be had here: an Activity
 * whose runOnGLThread runs each runnable in order on one GL thread of its own.
 */
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

	public void runOnGLThread(Runnable runnable) {
		glThread.execute(runnable);
	}
}
