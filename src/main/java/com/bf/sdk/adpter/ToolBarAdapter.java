/*
 * Supplies cells for a toolbar list, each showing an entry's name and icon over a selector
 * background. The icon comes from a local file or, if that decode fails, from an AsyncImageLoader
 * backed by memory and file caches. Clicking a cell uses the separately passed Context to start
 * the user-center activity for flag 0 or the customer-service activity for flag 1. Cells are
 * recycled through a ViewHolder tag, and destroy() releases the loader.
 */
package com.bf.sdk.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.sdk.bean.ToolBarBean;
import com.bf.sdk.customer.BFCustomerActivity;
import com.bf.sdk.userinfo.BFUserCenterActivity;
import com.bf.sdk.util.image.AsyncImageLoader;
import com.bf.sdk.util.image.ImageCacheManager;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.List;

public class ToolBarAdapter extends BaseAdapter{
	private Activity vActivity;
	private LayoutInflater vInflater;
	private List<ToolBarBean> mBeans;
	private AsyncImageLoader vImageLoader;
	private Context mContext;
	private Bitmap vBmp;
											
	/**
	 * vActivity is used for inflation, resource ids and the image caches. context is used for the
	 * background drawable and for starting activities.
	 */
	public ToolBarAdapter(Activity vActivity, List<ToolBarBean> mBeans, Context context) {
		this.vActivity = vActivity;
		this.mBeans = mBeans;
		this.mContext = context;
		this.vInflater = (LayoutInflater) vActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ImageCacheManager mgr = new ImageCacheManager(vActivity);
		vImageLoader = new AsyncImageLoader(vActivity, mgr.getMemoryCache(), mgr.getPlacardFileCache());
	}

	@Override
	public int getCount() {
		return mBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and child lookups happen only for a new cell. A recycled cell's holder comes
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = vInflater.inflate(ResourceUtil.getLayoutId(vActivity, "toolbar_item"), null);

			holder.cardIv = (ImageView) convertView.findViewById(ResourceUtil.getId(vActivity, "dk_iv_sus_account"));
			holder.cardTv = (TextView) convertView.findViewById(ResourceUtil.getId(vActivity, "dk_tv_sus_account"));
			
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ToolBarBean mBean = mBeans.get(position);
		
		// The stub is set first so a recycled cell doesn't show the previous entry's icon.
		holder.cardIv.setImageResource(ResourceUtil.getDrawableId(vActivity, "stub"));
		holder.cardTv.setText(mBean.getName());
		
		vBmp = BitmapFactory.decodeFile(mBean.getImageUrl());
		// When the local decode yields null, the loader is asked for the HTTP image. Whichever
		// value vBmp then holds is set on the image view.
		if(vBmp == null){
			vBmp = vImageLoader.loadBitmap(holder.cardIv, mBean.getHttpImageUrl(), true);
		}
		holder.cardIv.setImageBitmap(vBmp);
		
		
		// The background is set on every bind, so new and recycled cells look the same.
		convertView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "alertdialog_left_selector"));
		
		
		// Each bind attaches a new listener that replaces the one from the cell's earlier
		// position, so a recycled cell acts for its current entry.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read from the list at click time. Flags other than 0 and 1 do
				// nothing.
				if(mBeans.get(position).getFlag() == 0){
					//用戶中心
					mContext.startActivity(new Intent(mContext, BFUserCenterActivity.class));
				}else if(mBeans.get(position).getFlag() == 1){
					//客服中心界面
					mContext.startActivity(new Intent(mContext, BFCustomerActivity.class));
				}
			}
		});
		
		return convertView;
	}

	public void destroy(){
		vImageLoader.destroy();
	}
	
	
	class ViewHolder {
		ImageView cardIv;
		TextView cardTv;
	}

}
