package com.pririzo.model.compontes.interfaces;

import android.view.MotionEvent;

/**
 * 画在 MainSurface 上的层接收触摸; 返回 true 表示已处理
 */
public interface OntouchEvent {
	public boolean OnTouchEvent(MotionEvent event);
}
