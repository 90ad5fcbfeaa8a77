/*
 * Fills the one-item back-press dialog as a named listener class, doing the same work as the
 * anonymous listener in ActivityListenerAdapter. onModifyItem finds the title, message and two
 * button views by resource name and sets their backgrounds and texts. It then attaches
 * LogoutConfigTouchListener and LogoutCancelTouchListener, passing itself so they can reach the
 * adapter's chooseView.
 */
package com.garnonor.integrate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonor.integrate.choose.ChooseListener;
import com.bf.sdk.util.string.ResourceUtil;

final class LogoutChooseListener implements ChooseListener {
    /**
     * Kept only so the touch listeners can reach adapter.chooseView when a button is released.
     */
    final ActivityListenerAdapter adapter;

    LogoutChooseListener(ActivityListenerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final String onCreateItem(Context context) {

        // Resource name of the layout used for the single item; it must contain every ID that
        // onModifyItem looks up.
        return "pack_view";
    }

    @Override
    public final void onItemClick(Context context, int position) {
    }

    @Override
    public final void onModifyItem(Context context, View view, int position) {
        LinearLayout layout_config = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "logout_back_config"));
        LinearLayout layout_cancel = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));

        TextView txt_config = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
        TextView txt_cancel = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
        TextView txt_content = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_txt"));
        TextView txt_title = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_title"));

        layout_config.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
        txt_config.setText(ResourceUtil.getStringId(context, "back_config"));

        layout_cancel.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
        txt_cancel.setText(ResourceUtil.getStringId(context, "back_cancel"));

        txt_content.setText(ResourceUtil.getStringId(context, "back_content"));
        txt_title.setText(ResourceUtil.getStringId(context, "back_title"));

        // Each listener gets this object rather than the dialog, so it reads whatever the
        // adapter's chooseView holds at touch time.
        layout_config.setOnTouchListener(new LogoutConfigTouchListener(this));

        layout_cancel.setOnTouchListener(new LogoutCancelTouchListener(this));
    }

    @Override
    public final int onItemCount() {
        return 1;
    }
}
