package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class GameHallModel implements Model {
	private static GameHallModel mInstance;
	private GameHallModel(){}

	public static GameHallModel getInstance() {
		if (mInstance == null) {
			mInstance = new GameHallModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveGameHallModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateGameHallModel(this);
	}

	@Override
	public void clear() {
	}
}
