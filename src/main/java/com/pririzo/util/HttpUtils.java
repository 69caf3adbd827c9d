/*
 * Blocking GET helper: getContent escapes the URL with encodeUrl, opens the connection with 10 s
 * connect and read timeouts, and reads the whole body only on HTTP 200, decoding it as UTF-8. Any
 * other status or an I/O error yields null, and the connection is disconnected on every path.
 */
package com.pririzo.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 阻塞式 HTTP GET, 不要在UI线程调用
 */
public class HttpUtils {
	private static final int TIMEOUT = 10000;

	/**
	 * 返回应答正文(UTF-8); 失败返回 null
	 */
	public static String getContent(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = is.read(buffer)) != -1) {
				bos.write(buffer, 0, read);
			}
			is.close();
			return bos.toString("UTF-8");
		} catch (IOException e) {
			YHLog.e("HttpUtils", "getContent failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 调用者拼出的地址未编码(可含中文): 把非ASCII字符和空格按UTF-8编码
	 */
	private static String encodeUrl(String url) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > 0x7f || c == ' ') {
				// A high surrogate takes its low partner along, so the pair is encoded as one code
				// point; at the very end of the string it goes alone.
				int end = i + (Character.isHighSurrogate(c) && i + 1 < url.length() ? 2 : 1);
				// URLEncoder writes a space as '+', so that is turned into %20; e.g. "a b" becomes
				// "a%20b".
				sb.append(URLEncoder.encode(url.substring(i, end), "UTF-8").replace("+", "%20"));
				// Skips the surrogate's partner, since the loop itself adds one more.
				i = end - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
