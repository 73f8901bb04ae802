/*
 * Static creation points that hide which concrete class handles a share: one returns a sharer that
 * sends to a WeChat chat, the other one that posts to the WeChat timeline, both built from the
 * same URL, title, description and thumbnail.
 */
package com.mivano.bajieloan.business.share.factory;

import android.content.Context;
import android.graphics.Bitmap;

import com.mivano.bajieloan.business.share.Sharer;
import com.mivano.bajieloan.business.share.SharerWXBaseCircle;
import com.mivano.bajieloan.business.share.SharerWXBaseFriend;

public class ShareFactory {
	
	public static Sharer createFriendSharer(Context context, String url, String title, String description, Bitmap thumbnail){
		return new SharerWXBaseFriend(context, url, title, description, thumbnail);
	}

	public static Sharer createCircleSharer(Context context, String url, String title, String description, Bitmap thumbnail){
		return new SharerWXBaseCircle(context, url, title, description, thumbnail);
	}
}
