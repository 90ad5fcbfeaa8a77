/*
 * Starts payment for the channel checked in the center fragment's list. The order details come
 * from the activity intent extra named payBean. The checked item's display name picks the route:
 * Alipay and UnionPay use the shared WAP call, and WeChat uses its own WAP call with the activity.
 * Each route passes the center's handler to receive the result.
 */
package com.garnonor.integrate.pay;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.helper.PayManager;
import com.garnonor.integrate.util.ConstantUtil;

/**
 * 支付按钮点击事件
 *
 */
final class PayClickListener implements View.OnClickListener {

    /**
     * 支付选择界面
     */
    final FragmentChannelCenter center;

    /**
     * 构造方法
     *
     * @param center 支付选择界面
     */
    PayClickListener(final FragmentChannelCenter center) {
        this.center = center;
    }

    @Override
    public final void onClick(final View view) {
        int check = center.listView.getCheckedItemPosition();
        // INVALID_POSITION means no item is checked, so a prompt is shown instead of starting
        // payment.
        if (ListView.INVALID_POSITION != check) {
            String payWays = center.list.get(check).name;
            PayParams payBean = (PayParams) center.getActivity().getIntent().getSerializableExtra("payBean");
            if (payWays.equals("支付宝支付")) {
                String payType = String.valueOf(ConstantUtil.PAY_BY_ALIPAY);
                PayManager.getInstance().payByWapMode(payBean, payType, center.mHandler);
            } else if (payWays.equals("微信支付")) {
                String payType = String.valueOf(ConstantUtil.PAY_BY_WXPAY);
                PayManager.getInstance().payByWXWapMode(center.getActivity(), payBean, payType, center.mHandler);
            } else if (payWays.equals("银联支付")) {
                String payType = String.valueOf(ConstantUtil.PAY_BY_UNIONPAY);
                PayManager.getInstance().payByWapMode(payBean, payType, center.mHandler);
            }
            // This confirmation toast appears for any checked item, including a name that matches
            // none of the branches.
            Toast.makeText(center.getActivity(), "您选择的是：" + center.list.get(check).name, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(center.getActivity(), "请选择一个选项！", Toast.LENGTH_SHORT).show();
        }
    }
}
