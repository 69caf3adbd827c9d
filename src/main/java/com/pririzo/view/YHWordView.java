/*
 * Draws the table's status words (black dig, calling points, pass) on the word layer. Each show
 * method sets its flag and calls show(), which adds the view to the drawable manager once. Each
 * remove method clears its flag and calls check(), which takes the view off the layer only when
 * all three flags are clear. isShow records whether the view is registered, so repeated shows
 * never add it twice and removes never unregister it twice. onDraw then places each active word by
 * seat, using the model's current actor and out-card counts.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

/**
 * 牌桌上的状态文字(黑挖、叫分、不出)，画在第57层
 * Seats are relative: 0 left, 1 self, 2 right. Every frame reads the model, so the words follow
 * the current actor and the piles without being re-shown.
 */
public class YHWordView implements MainSurface.Drawable {
	/**
	 * Created lazily by the first getInstance call and reused after that.
	 */
	private static YHWordView mInstance;

	private Bitmap potholingWord;// 黑挖中
	private Bitmap pointWord;// 叫分中
	private Bitmap passWord;// 不出

	private boolean isShowPotholing;
	private boolean isShowPoint;
	private boolean isShowPass;
	private boolean isShow;

	public static YHWordView getInstance() {
		if (mInstance == null) {
			mInstance = new YHWordView();
		}
		return mInstance;
	}

	private YHWordView() {
		// If loading fails, the trace is printed and the failing and later bitmaps stay null.
		// drawAtSeat skips null bitmaps, so those words are then never drawn.
		try {
			potholingWord = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word_black_dig.png");
			pointWord = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word_call_point.png");
			passWord = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word_pass.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 黑挖状态：当前行动者头上显示"黑挖"
	 */
	public void showBackPotholingWrod() {
		isShowPotholing = true;
		show();
	}

	public void removePotholingWrod() {
		isShowPotholing = false;
		check();
	}

	/**
	 * 叫分状态：当前行动者头上显示"叫分"
	 */
	public void showPointWord() {
		isShowPoint = true;
		show();
	}

	public void removePointWord() {
		isShowPoint = false;
		check();
	}

	/**
	 * 不出：没有出牌墩的玩家(当前行动者除外)显示"不出"
	 */
	public void showPassWord() {
		isShowPass = true;
		show();
	}

	public void removePassword() {
		isShowPass = false;
		check();
	}

	private synchronized void show() {
		if (!isShow) {
			YHDrawableManager.getInstance().addDrawable(Constant.WORD_LAYER, this);
			isShow = true;
		}
	}

	// 没有文字要显示时从画层移除
	private synchronized void check() {
		// The view leaves the layer only while registered and with no word flag left, so clearing
		// one word keeps the others on screen.
		if (isShow && !isShowPotholing && !isShowPoint && !isShowPass) {
			YHDrawableManager.getInstance().removeDrawable(Constant.WORD_LAYER, this);
			isShow = false;
		}
	}

	/**
	 * Centre of a seat's word: left and right above their piles, self right of the clock.
	 */
	static int getSeatX(int seat) {
		// Multiplying before dividing keeps integer precision. For a width of 800, seat 0 gives
		// 1600/9 = 177, seat 2 gives 5600/9 = 622, and any other seat gives 5600/10 = 560.
		int w = YHGamingInfo.getYHGamingInfo().getScreenWidth();
		if (seat == 0) {
			return w * 2 / 9;
		} else if (seat == 2) {
			return w * 7 / 9;
		}
		return w * 7 / 10;
	}

	static int getSeatY(int seat) {
		// Seat 1 sits lower than the side seats. For a height of 480, seat 1 gives 960/5 = 192 and
		// the others give 480/4 = 120.
		int h = YHGamingInfo.getYHGamingInfo().getScreenHight();
		if (seat == 1) {
			return h * 2 / 5;
		}
		return h / 4;
	}

	private void drawAtSeat(Bitmap word, int seat, Canvas canvas, Paint paint) {
		// A seat outside 0 to 2, including an actor value beyond the three seats, draws nothing.
		if (word == null || seat < 0 || seat > 2) {
			return;
		}
		// A null source rectangle draws the whole bitmap into the rectangle built from the seat's
		// centre point and the bitmap.
		canvas.drawBitmap(word, null,
			YHGameshowPlayerInfoView.getShowPosRectByBitmap(getSeatX(seat), getSeatY(seat), word), paint);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		ThreeDiggerModel model = ThreeDiggerModel.getInstance();
		int actor = model.bCurrentActor;
		if (isShowPotholing) {
			drawAtSeat(potholingWord, actor, canvas, paint);
		}
		if (isShowPoint) {
			drawAtSeat(pointWord, actor, canvas, paint);
		}
		if (isShowPass) {
			for (int seat = 0; seat < 3; seat++) {
				// The acting seat never shows pass. With actor 1 and out-card counts {0, 3, 0},
				// seats 0 and 2 both show the word.
				if (seat != actor && model.runData_bOutCardCount[seat] == 0) {
					drawAtSeat(passWord, seat, canvas, paint);
				}
			}
		}
	}
}
