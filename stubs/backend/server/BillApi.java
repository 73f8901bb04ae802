// Part of the stand-in backend: bills (the current one, repayment, status, repaid bills) and coupons.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BillApi {
    /** The status of a repayment the bank refused (the bill stays open). */
    public static final int REFUSED = 340;
    /** The most each bank (in Ledger.BANKS order) debits from a card in one payment, in cents. */
    static final long[] DEBIT_LIMITS = {5000000, 5000000, 5000000, 100000, 5000000};

    private final Backend backend;

    BillApi(Backend backend) {
        this.backend = backend;
        backend.addArea(this);
        backend.route("bill/current", call -> {
            Ledger.Bill bill = ledger().openBill(call.user());
            return Backend.ok(bill == null ? null : billData(bill));
        });
        backend.route("bill/confirmRepayment", call -> {
            Ledger.Bill bill = openBill(call);
            Ledger.Card card = bill.paidWith != null ? bill.paidWith : bill.loan.card;
            return Backend.ok(Backend.map("bill", billData(bill), "bindcard", card == null ? null : CardApi.info(card)));
        });
        backend.route("bill/repay", this::repay);
        backend.route("bill/status", call -> {
            Ledger.Bill bill = bill(call);
            return Backend.ok(Backend.map("billId", bill.id, "status", bill.status, "statusName", statusName(bill)));
        });
        backend.route("bill/details", call -> Backend.ok(billData(bill(call))));
        backend.route("bill/newRepayment", call -> {
            List<Ledger.Bill> repaid = new ArrayList<>();
            synchronized (ledger()) {
                for (Ledger.Loan loan : ledger().book(call.user()).loans) {
                    if (loan.bill.status == Ledger.Bill.REPAID) {
                        repaid.add(loan.bill);
                    }
                }
            }
            repaid.sort((a, b) -> Long.compare(b.paidAt, a.paidAt));
            List<Object> bills = new ArrayList<>();
            for (Ledger.Bill bill : Backend.page(repaid, call.longParam("pageNum"), call.longParam("pageSize"))) {
                bills.add(billData(bill));
            }
            return Backend.ok(Backend.map("pageData", bills, "pageSize", (int) call.longParam("pageSize"), "pageNumber", (int) call.longParam("pageNum")));
        });
        backend.route("coupon/findUsableCouponList", call -> coupons(call, 0));
        backend.route("coupon/findExpireCouponList", call -> coupons(call, 1));
        backend.route("coupon/findUsedCouponList", call -> coupons(call, 2));
    }

    private Ledger ledger() {
        return backend.area(Ledger.class);
    }

    private Ledger.Bill bill(Backend.Call call) throws Backend.Fail {
        Ledger.Bill bill = ledger().bill(call.user(), call.param("billId"));
        if (bill == null) {
            throw new Backend.Fail(4100, "账单不存在");
        }
        return bill;
    }

    /** A bill that may be repaid now: neither being repaid nor repaid. */
    private Ledger.Bill openBill(Backend.Call call) throws Backend.Fail {
        Ledger.Bill bill = bill(call);
        if (bill.status == Ledger.Bill.REPAYING) {
            throw new Backend.Fail(4101, "账单正在还款中，请稍后查看");
        }
        if (bill.status == Ledger.Bill.REPAID) {
            throw new Backend.Fail(4102, "账单已还清");
        }
        return bill;
    }

    /** Debits what is owed from the chosen card: refused above the bank's limit, else the ledger records the repayment. */
    private Backend.Reply repay(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        synchronized (ledger()) {
            Ledger.Bill bill = openBill(call);
            Ledger.Card card = ledger().card(user, call.param("bindCardId"));
            if (card == null) {
                throw new Backend.Fail(4103, "请选择还款银行卡");
            }
            if (bill.loan.total() > DEBIT_LIMITS[card.bankId - 1]) {
                return new Backend.Reply(200, "超出银行卡单笔支付限额", Backend.map("status", REFUSED));
            }
            ledger().repay(user, bill, card);
            return Backend.ok(Backend.map("status", bill.status));
        }
    }

    private Backend.Reply coupons(Backend.Call call, int busStatus) throws Backend.Fail {
        List<Object> list = new ArrayList<>();
        synchronized (ledger()) {
            for (Ledger.Coupon coupon : ledger().book(call.user()).coupons) {
                if (couponStatus(coupon) == busStatus) {
                    list.add(couponInfo(coupon, busStatus));
                }
            }
        }
        return Backend.ok(Backend.page(list, call.longParam("pageNum"), call.longParam("pageSize")));
    }

    /** 0 = usable, 1 = expired, 2 = used by a loan. */
    static int couponStatus(Ledger.Coupon coupon) {
        return coupon.usedBy != null ? 2 : coupon.expired() ? 1 : 0;
    }

    /** A coupon as the app's CouponInfo reads it (as the loan's coupon list shows it), with its status. */
    static Map<String, Object> couponInfo(Ledger.Coupon coupon, int busStatus) {
        Map<String, Object> info = TradeApi.couponInfo(coupon, coupon.money);
        info.put("busStatus", busStatus);
        return info;
    }

    /** A bill as the app's BillData reads it: what is owed, its items, the due date, its status and, once repaid, when. */
    static Map<String, Object> billData(Ledger.Bill bill) {
        Ledger.Loan loan = bill.loan;
        List<Object> details = new ArrayList<>();
        details.add(item("借款本金", Backend.yuan(loan.amount) + "元"));
        details.add(item("服务费", Backend.yuan(loan.fee) + "元"));
        if (loan.discount > 0) {
            details.add(item("优惠券", "-" + Backend.yuan(loan.discount) + "元"));
        }
        List<Object> other = new ArrayList<>();
        other.add(item("借款编号", loan.id));
        other.add(item("借款日期", Ledger.date(loan.createdAt)));
        other.add(item("借款期限", loan.days + "天"));
        if (loan.card != null) {
            other.add(item("收款银行卡", loan.card.bankName + "(尾号" + loan.card.last4() + ")"));
        }
        Map<String, Object> data = Backend.map("billId", bill.id, "amount", loan.total(), "principalAmount", loan.amount,
                "statusName", statusName(bill), "repayEndDate", Ledger.date(loan.dueAt()),
                "billDetails", details, "otherBillDataItems", other);
        if (bill.status == Ledger.Bill.REPAID) {
            other.add(item("还款银行卡", bill.paidWith.bankName + "(尾号" + bill.paidWith.last4() + ")"));
            data.put("realPayDate", Ledger.date(bill.paidAt));
            data.put("realPayTime", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(bill.paidAt)));
        }
        return data;
    }

    static String statusName(Ledger.Bill bill) {
        if (bill.status == Ledger.Bill.REPAID) {
            return "已还款";
        }
        if (bill.status == Ledger.Bill.REPAYING) {
            return "还款中";
        }
        return System.currentTimeMillis() > bill.loan.dueAt() ? "已逾期" : "待还款";
    }

    private static Map<String, Object> item(String name, String value) {
        return Backend.map("itemName", name, "itemValue", value);
    }
}
