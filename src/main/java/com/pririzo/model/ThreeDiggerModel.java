package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.model.info.YHRankingMsg;
import com.pririzo.model.info.YHReliveItem;

import java.util.ArrayList;

/**
 * Single shared instance whose data the game core fills in update() and reads in commit().
 * 座位号以本地玩家为准: 0 左, 1 自己, 2 右
 */
public class ThreeDiggerModel implements Model {
	private static ThreeDiggerModel mInstance;
	private ThreeDiggerModel(){
		for (int i = 0; i < players.length; i++) {
			players[i] = new PlayerInfo();
		}
	}

	public PlayerInfo[] players = new PlayerInfo[3];				//三个座位的玩家
	public char bCurrentActor;										//当前动作的座位
	public char bCurrentDigger = 0xFF;								//挖坑者座位, 0xFF 无
	public char bTimerInterval;										//倒计时秒数, 255 停止
	public char[][] dealCardData_bCards = new char[3][20];			//手牌, 只用 [1]
	public char[] dealCardData_bCount = new char[3];				//每个座位的手牌数
	public char[][] runData_bOutCards = new char[3][20];			//桌面上每个座位打出的牌
	public char[] runData_bOutCardCount = new char[3];				//打出的牌数, 0 不显示
	public char pointData_bTokenOwner;								//令牌牌所在座位
	public char pointData_bTokenCard;								//令牌牌
	public boolean[] m_bMaskedByPrompt = new boolean[20];			//不能出的手牌
	public boolean[] m_bSelectedCardsIndexByPrompt = new boolean[20];//提示要提起的手牌
	public char[] expressionID = new char[3];						//每个座位的表情 1..15
	public char[] wordsID = new char[3];							//每个座位的常用语 1..10
	public boolean[] robot = new boolean[3];						//是否托管
	public int nMatchType;											//比赛类型
	public int[] point = new int[3];								//本局得分
	public int iCurrentBasePoint;									//底分
	public int iCurrentTimes;										//倍数
	public int timesByBombs;										//炸弹倍数
	public boolean m_bHasBomb;										//是否有炸弹
	public int m_pGameState;										//游戏状态, 100 结算中
	public int Out_nRanking;										//最终名次
	public int year;
	public int month;
	public int day;
	public int MatchPlayerCount;									//参赛人数
	public byte[] m_matchName = new byte[0];						//比赛名称 GBK
	public String m_awardMsg;										//"name**count|||name**count"
	public YHRankingMsg m_rankingMsg = new YHRankingMsg();			//奖励明细
	public int[] m_supplyCoins = new int[10];						//补充金币档位, 0 结束
	public YHReliveItem[] m_ReliveItemList = new YHReliveItem[6];	//复活道具, null 结束
	public int m_depositCount;										//剩余金币兑换金豆
	public int m_nGoldTrans;
	public int m_nPointTrans;
	public int m_nOutTax;											//千分比
	public int m_nPropID;											//休息卡道具id
	public int m_nSleepContinueTime;								//每张休息卡增加的分钟
	public int m_nGameCount;
	public int m_nGameWinCount;
	public int m_nGameWinSeriesCount;

	//最近开始的比赛 id, 最后开始的在末尾
	public ArrayList<Integer> m_startedMatchs = new ArrayList<Integer>();

	public static ThreeDiggerModel getInstance() {
		if (mInstance == null) {
			mInstance = new ThreeDiggerModel();
		}
		return mInstance;
	}

	public synchronized boolean isEmptyStartedMatchs() {
		return m_startedMatchs.isEmpty();
	}

	public synchronized int getLastStartedMatch() {
		if (m_startedMatchs.isEmpty()) {
			return -1;
		}
		return m_startedMatchs.get(m_startedMatchs.size() - 1);
	}

	public synchronized void removeLastStartMatch() {
		if (!m_startedMatchs.isEmpty()) {
			m_startedMatchs.remove(m_startedMatchs.size() - 1);
		}
	}

	@Override
	public void commit() {
		ModelUtils.JNI_SaveThreeDiggerModel(this);
	}

	@Override
	public void update() {
	}

	public void update(int postId) {
		ModelUtils.JNI_UpdateThreeDiggerModel(this, postId);
	}

	@Override
	public void clear() {
	}
}
