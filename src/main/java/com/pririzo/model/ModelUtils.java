/*
 * Declares static native methods, implemented in a native library outside Java, that each take one
 * model object and pass it across JNI; the match list, landlord and three-digger calls also take
 * an int position or id. The class keeps no state of its own. A model's update method is where
 * these calls start, as TaskModel.update shows for the task data.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;

/**
 * 处理一些与服务器共享的数据
 * */
public class ModelUtils {
	/**
	 * The wait-model pair takes the Model interface rather than a concrete class, so any Model
	 * implementation can be passed in.
	 */
	public static native void JNI_SaveWaitModel(Model wm);
	public static native void JNI_UpdateWaitModel(Model wm);//更新等待页面同步数据
	public static native void JNI_UpdateTaskModel(TaskModel tm);//更新任务同步数据
	public static native void JNI_UpdateLoginModel(LoginModel lm);//更新登录同步数据
	public static native void JNI_UpdateMatchList(MatchsModel mm,int position);//更新游戏大厅比赛更新
	
	public static native void JNI_SaveLoginModel(LoginModel lm);//保存登录同步数据
	
	public static native void JNI_UpdateLandlordModel(LandlordModel lad,int position);//更新游戏界面同步数据
	
	public static native void JNI_UpdateGameHallModel(GameHallModel ghm);//更新游戏界面同步数据
	
	public static native void JNI_SaveMatchModel(MatchsModel mm);//保存比赛同步数据
	public static native void JNI_UpdateMatchModel(MatchsModel mm);//更新比赛同步数据
	public static native void JNI_SavePersonalModel(PersonalModel pm);//保存个人中心同步数据
	public static native void JNI_UpdaPersonalModel(PersonalModel pm);//更新个人中心同步数据
	
	public static native void JNI_SaveGameHallModel(GameHallModel ghm);//保存游戏大厅同步数据
	
	public static native void JNI_UpdateSettingModel(SettingModel sm);//更新设置界面同步数据
	public static native void JNI_SaveSettingModel(SettingModel sm);//保存设置同步数据
	
	public static native void JNI_SaveThreeDiggerModel(ThreeDiggerModel tdm);//保存十分挖坟同步数据
	public static native void JNI_UpdateThreeDiggerModel(ThreeDiggerModel tdm,int postId);//更新十分挖坟同步数据
	
	public static native void JNI_UpdateGameModel(GameModel gm);//更新游戏模型
	public static native void JNI_SaveGameModel(GameModel gm);//保存游戏模型

	public static native void JNI_SaveCommercialModel(CommercialModel cm);//保存商城模型
	public static native void JNI_UpdateCommercialModel(CommercialModel cm);//更新商城模型
}
