/*
 * Small working replacement for the outside colour picker com.jacklai.widget.ColorPickerDialog,
 * with only what the reader uses: it opens on the initial colour, red, green and blue bars change
 * a preview, and the button hands the colour to the listener and closes the dialog.
 */
package com.jacklai.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final SeekBar[] bars = new SeekBar[3];
	private final View preview;

	public ColorPickerDialog(Context context, final OnColorChangedListener listener,
			int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		int[] parts = { Color.red(initialColor), Color.green(initialColor),
				Color.blue(initialColor) };
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(parts[i]);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.colorChanged(color());
				dismiss();
			}
		});
		layout.addView(ok);
		preview.setBackgroundColor(color());
		setContentView(layout);
	}

	private int color() {
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		preview.setBackgroundColor(color());
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
