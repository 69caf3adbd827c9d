/*
 * Robolectric checks of the game hall, driven by Host scripts and by Core and HallCore state.
 * Static helpers log in, wait for toasts, resolve view ids, and find the row views of the pager's
 * current page. The tests change HallCore's match fees or the mail, then read back the hall rows,
 * dialogs, toasts, the activity stack, the player's money and props, and each match's enrolled and
 * registered state. Timed steps rely on HallCore's robot interval and chest seconds.
 */
package com.pririzo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.stub.Core;
import com.pririzo.stub.HallCore;
import com.pririzo.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HallTest {
	/**
	 * Set afresh at the start of each test.
	 */
	private Host host;

	/** Logs in from the launcher and returns the hall's screen. */
	static String login(Host host, String name, String pwd) throws Exception {
		host.run("wait 3000");
		host.run("type username " + name);
		host.run("type password " + pwd);
		host.run("tap login");
		// The final wait gives the hall time to load, and its output is the hall screen that gets
		// returned.
		return host.run("wait 3000");
	}

	/** Runs the clock in short steps until the latest toast reads text or ms have passed; returns the latest toast. */
	static String toastWithin(Host host, String text, int ms) throws Exception {
		// Steps in 50 ms, so a 3000 ms limit allows up to 60 waits. The latest toast is returned
		// even without a match, so a failed assertion shows the text that was actually seen.
		for (int t = 0; t < ms && !text.equals(ShadowToast.getTextOfLatestToast()); t += 50) {
			host.run("wait 50");
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static int id(String name) {
		// Resource ids are looked up by name at run time. getIdentifier returns 0 when no id has
		// that name.
		return Host.app().getResources().getIdentifier(name, "id", Host.app().getPackageName());
	}

	/** The row of position i on the hall's current page. */
	static View row(Host host, int i) {
		return row(host.top(), i);
	}

	static View row(android.app.Activity hall, int i) {
		ViewPager pager = (ViewPager) hall.findViewById(id("game_pager"));
		// Each pager page is a ListView kept by the adapter. The current item picks the page that
		// is shown.
		ListView list = (ListView) ((YHMyPageAdapter) pager.getAdapter()).getViews().get(pager.getCurrentItem());
		// getChildAt counts only visible children, so the list position is offset by the first
		// visible one. With position 3 and first visible 2, child 1 is returned.
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	static String text(View root, String idName) {
		return ((TextView) root.findViewById(id(idName))).getText().toString();
	}

	/** Taps the view idName of row i of the current page and runs the looper. */
	static String tapRow(Host host, int i, String idName) throws Exception {
		host.tap(row(host, i).findViewById(id(idName)));
		// A zero wait runs pending work and returns the screen after the tap.
		return host.run("wait 0");
	}

	@Test
	public void hallShowsPlayerZonesAndTheMatchesOfEachZone() throws Exception {
		host = new Host();
		String screen = login(host, "player1", "pass123");
		assertEquals("YHPlayRoomActivity", host.top().getClass().getSimpleName());
		assertTrue(screen, screen.contains("nickName: player1") && screen.contains("yhBean: 10000"));
		assertTrue(screen, screen.contains("赛区1") && screen.contains("赛区2"));
		assertEquals("满3人赛", text(row(host, 0), "gamename"));
		// This touch switches the pager to the second zone, whose first two rows are named below.
		host.run("touch 270 160");
		assertEquals("高额赛", text(row(host, 0), "gamename"));
		assertEquals("定时赛二", text(row(host, 1), "gamename"));
	}

	@Test
	public void rowDetailCostChooserConditionsAndDetails() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		// Tapping the row top opens the row's bottom panel, which holds the cost, conditions, info
		// and enroll controls.
		tapRow(host, 0, "game_top");
		assertEquals(View.VISIBLE, row(host, 0).findViewById(id("game_bottom")).getVisibility());
		host.run("tap costBtn");
		ViewGroup group = (ViewGroup) host.find("cost_group");
		assertEquals("100金豆", ((TextView) group.getChildAt(0)).getText().toString());
		assertEquals("1个道具1", ((TextView) group.getChildAt(1)).getText().toString());
		// Picking the second option closes the chooser and puts the option's text on the cost
		// button.
		group.getChildAt(1).performClick();
		String screen = host.run("wait 0");
		assertTrue(screen, screen.contains("costBtn: 1个道具1") && !screen.contains("cost_group"));
		screen = host.run("tap zigeBtn");
		assertTrue(screen, screen.contains("金豆  100") && screen.contains("或  VIP  1"));
		screen = host.run("tap cancle_button");
		assertFalse(screen, screen.contains("VIP  1\n  -"));
		screen = host.run("tap game_info");
		assertTrue(screen, screen.contains("match_name: 满3人赛") && screen.contains("matchPeople: 3-3"));
		assertTrue(screen, screen.contains("金豆100") && screen.contains("第1阶段奖励") && screen.contains("第1名： 金豆500"));
		screen = host.run("tap back_reward");
		assertFalse(screen, screen.contains("match_name"));
		// the picked prop option is what the enroll pays
		tapRow(host, 0, "game_top");
		tapRow(host, 0, "game_top");
		host.run("tap enlistBtn");
		host.run("wait 2600");
		assertEquals("PririZoWaitActivity", host.top().getClass().getSimpleName());
		assertEquals(10000, Core.player.money);
		assertEquals(Integer.valueOf(1), Core.player.props.get(1));
	}

	@Test
	public void enrollPaysTheListedCostOption() throws Exception {
		host = new Host();
		// an option naming an unknown prop is not listed: 101 lists none, 103 only its second
		HallCore.match(101).fees = new int[][] {{1, 0, 99, 1}};
		HallCore.match(103).fees = new int[][] {{1, 0, 99, 1}, {2, 100, 0, 0}};
		login(host, "player1", "pass123");
		tapRow(host, 0, "game_top");
		assertEquals("无", text(row(host, 0), "costBtn"));
		tapRow(host, 0, "enlistBtn");
		host.run("wait 2600");
		assertTrue(HallCore.match(101).enrolled);
		host.run("back");
		tapRow(host, 2, "game_top");
		assertEquals("100金豆", text(row(host, 2), "costBtn"));
		tapRow(host, 2, "enlistBtn");
		host.run("wait 2600");
		assertTrue(HallCore.match(103).enrolled);
		assertEquals(9900, Core.player.money);
	}

	@Test
	public void listEndsAboveTheBottomBarScrollsAndEnrollsByTouch() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		// Dragging upward scrolls the list to its end, so the last row is the fourth one.
		host.run("drag 400 350 400 100");
		View last = row(host, 3);
		int[] rowAt = new int[2], barAt = new int[2];
		last.getLocationOnScreen(rowAt);
		host.find("bottom_ground").getLocationOnScreen(barAt);
		assertEquals("自由赛", text(last, "gamename"));
		// The middle of the last row must lie above the top edge of the bottom bar.
		assertTrue(rowAt[1] + " " + barAt[1], rowAt[1] + last.getHeight() / 2 < barAt[1]);
		// back to the top: the first row opens, the list scrolls its Enroll above the bar
		host.run("drag 400 200 400 450");
		// These touches use screen coordinates: one opens the first row, the drag lifts its enroll
		// button above the bar, and the last touch hits that button.
		host.run("touch 100 213");
		host.run("drag 400 350 400 200");
		host.run("touch 475 270");
		host.run("wait 2600");
		assertEquals("PririZoWaitActivity", host.top().getClass().getSimpleName());
		assertTrue(HallCore.match(101).enrolled);
	}

	@Test
	public void enrollGoesToTheWaitAndMarksTheRow() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		tapRow(host, 0, "game_top");
		String screen = host.run("tap enlistBtn");
		assertTrue(screen, screen.contains("正在报名..."));
		host.run("wait 2600");
		assertEquals("PririZoWaitActivity", host.top().getClass().getSimpleName());
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertTrue(HallCore.match(101).enrolled);
		assertEquals(9900, Core.player.money);
		// The hall is the entry just below the wait screen at the top of the stack.
		android.app.Activity hall = host.stack.get(host.stack.size() - 2).get();
		assertEquals(View.VISIBLE, row(hall, 0).findViewById(id("game_biaoshi")).getVisibility());
	}

	@Test
	public void enrollFailsOnShortMoneyAndFastStartEntersAnInstantMatch() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		host.run("touch 270 160");
		tapRow(host, 0, "game_top");
		tapRow(host, 0, "enlistBtn");
		String screen = host.run("wait 2600");
		// The first match of the second zone is refused with a money check toast. Nothing is
		// charged and the hall stays without its enrolling overlay.
		assertEquals("扣费验证金豆不符合", ShadowToast.getTextOfLatestToast());
		assertTrue(screen, screen.contains("activity: YHPlayRoomActivity") && screen.contains("高额赛") && !screen.contains("正在报名"));
		assertFalse(HallCore.match(201).enrolled);
		assertEquals(10000, Core.player.money);
		// fast start: the first instant match, then the game
		View fast = ((ViewGroup) host.find("buttonList")).getChildAt(2);
		host.tap(fast);
		host.run("wait 500");
		assertTrue(HallCore.match(103).enrolled);
		assertEquals("PririZoActivity", host.top().getClass().getSimpleName());
		assertEquals(9900, Core.player.money);
		// again: already enrolled (15), which still enters the game
		host.top().finish();
		host.settle();
		host.tap(((ViewGroup) host.find("buttonList")).getChildAt(2));
		host.run("wait 500");
		assertEquals("用户已报名此比赛", ShadowToast.getTextOfLatestToast());
		assertEquals(9900, Core.player.money);
	}

	@Test
	public void enrollOutFromTheRowAndItsRefusal() throws Exception {
		host = new Host();
		login(host, "player1", "pass123");
		tapRow(host, 0, "game_top");
		host.run("tap enlistBtn");
		host.run("wait 2600");
		host.run("back");
		tapRow(host, 0, "game_info");
		host.run("button 1");
		String screen = host.run("wait 2600");
		assertEquals("退赛成功", ShadowToast.getTextOfLatestToast());
		assertFalse(HallCore.match(101).enrolled);
		// The balance traces as 10000 - 100 paid to enrol + 90 back on withdrawal = 9990.
		assertEquals(9990, Core.player.money);
		assertEquals(View.INVISIBLE, row(host, 0).findViewById(id("game_biaoshi")).getVisibility());
		assertTrue(screen, screen.contains("yhBean: 9990"));
		// full but not started: refused (asked 1 s before the last robot is due, sent 1 s after)
		tapRow(host, 0, "game_top");
		host.run("tap enlistBtn");
		host.run("wait 2600");
		host.run("back");
		// Polls in 50 ms steps, up to 10 seconds, until two players are registered for match 101.
		for (int i = 0; i < 200 && HallCore.match(101).registered < 2; i++) {
			host.run("wait 50");
		}
		// Stops 1 s before the next robot is due, so the match is full but not started when the
		// withdraw is asked for.
		host.run("wait " + (HallCore.ROBOT_EVERY * 1000 - 1000));
		tapRow(host, 0, "game_info");
		assertEquals(2, HallCore.match(101).registered);
		host.run("button 1");
		assertEquals("退赛失败", toastWithin(host, "退赛失败", 3000));
		assertTrue(HallCore.match(101).enrolled);
	}

	@Test
	public void chestCountdownThenClaimAndTheLoginAward() throws Exception {
		host = new Host();
		String screen = login(host, "player2", "pass456");
		// Right after login the chest button is disabled and shows its countdown.
		assertTrue(screen, screen.contains("award (disabled)") && screen.contains("awardtv"));
		screen = host.run("wait 1000");
		assertTrue(screen, screen.contains("award_title: 登录领奖") && screen.contains("award_bottom: 道具5"));
		host.run("tap receive_button");
		screen = host.run("wait 500");
		assertTrue(screen, screen.contains("toast: 恭喜您！获得了5号宝箱!（道具5）") && !screen.contains("award_title"));
		assertEquals(Integer.valueOf(1), Core.player.props.get(5));

		host.run("tap award");
		assertEquals(null, Core.player.props.get(3));
		// After the chest's full countdown, the button is enabled and the timer text is gone.
		screen = host.run("wait " + HallCore.CHEST_SECONDS * 1000);
		assertFalse(screen, screen.contains("award (disabled)") || screen.contains("timetv"));
		screen = host.run("tap award");
		screen += host.run("wait 500");
		// Claiming the chest gives prop 3 and restarts the countdown, which disables the button
		// again.
		assertTrue(screen, screen.contains("toast: 恭喜您！获得了3号宝箱!（道具3）"));
		assertTrue(screen, screen.contains("award (disabled)") && screen.contains("timetv"));
		assertEquals(Integer.valueOf(1), Core.player.props.get(3));
	}

	@Test
	public void aRewardMessageWhileTheAwardShowsLeavesItsReceiveClaimingItsTask() throws Exception {
		host = new Host();
		login(host, "player2", "pass456");
		host.run("wait 1000");
		// the award is claimed elsewhere, then a reward message finds no award left
		HallCore.getTaskInfo(HallCore.TASK_BANK, 1);
		Core.mail(HallCore.HALL, PostOfficeProtocl.YH_GAME_TASK_MAIL_ID_LOGIN_TASK, 0);
		host.run("wait 500");
		host.run("tap receive_button");
		String screen = host.run("wait 500");
		assertTrue(screen, screen.contains("toast: 领取奖励失败!") && !screen.contains("award_title"));
	}

	@Test
	public void backAccountMallAndRecharge() throws Exception {
		host = new Host();
		host.run("wait 3000");
		host.run("tap fastlogin");
		host.run("wait 3000");
		String screen = host.run("tap accountBtn");
		assertTrue(screen, screen.startsWith("activity: YHRegisterActivity"));
		host.top().finish();
		host.settle();
		// The two bottom-bar touches open the mall from two different positions.
		screen = host.run("touch 540 430");
		assertTrue(screen, screen.startsWith("activity: YHMallActivity") && screen.contains("mall_text"));
		host.run("tap mall_back");
		screen = host.run("touch 738 430");
		assertTrue(screen, screen.startsWith("activity: YHMallActivity"));
		host.run("back");
		screen = host.run("back");
		assertTrue(screen, screen.startsWith("activity: YHLoginActivity"));
	}
}
