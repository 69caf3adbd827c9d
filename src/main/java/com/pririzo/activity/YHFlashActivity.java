package com.pririzo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pririzo.YHGamingInfo;
import com.pririzo.configuration.Configuration;
import com.pririzo.model.info.VarCodeInfo;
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
				final VarCodeInfo info = VersionsCheck.getVarCodeInfo();
				// set on the UI thread with the mail, so that the login screen checks it once:
				// on its resume if it comes later, else on the mail
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						YHGamingInfo.getYHGamingInfo().setVarCodeInfo(info);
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

	/**
	 * 启动页随即关闭, 更新提示由登录页显示
	 */
	@Override
	protected void ShowUpdateDialog() {
	}
}
