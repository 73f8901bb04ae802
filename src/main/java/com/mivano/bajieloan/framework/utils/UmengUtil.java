/*
 * Wraps the analytics and push agents. initAnalytics sets analytics options. The login and logout
 * helpers open or close the analytics profile and bind or remove the user id as a push alias.
 */
package com.mivano.bajieloan.framework.utils;

import android.text.TextUtils;

import com.mivano.bajieloan.core.BajieApplication;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class UmengUtil {

    public static void initAnalytics() {
        // Turns off automatic activity duration tracking, enables encrypted reporting and keeps
        // debug mode off.
        MobclickAgent.openActivityDurationTrack(false);
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.setDebugMode(false);
    }

    /**
     * 用户登陆 友盟分析统计
     */
    public static void onUserLogin(String userId) {
        if (TextUtils.isEmpty(userId)) {
            LogUtils.logError("UmengUtil.userLogin: userId =" + userId);
            return;
        }
        MobclickAgent.onProfileSignIn(userId);

        PushAgent mPushAgent = PushAgent.getInstance(BajieApplication.getInstance());
        // Uses the same alias type string that onUserLogout passes when it deletes the alias.
        mPushAgent.setExclusiveAlias(userId, "ALIAS_TYPE_CUSTOM");
    }

    /**
     * 用户登出 友盟分析统计
     */
    public static void onUserLogout(String userId) {
        if (TextUtils.isEmpty(userId)) {
            LogUtils.logError("UmengUtil.userLogout: userId =" + userId);
            return;
        }
        MobclickAgent.onProfileSignOff();
        try {
            PushAgent mPushAgent = PushAgent.getInstance(BajieApplication.getInstance());
            // Errors while removing the alias are caught and printed, so logout still completes.
            mPushAgent.deleteAlias(userId, "ALIAS_TYPE_CUSTOM");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
