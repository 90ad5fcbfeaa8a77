/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.bf.sdk.util.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名与密码的MD5摘要
 */
public class CryptogramUtil {

	/**
	 * @Description: 字符串的MD5值，32位小写十六进制
	 */
	public static String encryptMD5(String str) {
		try {
			// String.valueOf makes a null input hash as the text "null" rather than throw.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0-255, so -1 prints "ff" and not
				// "ffffffff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The Java platform must provide both MD5 and UTF-8, so these checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
