package com.pririzo.postoffice;

import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.YHTimeDate;

/**
 * Static native calls into the game core. The JNI binding depends on the method name, class,
 * package and exact parameter and return types, so changing any of them causes
 * UnsatisfiedLinkError on the first call.
 */
public class PostCMD {
	public static native int PostActivityCMD( int CMD,int nID,int nlevel);
    /**
     * 得到此比赛的所有信息
     * @param nID
     * @return
     */
    public static native MatchInfo GetMatchInfo(int nID);
    
    /**
     * 处理网络层
     * @param sock
     * @param CMD
     */
    public static native void PostNetHandleCMD(int sock,int CMD);
    
    /**
     * 本地时间
     * @return
     */
    public static native YHTimeDate GetSystemTime();
    
    /**
     * 挖坟人物数据请求
     * @param nBankId
     * @param nStepId
     */
    public static native void TaskLogicController_GetTaskInfo(int nBankId,int nStepId);
    
    /**
     * 任务进度
     * @return
     */
    public static native String GetCurStepTaskStr();
    
    /**
     * 任务时间
     * @return
     */
    public static native int GetTaskTime();
    
    /**
     * 玩家使用物品
     * @param nDeskId
     * @param nDeskStation
     * @param nProsID
     * @param nID
     */
    public static native void GamePersonalCenter_UseSomething(int nDeskId,int nDeskStation,int nProsID,int nID);
    
    /**
     * 玩家废弃物品
     * @param nDeskId
     * @param nDeskStation
     * @param nProsID
     * @param nID
     */
    public static native void GamePersonalCenter_DiscardSomething(int nDeskId,int nDeskStation,int nProsID,int nID);
    
    /**
     * 修改用户头像或密码
     * @param pic
     * @param HeadSet
     */
    public static native void ModifyPersonInfo(byte[]pic,String HeadSet);
    
    /**
     * 用银行金币复活
     * @param nPropId
     * @param nPropCount
     */
    public static native void ThreeDiggers_Relive(int nPropId,int nPropCount);
    
    /**
     * 获取挖坟请求字符串
     * @param nCmd
     */
    public static native String ThreeDiggers_GetStringOf_CMD(int nCmd);
}
