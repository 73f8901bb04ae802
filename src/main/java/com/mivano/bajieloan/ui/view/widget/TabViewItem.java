/*
 * A TextView that acts as a checkable tab. A click checks it, and it never unchecks itself.
 * setChecked sets the checked and selected states together, refreshes the drawable state so the
 * icon and text colours follow, and then tells the group's listener. When the layout's text
 * colours ignore both states, the constructor puts in a colour list that uses a fixed colour for
 * the checked state.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Checkable tab of a TabGroup: label from android:text, icon from android:drawableTop. A click
 * checks it (a checked tab stays checked); the checked and selected states drive the text colour
 * and the icon.
 */
public class TabViewItem extends TextView implements TabViewCheckImple {

    /**
     * The drawable state that is merged in while the tab is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    // Used when the layout's text colour does not follow the checked or selected state.
    private static final int CHECKED_TEXT_COLOR = 0xFF3A8EE6;

    private boolean checked = false;
    /**
     * Guards against recursion: if the listener calls setChecked on this tab again, the state
     * changes but the listener is not told a second time.
     */
    private boolean broadcasting = false;
    private OnCheckedChangeListener onCheckedChangeWidgetListener;

    public TabViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        ColorStateList colors = getTextColors();
        // The normal colour is the colour for the enabled state, and the list's default colour is
        // used if there is none.
        int normal = colors.getColorForState(new int[]{android.R.attr.state_enabled}, colors.getDefaultColor());
        // If neither the checked nor the selected state changes the colour, the list is replaced:
        // checked gives the fixed colour and every other state gives the normal one.
        if (colors.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, normal) == normal
                && colors.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, normal) == normal) {
            setTextColor(new ColorStateList(new int[][]{CHECKED_STATE_SET, new int[0]},
                    new int[]{CHECKED_TEXT_COLOR, normal}));
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing and does not notify the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Setting the selected state as well lets state lists written for selected work too.
        setSelected(checked);
        // Asks for onCreateDrawableState again, so that state_checked is added or dropped.
        refreshDrawableState();
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        if (onCheckedChangeWidgetListener != null) {
            onCheckedChangeWidgetListener.onCheckedChanged(this, checked);
        }
        broadcasting = false;
    }

    @Override
    public void toggle() {
        // Only checks: a checked tab stays checked until its group checks another one.
        if (!checked) {
            setChecked(true);
        }
    }

    @Override
    public boolean performClick() {
        // The tab is checked before any click listener runs, so a click listener sees the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        onCheckedChangeWidgetListener = listener;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one more slot so that mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
