/*
 * Robolectric lifecycle plugin that uses reflection to reset named static fields of app classes
 * before each test, and clears the shared preferences left by an earlier test. Without this, login
 * state, open dialogs or flags from one test would carry into the next.
 */
package com.mivano.bajieloan;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs every test in one JVM, while the app keeps state in statics for its process's
 * lifetime. Before each test this puts those statics back as a newly started process has them
 * (registered in META-INF/services).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    /**
     * Each row holds a class name relative to com.mivano.bajieloan, a static field name and the
     * value to set. Field.set unboxes the Boolean and Integer values for primitive fields.
     */
    private static final Object[][] STATICS = {
            {"manager.AccountManager", "instance", null},
            {"ui.activity.BaseActivity", "updateChecked", true},
            {"ui.activity.BaseActivity", "currentActivity", null},
            {"ui.activity.BaseActivity", "exitRequested", false},
            {"ui.activity.home.HomeActivity", "kickType", 0},
            {"ui.activity.home.HomeActivity", "kickDialog", null},
            {"ui.activity.home.HomeActivity", "pendingUserRefresh", false},
            {"business.startup.ApkUpdateHelper", "updating", false},
            {"business.log.LogActivity", "logEnabled", false},
            {"business.message.MessageUtil", "pendingMessage", null},
            {"business.quickauth.QuickAuthActivity", "sessionActive", false},
            {"business.quickauth.QuickAuthActivity", "creditData", null},
            {"business.quickauth.data.IdcardInfo", "instance", null},
            {"business.quickauth.idcard.IdcardScanActivity", "finishing", false},
            {"business.quickauth.idcard.IdcardScanActivity", "frontCardImage", null},
            {"business.quickauth.idcard.IdcardScanActivity", "backCardImage", null},
            {"business.quickauth.idcard.IdcardScanActivity", "portraitImage", null},
            {"business.quickauth.face.FaceDetectActivity", "active", false},
            {"business.quickauth.face.FaceDetectActivity", "licenseAuthorized", false},
            {"business.quickauth.mobile.MobileAuthSmsFragment", "password", null},
            {"business.quickauth.mobile.FindServicePwFragment", "showContacts", false},
            {"business.quickauth.mobile.FindServicePwCaptchaFragment", "showContacts", false},
    };

    @Override
    public void onSetupApplicationState() {
        try {
            // PreferenceManager opened the first application's preferences once for the process;
            // a new install starts with none.
            if (Class.forName("com.mivano.bajieloan.core.BajieApplication").getMethod("getInstance").invoke(null) != null) {
                Field prefs = Class.forName("com.mivano.bajieloan.manager.PreferenceManager").getDeclaredField("prefs");
                prefs.setAccessible(true);
                ((android.content.SharedPreferences) prefs.get(null)).edit().clear().commit();
            }
            for (Object[] s : STATICS) {
                // setAccessible lets the loop write private static fields.
                Field field = Class.forName("com.mivano.bajieloan." + s[0]).getDeclaredField((String) s[1]);
                field.setAccessible(true);
                field.set(null, s[2]);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing class or field stops the run here instead of leaving old state
            // behind.
            throw new IllegalStateException(e);
        }
    }
}
