package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class LoginModel implements Model {
	private static LoginModel mInstance;
	private LoginModel(){}

	public String name = "";		// 用户名
	public String password = "";	// MD5 后的密码

	public static LoginModel getInstance() {
		if (mInstance == null) {
			mInstance = new LoginModel();
		}
		return mInstance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
		name = "";
		password = "";
	}
}
