/*
 * Routes game-state message IDs to the on-screen views of a three-seat card game. toggleState
 * takes an ID from PostOfficeProtocl, reads the current round data from the ThreeDiggerModel
 * singleton, and tells view, button, timer and drawable singletons what to show, hide, draw or
 * time; it draws nothing itself. removeLayoutManager clears buttons, prompt words and player
 * badges in one call. One shared instance holds a control flag and a connection flag;
 * getLayoutManager creates it lazily and destroy drops it.
 */
package com.pririzo.manager;

import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.YHLog;
import com.pririzo.view.PririZoBubbleView;
import com.pririzo.view.PririZoCardView;
import com.pririzo.view.PririZoExpressionView;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoHandCardView;
import com.pririzo.view.PririZoPlayCard;
import com.pririzo.view.PririZoSayWordView;
import com.pririzo.view.PririZoTimerView;
import com.pririzo.view.PririZoWaitView;
import com.pririzo.view.PririZoWordView;
import com.pririzo.view.YHGameshowPlayerInfoView;
import com.pririzo.view.YHWordView;

/**
 * 图片的统一管理器
 * 状态只有在此进行标更，图片同步也只有在此进行
 */
public class YHLayoutManager {
	/**
	 * Shared instance; it stays null until the first getLayoutManager call and goes back to null
	 * in destroy.
	 */
	private static YHLayoutManager yHLayoutManager;
	/**
	 * Changed only through setControl; a new instance starts false.
	 */
	private boolean isControl;//是否已经托管
	/**
	 * Starts true, and this class assigns it nowhere else, so isConnect reports true on every
	 * instance.
	 */
	private boolean isConnect = true;
	public boolean isControl() {
		return isControl;
	}
	public boolean isConnect() {
		return isConnect;
	}
	public void setControl(boolean isControl) {
		this.isControl = isControl;
	}
	private YHLayoutManager() {
	}
	/**
	 * 
	 * 单例模式
	 */
	public static YHLayoutManager getLayoutManager() {
		// The instance is built on the first call only; later calls return the same object until
		// destroy clears it.
		if (yHLayoutManager == null) {
			yHLayoutManager = new YHLayoutManager();
		}
		return yHLayoutManager;
	}

	
	/**
	 * toggle逻辑
	 */
	public void toggleState(int stateValue) {
		Log.i("yinjuntest", "toggleState  stateValue = " + stateValue);
		// Each case handles one message ID, and an ID with no case does nothing past the log line.
		// Per-seat arrays are read as left = 0, local player = 1, right = 2, as the out-card calls
		// below show.
		switch (stateValue) {
		
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_Game_Begin://初始化桌面
			
			YHLog.i("zhadan", "进入到初始化界面");
			break;
			
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_GamePublicDataPack_IS_DONE://进入黑挖状态或者行牌状态
			 YHLog.i("zhadan", "进入黑挖状态或者行牌状态");
			// Removing the player info before showing it again makes it redraw from the current
			// model data.
			YHGameshowPlayerInfoView.getInstance().remove();
			 YHLog.i("zhadan", "1进入黑挖状态或者行牌状态");
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			 YHLog.i("zhadan", "2进入黑挖状态或者行牌状态");
			break;
			
			
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_PlayerBecomeRobotOrNot_IS_DONE://进入托管状态
			YHLog.i("zhadan", "有人被服务器托管了");
			YHGameshowPlayerInfoView.getInstance().showMachine();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerExpression_IS_DONE://表情
			Log.i("chengzhong", "收到发表情的消息了");
			PririZoExpressionView.getInstance().showExpressionView();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerCommonUsedWords_IS_DONE://聊天
			// One bubble per seat: seat i gets phrase wordsID[i], for seats 0 to 2.
			for (int i = 0; i < 3; i++) {
				PririZoSayWordView.getInstance().sayWord(i,
						ThreeDiggerModel.getInstance().wordsID[i]);

			}
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerRecome_IS_DONE://玩家重连时候的游戏界面
		YHRecomeManager.getYHRecomeManager().recomeCame();
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE://进入黑挖状态
			// Countdown length and the seat it runs for both come from the model; the same call
			// restarts the timer in each later turn state.
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);
			YHButtonManager.getYHButtonManager().showBlackpotholing();
			YHWordView.getInstance().showBackPotholingWrod();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Exit://通知黑挖结束
			YHButtonManager.getYHButtonManager().removeBlackPotholing();
			YHWordView.getInstance().removePotholingWrod();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Enter://行牌状态
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			YHWordView.getInstance().removePotholingWrod();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Deal_IS_DONE://出第二张牌
			// Shows the card at index 1 of the dealt cards.
			PririZoPlayCard.getInstance().playCard(ThreeDiggerModel.getInstance().dealCardData_bCards[1]);
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Exit://发牌状态和回传牌底状态
			YHLog.i("zhadan", "退出发牌状态");
			YHGameshowPlayerInfoView.getInstance().showNUM();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Enter://进入叫分状态
			YHLog.i("zhadan", "进入叫分状态");
			PririZoBubbleView.getInstance().show();
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE://叫分动作
			YHLog.i("zhadan", "发生一个叫分动作");
			// The token card is drawn beside the owning seat: seat 0 at 13/120 of screen width,
			// seat 2 at 393/480, both at 7/20 of height. Multiplying before dividing keeps integer
			// precision, so a 960x540 screen gives x = 104 or 786 and y = 189. Owner 1 gets no
			// table card here.
			if(ThreeDiggerModel.getInstance().pointData_bTokenOwner==0){
				PririZoCardView.getInstance().playTonkerCard(ThreeDiggerModel.getInstance().pointData_bTokenCard, YHGamingInfo.getYHGamingInfo().getScreenWidth()*13/120,
						YHGamingInfo.getYHGamingInfo().getScreenHight()*7/20);
			} else if(ThreeDiggerModel.getInstance().pointData_bTokenOwner==1){
				
			} else if(ThreeDiggerModel.getInstance().pointData_bTokenOwner==2){
				PririZoCardView.getInstance().playTonkerCard(ThreeDiggerModel.getInstance().pointData_bTokenCard, YHGamingInfo.getYHGamingInfo().getScreenWidth()*393/480,
						YHGamingInfo.getYHGamingInfo().getScreenHight()*7/20);
			}
			// Runs for every owner value, after any table card is placed.
			PririZoHandCardView.getInstance().ShowTokenCard();
			
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);
			YHButtonManager.getYHButtonManager().showPointButton();
			YHWordView.getInstance().showPointWord();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Exit://退出叫分状态
			YHLog.i("zhadan", "退出叫分状态");
			YHWordView.getInstance().removePointWord();
			YHButtonManager.getYHButtonManager().removePointButton();
			
