package com.pririzo.stub;

import com.pririzo.model.LoginModel;
import com.pririzo.model.PersonalModel;

/**
 * Stand-in of the native game core, login part: user and visitor login, the failure code, the
 * player's personal data.
 */
public class LoginCore {

	public static int cmd(int method, int arg) {
		return 0;
	}

	public static void net(int cmd) {
	}

	public static void updateLogin(LoginModel lm) {
	}

	public static void saveLogin(LoginModel lm) {
	}

	public static void updatePersonal(PersonalModel pm) {
	}

	public static void modifyPersonInfo(byte[] pic, String headSet) {
	}
}
