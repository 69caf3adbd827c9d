/*
 * Animates one dealt card: the thread puts the card on the card layer at (x, y), moves it linearly
 * toward (xEnd, yEnd) by elapsed clock time, then pins it at the end, takes it off the layer and
 * reports the move to PririZoPlayCard. As a daemon thread it does not keep the process alive.
 */
package com.pririzo.thread;

import android.os.SystemClock;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.view.PririZoPlayCard;

/**
 * 发牌动画: 一张牌在 20 层上从 (x, y) 移到 (xEnd, yEnd), 到达后通知 PririZoPlayCard
 */
public class CardDealThread extends Thread {
	private static final int LAYER = Constant.CARD_LAYER;
	private static final int STEP_TIME = 30;	//每步间隔 ms
	private static final int STEPS = 60;		//移动整个距离要的步数

	private PririZoPlayCard.CardModel card;
	private int x, y, xEnd, yEnd;

	public CardDealThread(PririZoPlayCard.CardModel card, int x, int y, int xEnd, int yEnd) {
		this.card = card;
		this.x = x;
		this.y = y;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		setDaemon(true);
	}

	@Override
	public void run() {
		// 速度一定: 离终点远的牌走得久; 位置按系统时钟算, 线程晚醒也不会拖慢
		float speed = xEnd / (float) (STEPS * STEP_TIME);
		// Duration is horizontal distance over speed; e.g. x=300, xEnd=600: speed 600/1800 = 1/3
		// px per ms, time about 900 ms. The 0.001 floor stops a division by zero, and the 1 ms
		// floor keeps the division by time in the loop valid.
		long time = Math.max(1, (long) (Math.abs(xEnd - x) / Math.max(speed, 0.001f)));
		long start = SystemClock.uptimeMillis();
		card.setX(x);
		card.setY(y);
		YHDrawableManager.getInstance().addDrawable(LAYER, card);
		try {
			long t;
			while ((t = SystemClock.uptimeMillis() - start) < time && t >= 0) {
				card.setX((int) (x + (xEnd - x) * t / time));
				card.setY((int) (y + (yEnd - y) * t / time));
				Thread.sleep(STEP_TIME);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reached on a normal finish or after an interrupt, so the card ends exactly at its end
		// point in both cases.
		card.setX(xEnd);
		card.setY(yEnd);
		YHDrawableManager.getInstance().removeDrawable(LAYER, card);
		// Locking on the class makes concurrent deal threads report to PririZoPlayCard one at a
		// time.
		synchronized (CardDealThread.class) {
			PririZoPlayCard.getInstance().oneCardMove();
		}
	}
}
