/*
 * Holds the table buttons in three groups (black-dig choice, point bids and play actions), builds
 * them once from button bitmaps in the singleton constructor, and lays each group out as one
 * centered row. Each show method checks that seat 1 is the current actor, sets every button's
 * enabled state and image from YHControlManager's queries, and adds the group to the button
 * drawable layer; the matching remove method undoes this. Touch handling is split between onDown,
 * which picks the enabled, shown button under the point, and onUp, which runs that button's action
 * outside the lock.
 */
package com.pririzo.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;
import com.pririzo.view.PririZoHandCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 牌桌按钮: 黑挖/不黑挖, 叫分, 出牌阶段的不出/重选/提示/出牌
 * 按钮画在 56 层, 只在轮到自己(座位 1)时显示; 是否可点由 YHControlManager 的 Is*BtnDisable 决定
 * 图片 assets: 名字_1.png 正常, _2.png 按下, _3.png 不可点
 */
public class YHButtonManager {
	private static YHButtonManager mInstance;

	/**
	 * Buttons are stored by keys such as "outBA". The show and set methods look them up here, so
	 * each key they use must be registered in the constructor.
	 */
	public Map<String, Btn> allButton = new HashMap<String, Btn>();
	/**
	 * Images are stored by bitmap key: the plain key holds the normal image, and the "Down" and
	 * "NoClick" suffixes hold the pressed and disabled images. Null images are not stored.
	 */
	public Map<String, Bitmap> allButtonBitmap = new HashMap<String, Bitmap>();

	/**
	 * Each group is shown and removed as a whole and laid out as one row.
	 */
	private ArrayList<Btn> blackButtons = new ArrayList<Btn>();
	private ArrayList<Btn> pointButtons = new ArrayList<Btn>();
	private ArrayList<Btn> cardButtons = new ArrayList<Btn>();
	//当前显示的按钮
	private ArrayList<Btn> showButtons = new ArrayList<Btn>();
	//按下的按钮
	private Btn downButton;

	private YHButtonManager() {
		// Most actions remove their own group before calling the controller, so one decision
		// cannot be sent twice. Reselect and prompt leave the play buttons up because the player
		// is still choosing cards.
		blackButtons.add(makeButton("blackBA", "black", "pririzo_game_buttons_black_dig", new Runnable() {
			public void run() {
				removeBlackPotholing();
				YHControlManager.getInstance().ThreeDiggers_DoCoveriedDig();
			}
		}));
		blackButtons.add(makeButton("notBlackBA", "notBlack", "pririzo_game_buttons_not_black_dig", new Runnable() {
			public void run() {
				removeBlackPotholing();
				YHControlManager.getInstance().ThreeDiggers_DoNotCoveriedDig();
			}
		}));
		pointButtons.add(makeButton("oneBA", "one", "pririzo_game_buttons_one_point", new Runnable() {
			public void run() {
				removePointButton();
				YHControlManager.getInstance().ThreeDiggers_OnePoint();
			}
		}));
		pointButtons.add(makeButton("twoBA", "two", "pririzo_game_buttons_two_point", new Runnable() {
			public void run() {
				removePointButton();
				YHControlManager.getInstance().ThreeDiggers_TwoPoint();
			}
		}));
		pointButtons.add(makeButton("threeBA", "three", "pririzo_game_buttons_three_point", new Runnable() {
			public void run() {
				removePointButton();
				YHControlManager.getInstance().ThreeDiggers_ThreePoint();
			}
		}));
		pointButtons.add(makeButton("notDigBA", "notDig", "pririzo_game_buttons_not_dig", new Runnable() {
			public void run() {
				removePointButton();
				YHControlManager.getInstance().ThreeDiggers_DoNotDig();
			}
		}));
		cardButtons.add(makeButton("passBA", "pass", "pririzo_game_buttons_pass", new Runnable() {
			public void run() {
				removeCardButton();
				YHControlManager.getInstance().ThreeDiggers_Pass();
			}
		}));
		cardButtons.add(makeButton("reselectBA", "reselect", "pririzo_game_buttons_reselect", new Runnable() {
			public void run() {
				PririZoHandCardView.getInstance().reselect();
			}
		}));
		cardButtons.add(makeButton("promptBA", "prompt", "pririzo_game_buttons_prompt", new Runnable() {
			public void run() {
				YHControlManager.getInstance().ThreeDiggers_Prompt();
			}
		}));
		cardButtons.add(makeButton("outBA", "out", "pririzo_game_buttons_out", new Runnable() {
			public void run() {
				removeCardButton();
				YHControlManager.getInstance().ThreeDiggers_OutCard();
			}
		}));
		// Layout is done once, here, with the screen size known at construction; the button
		// positions never change afterwards.
		layout(blackButtons);
		layout(pointButtons);
		layout(cardButtons);
	}

