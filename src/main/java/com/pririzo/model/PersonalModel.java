package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class PersonalModel implements Model {
	private static PersonalModel mInstance;
	private PersonalModel(){}

	public static PersonalModel getInstance() {
		if (mInstance == null) {
			mInstance = new PersonalModel();
		}
		return mInstance;
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SavePersonalModel(this);
	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdaPersonalModel(this);
	}

	@Override
	public void clear() {
	}
}
