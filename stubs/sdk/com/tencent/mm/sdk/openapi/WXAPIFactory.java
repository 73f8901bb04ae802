// Stand-in for the Tencent WeChat SDK (not served by any registry): an API that answers installed and supported
// and keeps the last request sent, so a test can see a share.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    /** The last request sent through any API, or null. */
    public static volatile SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (req == null || req.message == null) {
                    return false;
                }
                lastReq = req;
                return true;
            }
        };
    }
}
