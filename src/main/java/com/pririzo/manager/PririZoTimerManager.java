/*
 * A single countdown run on the main looper. Restart binds one TimerLink, shows the start value
 * and posts a tick each second that lowers the count and calls UpdateUI until the count reaches
 * end. Stop cancels the pending tick and unbinds the link, and Restart calls Stop first, so the
 * previous link is always unbound before a new one is bound.
 */
package com.pririzo.manager;

import android.os.Handler;
import android.os.Looper;

import com.pririzo.interfaces.TimerLink;

/**
 * 出牌倒计时: 每秒通知一次界面, 同一时间只有一个计时
 */
public class PririZoTimerManager {
	private static PririZoTimerManager mInstance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TimerLink link;
	private int second;
	private int end;

	private final Runnable tick = new Runnable() {
		public void run() {
			TimerLink boundLink;
			int remaining;
			synchronized (PririZoTimerManager.this) {
				// A null link means Stop ran after this tick was posted, so the tick ends without
				// an update.
				if (link == null) {
					return;
				}
				second--;
				remaining = second;
				boundLink = link;
				// Rescheduling happens only while the count is above end. From seconds 10 to end
				// 0, the UI sees 10 from Restart, then 9 down to 0 from the ticks, and then the
				// ticks stop.
				if (second > end) {
					handler.postDelayed(this, 1000);
				}
			}
			// UpdateUI runs after the lock is released, so other threads are not kept waiting on
			// this monitor while the UI updates.
			boundLink.UpdateUI(remaining);
		}
	};

	private PririZoTimerManager() {
	}

	public static synchronized PririZoTimerManager GetInstance() {
		if (mInstance == null) {
			mInstance = new PririZoTimerManager();
		}
		return mInstance;
	}

	/**
	 * 重新开始计时: 停掉正在进行的计时, 从 seconds 倒数到 end
	 */
	public void Restart(int seconds, int end, TimerLink timerLink) {
		Stop();
		synchronized (this) {
			this.link = timerLink;
			this.second = seconds;
			this.end = end;
		}
		timerLink.BindTimer();
		timerLink.UpdateUI(seconds);
		synchronized (this) {
			if (seconds > end) {
				handler.postDelayed(tick, 1000);
			}
		}
	}

	/**
	 * 停止计时并解除界面
	 */
	public void Stop() {
		TimerLink boundLink;
		synchronized (this) {
			handler.removeCallbacks(tick);
			boundLink = link;
			link = null;
		}
		if (boundLink != null) {
			boundLink.UnBindTimer();
		}
	}
}
