package com.pririzo.postoffice;

/**
 *@className PostOfficeProtocl.java
 */
public class PostOfficeProtocl {
    /**
     * 大厅平台的邮箱地址
     */
    public static final String YH_GAME_HALL_MAIL_ADDRESS = "YH_GAME_HALL_MAIL_ADDRESS_aaaa";

    /**
     * 登录平台的邮箱地址
     */
    public static final String YH_GAME_LOGIN_MAIL_ADDRESS = "YH_GAME_LOGIN_MAIL_ADDRESS_haha";
    
    /**
     * 个人信息发生变化的信息
     */
    public static final String YH_GAME_MODIFY_MAIL_ADDRESS = "YH_GAME_PERSONA_MAIL_ADDRESS_haha";
    
    /**
     * 等待赛事发生变化的信息
     */
    public static String YH_GAME_WAITING_MAIL_ADDRESS = "YH_GAME_WAITING_MAIL_ADDRESS_haha";
    
    /**
     * 比赛数据的信息
     */
    public static String YH_GAME_ONE_GAME_MAIL_ADDRESS = "YH_GAME_ONEGAME_MAIL_ADDRESS_haha";
    
    /**
     * 赛事信息的邮箱地址
     */
    public static final String YH_GAME_MATCHES_MAIL_ADDRESS = "YH_GAME_MATCHES_MAIL_ADDRESS_aaaa";
    
    /**
     * 个人属性信息发生变化的信息
     */
    public static final String YH_GAME_PERSONAL_MAIL_ADDRESS = "YH_GAME_PERSONA_MAIL_ADDRESS_haha";

    /**
     * 三个钻地鼠的邮箱地址
     */
    public static String YH_GAME_THREE_DIGGERS_ADDRESS = "YH_GAME_THREE_DIGGERS_ADDRESS_bbbbbb";

    /**
     * 任务邮箱消息类型
     * 登录任务是否完成
     */
    public static final int YH_GAME_TASK_MAIL_ID_LOGIN_TASK                        = 12200;
    /**
     * 任务邮箱消息类型
     * 定时任务是否完成
     */
    public static final int YH_GAME_TASK_MAIL_ID_FIXID_TIME_TASK                  = 12201;
    /**
     * 任务邮箱消息类型
     * 领取奖励成功
     */
    public static final int YH_GAME_TASK_MAIL_ID_GET_AWARD_SUCCESS                = 12202;
    /**
     * 任务邮箱消息类型
     * 领取奖励失败
     */
    public static final int YH_GAME_TASK_MAIL_ID_GET_AWRAD_FAILED                 = 12203;
    
    
    
    /**
     * 成长任务邮箱消息类型
     * 个人信息是否更新
     */
    public static final int YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED    = 11600;
    /**
     * 成长任务邮箱消息类型
     * 成长值是否更新
     */
    public static final int YH_GAME_PERSONAL_MAIL_ID_GROWTH_POINT_IS_DONE         = 11601;
    
    
    
    /**
     * 比赛邮箱消息类型
     * 发送包含所有场次信息游戏区的信息
     */
    public static final int YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO              = 10601;
    /**
     * 比赛邮箱消息类型
     * 收到新的赛事的Base消息
     */
    public static final int YH_GAME_MATCHES_MAIL_ID_REV_NEW_MATCH_INFO            = 10602;
    /**
     * 比赛邮箱消息类型
     * 收到赛事基本信息的添加或修改
     */
    public static final int YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHBASEINFO      = 10603;
    /**
     * 比赛邮箱类型
     * 收到赛事详细状态改写信息
     */
    public static final int YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHSTEPINFO      = 10604;
    /**
     * 比赛邮箱消息类型
     * 添加新赛事
     */
    public static final int YH_GAME_MATCHES_MAIL_ID_ADD_NEW_MATCH_INFO            = 10605;
    /**
     * 信息变换处理的类型
     */
    public static final int YH_GAME_MATCHES_MAIL_ID_MODIFY_NEW_MATCH_INFO         = 10606;
    
    /**
     * 个人信息邮箱消息类型
     */
    public static final int YH_GAME_MODIFY_MAIL_ID_MODIFY_USER_INFO_SUCCEED       = 11000;
    /**
     * 个人信息邮箱消息类型
     */
    public static final int YH_GAME_MODIFY_MAIL_ID_MODIFY_USER_INFO_FAILED        = 11001;
    /**
     * 个人信息邮箱消息类型
     */
    public static final int YH_GAME_MODIFY_MAIL_ID_USER_NAME_HAS_EXISTED          = 11002;

