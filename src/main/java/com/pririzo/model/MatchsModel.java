package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.GameZoneInfo;
import com.pririzo.model.info.MatchInfo;

import java.util.ArrayList;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 * update() fills the zones, update(zoneId) the matches of one zone.
 */
public class MatchsModel implements Model {
	private static MatchsModel mInstance;
	private MatchsModel(){}

	public ArrayList<GameZoneInfo> m_ZoneList = new ArrayList<GameZoneInfo>();	// 赛区列表
	public ArrayList<MatchInfo> m_MatchList = new ArrayList<MatchInfo>();		// 最近一次更新的赛区的比赛

	public static MatchsModel getInstance() {
		if (mInstance == null) {
			mInstance = new MatchsModel();
		}
		return mInstance;
	}

	public ArrayList<GameZoneInfo> getZoneList() {
		return m_ZoneList;
	}

	public ArrayList<MatchInfo> getMatchList() {
		return m_MatchList;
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

	/**
	 * New lists rather than clearing, because the adapters keep the old list objects.
	 */
	@Override
	public void clear() {
		m_ZoneList = new ArrayList<GameZoneInfo>();
		m_MatchList = new ArrayList<MatchInfo>();
	}
}
