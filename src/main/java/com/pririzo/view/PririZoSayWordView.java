/*
 * Per-seat chat bubbles for the canned phrases: sayWord picks a phrase by its 1-based id, arms
 * that seat's 60-frame countdown and adds the view to Constant.SAYWORD_LAYER. Each onDraw draws
 * every seat still counting, wraps its text inside the bubble and counts it down; once no seat has
 * frames left the view removes itself. sayWord and onDraw lock the instance so a seat's text and
 * counter change together.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.surface.MainSurface;

/**
 * 玩家常用语气泡，每个座位一个，约3秒后消失，画在第58层
 */
public class PririZoSayWordView implements MainSurface.Drawable {
	private static PririZoSayWordView mInstance;
	// 显示的帧数，绘图线程每50ms一帧
	private static final int SHOW_FRAMES = 60;

	/**
	 * 常用语表，与 PririZoActivity 的常用语列表同序；wordsID 从1开始
	 */
	private static final String[] WORDS = {
		"大家好，很高兴和大家一桌打牌！",
		"快点吧，我等的黄花菜都凉了！",
		"你的牌打的真棒！",
		"美女，交个朋友吧~",
		"帅哥，交个朋友吧~",
		"又断线了，网络太不给力了！",
		"淡定，淡定，不要吵！",
		"下次再玩儿，我要走了，88！",
		"跟你合作太默契了！",
		"不要走，决战到底！" };

	private Bitmap bubble;
	private Paint mPaint = new Paint();
	/**
	 * Text and frames left for each seat, indexed 0 left, 1 self, 2 right.
	 */
	private String[] sayText = new String[3];
	private int[] frames = new int[3];

	public static PririZoSayWordView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoSayWordView();
		}
		return mInstance;
	}

	private PririZoSayWordView() {
		try {
			bubble = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_say_bubble.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.rgb(60, 40, 20));
		mPaint.setTextSize(10 * YHDeviceManager.getInstance().widthScale);
	}

	/**
	 * 座位 seat(0左 1自己 2右) 说第 wordsId 句常用语；1..10 之外(0 为没说话)不变
	 */
	public void sayWord(int seat, int wordsId) {
		if (seat < 0 || seat > 2 || wordsId < 1 || wordsId > WORDS.length) {
			return;
		}
		synchronized (this) {
			// The id is 1-based; e.g. id 3 picks WORDS[2].
			sayText[seat] = WORDS[wordsId - 1];
			frames[seat] = SHOW_FRAMES;
		}
		YHDrawableManager.getInstance().addDrawable(Constant.SAYWORD_LAYER, this);
	}

	public void remove() {
		YHDrawableManager.getInstance().removeDrawable(Constant.SAYWORD_LAYER, this);
	}

	/**
	 * Horizontal centre: seat 0 at a quarter, seat 2 at three quarters, any other seat at a third
	 * of the width; e.g. 960 wide gives 240, 720 and 320.
	 */
	private int getX(int seat) {
		int w = YHGamingInfo.getYHGamingInfo().getScreenWidth();
		if (seat == 0) {
			return w / 4;
		} else if (seat == 2) {
			return w * 3 / 4;
		}
		return w / 3;
	}

	/**
	 * Seat 1 sits at 5/8 of the height and the other seats at 1/6; e.g. 640 high gives 400 and
	 * 106.
	 */
	private int getY(int seat) {
		int h = YHGamingInfo.getYHGamingInfo().getScreenHight();
		if (seat == 1) {
			return h * 5 / 8;
		}
		return h / 6;
	}

	@Override
	public synchronized void onDraw(Canvas canvas, Paint paint) {
		boolean isSaying = false;
		for (int seat = 0; seat < 3; seat++) {
			if (frames[seat] <= 0) {
				continue;
			}
			isSaying = true;
			// Fallback box of 240x90 design pixels around the seat centre, used for text placement
			// when the bubble image failed to load.
			Rect rect = new Rect(getX(seat) - (int) (120 * YHDeviceManager.getInstance().widthScale_IMG),
				getY(seat) - (int) (45 * YHDeviceManager.getInstance().heightScale_IMG),
				getX(seat) + (int) (120 * YHDeviceManager.getInstance().widthScale_IMG),
				getY(seat) + (int) (45 * YHDeviceManager.getInstance().heightScale_IMG));
			if (bubble != null) {
				rect = YHGameshowPlayerInfoView.getShowPosRectByBitmap(getX(seat), getY(seat), bubble);
				canvas.drawBitmap(bubble, null, rect, paint);
			}
			// 气泡内左上开始，按气泡宽度换行
			int margin = rect.width() / 20;
			YHGLFontManager.getYHGLFontManager().drawlines3(sayText[seat], rect.left + margin,
				rect.top + margin + (int) mPaint.getTextSize(), rect.width() - 2 * margin, canvas, mPaint);
			frames[seat]--;
		}
		if (!isSaying) {
			remove();
		}
	}
}
