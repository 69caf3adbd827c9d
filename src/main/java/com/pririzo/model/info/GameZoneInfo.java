/*
 * One game zone: its id, GBK-encoded name bytes and a selection flag.
 */
package com.pririzo.model.info;

//赛区
public class GameZoneInfo {
	public int m_nGameZoneId;
	public byte[] m_szGameZoneName = new byte[0];	// GBK
	public boolean m_bSelect;
}
