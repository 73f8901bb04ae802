/*
 * Runs a full-screen, three-page intro pager that leads to HomeActivity. createView builds the
 * pager, its circle indicator and a hidden done button; a page listener swaps the indicator for
 * the done button on the last page. Tapping done or pressing back both start HomeActivity.
 */
package com.mivano.bajieloan.business.startup;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.support.vpi.viewpageindicator.CirclePageIndicator;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;

public class IntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen flags are applied to the window before super.onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected View createView(Context context) {
        View view = View.inflate(this, R.layout.activity_intro, null);
        initPager(view);
        return view;
    }

    private void initPager(View view) {
        final ViewPager pager = (ViewPager) view.findViewById(R.id.vp_intro);
        final CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.vp_intro_index);
        final ImageView doneButton = (ImageView) view.findViewById(R.id.vp_intro_done);

        // The done button starts hidden and appears only once the last slide is selected.
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goHome();
            }
        });
        // Fragments are created once and kept in this array, so getItem returns the same instances
        // and getCount stays at three.
        final Fragment[] fragments = new Fragment[]{
                SampleSlide.newInstance(R.layout.guide_pager_1),
                SampleSlide.newInstance(R.layout.guide_pager_2),
                SampleSlide.newInstance(R.layout.guide_pager_3),
        };
        PagerAdapter adapter = new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setSnap(true);
        // The listener is registered on the indicator, which is bound to the pager above, rather
        // than on the pager itself.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // With three slides the last index is 2: selecting it hides the indicator and
                // shows done, and any other page restores the indicator.
                if (position == fragments.length - 1) {
                    indicator.setVisibility(View.GONE);
                    doneButton.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    final void goHome() {
        startActivity(new Intent(IntroActivity.this, HomeActivity.class));
    }

    /**
     * Back skips the default behaviour and goes to HomeActivity, the same as the done button.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }
}
