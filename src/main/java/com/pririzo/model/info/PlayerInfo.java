/*
 * Plain data holder for one player's permissions, scores, win and loss record, profile flags, name
 * bytes and desk seat; apart from the equals override it has no behaviour.
 */
package com.pririzo.model.info;

public class PlayerInfo{
	public  long	m_nPlayerPower;        						//玩家权限，0：普通用户
	public  long	m_nMasterPower;        						//管理权限，0：普通用户
	public  int		m_nPoint;                					//分数
	public  int		m_nGameSportsPoint;								//游戏竞技分
	public  long	m_nStatus;                                      //玩家状态，0：准备状态
	public  int		m_nRanking;                           		    //排名
	public  int		m_nWinCount;                             		//胜数
	public  int		m_nCutCount;                                  //逃数
	public  int		m_nLostCount;                               //败数
	public  int		m_nMidCount;                                 //和数
	public  long    m_nGrowPoint;                             //成长积分
	public  int     m_nRankPoint;                    //名次积分
	public  int	m_nGameExperience;                //游戏经验值
	public  boolean	m_bBoy;                                              //0=男，1=女
	public  char		m_byteLogoID;                               	//头像id
	public  char		m_byteMember;                               	//VIP会员标志
	public  boolean	m_bOnline;                               		//是否在线
	public  boolean	m_bOut;                               	// 是否逃跑
	/**
	 * Starts as a zero-length array rather than null, so the name can be read before it is filled.
	 */
	public  byte[]    m_strName  = new String("").getBytes();                                         //玩家昵称
	public  int m_nDeskID;//桌子ID
	public  int m_nDeskStation;//桌子位置		
	public  long m_nOutPlayerID;

	/**
	 * Returns false for every argument, the object itself included, so equality-based lookups such
	 * as List.contains or indexOf never match a PlayerInfo.
	 */
	@Override
	public boolean equals(Object obj) {
		return false;
	}
}
