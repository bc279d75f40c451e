package com.veltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * ListView adapter whose rows are {@link Item}s wrapping the list data; subclasses draw a row in
 * {@link #getItemView}. An item added without its own layout is drawn with itemLayout -1, which
 * subclasses read as "the adapter's layout". Subclasses read their row holder from a recycled
 * view's tag, so only a view that carries one is handed on for reuse.
 */
public abstract class HeaderArrayAdapter<T> extends ArrayAdapter<HeaderArrayAdapter.Item<T>> {
    protected final LayoutInflater layoutInflater;
    protected final Context mContext;
    /** The pull-to-refresh layout a row's pager hands its drags to; nothing sets it yet. */
    protected SwipeRefreshLayout refreshLayout;

    public HeaderArrayAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public abstract View getItemView(int position, T item, View convertView, ViewGroup parent, int itemLayout);

    public void addItem(T item) {
        add(new Item<T>(item));
    }

    /** Each of the items as a row, in list order. */
    public void addItems(List<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }

    /** Puts item at position, moving the rows from there on down by one. */
    public void insertItem(T item, int position) {
        insert(new Item<T>(item), position);
    }

    /** Takes out the row at position; the rows after it move up by one. */
    public void removeItem(int position) {
        remove(getItem(position));
    }

    /** The number of data rows, title rows left out. */
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).header == null) {
                count++;
            }
        }
        return count;
    }

    /** A title row of this text above the items; its item is null, so clicks on it find no data. */
    public void addHeader(CharSequence header) {
        add(new Item<T>(null, header));
    }

    /**
     * A title row drawn from layoutResId (a footer such as the search keywords' one); the title goes
     * into the layout's android.R.id.text1 when it has one. visitDateTime is the older rows' date,
     * which these layouts don't show; isDefault marks the adapter's own fixed rows.
     */
    public void addHeader(String headerTitle, String visitDateTime, int layoutResId, boolean isDefault) {
        add(new Item<T>(null, headerTitle, layoutResId));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item<T> row = getItem(position);
        if (row.header != null && row.layoutResId != 0) {
            View headerRow = layoutInflater.inflate(row.layoutResId, parent, false);
            TextView titleView = headerRow.findViewById(android.R.id.text1);
            if (titleView != null) {
                titleView.setText(row.header);
            }
            return headerRow;
        }
        if (row.header != null) {
            TextView headerView = (TextView) layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            headerView.setText(row.header);
            return headerView;
        }
        View reusable = convertView != null && convertView.getTag() != null ? convertView : null;
        return getItemView(position, getItem(position).getItem(), reusable, parent, -1);
    }

    public static class Item<T> {
        public final T data;
        /** The text of a title row; null for a data row. */
        public final CharSequence header;
        /** The layout a title row is drawn from; 0 for the plain one-line row. */
        public final int layoutResId;

        public Item(T data) {
            this(data, null);
        }

        public Item(T data, CharSequence header) {
            this(data, header, 0);
        }

        public Item(T data, CharSequence header, int layoutResId) {
            this.data = data;
            this.header = header;
            this.layoutResId = layoutResId;
        }

        public T getItem() {
            return data;
        }
    }
}
