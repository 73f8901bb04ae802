/*
 * Shows a four-step credit authorization screen: identity, contacts, phone and credit, each with a
 * progress item in a header row and a page in a ViewPager. Every onResume posts a request, and a
 * successful response goes to bindData. bindData walks the steps in order, stops at the first one
 * not yet passed, records a status code per step in the activity fields and picks that step's
 * page. setupPager then builds a fresh PagerAdapter whose fragments read those fields, so the
 * fields must be set before the adapter is constructed. Tapping a header item moves the pager, and
 * page changes move the header highlight.
 */
package com.mivano.bajieloan.business.quickauth;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.home.CreditProgressItemView;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.support.vpi.viewpageindicator.CirclePageIndicator;
import com.mivano.bajieloan.support.vpi.viewpageindicator.UnderlinePageIndicator;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CreditHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four CreditProgressItemView fields are the header steps in order, with ImageView dots
     * between neighbours. bindData sets each dot to the point image once the step to its left is
     * passed and to another drawable otherwise.
     */
    @Bind(R.id.credit_progress_id)
    CreditProgressItemView creditProgressId;

    @Bind(R.id.credit_progress_spots1)
    ImageView creditProgressSpots1;
    @Bind(R.id.credit_progress_contact)
    CreditProgressItemView creditProgressContact;
    @Bind(R.id.credit_progress_spots2)
    ImageView creditProgressSpots2;
    @Bind(R.id.credit_progress_phone)
    CreditProgressItemView creditProgressPhone;
    @Bind(R.id.credit_progress_spots3)
    ImageView creditProgressSpots3;
    @Bind(R.id.credit_progress_credit)
    CreditProgressItemView creditProgressCredit;

    @Bind(R.id.credit_home_pager)
    ViewPager creditHomePager;

    /**
     * Both indicators are re-attached to the pager in setupPager each time a new adapter is set.
     */
    @Bind(R.id.credit_home_pager_dot_indicator)
    CirclePageIndicator creditHomePagerDotIndicator;

    @Bind(R.id.credit_home_pager_line_indicator)
    UnderlinePageIndicator creditHomePagerLineIndicator;

    /**
     * Made visible and positioned beside the phone step by updateGotLabel.
     */
    @Bind(R.id.credit_got)
    TextView creditGot;

    /**
     * Last non-null payload passed to bindData. It stays null until the first successful load,
     * which is why updateTitle falls back to "0".
     */
    QuickCreditData quickCreditData;

    /**
     * Sum of the three promoteAuth amounts, recomputed only when the phone step is accepted.
     * Otherwise it keeps its earlier value, zero before any such response, and it is passed to
     * every fragment.
     */
    long promoteAmount;

    /**
     * Per-step codes that bindData writes and the adapter hands to fragments under
     * ARGUMENTS_KEY_STATUS. 4 means accepted or committed, 5 refused, and 0 that an earlier step
     * is not passed. 1, 2 or 3 cover the other cases: 2 when a saved continue flag or partial
     * identity submission exists, 3 when the phone step is committed. creditStatus only takes 0 or
     * 1.
     */
    int idStatus, contactStatus, phoneStatus, creditStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the fields bound in createView, so it has to run after they are bound.
        initViews();
    }

    @Override
    protected View createView(Context context) {
        // Inflated without a parent; ButterKnife.bind then fills the @Bind fields from this view
        // through the generated ViewBinder.
        View view = LayoutInflater.from(context).inflate(R.layout.quick_credit_pager, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        // Passing false applies the one-time title bar styling and back handler. Later loads call
        // updateTitle(true), which only rewrites the text.
        updateTitle(false);

        // Item type 0 to 3 matches the pager position and the fragment type set by PagerAdapter,
        // so the same index names a step everywhere.
        creditProgressId.setType(0);
        creditProgressContact.setType(1);
        creditProgressPhone.setType(2);
        creditProgressCredit.setType(3);

        // One listener serves all four items; onClick tells them apart by view id.
        creditProgressId.setOnClickListener(this);
        creditProgressContact.setOnClickListener(this);
        creditProgressPhone.setOnClickListener(this);
        creditProgressCredit.setOnClickListener(this);

        creditHomePagerLineIndicator.setSelectedColor(getResources().getColor(R.color.blue_20));

        creditHomePagerDotIndicator.setCentered(true);

        // A negative margin of view_border pixels makes neighbouring pages overlap by that amount.
        // With clipping to padding off, pages are still drawn inside the pager's padding.
        creditHomePager.setPageMargin(-getResources().getDimensionPixelSize(R.dimen.view_border));
        creditHomePager.setClipToPadding(false);
        // With four pages, a limit of 3 keeps every page attached whichever one is current, so no
        // page is torn down while swiping.
        creditHomePager.setOffscreenPageLimit(3);
        creditHomePager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // a is 1 at the centre and 0 one page away, so the scale 0.5 + a/2 runs from 1.0
                // down to 0.5. For example, position 0.5 gives a = 0.5 and a scale of 0.75. Beyond
                // one page a grows again: position 2 gives a scale of 1.0.
                float a = Math.abs(Math.abs(position) - 1);
                page.setScaleX(0.5f + a / 2.0f);
                page.setScaleY(0.5f + a / 2.0f);
            }
        });
    }

    private void updateTitle(boolean dataLoaded) {
        TitleBarView titleBarView = getTitleBar();
        // When there is no title bar, nothing is changed.
        if (titleBarView != null) {
            if (dataLoaded) {
                // Shows availableAmount formatted by CommonUtils, or "0" while there is no data or
                // no basicAuth.
                titleBarView.setTitleText("信用额度: " + (quickCreditData != null && quickCreditData.basicAuth != null ? CommonUtils.formatAmount(quickCreditData.basicAuth.availableAmount) : "0"));
            } else {
                titleBarView.setBackgroundColor(getResources().getColor(R.color.qq));
                titleBarView.setTitleText("信用额度: " + (quickCreditData != null && quickCreditData.basicAuth != null ? CommonUtils.formatAmount(quickCreditData.basicAuth.availableAmount) : "0"));
                titleBarView.setTitleTextColor(getResources().getColor(R.color.blue_80));
                // The left action goes back and is drawn with a downward arrow.
                titleBarView.setOnOptions(new Options() {
                    @Override
                    public void onLeftClick() {
                        onBackPressed();
                    }
                });
                titleBarView.setLeftImage(R.mipmap.arrow_down);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so statuses changed on a step screen appear when the user
        // returns here.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        // The TypeToken subclass keeps the generic type so Gson can parse HttpData<QuickCreditData>.
        GsonRequest<HttpData<QuickCreditData>> request = new GsonRequest<>("https://api.lender.example/v2/apis/risk/quickcredit/index", new TypeToken<HttpData<QuickCreditData>>() {
        }.getType());
        request.setMethod(Request.Method.POST).setListener(new HttpListener<HttpData<QuickCreditData>>() {
            @Override
            public void onResponse(int what, HttpData<QuickCreditData> result) {
                // The dialog is dismissed for every response before branching, so it does not stay
                // up after a failed request.
                dismissProgressDialog();
                // Data is bound only on success; otherwise promoteUserRequestError gets the code
                // and result. Separately, a network or busy result switches the screen to its
                // failure state with this activity as callback, and any other result switches it
                // to the success state.
                if (RequestService.isSuccess(what, result)) {
                    bindData(result.data);
                } else {
                    promoteUserRequestError(what, result);
                }
                if (RequestService.isNetworkOrBusy(what, result)) {
                    setLoadingFailure(what, CreditHomeActivity.this);
                } else {
                    setLoadingSuccess();
                }
            }
        }).setTag(getRequestTag()).send();
    }

    @Override
    public void onRefresh() {
        // Runs the same load as onResume.
        loadData();
    }

    private void bindData(QuickCreditData quickCreditData) {
        // A null payload changes nothing: fields, views and pager keep their previous state.
        if (quickCreditData != null) {
            this.quickCreditData = quickCreditData;
            // currentPage ends as the index of the first step not passed. For example, with
            // identity and contacts passed and phone at commit, phoneStatus is 3 and the page is
            // 2; with everything through phone accepted, the page is 3.
            int currentPage = 0;
            if (this.quickCreditData != null) {
                // The mobile number is appended to each continue-flag preference key so flags are
                // kept per user; when logged out, the bare key is read.
                String phone = AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance().getUser().mobile : "";
                // Identity counts as passed only when both the card and the face checks are accept
                // or commit. For example, card accept with face uncommit goes to the identity else
                // branch.
                if (("accept".equals(this.quickCreditData.basicAuth.cardIdStatus) || "commit".equals(this.quickCreditData.basicAuth.cardIdStatus))
                        &&
                        ("accept".equals(this.quickCreditData.basicAuth.faceAuthStatus) || "commit".equals(this.quickCreditData.basicAuth.faceAuthStatus))
                ) {
                    idStatus = 4;
                    creditProgressId.setStatus(2);

                    creditProgressSpots1.setImageResource(R.mipmap.point);

                    // Contacts pass on accept or commit, the same rule as identity.
                    if ("accept".equals(this.quickCreditData.basicAuth.contactStatus)
                            || "commit".equals(this.quickCreditData.basicAuth.contactStatus)) {
                        contactStatus = 4;
                        creditProgressContact.setStatus(2);
                        creditProgressSpots2.setImageResource(R.mipmap.point);

                        // The phone step passes only on accept; a commit is handled in the else
                        // branch as status 3 and leaves the pager on page 2.
                        if ("accept".equals(this.quickCreditData.basicAuth.mobileCreditStatus)) {
                            phoneStatus = 4;
                            creditProgressPhone.setStatus(2);
                            creditProgressSpots3.setImageResource(R.mipmap.point);

                            promoteAmount = this.quickCreditData.promoteAuth.jdCreditAmount
                                    + this.quickCreditData.promoteAuth.zhimaCreditAmount
                                    + this.quickCreditData.promoteAuth.bankcardCreditAmount;

                            // Both outcomes set the credit step to status 1 and open page 3.
                            if (this.quickCreditData.promoteAuth.isCreidtImprovementCompleted()) {
                                creditStatus = 1;
                                creditProgressCredit.setStatus(1);
                                currentPage = 3;
                            } else {
                                creditStatus = 1;
                                creditProgressCredit.setStatus(1);
                                currentPage = 3;
                            }
                        } else {
                            // A refused overall quick auth also marks the phone step refused, even
                            // when mobileCreditStatus itself is not refuse.
                            if ("refuse".equals(this.quickCreditData.basicAuth.quickAuthStatus)
                                    || "refuse".equals(this.quickCreditData.basicAuth.mobileCreditStatus)) {
                                phoneStatus = 5;
                                creditProgressPhone.setStatus(3);
                            } else if ("commit".equals(this.quickCreditData.basicAuth.mobileCreditStatus)) {
                                phoneStatus = 3;
                                creditProgressPhone.setStatus(1);
                            } else {
                                // Without a saved continue flag the step is 1, with one it is 2;
                                // both show item status 1.
                                if (PreferenceManager.getBoolean("SP_KEY_PHONE_CONTINUE" + phone, false)) {
                                    phoneStatus = 2;
                                } else {
                                    phoneStatus = 1;
                                }
                                creditProgressPhone.setStatus(1);
                            }
                            // Steps after the first open one get item status 0, and their dot gets
                            // the other drawable.
                            creditStatus = 0;
                            creditProgressCredit.setStatus(0);
                            creditProgressSpots3.setImageResource(2130837657);
                            currentPage = 2;
                        }
                    } else {
                        // A refused contact step shows item status 3; any other non-passed value
                        // shows 1.
                        if ("refuse".equals(this.quickCreditData.basicAuth.contactStatus)) {
                            contactStatus = 5;
                            creditProgressContact.setStatus(3);
                        } else {
                            if (PreferenceManager.getBoolean("SP_KEY_CONTACT_CONTINUE" + phone, false)) {
                                contactStatus = 2;
                            } else {
                                contactStatus = 1;
                            }
                            creditProgressContact.setStatus(1);
                        }
                        // Everything after contacts resets to 0, so a new response never leaves a
                        // stale later status.
                        phoneStatus = 0;
                        creditStatus = 0;
                        creditProgressPhone.setStatus(0);
                        creditProgressCredit.setStatus(0);
                        creditProgressSpots2.setImageResource(2130837657);
                        creditProgressSpots3.setImageResource(2130837657);
                        currentPage = 1;
                    }
                } else {
                    // Refusal of either the card or the face check refuses the whole identity
                    // step.
                    if ("refuse".equals(this.quickCreditData.basicAuth.cardIdStatus)
                            || "refuse".equals(this.quickCreditData.basicAuth.faceAuthStatus)) {
                        idStatus = 5;
                        creditProgressId.setStatus(3);
                    } else if ("commit".equals(this.quickCreditData.basicAuth.cardIdStatus) && "uncommit".equals(this.quickCreditData.basicAuth.faceAuthStatus)
                            || PreferenceManager.getBoolean("SP_KEY_ID_CONTINUE" + phone, false)) {
                        // Reached when the card is committed with the face still uncommit, or when
                        // the continue flag is set. && binds before ||, so the flag alone is
                        // enough.
                        idStatus = 2;
                        creditProgressId.setStatus(1);
                    } else {
                        idStatus = 1;
                        creditProgressId.setStatus(1);
                    }
                    // Later steps reset to 0, and all three dots take the other drawable.
                    contactStatus = 0;
                    phoneStatus = 0;
                    creditStatus = 0;
                    creditProgressContact.setStatus(0);
                    creditProgressPhone.setStatus(0);
                    creditProgressCredit.setStatus(0);
                    creditProgressSpots1.setImageResource(2130837657);
                    creditProgressSpots2.setImageResource(2130837657);
                    creditProgressSpots3.setImageResource(2130837657);
                    currentPage = 0;
                }
            }
            // Order matters: the status fields and quickCreditData must be set before setupPager
            // builds fragments from them and before updateGotLabel reads basicAuth.
            updateTitle(true);
            setupPager(currentPage);
            updateGotLabel();
        }

    }

    private void updateGotLabel() {
        // The label shows whenever quickAuthStatus is anything but accept or refuse, null
        // included, since equals is called on the literal.
        if (!("accept".equals(quickCreditData.basicAuth.quickAuthStatus)
                || "refuse".equals(quickCreditData.basicAuth.quickAuthStatus))) {

            creditGot.setVisibility(View.VISIBLE);
            // Placed right of the phone item: its x plus one item width plus the hdpi dimension,
            // all in pixels.
            creditGot.setX(
                    creditProgressPhone.getX()
                            + getResources().getDimension(R.dimen.credit_progress_item_width)
                            + getResources().getDimension(R.dimen.hdpi)
            );
        } else {
            creditGot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the four step fragments, built up front from the activity's status fields; a new
     * instance is made for every successful load.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled in order 0 to 3 by the constructor; getItem returns from this list rather than
         * creating fragments on demand.
         */
        private ArrayList<Fragment> fragments = new ArrayList<>(4);
        private FragmentManager fragmentManager;

        final CreditHomeActivity activity;

        public PagerAdapter(CreditHomeActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
            this.fragmentManager = fm;

            // Position i maps to step type i and its status field; the message, reason and promote
            // amount are the same for every page.
            for (int i = 0; i < getCount(); i++) {
                Bundle args = new Bundle();
                int status, type;
                switch (i) {
                    case 0:
                        status = activity.idStatus;
                        type = 0;
                        break;
                    case 1:
                        status = activity.contactStatus;
                        type = 1;
                        break;
                    case 2:
                        status = activity.phoneStatus;
                        type = 2;
                        break;
                    default:
                        status = activity.creditStatus;
                        type = 3;
                        break;
                }

                args.putInt("ARGUMENTS_KEY_STATUS", status);
                args.putInt("ARGUMENTS_KEY_TYPE", type);
                args.putLong("ARGUMENTS_KEY_PROMOTE_AMOUNT", activity.promoteAmount);
                args.putString("ARGUMENTS_KEY_MSG", activity.quickCreditData.basicAuth.mobileAuthMsg);
                args.putString("ARGUMENTS_KEY_REASON", activity.quickCreditData.basicAuth.refuseReason);
                // creditData is a static field, so every fragment reads the payload of the most
                // recent load rather than a per-instance copy.
                CreditProgressFragment.creditData = activity.quickCreditData;
                // Fragment.instantiate creates the fragment by class name and sets args as its
                // arguments.
                Fragment fragment = Fragment.instantiate(activity, CreditProgressFragment.class.getName(), args);
                fragments.add(i, fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page fills the full pager width.
            return 1f;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-request every item on a data-set change
            // instead of keeping the current ones.
            return POSITION_NONE;
        }

        /**
         * FragmentPagerAdapter finds existing fragments by a tag built from the pager id and
         * position. The previous set is removed so those fragments are not reattached in place of
         * the new ones. commitAllowingStateLoss does not throw if state has already been saved,
         * but the removal is then not part of the saved state.
         */
        public void clearFragments() {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                if (f != null) {
                    ft.remove(f);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Null until the first successful load.
     */
    private PagerAdapter pagerAdapter;

    private void setupPager(int currentPage) {
        // Clears the previous adapter's fragments before building the replacement.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
        }
        pagerAdapter = new PagerAdapter(this, getFragmentManager());
        creditHomePager.setAdapter(pagerAdapter);

        // Page changes reported through the line indicator's listener move the selected highlight
        // to the matching header item; exactly one of the four is selected for positions 0 to 3.
        creditHomePagerLineIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        creditProgressId.setSelected(true);
                        creditProgressContact.setSelected(false);
                        creditProgressPhone.setSelected(false);
                        creditProgressCredit.setSelected(false);
                        break;
                    case 1:
                        creditProgressId.setSelected(false);
                        creditProgressContact.setSelected(true);
                        creditProgressPhone.setSelected(false);
                        creditProgressCredit.setSelected(false);
                        break;
                    case 2:
                        creditProgressId.setSelected(false);
                        creditProgressContact.setSelected(false);
                        creditProgressPhone.setSelected(true);
                        creditProgressCredit.setSelected(false);
                        break;
                    case 3:
                        creditProgressId.setSelected(false);
                        creditProgressContact.setSelected(false);
                        creditProgressPhone.setSelected(false);
                        creditProgressCredit.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both indicators start at page 0; the animated setCurrentItem afterwards moves the pager
        // to the step chosen by bindData.
        creditHomePagerLineIndicator.setViewPager(creditHomePager, 0);

        creditHomePagerDotIndicator.setViewPager(creditHomePager, 0);

        creditHomePager.setCurrentItem(currentPage, true);
    }

    public static void start(Context context) {
        // Needs no extras; the screen loads its own data on resume.
        Intent intent = new Intent(context, CreditHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each header item logs its own analytics event through MobclickAgent, then scrolls to the
        // page with the same index.
        switch (v.getId()) {
            case R.id.credit_progress_id:
                MobclickAgent.onEvent(this, "fengkong_shenfen_a1");
                creditHomePager.setCurrentItem(0, true);
                break;
            case R.id.credit_progress_contact:
                MobclickAgent.onEvent(this, "fengkong_lianxiren_a1");
                creditHomePager.setCurrentItem(1, true);
                break;
            case R.id.credit_progress_phone:
                MobclickAgent.onEvent(this, "fengkong_shouji_a1");
                creditHomePager.setCurrentItem(2, true);
                break;
            case R.id.credit_progress_credit:
                MobclickAgent.onEvent(this, "fengkong_tie_a1");
                creditHomePager.setCurrentItem(3, true);
                break;
        }

    }

    public void setCurrentPage(int page) {
        if (creditHomePager != null) {
            // Clamps to 0..3, so 7 becomes 3 and -1 becomes 0; nothing happens while the pager
            // field is unbound.
            page = Math.max(0, Math.min(3, page));
            creditHomePager.setCurrentItem(page, true);
        }
    }
}
