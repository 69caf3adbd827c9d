/*
 * Holds process-wide session state in one shared instance: the server address list, the
 * version-check result, the match id, the application and current activity context, and several UI
 * flags. Apart from the instance lookup and the screen-size getters, the members are plain getters
 * and setters. YHActivity writes the context and installed version here during onCreate. It reads
 * the address list and the check result when deciding whether to show an update dialog.
 */
package com.pririzo;

import android.app.Application;
import android.content.Context;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

public class YHGamingInfo {
	/**
	 * The shared instance. It is built on the first getYHGamingInfo call, or replaced through
	 * setGamingInfo.
	 */
	private static YHGamingInfo yHGamingInfo;
	private VarCodeInfo varCodeInfo;
	/**
	 * Stays null until setIpAddress runs. ShowUpdateDialog in YHActivity treats any count other
	 * than six as a failed network check.
	 */
	private ArrayList<YHIpAndPort> IpAddress;
	private int mMatch_ID;
	private Application application;
	/**
	 * isShowReloadingDialog starts true, and the other two flags start false.
	 */
	private boolean isRegister, IsShowUpdated,  isShowReloadingDialog=true;
	private boolean isGaming;
	private boolean is_Hall_Back;// 是否有游戏回到大厅控制游戏按钮点击
	private boolean is_Hall_Return;// 是否有返回大厅播放动画
	private int currVersion;
	private int curruct;

	private Context context;
	private int screenWidth, screenHight;


	private YHGamingInfo() {

		YHLog.i("yinjunlaile", "private YHGamingInfo()");

	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards, until
	 * setGamingInfo swaps it.
	 */
	public static YHGamingInfo getYHGamingInfo() {
		if (yHGamingInfo == null)
			yHGamingInfo = new YHGamingInfo();
		return yHGamingInfo;
	}

	public ArrayList<YHIpAndPort> getIpAddress() {
		return this.IpAddress;
	}

	public boolean isShowReloadingDialog(){
		return isShowReloadingDialog;
	}

	public void setCurrVersion(int cVersion) {
		this.currVersion = cVersion;
	}
	
	public int getCurrVersion() {
		return this.currVersion;
	}

	public void setShowReloadingDialog(boolean isShowReloadingDialog){
		this.isShowReloadingDialog = isShowReloadingDialog;
	}

	public void setIpAddress(ArrayList<YHIpAndPort> ipAddress) {
		this.IpAddress = ipAddress;
	}

	public boolean isIsShowUpdated() {
		return IsShowUpdated;
	}

	public void setIsShowUpdated(boolean isShowUpdated) {
		IsShowUpdated = isShowUpdated;
	}

	public boolean isIs_Hall_Back() {
		return is_Hall_Back;
	}

	public void setIs_Hall_Back(boolean is_Hall_Back) {
		this.is_Hall_Back = is_Hall_Back;
	}

	public int getCurruct() {
		return curruct;
	}

	public void setCurruct(int curruct) {
		this.curruct = curruct;
	}

	public boolean isRegister() {
		return isRegister;
	}

	public void setRegister(boolean isRegister) {
		this.isRegister = isRegister;
	}

	public VarCodeInfo getVarCodeInfo() {
		return varCodeInfo;
	}

	public void setVarCodeInfo(VarCodeInfo varCodeInfo) {
		this.varCodeInfo = varCodeInfo;
	}

	public int getmMatch_ID() {
		return mMatch_ID;
	}

	public void setmMatch_ID(int mMatch_ID) {
		this.mMatch_ID = mMatch_ID;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application app) {
		application = app;
	}

	public boolean isIs_Hall_Return() {
		return is_Hall_Return;
	}

	public void setIs_Hall_Return(boolean is_Hall_Return) {
		this.is_Hall_Return = is_Hall_Return;
	}

	/**
	 * Returns whatever Context setActivity last stored. YHActivity.onCreate stores itself here, so
	 * this is the most recently created YHActivity.
	 */
	public Context getActivity() {
		return context;
	}

	public void setActivity(Context context) {
		this.context = context;
	}

	/**
	 * Reads the value from YHDeviceManager on every call, so nothing is cached here.
	 */
	public int getScreenWidth() {
		return YHDeviceManager.getInstance().getScreenWidth();
	}

	public int getScreenHight() {
		return YHDeviceManager.getInstance().getScreenHeight();
	}

	/**
	 * Also accepts null. After that, the next getYHGamingInfo call builds a fresh instance with
	 * every field back at its default.
	 */
	public static void setGamingInfo(YHGamingInfo yHGamingInfo) {
		YHGamingInfo.yHGamingInfo = yHGamingInfo;
	}

	public boolean isGaming() {
		return isGaming;
	}

	public void setGaming(boolean isGaming) {
		this.isGaming = isGaming;
	}

}
