package com.pririzo.model.info;

//领奖信息
public class BankTaskInfo{
	
	public YHTimeDate	m_tmLimitTime = new YHTimeDate();	//时间
	
	/**
	 * These fields are plain ints; no range check is applied to the codes below.
	 */
	public  int	m_byteAwardID;	// 奖励ID（领奖时用，各自独立）
	public  int	m_byteBankID;	// 关卡ID
	public  int	m_byteBankType;	// 关卡类型0:非VIP关卡。1:VIP关卡
	public  int	m_byteStepID;	// 节点ID
	public  int	m_byteType;		// 节点状态（0：奖励没有领  1：已经领取  3：倒计时过程中  4：禁掉）
	public  int	m_nCountdownTimes;		// 倒计时时间，单位秒
	public  byte[]	m_strBankName;	// 关卡名称
}
