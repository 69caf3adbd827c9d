/*
 * Exposes the game's native layer to the app as one shared object. It loads the yhgamelib library
 * when the class is initialized, and each public method forwards a request to PostCMD or
 * PostOffice, handing back whatever int, boolean, String or object they return. Most calls go
 * through PostCMD.PostActivityCMD as three ints: a screen id (one of the *_ACT constants 0 to 4),
 * a method id from the constant tables, and one argument, which is -1 or 0 where the request takes
 * none. Boolean queries turn a native result of 0 into false and any other value into true. The
 * instance keeps no state of its own.
 */
package com.pririzo.manager;

import android.util.Log;

import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostCMD;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.util.YHLog;

public class YHControlManager
{

	/**
	 * Selectors 1 to 10 that the matching ThreeDiggers_GetStringOf_* getters pass to
	 * PostCMD.ThreeDiggers_GetStringOf_CMD. They are a numbering of their own and are not method
	 * ids for PostActivityCMD.
	 */
	public final static int GetStringOf_V0201_C_Notify_Msg_IND_EX        =1;
	public final static int GetStringOf_V0201_C_MATCH_STEP_Start_IND     =2;
	public final static int GetStringOf_V0201_C_MATCH_STEP_Stop_IND      =3;
	public final static int GetStringOf_V0201_C_MATCH_Start_IND          =4;
	public final static int GetStringOf_V0201_C_MATCH_Stop_IND           =5;
	public final static int GetStringOf_V0201_C_Game_Ranking_Award_IND   =6;              
	public final static int GetStringOf_V0201_C_PlayerOut_IND            =7;               
	public final static int GetStringOf_V0201_C_GAME_End_IND             =8;               
	public final static int GetStringOf_V0201_C_Player_Point_Supply_CNF  =9;              
	public final static int GetStringOf_V0201_C_Player_Sleep_CNF         =10;           
	
	
	
	/**
	 * NetHandle_Start is the action code that the four *NetHandle_Start methods send with these
	 * module ids to PostCMD.PostNetHandleCMD. The module ids are numbered apart from the *_ACT
	 * screen ids below (login is 1 here but YHLogin_ACT is 0), so one set cannot stand in for the
	 * other.
	 */
	public final static int NetHandle_Start = 0;
	public final static int LoginNetHandle_ACT = 1;
	public final static int EnrollNetHandle_ACT = 2;
	public final static int GameNetHandle_ACT = 3;
	public final static int HallNetHandle_ACT = 4;

	/**
	 * Screen ids sent as the first argument of PostActivityCMD. Each method-id table below is sent
	 * with one of them: for example the Login_* ids go with YHLogin_ACT and the GameEnroll_* ids
	 * with YHHall_ACT.
	 */
	public final static int YHLogin_ACT = 0;
	public final static int YHHall_ACT = 1;
	public final static int YHMatch_ACT = 2;
	public final static int PririZo_ACT = 3;
	public final static int YHoneGame_ACT = 4;

	/**
	 * Lifecycle ids 1 to 4. In this class GamePause and GameResume do not send them; they call
	 * PostOffice directly.
	 */
	public final static int Game_Start_MOTHED     = 1;
	public final static int Game_Quit_MOTHED      = 2;
	public final static int Game_OnPause_MOTHED   = 3;
	public final static int Game_OnResume_MOTHED  = 4;

	/**
	 * Login ids 10 to 14, each sent with YHLogin_ACT by the GameLogin_* methods.
	 */
	public final static int Login_UserTryToLogin_MOTHED               = 10;
	public final static int Login_VisitorTryToLogin_MOTHED            = 11;
	public final static int Login_GetLoginFailedResultCode_MOTHED     = 12;
	public final static int Login_GetQuickRegisterUserInfo_MOTHED     = 13;
	public final static int Login_GetCurrentUserInfo_MOTHED           = 14;

	/**
	 * Match ids 15 to 17 are sent with YHMatch_ACT. Match_GetMyRealMemberLevel (26) is the
	 * exception: GameGetMemberLevel sends it with YHHall_ACT.
	 */
	public final static int Match_GetMatchListInfo_MOTHED             = 15;
	public final static int Match_GetConcreteMatchInfo_MOTHED         = 16;
	public final static int Match_IsUpdateForGameZone_MOTHED          = 17;

