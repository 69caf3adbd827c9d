/*
 * Treats the last registered activity as the top one and uses it as the context for starting
 * screens by intent action. When none is registered, it starts them from the Application instead.
 * getTopActivity is correct only if every activity is added with addActivity and removed with
 * removeActivity. The game activity is held separately through SetGameAct, so UpdateGameUI can
 * reach it without a list lookup. ReceiveMaill posts to a main-looper Handler, so callers on any
 * thread return at once and the switch happens later.
 */
package com.pririzo.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.activity.YHActivity;
import com.pririzo.constant.Constant;
import com.pririzo.postoffice.PostOfficeProtocl;

import java.util.ArrayList;

/**
 * 界面管理: keeps the live activities, opens screens by their Constant.ACTION_* and routes the mails
 * that change screens. Every mail arrives here, maybe on the core's thread; screen changes run on
 * the UI thread.
 */
public class YHUiManager {
	private static YHUiManager mInstance;
	private final ArrayList<YHActivity> mActivityList = new ArrayList<YHActivity>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private PririZoActivity mGameAct;

	private YHUiManager() {}

	public static YHUiManager getInstance() {
		if (mInstance == null) {
			mInstance = new YHUiManager();
		}
		return mInstance;
	}

	public void addActivity(YHActivity act) {
		mActivityList.add(act);
	}

	public void removeActivity(YHActivity act) {
		// Removing the top activity makes the one registered before it the top. Removing an
		// activity that is not in the list does nothing.
		mActivityList.remove(act);
	}

	/**
	 * The activity created last that is still alive.
	 */
	public Activity getTopActivity() {
		return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
	}

	/**
	 * Runs in every onCreate; after a restore it gives YHGamingInfo the Application again.
	 */
	public void init() {
		Activity act = getTopActivity();
		// The Application is filled in only when it is null, so one that is already set is never
		// replaced.
		if (act != null && YHGamingInfo.getYHGamingInfo().getApplication() == null) {
			YHGamingInfo.getYHGamingInfo().setApplication(act.getApplication());
		}
	}

	public void ExitAPP() {
		// Iterating over a copy lets the list change during the loop, for example through
		// removeActivity, without breaking it.
		for (YHActivity act : new ArrayList<YHActivity>(mActivityList)) {
			act.finish();
		}
	}

	public void SetGameAct(PririZoActivity act) {
		mGameAct = act;
	}

	public void UpdateGameUI(int controlId) {
		// Until SetGameAct is called, updates are silently dropped.
		if (mGameAct != null) {
			mGameAct.UpdateUI(controlId);
		}
	}

	public void ReceiveMaill(final int nMailID) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Only these two mail ids change screens here, and all others are ignored. An
				// invitation sets up the game through YHControlManager before the game screen
				// opens.
				if (PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED == nMailID) {
					GotoPlayRoomActivity();
				} else if (PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_BE_INVITED_MSG == nMailID) {
					YHControlManager.getInstance().ThreeDiggers_GotoGame_setup();
					Goto(Constant.ACTION_PririZoActivity);
				}
			}
		});
	}

	private void Goto(String action) {
		Context context = getTopActivity();
		Intent intent = new Intent(action);
		// An Application context can start an activity only with FLAG_ACTIVITY_NEW_TASK, so the
		// flag is added only in this fallback.
		if (context == null) {
			context = YHGamingInfo.getYHGamingInfo().getApplication();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void GotoFlashActivity() { Goto(Constant.ACTION_YHFlashActivity); }
	public void GotoLoginActivity() { Goto(Constant.ACTION_YHLoginActivity); }
	public void GotoRegisterActivity() { Goto(Constant.ACTION_YHRegisterActivity); }
	public void GotoPhoneValidataActivity() { Goto(Constant.ACTION_YHPhoneValidataActivity); }
	public void GotoCardValidataActivity() { Goto(Constant.ACTION_YHCardValidataActivity); }
	public void GotoGameTipsActivity() { Goto(Constant.ACTION_PririZoTipsActivity); }
	public void GotoPlayRoomActivity() { Goto(Constant.ACTION_YHPlayRoomActivirty); }
	public void GotoRechargeActivity() { Goto(Constant.ACTION_YHRechargeActivity); }
	public void GotoPersonCenterActivity() { Goto(Constant.ACTION_YHPersonCenterActivity); }
	public void GotoJewelBoxActivity() { Goto(Constant.ACTION_YHJewelBoxActivity); }
	public void GotoGameWaitActivity() { Goto(Constant.ACTION_PririZoWaitActivity); }

	public void GotoGameActivity(int innerId) {
		// The setup for innerId runs before the game screen's intent is sent.
		YHControlManager.getInstance().ThreeDiggers_GotoGame_setup(innerId);
		Goto(Constant.ACTION_PririZoActivity);
	}
}
