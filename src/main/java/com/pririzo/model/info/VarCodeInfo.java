/*
 * Version-check data: app and package names, download mode, URL, version codes and update text;
 * show() logs them on one line but leaves out updateDes and isUpdateDone.
 */
package com.pririzo.model.info;

import com.pririzo.util.YHLog;

//版本信息
public class VarCodeInfo {
	public String appName;
	public String apkName;
	public int linkType;		// 0:应用内下载 1:浏览器打开
	public String url;
	public String verName;
	public int lowestVerCode;
	public int newestVerCode;
	public String updateDes;
	public int curVerCode;
	public boolean isUpdateDone;	// 所有字段读取成功

	public void show() {
		YHLog.i("VarCodeInfo", appName + " " + apkName + " linkType=" + linkType + " url=" + url + " verName=" + verName
				+ " lowest=" + lowestVerCode + " newest=" + newestVerCode + " cur=" + curVerCode);
	}
}
