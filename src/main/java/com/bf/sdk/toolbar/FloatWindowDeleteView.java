/*
 * Inflates the bottom hide area shown while the handle is dragged, resolving the layout and view
 * ids by name through the app's resources, and exposes its container and label.
 */
package com.bf.sdk.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FloatWindowDeleteView extends LinearLayout {
	/**
	 * Static, so every construction overwrites them with the container's declared layout-param
	 * size, which for match_parent or wrap_content is a negative constant rather than pixels.
	 */
	public static int widthOfDeleteView;
	public static int heightOfDeleteView;
	private RelativeLayout deleteFloatWindow;
	private TextView tv_hideFloatView;

	public FloatWindowDeleteView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(
				context.getResources()
						.getIdentifier("hide_toolbar_window_bottom_view",
								"layout", context.getPackageName()), this);
		deleteFloatWindow = (RelativeLayout) findViewById(context.getResources()
				.getIdentifier("rl_hide_float_view", "id",
						context.getPackageName()));
		tv_hideFloatView = (TextView) findViewById(context.getResources()
				.getIdentifier("tv_hide_float_view", "id",
						context.getPackageName()));
		widthOfDeleteView = deleteFloatWindow.getLayoutParams().width;
		heightOfDeleteView = deleteFloatWindow.getLayoutParams().height;
	}

	public RelativeLayout getdeleteFloatWindow() {
		return deleteFloatWindow;
	}

	public TextView getTextView() {
		return tv_hideFloatView;
	}

}
