/*
 * Robolectric checks of the register screen: a new account, the field rules that colour hints and
 * gate the confirm button, a taken name, the service agreement panel, and the visitor upgrade.
 * Each test types into the screen's fields through Host scripts, then reads hint colours, dialogs,
 * Core's accounts and current player, or the saved preferences. Two tests make the first server
 * request get an empty reply, so registering must still succeed on its retry.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

import com.pririzo.manager.YHDataManager;
import com.pririzo.stub.Core;
import com.pririzo.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, a taken name, the service agreement, the visitor upgrade. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RegisterTest {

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
	 * Reads the text colour a hint currently shows, which the rules set to green or red.
	 */
	private static int colour(Host host, String id) {
		return ((TextView) host.find(id)).getCurrentTextColor();
	}

	@Test
	public void newAccountRegistersAndItsOkLogsIn() throws Exception {
		Host host = new Host();
		// the first request gets an empty reply and its retry succeeds
		String out = run(host, "set emptyReplies 1", "wait 3000", "tap fastregister", "type username newbie01", "type nickname Newbie", "type password secret123",
				"type password_confirm secret123");
		assertTrue(out.contains("register_title: 账号注册"));
		assertTrue(host.find("confirm").isEnabled());
		out = run(host, "tap confirm", "wait 1000");
		assertTrue(out.contains("alertTitle: 注册成功"));
		assertEquals(Core.md5("secret123"), Core.accounts.get("newbie01").md5Pwd);
		// The dialog's positive button logs in with the new account and saves it with remember on.
		run(host, "button 1", "wait 1000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
		assertEquals("newbie01", Core.player.name);
		assertTrue(host.screen().contains("nickName: Newbie"));
		assertEquals("newbie01", YHDataManager.getYHDataManager().getStringData("username", ""));
		assertTrue(YHDataManager.getYHDataManager().getBooleanData("remember", false));
	}

	@Test
	public void fieldRulesColourTheHintsAndGateConfirm() throws Exception {
		Host host = new Host();
		// A username starting with a digit keeps the first hint green but turns the second red,
		// and confirm stays disabled.
		run(host, "wait 3000", "tap fastregister", "type username 1abc", "type password secret123", "type password_confirm secret123");
		assertEquals(Color.GREEN, colour(host, "user_text1"));
		assertEquals(Color.RED, colour(host, "user_text2"));
		assertFalse(host.find("confirm").isEnabled());
		// a CJK character counts 2: 6 of them are 12, 7 are 14
		run(host, "type username 玩家玩家玩家");
		assertEquals(Color.GREEN, colour(host, "user_text1"));
		assertTrue(host.find("confirm").isEnabled());
		run(host, "type username 玩家玩家玩家玩");
		assertEquals(Color.RED, colour(host, "user_text1"));
		// A nickname of five digits turns its hint red and disables confirm.
		run(host, "type username abc", "type nickname 12345");
		assertEquals(Color.RED, colour(host, "nick_text1"));
		assertFalse(host.find("confirm").isEnabled());
		run(host, "type nickname", "type password short", "type password_confirm short");
		assertEquals(Color.RED, colour(host, "pwd_text1"));
		assertFalse(host.find("confirm").isEnabled());
		run(host, "type password secret123", "type password_confirm secret124");
		assertEquals(Color.RED, colour(host, "pwdconfirm_text"));
		assertFalse(host.find("confirm").isEnabled());
		// The agreement box starts checked, so the first check clears it and disables confirm, and
		// the second check enables confirm again.
		run(host, "type password_confirm secret123", "check register_cb");
		assertFalse(host.find("confirm").isEnabled());
		run(host, "check register_cb");
		assertTrue(host.find("confirm").isEnabled());
	}

	@Test
	public void takenNameShowsTheServersMessageAndTheScreenStays() throws Exception {
		Host host = new Host();
		run(host, "wait 3000", "tap fastregister", "type username player1", "type password secret123", "type password_confirm secret123", "tap confirm", "wait 1000");
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		String out = host.screen();
		assertTrue(out.contains("alertTitle: 注册失败"));
		assertTrue(out.contains("message: 用户名已存在"));
		run(host, "button 1");
		assertFalse(d.isShowing());
		assertTrue(host.top() instanceof YHRegisterActivity);
		// A failed registration keeps the existing account's password hash.
		assertEquals(Core.md5("pass123"), Core.accounts.get("player1").md5Pwd);
		// Only the username changes here. The other fields keep their valid values, so confirm
		// then succeeds.
		run(host, "type username player9", "tap confirm", "wait 1000");
		assertTrue(host.screen().contains("alertTitle: 注册成功"));
	}

	@Test
	public void serviceAgreementOpensAndClosesWithItsBackButton() throws Exception {
		Host host = new Host();
		String out = run(host, "wait 3000", "tap fastregister", "tap sevice_tv");
		assertTrue(out.contains("servicetitle_text"));
		assertTrue(((TextView) host.find("service_text")).getText().length() > 0);
		out = run(host, "tap service_back");
		assertFalse(out.contains("service_text"));
		assertTrue(host.top() instanceof YHRegisterActivity);
	}

	@Test
	public void visitorUpgradeRenamesTheVisitorAndLogsInByTheNewName() throws Exception {
		Host host = new Host();
		run(host, "set emptyReplies 1", "wait 3000", "tap fastlogin", "wait 1000");
		long visitorId = Core.player.userId;
		String out = run(host, "tap accountBtn", "type username guestup1", "type nickname Guesty", "type password secret123", "type password_confirm secret123");
		assertTrue(out.contains("register_title: 账号完善"));
		out = run(host, "tap confirm", "wait 1000");
		assertTrue(out.contains("alertTitle: 转正成功"));
		Core.Account a = Core.accounts.get("guestup1");
		// The upgraded account keeps the visitor's user id and is no longer a visitor.
		assertEquals(visitorId, a.userId);
		assertFalse(a.visitor);
		run(host, "button 1", "wait 1000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
		assertEquals("guestup1", Core.player.name);
		// After the upgrade the hall no longer shows the account button.
		assertFalse(host.screen().contains("accountBtn"));
		assertTrue(host.screen().contains("nickName: Guesty"));
	}
}
