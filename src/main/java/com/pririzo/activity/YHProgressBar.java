/*
 * Custom View that draws a horizontal progress bar from three drawables: a background track, a
 * fill clipped to the current fraction, and an indicator with the percentage text at the fill's
 * end. getSet reads the drawables and the current and maximum values from the YHProgressBarStyle
 * attributes, using the YHProgressBarDefault style as the default, and gives each drawable its
 * intrinsic bounds. setProgress updates the value, and onDraw repaints all three parts scaled by
 * YHDeviceManager's image scale factors.
 */
package com.pririzo.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pririzo.manager.YHDeviceManager;

public class YHProgressBar extends View {
	private Drawable mDrawable_bg;
	private Drawable mDrawable_indicator;
	private Drawable mDrawable_progress;
	private int currentprogress;
	private int maxprogress;
	private Paint mpaint;

	public YHProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSet(context, attrs);
	}

	/**
	 * Without attributes the drawables and values come from the YHProgressBarDefault style.
	 */
	public YHProgressBar(Context context) {
		super(context);
		getSet(context, null);
	}

	public YHProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getSet(context, attrs);
	}

	private void getSet(Context context, AttributeSet attrs) {

		mpaint = new Paint();
		mpaint.setColor(Color.BLUE);
		mpaint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
		mpaint.setAntiAlias(true);
		mpaint.setFilterBitmap(true);
		mpaint.setFakeBoldText(true);
		// The text is drawn under the canvas scale in onDraw, so its on-screen size grows with the
		// device scale factors.
		mpaint.setTextSize(25);

		TypedArray mtypearray = context.obtainStyledAttributes(attrs,
				R.styleable.YHProgressBarStyle, 0, R.style.YHProgressBarDefault);
		mDrawable_bg = mtypearray.getDrawable(R.styleable.YHProgressBarStyle_yhpb1_background);
		mDrawable_indicator = mtypearray.getDrawable(R.styleable.YHProgressBarStyle_yhpb3_indicator);
		mDrawable_progress = mtypearray.getDrawable(R.styleable.YHProgressBarStyle_yhpb2_progress);
		currentprogress = mtypearray.getInt(R.styleable.YHProgressBarStyle_yhpb4_current, 0);
		maxprogress = mtypearray.getInt(R.styleable.YHProgressBarStyle_yhpb5_max, 100);

		// Bounds are set once at intrinsic size; onDraw positions and scales the drawables with
		// canvas transforms instead of changing bounds.
		int width1 = mDrawable_indicator.getIntrinsicWidth();
		int height1 = mDrawable_indicator.getIntrinsicHeight();
		mDrawable_indicator.setBounds(0, 0, width1, height1);
		int width = mDrawable_bg.getIntrinsicWidth();
		int height = mDrawable_bg.getIntrinsicHeight();
		mDrawable_bg.setBounds(0, 0, width, height);

		mDrawable_progress.setBounds(0, 0, mDrawable_progress.getIntrinsicWidth(), mDrawable_progress.getIntrinsicHeight());
		mtypearray.recycle();
	}

	/**
	 * Values outside 0..maxprogress are ignored and the old value stays; postInvalidate lets this
	 * be called from a non-UI thread.
	 */
	public void setProgress(int pos) {
		if (pos < 0 || pos > maxprogress)
			return;
		currentprogress = pos;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.save();

		// Everything below is shifted right by a third of the indicator's scaled width.
		canvas.translate(mDrawable_indicator.getIntrinsicWidth()
				* YHDeviceManager.getInstance().widthScale_IMG / 3, 0);

		if (null != mDrawable_bg) {
			canvas.save();
			
			// Puts the scaled background's bottom edge on the view's bottom edge.
			canvas.translate(
					0,
					getMeasuredHeight()
							- mDrawable_bg.getIntrinsicHeight()
							* YHDeviceManager.getInstance().heightScale_IMG);
			
			canvas.scale(YHDeviceManager.getInstance().widthScale_IMG,
					YHDeviceManager.getInstance().heightScale_IMG);

			mDrawable_bg.draw(canvas);

			canvas.restore();

			/**
			 * 进度条部分
			 */
			canvas.save();

			// A top of height - (bgH + progH)*scale/2 puts the fill's vertical centre on the
			// background's centre, height - bgH*scale/2; the fill is also inset 5 scaled pixels
			// from the left.
			canvas.translate(
							5 * YHDeviceManager.getInstance().widthScale_IMG,
							getMeasuredHeight()
									- (mDrawable_bg.getIntrinsicHeight() + mDrawable_progress
											.getIntrinsicHeight())
									* YHDeviceManager.getInstance().heightScale_IMG
									/ 2);
			canvas.scale(YHDeviceManager.getInstance().widthScale_IMG,
					YHDeviceManager.getInstance().heightScale_IMG);

			// The clip starts as the background's bounds with its right edge moved to pos_x,
			// computed multiply-first in integers: a 300-wide background at 50 of 100 gives 150,
			// so only the fill's left 150 units show.
			Rect temp = mDrawable_bg.copyBounds();
			// 计算出来的当前点
			int pos_x = mDrawable_bg.getIntrinsicWidth() * currentprogress
					/ maxprogress;

			temp.right = pos_x;

			canvas.clipRect(temp);

			mDrawable_progress.draw(canvas);

			canvas.restore();

			/**
			 * 滑块部分
			 */

			canvas.save();

			// Scaling before translating makes the translation count in unscaled drawable units,
			// so pos_x minus half the indicator width centres the indicator on the fill's end.
			canvas.scale(YHDeviceManager.getInstance().widthScale_IMG,
					YHDeviceManager.getInstance().heightScale_IMG);

			canvas.translate(pos_x - mDrawable_indicator.getIntrinsicWidth()
					/ 2, 0);

			mDrawable_indicator.draw(canvas);

			// The text is centred on the indicator's midline, with its baseline one text size
			// below the top.
			canvas.translate((mDrawable_indicator.getIntrinsicWidth() / 2 - mpaint
					.measureText(currentprogress + "%") / 2), 0);
			canvas.drawText(currentprogress + "%", 0, mpaint.getTextSize(),
					mpaint);

			canvas.restore();
		}

		canvas.restore();
	}
}
