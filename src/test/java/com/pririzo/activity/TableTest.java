/*
 * Plays the three-seat digging game through a Host. enter logs in, fires the table's start action
 * and waits. Each test then sends wait, touch, drag and tap lines and checks the ThreeDiggerModel
 * singleton, the GameCore stub's hand, lifted and phase fields, and which drawables sit on which
 * YHDrawableManager layer. The helpers chain in order: toMyBid starts at the table's opening and
 * toMyLead at seat 1's bid. Waits must cover the robots' turns and the deal, or a touch lands in
 * the wrong phase. Two tests use plain instead, to draw level icons and a badge without an
 * activity.
 */
package com.pririzo.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHButtonManager;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLayoutManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.stub.GameCore;
import com.pririzo.stub.Host;
import com.pririzo.util.Utils;
import com.pririzo.view.PririZoAward;
import com.pririzo.view.PririZoExpressionView;
import com.pririzo.view.PririZoPlayerInfoView;
import com.pririzo.view.PririZoSettingView;
import com.pririzo.view.PririZoWaitView;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoHandCardView;
import com.pririzo.view.YHGameshowPlayerInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The game table from the start command's input: entering, the deal, covered dig, bids, choosing
 * and playing cards, the hand's end and the match's end. Touch points are those of `shot` at
 * 800x480: the buttons' row at y 300 (two: 341, 458; four: 226, 341, 457, 574), the hand at y 400
 * with its cards 30 px apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TableTest {
	/**
	 * Set anew by enter or plain at the start of every test.
	 */
	private Host host;

	/** Logs in as player1 and opens the table as a match's start does. */
	private void enter(int type) throws Exception {
		// 1000 points is what enteringShowsTheThreePlayers expects each seat to hold.
		enter(type, 1000);
	}

	private void enter(int type, int points) throws Exception {
		host = new Host();
		// The match type and starting points go into the GameCore stub before the script runs, so
		// the table opened by the start line uses them.
		GameCore.defaultType = type;
		GameCore.startPoints = points;
		// 3 s covers the launcher's check, 2 s the login into the hall, and 1.5 s the table's
		// opening after the start action.
		run("wait 3000", "type username player1", "type password pass123", "tap login", "wait 2000",
			"start com.pririzo.activity.ACTION_PririZoActivity", "wait 1500");
	}

	/** Only the app's assets, no activity. */
	private void plain() throws Exception {
		host = new Host();
		// Sets the application on YHGamingInfo so asset loading has a context even though no
		// activity is started.
		YHGamingInfo.getYHGamingInfo().setApplication(RuntimeEnvironment.getApplication());
	}

	private void run(String... lines) throws Exception {
		for (String line : lines) {
			host.run(line);
		}
	}

	private ThreeDiggerModel model() {
		return ThreeDiggerModel.getInstance();
	}

	private boolean shown(int layer, Object drawable) {
		// A layer that has never held anything gives null, which counts as not shown.
		List<?> l = YHDrawableManager.getInstance().getDrawablesByLayerId(layer);
		return l != null && l.contains(drawable);
	}

	private YHButtonManager.Btn button(String key) {
		return YHButtonManager.getYHButtonManager().allButton.get(key);
	}

	/** From the table's opening: seat 1 declines covered dig, the deal, seat 0 declines to bid. */
	private void toMyBid() throws Exception {
		// On the two-button row, 458 is the right button, which declines covered dig; 7 s covers
		// the deal and the robot's turn before seat 1.
		run("wait 2000", "touch 458 300", "wait 7000");
	}

	/** From seat 1's bid: bids 2 and leads as the digger. */
	private void toMyLead() throws Exception {
		// On the four-button row, 341 is the second button, the bid of 2.
		run("touch 341 300", "wait 2500");
	}

	@Test
	public void enteringShowsTheThreePlayers() throws Exception {
		enter(3);
		assertTrue(host.top() instanceof PririZoActivity);
		assertTrue(shown(10, YHGameshowPlayerInfoView.getInstance()));
		// Seat 1 is the logged-in player and the robots sit in seats 0 and 2; names are decoded
		// from GBK bytes by name.
		assertEquals("player1", name(1));
		assertEquals("机器人甲", name(0));
		assertEquals("机器人乙", name(2));
		for (int i = 0; i < 3; i++) {
			assertEquals(1000, model().players[i].m_nPoint);
		}
	}

	@Test
	public void coveredDigDeclinedDealsSixteenSortedCardsThenTheBidsBegin() throws Exception {
		enter(3);
		run("wait 2000");
		// After 2 s seat 1 is asked about covered dig and both buttons are shown and enabled.
		assertEquals(1, model().bCurrentActor);
		assertTrue(shown(Constant.BUTTON_LAYER, button("blackBA")) && shown(Constant.BUTTON_LAYER, button("notBlackBA")));
		assertTrue(button("blackBA").isEnable());
		// Declining removes the buttons and passes the turn to seat 2 within 1.5 s; a further 5.5
		// s finishes the deal.
		run("touch 458 300");
		assertFalse(shown(Constant.BUTTON_LAYER, button("blackBA")));
		run("wait 1500");
		assertEquals(2, model().bCurrentActor);
		run("wait 5500");
		assertEquals(16, model().dealCardData_bCount[0]);
		assertEquals(16, model().dealCardData_bCount[2]);
		List<Integer> hand = GameCore.handCards[1];
		assertEquals(16, hand.size());
		for (int i = 1; i < hand.size(); i++) {
			// Each card's low four bits must not drop from one card to the next, and the model's
			// deal array holds the same value at each index.
			assertTrue((hand.get(i - 1) & 0xF) <= (hand.get(i) & 0xF));
			assertEquals((int) hand.get(i), model().dealCardData_bCards[1][i]);
		}
		assertTrue(shown(Constant.CARD_HAND_LAYER, PririZoHandCardView.getInstance()));
		// the token's owner bids first; a robot declines and it is seat 1's turn
		assertEquals(1, model().bCurrentActor);
	}

	@Test
	public void coveredDigTakenMakesSeatOneTheDiggerWithoutBids() throws Exception {
		enter(3);
		// On the two-button row, 341 takes covered dig: seat 1 becomes the digger with 20 cards,
		// four more than the 16 dealt, keeps the turn and sees the play button.
		run("wait 2000", "touch 341 300", "wait 5000");
		assertEquals(1, model().bCurrentDigger);
		assertEquals(20, model().dealCardData_bCount[1]);
		assertEquals(1, model().bCurrentActor);
		assertTrue(shown(Constant.BUTTON_LAYER, button("outBA")));
	}

	@Test
	public void bidsAboveTheHighestOnlyAndTheBidderDigs() throws Exception {
		enter(3);
		toMyBid();
		// a robot before seat 1 opens with 1 point: only the higher bids stay enabled
		assertEquals(GameCore.highestBid == 0, button("oneBA").isEnable());
		assertTrue(button("twoBA").isEnable() && button("threeBA").isEnable());
		assertTrue(button("notDigBA").isEnable());
		toMyLead();
		// After bidding 2, seat 1 digs with 20 cards, seat 2 keeps 16, and iCurrentTimes records
		// the 2.
		assertEquals(1, model().bCurrentDigger);
		assertEquals(20, model().dealCardData_bCount[1]);
		assertEquals(16, model().dealCardData_bCount[2]);
		assertEquals(2, model().iCurrentTimes);
		// a bid out of turn is refused
		assertEquals(1, com.pririzo.postoffice.PostCMD.PostActivityCMD(YHControlManager.PririZo_ACT, YHControlManager.Game_IsThreePointBtnDisable, -1));
	}

	@Test
	public void touchLiftsAndDropsAndDragLiftsARange() throws Exception {
		enter(3);
		toMyBid();
		toMyLead();
		// Play stays off while nothing is lifted.
		assertFalse(button("outBA").isEnable());
		// With cards 30 px apart, x 85 is card 0, 145 is card 2 and 205 is card 4. A touch on a
		// lifted card drops it again, and the drag from 145 to 205 lifts cards 2 to 4.
		run("touch 85 400");
		assertEquals("[0]", GameCore.lifted.toString());
		assertTrue(button("outBA").isEnable() && button("reselectBA").isEnable());
		run("touch 85 400");
		assertTrue(GameCore.lifted.isEmpty());
		assertFalse(button("outBA").isEnable());
		run("drag 145 400 205 400");
		assertEquals("[2, 3, 4]", GameCore.lifted.toString());
		// the pass button stays off for the one who leads
		assertFalse(button("passBA").isEnable());
	}

	@Test
	public void playedCardsGoToThePileAndTheRobotsPass() throws Exception {
		enter(3);
		toMyBid();
		toMyLead();
		List<Integer> before = new ArrayList<Integer>(GameCore.handCards[1]);
		// The drag from 85 to 115 lifts cards 0 and 1, and 574, the fourth button, plays them. The
		// hand goes from 20 to 18, the pile's first card was the hand's first, and the rest of the
		// hand is the old one from index 2 on.
		run("drag 85 400 115 400", "touch 574 300", "wait 200");
		assertEquals(18, model().dealCardData_bCount[1]);
		assertEquals(2, model().runData_bOutCardCount[1]);
		assertEquals((int) before.get(0), model().runData_bOutCards[1][0]);
		assertEquals(before.subList(2, 20), GameCore.handCards[1]);
		assertTrue(GameCore.lifted.isEmpty());
		// Within 2.5 s both robots pass without playing and the turn comes back to seat 1.
		run("wait 2500");
		assertEquals(0, model().runData_bOutCardCount[0] + model().runData_bOutCardCount[2]);
		assertEquals(1, model().bCurrentActor);
		// prompt lifts the card the core names
		run("touch 457 300", "wait 300");
		// The third button, at 457, is prompt: it lifts card 0 and enables play.
		assertEquals("[0]", GameCore.lifted.toString());
		assertTrue(button("outBA").isEnable());
	}

	@Test
	public void theHandEndsWithItsResultAndTheNextIsDealt() throws Exception {
		enter(3);
		toMyBid();
		toMyLead();
		// Dragging from 80 to 720 spans all 20 cards (the last is at 85 + 19 × 30 = 655), so one
		// play empties the hand. State 100 and the win view follow, with seat 1 at 1000 + 40 =
		// 1040.
		run("drag 80 400 720 400", "touch 574 300", "wait 1500");
		assertEquals(100, model().m_pGameState);
		assertTrue(shown(Constant.TOUCH_DIALOG_LAYER, PririZoGameOverWinView.getInstance()));
		assertEquals(40, model().point[1]);
		assertEquals(-20, model().point[0]);
		assertEquals(10, model().iCurrentBasePoint);
		assertEquals(1040, model().players[1].m_nPoint);
		// After 5 s the result view and played cards are gone. Then 3 s, a covered-dig decline and
		// 6 s bring a fresh 16-card hand.
		run("wait 5000");
		assertNull(YHDrawableManager.getInstance().getDrawablesByLayerId(Constant.TOUCH_DIALOG_LAYER));
		assertNull(YHDrawableManager.getInstance().getDrawablesByLayerId(Constant.PLAY_CARD));
		run("wait 3000", "touch 458 300", "wait 6000");
		assertEquals(16, model().dealCardData_bCount[1]);
		assertEquals(16, GameCore.handCards[1].size());
	}

	@Test
	public void theLastHandShowsTheAwardAndATimedMatchReturnsToTheHall() throws Exception {
		enter(1);
		// A single hand makes this deal the match's last, so the award follows the result.
		GameCore.hands = 1;
		toMyBid();
		toMyLead();
		run("drag 80 400 720 400", "touch 574 300", "wait 7000");
		assertTrue(shown(Constant.TOUCH_DIALOG_LAYER, PririZoAward.getInstance()));
		assertEquals(1, model().Out_nRanking);
		assertTrue(model().year > 2000);
		// the award's close button: top right of its panel
		run("touch 696 88", "wait 200");
		assertFalse(shown(Constant.TOUCH_DIALOG_LAYER, PririZoAward.getInstance()));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Button 1 of the dialog that follows the award leads back to the hall.
		run("button 1");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
	}

	@Test
	public void backAsksToQuitAndOkReturnsToTheHall() throws Exception {
		enter(3);
		// Button 2 of the quit dialog keeps the table; a second back and button 1 leave it.
		run("back");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		run("button 2");
		assertTrue(host.top() instanceof PririZoActivity);
		run("back", "button 1");
		assertTrue(host.top() instanceof YHPlayRoomActivity);
	}

	@Test
	public void chatSendsAPhraseAndAFaceAndARobotAnswers() throws Exception {
		enter(3);
		// 587,20 opens the chat panel and languageBtn its phrase list, where 220,156 sends phrase
		// 2; the face panel stays hidden.
		run("touch 587 20", "tap languageBtn", "wait 100", "touch 220 156", "wait 400");
		assertEquals(2, model().wordsID[1]);
		assertFalse(host.top().findViewById(R.id.brow_layout).isShown());
		// A second later seat 1's phrase is cleared and a robot shows a phrase numbered 1 to 10.
		run("wait 1000");
		assertEquals(0, model().wordsID[1]);
		assertTrue(model().wordsID[2] >= 1 && model().wordsID[2] <= 10);
		// The face tab's 190,135 sends face 1, which appears on the expression layer.
		run("touch 587 20", "tap browBtn", "wait 100", "touch 190 135", "wait 400");
		assertEquals(1, model().expressionID[1]);
		assertTrue(shown(Constant.EXPRESSION_LAYER, PririZoExpressionView.getInstance()));
	}

	@Test
	public void settingsMuteVolumeAndBrightnessStayAndATapOutsideCloses() throws Exception {
		enter(3);
		// 533,20 opens settings; 510,282 toggles mute, 400,128 sets the volume below 50 and
		// 530,204 the brightness above 50.
		run("touch 533 20");
		assertTrue(shown(Constant.TOUCH_DIALOG_LAYER, PririZoSettingView.getInstance()));
		boolean mute = YHSoundManager.getInstance().getMute();
		run("touch 510 282");
		assertEquals(!mute, YHSoundManager.getInstance().getMute());
		run("touch 400 128");
		int volume = YHSoundManager.getInstance().getSoundVolume();
		assertTrue(volume < 50);
		run("touch 530 204");
		int bright = YHDeviceManager.getInstance().getScreenBrightness();
		assertTrue(bright > 50);
		// A tap outside closes the view; the volume stays, and the window's brightness is the
		// setting divided by 100.
		run("touch 20 460");
		assertFalse(shown(Constant.TOUCH_DIALOG_LAYER, PririZoSettingView.getInstance()));
		assertEquals(volume, YHSoundManager.getInstance().getSoundVolume());
		assertEquals(bright / 100f, host.top().getWindow().getAttributes().screenBrightness, 0.01f);
	}

	@Test
	public void autoPlayActsForSeatOneUntilItIsTurnedOff() throws Exception {
		enter(3);
		// 641,20 toggles auto play: it sets seat 1's robot flag and hands control to the layout
		// manager, and a second touch clears both.
		run("touch 641 20", "wait 200");
		assertTrue(model().robot[1]);
		assertTrue(YHLayoutManager.getLayoutManager().isControl());
		// seat 1's covered dig is declined for it within a robot's time
		run("wait 3500");
		assertEquals(2, model().bCurrentActor);
		run("touch 641 20", "wait 200");
		assertFalse(model().robot[1]);
		assertFalse(YHLayoutManager.getLayoutManager().isControl());
	}

	@Test
	public void aNewDealOfTheSameCountAsTheHandLeftShowsTheNewCards() throws Exception {
		enter(3);
		// on auto play seat 1 never leads: it keeps its 16 cards while the robot digger plays out
		run("touch 641 20", "wait 92000");
		// After 92 s the second hand is on and seat 1 again holds 16 cards, the same count as
		// before.
		assertEquals(2, GameCore.handNo());
		assertEquals(16, model().dealCardData_bCount[1]);
		// Reads the hand view's private cards list and each entry's card field by reflection, so
		// the check proves the view took the new cards rather than keeping the old ones because
		// the count matched.
		Field f = PririZoHandCardView.class.getDeclaredField("cards");
		f.setAccessible(true);
		List<?> shown = (List<?>) f.get(PririZoHandCardView.getInstance());
		assertEquals(16, shown.size());
		for (int i = 0; i < 16; i++) {
			Field card = shown.get(i).getClass().getField("card");
			card.setAccessible(true);
			assertEquals((int) GameCore.handCards[1].get(i), card.getInt(shown.get(i)));
		}
	}

	@Test
	public void aPortraitTapShowsThatPlayerAndATapOutsideCloses() throws Exception {
		enter(3);
		// 45,105 opens a player's info view, and a tap at 20,460 closes it.
		run("touch 45 105");
		assertTrue(shown(Constant.TOUCH_DIALOG_LAYER, PririZoPlayerInfoView.getInstance()));
		run("touch 20 460");
		assertFalse(shown(Constant.TOUCH_DIALOG_LAYER, PririZoPlayerInfoView.getInstance()));
		// own portrait in a type 3 match: the step's tasks
		run("touch 45 310");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// In a type 3 match the task dialog's message must include the win-streak text.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("连赢3局"));
	}

	@Test
	public void levelIconsAbutAndFillTheirBitmapAndTheTopTierNeedsItsExperience() throws Exception {
		plain();
		// 950000 and 2000 must map to the top tier's name, showing that tier needs experience as
		// well as points.
		assertEquals("四星级大师", PririZoPlayerInfoView.calculateGameLevel(950000, 2000).levelname);
		final Bitmap rank = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_hall_rank_pic.png");
		// level 27 is 123 in base 4: six icons
		assertEquals(6 * rank.getWidth() / 15, PririZoPlayerInfoView.getYHLevelImg(27, rank).getWidth());
		model().players[0].m_nGameExperience = 8001;
		model().players[0].m_nGrowPoint = 1728;
		PririZoPlayerInfoView.getInstance().Show(0);
		final List<Rect> icons = new ArrayList<Rect>();
		// The canvas subclass records where each draw from the rank sheet lands instead of
		// painting it.
		PririZoPlayerInfoView.getInstance().onDraw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
				if (b == rank) {
					icons.add(dst);
				}
			}
		}, new Paint());
		// two game level icons, then the six
		assertEquals(8, icons.size());
		for (int i = 1; i < icons.size(); i++) {
			// Each icon's left edge must equal the previous icon's right edge, except at index 2,
			// where the six-icon row begins after the two game-level icons.
			assertTrue(i == 2 || icons.get(i).left == icons.get(i - 1).right);
		}
	}

	@Test
	public void aBadgeIsDrawnOnAPlainBitmapAndAnAwardEntryMayHaveNoCount() throws Exception {
		plain();
		// an image from the assets (immutable), 450x30: the badge's centre is (440, 10)
		Bitmap badge = Utils.drawText(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_hall_rank_pic.png"), 3);
		assertEquals(Color.argb(255, 255, 185, 15), badge.getPixel(433, 10));
		// The second entry has a name but no count after "**", and the award must still show.
		model().m_awardMsg = "金豆**100|||奖杯";
		PririZoAward.getInstance().show();
		assertTrue(shown(Constant.TOUCH_DIALOG_LAYER, PririZoAward.getInstance()));
	}

	@Test
	public void belowTheLowestARelivePropRestoresThePointsAndPlayGoesOn() throws Exception {
		// At 150 points seat 1 starts below the lowest, so the wait view is up on entry.
		enter(3, 150);
		assertTrue(PririZoWaitView.getInstance().getIsShow());
		// dialog_btn2 spends a relive prop: the points return to 1000 and one prop remains.
		run("tap pririzo_dialog_btn2", "wait 300");
		assertEquals(1000, model().players[1].m_nPoint);
		assertEquals(1, PersonalModel.getInstance().getPropNum(GameCore.RELIVE_PROP));
		// dialog_btn1 then closes the dialog, and 274,306 continues, so the next hand opens with
		// covered dig.
		run("tap pririzo_dialog_btn1", "touch 274 306", "wait 1500");
		assertFalse(PririZoWaitView.getInstance().getIsShow());
		assertEquals(GameCore.COVERED, GameCore.phase);
	}

	@Test
	public void withdrawingFromTheReliveDialogReturnsToTheHall() throws Exception {
		enter(3, 150);
		// On the relive dialog, btn1 withdraws instead: it shows a toast and returns to the hall.
		run("tap pririzo_dialog_btn1", "wait 300");
		assertEquals("退赛成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof YHPlayRoomActivity);
	}

	@Test
	public void getCoinsBuysUpToTheChosenAmount() throws Exception {
		enter(3, 600);
		long money = com.pririzo.stub.Core.player.money;
		// unscrolled, the first amount is the chosen one
		run("touch 750 347", "tap comfirm", "wait 300");
		assertEquals(1000, model().players[1].m_nPoint);
		// Scrolling the list up by 65 px chooses the next amount, giving 2000; together the two
		// buys cost 140.
		run("touch 750 347", "drag 360 225 360 160", "tap comfirm", "wait 300");
		assertEquals(2000, model().players[1].m_nPoint);
		assertEquals(money - 140, com.pririzo.stub.Core.player.money);
	}

	@Test
	public void gameNoteAndCloseOtherControlsShowAndHideTheirViews() throws Exception {
		enter(3);
		// The UI commands are sent directly, and "wait 0" lets them take effect before the views
		// are read.
		YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_gamenote);
		run("wait 0");
		assertEquals(View.VISIBLE, host.top().findViewById(HallTest.id("layout_matchtip")).getVisibility());
		YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Disable_gamenote);
		// Disable hides the match tip, and Close_Other shows getcointil while leaving the coin
		// word layout invisible.
		YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Close_Other);
		run("wait 0");
		assertEquals(View.GONE, host.top().findViewById(HallTest.id("layout_matchtip")).getVisibility());
		assertEquals(View.VISIBLE, host.top().findViewById(HallTest.id("getcointil")).getVisibility());
		assertEquals(View.INVISIBLE, host.top().findViewById(HallTest.id("getcoinword_layout")).getVisibility());
	}

	@Test
	public void restShowsTheWaitViewAfterTheHandAndContinueReturns() throws Exception {
		enter(3);
		// 750,310, during covered dig, asks for a rest and sets the sleep flag.
		run("wait 2000", "touch 750 310", "wait 200");
		assertTrue(YHControlManager.getInstance().ThreeDiggers_IsSleep());
		// 341 takes covered dig, and after 4.5 s all 20 cards are played, so the hand ends.
		run("touch 341 300", "wait 4500", "drag 80 400 720 400", "touch 574 300", "wait 7000");
		// After the hand the rest takes effect: the wait view is shown with seconds left; 274,306
		// continues into the next covered dig.
		assertTrue(PririZoWaitView.getInstance().getIsShow());
		assertTrue(YHControlManager.getInstance().ThreeDiggers_GetSleepSecond() > 0);
		run("touch 274 306", "wait 1000");
		assertFalse(PririZoWaitView.getInstance().getIsShow());
		assertEquals(GameCore.COVERED, GameCore.phase);
	}

	private String name(int seat) throws UnsupportedEncodingException {
		// Player names are held as GBK bytes.
		return new String(model().players[seat].m_strName, "GBK");
	}
}
