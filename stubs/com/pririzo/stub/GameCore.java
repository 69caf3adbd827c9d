package com.pririzo.stub;

import com.pririzo.model.ThreeDiggerModel;

/**
 * Stand-in of the native game core, table part: one table with the player on seat 1 and two robot
 * seats; the deal, covered dig, bids, plays, the hand's end and the match's end.
 */
public class GameCore {

	public static void reset() {
	}

	public static int cmd(int act, int method, int arg) {
		return 0;
	}

	public static void net(int cmd) {
	}

	public static void updateThreeDigger(ThreeDiggerModel tdm, int postId) {
	}

	public static String curStepTaskStr() {
		return "";
	}

	public static void useSomething(int deskId, int station, int propId, int id) {
	}

	public static void discardSomething(int deskId, int station, int propId, int id) {
	}

	public static void relive(int deskId, int station) {
	}

	public static String stringOfCmd(int cmd) {
		return "";
	}
}
