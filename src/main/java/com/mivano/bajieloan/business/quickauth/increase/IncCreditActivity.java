/*
 * Shows the credit-raising verification screen: a row of radio tabs inside a horizontal scroll
 * view, where each tab swaps its own fragment into one shared container. The caller's intent
 * supplies a starting tab index and a PromoteAuth status object, and onCreate reads both before
 * initViews. initViews wires the tab listener, checks the starting tab and hides tabs whose status
 * is cannot_commit. Each check runs onCheckedChanged, which builds that tab's fragment once from
 * the PromoteAuth fields, caches it in a field and shows it. A back press goes first to the shown
 * fragment when it is a CreditIncreaseFragment.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.IncItemInfo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.zhima.ZhiMaFragment;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.umeng.analytics.MobclickAgent;

/**
 * Function: 提额信息认证界面
 */
public class IncCreditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Starting tab index from the curr_pager extra; initViews maps 0 to 5 onto radio ids and
     * treats any other value as 0.
     */
    private int currentPager;
    /**
     * Per-tab fragment cache: each fragment is created the first time its tab is checked and
     * reused afterwards, so its arguments reflect promoteAuth as it stood at that moment.
     */
    private Fragment eduFragment, tmallFragment, jdFragment, zhimaFragment, bankcardFragment;

    HorizontalScrollView tabScroll;

    /**
     * Set only by createView and kept across calls, so the layout is inflated once; initViews does
     * nothing while it is null.
     */
    private View rootView = null;
    private RadioGroup tabGroup;

    /**
     * Per-channel status strings and amounts from the STATUS extra; when the extra is absent it
     * stays null and no tab is hidden.
     */
    private QuickCreditData.PromoteAuth promoteAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be read before initViews, because the tab check there immediately runs
        // onCheckedChanged, which reads promoteAuth.
        currentPager = getIntent().getIntExtra("curr_pager", 0);
        promoteAuth = (QuickCreditData.PromoteAuth) getIntent().getSerializableExtra("STATUS");
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected View createView(Context context) {
        if (rootView == null) {
            rootView = View.inflate(this, R.layout.fragment_fastcredit_container, null);
        }
        return rootView;
    }

    private void initViews() {
        if (rootView != null) {
            TitleBarView titleBar = getTitleBar();
            titleBar.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
            titleBar.setLeftImage(R.drawable.title_back);
            titleBar.setTitleText("提高额度");

            // The back arrow goes through onBackPressed, so it gets the same fragment-first
            // handling as the system back key.
            titleBar.setOnOptions(new Options() {
                @Override
                public void onLeftClick() {
                    onBackPressed();
                }
            });

            tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_fastcredit_tab);
            tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.svTabContainer);
            // The listener is attached before the check below, so checking the starting tab fires
            // onCheckedChanged at once and the first fragment is shown during onCreate.
            tabGroup.setOnCheckedChangeListener(this);

            // Index to tab: 0 rb_fastcredit_1 (ZhiMaFragment), 1 rb_fastcredit_6, 2
            // rb_fastcredit_4 (EduFragment), 3 rb_fastcredit_2 (JD), 4 rb_fastcredit_3 (Tmall), 5
            // rb_fastcredit_5 (bank card). IncreaseListActivity sends 0, 3 or 5; a JD row click
            // sends 3 and lands on rb_fastcredit_2.
            switch (currentPager) {
                case 0:
                    tabGroup.check(R.id.rb_fastcredit_1);
                    break;
                case 1:
                    tabGroup.check(R.id.rb_fastcredit_6);
                    break;
                case 2:
                    tabGroup.check(R.id.rb_fastcredit_4);
                    break;
                case 3:
                    tabGroup.check(R.id.rb_fastcredit_2);
                    break;
                case 4:
                    tabGroup.check(R.id.rb_fastcredit_3);
                    break;
                case 5:
                    tabGroup.check(R.id.rb_fastcredit_5);
                    break;

                default:
                    tabGroup.check(R.id.rb_fastcredit_1);
                    break;
            }

            // Channels reporting cannot_commit have their tab set to GONE; rb_fastcredit_4 and
            // rb_fastcredit_6 have no such check and stay visible.
            if (promoteAuth != null) {
                if ("cannot_commit".equals(promoteAuth.jdCreditStatus)) {
                    tabGroup.findViewById(R.id.rb_fastcredit_2).setVisibility(View.GONE);
                }
                if ("cannot_commit".equals(promoteAuth.tmallCreditStatus)) {
                    tabGroup.findViewById(R.id.rb_fastcredit_3).setVisibility(View.GONE);
                }
                if ("cannot_commit".equals(promoteAuth.zhimaCreditStatus)) {
                    tabGroup.findViewById(R.id.rb_fastcredit_1).setVisibility(View.GONE);
                }
                if ("cannot_commit".equals(promoteAuth.bankcardCreditStatus)) {
                    tabGroup.findViewById(R.id.rb_fastcredit_5).setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The scroll is deferred 500 ms so it runs after the tab row has laid out, then compares
        // the checked button's right edge with the screen width in pixels. On a 1080 px screen, a
        // button ending at 1200 scrolls the row to x 1200, while one ending at 900 leaves the row
        // where it is.
        tabScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                int scrollMax = group.findViewById(checkedId).getRight();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                if (scrollMax >= metrics.widthPixels) {
                    tabScroll.smoothScrollTo(scrollMax, 0);// 0 is useless
                }
            }
        }, 500);

        // One bundle serves whichever branch runs; only a tab's first selection fills it and
        // passes it to Fragment.instantiate as that fragment's arguments.
        Bundle bundle = new Bundle();

        switch (checkedId) {
            case R.id.rb_fastcredit_4: {
                if (null == eduFragment) {
                    eduFragment = Fragment.instantiate(this, EduFragment.class.getName());
                }
                setContentFragment(eduFragment, R.id.fl_fastcredit_container, 1, false, null, false);
                break;
            }

            case R.id.rb_fastcredit_3: {
                // Umeng analytics event, logged each time this tab becomes checked, even when the
                // cached fragment is reused.
                MobclickAgent.onEvent(this, "risk_tie_c3");
                if (null == tmallFragment) {
                    IncItemInfo itemInfo = new IncItemInfo();
                    // The item info holds a fixed type number, a refusal text, and the status code
                    // mapped from the channel status. Only when that code is 2 does it also get
                    // the channel amount, formatted with a leading ￥.
                    itemInfo.setIncreaseType(5);
                    itemInfo.setRefuseReason("您的网购数据太少\n暂时未能通过验证");
                    int statusCode = QuickCreditData.getStatusCode(promoteAuth.tmallCreditStatus);
                    itemInfo.setStatus(statusCode);
                    if (statusCode == 2) {
                        itemInfo.setIncreaseMoney("￥" + CommonUtils.formatAmount(promoteAuth.tmallCreditAmount));
                    }
                    bundle.putSerializable("increase_key", itemInfo);
                    // Tmall and JD both use CreditIncreaseFragment, the type onBackPressed checks
                    // for, and differ only in their item info.
                    tmallFragment = Fragment.instantiate(this, CreditIncreaseFragment.class.getName(), bundle);
                }
                setContentFragment(tmallFragment, R.id.fl_fastcredit_container, 1, false, null, false);
                break;
            }

            case R.id.rb_fastcredit_2: {
                MobclickAgent.onEvent(this, "risk_tie_c2");
                if (null == jdFragment) {
                    IncItemInfo itemInfo = new IncItemInfo();
                    itemInfo.setIncreaseType(4);
                    itemInfo.setRefuseReason("您的网购数据太少\n暂时未能通过验证");
                    // Same construction as the Tmall branch, using type 4 and the JD status and
                    // amount fields.
                    int statusCode = QuickCreditData.getStatusCode(promoteAuth.jdCreditStatus);
                    itemInfo.setStatus(statusCode);
                    if (statusCode == 2) {
                        itemInfo.setIncreaseMoney("￥" + CommonUtils.formatAmount(promoteAuth.jdCreditAmount));
                    }
                    bundle.putSerializable("increase_key", itemInfo);
                    jdFragment = Fragment.instantiate(this, CreditIncreaseFragment.class.getName(), bundle);
                }
                setContentFragment(jdFragment, R.id.fl_fastcredit_container, 1, false, null, false);
                break;
            }

            case R.id.rb_fastcredit_1: {
                // The zhima tab uses ZhiMaFragment with type 1 and its own refusal text, and logs
                // no analytics event.
                if (null == zhimaFragment) {
                    IncItemInfo itemInfo = new IncItemInfo();
                    itemInfo.setIncreaseType(1);
                    itemInfo.setRefuseReason("您的芝麻信用分过低\n暂时未能通过验证");
                    int statusCode = QuickCreditData.getStatusCode(promoteAuth.zhimaCreditStatus);
                    itemInfo.setStatus(statusCode);
                    if (statusCode == 2) {
                        itemInfo.setIncreaseMoney("￥" + CommonUtils.formatAmount(promoteAuth.zhimaCreditAmount));
                    }
                    bundle.putSerializable("increase_key", itemInfo);
                    zhimaFragment = Fragment.instantiate(this, ZhiMaFragment.class.getName(), bundle);
                }
                setContentFragment(zhimaFragment, R.id.fl_fastcredit_container, 1, false, null, false);
                break;
            }

            case R.id.rb_fastcredit_5: {
                // The bank card tab builds type 6 item info for CreditCardFragment.
                if (null == bankcardFragment) {
                    IncItemInfo itemInfo = new IncItemInfo();
                    itemInfo.setIncreaseType(6);
                    itemInfo.setRefuseReason("您的信用卡分数太低\n暂时未能通过验证");
                    int statusCode = QuickCreditData.getStatusCode(promoteAuth.bankcardCreditStatus);
                    itemInfo.setStatus(statusCode);
                    if (statusCode == 2) {
                        itemInfo.setIncreaseMoney("￥" + CommonUtils.formatAmount(promoteAuth.bankcardCreditAmount));
                    }
                    bundle.putSerializable("increase_key", itemInfo);
                    bankcardFragment = Fragment.instantiate(this, CreditCardFragment.class.getName(), bundle);
                }
                setContentFragment(bankcardFragment, R.id.fl_fastcredit_container, 1, false, null, false);
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Looks up whichever fragment currently fills the tab container.
        Fragment currentFragment = getFragmentManager().findFragmentById(R.id.fl_fastcredit_container);
        boolean
        handled = false;
        // Only a CreditIncreaseFragment is asked; handleBack returning true consumes the press,
        // otherwise the activity's default back handling runs.
        if (currentFragment != null && currentFragment instanceof CreditIncreaseFragment) {
            handled = ((CreditIncreaseFragment) currentFragment).handleBack();
        }

        if (!handled) {
            super.onBackPressed();
        }
    }
}
