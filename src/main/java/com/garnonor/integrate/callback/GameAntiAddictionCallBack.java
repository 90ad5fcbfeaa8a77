/*
 * Game hooks for identity verification: minor detected, verified, or failed.
 */
package com.garnonor.integrate.callback;

public interface GameAntiAddictionCallBack {
    //未满18岁
    public void doAntiAddiction();

    //认证成功
    public void onVerifiedSucc();

    public void onFail();

}
