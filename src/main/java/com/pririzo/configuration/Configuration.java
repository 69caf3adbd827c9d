/*
 * Holds fixed build flags and mutable server settings, and chooses the game server address. The
 * static block picks the test or production addresses when the class loads. Init passes the flags
 * and versions to YHControlManager. SetIpPort then sets the address from the list held by
 * YHGamingInfo, falling back to ip1.
 */
package com.pririzo.configuration;

import android.os.Build;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.util.YHLog;

public class Configuration {
	public static final boolean IsLog = true;						//如果为false,log不会输出
	public static final int GamePlatform = 1;						//游戏平台
	public static final int SystemType = 1;						//系统类型
	public static final int GameType = 10;							//游戏类型
	public static final int YH_GAME_ONGOING_GAME_ID = 2;			//游戏ID
	public static String ip1 = "203.0.113.1";
	public static String ip2 = "203.0.113.1";
	public static int nPort = 10003;
	public static int systemVersion = Build.VERSION.SDK_INT;
	/**
	 * Read when the class loads, so YHGamingInfo must already be set up before Configuration is
	 * first used.
	 */
	public static int currentapiVersion = YHGamingInfo.getYHGamingInfo().getCurrVersion();
	public static boolean IsTest = false;          //true为测试服务器
	public static String CheckUpdatePath = "http://www.vendor.example/Download/Version/APKversion.asp";
	public static String ipAddress = "http://www.vendor.example/Download/Version/APKaddress.asp";
	
	// 正式服务器时随机选择一个IP
	static {
    	if(IsTest)
    	{
    		ip1 = "203.0.113.1";
    		ip2 = "203.0.113.1";
    		nPort = 10003;
    		CheckUpdatePath = "http://203.0.113.2:81/APKversion.asp";
    	}
    	else
    	{
    		String ipStrings[] = {
    				"203.0.113.3",
    				"203.0.113.4",
    				"203.0.113.5",
    				"203.0.113.6",
    				"203.0.113.7",
    		};
    		// Math.random() * 10 gives 0–9, and % 5 gives 0–4, so each address is chosen by two of
    		// the ten values; for example, 7 selects index 2.
    		ip1 = ipStrings[((int)(Math.random() * 10)) % (ipStrings.length)];
    		nPort = 3038;
    		CheckUpdatePath = "http://www.vendor.example/Download/Version/APKversion.asp";
    	}
	}
	
	
	public static void Init()
	{
		YHLog.i("dev", "devversion" + currentapiVersion);
		YHLog.i("dev", "devversion" + systemVersion);
		YHControlManager.getInstance().GAMEInit(IsTest, IsLog, YH_GAME_ONGOING_GAME_ID, currentapiVersion, systemVersion);
	}

	public static void SetIpPort()
	{
		if(IsTest)
		{
			return;
		}
		
		// 0–9 % 3 gives index 0 for four values (0, 3, 6, 9) and indexes 1 and 2 for three each.
		// Only the first three entries of the list are ever used.
		int rand = (int)(Math.random() * 10);
		rand %= 3;
		YHIpAndPort info = null;
		if(YHGamingInfo.getYHGamingInfo().getIpAddress() != null)
		{
			// The list is used only when it has exactly six entries; any other size falls back to
			// ip1.
			if(YHGamingInfo.getYHGamingInfo().getIpAddress().size() == 6)
			{
				info = YHGamingInfo.getYHGamingInfo().getIpAddress().get(rand);
			}
			
		}
		
		if(info != null && info.str_ip != null && !info.str_ip.isEmpty())
		{
			YHControlManager.getInstance().GAMESetIp(info.str_ip, Integer.parseInt(info.str_port));
		}
		else
		{
			// The fallback uses port 3038 directly rather than nPort.
			YHControlManager.getInstance().GAMESetIp(ip1, 3038);
		}
	}
}
