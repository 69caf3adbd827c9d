package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.SimpleMessage;

import java.util.ArrayList;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 * Keeps the simple messages the core posts, in arrival order.
 */
public class GameHallModel implements Model {
	private static GameHallModel mInstance;
	private GameHallModel(){}

	public ArrayList<SimpleMessage> m_simpleMsgList = new ArrayList<SimpleMessage>();	// 简单消息

	public static GameHallModel getInstance() {
		if (mInstance == null) {
			mInstance = new GameHallModel();
		}
		return mInstance;
	}

	public void addSimpleMsg(SimpleMessage msg) {
		m_simpleMsgList.add(msg);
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
		m_simpleMsgList.clear();
	}
}
