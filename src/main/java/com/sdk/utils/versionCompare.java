/*
 * compareVersion walks both split versions in step up to the longer length and returns at the
 * first differing part.
 */
package com.sdk.utils;

/**
 * 版本号比较
 */
public class versionCompare {

	/**
	 * 比较两个以 "." 分隔的数字版本号，例如 "1.2.10" 比 "1.2.9" 新。
	 * 缺少的段按 0 计算，所以 "1.0" 与 "1.0.0" 相同；每段取开头的数字，
	 * 没有数字的段（以及 null 版本号）按 0 计算。
	 * @param version1 版本号 a
	 * @param version2 版本号 b
	 * @return a 较新返回 1，a 较旧返回 -1，相同返回 0
	 */
	public static int compareVersion(String version1, String version2) {
		String[] parts1 = split(version1);
		String[] parts2 = split(version2);
		int count = Math.max(parts1.length, parts2.length);
		for (int i = 0; i < count; i++) {
			// Example: "2.0" against "1.9.9": 2 > 1 decides at the first part, so later parts are
			// never read.
			long v1 = i < parts1.length ? partValue(parts1[i]) : 0;
			long v2 = i < parts2.length ? partValue(parts2[i]) : 0;
			if (v1 > v2) {
				return 1;
			}
			if (v1 < v2) {
				return -1;
			}
		}
		return 0;
	}

	private static String[] split(String version) {
		if (version == null) {
			return new String[0];
		}
		// split takes a regex, so the dot is escaped.
		return version.trim().split("\\.");
	}

	/**
	 * The number made by the part's leading digits: "10" gives 10, "3-beta" gives 3, "x" gives 0.
	 */
	private static long partValue(String part) {
		long value = 0;
		// Stops at the first non-digit, so a sign or space ends the part: " 3" gives 0.
		for (int i = 0; i < part.length(); i++) {
			char c = part.charAt(i);
			if (c < '0' || c > '9') {
				break;
			}
			value = value * 10 + (c - '0');
		}
		return value;
	}
}
