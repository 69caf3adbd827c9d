/*
 * Keeps the saved login accounts in memory, loaded once from a private SharedPreferences file that
 * holds them as a single JSON array string. After every change it writes the whole list back. Each
 * account is an object with userName, passWord and three int flags. Readers get copies, while
 * saveUserInfo and RemoveUserInfo change the cached list in place and then save. Because of this,
 * an index passed to RemoveUserInfo matches the order returned by getAllUser and getAllUsersName.
 */
package com.pririzo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririzo.YHGamingInfo;
import com.pririzo.model.info.LoginUserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存过的登录账号: 以 JSON 数组存在 SharedPreferences "YH_login_users" 中, 重启后仍在
 */
public class YHLoginDataManager {
	private static final String PRE_STR = "YH_login_users";
	private static final String KEY_USERS = "users";
	private static YHLoginDataManager mInstance;
	private ArrayList<LoginUserInfo> mUsers;
	private YHLoginDataManager(){}

	public static YHLoginDataManager getYHLoginDataManager() {
		if (mInstance == null) {
			mInstance = new YHLoginDataManager();
		}
		return mInstance;
	}

	/**
	 * When the application is not set yet, the activity is used as the context instead. Both give
	 * the same named preferences file.
	 */
	private SharedPreferences getPreferences() {
		Context context = YHGamingInfo.getYHGamingInfo().getApplication();
		if (context == null) {
			context = YHGamingInfo.getYHGamingInfo().getActivity();
		}
		return context.getSharedPreferences(PRE_STR, Context.MODE_PRIVATE);
	}

	/**
	 * 第一次使用时从首选项读出全部账号
	 */
	private ArrayList<LoginUserInfo> getUsers() {
		if (mUsers == null) {
			mUsers = new ArrayList<LoginUserInfo>();
			try {
				// A missing key reads as "[]", so a first run gives an empty list. On a
				// JSONException parsing stops at the bad entry: accounts read before it stay and
				// later ones are dropped. The next save then stores only the accounts that were
				// kept.
				JSONArray array = new JSONArray(getPreferences().getString(KEY_USERS, "[]"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mUsers.add(new LoginUserInfo(obj.getString("userName"), obj.getString("passWord"),
							obj.getInt("isSave"), obj.getInt("isRememberPassword"), obj.getInt("isAutoLogin")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mUsers;
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (LoginUserInfo user : getUsers()) {
				JSONObject obj = new JSONObject();
				obj.put("userName", user.getUserName());
				obj.put("passWord", user.getPassWord());
				obj.put("isSave", user.getIsSave());
				obj.put("isRememberPassword", user.getIsRememberPassword());
				obj.put("isAutoLogin", user.getIsAutoLogin());
				array.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// commit writes synchronously, blocking the calling thread until the file is written.
		getPreferences().edit().putString(KEY_USERS, array.toString()).commit();
	}

	/**
	 * 账号名列表, 与 getAllUser() 同序; 返回新的列表, 调用者可自行增删
	 */
	public ArrayList<String> getAllUsersName() {
		ArrayList<String> names = new ArrayList<String>();
		for (LoginUserInfo user : getUsers()) {
			names.add(user.getUserName());
		}
		return names;
	}

	public ArrayList<LoginUserInfo> getAllUser() {
		return new ArrayList<LoginUserInfo>(getUsers());
	}

	/**
	 * 同名账号被替换(位置不变), 新账号加在末尾
	 */
	public void saveUserInfo(LoginUserInfo info) {
		ArrayList<LoginUserInfo> users = getUsers();
		for (int i = 0; i < users.size(); i++) {
			// Matching is by exact, case-sensitive user name.
			if (users.get(i).getUserName().equals(info.getUserName())) {
				users.set(i, info);
				save();
				return;
			}
		}
		users.add(info);
		save();
	}

	public void RemoveUserInfo(int position) {
		// position must be 0..size-1 in getAllUser order. Any other value makes ArrayList throw
		// IndexOutOfBoundsException before anything is saved.
		getUsers().remove(position);
		save();
	}
}
