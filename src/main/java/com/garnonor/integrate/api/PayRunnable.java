/*
 * Starts a payment as a Runnable: it keeps the order parameters on the SDK, registers the game's
 * pay callback, then asks the pay manager singleton for the available payment ways.
 */
package com.garnonor.integrate.api;

import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.helper.PayManager;

final class PayRunnable implements Runnable {
   final SDKGarnonor sdk;
   private final PayParams payParams;
   private final GamePayCallBack payCallBack;

   PayRunnable(SDKGarnonor sdk, PayParams payParams, GamePayCallBack payCallBack) {
      this.sdk = sdk;
      this.payParams = payParams;
      this.payCallBack = payCallBack;
   }

   public final void run() {
      // Parameters and callback are stored first because only the SDK's handler is passed to
      // getPayWays; any later step must reach them through the SDK.
      SDKGarnonor.setTempParams(this.sdk, this.payParams);
      SDKGarnonor.getListenerManager(this.sdk).setPayCallBack(this.payCallBack);
      PayManager.getInstance().getPayWays(this.sdk.mHandler);
   }
}
