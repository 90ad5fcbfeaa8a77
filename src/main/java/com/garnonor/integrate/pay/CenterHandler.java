/*
 * Handles messages on the given Looper. A success message switches the payment activity from the
 * channel list to the web payment view, with the pay type in arg1 and the payment URL in obj.
 * Other message codes are ignored.
 */
package com.garnonor.integrate.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnonor.integrate.util.ConstantUtil;

/**
 * 支付选择界面的消息处理
 *
 */
final class CenterHandler extends Handler {

    /**
     * 支付选择界面
     */
    final FragmentChannelCenter center;

    /**
     * 构造方法
     *
     * @param center 支付选择界面
     * @param looper 处理消息所用的Looper
     */
    CenterHandler(final FragmentChannelCenter center, Looper looper) {
        super(looper);
        this.center = center;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case ConstantUtil.HANDLE_SUCCESS:
                int payType = msg.arg1;
                String paymentUrl = (String) msg.obj;
                // The fragment may already be detached when the message arrives. In that case
                // getActivity() returns null and the switch is skipped.
                if (null != center.getActivity()) {
                    ((GarnonorPayWebViewActivity) center.getActivity()).changeFragment(paymentUrl, payType);
                }
                break;
            default:
                break;
        }
    }
}
