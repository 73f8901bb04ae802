/*
 * Binds the six ViewHolder fields to views found by numeric id in the inflated item row, and
 * clears them again on unbind. Each quoted field name is the text of the error reported when that
 * required view is missing.
 */
package com.mivano.bajieloan.business.message;

import butterknife.ButterKnife;

public class PushMessageListAdapter$ViewHolder$$ViewBinder<T extends PushMessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// castView converts the found view to the field's declared type.
		target.messageType = finder.castView((android.view.View) finder.findRequiredView(source, 2131558914, "field 'messageType'"), 2131558914, "field 'messageType'");
		target.messageTitle = finder.castView((android.view.View) finder.findRequiredView(source, 2131558916, "field 'messageTitle'"), 2131558916, "field 'messageTitle'");
		target.messageTime = finder.castView((android.view.View) finder.findRequiredView(source, 2131558917, "field 'messageTime'"), 2131558917, "field 'messageTime'");
		target.messageText = finder.castView((android.view.View) finder.findRequiredView(source, 2131558918, "field 'messageText'"), 2131558918, "field 'messageText'");
		target.messageUnread = finder.castView((android.view.View) finder.findRequiredView(source, 2131558915, "field 'messageUnread'"), 2131558915, "field 'messageUnread'");
		// The divider field is a plain View, so no cast is needed.
		target.messageBottomDivider = finder.findRequiredView(source, 2131558919, "field 'messageBottomDivider'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every reference lets the holder let go of the item views after unbinding.
		target.messageType = null;
		target.messageTitle = null;
		target.messageTime = null;
		target.messageText = null;
		target.messageUnread = null;
		target.messageBottomDivider = null;
	}
}
