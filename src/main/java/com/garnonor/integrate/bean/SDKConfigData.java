/*
 * String key/value store for channel configuration, backed by a Properties object and filled
 * either by put or by copying a Properties at construction; getValue re-decodes each stored value
 * as UTF-8.
 */
package com.garnonor.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class SDKConfigData {
	private Properties configs = new Properties();

	public SDKConfigData() {
	}
	
	public SDKConfigData(Properties pro){
		this();
		if (pro != null) {
			for(Object key:pro.keySet())
			put(key.toString(), pro.getProperty(key.toString()));
		}
	}

	public void put(String key, String value) {
		configs.put(key, value);
	}

	/**
	 * 判断是否包含key对应的值
	 * 
	 * @param key
	 * @return
	 */
	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getValue(String key) {
		if (configs.containsKey(key)) {
			String value = null;
			try {
				// Reinterprets the value's ISO-8859-1 bytes as UTF-8, which recovers non-ASCII
				// text that Properties.load read from a UTF-8 file; an ASCII value passes through
				// unchanged.
				value = new String(configs.getProperty(key).getBytes("ISO-8859-1"), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return value;
		}else {
			return null;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("渠道配置数据为：");
		if (configs != null) {
			for (Object key : configs.keySet()) {
				builder.append(key.toString() + ":" + configs.getProperty(key.toString()) + "\n");
			}
		}
		return builder.toString();
	}
}
