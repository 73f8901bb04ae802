/*
 * Drives the quick check the way its callers open it, for the tests of its steps. launch sets up a
 * plain Activity as the caller and lets QuickAuthActivity.launch start the flow from it. It then
 * builds the real activity from the recorded intent and keeps its controller in last, so close can
 * tear it down before the next launch or after a test. await, awaitWebStep and stepImage poll or
 * inspect the running step's views, and card builds the ID details map that the backend's saveCard
 * takes.
 */
package com.mivano.bajieloan.business.quickauth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import server.Users;

/** The quick check as its callers open it: QuickAuthActivity.launch with the data of risk/quickcredit/index. */
public final class QuickAuthFlow {
    private QuickAuthFlow() {
    }

    /**
     * Controller of the flow opened by the most recent launch; null before any launch and after
     * close.
     */
    private static ActivityController<QuickAuthActivity> last;

    /** Opens the flow as its callers do; the flow opened before is closed first (its statics are the flow's). */
    public static ActivityController<QuickAuthActivity> launch(Users.User user, boolean returnToHome) {
        close();
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Drops the IdcardInfo instance left by an earlier flow before this one starts.
        IdcardInfo.setInstance(null);
        Gson gson = new Gson();
        // The backend's credit record is serialised and read back, so the activity receives a new
        // QuickCreditData object rather than the backend's user.credit itself.
        QuickAuthActivity.launch(caller, gson.fromJson(gson.toJson(user.credit), QuickCreditData.class), returnToHome);
        // The intent that QuickAuthActivity.launch started from the caller is taken here, and
        // setup runs the new activity through create, start and resume.
        last = Robolectric.buildActivity(QuickAuthActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        return last;
    }

    /** Destroys the last flow, which clears the flow's statics (call it after each test). */
    public static void close() {
        if (last != null) {
            // Runs the rest of the lifecycle so the destroy-time clearing of the flow's statics
            // happens; setting last to null makes a second close do nothing.
            last.pause().stop().destroy();
            last = null;
        }
    }

    /** Waits for the view of a step (or any view) to be on the screen. */
    public static <T extends View> T await(Activity activity, int id) throws InterruptedException {
        assertTrue("view " + id, Waits.idleMainUntil(() -> activity.findViewById(id) != null, 10000));
        return activity.findViewById(id);
    }

    /** Waits for step 3, the operator page's WebView in step_container. */
    public static WebView awaitWebStep(Activity activity) throws InterruptedException {
        ViewGroup steps = activity.findViewById(R.id.step_container);
        assertTrue(Waits.idleMainUntil(() -> steps.getChildCount() > 0 && steps.getChildAt(0) instanceof WebView, 10000));
        return (WebView) steps.getChildAt(0);
    }

    /**
     * Returns the resource id that the steps_step image's drawable was created from, so tests can
     * compare it with ids such as R.drawable.img_quick_step_3.
     */
    public static int stepImage(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.steps_step)).getDrawable()).getCreatedFromResId();
    }

    /** ID card details as saveCardInfoBasic takes them. */
    public static Map<String, String> card(String name, String cardId) {
        Map<String, String> card = new HashMap<>();
        card.put("name", name);
        card.put("cardId", cardId);
        card.put("address", "北京市朝阳区建国路1号");
        card.put("gender", "男");
        card.put("race", "汉");
        card.put("issuedBy", "北京市公安局朝阳分局");
        card.put("validDate", "2015.01.01-2035.01.01");
        card.put("frontImage", "oss/front.jpg");
        return card;
    }
}
