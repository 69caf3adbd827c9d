/*
 * Shows the end-of-round result dialog: a background panel, a big win or lose caption, a looping
 * four-frame icon, the local player's avatar, name and score, a row for each of the two other
 * players, and the base, multiplier and optional bomb lines. The private constructor loads default
 * bitmaps and lays out fixed rectangles around the screen centre. Show copies names, scores and
 * multipliers out of ThreeDiggerModel, decides whether the local player won and registers the
 * singleton on the touch dialog layer. onDraw repaints while the game state is 100 and dismisses
 * otherwise, as does a touch outside the panel; Disable clears the singleton, so the next
 * getInstance builds and loads everything again.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;

import java.io.UnsupportedEncodingException;

public class PririZoGameOverWinView implements MainSurface.Drawable, OntouchEvent {
	private static PririZoGameOverWinView mInstance;
	private Rect rect_win_word, rect_show_win_word; // 大胜利或者大输
	private Bitmap img_big_win_word; // 大胜利或者大输
	private Rect rect_win_icon, rect_show_win_icon; // 赢的小动画
	private Bitmap img_win_icon; // 赢的小动画
	private Rect rect_bg, rect_show_bg; // 背景
	private Bitmap img_bg; // 背景
	private Bitmap img_player; // 自己的头像
	private Rect rect_show_player;// 自己的头像显示区域
	private Rect rect_player; // 自己的头像实际区域

	private Bitmap img_small_win_word, img_small_loss_word; // 小胜利字、小输字
	private Paint mPaint1,mPaint2,mPaint3; // 系统画笔
	private String[] str_names = new String[3]; // 玩家姓名
	/**
	 * Index 2 is filled only when the round had bombs.
	 */
	private StringBuffer[] str_points = new StringBuffer[3]; // 基数、倍数、炸弹倍数
	private int[] winPoints = new int[3]; // 总输赢积分
	/**
	 * frameTotal counts draws since Show; frame is the icon sheet column, 0 to 3.
	 */
	private int frameTotal,frame; // 合计帧数，帧数
	private Bitmap img_yellow_num, img_blue_num; // 数字合集
	/**
	 * Keeps its previous value when Show sees a digger of 0xFF.
	 */
	private boolean isSelfWin; // 是否是自己赢的

	/**
	 * Screen centre, computed at field initialisation before the constructor body runs, so every
	 * layout rectangle below can use it.
	 */
	private int x = YHDeviceManager.getInstance().getScreenWidth() / 2; // 中间坐标
	private int y = YHDeviceManager.getInstance().getScreenHeight() / 2;

	public static PririZoGameOverWinView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoGameOverWinView();
		}
		return mInstance;
	}

	private PririZoGameOverWinView() {
		// mPaint1 is small white text for the detail lines, mPaint2 bold green for the other
		// players' names and mPaint3 bold gold for the local player's name; text sizes scale with
		// widthScale.
		mPaint1=new Paint();
		mPaint1.setAntiAlias(true);
		mPaint1.setFilterBitmap(true);
		mPaint1.setColor(Color.WHITE);
		mPaint1.setTextSize(11*YHDeviceManager.getInstance().widthScale);//字体大小
		
		mPaint2=new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setFilterBitmap(true);
		mPaint2.setColor(Color.WHITE);
		mPaint2.setTextSize(12*YHDeviceManager.getInstance().widthScale);//字体大小
		mPaint2.setColor(Color.rgb(136, 205, 50));
		mPaint2.setFakeBoldText(true);//加粗
		
		mPaint3=new Paint();
		mPaint3.setAntiAlias(true);
		mPaint3.setFilterBitmap(true);
		mPaint3.setColor(Color.WHITE);
		mPaint3.setTextSize(12*YHDeviceManager.getInstance().widthScale);//字体大小
		mPaint3.setColor(Color.rgb(218, 189, 35));
		mPaint3.setFakeBoldText(true);//加粗
		
		// All loads share one try, so a throw leaves every later bitmap unset; if the background
		// itself fails, img_bg stays null and onDraw draws nothing.
		try {
			
			img_bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bg_win.png");
			rect_bg = new Rect(0, 0, img_bg.getWidth(), img_bg.getHeight());
			// Background is centred on the screen at its scaled size.
			rect_show_bg = new Rect(x - (int) (img_bg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2),
					y - (int) (img_bg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2), x + (int) (img_bg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2),
					y + (int) (img_bg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));

			img_big_win_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_win_big.png");
			rect_win_word = new Rect(0, 0, img_big_win_word.getWidth(), img_big_win_word.getHeight());
			// Left and right work out to x minus 28 scaled units, minus or plus half the scaled
			// width, so the caption is centred 28 units left of and 60 units above the screen
			// centre.
			rect_show_win_word = new Rect(x - (int) ((28) * YHDeviceManager.getInstance().widthScale + img_big_win_word.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), y
					- (int) ((60) * YHDeviceManager.getInstance().heightScale + img_big_win_word.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2),
					x - (int) ((28) * YHDeviceManager.getInstance().widthScale - img_big_win_word.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), y
							- (int) ((60) * YHDeviceManager.getInstance().heightScale - img_big_win_word.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));

			img_win_icon = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_animation1.png");
			// The sheet is 4 columns by 2 rows; this starting source is column 0 of the top row
			// and onDraw replaces it every draw.
			rect_win_icon = new Rect(0, 0, img_win_icon.getWidth() / 4, img_win_icon.getHeight() / 2);// 显示1/4或者1/2的动画
			rect_show_win_icon = new Rect(x - (int) ((-12.5f - 0) * YHDeviceManager.getInstance().widthScale), y - (int) (23 + 66 * YHDeviceManager.getInstance().heightScale), x
					+ (int) ((45 + 0 + 12.5f) * YHDeviceManager.getInstance().widthScale), y + (int) ((-20 - 23) * YHDeviceManager.getInstance().heightScale));

			img_player = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png");
			// Centred 101 scaled units left of and 10 above the screen centre, by the same pattern
			// as the caption.
			rect_show_player = new Rect(x - (int) ((101) * YHDeviceManager.getInstance().widthScale + img_player.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), y
					- (int) ((10) * YHDeviceManager.getInstance().heightScale + img_player.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2),
					x - (int) ((101) * YHDeviceManager.getInstance().widthScale - img_player.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), y
							- (int) ((10) * YHDeviceManager.getInstance().heightScale - img_player.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));
			rect_player = new Rect(0, 0, img_player.getWidth(), img_player.getHeight());

			img_small_loss_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_fail_small.png");
			img_small_win_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_win_small.png");
			img_yellow_num = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_numbers_sign_num_yellow.png");
			img_blue_num = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_numbers_sign_num_blue.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Show() {
		for (int i = 0; i < 3; i++) {
			try {
				// Names are decoded from GBK bytes; if that charset throws, the slot keeps its
				// previous name, or null on the first show.
				str_names[i] = new String(ThreeDiggerModel.getInstance().players[i].m_strName, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// A score is copied only when the array holds that index; otherwise the previous value
			// stays.
			if ((ThreeDiggerModel.getInstance().point != null && ThreeDiggerModel.getInstance().point.length > i)) {
				winPoints[i] = ThreeDiggerModel.getInstance().point[i];
			}
		}

		try {
			// Avatar follows the gender of players[1], the seat drawn as the local player.
			img_player = ThreeDiggerModel.getInstance().players[1].m_bBoy ? YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_boy.png") : YHImageManager.getYHImageManager()
					.getBitmapByAssets("pririzo_game_head_girl.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		str_points[0] = new StringBuffer("基数：");
		str_points[0].append(ThreeDiggerModel.getInstance().iCurrentBasePoint);

		str_points[1] = new StringBuffer("倍数：");
		str_points[1].append(ThreeDiggerModel.getInstance().iCurrentTimes);
		
		// onDraw reads str_points[2] only when m_bHasBomb is true, so this flag must still be set
		// when the dialog is drawn.
		if(ThreeDiggerModel.getInstance().m_bHasBomb){
			str_points[2] = new StringBuffer("炸弹：x");
			str_points[2].append(ThreeDiggerModel.getInstance().timesByBombs).append("倍");
		}

		// Restarts the icon animation from column 0.
		frameTotal = 0;
		frame = 0;
		// When seat 1 dug, a score of zero or more counts as a win. When another seat dug, the
		// local player wins unless that digger's score is above zero; for example digger 2 with
		// -30 gives a win.
		if (ThreeDiggerModel.getInstance().bCurrentDigger == 0x01) {
			isSelfWin = winPoints[1] >= 0 ? true : false;
		} else if (ThreeDiggerModel.getInstance().bCurrentDigger == 0xFF) {
		} else {
			// 挖坑者是别人时，挖坑者没赢分即自己赢
			isSelfWin = winPoints[ThreeDiggerModel.getInstance().bCurrentDigger] > 0 ? false : true;
		}

		try {
			// Replaces the constructor's win caption with the one matching this round's outcome.
			img_big_win_word = isSelfWin ? YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_win_big.png") : YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_word1_fail_big.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
		
	}

	public void Disable() {
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
		// Clearing the singleton makes the next getInstance construct a new dialog and reload all
		// assets.
		mInstance = null;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Any game state other than 100 closes the dialog on its next draw.
		if (ThreeDiggerModel.getInstance().m_pGameState!=100) {
			Disable();
		} else if (img_bg != null) {
			canvas.drawBitmap(img_bg, rect_bg, rect_show_bg, null);// 画背景
			canvas.drawBitmap(img_big_win_word, rect_win_word, rect_show_win_word, null);// 画大标签
			// The icon steps one column every seven draws: draws 0 to 5 show column 0, draw 6
			// moves to column 1, and after column 3 it wraps to 0.
			if (frameTotal++ % 7 == 6) {
				frame = (++frame) % 4;
			}
			// The top row of the sheet is used when the local player won, the bottom row
			// otherwise.
			rect_win_icon = new Rect(frame * img_win_icon.getWidth() / 4, isSelfWin ? 0 : img_win_icon.getHeight() / 2, (frame + 1) * img_win_icon.getWidth() / 4, isSelfWin ? img_win_icon.getHeight() / 2
					: img_win_icon.getHeight());
			canvas.drawBitmap(img_win_icon, rect_win_icon, rect_show_win_icon, null);// 画小动画
			canvas.drawBitmap(img_player, rect_player, rect_show_player, null);// 画头像
			
			// The local player's name and score share the upper row, 10 scaled units above centre,
			// with the score centred 55 units right of centre.
			YHGLFontManager.getYHGLFontManager().drawlines(str_names[1], x - (int)(22*YHDeviceManager.getInstance().widthScale), y- (int) (10 * YHDeviceManager.getInstance().heightScale), (int)(75*YHDeviceManager.getInstance().widthScale), canvas, mPaint3);
			drawPoints(canvas, (x) + (int) (55 * YHDeviceManager.getInstance().widthScale), y - (int) (10 * YHDeviceManager.getInstance().heightScale), winPoints[1]);
			// i takes 0 and 2, the two other seats; their rows sit 32 and 66 scaled units below
			// centre (i*17+32).
			for (int i = 0; i < 3; i+=2) {
				YHGLFontManager.getYHGLFontManager().drawlines(str_names[i], x - (int)(22*YHDeviceManager.getInstance().widthScale), y+ (int) ((i * 17 + 32) * YHDeviceManager.getInstance().heightScale), (int)(75*YHDeviceManager.getInstance().widthScale), canvas, mPaint2);
				// The win label appears only for a score strictly above zero, so a zero score gets
				// the lose label while drawPoints still draws it in yellow.
				canvas.drawBitmap(
						winPoints[i] > 0 ? img_small_win_word : img_small_loss_word,
						new Rect(0, 0, img_small_win_word.getWidth(), img_small_win_word.getHeight()),
						new Rect(x + (int) ((36) * YHDeviceManager.getInstance().widthScale - img_small_loss_word.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), y
								+ (int) ((i * 17 + 35) * YHDeviceManager.getInstance().heightScale - img_small_loss_word.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2), x
								+ (int) ((36) * YHDeviceManager.getInstance().widthScale + img_small_loss_word.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), y
								+ (int) ((i * 17 + 35) * YHDeviceManager.getInstance().heightScale + img_small_loss_word.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2)), null); // 画小胜利或小输
				drawPoints(canvas, x + (int) (45 * 2 * YHDeviceManager.getInstance().widthScale), y + (int) ((i * 17 + 33) * YHDeviceManager.getInstance().heightScale), winPoints[i]);
			}
			
			// Two or three detail lines, 17 scaled units apart starting 34 below centre, with
			// their left edge 136 units left of centre.
			for(int i=0; i<(ThreeDiggerModel.getInstance().m_bHasBomb?3:2); i++){
				YHGLFontManager.getYHGLFontManager().drawlines2(str_points[i].toString(), x - (int)(68*2*YHDeviceManager.getInstance().widthScale), y
			+ (int) ((i * 17 + 34) * YHDeviceManager.getInstance().heightScale), (int)(68*YHDeviceManager.getInstance().widthScale), canvas, mPaint1);
			}
			
		}
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		// Only a press outside the panel dismisses the dialog and consumes the event; presses
		// inside and all other actions return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
			if (!rect_show_bg.contains(x, y)) {
				Disable();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Draws a sign cell then the decimal digits of point, centred on px, using 11-cell number
	 * sheets.
	 */
	private void drawPoints(Canvas canvas, int px, int py, int point) {
		// Zero counts as positive and is drawn from the yellow sheet.
		boolean isPositive = point >= 0;
		Bitmap img_Num = isPositive ? img_yellow_num : img_blue_num;
		int num = Math.abs(point);
		int[] int_array = {};
		// The sheet is split into 11 equal-width cells.
		float one_width = (img_Num.getWidth() / 11.f);
		int one_height = img_Num.getHeight();

		int temp = num;
		// Ends as the digit count plus one for the sign cell; the do-while gives 0 one digit, so
		// width is 2 for it.
		int width = 1;
		do {
			temp /= 10;
			width++;
		} while (temp > 0);

		// 数字图共11格：第0格为符号，数字d对应第d+1格
		if (width > 0) {
			// Sign cell first, then digits from most significant; for -37 this gives the blue
			// sheet, width 3 and cells [0, 4, 8].
			int_array = new int[width];
			int_array[0] = 0;
			for (int j = 0; j < width - 1; j++) {
				int_array[width - j - 1] = (num % 10) + 1;
				num /= 10;
			}
		}

		Rect rect_src, rect_dst;
		rect_src = new Rect();
		rect_dst = new Rect();
		for (int ii = 0; ii < int_array.length; ii++) {
			rect_src = new Rect((int) (int_array[ii] * one_width), 0, (int) ((int_array[ii] + 1) * one_width), one_height);
			// The left edge is px minus half of width scaled cells; since px then advances one
			// scaled cell per loop, the whole number stays centred on the px passed in.
			rect_dst = new Rect((int) (px - img_Num.getWidth() * width * YHDeviceManager.getInstance().widthScale_IMG / 11.f / 2), (int) (py - img_Num.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2),
					(int) (px - img_Num.getWidth() * width * YHDeviceManager.getInstance().widthScale_IMG / 11.f / 2 + img_Num.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 11.f),
					(int) (py + img_Num.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));
			if (img_Num != null)
				canvas.drawBitmap(img_Num, rect_src, rect_dst, null);

			px += img_Num.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 11.f;
		}
	}

}
