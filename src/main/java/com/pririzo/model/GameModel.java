package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class GameModel implements Model {
	private static GameModel mInstance;
	private GameModel(){}

	public static GameModel getInstance() {
		if (mInstance == null) {
			mInstance = new GameModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveGameModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateGameModel(this);
	}

	@Override
	public void clear() {
	}
}
