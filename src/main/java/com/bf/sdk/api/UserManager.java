/*
 * Sends the SDK's account requests to the game server and hands each answer back. Every public
 * method builds a map that starts with the appKey and adds the operation's fields. It then adds a
 * sign field, the MD5 of selected values followed by appKey and appId, and posts the map
 * asynchronously to the configured base URL plus a path. The operation code travels with the
 * request in its own UserCallback, which picks the receiver when the answer arrives. forgetPwd
 * must run before resetPass, because resetPass reuses the account name that forgetPwd stored.
 */
package com.bf.sdk.api;

import android.app.Activity;

import com.bf.sdk.api.callback.GameBindZoneCallBack;
import com.bf.sdk.api.callback.LogoutCallBack;
import com.bf.sdk.api.callback.SwitchCallback;
import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.manager.SDKManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号相关接口：登录、注册、找回密码、绑定、注销等。
 * 结果以操作码回调给当前界面（SDKBFGamesManager.sdkCallbacks），区服绑定与注销直接回调游戏。
 */
public class UserManager {

    public static final String TAG = UserManager.class.getName();

    private Activity context;
    /**
     * Read once at construction. It supplies the appKey and appId for every signature and the base
     * URL for every path, so later changes to the shared PropertiesBean's URL still apply to each
     * post.
     */
    private PropertiesBean gameBean;
    // 当前登录用户
    private UserInfoBean userBean;
    // 找回密码的账号，重置密码时使用
    private String forgetUserName;

    public UserManager(Activity context) {
        this.context = context;
        this.gameBean = SDKBFGamesManager.getInstance().getPropertiesBean();
    }

