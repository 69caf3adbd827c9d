/*
 * Shows a countdown clock with its remaining seconds and a direction arrow, centred at half the
 * screen width and two fifths of its height. startTimer hands this view to PririZoTimerManager as
 * its TimerLink. The BindTimer, UpdateUI and UnBindTimer callbacks add the view to the timer
 * layer, store the current second and remove it again. onDraw reads isShow, current_pos and second
 * to pick a third of the arrow sheet, stretch the clock and lay out each digit from a strip of ten
 * equal cells.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.constant.Constant;
import com.pririzo.interfaces.TimerLink;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.PririZoTimerManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.surface.MainSurface;

/**
 * 游戏时间倒计时显示View
 */
public class PririZoTimerView implements MainSurface.Drawable,TimerLink {
	// instance
	public static PririZoTimerView mInstance;
	/**
	 * Lazily builds the single view, which loads its three bitmaps once.
	 */
	public static PririZoTimerView getInstance()
	{
		if (mInstance == null) {
			mInstance = new PririZoTimerView();
		}
		return mInstance;
	}
	private Bitmap img_Num;
	private Bitmap img_clock;
	private Bitmap img_next;
	/**
	 * Set by BindTimer and cleared by UnBindTimer; onDraw draws nothing while it is false.
	 */
	private boolean isShow;//是否显示
	
