/*
 * Stand-in for the BF account server (config.properties url): user/... of com.bf.sdk.api.UserManager.
 * Part of StandInServer (not part of the app). It keeps accounts, guest names, bound phones and
 * e-mails, and the verification codes it "sends": each code is printed to stdout and kept for
 * lastCode(target) (target = phone number or e-mail). user/versionVerif belongs to BfOrderApi.
 *
 * Codes: 200 ok, 101 account exists, 102 wrong password, 103 bad format, 105 unknown account,
 * 106 nothing bound to send a code to, 107 wrong old password, 108 already bound, 113 wrong code
 * or bad phone / e-mail.
 */
package standin;

import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BfUserApi implements StandInServer.Area {

    /** One account as the server keeps it. */
    public static final class Account {
        public String userName;
        /** MD5 of the password, as the app sends it. */
        public String password;
        public int userId;
        /** 0 guest, 1 normal. */
        public int userType;
        /** 0 normal, 1 e-mail, 2 phone. */
        public int accountType;
        public String email = "";
        public String phoneNumber = "";
        public String token = "";
        public String createTime;
        /** The last user/bindZone call: zoneId, roleId, level. */
        public String zoneId;
        public String roleId;
        public String level;
        /** The onlineTime of the last user/logout. */
        public String onlineTime;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Random random = new Random();
    private int nextUserId;
    private int nextGuest;

    @Override
    public synchronized void reset() {
        accounts.clear();
        codes.clear();
        nextUserId = 10001;
        nextGuest = 1;
    }

    @Override
    public void register(StandInServer server) {
        reset();
        server.route("user/login", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return login(form);
            }
        });
        server.route("user/register", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return register(form);
            }
        });
        server.route("user/fastRegister", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return fastRegister(form);
            }
        });
        server.route("user/getVerificationCode", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return sendPhoneCode(form);
            }
        });
        server.route("user/verifyAndLogin", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return verifyAndLogin(form);
            }
        });
        server.route("user/forgetPwd", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return forgetPwd(form);
            }
        });
        server.route("user/resetPass", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return resetPass(form);
            }
        });
        server.route("user/bindAccount", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return bindAccount(form);
            }
        });
        server.route("user/modifyPwd", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return modifyPwd(form);
            }
        });
        server.route("user/bindEmail", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return bindEmail(form);
            }
        });
        server.route("user/getVerification", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return sendBindCode(form);
            }
        });
        server.route("user/checkVerification", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return checkVerification(form);
            }
        });
        server.route("user/getUserInfo", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return userInfo(form);
            }
        });
        server.route("user/bindZone", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return bindZone(form);
            }
        });
        server.route("user/logout", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return logout(form);
            }
        });
    }

    // ---- for tests and the console ----

    /** Adds a normal account with a plain password; returns it. */
    public synchronized Account addAccount(String userName, String plainPassword) {
        return create(userName, CryptogramUtil.encryptMD5(plainPassword), 1, 0);
    }

    /** The account of that name, or null. */
    public synchronized Account account(String userName) {
        return accounts.get(userName);
    }

    /** The account that holds this login token now, or null. */
    public synchronized Account accountWithToken(String token) {
        for (Account account : accounts.values()) {
            if (!token.isEmpty() && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    /** The last verification code "sent" to a phone number or e-mail, or null. */
    public synchronized String lastCode(String target) {
        return codes.get(target);
    }

    // ---- routes ----

    private synchronized String login(Map<String, String> form) {
        Account account = accounts.get(form.get("userName"));
        if (account == null) {
            return message(105, "账号不存在");
        }
        if (!account.password.equals(form.get("password"))) {
            return message(102, "账号或密码错误");
        }
        return userReply(account);
    }

    private synchronized String register(Map<String, String> form) {
        String userName = value(form, "userName");
        String password = value(form, "password");
        if (userName.length() < 4 || password.isEmpty()) {
            return message(103, "账号或密码格式不正确");
        }
        if (accounts.containsKey(userName)) {
            return message(101, "账号已存在");
        }
        Account account = create(userName, password, 1, number(form, "accountType"));
        if (account.accountType == 1) {
            account.email = userName;
        }
        return userReply(account);
    }

    private synchronized String fastRegister(Map<String, String> form) {
        String userName;
        do {
            userName = "guest" + (100000 + nextGuest++);
        } while (accounts.containsKey(userName));
        return userReply(create(userName, value(form, "password"), 0, 0));
    }

    private synchronized String sendPhoneCode(Map<String, String> form) {
        String phone = value(form, "phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            return message(113, "手机号码格式不正确");
        }
        send(phone);
        return message(200, "");
    }

    private synchronized String verifyAndLogin(Map<String, String> form) {
        String phone = value(form, "phoneNumber");
        if (!takeCode(phone, form.get("verificationCode"))) {
            return message(113, "验证码错误");
        }
        Account account = byPhone(phone);
        if (account == null) {
            account = create(phone, "", 1, 2);
            account.phoneNumber = phone;
        }
        return userReply(account);
    }

    private synchronized String forgetPwd(Map<String, String> form) {
        Account account = accounts.get(form.get("userName"));
        if (account == null) {
            return message(105, "账号不存在");
        }
        if (account.phoneNumber.isEmpty() && account.email.isEmpty()) {
            return message(106, "账号未绑定手机或邮箱");
        }
        send(account.phoneNumber.isEmpty() ? account.email : account.phoneNumber);
        JsonObject data = new JsonObject();
        data.addProperty("email", account.email);
        data.addProperty("phoneNumber", account.phoneNumber);
        return StandInServer.reply(200, data);
    }

    private synchronized String resetPass(Map<String, String> form) {
        Account account = accounts.get(form.get("userName"));
        if (account == null) {
            return message(105, "账号不存在");
        }
        String target = account.phoneNumber.isEmpty() ? account.email : account.phoneNumber;
        if (!takeCode(target, form.get("verificationCode"))) {
            return message(113, "验证码错误");
        }
        account.password = value(form, "password");
        return message(200, "");
    }

    private synchronized String bindAccount(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        if (account.userType != 0) {
            return message(108, "账号已绑定");
        }
        String userName = value(form, "userName");
        if (accounts.containsKey(userName)) {
            return message(101, "账号已存在");
        }
        accounts.remove(account.userName);
        account.userName = userName;
        account.password = value(form, "password");
        account.userType = 1;
        if (userName.contains("@")) {
            account.accountType = 1;
            account.email = userName;
        }
        accounts.put(userName, account);
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("userName", account.userName);
        data.addProperty("userType", account.userType);
        data.addProperty("accountType", account.accountType);
        data.addProperty("email", account.email);
        return StandInServer.reply(200, data);
    }

    private synchronized String modifyPwd(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        if (!account.password.equals(form.get("oldPassword"))) {
            return message(107, "原密码错误");
        }
        account.password = value(form, "newPassword");
        return message(200, "");
    }

    private synchronized String bindEmail(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        String email = value(form, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return message(113, "邮箱格式不正确");
        }
        account.email = email;
        System.out.println("[stand-in] mail to " + email + ": 您已绑定账号 " + account.userName);
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("email", email);
        return StandInServer.reply(200, data);
    }

    private synchronized String sendBindCode(Map<String, String> form) {
        if (byId(form) == null) {
            return message(105, "账号不存在");
        }
        String target = value(form, "target");
        boolean phone = number(form, "type") == 0;
        if (phone ? !target.matches("1\\d{10}") : !target.contains("@")) {
            return message(113, phone ? "手机号码格式不正确" : "邮箱格式不正确");
        }
        send(target);
        return message(200, "");
    }

    private synchronized String checkVerification(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        String target = value(form, "target");
        if (!takeCode(target, form.get("verificationCode"))) {
            return message(113, "验证码错误");
        }
        if (!account.password.equals(CryptogramUtil.encryptMD5(value(form, "password")))) {
            return message(102, "密码错误");
        }
        if (number(form, "type") == 0) {
            account.phoneNumber = target;
        } else {
            account.email = target;
        }
        return message(200, "");
    }

    private synchronized String userInfo(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("userName", account.userName);
        data.addProperty("createTime", account.createTime);
        return StandInServer.reply(200, data);
    }

    private synchronized String bindZone(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        account.zoneId = form.get("zoneId");
        account.roleId = form.get("roleId");
        account.level = form.get("level");
        return message(200, "");
    }

    private synchronized String logout(Map<String, String> form) {
        Account account = byId(form);
        if (account == null) {
            return message(105, "账号不存在");
        }
        account.onlineTime = form.get("onlineTime");
        account.token = "";
        return message(200, "");
    }

    // ---- helpers ----

    private Account create(String userName, String password, int userType, int accountType) {
        Account account = new Account();
        account.userName = userName;
        account.password = password;
        account.userId = nextUserId++;
        account.userType = userType;
        account.accountType = accountType;
        account.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        accounts.put(userName, account);
        return account;
    }

    /** A login reply: data with the fields UserUtil.setUserInfo reads, and a new token. */
    private String userReply(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("userName", account.userName);
        data.addProperty("token", account.token);
        data.addProperty("userType", account.userType);
        data.addProperty("accountType", account.accountType);
        data.addProperty("email", account.email);
        data.addProperty("phoneNumber", account.phoneNumber);
        data.addProperty("thirdPartyId", "");
        data.addProperty("nickName", "");
        return StandInServer.reply(200, data);
    }

    private void send(String target) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(target, code);
        System.out.println("[stand-in] verification code for " + target + ": " + code);
    }

    private boolean takeCode(String target, String code) {
        if (code == null || !code.equals(codes.get(target))) {
            return false;
        }
        codes.remove(target);
        return true;
    }

    private Account byId(Map<String, String> form) {
        int userId = number(form, "userId");
        for (Account account : accounts.values()) {
            if (account.userId == userId) {
                return account;
            }
        }
        return null;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone.equals(account.phoneNumber)) {
                return account;
            }
        }
        return null;
    }

    private static String message(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("error_msg", message);
        return body.toString();
    }

    private static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static int number(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(value(form, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
