package com.pririzo.model;

import com.pririzo.interfaces.Model;

import java.util.ArrayList;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 * Holds the inner ids of other enrolled matches that have started, oldest first.
 */
public class WaitModel implements Model {
	private static WaitModel mInstance;
	private WaitModel(){}

	public ArrayList<Integer> m_lastStartMatches = new ArrayList<Integer>();	// 最近开始的比赛

	public static WaitModel getInstance() {
		if (mInstance == null) {
			mInstance = new WaitModel();
		}
		return mInstance;
	}

	public boolean isEmptyStartedMatchs() {
		return m_lastStartMatches.isEmpty();
	}

	/**
	 * The entry removeLastStartMatch() drops next; 0 when there is none.
	 */
	public int getLastStartedMatch() {
		if (m_lastStartMatches.isEmpty()) {
			return 0;
		}
		return m_lastStartMatches.get(0);
	}

	public void removeLastStartMatch() {
		if (!m_lastStartMatches.isEmpty()) {
			m_lastStartMatches.remove(0);
		}
	}

	public void clearLastStartMatches() {
		m_lastStartMatches.clear();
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
