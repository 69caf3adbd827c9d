package com.pririzo.model;

import com.pririzo.interfaces.Model;

import java.util.ArrayList;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 * PostOffice adds here the inner id of each enrolled match that has started; it goes on to
 * ThreeDiggerModel, where the wait and game screens read it.
 */
public class LandlordModel implements Model {
	private static LandlordModel mInstance;
	private LandlordModel(){}

	public ArrayList<Integer> m_lastStartMatches = new ArrayList<Integer>();	// 最近开始的比赛

	public static LandlordModel getInstance() {
		if (mInstance == null) {
			mInstance = new LandlordModel();
		}
		return mInstance;
	}

	public void addLastStartMatch(int matchId) {
		m_lastStartMatches.add(matchId);
		ThreeDiggerModel.getInstance().m_startedMatchs.add(matchId);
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
		m_lastStartMatches.clear();
	}
}
