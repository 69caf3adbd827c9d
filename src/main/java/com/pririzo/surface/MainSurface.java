/*
 * Renders layered Drawable items from YHDrawableManager onto this surface from a background thread
 * at a target frame rate. surfaceCreated starts a new OnDrawThread and surfaceDestroyed clears its
 * run flag. Each loop locks the canvas, calls onDraw, posts the canvas, then sleeps for whatever
 * is left of the frame interval, which setFps recomputes while the thread runs.
 */
package com.pririzo.surface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pririzo.manager.YHDrawableManager;


public class MainSurface extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * 绘图画笔paint
	 */
	private Paint paint;
	/**
	 * 绘图线程
	 */
	private OnDrawThread drawThread;
	/**
	 * 绘图帧率
	 */
	private int fps = 20;

	/**
	 * 绘图代理
	 */
	public interface Drawable {
		/**
		 * Every item in a frame gets the same canvas and the same shared paint object.
		 */
		public void onDraw(Canvas canvas, Paint paint);
	}

	public MainSurface(Context context) {
		super(context);
		getHolder().addCallback(this);
		initPaint();
	}

	/**
	 * 添加surface事件
	 * 
	 * @param context
	 * @param attrs
	 */
	public MainSurface(Context context, AttributeSet attrs) {
		super(context, attrs);

		getHolder().addCallback(this);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setColor(Color.WHITE);
	}

	/**
	 * 绘图刷新
	 * 
	 * @param canvas
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Runs once per frame before the layers are read. Layers are drawn in the order
		// getPicLayerId returns them, so later layers paint over earlier ones, and an id with no
		// list is skipped.
		YHDrawableManager.getInstance().updatePicLayer(2, 0, null);
		// 需要绘制的层
		for (int layerId : YHDrawableManager.getInstance().getPicLayerId()) {
			// 获取该层的内容
			if (YHDrawableManager.getInstance().getPicLayer().get(layerId) != null) {
				// 分层绘制
				for (Drawable pic : YHDrawableManager.getInstance().getPicLayer()
						.get(layerId)) {
					pic.onDraw(canvas, paint);
				}
			}
		}
	}

	public int getFps() {
		return fps;
	}

	public void setFps(int fps) {
		// Values below 1 are ignored, which keeps the 1000 / fps in updateDrawSpeed from dividing
		// by zero.
		if (fps >= 1) {
			this.fps = fps;
			if (drawThread != null) {
				drawThread.updateDrawSpeed();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		drawThread = new OnDrawThread();
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		drawThread.stopDraw();
	}

	/**
	 * 绘图线程的执行体
	 */
	private class OnDrawThread extends Thread {
		private volatile boolean isRun = true;
		/**
		 * 每次绘图的间隔
		 */
		private int drawSpeed;
		/**
		 * SurfaceHolder
		 */
		private SurfaceHolder surfaceHolder = getHolder();

		public OnDrawThread() {
			updateDrawSpeed();
		}

		public void updateDrawSpeed() {
			// Integer division: 20 fps gives 50 ms and 3 fps gives 333 ms. Above 1000 fps the
			// interval becomes 0, so the loop never sleeps.
			drawSpeed = 1000 / getFps();
		}

		public void stopDraw() {
			isRun = false;
		}

		@Override
		public void run() {
			// 画布
			Canvas canvas = null;
			while (isRun) {
				// 开始时间
				long starttime = System.currentTimeMillis();
				try {
					// lockCanvas can return null; both drawing and posting are skipped in that
					// case.
					canvas = surfaceHolder.lockCanvas(null);
					if (canvas != null) {
						onDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
				// 画图消耗的时间
				long delaytime = System.currentTimeMillis() - starttime;
				
				// 简单的补足机制,若某次画图过多,则下次画图不等待,以加速补足fps
				try {
					// Sleeps only the part of the interval the frame did not use. With a 50 ms
					// interval, a 30 ms frame sleeps 20 ms, and a 60 ms frame starts the next one
					// at once.
					if (drawSpeed - delaytime > 0) {
						Thread.sleep(drawSpeed - delaytime);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
