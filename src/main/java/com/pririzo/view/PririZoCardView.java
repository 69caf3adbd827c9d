/*
 * Lays out played cards for three seats and a boss-card marker as drawables on the PLAY_CARD
 * layer. Each playCardFor… method clears its list and reads its card count from
 * runData_bOutCardCount (index 0 left, 1 self, 2 right). It then places the cards 15 scaled units
 * apart and adds a CardModel per card to YHDrawableManager. playTonkerCard removes the previous
 * boss card and word before adding new ones, so only one pair is registered at a time.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

import java.util.ArrayList;

/**
 * 游戏出牌时显示牌的类
 * */
public class PririZoCardView {

	private static PririZoCardView mInstance;
	/**
	 * A card's numeric value is appended to this prefix to form the image name, so value 17 looks
	 * up "pririzo_game_card_big_normal_17".
	 */
	private final String NAME_Prefix = "pririzo_game_card_big_normal_";

	private ArrayList<CardModel> playCardForLeft = new ArrayList<PririZoCardView.CardModel>();
	private ArrayList<CardModel> playCardForRight = new ArrayList<PririZoCardView.CardModel>();
	private ArrayList<CardModel> playCardForMyself = new ArrayList<PririZoCardView.CardModel>();
	private CardModel tokenCard;// 老板的那张牌
	private TokenWord tokenWord;// 老板的字样
	/**
	 * Loaded once and shared by every TokenWord.
	 */
	private Bitmap wordBitmap;
	/**
	 * Full card size scaled to the screen; CardModel divides it by its de argument, and every
	 * caller here passes 2, giving half-size cards.
	 */
	private int w_card;
	private int h_card;

