package com.pririzo.stub;

import com.pririzo.postoffice.PostOffice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in of the native game core: PostOffice's natives. Start, server address and pause are
 * only recorded; the core answers nothing to them.
 */
@Implements(PostOffice.class)
public class ShadowPostOffice {

	@Implementation
	public static void JNI_INIT_GAME(boolean isTest, boolean isLog, int softid, int ver, int verpatch) {
		Core.started = true;
	}

	@Implementation
	public static void JNI_SET_IP_PORT(String ip, int port) {
		Core.serverIp = ip;
		Core.serverPort = port;
	}

	@Implementation
	public static void JNI_GOTO(int viewId) {
	}

	@Implementation
	public static void JNI_OnPause() {
	}

	@Implementation
	public static void JNI_OnResume() {
	}
}