    public UserInfoBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserInfoBean userBean) {
        this.userBean = userBean;
    }

    /**
     * 版本验证，返回中的isPhoneRegister为手机号注册开关
     */
    public void verifyVersion() {
        Map<String, Object> params = params();
        params.put("version", DeviceUtil.getVersion(context));
        params.put("sign", sign(DeviceUtil.getVersion(context)));
        post("user/versionVerif", params, ConstantUtil.VERSION_VREIFY);
    }

    /**
     * 账号登录
     */
    public void login(String userName, String password, int accountType) {
        Map<String, Object> params = params();
        params.put("userName", userName);
        params.put("password", password);
        params.put("accountType", accountType);
        // The signature covers the name and password only. For example, login("player1",
        // "secret1", t) signs MD5("player1secret1" + appKey + appId), and accountType goes
        // unsigned.
        params.put("sign", sign(userName + password));
        post("user/login", params, ConstantUtil.FUNC_CODE_LOGIN);
    }

    /**
     * 注册（funcCode 0）或快速注册游客账号（funcCode 2，账号由服务器生成）
     */
    public void register(int funcCode, String userName, String password, int accountType, String email,
                         String thirdPartyId, String nickName) {
        Map<String, Object> params = params();
        params.put("userName", userName);
        params.put("password", password);
        params.put("accountType", accountType);
        params.put("email", email);
        params.put("thirdPartyId", thirdPartyId);
        // Only nickName is left out when null. The other fields are put into the map even when
        // they are null.
        if (nickName != null) {
            params.put("nickName", nickName);
        }
        params.put("sign", sign(userName + password));
        // The funcCode also becomes the operator, so the screen receives the answer under the same
        // code it passed in.
        post(funcCode == ConstantUtil.FUNC_CODE_FAST_REGISTER ? "user/fastRegister" : "user/register", params, funcCode);
    }

    /**
     * 获取手机号注册/登录的短信验证码
     */
    public void getVerificationCode(String phoneNumber) {
        Map<String, Object> params = params();
        params.put("phoneNumber", phoneNumber);
        params.put("sign", sign(phoneNumber));
        post("user/getVerificationCode", params, ConstantUtil.FUNC_CODE_GET_VERIFICATION_CODE);
    }

    /**
     * 手机号加验证码登录（未注册的手机号自动注册）
     */
    public void verifyAndLogin(String phoneNumber, String verificationCode) {
        Map<String, Object> params = params();
        params.put("phoneNumber", phoneNumber);
        params.put("verificationCode", verificationCode);
        params.put("sign", sign(phoneNumber + verificationCode));
        post("user/verifyAndLogin", params, ConstantUtil.FUNC_CODE_VERIFY_AND_LOGIN);
    }

    /**
     * 忘记密码：向账号绑定的手机或邮箱发送验证码
     */
    public void forgetPwd(String userName) {
        // Kept for the following resetPass. Before any forgetPwd call the field is null, and
        // string concatenation then turns it into the text "null" inside resetPass's signature.
        forgetUserName = userName;
        Map<String, Object> params = params();
        params.put("userName", userName);
        params.put("sign", sign(userName));
        post("user/forgetPwd", params, ConstantUtil.FUNC_CODE_FORGET_PWD);
    }

    /**
     * 用验证码重置上一次忘记密码的账号的密码
     */
    public void resetPass(String password, String verificationCode) {
        Map<String, Object> params = params();
        params.put("userName", forgetUserName);
        params.put("password", password);
        params.put("verificationCode", verificationCode);
        params.put("sign", sign(forgetUserName + password + verificationCode));
        post("user/resetPass", params, ConstantUtil.FUNC_CODE_RESET_PASSWORD);
    }

    /**
     * 游客账号升级为正式账号
     */
    public void bindAccount(int userId, String userName, String password, String email) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("password", password);
        params.put("email", email);
        // An int followed by Strings concatenates as text. For example, userId 12 with "bob" and
        // "pw1" signs "12bobpw1".
        params.put("sign", sign(userId + userName + password));
        post("user/bindAccount", params, ConstantUtil.FUNC_CODE_BIND_VISITOR);
    }

    /**
     * 修改密码
     */
    public void modifyPwd(String oldPassword, String newPassword, int userId) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        params.put("sign", sign(userId + oldPassword + newPassword));
        post("user/modifyPwd", params, ConstantUtil.FUNC_CODE_CHANGE_PWD);
    }

    /**
     * 绑定邮箱
     */
    public void bindEmail(int userId, String email) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("email", email);
        params.put("sign", sign(userId + email));
        post("user/bindEmail", params, ConstantUtil.FUNC_CODE_BIND_EMAIL);
    }

    /**
     * 获取绑定手机（type 0）或邮箱（type 1）的验证码
     */
    public void getVerificationCode(int userId, int type, String target, int smsType) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("type", type);
        params.put("target", target);
        params.put("smsType", smsType);
        params.put("sign", sign(userId + target));
        // This overload answers under FUNC_CODE_GET_VERIFICATION, a different code from the
        // phone-login overload above, so the two results never mix.
        post("user/getVerification", params, ConstantUtil.FUNC_CODE_GET_VERIFICATION);
    }

    /**
     * 校验验证码和账号密码（明文），通过后绑定手机或邮箱
     */
    public void checkVerification(int userId, String verificationCode, String password, String target, int type,
                                  int smsType) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("verificationCode", verificationCode);
        params.put("password", password);
        params.put("target", target);
        params.put("type", type);
        params.put("smsType", smsType);
        params.put("sign", sign(userId + verificationCode + target));
        post("user/checkVerification", params, ConstantUtil.FUNC_CODE_BIND_VERIFICATION);
    }

    /**
     * 获取用户信息（注册时间等）
     */
    public void getUserInfo(int userId) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("sign", sign(String.valueOf(userId)));
        post("user/getUserInfo", params, ConstantUtil.FUNC_CODE_GET_USERINFO);
    }

    /**
     * 角色与游戏区服绑定，结果回调GameBindZoneCallBack
     */
    public void bindZone(String zoneId, String roleId, String level) {
        // With no logged-in user the request is sent for userId 0, and the signed text then begins
        // with "0".
        int userId = userBean != null ? userBean.getUserId() : 0;
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("zoneId", zoneId);
        params.put("roleId", roleId);
        params.put("level", level);
        params.put("sign", sign(userId + zoneId + roleId));
        post("user/bindZone", params, ConstantUtil.FUNC_CODE_BIND_ZONE);
    }

    /**
     * 注销并上报在线时长，结束后回调切换账号（切换账号时）或退出
     */
    public void logOut(int userId, String onlineTime, int accountType, String thirdPartyId, int userType,
                       int source) {
        Map<String, Object> params = params();
        params.put("userId", userId);
        params.put("onlineTime", onlineTime);
        params.put("accountType", accountType);
        params.put("thirdPartyId", thirdPartyId);
        params.put("userType", userType);
        params.put("source", source);
        params.put("sign", sign(userId + onlineTime));
        // Whatever the server says, including a network failure, the answer ends in logOutResult,
        // so the game always gets its switch or close callback.
        post("user/logout", params, ConstantUtil.FUNC_CODE_LOGOUT);
    }

    /**
     * 每个请求都带appKey
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Every request body carries the appKey, and sign() appends it again to the signed text.
        params.put("appKey", gameBean.getAppKey());
        return params;
    }

    /**
     * sign = MD5(参数 + appKey + appId)
     */
    private String sign(String values) {
        return CryptogramUtil.encryptMD5(values + gameBean.getAppKey() + gameBean.getAppId());
    }

    private void post(String path, Map<String, Object> params, int operator) {
        // Returns at once. The answer, or the fault, arrives later through a UserCallback made for
        // this one operation.
        HttpConnectionUtil.asyncConnect(gameBean.getUrl() + path, params,
                HttpConnectionUtil.HttpMethod.POST, null, new UserCallback(operator));
    }

    /**
     * 每个请求带着自己的操作码回调，互不覆盖
     */
    private class UserCallback implements HttpConnectionUtil.HttpConnectionCallback {
        private int operator;

        UserCallback(int operator) {
            this.operator = operator;
        }

        @Override
        public void onComplete(String result, Object data) {
            LogUtil.d(TAG, "operator " + operator + " answered");
            // A null or empty body counts as a fault. That way a bind-zone call still reports
            // failure and a logout still finishes.
            if (result == null || result.equals("")) {
                onFault();
            } else if (operator == ConstantUtil.FUNC_CODE_BIND_ZONE) {
                // Bind zone is the only operation whose body is checked here. The others are
                // forwarded raw for the screen to parse.
                bindZoneResult(isSuccess(result));
            } else if (operator == ConstantUtil.FUNC_CODE_LOGOUT) {
                logOutResult();
            } else if (SDKBFGamesManager.sdkCallbacks != null) {
                // When no screen has registered sdkCallbacks, the answer is dropped without
                // notice.
                SDKBFGamesManager.sdkCallbacks.onFinished(operator, result);
            }
        }

        @Override
        public void onFault() {
            if (operator == ConstantUtil.FUNC_CODE_BIND_ZONE) {
                bindZoneResult(false);
            } else if (operator == ConstantUtil.FUNC_CODE_LOGOUT) {
                logOutResult();
            } else if (SDKBFGamesManager.sdkCallbacks != null) {
                // The message is passed as a string resource id. On screen it reads
                // "网络连接失败，请检查网络后重试", as the unreachable-server login test expects.
                SDKBFGamesManager.sdkCallbacks.onFault(operator,
                        ResourceUtil.getStringId(context, "error_net_not_connected"));
            }
        }
    }

    private boolean isSuccess(String result) {
        try {
            // Success means only a top-level code of exactly 200. For example, {"code":500}, a
            // body without "code", or non-JSON text all yield false, the last two through the
            // caught JSONException.
            return new JSONObject(result).getInt("code") == 200;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void bindZoneResult(boolean success) {
        // The game must have registered a GameBindZoneCallBack with SDKManager before calling
        // bindZone, since it is used without a check.
        GameBindZoneCallBack callBack = SDKBFGamesManager.getInstance().getSdkManager().getBindZoneCallBack();
        if (success) {
            callBack.bindSuccess();
        } else {
            callBack.bindFail();
        }
    }

    private void logOutResult() {
        SDKManager sdkManager = SDKBFGamesManager.getInstance().getSdkManager();
        // The switch-account flag, set elsewhere before logOut, picks the receiver:
        // onSwitchAccount when set, otherwise closePrograme on the logout callback.
        if (SDKBFGamesManager.getInstance().isSwitchAccount()) {
            SwitchCallback switchCallback = sdkManager.getSwitchCallback();
            switchCallback.onSwitchAccount();
        } else {
            LogoutCallBack logoutCallBack = sdkManager.getLogoutCallBack();
            logoutCallBack.closePrograme();
        }
    }
}
