/*
 * Holds one push message, filled from the server's message list or from a clicked push; isRead
 * decides whether the unread dot shows.
 */
package com.mivano.bajieloan.business.message;

import com.mivano.bajieloan.model.ProguardImmune;

public class PushMessage extends ProguardImmune {
	public String text;
	public String url;
	public String id;
	public String title;
	public String typeName;
	public String type;
	public String createDate;
	public boolean isRead;
}
