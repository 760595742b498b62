/*
 * Stand-in for Waps' AppConnect (an outside ad service, not rebuilt here): a push-ad request is
 * only logged, and no ad is shown.
 */
package com.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private final Context context;

	private AppConnect(Context context) {
		this.context = context;
	}

	public static AppConnect getInstance(Context context) {
		return new AppConnect(context);
	}

	public void getPushAd() {
		Log.i("AppConnect", "push ad requested by " + context.getClass().getName());
	}
}
