/*
 * Simulates a channel SDK by turning each call into a timed progress dialog whose result is
 * reported back through SDKHelper. Each public operation passes showDialog an integer type code.
 * showDialog starts a TestTask that shows a spinner, sleeps about one second off the UI thread,
 * and then calls a SimulateLoginCallBack whose switches map the code to the matching success,
 * failure or cancel call. The dialog's two buttons let a tester force the failure or cancel path
 * instead. The singleton shares payParams between pay and the later success call, and shares
 * loginFailOrCancel, which each task clears on start and sets when either button is tapped.
 */
package com.garnonor.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.garnonor.achive.simulateactivity.SimulateLoginActivity;
import com.garnonor.achive.simulateactivity.SimulateLoginCallBack;
import com.garnonor.integrate.adapter.ActivityListenerAdapter;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.BindZoneParams;
import com.garnonor.integrate.bean.ChannelSDKParams;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.ShareParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.helper.UserManager;

public class SimulateSDK {

    /**
     * Created lazily by getInstance; the private constructor makes that the only way to obtain an
     * object.
     */
    private static SimulateSDK instance;
    /**
     * Holds the params of the latest pay call; the type 3 success branch passes this field, not a
     * per-task copy, to SDKHelper.paySuccess.
     */
    private PayParams payParams;
    private ChannelSDKParams sdkParams;
    /**
     * Reset to false when each TestTask starts and set to true when either dialog button is
     * tapped; after a task ends without a tap it stays false.
     */
    private boolean loginFailOrCancel;

    public boolean isLoginFailOrCancel() {
        return loginFailOrCancel;
    }

    public void setLoginFailOrCancel(boolean loginFailOrCancel) {
        this.loginFailOrCancel = loginFailOrCancel;
    }

    private SimulateSDK() {

    }

    /**
     * Returns the one shared object, creating it on the first call; later calls return the same
     * instance.
     */
    public static SimulateSDK getInstance() {
        if (instance == null) {
            instance = new SimulateSDK();
        }
        return instance;
    }

    /**
     * Starts the init dialog (type 0) and then registers the lifecycle listener at once, before
     * the one-second task has reported initSuccess or a failure.
     */
    public void initSDK(Activity activity, SDKConfigData servParams) {
        parseSDKParams(activity, servParams);// 自己解析服务器传递参数
        initSDK(activity);// 初始化自己的sdk
    }

    /**
     * Registers only the lifecycle listener; no init result is reported through SDKHelper on this
     * path.
     */
    public void initSDK(Activity activity) {
        createActivityListener(activity);// 初始化自己sdk时，立即创建生命周期监听器
    }

    /**
     * Uses type 0, so the outcome goes to initSuccess, initFail or initCancel; servParams must be
     * non-null because its toString is called.
     */
    public void parseSDKParams(Activity activity, SDKConfigData servParams) {
        showDialog(activity, "正在初始化", servParams.toString(), 0);
    }

