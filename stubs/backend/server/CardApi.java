// Part of the stand-in backend: the trade password (set, reset with SMS code and ID number) and bank cards (banks, SMS code, binding).
package server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CardApi {
    /** SMS purposes: getting the trade password back, and binding a card (sent to the card's mobile). */
    static final String RESET_CODE = "tradePassword";
    static final String BIND_CODE = "bindBank";
    /** How many cards a user may bind. */
    static final int CARD_LIMIT = 3;
    private static final Color[] BANK_COLORS = {new Color(0xC7, 0x16, 0x2E), new Color(0x00, 0x3C, 0x8C),
            new Color(0xD6, 0x00, 0x1C), new Color(0x00, 0x93, 0x7A), new Color(0xB8, 0x1C, 0x22)};

    /** A card waiting for its SMS code, by request id. */
    private static final class Pending {
        Users.User user;
        int bankId;
        String bankCard;
        String mobile;
    }

    private final Backend backend;
    private final Map<String, Pending> pending = new HashMap<>();

    CardApi(Backend backend) {
        this.backend = backend;
        backend.addArea(this);
        backend.route("account/settingPassWord", call -> setPassword(call, false));
        backend.route("account/resetPassword", call -> setPassword(call, true));
        backend.route("account/getBackPasswordInit", call -> Backend.ok(Backend.map("mobile", call.user().mobile)));
        backend.route("account/getBackPasswordValidateCode", call -> {
            backend.users.sendCode(call.user().mobile, RESET_CODE);
            return Backend.ok(true);
        });
        backend.route("account/checkGetBackPasswordValidateCode", call -> {
            Users.User user = call.user();
            checkResetCode(user, call.param("validateCode"));
            if (user.cardId.isEmpty() || !user.cardId.equalsIgnoreCase(call.param("cardId"))) {
                throw new Backend.Fail(4002, "身份证号码与实名信息不符");
            }
            return Backend.ok(true);
        });
        backend.route("account/bindBankInit", call -> {
            Users.User user = call.user();
            return Backend.ok(Backend.map("realName", user.realName, "cardId", user.cardId, "mobile", user.mobile));
        });
        backend.route("account/getBankList", call -> Backend.ok(banks(call.user())));
        backend.route("risk/quickcredit/getCreditBankList", call -> Backend.ok(banks(call.user())));
        for (int id = 1; id <= Ledger.BANKS.length; id++) {
            Color color = BANK_COLORS[(id - 1) % BANK_COLORS.length];
            backend.route("static/bank" + id + ".png", call -> Backend.picture(color, 64, 64));
        }
        backend.route("account/bindBankValidateCode", this::sendBindCode);
        backend.route("account/bindBank", this::bind);
        backend.route("account/bankCards", call -> {
            List<Ledger.Card> cards = ledger().book(call.user()).cards;
            List<Object> bindBanks = new ArrayList<>();
            for (Ledger.Card card : cards) {
                bindBanks.add(info(card));
            }
            return Backend.ok(Backend.map("bindBanks", bindBanks, "bindBankLimitCount", CARD_LIMIT,
                    "bindBankLimitMsg", cards.size() >= CARD_LIMIT ? limitMessage() : ""));
        });
    }

    private Ledger ledger() {
        return backend.area(Ledger.class);
    }

    /** Stores the md5 hex the app sends; setting it is refused once one is set (888), resetting needs the SMS code. */
    private Backend.Reply setPassword(Backend.Call call, boolean reset) throws Backend.Fail {
        Users.User user = call.user();
        String password = backend.users.decrypt(user.mobile, call.param("password"));
        if (password == null || !password.matches("[0-9a-f]{32}")) {
            throw new Backend.Fail(4001, "交易密码格式错误");
        }
        if (reset) {
            checkResetCode(user, call.param("validateCode"));
        } else if (user.tradePassword != null) {
            throw new Backend.Fail(888, "交易密码已设置");
        }
        user.tradePassword = password;
        return new Backend.Reply(200, reset ? "交易密码重置成功" : "交易密码设置成功", null);
    }

    private void checkResetCode(Users.User user, String code) throws Backend.Fail {
        if (!backend.users.checkCode(user.mobile, RESET_CODE, code)) {
            throw new Backend.Fail(4003, "验证码错误");
        }
    }

    private List<Object> banks(Users.User user) {
        List<Object> banks = new ArrayList<>();
        for (int id = 1; id <= Ledger.BANKS.length; id++) {
            boolean bound = false;
            for (Ledger.Card card : ledger().book(user).cards) {
                bound |= card.bankId == id;
            }
            banks.add(Backend.map("id", id, "bankName", Ledger.BANKS[id - 1], "bankPic", bankPic(id), "status", bound));
        }
        return banks;
    }

    private synchronized Backend.Reply sendBindCode(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        Pending card = new Pending();
        card.user = user;
        card.bankId = (int) call.longParam("bankId");
        card.bankCard = call.param("bankCard");
        card.mobile = call.param("mobile");
        if (card.bankId < 1 || card.bankId > Ledger.BANKS.length) {
            throw new Backend.Fail(4004, "请选择银行");
        }
        if (!card.bankCard.matches("\\d{12,23}")) {
            throw new Backend.Fail(4005, "银行卡号不正确");
        }
        if (!card.mobile.matches("1\\d{10}")) {
            throw new Backend.Fail(4006, "请输入正确的手机号");
        }
        if (ledger().book(user).cards.size() >= CARD_LIMIT) {
            throw new Backend.Fail(4007, limitMessage());
        }
        String requestId = ledger().nextId("R");
        pending.put(requestId, card);
        backend.users.sendCode(card.mobile, BIND_CODE);
        return Backend.ok(Backend.map("requestid", requestId));
    }

    private synchronized Backend.Reply bind(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        Pending card = pending.get(call.param("requestid"));
        if (card == null || card.user != user || !card.bankCard.equals(call.param("bankCard"))
                || !card.mobile.equals(call.param("mobile")) || !String.valueOf(card.bankId).equals(call.param("bankId"))) {
            throw new Backend.Fail(4008, "请重新获取验证码");
        }
        if (!backend.users.checkCode(card.mobile, BIND_CODE, call.param("validateCode"))) {
            throw new Backend.Fail(4003, "验证码错误");
        }
        pending.remove(call.param("requestid"));
        return Backend.ok(info(ledger().bindCard(user, card.bankId, card.bankCard, card.mobile)));
    }

    /** A bound card as the app's BindBankInfoData reads it. */
    static Map<String, Object> info(Ledger.Card card) {
        return Backend.map("id", card.id, "bankId", String.valueOf(card.bankId), "bankName", card.bankName,
                "bankAccount", card.masked(), "cardName", card.bankName, "cardLast", card.last4(),
                "bankNote", "", "bankPic", bankPic(card.bankId), "mobile", card.mobile, "bindid", card.id, "status", 1);
    }

    static String bankPic(int bankId) {
        return AppApi.HOST + "static/bank" + bankId + ".png";
    }

    private static String limitMessage() {
        return "最多可绑定" + CARD_LIMIT + "张银行卡";
    }
}
