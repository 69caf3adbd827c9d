/*
 * Robolectric checks of the phone-validation screen, the tips screen and the settings screen, each
 * driven by scripted Host commands on a landscape 800x480 configuration. The phone check logs in
 * as an account that leads to validation, samples the continue button's art, and follows the
 * countdown text through two values. The tips check expands and collapses answers and switches
 * tabs. The settings check changes brightness, volume and sound switches, restarts, and reads the
 * saved values back from the screen.
 */
package com.pririzo.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phone validation, tips, settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AccountScreensTest {

	/**
	 * Runs each script line in order and returns only the last line's output. With no lines it
	 * returns an empty string.
	 */
	private static String run(Host host, String... lines) throws Exception {
		String out = "";
		for (String l : lines) {
			out = host.run(l);
		}
		return out;
	}

	@Test
	public void phoneValidationCountsDownAndBackReturns() throws Exception {
		Host host = new Host();
		// The first wait lets the launcher reach the login screen before fields are typed.
		run(host, "wait 3000", "type username phoneuser", "type password pass789", "tap login", "wait 1000");
		assertTrue(host.top() instanceof YHPhoneValidataActivity);
		// the continue button shows its own art, not the back button's
		Bitmap art = ((BitmapDrawable) host.find("goonlogin").getBackground()).getBitmap();
		// Samples one pixel at the horizontal centre, 10 pixels from the top of the button's
		// background bitmap.
		assertEquals(Color.rgb(0x2E, 0x9E, 0x4F), art.getPixel(art.getWidth() / 2, 10));
		String first = "";
		// Polls one simulated second at a time, up to 100 times, until the timer text first
		// appears.
		for (int i = 0; i < 100 && first.isEmpty(); i++) {
			run(host, "wait 1000");
			first = ((TextView) host.find("safetytimertv")).getText().toString();
		}
		assertEquals("(59秒)", first);
		String later = first;
		// A second poll waits for the text to change, which shows the countdown moves by one
		// second per step.
		for (int i = 0; i < 100 && later.equals(first); i++) {
			run(host, "wait 1000");
			later = ((TextView) host.find("safetytimertv")).getText().toString();
		}
		assertEquals("(58秒)", later);
		run(host, "tap phoneback");
		assertTrue(host.top() instanceof YHLoginActivity);
	}

	@Test
	public void tipsShowAnAnswerWhenItsQuestionIsTapped() throws Exception {
		Host host = new Host();
		String out = run(host, "wait 3000", "tap walkthrough");
		assertTrue(out.contains("tips_question: 客户端问题1"));
		assertFalse(out.contains("tips_answer"));
		// Tapping the first question shows its answer right after it and before the second
		// question. The next tap collapses it again.
		out = run(host, "tap tips_question");
		assertTrue(out.contains("tips_question: 客户端问题1\n  tips_answer: 客户端问题1的解答\n  tips_question: 客户端问题2\n"));
		out = run(host, "tap tips_question");
		assertFalse(out.contains("tips_answer"));
		// another tab: its explanation rows show their text, its questions start closed
		run(host, "tap tips_question");
		out = run(host, "tap login_tips");
		assertTrue(out.contains("tips_answer: 注册说明1\n"));
		assertFalse(out.contains("注册问题4的解答"));
	}

	@Test
	public void settingsChangeAndAreKeptOnTheNextStart() throws Exception {
		Host host = new Host();
		run(host, "wait 3000", "start com.pririzo.activity.ACTION_YHSettingActivity", "touch 480 97", "tap sb_setting_volume",
				"tap ib_setting_bg_volume_off", "tap ib_setting_game_volume_off");
		// The touch and taps in the script are expected to leave brightness above 60, the sound
		// volume at 50, and background music and game sound both on.
		int brightness = YHDeviceManager.getInstance().getScreenBrightness();
		assertTrue(brightness > 60);
		assertEquals(50, YHSoundManager.getInstance().getSoundVolume());
		assertTrue(YHSoundManager.getInstance().getBGMusicState());
		assertTrue(YHSoundManager.getInstance().getSoundState());
		// After a restart, the settings screen's seek bars must show the brightness and volume
		// read before the restart.
		String out = run(host, "restart", "wait 3000", "start com.pririzo.activity.ACTION_YHSettingActivity");
		assertTrue(out.contains("sb_setting_brightness: " + brightness + "/100"));
		assertTrue(out.contains("sb_setting_volume: 50/100"));
		assertTrue(YHSoundManager.getInstance().getBGMusicState());
		// One more tap on the background toggle turns music off, and the back button returns to
		// the login screen.
		run(host, "tap ib_setting_bg_volume_off", "tap ib_setting_back");
		assertFalse(YHSoundManager.getInstance().getBGMusicState());
		assertTrue(host.top() instanceof YHLoginActivity);
	}
}
