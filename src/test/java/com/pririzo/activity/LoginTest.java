/*
 * Robolectric checks of the login screen: account login, failed logins, visitor login, the
 * saved-account dropdown, auto login, and the login screen's own buttons. Each test scripts the UI
 * through Host, then reads YHDataManager preferences, YHLoginDataManager's saved users, Core's
 * current player, or the activity stack. Saved passwords are compared as Core.md5 hashes of the
 * typed text.
 */
package com.pririzo.activity;

import android.app.Activity;

import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHLoginDataManager;
import com.pririzo.model.info.LoginUserInfo;
import com.pririzo.stub.Core;
import com.pririzo.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account and visitor login, saved accounts, remember and auto login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {

	/**
	 * Runs each line in order and returns only the last output, or an empty string when no lines
	 * are given.
	 */
	private static String run(Host host, String... lines) throws Exception {
		String out = "";
		for (String l : lines) {
			out = host.run(l);
		}
		return out;
	}

	/**
	 * Counts stack entries whose activity is of the given type. A cleared reference yields null,
	 * which isInstance never matches.
	 */
	private static int count(Host host, Class<? extends Activity> type) {
		int n = 0;
		for (int i = 0; i < host.stack.size(); i++) {
			n += type.isInstance(host.stack.get(i).get()) ? 1 : 0;
		}
		return n;
	}

	private static YHDataManager prefs() {
		return YHDataManager.getYHDataManager();
	}

	@Test
	public void knownAccountOpensTheHallAndIsRemembered() throws Exception {
		Host host = new Host();
		// Checking the remember box before logging in makes the username and password hash stay in
		// the preferences.
		String out = run(host, "wait 3000", "check remberpwd_cb", "type username player1", "type password pass123", "tap login", "wait 1000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
		assertTrue(out.contains("nickName: player1"));
		assertEquals("player1", prefs().getStringData("username", ""));
		assertEquals(Core.md5("pass123"), prefs().getStringData("password", ""));
		assertTrue(prefs().getBooleanData("remember", false));
		assertFalse(prefs().getBooleanData("isVisitor", true));
		LoginUserInfo saved = YHLoginDataManager.getYHLoginDataManager().getAllUser().get(0);
		assertEquals(0, saved.getIsRememberPassword());
		assertEquals(1, saved.getIsAutoLogin());
	}

	@Test
	public void failuresToastAndKeepTheScreenUsable() throws Exception {
		Host host = new Host();
		run(host, "wait 3000", "type username player1", "type password wrong", "tap login", "wait 1000");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		run(host, "type username nobody", "tap login", "wait 1000");
		assertEquals("用户名不存在", ShadowToast.getTextOfLatestToast());
		// A username command with no text empties the field, which gives the empty-name toast.
		String out = run(host, "type username", "tap login", "wait 1000");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		// No window overlay may remain after a failed attempt, so the screen stays usable for the
		// next login.
		assertFalse(out.contains("[window]"));
		run(host, "type username player2", "type password pass456", "tap login", "wait 1000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
		// Without the remember box, remember stays false and an empty string is stored as the
		// password.
		assertFalse(prefs().getBooleanData("remember", true));
		// not remembered: no password hash is kept
		assertEquals("", prefs().getStringData("password", "x"));
		assertEquals("", YHLoginDataManager.getYHLoginDataManager().getAllUser().get(0).getPassWord());
	}

	@Test
	public void visitorOpensTheHallAndClearsTheSavedAccount() throws Exception {
		Host host = new Host();
		// A visitor login made after an account login must clear the saved username and password
		// and set the visitor flag.
		run(host, "wait 3000", "type username player1", "type password pass123", "tap login", "wait 1000", "tap room_back", "tap fastlogin", "wait 1000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
		assertTrue(Core.player.visitor);
		assertEquals("", prefs().getStringData("username", "x"));
		assertEquals("", prefs().getStringData("password", "x"));
		assertTrue(prefs().getBooleanData("isVisitor", false));
	}

	@Test
	public void dropdownListsSavedAccountsFillsByFlagsAndDeletingTheMainOneMovesIt() throws Exception {
		Host host = new Host();
		run(host, "wait 3000", "check remberpwd_cb", "type username player1", "type password pass123", "tap login", "wait 1000", "tap room_back",
				"type username player2", "type password pass456", "check autologin_cb", "tap login", "wait 1000", "tap room_back");
		String out = run(host, "tap dropdown_btn");
		// The dropdown lists the saved accounts in the order they were first saved.
		assertTrue(out.contains("-: player1\n  -: player2"));
		// The touch picks the first row, filling the fields from player1's saved flags: remember
		// checked and auto login unchecked.
		out = run(host, "touch 100 26");
		assertTrue(out.contains("username: player1\n"));
		assertTrue(out.contains("password: " + Core.md5("pass123")));
		assertTrue(out.contains("remberpwd_cb [x]\n"));
		assertTrue(out.contains("autologin_cb [ ]"));

		// This touch deletes player2's row. player1 is then left and becomes the main saved
		// account, along with its hash and flags.
		run(host, "tap dropdown_btn", "touch 390 78");
		assertEquals(new ArrayList<String>(Arrays.asList("player1")), YHLoginDataManager.getYHLoginDataManager().getAllUsersName());
		assertEquals("player1", prefs().getStringData("username", ""));
		assertEquals(Core.md5("pass123"), prefs().getStringData("password", ""));
		assertTrue(prefs().getBooleanData("remember", false));
		assertFalse(prefs().getBooleanData("auto", true));

		// Deleting the last account clears the main saved username and turns remember off.
		run(host, "touch 390 26");
		assertEquals("", prefs().getStringData("username", "x"));
		assertFalse(prefs().getBooleanData("remember", true));
	}

	@Test
	public void autoLoginLogsInOnceOnTheNextStart() throws Exception {
		Host host = new Host();
		run(host, "wait 3000", "check autologin_cb", "type username player1", "type password pass123", "tap login", "wait 1000");
		assertTrue(prefs().getBooleanData("auto", false));
		run(host, "restart");
		// Right after the restart no hall is open yet. It appears only after the launcher wait,
		// and exactly once.
		assertEquals(0, count(host, YHPlayRoomActivity.class));
		run(host, "wait 3000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
		assertEquals(1, count(host, YHPlayRoomActivity.class));
		assertEquals("player1", Core.player.name);
	}

	@Test
	public void loginButtonsOpenTipsAndRegisterAndBackExits() throws Exception {
		Host host = new Host();
		run(host, "wait 3000", "tap walkthrough");
		assertTrue(host.top() instanceof PririZoTipsActivity);
		run(host, "back", "tap fastregister");
		assertTrue(host.top() instanceof YHRegisterActivity);
		run(host, "tap back_register", "tap back_login");
		// Back on the login screen empties the activity stack.
		assertTrue(host.stack.isEmpty());
	}
}
