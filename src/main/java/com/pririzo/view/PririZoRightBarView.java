/*
 * Right-side bar for match types 3 and 4: it draws a background, the coin count from players[1], a
 * rest or auto-refill status line and three buttons on Constant.TOP_TOOL_LAYER. Status flags come
 * from the core only in Update(), run after rest, continue or refill answers; show() and onDraw
 * just use the cached flags. Clicks either call YHControlManager directly or ask YHUiManager to
 * open a dialog.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.ThreeDiggerModel;

/**
 * 比赛类型3/4的右侧栏：赛币、休息/自动补充状态，按钮 休息(或继续)、补充赛币、自动补充。
 * 画在第55层并接收触摸
 */
public class PririZoRightBarView extends PririZoButtonBar {
	private static PririZoRightBarView mInstance;

	private static final int BTN_REST = 0;
	private static final int BTN_GETCOIN = 1;
	private static final int BTN_AUTOCOIN = 2;

	private Bitmap bg;
	private Rect rectBg;
	/**
	 * Same centre as the rest button, so drawing and hit testing both switch to it in place while
	 * sleeping.
	 */
	private BarButton continueBtn;// 休息中显示"继续"
	private Paint mPaint = new Paint();
	private int x, yPoint, yState;

	// Update() 时读取的状态
	private boolean isSleep;
	private boolean isAutoGetCoins;

	public static PririZoRightBarView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoRightBarView();
		}
		return mInstance;
	}

	private PririZoRightBarView() {
		// Centres in 960x640 design pixels, on the right edge below the right player.
		int w = YHGamingInfo.getYHGamingInfo().getScreenWidth();
		int h = YHGamingInfo.getYHGamingInfo().getScreenHight();
		// Scaling example: a 1920x1280 screen puts x at 1800 and the coin text at y 704.
		x = w * 900 / 960;
		yPoint = h * 352 / 640;
		yState = h * 376 / 640;
		try {
			bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_rightbar_bg.png");
			// Background centre sits at design y 440, behind the three buttons at 415, 465 and
			// 515.
			rectBg = YHGameshowPlayerInfoView.getShowPosRectByBitmap(x, h * 440 / 640, bg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		buttons = new BarButton[3];
		buttons[BTN_REST] = new BarButton("pririzo_game_rightbar_rest", x, h * 415 / 640);
		buttons[BTN_GETCOIN] = new BarButton("pririzo_game_rightbar_getcoin", x, h * 465 / 640);
		buttons[BTN_AUTOCOIN] = new BarButton("pririzo_game_rightbar_autocoin", x, h * 515 / 640);
		continueBtn = new BarButton("pririzo_game_rightbar_continue", x, h * 415 / 640);

		mPaint.setAntiAlias(true);
		mPaint.setFakeBoldText(true);
		mPaint.setColor(Color.rgb(244, 193, 68));
		mPaint.setTextSize(8 * YHDeviceManager.getInstance().widthScale);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Called from the player strip's onDraw (draw thread), so it asks the core nothing.
	 */
	public void show() {
		YHDrawableManager.getInstance().addDrawable(Constant.TOP_TOOL_LAYER, this);
	}

	public void remove() {
		// Clearing the press keeps a held button from showing pressed when the bar is shown again.
		pressed = -1;
		YHDrawableManager.getInstance().removeDrawable(Constant.TOP_TOOL_LAYER, this);
	}

	/**
	 * 休息、继续、补充赛币的回应后刷新状态
	 */
	public void Update() {
		isSleep = YHControlManager.getInstance().ThreeDiggers_IsSleep();
		isAutoGetCoins = YHControlManager.getInstance().ThreeDiggers_IsAutoGetCoins();
	}

	@Override
	protected BarButton getButton(int index) {
		// While sleeping the rest slot becomes continue, which is what onClick checks through
		// isSleep.
		if (index == BTN_REST && isSleep) {
			return continueBtn;
		}
		return buttons[index];
	}

	@Override
	protected void onClick(int index) {
		switch (index) {
		case BTN_REST:
			// 休息中点"继续"回到比赛，否则申请休息 (answers 11417/11418, 11419/11420)
			if (isSleep) {
				YHControlManager.getInstance().ThreeDiggers_GobackContinue();
			} else {
				YHControlManager.getInstance().ThreeDiggers_JoinSleep();
			}
			break;
		case BTN_GETCOIN:
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_addCoin);
			break;
		case BTN_AUTOCOIN:
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Auto_addCoin);
			break;
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if (bg != null) {
			canvas.drawBitmap(bg, null, rectBg, paint);
		}
		// Coins are read from the model on every frame, unlike the cached status flags.
		canvas.drawText("赛币:" + ThreeDiggerModel.getInstance().players[1].m_nPoint, x, yPoint, mPaint);
		// Sleep takes priority over auto refill; with neither set, no status line is drawn.
		String state = isSleep ? "休息中" : (isAutoGetCoins ? "自动补充" : "");
		if (state.length() > 0) {
			canvas.drawText(state, x, yState, mPaint);
		}
		for (int i = 0; i < buttons.length; i++) {
			getButton(i).draw(canvas, paint, pressed == i);
		}
	}
}
