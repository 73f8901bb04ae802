/*
 * Base adapter for lists whose rows all use one layout. getView either inflates a new row,
 * wrapping it in a ViewHolder that tags itself on the view, or reuses a recycled row through that
 * tag. It then hands the holder and position to the subclass's convert to fill the row.
 */
package com.mivano.bajieloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一行布局的通用列表适配器, 子类在 convert 中绑定每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * Used by getView to inflate new rows.
     */
    protected final Context context;
    /**
     * May be null; getCount then reports 0, but getItem would still call into it.
     */
    protected final List<T> datas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * Called for every row, new or recycled, so it must set every view it touches and not rely on
     * earlier values.
     */
    public abstract void convert(ViewHolder holder, int position);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to datas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is assumed to come from this adapter, since its tag must be the
        // ViewHolder set when it was inflated.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, position);
        return holder.convertView;
    }
}
