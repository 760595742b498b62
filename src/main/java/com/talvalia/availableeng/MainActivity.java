/*
 * Sets up the main screen. It opens the app's own preference file and the default preference store
 * into static fields, then sends its two buttons to the reader and settings screens. Other screens
 * and the tests reach these stores through the static fields. The fields stay null until this
 * activity's onCreate has run, so everything that uses them depends on that call coming first.
 */
package com.talvalia.availableeng;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Each onCreate assigns these again, so every reader sees the stores of the most recently
	 * created main screen.
	 */
	public static SharedPreferences preferencesAD;
	public static SharedPreferences.Editor editorAD;
	public static SharedPreferences preferencesLocal;
	private Button startReadBtn, setttingBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlayout);
		// 广告和页数保存在应用自己的配置文件中，显示设置由设置页面写入默认配置
		preferencesAD = getSharedPreferences("preferencesAD", MODE_PRIVATE);
		editorAD = preferencesAD.edit();
		preferencesLocal = PreferenceManager.getDefaultSharedPreferences(this);
		startReadBtn = (Button) findViewById(R.id.startReadBtn);
		setttingBtn = (Button) findViewById(R.id.setttingBtn);
		startReadBtn.setOnClickListener(this);
		setttingBtn.setOnClickListener(this);
	}

	/**
	 * 去广告标志，为1时隐藏广告；这是购买检查，应用中没有设置它的地方
	 */
	public static int getFlagDelAd() {
		// Returns 0 when the key was never written, so by default the banner stays visible. This
		// can only be called after onCreate has assigned preferencesAD.
		return preferencesAD.getInt("flagDelAd", 0);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id match no case and do nothing.
		switch (v.getId()) {
		case R.id.startReadBtn:
			startActivity(new Intent(this, ReadTextActivity.class));
			break;
		case R.id.setttingBtn:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		}
	}
}
