package com.pririzo.stub;

import com.pririzo.interfaces.Model;
import com.pririzo.manager.YHControlManager;
import com.pririzo.model.GameHallModel;
import com.pririzo.model.LandlordModel;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.TaskModel;
import com.pririzo.model.info.AwardNode;
import com.pririzo.model.info.BankTaskInfo;
import com.pririzo.model.info.GameZoneInfo;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.SimpleMessage;
import com.pririzo.model.info.YHMatchAwardRank;
import com.pririzo.model.info.YHMatchEnrollCostOneEnrollCostItem;
import com.pririzo.model.info.YHMatchStepInfo;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.postoffice.PostOfficeProtocl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in of the native game core, hall part: zones, matches, enroll and enroll out, the wait for
 * a match to start, the chest task.
 *
 * Zone 1 holds a match of each type: 101 starts when full (robots join one by one after the
 * player), 102 starts at a set time (REG_102 robots already in, enough to start), 103 instant with
 * a bean or a prop fee, 104 free. Zone 2: 201 instant with a fee above the starting money, 202 at
 * a set time that nobody else joins, so it is cancelled. Every player has the chest task (a
 * countdown from login); player2 also has an unclaimed login award.
 */
public class HallCore {
	public static final String HALL = PostOfficeProtocl.YH_GAME_HALL_MAIL_ADDRESS;
	public static final String MATCHES = PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ADDRESS;
	public static final String WAITING = PostOfficeProtocl.YH_GAME_WAITING_MAIL_ADDRESS;
	public static final String PERSONAL = PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ADDRESS;
	/** Seconds between two robots joining a type 1 match; ms from full to its start. */
	public static final int ROBOT_EVERY = 5, START_AFTER_FULL = 3000;
	/** Start of 102 and 202, ms after reset. */
	public static final long START_102 = 60000, START_202 = 45000;
	/** Chest countdown, seconds. */
	public static final int CHEST_SECONDS = 60;
	public static final int TASK_BANK = 1, CHEST_AWARD = 3, LOGIN_AWARD = 5;

	/** One match of the core. */
	public static class Match {
		public int id, zone, type, registered, min, max, deposit;
		public String name, note;
		public boolean enrolled, start;
		public long startAt;
		/** Fee options: {enrollCostIndex, beans, propId, propCount}. */
		public int[][] fees;
		public int paidBeans, paidProp, paidPropCount;
		int robotRound;
	}

	public static final ArrayList<Match> matches = new ArrayList<Match>();
	/** Inner id of the match the player enrolled in last: its start takes him into the game. */
	public static int current;
	/** Inner id of the match the player is taken into by the last 10405. */
	public static int startedMatch;
	public static int failCode;
	private static int setupId;
	private static boolean listReady;
	private static long loginAt;
	private static String taskOwner;
	private static final ArrayList<BankTaskInfo> tasks = new ArrayList<BankTaskInfo>();
	private static final Set<String> loginAwardDue = new HashSet<String>();

	public static void reset() {
		matches.clear();
		current = startedMatch = failCode = setupId = 0;
		listReady = false;
		taskOwner = null;
		tasks.clear();
		loginAwardDue.clear();
		loginAwardDue.add("player2");
		long now = Core.now();
		add(101, 1, 1, 0, 3, 3, 0, "满3人赛", new int[][] {{1, 100, 0, 0}, {2, 0, 1, 1}});
		add(102, 1, 2, 2, 3, 30, 0, "定时赛", new int[][] {{1, 200, 0, 0}}).startAt = now + START_102;
		add(103, 1, 3, 5, 1, 100, 100, "即时赛", new int[][] {{1, 100, 0, 0}, {2, 0, 1, 1}});
		add(104, 1, 4, 8, 1, 100, 0, "自由赛", new int[0][]);
		add(201, 2, 3, 2, 1, 100, 20000, "高额赛", new int[][] {{1, 20000, 0, 0}});
		add(202, 2, 2, 0, 3, 30, 0, "定时赛二", new int[][] {{1, 100, 0, 0}}).startAt = now + START_202;
		for (final Match m : matches) {
			if (m.type == 2) {
				Core.later(new Runnable() {
					@Override
					public void run() {
						startTime(m);
					}
				}, m.startAt - now);
			}
		}
	}

	private static Match add(int id, int zone, int type, int registered, int min, int max, int deposit, String name, int[][] fees) {
		Match m = new Match();
		m.id = id;
		m.zone = zone;
		m.type = type;
		m.registered = registered;
		m.min = min;
		m.max = max;
		m.deposit = deposit;
		m.name = name;
		m.note = name + "说明";
		m.fees = fees;
		matches.add(m);
		return m;
	}

