/*
 * Fills a grid of payment channels, where each cell shows the channel name and a placeholder
 * image. The placeholder is then replaced by a bitmap decoded from the bean's local image path or,
 * when that decode gives null, by an AsyncImageLoader that draws on memory and file caches built
 * in the constructor. Cells are reused through a ViewHolder kept as the view tag. destroy()
 * releases the loader.
 */
package com.bf.sdk.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.sdk.bean.PaymentChannelBean;
import com.bf.sdk.util.image.AsyncImageLoader;
import com.bf.sdk.util.image.ImageCacheManager;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.List;

public class ChannelAdapter extends BaseAdapter{
	private Activity vActivity;
	private LayoutInflater vInflater;
	private List<PaymentChannelBean> mBeans;
	private AsyncImageLoader vImageLoader;
	private Bitmap vBmp;
											
	/**
	 * The bean list is kept as passed, not copied. Each adapter builds its own ImageCacheManager
	 * to supply the loader's caches.
	 */
	public ChannelAdapter(Activity vActivity, List<PaymentChannelBean> mBeans) {
		this.vActivity = vActivity;
		this.mBeans = mBeans;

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled cell. The layout is inflated and its
		// children looked up once, then cached in the tag so reuse skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = vInflater.inflate(ResourceUtil.getLayoutId(vActivity, "grid_view_item"), null);

			holder.cardIv = (ImageView) convertView.findViewById(ResourceUtil.getId(vActivity, "cg_grid_image"));
			holder.cardTv = (TextView) convertView.findViewById(ResourceUtil.getId(vActivity, "cg_grid_tx"));
			
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PaymentChannelBean mBean = mBeans.get(position);
		
		// Resetting to the stub keeps a recycled cell from showing the previous channel's image
		// while the new one loads.
		holder.cardIv.setImageResource(ResourceUtil.getDrawableId(vActivity, "stub"));
		holder.cardTv.setText(mBean.getName());
		
		// decodeFile returns null when the file is missing or cannot be decoded, and that null
		// sends the cell to the HTTP URL instead.
		vBmp = BitmapFactory.decodeFile(mBean.getImageUrl());
		if(vBmp == null){
			vBmp = vImageLoader.loadBitmap(holder.cardIv, mBean.getHttpImageUrl(), true);
		}else{
			holder.cardIv.setImageBitmap(vBmp);
		}
		
		return convertView;
	}

	/**
	 * Releases the image loader once the grid is no longer needed.
	 */
	public void destroy(){
		vImageLoader.destroy();
	}
	
	
	class ViewHolder {
		ImageView cardIv;
		TextView cardTv;

	}

}
