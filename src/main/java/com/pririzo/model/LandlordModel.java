package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class LandlordModel implements Model {
	private static LandlordModel mInstance;
	private LandlordModel(){}

	public static LandlordModel getInstance() {
		if (mInstance == null) {
			mInstance = new LandlordModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
	}

	@Override
	public void update() {
	}

	public void update(int position) {
		ModelUtils.JNI_UpdateLandlordModel(this, position);
	}

	@Override
	public void clear() {
	}
}