    /**
     * 登录到报名服务成功
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_LOGIN_SUCCEED                  = 11200;
    /**
     * 登录到报名服务失败
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_LOGIN_FAILED                   = 11201;
    /**
     * 报名成功
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_SUCCEED                 = 11202;
    /**
     * 报名失败
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_FAILED                  = 11203;
    /**
     * 退出报名成功
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED             = 11204;
    /**
     * 退出报名失败
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED              = 11205;
    /**
     * 报名时找不到对应的游戏
     */
    public static final int YH_GAME_ENROLL_MAIL_ID_CANNOT_FIND_THE_GAME           = 11206;

    /**
     * 有玩家坐下的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_ONE_PAYER_SIT_DOWN            = 11406;
    
    /**
     * 玩家信息更新的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_PLAYER_INFO_UPDATE            = 11407;
    
    /**
     * 子游戏通知大厅开始
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GAME_BEGIN                    = 11408;
    
    /**
     * 子游戏通知大厅结束
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GAME_END                      = 11409;
    
    /**
     * 通知消息到达的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_ARRIVED         = 11410;
    
    /**
     * 排名奖励已经处理完了
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE        = 11411;
    
    /**
     * 你被刷掉了的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_YOU_ARE_OUT                   = 11412;
    
    /**
     * 找不到对应的游戏
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_CANNOT_FIND_THE_GAME          = 11413;
    
    /**
     * 当前场次已经被取消
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_CURRENT_GAME_IS_CANCEL        = 11414;
    
    /**
     * 休息开始
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_START              = 11415;
    
    /**
     * 休息结束
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_END                = 11416;
    
    /**
     * 休息成功
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_SLEEP_SUCCESS                 = 11417;
    
    /**
     * 休息失败
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_SLEEP_FAIL                    = 11418;
    
    /**
     * 继续游戏成功
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_SUCCESS          = 11419;
    
    /**
     * 继续游戏失败
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_FAIL             = 11420;
    
    /**
     * 领取筹码成功
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SUCCESS              = 11421;
    
    /**
     * 领取筹码失败
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_FAIL                 = 11422;
    
    /**
     * 赛事阶段开始的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTART       = 11423;
    
    /**
     * 赛事阶段停止的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTOP        = 11424;
    
    /**
     * 比赛开始消息
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTART      = 11425;
    
    /**
     * 比赛停止消息
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTOP       = 11426;
    
    /**
     * 排名奖励消息
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_RANKANDREWARD   = 11427;
    
    /**
     * EnrollOut消息
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_SUCCESS      = 11428;
    
    /**
     * EnrollOut消息,还没有报名
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_NO_ENROLL= 11429;
    
    /**
     * EnrollOut消息,已经淘汰
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_OUT  = 11430;
    
    /**
     * EnrollOut消息,出现未知错误
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_ANYTHING = 11431;
    
    /**
     * Getconins消息,成功
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SETUP_SUCCESS= 11432;
    
    /**
     * Relive消息,成功
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_SUCCESS = 11433;
    
    /**
     * Relive消息,失败
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_FAIL    = 11434;
    
    /**
     * 继续休息 成功的消息
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_SUCCESS = 11435;
    
    /**
     * 继续休息 失败的消息
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_FAIL = 11436;
    
    /**
     * 当前等待混战赛的状态信息发生变化了
     */
    public static final int YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE       = 12000;
    /**
     * 你取消了混战赛的消息类型  
     */
    public static final int YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE_IS_CANCEL = 12001;
    
    


    /**
     * 登录到大厅成功。
     */
    public static final int YH_GAME_HALL_MAIL_ID_LOGIN_SUCCEED                    = 10400;
    /**
     * 登录到大厅失败。
     */
    public static final int YH_GAME_HALL_MAIL_ID_LOGIN_FAILED                     = 10401;
    /**
     * 你在别的地方登录了大厅。
     */
    public static final int YH_GAME_HALL_MAIL_ID_YOU_LOGIN_OTHER_PLACE            = 10402;
    /**
     * 没有对应的玩家。需要重新手机认证登录
     */
    public static final int YH_GAME_HALL_MAIL_ID_NO_SUCH_LAYER                    = 10403;
    /**
     * 服务器忙
     */
    public static final int YH_GAME_HALL_MAIL_ID_SERVER_IS_BUSY                   = 10404;
    /**
     * 被邀请进房间游戏的消息类型
     */
    public static final int YH_GAME_HALL_MAIL_ID_BE_INVITED_MSG                   = 10405;

    /**
     * 登录到子游戏成功
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_LOGIN_SUCCEED                 = 11400;
    /**
     * 登录到子游戏失败。
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED                  = 11401;
    /**
     * 拿到子游戏用户信息成功。
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED      = 11402;
    /**
     * 拿到子游戏用户信息失败。
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_FAILED       = 11403;
    /**
     * 进入子游戏房间成功。
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED              = 11404;
    /**
     * 进入子游戏房间失败。
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_JOINROOM_FAILED               = 11405;

    /**
     * 无效的消息类型
     */
    public static final int YH_GAME_ONEGAME_MAIL_ID_INVALID                                         = 660;

    
    