	/**
	 * Enrollment ids 18 to 25, each sent with YHHall_ACT. The numbering runs on from the login and
	 * match ids, so no two ids between 10 and 26 share a value.
	 */
	public final static int GameEnroll_Setup_MOTHED                    = 18;
	public final static int GameEnroll_GetLoginFailedResultCode_MOTHED =  19;
	public final static int GameEnroll_Enroll_MOTHED                   =  20;
	public final static int GameEnroll_ONEKEYFASTEnroll_MOTHED         =  21;
	public final static int GameEnroll_GetEnrollFailedResultCode_MOTHED=  22;
	public final static int GameEnroll_GetLastEnrollInnerID_MOTHED     =  23;
	public final static int GameEnroll_GetLastEnrollCostIndex_MOTHED   =  24;
	public final static int GameEnroll_EnrollOut_MOTHED                =  25;
	public final static int Match_GetMyRealMemberLevel                = 26;

	/**
	 * In-game ids sent with PririZo_ACT. Game_PassCard is declared last but holds 107, filling the
	 * gap between Game_DoNotCoveriedDig (106) and Game_OnePoint (108). The range 101 to 127
	 * therefore has no holes and no repeats.
	 */
	public final static int GameBegin_OtherGame                       = 101;
	public final static int Game_UsedWords                            = 102;
	public final static int Game_UserdExpression                      = 103;
	public final static int Game_CloseGame                            = 104;
	public final static int Game_DoCoveriedDig                        = 105;
	public final static int Game_DoNotCoveriedDig                     = 106;
	public final static int Game_OnePoint                             = 108;                             
	public final static int Game_TwoPoint                             = 109;                    
	public final static int Game_ThreePoint                           = 110;                 
	public final static int Game_DoNotDig                             = 111;                 
	public final static int Game_OutCard                             = 112;                 
	public final static int Game_IsCoveriedDigBtnDisable              = 113;                 
	public final static int Game_IsNotCoveriedDigBtnDisable           = 114;                 
	public final static int Game_IsOnePointBtnDisable                 = 115;                             
	public final static int Game_IsTwoPointBtnDisable                 = 116;                    
	public final static int Game_IsThreePointBtnDisable               = 117;                 
	public final static int Game_IsNotDigBtnDisable                   = 118;                 
	public final static int Game_IsPromtBtnDisable                    = 119;                 
	public final static int Game_IsOutCardBtnDisable                  = 120;                 
	public final static int Game_IsPassBtnDisable                     = 121;                 
	public final static int Game_LiftUpOneCardByIndex                 = 122;                 
	public final static int Game_GetDownOneCardByIndex                = 123;                 
	public final static int Game_Prompt                               = 124;                 
	public final static int Game_Leave                                = 125;                 
	public final static int Game_ComeBack                              = 126;                
	public final static int Game_NotifyMessage                         = 127;              
	public final static int Game_PassCard                             = 107;             


	/**
	 * Ids 181 to 202 are sent with YHoneGame_ACT by the ThreeDiggers_* wrappers for setup, sleep,
	 * coin claims, continue, exit and fail-code queries. Revival does not use this table:
	 * ThreeDiggers_Relive goes through its own PostCMD method.
	 */
	public final static int YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP                    = 181;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP_INNERID            = 182;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUPREALLY              = 183;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GET_PLAYERINFO                     = 184;
	public final static int YH_GAME_ONEGAME_MAIL_ID_JOIN_ROOM                     = 185;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GOBACK_CONTINUE                     = 186;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GETCOINS                     = 187;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_Auto                     = 188;
	public final static int YH_GAME_ONEGAME_MAIL_ID_CANCEL_GETCOINS                     = 189;
	public final static int YH_GAME_ONEGAME_MAIL_ID_RELIVE                     = 190;
	public final static int YH_GAME_ONEGAME_MAIL_ID_JOIN_SLEEP                     = 191;
	public final static int YH_GAME_ONEGAME_MAIL_ID_JOIN_SleepUsePro                     = 192;
	public final static int YH_GAME_ONEGAME_MAIL_ID_IS_SLEEP                     = 193;
	/**
	 * Private, unlike its neighbours, so only ThreeDiggers_IsAutoGetCoins can send it.
	 */
	private final static int YH_GAME_ONEGAME_MAIL_ID_IS_GETCOINS                     = 194;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GET_SLEEP_FAILCODE                     = 195;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GET_CONTINUE_FAILCODE                     = 196;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GET_GETCOINS_FAILCODE                     = 197;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GETSLEEPSECOND                     = 198;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GETGAMECOUNT                     = 199;
	public final static int YH_GAME_ONEGAME_MAIL_ID_EnrollOut                     = 200;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GetLowGamePoint                     = 201;
	public final static int YH_GAME_ONEGAME_MAIL_ID_GetCurrentStepLowestGameOutPoint                     = 202;
	
