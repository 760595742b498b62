/*
 * Shows one of fifty numbered text pages from the app's assets as a titled reading screen, styled
 * from stored preferences. onCreate restores the last page number and the text size, colour,
 * background and bold choices, then InitView binds the views, applies that styling and loads the
 * page text through getFromAsset. The previous and next buttons shift currentPageNum and go
 * through setTitleAndContentText, which wraps the number and rebuilds the whole screen. A colour
 * picked from the menu overrides the stored text colour, and onPause writes the current page back
 * to preferences.
 */
package com.talvalia.availableeng;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdView;

import com.jacklai.widget.ColorPickerDialog;
import com.mobclick.android.MobclickAgent;
import com.waps.AppConnect;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class ReadTextActivity extends Activity implements View.OnClickListener,
		ColorPickerDialog.OnColorChangedListener {
	private String currentTextColor;
	private int currentTextSize;
	private boolean pageTextBold;
	private boolean titleTextBold;
	private int currentBackgroundId;
	private Button formerBtn, latterBtn;
	private TextView titleText, contentText;
	private RelativeLayout readTextLayout;
	private DomobAdView domobAd;
	private int currentPageNum = 1;
	/**
	 * Colour chosen in the picker; it is applied only while colorLock is 1.
	 */
	private int currentColor = 0;
	/**
	 * Set to 1 by colorChanged and never reset, so every later InitView reapplies currentColor
	 * over the preference colour; neither value is written to preferences.
	 */
	private int colorLock = 0;
	/**
	 * Pages run from MINNUM to MAXNUM inclusive, each backed by an asset named after its number,
	 * such as 7.txt.
	 */
	private static final int MAXNUM = 50;
	private static final int MINNUM = 1;
	private static final String ENCODINGSTR = "UTF-8";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.readtextlayout);
		currentPageNum = MainActivity.preferencesAD.getInt("currentPageNum", 1);
		// Text size and background are stored as strings, so a non-numeric value makes parseInt
		// throw here and the screen fails to open.
		currentTextSize = Integer.parseInt(MainActivity.preferencesLocal
				.getString("pageTextSize", "20"));
		currentTextColor = MainActivity.preferencesLocal.getString("pageColor",
				"black");
		currentBackgroundId = Integer.parseInt(MainActivity.preferencesLocal
				.getString("setBackground", "7"));
		// 读取选择的页面字体设置
		titleTextBold = MainActivity.preferencesLocal.getBoolean("titleBold",
				false);
		pageTextBold = MainActivity.preferencesLocal.getBoolean("pageBold",
				false);
		InitView();
	}

	/**
	 * 初始化视图和背景图片
	 */
	private void InitView() {
		// Only a flag value of exactly 1 hides the ad view; otherwise it stays as the layout
		// declares it.
		if (MainActivity.getFlagDelAd() == 1) {
			domobAd = (DomobAdView) findViewById(R.id.domobAdTextReader);
			domobAd.setVisibility(View.GONE);
		}
		formerBtn = (Button) findViewById(R.id.formerBtn);
		latterBtn = (Button) findViewById(R.id.latterBtn);
		titleText = (TextView) findViewById(R.id.titleText);
		contentText = (TextView) findViewById(R.id.contentText);
		readTextLayout = (RelativeLayout) findViewById(R.id.readTextLayout);
		formerBtn.setOnClickListener(this);
		latterBtn.setOnClickListener(this);
		// 配置背景
		if (currentBackgroundId == 1) {
			readTextLayout.setBackgroundResource(R.drawable.background1);
		} else if (currentBackgroundId == 2) {
			readTextLayout.setBackgroundResource(R.drawable.background2);
		} else if (currentBackgroundId == 3) {
			readTextLayout.setBackgroundResource(R.drawable.background3);
		} else if (currentBackgroundId == 4) {
			readTextLayout.setBackgroundResource(R.drawable.background4);
		} else if (currentBackgroundId == 5) {
			readTextLayout.setBackgroundResource(R.drawable.background5);
		} else if (currentBackgroundId == 6) {
			readTextLayout.setBackgroundResource(R.drawable.background6);
		} else if (currentBackgroundId == 7) {
			readTextLayout.setBackgroundResource(R.drawable.background7);
		}
		// 配置文本颜色
		if (currentTextColor.equals("red")) {
			contentText.setTextColor(Color.RED);
		} else if (currentTextColor.equals("white")) {
			contentText.setTextColor(Color.WHITE);
		} else if (currentTextColor.equals("black")) {
			contentText.setTextColor(Color.BLACK);
		} else if (currentTextColor.equals("blue")) {
			contentText.setTextColor(Color.BLUE);
		} else if (currentTextColor.equals("cyan")) {
			contentText.setTextColor(Color.CYAN);
		} else if (currentTextColor.equals("yellow")) {
			contentText.setTextColor(Color.YELLOW);
		} else if (currentTextColor.equals("gray")) {
			contentText.setTextColor(Color.GRAY);
		} else if (currentTextColor.equals("green")) {
			contentText.setTextColor(Color.GREEN);
		}
		// 取色之后取色为所选颜色
		if (colorLock == 1) {
			contentText.setTextColor(currentColor);
		}
		// 设置字体大小
		contentText.setTextSize(currentTextSize);
		// 设置标题字体大小
		titleText.setTextSize(currentTextSize + 2);
		// 标题字体加粗
		if (titleTextBold) {
			TextPaint tp = titleText.getPaint();
			tp.setFakeBoldText(true);
		}
		// 内容字体加粗
		if (pageTextBold) {
			TextPaint tp = contentText.getPaint();
			tp.setFakeBoldText(true);
		}
		// 设置标题和内容显示
		titleText.setText(getResources().getString(R.string.NoDi)
				+ currentPageNum + getResources().getString(R.string.NoPian));
		// Page 12, for example, loads the asset 12.txt.
		contentText.setText(getFromAsset(currentPageNum + ".txt"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, getResources().getString(R.string.quitSetColor))
				.setIcon(R.drawable.pickcolor);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Matches the single item added with id 0 in onCreateOptionsMenu.
		case 0:
			// The picker opens with this colour, not the current text colour.
			new ColorPickerDialog(this, this, 0xff3100ff).show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 完成颜色设置并更新内容文本颜色
	 */
	@Override
	public void colorChanged(int color) {
		currentColor = color;
		colorLock = 1;
		contentText.setTextColor(currentColor);
	}

	/**
	 * 设置标题和内容文本
	 */
	private void setTitleAndContentText() {
		// Inflating the layout again replaces every view, so InitView must run afterwards to
		// rebind the fields, click listeners and styling.
		setContentView(R.layout.readtextlayout);
		// Wraps around at both ends: stepping back from page 1 gives 0, which becomes 50, and
		// stepping past 50 gives 51, which becomes 1.
		if (currentPageNum < MINNUM) {
			currentPageNum = MAXNUM;
		}
		if (currentPageNum > MAXNUM) {
			currentPageNum = MINNUM;
		}
		InitView();
	}

	/**
	 * 完成按钮的点击处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.formerBtn:
			currentPageNum -= 1;
			setTitleAndContentText();
			break;
		case R.id.latterBtn:
			currentPageNum += 1;
			setTitleAndContentText();
			break;
		}
	}

	/**
	 * 读取asset目录下的内容文件
	 * 
	 * @param fileName
	 *            要读取的文件名
	 * @return 文件内容
	 */
	public String getFromAsset(String fileName) {
		String res = "";
		try (InputStream in = getResources().getAssets().open(fileName)) {
			// The buffer is sized from available() and filled by a single read, then decoded as
			// UTF-8.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			res = EncodingUtils.getString(buffer, ENCODINGSTR);
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 暂停时保存当前的页数到SharePfreference对象中
		MainActivity.editorAD.putInt("currentPageNum", currentPageNum);
		MainActivity.editorAD.commit();
		AppConnect.getInstance(this).getPushAd();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
