/*
 * Rank award details: a count and an array of award detail entries.
 */
package com.pririzo.model.info;

//名次奖励明细
public class YHRankingMsg {
	public int m_nCount;
	public AwardDetailInfo[] m_AwardDetail = new AwardDetailInfo[0];
}
