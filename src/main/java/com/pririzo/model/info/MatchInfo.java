/*
 * Holds one match's settings, enrolment state, costs and per-step award ranks. parse turns the
 * award ranks into display text, looking item names up in the shared property map.
 */
package com.pririzo.model.info;

import com.pririzo.manager.YHPropertyManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class MatchInfo {
	public int m_nGameID;
	public int m_nGameZoneId;		// 游戏类型ID,执行action用
	public int m_nAction;
	public int m_matchId;
	public byte[] m_strName;
	public int m_nType;				// 0:同时开始 1:搓澡式比赛
	public int m_depositCount;		// 需要的押金数
	public int m_nStepCount;		// 可以循环的记录
	public long m_InnerId;			// 比赛ID, 用于了解是谁的比赛
	public boolean  m_bEnrolled;     //1=已经报名，0=没有报名
	public boolean  m_bStart;        //1=已经开始，0=没有开始
	public int m_nRegisterPeople;	//已报名人数
	
	public int m_nPeopleMin;               //最低人数要求
	public int m_nPeopleMax;
	public int	m_nLevel;        	// 级别ID
	public byte[] m_strLevelName;	// 级别名字
	public int m_nMatchOrder;				//赛制

	public byte[] m_strNote = new byte[0];       //报名条件描述
	public ArrayList<YHMatchEnrollCostOneEnrollCostItem> m_matchEnrollCost = new ArrayList<YHMatchEnrollCostOneEnrollCostItem>();//报名条件
	public ArrayList<YHMatchStepInfo> m_StepInfo = new ArrayList<YHMatchStepInfo>();   //奖励描述
	public YHTimeDate m_tmCreate = new  YHTimeDate() ;     //创建时间
	public YHMatchEnrollCondition m_EnrollConditionMgr = new YHMatchEnrollCondition();
	public HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> m_allEnrollCost = new HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>>();
	
	public  byte	m_strEnrollOutNotify[];
	public  byte	m_strEnrollOutGameNotify[];
	public  byte    m_bMatchStatus;  //0=比赛未开始，1=比赛已开始

	/**
	 * Returns one list per step in m_StepInfo, with one string per award rank: the rank name
	 * decoded as GBK, then "： ", then each award node by type. Type 1 appends 金豆 and the count,
	 * type 2 appends 远航币 and the count over 100, and type 3 appends the item name and the count
	 * with no spacer; other types add nothing. For example, a rank named 冠军 with one type-1 node
	 * of count 500 yields "冠军： 金豆500    ".
	 */
	public ArrayList<ArrayList<String>> parse() {
		ArrayList<ArrayList<String>> stepInfo_sting = new ArrayList<ArrayList<String>>();
		for (int j = 0; j < m_StepInfo.size(); j++) {
			ArrayList<String> strings = new ArrayList<String>();
			ArrayList<YHMatchAwardRank> m_MatchAwardRank = m_StepInfo.get(j).m_MatchAwardRank;
			for (int k = 0; k < m_MatchAwardRank.size(); k++) {
				AwardNode[] m_AwardNodes = m_MatchAwardRank.get(k).m_AwardNodes;
				StringBuffer str = new StringBuffer("");
				
				
				try {
					str.append(new String(m_MatchAwardRank.get(k).m_strName, "GBK"));
					str.append("： ");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				for (int m = 0; m < m_AwardNodes.length; m++) {
					if (m_AwardNodes[m].m_nType == 1) {// 金豆
						str.append("金豆");
						str.append(m_AwardNodes[m].m_nCount);
						
						
						
						str.append("    ");
					} else if (m_AwardNodes[m].m_nType == 2) {// 远航币，以分为单位
						str.append("远航币");
						// Dividing by 100f gives yuan as a float, so a count of 250 appends 2.5.
						str.append(m_AwardNodes[m].m_nCount / 100f);
						str.append("    ");
					} else if (m_AwardNodes[m].m_nType == 3) {// 道具
						str.append(YHPropertyManager.getYHPropertyManager().getPropertyMap().get(new Integer(m_AwardNodes[m].m_nID)).getItemName());
						str.append(m_AwardNodes[m].m_nCount);
					}
				}
				strings.add(str.toString());
			}
			stepInfo_sting.add(strings);
		}

		return stepInfo_sting;
	}

}
