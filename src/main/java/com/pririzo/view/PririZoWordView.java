/*
 * Big "can't play" hint: show() adds the view with the hint off each time a card is played, and
 * showNomoreCardBig() turns it on at the own turn. onDraw draws the image only while the flag is
 * set, index 1 is the current actor and every card in hand is masked by the prompt. The view can
 * stay on its layer while drawing nothing.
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
 * 出牌阶段的大字提示(要不起)，画在第57层
 */
public class PririZoWordView implements MainSurface.Drawable {
	private static PririZoWordView mInstance;

	private Bitmap nomoreCardBig;// 要不起(大)
	private boolean isNomoreCard;

	public static PririZoWordView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoWordView();
		}
		return mInstance;
	}

	private PririZoWordView() {
		try {
			nomoreCardBig = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word_nomore_card_big.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 每次出牌：放上文字层，清掉上一手的提示
	 */
	public void show() {
		isNomoreCard = false;
		YHDrawableManager.getInstance().addDrawable(Constant.WORD_LAYER, this);
	}

	public void remove() {
		isNomoreCard = false;
		YHDrawableManager.getInstance().removeDrawable(Constant.WORD_LAYER, this);
	}

	/**
	 * 轮到自己时：若手牌全被提示屏蔽(没有能大过的牌)，显示"要不起"
	 */
	public void showNomoreCardBig() {
		isNomoreCard = true;
		YHDrawableManager.getInstance().addDrawable(Constant.WORD_LAYER, this);
	}

	// All cards of the own hand are masked: nothing can be played on the table's cards.
	private boolean isAllMasked() {
		ThreeDiggerModel model = ThreeDiggerModel.getInstance();
		int count = model.dealCardData_bCount[1];
		// An empty hand counts as not masked, so the hint is not drawn.
		if (count == 0) {
			return false;
		}
		// Only the first count flags are checked; e.g. 5 cards with flags 0 to 4 all true means
		// nothing can be played.
		for (int i = 0; i < count; i++) {
			if (!model.m_bMaskedByPrompt[i]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Shown only while it is still the own turn, so a pass or a play takes it away.
		if (isNomoreCard && nomoreCardBig != null && ThreeDiggerModel.getInstance().bCurrentActor == 1
			&& isAllMasked()) {
			// Centred horizontally, at 5/8 of the screen height.
			canvas.drawBitmap(nomoreCardBig, null, YHGameshowPlayerInfoView.getShowPosRectByBitmap(
				YHGamingInfo.getYHGamingInfo().getScreenWidth() / 2,
				YHGamingInfo.getYHGamingInfo().getScreenHight() * 5 / 8, nomoreCardBig), paint);
		}
	}
}
