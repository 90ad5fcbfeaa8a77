/*
 * Binds an array of question strings to list rows, one text view per row. A row layout is inflated
 * only when the list offers no view to reuse. getItem returns the string itself and getItemId
 * returns the position.
 */
package com.bf.sdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bf.sdk.util.string.ResourceUtil;

/**
 * 客服中心某一分类下的问题列表
 */
public class QuestionAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private String[] mQuestions;

	public QuestionAdapter(Context context, String[] questions) {
		this.mContext = context;
		this.mQuestions = questions;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mQuestions.length;
	}

	@Override
	public Object getItem(int position) {
		return mQuestions[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout id is resolved by name each time a new row is inflated.
			convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "question_listview_item"), null);
		}
		// The text is set on every call, because a reused row still shows the question it held
		// before.
		TextView questionTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "textview"));
		questionTv.setText(mQuestions[position]);
		return convertView;
	}
}
