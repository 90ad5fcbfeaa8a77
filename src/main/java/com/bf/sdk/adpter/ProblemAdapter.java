/*
 * Feeds a ListView one row per category string and paints the row at selectedPos with the pressed
 * background, every other row with the normal one. Rows handed back by the list are reused.
 * Callers move the highlight through setSelectedPos, which redraws every visible row.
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
 * 客服中心问题分类列表，选中的分类高亮
 */
public class ProblemAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private String[] mProblems;
	/**
	 * Starts at 0, so the first category is highlighted before any tap. An index outside the array
	 * highlights no row.
	 */
	private int selectedPos = 0;

	public ProblemAdapter(Context context, String[] problems) {
		this.mContext = context;
		this.mProblems = problems;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setSelectedPos(int position) {
		selectedPos = position;
		// Rebinds the visible rows so the old and the new highlight swap backgrounds.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mProblems.length;
	}

	@Override
	public Object getItem(int position) {
		return mProblems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "cg_user_customer_problem_item_view"), null);
		}
		TextView problemTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "problem_tx"));
		problemTv.setText(mProblems[position]);
		// Set on every bind, not only after inflating, because a reused row may still carry the
		// pressed background of another position.
		convertView.setBackgroundResource(ResourceUtil.getDrawableId(mContext,
				position == selectedPos ? "cg_problem_press" : "cg_problem_btn"));
		return convertView;
	}
}
