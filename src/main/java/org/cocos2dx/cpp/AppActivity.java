/*
 * Bridges the game to billing: onCreate stores this activity and a new MMPurchase in statics so
 * that the static buy can reach them, and the outcome comes back through the native getpay.
 */
package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxActivity;

import android.os.Bundle;

public class AppActivity extends Cocos2dxActivity {

	static AppActivity instance;
	MMPurchase mmPurchase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		//创建计费对象（需在主线程，其Handler要用主线程的Looper）
		mmPurchase = new MMPurchase(this);
	}

	//游戏调用：购买计费代码为paycode的物品
	public static void buy(String paycode) {
		// This throws NullPointerException if called before any onCreate, since instance is still
		// null.
		instance.mmPurchase.pay(paycode);
	}

	//游戏收到购买结果：1 成功，0 失败
	public static native void getpay(int result);
}
