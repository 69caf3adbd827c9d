/*
 * Base class for tappable button rows drawn on the table: subclasses fill buttons and handle
 * onClick, while OnTouchEvent records the button under ACTION_DOWN in pressed and fires onClick
 * only when ACTION_UP lands on that same button. Hit tests use raw screen coordinates and go
 * through getButton, so a subclass that swaps a button for an alternate face gets the swapped
 * button's rect.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.manager.YHImageManager;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;

/**
 * 牌桌上画的一排按钮(顶部条、右侧条、休息界面): 按下记住按钮，在同一按钮上抬起才算点击
 */
public abstract class PririZoButtonBar implements MainSurface.Drawable, OntouchEvent {
	protected BarButton[] buttons;
	/**
	 * Index of the button held down, or -1 when none; subclasses draw that button in its pressed
	 * state.
	 */
	protected int pressed = -1;

	protected BarButton getButton(int index) {
		return buttons[index];
	}

	protected abstract void onClick(int index);

	private int hit(float x, float y) {
		for (int i = 0; i < buttons.length; i++) {
			if (getButton(i).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = hit(x, y);
			return pressed != -1;
		case MotionEvent.ACTION_UP:
			if (pressed != -1) {
				int index = pressed;
				// Cleared before onClick, so the click handler starts with no press held.
				pressed = -1;
				if (hit(x, y) == index) {
					onClick(index);
				}
				return true;
			}
			return false;
		default:
			return pressed != -1;
		}
	}

	/**
	 * 画在牌桌上的按钮：素材 name_1.png(常态) / name_2.png(按下)，以(x,y)为中心
	 */
	public static class BarButton {
		Bitmap normal, down;
		Rect rect;

		public BarButton(String name, int x, int y) {
			normal = YHImageManager.getYHImageManager().getButtonBitmap(name, 1);
			down = YHImageManager.getYHImageManager().getButtonBitmap(name, 2);
			rect = YHGameshowPlayerInfoView.getShowPosRectByBitmap(x, y, normal);
		}

		public boolean contains(float x, float y) {
			return rect.contains((int) x, (int) y);
		}

		public void draw(Canvas canvas, Paint paint, boolean isDown) {
			canvas.drawBitmap(isDown ? down : normal, null, rect, paint);
		}
	}
}
