/*
 * Builds a string of length decimal digits, each drawn on its own from 0 to 9. Leading zeros are
 * kept, as in "0427", and a length of 0 or less gives "".
 */
package com.bf.sdk.util;

import java.util.Random;

/**
 * 随机数工具类
 */
public class RandomUtil {

	private static final Random RANDOM = new Random();

	/**
	 * @Description: 指定位数的随机数字串（游客密码、测试订单号）
	 */
	public static String genRandomNum(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}
}
