/*
 * Draws text on a Canvas within a given width, using Paint.breakText to find how much fits. It
 * draws either one line, centered or left-aligned and cut at the width, or several left-aligned
 * lines broken at the width and at newlines.
 */
package com.pririzo.manager;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * 文字绘制: 文字限制在给定宽度内
 */
public class YHGLFontManager {
	private static YHGLFontManager mInstance;

	private YHGLFontManager() {
	}

	public static synchronized YHGLFontManager getYHGLFontManager() {
		if (mInstance == null) {
			mInstance = new YHGLFontManager();
		}
		return mInstance;
	}

	/**
	 * 单行, 以 x 为中心, 超出宽度的部分截去
	 */
	public void drawlines(String text, int x, int y, int width, Canvas canvas, Paint paint) {
		if (text == null) {
			return;
		}
		String line = cut(text, width, paint);
		// Half the measured width of the cut text is subtracted, so x is the middle of what is
		// actually drawn.
		canvas.drawText(line, x - paint.measureText(line) / 2, y, paint);
	}

	/**
	 * 单行, 从 x 开始靠左, 超出宽度的部分截去
	 */
	public void drawlines2(String text, int x, int y, int width, Canvas canvas, Paint paint) {
		if (text == null) {
			return;
		}
		canvas.drawText(cut(text, width, paint), x, y, paint);
	}

	/**
	 * 多行, 从 x 开始靠左, 到宽度换行, 遇 '\n' 换行
	 */
	public void drawlines3(String text, int x, int y, int width, Canvas canvas, Paint paint) {
		if (text == null) {
			return;
		}
		float lineHeight = paint.getTextSize() + 2;
		int row = 0;
		for (String line : split(text, width, paint)) {
			// With text size 20, rows are 22 pixels apart, and y is the baseline of the first row.
			canvas.drawText(line, x, y + row * lineHeight, paint);
			row++;
		}
	}

	private String cut(String text, int width, Paint paint) {
		// A width below 1 counts as 1, and at least one character of non-empty text is kept, so a
		// too-narrow width still shows the first character. Empty text gives an empty line.
		int n = paint.breakText(text, true, Math.max(width, 1), null);
		return text.substring(0, Math.max(n, Math.min(1, text.length())));
	}

	private ArrayList<String> split(String text, int width, Paint paint) {
		ArrayList<String> lines = new ArrayList<String>();
		// Blank lines produce no row because an empty part adds nothing, so "a\n\nb" draws two
		// rows; trailing newlines are dropped by split.
		for (String part : text.split("\n")) {
			while (part.length() > 0) {
				// Taking at least one character per row keeps the loop moving when a single
				// character is wider than the width.
				int n = Math.max(1, paint.breakText(part, true, Math.max(width, 1), null));
				lines.add(part.substring(0, n));
				part = part.substring(n);
			}
		}
		return lines;
	}
}
