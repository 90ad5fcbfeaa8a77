/*
 * Pay adapter that forwards each pay request, with its activity and params unchanged, to the
 * shared SimulateSDK instance.
 */
package com.garnonor.achive;

import android.app.Activity;

import com.garnonor.integrate.adapter.GarnonorPayAdapter;
import com.garnonor.integrate.bean.PayParams;

public class SimulatePay extends GarnonorPayAdapter {

    public SimulatePay(Activity context) {
        super(context);
    }

    @Override
    public void pay(Activity activity, PayParams params) {
        SimulateSDK.getInstance().pay(activity, params);
    }

}
