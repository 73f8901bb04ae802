/*
 * Shares a webpage to a WeChat chat. share() stops with a toast if WeChat is missing or too old,
 * otherwise builds the request, sets the session scene and sends it.
 */
package com.mivano.bajieloan.business.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.mivano.bajieloan.framework.utils.ToastUtil;

public class SharerWXBaseFriend extends ShareWXBase implements Sharer {

	public SharerWXBaseFriend(Context context, String url, String title, String description, Bitmap thumbnail) {
		super(context, url, title, description, thumbnail);
	}

	@Override
	public void share() {
		// Any exception is caught and printed, so a failed share never reaches the caller.
		try {
			IWXAPI api = createApi();
			if (!api.isWXAppInstalled()) {
				ToastUtil.showToast(context, "请先安装微信");
			} else if (!api.isWXAppSupportAPI()) {
				ToastUtil.showToast(context, "微信版本过低");
			} else {
				SendMessageToWX.Req req = buildRequest();
				if(req != null){
					req.scene = SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);
				}
	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
