/*
 * Describes the state of a credit authorization: BasicAuth covers the required steps and
 * PromoteAuth the optional sources that raise credit. Status fields are strings meant to match the
 * STATE_ constants, and getStatusCode reduces such a string to a code from 0 to 3.
 */
package com.mivano.bajieloan.business.quickauth.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

public class QuickCreditData extends ProguardImmune implements Serializable {
    public static final String STATE_NOT_COMMIT = "uncommit";
    public static final String STATE_COMMIT = "commit";
    public static final String STATE_ACCEPT = "accept";
    public static final String STATE_REFUSED = "refuse";
    public static final String STATE_REFUSE_MODIFY = "refuse_modify";
    public static final String STATE_CANNOT_COMMIT = "cannot_commit";

    /**
     * Empty or null maps to 0, commit to 1, accept to 2, and refuse or refuse_modify to 3. Every
     * other value, uncommit and cannot_commit included, also gives 0. For example, "refuse_modify"
     * yields 3 and "cannot_commit" yields 0.
     */
    public static int getStatusCode(String status) {
        if (TextUtils.isEmpty(status)) {
            return 0;
        } else if (status.equals(QuickCreditData.STATE_ACCEPT)) {
            return 2;
        } else if (status.equals(QuickCreditData.STATE_REFUSED) || status.equals(QuickCreditData.STATE_REFUSE_MODIFY)) {
            return 3;
        } else if (status.equals(QuickCreditData.STATE_COMMIT)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static class BasicAuth extends ProguardImmune implements Serializable {
        @Expose
        public String quickAuthStatus;
        @Expose
        public String cardIdStatus;
        @Expose
        public String refuseReason;
        @Expose
        public String faceAuthStatus;
        @Expose
        public String contactStatus;
        @Expose
        public String mobileCreditStatus;
        @Expose
        public String mobileCreditUrl;
        @Expose
        public int availableAmount;
        @Expose
        public int creditMaxAmount;
        @Expose
        public String mobileAuthMsg;

        /**
         * True only when the overall status is refuse and at least one of the four step statuses
         * is not refuse. For example, quick refuse with cardIdStatus accept gives true, while all
         * four refused gives false. A null quickAuthStatus gives false, because equals is called
         * on the constant.
         */
        public boolean isQuickRefuse() {
            if (!STATE_REFUSED.equals(quickAuthStatus)) return false;
            if (!STATE_REFUSED.equals(cardIdStatus) || !STATE_REFUSED.equals(faceAuthStatus) || !STATE_REFUSED.equals(contactStatus) || !STATE_REFUSED.equals(mobileCreditStatus)) {
                return true;
            }
            return false;
        }
    }

    public static class PromoteAuth extends ProguardImmune implements Serializable {
        @Expose
        public String zhimaCreditStatus;
        @Expose
        public String tmallCreditStatus;
        @Expose
        public String jdCreditStatus;
        @Expose
        public String bankcardCreditStatus;

        @Expose
        public int zhimaCreditAmount;
        @Expose
        public int zhimaCreditMaxAmount;

        @Expose
        public int jdCreditAmount;
        @Expose
        public int jdCreditMaxAmount;

        @Expose
        public int tmallCreditAmount;
        @Expose
        public int tmallCreditMaxAmount;

        @Expose
        public int bankcardCreditAmount;
        @Expose
        public int bankcardCreditMaxAmount;

        @Expose
        public boolean promoteCreditIsAllSubmit;

        @Expose
        public boolean promoteCreditIsAllFailure;

        @Expose
        public boolean promoteCreditIsAllSuccess;


        /**
         * Like the two checks below, this returns the server's flag as it is; nothing here is
         * computed from the per-source statuses.
         */
        public boolean isCreidtImprovementCompleted() {
            return promoteCreditIsAllSubmit;
        }

        public boolean isCreidtImprovementSuccess() {
            return promoteCreditIsAllSuccess;
        }

        public boolean isCreidtImprovementFailure() {
            return promoteCreditIsAllFailure;
        }
    }

    public BasicAuth basicAuth;
    public PromoteAuth promoteAuth;
}
