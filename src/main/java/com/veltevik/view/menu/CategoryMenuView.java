/*
 * Joins a CheckBox anchor to a popup list of ShopCategory choices. setup gives the categories to
 * CategoryMenu and writes the first one's name on the anchor; a row tap goes through
 * AbsListPopupMenu to CategoryMenu.selectItem, which marks the row and rewrites the anchor text,
 * and the popup then closes and unchecks the anchor. Subscribers get the pick from the anchor's
 * text changes.
 */
package com.veltevik.view.menu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.veltevik.R;
import com.veltevik.category.soho.data.ShopCategory;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The category button of a shop's deal list: it shows the picked category and opens a popup list
 * of the shop's categories, like SortingMenuView does for the orders.
 */
public class CategoryMenuView extends RelativeLayout {

    public CheckBox checkBox;
    public CategoryMenu menu;

    public CategoryMenuView(Context context) {
        super(context);
        initView();
    }

    public CategoryMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Final since both constructors call it, so no override runs during construction. A tap
     * toggles the check box and opens the popup, and the listener mirrors its checked state onto
     * the icon.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sort_menu_view, this);
        checkBox = findViewById(R.id.sort_menu_btn);
        View checkedIcon = findViewById(R.id.sort_menu_icon);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkedIcon.setSelected(isChecked));
        menu = new CategoryMenu(checkBox);
    }

    public CategoryMenu getMenu() {
        return menu;
    }

    /** The first category is picked at once; the button shows its name. */
    public void setup(List<ShopCategory> categories) {
        menu.setupContentView(new AbsListPopupMenu.Parameter<>(categories, null));
        // With an empty list there is no selected item, so the label keeps its earlier text.
        if (menu.getSelectedItem() != null) {
            setInitText(menu.getSelectedItem().getName());
        }
    }

    public void setInitText(String text) {
        checkBox.setText(text);
        checkBox.setContentDescription(getContext().getString(R.string.acces_s_see, text));
    }

    public void setCategoryBtnEnable(boolean enable) {
        menu.setEnable(enable);
    }

    /** The popup list of the categories; the anchor's label follows the picked one. */
    public static class CategoryMenu extends AbsListPopupMenu<ShopCategory> {
        private CategoryAdapter adapter;

        public CategoryMenu(@NonNull View anchor) {
            super(anchor);
        }

        @Override
        public PopupWindow createPopup(View contentView) {
            PopupWindow popup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), ""));
            // Unchecking the anchor on every dismissal, by a pick or otherwise, turns the icon
            // back off.
            popup.setOnDismissListener(() -> {
                if (mAnchor instanceof CheckBox) {
                    ((CheckBox) mAnchor).setChecked(false);
                }
            });
            return popup;
        }

        @Override
        public int getContentViewId() {
            return R.layout.sort_menu_popup_layout;
        }

        @Override
        public int getSelectedPosition() {
            // Before setupContentView there is no adapter, so this is -1 and getSelectedItem is
            // null.
            return adapter != null ? adapter.getSelectedPosition() : -1;
        }

        @Override
        public ShopCategory getSelectedItem() {
            return adapter != null ? adapter.getSelectedItem() : null;
        }

        @Override
        public void update(ShopCategory content) {
            if (adapter != null) {
                // A category not in the list gives index -1, which adapter.select ignores, so the
                // selection and the label stay as they were.
                selectItem(adapter.items.indexOf(content));
            }
        }

        @Override
        public void selectItem(int index) {
            if (adapter != null) {
                adapter.select(index);
                // The anchor's text changes only after the adapter has moved, so subscribers
                // reading getSelectedItem see the new pick.
                if (mAnchor instanceof TextView && adapter.getSelectedItem() != null) {
                    ((TextView) mAnchor).setText(adapter.getSelectedItem().getName());
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setupContentView(Parameter params) {
            RecyclerView recyclerView = mContentView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The first call starts at position 0 without calling select, so no listener is told
            // and the label is left to setup; later calls swap the list and select the first entry
            // again.
            if (adapter == null) {
                adapter = new CategoryAdapter(params.data);
            } else {
                adapter.setData(params.data);
                adapter.select(0);
            }
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void showPopup(PopupWindow popup) {
            View recyclerView = mContentView.findViewById(R.id.recycler_view);
            // Unspecified specs let the list report its natural width: a list measuring 180 px
            // under a 240 px anchor gets a popup 240 px wide.
            recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.setWidth(Math.max(recyclerView.getMeasuredWidth(), mAnchor.getWidth()));
            popup.showAsDropDown(mAnchor, 0, 0, Gravity.START);
        }

        /** Tells the consumer of the picked category now and at each later pick. */
        public Disposable subscribe(Consumer<ShopCategory> consumer) {
            // textChanges emits the anchor's current text on subscribing and then one event per
            // change, such as selectItem and setInitText make; events before any category exists
            // are dropped by the filter, and each other one is mapped to the adapter's pick. The
            // cast needs the anchor to be a TextView.
            return RxTextView.textChanges((TextView) mAnchor)
                    .filter(text -> getSelectedItem() != null)
                    .map(text -> getSelectedItem())
                    .subscribe(consumer);
        }

        private class CategoryAdapter extends MenuAdapter<ShopCategory, CategoryItemHolder> {
            CategoryAdapter(List<ShopCategory> items) {
                super(items, R.layout.sort_menu_item_layout);
            }

            @Override
            public CategoryItemHolder createItemHolder(View itemView) {
                return new CategoryItemHolder(itemView);
            }
        }
    }

    static class CategoryItemHolder extends AbsListPopupMenu.MenuViewHolder<ShopCategory> {
        private final CheckBox name;

        CategoryItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sort_menu_item);
            itemView.findViewById(R.id.admon_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.admon_sort_txt).setVisibility(View.GONE);
        }

        @Override
        public void setData(ShopCategory item) {
            name.setText(item.getName());
        }

        @Override
        public Checkable getCheckable() {
            // The name check box is the row's Checkable, so the adapter checks the selected row's
            // name and makes it non-clickable so the row takes the tap.
            return name;
        }
    }
}
