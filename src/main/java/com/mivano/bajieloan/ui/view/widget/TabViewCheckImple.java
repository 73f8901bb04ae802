/*
 * A Checkable contract for tab views, which take a listener for check-state changes and expose
 * their view id.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.widget.Checkable;

public interface TabViewCheckImple extends Checkable {

	 interface OnCheckedChangeListener {
		void onCheckedChanged(TabViewCheckImple widget, boolean isChecked);
	}
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener);
    int getId();
}
