package com.bf.sdk.util;

/** 常量工具类 */
public class ConstantUtil {
  /** sdk 版本号 */
  public static final String SDK_VERSION = "1.0.0";
  
  // 账号偏好设置文件名
  public static final String ACCOUNT_PREFERENCES = "garnonor_account";

  // ==接口方法对应code==
  /** 注册 */
  public static final int FUNC_CODE_REGISTER = 0;
  /** 登录 */
  public static final int FUNC_CODE_LOGIN = 1;
  /** 快速注册 */
  public static final int FUNC_CODE_FAST_REGISTER = 2;
  /** 忘记密码 */
  public static final int FUNC_CODE_FORGET_PWD = 3;
  /** 绑定游客 */
  public static final int FUNC_CODE_BIND_VISITOR = 4;
  /** 验证密码 */
  public static final int FUNC_CODE_VERIFY_PWD = 5;
  /** 修改密码 */
  public static final int FUNC_CODE_CHANGE_PWD = 6;
  /** 绑定邮箱 */
  public static final int FUNC_CODE_BIND_EMAIL = 7;
  /** 充值记录 */
  public static final int FUNC_CODE_ORDER_LIST = 8;

  /** 卡支付 */
  public static final int FUNC_CODE_CARD_PAY = 9;
  /** 初始化 */
  public static final int FUNC_CODE_INIT_SDK = 11;
  /** 获取产品配置 */
  public static final int FUNC_CODE_GET_PRODUCT_CONFIG = 12;
  /** 修改产品信息 */
  public static final int FUNC_CODE_MODIFY_ORDER = 13;
  /** 账号绑定 */
  public static final int FUNC_CODE_BIND_ZONE = 14;
  /** Webview卡支付 */
  public static final int FUNC_CODE_CARD_PAY_BY_WEBVIEW = 15;
  /** USDK打开网页支付 */
  public static final int FUNC_CODE_OPEN_WEBVIEW = 16;
  /** 直接调官方支付 */
  public static final int FUNC_CODE_OFFICIAL_DIAO_PAY = 17;
  /** 获取官方参数 */
  public static final int FUNC_CODE_PRE_OFFICIAL_PAY = 18;
  /** 获取消息 */
  public static final int FUNC_CODE_GET_MESSAGE = 19;
  /** 平台币支付 */
  public static final int FUNC_CODE_PLATFORM_PAY = 20;
  /** 平台币查询 */
  public static final int FUNC_CODE_QUERY_PLATFORM_COIN = 21;
  /** 订单状态 */
  public static final int FUNC_CODE_QUERY_ORDER_STATU = 22;
  /** 其他验证码 */
  public static final int FUNC_CODE_GET_VERIFICATION = 23;
  /** 绑定其他验证码 */
  public static final int FUNC_CODE_BIND_VERIFICATION = 24;
  /** 获取绑定状态 */
  public static final int FUNC_CODE_GET_BIND_STATE = 25;
  /** 重置密码 */
  public static final int FUNC_CODE_RESET_PASSWORD = 26;
  /** 获取用户信息接口Code */
  public static final int FUNC_CODE_GET_USERINFO = 27;
  /** 支付宝支付 */
  public static final int FUNC_CODE_ALIPAY = 28;
  /** 注销登录 */
  public static final int FUNC_CODE_LOGOUT = 29;
  /** 支付宝支付 */
  public static final int FUNC_CODE_PAY_BY_ALIPAY = 30;
  /** 银联支付 */
  public static final int FUNC_CODE_PAY_BY_UPPAY = 31;
  /** 重置密码 */
  public static final int FUNC_CODE_RESETPWD = 32;
  /** 版本更新 */
  public static final int FUNC_CODE_UPDATE_VERSION = 33;
  /** 获取验证码 */
  public static final int FUNC_CODE_GET_VERIFICATION_CODE = 34;
  /** 验证uid */
  public static final int FUNC_CODE_VERIFY_AND_LOGIN = 35;
  /** 获取验证码 */
  public static final int GET_VERIFICATION_CDOE = 36;
  
  /** 银联支付 */
  public static final int FUNC_CODE_UPPAY = 32;
  /** 微信支付 */
  public static final int FUNC_CODE_WXPAY = 39;
  /** 微信支付 */
  public static final int FUNC_CODE_ZWX_WXPAY = 41;
  /** 微信支付 */
  public static final int FUNC_CODE_PAY_BY_WXPAY = 40;
  /** 微信支付 */
  public static final int FUNC_CODE_PAY_BY_ZWX_WXPAY = 42;
  /** WAP支付宝支付 */
  public static final int FUNC_CODE_PAY_BY_WAP_ALIPAY = 43;
  /** WAP微信支付 */
  public static final int FUNC_CODE_PAY_BY_WAP_WXPAY = 44;
  /** WAP银联支付 */
  public static final int FUNC_CODE_PAY_BY_WAP_UnionPAY = 45;
  /** WAP微信支付 */
  public static final int FUNC_CODE_PAY_BY_WAP_ZWXPAY =46;
  
  /** 国内移动通信运营商 */
  public static final String COUNTRY_MOBILE_OPERATORS = "460";


  // ==接口返回参数码==
  /** 注册已存在 */
  public static final int REGISTER_USER_EXIST = 101;
  /** 登录--帐号密码错误 */
  public static final int LOGIN_ACCOUNT_PWD_WRONG = 102;
  /** 注册-帐号密码格式错误 */
  public static final int REGISTER_ACCOUNT_PWD_FORMAT_WRONG = 103;
  /** 支付，绑定游客 token不存在 */
  public static final int TOKEN_NOT_EXIST = 104;