	public static synchronized YHButtonManager getYHButtonManager() {
		if (mInstance == null) {
			mInstance = new YHButtonManager();
		}
		return mInstance;
	}

	/**
	 * 建一个按钮, 图片放进 allButtonBitmap: key 正常, key+"Down" 按下, key+"NoClick" 不可点
	 */
	private Btn makeButton(String key, String bitmapKey, String name, Runnable action) {
		Bitmap normal = YHImageManager.getYHImageManager().getButtonBitmap(name, 1);
		Bitmap down = YHImageManager.getYHImageManager().getButtonBitmap(name, 2);
		Bitmap noClick = YHImageManager.getYHImageManager().getButtonBitmap(name, 3);
		// Storing the pressed and disabled images under suffixed keys lets setState swap between
		// the normal and disabled images by name.
		putBitmap(bitmapKey, normal);
		putBitmap(bitmapKey + "Down", down);
		putBitmap(bitmapKey + "NoClick", noClick);
		// The Btn keeps the pressed image itself, while the disabled image is only reached through
		// allButtonBitmap.
		Btn btn = new Btn(bitmapKey, normal, down, action);
		allButton.put(key, btn);
		return btn;
	}

	private void putBitmap(String key, Bitmap bitmap) {
		if (bitmap != null) {
			allButtonBitmap.put(key, bitmap);
		}
	}

	/**
	 * 一组按钮在手牌上方横排居中
	 */
	private void layout(ArrayList<Btn> group) {
		float ws = YHDeviceManager.getInstance().widthScale_IMG;
		float hs = YHDeviceManager.getInstance().heightScale_IMG;
		// The gap uses the 480-wide layout scale, while button sizes use the 960-wide image scale.
		// On a 1920-wide screen, the gap is 10*4.0 = 40 pixels.
		int gap = (int) (10 * YHDeviceManager.getInstance().widthScale);
		int total = 0;
		for (Btn btn : group) {
			total += btn.getWidth(ws);
		}
		// Example: four 200-pixel bitmaps on a 1920x1080 screen are 400 wide each at ws 2.0. The
		// total is 4*400+3*40 = 1720, so the row starts at x = (1920-1720)/2 = 100.
		total += gap * (group.size() - 1);
		int x = (YHDeviceManager.getInstance().getScreenWidth() - total) / 2;
		// Every row is vertically centered at five eighths of the screen height, which is 675 on a
		// 1080-high screen.
		int cy = YHDeviceManager.getInstance().getScreenHeight() * 5 / 8;
		for (Btn btn : group) {
			int w = btn.getWidth(ws);
			int h = btn.getHeight(hs);
			btn.rect = new Rect(x, cy - h / 2, x + w, cy + h / 2);
			x += w + gap;
		}
	}

	/**
	 * 按查询结果设置可点与图片
	 */
	private void setState(Btn btn, boolean disable) {
		btn.setEnable(!disable);
		// If the wanted image was never loaded, the button keeps whichever image it had before.
		Bitmap bitmap = allButtonBitmap.get(disable ? btn.key + "NoClick" : btn.key);
		if (bitmap != null) {
			btn.setBitmap(bitmap);
		}
	}

	private synchronized void show(ArrayList<Btn> group) {
		for (Btn btn : group) {
			// The contains check keeps a repeated show from listing a button twice; addDrawable
			// drops duplicates on its side.
			if (!showButtons.contains(btn)) {
				showButtons.add(btn);
			}
			YHDrawableManager.getInstance().addDrawable(Constant.BUTTON_LAYER, btn);
		}
	}

	private synchronized void remove(ArrayList<Btn> group) {
		for (Btn btn : group) {
			// Clearing downButton here means a finger lifted after its group was removed runs
			// nothing.
			btn.isDown = false;
			if (downButton == btn) {
				downButton = null;
			}
			showButtons.remove(btn);
			YHDrawableManager.getInstance().removeDrawable(Constant.BUTTON_LAYER, btn);
		}
	}

	private boolean isMyTurn() {
		// When any other actor is current, every show method hides its group instead of showing
		// it.
		return ThreeDiggerModel.getInstance().bCurrentActor == 1;
	}

	/**
	 * 黑挖 / 不黑挖
	 */
	public void showBlackpotholing() {
		if (!isMyTurn()) {
			removeBlackPotholing();
			return;
		}
		setState(allButton.get("blackBA"), YHControlManager.getInstance().ThreeDiggers_IsCoveriedDigBtnDisable());
		setState(allButton.get("notBlackBA"), YHControlManager.getInstance().ThreeDiggers_IsNotCoveriedDigBtnDisable());
		show(blackButtons);
	}

