/*
 * An EditText that shows a clear icon on its right edge only while it is focused and not empty,
 * and empties itself when the icon is tapped. Text changes and focus changes both call setDrawable
 * to recompute the icon, and the touch handler checks the icon is present before clearing.
 */
package com.bf.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bf.sdk.util.string.ResourceUtil;

/**
 * 有内容且获得焦点时右侧显示删除图标，点击图标清空内容
 */
public class EditTextWithDel extends EditText {

	private Drawable deleteImg;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		deleteImg = getResources().getDrawable(ResourceUtil.getDrawableId(getContext(), "delete_selector"));
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDrawable();
			}
		});
		setDrawable();
	}

	private void setDrawable() {
		// Passing null removes the icon; intrinsic bounds keep the drawable at its own size.
		Drawable right = length() > 0 && isFocused() ? deleteImg : null;
		setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setDrawable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 of getCompoundDrawables is the right-hand drawable, so a tap counts only while
		// the icon shows; an x beyond width minus total right padding lands inside the icon area.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			// Clearing the text fires afterTextChanged, which removes the icon again.
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
