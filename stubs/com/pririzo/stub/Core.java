package com.pririzo.stub;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostOffice;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of the native game core: the world its area parts share (accounts, the player logged
 * in, his money and props) and the way it answers: mails posted to the main looper after the call
 * returns, as the real core reports from its own thread.
 */
public class Core {
	/** One account known to the core: those of the data file and those registered on the web stand-in. */
	public static class Account {
		public String name;
		/** The nickname given at registration or visitor upgrade; null when none was given. */
		public String nickName;
		public String md5Pwd;
		public long userId;
		public boolean visitor;
		public boolean phoneCheck;
		public long money = 10000;
		public final Map<Integer, Integer> props = new LinkedHashMap<Integer, Integer>();

		/** The name that the hall and the table show: the nickname when one was given, the login name otherwise. */
		public String shownName() {
			return nickName == null || nickName.isEmpty() ? name : nickName;
		}
	}

	public static final String ACCOUNTS_FILE = "stubs/data/accounts.txt";
	public static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	public static Account player;
	public static boolean started;
	public static String serverIp;
	public static int serverPort;
	private static long nextUserId = 100001;
	private static long wallAtReset = System.currentTimeMillis();

	/** Forgets everything and reads the accounts of the data file again: "name password [phone]". */
	public static void reset() {
		accounts.clear();
		player = null;
		started = false;
		serverIp = null;
		nextUserId = 100001;
		wallAtReset = clock() - SystemClock.uptimeMillis();
		LoginCore.reset();
		HallCore.reset();
		GameCore.reset();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(ACCOUNTS_FILE), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.trim().split("\\s+");
				if (f.length >= 2 && !f[0].startsWith("#")) {
					Account a = addAccount(f[0], md5(f[1]), false);
					a.phoneCheck = f.length > 2 && "phone".equals(f[2]);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static synchronized Account addAccount(String name, String md5Pwd, boolean visitor) {
		Account a = new Account();
		a.name = name;
		a.md5Pwd = md5Pwd;
		a.visitor = visitor;
		a.userId = nextUserId++;
		a.props.put(1, 2);
		accounts.put(name, a);
		return a;
	}

	public static Account byId(long userId) {
		for (Account a : accounts.values()) {
			if (a.userId == userId) {
				return a;
			}
		}
		return null;
	}

	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Sends mail id to address after delayMs of main-looper time. */
	public static void mail(final String address, final int id, long delayMs) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				PostOffice.JNI_PostMail(address, id);
			}
		}, delayMs);
	}

	/** Runs job on the main looper after delayMs. */
	public static void later(Runnable job, long delayMs) {
		new Handler(Looper.getMainLooper()).postDelayed(job, delayMs);
	}

	public static YHTimeDate systemTime() {
		return time(now());
	}

	/** The fields of GetSystemTime for the instant ms. */
	public static YHTimeDate time(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		YHTimeDate t = new YHTimeDate();
		t.year = c.get(Calendar.YEAR);
		t.month = c.get(Calendar.MONTH) + 1;
		t.day = c.get(Calendar.DAY_OF_MONTH);
		t.hour = c.get(Calendar.HOUR_OF_DAY);
		t.min = c.get(Calendar.MINUTE);
		t.sec = c.get(Calendar.SECOND);
		return t;
	}

	/** Wall time, or the local time that -Dcore.clock gives ("yyyy-MM-dd HH:mm:ss"), so that a date can be tried. */
	private static long clock() {
		String at = System.getProperty("core.clock");
		try {
			return at == null ? System.currentTimeMillis() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(at).getTime();
		} catch (java.text.ParseException e) {
			throw new RuntimeException(e);
		}
	}

	/** The core's clock: wall time at reset plus the main looper's clock, so that `wait` moves it. */
	public static long now() {
		return wallAtReset + SystemClock.uptimeMillis();
	}
}
