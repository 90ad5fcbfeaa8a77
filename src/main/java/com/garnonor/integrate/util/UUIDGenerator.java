/*
 * Returns a random UUID as 32 hex characters, with the hyphens removed.
 */
package com.garnonor.integrate.util;

import java.util.UUID;

/**
 * 生成随机的UUID字符串
 */
public class UUIDGenerator {

	public static String generatorUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
