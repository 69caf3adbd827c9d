/*
 * Receives mail notifications from native code and fans them out on the Java side. Native code
 * calls JNI_PostMail with an address and an id. The singleton's PostMail then updates model
 * singletons chosen by address or id, and passes the id to the layout manager, the UI manager and
 * the one registered receiver, in that order. JNI_PostObject delivers objects by numeric id, and
 * JNI_IsNetConnect reports connectivity.
 */
package com.pririzo.postoffice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHLayoutManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.GameHallModel;
import com.pririzo.model.LandlordModel;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.info.SimpleMessage;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;

/**
 * 保存游戏中的数据模型，提供更新数据模型与通知的用的接口
 */
public class PostOffice {
	/**
	 * Created on the first getInstance call; the private constructor keeps it the only instance.
	 */
	private static PostOffice mPostoffice;
	private static final int MODE_ATTACH = 1;
	private static final int MODE_DETACH = 2;

	private PostOffice() {}

	// /获得唯一实例对象
	public static PostOffice getInstance() {
		if (mPostoffice == null) {
			mPostoffice = new PostOffice();
		}
		return mPostoffice;
	}

	// 当C++中抛出邮件时的处理函数
	private void PostMail(String mailAddress, int nMailID) {

		// The address and id checks below are separate ifs rather than else-if, so one mail can
		// update more than one model before the managers are told.
		YHLog.I("All EmailInfo:: PostOffice mailAddress = "+mailAddress+"  nMailId = "+nMailID);
		// Calling equals on the constant means a null mailAddress gives false rather than throwing.
		if(PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ADDRESS.equals(mailAddress))
		{
			// Only these two ids update a model for the matches address; other ids still reach the
			// managers below.
			switch(nMailID)
			{
			case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO:
				MatchsModel.getInstance().update();
				break;
			case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_MODIFY_NEW_MATCH_INFO://供比赛等待页面使用
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			}
		}
		
		// 个人信息相关的消息
		if(PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_GET_MSG_SERVER_ADDRESS == nMailID
				|| PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED == nMailID
				|| PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_GROWTH_POINT_IS_DONE == nMailID
				|| PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED == nMailID
				|| PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_GET_AWARD_SUCCESS == nMailID)
		{
			PersonalModel.getInstance().update();
		}
		
		if(PostOfficeProtocl.YH_GAME_THREE_DIGGERS_ADDRESS.equals(mailAddress))
		{
			ThreeDiggerModel.getInstance().update(nMailID);
		}
		
		if(PostOfficeProtocl.YH_GAME_ONE_GAME_MAIL_ADDRESS.equals(mailAddress))
		{
			// Every case, default included, calls update with the same id, so each id under this
			// address reaches ThreeDiggerModel.
			switch (nMailID)
			{
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_SUCCEED:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_FAILED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_FAILED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_ONE_PAYER_SIT_DOWN:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_PLAYER_INFO_UPDATE:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GAME_BEGIN:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GAME_END:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_ARRIVED:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_YOU_ARE_OUT:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			default :
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			} 
			
		}
		
		// These last steps run for every mail, whatever its address or id.
		YHLayoutManager.getLayoutManager().toggleState(nMailID);
		
		//将消息抛给UI管理器
		YHUiManager.getInstance().ReceiveMaill( nMailID);
		
		//将消息抛给接收者
		if(mReceiver!=null){
			mReceiver.ReceiveMaill(nMailID);
		}
	}

	/**
	 * Holds at most one receiver; it is null until SetReceiver is called, and SetReceiver replaces
	 * any earlier receiver.
	 */
	YHMailReceiver mReceiver;//消息接收者

	public void SetReceiver(YHMailReceiver receiver) {
		// A null receiver is logged and ignored, so the current receiver stays registered.
		if(receiver == null){
			YHLog.E("receiver == null");
		}else{
			mReceiver = receiver;
		}
	}
	public void RemoveReceiver(YHMailReceiver receiver){
		// Compares by reference, so removing a receiver that was already replaced leaves the newer
		// one in place.
		if( mReceiver == receiver ){
			mReceiver = null;
		}
	}
	
	// ========JNI函数=======//
	public static void JNI_PostMail(String mailAddress, int nMailID) {
		YHLog.i("JNILog", "call from jni " + mailAddress +"id = "+nMailID);
		// Creates the singleton on the first mail if getInstance has not yet been called.
		PostOffice.getInstance().PostMail(mailAddress, nMailID);
	}

	// 发送 JNI 调试log
	public static void JNI_Log(String log) {
		YHLog.i("YHLogC", "Log from jni :: " + log);
	}
	
	//查看网络连接状态
	public static boolean JNI_IsNetConnect() {
		//获得ConnectivityManager对象
		Context mContext = YHGamingInfo.getYHGamingInfo().getActivity();
		// Returns false when no activity is available yet, or when there is no active network and
		// getActiveNetworkInfo returns null.
		if(mContext != null)
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			//获取ConnectivityManager对象对应的NetworkInfo对象
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if(mNetworkInfo != null){
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	//发送一些对象信息
	public static void JNI_PostObject( int nID, Object obj)
	{
		// Id 1 logs a SimpleMessage's fields and adds it to GameHallModel. Id 2 reads
		// lastStartMatch from a SimpleMessage and adds it to LandlordModel. Other ids are ignored.
		// For either id, an obj that is not a SimpleMessage makes the cast throw
		// ClassCastException.
		switch(nID)
		{
			case 1:// 简单消息
			{
				SimpleMessage mSimpleMsg = (SimpleMessage)obj;
				YHLog.i("YHMsgTest", "" + mSimpleMsg.m_bShowType);
				// A decoding failure only prints the stack trace; the message is still added
				// below, after the catch.
				try {
					YHLog.i("YHMsgTest", "m_szMsgSubject = " + new String(mSimpleMsg.m_szMsgSubject, "GBK"));
					YHLog.i("YHMsgTest", "m_szMsgContent = " + new String(mSimpleMsg.m_szMsgContent, "GBK"));
					YHLog.i("YHMsgTest", "m_szUrl = " + new String(mSimpleMsg.m_szUrl, "GBK"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				YHLog.i("YHMsgTest", "m_nUserId = " + mSimpleMsg.m_nUserId);
				GameHallModel.getInstance().addSimpleMsg(mSimpleMsg);
				break;
			}
			
			case 2:// 最近开始的比赛信息
			{
				
				SimpleMessage Msg = (SimpleMessage)obj;
				YHLog.e("YHMsgTest", "Msg.lastStartMatch " + Msg.lastStartMatch);
				LandlordModel.getInstance().addLastStartMatch(Msg.lastStartMatch);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Implemented in native code; the library holding them must be loaded before the first call,
	 * or Java throws UnsatisfiedLinkError.
	 */
	public static native void JNI_INIT_GAME(boolean isTest, boolean isLog, int softid, int ver, int verpatch);
	public static native void JNI_SET_IP_PORT(String ip,int port);
	public static native void JNI_GOTO(int viewID );
	public static native void JNI_OnPause();
	public static native void JNI_OnResume();
}
