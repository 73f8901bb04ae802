// Part of the stand-in backend: the quick credit check: its state, ID details, contacts and the
// phone operator page.
package server;

import java.util.HashMap;
import java.util.Map;

final class CreditApi {
    /** When each user's phone step was committed (for the review time). */
    final Map<String, Long> phoneCommittedAt = new HashMap<>();

    CreditApi(Backend backend) {
        backend.addArea(this);
        backend.route("risk/quickcredit/index", call -> Backend.ok(index(call.user())));
    }

    synchronized Object index(Users.User user) {
        Long committed = phoneCommittedAt.get(user.mobile);
        Credit.review(user, committed == null ? 0 : committed);
        return user.credit;
    }
}