    /**
     * Replaces SDKGarnonor's activity callback with an adapter bound to the given activity;
     * onActivityResult and onBackPressed add behaviour, while the other overrides defer to the
     * adapter or, for onCreate, do nothing.
     */
    public void createActivityListener(final Activity context) {
        SDKGarnonor.getInstance().setActivityCallback(new ActivityListenerAdapter() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Toast.makeText(context, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {

            }

            @Override
            public void onResume() {
                super.onResume();
            }

            @Override
            public void onPause() {
                super.onPause();
            }

            @Override
            public void onBackPressed() {
                Toast.makeText(context, "检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
                // Asks for confirmation: the positive button finishes the captured activity, and
                // the negative button only closes the prompt.
                new AlertDialog.Builder(context).setTitle("确认要退出?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                context.finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

        });
    }

    /**
     * Type 1: the background step also calls UserManager's login with this activity, and
     * onPostExecute calls finished even after a button tap; finished has no branch for type 1, so
     * no SDKHelper success call is made from there.
     */
    public void login(Activity activity) {
        showDialog(activity, "正在登录", "", 1);
    }

    /**
     * Type 3; params must be non-null since its toString builds the dialog text.
     */
    public void pay(Activity activity, PayParams params) {
        payParams = params;
        showDialog(activity, "正在支付", params.toString(), 3);
    }

    /**
     * Opens SimulateLoginActivity directly without a dialog task, so no SDKHelper outcome is sent
     * from here.
     */
    public void switchAccount(Activity activity) {
        Intent intent = new Intent(activity, SimulateLoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Type 8: success calls didExit on SDKGarnonor's exit callback, which must be set by then;
     * both the fail and cancel buttons report exitFail.
     */
    public void exit(Activity activity) {
        showDialog(activity, "正在退出", "", 8);
    }

    /**
     * Type 9 and bindZone's type 7 both report through the submitData calls, each success passing
     * a fresh empty SubmitExtraDataParams rather than params.
     */
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        showDialog(activity, "向渠道服务器提交数据",
                "提交的数据为：" + params.toString(), 9);
    }

    /**
     * Type 10 reports setDataSuccess on completion and setDatFail for both buttons, each with a
     * new empty SubmitExtraDataParams.
     */
    public void setData(Activity activity, SubmitExtraDataParams params) {
        showDialog(activity, "提交额外数据",
                "提交的数据为：" + params.toString(), 10);
    }

    /**
     * 弹出分享对话框
     *
     * @param activity
     * @param params
     *            分享参数
     */
    public void share(Activity activity, ShareParams params) {
        // Type 4, reported through shareSuccess, shareFail or shareCancel.
        showDialog(activity, "正在分享",
                "分享的数据为：" + params.toString(), 4);
    }

    /**
     * 调用点赞
     *
     * @param activity
     * @param params
     */
    public void parise(Activity activity, PariseParams params) {
        // Type 5, reported through the like calls on SDKHelper.
        showDialog(activity, "正在点赞",
                "点赞的数据为：" + params.toString(), 5);
    }

    /**
     * 邀请好友
     *
     * @param activity
     * @param params
     */
    public void invite(Activity activity, InviteParams params) {
        // Type 6, reported through the invite calls on SDKHelper.
        showDialog(activity, "模拟邀请好友",
                "邀请好友的数据：" + params.toString(), 6);
    }

    /**
     * 接口功能：绑定区服
     *
     * @param activity
     * @param params
     */
    public void bindZone(Activity activity, BindZoneParams params) {
        showDialog(activity, "正在绑定区服",
                "绑定区服的数据：" + params.toString(), 7);
    }

    /**
     * 接口功能：设置浮标是否显示
     *
     * @param activity
     * @param isVisible
     */
    public void setFloatVisible(Activity activity, boolean isVisible) {
        // Only shows a toast; no dialog task runs and no SDKHelper call is made.
        Toast.makeText(activity, "setFloatVisible == > " + isVisible, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call creates and starts a new TestTask, so overlapping calls show separate dialogs. The
     * type selects the branch in all three callbacks; a code with no case, such as 11, does
     * nothing in any of them.
     */
    public void showDialog(Activity activity, String title, String message, final int type) {
        new TestTask(activity, title, message, type, new SimulateLoginCallBack() {
            @Override
            public void finishFail() {
                // Runs when the fail button is tapped. Codes 1 and 2 both report loginFail; 7 and
                // 9 both report submitDataFail.
                switch (type) {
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
                    case 10:
                        SDKHelper.setDatFail(new SubmitExtraDataParams());
                        break;
                }
            }

            @Override
            public void finished() {
                // Runs from onPostExecute. Codes 1 and 2 have no case here, so a login finishes
                // without an SDKHelper success call.
                switch (type) {
                    case 0:
                        SDKHelper.initSuccess();
                        break;
                    case 3:
                        SDKHelper.paySuccess(payParams);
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
                        // getExitCallBack must return non-null here, or this line throws a
                        // NullPointerException.
                        SDKGarnonor.getInstance().getExitCallBack().didExit();
                        break;
                    case 9:
                        SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
                        break;
                    case 10:
                        SDKHelper.setDataSuccess(new SubmitExtraDataParams());
                        break;
                }
            }

            @Override
            public void cancel() {
                // Runs when the cancel button is tapped; for 8 and 10 it reuses the fail calls
                // exitFail and setDatFail.
                switch (type) {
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
                        SDKHelper.exitFail();
                        break;
                    case 9:
                        SDKHelper.submitDataCancel();
                        break;
                    case 10:
                        SDKHelper.setDatFail(new SubmitExtraDataParams());
                        break;
                }
            }
        }).execute("");
    }

    /**
     * Drives one dialog: onPreExecute shows the spinner and wires the buttons on the UI thread,
     * doInBackground waits off that thread, and onPostExecute closes the dialog and reports
     * completion unless a button already reported an outcome.
     */
    private class TestTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        Activity activity;
        String tx_title;
        String tx_message;
        int type;
        /**
         * Cleared by either button so that onPostExecute does not also report success, except for
         * types 1 and 2.
         */
        boolean isFinish = true;
        SimulateLoginCallBack listener;

        public TestTask(Activity mContext, String title, String message, int type,
                        SimulateLoginCallBack listener) {
            activity = mContext;
            progressDialog = new ProgressDialog(mContext);
            this.tx_title = title;
            this.tx_message = message;
            this.type = type;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Clears the shared flag for this run; a later task started before this one ends
            // clears it again.
            setLoginFailOrCancel(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(tx_title);
            progressDialog.setIndeterminate(false);
            // With cancelling disabled, back presses and outside taps cannot close the spinner, so
            // the run ends only through a button or the one-second wait.
            progressDialog.setCancelable(false);

            // Tapping reports the failure branch and sets isFinish to false; the background wait
            // keeps running, and onPostExecute still runs afterwards.
            progressDialog.setButton("失败的回调", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.finishFail();
                    setLoginFailOrCancel(true);
                    isFinish = false;
                }
            });
            // Same as the fail button, but it goes through the cancel branch.
            progressDialog.setButton2("取消的回调", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.cancel();
                    setLoginFailOrCancel(true);
                    isFinish = false;
                }
            });
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // A fixed one-second pause off the UI thread, giving time to tap a button before
            // completion.
            SystemClock.sleep(1000);
            // Only the login codes call UserManager.login, and they do so on this background
            // thread.
            if (this.type == 1 || this.type == 2) {
                UserManager.getInstance().login(activity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Example: pay with fail tapped gives payFail and sets isFinish to false, so finished
            // is skipped. Login with cancel tapped gives loginCancel, and finished is still
            // called, though it has no branch for 1.
            if (isFinish || this.type == 1 || this.type == 2) {
                listener.finished();
            }
            // Type 2 also finishes the activity that opened the dialog.
            if (this.type == 2) {
                activity.finish();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Repeats TestTask's steps but builds its button listeners from FailClickListener and
     * CancelClickListener with this task; showDialog creates TestTask.
     */
    final class DialogTask extends AsyncTask {

        ProgressDialog progressDialog;

        Activity activity;

        String title;

        String message;

        int type;

        boolean isFinish = true;

        SimulateLoginCallBack listener;

        /**
         * Declared as a raw AsyncTask, so params and result are plain Objects; the wait and the
         * login step match TestTask.
         */
        @Override
        protected final Object doInBackground(Object... params) {

            SystemClock.sleep(1000);

            if (this.type == 1 || this.type == 2) {

                UserManager.getInstance().login(activity);

            }

            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {

            progressDialog.dismiss();

            // Same rule as TestTask: success is skipped once isFinish is false, unless the code is
            // 1 or 2.
            if (isFinish || this.type == 1 || this.type == 2) {

                listener.finished();

            }

            if (this.type == 2) {

                activity.finish();

            }

            super.onPostExecute(result);
        }

        public DialogTask(Activity mContext, String title, String message, int type,
                          SimulateLoginCallBack listener) {

            this.activity = mContext;

            progressDialog = new ProgressDialog(mContext);

            this.title = title;

            this.message = message;

            this.type = type;

            this.listener = listener;
        }

        @Override
        protected final void onPreExecute() {

            setLoginFailOrCancel(false);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            progressDialog.setMessage(title);

            progressDialog.setIndeterminate(false);

            progressDialog.setCancelable(false);

            // The button labels and their order match TestTask; the handling is delegated to
            // listener objects given this task.
            progressDialog.setButton("失败的回调", new FailClickListener(this));

            progressDialog.setButton2("取消的回调", new CancelClickListener(this));

            progressDialog.show();

            super.onPreExecute();
        }
    }
}
