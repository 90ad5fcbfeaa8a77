/*
 * Gives each thread its own "yyyy-MM-dd HH:mm:ss" SimpleDateFormat, since that class holds mutable
 * state while formatting.
 */
package com.garnonor.integrate.util;

import java.text.SimpleDateFormat;

final class DateTimeFormatThreadLocal extends ThreadLocal {

	@Override
	protected final Object initialValue(){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
