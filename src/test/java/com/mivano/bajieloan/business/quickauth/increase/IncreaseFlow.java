/*
 * Builds IncCreditActivity the way the increase list starts it, and gives the tests small view
 * helpers. A snapshot of the user's promote statuses and a tab index go in as extras. The waits
 * poll the main looper for up to ten seconds until a view is shown or a toast text appears.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Users;

/** IncCreditActivity as IncreaseListActivity opens it: the promote statuses of risk/quickcredit/index and the tab. */
final class IncreaseFlow {
    private IncreaseFlow() {
    }

    static IncCreditActivity open(Users.User user, int pager) {
        // Serialising promoteAuth to JSON and back gives the extra a separate object, a snapshot
        // detached from the backend's live record.
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncCreditActivity.class)
                .putExtra("STATUS", gson.fromJson(gson.toJson(user.credit.promoteAuth), QuickCreditData.PromoteAuth.class))
                .putExtra("curr_pager", pager);
        return Robolectric.buildActivity(IncCreditActivity.class, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Null means the view is not in the current layout; isShown also requires every ancestor
        // to be visible.
        return view != null && view.isShown();
    }

    static void awaitShown(Activity activity, int id) throws InterruptedException {
        assertTrue("view " + id, Waits.idleMainUntil(() -> shown(activity, id), 10000));
    }

    static void awaitToast(String text) throws InterruptedException {
        assertTrue(text, Waits.idleMainUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The first view below root that is of the type, or shows the text. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // Matches when the type fits and either no text is asked for or the view is a TextView
        // with exactly that text. Children are searched depth-first in order, so find(root,
        // ListView.class, null) returns the first ListView.
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
