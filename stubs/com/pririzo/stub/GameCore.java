/*
 * Keeps one table's state in static fields: cmd and oneGame change them, delayed jobs on the main
 * looper change them, and updateThreeDigger copies them into the model that the screens read. Most
 * scheduled steps are queued through later, which drops a job if table has changed since the job
 * was queued, so entering the table again or leaving the match cancels what an earlier entry
 * scheduled; Core.mail and the direct JNI_PostMail calls skip this check. Each turn opened by
 * openTurn or armTurn starts a timer tagged with a new turnId, and closeTurn moves turnId on, so a
 * player's button press keeps that timer's autoAct from acting for the same turn. reset must run
 * before the first hand, because it creates the hand lists and the Random that deal shuffles with.
 */
package com.pririzo.stub;

import com.pririzo.manager.YHControlManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.YHReliveItem;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.postoffice.PostOfficeProtocl;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

/**
 * Stand-in of the native game core, table part: one table with the player on seat 1 and two robot
 * seats (0 left, 2 right; play goes 1, 2, 0). Per hand: covered dig (8006-8008), the deal
 * (8009-8011, 16 cards each, 4 left for the digger), bids (8012-8014), the run (8015-8018), the
 * end (8019, 8021/8022, 8023), then the next hand; after HANDS hands the match ends (11409,
 * 11411). It plays plainly: any non-empty set of lifted cards may be played, the robots decline
 * covered dig, bid 1 when nobody has bid yet and pass otherwise, lead their lowest card and pass
 * when following; a seat that does not act in its time is played for in the same way.
 */
public class GameCore {
	public static final String TABLE = PostOfficeProtocl.YH_GAME_THREE_DIGGERS_ADDRESS;
	public static final String ONE_GAME = PostOfficeProtocl.YH_GAME_ONE_GAME_MAIL_ADDRESS;
	/** Delays (main-looper ms) that the screens need. */
	public static final int STEP = 300, ROBOT_TIME = 1000, DEAL_TIME = 2500, RESULT_TIME = 5000;
	/** Seconds a seat has to act. */
	public static final int TURN_SECONDS = 20;
	public static final int NONE = 0, COVERED = 1, DEAL = 2, BID = 3, RUN = 4, END = 5;
	public static final int BASE = 10, START_POINTS = 1000;
	/** Points needed to play on, and the lowest before one is out (types 3 and 4). */
	public static final int LOW_POINTS = 500, OUT_POINTS = 200;
	/** Gold beans per POINT_TRANS points; per mille kept when left points are exchanged. */
	public static final int GOLD_TRANS = 1, POINT_TRANS = 10, OUT_TAX = 900;
	/** Props: the relive card (one relives) and the rest card (one adds REST_CARD_MINUTES). */
	public static final int RELIVE_PROP = 1, REST_PROP = 2, REST_CARD_MINUTES = 5, REST_SECONDS = 300;
	static final int[] SUPPLY = {1000, 2000, 3000, 5000};
	/** The step's tasks: type**count|||award**count, %%% between tasks. */
	static final String TASKS = "1**3|||金豆**100%%%2**5|||金豆**50%%%4**5|||金豆**50";
	static final String[] ROBOT_NAMES = {"机器人甲", "", "机器人乙"};

	/** Match type of a table entered without a match id (1/2 timed, 3/4 rest and right bar). */
	public static int defaultType = 3;
	/** The player's points on entering; -Dgame.points sets it for a start command. */
	public static int startPoints;
	/** Hands a match lasts. */
	public static int hands = 2;
	/** Seed of the shuffles, so that a script meets the same cards each run. */
	public static long seed = 1;

