/*
 * A ViewPager that stops its ancestors from intercepting touch events from the first event of a
 * gesture until ACTION_UP or ACTION_CANCEL, so an enclosing scrolling list or pager does not take
 * over page swipes.
 */
package com.pririzo.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在列表条目里的ViewPager: 手指按下到抬起期间不让外层的列表和ViewPager抢走触摸事件
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// The parent request is made before the ViewPager handles the event, so even the down
		// event is covered.
		return super.dispatchTouchEvent(ev);
	}
}
