package com.pririzo.thread;

import com.pririzo.manager.YHDrawableManager;
import com.pririzo.view.PririZoPlayCard;

/**
 * 发牌动画: 一张牌在 20 层上从 (x, y) 移到 (xEnd, yEnd), 到达后通知 PririZoPlayCard
 */
public class CardDealThread extends Thread {
	private static final int LAYER = 20;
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
	}

	@Override
	public void run() {
		// 速度一定: 离终点远的牌走得久
		float dx = xEnd / (float) STEPS;
		float dy = dx == 0 ? 0 : (yEnd - y) * dx / Math.max(1, Math.abs(xEnd - x));
		float cx = x, cy = y;
		card.setX(x);
		card.setY(y);
		YHDrawableManager.getInstance().addDrawable(LAYER, card);
		try {
			while (Math.abs(xEnd - cx) > Math.abs(dx) && dx != 0) {
				Thread.sleep(STEP_TIME);
				cx += xEnd > x ? Math.abs(dx) : -Math.abs(dx);
				cy += dy;
				card.setX((int) cx);
				card.setY((int) cy);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		card.setX(xEnd);
		card.setY(yEnd);
		YHDrawableManager.getInstance().removeDrawable(LAYER, card);
		synchronized (CardDealThread.class) {
			PririZoPlayCard.getInstance().oneCardMove();
		}
	}
}