	/**
	 * Runs once at class initialization, before getInstance or any other member can be used, so
	 * yhgamelib is loaded before the first request is forwarded. If the library cannot be found,
	 * System.loadLibrary throws UnsatisfiedLinkError and class initialization fails.
	 */
	static
	{
		System.loadLibrary("yhgamelib");
	}
	
	/**
	 * Stays null until the first getInstance call creates the object. Because the field is public
	 * and not final, code outside the class can also read it directly.
	 */
	public static  YHControlManager mInstance;

	/**
	 * Private, so that instances come only from getInstance. All it does is write a log line.
	 */
	private YHControlManager()
	{
		YHLog.i("testerlaile", "private ControlManager()");
	}
	
	public static YHControlManager getInstance()
	{
		// Creates the object on the first call; every later call returns that same object.
		if (mInstance==null)
		{
			mInstance=new YHControlManager();
		}
		
		return mInstance;
	}
	/*
	 * 类运行时初始化相关操作
	 */
	public void GAMEInit(boolean isTest, boolean isLog,  int softid, int ver,  int verpatch)
	{
		// Passes both flags and the three numbers on unchanged; nothing is checked on this side.
		PostOffice.JNI_INIT_GAME(isTest, isLog, softid, ver, verpatch);
	}
	
	/*
	 * 类运行时初始化相关操作
	 */
	public void GAMESetIp(String serverIp, int port)
	{
		// Hands the server address and port to the native layer exactly as given; the string is
		// not validated here.
		PostOffice.JNI_SET_IP_PORT(serverIp, port);
	}

	/*
	 *GoToACT 
	 */
	public void GAME_Goto(int goToActivity)
	{
		// goToActivity is forwarded as is and is not checked against the *_ACT constants.
		PostOffice.JNI_GOTO(goToActivity);
	}

	/*
	 * 退出
	 */
	public void Quit()
	{

	}
	
	/*
	 * 暂停
	 */
	private void GamePause()
	{
		// Calls PostOffice directly instead of sending Game_OnPause_MOTHED through PostCMD;
		// GameResume does the same with JNI_OnResume.
		PostOffice.JNI_OnPause();
	}
	
	/*
	 * 唤醒
	 */
	private void GameResume()
	{
		PostOffice.JNI_OnResume();		
	}
	
	/*
	 * 登录模块的消息接收循环开始
	 */
	public void LoginNetHandle_Start() 
	{
		// The four *NetHandle_Start methods differ only in the module id they send along with
		// NetHandle_Start.
		PostCMD.PostNetHandleCMD(LoginNetHandle_ACT, NetHandle_Start);		
	}
	
	/*
	 * 报名模块的消息接收循环开始
	 */
	public void EnrollNetHandle_Start()
	{
		PostCMD.PostNetHandleCMD(EnrollNetHandle_ACT, NetHandle_Start);		
	}
	
	/*
	 * 大厅模块的消息接收循环开始
	 */
	public void HallNetHandle_Start()
	{
		PostCMD.PostNetHandleCMD(HallNetHandle_ACT, NetHandle_Start);		
	}
	
	/*
	 * 游戏模块的消息接收循环开始
	 */
	public void GameNetHandle_Start()
	{
		PostCMD.PostNetHandleCMD(GameNetHandle_ACT, NetHandle_Start);		
	}
	
	/*
	 * 登录模块接口一:用户尝试登录
	 */
	public void GameLogin_UserTryToLogin()
	{
		// Sends -1 in the argument slot because this login request takes no value, and drops the
		// result of PostActivityCMD.
		PostCMD.PostActivityCMD(YHLogin_ACT, Login_UserTryToLogin_MOTHED, -1);		
	}
	
	/*
	 * 登录模块接口二:游客尝试登录
	 */
	public void GameLogin_VisitorTryToLogin()
	{
		PostCMD.PostActivityCMD(YHLogin_ACT, Login_VisitorTryToLogin_MOTHED, -1);		
	}
	
	/*
	 * 登录模块接口三:获取登录失败原因
	 */
	public int GameLogin_GetLoginFailedResultCode()
	{
		// Returns the int from PostActivityCMD unchanged; no mapping of failure codes is done on
		// this side.
		return PostCMD.PostActivityCMD(YHLogin_ACT, Login_GetLoginFailedResultCode_MOTHED, -1);		
	}
	
	/*
	 * 登录模块接口四:快速注册角色信息
	 */
	public void GameLogin_GetQuickRegisterUserInfo()
	{
		PostCMD.PostActivityCMD(YHLogin_ACT, Login_GetQuickRegisterUserInfo_MOTHED, -1);		
	}
	
