// Part of the stand-in backend: accounts: registration, login, password recovery, the agreement, the account overview.
package server;

import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import java.util.HashMap;
import java.util.Map;

public final class UserApi {
    static final String REGISTER = "register";
    static final String RETRIEVE = "retrieve";

    /** The Tongdun blackbox each user's device last reported, by mobile. */
    final Map<String, String> blackboxes = new HashMap<>();

    UserApi(Backend backend) {
        backend.addArea(this);
        Users users = backend.users;
        backend.route("user/registerMsg", call -> {
            String mobile = newMobile(users, call);
            users.sendCode(mobile, REGISTER);
            return Backend.ok(null);
        });
        backend.route("user/checkMsg", call -> {
            checkCode(users, newMobile(users, call), REGISTER, call);
            return Backend.ok(null);
        });
        backend.route("user/add", call -> {
            String mobile = newMobile(users, call);
            checkCode(users, mobile, REGISTER, call);
            Users.User user = users.add(mobile, password(users, mobile, call));
            return Backend.ok(session(users, user, user.firstLogin));
        });
        backend.route("user/retrieveMsg", call -> {
            users.sendCode(knownUser(users, call).mobile, RETRIEVE);
            return Backend.ok(null);
        });
        backend.route("user/checkRetrieveMsg", call -> {
            checkCode(users, knownUser(users, call).mobile, RETRIEVE, call);
            return Backend.ok(null);
        });
        backend.route("user/modify", call -> {
            Users.User user = knownUser(users, call);
            checkCode(users, user.mobile, RETRIEVE, call);
            users.setPassword(user, password(users, user.mobile, call));
            return Backend.ok(null);
        });
        backend.route("user/agreement", call -> Backend.ok("<html><body><h3>用户注册协议</h3>"
                + "<p>一、用户应使用本人手机号注册，并妥善保管登录密码。</p>"
                + "<p>二、借款额度、期限与费用以借款时页面所示为准，用户应按期还款。</p>"
                + "<p>三、我们仅为审核借款使用用户提交的身份与联系人信息。</p></body></html>"));
        backend.route("user/login", call -> {
            Users.User user = knownUser(users, call);
            String password = users.decrypt(user.mobile, call.param("passWord"));
            if (password == null || !users.passwordMatches(user, password)) {
                throw new Backend.Fail(1020, "登录密码错误，忘记密码可以找回");
            }
            boolean first;
            synchronized (this) {
                first = user.firstLogin;
                user.firstLogin = false;
            }
            return Backend.ok(session(users, user, first));
        });
        backend.route("risk/quickcredit/tongdun/loan", call -> {
            Users.User user = call.user();
            synchronized (this) {
                blackboxes.put(user.mobile, call.param("blackbox"));
            }
            return Backend.ok(null);
        });
        backend.route("account/getMyAccount", call -> Backend.ok(account(backend, call.user())));
    }

    public synchronized String blackbox(String mobile) {
        return blackboxes.get(mobile);
    }

    private static String mobile(Backend.Call call) throws Backend.Fail {
        String mobile = call.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail(1001, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String newMobile(Users users, Backend.Call call) throws Backend.Fail {
        String mobile = mobile(call);
        if (users.find(mobile) != null) {
            throw new Backend.Fail(1010, "该手机号已注册，请直接登录");
        }
        return mobile;
    }

    private static Users.User knownUser(Users users, Backend.Call call) throws Backend.Fail {
        Users.User user = users.find(mobile(call));
        if (user == null) {
            throw new Backend.Fail(1011, "该手机号尚未注册");
        }
        return user;
    }

    private static void checkCode(Users users, String mobile, String purpose, Backend.Call call) throws Backend.Fail {
        if (!users.checkCode(mobile, purpose, call.param("verificationCode"))) {
            throw new Backend.Fail(1012, "验证码错误");
        }
    }

    /** The new password, sent twice (encrypted for the mobile): both must decrypt and agree. */
    private static String password(Users users, String mobile, Backend.Call call) throws Backend.Fail {
        String first = users.decrypt(mobile, call.param("passWord"));
        String second = users.decrypt(mobile, call.param("secondPwd"));
        if (first == null || second == null) {
            throw new Backend.Fail(1013, "密码格式错误");
        }
        if (!first.equals(second)) {
            throw new Backend.Fail(1014, "两次输入的密码不一致");
        }
        if (first.length() < 6 || first.length() > 16) {
            throw new Backend.Fail(1015, "密码长度应为6-16位");
        }
        return first;
    }

    /** The app's User: the mobile, a new token and whether this is the user's first login. */
    private static Map<String, Object> session(Users users, Users.User user, boolean firstLogin) {
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", user.mobile);
        data.put("md_access_token", users.login(user));
        data.put("isMivanoFirstLogin", firstLogin);
        return data;
    }

    /** The account tab's overview; the account id exists once the quick check is accepted. */
    private static Map<String, Object> account(Backend backend, Users.User user) {
        QuickCreditData credit = (QuickCreditData) backend.area(CreditApi.class).index(user);
        boolean accepted = QuickCreditData.STATE_ACCEPT.equals(credit.basicAuth.quickAuthStatus);
        Map<String, Object> data = new HashMap<>();
        data.put("id", accepted ? "A" + user.mobile : "");
        data.put("mobile", user.mobile);
        data.put("realName", user.realName);
        data.put("cardId", user.cardId);
        data.put("creditAmount", accepted ? credit.basicAuth.creditMaxAmount : 0);
        data.put("availableAmount", accepted ? credit.basicAuth.availableAmount : 0);
        data.put("repayAmount", user.repayAmount);
        data.put("messageStatus", backend.area(MessageApi.class).hasUnread(user) ? 1 : 0);
        data.put("creditIndexDTO", credit);
        return data;
    }
}
