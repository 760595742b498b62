/*
 * Stand-in for Umeng's MobclickAgent (an outside analytics service, not rebuilt here): pause and
 * resume are only logged, and nothing is sent.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onPause(Context context) {
		Log.i("MobclickAgent", "pause " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "resume " + context.getClass().getName());
	}
}
