package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class CommercialModel implements Model {
	private static CommercialModel mInstance;
	private CommercialModel(){}

	public static CommercialModel getInstance() {
		if (mInstance == null) {
			mInstance = new CommercialModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveCommercialModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateCommercialModel(this);
	}

	@Override
	public void clear() {
	}
}
