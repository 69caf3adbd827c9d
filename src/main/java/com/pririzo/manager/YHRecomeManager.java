/*
 * Rebuilds the game table after a reconnect from the shared ThreeDiggerModel. It drives the table
 * views in a fixed order: clear the old layouts and played-card layer, show player info and robot
 * flags, then the hand, then the played cards and buttons, and finally the timer.
 */
package com.pririzo.manager;

import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.view.PririZoCardView;
import com.pririzo.view.PririZoHandCardView;
import com.pririzo.view.PririZoTimerView;
import com.pririzo.view.YHGameshowPlayerInfoView;

/**
 * 断线重连回来后按模型重建牌桌
 */
public class YHRecomeManager {
	private static YHRecomeManager mInstance;

	private YHRecomeManager() {
	}

	public static synchronized YHRecomeManager getYHRecomeManager() {
		if (mInstance == null) {
			mInstance = new YHRecomeManager();
		}
		return mInstance;
	}

	/**
	 * 玩家信息, 托管标志, 手牌, 牌数, 桌面上的牌; 已有挖坑者时为行牌阶段, 显示挖坑者标志和出牌按钮
	 */
	public void recomeCame() {
		ThreeDiggerModel model = ThreeDiggerModel.getInstance();
		// Clearing comes first so the redraw below starts from an empty table.
		YHLayoutManager.getLayoutManager().removeLayoutManager();
		YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
		YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
		YHGameshowPlayerInfoView.getInstance().showMachine();
		// Index 1 is the local seat. A count of zero means no hand has been dealt, so the hand and
		// card counts are not drawn.
		if (model.dealCardData_bCount[1] > 0) {
			PririZoHandCardView.getInstance().UpdateHandCard();
			YHGameshowPlayerInfoView.getInstance().showNUM();
		}
		// 0xFF means no digger has been chosen yet. Played cards are passed by seat: index 0 goes
		// left, index 2 right and index 1 to the local player.
		if (model.bCurrentDigger != 0xFF) {
			YHGameshowPlayerInfoView.getInstance().showIConTool();
			PririZoCardView.getInstance().playCardForLeft(model.runData_bOutCards[0]);
			PririZoCardView.getInstance().playCardForRight(model.runData_bOutCards[2]);
			PririZoCardView.getInstance().playCardForMyself(model.runData_bOutCards[1]);
			YHButtonManager.getYHButtonManager().showCardButton();
		}
		// The timer restarts in every case, using the model's interval and current actor seat.
		PririZoTimerView.getInstance().startTimer(model.bTimerInterval, model.bCurrentActor);
	}
}
