/*
 * BaseAdapter over a growing list of menu items that shows each item as a padded TextView with its
 * label. Positions double as item ids. Items are only appended through addAll, which refreshes any
 * attached list.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List adapter showing each menu item's label as a row. */
public class ZMMenuAdapter<T extends ZMSimpleMenuItem> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mItems = new ArrayList<>();

    /** showSelected is accepted for callers; the rows show no selection mark. */
    public ZMMenuAdapter(Context context, boolean showSelected) {
        mContext = context;
    }

    public void addAll(Collection<? extends T> items) {
        // Appends without replacing anything, so duplicates are kept.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is built.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 16dp is converted by truncation: density 1.5 gives 24px and density 2.75 gives 44px.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(getItem(position).getLabel());
        return view;
    }
}
