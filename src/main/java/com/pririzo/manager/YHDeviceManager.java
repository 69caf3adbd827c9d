/*
 * Computes the screen size and scale factors once, from the system display metrics, taking the
 * longer side as the width so the values are for landscape whatever the orientation at start. It
 * also keeps a screen brightness that is read lazily from the settings preferences and, when set,
 * is written back there and applied to the front activity's window.
 */
package com.pririzo.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;

/**
 * 屏幕尺寸、缩放比例与亮度. The layouts are designed for 480x320 (widthScale, heightScale) and the
 * images for 960x640 (widthScale_IMG, heightScale_IMG); one design unit is getmDpi() image pixels.
 */
public class YHDeviceManager {
	private static final String BRIGHTNESS_KEY = "brightness";
	private static YHDeviceManager mInstance;
	public float widthScale, heightScale, widthScale_IMG, heightScale_IMG;
	private int screenWidth, screenHeight;
	/**
	 * A value of -1 means not yet loaded, and getScreenBrightness reads the stored value on first
	 * use.
	 */
	private int brightness = -1;

	private YHDeviceManager() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		// Example: a 1080x1920 portrait display gives width 1920 and height 1080, so widthScale is
		// 4.0, heightScale 3.375, widthScale_IMG 2.0 and heightScale_IMG 1.6875.
		screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
		screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
		widthScale = screenWidth / 480.0f;
		heightScale = screenHeight / 320.0f;
		widthScale_IMG = screenWidth / 960.0f;
		heightScale_IMG = screenHeight / 640.0f;
	}

	public static YHDeviceManager getInstance() {
		if (mInstance == null) {
			mInstance = new YHDeviceManager();
		}
		return mInstance;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getmDpi() {
		return 2;
	}

	/**
	 * 0..100, kept across starts.
	 */
	public int getScreenBrightness() {
		if (brightness < 0) {
			Context app = YHGamingInfo.getYHGamingInfo().getApplication();
			// With no Application set, 50 is used and cached, so the stored value is not read
			// again later in this process.
			brightness = app == null ? 50 : app.getSharedPreferences(Constant.SETTINGS_PRE_STR, Context.MODE_PRIVATE).getInt(BRIGHTNESS_KEY, 50);
		}
		return brightness;
	}

	/**
	 * Stores the value and applies it to the window of the activity in front.
	 */
	public void setScreenBrightness(int value) {
		brightness = value;
		Context app = YHGamingInfo.getYHGamingInfo().getApplication();
		if (app != null) {
			app.getSharedPreferences(Constant.SETTINGS_PRE_STR, Context.MODE_PRIVATE).edit().putInt(BRIGHTNESS_KEY, value).commit();
		}
		Activity act = YHUiManager.getInstance().getTopActivity();
		if (act != null) {
			WindowManager.LayoutParams lp = act.getWindow().getAttributes();
			// Zero is raised to 1 so the window brightness is never 0. A value of 50 gives 0.5,
			// and 0 gives 0.01.
			lp.screenBrightness = Math.max(value, 1) / 100.0f;
			act.getWindow().setAttributes(lp);
		}
	}
}
