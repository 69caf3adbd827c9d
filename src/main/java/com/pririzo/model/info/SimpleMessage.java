/*
 * A plain message: show type, GBK subject, content and URL bytes, a user id and a match id.
 */
package com.pririzo.model.info;

//简单消息
public class SimpleMessage {
	public int m_bShowType;
	public byte[] m_szMsgSubject = new byte[0];	// GBK
	public byte[] m_szMsgContent = new byte[0];
	public byte[] m_szUrl = new byte[0];
	public long m_nUserId;
	public int lastStartMatch;	// 最近开始的比赛
}
