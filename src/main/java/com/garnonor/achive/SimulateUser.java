/*
 * User adapter that sends login, account switch, exit, data submission and float visibility calls
 * to the shared SimulateSDK instance. Building it also starts SDK init with the parameters that
 * SDKGarnonor holds.
 */
package com.garnonor.achive;

import android.app.Activity;

import com.garnonor.integrate.adapter.GarnonorUserAdapter;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.SubmitExtraDataParams;

public class SimulateUser extends GarnonorUserAdapter {

    public SimulateUser(Activity mContext) {
        super(mContext);
        // Init runs inside the constructor, so SDKGarnonor must already hold its SDK params when
        // this adapter is created.
        initSDK();
    }

    public void initSDK() {
        SimulateSDK.getInstance().initSDK(context, SDKGarnonor.getInstance().getSDKParams());
    }

    @Override
    public void login(Activity activity, String exinfo) {
        SimulateSDK.getInstance().login(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        SimulateSDK.getInstance().switchAccount(activity);
    }

    @Override
    public void exit(Activity activity) {
        SimulateSDK.getInstance().exit(activity);
    }

    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().submitExtraData(activity, params);
    }

    @Override
    public void setFloatVisible(boolean isVisible) {
        // With no activity argument, visibility changes use the context stored at construction.
        SimulateSDK.getInstance().setFloatVisible(context, isVisible);
    }

    @Override
    public void setData(Activity activity, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().setData(activity, params);
    }


}
