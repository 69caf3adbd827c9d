/*
 * One match stage: its index and the list of rank awards for that stage.
 */
package com.pririzo.model.info;

import java.util.ArrayList;

//比赛阶段
public class YHMatchStepInfo {
	public int m_nIndex;
	public ArrayList<YHMatchAwardRank> m_MatchAwardRank = new ArrayList<YHMatchAwardRank>();
}
