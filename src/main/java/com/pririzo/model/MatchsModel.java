package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class MatchsModel implements Model {
	private static MatchsModel mInstance;
	private MatchsModel(){}

	public static MatchsModel getInstance() {
		if (mInstance == null) {
			mInstance = new MatchsModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveMatchModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateMatchModel(this);
	}

	public void update(int zoneId) {
		ModelUtils.JNI_UpdateMatchList(this, zoneId);
	}

	@Override
	public void clear() {
	}
}
