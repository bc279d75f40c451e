/*
 * Lays out the items of a header/footer adapter as a grid. When more than one column is set, each
 * row after the headers holds up to `columns` items side by side in a horizontal LinearLayout with
 * equal weights, and getCount reports rows instead of items. getView maps a row position back to
 * underlying item indexes, building a new row with createRowView or refilling a recycled one with
 * updateRowView. Headers must be added before any item, and items before any footer, because the
 * row arithmetic assumes headers, then items, then footers in the underlying list. Cell clicks go
 * through PositionClickListener to a registered GridItemClickListener; without one, a touch
 * records the touched item index on the row tag instead.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.util.Log;

import java.util.List;

public abstract class HeaderGridArrayAdapter<T> extends HeaderArrayAdapter<T> {
    /**
     * Number of items per row, kept between 1 and 5 by setColumns; a value of 1 makes getCount and
     * getView fall back to plain list behaviour.
     */
    private int columns = 1;
    /**
     * Optional layout params and a four-value left, top, right, bottom padding applied to every
     * row; a padding array of any other length is ignored.
     */
    private LinearLayout.LayoutParams gridParams;
    private int[] gridPadding;
    /**
     * Row background: a resource id above zero wins over the parsed color, and each setter clears
     * the other. It is only applied when a row is first built, not when a recycled row is
     * refilled.
     */
    private int gridBackgroundResource;
    private Integer gridBackgroundColor;


    public HeaderGridArrayAdapter(Context context, int resource) {
        super(context, resource);

        columns = 1;
    }

    public void setColumns(int columns) {
        // Out-of-range values are clamped rather than rejected, so 0 becomes 1 and 8 becomes 5.
        if(columns < 1) {
            if(Log.DEBUG) {
                Log.e("TodayDealAdapter::setNumColumns", "columns의 크기가 1보다 작아 1로 셋팅합니다. 1이상 5이하로 입력해주세요.");
            }
            columns = 1;
        } else if(columns > 5) {
            if(Log.DEBUG) {
                Log.e("TodayDealAdapter::setNumColumns", "columns의 크기가 5보다 커서 5로 셋팅합니다. 1이상 5이하로 입력해주세요.");
            }
            columns = 5;
        }

        this.columns = columns;
        // Redraws with the new row count, then switches off automatic notification so later list
        // changes do not redraw on their own.
        notifyDataSetChanged();
        setNotifyOnChange(false);
    }

    public void setGridParams(LinearLayout.LayoutParams params) {
        this.gridParams = params;
    }

    public void setGridPadding(int[] padding) {
        this.gridPadding = padding;
    }

    public int getColumns() {
        return this.columns;
    }

    public void setGridBackgroundResource(int resId) {
        this.gridBackgroundResource = resId;
        this.gridBackgroundColor = null;
    }

    /**
     * Stores the parsed color value of the given color string (e.g. "#000000").
     */
    public void setGridBackgroundResource(String foregroundColorString) {
        // The resource is cleared first so createRowView uses the color; if Color.parseColor
        // throws on an unknown string, the resource is already cleared and the color is left
        // unchanged.
        this.gridBackgroundResource = 0;
        this.gridBackgroundColor = Color.parseColor(foregroundColorString);
    }

    @Override
    public void addItem(T item, int id, String type) {
        // Once a footer exists, new items are dropped (logged in debug builds), since footer rows
        // are mapped as coming after every item row.
        if(getFooterCount() > 0) {
            if(Log.DEBUG) {
                Log.e("HeaderGridArrayAdapter:addHeader", "Footer를 추가한 후에는 ListItem을 추가할 수 없습니다.");
            }
        } else {
            super.addItem(item, id, type);
        }
    }

    @Override
    public void addHeader(String headerTitle, String visitDateTime, int relativeId, boolean isDefault) {
        // Headers are refused after the first item so that header indexes stay ahead of every item
        // index used by the row arithmetic; the other addHeader overloads apply the same rule.
        if(getItemCount() > 0) {
            if(Log.DEBUG) {
                Log.e("HeaderGridArrayAdapter:addHeader", "ListItem을 추가한 후에는 Header를 추가할 수 없습니다.");
            }
        } else {
            super.addHeader(headerTitle, visitDateTime, relativeId, isDefault);
        }
    }

    @Override
    public void addHeader(Spanned headerTitle, String visitDateTime, int relativeId, boolean isDefault) {
        if(getItemCount() > 0) {
            if(Log.DEBUG) {
                Log.e("HeaderGridArrayAdapter:addHeader", "ListItem을 추가한 후에는 Header를 추가할 수 없습니다.");
            }
        } else {
            super.addHeader(headerTitle, visitDateTime, relativeId, isDefault);
        }
    }

    @Override
    public void addHeader(T item, boolean isDefault) {
        if(getItemCount() > 0) {
            if(Log.DEBUG) {
                Log.e("HeaderGridArrayAdapter:addHeader", "ListItem을 추가한 후에는 Header를 추가할 수 없습니다.");
            }
        } else {
            super.addHeader(item, isDefault);
        }
    }

    @Override
    public void addFooter(T item) {
            super.addFooter(item, false);
    }

    @Override
    public void addBanner(List<T> bannerItems, int height, int infiniteCount, int relativeId,
                                           AbsSlidePagerAdapter.PagerItemClickListener listener, boolean scrollable, int bannerPadding, int bannerMargin) {
            super.addBanner(bannerItems, height, infiniteCount, relativeId, listener, scrollable, bannerPadding, bannerMargin);
    }

    @Override
    public void removeItem(int position) {
            super.removeItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;

        // Below the footer block, header rows and grid rows share their position with the
        // underlying index; the item found there only picks the view path and the layout key.
        if (position < getListRowCount() - getFooterCount()) {
            item = (Item) super.getItem(position);
        } else {
            // footer rows follow the item rows, so map them back to the underlying item index
            position = (position - (getListRowCount() - getFooterCount())) + getItemCount() + getHeaderCount();
            // For example, 1 header, 7 items, 3 columns and 1 footer give 5 rows; row 4 maps to 4
            // - 4 + 7 + 1 = 8, the footer's own index.
            item = (Item) super.getItem(position);
        }

        View view = null;

        if (item instanceof LItem && getColumns() > 1) {
            // Row index counted from the first grid row; a negative value means a header position,
            // which keeps its normal view.
            int p = position - getHeaderCount();

            if (p >= 0) {
                // A recycled row is reused only when it was stored under this item's layout id, so
                // a row built for a different item layout is rebuilt.
                if (convertView == null || convertView.getTag(((LItem) item).resourceId) == null) {
                    view = createRowView(p, convertView, parent);
                } else {
                    view = (View) convertView.getTag(((LItem) item).resourceId);
                    updateRowView(p, convertView, parent, (LinearLayout) view);
                }

                // Stores the row under the layout id for the reuse check above and clears any
                // touched position left from the previous binding.
                view.setTag(((LItem) item).resourceId, view);
                view.setTag(R.string.adapter_item_position, null);
            } else {
                view = super.getView(position, convertView, parent);
            }
        } else if (item instanceof HItem) {
            view = getHItemView(position, convertView, parent, (HItem) item);
        } else {
            view = super.getView(position, convertView, parent);
        }

        return view;
    }

    private LinearLayout createRowView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(mContext);

        if(gridParams != null) {
            row.setLayoutParams(gridParams);
        }

        if(gridPadding != null && gridPadding.length == 4) {
            row.setPadding(gridPadding[0], gridPadding[1], gridPadding[2], gridPadding[3]);
        }

        if(gridBackgroundResource > 0) {
            row.setBackgroundResource(gridBackgroundResource);
        } else if(gridBackgroundColor != null) {
            row.setBackgroundColor(gridBackgroundColor);
        }

        row.setOrientation(LinearLayout.HORIZONTAL);

        boolean isEmpty = false;

        for (int l = 0; l < getColumns(); l++) {
            final View itemView;
            // Underlying index of the cell: with 3 columns and 1 header, row 1 covers indexes 4, 5
            // and 6.
            final int itemPosition = position * getColumns() + l + getHeaderCount();

            // Cells past the last item, or after a non-list item in this row, become invisible
            // placeholders so the remaining cells keep their column width.
            if (itemPosition < getHeaderCount() + getItemCount() && isEmpty == false) {
                Item rawItem = (Item) super.getItem(itemPosition);

                if (!(rawItem instanceof LItem)) {
                    // a non-list item ends the row; no view is added for this column
                    isEmpty = true;
                    continue;
                }

                LItem item = (LItem) rawItem;

                // The cell view is created with no convertView, then passed back in as convertView
                // to a second getItemView call, whose result receives the listener.
                itemView = getItemView(itemPosition, item.data, null, parent, item.resourceId);
                itemView.setVisibility(View.VISIBLE);

                View pView = getItemView(itemPosition, item.data, itemView, parent, item.resourceId);

                // With a grid listener the cell reports clicks itself; without one, touching it
                // only tags the row with the cell's index, and returning false leaves the touch to
                // normal handling.
                if(gridItemClickListener != null) {
                    pView.setOnClickListener(new PositionClickListener(itemPosition));
                } else {
                    pView.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            row.setTag(R.string.adapter_item_position, itemPosition);
                            return false;
                        }
                    });
                }
            } else {
                itemView = new View(mContext);
                itemView.setVisibility(View.INVISIBLE);
            }

            row.addView(itemView);

            // After addView the child carries LinearLayout params, so the cast holds; a weight of
            // 1 on every child splits the row width evenly among the columns.
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            itemParams.weight = 1.0f;
            itemView.setLayoutParams(itemParams);
        }

        return row;
    }

    /**
     * Refills a recycled row in place: existing children are matched to columns by index, missing
     * ones are added as placeholders, and every child gets weight 1. Params and padding are
     * reapplied, but the background is not.
     */
    private void updateRowView(int position, View convertView, ViewGroup parent, LinearLayout row) {
        if(gridParams != null) {
            row.setLayoutParams(gridParams);
        }

        if(gridPadding != null && gridPadding.length == 4) {
            row.setPadding(gridPadding[0], gridPadding[1], gridPadding[2], gridPadding[3]);
        }

        boolean isEmpty = false;

        for (int l = 0; l < getColumns(); l++) {
            View itemView = null;
            final int itemPosition = position * getColumns() + l + getHeaderCount();

            View oView = row.getChildAt(l);

            if(oView == null) {
                oView = new View(mContext);
                row.addView(oView);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oView.getLayoutParams();
            params.weight = 1.0f;
            oView.setLayoutParams(params);

            if (itemPosition < getHeaderCount() + getItemCount() && isEmpty == false) {
                Item rawItem = (Item) super.getItem(itemPosition);

                if (rawItem instanceof LItem) {
                    LItem item = (LItem) rawItem;

                    oView.setVisibility(View.VISIBLE);
                    itemView = getItemView(itemPosition, item.data, oView, parent, item.resourceId);

                    if(gridItemClickListener != null) {
                        itemView.setOnClickListener(new PositionClickListener(itemPosition));
                    } else {
                        itemView.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                row.setTag(R.string.adapter_item_position, itemPosition);
                                return false;
                            }
                        });
                    }

                    // When getItemView returns a different view than the recycled child, it
                    // replaces that child at the same column index and takes over the equal
                    // weight.
                    if(!itemView.equals(oView)) {
                        row.removeViewAt(l);
                        row.addView(itemView, l);
                        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        itemParams.weight = 1.0f;
                        itemView.setLayoutParams(itemParams);

                    }
                } else {
                    // A non-list item hides this cell and, through isEmpty, every later cell in
                    // the row.
                    oView.setVisibility(View.INVISIBLE);
                    isEmpty = true;
                }
            } else {
                oView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Carries the underlying item index, so a click reports that index rather than the row
     * position.
     */
    class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int pos) {
            this.position = pos;
        }
        @Override
        public void onClick(View v) {
            onGridItemClicked(v, position);
        }
    }


    private GridItemClickListener gridItemClickListener;

    public interface GridItemClickListener {
        void onGridItemClicked(View v, int position, long id);
    }

    /**
     * Forwards an underlying item index together with the adapter's id for it; does nothing until
     * a listener is set.
     */
    public final void onGridItemClicked(View view, int position) {
        if(gridItemClickListener != null) {
            gridItemClickListener.onGridItemClicked(view, position, getItemId(position));
        }
    }

    public final void setOnGridClickListener(GridItemClickListener listener) {
        gridItemClickListener = listener;
    }

    /**
     * Count of the underlying list, ignoring row grouping; getClickedItem uses it to bound item
     * indexes.
     */
    public int getRealCount() {
        return super.getCount();
    }

    public int getListRowCount() {
        // Items are rounded up to whole rows: 7 items in 3 columns take 3 rows, and 1 header plus
        // 1 footer make 5.
        return (int) Math.ceil(getItemCount() * 1.0f / getColumns()) + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getCount() {
        if (getColumns() > 1) {
            return getListRowCount();
        } else {
            return super.getCount();
        }
    }

    @Override
    public ClickedItem<T> getClickedItem(int position) {
        // Works on underlying item indexes. Out-of-range positions and non-clickable headers give
        // null; a clickable header yields its title and id with item position -1.
        ClickedItem<T> clickedItem = null;

        if (position >= 0 && position < getRealCount()) {
            Item item = (Item) super.getItem(position);

            if (item instanceof HItem) {
                HItem hItem = (HItem) item;

                if(!hItem.clickable) {
                    // clickable header (false면 header click 안됨)
                    return null;
                } else {
                    clickedItem = new ClickedItem<T>(null, hItem.title, hItem.id, -1);
                }
            } else {
                LItem lItem = (LItem) item;
                clickedItem = new ClickedItem<T>(lItem.getItem(), null, lItem.id, lItem.getItemPosition());
            }
        }

        return clickedItem;
    }
}
