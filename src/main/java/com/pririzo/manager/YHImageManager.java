/*
 * Loads images from the app's assets through one shared instance and caches each decoded bitmap
 * under its exact path, so repeated requests for a path return the same Bitmap object. The card
 * and button helpers build asset names and turn an IOException into a logged null. The strip
 * helpers cut a horizontal strip into equal cells, and the composition helpers scale, join or
 * center bitmaps into new images. Every helper that takes a Bitmap passes null through instead of
 * failing, so a missing button image ends as a null Drawable rather than an exception.
 */
package com.pririzo.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pririzo.YHGamingInfo;
import com.pririzo.util.YHLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 图片管理: 从 assets 读取图片, 切图, 拼图
 * getButtonBitmap/getButtonDrawable(name, cell) 读 name_cell.png;
 * getButtonBitmaps(name, cell, cells) 从 name.png 横向 cells 等分中取第 cell 格;
 * getBitmapByAssets(path) 按给定路径读取
 */
public class YHImageManager {
	private static YHImageManager mInstance;
	//已读过的图片
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private YHImageManager() {
	}

	public static synchronized YHImageManager getYHImageManager() {
		if (mInstance == null) {
			mInstance = new YHImageManager();
		}
		return mInstance;
	}

	/**
	 * 读取 assets 中的图片, path 带扩展名; 找不到时抛出 IOException
	 */
	public Bitmap getBitmapByAssets(String path) throws IOException {
		// The lock covers only map access, and decoding runs outside it. Entries are never
		// removed, so every decoded image stays cached for the life of the process. All callers
		// share the returned Bitmap, so recycling it would affect every later request for that
		// path.
		synchronized (cache) {
			Bitmap bitmap = cache.get(path);
			if (bitmap != null) {
				return bitmap;
			}
		}
		// open throws IOException when the asset is missing, and the finally closes the stream
		// even if decoding throws.
		InputStream is = YHGamingInfo.getYHGamingInfo().getApplication().getAssets().open(path);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
		// decodeStream returns null for data it cannot decode. Turning that into an IOException
		// lets callers treat bad data like a missing file, and it keeps null out of the cache.
		if (bitmap == null) {
			throw new IOException("not an image: " + path);
		}
		synchronized (cache) {
			cache.put(path, bitmap);
		}
		return bitmap;
	}

	/**
	 * 读取图片并按屏幕比例放大
	 */
	public Bitmap getBitmapByAssetsAndBig(String path) throws IOException {
		Bitmap src = getBitmapByAssets(path);
		// For example, a 100x40 image with widthScale_IMG 1.5 and heightScale_IMG 2 becomes
		// 150x80, with the int cast truncating any fraction. The scaled copy is not cached, so
		// each call makes a new bitmap.
		int w = (int) (src.getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		int h = (int) (src.getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		return createBitmapBySize(src, w, h);
	}

	/**
	 * 牌的图片, name 不带扩展名; 没有时返回 null
	 */
	public Bitmap getCardBitmap(String name) {
		try {
			return getBitmapByAssets(name + ".png");
		} catch (IOException e) {
			YHLog.e("YHImageManager", "no card image " + name);
			return null;
		}
	}

	/**
	 * 按钮某个状态的图片: name_cell.png, cell 1 正常, 2 按下
	 */
	public Bitmap getButtonBitmap(String name, int cell) {
		try {
			// For name "btn" and cell 2 this reads "btn_2.png".
			return getBitmapByAssets(name + "_" + cell + ".png");
		} catch (IOException e) {
			YHLog.e("YHImageManager", "no button image " + name + "_" + cell);
			return null;
		}
	}

	public Drawable getButtonDrawable(String name, int cell) {
		return bitmapToDrawable(getButtonBitmap(name, cell));
	}

	/**
	 * name.png 横向条图中的一格, 转成 Drawable
	 */
	public Drawable getButtonDrawable(String name, int cell, int cells) {
		return bitmapToDrawable(getButtonBitmaps(name, cell, cells));
	}

	/**
	 * name.png 为横向 cells 等分的条图, 取第 cell 格 (从 1 数起, 调用者传 1..cells)
	 */
	public Bitmap getButtonBitmaps(String name, int cell, int cells) {
		try {
			Bitmap src = getBitmapByAssets(name + ".png");
			// Integer division drops the remainder on the right. A 301-pixel strip with cells 3
			// gives cells 100 wide at x 0, 100 and 200, and the last pixel column is never used.
			// cell must be 1..cells for the rectangle to fall inside src. The crop is not cached.
			int w = src.getWidth() / cells;
			return Bitmap.createBitmap(src, (cell - 1) * w, 0, w, src.getHeight());
		} catch (IOException e) {
			YHLog.e("YHImageManager", "no image " + name);
			return null;
		}
	}

	/**
	 * 两格横向条图 (正常|按下) 取第 cell 格, 从 1 数起
	 */
	public Bitmap getCutBitmap(Bitmap src, int cell) {
		if (src == null) {
			return null;
		}
		// For a 120-pixel-wide src, cell 1 covers x 0..59 and cell 2 covers x 60..119.
		int w = src.getWidth() / 2;
		return Bitmap.createBitmap(src, (cell - 1) * w, 0, w, src.getHeight());
	}

	/**
	 * 缩放到指定大小
	 */
	public Bitmap createBitmapBySize(Bitmap src, int w, int h) {
		if (src == null) {
			return null;
		}
		// Math.max keeps a zero or negative size, such as one truncated down by the int cast from
		// a small scale, at 1 pixel, because createScaledBitmap rejects sizes below 1. The final
		// true asks for filtered scaling.
		return Bitmap.createScaledBitmap(src, Math.max(1, w), Math.max(1, h), true);
	}

	/**
	 * 拼图: mode 1 左右相接 (a|b), 其他上下相接
	 */
	public Bitmap potoMix(int mode, Bitmap a, Bitmap b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		Bitmap result;
		// Example: a 50x30 a and a 40x20 b give a 90x30 image with b at x 50 in mode 1, and a
		// 50x50 image with b at y 30 otherwise. Any area not drawn stays transparent in the new
		// ARGB_8888 bitmap.
		if (mode == 1) {
			result = Bitmap.createBitmap(a.getWidth() + b.getWidth(),
					Math.max(a.getHeight(), b.getHeight()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(a, 0, 0, null);
			canvas.drawBitmap(b, a.getWidth(), 0, null);
		} else {
			result = Bitmap.createBitmap(Math.max(a.getWidth(), b.getWidth()),
					a.getHeight() + b.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(a, 0, 0, null);
			canvas.drawBitmap(b, 0, a.getHeight(), null);
		}
		return result;
	}

	/**
	 * 把 fg 画在 bg 的正中
	 */
	public Bitmap createBitmapForOn(Bitmap bg, Bitmap fg) {
		if (bg == null) {
			return fg;
		}
		// Drawing on a mutable copy leaves the cached bg untouched. A 100x60 bg and a 40x20 fg put
		// fg at (30, 20). A larger fg gets negative offsets and is clipped on each side.
		Bitmap result = bg.copy(Bitmap.Config.ARGB_8888, true);
		if (fg != null) {
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(fg, (bg.getWidth() - fg.getWidth()) / 2f,
					(bg.getHeight() - fg.getHeight()) / 2f, null);
		}
		return result;
	}

	public Drawable bitmapToDrawable(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Passing the application Resources makes the drawable's intrinsic size follow the screen
		// density.
		return new BitmapDrawable(YHGamingInfo.getYHGamingInfo().getApplication().getResources(), bitmap);
	}
}
