/*
 * Computes MD5 digests as hex strings, either for a file's contents or for a string's bytes, and
 * checks a file against an expected digest. The file digest is upper-case hex and the string
 * digest is lower-case.
 */
package com.quamevex.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static boolean checkMD5OfFile(String strFile , String strMD5)
	{
		if (TextUtils.isEmpty(strFile) || TextUtils.isEmpty(strMD5))
			return false;

		String getStrMD5 = getMD5OfFile(strFile);
		// The comparison is case-sensitive, so strMD5 must be upper-case hex to match; a null
		// digest from a missing or unreadable file never matches.
		if ( strMD5.equals(getStrMD5))
			return true;

		return false;
	}

	public static String getMD5OfFile( String strFile )
	{
		if (TextUtils.isEmpty(strFile))
			return null;

		File file = new File(strFile);
		if (!file.exists())
			return null;

		String strMD5 = "";
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			FileInputStream in = new FileInputStream(file);
			BufferedInputStream bi = new BufferedInputStream(in); 

			// Read in chunks; each read adds the bytes it returned to the digest.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = bi.read(buffer, 0, buffer.length)) > 0) {
				md.update(buffer, 0, len);
			}
			byte[] bytes = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b:bytes)
				sb.append(String.format("%02X", b));//转换成16进制
			strMD5 = sb.toString();
			bi.close();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}catch (IOException e) {
			return null;
		}
		return strMD5;
	}

	static public String getMD5OfString(String source) {
		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can digest
			// differently across platforms.
			digest.update(source.getBytes());
			byte messageDigest[] = digest.digest();
			
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < messageDigest.length; i++) {
				int b = messageDigest[i];

				// Mapping each byte to 0..255 and zero-padding gives two lower-case digits per
				// byte, e.g. -1 becomes ff and 10 becomes 0a.
				if (b < 0)
					b += 256;

				if (b < 16)
					hexString.append("0");
				hexString.append(Integer.toHexString(b));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
