package com.pririzo.model.info;

//奖励项 m_nType 1:金豆 2:远航币(分) 3:道具
public class AwardNode {
	public int m_nType;
	public int m_nCount;
	public int m_nID;
}
