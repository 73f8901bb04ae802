/*
 * Renders each PushMessage as a row with a type label, title, time, text, unread dot and bottom
 * divider, and opens the message when its row is tapped. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, binds the current message and records it on the holder.
 * onClick reads the message back from the tag, hands it to MessageUtil and marks it read on the
 * server and locally.
 */
package com.mivano.bajieloan.business.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.view.base.BaseGroupAdapter;

public class PushMessageListAdapter extends BaseGroupAdapter<PushMessage> implements View.OnClickListener {

	private PushMessageListActivity activity;

	public PushMessageListAdapter(PushMessageListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		PushMessage message = holder.message;
		MessageUtil.savePendingMessage(message);
		// The server request is sent only for unread messages, so tapping the same message again
		// sends nothing; the local flag and refresh then hide its dot.
		if (!message.isRead) {
			MessageUtil.markMessageRead(message.id);
		}
		message.isRead = true;
		notifyDataSetChanged();
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = View.inflate(context, R.layout.item_my_message, null);
			ButterKnife.bind(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PushMessage message = getItem(position);
		bindItem(message, viewHolder, position);
		// Set on every bind, because a recycled row's holder would otherwise still point at the
		// message shown there before.
		viewHolder.message = message;
		convertView.setOnClickListener(this);
		return convertView;
	}

	private void bindItem(PushMessage message, ViewHolder holder, int position) {
		if (message == null || holder == null) {
			return;
		}
		holder.messageText.setText(message.text);
		holder.messageTime.setText(message.createDate);
		holder.messageTitle.setText(message.title);
		RelativeLayout.LayoutParams params
				= (RelativeLayout.LayoutParams) holder.messageUnread.getLayoutParams();
		// A negative left margin equal to the dot's width shifts the dot left by its own width.
		params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.message_unread_view_width) * -1
				, 0, 0, 0);
		// INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
		holder.messageUnread.setVisibility(message.isRead ? View.INVISIBLE : View.VISIBLE);

		setTypeBackground(holder.messageType, message);
		holder.messageType.setText(message.typeName);

		// The last row gets no divider.
		holder.messageBottomDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
	}

	private void setTypeBackground(TextView messageType, PushMessage message) {
		String type = message.type;
		// Types "2" and "3" use shape_messages; null, empty and every other type use
		// shape_message.
		if (TextUtils.isEmpty(type)) {
			messageType.setBackgroundResource(R.drawable.shape_message);
			return;
		}
		switch (type) {
			case "0":
			case "1":
				messageType.setBackgroundResource(R.drawable.shape_message);
				break;
			case "2":
			case "3":
				messageType.setBackgroundResource(R.drawable.shape_messages);
				break;
			default:
				messageType.setBackgroundResource(R.drawable.shape_message);
				break;
		}
	}

	public static class ViewHolder {
		@Bind(R.id.message_type) TextView messageType;

		@Bind(R.id.message_title) TextView messageTitle;

		@Bind(R.id.message_time) TextView messageTime;

		@Bind(R.id.message_text) TextView messageText;

		@Bind(R.id.message_unread) ImageView messageUnread;

		@Bind(R.id.message_bottom_divider) View messageBottomDivider;

		PushMessage message;
		final PushMessageListAdapter adapter;

		public ViewHolder(PushMessageListAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
