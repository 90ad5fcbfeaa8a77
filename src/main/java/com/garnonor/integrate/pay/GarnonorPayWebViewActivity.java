/*
 * Hosts the payment flow in a single container: first a channel list fragment, then a web payment
 * fragment that is added once a channel yields a payment URL. The layout, view and string ids are
 * looked up by name at run time through getIdentifier. changeFragment hides the list and shows the
 * web view. onBackPressed steps back through web history first, then returns to the list, and only
 * then lets the activity close. The back and close buttons end the activity with cancel and OK
 * results.
 */
package com.garnonor.integrate.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("SetJavaScriptEnabled")
public class GarnonorPayWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_payment", "layout", getPackageName()));

        fragmentManager = getFragmentManager();
        // After re-creation the fragment manager restores the tagged fragment. A new one is added
        // only when none is found, which keeps two copies from stacking in the container.
        fragmentChannelCenter = (FragmentChannelCenter) fragmentManager.findFragmentByTag("payCenterFragment");
        if (null == fragmentChannelCenter) {
            fragmentChannelCenter = new FragmentChannelCenter();
            fragmentManager.beginTransaction().add(getResources().getIdentifier("pay_channel_fragment", "id", this.getPackageName()), fragmentChannelCenter, "payCenterFragment").commit();
        }

        // These views must be bound before changeFragment or onBackPressed run, because both
        // methods use them directly.
        iv_pay_back = (ImageView) findViewById(getResources().getIdentifier("pay_btn_back", "id", getPackageName()));
        tv_pay_title = (TextView) findViewById(getResources().getIdentifier("pay_title", "id", getPackageName()));
        iv_pay_close = (ImageView) findViewById(getResources().getIdentifier("pay_close", "id", getPackageName()));

        iv_pay_back.setOnClickListener(new BackClickListener(this));

        iv_pay_close.setOnClickListener(new CloseClickListener(this));
    }

    private ImageView iv_pay_back;
    private TextView tv_pay_title;
    private ImageView iv_pay_close;

    private FragmentManager fragmentManager;
    private FragmentChannelWeb fragmentChannelWeb;
    private FragmentChannelCenter fragmentChannelCenter;

    public void changeFragment(String paymentUrl, int payType) {
        iv_pay_back.setVisibility(View.INVISIBLE);
        iv_pay_close.setVisibility(View.VISIBLE);
        tv_pay_title.setText("进入支付");
        fragmentChannelWeb = FragmentChannelWeb.newInstance(paymentUrl, payType);

        // The switch is triggered from a handler message and may run after the state was saved.
        // commitAllowingStateLoss lets it go through where a plain commit would throw.
        fragmentManager.beginTransaction().hide(fragmentChannelCenter).commitAllowingStateLoss();
        fragmentManager.beginTransaction().add(getResources().getIdentifier("pay_channel_fragment", "id", this.getPackageName()), fragmentChannelWeb, "payWebFragment").commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        FragmentChannelWeb payWebViewFragment = (FragmentChannelWeb) fragmentManager.findFragmentByTag("payWebFragment");
        FragmentChannelCenter payCenterFragment = (FragmentChannelCenter) fragmentManager.findFragmentByTag("payCenterFragment");
        // Web history is used up first. Only when the page cannot go back does the back key fall
        // through to the channel list.
        if (null != payWebViewFragment && payWebViewFragment.isVisible() && payWebViewFragment.canGoback()) {
            payWebViewFragment.goBack();
        } else if (null != payCenterFragment) {
            // A hidden list means the web fragment is showing. Back then swaps the two views and
            // restores the back button and title instead of leaving.
            if (!payCenterFragment.isVisible()) {
                fragmentManager.beginTransaction().hide(payWebViewFragment).commit();
                fragmentManager.beginTransaction().show(payCenterFragment).commit();
                iv_pay_back.setVisibility(View.VISIBLE);
                tv_pay_title.setText(getResources().getIdentifier("gw_pay_title", "string", getPackageName()));
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
