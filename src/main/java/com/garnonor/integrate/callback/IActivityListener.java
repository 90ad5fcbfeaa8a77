/*
 * Mirror of the Android Activity lifecycle and result callbacks, so an SDK module can receive each
 * event the host Activity passes on, with the same arguments the Activity got.
 */
package com.garnonor.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityListener {
	public void onCreate(Bundle savedInstanceState);
	public void onStart();
	public void onNewIntent(Intent intent);
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	public void onRestart();
	public void onBackPressed();
	public void onResume();
	public void onSaveInstanceState(Bundle outState);
	public void onPause();
	public void onStop();
	public void onDestroy();
	public void onConfigurationChanged(Configuration newConfig);

}
