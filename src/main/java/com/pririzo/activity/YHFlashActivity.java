package com.pririzo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pririzo.YHGamingInfo;
import com.pririzo.configuration.Configuration;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.VersionsCheck;

/**
 * 启动页: starts the game core, fetches the server list and the version info off the UI thread,
 * then lets the login screen (opened at once) run the update check and drop its loading dialog.
 */
public class YHFlashActivity extends YHActivity {

	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		YHGamingInfo.getYHGamingInfo().setApplication(getApplication());
		Configuration.Init();
		new Thread() {
			@Override
			public void run() {
				YHGamingInfo.getYHGamingInfo().setIpAddress(VersionsCheck.getIpAndPord());
				Configuration.SetIpPort();
				YHGamingInfo.getYHGamingInfo().setVarCodeInfo(VersionsCheck.getVarCodeInfo());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						YHGamingInfo.getYHGamingInfo().setShowReloadingDialog(false);
						Activity top = mUiMgr.getTopActivity();
						if (top instanceof YHLoginActivity) {
							((YHLoginActivity) top).CancelIpAdressDialog();
						}
						PostOffice.JNI_PostMail(PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ADDRESS, APP_UPDATE_CHECK_MAILID);
					}
				});
			}
		}.start();
		mUiMgr.GotoLoginActivity();
		finish();
	}
}
