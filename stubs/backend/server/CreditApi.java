// Part of the stand-in backend: the quick credit check: its state, ID details, contacts and the
// phone operator page.
package server;

import com.mivano.bajieloan.business.quickauth.data.BlackListResult;
import com.mivano.bajieloan.business.quickauth.data.IdcardPo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import java.net.URI;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreditApi {
    /** Face checks a user may try (FaceApi counts the tries in faceTries). */
    public static final int FACE_CHANCES = 3;
    /** Relations of the first contact (family) and of the second (anyone). */
    static final List<String> FAMILY = Arrays.asList("父母", "配偶", "兄弟姐妹");
    static final List<String> RELATIONS = Arrays.asList("父母", "配偶", "兄弟姐妹", "同事", "朋友");
    private static final String[] CARD_FIELDS = {"name", "address", "birthday", "cardId", "gender", "race",
            "validDate", "issuedBy", "frontImage", "reverseImage", "idcardIconImage"};
    /** The operator page (basicAuth.mobileCreditUrl); its login and success pages are on its host. */
    private static final URI OPERATOR_PAGE = URI.create(Users.newCredit().basicAuth.mobileCreditUrl);
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** When each user's phone step was committed (for the review time). */
    public final Map<String, Long> phoneCommittedAt = new HashMap<>();
    /** The saved ID card details and emergency contacts of each user, by mobile. */
    public final Map<String, Map<String, String>> cards = new HashMap<>();
    public final Map<String, Map<String, String>> contacts = new HashMap<>();
    /** Face checks tried so far, by mobile. */
    public final Map<String, Integer> faceTries = new HashMap<>();

    CreditApi(Backend backend) {
        backend.addArea(this);
        backend.route("risk/quickcredit/index", call -> Backend.ok(index(call.user())));
        backend.route("risk/quickcredit/getCardInfo", call -> Backend.ok(cardInfo(call.user())));
        backend.route("risk/quickcredit/saveCardInfoBasic", call -> {
            Map<String, String> card = new HashMap<>();
            for (String field : CARD_FIELDS) {
                card.put(field, call.param(field));
            }
            saveCard(call.user(), card);
            return Backend.ok(true);
        });
        backend.route("risk/quickcredit/checkIdcardValidity", call -> Backend.ok(checkIdcard(call.user(), call.param("name"), call.param("cardId"))));
        backend.route("risk/quickcredit/saveContacts", this::saveContacts);
        backend.route("h5/mobile", call -> mobilePage(call, ""));
        backend.route("h5/mobile/login", this::mobileLogin);
        backend.route("h5/login", call -> new Backend.Page("<html><body><p>请先登录</p></body></html>"));
        backend.route("risk/mobile/success", call -> new Backend.Page("<html><body><p>运营商认证已提交</p></body></html>"));
    }

    synchronized Object index(Users.User user) {
        Long committed = phoneCommittedAt.get(user.mobile);
        Credit.review(user, committed == null ? 0 : committed);
        return user.credit;
    }

    private synchronized IdcardPo cardInfo(Users.User user) throws Backend.Fail {
        Map<String, String> card = cards.get(user.mobile);
        if (card == null) {
            throw new Backend.Fail(4004, "未找到身份证信息");
        }
        IdcardPo po = new IdcardPo();
        po.name = user.realName;
        po.id_card_number = user.cardId;
        po.address = card.get("address");
        po.birthday.year = user.cardId.substring(6, 10);
        po.birthday.month = String.valueOf(Integer.parseInt(user.cardId.substring(10, 12)));
        po.birthday.day = String.valueOf(Integer.parseInt(user.cardId.substring(12, 14)));
        po.gender = card.get("gender");
        po.race = card.get("race");
        po.issued_by = card.get("issuedBy");
        po.valid_date = card.get("validDate");
        po.ossPath = card.get("frontImage");
        po.idcardIconOssPath = card.get("idcardIconImage");
        return po;
    }

    /** Keeps the card details as the user's real name and ID number; the card step is then committed. */
    public synchronized void saveCard(Users.User user, Map<String, String> card) throws Backend.Fail {
        if (card.get("name").isEmpty()) {
            throw new Backend.Fail(400, "姓名不能为空");
        }
        checkCardId(user, card.get("cardId"));
        cards.put(user.mobile, card);
        user.realName = card.get("name");
        user.cardId = card.get("cardId").toUpperCase();
        user.credit.basicAuth.cardIdStatus = QuickCreditData.STATE_COMMIT;
    }

    private synchronized BlackListResult checkIdcard(Users.User user, String name, String cardId) throws Backend.Fail {
        if (name.isEmpty()) {
            throw new Backend.Fail(400, "姓名不能为空");
        }
        checkCardId(user, cardId);
        BlackListResult result = new BlackListResult();
        result.isBlack = Credit.BLACKLIST.contains(cardId.toUpperCase());
        result.usableNum = FACE_CHANCES - faceTries.getOrDefault(user.mobile, 0);
        return result;
    }

    /** An ID number has 18 characters: a region, a real birth date, a sequence and the GB 11643 check digit. */
    static boolean validCardId(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            if (birth.getYear() < 1900 || birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Refuses a malformed number, and one another account already holds (3000). */
    private void checkCardId(Users.User user, String cardId) throws Backend.Fail {
        if (!validCardId(cardId)) {
            throw new Backend.Fail(4001, "身份证号码格式不正确");
        }
        for (Map.Entry<String, Map<String, String>> e : cards.entrySet()) {
            if (!e.getKey().equals(user.mobile) && e.getValue().get("cardId").equalsIgnoreCase(cardId)) {
                throw new Backend.Fail(3000, "该身份证已被其他账号认证");
            }
        }
    }

    private synchronized Object saveContacts(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        Map<String, String> saved = new HashMap<>();
        for (int i = 1; i <= 2; i++) {
            String relation = call.param("relation" + i), name = call.param("name" + i), mobile = call.param("mobile" + i);
            if (!(i == 1 ? FAMILY : RELATIONS).contains(relation)) {
                throw new Backend.Fail(400, i == 1 ? "第一联系人须为家庭成员" : "请选择与联系人的关系");
            }
            if (name.isEmpty()) {
                throw new Backend.Fail(400, "请填写联系人姓名");
            }
            if (!mobile.matches("1[3-9]\\d{9}")) {
                throw new Backend.Fail(400, "联系人手机号格式不正确");
            }
            if (mobile.equals(user.mobile)) {
                throw new Backend.Fail(400, "联系人手机号不能是本人手机号");
            }
            saved.put("relation" + i, relation);
            saved.put("name" + i, name);
            saved.put("mobile" + i, mobile);
        }
        if (saved.get("mobile1").equals(saved.get("mobile2"))) {
            throw new Backend.Fail(400, "两位联系人的手机号不能相同");
        }
        contacts.put(user.mobile, saved);
        user.credit.basicAuth.contactStatus = QuickCreditData.STATE_COMMIT;
        return Backend.ok(true);
    }

    /** The operator's login page; a request without the user's cookie is sent to the login page. */
    private Object mobilePage(Backend.Call call, String error) {
        Users.User user = call.userOrNull();
        if (user == null) {
            return Backend.Page.redirect(pageUrl("h5/login"));
        }
        return new Backend.Page("<html><head><meta charset=\"utf-8\"><title>手机运营商认证</title></head><body>"
                + "<h3>手机运营商认证</h3><p class=\"error\">" + error + "</p>"
                + "<form method=\"post\" action=\"/v2/apis/h5/mobile/login\">"
                + "<p>手机号 <input name=\"mobile\" value=\"" + user.mobile + "\" readonly></p>"
                + "<p>服务密码 <input name=\"password\" type=\"password\" maxlength=\"6\"></p>"
                + "<button type=\"submit\">提交</button></form></body></html>");
    }

    /** The operator login: the user's own number and a six-digit service password commit the phone step. */
    private Object mobileLogin(Backend.Call call) {
        Users.User user = call.userOrNull();
        if (user == null) {
            return Backend.Page.redirect(pageUrl("h5/login"));
        }
        if (!call.param("mobile").equals(user.mobile)) {
            return mobilePage(call, "只能认证本人的手机号");
        }
        if (!call.param("password").matches("\\d{6}")) {
            return mobilePage(call, "服务密码为6位数字");
        }
        synchronized (this) {
            user.credit.basicAuth.mobileCreditStatus = QuickCreditData.STATE_COMMIT;
            phoneCommittedAt.put(user.mobile, System.currentTimeMillis());
        }
        return Backend.Page.redirect(pageUrl("risk/mobile/success"));
    }

    private static String pageUrl(String path) {
        return OPERATOR_PAGE.getScheme() + "://" + OPERATOR_PAGE.getHost() + "/v2/apis/" + path;
    }
}
