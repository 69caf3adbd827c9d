/*
 * A TextView that, while a finger is down on it, asks its parent chain not to intercept touches,
 * so its own scrolling gets the gesture. On ACTION_UP or ACTION_CANCEL it lets the parents
 * intercept again.
 */
package com.pririzo.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可滚动的说明文字: 手指按下到抬起期间不让外层的列表和ViewPager抢走触摸事件
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (getParent() != null) {
			// getAction is compared as a whole, so every event other than up or cancel, moves
			// included, renews the request.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
