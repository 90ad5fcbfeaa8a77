/*
 * Turns the result of a pay-ways lookup into one way of carrying out the payment pending on a
 * given SDK instance, running on whatever Looper the handler is built with. A success message with
 * arg1 of 1 holds a JSON object whose data flags pick a toast, the web-view pay activity or the
 * pay component. Failure and unrecognised codes go straight to the pay component, and a network
 * error only shows a toast.
 */
package com.garnonor.integrate.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.garnonor.integrate.manager.GarnonorPayComponent;
import com.garnonor.integrate.pay.GarnonorPayWebViewActivity;
import com.garnonor.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayMessageHandler extends Handler {
   final SDKGarnonor sdk;

   PayMessageHandler(SDKGarnonor sdk, Looper looper) {
      super(looper);
      this.sdk = sdk;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case ConstantUtil.HANDLE_SUCCESS:
         // Any other arg1 on a success message ends handling with neither a toast nor a payment.
         if (message.arg1 == 1) {
            JSONObject jsonObj = (JSONObject)message.obj;

            try {
               // A missing data object or flag throws JSONException, which is caught below and
               // silently stops handling.
               boolean confineChannelPay = jsonObj.getJSONObject("data").getBoolean("confineChannelPay");
               boolean isWapPay = jsonObj.getJSONObject("data").getBoolean("isWapPay");
               if (!confineChannelPay) {
                  if (isWapPay) {
                     Intent intent = new Intent(this.sdk.getContext(), GarnonorPayWebViewActivity.class);
                     Bundle bundle = new Bundle();
                     bundle.putSerializable("payBean", SDKGarnonor.getTempParams(this.sdk));
                     intent.putExtras(bundle);
                     this.sdk.getContext().startActivityForResult(intent, 0);
                  } else {
                     GarnonorPayComponent.getInstance().pay(this.sdk.getContext(), SDKGarnonor.getTempParams(this.sdk));
                  }
               } else {
                  Toast.makeText(this.sdk.getContext(), "支付暂未开放，请稍后重试", Toast.LENGTH_SHORT).show();
               }
            } catch (JSONException e) {
            }
         }
         break;
      case ConstantUtil.HANDLE_FAIL:
         GarnonorPayComponent.getInstance().pay(this.sdk.getContext(), SDKGarnonor.getTempParams(this.sdk));
         break;
      case ConstantUtil.HANDLER_NETWORK_ERROR:
         Toast.makeText(this.sdk.getContext(), "请检查您的网络连接状态后重试", Toast.LENGTH_SHORT).show();
         break;
      default:
         GarnonorPayComponent.getInstance().pay(this.sdk.getContext(), SDKGarnonor.getTempParams(this.sdk));
      }

   }
}
