/*
 * Shared append-only log file: open creates the single writer on its first call, and print writes
 * one timestamped line and flushes it at once.
 */
package com.pririzo.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把日志追加写入文件, 每条一行, 前面带时间
 */
public class LogWriter {
	private static LogWriter mLogWriter;
	private BufferedWriter mWriter;
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private LogWriter(String filePath) throws IOException {
		mWriter = new BufferedWriter(new FileWriter(new File(filePath), true));
	}

	public static LogWriter open(String filePath) throws IOException {
		// Only the first path counts; later calls get the same writer whatever path they pass.
		if (mLogWriter == null) {
			mLogWriter = new LogWriter(filePath);
		}
		return mLogWriter;
	}

	public synchronized void print(String log) throws IOException {
		mWriter.write(df.format(new Date()) + " " + log);
		mWriter.newLine();
		mWriter.flush();
	}
}
