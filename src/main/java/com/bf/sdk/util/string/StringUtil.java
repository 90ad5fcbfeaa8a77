/*
 * Static helpers for the account screens. They map server result codes to toast messages, check
 * account, email and phone formats with whole-string regexes, mask emails and phone numbers for
 * display, and show a result dialog that closes its activity.
 */
package com.bf.sdk.util.string;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.widget.AlertDialog;

/**
 * 字符串校验、脱敏显示与提示
 */
public class StringUtil {

	/**
	 * @Description: 按服务器返回码提示错误
	 */
	public static void ToastHint(int code, Context context) {
		String name;
		switch (code) {
		case ConstantUtil.REGISTER_USER_EXIST:
			name = "error_101_acconut_already_exist";
			break;
		case ConstantUtil.LOGIN_ACCOUNT_PWD_WRONG:
			name = "error_102_account_password_error";
			break;
		case ConstantUtil.REGISTER_ACCOUNT_PWD_FORMAT_WRONG:
			name = "error_103_account_input_illegality";
			break;
		case 105:
			name = "error_105_account_inexistence";
			break;
		default:
			name = "error_000_unknown_error";
			break;
		}
		// The resource names are resolved at run time, so each name must exist in the host's
		// strings.
		Toast.makeText(context, ResourceUtil.getStringId(context, name), Toast.LENGTH_SHORT).show();
	}

	/**
	 * @Description: 账号只能由字母、数字、下划线、点、@组成
	 */
	public static boolean accountFormat(String account) {
		// No length limit. An empty string fails because the pattern needs at least one character.
		return account != null && account.matches("[A-Za-z0-9_.@]+");
	}

	/**
	 * @Description: 邮箱格式
	 */
	public static boolean emailFormat(String email) {
		return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
	}

	/**
	 * @Description: 手机号码格式（11位，1开头）
	 */
	public static boolean isMobileNO(String mobile) {
		// matches needs the whole string, so exactly 11 digits are required. For example,
		// "13812345678" passes and "12812345678" fails.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * @Description: 邮箱脱敏显示，如 ab***@163.com
	 */
	public static String formatEmail(String email) {
		// The argument must not be null.
		int at = email.indexOf('@');
		if (at < 0) {
			return email;
		}
		return email.substring(0, Math.min(2, at)) + "***" + email.substring(at);
	}

	/**
	 * @Description: 手机号脱敏显示，如 138****5678
	 */
	public static String formatPhone(String phone) {
		if (phone.length() < 7) {
			return phone;
		}
		// Keeps the first three and last four characters.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/**
	 * @Description: 结果提示框，点击按钮关闭当前界面
	 */
	public static void initBackDialog(final Activity activity, String title, String msg, String button) {
		new AlertDialog(activity).builder().setTitle(title).setMsg(msg)
				.setPositiveButton(button, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the positive button closes the activity.
						activity.finish();
					}
				}).show();
	}
}
