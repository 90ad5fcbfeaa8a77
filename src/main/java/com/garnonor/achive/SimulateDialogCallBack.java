/*
 * Turns the outcome of a simulated dialog into the matching SDKHelper or exit callback. An integer
 * type, fixed at construction, chooses which operation's success, fail or cancel report fires.
 * Each of the three outcome methods switches on that same type.
 */
package com.garnonor.achive;

import com.garnonor.achive.simulateactivity.SimulateLoginCallBack;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.helper.SDKHelper;

final class SimulateDialogCallBack
  implements SimulateLoginCallBack
{
  final SimulateSDK sdk;
  /**
   * Operation code: 0 init, 1 and 2 login, 3 pay, 4 share, 5 like, 6 invite, 7 and 9 submit data,
   * 8 exit, 10 set data; any other value makes every outcome a no-op.
   */
  private final int type;
  
  SimulateDialogCallBack(SimulateSDK sdk, int type)
  {
    this.sdk = sdk;
    this.type = type;
  }
  
  @Override
  public final void finishFail()
  {
    switch (this.type)
    {
    case 0: 
      SDKHelper.initFail();
      break;
    case 1: 
      SDKHelper.loginFail();
      break;
    case 2: 
      SDKHelper.loginFail();
      break;
    case 3: 
      SDKHelper.payFail();
      break;
    case 4: 
      SDKHelper.shareFail();
      break;
    case 5: 
      SDKHelper.likeFail();
      break;
    case 6: 
      SDKHelper.inviteFail();
      break;
    case 7: 
      SDKHelper.submitDataFail();
      break;
    case 8: 
      SDKHelper.exitFail();
      break;
    case 9: 
      SDKHelper.submitDataFail();
      break;
    // Set-data failure is reported with a fresh, empty params object rather than the caller's
    // data.
    case 10: 
      SDKHelper.setDatFail(new SubmitExtraDataParams());
    }
  }
  
  @Override
  public final void finished()
  {
    // Types 1 and 2 have no case here, so a successful login dialog reports nothing through this
    // method.
    switch (this.type)
    {
    case 0: 
      SDKHelper.initSuccess();
      break;
    case 3: 
      SDKHelper.paySuccess(new PayParams());
      break;
    case 4: 
      SDKHelper.shareSuccess();
      break;
    case 5: 
      SDKHelper.likeSuccess();
      break;
    case 6: 
      SDKHelper.inviteSuccess();
      break;
    case 7: 
      SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
      break;
    case 8: 
      // Exit success goes to the exit callback held by SDKGarnonor instead of SDKHelper; it
      // assumes that callback has been set, or the call fails.
      SDKGarnonor.getInstance().getExitCallBack().didExit();
      break;
    case 9: 
      SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
      break;
    case 10: 
      SDKHelper.setDataSuccess(new SubmitExtraDataParams());
    }
  }
  
  @Override
  public final void cancel()
  {
    switch (this.type)
    {
    case 0: 
      SDKHelper.initCancel();
      break;
    case 1: 
      SDKHelper.loginCancel();
      break;
    case 2: 
      SDKHelper.loginCancel();
      break;
    case 3: 
      SDKHelper.payCancel();
      break;
    case 4: 
      SDKHelper.shareCancel();
      break;
    case 5: 
      SDKHelper.likeCancel();
      break;
    case 6: 
      SDKHelper.inviteCancel();
      break;
    case 7: 
      SDKHelper.submitDataCancel();
      break;
    case 8: 
      // Cancelling exit is reported as an exit failure, and cancelling set data as a set-data
      // failure, since neither has a cancel report.
      SDKHelper.exitFail();
      break;
    case 9: 
      SDKHelper.submitDataCancel();
      break;
    case 10: 
      SDKHelper.setDatFail(new SubmitExtraDataParams());
    }
  }
}
