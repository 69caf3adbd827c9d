package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class SettingModel implements Model {
	private static SettingModel mInstance;
	private SettingModel(){}

	public static SettingModel getInstance() {
		if (mInstance == null) {
			mInstance = new SettingModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveSettingModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateSettingModel(this);
	}

	@Override
	public void clear() {
	}
}
