package com.pririzo.model;

import com.pririzo.interfaces.Model;

import java.util.HashMap;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 */
public class PersonalModel implements Model {
	private static PersonalModel mInstance;
	private PersonalModel(){}

	public long m_nUserId;							// 用户ID
	public byte[] m_szUserName = new byte[0];		// 昵称 GBK
	public long m_nGameMoney;						// 金豆
	public HashMap<Integer, Integer> m_propMap = new HashMap<Integer, Integer>();	// 道具ID -> 数量

	public static PersonalModel getInstance() {
		if (mInstance == null) {
			mInstance = new PersonalModel();
		}
		return mInstance;
	}

	public long getM_nUserId() {
		return m_nUserId;
	}

	public byte[] getM_szUserName() {
		return m_szUserName;
	}

	public long getM_nGameMoney() {
		return m_nGameMoney;
	}

	/**
	 * 拥有的道具数量, 没有则为0
	 */
	public int getPropNum(int propId) {
		Integer num = m_propMap.get(propId);
		return num == null ? 0 : num;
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
		m_nUserId = 0;
		m_szUserName = new byte[0];
		m_nGameMoney = 0;
		m_propMap.clear();
	}
}
