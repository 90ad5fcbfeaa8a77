/*
 * Adapts a list of payment channel entries to rows of a list view. Each row is an inner
 * FrameLayout that inflates its layout and finds its child views by resource name at runtime, then
 * getView fills the icon, name and description from the entry at that position. The rows implement
 * Checkable, so a list view with a choice mode can mark the selected channel through the row's
 * checkbox and its background drawable.
 */
package com.garnonor.integrate.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentChannelAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this empty list with the caller's list object, so entries the
	 * caller adds later appear here once the list view is refreshed.
	 */
	List<FragmentChannelItem> list = new ArrayList<FragmentChannelItem>();

	public FragmentChannelAdapter(Context context, List<FragmentChannelItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow order rather than identity and shift when
		// entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so a new one is built; otherwise the
		// recycled view is cast, which assumes every recycled row came from this adapter.
		if (convertView == null) {
			convertView = new ViewHolder();
		}
		((ViewHolder) convertView).tv_name.setText(list.get(position).name);
		((ViewHolder) convertView).iv_icon.setImageDrawable(list.get(position).icon);
		((ViewHolder) convertView).tv_detail.setText(list.get(position).desc);
		return convertView;
	}

	/**
	 * The row view is also its own holder: the child views are looked up once in the constructor
	 * and kept in fields for reuse.
	 */
	private class ViewHolder extends FrameLayout implements Checkable {
		ImageView iv_icon;
		CheckBox iv_check;
		TextView tv_name;
		TextView tv_detail;

		public ViewHolder() {
			super(context);
			// getIdentifier returns 0 when a name is missing, and inflating resource 0 throws, so
			// the layout and id names must exist in the app's resources.
			View view = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("fragment_channel_item", "layout", context.getPackageName()), this,
					true);
			iv_icon = (ImageView) view.findViewById(context.getResources().getIdentifier("channel_item_icon", "id", context.getPackageName()));
			iv_check = (CheckBox) view.findViewById(context.getResources().getIdentifier("channel_item_checkbox", "id", context.getPackageName()));
			tv_name = (TextView) view.findViewById(context.getResources().getIdentifier("channel_item_name", "id", context.getPackageName()));
			tv_detail = (TextView) view.findViewById(context.getResources().getIdentifier("channel_item_detail", "id", context.getPackageName()));
		}

		@Override
		public void setChecked(boolean checked) {
			iv_check.setChecked(checked);
			// The background drawable is switched together with the checked state, so the checkbox
			// appearance follows the selection.
			if (checked) {
				iv_check.setBackgroundResource(context.getResources().getIdentifier("fragment_channel_check", "drawable", context.getPackageName()));
			} else {
				iv_check.setBackgroundResource(context.getResources().getIdentifier("fragment_channel_uncheck", "drawable", context.getPackageName()));
			}
		}

		@Override
		public boolean isChecked() {
			return iv_check.isChecked();
		}

		@Override
		public void toggle() {
			// Only the checkbox state flips here; the background drawable changes only through
			// setChecked.
			iv_check.toggle();
		}
	}


    /**
     * Same layout lookup and checked behaviour as ViewHolder, with the Checkable methods declared
     * final.
     */
    private final class ChannelHolder extends FrameLayout implements Checkable {

        ImageView iconView;
        CheckBox checkBox;
        TextView nameView;
        TextView detailView;

        public ChannelHolder() {
            super(context);
            View view = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("fragment_channel_item", "layout", context.getPackageName()), this, true);
            iconView = (ImageView) view.findViewById(context.getResources().getIdentifier("channel_item_icon", "id", context.getPackageName()));
            checkBox = (CheckBox) view.findViewById(context.getResources().getIdentifier("channel_item_checkbox", "id", context.getPackageName()));
            nameView = (TextView) view.findViewById(context.getResources().getIdentifier("channel_item_name", "id", context.getPackageName()));
            detailView = (TextView) view.findViewById(context.getResources().getIdentifier("channel_item_detail", "id", context.getPackageName()));
        }

        @Override
        public final void setChecked(final boolean checked) {
            checkBox.setChecked(checked);
            if (checked) {
                checkBox.setBackgroundResource(context.getResources().getIdentifier("fragment_channel_check", "drawable", context.getPackageName()));
            } else {
                checkBox.setBackgroundResource(context.getResources().getIdentifier("fragment_channel_uncheck", "drawable", context.getPackageName()));
            }
        }

        @Override
        public final boolean isChecked() {
            return checkBox.isChecked();
        }

        @Override
        public final void toggle() {
            checkBox.toggle();
        }

    }

}
