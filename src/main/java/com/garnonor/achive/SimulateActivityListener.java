/*
 * Lifecycle hooks for a host activity that pass each event on to the adapter's default handling.
 * For activity results and back presses, they also show a short toast on that activity so the call
 * is visible on screen.
 */
package com.garnonor.achive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garnonor.integrate.adapter.ActivityListenerAdapter;

final class SimulateActivityListener
  extends ActivityListenerAdapter
{
  final SimulateSDK sdk;
  /**
   * Context for the toasts; it is held for the listener's lifetime.
   */
  private final Activity activity;
  
  SimulateActivityListener(SimulateSDK sdk, Activity activity)
  {
    this.sdk = sdk;
    this.activity = activity;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
	Toast.makeText(activity, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
  }
  
  /**
   * Empty override, so the adapter's own onCreate is never reached, unlike the other hooks here.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {}
  
  @Override
  public final void onResume()
  {
    super.onResume();
  }
  
  @Override
  public final void onPause()
  {
    super.onPause();
  }
  
  @Override
  public final void onBackPressed()
  {
    super.onBackPressed();
	Toast.makeText(activity, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
  }
}
