// Part of the stand-in backend: each user's bound bank cards, coupons, loans and bills, with the
// fee rule, the pay-out and the repayment as the backend computes them. Amounts are in cents.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Ledger {
    /** How long the pay-out of a new loan and the bank's settling of a repayment take. */
    public static final long PAYOUT_MS = 1500;
    public static final long REPAY_MS = 1500;
    public static final long DAY_MS = 24L * 3600 * 1000;
    /** The banks a card can be bound with: id and name. */
    public static final String[] BANKS = {"工商银行", "建设银行", "招商银行", "农业银行", "中国银行"};

    public static final class Card {
        public String id;
        public int bankId;
        public String bankName;
        public String cardNo;
        public String mobile;

        public String last4() {
            return cardNo.substring(Math.max(0, cardNo.length() - 4));
        }

        /** The card number as the app shows it: only the last four digits. */
        public String masked() {
            return "**** **** **** " + last4();
        }
    }

    public static final class Coupon {
        public String code;
        public String typeName;
        public long money;
        /** The smallest loan the coupon applies to. */
        public long minAmount;
        public long endTime;
        /** The loan that used it, or null. */
        public String usedBy;

        public boolean expired() {
            return System.currentTimeMillis() > endTime;
        }

        public boolean usableFor(long amount) {
            return usedBy == null && !expired() && amount >= minAmount;
        }
    }

    public static final class Loan {
        public String id;
        public long amount;
        public long fee;
        public long discount;
        public int days;
        public String couponCode;
        public Card card;
        public long createdAt;
        public Bill bill;

        public long total() {
            return amount + fee - discount;
        }

        public boolean paidOut() {
            return System.currentTimeMillis() - createdAt >= PAYOUT_MS;
        }

        public long dueAt() {
            return createdAt + days * DAY_MS;
        }
    }

    public static final class Bill {
        public static final int OPEN = 0;
        public static final int REPAYING = 320;
        public static final int REPAID = 330;
        public String id;
        public Loan loan;
        public int status = OPEN;
        public long repayRequestedAt;
        public long paidAt;
        public Card paidWith;
    }

    public static final class Book {
        public final List<Card> cards = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Loan> loans = new ArrayList<>();
    }

    private final Map<String, Book> books = new HashMap<>();
    private int sequence = 1000;

    Ledger(Backend backend) {
        backend.addArea(this);
    }

    public static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** The fee rule: 0.1 % of the amount per day, rounded to the cent. */
    public static long fee(long amount, int days) {
        return Math.round(amount * days / 1000.0);
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    /** The user's book; a new one holds the welcome coupons (and one that has run out). */
    public synchronized Book book(Users.User user) {
        Book book = books.get(user.mobile);
        if (book == null) {
            book = new Book();
            long now = System.currentTimeMillis();
            book.coupons.add(coupon("新人专享券", 2000, 50000, now + 30 * DAY_MS));
            book.coupons.add(coupon("借款抵扣券", 1000, 100000, now + 15 * DAY_MS));
            book.coupons.add(coupon("限时抵扣券", 500, 50000, now - 3 * DAY_MS));
            books.put(user.mobile, book);
        }
        settle(user, book);
        return book;
    }

    private Coupon coupon(String typeName, long money, long minAmount, long endTime) {
        Coupon coupon = new Coupon();
        coupon.code = nextId("C");
        coupon.typeName = typeName;
        coupon.money = money;
        coupon.minAmount = minAmount;
        coupon.endTime = endTime;
        return coupon;
    }

    /** The usable coupon that takes most off a loan of this amount, or null. */
    public synchronized Coupon bestCoupon(Users.User user, long amount) {
        Coupon best = null;
        for (Coupon coupon : book(user).coupons) {
            if (coupon.usableFor(amount) && (best == null || coupon.money > best.money)) {
                best = coupon;
            }
        }
        return best;
    }

    public synchronized Card card(Users.User user, String id) {
        for (Card card : book(user).cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        return null;
    }

    public synchronized Card bindCard(Users.User user, int bankId, String cardNo, String mobile) {
        Card card = new Card();
        card.id = nextId("K");
        card.bankId = bankId;
        card.bankName = BANKS[bankId - 1];
        card.cardNo = cardNo;
        card.mobile = mobile;
        book(user).cards.add(card);
        return card;
    }

    /** Lends the amount: fee from the rule, the coupon used, the bill opened, the credit taken. */
    public synchronized Loan createLoan(Users.User user, long amount, int days, Card card, Coupon coupon) {
        Loan loan = new Loan();
        loan.id = nextId("T");
        loan.amount = amount;
        loan.days = days;
        loan.fee = fee(amount, days);
        loan.card = card;
        loan.createdAt = System.currentTimeMillis();
        if (coupon != null) {
            coupon.usedBy = loan.id;
            loan.couponCode = coupon.code;
            loan.discount = Math.min(coupon.money, loan.fee + amount);
        }
        Bill bill = new Bill();
        bill.id = nextId("B");
        bill.loan = loan;
        loan.bill = bill;
        book(user).loans.add(0, loan);
        user.repayAmount += loan.total();
        user.owedPrincipal += amount;
        Credit.updateAvailable(user);
        return loan;
    }

    public synchronized Loan loan(Users.User user, String id) {
        for (Loan loan : book(user).loans) {
            if (loan.id.equals(id)) {
                return loan;
            }
        }
        return null;
    }

    /** The bill to repay now: that of a paid-out loan not yet repaid. */
    public synchronized Bill openBill(Users.User user) {
        for (Loan loan : book(user).loans) {
            if (loan.paidOut() && loan.bill.status != Bill.REPAID) {
                return loan.bill;
            }
        }
        return null;
    }

    public synchronized Bill bill(Users.User user, String id) {
        for (Loan loan : book(user).loans) {
            if (loan.bill.id.equals(id)) {
                return loan.bill;
            }
        }
        return null;
    }

    /** Starts the repayment of the bill from the card; the bank settles it after REPAY_MS. */
    public synchronized void repay(Users.User user, Bill bill, Card card) {
        bill.status = Bill.REPAYING;
        bill.repayRequestedAt = System.currentTimeMillis();
        bill.paidWith = card;
    }

    /** Settles the repayments whose time is over: the bill is repaid and the credit is free again. */
    private void settle(Users.User user, Book book) {
        long now = System.currentTimeMillis();
        for (Loan loan : book.loans) {
            Bill bill = loan.bill;
            if (bill.status == Bill.REPAYING && now - bill.repayRequestedAt >= REPAY_MS) {
                bill.status = Bill.REPAID;
                bill.paidAt = now;
                user.repayAmount -= loan.total();
                user.owedPrincipal -= loan.amount;
                Credit.updateAvailable(user);
            }
        }
    }
}
