package com.pririzo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;

/**
 * 首选项读写: 保存在 SharedPreferences "YH_settings_preference" 中, 重启后仍在
 */
public class YHDataManager {
	private static YHDataManager mInstance;
	private YHDataManager(){}

	public static YHDataManager getYHDataManager() {
		if (mInstance == null) {
			mInstance = new YHDataManager();
		}
		return mInstance;
	}

	/**
	 * 取首选项: Application 优先, 未设置时用最近的 Activity
	 */
	private SharedPreferences getPreferences() {
		Context context = YHGamingInfo.getYHGamingInfo().getApplication();
		if (context == null) {
			context = YHGamingInfo.getYHGamingInfo().getActivity();
		}
		// The same file name and mode are used with either context, so values written through one
		// are read back through the other.
		return context.getSharedPreferences(Constant.SETTINGS_PRE_STR, Context.MODE_PRIVATE);
	}

	public boolean getBooleanData(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public void setBooleanData(String key, boolean value) {
		// commit writes synchronously before returning, so the value is on disk once this call
		// ends.
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public String getStringData(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public void setStringData(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}
}
