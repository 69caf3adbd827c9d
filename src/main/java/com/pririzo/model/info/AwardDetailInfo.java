package com.pririzo.model.info;

//奖励明细 m_nType 1:金币 2:远航币 3:道具 4:成长 5:经验 6:竞技分 7:消费点数
public class AwardDetailInfo {
	public int m_nType;
	public int m_nCount;
	public int m_nID;
}
