/*
 * Shows an in-game settings dialog as a lazily created singleton that, once Show adds it to the
 * dialog touch layer, draws itself and handles its own presses. getRect cuts source rectangles
 * from the sprite sheet at the device dpi factor. getShowPosRect turns each cut into a screen box
 * centred on a point and scaled by the width and height factors. setViewPos lays out every box
 * once in the constructor, and onDraw paints them and re-places the two slider knobs from
 * pos_sound_bar and pos_bright_bar. OnTouchEvent flips toggles, writes volume and brightness back
 * to the sound and device managers, and removes the dialog on a press outside the background.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

/**
 * 游戏中的设置对话框
 */
public class PririZoSettingView implements MainSurface.Drawable, OntouchEvent {
	/**
	 * Single shared instance, built on the first getInstance call, so the bitmaps and layout below
	 * are loaded and computed once.
	 */
	private static PririZoSettingView mInstance;
	
	public static PririZoSettingView getInstance()
	{
		if (mInstance == null) {
			mInstance = new PririZoSettingView();
		}
		return mInstance;
	}
	
	/**
	 * Registers the dialog with the drawable manager so it is drawn and, through OntouchEvent,
	 * receives touches.
	 */
	public void Show()
	{
		YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}
	
	/**
	 * Called from OnTouchEvent when a press lands outside the background box; removes the dialog
	 * from the same layer Show used.
	 */
	private void DisableShow()
	{
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}
	// 是否静音
	boolean isVibrate = true, isPrompt_newplayer = true, isPrompt_pass = true,
			isMute = YHSoundManager.getInstance().getMute();

	// 显示的位置参数
	float widthScale = YHDeviceManager.getInstance().widthScale;
	float heightScale = YHDeviceManager.getInstance().heightScale;

	/**
	 * Centre of the dialog in screen pixels; every box in setViewPos is an offset from this point
	 * scaled by the same factors, e.g. widthScale 1.5 puts the centre x at 405.
	 */
	int position_x = (int) (270 * widthScale);
	int position_y = (int) (151 * heightScale);

	// 截取位置参数
	Rect rect_icon_no_select = getRect(0, 4, 28, 29);// 未选中
	/**
	 * The selected and unselected checkbox cells are both 28 by 25 units, so onDraw can swap
	 * either one into the same destination box.
	 */
	Rect rect_icon_select = getRect(28, 4, 56, 29);// 选中
	Rect rect_icon_moon = getRect(60, 2, 82, 29);// 月亮icon
	Rect rect_icon_sun = getRect(82, 0, 116, 29);// 太阳icon
	Rect rect_icon_mute = getRect(118, 1, 138, 29);// 静音icon
	Rect rect_icon_sound = getRect(141, 4, 168, 29);// 音乐小icon
	/**
	 * The knob cell is 23 units wide and the bar cell 114 by 13, which sets the slider track width
	 * used by the knob and touch math.
	 */
	Rect rect_icon_scroll_button = getRect(169, 4, 192, 29);// 进度条按钮
	Rect rect_icon_scroll_bar = getRect(194, 10, 308, 23);// 进度条

	/**
	 * The sound/bright/vibrate/mute rects only set the size of the destination boxes in setViewPos;
	 * those word images are drawn whole from their separate bitmaps and stretched into the boxes.
	 * The two prompt captions are cut from img_icon.
	 */
	Rect rect_word_sound = getRect(2, 70, 37, 87);// 声音文字
	Rect rect_word_bright = getRect(66, 45, 101, 63);// 亮度文字
	Rect rect_word_vibrate = getRect(41, 70, 100, 87);// 震动文字
	Rect rect_word_mute = getRect(106, 70, 137, 87);// 静音文字
	Rect rect_word_prompt_pass = getRect(5, 92, 62, 109);// 过关提示文字
	Rect rect_word_prompt_newplayer = getRect(75, 92, 135, 110);// 新手提示文字

