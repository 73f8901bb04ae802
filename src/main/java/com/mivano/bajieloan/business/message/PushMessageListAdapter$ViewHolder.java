package com.mivano.bajieloan.business.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivano.bajieloan.R;

/**
 * Holds one row's views, set by ButterKnife.bind, and the message that row currently shows.
 */
public class PushMessageListAdapter$ViewHolder {
	@Bind(R.id.message_type) TextView messageType;

	@Bind(R.id.message_title) TextView messageTitle;

	@Bind(R.id.message_time) TextView messageTime;

	@Bind(R.id.message_text) TextView messageText;

	@Bind(R.id.message_unread) ImageView messageUnread;

	@Bind(R.id.message_bottom_divider) View messageBottomDivider;

	PushMessage message;
	final PushMessageListAdapter adapter;

	public PushMessageListAdapter$ViewHolder(PushMessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