	static Random random;
	static boolean entering;
	/** Counts the entries to the table; what was scheduled for an earlier one is dropped. */
	static int table;
	public static int matchType;
	/** Type of the match named by the last setup call, until the table is entered. */
	static int setupType;
	static String matchName;
	static int handNo;
	public static int phase;
	@SuppressWarnings("unchecked")
	public static List<Integer>[] handCards = new List[3];
	static List<Integer> bottom = new ArrayList<Integer>();
	public static int actor, digger, tokenOwner, tokenCard;
	public static int highestBid;
	static int bidder, turnsTaken;
	static boolean coveredDig;
	static boolean turnOpen;
	static int turnId;
	static int lastPlayer;
	static int[][] outCards = new int[3][];
	public static final TreeSet<Integer> lifted = new TreeSet<Integer>();
	static boolean[] prompt = new boolean[20];
	public static int[] points = new int[3];
	static int[] handPoint = new int[3];
	static int times;
	static int gameState;
	static int[] words = new int[3];
	static int[] faces = new int[3];
	static boolean[] robotOn = new boolean[3];
	static int ranking;
	static String awardMsg;
	static boolean sleeping;
	static long sleepEnd;
	static int autoCoins;
	static int sleepFail, continueFail, coinsFail;
	static int games, wins, winStreak;

	public static void reset() {
		defaultType = 3;
		hands = 2;
		startPoints = Integer.getInteger("game.points", START_POINTS);
		sleeping = false;
		autoCoins = 0;
		games = 0;
		wins = 0;
		winStreak = 0;
		random = new Random(seed);
		entering = false;
		matchType = defaultType;
		setupType = 0;
		matchName = "比赛";
		handNo = 0;
		phase = NONE;
		for (int i = 0; i < 3; i++) {
			handCards[i] = new ArrayList<Integer>();
			outCards[i] = new int[0];
			points[i] = START_POINTS;
		}
		bottom.clear();
		actor = 0xFF;
		digger = 0xFF;
		tokenOwner = 0xFF;
		tokenCard = 0;
		turnOpen = false;
		turnId = 0;
		lifted.clear();
		prompt = new boolean[20];
		handPoint = new int[3];
		times = 1;
		gameState = 0;
		words = new int[3];
		faces = new int[3];
		robotOn = new boolean[3];
		ranking = 0;
		awardMsg = null;
	}

	// ---------------------------------------------------------------- commands

