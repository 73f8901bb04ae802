// Part of the stand-in backend: raising the credit limit: Zhima, JD, Taobao, phone service password, credit card.
package server;

import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.mobile.MobileAuthResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PromoteApi {
    /** The kinds of account a limit is raised with; each is also the SMS purpose of its captcha. */
    public static final String JD = "jd", TAOBAO = "taobao", PHONE = "mobile", CARD = "card";
    /** SMS purposes of the service password reset: its code, and the new password the operator sends. */
    public static final String RESET_CODE = "servicePassword", NEW_PASSWORD = "newServicePassword";
    /** The lowest Zhima score that is accepted; each point above 500 earns 10 yuan of limit. */
    static final int ZHIMA_PASS = 600;

    /**
     * An account the user holds elsewhere: its password (for a credit card: the bank id), the limit
     * its data earns in cents (0: refused), and for the phone the numbers it called lately.
     */
    static final class Account {
        String password;
        final int amount;
        final List<String> contacts;

        Account(String password, int amount, List<String> contacts) {
            this.password = password;
            this.amount = amount;
            this.contacts = contacts;
        }
    }

    private final Backend backend;
    /** By owner's mobile / kind / account. */
    private final Map<String, Account> accounts = new HashMap<>();
    /** The account whose password passed and that waits for its captcha, by mobile / kind. */
    private final Map<String, String> waiting = new HashMap<>();
    private final Map<String, Integer> zhimaScores = new HashMap<>();
    /** The user a Zhima page was opened for, by the ticket in its URL (the page has no token). */
    private final Map<String, Users.User> tickets = new HashMap<>();
    private final ScheduledExecutorService reviews = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "promote-review");
        thread.setDaemon(true);
        return thread;
    });

    PromoteApi(Backend backend) {
        this.backend = backend;
        backend.addArea(this);
        String base = "risk/quickcredit/";
        backend.route(base + "reqJingdong", call -> call.param("captcha").isEmpty() ? login(call, JD, "京东账号或密码错误", MobileAuthResult.NEED_CAPTCHA) : checkCaptcha(call, JD));
        backend.route(base + "reqTaobao", call -> login(call, TAOBAO, "淘宝账号或密码错误", MobileAuthResult.NEED_CAPTCHA));
        backend.route(base + "reqTaobaoCheckCaptcha", call -> checkCaptcha(call, TAOBAO));
        backend.route(base + "reqMobile", call -> login(call, PHONE, "服务密码错误", MobileAuthResult.NEED_CAPTCHA));
        backend.route(base + "reqMobileSendCaptcha", call -> login(call, PHONE, "服务密码错误", MobileAuthResult.SUCCESS));
        backend.route(base + "reqMobileCheckCaptcha", call -> checkCaptcha(call, PHONE));
        backend.route(base + "resetMobilePwdSendCaptcha", this::sendResetCode);
        backend.route(base + "resetMobilePwdCheckCaptcha", this::resetPassword);
        backend.route(base + "checkCaptchaSendNewPwd", this::sendNewPassword);
        backend.route(base + "reqCreditCard", this::creditCard);
        backend.route(base + "getZhimaAuthUrl", call -> {
            String ticket = UUID.randomUUID().toString();
            synchronized (this) {
                tickets.put(ticket, call.user());
            }
            return Backend.ok(AppApi.HOST + base + "zhimaAuth?ticket=" + ticket);
        });
        backend.route(base + "zhimaAuth", this::zhimaPage);
        backend.route(base + "zhimaAuthorize", this::zhimaAuthorize);
        backend.route(base + "zhimaCallback", call -> new Backend.Page("<html><body>授权结果: " + call.param("status") + "</body></html>"));
    }

    /** An account of the user's (mobile) of a kind; for the phone the account is the mobile itself. */
    public synchronized void addAccount(String mobile, String kind, String account, String password, int amount, String... contacts) {
        accounts.put(mobile + "/" + kind + "/" + account, new Account(password, amount, Arrays.asList(contacts)));
    }

    public synchronized void setZhimaScore(String mobile, int score) {
        zhimaScores.put(mobile, score);
    }

    /** The phone operator's service password of a mobile (null when it has no phone account). */
    public synchronized String servicePassword(String mobile) {
        Account phone = accounts.get(mobile + "/" + PHONE + "/" + mobile);
        return phone == null ? null : phone.password;
    }

    private static Backend.Reply result(String type, String message) {
        MobileAuthResult result = new MobileAuthResult();
        result.process_type = type;
        result.process_msg = message;
        return Backend.ok(result);
    }

    /** First step: the account's password is checked (else refused with wrong), then a captcha goes to the user's phone (answered with sentType). */
    private synchronized Backend.Reply login(Backend.Call call, String kind, String wrong, String sentType) throws Backend.Fail {
        Users.User user = call.user();
        String account = call.param("account").isEmpty() ? call.param("mobile") : call.param("account");
        Account found = accounts.get(user.mobile + "/" + kind + "/" + account);
        if (found == null || !found.password.equals(call.param("password"))) {
            waiting.remove(user.mobile + "/" + kind);
            return result(MobileAuthResult.SERVICE_PW_ERROR, wrong);
        }
        waiting.put(user.mobile + "/" + kind, account);
        backend.users.sendCode(user.mobile, kind);
        return result(sentType, "验证码已发送至您的手机");
    }

    /** Second step: the captcha sent in the first; right, the account's data goes to review. */
    private synchronized Backend.Reply checkCaptcha(Backend.Call call, String kind) throws Backend.Fail {
        Users.User user = call.user();
        String account = waiting.get(user.mobile + "/" + kind);
        if (account == null) {
            return result(MobileAuthResult.CAPTCHA_TIMEOUT, "验证码已失效，请重新提交");
        }
        if (!backend.users.checkCode(user.mobile, kind, call.param("captcha"))) {
            return result(MobileAuthResult.CAPTCHA_ERROR, "验证码错误");
        }
        waiting.remove(user.mobile + "/" + kind);
        if (PHONE.equals(kind)) {
            QuickCreditData.BasicAuth basic = user.credit.basicAuth;
            if (!QuickCreditData.STATE_ACCEPT.equals(basic.mobileCreditStatus)) {
                basic.mobileCreditStatus = QuickCreditData.STATE_COMMIT;
                CreditApi credit = backend.area(CreditApi.class);
                synchronized (credit) {
                    credit.phoneCommittedAt.put(user.mobile, System.currentTimeMillis());
                }
            }
        } else {
            review(user, kind, accounts.get(user.mobile + "/" + kind + "/" + account).amount);
        }
        return result(MobileAuthResult.SUCCESS, "提交成功，审核结果将短信通知您");
    }

    private synchronized Backend.Reply creditCard(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        long bankId = call.longParam("bankId");
        String cardNo = call.param("cardNo");
        if (bankId < 1 || bankId > Ledger.BANKS.length) {
            throw new Backend.Fail(4004, "请选择银行");
        }
        if (!cardNo.matches("\\d{14,19}") || !luhn(cardNo)) {
            throw new Backend.Fail(4005, "信用卡卡号不正确");
        }
        Account card = accounts.get(user.mobile + "/" + CARD + "/" + cardNo);
        review(user, CARD, card != null && card.password.equals(String.valueOf(bankId)) ? card.amount : 0);
        return result(MobileAuthResult.SUCCESS, "提交成功，审核结果将短信通知您");
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 - (digit > 4 ? 9 : 0);
        }
        return sum % 10 == 0;
    }

    private synchronized Backend.Reply sendResetCode(Backend.Call call) throws Backend.Fail {
        String mobile = call.user().mobile;
        if (servicePassword(mobile) == null) {
            return result(MobileAuthResult.NON_SUPPORT, "暂不支持该号码");
        }
        backend.users.sendCode(mobile, RESET_CODE);
        return result(MobileAuthResult.SUCCESS, "验证码已发送至您的手机");
    }

    /** Sets the new service password; a phone that called others lately must name three of them. */
    private synchronized Backend.Reply resetPassword(Backend.Call call) throws Backend.Fail {
        String mobile = call.user().mobile;
        Account phone = accounts.get(mobile + "/" + PHONE + "/" + mobile);
        if (phone == null) {
            return result(MobileAuthResult.NON_SUPPORT, "暂不支持该号码");
        }
        if (!backend.users.checkCode(mobile, RESET_CODE, call.param("captcha"))) {
            return result(MobileAuthResult.CAPTCHA_ERROR, "验证码错误");
        }
        if (!phone.contacts.isEmpty()) {
            String[] given = {call.param("contact1"), call.param("contact2"), call.param("contact3")};
            if (given[0].isEmpty()) {
                return result(MobileAuthResult.CAPTCHA_PASSWORD_CONTACT, "请输入最近联系过的三个手机号码");
            }
            for (String number : given) {
                if (!phone.contacts.contains(number)) {
                    return result(MobileAuthResult.NEED_CAPTCHA_CONTACT, "联系人号码不正确");
                }
            }
        }
        phone.password = call.param("password");
        return result(MobileAuthResult.SUCCESS, "服务密码重置成功");
    }

    /** The operator makes up a new service password and sends it by SMS. */
    private synchronized Backend.Reply sendNewPassword(Backend.Call call) throws Backend.Fail {
        String mobile = call.user().mobile;
        Account phone = accounts.get(mobile + "/" + PHONE + "/" + mobile);
        if (phone == null) {
            return result(MobileAuthResult.NON_SUPPORT, "暂不支持该号码");
        }
        if (!backend.users.checkCode(mobile, RESET_CODE, call.param("captcha"))) {
            return result(MobileAuthResult.CAPTCHA_ERROR, "验证码错误");
        }
        phone.password = backend.users.sendCode(mobile, NEW_PASSWORD);
        return result(MobileAuthResult.SUCCESS, "新服务密码已通过短信发送至您的手机");
    }

    private synchronized Backend.Page zhimaPage(Backend.Call call) {
        Users.User user = tickets.get(call.param("ticket"));
        if (user == null) {
            return new Backend.Page("<html><body>链接已失效</body></html>");
        }
        return new Backend.Page("<html><body><h3>芝麻信用授权</h3><p>" + user.mobile + " 授权查询芝麻信用分</p>"
                + "<a href=\"zhimaAuthorize?ticket=" + call.param("ticket") + "\">同意授权</a></body></html>");
    }

    /** The user agreed: a score from the pass mark on is accepted (its limit after review), else refused. */
    private synchronized Backend.Page zhimaAuthorize(Backend.Call call) {
        Users.User user = tickets.remove(call.param("ticket"));
        String status = QuickCreditData.STATE_REFUSED;
        if (user != null) {
            Integer score = zhimaScores.get(user.mobile);
            if (score != null && score >= ZHIMA_PASS) {
                status = QuickCreditData.STATE_ACCEPT;
                review(user, "zhima", (score - 500) * 1000);
            } else {
                setPromote(user, "zhima", QuickCreditData.STATE_REFUSED, 0);
            }
        }
        return Backend.Page.redirect(AppApi.HOST + "risk/quickcredit/zhimaCallback?status=" + status);
    }

    /** The source is committed; after the review it is accepted with its amount (up to the source's max), or refused. */
    private void review(Users.User user, String kind, int amount) {
        setPromote(user, kind, QuickCreditData.STATE_COMMIT, 0);
        reviews.schedule(() -> {
            setPromote(user, kind, amount > 0 ? QuickCreditData.STATE_ACCEPT : QuickCreditData.STATE_REFUSED, amount);
            Credit.updateAvailable(user);
        }, Credit.REVIEW_MS, TimeUnit.MILLISECONDS);
    }

    private static void setPromote(Users.User user, String kind, String status, int amount) {
        synchronized (Credit.class) {
            QuickCreditData.PromoteAuth p = user.credit.promoteAuth;
            switch (kind) {
                case "zhima":
                    p.zhimaCreditStatus = status;
                    p.zhimaCreditAmount = Math.min(amount, p.zhimaCreditMaxAmount);
                    break;
                case JD:
                    p.jdCreditStatus = status;
                    p.jdCreditAmount = Math.min(amount, p.jdCreditMaxAmount);
                    break;
                case TAOBAO:
                    p.tmallCreditStatus = status;
                    p.tmallCreditAmount = Math.min(amount, p.tmallCreditMaxAmount);
                    break;
                default:
                    p.bankcardCreditStatus = status;
                    p.bankcardCreditAmount = Math.min(amount, p.bankcardCreditMaxAmount);
                    break;
            }
            String[] all = {p.zhimaCreditStatus, p.jdCreditStatus, p.tmallCreditStatus, p.bankcardCreditStatus};
            p.promoteCreditIsAllSubmit = p.promoteCreditIsAllSuccess = p.promoteCreditIsAllFailure = true;
            for (String s : all) {
                p.promoteCreditIsAllSubmit &= !QuickCreditData.STATE_NOT_COMMIT.equals(s);
                p.promoteCreditIsAllSuccess &= QuickCreditData.STATE_ACCEPT.equals(s);
                p.promoteCreditIsAllFailure &= QuickCreditData.STATE_REFUSED.equals(s);
            }
        }
    }
}
