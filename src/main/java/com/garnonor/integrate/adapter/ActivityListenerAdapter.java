/*
 * Gives an IActivityListener whose lifecycle hooks are empty apart from onDestroy and
 * onBackPressed, so subclasses override only the events they need. On back press it builds a
 * one-item ChooseView from the SDK context, fills the "pack_view" layout with a title, a message
 * and two buttons, and shows it. The confirm button dismisses the dialog, finishes the SDK
 * context's activity and kills the process; the cancel button only dismisses. The chooseView field
 * is shared by onBackPressed, both touch listeners and onDestroy, which dismisses any dialog still
 * held.
 */
package com.garnonor.integrate.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.callback.IActivityListener;
import com.garnonor.integrate.choose.ChooseListener;
import com.garnonor.integrate.choose.ChooseView;
import com.bf.sdk.util.string.ResourceUtil;

public abstract class ActivityListenerAdapter implements IActivityListener{

	/**
	 * Null until the first back press, then overwritten on every later press; the touch listeners
	 * and onDestroy read it, not a captured local.
	 */
	ChooseView chooseView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onDestroy() {
		// The check is needed because onDestroy can run without any back press having created a
		// dialog.
		if(chooseView != null) {
			chooseView.dismiss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void onNewIntent(Intent data) {
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onBackPressed() {
		// A fresh dialog is built on each back press; the same context is later finished when the
		// user confirms.
		chooseView = ChooseView.create(SDKGarnonor.getInstance().getContext());
		chooseView.setChooseListener(new ChooseListener() {			
			@Override
			public void onItemClick(Context context, int position) {	
				
			}

			@Override
			public void onModifyItem(Context context, View view, int position) {
				// Views are found by resource name at runtime through ResourceUtil, so renaming an
				// ID in the layout breaks this lookup without any compile error.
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
				
				layout_config.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The button dims to alpha 0.5 while pressed and returns to 1.0 on release
						// or cancel; returning true consumes the gesture so the UP event reaches
						// this listener.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setAlpha(0.5f);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							v.setAlpha(1.0f);
							// The dialog is dismissed before the activity finishes, and the
							// process is killed last, so no code after it runs.
							chooseView.dismiss();
							SDKGarnonor.getInstance().getContext().finish();
							android.os.Process.killProcess(android.os.Process.myPid());
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							v.setAlpha(1.0f);
						}
						return true;
					}
				});
				
				layout_cancel.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setAlpha(0.5f);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							v.setAlpha(1.0f);
							// Cancel only closes the dialog; the activity keeps running.
							chooseView.dismiss();
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							v.setAlpha(1.0f);
						}
						return true;
					}
				});
			}
			
			@Override
			public int onItemCount() {
				// Reports a single item, built from the layout named by onCreateItem.
				return 1;
			}
			
			@Override
			public String onCreateItem(Context context) {
				return "pack_view";
			}
		});
		// Item clicks are turned off; onItemClick is empty, and the two buttons act only through
		// their own touch listeners.
		chooseView.setItemClickEnable(false);
		chooseView.show();
	}
}