	public static int cmd(int act, int method, int arg) {
		if (act == YHControlManager.YHoneGame_ACT) {
			return oneGame(method, arg);
		}
		switch (method) {
		case YHControlManager.Game_DoCoveriedDig:
		case YHControlManager.Game_DoNotCoveriedDig:
			if (myTurn(COVERED)) {
				closeTurn();
				coveredDecided(method == YHControlManager.Game_DoCoveriedDig);
			}
			return 0;
		case YHControlManager.Game_OnePoint:
		case YHControlManager.Game_TwoPoint:
		case YHControlManager.Game_ThreePoint:
			if (myTurn(BID) && method - 107 > highestBid) {
				closeTurn();
				bidDecided(method - 107);
			}
			return 0;
		case YHControlManager.Game_DoNotDig:
			if (myTurn(BID)) {
				closeTurn();
				bidDecided(0);
			}
			return 0;
		case YHControlManager.Game_OutCard:
			if (myTurn(RUN) && !lifted.isEmpty()) {
				closeTurn();
				List<Integer> out = new ArrayList<Integer>();
				for (int i : lifted) {
					out.add(handCards[1].get(i));
				}
				lifted.clear();
				played(1, out, STEP / 3);
			}
			return 0;
		case YHControlManager.Game_PassCard:
			if (myTurn(RUN) && following()) {
				closeTurn();
				lifted.clear();
				played(1, null, STEP / 3);
			}
			return 0;
		case YHControlManager.Game_IsCoveriedDigBtnDisable:
		case YHControlManager.Game_IsNotCoveriedDigBtnDisable:
			return myTurn(COVERED) ? 0 : 1;
		case YHControlManager.Game_IsOnePointBtnDisable:
		case YHControlManager.Game_IsTwoPointBtnDisable:
		case YHControlManager.Game_IsThreePointBtnDisable:
			return myTurn(BID) && method - 114 > highestBid ? 0 : 1;
		case YHControlManager.Game_IsNotDigBtnDisable:
			return myTurn(BID) ? 0 : 1;
		case YHControlManager.Game_IsPromtBtnDisable:
			return myTurn(RUN) ? 0 : 1;
		case YHControlManager.Game_IsOutCardBtnDisable:
			return myTurn(RUN) && !lifted.isEmpty() ? 0 : 1;
		case YHControlManager.Game_IsPassBtnDisable:
			return myTurn(RUN) && following() ? 0 : 1;
		case YHControlManager.Game_LiftUpOneCardByIndex:
			if (arg >= 0 && arg < handCards[1].size()) {
				lifted.add(arg);
			}
			return 0;
		case YHControlManager.Game_GetDownOneCardByIndex:
			lifted.remove(arg);
			return 0;
		case YHControlManager.Game_Prompt:
			if (myTurn(RUN)) {
				prompt = new boolean[20];
				prompt[0] = true;
				send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Prompt_IS_DONE, STEP / 3);
			}
			return 0;
		case YHControlManager.Game_UsedWords:
			words = new int[3];
			words[1] = arg;
			send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerCommonUsedWords_IS_DONE, STEP / 3);
			later(new Runnable() {
				public void run() {
					words = new int[3];
					words[2] = 1 + random.nextInt(10);
					PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerCommonUsedWords_IS_DONE);
				}
			}, ROBOT_TIME);
			return 0;
		case YHControlManager.Game_UserdExpression:
			faces = new int[3];
			faces[1] = arg;
			send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerExpression_IS_DONE, STEP / 3);
			return 0;
		case YHControlManager.Game_Leave:
		case YHControlManager.Game_ComeBack:
			robotOn[1] = method == YHControlManager.Game_Leave;
			send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_PlayerBecomeRobotOrNot_IS_DONE, STEP / 3);
			if (turnOpen && actor == 1) {
				armTurn();
			}
			return 0;
		}
		return 0;
	}

	/** YHoneGame_ACT: entering the table and the match's own queries. */
	static int oneGame(int method, int arg) {
		switch (method) {
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP:
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP_INNERID:
			// 被邀请(181)进的是大厅刚开赛的那场, 点击进入(182)的是 arg
			MatchInfo mi = HallCore.getMatchInfo(method == YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP ? HallCore.startedMatch : arg);
			setupType = mi != null ? mi.m_nType : 0;
			if (mi != null && mi.m_strName != null) {
				matchName = new String(mi.m_strName, Charset.forName("GBK"));
			}
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUPREALLY:
			entering = true;
			table++;
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GOBACK_CONTINUE:
			// 继续: 休息结束, 赛币够才行
			continueFail = points[1] < LOW_POINTS ? 1 : 0;
			if (continueFail != 0) {
				send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_FAIL, STEP / 3);
			} else {
				sleeping = false;
				send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_SUCCESS, STEP / 3);
				if (phase == NONE) {
					send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_END, STEP);
					later(new Runnable() {
						public void run() {
							startHand();
						}
					}, 2 * STEP);
				}
			}
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GETCOINS:
			coinsFail = topUp(arg) ? 0 : 1;
			send(ONE_GAME, coinsFail == 0 ? PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SUCCESS : PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_FAIL, STEP / 3);
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_Auto:
			autoCoins = arg;
			send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SETUP_SUCCESS, STEP / 3);
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_CANCEL_GETCOINS:
			autoCoins = 0;
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_JOIN_SLEEP:
			// 休息: 这一盘打完后生效
			sleeping = true;
			sleepEnd = Core.now() + REST_SECONDS * 1000L;
			sleepFail = 0;
			send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_SLEEP_SUCCESS, STEP / 3);
			if (phase == NONE) {
				send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_START, STEP);
			}
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_JOIN_SleepUsePro:
			// 用一张休息卡
			if (props(REST_PROP) > 0) {
				Core.player.props.put(REST_PROP, props(REST_PROP) - 1);
				sleepEnd = Math.max(sleepEnd, Core.now()) + REST_CARD_MINUTES * 60000L;
				send(ONE_GAME, PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED, STEP / 3);
				send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_SUCCESS, STEP / 3);
			} else {
				sleepFail = 2;
				send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_SLEEP_FAIL, STEP / 3);
			}
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_IS_SLEEP:
			return sleeping ? 1 : 0;
		case 194:
			return autoCoins > 0 ? 1 : 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GET_SLEEP_FAILCODE:
			return sleepFail;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GET_CONTINUE_FAILCODE:
			return continueFail;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GET_GETCOINS_FAILCODE:
			return coinsFail;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GETSLEEPSECOND:
			return (int) Math.max(0, (sleepEnd - Core.now()) / 1000);
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GETGAMECOUNT:
			return Math.max(0, hands - handNo);
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_EnrollOut:
			// 退赛: 牌桌就此结束
			phase = NONE;
			table++;
			Core.mail(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_SUCCESS, STEP / 3);
			return 0;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GetLowGamePoint:
			return LOW_POINTS;
		case YHControlManager.YH_GAME_ONEGAME_MAIL_ID_GetCurrentStepLowestGameOutPoint:
			return OUT_POINTS;
		}
		return 0;
	}

	/** PostNetHandleCMD(3, 0): the table's link starts; on entering it answers with the players. */
	public static void net(int cmd) {
		if (!entering) {
			return;
		}
		entering = false;
		matchType = setupType != 0 ? setupType : defaultType;
		setupType = 0;
		for (int i = 0; i < 3; i++) {
			points[i] = i == 1 ? startPoints : START_POINTS;
		}
		handNo = 0;
		phase = NONE;
		sleeping = false;
		send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_SUCCEED, 200);
		send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED, 400);
		send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED, 600);
		later(new Runnable() {
			public void run() {
				nextHand();
			}
		}, 1000);
	}

	// ---------------------------------------------------------------- one hand

	/**
	 * Types 3 and 4: a player resting, or below the lowest points, waits (11415) instead of
	 * playing; an auto top-up fills the points first.
	 */
	static void nextHand() {
		if (matchType == 3 || matchType == 4) {
			if (autoCoins > 0 && points[1] < autoCoins && topUp(autoCoins)) {
				PostOffice.JNI_PostMail(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SUCCESS);
			}
			if (!sleeping && points[1] < LOW_POINTS) {
				sleeping = true;
				sleepEnd = Core.now();
			}
			if (sleeping) {
				phase = NONE;
				PostOffice.JNI_PostMail(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_START);
				return;
			}
		}
		startHand();
	}

	/** Buys points up to amount with the player's gold beans. */
	static boolean topUp(int amount) {
		long cost = (long) (amount - points[1]) * GOLD_TRANS / POINT_TRANS;
		if (cost <= 0 || Core.player == null || Core.player.money < cost) {
			return false;
		}
		Core.player.money -= cost;
		points[1] = amount;
		return true;
	}

	static int props(int id) {
		Integer n = Core.player == null ? null : Core.player.props.get(id);
		return n == null ? 0 : n;
	}

	static void startHand() {
		handNo++;
		phase = COVERED;
		digger = 0xFF;
		tokenOwner = 0xFF;
		actor = 0xFF;
		coveredDig = false;
		highestBid = 0;
		bidder = 0xFF;
		times = 1;
		gameState = 0;
		lifted.clear();
		prompt = new boolean[20];
		handPoint = new int[3];
		for (int i = 0; i < 3; i++) {
			handCards[i] = new ArrayList<Integer>();
			outCards[i] = new int[0];
		}
		send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_Game_Begin, 0);
		send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_GamePublicDataPack_IS_DONE, 200);
		send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Enter, 400);
		turnsTaken = 0;
		openTurn(0, 600, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE);
	}

	/** Gives seat the turn after delay and mails id; robots (and a seat on auto play) act after a while. */
	static void openTurn(final int seat, long delay, final int id) {
		later(new Runnable() {
			public void run() {
				actor = seat;
				armTurn();
				PostOffice.JNI_PostMail(TABLE, id);
			}
		}, delay);
	}

	/** Opens the actor's turn anew: a robot (or seat 1 on auto play) acts after a while, seat 1 has its time. */
	static void armTurn() {
		turnOpen = true;
		final int t = ++turnId;
		later(new Runnable() {
			public void run() {
				if (turnOpen && turnId == t) {
					autoAct();
				}
			}
		}, actor == 1 && !robotOn[1] ? TURN_SECONDS * 1000L : ROBOT_TIME);
	}

	/** Hands dealt at this table so far. */
	public static int handNo() {
		return handNo;
	}

	static boolean myTurn(int inPhase) {
		return phase == inPhase && turnOpen && actor == 1;
	}

	static void closeTurn() {
		turnOpen = false;
		turnId++;
	}

	/** What a robot does, and what is done for a seat whose time runs out. */
	static void autoAct() {
		closeTurn();
		if (phase == COVERED) {
			coveredDecided(false);
		} else if (phase == BID) {
			bidDecided(highestBid == 0 ? 1 : 0);
		} else if (phase == RUN) {
			lifted.clear();
			if (following()) {
				played(actor, null, 0);
			} else {
				List<Integer> out = new ArrayList<Integer>();
				out.add(handCards[actor].get(0));
				played(actor, out, 0);
			}
		}
	}

	static void coveredDecided(boolean dig) {
		turnsTaken++;
		if (dig) {
			coveredDig = true;
			digger = actor;
			times = 2;
		}
		if (dig || turnsTaken == 3) {
			send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Exit, STEP);
			deal(2 * STEP);
		} else {
			openTurn((actor + 1) % 3, STEP, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE);
		}
	}

	static void deal(long delay) {
		later(new Runnable() {
			public void run() {
				phase = DEAL;
				actor = 0xFF;
				List<Integer> deck = new ArrayList<Integer>();
				for (int suit = 1; suit <= 4; suit++) {
					for (int rank = 1; rank <= 13; rank++) {
						deck.add(suit * 16 + rank);
					}
				}
				Collections.shuffle(deck, random);
				tokenCard = deck.get(0);
				for (int i = 0; i < 48; i++) {
					handCards[i % 3].add(deck.get(i));
				}
				bottom = new ArrayList<Integer>(deck.subList(48, 52));
				for (int i = 0; i < 3; i++) {
					sort(handCards[i]);
					if (handCards[i].contains(tokenCard)) {
						tokenOwner = i;
					}
				}
				PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Enter);
			}
		}, delay);
		send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Deal_IS_DONE, delay + STEP);
		send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Exit, delay + STEP + DEAL_TIME);
		if (coveredDig) {
			later(new Runnable() {
				public void run() {
					takeBottom();
				}
			}, delay + 2 * STEP + DEAL_TIME);
		} else {
			later(new Runnable() {
				public void run() {
					phase = BID;
					turnsTaken = 0;
					PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Enter);
					openTurn(tokenOwner, STEP, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE);
				}
			}, delay + 2 * STEP + DEAL_TIME);
		}
	}

	static void bidDecided(int bid) {
		turnsTaken++;
		if (bid > highestBid) {
			highestBid = bid;
			bidder = actor;
		}
		if (highestBid == 3 || turnsTaken == 3) {
			send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Exit, STEP);
			later(new Runnable() {
				public void run() {
					digger = bidder != 0xFF ? bidder : tokenOwner;
					times = Math.max(highestBid, 1);
					takeBottom();
				}
			}, 2 * STEP);
		} else {
			openTurn((actor + 1) % 3, STEP, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE);
		}
	}

	/** The digger takes the cards left (8015) and leads (8016). */
	static void takeBottom() {
		phase = RUN;
		actor = 0xFF;
		handCards[digger].addAll(bottom);
		bottom.clear();
		sort(handCards[digger]);
		lastPlayer = digger;
		PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Enter);
		openTurn(digger, STEP, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Start_IS_DONE);
	}

	/** A seat follows when another seat's cards top the round. */
	static boolean following() {
		return lastPlayer != actor;
	}

	/** Seat plays cards (null: passes); 8017 or 8018, then the next seat's turn or the hand's end. */
	static void played(final int seat, final List<Integer> cards, long delay) {
		later(new Runnable() {
			public void run() {
				if (cards == null) {
					outCards[seat] = new int[0];
				} else {
					handCards[seat].removeAll(cards);
					outCards[seat] = toArray(cards);
					lastPlayer = seat;
				}
				prompt = new boolean[20];
				if (cards != null && handCards[seat].isEmpty()) {
					actor = 0xFF;
					PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE);
					endHand(seat);
					return;
				}
				int next = (seat + 1) % 3;
				actor = next;
				armTurn();
				PostOffice.JNI_PostMail(TABLE, cards == null ? PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE : PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE);
			}
		}, delay);
	}

	/** The hand's end: the digger wins twice the stake from each if he went out first, else pays it. */
	static void endHand(int winner) {
		phase = END;
		turnOpen = false;
		int stake = BASE * times;
		for (int i = 0; i < 3; i++) {
			if (i != digger) {
				handPoint[i] = winner == digger ? -stake : stake;
			}
		}
		handPoint[digger] = winner == digger ? 2 * stake : -2 * stake;
		send(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Exit, 2 * STEP);
		later(new Runnable() {
			public void run() {
				for (int i = 0; i < 3; i++) {
					points[i] += handPoint[i];
				}
				games++;
				if (handPoint[1] > 0) {
					wins++;
					winStreak++;
				} else {
					winStreak = 0;
				}
				gameState = 100;
				PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Enter);
				PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE);
			}
		}, 3 * STEP);
		later(new Runnable() {
			public void run() {
				gameState = 0;
				for (int i = 0; i < 3; i++) {
					outCards[i] = new int[0];
				}
				PostOffice.JNI_PostMail(TABLE, PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Exit);
				if (handNo < hands) {
					later(new Runnable() {
						public void run() {
							nextHand();
						}
					}, 500);
				} else {
					endMatch();
				}
			}
		}, 3 * STEP + RESULT_TIME);
	}

	static void endMatch() {
		phase = NONE;
		ranking = 1;
		for (int i = 0; i < 3; i++) {
			if (i != 1 && points[i] > points[1]) {
				ranking++;
			}
		}
		awardMsg = ranking == 1 ? "金豆**100" : null;
		send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GAME_END, STEP);
		send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE, 2 * STEP);
	}

	// ---------------------------------------------------------------- the model

	public static void updateThreeDigger(ThreeDiggerModel tdm, int postId) {
		for (int i = 0; i < 3; i++) {
			String name = i == 1 ? (Core.player != null ? Core.player.shownName() : "") : ROBOT_NAMES[i];
			tdm.players[i].m_strName = name.getBytes(Charset.forName("GBK"));
			tdm.players[i].m_nPoint = points[i];
			tdm.players[i].m_bBoy = i != 0;
			tdm.players[i].m_nDeskStation = i;
			tdm.dealCardData_bCount[i] = (char) (phase == NONE ? 0 : handCards[i].size());
			tdm.runData_bOutCardCount[i] = (char) outCards[i].length;
			tdm.runData_bOutCards[i] = new char[20];
			for (int k = 0; k < outCards[i].length; k++) {
				tdm.runData_bOutCards[i][k] = (char) outCards[i][k];
			}
			tdm.point[i] = handPoint[i];
			tdm.wordsID[i] = (char) words[i];
			tdm.expressionID[i] = (char) faces[i];
			tdm.robot[i] = robotOn[i];
		}
		tdm.dealCardData_bCards[1] = new char[20];
		for (int k = 0; k < handCards[1].size() && k < 20; k++) {
			tdm.dealCardData_bCards[1][k] = (char) (int) handCards[1].get(k);
		}
		tdm.nMatchType = matchType;
		tdm.bCurrentActor = (char) actor;
		tdm.bCurrentDigger = (char) digger;
		tdm.bTimerInterval = (char) (actor >= 0 && actor < 3 ? TURN_SECONDS : 255);
		tdm.pointData_bTokenOwner = (char) tokenOwner;
		tdm.pointData_bTokenCard = (char) tokenCard;
		tdm.m_bMaskedByPrompt = new boolean[20];
		tdm.m_bSelectedCardsIndexByPrompt = prompt.clone();
		tdm.iCurrentBasePoint = BASE;
		tdm.iCurrentTimes = times;
		tdm.timesByBombs = 1;
		tdm.m_bHasBomb = false;
		tdm.m_pGameState = gameState;
		tdm.Out_nRanking = ranking;
		tdm.MatchPlayerCount = 3;
		YHTimeDate d = Core.systemTime();
		tdm.year = d.year;
		tdm.month = d.month;
		tdm.day = d.day;
		tdm.m_matchName = matchName.getBytes(Charset.forName("GBK"));
		tdm.m_awardMsg = awardMsg;
		tdm.m_supplyCoins = new int[10];
		System.arraycopy(SUPPLY, 0, tdm.m_supplyCoins, 0, SUPPLY.length);
		tdm.m_ReliveItemList = new YHReliveItem[6];
		tdm.m_ReliveItemList[0] = new YHReliveItem();
		tdm.m_ReliveItemList[0].m_nPropID = RELIVE_PROP;
		tdm.m_ReliveItemList[0].m_nPropCount = 1;
		tdm.m_depositCount = 0;
		tdm.m_nGoldTrans = GOLD_TRANS;
		tdm.m_nPointTrans = POINT_TRANS;
		tdm.m_nOutTax = OUT_TAX;
		tdm.m_nPropID = REST_PROP;
		tdm.m_nSleepContinueTime = REST_CARD_MINUTES;
		tdm.m_nGameCount = games;
		tdm.m_nGameWinCount = wins;
		tdm.m_nGameWinSeriesCount = winStreak;
	}

	// ---------------------------------------------------------------- helpers

	/** Runs job after delay, unless the table was entered anew meanwhile. */
	static void later(final Runnable job, long delay) {
		final int g = table;
		Core.later(new Runnable() {
			public void run() {
				if (g == table) {
					job.run();
				}
			}
		}, delay);
	}

	static void send(final String address, final int id, long delay) {
		later(new Runnable() {
			public void run() {
				PostOffice.JNI_PostMail(address, id);
			}
		}, delay);
	}

	/** By rank, then suit: the lowest card first. */
	static void sort(List<Integer> cards) {
		Collections.sort(cards, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				int ra = a & 0xF, rb = b & 0xF;
				return ra != rb ? ra - rb : a - b;
			}
		});
	}

	static int[] toArray(List<Integer> cards) {
		int[] out = new int[cards.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = cards.get(i);
		}
		return out;
	}

	public static String curStepTaskStr() {
		return TASKS;
	}

	public static void useSomething(int deskId, int station, int propId, int id) {
	}

	public static void discardSomething(int deskId, int station, int propId, int id) {
	}

	/** ThreeDiggers_Relive: spends count of the prop to relive. */
	public static void relive(int propId, int count) {
		if (propId == RELIVE_PROP && count > 0 && props(propId) >= count) {
			Core.player.props.put(propId, props(propId) - count);
			points[1] = START_POINTS;
			send(ONE_GAME, PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED, STEP / 3);
			send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_SUCCESS, STEP / 3);
		} else {
			send(ONE_GAME, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_FAIL, STEP / 3);
		}
	}

	/** The notices' texts, 1 to 10 as YHControlManager numbers them. */
	public static String stringOfCmd(int cmd) {
		String[] texts = {"消息通知", "本轮比赛开始", "本轮比赛结束", "比赛开始", "比赛结束", "排名奖励", "玩家出局", "本局结束",
			"赛币已补充", "已设置休息"};
		return cmd >= 1 && cmd <= texts.length ? texts[cmd - 1] : "";
	}
}
