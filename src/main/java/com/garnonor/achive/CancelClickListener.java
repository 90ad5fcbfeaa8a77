/*
 * Cancel button handler for a simulated dialog: it reports a cancel through the task's listener,
 * flags login as failed or cancelled on the shared SDK, and clears the task's finish flag.
 */
package com.garnonor.achive;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final SimulateSDK.DialogTask task;
  
  CancelClickListener(SimulateSDK.DialogTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.listener.cancel();
    SimulateSDK.getInstance().setLoginFailOrCancel(true);
    this.task.isFinish = false;
  }
}
