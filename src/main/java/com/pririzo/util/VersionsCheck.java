/*
 * Fetches update details and server addresses as JSON over HTTP, sending the game type, system
 * type, platform and this package's version code as query parameters. getVarCodeInfo and
 * getIpAndPord each call HttpUtils.getContent at most twice. They then turn the response into a
 * VarCodeInfo or a list of YHIpAndPort, returning a default object or an empty list instead of
 * throwing when the request or the parsing fails. The version code and name are read for the
 * package named by the app_package string resource.
 */
package com.pririzo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.configuration.Configuration;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.model.info.YHIpAndPort;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionsCheck {
	private static String TAG = "YHLogVersionsCheck";

	public static VarCodeInfo getVarCodeInfo() {
		VarCodeInfo mVarCodeInfo = new VarCodeInfo();
		// AppInnerVersion is -1 when that package is not found.
		String uri = Configuration.CheckUpdatePath + "?GameType="
				+ Configuration.GameType + "&SystemType="
				+ Configuration.SystemType + "&GamePlatform="
				+ Configuration.GamePlatform + "&AppInnerVersion="
				+ getVerCode(YHGamingInfo.getYHGamingInfo().getApplication());
		String verjson = HttpUtils.getContent(uri);
		// One retry when the first response is null or empty. A second empty string gets past the
		// null check below and ends in a JSONException, which also returns the default object.
		if (null == verjson || verjson.isEmpty()) {
			verjson = HttpUtils.getContent(uri);
		}

		YHLog.e(TAG, "uri = " + uri);
		YHLog.e(TAG, "verjson = " + verjson);
		if (null == verjson) {
			return mVarCodeInfo;
		}
		try {
			JSONObject jsonObj = new JSONObject(verjson);
			if (null != jsonObj) {
				Log.e(TAG, "jsonObj != null");
				try {
					// 获取 appName
					mVarCodeInfo.appName = jsonObj.getString("appName");

					// 获取apkName
					mVarCodeInfo.apkName = jsonObj.getString("apkName");

					// 获取 linkType
					mVarCodeInfo.linkType = Integer.parseInt(jsonObj
							.getString("linkType"));

					// 获取 url
					mVarCodeInfo.url = jsonObj.getString("url");

					// 获取 verName
					mVarCodeInfo.verName = jsonObj.getString("verName");

					// 获取 lowestVerCode
					mVarCodeInfo.lowestVerCode = Integer.parseInt(jsonObj
							.getString("lowestVerCode"));

					// 获取 newestVerCode
					mVarCodeInfo.newestVerCode = Integer.parseInt(jsonObj
							.getString("newestVerCode"));

					// 获取 updateDes
					mVarCodeInfo.updateDes = jsonObj.getString("updateDes");

					// 获取该包version
					mVarCodeInfo.curVerCode = getVerCode(YHGamingInfo
							.getYHGamingInfo().getApplication());
					// Set only after every field has been read. A missing key, or a linkType or
					// version code that is not numeric, throws before this line, which keeps the
					// fields read so far and leaves isUpdateDone unset here.
					mVarCodeInfo.isUpdateDone = true;

					mVarCodeInfo.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mVarCodeInfo;
	}

	/**
	 * 获取远程的IP和端口号
	 */
	public static ArrayList<YHIpAndPort> getIpAndPord() {
		ArrayList<YHIpAndPort> IPaddress = new ArrayList<YHIpAndPort>();

		String uri = Configuration.ipAddress
				+ "?GameType="
				+ Configuration.GameType
				+ "&SystemType="
				+ Configuration.SystemType
				+ "&GamePlatform="
				+ Configuration.GamePlatform
				+ "&AppInnerVersion="
				+ getVerCode(YHGamingInfo.getYHGamingInfo().getApplication());
		String ipJson = HttpUtils.getContent(uri);
		YHLog.e(TAG, "uri = " + uri);
		if (null == ipJson || ipJson.isEmpty()) {
			ipJson = HttpUtils.getContent(uri);
		}
		YHLog.e(TAG, "ipJson = " + ipJson);
		if (null == ipJson || ipJson.isEmpty()) {
			// An empty list means neither try returned any content.
			return IPaddress;
		}

		try {
			JSONObject obj = new JSONObject(ipJson);
			Log.e("YHLogJava", "obj = " + obj.toString());
			// version and appName must be present even though they are only logged. If either is
			// missing, the JSONException skips the address list and an empty list is returned.
			Log.e("YHLogJava", "obj version = " + obj.getString("version"));
			Log.e("YHLogJava", "obj appName = " + obj.getString("appName"));
			JSONArray addsArry = obj.getJSONArray("address");
			int len = addsArry.length();
			// Each entry needs both ip and port. A bad entry stops the loop, but the entries added
			// before it are kept and returned.
			for (int k = 0; k < len; k++) {
				Log.e("YHLogJava", "11 ip = "
						+ addsArry.getJSONObject(k).getString("ip"));
				Log.e("YHLogJava", "22 port = "
						+ addsArry.getJSONObject(k).getString("port"));
				YHIpAndPort address = new YHIpAndPort();
				address.str_ip = addsArry.getJSONObject(k).getString("ip");
				address.str_port = addsArry.getJSONObject(k).getString("port");
				IPaddress.add(address);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return IPaddress;
	}

	/**
	 * 获取程序版本号
	 */
	private static int getVerCode(Context context) {
		// Stays -1 when the package named by the app_package resource is not installed.
		int verCode = -1;
		try {
			String packn = context.getResources().getString(
					MResource.getIdByName("string", "app_package"));
			verCode = context.getPackageManager().getPackageInfo(packn, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return verCode;
	}

	/**
	 * 获取程序版本名
	 */
	public static String getVerName(Context context) {
		// Stays an empty string when that package is not found.
		String verName = "";
		try {
			String packn = context.getResources().getString(
					MResource.getIdByName("string", "app_package"));
			verName = context.getPackageManager().getPackageInfo(packn, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return verName;
	}
}
