/*
 * Share adapter that forwards share, praise and invite requests to the shared SimulateSDK
 * instance. It passes the caller's activity and params along unchanged.
 */
package com.garnonor.achive;

import android.app.Activity;

import com.garnonor.integrate.adapter.GarnonorShareAdapter;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.ShareParams;

public class SimulateShare extends GarnonorShareAdapter {

    public SimulateShare(Activity mContext) {
        super(mContext);
    }

    @Override
    public void share(Activity activity, ShareParams params) {
        SimulateSDK.getInstance().share(activity, params);
    }

    @Override
    public void parise(Activity activity, PariseParams params) {
        // The adapter's parise hook maps onto SimulateSDK's parise method of the same name.
        SimulateSDK.getInstance().parise(activity, params);
    }

    @Override
    public void invite(Activity activity, InviteParams params) {
        SimulateSDK.getInstance().invite(activity, params);
    }

}
