// Stand-in for the Tencent WeChat SDK (not served by any registry): an API that answers from the
// device's package manager whether WeChat is installed and new enough, and keeps the last request
// sent, so a test can see a share.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    /** WeChat's package on the device. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The oldest WeChat version code that this stand-in takes as supporting its API (its own choice). */
    public static final int MIN_SUPPORTED_VERSION_CODE = 1000;
    /** The last request sent through any API, or null. */
    public static volatile SendMessageToWX.Req lastReq;

    /**
     * The appId is ignored here, unlike the real WeChat SDK, which ties the API to that app id.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return wechat() != null;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                PackageInfo info = wechat();
                return info != null && info.versionCode >= MIN_SUPPORTED_VERSION_CODE;
            }

            private PackageInfo wechat() {
                try {
                    return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (req == null || req.message == null) {
                    return false;
                }
                // The request is only stored here; the real SDK passes it on to WeChat.
                lastReq = req;
                return true;
            }
        };
    }
}
