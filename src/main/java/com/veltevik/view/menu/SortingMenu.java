/*
 * Drops a popup list of sort orders below an anchor view and keeps the anchor's text in step with
 * the chosen order. setupContentView must run first: it builds or refills the SortAdapter, whose
 * selection backs getSelectedItem, selectItem and update, while createPopup and showPopup build
 * and place the window. When the anchor is a CompoundButton, dismissing unchecks it. When it is a
 * TextView, selecting writes the order's name into it, and subscribe turns those text changes into
 * a stream of the selected order.
 */
package com.veltevik.view.menu;

import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.util.DIPManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class SortingMenu extends AbsListPopupMenu<SortingMenu.ORDER> {
    public DisplayMetrics displayMetrics;
    public SortAdapter adapter;
    public DividerItemDecoration divider;

    public View icon;


    /**
     * Each order carries a display string resource, the type key used for lookup, and a flag that
     * makes its row show the extra icon. ORDER_BY_POPULAR and ORDER_BY_POPULAR_ADMON share both
     * name and type "popular" and differ only in that flag.
     */
    public enum ORDER {
        ORDER_BY_DATE(R.string.latest_order, "date"), //신상순
        ORDER_BY_POPULAR(R.string.recommend_order, "popular"), //추천순
        ORDER_BY_POPULAR_ADMON(R.string.recommend_order, "popular", true), // 추천순(Admon)
        ORDER_BY_LOWPRICE(R.string.low_price_order, "lowprice"),// 가격낮은순
        ORDER_BY_SATISFACTION(R.string.satisfaction_order, "satisfaction"),
        ORDER_BY_REVIEWS(R.string.review_order, "reviews"); //후기 순

        @StringRes public int nameRes;
        public String type;
        public boolean enableAdmon;

        ORDER(int nameRes, String type){
            this.nameRes = nameRes;
            this.type = type;
            this.enableAdmon = false;
        }

        ORDER(int nameRes, String type, boolean enableAdmon){
            this.nameRes = nameRes;
            this.type = type;
            this.enableAdmon = enableAdmon;
        }

        public static ORDER[] getAll() {
            return new ORDER[]{ORDER_BY_DATE, ORDER_BY_POPULAR, ORDER_BY_POPULAR_ADMON, ORDER_BY_LOWPRICE, ORDER_BY_SATISFACTION, ORDER_BY_REVIEWS};
        }

        /**
         * Scans every constant and keeps the last match, falling back to ORDER_BY_DATE for an
         * unknown or null type. Because two constants share "popular", create("popular") returns
         * ORDER_BY_POPULAR_ADMON, not ORDER_BY_POPULAR.
         */
        public static ORDER create(String type){
            ORDER value = ORDER_BY_DATE;

            for(ORDER e : ORDER.values()){
                if(e.getType().equals(type)){
                    value = e;
                }
            }
            return value;
        }

        /**
         * Maps the type key to a second label: "date" gives "new", "popular" (either popular
         * order) gives "rcmd", "lowprice" stays the same, and satisfaction or reviews give an
         * empty string.
         */
        public String getPanName(){
            switch (getType()){
                case "date":
                    return "new";
                case "popular":
                    return "rcmd";
                case "lowprice":
                    return "lowprice";

                default:
                    return "";
            }
        }

        @StringRes
        public int getName(){
            return this.nameRes;
        }

        public String getType(){
            return this.type;
        }

        public boolean isEnableAdmon() {
            return enableAdmon;
        }
    }

    public SortingMenu(@NonNull View anchor) {
        super(anchor);
    }

    public SortingMenu(@NonNull View anchor, @Nullable Parameter params) {
        super(anchor, params);
    }

    /**
     * Width and height wrap the content (showPopup resets the width), and the last argument makes
     * the popup focusable. On dismiss a CompoundButton anchor is unchecked and the rows are
     * rebound so their views reflect the current state.
     */
    @Override
    public PopupWindow createPopup(View contentView) {
        PopupWindow popup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), ""));
        popup.setAnimationStyle(-1);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mAnchor instanceof CompoundButton){
                    ((CompoundButton) mAnchor).setChecked(false);
                    if(adapter != null)adapter.notifyDataSetChanged();
                }
            }
        });

        return popup;
    }

    @Override
    public int getContentViewId() {
        return R.layout.sort_menu_popup_layout;
    }

    /**
     * Both selection accessors return -1 or null until setupContentView has created the adapter.
     */
    @Override
    public int getSelectedPosition() {
        return adapter != null? adapter.getSelectedPosition() : -1;
    }

    @Override
    public ORDER getSelectedItem() {
        return adapter != null? adapter.getSelectedItem() : null;
    }

    /**
     * Finds the order's position in the adapter's list by equals and selects it; an order not in
     * the list gives -1, which is passed on unchanged.
     */
    @Override
    public void update(final ORDER content) {
        if(adapter != null)selectItem(adapter.indexOf(content));
    }

    /**
     * The adapter is updated first, so the anchor text is read from the item just selected, and a
     * TextView anchor then shows that order's name.
     */
    @Override
    public void selectItem(int index) {
        if(adapter != null){
            adapter.select(index);

            if(mAnchor instanceof TextView){
                ((TextView) mAnchor).setText(adapter.getSelectedItem().getName());
            }
        }
    }

    public void setIcon(View icon) {
        this.icon = icon;
    }

    /**
     * Any icon set through setIcon is enabled and disabled together with the menu.
     */
    @Override
    public void setEnable(boolean enable) {
        super.setEnable(enable);
        if(this.icon != null)icon.setEnabled(enable);
    }

    /**
     * On a repeat call it keeps the adapter and the change listener from the first call, swaps in
     * the new list and resets the selection to the first row, so params.menuItemChangeListener is
     * only read the first time.
     */
    @Override
    public void setupContentView(Parameter params) {
        mContentView.setFocusableInTouchMode(true);

        RecyclerView recyclerView = (RecyclerView)mContentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if(adapter == null){
            adapter = new SortAdapter(params.data, R.layout.sort_menu_item_layout);
            adapter.setMenuItemChangeListener(params.menuItemChangeListener);
        }else{
            adapter.setData(params.data);
            adapter.select(0);
        }

        if(divider == null){
            divider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray_line_separator));
        }

        // keep a single divider when set up more than once
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Measuring the list with UNSPECIFIED specs gives its natural width, so the popup is as wide
     * as its widest row rather than the anchor.
     */
    @Override
    public void showPopup(PopupWindow popup) {
        if(displayMetrics ==null)
            displayMetrics = mContext.getResources().getDisplayMetrics();

        View recyclerView = mContentView.findViewById(R.id.recycler_view);
        recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.setWidth(recyclerView.getMeasuredWidth());

        // Shows below the anchor, aligned to its end edge, shifted 15 dp left and 6 dp up after
        // conversion to pixels.
        popup.showAsDropDown(mAnchor, -DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 15), -DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 6), Gravity.END);
    }

    /**
     * Emits the selected order on every text change of the anchor, which must be a TextView;
     * RxBinding also emits the current text on subscribe. Since selectItem writes the name into
     * the anchor, each selection reaches the consumer. RxJava 2 rejects a null from map, so
     * setupContentView must already have run when this is called.
     */
    public Disposable subscribe(Consumer<ORDER> consumer){
        return RxTextView.textChanges((TextView)mAnchor)
                .map(new Function<CharSequence, ORDER>() {
                    @Override
                    public ORDER apply(CharSequence charSequence) throws Exception {
                        return getSelectedItem();
                    }
                }).subscribe(consumer);
    }


    /////////////////////////////////////////////////////////////////////////////////////


    public class SortAdapter extends MenuAdapter<ORDER, SortItemHolder>{

        public SortAdapter(@NonNull List<ORDER> items, @LayoutRes int itemLayoutId) {
            super(items, itemLayoutId);
        }

        @Override
        public SortItemHolder createItemHolder(View itemView) {
            return new SortItemHolder(itemView);
        }

        /**
         * Position of the order in the adapter's list, or -1 when absent.
         */
        public int indexOf(final ORDER value){
            return items.indexOf(value);
        }
    }

    /**
     * Row holder in which sortItem shows the order's name and is what getCheckable hands to the
     * base holder, while admonIcon's checked state decides whether admonText is shown.
     */
    public class SortItemHolder extends MenuViewHolder<ORDER>{

        public CheckBox sortItem;
        public CheckBox admonIcon;
        public TextView admonText;

        public SortItemHolder(View itemView) {
            super(itemView);
            sortItem = (CheckBox) itemView.findViewById(R.id.sort_menu_item);
            admonIcon = (CheckBox)itemView.findViewById(R.id.admon_icon);
            // The listener only reads admonText when it fires, by which time the assignment below
            // has run.
            admonIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        admonText.setVisibility(View.VISIBLE);
                    }else{
                        admonText.setVisibility(View.GONE);
                    }
                }
            });
            admonText = (TextView)itemView.findViewById(R.id.admon_sort_txt);
        }

        /**
         * Holders are reused across rows, so each bind clears the icon's check and hides
         * admonText, then shows the icon only for orders whose flag is set.
         */
        @Override
        public void setData(ORDER o) {
            sortItem.setText(o.getName());
            admonIcon.setChecked(false);

            if(o.isEnableAdmon()){
                admonIcon.setVisibility(View.VISIBLE);
            }else{
                admonIcon.setVisibility(View.GONE);
            }

            admonText.setVisibility(View.GONE);
        }

        @Override
        public Checkable getCheckable() {
            return sortItem;
        }
    }
}