	/*
	 * 登录模块接口五:登录后的用户信息
	 */
	public void GameLogin_GetCurrentUserInfo()
	{
		PostCMD.PostActivityCMD(YHLogin_ACT, Login_GetCurrentUserInfo_MOTHED, -1);		
	}
	
	/*
	 * 获取记事本的信息
	 */
	public void GameTaskLogicController_GetTaskInfo(int bankId, int stepId)
	{
		// Uses a dedicated PostCMD method because the request carries two values, and
		// PostActivityCMD has room for only one argument.
		PostCMD.TaskLogicController_GetTaskInfo(bankId,stepId);		
	}

	/*
	 * 赛事安排接口一:查询加入主游戏层的比赛列表
	 */
	public boolean GameMatch_GetMatchListInfo()
	{
		// Any nonzero result, such as 1 or -1, gives true; only 0 gives false.
		if (0 == PostCMD.PostActivityCMD(YHMatch_ACT, Match_GetMatchListInfo_MOTHED, -1))
		{
			return false;
		}
		
		return true;
	}
	
	/*
	 * 赛事安排接口三:获取比赛详细信息
	 */
	public MatchInfo GetMatchInfo(int innerid)
	{
		// Goes through PostCMD.GetMatchInfo because PostActivityCMD, as used here, returns only an
		// int, whereas this call must return a MatchInfo. innerid is passed on unchecked.
		return PostCMD.GetMatchInfo(innerid);
	}
	
	/*
	 * 赛事安排接口三:查询正在比赛的比赛详细情况
	 */
	public boolean GameMatch_GetConcreteMatchInfo(int mGameZoneId)
	{
		// Sends the zone id in the argument slot and reduces the result to a boolean, as
		// GameMatch_GetMatchListInfo does.
		if (0 == PostCMD.PostActivityCMD(YHMatch_ACT, Match_GetConcreteMatchInfo_MOTHED, mGameZoneId))
		{
			return false;
		}
		
		return true;
	}
	
	/*
	 * 赛事安排接口四:查询区域赛事是否更新
	 */
	public boolean GameMatch_IsUpdateForGameZone(int mGameZoneID)
	{
		// Follows the same zone-id, 0-is-false pattern as GameMatch_GetConcreteMatchInfo, but with
		// the update-check id 17.
		if (0 == PostCMD.PostActivityCMD(YHMatch_ACT, Match_IsUpdateForGameZone_MOTHED, mGameZoneID))
		{
			return false;
		}
		
		return true;
	}
	
