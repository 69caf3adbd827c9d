/*
 * Covers the wait screen between enrolling and the game. Each test logs in on a fresh Host through
 * HallTest's helpers and enrolls in a row of the hall. Waits then advance the HallCore stub, in
 * which robots join, countdowns run and matches start or are cancelled. Checks read the screen
 * text host.run returns, the top activity's class name and HallCore's match records. Row 0 enrolls
 * match 101, which starts when three have joined, and row 1 enrolls match 102, which starts at a
 * set time.
 */
package com.pririzo.activity;

import android.view.View;

import com.pririzo.stub.Core;
import com.pririzo.stub.HallCore;
import com.pririzo.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.pririzo.activity.HallTest.id;
import static com.pririzo.activity.HallTest.login;
import static com.pririzo.activity.HallTest.row;
import static com.pririzo.activity.HallTest.tapRow;
import static com.pririzo.activity.HallTest.toastWithin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WaitTest {
	private Host host;

	/** Enrolls in row i of the hall's current page and returns the wait screen. */
	private String enroll(int i) throws Exception {
		// Opens the row's detail, then taps its enlist button; 2.6 s lets the wait screen appear.
		tapRow(host, i, "game_top");
		tapRow(host, i, "enlistBtn");
		return host.run("wait 2600");
	}

	private String top() {
		return host.top().getClass().getSimpleName();
	}

	private int barWidth() {
		// The bar's width comes from its layout params and grows as entrants join.
		return host.top().findViewById(id("currentbar")).getLayoutParams().width;
	}

	@Test
	public void typeOneWaitGrowsAsEntrantsJoinAndStartsWhenFull() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		String screen = enroll(0);
		assertTrue(screen, screen.contains("currenttext: 1人") && screen.contains("peopletext: 1/3") && screen.contains("enlist_costing: 100金豆"));
		int bar = barWidth();
		// One robot interval adds an entrant and widens the bar.
		screen = host.run("wait " + HallCore.ROBOT_EVERY * 1000);
		assertTrue(screen, screen.contains("currenttext: 2人") && screen.contains("peopletext: 2/3"));
		assertTrue(barWidth() > bar);
		// Waits to a second before the next robot is due, then polls every 250 ms until 3/3 shows
		// or the screen changes; once full, cancel is disabled.
		screen = host.run("wait " + (HallCore.ROBOT_EVERY * 1000 - 1000));
		while (!screen.contains("peopletext: 3/3") && top().equals("PririZoWaitActivity")) {
			screen = host.run("wait 250");
		}
		assertTrue(screen, screen.contains("peopletext: 3/3") && screen.contains("matchcancle (disabled)"));
		// START_AFTER_FULL later the game starts for match 101.
		host.run("wait " + HallCore.START_AFTER_FULL);
		assertEquals("PririZoActivity", top());
		assertEquals(101, HallCore.startedMatch);
	}

	@Test
	public void typeTwoCountdownRunsDownAndStartsTheGame() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		String screen = enroll(1);
		assertTrue(screen, screen.contains("wait_gamename: 定时赛") && screen.contains("wait_gamenumber: 3-30") && screen.contains("wait_enlistnumber: 3"));
		assertTrue(screen, screen.contains("starttime: 今天"));
		String before = ((android.widget.TextView) host.find("timetv")).getText().toString();
		host.run("wait 20000");
		String after = ((android.widget.TextView) host.find("timetv")).getText().toString();
		assertNotEquals(before, after);
		// The countdown has fixed-width digits, so a lower string is a shorter time left.
		assertTrue(after, after.compareTo(before) < 0);
		host.run("wait " + (untilStart(102) + 1000));
		assertEquals("PririZoActivity", top());
		assertEquals(102, HallCore.startedMatch);
	}

	@Test
	public void aCountdownIntoTheNextMonthIsTheTimeLeft() throws Exception {
		// The clock property is set only while the Host is built and is cleared even if that
		// throws, so it cannot reach later tests.
		System.setProperty("core.clock", "2027-01-31 23:59:00");
		try {
			host = new Host();
		} finally {
			System.clearProperty("core.clock");
		}
		login(host, "player1", "pass123");
		enroll(1);
		host.run("wait 1000");
		String left = ((android.widget.TextView) host.find("timetv")).getText().toString();
		// The start lies in the next month, one minute ahead, so the text must show under a
		// minute, with no hours or minutes, but not zero.
		assertTrue(left, left.startsWith("00:00:") && !left.equals("00:00:00"));
	}

	/** ms until the set start time of this type 2 match. */
	private static long untilStart(int id) {
		// Becomes negative once the start time has passed.
		return HallCore.match(id).startAt - Core.now();
	}

	@Test
	public void detailsThenWithdrawAndARefusedWithdraw() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		enroll(0);
		// matchinfo shows the name and stage rewards, and back_reward hides them again.
		String screen = host.run("tap matchinfo");
		assertTrue(screen, screen.contains("match_name: 满3人赛") && screen.contains("第2阶段奖励"));
		screen = host.run("tap back_reward");
		assertFalse(screen, screen.contains("match_name"));
		// Confirming the withdraw shows a progress message; after 3 s the hall is back with the
		// enrollment mark hidden.
		host.run("tap matchcancle");
		screen = host.run("button 1");
		assertTrue(screen, screen.contains("正在退赛"));
		host.run("wait 3000");
		assertEquals("YHPlayRoomActivity", top());
		assertFalse(HallCore.match(101).enrolled);
		assertEquals(View.INVISIBLE, row(host, 0).findViewById(id("game_biaoshi")).getVisibility());
		// the last robot joins while the withdraw is on its way: asked 1 s before the robot is due, sent 1 s after
		screen = enroll(0);
		// Polls up to 200 times in 50 ms steps until the second entrant has joined.
		for (int i = 0; i < 200 && !screen.contains("peopletext: 2/3"); i++) {
			screen = host.run("wait 50");
		}
		host.run("wait " + (HallCore.ROBOT_EVERY * 1000 - 1000));
		// The confirm dialog still reads 2/3, but by the time it is confirmed the third robot has
		// joined, so the withdraw fails with a toast and the enrollment stays.
		screen = host.run("tap matchcancle");
		assertTrue(screen, screen.contains("peopletext: 2/3") && screen.contains("button1: 确定"));
		host.run("button 1");
		assertEquals("退赛失败", toastWithin(host, "退赛失败", 3000));
		assertTrue(HallCore.match(101).enrolled);
	}

	@Test
	public void cancelledMatchTellsAndReturnsToTheHall() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		host.run("touch 270 160");
		enroll(1);
		assertEquals("PririZoWaitActivity", top());
		// Enrollment leaves 9900; after the cancellation the balance is 9990, 90 more.
		assertEquals(9900, Core.player.money);
		host.run("wait " + (untilStart(202) + 500));
		// Half a second after the set start, the cancelled match shows its toast, returns to the
		// hall and clears the enrollment.
		assertEquals("您所等待的比赛取消了", ShadowToast.getTextOfLatestToast());
		assertEquals("YHPlayRoomActivity", top());
		assertFalse(HallCore.match(202).enrolled);
		assertEquals(9990, Core.player.money);
	}

	@Test
	public void anotherEnrolledMatchStartsWhileWaiting() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		enroll(1);
		// wait_back leaves match 102 enrolled; enrolling in match 101 ten seconds before 102
		// starts puts the player on 101's wait screen when 102 begins.
		host.run("tap wait_back");
		host.run("wait " + (untilStart(102) - 10000));
		enroll(0);
		host.run("wait " + (untilStart(102) + 500));
		assertEquals("PririZoWaitActivity", top());
		// Opening another activity and going back brings up the notice that the other match has
		// started; button 1 enters match 102.
		host.run("start com.pririzo.activity.ACTION_YHRechargeActivity");
		String screen = host.run("back");
		assertTrue(screen, screen.contains("您报名的另外一场比赛定时赛已经开始"));
		host.run("button 1");
		host.run("wait 500");
		assertEquals("PririZoActivity", top());
		assertEquals(102, HallCore.startedMatch);
	}

	@Test
	public void backReturnsToTheHallShowingTheEnrollment() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		enroll(0);
		// Back leaves the enrollment in place, so the hall row shows its mark.
		host.run("back");
		assertEquals("YHPlayRoomActivity", top());
		assertEquals(View.VISIBLE, row(host, 0).findViewById(id("game_biaoshi")).getVisibility());
	}
}
