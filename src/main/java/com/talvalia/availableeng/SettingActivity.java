/*
 * Settings screen built only from the preference XML. The framework stores each changed value
 * without any code here.
 */
package com.talvalia.availableeng;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置写入默认配置，即阅读页面读取的 preferencesLocal
		addPreferencesFromResource(R.xml.preference);
	}
}
