package com.pririzo.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Every call writes to logcat. While external storage is mounted, it also writes to PririZoLog.txt
 * in its root.
 */
public final class YHLog {
	/**
	 * 日志写出器
	 */
	private static LogWriter mLogwriter = null;

	public static final String YHLOG = "YHLogJava";

	private YHLog() {
		// The writer is static and opened at most once. If opening fails, the next log call tries
		// again.
		if ((mLogwriter == null) && (Utils.ExistSDCard() == true)) {
			File logf = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "PririZoLog.txt");
			try {
				mLogwriter = LogWriter.open(logf.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 日志输出
	 * 
	 * @param log
	 */
	public void Log(String log) {
		if (mLogwriter != null) {
			try {
				mLogwriter.print(log);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// ---------------------类方法--------------------
	/**
	 * 错误日志输出
	 * 
	 * @param log
	 */
	public static void E(String log) {
		Log.e(YHLOG, log);
		// An instance is made only so the constructor can open the writer on first use.
		YHLog writelog = new YHLog();
		writelog.Log(log);
	}

	/**
	 * 信息日志输出
	 * 
	 * @param log
	 */
	public static void I(String log) {
		Log.i(YHLOG, log);
		YHLog writelog = new YHLog();
		writelog.Log(log);
	}

	/**
	 * 警告日志输出
	 * 
	 * @param log
	 */
	public static void W(String log) {
		Log.w(YHLOG, log);
		YHLog writelog = new YHLog();
		writelog.Log(log);
	}

	/**
	 * 信息日志输出
	 * 
	 * @param tag
	 * @param log
	 */
	public static void i(String tag, String log) {
		Log.i(tag, log);
		YHLog writelog = new YHLog();
		writelog.Log(log);
	}

	/**
	 * 错误日志输出
	 * 
	 * @param tag
	 * @param log
	 */
	public static void e(String tag, String log) {
		// The tag goes only to logcat. The file gets the message text alone.
		Log.e(tag, log);
		YHLog writelog = new YHLog();
		writelog.Log(log);
	}

	/**
	 * 警告日志输出
	 * 
	 * @param tag
	 * @param log
	 */
	public static void w(String tag, String log) {
		Log.w(tag, log);
		YHLog writelog = new YHLog();
		writelog.Log(log);
	}
}
