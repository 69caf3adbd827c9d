package com.pririzo.stub;

import com.pririzo.interfaces.Model;
import com.pririzo.model.GameHallModel;
import com.pririzo.model.LandlordModel;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.TaskModel;
import com.pririzo.model.info.MatchInfo;

/**
 * Stand-in of the native game core, hall part: zones, matches, enroll and enroll out, the wait for
 * a match to start, the chest task.
 */
public class HallCore {

	public static void reset() {
	}

	public static int cmd(int act, int method, int arg) {
		return 0;
	}

	public static void net(int sock, int cmd) {
	}

	public static MatchInfo getMatchInfo(int id) {
		return null;
	}

	public static void getTaskInfo(int deskId, int station) {
	}

	public static int getTaskTime() {
		return 0;
	}

	public static void updateWait(Model wm) {
	}

	public static void updateTask(TaskModel tm) {
	}

	public static void updateMatchList(MatchsModel mm, int zoneId) {
	}

	public static void updateMatchs(MatchsModel mm) {
	}

	public static void updateLandlord(LandlordModel lm, int position) {
	}

	public static void updateGameHall(GameHallModel ghm) {
	}
}
