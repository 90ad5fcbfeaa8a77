/*
 * Full-screen customer-center screen. onCreate hides the SDK manager's floating view, loads the
 * layout, and sets up the close button, a hidden back button and the title. It then asks for task
 * 1, which createFragemnt maps to BFCommonFragement; fragmentLayout names the container.
 */
package com.bf.sdk.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bf.sdk.baseview.BaseFragmentActivity;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.string.ResourceUtil;

/**
 * 客服中心界面
 */
public class BFCustomerActivity extends BaseFragmentActivity {

	private static String TAG = BFCustomerActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned first, because every LayoutUtil call below and in initViews receives
		// instance.
		instance = this; // 初始化 上下文
		LayoutUtil.setFullScreen(instance);
		SDKBFGamesManager.getInstance().dismissFloat();
		LayoutUtil.setConcentView(instance, "bf_customer_activity", "bf_customer_activity");
		this.initViews();
		instance.proceeFragment(1);// 首次显示 常见问题 Fragment

	}

	@Override
	protected void initViews() {
		LayoutUtil.closeActivity(instance);
		LayoutUtil.hideBackButtn(instance);
		LayoutUtil.setTitle(instance, "客服中心");
	}

	@Override
	protected Fragment createFragemnt(int taskType) {
		Fragment fragment = null;
		switch (taskType) {
		case 1:
			fragment = new BFCommonFragement();
			break;
		// Any task type other than 1 yields a null fragment.
		default:
			break;
		}
		return fragment;
	}

	@Override
	protected int fragmentLayout() {
		return ResourceUtil.getId(this, "center_layout");
	}

}
