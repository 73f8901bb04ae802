// Part of the stand-in backend: the credit decision made from the quick check's steps (card,
// face, contacts, phone operator) and the raised limits. The rule is this stand-in's own.
package server;

import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import java.util.HashSet;
import java.util.Set;

public final class Credit {
    /** The credit line granted when the quick check is accepted, in cents. */
    public static final int BASE_AMOUNT = 200000;
    /** How long the operator review takes after the phone step is committed. */
    public static final long REVIEW_MS = 1500;
    /** ID numbers the backend refuses (its blacklist). */
    public static final Set<String> BLACKLIST = new HashSet<>();

    static {
        BLACKLIST.add("110101198001010053");
    }

    private Credit() {
    }

    static boolean passed(String status) {
        return QuickCreditData.STATE_ACCEPT.equals(status) || QuickCreditData.STATE_COMMIT.equals(status);
    }

    /** The whole credit line: the base plus every raised amount. */
    public static int creditLine(Users.User user) {
        QuickCreditData.PromoteAuth p = user.credit.promoteAuth;
        return BASE_AMOUNT + p.jdCreditAmount + p.zhimaCreditAmount + p.tmallCreditAmount + p.bankcardCreditAmount;
    }

    /**
     * Moves the overall status on from the steps: a refused step refuses the check; once every step
     * has passed and the phone step's review time is over, the check is accepted and the line is
     * granted (less what the user owes).
     */
    public static synchronized void review(Users.User user, long phoneCommittedAt) {
        QuickCreditData.BasicAuth b = user.credit.basicAuth;
        String[] steps = {b.cardIdStatus, b.faceAuthStatus, b.contactStatus, b.mobileCreditStatus};
        for (String step : steps) {
            if (QuickCreditData.STATE_REFUSED.equals(step)) {
                b.quickAuthStatus = QuickCreditData.STATE_REFUSED;
                return;
            }
        }
        for (String step : steps) {
            if (!passed(step)) {
                return;
            }
        }
        if (QuickCreditData.STATE_COMMIT.equals(b.mobileCreditStatus)) {
            if (System.currentTimeMillis() - phoneCommittedAt < REVIEW_MS) {
                b.quickAuthStatus = QuickCreditData.STATE_COMMIT;
                b.mobileAuthMsg = "运营商信息审核中，审核结果将短信通知您";
                return;
            }
            b.mobileCreditStatus = QuickCreditData.STATE_ACCEPT;
            b.mobileAuthMsg = "";
        }
        b.quickAuthStatus = QuickCreditData.STATE_ACCEPT;
        updateAvailable(user);
    }

    /** The line and what is left of it after the principal the user owes. */
    public static synchronized void updateAvailable(Users.User user) {
        QuickCreditData.BasicAuth b = user.credit.basicAuth;
        if (QuickCreditData.STATE_ACCEPT.equals(b.quickAuthStatus)) {
            b.creditMaxAmount = creditLine(user);
            b.availableAmount = (int) Math.max(0, creditLine(user) - user.owedPrincipal);
        }
    }

    /** Passes every step of the quick check at once, as a finished check leaves it. */
    public static synchronized void accept(Users.User user) {
        QuickCreditData.BasicAuth b = user.credit.basicAuth;
        b.cardIdStatus = b.faceAuthStatus = b.contactStatus = b.mobileCreditStatus = QuickCreditData.STATE_ACCEPT;
        review(user, 0);
    }
}