	public static PririZoCardView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoCardView();
		}
		return mInstance;
	}

	private PririZoCardView() {
		try {
			wordBitmap = YHImageManager.getYHImageManager().getBitmapByAssetsAndBig(
					"lingpai.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		w_card = (int) (55 * YHDeviceManager.getInstance().widthScale);
		h_card = (int) (73 * YHDeviceManager.getInstance().heightScale);
	}

	/**
	 * 显示老板的那张牌
	 * 
	 * @param card
	 *            牌的值
	 * 
	 * */
	public void playTonkerCard(char card, int x, int y) {
		// 老板的牌
		removeTonKerCard();
		// Passing 2 as de draws the boss card at half size.
		tokenCard = new CardModel(card, 2, x, y);
		YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD, tokenCard);
		// 老板两个字的效果
		showTonKerCardWord(wordBitmap, (w_card / 2 - wordBitmap.getWidth()) / 2
				+ x, (h_card / 2 - wordBitmap.getHeight()) / 2 + y);
	}

	/**
	 * 
	 * 显示 老板两个字
	 * 
	 * */
	private void showTonKerCardWord(final Bitmap bitmap, int x, int y) {
		tokenWord = new TokenWord(bitmap, x, y);
		YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD, tokenWord);
	}

	/**
	 * 游戏出牌时，移除老板的那张图片
	 * */
	public void removeTonKerCard() {
		YHDrawableManager.getInstance().removeDrawable(Constant.PLAY_CARD, tokenCard);
		YHDrawableManager.getInstance().removeDrawable(Constant.PLAY_CARD, tokenWord);
	}

	/**
	 * 
	 * 左边的玩家用墩儿
	 * 
	 * */
	public void playCardForLeft(char[] cards) {
		playCardForLeft.clear();
		if (ThreeDiggerModel.getInstance().runData_bOutCardCount[0] == 0) {
			return;
		}
		// The left seat starts at 17/120 of the screen width; x resets to that value at cards 8
		// and 16, and rows sit at 3/10, 11/30 and 39/90 of the height.
		int dx = (int) (15 * YHDeviceManager.getInstance().widthScale);
		int x = ((YHGamingInfo.getYHGamingInfo().getScreenWidth() * 17) / 120);
		for (int i = 0; i < ThreeDiggerModel.getInstance().runData_bOutCardCount[0]; i++) {
			int y = 0;
			if (i != 0) {
				x += dx;
			}
			// 每行 8 张牌，最多三行
			if (i <= 7) {
				y = (YHGamingInfo.getYHGamingInfo().getScreenHight() * 3) / 10;
			} else if (i > 7 && i <= 15) {
				if (i == 8) {
					x = ((YHGamingInfo.getYHGamingInfo().getScreenWidth() * 17) / 120);
				}
				y = (YHGamingInfo.getYHGamingInfo().getScreenHight() * 11) / 30;
			} else {
				if (i == 16) {
					x = ((YHGamingInfo.getYHGamingInfo().getScreenWidth() * 17) / 120);
				}
				y = (YHGamingInfo.getYHGamingInfo().getScreenHight() * 39) / 90;
			}
			CardModel card = new CardModel(cards[i], 2, x, y);
			YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD, card);
			playCardForLeft.add(card);
		}
	}

	/**
	 * 
	 * 右边的玩家用墩
	 * 
	 * */
	public void playCardForRight(char[] cards) {
		playCardForRight.clear();
		// 如果没有牌
		if (ThreeDiggerModel.getInstance().runData_bOutCardCount[2] == 0) {
			return;
		}
		int dx = (int) (15 * YHDeviceManager.getInstance().widthScale);
		int x;
		// Right-aligns the right seat near 200/240 of the width; for width 1200, dx 15 and 3
		// cards, x starts at 1000 - 45 = 955.
		if (ThreeDiggerModel.getInstance().runData_bOutCardCount[2] <= 8) {
			x = ((YHGamingInfo.getYHGamingInfo()
					.getScreenWidth() * 200) / 240)
					- ((ThreeDiggerModel.getInstance().runData_bOutCardCount[2]) * dx);
		} else {
			x = ((YHGamingInfo.getYHGamingInfo()
					.getScreenWidth() * 200) / 240) - ((dx * 8));
		}
		Log.i("textxiao", "ThreeDiggerModel.getInstance().runData_bOutCardCount[2]" + (int) ThreeDiggerModel.getInstance().runData_bOutCardCount[2]);
		for (int i = 0; i < ThreeDiggerModel.getInstance().runData_bOutCardCount[2]; i++) {
			int y = 0;
			if (i != 0) {
				x += dx;
			}
			if (i <= 7) {
				y = (YHGamingInfo.getYHGamingInfo().getScreenHight() * 3) / 10;
			} else if (i > 7 && i <= 15) {
				if (i == 8) {
					x = ((YHGamingInfo.getYHGamingInfo().getScreenWidth() * 200) / 240)
							- (dx * 8);
				}
				y = (YHGamingInfo.getYHGamingInfo().getScreenHight() * 11) / 30;
			} else {
				if (i == 16) {
					x = ((YHGamingInfo.getYHGamingInfo().getScreenWidth() * 200) / 240)
							- (dx * 8);
				}
				y = (YHGamingInfo.getYHGamingInfo().getScreenHight() * 39) / 90;
			}
			CardModel card = new CardModel(cards[i], 2, x, y);
			YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD, card);
			playCardForRight.add(card);
		}
	}

	/**
	 * 
	 * 当前正在玩的玩家用墩儿
	 * 
	 * */
	public void playCardForMyself(char[] cards) {
		playCardForMyself.clear();
		if (ThreeDiggerModel.getInstance().runData_bOutCardCount[1] == 0) {
			return;
		}

		int dx = (int) (15 * YHDeviceManager.getInstance().widthScale);
		// Centres one row at half the screen height; for width 1200 with 10 cards and dx 15, the
		// first card is at x = 525.
		int x = (YHGamingInfo.getYHGamingInfo().getScreenWidth() - ThreeDiggerModel
				.getInstance().runData_bOutCardCount[1]
				* dx) / 2;

		for (int i = 0; i < ThreeDiggerModel.getInstance().runData_bOutCardCount[1]; i++) {
			int y = 0;
			if (i != 0) {
				x += dx;
			}

			y = YHGamingInfo.getYHGamingInfo().getScreenHight();
			y /= 2;

			CardModel card = new CardModel(cards[i], 2, x, y);
			YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD, card);
			playCardForMyself.add(card);
		}
	}

	/**
	 * If the card image is missing, the rectangles stay null and onDraw draws nothing.
	 */
	class CardModel implements MainSurface.Drawable {
		public char card;// 牌的值
		public Bitmap src_img;
		public Rect rect_src_pos;
		public Rect rect_show_pos;

		public CardModel(int c, int de, int pos_x, int pos_y) {
			src_img = YHImageManager.getYHImageManager().getCardBitmap(
					NAME_Prefix + c);
			if (src_img != null) {
				rect_src_pos = new Rect(0, 0, src_img.getWidth(), src_img
						.getHeight());
				rect_show_pos = new Rect(pos_x, pos_y, w_card / de + pos_x,
						h_card / de + pos_y);
			}
		}

		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			if (src_img != null) {
				canvas.drawBitmap(src_img, this.rect_src_pos,
						this.rect_show_pos, paint);
			}
		}
	}

	/**
	 * 老板那两个字的效果
	 * */
	class TokenWord implements MainSurface.Drawable {
		public char card;// 牌的值
		public Bitmap src_img;
		public Rect rect_src_pos;
		public Rect rect_show_pos;

		public TokenWord(Bitmap sc, int pos_x, int pos_y) {
			if (sc != null) {
				rect_src_pos = new Rect(0, 0, sc.getWidth(), sc.getHeight());
				rect_show_pos = new Rect(pos_x, pos_y, sc.getWidth() + pos_x,
						sc.getHeight() + pos_y);
				src_img = sc;
			}
		}

		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			if (src_img != null) {
				canvas.drawBitmap(src_img, this.rect_src_pos,
						this.rect_show_pos, paint);
			}
		}
	}
}
