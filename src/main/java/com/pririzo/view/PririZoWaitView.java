/*
 * Full-screen rest overlay: show() restarts the countdown from the core's remaining seconds,
 * caches coins and games left, and adds the view. onDraw shades the table, draws the panel, time,
 * coins, games left and three buttons, and sends UI_Control_TimeOver once the countdown reaches
 * zero. While shown it consumes every touch; when hidden it passes touches on.
 * restartSleepCountdown and updata refresh the cached values after a rest card is used or coins
 * are added.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.ThreeDiggerModel;

/**
 * 比赛类型3/4的休息界面：盖住整个牌桌，显示剩余休息时间、赛币和剩余盘数，
 * 按钮 继续比赛、延长休息、补充赛币。画在第80层，显示时吃掉所有触摸。
 * 休息时间用完时发 UI_Control_TimeOver(-119)
 */
public class PririZoWaitView extends PririZoButtonBar {
	private static PririZoWaitView mInstance;

	private static final int BTN_CONTINUE = 0;
	private static final int BTN_EXTEND = 1;
	private static final int BTN_GETCOIN = 2;

	private Bitmap bg;
	private Rect rectBg;
	private Rect rectScreen;
	private Paint mPaint = new Paint();
	private Paint mTitlePaint = new Paint();
	private Paint mShadePaint = new Paint();
	private int x, yTitle, yTime, yPoint, yCount;

	private boolean isShow;
	private long sleepEndTime;// 休息结束的时刻(ms)
	/**
	 * Set once TimeOver has been sent, so it fires only once until restartSleepCountdown clears
	 * it.
	 */
	private boolean isTimeOver;
	private int point;
	private int gameCount;

	public static PririZoWaitView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoWaitView();
		}
		return mInstance;
	}

	private PririZoWaitView() {
		// Positions in 960x640 design pixels, a panel in the middle of the screen.
		int w = YHGamingInfo.getYHGamingInfo().getScreenWidth();
		int h = YHGamingInfo.getYHGamingInfo().getScreenHight();
		x = w / 2;
		yTitle = h * 230 / 640;
		yTime = h * 275 / 640;
		yPoint = h * 310 / 640;
		yCount = h * 340 / 640;
		// Covers the whole screen so the table shows only dimmed behind the panel.
		rectScreen = new Rect(0, 0, w, h);
		try {
			bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_wait_bg.png");
			rectBg = YHGameshowPlayerInfoView.getShowPosRectByBitmap(x, h / 2, bg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		buttons = new BarButton[3];
		buttons[BTN_CONTINUE] = new BarButton("pririzo_game_wait_continue", w * 330 / 960, h * 410 / 640);
		buttons[BTN_EXTEND] = new BarButton("pririzo_game_wait_extend", w / 2, h * 410 / 640);
		buttons[BTN_GETCOIN] = new BarButton("pririzo_game_wait_getcoin", w * 630 / 960, h * 410 / 640);

		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.rgb(244, 193, 68));
		mPaint.setTextSize(10 * YHDeviceManager.getInstance().widthScale);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mTitlePaint.setAntiAlias(true);
		mTitlePaint.setFakeBoldText(true);
		mTitlePaint.setColor(Color.rgb(249, 224, 0));
		mTitlePaint.setTextSize(16 * YHDeviceManager.getInstance().widthScale);
		mTitlePaint.setTextAlign(Paint.Align.CENTER);
		// Alpha 160 of 255 darkens the table while leaving it visible.
		mShadePaint.setColor(Color.argb(160, 0, 0, 0));
	}

	/**
	 * 进入休息(11415)
	 */
	public void show() {
		isShow = true;
		// Drops any press left over from an earlier showing.
		pressed = -1;
		restartSleepCountdown();
		updata();
		YHDrawableManager.getInstance().addDrawable(80, this);
	}

	/**
	 * 休息结束(11416)
	 */
	public void remove() {
		isShow = false;
		pressed = -1;
		YHDrawableManager.getInstance().removeDrawable(80, this);
	}

	public boolean getIsShow() {
		return isShow;
	}

	/**
	 * 从核心重新读取剩余休息秒数，重新开始倒计时(11435、使用休息卡后)
	 */
	public void restartSleepCountdown() {
		// 1000L makes the product a long, so it cannot overflow int; e.g. 90 s left puts the end
		// 90000 ms from now.
		sleepEndTime = System.currentTimeMillis()
			+ YHControlManager.getInstance().ThreeDiggers_GetSleepSecond() * 1000L;
		isTimeOver = false;
	}

	/**
	 * 补充赛币后刷新赛币和剩余盘数
	 */
	public void updata() {
		point = ThreeDiggerModel.getInstance().players[1].m_nPoint;
		gameCount = YHControlManager.getInstance().ThreeDiggers_GetGameCount();
	}

	private int getLeftSecond() {
		long left = sleepEndTime - System.currentTimeMillis();
		if (left <= 0) {
			return 0;
		}
		// Rounds up so the clock reads 0 only when the time is fully spent; e.g. 1500 ms left
		// shows 2 and 1 ms shows 1.
		return (int) ((left + 999) / 1000);
	}

	@Override
	protected void onClick(int index) {
		switch (index) {
		case BTN_CONTINUE:
			YHControlManager.getInstance().ThreeDiggers_GobackContinue();
			break;
		// Rest cards are the prop with the model's m_nPropID; a count above zero offers to use
		// one.
		case BTN_EXTEND:
			// 有休息卡问是否使用，没有则提示没有休息卡
			if (PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_nPropID) > 0) {
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_ToUse_WaitCard);
			} else {
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_No_watiCard);
			}
			break;
		case BTN_GETCOIN:
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_addCoin);
			break;
		}
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		if (!isShow) {
			return false;
		}
		// The base handling still tracks the press and fires onClick; its return value is ignored.
		super.OnTouchEvent(event);
		// 休息界面盖住牌桌，触摸不再往下传
		return true;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawRect(rectScreen, mShadePaint);
		if (bg != null) {
			canvas.drawBitmap(bg, null, rectBg, paint);
		}
		int second = getLeftSecond();
		canvas.drawText("休息中", x, yTitle, mTitlePaint);
		// Minutes and zero-padded seconds; e.g. 65 s shows 1:05.
		canvas.drawText("剩余休息时间 " + (second / 60) + ":" + (second % 60 < 10 ? "0" : "") + (second % 60), x, yTime,
			mPaint);
		canvas.drawText("赛币:" + point, x, yPoint, mPaint);
		canvas.drawText("剩余盘数:" + gameCount, x, yCount, mPaint);
		// These buttons never swap faces, so the array is read directly.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].draw(canvas, paint, pressed == i);
		}
		// Checked in onDraw, so the timeout is reported only while the overlay is being drawn.
		if (second == 0 && !isTimeOver) {
			isTimeOver = true;
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_TimeOver);
		}
	}
}
