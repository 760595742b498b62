/*
 * Tests the reader under Robolectric. Every reader is opened through a click on a freshly created
 * main screen, so the static preference fields are already set. The tests cover the first article
 * with default display, turning pages with wrap-around at both ends, saved display settings, the
 * saved page, the options-menu colour picker, the ad flag and a missing asset.
 */
package com.talvalia.availableeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jacklai.widget.ColorPickerDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTextActivityTest {
	/**
	 * Recreated before each test by startApp.
	 */
	private MainActivity main;

	/**
	 * Builds the reader from the recorded intent and runs it through setup to resumed. The
	 * controller is returned so a caller can drive later lifecycle steps, as the saved-page test
	 * does.
	 */
	static ActivityController<ReadTextActivity> openReader(MainActivity main) {
		main.findViewById(R.id.startReadBtn).performClick();
		return Robolectric.buildActivity(ReadTextActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
	}

	private static TextView text(ReadTextActivity reader, int id) {
		return (TextView) reader.findViewById(id);
	}

	@Before
	public void startApp() {
		main = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void firstOpenShowsArticleOneWithDefaultSettings() throws Exception {
		ReadTextActivity reader = openReader(main).get();
		TextView content = text(reader, R.id.contentText);
		assertEquals("第1篇", text(reader, R.id.titleText).getText().toString());
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/1.txt")),
				StandardCharsets.UTF_8), content.getText().toString());
		assertEquals(Color.BLACK, content.getCurrentTextColor());
		assertEquals(20f, content.getTextSize(), 0f);
		// The title size is the content size plus two here (20 to 22) and in the saved-settings
		// test (24 to 26).
		assertEquals(22f, text(reader, R.id.titleText).getTextSize(), 0f);
		assertEquals(R.drawable.background7, shadowOf(
				reader.findViewById(R.id.readTextLayout).getBackground()).getCreatedFromResId());
		assertFalse(content.getPaint().isFakeBoldText());
	}

	@Test
	public void pagesTurnAndWrapAround() throws Exception {
		ReadTextActivity reader = openReader(main).get();
		// The asset manager counts each asset stream that is open. Streams left unclosed by earlier
		// work close whenever the garbage collector finds them, so that is done before counting.
		Field openRefs = AssetManager.class.getDeclaredField("mNumRefs");
		openRefs.setAccessible(true);
		System.gc();
		System.runFinalization();
		Object refsBefore = openRefs.get(reader.getAssets());
		// Going back from article 1 wraps to article 50, the last one.
		reader.findViewById(R.id.formerBtn).performClick();
		assertEquals("第50篇", text(reader, R.id.titleText).getText().toString());
		assertEquals(reader.getFromAsset("50.txt"), text(reader, R.id.contentText).getText()
				.toString());
		reader.findViewById(R.id.latterBtn).performClick();
		// Going forward from 50 wraps to 1, then to 2.
		reader.findViewById(R.id.latterBtn).performClick();
		assertEquals("第2篇", text(reader, R.id.titleText).getText().toString());
		// An equal count shows that the three page loads left no asset streams open.
		assertEquals(refsBefore, openRefs.get(reader.getAssets()));
	}

	@Test
	public void savedDisplaySettingsAreAppliedAndKeptOverPageTurns() {
		// Size and background are stored as strings, as list preferences keep them, and "3"
		// selects background3. They are committed before the reader opens, so it reads them at
		// start.
		MainActivity.preferencesLocal.edit().putString("pageTextSize", "24")
				.putString("pageColor", "blue").putString("setBackground", "3")
				.putBoolean("titleBold", true).putBoolean("pageBold", true).commit();
		ReadTextActivity reader = openReader(main).get();
		// The page is turned before checking, so the asserts cover the settings applied again
		// after a turn.
		reader.findViewById(R.id.latterBtn).performClick();
		TextView content = text(reader, R.id.contentText);
		assertEquals(Color.BLUE, content.getCurrentTextColor());
		assertEquals(24f, content.getTextSize(), 0f);
		assertEquals(26f, text(reader, R.id.titleText).getTextSize(), 0f);
		assertEquals(R.drawable.background3, shadowOf(
				reader.findViewById(R.id.readTextLayout).getBackground()).getCreatedFromResId());
		assertTrue(content.getPaint().isFakeBoldText());
		assertTrue(text(reader, R.id.titleText).getPaint().isFakeBoldText());
	}

	@Test
	public void leavingTheReaderSavesThePageForTheNextOne() {
		ActivityController<ReadTextActivity> first = openReader(main);
		first.get().findViewById(R.id.latterBtn).performClick();
		first.get().findViewById(R.id.latterBtn).performClick();
		// Taking the first reader through pause, stop and destroy gives it the chance to store
		// page 3 (1, then 2, then 3), which the next reader opens on.
		first.pause().stop().destroy();
		ReadTextActivity next = openReader(main).get();
		assertEquals("第3篇", text(next, R.id.titleText).getText().toString());
	}

	@Test
	public void pickedColourIsAppliedAndKeptOverPageTurns() {
		ReadTextActivity reader = openReader(main).get();
		// Menu item id 0 opens the colour picker.
		shadowOf(reader).getOptionsMenu().performIdentifierAction(0, 0);
		ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		// 取色框里依次是预览、红绿蓝三个滑条和确定按钮；不改动直接确定
		ViewGroup content = (ViewGroup) picker.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(4).performClick();
		assertFalse(picker.isShowing());
		reader.findViewById(R.id.latterBtn).performClick();
		// The picker was confirmed unchanged, so this expected value is the start colour the
		// reader gave the picker. The turn checks that the colour survives.
		assertEquals(0xff3100ff, text(reader, R.id.contentText).getCurrentTextColor());
	}

	@Test
	public void adBannerHidesOnlyWhenTheAdRemovalFlagIsOne() {
		ReadTextActivity reader = openReader(main).get();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.domobAdTextReader).getVisibility());
		// The flag is written through the shared editor and only checked on a newly opened reader.
		MainActivity.editorAD.putInt("flagDelAd", 1).commit();
		reader = openReader(main).get();
		assertEquals(View.GONE, reader.findViewById(R.id.domobAdTextReader).getVisibility());
	}

	@Test
	public void missingAssetReadsAsEmpty() {
		// Asset 51.txt lies past the fifty articles, and reading it gives an empty string instead
		// of an exception.
		assertEquals("", openReader(main).get().getFromAsset("51.txt"));
	}
}
