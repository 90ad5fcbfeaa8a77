/*
 * Resolves resource ids at runtime from a type and a name; for example getLayoutId(ctx,
 * "view_alertdialog") finds the layout of that name. A name that does not exist gives 0, which
 * callers pass straight on to inflate, findViewById or setBackgroundResource.
 */
package com.bf.sdk.util.string;

import android.content.Context;

/**
 * 按名称查找资源id（资源都在应用自己的包名下）
 */
public class ResourceUtil {

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getColorId(Context context, String name) {
		return getIdentifier(context, name, "color");
	}

	public static int getAnimId(Context context, String name) {
		return getIdentifier(context, name, "anim");
	}

	public static int getArrayId(Context context, String name) {
		return getIdentifier(context, name, "array");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// Looks up only the context's own package, so SDK resources must be merged into the host
		// app.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
