package com.pririzo.stub;

import com.pririzo.manager.YHControlManager;
import com.pririzo.model.LoginModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.postoffice.PostOfficeProtocl;

import java.util.HashMap;

/**
 * Stand-in of the native game core, login part: user login against its accounts (name and MD5
 * password of LoginModel), visitor login, the last failure code, the player's personal data.
 */
public class LoginCore {
	/** Failure codes as the login screen reads them. */
	public static final int NO_SUCH_USER = 1, WRONG_PASSWORD = 2, EMPTY_NAME = 6;
	private static String name = "", md5Pwd = "";
	private static int failCode;

	public static void reset() {
		name = "";
		md5Pwd = "";
		failCode = 0;
	}

	public static int cmd(int method, int arg) {
		switch (method) {
		case YHControlManager.Login_UserTryToLogin_MOTHED:
			userLogin();
			break;
		case YHControlManager.Login_VisitorTryToLogin_MOTHED:
			Core.Account v = Core.addAccount("游客" + (Core.accounts.size() + 1), "", true);
			loggedIn(v);
			break;
		case YHControlManager.Login_GetLoginFailedResultCode_MOTHED:
			return failCode;
		}
		return 0;
	}

	private static void userLogin() {
		Core.Account a = Core.accounts.get(name);
		if (name == null || name.isEmpty()) {
			failed(EMPTY_NAME);
		} else if (a == null) {
			failed(NO_SUCH_USER);
		} else if (!a.md5Pwd.equalsIgnoreCase(md5Pwd)) {
			failed(WRONG_PASSWORD);
		} else if (a.phoneCheck) {
			Core.player = a;
			Core.mail(PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ADDRESS, PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_PHONE, 300);
		} else {
			loggedIn(a);
		}
	}

	private static void failed(int code) {
		failCode = code;
		Core.mail(PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ADDRESS, PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED, 300);
	}

	private static void loggedIn(Core.Account a) {
		Core.player = a;
		Core.mail(PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ADDRESS, PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED, 300);
	}

	public static void net(int cmd) {
	}

	public static void updateLogin(LoginModel lm) {
		lm.name = name;
		lm.password = md5Pwd;
	}

	public static void saveLogin(LoginModel lm) {
		name = lm.name;
		md5Pwd = lm.password;
	}

	public static void updatePersonal(PersonalModel pm) {
		Core.Account a = Core.player;
		if (a == null) {
			return;
		}
		pm.m_nUserId = a.userId;
		try {
			pm.m_szUserName = a.shownName().getBytes("GBK");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		pm.m_nGameMoney = a.money;
		pm.m_propMap = new HashMap<Integer, Integer>(a.props);
	}

	public static void modifyPersonInfo(byte[] pic, String headSet) {
	}
}
