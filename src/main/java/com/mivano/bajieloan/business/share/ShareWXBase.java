/*
 * Holds the content of one WeChat webpage share and turns it into a send request. The constructor
 * fills an empty title or description with the app name. buildRequest wraps the URL, text and a
 * JPEG thumbnail into a SendMessageToWX.Req, and createApi supplies the IWXAPI that subclasses
 * send it through after setting the scene.
 */
package com.mivano.bajieloan.business.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.share.wxapi.Util;
import com.mivano.bajieloan.framework.utils.ToastUtil;

public class ShareWXBase {
	protected Context context;
	protected String url;
	protected Bitmap thumbnail;
	protected String title;
	protected String description;
	
	public ShareWXBase(Context context, String url, String title, String description, Bitmap thumbnail){
		this.context = context;
		this.url = url;
		this.thumbnail = thumbnail;
		// A null or empty title falls back to the app name string, so a message never carries a
		// blank title; the description below follows the same rule.
		if (TextUtils.isEmpty(title)) {
			this.title = context.getString(R.string.app_name);
		}else{
			this.title = title;
		}
		
		if (TextUtils.isEmpty(description)) {
			this.description = context.getString(R.string.app_name);
		}else{
			this.description = description;
		}
	}

	protected SendMessageToWX.Req buildRequest() {
		SendMessageToWX.Req req = null;
		// With no URL the user sees a toast and the method returns null, so callers must check for
		// null before sending.
		if(TextUtils.isEmpty(url)){
			ToastUtil.showToast(context, "分享链接为空，请稍后重试");
			return req;
		}else {
			WXWebpageObject webpageObj = new WXWebpageObject();
			webpageObj.webpageUrl = url;
			WXMediaMessage wxMsg = new WXMediaMessage(webpageObj);
			wxMsg.title = title;
			wxMsg.description = description;

			// A missing thumbnail is replaced by the app icon resource and kept in the field, so
			// later calls reuse that decoded bitmap.
			if (thumbnail == null) {
				thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_new);
			}
			// Scaled to exactly 150 by 150 pixels, so non-square images are stretched to fit.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
			wxMsg.thumbData = Util.toJpegBytes(thumbBmp, false);

			req = new SendMessageToWX.Req();
			// The transaction id is "webpage" followed by the current millisecond count.
			req.transaction = appendTimestamp("webpage");
			req.message = wxMsg;
		}
		return req;
	}
	
	protected IWXAPI createApi(){
		return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
	}

	public static String appendTimestamp(String prefix) {
		if (null == prefix)
			return String.valueOf(System.currentTimeMillis());
		else
			return prefix + System.currentTimeMillis();
	}
}
