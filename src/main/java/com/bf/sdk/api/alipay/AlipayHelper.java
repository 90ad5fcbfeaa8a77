/*
 * Runs an Alipay payment on a new thread, because payV2 blocks until the payment flow returns. The
 * result status string then reaches the caller's handler in a message whose what is SDK_PAY_FLAG.
 */
package com.bf.sdk.api.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付宝，结束后以what=10000、obj=resultStatus通知handler
 * （9000 成功，8000 确认中，其余为失败或取消）
 */
public class AlipayHelper {

	public static final int SDK_PAY_FLAG = 10000;

	public static void pay(final Activity activity, final String orderInfo, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				Map<String, String> result = payTask.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				// Only resultStatus is forwarded; the rest of the result map is dropped.
				msg.obj = result.get("resultStatus");
				handler.sendMessage(msg);
			}
		}).start();
	}
}