	/**
	 * All six bitmaps are loaded in the constructor; onDraw skips drawing only when both img_bg
	 * and img_icon are null.
	 */
	Bitmap img_bg,// 背景图片
			img_icon,// 图标
			sound,
			bright,
			vibrate,
			mute;
	/**
	 * Full-size source rectangle of the background, taken in the constructor from the loaded
	 * bitmap's pixel size.
	 */
	Rect rect_bg;
	// 位置参数
	Rect rect_pos_bg;// 背景
	/**
	 * Initial knob boxes; onDraw replaces both on every frame from the current slider values.
	 */
	Rect rect_pos_scroll_button_1, rect_pos_scroll_button_2;// 进度条按钮
	Rect rect_pos_mute;// 静音
	Rect rect_pos_scroll_bar_1;// 进度条
	Rect rect_pos_sound;// 小音乐
	Rect rect_pos_moon;// 月亮
	Rect rect_pos_scroll_bar_2;// 进度条
	Rect rect_pos_sun;// 太阳
	Rect rect_pos_off_mute;// 是否静音,选择框
	Rect rect_pos_off_vibrate;// 是否震动
	Rect rect_pos_prompt_pass;// 是否提示最佳过关方案
	Rect rect_pos_prompt_newplay;// 是否提示给新手

	// 文字的位置
	Rect rect_pos_word_sound;
	Rect rect_pos_word_bright;
	Rect rect_pos_word_vibrate;
	Rect rect_pos_word_mute;
	Rect rect_pos_word_prompt_pass;
	Rect rect_pos_word_prompt_newplayer;