	/*
	 * 报名接口一:选择比赛预报名
	 */
	public void GameEnroll_Setup(int matchInnerid)
	{
		// Sends the match inner id in the argument slot and discards the native result.
		PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_Setup_MOTHED, matchInnerid);
	}
	
	/*
	 * 报名接口二:获取最后一次登录失败的原因返回码
	 */
	public int GameEnroll_GetLoginFailedResultCode()
	{
		// The hall queries pass 0 where most other requests that take no value pass -1. The
		// returned code is handed back as is.
		return PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_GetLoginFailedResultCode_MOTHED, 0);
	}
	
	/*
	 * 报名接口三:正式报名
	 */
	public void GameEnroll_Enroll(int nEnrollCostIndex)
	{
		// Sends nEnrollCostIndex unchanged and discards any result, so this method itself tells
		// the caller nothing about the outcome.
		PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_Enroll_MOTHED, nEnrollCostIndex);
		
	}
	
	/*
	 * 报名接口四:一键快速报名(系统根据预选比赛进行碎片化报名、拼接、循环尝试直到成功成名参赛)
	 */
	public int GameEnroll_OneKeyFastEnroll()
	{
		// Unlike GameEnroll_Enroll, this returns the native int and leaves its meaning to the
		// caller.
		return PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_ONEKEYFASTEnroll_MOTHED, 0);
		
	}
	
	/*
	 * 报名接口五:获取最后一次报名失败的原因返回码
	 */
	public int GameEnroll_GetEnrollFailedResultCode()
	{
		return PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_GetEnrollFailedResultCode_MOTHED, 0);
		
	}
	
	/*
	 * 报名接口六:获取最后一次参赛的赛事InnerID
	 */
	public int GameEnroll_GetLastEnrollInnerID()
	{
		return PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_GetLastEnrollInnerID_MOTHED, 0);
		
	}
	
	/*
	 * 报名接口七:获取最后一次参赛的赛事费用index
	 */
	public int GameEnroll_GetLastEnrollCostIndex()
	{
		return PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_GetLastEnrollCostIndex_MOTHED, 0);
	}
	
	/*
	 * 报名接口八:弃权
	 */
	public void GameEnroll_EnrollOut(int innerid)
	{
		PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_EnrollOut_MOTHED, innerid);
	}
	/*
	 * 获取自己的真实会员等级
	 */
	public int GameGetMemberLevel()
	{
		// Sent with YHHall_ACT even though its id carries the Match_ prefix; the level comes back
		// as the raw int.
		return PostCMD.PostActivityCMD(YHHall_ACT, Match_GetMyRealMemberLevel, 0);
	}

	

	/*
	 * 使用道具
	 */
	public void GamePersonalCenter_UseSomething(int bigSort,int smallSort, int idInBank, int objtype)
	{
		// Four ints do not fit the single argument slot of PostActivityCMD, so item use and item
		// discard each call their own PostCMD method with the values unchanged.
		PostCMD.GamePersonalCenter_UseSomething(bigSort, smallSort, idInBank, objtype);
	}
	/*
	 * 丢弃道具
	 */
	public void GamePersonalCenter_DiscardSomething(int bigSort,int smallSort, int idInBank, int objtype)
	{
		PostCMD.GamePersonalCenter_DiscardSomething(bigSort, smallSort, idInBank, objtype);
	}
	
	
	public YHTimeDate GetSystemTime()
	{
		// Returns the YHTimeDate produced by PostCMD.GetSystemTime, without changing it.
		return PostCMD.GetSystemTime();
	}

	/*
	 * 修改用户信息
	 */
	public void ModifyPersonInfo(byte[] name, String password)
	{
		// Passes name as a byte array and password as a String, both unchanged, to
		// PostCMD.ModifyPersonInfo.
		PostCMD.ModifyPersonInfo(name, password);
	}
	
	/*
	 * 游戏开局，从Match跳转到游戏
	 */
	public void GameView_GoToLastInviteMatch(int innerid)
	{
		// Starts a game from the match screen by sending GameBegin_OtherGame (101) with the match
		// inner id under PririZo_ACT.
		PostCMD.PostActivityCMD(PririZo_ACT, GameBegin_OtherGame, innerid);
	}
	
	/*
	 * 游戏开局，获取当前关的任务描述
	 */
	public String GameView_GetCurStepTaskStr()
	{
		// Returns the task description String produced by PostCMD.GetCurStepTaskStr.
		return PostCMD.GetCurStepTaskStr();
	}
	
	/*
	 * 游戏进行中接口一:好友常用语
	 */
	public void ThreeDiggers_CommonUsedWords(char wordsID)
	{
		// The char id widens to int for the argument slot, so a char with code 3 arrives as 3;
		// expressions below work the same way.
		PostCMD.PostActivityCMD(PririZo_ACT, Game_UsedWords, wordsID);
	}

	/*
	 * 游戏进行中接口二:好友表情
	 */
	public void ThreeDiggers_PlayerExpression(char expressionID)
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_UserdExpression, expressionID);
	}
	
	/*
	 * 游戏进行中接口三:关闭游戏
	 */
	public void ThreeDiggers_CloseTheGame()
	{
		// Like the in-game actions that follow, this sends -1 as its argument and ignores the
		// result.
		PostCMD.PostActivityCMD(PririZo_ACT, Game_CloseGame, -1);
	}
	
	/*
	 * 游戏进行中接口四:游戏内消息通知/功能选项
	 */
	public void ThreeDiggers_NotifyMessage()
	{
		// Sent with YHoneGame_ACT, although Game_NotifyMessage is numbered with the in-game ids
		// that go with PririZo_ACT.
		PostCMD.PostActivityCMD(YHoneGame_ACT, Game_NotifyMessage, -1);
	}
	
	
	
	/*
	 * 游戏进行中接口六:游戏操作:请求发牌:
	 */
	private void ThreeDiggers_RequestScene()
	{
		
	}
	
	/*
	 * 游戏进行中接口七:抢黑1:
	 */
	public void ThreeDiggers_DoCoveriedDig()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_DoCoveriedDig, -1);
	}
	
	/*
	 * 游戏进行中接口八:抢黑2:
	 */
	public void ThreeDiggers_DoNotCoveriedDig()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_DoNotCoveriedDig, -1);
	}
	
	/*
	 * 游戏进行中接口十一:叫一分 
	 */
	public void ThreeDiggers_OnePoint()
	{
		// The three bid methods differ only in the id they send: 108, 109 or 110.
		PostCMD.PostActivityCMD(PririZo_ACT, Game_OnePoint, -1);
	}
	
	/*
	 * 游戏进行中接口十二:叫两分
	 */
	public void ThreeDiggers_TwoPoint()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_TwoPoint, -1);
	}
	
	/*
	 * 游戏进行中接口十三:叫三分
	 */
	public void ThreeDiggers_ThreePoint()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_ThreePoint, -1);	
	}
	
	/*
	 * 游戏进行中接口十四:不掘土玩
	 */
	public void ThreeDiggers_DoNotDig()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_DoNotDig, -1);
	}
	
	/*
	 * 游戏进行中接口十五::OutCard:出牌
	 */
	public void ThreeDiggers_OutCard()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_OutCard, -1);
	}
	
	/*
	 * 游戏进行中接口十五::过牌
	 */
	public void ThreeDiggers_Pass()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_PassCard, -1);
	}
	
	/*
	 * 游戏进行中接口十五::不出牌
	 */
	private void ThreeDiggers_DoNotOut()
	{
		
	}
	
	/*
	 * 游戏进行中接口十五::逃跑
	 */
	public void ThreeDiggers_Leave()
	{
		// Leave and ComeBack send ids 125 and 126 and return nothing, so the caller is not told
		// whether the request was accepted.
		PostCMD.PostActivityCMD(PririZo_ACT, Game_Leave, -1);
	}
	
	/*
	 * 游戏进行中接口十六:回来
	 */
	public void ThreeDiggers_ComeBack()
	{
		PostCMD.PostActivityCMD(PririZo_ACT, Game_ComeBack, -1);
	}
	
	/*
	 * 游戏进行中接口十七:重新排牌
	 */
	private void ThreeDiggers_ReSort()
	{
		
	}
	
	/*
	 * 游戏进行中接口十八:提示
	 */
	public void ThreeDiggers_Prompt()
	{
		// Sends Game_Prompt (124) and does not read the result.
		PostCMD.PostActivityCMD(PririZo_ACT, Game_Prompt, -1);
	}
	
	
	
	public boolean ThreeDiggers_IsCoveriedDigBtnDisable()
	{
		// Each Is*BtnDisable query below has the same shape: it sends its id with -1, then turns 0
		// into false and any other value into true.
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsCoveriedDigBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean ThreeDiggers_IsNotCoveriedDigBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsNotCoveriedDigBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean ThreeDiggers_IsOnePointBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsOnePointBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}

	public boolean ThreeDiggers_IsTwoPointBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsTwoPointBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean ThreeDiggers_IsThreePointBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsThreePointBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean ThreeDiggers_IsNotDigBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsNotDigBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	
	private boolean ThreeDiggers_IsReSortBtnDisable()
	{
		return true;
	}
	
	public boolean ThreeDiggers_IsPromtBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsPromtBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean ThreeDiggers_IsOutCardBtnDisable()
	{
		// The logged value comes from a separate PostActivityCMD call. The query therefore reaches
		// the native side twice, and the value tested below comes from the second call.
		YHLog.i("zhadan", "出牌按钮的状态"+PostCMD.PostActivityCMD(PririZo_ACT, Game_IsOutCardBtnDisable, -1));
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsOutCardBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	} 
	
	public boolean ThreeDiggers_IsPassBtnDisable()
	{
		if(0==PostCMD.PostActivityCMD(PririZo_ACT, Game_IsPassBtnDisable, -1))
		{
			return false;
		}
		
		return true;
	}
	/*
	 * 滑动中玩家选牌需要知道是第几张牌
	 */
	public void ThreeDiggers_LiftUpOneCardByIndex(char index)
	{
		// The char index is cast to int, so index 5 is sent as 5. It is not range-checked here.
		PostCMD.PostActivityCMD(PririZo_ACT,Game_LiftUpOneCardByIndex,(int)index);
	}
	/*
	 * 滑动中玩家取消选牌需要知道最后一个选中的牌的牌值
	 */
	public void ThreeDiggers_GetDownOneCardByIndex(char index)
	{
		// Same pattern as ThreeDiggers_LiftUpOneCardByIndex, but with Game_GetDownOneCardByIndex
		// (123).
		PostCMD.PostActivityCMD(PririZo_ACT,Game_GetDownOneCardByIndex,(int)index);
	}
	
	public void ThreeDiggers_GotoGame_setup(int innerid)
	{
		Log.i("zhadan", "主动点击进入，调用setup方法");
		// Sends the given innerid with setup id 182. The no-argument overload below sends id 181
		// with -1 instead. Both overloads log through android.util.Log, not YHLog.
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP_INNERID, innerid);
	}
	
	/*
	 * 打斗地主程序内部命令
	 */
	public void ThreeDiggers_GotoGame_setup()
	{
		Log.i("zhadan", "收到邀请，调用了setup方法");
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP, -1);
	}
	/*
	 * 打斗地主程序内部命令
	 */
	public void ThreeDiggers_GotoGame_Setupreally()
	{
		Log.i("zhadan", "调用了setupreally方法");
		// Logs the call, then sends id 183 with -1.
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUPREALLY, -1);
	}
	/*
	 *  进入二级大厅，更新游戏信息
	 */
	private void ThreeDiggers_GetPlayerInfo()
	{
		
		Log.i("zhadan", "调用了GetPlayerInfo方法");
		// Logs the call, then sends id 184 under YHoneGame_ACT; the result is not read.
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GET_PLAYERINFO, -1);
	}
	/*
	 * 打斗地主程序内部命令,从二级大厅匹配进入房间
	 */
	private void ThreeDiggers_JoinRoom() {
		Log.i("zhadan", "调用了JoinRoom方法");
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_JOIN_ROOM, -1);
	}
	/*
	 * 打斗地主程序内部命令,从二级大厅进入睡眠界面
	 */
	public void ThreeDiggers_JoinSleep()
	{
		
		// This no-argument overload sends JOIN_SLEEP (191) with -1. The int overload below uses a
		// different id, JOIN_SleepUsePro (192), and carries UsePro as its argument.
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_JOIN_SLEEP, -1);
	}
	/*
	 * 打斗地主程序内部命令,从二级大厅进入睡眠界面，是否是抽水游戏
	 */
	public void ThreeDiggers_JoinSleep(int UsePro)
	{
		
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_JOIN_SleepUsePro, UsePro);
	}
	
	/*
	 * 打斗地主程序内部命令，返回最初的界面
	 */
	public void ThreeDiggers_GobackContinue()
	{
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GOBACK_CONTINUE, -1);
	}
	/*
	 * 打斗地主程序内部命令，领取基金
	 */
	public void ThreeDiggers_GetCoins(int coins)
	{
		// Sends coins in the argument slot. The _Auto variant below differs only in its id, 188
		// instead of 187.
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GETCOINS, coins);
	}
	public void ThreeDiggers_GetCoins_Auto(int coins)
	{
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GETCOINS_Auto, coins);
	}
	/*
	 * 打斗地主程序内部命令，取消领取基金
	 */
	public void ThreeDiggers_CancelGetCoins()
	{
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_CANCEL_GETCOINS, -1);
	}
	/*
	 * 打斗地主程序内部命令，复活
	 */
	public void ThreeDiggers_Relive(int propid, int propcount)
	{
		// Revival needs two values, so it goes through PostCMD.ThreeDiggers_Relive rather than
		// through PostActivityCMD.
		PostCMD.ThreeDiggers_Relive(propid, propcount);
	}
	/*
	 * 打斗地主程序内部命令，是否在领取基金
	 */
	public boolean ThreeDiggers_IsAutoGetCoins()
	{
		// Uses the private IS_GETCOINS id (194); 0 gives false and any other value gives true.
		if(0==PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_IS_GETCOINS, -1))
		{
			return false;
		}
		return true;
	}
	/*
	 * 打斗地主程序内部命令，是否在睡眠中
	 */
	public boolean ThreeDiggers_IsSleep()
	{
		if(0==PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_IS_SLEEP, -1))
		{
			return false;
		}
		return true;
	}
	
	/*
	 * 获取进入睡眠的失败原因
	 */
	public int ThreeDiggers_GetSleepFailCode()
	{
		// Each of the three fail-code getters returns the native int as is, with no mapping here.
		return  PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GET_SLEEP_FAILCODE, -1);
	}
	/*
	 * 获取继续游戏的失败原因
	 */
	public int ThreeDiggers_GetContinueFailCode()
	{
		return  PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GET_CONTINUE_FAILCODE, -1);
	}
	/*
	 * 获取领取基金的失败原因
	 */
	public int ThreeDiggers_GetAutoGetCoinsFailCode()
	{
		return  PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GET_GETCOINS_FAILCODE, -1);
	}
	/*
	 * 获取睡眠时间
	 */
	public int ThreeDiggers_GetSleepSecond()
	{
		// Returns the int from id 198 unchanged; no unit conversion is done here.
		return  PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GETSLEEPSECOND, -1);
	}
	/*
	 * 获取player剩余的盘数
	 */
	public int  ThreeDiggers_GetGameCount()
	{
		return  PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GETGAMECOUNT, -1);
	}

	/*
	 * 打斗地主程序内部命令，退赛
	 */
	public void ThreeDiggers_EnrollOut()
	{
		// Sends EnrollOut (200) with -1. Unlike GameEnroll_EnrollOut, it goes to YHoneGame_ACT and
		// carries no inner id.
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_EnrollOut, -1);
	}
	
	/*
	 * 打斗地主，获取最低游戏分
	 */
	public int ThreeDiggers_getLowGamePoints()
	{
		// Returns the int for id 201 as is. Id 202, read by
		// ThreeDiggers_GetCurrentStepLowestGameOutPoint, is a separate query.
		return  PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GetLowGamePoint, -1);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_Notify_Msg_IND_EX()
	{
		// Each GetStringOf getter passes its selector, from 1 to 10, to
		// PostCMD.ThreeDiggers_GetStringOf_CMD and returns the String that comes back.
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Notify_Msg_IND_EX);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Start_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_STEP_Start_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Stop_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_STEP_Stop_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_Start_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_Start_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_Stop_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_Stop_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_Game_Ranking_Award_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Game_Ranking_Award_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_PlayerOut_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_PlayerOut_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_GAME_End_IND()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_GAME_End_IND);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF()
	{
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Player_Point_Supply_CNF);
	}
	
	/*
	 * 打斗地主网络命令字描述  获取网络收到的命令描述
	 */
	public String ThreeDiggers_GetStringOf_V0201_C_Player_Sleep_CNF()
	{
		// Uses selector 10, the last entry in the selector table.
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Player_Sleep_CNF);
	}
	
	/*
	 * 获取玩家当前游戏房间最低轮出分
	 */
	public int ThreeDiggers_GetCurrentStepLowestGameOutPoint()
	{
		// Sent with YHoneGame_ACT and -1, like the other one-game queries; the value is returned
		// unchanged.
		return PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_GetCurrentStepLowestGameOutPoint, -1);
	}

	/*
	 * 斗地主游戏接口文档，主公状态中(抢地主，不抢地主)
	 */
	private void Landlord_WannaBeLord()
	{
		
	}
	
	private void Landlord_NotWannaBeLord()
	{
		
	}
	
	private void Landlord_TakeTheLord()
	{
		
	}
	
	private void Landlord_NotTakeTheLord()
	{
		
	}
	
	private boolean Landlord_IsWannaBeLordBtnDisable()
	{
		return true;
		
	}

	private boolean Landlord_IsNotWannaBeLordBtnDisable()
	{
		return true;
		
	}
	
	private boolean Landlord_IsTakeTheLordBtnDisable()
	{
		return true;
		
	}
	
	private boolean Landlord_IsNotTakeTheLordDisable()
	{		
		return true;
	}
	
	/*
	 * 斗地主游戏接口文档，看底牌状态：（（看底牌，不看底牌）
	 */
	private void Landlord_ShowCards()
	{
		
	}
	
	private void Landlord_NotShowCards()
	{
		
	}
	
	private boolean Landlord_IsShowCardsBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsNotShowCardsBtnDisable()
	{
		return true;		
	}
	
	/*
	 * 斗地主游戏接口文档，叫分状态：（1分，2分，3分，不倒地）
	 */
	private void Landlord_OnePoint()
	{
		
	}
	
	private void Landlord_TwoPoint()
	{
		
	}
	
	private void Landlord_ThreePoint()
	{
		
	}
	
	private void Landlord_NoPoint()
	{
		
	}
	
	private boolean Landlord_IsOnePointBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsTwoPointBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsThreePointBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsNoPointBtnDisable()
	{
		return true;		
	}
	
	/*
	 * 斗地主游戏接口文档，加倍状态：（加倍，不加倍）
	 */
	private void Landlord_DoubleIt()
	{
		
	}
	
	private void Landlord_NotDoubleIt()
	{
		
	}
	
	private boolean Landlord_IsDoubleItBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsNotDoubleItBtnDisable()
	{
		return true;		
	}
	
	/*
	 * 斗地主游戏接口文档，游戏中（出牌，不出，选牌，提示，聊天，离开，回来,关闭游戏）
	 */
	private void Landlord_OutCard()
	{
		
	}
	
	private void Landlord_Pass()
	{
		
	}
	
	private void Landlord_Prompt()
	{
		
	}
	
	private void Landlord_LiftUpOneCardByIndex(char index)
	{
		
	}
	
	private void Landlord_GetDownOneCardByIndex(char index)
	{
		
	}
	
	private boolean Landlord_IsOutCardBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsPassBtnDisable()
	{
		return true;		
	}
	
	private boolean Landlord_IsPromptBtnDisable()
	{
		return true;		
	}
	
	private void Landlord_CommonUsedWords(char wordsId)
	{
		
	}
	
	private void Landlord_PlayerExpression(char expressionID)
	{
		
	}
	
	private void Landlord_Leave()
	{
		
	}
	
	private void Landlord_ComeBack()
	{
		
	}

	private void Landlord_CloseTheGame()
	{
		
	}


}
