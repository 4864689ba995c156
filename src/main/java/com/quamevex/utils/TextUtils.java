/*
 * Null-tolerant emptiness check for any CharSequence; whitespace counts as content.
 */
package com.quamevex.utils;

public class TextUtils {

	/**
	 * 字符串是否为空
	 * @param str 要检查的字符串
	 * @return null 或长度为 0 时返回 true
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
