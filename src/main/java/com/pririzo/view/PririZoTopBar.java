/*
 * Top toolbar on the table with setting, chat, robot and quit buttons, drawn on
 * Constant.TOP_TOOL_LAYER. setGameActivity adds it and stores the activity that the chat button
 * opens. The robot slot shows cancelRobot while isControl is set; isControl changes only in
 * CancelControl and UpdateCancelControl, which also pass the state to YHLayoutManager, and never
 * directly on click.
 */
package com.pririzo.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHLayoutManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.ThreeDiggerModel;

/**
 * 牌桌顶部按钮条：设置、聊天(表情/常用语)、托管/取消托管、退出。画在第55层并接收触摸
 */
public class PririZoTopBar extends PririZoButtonBar {
	private static PririZoTopBar mInstance;

	private static final int BTN_SETTING = 0;
	private static final int BTN_CHAT = 1;
	private static final int BTN_ROBOT = 2;
	private static final int BTN_QUIT = 3;

	private PririZoActivity gameAct;
	private BarButton cancelRobot;// 托管中显示"取消托管"
	private boolean isControl;// 自己是否托管中

	public static PririZoTopBar getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoTopBar();
		}
		return mInstance;
	}

	private PririZoTopBar() {
		buttons = new BarButton[4];
		// Centres in 960x640 design pixels, in a row at the top right.
		int w = YHGamingInfo.getYHGamingInfo().getScreenWidth();
		// On a 1920x1280 screen the row sits at y 56 with button centres 130 px apart.
		int y = YHGamingInfo.getYHGamingInfo().getScreenHight() * 28 / 640;
		buttons[BTN_SETTING] = new BarButton("pririzo_game_topbar_setting", w * 640 / 960, y);
		buttons[BTN_CHAT] = new BarButton("pririzo_game_topbar_chat", w * 705 / 960, y);
		buttons[BTN_ROBOT] = new BarButton("pririzo_game_topbar_robot", w * 770 / 960, y);
		buttons[BTN_QUIT] = new BarButton("pririzo_game_topbar_quit", w * 835 / 960, y);
		// Same centre as the robot button, so swapping the two keeps the tap area in place.
		cancelRobot = new BarButton("pririzo_game_topbar_cancel_robot", w * 770 / 960, y);
	}

	/**
	 * 进入牌桌：记下牌桌界面并显示按钮条
	 */
	public void setGameActivity(PririZoActivity act) {
		gameAct = act;
		YHDrawableManager.getInstance().addDrawable(Constant.TOP_TOOL_LAYER, this);
	}

	public void remove() {
		YHDrawableManager.getInstance().removeDrawable(Constant.TOP_TOOL_LAYER, this);
	}

	/**
	 * 进入牌桌时清除托管状态
	 */
	public void CancelControl() {
		isControl = false;
		// Also clears any held press, so no button is left drawn pressed.
		pressed = -1;
		YHLayoutManager.getLayoutManager().setControl(false);
	}

	/**
	 * 托管消息(8002)后按 robot[1] 更新托管按钮
	 */
	public void UpdateCancelControl() {
		isControl = ThreeDiggerModel.getInstance().robot[1];
		YHLayoutManager.getLayoutManager().setControl(isControl);
	}

	@Override
	protected BarButton getButton(int index) {
		if (index == BTN_ROBOT && isControl) {
			return cancelRobot;
		}
		return buttons[index];
	}

	@Override
	protected void onClick(int index) {
		switch (index) {
		case BTN_SETTING:
			// Settings open directly; quit only asks YHUiManager to show its quit dialog.
			PririZoSettingView.getInstance().Show();
			break;
		case BTN_CHAT:
			if (gameAct != null) {
				// Without an earlier setGameActivity the chat button does nothing.
				gameAct.showBorw();
			}
			break;
		case BTN_ROBOT:
			// The core answers with 8002 (robot[]), which calls UpdateCancelControl.
			if (isControl) {
				YHControlManager.getInstance().ThreeDiggers_ComeBack();
			} else {
				YHControlManager.getInstance().ThreeDiggers_Leave();
			}
			break;
		case BTN_QUIT:
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_quitDialog);
			break;
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Goes through getButton so the robot slot shows cancelRobot while in control.
		for (int i = 0; i < buttons.length; i++) {
			getButton(i).draw(canvas, paint, pressed == i);
		}
	}
}