	public static Match match(int id) {
		for (Match m : matches) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	public static int cmd(int act, int method, int arg) {
		switch (method) {
		case YHControlManager.Match_GetMatchListInfo_MOTHED:
			return listReady ? 1 : 0;
		case YHControlManager.Match_GetConcreteMatchInfo_MOTHED:
		case YHControlManager.Match_IsUpdateForGameZone_MOTHED:
			return listReady && (arg == 1 || arg == 2) ? 1 : 0;
		case YHControlManager.GameEnroll_Setup_MOTHED:
			setupId = arg;
			break;
		case YHControlManager.GameEnroll_Enroll_MOTHED:
			enroll(match(setupId), arg);
			break;
		case YHControlManager.GameEnroll_ONEKEYFASTEnroll_MOTHED:
			return fastEnroll();
		case YHControlManager.GameEnroll_GetEnrollFailedResultCode_MOTHED:
			return failCode;
		case YHControlManager.GameEnroll_EnrollOut_MOTHED:
			enrollOut(match(arg));
			break;
		case YHControlManager.GameBegin_OtherGame:
			// 进入另外一场已开始的比赛
			startedMatch = arg;
			Core.mail(HALL, PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_BE_INVITED_MSG, 300);
			break;
		}
		return 0;
	}

	/** Hall net start: the first time the list arrives (10400, 10601), then every time the current page (10602). */
	public static void net(int sock, int cmd) {
		if (sock != YHControlManager.HallNetHandle_ACT || Core.player == null) {
			return;
		}
		if (!listReady) {
			Core.later(new Runnable() {
				@Override
				public void run() {
					listReady = true;
					PostOffice.JNI_PostMail(HALL, PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_LOGIN_SUCCEED);
					PostOffice.JNI_PostMail(MATCHES, PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO);
				}
			}, 300);
		}
		Core.mail(MATCHES, PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_NEW_MATCH_INFO, 500);
		if (loginAwardDue.remove(Core.player.name)) {
			Core.mail(HALL, PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_LOGIN_TASK, 1000);
		}
	}

	private static void enroll(Match m, int costIndex) {
		if (m == null) {
			fail(14);
			return;
		}
		if (m.enrolled) {
			current = m.id;
			fail(15);
			return;
		}
		if (m.start) {
			fail(18);
			return;
		}
		if (m.type == 1 && m.registered >= m.max) {
			fail(17);
			return;
		}
		int[] fee = null;
		for (int[] f : m.fees) {
			if (f[0] == costIndex) {
				fee = f;
			}
		}
		Core.Account p = Core.player;
		if (fee != null && p.money < fee[1]) {
			fail(10);
			return;
		}
		Integer have = fee == null ? null : p.props.get(fee[2]);
		if (fee != null && fee[3] > 0 && (have == null || have < fee[3])) {
			fail(12);
			return;
		}
		if (fee != null) {
			p.money -= fee[1];
			if (fee[3] > 0) {
				p.props.put(fee[2], have - fee[3]);
			}
			m.paidBeans = fee[1];
			m.paidProp = fee[2];
			m.paidPropCount = fee[3];
		}
		m.enrolled = true;
		m.registered++;
		current = m.id;
		Core.mail(HALL, PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_SUCCEED, 300);
		Core.mail(PERSONAL, PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED, 300);
		if (m.type == 1) {
			robotJoins(m, ++m.robotRound);
		}
	}

	private static void fail(int code) {
		failCode = code;
		Core.mail(HALL, PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_FAILED, 300);
	}

	/** The first instant match: enrolled with its first fee; its inner id, or 0 when there is none. */
	private static int fastEnroll() {
		for (Match m : matches) {
			if (m.type == 3) {
				setupId = m.id;
				enroll(m, m.fees.length > 0 ? m.fees[0][0] : 0);
				return m.id;
			}
		}
		fail(14);
		return 0;
	}

	private static void enrollOut(Match m) {
		if (m == null || !m.enrolled || m.start || (m.type == 1 && m.registered >= m.max)) {
			Core.mail(HALL, PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED, 300);
			return;
		}
		m.enrolled = false;
		m.registered--;
		m.robotRound++;
		refund(m);
		Core.mail(HALL, PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED, 300);
	}

	/** 返还90%的报名金豆以及道具 */
	private static void refund(Match m) {
		Core.Account p = Core.player;
		p.money += m.paidBeans * 9 / 10;
		if (m.paidPropCount > 0) {
			Integer have = p.props.get(m.paidProp);
			p.props.put(m.paidProp, (have == null ? 0 : have) + m.paidPropCount);
		}
		m.paidBeans = m.paidPropCount = 0;
		Core.mail(PERSONAL, PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED, 300);
	}

	/** A robot joins every ROBOT_EVERY seconds while the player stays enrolled; when full the match starts. */
	private static void robotJoins(final Match m, final int round) {
		Core.later(new Runnable() {
			@Override
			public void run() {
				if (round != m.robotRound || !m.enrolled || m.start) {
					return;
				}
				m.registered++;
				PostOffice.JNI_PostMail(WAITING, PostOfficeProtocl.YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE);
				if (m.registered < m.max) {
					robotJoins(m, round);
				} else {
					Core.later(new Runnable() {
						@Override
						public void run() {
							started(m);
						}
					}, START_AFTER_FULL);
				}
			}
		}, ROBOT_EVERY * 1000);
	}

	/** The start time of a type 2 match: it starts with enough entrants, otherwise it is cancelled and moves on 5 minutes. */
	private static void startTime(Match m) {
		if (m.registered >= m.min) {
			started(m);
			return;
		}
		m.startAt += 5 * 60000;
		if (m.enrolled) {
			m.enrolled = false;
			m.registered--;
			refund(m);
			Core.mail(WAITING, PostOfficeProtocl.YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE_IS_CANCEL, 0);
		}
	}

	/** The match starts: the player enrolled in it enters the game, or hears of it while he waits for another. */
	private static void started(Match m) {
		m.start = true;
		if (!m.enrolled) {
			return;
		}
		if (current == m.id) {
			startedMatch = m.id;
			Core.mail(HALL, PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_BE_INVITED_MSG, 0);
		} else {
			SimpleMessage msg = new SimpleMessage();
			msg.lastStartMatch = m.id;
			PostOffice.JNI_PostObject(2, msg);
		}
	}

	public static MatchInfo getMatchInfo(int id) {
		Match m = match(id);
		return m == null ? null : info(m);
	}

	/** A new MatchInfo of the match, as the core fills one. */
	public static MatchInfo info(Match m) {
		MatchInfo mi = new MatchInfo();
		mi.m_nGameID = 1;
		mi.m_nGameZoneId = m.zone;
		mi.m_matchId = m.id;
		mi.m_InnerId = m.id;
		mi.m_strName = gbk(m.name);
		mi.m_strNote = gbk(m.note);
		mi.m_nType = m.type;
		mi.m_depositCount = m.deposit;
		mi.m_bEnrolled = m.enrolled;
		mi.m_bStart = m.start;
		mi.m_bMatchStatus = (byte) (m.start ? 1 : 0);
		mi.m_nRegisterPeople = m.registered;
		mi.m_nPeopleMin = m.min;
		mi.m_nPeopleMax = m.max;
		if (m.type == 2) {
			mi.m_tmCreate = Core.time(m.startAt);
		}
		ArrayList<YHMatchEnrollCostOneEnrollCostItem> items = new ArrayList<YHMatchEnrollCostOneEnrollCostItem>();
		for (int[] f : m.fees) {
			YHMatchEnrollCostOneEnrollCostItem c = new YHMatchEnrollCostOneEnrollCostItem();
			c.enrollCostIndex = f[0];
			c.goldenCoinCount = f[1];
			if (f[3] > 0) {
				c.mstr = "prop" + f[2] + "**" + f[3] + "|||" + f[0];
				c.propCount = 1;
				c.propItemIds = new int[] {f[2]};
				c.propItemCounts = new int[] {f[3]};
			} else {
				c.mstr = "金豆**" + f[1] + "|||" + f[0];
			}
			items.add(c);
		}
		mi.m_matchEnrollCost = items;
		if (!items.isEmpty()) {
			mi.m_allEnrollCost.put("报名费用", items);
		}
		mi.m_EnrollConditionMgr.mConditionstr = m.fees.length > 0 ? "金豆**" + m.fees[0][1] + "|||VIP**1" : "";
		mi.m_nStepCount = m.type == 1 ? 2 : 1;
		for (int s = 1; s <= mi.m_nStepCount; s++) {
			YHMatchStepInfo step = new YHMatchStepInfo();
			step.m_nIndex = s;
			step.m_MatchAwardRank.add(rank("第1名", award(1, 500 * s, 0), award(3, 1, 2)));
			step.m_MatchAwardRank.add(rank("第2名", award(1, 200 * s, 0)));
			mi.m_StepInfo.add(step);
		}
		return mi;
	}

	private static YHMatchAwardRank rank(String name, AwardNode... nodes) {
		YHMatchAwardRank r = new YHMatchAwardRank();
		r.m_strName = gbk(name);
		r.m_AwardNodes = nodes;
		return r;
	}

	private static AwardNode award(int type, int count, int id) {
		AwardNode a = new AwardNode();
		a.m_nType = type;
		a.m_nCount = count;
		a.m_nID = id;
		return a;
	}

	static byte[] gbk(String s) {
		try {
			return s.getBytes("GBK");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** Claims the task of this bank and step: its prop goes to the player (12202), or 12203 when it is not due. */
	public static void getTaskInfo(int bankId, int stepId) {
		ownTasks();
		for (BankTaskInfo t : tasks) {
			if (t.m_byteBankID == bankId && t.m_byteStepID == stepId
					&& (t.m_byteType == 3 || (t.m_byteType == 1 && getTaskTime() >= t.m_nCountdownTimes))) {
				Integer have = Core.player.props.get(t.m_byteAwardID);
				Core.player.props.put(t.m_byteAwardID, (have == null ? 0 : have) + 1);
				if (t.m_byteType == 3) {
					tasks.remove(t);
				} else {
					t.m_byteStepID++;
					t.m_nCountdownTimes = getTaskTime() + CHEST_SECONDS;
					chestDue(t.m_nCountdownTimes);
				}
				Core.mail(HALL, PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_GET_AWARD_SUCCESS, 300);
				return;
			}
		}
		Core.mail(HALL, PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_GET_AWRAD_FAILED, 300);
	}

	/** Seconds since the player logged in. */
	public static int getTaskTime() {
		ownTasks();
		return (int) ((Core.now() - loginAt) / 1000);
	}

	/** The player's tasks, made at his login: the chest countdown, and the login award if he has one. */
	private static void ownTasks() {
		if (Core.player == null || Core.player.name.equals(taskOwner)) {
			return;
		}
		taskOwner = Core.player.name;
		loginAt = Core.now();
		tasks.clear();
		BankTaskInfo chest = task(1, CHEST_AWARD);
		chest.m_nCountdownTimes = CHEST_SECONDS;
		tasks.add(chest);
		chestDue(CHEST_SECONDS);
		if (loginAwardDue.contains(taskOwner)) {
			tasks.add(task(3, LOGIN_AWARD));
		}
	}

	private static BankTaskInfo task(int type, int award) {
		BankTaskInfo t = new BankTaskInfo();
		t.m_byteBankID = TASK_BANK;
		t.m_byteStepID = 1;
		t.m_byteType = type;
		t.m_byteAwardID = award;
		t.m_strBankName = gbk("宝箱");
		return t;
	}

	/** Tells the hall (12201) when the chest countdown ends. */
	private static void chestDue(int atSecond) {
		final String owner = taskOwner;
		Core.later(new Runnable() {
			@Override
			public void run() {
				if (owner.equals(taskOwner)) {
					PostOffice.JNI_PostMail(HALL, PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_FIXID_TIME_TASK);
				}
			}
		}, loginAt + atSecond * 1000L - Core.now());
	}

	public static void updateWait(Model wm) {
	}

	public static void updateTask(TaskModel tm) {
		ownTasks();
		ArrayList<BankTaskInfo> list = new ArrayList<BankTaskInfo>();
		for (BankTaskInfo t : tasks) {
			BankTaskInfo c = task(t.m_byteType, t.m_byteAwardID);
			c.m_byteStepID = t.m_byteStepID;
			c.m_nCountdownTimes = t.m_nCountdownTimes;
			list.add(c);
		}
		tm.m_bankTaskList = list;
	}

	public static void updateMatchList(MatchsModel mm, int zoneId) {
		ArrayList<MatchInfo> list = new ArrayList<MatchInfo>();
		for (Match m : matches) {
			if (m.zone == zoneId) {
				list.add(info(m));
			}
		}
		mm.m_MatchList = list;
	}

	public static void updateMatchs(MatchsModel mm) {
		ArrayList<GameZoneInfo> zones = new ArrayList<GameZoneInfo>();
		for (int z = 1; z <= 2; z++) {
			GameZoneInfo zi = new GameZoneInfo();
			zi.m_nGameZoneId = z;
			zi.m_szGameZoneName = gbk("赛区" + z);
			zi.m_bSelect = z == 1;
			zones.add(zi);
		}
		mm.m_ZoneList = zones;
	}

	public static void updateLandlord(LandlordModel lm, int position) {
	}

	public static void updateGameHall(GameHallModel ghm) {
	}
}
