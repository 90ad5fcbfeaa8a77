/*
 * Abstract base for IUser whose eight methods all do nothing, so a subclass overrides only the
 * calls it handles. The constructor stores the activity in a public field. Every method except
 * setFloatVisible also takes its own Activity, which need not be the stored one.
 */
package com.garnonor.integrate.adapter;

import android.app.Activity;

import com.garnonor.integrate.api.IUser;
import com.garnonor.integrate.bean.SubmitExtraDataParams;

/**
 * 用户功能
 */
public abstract class GarnonorUserAdapter implements IUser {

    public Activity context;

    public GarnonorUserAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void init(Activity context) {

    }

    @Override
    public void login(Activity context, String exinfo) {

    }

    @Override
    public void exit(Activity context) {

    }

    @Override
    public void antiAddiction(Activity context) {

    }

    @Override
    public void setFloatVisible(boolean isVisible) {

    }

    @Override
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {

    }

    @Override
    public void setData(Activity context, SubmitExtraDataParams params) {

    }

    @Override
    public void switchAccount(Activity context) {

    }


}
