/*
 * Drives the launcher through a scripted Host. Each test builds a fresh Host and feeds it command
 * lines such as set, wait, tap, type and back. It then checks the screen text the last line
 * returns, the activity on top of the host's stack, the YHGamingInfo singleton and the Core stub's
 * fields. The set lines change the stubbed version reply, so they come before "wait 3000", which
 * lets the launcher's check finish. Installer and browser intents are read from host.foreign.
 */
package com.pririzo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pririzo.YHGamingInfo;
import com.pririzo.stub.Core;
import com.pririzo.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher, the version check, the update dialog and download, the network warning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	/**
	 * Runs every line in order but keeps only the screen text of the last one, so a check sees the
	 * state after the whole script; with no lines it returns an empty string.
	 */
	private static String screen(Host host, String... lines) throws Exception {
		String out = "";
		for (String l : lines) {
			out = host.run(l);
		}
		return out;
	}

	@Test
	public void sameVersionStartsTheCoreAndShowsLoginWithoutDialogs() throws Exception {
		Host host = new Host();
		String out = screen(host, "wait 3000");
		assertTrue(host.top() instanceof YHLoginActivity);
		assertFalse(out.contains("[window]"));
		assertTrue(Core.started);
		assertEquals("127.0.0.1", Core.serverIp);
		assertNull(YHGamingInfo.getYHGamingInfo().getVarCodeInfo());
		assertTrue(YHGamingInfo.getYHGamingInfo().isIsShowUpdated());
	}

	@Test
	public void optionalUpdateShowsItsTextAndCancelLeavesLoginUsable() throws Exception {
		Host host = new Host();
		// A newest version of 2 is above the installed one, so the optional dialog appears and its
		// detail view carries the notes that were set.
		String out = screen(host, "set newestVerCode 2", "set updateDes v2 notes", "wait 3000");
		assertTrue(out.contains("tv_updatedialog_textdetail: v2 notes"));
		// Cancelling closes the dialog without storing version info, and the login that follows
		// must still reach the hall.
		out = screen(host, "tap btn_updatedialog_notforce_cancel");
		assertFalse(out.contains("[window]"));
		assertNull(YHGamingInfo.getYHGamingInfo().getVarCodeInfo());
		screen(host, "type username player1", "type password pass123", "tap login", "wait 1000");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
	}

	@Test
	public void mandatoryUpdateHasNoCancelAndBackExits() throws Exception {
		Host host = new Host();
		// Raising the lowest version to 2 makes the update mandatory: the update button is listed
		// but the cancel button is not.
		String out = screen(host, "set newestVerCode 3", "set lowestVerCode 2", "wait 3000");
		assertTrue(out.contains("btn_updatedialog_notforce_update"));
		assertFalse(out.contains("btn_updatedialog_notforce_cancel"));
		// Back on the mandatory dialog empties the host's activity stack, that is, the app closes.
		screen(host, "back");
		assertTrue(host.stack.isEmpty());
	}

	@Test
	public void downloadMovesTheBarThenStartsTheInstallerAndCancelStopsIt() throws Exception {
		Host host = new Host();
		// A 20 ms delay per chunk slows the reply enough for the bar to be seen moving and for the
		// cancel to land mid-download.
		screen(host, "set newestVerCode 2", "set apkChunkDelayMs 20", "wait 3000", "tap btn_updatedialog_notforce_update");
		// Polls the bar's private currentprogress field until the first chunk moves it off zero,
		// so the cancel below interrupts a running download.
		while ((Integer) ReflectionHelpers.getField(host.find("pb_updateactivity_update"), "currentprogress") == 0) {
			screen(host, "wait 100");
		}
		screen(host, "tap btn_updateactivity_cancel");
		assertEquals("取消下载", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof YHLoginActivity);

		// the cancelled thread still drains the reply when it closes it, then deletes update.apk
		File part = new File(host.top().getCacheDir(), "update.apk");
		// Gives the cancelled thread up to 100 waits of 100 ms to remove the partial file before
		// failing.
		for (int i = 0; i < 100 && part.exists(); i++) {
			screen(host, "wait 100");
		}
		assertFalse(part.exists());
		// The cancelled download must not have sent an installer intent.
		assertTrue(host.foreign.isEmpty());
		screen(host, "tap btn_updatedialog_notforce_update");
		View bar = host.find("pb_updateactivity_update");
		int seen = 0;
		// Second download: samples the bar every 200 ms for at most 60 rounds, stopping as soon as
		// the installer intent appears; each sample must be at least the previous one, so the bar
		// never moves back.
		for (int i = 0; i < 60 && host.foreign.isEmpty(); i++) {
			screen(host, "wait 200");
			int now = (Integer) ReflectionHelpers.getField(bar, "currentprogress");
			assertTrue(now >= seen);
			seen = now;
		}
		assertEquals(1, host.foreign.size());
		Intent install = host.foreign.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The installer's file must be the complete download, 400000 bytes long, and the bar must
		// have shown at least 90 before it was sent.
		assertEquals(400000, apk.length());
		assertTrue(seen >= 90);
	}

	@Test
	public void browserUpdateOpensTheUrlAndBadReplyOnlyWarns() throws Exception {
		Host host = new Host();
		// With linkType 1 the update button opens the download URL with ACTION_VIEW instead of
		// downloading.
		screen(host, "set newestVerCode 2", "set linkType 1", "wait 3000", "tap btn_updatedialog_notforce_update");
		assertEquals(Intent.ACTION_VIEW, host.foreign.get(0).getAction());
		assertTrue(host.foreign.get(0).getDataString().endsWith("/download"));

		host = new Host();
		// A non-numeric version is a bad reply: the test expects only the network toast and no
		// version info.
		screen(host, "set newestVerCode x", "wait 3000");
		assertEquals("请检查网络是否连接，并重新进入游戏", ShadowToast.getTextOfLatestToast());
		assertNull(YHGamingInfo.getYHGamingInfo().getVarCodeInfo());
	}

	@Test
	public void shortServerListShowsTheNetworkWarning() throws Exception {
		Host host = new Host();
		// A server list of 4 addresses triggers the warning dialog while login stays on top; a
		// further short wait's screen text includes the failure message.
		screen(host, "set addresses 4", "wait 3000");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(host.top() instanceof YHLoginActivity);
		assertTrue(screen(host, "wait 50").contains("检测网络失败"));
	}
}
