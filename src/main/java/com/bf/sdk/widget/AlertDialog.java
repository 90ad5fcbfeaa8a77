/*
 * Used as a chain: new AlertDialog(ctx).builder().setTitle(...).setPositiveButton(...).show().
 * builder must come first, because it inflates the view and creates the dialog that every setter
 * and show use; earlier calls throw NullPointerException. Parts never set stay hidden, since show
 * decides visibility from flags the setters raise.
 */
package com.bf.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.sdk.util.string.ResourceUtil;

/**
 * iOS风格的提示框：builder()后链式设置标题、内容与按钮，再show()；点击按钮执行监听并关闭
 */
public class AlertDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "view_alertdialog"), null);
		lLayout_bg = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "lLayout_bg"));
		txt_title = (TextView) view.findViewById(ResourceUtil.getId(context, "txt_title"));
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(ResourceUtil.getId(context, "txt_msg"));
		txt_msg.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(ResourceUtil.getId(context, "btn_neg"));
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(ResourceUtil.getId(context, "btn_pos"));
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(ResourceUtil.getId(context, "img_line"));
		img_line.setVisibility(View.GONE);

		dialog = new Dialog(context, ResourceUtil.getStyleId(context, "AlertDialogStyle"));
		// The panel is sized after the content is set; for example a 1080-pixel-wide screen gives
		// (int)(1080 * 0.85) = 918 pixels, and a 720-pixel one gives 612.
		dialog.setContentView(view);
		// 宽度为屏幕的85%
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialog setTitle(String title) {
		showTitle = true;
		txt_title.setText(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		showMsg = true;
		txt_msg.setText(msg);
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText(text);
		// The listener runs before the dialog closes. If it throws, the dialog stays open, and a
		// null listener throws on click.
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setText(text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		// Visibility is recomputed on each show from the current flags.
		txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
		btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
		btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
		// 两个按钮时中间显示分隔线
		img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
		dialog.show();
	}
}