	public void removeBlackPotholing() {
		remove(blackButtons);
	}

	/**
	 * 1分 / 2分 / 3分 / 不挖
	 */
	public void showPointButton() {
		if (!isMyTurn()) {
			removePointButton();
			return;
		}
		setState(allButton.get("oneBA"), YHControlManager.getInstance().ThreeDiggers_IsOnePointBtnDisable());
		setState(allButton.get("twoBA"), YHControlManager.getInstance().ThreeDiggers_IsTwoPointBtnDisable());
		setState(allButton.get("threeBA"), YHControlManager.getInstance().ThreeDiggers_IsThreePointBtnDisable());
		setState(allButton.get("notDigBA"), YHControlManager.getInstance().ThreeDiggers_IsNotDigBtnDisable());
		show(pointButtons);
	}

	public void removePointButton() {
		remove(pointButtons);
	}

	/**
	 * 不出 / 重选 / 提示 / 出牌
	 */
	public void showCardButton() {
		if (!isMyTurn()) {
			removeCardButton();
			return;
		}
		setState(allButton.get("passBA"), YHControlManager.getInstance().ThreeDiggers_IsPassBtnDisable());
		// Reselect starts disabled on every show, and only setSelectAgainButton turns it on.
		setState(allButton.get("reselectBA"), true);
		setState(allButton.get("promptBA"), YHControlManager.getInstance().ThreeDiggers_IsPromtBtnDisable());
		setState(allButton.get("outBA"), YHControlManager.getInstance().ThreeDiggers_IsOutCardBtnDisable());
		show(cardButtons);
	}

	public void removeCardButton() {
		remove(cardButtons);
	}

	/**
	 * 提示后刷新出牌按钮
	 */
	public void replaceOutButton() {
		// This changes only the play button's state and does not show the group; the state changes
		// even while the group is hidden.
		setState(allButton.get("outBA"), YHControlManager.getInstance().ThreeDiggers_IsOutCardBtnDisable());
	}

	/**
	 * 有提起的牌, 重选可点
	 */
	public void setSelectAgainButton() {
		setState(allButton.get("reselectBA"), false);
	}

	/**
	 * 没有提起的牌, 重选不可点
	 */
	public void setSelectAgainButtonForNoOnClick() {
		setState(allButton.get("reselectBA"), true);
	}

	/**
	 * 按下: 屏幕坐标
	 */
	public synchronized void onDown(float x, float y) {
		// The first match in showButtons order wins when rects overlap, as can happen if two
		// groups, all centered on the same row height, are shown together.
		downButton = null;
		for (Btn btn : showButtons) {
			if (btn.enable && btn.rect.contains((int) x, (int) y)) {
				btn.isDown = true;
				downButton = btn;
				return;
			}
		}
	}

	/**
	 * 抬起: 执行按下的按钮
	 */
	public void onUp() {
		Btn btn;
		synchronized (this) {
			btn = downButton;
			downButton = null;
			if (btn == null) {
				return;
			}
			btn.isDown = false;
			// A button that was disabled or removed between down and up does nothing, so a tap
			// that spans a state change is dropped.
			if (!btn.enable || !showButtons.contains(btn)) {
				return;
			}
		}
		// The action runs after the lock is released, so no lock is held while it calls into the
		// controller or hand-card view.
		btn.action.run();
	}

	/**
	 * 一个按钮
	 */
	public class Btn implements MainSurface.Drawable {
		private String key;
		private Bitmap bitmap;
		private Bitmap bitmapDown;
		private Runnable action;
		private Rect rect;
		private boolean enable = true;
		private boolean isDown;

		Btn(String key, Bitmap bitmap, Bitmap bitmapDown, Runnable action) {
			this.key = key;
			this.bitmap = bitmap;
			this.bitmapDown = bitmapDown;
			this.action = action;
		}

		int getWidth(float scale) {
			// Without a bitmap, the button takes a 100x50 design-pixel box, which is 200x100 at
			// scale 2.0.
			return bitmap == null ? (int) (100 * scale) : (int) (bitmap.getWidth() * scale);
		}

		int getHeight(float scale) {
			return bitmap == null ? (int) (50 * scale) : (int) (bitmap.getHeight() * scale);
		}

		public void setEnable(boolean enable) {
			this.enable = enable;
			// Disabling also drops the pressed look, so a button turned off under a finger is not
			// drawn pressed.
			if (!enable) {
				isDown = false;
			}
		}

		public boolean isEnable() {
			return enable;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			// The normal image is used when no pressed image was loaded, and nothing is drawn
			// until layout has set rect.
			Bitmap b = (isDown && bitmapDown != null) ? bitmapDown : bitmap;
			if (b != null && rect != null) {
				canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()), rect, paint);
			}
		}
	}
}