	/**
	 * Loads all bitmaps, retrying the whole set once if any load throws; a second failure is only
	 * logged, and any bitmap not yet loaded stays null.
	 */
	private PririZoSettingView() {
		try {
			img_bg = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_bg_setting.png");
			img_icon = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_setting_icon.png");
			
			sound = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_sound_word.png");
			bright = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bright_word.png");
			vibrate = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_vibrate_word.png");
			mute = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_mute_word.png");

		} catch (Exception e) {
			e.printStackTrace();
			try {
				img_bg = YHImageManager.getYHImageManager()
						.getBitmapByAssets("pririzo_game_bg_setting.png");
				img_icon = YHImageManager.getYHImageManager()
						.getBitmapByAssets("pririzo_game_setting_icon.png");
				
				sound = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_sound_word.png");
				bright = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bright_word.png");
				vibrate = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_vibrate_word.png");
				mute = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_mute_word.png");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Must follow the loads because the box is sized from img_bg, and setViewPos below needs
		// rect_bg.
		rect_bg = new Rect(0, 0, img_bg.getWidth(), img_bg.getHeight());

		setViewPos();
		
		// Sliders start from the values the managers report; the knob math in onDraw treats them
		// as a 0 to 100 scale.
		pos_sound_bar = YHSoundManager.getInstance().getSoundVolume();
		pos_bright_bar = YHDeviceManager.getInstance().getScreenBrightness();
	}

	/**
	 * Places each widget by offset from the centre. Row one (y minus 64) holds the mute icon,
	 * volume bar and note icon; row two (y minus 14) the moon, brightness bar and sun; row three
	 * (y plus 39) the mute and vibrate checkboxes; row four (y plus 77) the two prompt checkboxes.
	 * Each caption shares its control's row.
	 */
	private void setViewPos() {
		// The background is centred 10 scaled pixels above position_y, so it sits slightly higher
		// than the control grid.
		rect_pos_bg = getShowPosRect(position_x, position_y
				- (int) (10 * heightScale), rect_bg);
		rect_pos_scroll_button_1 = getShowPosRect(position_x, position_y,
				rect_icon_scroll_button);
		// This placement is replaced in onDraw before either knob is drawn.
		rect_pos_scroll_button_2 = getShowPosRect(
				position_x - (int) (57 * widthScale), position_y
						+ (int) (64 * heightScale), rect_icon_scroll_button);
		rect_pos_mute = getShowPosRect(position_x - (int) (57 * widthScale),
				position_y - (int) (64 * heightScale), rect_icon_mute);
		rect_pos_scroll_bar_1 = getShowPosRect(
				position_x + (int) (15 * widthScale), position_y
						- (int) (64 * heightScale), rect_icon_scroll_bar);
		rect_pos_sound = getShowPosRect(position_x + (int) (89 * widthScale),
				position_y - (int) (64 * heightScale), rect_icon_sound);
		rect_pos_moon = getShowPosRect(position_x - (int) (57 * widthScale),
				position_y - (int) (14 * heightScale), rect_icon_moon);
		rect_pos_scroll_bar_2 = getShowPosRect(
				position_x + (int) (15 * widthScale), position_y
						- (int) (14 * heightScale), rect_icon_scroll_bar);
		rect_pos_sun = getShowPosRect(position_x + (int) (89 * widthScale),
				position_y - (int) (14 * heightScale), rect_icon_sun);
		rect_pos_off_mute = getShowPosRect(
				position_x + (int) (37 * widthScale), position_y
						+ (int) (39 * heightScale), rect_icon_select);
		rect_pos_off_vibrate = getShowPosRect(position_x
				- (int) (87 * widthScale), position_y + (int) (39 * heightScale),
				rect_icon_select);
		rect_pos_prompt_pass = getShowPosRect(position_x
				- (int) (97 * widthScale), position_y + (int) (77 * heightScale),
				rect_icon_select);
		rect_pos_prompt_newplay = getShowPosRect(position_x
				+ (int) (27 * widthScale), position_y + (int) (77 * heightScale),
				rect_icon_select);

		// 文字的位置
		rect_pos_word_sound = getShowPosRect(position_x - (int) (88 * widthScale),
				position_y - (int) (64 * heightScale), rect_word_sound);
		rect_pos_word_bright = getShowPosRect(position_x
				- (int) (88 * widthScale), position_y - (int) (14 * heightScale), rect_word_bright);
		rect_pos_word_vibrate = getShowPosRect(position_x
				- (int) (40 * widthScale), position_y + (int) (39 * heightScale), rect_word_vibrate);
		rect_pos_word_mute = getShowPosRect(position_x
				+ (int) (70 * widthScale), position_y + (int) (39 * heightScale), rect_word_mute);
		rect_pos_word_prompt_pass = getShowPosRect(position_x
				- (int) (50 * widthScale), position_y + (int) (77 * heightScale), rect_word_prompt_pass);
		rect_pos_word_prompt_newplayer = getShowPosRect(position_x
				+ (int) (84 * widthScale), position_y + (int) (77 * heightScale), rect_word_prompt_newplayer);
	}

	/**
	 * Paints back to front: background, icons, checkbox states, captions, then the two knobs last
	 * so they sit on top of their bars.
	 */
	@Override
	public void onDraw(Canvas cavans, Paint paint) {
		if (img_bg == null && img_icon == null) {
			
			YHLog.E("PririZoSettingView is null");
		} else {
			cavans.drawBitmap(img_bg, rect_bg, rect_pos_bg, null);
			cavans.drawBitmap(img_icon, rect_icon_mute, rect_pos_mute, null);
			cavans.drawBitmap(img_icon, rect_icon_scroll_bar, rect_pos_scroll_bar_1,
					null);
			cavans.drawBitmap(img_icon, rect_icon_sound, rect_pos_sound, null);
			cavans.drawBitmap(img_icon, rect_icon_moon, rect_pos_moon, null);
			cavans.drawBitmap(img_icon, rect_icon_scroll_bar, rect_pos_scroll_bar_2,
					null);
			cavans.drawBitmap(img_icon, rect_icon_sun, rect_pos_sun, null);
			// Each checkbox picks the selected or unselected cell from its flag, so a toggle made
			// in OnTouchEvent shows on the next frame.
			cavans.drawBitmap(img_icon, isMute ? rect_icon_select
					: rect_icon_no_select, rect_pos_off_mute, null);
			cavans.drawBitmap(img_icon, isVibrate ? rect_icon_select
					: rect_icon_no_select, rect_pos_off_vibrate, null);
			cavans.drawBitmap(img_icon, isPrompt_pass ? rect_icon_select
					: rect_icon_no_select, rect_pos_prompt_pass, null);
			cavans.drawBitmap(img_icon, isPrompt_newplayer ? rect_icon_select
					: rect_icon_no_select, rect_pos_prompt_newplay, null);
			// draw words
			cavans.drawBitmap(sound, new Rect(0, 0, sound.getWidth(), sound.getHeight()), rect_pos_word_sound, null);
			cavans.drawBitmap(bright, new Rect(0, 0, bright.getWidth(), bright.getHeight()), rect_pos_word_bright, null);	       
			cavans.drawBitmap(vibrate, new Rect(0, 0, vibrate.getWidth(), vibrate.getHeight()), rect_pos_word_vibrate, null);
			cavans.drawBitmap(mute, new Rect(0, 0, mute.getWidth(), mute.getHeight()), rect_pos_word_mute, null);
			cavans.drawBitmap(img_icon, rect_word_prompt_pass, rect_pos_word_prompt_pass, null);
			cavans.drawBitmap(img_icon, rect_word_prompt_newplayer, rect_pos_word_prompt_newplayer, null);

			// 按当前音量/亮度计算进度条按钮位置
			rect_pos_scroll_button_1 = getShowPosRect(
					rect_pos_scroll_bar_1.left
							+ (int) (YHDeviceManager.getInstance().widthScale * 10)
							+ (rect_pos_scroll_bar_1.right
									- rect_pos_scroll_bar_1.left - (int) (YHDeviceManager
									.getInstance().widthScale * 20))
							* pos_sound_bar / 100,
					position_y - (int) (64 * heightScale), rect_icon_scroll_button);
			// This knob and the one above share one formula: bar left plus a 10-unit scaled inset,
			// plus the track width minus both insets times the value over 100, in integer steps.
			// Example with scales and dpi 1 and a bar from 200 to 314: value 50 gives 200 + 10 +
			// 94 * 50 / 100 = 257 as the knob centre x.
			rect_pos_scroll_button_2 = getShowPosRect(
					rect_pos_scroll_bar_2.left
							+ (int) (YHDeviceManager.getInstance().widthScale * 10)
							+ (rect_pos_scroll_bar_2.right
									- rect_pos_scroll_bar_2.left - (int) (YHDeviceManager
									.getInstance().widthScale * 20))
							* pos_bright_bar / 100,
					position_y - (int) (14 * heightScale), rect_icon_scroll_button);
			cavans.drawBitmap(img_icon,rect_icon_scroll_button,rect_pos_scroll_button_1,null);
			cavans.drawBitmap(img_icon,rect_icon_scroll_button,rect_pos_scroll_button_2,null);
		}
	}

	/**
	 * Divides out the dpi factor getRect applied, rescales the size by widthScale and heightScale,
	 * and centres a box of that size on (x, y). Example: rect_icon_select at dpi 2 and both scales
	 * 1.5 gives width 42 and height 37, so the box spans x minus 21 to x plus 21 and y minus 18 to
	 * y plus 18.
	 */
	public Rect getShowPosRect(int x, int y, Rect r) {
		Rect rr = new Rect();
		rr.right = (int) (r.right * YHDeviceManager.getInstance().widthScale / YHDeviceManager.getInstance().getmDpi());
		rr.top = (int) (r.top * YHDeviceManager.getInstance().heightScale / YHDeviceManager.getInstance().getmDpi());
		rr.left = (int) (r.left * YHDeviceManager.getInstance().widthScale / YHDeviceManager.getInstance().getmDpi());
		rr.bottom = (int) (r.bottom * YHDeviceManager.getInstance().heightScale / YHDeviceManager.getInstance().getmDpi());
		return new Rect(x - (rr.right - rr.left) / 2, y - (rr.bottom - rr.top) / 2, (rr.right - rr.left) / 2 + x, (rr.bottom - rr.top) / 2
				+ y);
	}

	/**
	 * Multiplies sheet coordinates by the device dpi factor so source cuts scale with it;
	 * getShowPosRect divides that factor back out for screen placement.
	 */
	public Rect getRect(int left, int top, int right, int buttom) {
		return new Rect(left * YHDeviceManager.getInstance().getmDpi(), top
				* YHDeviceManager.getInstance().getmDpi(), right
				* YHDeviceManager.getInstance().getmDpi(), buttom
				* YHDeviceManager.getInstance().getmDpi());
	}

	/**
	 * Slider values on a 0 to 100 scale, set from the managers in the constructor and from touch
	 * positions in OnTouchEvent.
	 */
	int pos_sound_bar, pos_bright_bar;

	/**
	 * Set when a press starts on a bar and cleared on release, so only a drag that began on a bar
	 * moves it.
	 */
	boolean isSound_touch, isBright_touch;

	/**
	 * Tests press regions in a fixed order so the first match wins; returns true for a press and
	 * false for every other action.
	 */
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		boolean isOnShowReturn = true;
		int x = (int) event.getX();
		int y = (int) event.getY();

		YHLog.E("tester 响应。。。。。");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press outside the background closes the dialog and changes no setting.
			if (!rect_pos_bg.contains(x, y)) {
				DisableShow();
			} else if (rect_pos_off_mute.contains(x, y)) {
				isMute = !isMute;
				YHSoundManager.getInstance().setMute(isMute);
			} else if (rect_pos_off_vibrate.contains(x, y)) {
				isVibrate = !isVibrate;
			} else if (rect_pos_prompt_newplay.contains(x, y)) {
				isPrompt_newplayer = !isPrompt_newplayer;
			} else if (rect_pos_prompt_pass.contains(x, y)) {
				isPrompt_pass = !isPrompt_pass;
			} else if (rect_pos_scroll_bar_1.contains(x, y)) {
				isSound_touch = true;

				// Maps the press onto 0 to 99 as the offset from the bar's left edge times 100
				// over the bar width. Example: a bar from 200 to 314 pressed at x 257 gives 57 *
				// 100 / 114 = 50.
				pos_sound_bar = (int) ((event.getX() - rect_pos_scroll_bar_1.left) * 100.0f / (rect_pos_scroll_bar_1.right - rect_pos_scroll_bar_1.left));
				YHSoundManager.getInstance().setSoundVolume(pos_sound_bar);
				
			} else if (rect_pos_scroll_bar_2.contains(x, y)) {
				isBright_touch = true;

				pos_bright_bar = (int) ((event.getX() - rect_pos_scroll_bar_2.left) * 100.0f / (rect_pos_scroll_bar_2.right - rect_pos_scroll_bar_2.left));
				YHDeviceManager.getInstance().setScreenBrightness(pos_bright_bar);
			}
		} else {
			// A drag updates a bar only if its flag was set by a press and x lies strictly between
			// the bar's edges, so sliding past either end keeps the last in-range value.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (isBright_touch && rect_pos_scroll_bar_2.left < x
						&& x < rect_pos_scroll_bar_2.right) {

					pos_bright_bar = (int) ((event.getX() - rect_pos_scroll_bar_2.left) * 100.0f / (rect_pos_scroll_bar_2.right - rect_pos_scroll_bar_2.left));
					YHDeviceManager.getInstance().setScreenBrightness(pos_bright_bar);
				}
				if (isSound_touch && rect_pos_scroll_bar_1.left < x
						&& x < rect_pos_scroll_bar_1.right) {

					pos_sound_bar = (int) ((event.getX() - rect_pos_scroll_bar_1.left) * 100.0f / (rect_pos_scroll_bar_1.right - rect_pos_scroll_bar_1.left));
					YHSoundManager.getInstance().setSoundVolume(pos_sound_bar);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Release ends any drag; both flags clear whichever bar was held.
				isBright_touch = false;
				isSound_touch = false;
			}
			isOnShowReturn = false;
		}
		return isOnShowReturn;
	}
}
