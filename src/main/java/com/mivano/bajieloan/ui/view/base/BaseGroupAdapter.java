/*
 * A generic list adapter that keeps its own list of items. Every row is enabled, and each item id
 * is its position. setItems replaces the whole list and notifies attached views to refresh.
 */
package com.mivano.bajieloan.ui.view.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用BaseAdapter
 */
public abstract class BaseGroupAdapter<T> extends BaseAdapter {

    public Context context;
    protected List<T> items = new ArrayList<T>();

    public BaseGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing. For example, position 3 on a
        // three-item list returns null.
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setItems(List<T> items) {
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // do not show here. A null or empty argument leaves the adapter empty.
        this.items.clear();
        if(items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

}
