/*
 * Runs the exit flow as a Runnable: it registers the game's exit callback with the SDK's listener
 * manager, then asks the user component singleton to exit for the given activity.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.manager.GarnonorUserComponent;

final class ExitRunnable implements Runnable {
   final SDKGarnonor sdk;
   private final GameExitCallBack exitCallBack;
   private final Activity activity;

   ExitRunnable(SDKGarnonor sdk, GameExitCallBack exitCallBack, Activity activity) {
      this.sdk = sdk;
      this.exitCallBack = exitCallBack;
      this.activity = activity;
   }

   public final void run() {
      // The callback is stored before exit is called, so it is already registered when the exit
      // flow begins.
      SDKGarnonor.getListenerManager(this.sdk).setExitCallBack(this.exitCallBack);
      GarnonorUserComponent.getInstance().exit(this.activity);
   }
}
