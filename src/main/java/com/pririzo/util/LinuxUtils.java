/*
 * Runs a command and blocks until it exits, returning its standard output decoded with the
 * platform default charset, or null if starting, reading or waiting fails.
 */
package com.pririzo.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 执行系统命令
 */
public class LinuxUtils {
	/**
	 * 执行命令并等待结束, 返回其输出; 失败返回 null
	 */
	public static String exec(String[] cmd) {
		try {
			Process process = Runtime.getRuntime().exec(cmd);
			InputStream is = process.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = is.read(buffer)) != -1) {
				bos.write(buffer, 0, read);
			}
			is.close();
			// Standard output is drained first, so the process cannot block writing to a full pipe
			// before it exits.
			process.waitFor();
			return bos.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
