/*
 * Declares the callbacks an application proxy forwards for creation, configuration changes and
 * base-context attachment.
 */
package com.garnonor.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyAttachBaseContext(Context base);

}