	// 当前秒
	private int second;
	/**
	 * A seconds value of 255 stops the running timer instead of starting one. Otherwise the timer
	 * restarts only when current_pos is 0, 1 or 2; any other direction is ignored and second is
	 * left unchanged.
	 */
	public void startTimer(int seconds,int current_pos)
	{
		if (seconds == 255) {
			stopTimer();
		}
		else 
		{
			if (0 <= current_pos && current_pos < 3) {
			PririZoTimerManager.GetInstance().Restart(seconds, 0, this);
			second = seconds;
			this.current_pos = current_pos;
			}
		}
	}
	public void stopTimer()
	{
		PririZoTimerManager.GetInstance().Stop();
	}
	/**
	 * The digit strip loads in its own try, apart from the clock and arrow, so a failure in one
	 * group does not skip the other; a failed load leaves that field null.
	 */
	private PririZoTimerView()
	{
		try {
			img_Num = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_numbers_red_num.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			img_clock = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_clock.png");
			img_next = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_direction_button.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so the centre is fixed from the screen
	 * size on first use; e.g. an 800 by 480 screen gives 400, 192.
	 */
	private int position_x =  YHDeviceManager.getInstance().getScreenWidth() / 2;
	private int position_y =   YHDeviceManager.getInstance().getScreenHeight() * 2 / 5;
	/**
	 * Selects which third of img_next is drawn and on which side of the clock.
	 */
	private int current_pos;
	
	@Override
	public void onDraw(Canvas cavans, Paint paint) {
		if (isShow) {
			if (img_next != null) {
				// The arrow sheet holds three equal slices: case 0 draws the right third left of
				// the clock, case 1 the middle third below it, and case 2 the left third to its
				// right. The side arrows are 18 scaled units wide and 19 tall, with the height
				// also scaled by widthScale.
				switch (current_pos) {
				case 0:// 左
					cavans.drawBitmap(
							img_next,
							new Rect(img_next.getWidth() * 2 / 3,
									0, 
									img_next.getWidth(),
									img_next.getHeight()),
							new Rect(
									position_x
											- (int) (46 * YHDeviceManager
													.getInstance().widthScale)
											- (int) (18 * YHDeviceManager
													.getInstance().widthScale),
									position_y
											- (int) (19 * YHDeviceManager
													.getInstance().widthScale)
											/ 2,
									position_x
											- (int) (46 * YHDeviceManager
													.getInstance().widthScale),
									position_y
											+ (int) (19 * YHDeviceManager
													.getInstance().widthScale)
											/ 2), null);
					break;
				case 1:// 上
					cavans.drawBitmap(
							img_next, 
							new Rect(img_next.getWidth() * 1 / 3, 0,
									img_next.getWidth() * 2 / 3,
									img_next.getHeight()),
							new Rect(
									position_x
											- (int) (56 * YHDeviceManager
													.getInstance().widthScale / 6),
									position_y
											+ (int) (46 * YHDeviceManager
													.getInstance().heightScale),
									position_x
											+ (int) (56 * YHDeviceManager
													.getInstance().widthScale / 6),
									position_y
											+ (int) (46 * YHDeviceManager
													.getInstance().heightScale)
											+ (int) (19 * YHDeviceManager
													.getInstance().widthScale)),
							null);
					break;
				case 2:// 右
					cavans.drawBitmap(
							img_next,
							new Rect(0, 0, img_next.getWidth() / 3,
									img_next.getHeight()),
							new Rect(
									position_x + (int) (46 * YHDeviceManager
											.getInstance().widthScale),
									position_y - (int) (19 * YHDeviceManager
											.getInstance().widthScale) / 2,
									position_x
											+ (int) (46 * YHDeviceManager
													.getInstance().widthScale + (int) (18 * YHDeviceManager
													.getInstance().widthScale)),
									position_y + (int) (19 * YHDeviceManager
											.getInstance().widthScale) / 2),
							null);
					break;
				}
			}
			// The clock is stretched to 84 by 62 scaled units around the centre, whatever the
			// bitmap's own size.
			if (img_clock != null) {
				cavans.drawBitmap(
						img_clock,
						new Rect(0, 0, img_clock.getWidth(), img_clock
								.getHeight()),
						new Rect(
								position_x
										- (int) (42 * YHDeviceManager
												.getInstance().widthScale),
								position_y
										- (int) (31 * YHDeviceManager
												.getInstance().heightScale),
								position_x
										+ (int) (42 * YHDeviceManager
												.getInstance().widthScale),
								position_y
										+ (int) (31 * YHDeviceManager
												.getInstance().heightScale)),
						null);
			}

			// Starts as three zeros, so when second is 0 or below the loop counts no digits and
			// this array is drawn as 000 from position_x with no centring offset.
			int[] int_array = new int[3];
			int time = second;
			int width = 0;// 获得是几位数
			float one_width = img_Num.getWidth() / 10.0f;// 截取一位的像素
			int one_height = img_Num.getHeight();// 截取高度
			// Counts decimal digits by dividing by 10 until zero, e.g. 47 gives 2.
			for (int temp = time; temp > 0; temp = temp / 10) {
				++width;
			}

			if (width > 0) {
				int_array = new int[width];
				// Fills digits from the right, so 47 becomes {4, 7}.
				for (int j = 0; j < width; j++) {
					int_array[width - j - 1] = time % 10;
					time = time / 10;
				}
			}

			int x = position_x;
			int y = position_y;
			Rect rect_src = new Rect();// 从原图中截取的数字
			Rect rect_dst = new Rect();// 显示的数字
			for (int ii = 0; ii < int_array.length; ii++) {
				// Cuts digit d as the cell from d times one_width to d plus 1 times one_width, so
				// cell d of the ten holds digit d.
				rect_src = new Rect((int) (int_array[ii] * one_width), 0,
						(int) ((int_array[ii] + 1) * one_width), one_height);
				// The left edge subtracts half the whole number's scaled width from the current x,
				// and x advances one cell per digit, so the number sits centred. Example: a
				// 200-pixel strip at widthScale_IMG 1 gives 20-pixel cells, so 47 spans centre
				// minus 20 to centre plus 20.
				rect_dst = new Rect(
						(int) (x - img_Num.getWidth() * width
								* YHDeviceManager.getInstance().widthScale_IMG
								/ 10.0f / 2.0f),
						(int) (y - img_Num.getHeight()
								* YHDeviceManager.getInstance().heightScale_IMG
								/ 2.0f),
						(int) (x - img_Num.getWidth() * width
								* YHDeviceManager.getInstance().widthScale_IMG
								/ 10.0f / 2.0f + img_Num.getWidth()
								* YHDeviceManager.getInstance().widthScale_IMG
								/ 10.0f),
						(int) (y + img_Num.getHeight()
								* YHDeviceManager.getInstance().heightScale_IMG
								/ 2.0f));
				if (img_Num != null) {
					cavans.drawBitmap(img_Num, rect_src, rect_dst, null);
				}
				// Compound assignment truncates the sum to int on each step, so fractional cell
				// widths drift slightly over several digits.
				x += img_Num.getWidth()
						* YHDeviceManager.getInstance().widthScale_IMG / 10.0f;
			}
		}
	}
	/**
	 * Timer callback that hides the view and takes it off the timer layer.
	 */
	@Override
	public void UnBindTimer() {
		isShow = false;
		YHDrawableManager.getInstance().removeDrawable(Constant.TIMER_LAYER, this);
		
	}
	@Override
	public void UpdateUI(int currentsecond) {
		// Stores the tick for the next onDraw; the countdown sound plays whenever the reported
		// second is 2.
		second = currentsecond;
		if (second ==  2)
		{
			YHSoundManager.getInstance().playOhterSound("countDown_sound.ogg");
		}
	}
	/**
	 * Timer callback that shows the view by setting isShow and adding it to the timer layer.
	 */
	@Override
	public void BindTimer() {
		isShow = true;
		YHDrawableManager.getInstance().addDrawable(Constant.TIMER_LAYER, this);
	}
}
