/*
 * A GridView that measures to its full content height instead of scrolling.
 */
package com.bf.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开、不滚动的GridView
 */
public class CustomerGridView extends GridView {

	public CustomerGridView(Context context) {
		super(context);
	}

	public CustomerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size inside the 30 bits MeasureSpec allows beside its two mode
		// bits, and AT_MOST lets the rows decide the height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
