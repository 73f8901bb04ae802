/*
 * Caches the child views of one list row by id so findViewById runs once per id, and tags itself
 * on the row so the adapter can recover it from a recycled view.
 */
package com.mivano.bajieloan.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的视图缓存, 按 id 查找一次后保存
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        // CommonAdapter.getView reads this tag back when the row is recycled.
        convertView.setTag(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id caches null, so it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
