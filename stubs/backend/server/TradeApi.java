// Part of the stand-in backend: loans: the check before a loan, its confirmation, SMS code, agreement and contract, detail and list.
package server;

import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TradeApi {
    /** The SMS purpose of the code that confirms a loan. */
    static final String TRADE_CODE = "trade";
    /** A loan's status: applied, paid out, repaid (the app takes 170 and 190 as paid out). */
    static final int APPLIED = 100;
    static final int PAID_OUT = 170;
    static final int REPAID = 190;

    private final Backend backend;

    TradeApi(Backend backend) {
        this.backend = backend;
        backend.addArea(this);
        backend.route("trade/checkCreateTrade", call -> {
            Users.User user = call.user();
            long amount = call.longParam("amount");
            int days = (int) call.longParam("instalment");
            check(user, amount, days);
            return Backend.ok(tradeData(user, amount, days, call.param("productId")));
        });
        backend.route("trade/getTradeVerificationCode", call -> {
            backend.users.sendCode(call.user().mobile, TRADE_CODE);
            return Backend.ok(true);
        });
        backend.route("trade/agreement", call -> Backend.ok(agreement()));
        backend.route("trade/contract", call -> Backend.ok(contract(call)));
        backend.route("trade/createTrade", this::createTrade);
        backend.route("trade/findTradeDetail", call -> Backend.ok(detail(call.user(), loan(call))));
        backend.route("trade/findTradeList", call -> {
            List<Object> page = new ArrayList<>();
            for (Ledger.Loan loan : Backend.page(ledger().book(call.user()).loans, call.longParam("pageNum"), call.longParam("pageSize"))) {
                page.add(detail(call.user(), loan));
            }
            return Backend.ok(page);
        });
        backend.route("static/trade_status.png", call -> Backend.picture(new Color(0xCC, 0xCC, 0xCC), 32, 32));
        backend.route("static/trade_status_last.png", call -> Backend.picture(new Color(0xFF, 0x7A, 0x1A), 32, 32));
    }

    private Ledger ledger() {
        return backend.area(Ledger.class);
    }

    private AppApi product() {
        return backend.area(AppApi.class);
    }

    /** Whether the user may borrow the amount for the days now; refuses with the code the app acts on. */
    private void check(Users.User user, long amount, int days) throws Backend.Fail {
        if (user.tradePassword == null) {
            throw new Backend.Fail(6104, "请先设置交易密码");
        }
        if (ledger().book(user).cards.isEmpty()) {
            throw new Backend.Fail(6105, "请先绑定银行卡");
        }
        QuickCreditData.BasicAuth credit = user.credit.basicAuth;
        if (!QuickCreditData.STATE_ACCEPT.equals(credit.quickAuthStatus)) {
            throw new Backend.Fail(6010, "您还没有获得借款额度");
        }
        if (amount > credit.availableAmount) {
            throw new Backend.Fail(6101, "您的可用额度为" + Backend.yuan(credit.availableAmount) + "元，提升额度后可借更多");
        }
        Ledger.Bill bill = ledger().openBill(user);
        if (bill != null) {
            if (System.currentTimeMillis() > bill.loan.dueAt()) {
                throw new Backend.Fail(6012, "您有逾期未还的账单，请先还款");
            }
            throw new Backend.Fail(6103, "您有未还清的借款，请先还款");
        }
        AppApi p = product();
        if (amount < p.minMoney || amount > p.maxMoney || days < p.minDay || days > p.maxDay) {
            throw new Backend.Fail(400, "借款金额需在" + p.minMoney / 100 + "~" + p.maxMoney / 100 + "元之间，期限"
                    + p.minDay + "~" + p.maxDay + "天");
        }
    }

    /** The loan as the confirm screen shows it (the app's TradeData): fee, total, repay date, card and coupons. */
    private Map<String, Object> tradeData(Users.User user, long amount, int days, String productId) {
        Ledger.Card card = ledger().book(user).cards.get(0);
        long fee = Ledger.fee(amount, days);
        Map<String, Object> data = Backend.map("buyerUserName", user.realName, "buyerMobile", user.mobile,
                "buyerBankName", card.bankName, "buyerBankCard", card.masked(), "buyerBindCardId", card.id,
                "amount", amount, "feeAmount", fee, "instalment", days, "totalAmount", amount + fee, "productId", productId,
                "repayDate", Ledger.date(System.currentTimeMillis() + days * Ledger.DAY_MS));
        List<Object> usable = new ArrayList<>();
        for (Ledger.Coupon coupon : ledger().book(user).coupons) {
            if (coupon.usableFor(amount)) {
                usable.add(couponInfo(coupon, amount + fee));
            }
        }
        Ledger.Coupon best = ledger().bestCoupon(user, amount);
        if (best != null) {
            data.put("couponDetailSortVo", Backend.map("couponDetailTradeUseVoList", usable,
                    "properCouponMoney", Math.min(best.money, amount + fee), "properCouponCode", best.code,
                    "properCouponDescribe", usable.size() + "张优惠券可用"));
        }
        return data;
    }

    /** A coupon as the app's CouponInfo reads it; it takes off at most what is owed. */
    static Map<String, Object> couponInfo(Ledger.Coupon coupon, long owed) {
        return Backend.map("couponCode", coupon.code, "typeName", coupon.typeName, "money", coupon.money,
                "remissionMoney", Math.min(coupon.money, owed), "endTime", Ledger.date(coupon.endTime) + "到期",
                "moneyDescribe", "借款满" + coupon.minAmount / 100 + "元可用",
                "couponDescribe", "借款时抵扣" + Backend.yuan(coupon.money) + "元，每笔借款限用一张", "busStatus", 0);
    }

    private Backend.Reply createTrade(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        if (!backend.users.checkCode(user.mobile, TRADE_CODE, call.param("tradeVerificationCode"))) {
            throw new Backend.Fail(4003, "验证码错误");
        }
        String password = backend.users.decrypt(user.mobile, call.param("tradePassword"));
        if (password == null || !password.equals(user.tradePassword)) {
            throw new Backend.Fail(4560, "交易密码错误，请重新输入或找回交易密码");
        }
        long amount = call.longParam("amount");
        int days = (int) call.longParam("instalment");
        check(user, amount, days);
        Ledger.Card card = ledger().card(user, call.param("buyerBindCardId"));
        if (card == null) {
            throw new Backend.Fail(4009, "请选择收款银行卡");
        }
        Ledger.Coupon coupon = null;
        if (!call.param("couponCode").isEmpty()) {
            for (Ledger.Coupon c : ledger().book(user).coupons) {
                if (c.code.equals(call.param("couponCode")) && c.usableFor(amount)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new Backend.Fail(4010, "优惠券不可用");
            }
        }
        return Backend.ok(Backend.map("tradeId", ledger().createLoan(user, amount, days, card, coupon).id));
    }

    private Ledger.Loan loan(Backend.Call call) throws Backend.Fail {
        Ledger.Loan loan = ledger().loan(call.user(), call.param("tradeId"));
        if (loan == null) {
            throw new Backend.Fail(4011, "借款不存在");
        }
        return loan;
    }

    /** A loan as the detail and the list read it (TradeDetailInfoData, TradeListInfo), with its status steps. */
    private Map<String, Object> detail(Users.User user, Ledger.Loan loan) {
        boolean paid = loan.paidOut(), repaid = loan.bill.status == Ledger.Bill.REPAID;
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(Backend.map("status", APPLIED, "statusMsg", "借款申请已提交", "statusDate", Ledger.dateTime(loan.createdAt)));
        if (paid) {
            steps.add(Backend.map("status", PAID_OUT, "statusMsg", "已打款至" + loan.card.bankName + "(尾号" + loan.card.last4() + ")",
                    "statusDate", Ledger.dateTime(loan.createdAt + Ledger.PAYOUT_MS)));
        }
        if (repaid) {
            steps.add(Backend.map("status", REPAID, "statusMsg", "借款已还清", "statusDate", Ledger.dateTime(loan.bill.paidAt)));
        }
        for (Map<String, Object> step : steps) {
            boolean last = step == steps.get(steps.size() - 1);
            step.put("last", last);
            step.put("statusPic", AppApi.HOST + (last ? "static/trade_status_last.png" : "static/trade_status.png"));
        }
        Map<String, Object> last = steps.get(steps.size() - 1);
        return Backend.map("id", loan.id, "buyerUserName", user.realName, "buyerMobile", user.mobile,
                "buyerBankName", loan.card.bankName, "buyerBankCard", loan.card.masked(), "buyerBindCardId", loan.card.id,
                "repayDate", paid ? Ledger.date(loan.dueAt()) : "", "status", last.get("status"),
                "statusMsg", repaid ? "已还清" : paid ? "已打款" : "审核中", "amount", loan.amount, "feeAmount", loan.fee,
                "couponDiscount", loan.discount, "totalAmount", loan.total(), "instalment", loan.days,
                "productId", String.valueOf(product().pid), "createDate", Ledger.dateTime(loan.createdAt), "tradeStatusList", steps);
    }

    private String agreement() {
        AppApi p = product();
        return "<html><body><h3>借款协议</h3><p>借款人通过本应用申请借款，额度" + p.minMoney / 100 + "~" + p.maxMoney / 100
                + "元，期限" + p.minDay + "~" + p.maxDay + "天。</p><p>服务费按借款金额每日0.1%计收，到期一次性归还本金与服务费。"
                + "借款人应按时还款，优惠券在还款总额中抵扣。</p></body></html>";
    }

    private String contract(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        return "<html><body><h3>借款合同</h3><p>借款人：" + user.realName + "（身份证号 " + user.cardId + "，手机 " + user.mobile
                + "）</p><p>借款金额：" + Backend.yuan(call.longParam("loanAmount")) + "元</p><p>借款期限：" + call.longParam("loanDays")
                + "天</p><p>服务费：" + Backend.yuan(call.longParam("interestAmount")) + "元</p><p>优惠券抵扣：" + Backend.yuan(call.longParam("couponDiscount"))
                + "元</p><p>到期应还：" + Backend.yuan(call.longParam("amount") - call.longParam("couponDiscount"))
                + "元</p><p>签订日期：" + Ledger.date(System.currentTimeMillis()) + "</p></body></html>";
    }
}
