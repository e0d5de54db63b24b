package com.selravia.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String helpers for the fixed-width OTX command fields.
 */
public class StrUtil {
	private static long lastUnique = 0;

	/**
	 * Returns len copies of ch.
	 */
	public static String charFilled(char ch, int len) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < len; i++) {
			result.append(ch);
		}
		return result.toString();
	}

	/**
	 * Returns the current date and time in the given SimpleDateFormat pattern.
	 */
	public static String getDateTime(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * Returns digits only, at most 18 of them, never the same twice in one JVM.
	 */
	public static synchronized String getUniqueNumber() {
		long unique = System.currentTimeMillis() * 1000;
		if (unique <= lastUnique) {
			unique = lastUnique + 1;
		}
		lastUnique = unique;
		return String.valueOf(unique);
	}

	/**
	 * Returns at most 14 characters, never the same twice in one JVM.
	 */
	public static String getUniqueString() {
		return Long.toString(Long.parseLong(getUniqueNumber()), 36).toUpperCase();
	}

	/**
	 * Returns s right-aligned in a field of len characters, filled on the left with c.
	 */
	public static String padR(String s, char c, int len) {
		return charFilled(c, len - s.length()) + s;
	}
}
