/*
 * Backs the login screen's saved-account drop-down. It shows one row per UserInfoBean in the list
 * it is given, with the user name on each row. It turns taps into PopWindowCallback calls that
 * carry the row position, so the caller owns the list and does the actual selecting or removing.
 */
package com.bf.sdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.List;

/**
 * 登录界面历史账号下拉列表
 */
public class LoginPopAdpter extends BaseAdapter {

	/** 选中（type 0）或删除（type 1）一条账号的回调 */
	public interface PopWindowCallback {
		/**
		 * Type is ConstantUtil.POPWINDOW_ITEM_SELECT for a tap on the row and
		 * POPWINDOW_ITEM_DELETE for a tap on its delete icon.
		 */
		void selectItem(int position, int type);
	}

	private Context mContext;
	private LayoutInflater mInflater;
	private List<UserInfoBean> mUsers;
	private PopWindowCallback mCallback;

	public LoginPopAdpter(Context context, List<UserInfoBean> users) {
		this.mContext = context;
		this.mUsers = users;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setPopWindowCallback(PopWindowCallback callback) {
		this.mCallback = callback;
	}

	@Override
	public int getCount() {
		return mUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return mUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the ListView has none to recycle. The child views are
			// looked up again on every call, so a recycled row is simply rebound to the new
			// position.
			convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "bf_dropdown_item"), null);
		}
		TextView nameTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "login_photo_name"));
		ImageView deleteIv = (ImageView) convertView.findViewById(ResourceUtil.getId(mContext, "delete"));
		nameTv.setText(mUsers.get(position).getUserName());
		// Both listeners are replaced on every bind, so a recycled row reports its current
		// position. setPopWindowCallback must be called before any tap, because mCallback is used
		// without a check.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.selectItem(position, ConstantUtil.POPWINDOW_ITEM_SELECT);
			}
		});
		deleteIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.selectItem(position, ConstantUtil.POPWINDOW_ITEM_DELETE);
			}
		});
		return convertView;
	}
}
