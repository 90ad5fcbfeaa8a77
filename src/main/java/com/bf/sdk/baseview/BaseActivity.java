/*
 * Base for the SDK screens. Subclasses implement initViews and get two dialogs, each created on
 * first use: a spinning progress dialog and a loading dialog with one line of text. They also get
 * shortcuts for opening screens. Each show and dismiss runs through runOnUiThread, so background
 * threads may call them. A show is skipped once the activity is finishing, and onDestroy closes
 * whatever is still showing.
 */
package com.bf.sdk.baseview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bf.sdk.util.string.ResourceUtil;

/**
 * SDK界面的基类：进度框、加载框与界面跳转
 */
public abstract class BaseActivity extends FragmentActivity {

	// 进度框
	private Dialog mPdDialog;
	// 带文字的加载框
	private Dialog loadingDialog;

	/**
	 * 初始化界面控件
	 */
	protected abstract void initViews();

	/**
	 * 显示进度框（可在子线程调用）
	 */
	public void showMPdDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// No dialog is shown for an activity whose window is going away.
				if (isFinishing()) {
					return;
				}
				// Created once and then reused; the rotation animation is started only at
				// creation.
				if (mPdDialog == null) {
					mPdDialog = createDialog("bf_common_progress_dialog_view");
					View loading = mPdDialog.findViewById(ResourceUtil.getId(BaseActivity.this,
							"phone_common_progress_dialog_loading_iv"));
					loading.startAnimation(AnimationUtils.loadAnimation(BaseActivity.this,
							ResourceUtil.getAnimId(BaseActivity.this, "phone_progress_round")));
				}
				if (!mPdDialog.isShowing()) {
					mPdDialog.show();
				}
			}
		});
	}

	/**
	 * 关闭进度框（未显示时不做任何操作，可在子线程调用）
	 */
	public void dismissMPdDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss(mPdDialog);
			}
		});
	}

	/**
	 * 显示带文字的加载框
	 */
	public void showLoadingDialog(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				// Reused as well. The text is replaced on each call, so a second call while the
				// dialog is showing only changes the message.
				if (loadingDialog == null) {
					loadingDialog = createDialog("common_flipping_loading_diloag");
				}
				((TextView) loadingDialog.findViewById(ResourceUtil.getId(BaseActivity.this,
						"loadingdialog_htv_text"))).setText(msg);
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			}
		});
	}

	/**
	 * 关闭加载框（未显示时不做任何操作）
	 */
	public void dismissLoadingDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss(loadingDialog);
			}
		});
	}

	/**
	 * 打开界面
	 */
	public void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	/**
	 * 打开界面，bundle中的数据放入intent的extras（可为null）
	 */
	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		dismiss(mPdDialog);
		dismiss(loadingDialog);
		// The dialogs are closed before super.onDestroy, so none is left attached while the window
		// is torn down.
		super.onDestroy();
	}

	/**
	 * Accepts null for a dialog that was never created, and does nothing for one already hidden.
	 */
	private static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private Dialog createDialog(String layout) {
		Dialog dialog = new Dialog(this, ResourceUtil.getStyleId(this, "phone_custom_progress_dialog"));
		dialog.setContentView(ResourceUtil.getLayoutId(this, layout));
		// A touch outside does not close the dialog; the back key still can, since cancelable
		// keeps its default.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