    /**
     * 实名认证登录没用注册的时候需要卡号才可以
     */
    public static final int YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_CARD                 = 10002;
    /**
     * 登录需要手机认证
     */
    public static final int YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_PHONE                = 10001;
    /**
     * 服务器忙
     */
    public static final int YH_GAME_LOGIN_MAIL_ID_SERVER_IS_BUSY                  = 10005;
    /**
     * 登录失败的信息，在SDK中发出
     */
    public static final int YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED                    = 10004;
    /**
     * 登录成功的信息，在SDK中发出
     */
    public static final int YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED                   = 10003;
    /**
     * 获取消息服务器地址
     */
    public static final int YH_GAME_LOGIN_MAIL_ID_GET_MSG_SERVER_ADDRESS          = 10006;

    /**
     * 三个钻洞登录游戏失败，超时，被挤下来。
     */
    private static final int YH_GAME_THREE_DIGGERS_MAIL_ID_YOU_HAVE_LOGINED_AT_OTHER_PLACE    = 9000;
    /**
     * 三个钻洞消息类型。
     * 局开始
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_Game_Begin                    = 8000;
    /**
     * 三个钻洞游戏的玩家踢出或者加入ROBOT玩家
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_PlayerBecomeRobotOrNot_IS_DONE= 8002;
    /**
     * 三个钻洞游戏的玩家表情
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerExpression_IS_DONE=8003;
        
    /**
     * 三个钻洞游戏的玩家常用语
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerCommonUsedWords_IS_DONE=8004;
    /**
     * 三个钻洞游戏的玩家托管
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerRecome_IS_DONE=8005;
    
    /**
     * 三个钻洞
     * 游戏公共数据
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_GamePublicDataPack_IS_DONE                   = 8001;
    /**
     * 覆盖钻石币
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Enter        = 8006;
    /**
     * 覆盖钻石币执行的消息
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE  = 8007;
    /**
     * 覆盖钻石币结束的消息
     */
     public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Exit         = 8008;
     /**
      * 发牌开始
      */
     public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Enter                   = 8009;
     /**
      * 发牌消息
      */
     public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Deal_IS_DONE= 8010;
     /**
      * 发牌结束
      */
     public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Exit = 8011;
     /**
      * 分数
      */
     public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Enter = 8012;
     /**
      * 分数的确定
      */
     public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE= 8013;
    /**
     * 分数确定结束
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Exit = 8014;
    /**
     * 打牌
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Enter = 8015;
    /**
     * 打牌开始
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Start_IS_DONE = 8016;
    /**
     * 出牌消息
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE = 8017;
    /**
     * 过牌消息
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE = 8018;
    /**
     * 打牌结束
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Exit = 8019;
    /**
     * 游戏提示
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Prompt_IS_DONE = 8020;
    /**
     * 游戏结束
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Enter = 8021;
    /**
     * 游戏结束消息
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE = 8022;
    /**
     * 游戏结束退出
     */
    public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Exit = 8023;
    
    
    /**
     * 大厅正在连接。
     */
    public static final int YH_GAME_NET_HALL_CONNECTING                                    = 2000;
    /**
     * 大厅连接成功。
     */
    public static final int YH_GAME_NET_HALL_CONNECTED                                      = 2001;
    /**
     * 大厅与服务器之间的链接被关闭。
     */
    public static final int YH_GAME_NET_HALL_CLOSED                                         = 2002;

    /**
     * 登录正在连接。
     */
    public static final int YH_GAME_NET_LOGIN_CONNECTING                                   = 1000;
    /**
     * 登录链接成功。
     */
    public static final int YH_GAME_NET_LOGIN_CONNECTED                                     = 1001;
    /**
     * 登录服务器与之间的链接被关闭。
     */
    public static final int YH_GAME_NET_LOGIN_CLOSED                                        = 1002;

    /**
     * 游戏正在链接。
     */
    public static final int YH_GAME_NET_GAME_CONNECTING                                    = 4000;
    /**
     * 游戏服务链接成功。
     */
    public static final int YH_GAME_NET_GAME_CONNECTED                                      = 4001;
    /**
     * 游戏服务器与之间的链接被关闭。
     */
    public static final int YH_GAME_NET_GAME_CLOSED                                         = 4002;

    /**
     * 报名服务正在连接。
     */
    public static final int YH_GAME_NET_ENROLL_CONNECTING                                  = 3000;
    /**
     * 报名链接成功。
     */
    public static final int YH_GAME_NET_ENROLL_CONNECTED                                   = 3001;
    /**
     * 报名服务器与之间的链接被关闭。
     */
    public static final int YH_GAME_NET_ENROLL_CLOSED                                      = 3002;
    
}
