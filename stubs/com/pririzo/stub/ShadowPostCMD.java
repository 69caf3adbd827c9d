package com.pririzo.stub;

import com.pririzo.manager.YHControlManager;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostCMD;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in of the native game core (yhgamelib): PostCMD's natives, handed to the area parts of
 * the stand-in. Method ids 10 to 14 are login, 15 to 101 hall and match (101: enter another started match), the rest the table.
 */
@Implements(PostCMD.class)
public class ShadowPostCMD {

	@Implementation
	public static int PostActivityCMD(int act, int method, int arg) {
		if (method >= 10 && method <= 14) {
			return LoginCore.cmd(method, arg);
		}
		if (method >= 15 && method <= 101) {
			return HallCore.cmd(act, method, arg);
		}
		return GameCore.cmd(act, method, arg);
	}

	@Implementation
	public static void PostNetHandleCMD(int sock, int cmd) {
		if (sock == YHControlManager.LoginNetHandle_ACT) {
			LoginCore.net(cmd);
		} else if (sock == YHControlManager.GameNetHandle_ACT) {
			GameCore.net(cmd);
		} else {
			HallCore.net(sock, cmd);
		}
	}

	@Implementation
	public static MatchInfo GetMatchInfo(int id) {
		return HallCore.getMatchInfo(id);
	}

	@Implementation
	public static YHTimeDate GetSystemTime() {
		return Core.systemTime();
	}

	@Implementation
	public static void TaskLogicController_GetTaskInfo(int bankId, int stepId) {
		HallCore.getTaskInfo(bankId, stepId);
	}

	@Implementation
	public static int GetTaskTime() {
		return HallCore.getTaskTime();
	}

	@Implementation
	public static String GetCurStepTaskStr() {
		return GameCore.curStepTaskStr();
	}

	@Implementation
	public static void GamePersonalCenter_UseSomething(int deskId, int station, int propId, int id) {
		GameCore.useSomething(deskId, station, propId, id);
	}

	@Implementation
	public static void GamePersonalCenter_DiscardSomething(int deskId, int station, int propId, int id) {
		GameCore.discardSomething(deskId, station, propId, id);
	}

	@Implementation
	public static void ModifyPersonInfo(byte[] pic, String headSet) {
		LoginCore.modifyPersonInfo(pic, headSet);
	}

	@Implementation
	public static void ThreeDiggers_Relive(int propId, int count) {
		GameCore.relive(propId, count);
	}

	@Implementation
	public static String ThreeDiggers_GetStringOf_CMD(int cmd) {
		return GameCore.stringOfCmd(cmd);
	}
}
