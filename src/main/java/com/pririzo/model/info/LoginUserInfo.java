/*
 * A saved login account: user name, MD5 password string and three flags, all set once in the
 * constructor and only read through getters afterwards.
 */
package com.pririzo.model.info;

//保存的登录账号, 0:是 1:否
public class LoginUserInfo {
	private String userName;
	private String passWord;		// MD5
	/**
	 * Per the class comment, 0 means yes and 1 means no for this flag and the two below.
	 */
	private int isSave;
	private int isRememberPassword;
	private int isAutoLogin;

	public LoginUserInfo(String userName, String passWord, int isSave, int isRememberPassword, int isAutoLogin) {
		this.userName = userName;
		this.passWord = passWord;
		this.isSave = isSave;
		this.isRememberPassword = isRememberPassword;
		this.isAutoLogin = isAutoLogin;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public int getIsSave() {
		return isSave;
	}

	public int getIsRememberPassword() {
		return isRememberPassword;
	}

	public int getIsAutoLogin() {
		return isAutoLogin;
	}
}
