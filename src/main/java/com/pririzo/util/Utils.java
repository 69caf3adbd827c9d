/*
 * Static helpers that check external storage, place and label bitmaps using YHDeviceManager scale
 * factors, measure a view's natural size, and match a whole string against a regular expression.
 */
package com.pririzo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import com.pririzo.manager.YHDeviceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * True only when the storage state equals MEDIA_MOUNTED; a read-only mount reports a different
	 * state and returns false.
	 */
	public static boolean ExistSDCard() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

	/**
	 * Returns a rectangle centred on (x, y) whose size is the bitmap's size times the image scale
	 * factors. With factors of 1, a 100x50 bitmap at (200, 100) gives (150, 75, 250, 125); each
	 * edge is cast to int on its own.
	 */
	public static Rect getShowPosRectByBitmap(int x, int y, Bitmap bitmap) {
		return new Rect((int) (x - bitmap.getWidth()
				* YHDeviceManager.getInstance().widthScale_IMG / 2), (int) (y - bitmap
				.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2),
				(int) (x + bitmap.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2),
				(int) (y + bitmap.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));
	}

	/**
	 * 获取指定View的高
	 */
	public static int getHeight(View view) {
		// UNSPECIFIED lets the view report its own desired size with no parent limit, and the call
		// replaces the view's current measured size.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredHeight();
	}

	/**
	 * 获取指定View的宽
	 */
	public static int getWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredWidth();
	}

	/**
	 * 在图上修改数字，默认原位置
	 */
	public static Bitmap drawText(Bitmap bit, int text) {
		// The default badge sits in the top-right corner: for a 90x60 bitmap the radius is 20 and
		// the centre is (70, 20), giving a text size of 30.
		return drawText(bit, text, bit.getWidth() - bit.getHeight() / 3,
				bit.getHeight() / 3, bit.getHeight() / 3);
	}

	public static Bitmap drawText(Bitmap bit, int text, int x, int y, int radius) {
		// Draws on a mutable copy so the source bitmap is left unchanged; when text is 0 or less
		// the copy comes back with no badge.
		Bitmap bmp = bit.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bmp);

		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);

		// 字号
		mPaint.setTextSize(radius * 3 / 2);
		// 圆底颜色
		mPaint.setColor(Color.argb(255, 255, 185, 15));
		if (text > 0) {
			// 画圆底
			canvas.drawCircle(x, y, radius, mPaint);
			// 字体颜色
			mPaint.setColor(Color.argb(255, 16, 152, 255));
			// 画数字
			canvas.drawText(text + "", x - mPaint.measureText(text + "") / 2, y
					+ radius * 2 / 3, mPaint);
		}

		return bmp;
	}

	/**
	 * 在缩放后的图上居中绘制文字
	 */
	public static Bitmap drawText(Bitmap bit, String text) {
		// 缩放
		Bitmap bmp = Bitmap.createScaledBitmap(bit, (int) (bit.getWidth()
				* YHDeviceManager.getInstance().widthScale), (int) (bit
				.getHeight() * YHDeviceManager.getInstance().heightScale), false);
		// 画布
		Canvas canvas = new Canvas(bmp);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// 字号
		mPaint.setTextSize(bmp.getHeight() / 2);
		// 字体颜色
		mPaint.setColor(Color.WHITE);
		// 获取文字的高
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// top is negative because it lies above the baseline, so bottom minus top is the full line
		// height.
		float textHeight = fm.bottom - fm.top;
		// 设置绘制位置
		float textBaseY = bmp.getHeight() - (bmp.getHeight() - textHeight) / 2;

		// Centres the line box vertically, then moves up by the descent to reach the baseline: for
		// a height of 40, a line height of 24 and a bottom of 5, the baseline is 40 - 8 - 5 = 27.
		textBaseY -= fm.bottom;
		// 画文字
		canvas.drawText(text,
				(bmp.getWidth() - mPaint.measureText(text)) / 2,
				textBaseY, mPaint);

		return bmp;
	}

	/**
	 * 第一个参数为目标字符串，比较的参数为正则表达式
	 */
	public static boolean matches(String str, String rex) {
		// The pattern is compiled anew on every call, and an invalid rex throws
		// PatternSyntaxException to the caller.
		Pattern pattern = Pattern.compile(rex);
		Matcher matcher = pattern.matcher(str);
		// 整个字符串匹配则返回为真,否则为假
		return matcher.matches();
	}
}
