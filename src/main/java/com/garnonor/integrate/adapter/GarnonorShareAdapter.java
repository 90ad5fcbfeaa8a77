/*
 * Implements IShare with share, parise and invite methods that all do nothing. The constructor
 * only stores the activity in a public field, and each method takes its own Activity argument.
 */
package com.garnonor.integrate.adapter;

import android.app.Activity;

import com.garnonor.integrate.api.IShare;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.ShareParams;

/**
 * 分享
 */
public class GarnonorShareAdapter implements IShare {

    public Activity context;

    public GarnonorShareAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void share(Activity context, ShareParams params) {

    }

    @Override
    public void parise(Activity context, PariseParams params) {

    }

    @Override
    public void invite(Activity context, InviteParams params) {

    }
}
