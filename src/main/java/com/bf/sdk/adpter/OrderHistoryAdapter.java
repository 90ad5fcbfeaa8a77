/*
 * Binds a list of OrderHistory records to list-view rows, one row per record in list order.
 * getView inflates the row layout, looked up by resource name, only when no recycled view is
 * passed in. It caches the row's child views in a ViewHolder stored as the view's tag. It then
 * fills in amount, channel, transaction id and date, and picks an icon, status string and text
 * colour from the record's status code.
 */
package com.bf.sdk.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.sdk.bean.OrderHistory;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {
	private Context mContext;
	// 定义布局填充器
	private LayoutInflater mInflater;
	// 定义实体
	private List<OrderHistory> mHistorys;

	/**
	 * The list reference is kept as given, so later changes to it show up through getCount and
	 * getItem. Layout, id, drawable and string names are resolved through this context on every
	 * getView call.
	 */
	public OrderHistoryAdapter(Context context, List<OrderHistory> mHistorys) {
		this.mContext = context;
		this.mHistorys = mHistorys;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mHistorys.size();
	}

	@Override
	public Object getItem(int position) {
		return mHistorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		OrderHistory bean = mHistorys.get(position);

		// A null convertView means no row is being recycled; otherwise its tag already holds the
		// cached child views, which avoids repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();

			// Inflated with a null parent, so the parent's layout params are not applied to the
			// row root.
			convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "bf_recharge_history_item"), null);

			holder.amountTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "cg_tv_recharge_money"));
			holder.chargingTypeTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext,
					"cg_tv_recharge_type"));
			holder.orderTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "cg_tv_recharge_order_id"));
			holder.statusTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "cg_tv_recharge_statu"));
			holder.clientDateTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "cg_tv_recharge_date"));
			holder.statusIv = (ImageView) convertView.findViewById(ResourceUtil.getId(mContext, "cg_image_view_flag"));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The literal string "null" blanks the field; otherwise amount and currency are joined
		// with no separator, for example "100" and "USD" give "100USD".
		holder.amountTv.setText(bean.getAmount().equals("null") ? "" : bean.getAmount() + bean.getCurrency());
		holder.chargingTypeTv.setText(bean.getChannelName());
		holder.orderTv.setText(bean.getTransactionId());
		holder.clientDateTv.setText(bean.getClientDate());
				
		// Every status shown sets all three of icon, text and colour, so a recycled row never
		// keeps values from its previous record. Unlisted codes fall to the default case, which
		// shows the pending icon, an unknown-error string and amber text.
		switch (bean.getStatus()) {
		case ConstantUtil.ORDER_STATUS_SUCCESS:
			holder.statusIv.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "order_status_success"));
			holder.statusTv.setText(ResourceUtil.getStringId(mContext, "hint_order_success"));
			holder.statusTv.setTextColor(Color.GREEN);
			break;
		case 2:
			holder.statusIv.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "order_status_fail"));
			holder.statusTv.setText(ResourceUtil.getStringId(mContext, "error_201_repeated_order_id"));
			holder.statusTv.setTextColor(Color.RED);
			break;
		case 3:
			holder.statusIv.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "order_status_fail"));
			holder.statusTv.setText(ResourceUtil.getStringId(mContext, "error_203_order_check_fail"));
			holder.statusTv.setTextColor(Color.RED);
			break;
		case 0:
			holder.statusIv.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "order_status_pending"));
			holder.statusTv.setText(ResourceUtil.getStringId(mContext, "error_206_order_in_hand_record"));
			holder.statusTv.setTextColor(Color.argb(255, 237, 177, 16));
			break;
		case ConstantUtil.ORDER_STATUS_PAY_CARD_INCORRECT:
			holder.statusIv.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "order_status_fail"));
			holder.statusTv.setText(ResourceUtil.getStringId(mContext, "error_205_card_serial_pin_error"));
			holder.statusTv.setTextColor(Color.RED);
			break;
		default:
			holder.statusIv.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "order_status_pending"));
			holder.statusTv.setText(ResourceUtil.getStringId(mContext, "error_207_card_unknown_error"));
			holder.statusTv.setTextColor(Color.argb(255, 237, 177, 16));
			break;
		}

		return convertView;
	}

	/**
	 * One instance is created per inflated row and reused each time that row view is recycled.
	 */
	public final class ViewHolder {
		public ImageView statusIv;
		public TextView orderTv, amountTv, statusTv, clientDateTv, chargingTypeTv;
	}
}
