/*
 * Converts strings to and from RSA ciphertext with two keys embedded as Base64 text. rsaEncode
 * encrypts UTF-8 bytes with the public key and returns Base64. rsaDecode parses the Base64,
 * decrypts it with the private key and rebuilds UTF-8 text. Both methods parse their key on every
 * call and return null instead of throwing.
 */
package com.bf.sdk.util.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 本地数据库中密码的RSA加解密（公钥加密，私钥解密）
 */
public class RSAUtils {

	/**
	 * PKCS#1 v1.5 padding is random, so encrypting the same text twice gives different strings.
	 * Stored values can be compared only after decoding them. Plaintext is limited to the key's
	 * byte length minus 11.
	 */
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/**
	 * X.509 SubjectPublicKeyInfo in Base64, as parsed by X509EncodedKeySpec.
	 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXujP4FxwOpRo7zFHYoNwa53ud5i3FpcAI7d+D"
			+ "ZxhahPxA6scLkQREEI0z33mVHUxLWHBirsr7H4R4MtJvKSwmNbYAicGi8oqdlgen/zk73DtJK7lz"
			+ "T2+DqZKr3Y6ORPb9j3GmsSjCJj0caWLwgXAYWovbSmSa751dxDRi8gqhrwIDAQAB";

	/**
	 * PKCS#8 private key in Base64, as parsed by PKCS8EncodedKeySpec.
	 */
	private static final String PRIVATE_KEY = "MIILdwMMDFEQSdnbsigN0q9KUHWXBOSRGfDhayEtGoFBYrNABKo1O/kUSA6oSvgGDnpe8Cdny10k"
			+ "LcWdqTwc72WtGCxH/SOzrvsRFSZBaNMglPFfRSkGrJZuvypzzBhf7u4kPRW6uaYRuvVqjq5CU6l/"
			+ "OTvoY4evcVIKk9Dqonxyxp4V1i5FpvvpEDDvJQreAiZGbSaxo6cQKAgjgL3YFMGhMnDpCkKEFKXA"
			+ "gYAlDwsPLtZF2YZQDersxXsXD21ilpDrbI34QoH1+T2tmyzHa0C7BsiIvq3936KBrjgRVBYvuSpq"
			+ "mFYZF4vVxjVTjYCTvIueGmxfCoBmi9+orFwK2F1pc+mgzpH2ExkKP5lhvHgDih54C3k3xopfUklj"
			+ "fugWVklkmD2YuL1lZGPtfXROXVlQhsP/aG1C/ATZ8+PZoMxbctAWB2RoYMFflheaHkt+TvKAB4ce"
			+ "SuE8fi+SuNAOPzJyZm6G1mQaRsvfx+PqfM0FSASp3THv8pfPmcho6MTmpwHdpKpONwBXZ1n3hn+a"
			+ "z3oLc3zrj3Y4aOq8/X52hjjA0HYMqhe0IhTdu8mxm1NVKrieMrBRxXqXS34ZmH9n7oVISjdXSyTE"
			+ "B27JyAJL5EZCfZyxPmMDVhPXjvNZEbjaSJo6uAqzhuBZR7xS60eQe6ENIxg2QDMTPE3NIITBhHxd"
			+ "BNXeOahGVQh5/s8GutckeLeph1rKupO0CpFVGK8bu3tbjt8M846LR2VbzrntPcuwN0ObiJ/OUnDK"
			+ "SNSEY1cLyd1gNY48V2MnzHmxOCebGlGERE3Ih5KWGNnL9WHyxH80eAKz51wiVyQ5INKvZnc/aAWq"
			+ "pzwhBKdgnA==";

	/**
	 * @Description: 加密，结果为Base64字符串；null返回null
	 */
	public static String rsaEncode(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// NO_WRAP keeps the result on one line. rsaDecode's DEFAULT decoding reads it either
			// way.
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			// Null here cannot be told apart from a null input. Callers see only null.
			return null;
		}
	}

	/**
	 * @Description: 解密rsaEncode的结果；null或无法解密时返回null
	 */
	public static String rsaDecode(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			// Any failure, such as bad Base64, a wrong key or bad padding, lands in the catch
			// below and yields null.
			return new String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