			break;
			
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Enter://更新手牌
			// Point buttons are cleared again here, so entering this state hides them whether or
			// not the point Exit state already did.
			YHButtonManager.getYHButtonManager().removePointButton();
			PririZoHandCardView.getInstance().UpdateHandCard();
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Start_IS_DONE://显示全部手牌
			PririZoCardView.getInstance().removeTonKerCard();
			YHGameshowPlayerInfoView.getInstance().showNUM();
			YHGameshowPlayerInfoView.getInstance().showIConTool();
			PririZoHandCardView.getInstance().UpdateHandCard();
			YHButtonManager.getYHButtonManager().showCardButton();
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE://出牌中
			// Player info is redrawn here only when its view reports an error.
			if(YHGameshowPlayerInfoView.getInstance().isError() == true)
			{
				YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			}
			PririZoWordView.getInstance().show();
			PririZoCardView.getInstance().removeTonKerCard();
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);
			YHGameshowPlayerInfoView.getInstance().showNUM();
			// The previous played-card layer is removed before the three seats' out-cards are
			// drawn, so the screen shows only the latest ones.
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
			YHButtonManager.getYHButtonManager().showCardButton();
			PririZoCardView.getInstance().playCardForLeft(
					ThreeDiggerModel.getInstance().runData_bOutCards[0]);
			PririZoCardView.getInstance().playCardForRight(
					ThreeDiggerModel.getInstance().runData_bOutCards[2]);
			PririZoCardView.getInstance().playCardForMyself(
					ThreeDiggerModel.getInstance().runData_bOutCards[1]);
			PririZoHandCardView.getInstance().UpdateHandCard();
			// When the local seat 1 is the current actor, showNomoreCardBig is called as well.
			if (ThreeDiggerModel.getInstance().bCurrentActor==1) {
				PririZoWordView.getInstance().showNomoreCardBig();
			}
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE://不出状态
			// Shares the out-card drawing with the OutCard case but shows the pass word instead,
			// and skips the error check and the token-card removal.
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
			YHButtonManager.getYHButtonManager().showCardButton();
			YHWordView.getInstance().showPassWord();
			PririZoCardView.getInstance().playCardForLeft(
					ThreeDiggerModel.getInstance().runData_bOutCards[0]);
			PririZoCardView.getInstance().playCardForRight(
					ThreeDiggerModel.getInstance().runData_bOutCards[2]);
			PririZoCardView.getInstance().playCardForMyself(
					ThreeDiggerModel.getInstance().runData_bOutCards[1]);
			PririZoHandCardView.getInstance().UpdateHandCard();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Exit://自动出牌
			// Clears the run-phase UI and stops the timer, which is the only step here that
			// removeLayoutManager does not also do.
			YHWordView.getInstance().removePassword();
			YHGameshowPlayerInfoView.getInstance().removeIconTool();
			YHGameshowPlayerInfoView.getInstance().remvoeMachine();
			YHButtonManager.getYHButtonManager().removeCardButton();
			YHGameshowPlayerInfoView.getInstance().remvoeNUM();
			PririZoTimerView.getInstance().stopTimer();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Prompt_IS_DONE://自动提示
			// The hint and the button swap happen only when the local seat is acting; for other
			// seats this ID changes nothing.
			if (ThreeDiggerModel.getInstance().bCurrentActor == 1) {
				PririZoHandCardView.getInstance().prompt();
				YHButtonManager.getYHButtonManager().replaceOutButton();
			}

			break;

		// Enter and Finish fall through to the same result view.
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Enter:
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE://游戏结束
			PririZoGameOverWinView.getInstance().Show();
			break;
		// Finish exit and one-game end both reset the table: both card layers go, and the word,
		// result and hand views are disabled.
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Exit:
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GAME_END://重新开始
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.CARD_LAYER);
			PririZoWordView.getInstance().remove();
			PririZoGameOverWinView.getInstance().Disable();
			PririZoHandCardView.getInstance().Disable();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED://桌面同步
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;
			
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_START://等待结束
			// The wait view appears only for match types 3 and 4; for any other type this ID
			// changes nothing.
			if(ThreeDiggerModel.getInstance().nMatchType == 3 
					|| ThreeDiggerModel.getInstance().nMatchType == 4){
				PririZoWaitView.getInstance().show();
				YHGameshowPlayerInfoView.getInstance().remove();
				PririZoGameOverWinView.getInstance().Disable();
			}
			break;
			
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_END://等待结束通知
			PririZoWaitView.getInstance().remove();
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;
		}
	}


	/**
	 * 移除托管、按钮和提示文字
	 */
	public void removeLayoutManager()
	{
		// Clears the card, point and covered-dig buttons with their words, plus the player badges,
		// whatever the current state; the timer is not touched.
		YHWordView.getInstance().removePassword();
		YHGameshowPlayerInfoView.getInstance().removeIconTool();
		YHGameshowPlayerInfoView.getInstance().remvoeMachine();
		YHButtonManager.getYHButtonManager().removeBlackPotholing();
		YHButtonManager.getYHButtonManager().removeCardButton();
		YHButtonManager.getYHButtonManager().removePointButton();
		YHGameshowPlayerInfoView.getInstance().remvoeNUM();
		YHWordView.getInstance().removePointWord();
		YHWordView.getInstance().removePotholingWrod();
	}
	
	public void destroy() {
		// The next getLayoutManager builds a fresh instance with isControl false; System.gc only
		// asks the JVM for a collection, which it may skip.
		yHLayoutManager = null;
		System.gc();
	}
}
