/*
 * Fills a grid of eight deal cells plus a see-all tile for TrendPick's new products. The
 * constructor sets cell sizes once from the screen width: the first cell spans two columns plus
 * the gap, and the other cells and the see-all tile take one column. Each bind tints the see-all
 * tile by the current gender, clears every cell, binds up to eight deals in order, and hooks the
 * see-all tile to open the full deal list. Clicks on cells and on see-all act only after
 * onItemClick has set ownerActivity from the touch context.
 */
package com.veltevik.adapter.home.trendpick.holderset;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.activity.TodayFpDealListActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.Mover;
import com.veltevik.type.Deal;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.GAManager;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class TrendPickNew9GridHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    /**
     * Eight ids. The cells array, the constructor loop and setData's limit all use 8, and they
     * must match this length.
     */
    private static final int[] itemIds = {
            R.id.item_1,
            R.id.item_2,
            R.id.item_3,
            R.id.item_4,
            R.id.item_5,
            R.id.item_6,
            R.id.item_7,
            R.id.item_8,
    };

    // Owner activity could be null
    Activity ownerActivity;

    /**
     * One ItemCell per id, each at the same index as its id in itemIds.
     */
    private ItemCell[] cells;

    private View seeAllView;

    /**
     * One formatter shared by all cells of this holder for the price text.
     */
    private StringFormatters.CurrencyMarker currencyMarker = new StringFormatters.CurrencyMarker();

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.trendpick_new_products, viewGroup, false);
            return new TrendPickNew9GridHolder(view);
        }
    }

    public TrendPickNew9GridHolder(View itemView) {
        super(itemView);

        cells = new ItemCell[8];
        seeAllView = itemView.findViewById(R.id.item_seeall);

        final int divWidth = (int) itemView.getResources().getDimension(R.dimen.trend_9grid_division_margin);
        // AspectRatioTool computes the cell size from the screen width for a 100 by 100
        // proportion, with 3, 0 and the division margin as further layout arguments.
        final int cellSize = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 100, 100, 3, 0, divWidth);

        seeAllView.getLayoutParams().width = cellSize;
        seeAllView.getLayoutParams().height = cellSize;

        for (int i = 0; i < 8; ++i) {
            View cellView = itemView.findViewById(itemIds[i]);
            cells[i] = new ItemCell(cellView);

            // The first cell covers two columns and the gap between them. With cellSize 100 and
            // divWidth 4, it is 204 on each side and the others are 100.
            final int size = (i == 0)? (cellSize * 2 + divWidth) : cellSize;

            cellView.getLayoutParams().width = size;
            cellView.getLayoutParams().height = size;
        }
    }

    public void setData(final Item item) {
        final TodayHomeDataListsGroup data = (TodayHomeDataListsGroup)item.data;

        if(TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE) {
            seeAllView.setBackgroundColor(Color.parseColor("#f195ac"));
        } else {
            seeAllView.setBackgroundColor(Color.parseColor("#99d6db"));
        }

        // Clearing every cell first keeps cells past the last deal hidden when a shorter list
        // follows a longer one.
        for (ItemCell cell : cells) {
            cell.clear();
        }

        if (data != null && data.deals != null) {

            int position = 0;
            for (final Deal deal : data.deals) {
                // Deals past the eighth are not shown.
                if (position >= 8) {
                    break;
                }

                ItemCell currentItemCell = cells[position];

                currentItemCell.bind(deal);
                // The 0-based position is kept for the analytics event sent when the cell is
                // tapped.
                currentItemCell.setPosition(position);
                ++position;
            }

            // Holder for "See More"
            seeAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ownerActivity != null) {
                        // Passes the deal type, title, alias as list type, the "female" or "male"
                        // gender string, a fixed "new" list type and the group id.
                        final Intent intent = new Intent(ownerActivity.getApplicationContext(), TodayFpDealListActivity.class);
                        intent.putExtra("com.veltevik.DEAL_TYPE", "fashionpick");
                        intent.putExtra("com.veltevik.TITLE", data.title);
                        intent.putExtra("com.veltevik.DEAL_LIST_TYPE", data.alias);
                        intent.putExtra("com.veltevik.EXTRA_GENDER", TrendPickGenderSelectorHolder.getCurrentGenderAsString());
                        intent.putExtra("com.veltevik.EXTRA_LIST_TYPE", "new");
                        intent.putExtra("com.veltevik.EXTRA_FASHIONPICK_ID", data.id);
                        ownerActivity.startActivity(intent);

                        // The slide transition is applied right after the activity starts.
                        ownerActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        GAManager.getInstance().setEventTrackingTrendPickClickTodayNewMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
        // Stores the containing activity for the cell and see-all click handlers, then returns
        // false.
        ownerActivity = context.containingActivity; // get parent activity object

        return false;
    }

    /**
     * An inner, non-static class, so each cell reads the holder's ownerActivity and
     * currencyMarker.
     */
    class ItemCell {
        final AsyncImageView imageView;
        final TextView priceView;
        int defaultPrice = -1;
        int position = -1;

        public ItemCell(View root) {
            imageView = (AsyncImageView) root.findViewById(R.id.imageViewPhoto);
            priceView = (TextView) root.findViewById(R.id.textViewPrice);
            // The price stays hidden until a deal is bound.
            priceView.setVisibility(View.INVISIBLE);
        }

        public void bind(final Deal deal) {
            // Binds only when both views were found in the cell layout.
            if (imageView != null && priceView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setUrl(deal.img_3col);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ownerActivity != null) {
                            try {
                                // If building or moving throws MoverException, the trace is
                                // printed and the analytics call below is skipped, so an event is
                                // recorded only for a successful move.
                                new Mover.Builder(ownerActivity).setDailyDeal(deal)
                                        .build()
                                        .move();
                                GAManager.setEventTrackingTrendPickClickTodayNew(position, deal.id);
                            } catch (Mover.MoverException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Formats dc_price with the holder's shared formatter.
                priceView.setText(currencyMarker.markDecimalMarkedPrice(deal.dc_price));
                priceView.setVisibility(View.VISIBLE);
            }
        }

        public void setPosition(final int position) {
            this.position = position;
        }

        /**
         * Hides the image and price and drops the image's click listener, so an empty cell ignores
         * taps.
         */
        private void clear() {
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
            }
            priceView.setVisibility(View.INVISIBLE);
        }
    }
}
