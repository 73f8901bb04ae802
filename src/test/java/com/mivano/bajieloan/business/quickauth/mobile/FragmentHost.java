/*
 * Hosts a single BaseFragment, named by the fragment extra, inside a BaseActivity so fragment
 * tests run on their own; show builds one and waits for its layout.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A plain BaseActivity showing the fragment its intent names: nothing in the app starts these screens. */
public class FragmentHost extends BaseActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation: after recreate, the saved state brings the fragment back,
        // so it is not added again.
        if (savedInstanceState == null) setContentFragment((Class<? extends BaseFragment>) getIntent().getSerializableExtra("fragment"), false);
    }

    static FragmentHost show(Class<? extends BaseFragment> fragment) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class).putExtra("fragment", fragment);
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
        // Ready once either fragment layout is up: the code button or the password field.
        assertTrue(Waits.idleMainUntil(() -> host.findViewById(R.id.mobile_auth_get_code) != null
                || host.findViewById(R.id.auth_pw) != null, 10000));
        return host;
    }
}
