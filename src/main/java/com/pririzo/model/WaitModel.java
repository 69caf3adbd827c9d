package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 * The started matches it names are those PostOffice stores (LandlordModel), kept in
 * ThreeDiggerModel, so the wait screen names, enters and drops the same entry.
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

	public boolean isEmptyStartedMatchs() {
		return ThreeDiggerModel.getInstance().isEmptyStartedMatchs();
	}

	public int getLastStartedMatch() {
		return ThreeDiggerModel.getInstance().getLastStartedMatch();
	}

	public void removeLastStartMatch() {
		ThreeDiggerModel.getInstance().removeLastStartMatch();
	}

	public void clearLastStartMatches() {
		while (!isEmptyStartedMatchs()) {
			removeLastStartMatch();
		}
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
		clearLastStartMatches();
	}
}
