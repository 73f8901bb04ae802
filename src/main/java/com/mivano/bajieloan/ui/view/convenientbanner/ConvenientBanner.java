/*
 * Shows a list of data as swipeable pages, with one dot per page in an indicator row drawn over
 * the bottom edge. setPages stores the creator and the list, installs a new BannerAdapter and
 * resets the position, and buildIndicator sizes the dot row to the list. When looping is on, the
 * adapter reports LOOP_ROUNDS copies of the pages and maps each position back with a modulo. The
 * page-change listener moves the pager back to the middle copy when it comes to rest on either
 * end. One main-thread Handler drives the timed turning, and dispatchTouchEvent holds it back
 * while a finger is down.
 */
package com.mivano.bajieloan.ui.view.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivano.bajieloan.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.mivano.bajieloan.ui.view.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager with a dot indicator at the bottom. Each page is built by a holder from the
 * creator; with looping on and two or more pages it wraps around in both directions, and
 * startTurning advances it on a timer that pauses while a finger is down.
 */
public class ConvenientBanner<T> extends FrameLayout {

    // A looping pager holds this many rounds of the pages and starts in the middle one.
    private static final int LOOP_ROUNDS = 200;

    /**
     * Created in code rather than inflated, and given a generated id, because ViewPager needs an
     * id to save and restore its state.
     */
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator holderCreator;
    /**
     * Kept by reference as passed to setPages, not copied, so changing that list later also
     * changes what the adapter and the indicator read.
     */
    private List<T> datas = new ArrayList<T>();
    /**
     * Index 0 is the drawable of the selected dot and index 1 is the drawable of every other dot.
     */
    private int[] indicatorIds;
    /**
     * Looping also needs two or more pages; see isLooping.
     */
    private boolean canLoop = true;
    private boolean turning = false;
    /**
     * Interval passed to Handler.postDelayed, in milliseconds, used for the first tick and for
     * every tick after it.
     */
    private long turningTime;

    /**
     * Each tick moves one page forward and then posts itself again, so turning goes on until
     * stopTurning clears the flag and removes the callback.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when stopTurning ran ends here without posting itself
            // again.
            if (!turning) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Wraps to item 0 once next reaches the count: with 3 pages and no looping, item 2
                // moves on to 0 and the cycle starts over.
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // Posted again even when there is only one page, so that pages added later start
            // turning without another call to startTurning.
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Back to the middle round when the pager comes to rest on either end.
                PagerAdapter adapter = viewPager.getAdapter();
                int current = viewPager.getCurrentItem();
                // Example with 3 pages: the count is 600 and the middle item is 300. Coming to
                // rest on item 599 jumps to 300 + 599 % 3 = 302, which shows the same page, and
                // item 0 jumps to 300. The jump is not animated, so the user sees no movement.
                if (state == ViewPager.SCROLL_STATE_IDLE && isLooping() && adapter != null
                        && (current == 0 || current == adapter.getCount() - 1)) {
                    viewPager.setCurrentItem(middleItem() + current % datas.size(), false);
                }
            }
        });
    }

    /**
     * If pages are already set, they are set again so that the count and the start item follow the
     * new mode.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (holderCreator != null) {
            setPages(holderCreator, datas);
        }
    }

    /**
     * @param indicatorIds drawables of the selected dot and of the other dots
     */
    public void setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        // Rebuilt at once, so this call may come before or after setPages.
        buildIndicator();
    }

    public void setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // A null list becomes an empty one, so the size checks elsewhere never meet null.
        this.datas = datas != null ? datas : new ArrayList<T>();
        viewPager.setAdapter(new BannerAdapter());
        // Starting on the middle item leaves about 100 rounds to swipe through in either direction
        // before an end is reached.
        viewPager.setCurrentItem(isLooping() ? middleItem() : 0, false);
        buildIndicator();
    }

    public void startTurning(long turningTime) {
        // Removes any tick that is still queued, so calling this twice never leaves two ticks
        // running.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches pass through untouched unless turning is on. A finger down cancels the pending
        // tick, and lifting it or a cancel starts a full interval again, so the page never turns
        // under the user's finger.
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isLooping() {
        // With a single page, looping would only repeat that page, so it is treated as not
        // looping.
        return canLoop && datas.size() > 1;
    }

    private int middleItem() {
        // Always a multiple of the page count, so middleItem() % size is 0, which is the first
        // page.
        return LOOP_ROUNDS / 2 * datas.size();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // Both drawables are needed; with fewer than two the row stays empty and updateIndicator
        // returns early.
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        // The number of dots follows the list size at build time, so a change in the list size
        // needs setPages or setPageIndicator to rebuild the row.
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicatorLayout.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorIds == null || indicatorLayout.getChildCount() == 0) {
            return;
        }
        // Dividing by the dot count maps any looped position to its page: with 3 dots, item 302
        // selects dot 2.
        int selected = viewPager.getCurrentItem() % indicatorLayout.getChildCount();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == selected ? 0 : 1]);
        }
    }

    private int dp(float value) {
        // The pixel value is cast to int, which drops the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 200 copies of the pages when looping, otherwise one page per item.
            return isLooping() ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a looped position back to an index in the list.
            int realPosition = position % datas.size();
            // Every instantiation makes a new holder and view, so pages are never reused, and the
            // holder's createView runs before its UpdateUI.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, datas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
