/*
 * Implements IPay with a pay method that does nothing; the constructor only stores the activity in
 * a public field.
 */
package com.garnonor.integrate.adapter;

import android.app.Activity;

import com.garnonor.integrate.api.IPay;
import com.garnonor.integrate.bean.PayParams;

/**
 * 支付
 */
public class GarnonorPayAdapter implements IPay {

    public Activity context;

    public GarnonorPayAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(Activity context, PayParams param) {

    }
}
