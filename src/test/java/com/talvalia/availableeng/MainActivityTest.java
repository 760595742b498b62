/*
 * Tests the main screen under Robolectric. One test checks that the start button launches the
 * reader. The other changes the text colour on the real settings screen, then opens a reader and
 * checks that the reader shows that colour. This ties the settings screen and the reader to the
 * same default preference store.
 */
package com.talvalia.availableeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startReadButtonOpensTheReader() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.startReadBtn).performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// next activity from this intent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ReadTextActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void settingsScreenWritesWhatTheReaderShows() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.setttingBtn).performClick();
		SettingActivity settings = Robolectric
				.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		// The colour starts at black, so the red checked at the end can only have come from the
		// click below.
		assertEquals("black", ((ListPreference) settings.findPreference("pageColor")).getValue());
		// 第二项是字体颜色，其中第一项是红色
		settings.getPreferenceScreen().onItemClick(null, null, 1, 0);
		// Running the looper's pending work lets the list dialog appear before the test looks for
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		// Idling again lets the chosen entry be stored before a reader is opened to read it.
		shadowOf(Looper.getMainLooper()).idle();

		// The reader is opened from the same main screen, whose preferencesLocal is the store that
		// the settings screen wrote.
		ReadTextActivity reader = ReadTextActivityTest.openReader(main).get();
		assertEquals(Color.RED,
				((TextView) reader.findViewById(R.id.contentText)).getCurrentTextColor());
	}
}
