/*
 * Keeps at most one TabViewCheckImple child checked, in the manner of a radio group. Each direct
 * tab child gets childListener when it is added, and a tab that is checked then takes over
 * checkedId from the previous tab. protectFromCheckedChange mutes childListener while the group
 * checks or unchecks tabs itself, and setCheckedId is the one place that tells the outer listener.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Radio group over its TabViewCheckImple children: at most one is checked, and the listener hears
 * each change of the checked id, whether from check or from a click on a tab.
 */
public class TabGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TabGroup group, int checkedId);
    }

    /**
     * View.NO_ID means that no tab is checked.
     */
    private int checkedId = View.NO_ID;
    /**
     * While true, tab callbacks caused by the group's own setChecked calls are ignored, which
     * prevents a recursive run through childListener.
     */
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final TabViewCheckImple.OnCheckedChangeListener childListener = new TabViewCheckImple.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(TabViewCheckImple widget, boolean isChecked) {
            // Only a tab becoming checked counts; a tab being unchecked alone is ignored and does
            // not clear checkedId.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            protectFromCheckedChange = true;
            // Unchecks the previous tab while the guard is set, so that tab's callback does not
            // run this listener again.
            if (checkedId != View.NO_ID && checkedId != widget.getId()) {
                setCheckedStateForView(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(widget.getId());
        }
    };

    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children are wired. Tabs nested deeper do not get the listener, but
                // check can still reach them through findViewById.
                if (parent == TabGroup.this && child instanceof TabViewCheckImple) {
                    TabViewCheckImple tab = (TabViewCheckImple) child;
                    tab.setOnCheckedChangeWidgetListener(childListener);
                    // A tab checked in XML becomes the group's choice.
                    if (tab.isChecked()) {
                        protectFromCheckedChange = true;
                        if (checkedId != View.NO_ID) {
                            setCheckedStateForView(checkedId, false);
                        }
                        protectFromCheckedChange = false;
                        // Assigned directly, so the outer listener does not hear about a tab that
                        // arrives already checked from the layout.
                        checkedId = child.getId();
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Detached so that a removed tab no longer changes the group.
                if (parent == TabGroup.this && child instanceof TabViewCheckImple) {
                    ((TabViewCheckImple) child).setOnCheckedChangeWidgetListener(null);
                }
            }
        });
    }

    /**
     * Checks the tab with this id and unchecks the previous one. Checking the current tab again
     * does nothing.
     */
    public void check(int id) {
        // Example: with tab 1 checked, check(2) unchecks 1, checks 2 with its callback muted, and
        // the listener hears 2 once. check(NO_ID) clears the choice and reports NO_ID.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        protectFromCheckedChange = true;
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        protectFromCheckedChange = false;
        setCheckedId(id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int id, boolean checked) {
        // findViewById searches all descendants, so ids must be unique within the group.
        View view = findViewById(id);
        if (view instanceof TabViewCheckImple) {
            ((TabViewCheckImple) view).setChecked(checked);
        }
    }
}
