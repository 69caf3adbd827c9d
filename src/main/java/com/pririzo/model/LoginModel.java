package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class LoginModel implements Model {
	private static LoginModel mInstance;
	private LoginModel(){}

	public static LoginModel getInstance() {
		if (mInstance == null) {
			mInstance = new LoginModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveLoginModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateLoginModel(this);
	}

	@Override
	public void clear() {
	}
}
