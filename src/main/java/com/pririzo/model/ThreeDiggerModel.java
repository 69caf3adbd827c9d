package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class ThreeDiggerModel implements Model {
	private static ThreeDiggerModel mInstance;
	private ThreeDiggerModel(){}

	public static ThreeDiggerModel getInstance() {
		if (mInstance == null) {
			mInstance = new ThreeDiggerModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveThreeDiggerModel(this);
	}

	@Override
	public void update() {
	}

	public void update(int postId) {
		ModelUtils.JNI_UpdateThreeDiggerModel(this, postId);
	}

	@Override
	public void clear() {
	}
}
