/*
 * Builds and draws the end-of-game award dialog. show() reads the ranking, player name, match
 * name, date and award data from the ThreeDiggerModel singleton and turns them into text lines in
 * info and reward totals in info2. It then registers this singleton on the touch dialog layer.
 * While the dialog is registered, onDraw paints the background, the close button and the info
 * lines at scaled positions, and OnTouchEvent closes the dialog on a press outside the background
 * or on the close button. show() must run before the first onDraw, because onDraw reads info
 * entries 0 to 4 and timeStr, which show() fills.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.activity.PririZoActivity;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.AwardDetailInfo;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏结束的时候显示的界面
 * 
 * */
public class PririZoAward implements MainSurface.Drawable, OntouchEvent {

	/**
	 * Created on the first getInstance call, so the bitmaps and rectangles are built only once.
	 */
	private static PririZoAward mInstance = null;
	private Bitmap awardBg, closeButton, closeButtonB;
	/**
	 * Both rectangles are in screen coordinates, which lets OnTouchEvent test raw touch points
	 * against them directly.
	 */
	private Rect rectBg, rectClose;
	private Paint mPaint1;
	private Paint mPaint2;
	/**
	 * The screen centre, computed once in the constructor and used to centre rectBg.
	 */
	private int x, y;
	/**
	 * Incremented once per onDraw call.
	 */
	private int i;
	/**
	 * Text lines in draw order: greeting, match line, rank prefix, rank number, rank suffix, then
	 * any wrapped award lines from index 5 on.
	 */
	private ArrayList<String> info;
	private ArrayList<String> info2;
	private final static int e_MATCH_TYPE_Time = 2;

	/**
	 * Chooses the pressed close image in onDraw; show() resets it to false.
	 */
	private boolean isOnClose = false;

	private StringBuffer awardInfo;
	private String textAward;
	private String timeStr;
	private StringBuffer awardText;
	private String text;
	private String textName;
	/**
	 * Origin of the text block, scaled from design coordinates in show().
	 */
	private int y1, x1;
	/**
	 * Number of lines of at most 20 characters needed to show awardText.
	 */
	private int awardCount;
	private String[] awards = null;
	private String[] awards2 = null;
	private String rankText;
	private String textCoin = "";
	private String textExp = "";