  // ==接口联网状态码==
  /** 接口处理成功 */
  public static final int HANDLER_SUCCESS = 0x00;
  /** 接口处理失败 */
  public static final int HANDLER_FAIL = 0x01;
  /** 网络连接异常 */
  public static final int HANDLER_NETWORK_ERROR = 0x02;
  /** 获得配置信息 */
  public static final int HANDLER_GET_CONFIG = 0x03;
  /** 平台币不足 */
  public static final int HANDLER_PLATFORM_LESS = 0x04;
  /** 绑定手机号码已存在  */
  public static final int HANDLER_PHONE_USED = 0X05;
  /** 绑定失败 */
  public static final int HANDLER_UNBIND = 0X06;
  /** 产品没有上线 */
  public static final int HANDLER_PRODUCR_NOT_EFFECT = 0X06;
  /** 没有提示更新 的 code*/
  public static final int HANDLER_VERSION_NOT_UPDATE = 0X07;

  // ==Handler what==
  /** 验证并登录 */
  public static final int  VERIFY_AND＿LOGIN= 37;
  /** 版本验证接口 */
  public static final int VERSION_VREIFY = 38;

  // ==支付渠道==
  /** 移卡支付 */
  public static final int PAY_CHANNEL_MO9 = 3;
  /** 支付宝SDK支付 */
  public static final int PAY_CHANNEL_ALIPAY = 4;
  /** 银联云支付 */
  public static final int PAY_CHANNEL_UPPAY = 5;
  /** 微信支付 */
  public static final int PAY_CHANNEL_TENCENTPAY = 6;
  
  // ==支付渠道==
  /** 微信扫码支付 6002*/
  public static final int PAY_CHANNEL_WXPAY = 6002;
  /** 微信支付 6004*/
  public static final int ZWX_WXPAY = 6004;
  /** 微信支付 6006*/
  public static final int PAY_CHANNEL_WAP_ZWXPAY = 6006;
  /** 支付宝 6005支付 */
  public static final int PAY_CHANNEL_WAP_ALIPAY = 6005;
  /** 微信 6008 支付 */
  public static final int PAY_CHANNEL_WAP_WXPAY = 6008;
  /** 银联 6007 支付 */
  public static final int PAY_CHANNEL_WAP_UnionPAY = 6007;

  // ==短信接口==
  /** 忘记密码 */
  public static final int SMS_FORGET_PWD = 0;
  /** 绑定,首次绑定 */
  public static final int SMS_BIND_FIRST = 1;
  /** 绑定,非首次绑定 */
  public static final int SMS_BIND_NORMAL = 2;
  /** 绑定 第三方验证码 */
  public static final int SMS_VAR_BIND = 3;

  // ==设备来源==
  /** 安卓 */
  public static final int SOURCE_ANDROID = 0;
  /** IOS */
  public static final int SOURCE_IOS = 1;
  /** 其他 */
  public static final int SOURCE_OTHER = 2;
  
  // ==用户类型==
  /** 游客 */
  public static final int USER_TYPE_GUEST = 0;
  /** 普通用户 */
  public static final int USER_TYPE_NORMAL = 1;
  
  // ==账号type==
  /**普通账号*/
  public static final int ACCOUNT_TYPE_NORMAL = 0;
  /**邮箱账号*/
  public static final int ACCOUNT_TYPE_EMAIL = 1;
  /**其他类型账号*/
  public static final int ACCOUNT_TYPE_OTHER = 2;
  
  //===充值状态===
  /**初始状态 */
  public static final int ORDER_STATUS_INIT = 0;
  /**充值成功 */
  public static final int ORDER_STATUS_SUCCESS = 0x1;
  /**充值中 */
  public static final int ORDER_STATUS_DOUBLE = 0x2;
  /**验证中 */
  public static final int ORDER_STATUS__VERTIFY_FAIL = 0x3;
  /**失败 */
  public static final int ORDER_STATUS_FAIL = 0x4;
  /**无提示 */
  public static final int ORDER_STATUS_NO_RESPONSE = 0x5;
  
  //==补单验证接口状态码===
  /**重复订单 */
  public static final int ORDER_STATUS_DOUBLE_ORDER = 201;
  /**已经存在交易 */
  public static final int ORDER_STATUS_TRANSACTION_EXISTS = 202;
  /**验证失败 */
  public static final int ORDER_STATUS_VERIFY_ERROR = 203;
  /**充值卡使用过 */
  public static final int ORDER_STATUS_PAY_CARD_USED = 204;
  /**充值卡不正确 */
  public static final int ORDER_STATUS_PAY_CARD_INCORRECT = 205;
  /**正在充值中 */
  public static final int ORDER_STATUS_PROCESS = 206;
  /**其他 */
  public static final int ORDER_STATUS_OTHER = 207;
  
  //===popwindow item click action===
  /**选择*/
  public static final int POPWINDOW_ITEM_SELECT = 0;
  /**删除*/
  public static final int POPWINDOW_ITEM_DELETE = 1;
  
  //===工具栏type===
  /**个人中心*/
  public static final int TOOLBAR_PERSON = 0;
  /**自定义*/
  public static final int TOOLBAR_CUS = 1;
  /**其他*/
  public static final int TOOLBAR_OTHER = 2;
  
  //===游戏横竖屏===
  /**竖屏*/
  public static final String PORTRAIT = "1";
  /**横屏*/
  public static final String LANDSCAPE = "0";
  
}
