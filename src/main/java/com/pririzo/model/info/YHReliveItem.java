/*
 * One revive item entry: a prop id and its count.
 */
package com.pririzo.model.info;

//复活道具
public class YHReliveItem {
	public int m_nPropID;
	public int m_nPropCount;
}