	public static PririZoAward getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoAward();
		}
		return mInstance;
	}

	/**
	 * Both paints use text size 13 scaled by widthScale; mPaint1 draws black body text and mPaint2
	 * draws red highlighted text.
	 */
	private PririZoAward() {
		mPaint1 = new Paint();
		mPaint1.setAntiAlias(true);
		mPaint1.setFilterBitmap(true);
		mPaint1.setColor(Color.BLACK);
		mPaint1.setTextSize(13 * YHDeviceManager.getInstance().widthScale);
		mPaint2 = new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setFilterBitmap(true);
		mPaint2.setColor(Color.RED);
		mPaint2.setTextSize(13 * YHDeviceManager.getInstance().widthScale);

		x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		y = YHDeviceManager.getInstance().getScreenHeight() / 2;
		awardInfo = new StringBuffer();
		info = new ArrayList<String>();
		info2 = new ArrayList<String>();
		try {
			awardBg = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_award_bg.png");
			closeButton = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_award_close_1.png");
			closeButtonB = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_award_close_2.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Scales the background by the image scale factors and centres it on (x, y); for example,
		// a 800-pixel-wide bitmap with widthScale_IMG 1.5 spans 1200 pixels, from x - 600 to x +
		// 600.
		rectBg = new Rect(x - (int) (awardBg.getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG)
				/ 2, y
				- (int) (awardBg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG)
				/ 2, x
				+ (int) (awardBg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG)
				/ 2, y
				+ (int) (awardBg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG)
				/ 2);
		// Half the button size is added to and subtracted from a fixed design point before
		// scaling; the halving is integer division, so a 61-pixel-wide button uses 30.
		rectClose = new Rect((int) ((839 - closeButton.getWidth() / 2) * YHDeviceManager
				.getInstance().widthScale_IMG),
				(int) ((118 - closeButton.getHeight() / 2) * YHDeviceManager
						.getInstance().heightScale_IMG),
				(int) ((closeButton.getWidth() / 2 + 839) * YHDeviceManager
						.getInstance().widthScale_IMG),
				(int) ((closeButton.getHeight() / 2 + 118) * YHDeviceManager
						.getInstance().heightScale_IMG));

	}

	/**
	 * Resets every per-showing field first, so data from an earlier game never leaks into the new
	 * dialog.
	 */
	public void show() {
		try {
			awardText = new StringBuffer();
			awards = null;
			info.clear();
			info2.clear();
			textCoin = "";
			textExp = "";
			textAward = "";
			isOnClose = false;
			y1 = (int) (188 * YHDeviceManager.getInstance().heightScale_IMG);
			x1 = (int) (236 * YHDeviceManager.getInstance().widthScale_IMG);
			rankText = Integer
					.toString(ThreeDiggerModel.getInstance().Out_nRanking);
			// The date has no zero padding, so month 3 and day 7 appear as "-3-7".
			timeStr = Integer.toString(ThreeDiggerModel.getInstance().year)
					+ "-"
					+ Integer.toString(ThreeDiggerModel.getInstance().month)
					+ "-"
					+ Integer.toString(ThreeDiggerModel.getInstance().day);
			// The player name and match name arrive as GBK-encoded byte arrays; an unsupported
			// encoding skips to the catch below and leaves info partly filled.
			info.add("亲爱的"
					+ (new String(
							ThreeDiggerModel.getInstance().players[1].m_strName,
							"GBK")) + ":");
			String matchName = new String(
					ThreeDiggerModel.getInstance().m_matchName, "GBK");
			// Match names longer than 9 characters get the shorter sentence without the centre
			// prefix.
			if(matchName.length()>9){
				info
				.add("        恭喜您在"+matchName);
			}else{
				info
				.add("        恭喜您在星河游戏中心的"+matchName);
			}
			// These three entries form one drawn row, with the rank number between the two text
			// pieces in red.
			info.add("中获得第 ");
			info.add(rankText);
			if (ThreeDiggerModel.getInstance().m_awardMsg != null && ThreeDiggerModel.getInstance().m_awardMsg.length() > 0) {
				textAward = ThreeDiggerModel.getInstance().m_awardMsg;
				info.add("名的好成绩，奖励如下：");
				// The award message is entries joined by "|||", each "name**count"; an entry
				// without a count shows its name alone. Example: "A**2|||B" becomes "A*2，B".
				awards = textAward.split("\\|\\|\\|");
				for (int i = 0; i < awards.length; i++) {
					awards2 = awards[i].split("\\*\\*");
					String count = awards2.length > 1 ? "*" + awards2[1] : "";
					if (i == awards.length - 1) {
						awardText.append(awards2[0] + count);
					} else {
						awardText.append(awards2[0] + count + "，");
					}
					YHLog.i("zhadan", "分割后的：" + count + "+" + awards2[0]);

				}
				// 奖励文字每行最多 20 个字符
				if (awardText.toString().length() % 20 != 0) {
					awardCount = awardText.toString().length() / 20 + 1;
				} else {
					awardCount = awardText.toString().length() / 20;
				}
				// Splits awardText into 20-character slices, with the last slice taking the
				// remainder; for 45 characters, awardCount is 3 and the slices are 0–20, 20–40 and
				// 40–45, while 40 characters give exactly two full slices.
				for (int i = 0; i < awardCount; i++) {
					text = "";
					YHLog.i("zhadan", awardCount + "");
					if (i == awardCount - 1) {
						text = awardText.toString().substring(i * 20,
								awardText.toString().length());
					} else {
						YHLog.i("zhadan", "i是多少" + i);
						text = awardText.toString().substring(i * 20, i * 20 + 20);
						YHLog.i("zhadan", "textAward" + awardText.toString());
					}
					YHLog.i("zhadan", text);
					info.add(text);
				}
			} else {
				info.add("名的好成绩。");
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int nGold = 0;// 金币奖励
		int nYHGold = 0;// 星河币奖励
		int nGameExp = 0;// 游戏经验值
		int nGamePoint = 0;// 游戏竞技积分
		int nGrowPoint = 0;// 成长点数
		int nBuyPoint = 0;// 消费点数
		int nAwardAttributeCount = 0;// 奖励属性个数
		HashMap<Integer, Integer> props = new HashMap<Integer, Integer>();// 道具
		// Bounded by both m_nCount and the array length, so a count larger than the array cannot
		// index past its end.
		for (int i = 0; i < ThreeDiggerModel.getInstance().m_rankingMsg.m_nCount
				&& i < ThreeDiggerModel.getInstance().m_rankingMsg.m_AwardDetail.length; i++) {
			AwardDetailInfo oneDetail = ThreeDiggerModel.getInstance().m_rankingMsg.m_AwardDetail[i];
			// Type 1 adds to gold, 2 to the platform coin, 3 to a per-item map, and 4 to 7 to
			// attribute totals; any other type is ignored.
			switch (oneDetail.m_nType) {
			case 1:
				nGold += oneDetail.m_nCount;
				break;
			case 2:
				nYHGold += oneDetail.m_nCount;
				break;
			case 3:
				// Repeated item IDs are summed; ID 5 with count 2 and then 3 ends as 5.
				if (props.get(oneDetail.m_nID) == null) {
					props.put(oneDetail.m_nID, oneDetail.m_nCount);
				} else {
					props.put(oneDetail.m_nID, props.get(oneDetail.m_nID)
							+ oneDetail.m_nCount);
				}
				break;
			case 4:
				nGrowPoint += oneDetail.m_nCount;
				nAwardAttributeCount += 1;
				break;
			case 5:
				nGameExp += oneDetail.m_nCount;
				nAwardAttributeCount += 1;
				break;
			case 6:
				nGamePoint += oneDetail.m_nCount;
				nAwardAttributeCount += 1;
				break;
			case 7:
				nBuyPoint += oneDetail.m_nCount;
				nAwardAttributeCount += 1;
				break;
			default:
				break;
			}
		}

		// Totals are joined with "+"; gold 100 and coin 2 give "100 金豆+2 星河币", and a zero total is
		// left out.
		if (nGold > 0 || nYHGold > 0 || nGameExp > 0 || nGamePoint > 0
				|| nGrowPoint > 0 || nBuyPoint > 0) {
			// 处理金币
			if (nGold > 0) {
				textCoin += Integer.toString(nGold) + " 金豆";
			}
			if (nYHGold > 0) {
				if (textCoin.length() > 0) {
					textCoin += "+";
				}
				textCoin += Integer.toString(nYHGold) + " 星河币";
			}
			if (textCoin.length() > 0) {
				info2.add(textCoin);
			}
			// 游戏经验值点数，游戏竞技积分
			if (nGameExp > 0) {
				textExp += Integer.toString(nGameExp) + " 游戏经验值";
			}
			if (nGamePoint > 0) {
				if (textExp.length() > 0) {
					textExp += "+";
				}
				textExp += Integer.toString(nGamePoint) + " 游戏竞技积分";
			}
			if (nGrowPoint > 0) {
				if (textExp.length() > 0) {
					textExp += "+";
				}
				textExp += Integer.toString(nGrowPoint) + " 成长点数";
			}
			if (nBuyPoint > 0) {
				if (textExp.length() > 0) {
					textExp += "+";
				}
				textExp += Integer.toString(nBuyPoint) + " 消费点数";
			}
			info2.add(textExp);
		}
		
		if (props != null && props.size() > 0) {
			// HashMap iteration order is unspecified, so item lines may appear in any order; IDs
			// with no entry in the property map are dropped.
			for (Integer i : props.keySet()) {
				if (YHPropertyManager.getYHPropertyManager().getPropertyMap()
						.get(i) != null) {
					info2.add(YHPropertyManager.getYHPropertyManager().getPropertyMap()
							.get(i).getItemName()
							+ " * " + props.get(i));
				}
			}
		}
		// Registered only after all text is built, so the first onDraw sees complete info.
		YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}

	public void Remove() {
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}

	/**
	 * Reacts only to ACTION_DOWN; every other action returns false, so it is not consumed here.
	 */
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		boolean processed = false;

		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!rectBg.contains(x, y) || (rectClose.contains(x, y))) {
				processed = true;
				isOnClose = true;

				// Only match types up to e_MATCH_TYPE_Time show the game-over dialog.
				if (ThreeDiggerModel.getInstance().nMatchType <= e_MATCH_TYPE_Time) {
					YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_GameOver_Dialog);
				}

				YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
			}

		}
		return processed;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		i++;

		// The whole source bitmap is stretched into the scaled, centred rectangle.
		canvas.drawBitmap(awardBg, new Rect(0, 0, awardBg.getWidth(), awardBg
				.getHeight()), rectBg, paint);

		// The pressed image uses the normal button's size as its source rectangle, so the two
		// images are expected to match in size.
		canvas.drawBitmap(isOnClose ? closeButtonB : closeButton, new Rect(0,
				0, closeButton.getWidth(), closeButton.getHeight()), rectClose,
				paint);
		// Layout: the greeting sits at y1, and the match line is wrapped by drawlines3 within a
		// scaled width of 570, 20 units lower.
		canvas.drawText(info.get(0), x1, y1, mPaint1);
		YHGLFontManager.getYHGLFontManager().drawlines3(info.get(1), x1, y1
				+ (int) (20 * YHDeviceManager.getInstance().heightScale_IMG),
				(int) (570 * YHDeviceManager.getInstance().widthScale_IMG),
				canvas, mPaint1);
		canvas
				.drawText(info.get(2), x1, y1
						+ (int) (40 * YHDeviceManager.getInstance().heightScale_IMG)
						* 2, mPaint1);
		// The rank number is offset 105 scaled units to the right in red, and the suffix follows
		// at 135.
		canvas.drawText(info.get(3), x1
				+ (int) (105 * YHDeviceManager.getInstance().widthScale_IMG), y1
				+ (int) (40 * YHDeviceManager.getInstance().heightScale_IMG) * 2,
				mPaint2);
		canvas
				.drawText(info.get(4), x1
						+ (int) (135 * YHDeviceManager.getInstance().widthScale_IMG),
						y1
								+ (int) (40 * YHDeviceManager.getInstance().heightScale_IMG)
								* 2, mPaint1);
		// Award lines start at info index 5 on row i + 3, so with scale 1 the first one is drawn
		// 120 pixels below y1.
		for (int i = 0; i < info.size() - 5; i++) {
			canvas
					.drawText(info.get(i + 5), (int) (236 * (YHDeviceManager
							.getInstance().widthScale_IMG)), y1 + (i + 3)
							* (int) (40 * (YHDeviceManager.getInstance().heightScale_IMG)),
							mPaint2);
		}
		canvas.drawText(timeStr,
				(int) (609 * YHDeviceManager.getInstance().widthScale_IMG),
				(int) (466 * YHDeviceManager.getInstance().heightScale_IMG),
				mPaint1);

	}
}
