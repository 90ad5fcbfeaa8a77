/*
 * Holds one payment channel's icon, display name and description, which the adapter's getView
 * reads directly.
 */
package com.garnonor.integrate.pay;

import android.graphics.drawable.Drawable;

public class FragmentChannelItem {
	Drawable icon;
	String name;
	String desc;

	public FragmentChannelItem(Drawable icon, String name, String desc) {
		this.icon = icon;
		this.name = name;
		this.desc = desc;
	}
}
