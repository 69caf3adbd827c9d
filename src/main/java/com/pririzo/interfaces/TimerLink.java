/*
 * The hooks a countdown calls on a view: bind, unbind, and redraw with the seconds left.
 */
package com.pririzo.interfaces;

/**
 * 倒计时与界面的连接
 */
public interface TimerLink {
	public void BindTimer();
	public void UnBindTimer();
	public void UpdateUI(int second);
}
