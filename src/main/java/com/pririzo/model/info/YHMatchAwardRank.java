/*
 * One rank's award: its GBK name bytes and its array of award items.
 */
package com.pririzo.model.info;

//名次奖励
public class YHMatchAwardRank {
	public byte[] m_strName = new byte[0];	// GBK
	public AwardNode[] m_AwardNodes = new AwardNode[0];
}
