package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class WaitModel implements Model {
	private static WaitModel mInstance;
	private WaitModel(){}

	public static WaitModel getInstance() {
		if (mInstance == null) {
			mInstance = new WaitModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveWaitModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateWaitModel(this);
	}

	@Override
	public void clear() {
	}
}
