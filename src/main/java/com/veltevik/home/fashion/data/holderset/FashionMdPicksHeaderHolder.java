/*
 * Builds a horizontal row of title tabs from a list of strings and keeps the selected tab in step
 * across every attached copy of that row. bindItems rebuilds the tab views only when the titles
 * differ, then selects the remembered position or the first tab. The selection lives in the static
 * selectedPosition. Each attached container registers its OnHeaderSelectedListener in the static
 * selectedListeners map, so a tab click or a section scroll reported through FashionDataSet
 * restyles all registered rows. A click also notifies the static itemSelectListener taken from
 * FashionDataSet and sends a click event to analytics.
 */
package com.veltevik.home.fashion.data.holderset;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.fashion.data.dataset.FashionDataSet;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FashionMdPicksHeaderHolder extends ItemViewHolder implements FashionDataSet.OnMdPicksSectionScrollChangedListener{
    public static final String TAG = FashionMdPicksHeaderHolder.class.getSimpleName();
    public LinearLayout container;
    /**
     * Holds the last title list that was bound; it is assigned only after a rebuild and is
     * otherwise read only by the log output in setData and setStickyData.
     */
    public List items = new ArrayList();
    public OnHeaderSelectedListener headerSelectedListener;
    /**
     * Static, so the single listener fetched in bindItems is shared by every instance of this
     * holder.
     */
    public static FashionDataSet.OnMdPicksHeaderItemSelectListener itemSelectListener;
    /**
     * Maps each tab container to the listener that restyles it. It is static, so a click or scroll
     * handled by one holder reaches every registered row, such as rows bound through setData and
     * through setStickyData.
     */
    public static HashMap selectedListeners = new HashMap();
    /**
     * Static index of the selected tab; -1 means nothing has been chosen yet, which makes
     * bindItems fall back to the first tab.
     */
    public static int selectedPosition = -1;

    public FashionMdPicksHeaderHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.md_picks_items_container);

        // Restyles every TextView child of this holder's own container so that only the child at
        // selectedPosition is selected and bold, and rewrites each content description. The
        // itemView argument is not used. An out-of-range position such as -1 leaves every tab
        // normal.
        headerSelectedListener = new OnHeaderSelectedListener() {
            @Override
            public void OnItemSelected(View itemView, int selectedPosition) {
                Log.d(TAG, "nightfog: OnItemSeleted: itemView = " + itemView + "selectedPosition" + selectedPosition);
                for(int index = 0, size = container.getChildCount(); index < size; index++){
                    View child = container.getChildAt(index);

                    if(child instanceof TextView){
                        child.setSelected(selectedPosition == index);
                        if(child.isSelected()) {
                            // Written only when some child matches, so an out-of-range position
                            // leaves the shared value unchanged.
                            FashionMdPicksHeaderHolder.selectedPosition = selectedPosition;
                            ((TextView)child).setTypeface(null, Typeface.BOLD);
                            String headerTitle = ((TextView)child).getText().toString();
                            // The selected label reads as the selected-state text, then the title,
                            // then the move-to-list text; unselected tabs omit the first part.
                            child.setContentDescription(getResourceStringOf(child, R.string.acces_selected) + " " + headerTitle + getResourceStringOf(child, R.string.acces_move_list));
                        }else{
                            ((TextView)child).setTypeface(null, Typeface.NORMAL);
                            String headerTitle = ((TextView)child).getText().toString();
                            child.setContentDescription(headerTitle + getResourceStringOf(child, R.string.acces_move_list));

                        }
                    }
                }
            }
        };

        // Scroll positions from the data set arrive in onSectionScrollChanged.
        FashionDataSet.Companion.setMdPicksSectionScrollChangedListener(this);
        items.clear();//initiailizing

        // Keeps the container in selectedListeners only while it is attached to a window, and
        // shows the tab selected meanwhile when it is attached again.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                selectedListeners.put(container, headerSelectedListener);
                // Reapplies the shared selection on attach, so a row that comes back on screen
                // matches a choice made while it was detached.
                headerSelectedListener.OnItemSelected(container, selectedPosition);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                selectedListeners.remove(container);
            }
        });
    }

    public final String getResourceStringOf(View view, int resId){
        return view.getContext().getResources().getString(resId);
    }

    /**
     * Returns true only when the container shows exactly these titles in the same order. For
     * example, tabs "A","B" with ["A","B"] give true and with ["B","A"] give false. A null
     * container or list gives false, and two empty lists give true. Each child is cast to TextView
     * and each entry to String.
     */
    public final boolean isSameTitles(List titles){
        if(container == null || titles == null)
            return false;

        if(container.getChildCount() != titles.size())
            return false;

        if(container != null && container.getChildCount() > 0) {
            boolean isSame = true;

            for (int index = 0, size = container.getChildCount(); index < size; index++) {
                TextView header = (TextView) container.getChildAt(index);
                String headerTitle = header.getText().toString();
                String cmpTitle = (String) titles.get(index);

                if(!cmpTitle.equals(headerTitle)){
                    isSame = false;
                    break;
                }
            }

            return isSame;
        }

        return true;
    }

    @Override
    public void onSectionScrollChanged(int position) {
        Log.d(TAG, "onShortCutItemScrollChanged: position: " + position);
        for(Object cmpView : selectedListeners.keySet()) {
            if(container != null){
                OnHeaderSelectedListener listener = (OnHeaderSelectedListener) selectedListeners.get(cmpView);
                listener.OnItemSelected(container, position);
            }
        }
    }
    public interface OnHeaderSelectedListener{
        public void OnItemSelected(View itemView, int position);
    }

    /**
     * Also resets the shared selection to 0, unlike selectItem.
     */
    public final void selectFirstItem(){
        selectItem(0);
        selectedPosition = 0;
    }

    /**
     * Only marks this one child as selected and bold. It neither clears the other tabs nor changes
     * selectedPosition.
     */
    public final void selectItem(int position){
        View child = container.getChildAt(position);
        child.setSelected(true);
        ((TextView)child).setTypeface(null, Typeface.BOLD);
    }

    /**
     * Finds the index of the clicked tab, stores it as the shared selection, tells
     * itemSelectListener, and then has every registered row restyle itself. The analytics area is
     * the clicked tab's text.
     */
    private void onHeaderClicked(View v){
        for(int index = 0, size = container.getChildCount(); index < size; index++){
            View child = container.getChildAt(index);
            if(child instanceof TextView){
                if((v == child)){
                    selectedPosition = index;

                    FashionDataSet.OnMdPicksHeaderItemSelectListener listener = this.itemSelectListener;
                    if(listener != null){
                        listener.onItemSelected(index);
                    }

                    HashMap map = selectedListeners;
                    if(map != null && selectedListeners.size() > 0) {
                        for (Object cmpView : selectedListeners.keySet()) {
                            OnHeaderSelectedListener selectedListener = (OnHeaderSelectedListener) selectedListeners.get(cmpView);
                            selectedListener.OnItemSelected(container, selectedPosition);
                        }
                    }
                }
            }
        }

        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea(((TextView)v).getText().toString()));
    }

    /**
     * Rebuilds only when the titles differ, so rebinding the same list keeps the existing tab
     * views and their styling.
     */
    public final void bindItems(Item item){
        List mdPikcs = (List) item.data;
        boolean isSameTitles = isSameTitles(mdPikcs);

        if(!isSameTitles) {
            itemSelectListener = FashionDataSet.Companion.getMdPicksHeaderItemSelectListener();
            // Registers the container right away instead of waiting for the attach callback, so
            // the first click or scroll already reaches this row.
            selectedListeners.put(container, headerSelectedListener);
            Log.d(TAG, "nightfog: setupData: mOnItemSelectedListener = " + headerSelectedListener);

            container.removeAllViews();

            int index = 0;
            for (String title : (List<String>) mdPikcs) {
                TextView headerView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.fashion_md_picks_header_item, container, false);
                headerView.setText(title);
                headerView.setOnClickListener((v) -> onHeaderClicked(v));
                // Every tab except the last has its background wrapped in a LayerDrawable with a
                // right inset of dp2px(-1); the negative inset makes the layer reach one dp past
                // the right edge. For example, with three titles, only the first two are wrapped.
                if (mdPikcs.size() > 1 && index < mdPikcs.size() - 1) {
                    Drawable background = headerView.getBackground();
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background});
                    int px = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), -1);
                    layerDrawable.setLayerInset(0, 0, 0, px, 0);
                    headerView.setBackground(layerDrawable);
                    headerView.invalidate();
                }
                container.addView(headerView);
                Log.d(TAG, "nightfog: Items add: " + headerView);

                index++;
            }
            // Keeps the shared selection while it is still in range. For example, with
            // selectedPosition 3 and only two tabs, the first tab is selected and the shared value
            // is reset to 0.
            if (selectedPosition >= 0 && selectedPosition < container.getChildCount()) {
                selectItem(selectedPosition);
            } else {
                selectFirstItem();
            }

            items= mdPikcs;
        }
    }

    @Override
    public void setData(Item item) {
        Log.d(TAG, "nightfog: setData: items: " + item.toString());
        Log.d(TAG, "nightfog: setData: previousItems items: " + items.toString());

        bindItems(item);
    }

    @Override
    public void setStickyData(Item item) {
        Log.d(TAG, "nightfog: setStickyData: items: " + item.toString());
        Log.d(TAG, "nightfog: setStickyData: previousItems items: " + items.toString());

        bindItems(item);
    }

    public static class Creator implements HolderCreator{
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.fashion_md_picks_header_items_container, container, false);
            return new FashionMdPicksHeaderHolder(view);
        }
    }
}
