/*
 * Shows a timed "start bidding" bubble: show() arms a frame counter and adds the view to layer 58,
 * each onDraw draws the bubble image and its text and then counts down, and the first draw after
 * the count runs out takes the view off the layer. Calling show() again while it is visible
 * restarts the count.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.surface.MainSurface;

/**
 * 进入叫分状态时桌面中央弹出的气泡，约2秒后自动消失，画在第58层
 */
public class PririZoBubbleView implements MainSurface.Drawable {
	private static PririZoBubbleView mInstance;
	// 显示的帧数，绘图线程每50ms一帧
	private static final int SHOW_FRAMES = 40;

	private Bitmap bubble;
	private Paint mPaint = new Paint();
	/**
	 * Frames left to draw; 40 frames at 50 ms each is about 2 s, and at zero the next draw removes
	 * the view.
	 */
	private int frames;

	public static PririZoBubbleView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoBubbleView();
		}
		return mInstance;
	}

	private PririZoBubbleView() {
		try {
			bubble = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bubble.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPaint.setAntiAlias(true);
		mPaint.setFakeBoldText(true);
		mPaint.setColor(Color.rgb(249, 224, 0));
		mPaint.setTextSize(14 * YHDeviceManager.getInstance().widthScale);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 显示"开始叫分"气泡，重复调用重新计时
	 */
	public void show() {
		frames = SHOW_FRAMES;
		YHDrawableManager.getInstance().addDrawable(58, this);
	}

	public void remove() {
		frames = 0;
		YHDrawableManager.getInstance().removeDrawable(58, this);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if (frames <= 0) {
			remove();
			return;
		}
		int x = YHGamingInfo.getYHGamingInfo().getScreenWidth() / 2;
		// Bubble centre is half the width and 3/10 of the height; e.g. a 960x640 screen gives
		// (480, 192).
		int y = YHGamingInfo.getYHGamingInfo().getScreenHight() * 3 / 10;
		if (bubble != null) {
			Rect rect = YHGameshowPlayerInfoView.getShowPosRectByBitmap(x, y, bubble);
			canvas.drawBitmap(bubble, null, rect, paint);
		}
		// Dropping the baseline by a third of the text size roughly centres the text vertically on
		// the bubble centre.
		canvas.drawText("开始叫分", x, y + mPaint.getTextSize() / 3, mPaint);
		frames--;
	}
}
