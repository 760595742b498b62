/*
 * Stand-in for Domob's ad banner (an outside ad service, not rebuilt here): it shows a plain
 * placeholder with a word where the banner would be, and fetches no ad.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DomobAdView extends TextView {
	public DomobAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("广告 Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
