package com.veltevik.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A popup list of choices opened from an anchor view. A tap on the anchor opens it (while the menu
 * is enabled); a tap on a row selects that row, tells the change listener and closes the popup.
 * Subclasses make the popup, its content and its rows.
 */
public abstract class AbsListPopupMenu<T> {

    /** The choices of the menu and who is told of a change. */
    public static class Parameter<T> {
        public List<T> data;
        public MenuItemChangeListener<T> menuItemChangeListener;

        public Parameter(List<T> data, MenuItemChangeListener<T> menuItemChangeListener) {
            this.data = data;
            this.menuItemChangeListener = menuItemChangeListener;
        }
    }

    public interface MenuItemChangeListener<T> {
        void onMenuItemChangeListener(int position, T item);
    }

    protected final View mAnchor;
    protected final Context mContext;
    protected final View mContentView;
    protected PopupWindow mPopup;
    private boolean enabled = true;

    public AbsListPopupMenu(@NonNull View anchor) {
        this(anchor, null);
    }

    public AbsListPopupMenu(@NonNull View anchor, @Nullable Parameter<T> params) {
        mAnchor = anchor;
        mContext = anchor.getContext();
        mContentView = LayoutInflater.from(mContext).inflate(getContentViewId(), null);
        if (params != null) {
            setupContentView(params);
        }
        anchor.setOnClickListener(v -> show());
    }

    public abstract PopupWindow createPopup(View contentView);

    @LayoutRes
    public abstract int getContentViewId();

    public abstract int getSelectedPosition();

    public abstract T getSelectedItem();

    public abstract void update(T content);

    public abstract void selectItem(int index);

    public abstract void setupContentView(Parameter params);

    public abstract void showPopup(PopupWindow popup);

    public void show() {
        if (!enabled) {
            return;
        }
        if (mPopup == null) {
            mPopup = createPopup(mContentView);
        }
        if (!mPopup.isShowing()) {
            showPopup(mPopup);
        }
    }

    public void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        mAnchor.setEnabled(enable);
    }

    /** A row of the menu: shows its choice and checks the selected one. */
    public abstract static class MenuViewHolder<T> extends RecyclerView.ViewHolder {

        public MenuViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(T item);

        public abstract Checkable getCheckable();
    }

    /** The rows of the menu; a tap on a row selects it through the menu and closes the popup. */
    public abstract class MenuAdapter<I extends T, VH extends MenuViewHolder<I>> extends RecyclerView.Adapter<VH> {
        protected List<I> items;
        private final int itemLayoutId;
        private int selectedPosition = 0;
        private MenuItemChangeListener<I> menuItemChangeListener;

        public MenuAdapter(@NonNull List<I> items, @LayoutRes int itemLayoutId) {
            this.items = items;
            this.itemLayoutId = itemLayoutId;
        }

        public abstract VH createItemHolder(View itemView);

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
            VH holder = createItemHolder(itemView);
            Checkable checkable = holder.getCheckable();
            if (checkable instanceof View) {
                // The row takes the tap, not its check box.
                ((View) checkable).setClickable(false);
            }
            itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selectItem(position);
                    dismiss();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.setData(items.get(position));
            Checkable checkable = holder.getCheckable();
            if (checkable != null) {
                checkable.setChecked(position == selectedPosition);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setMenuItemChangeListener(MenuItemChangeListener<I> listener) {
            this.menuItemChangeListener = listener;
        }

        public void setData(List<I> items) {
            this.items = items;
            if (items == null || selectedPosition >= items.size()) {
                selectedPosition = 0;
            }
            notifyDataSetChanged();
        }

        /** Selects the row at index (ignored outside the list) and tells the listener. */
        public void select(int index) {
            if (items == null || index < 0 || index >= items.size()) {
                return;
            }
            selectedPosition = index;
            notifyDataSetChanged();
            if (menuItemChangeListener != null) {
                menuItemChangeListener.onMenuItemChangeListener(index, items.get(index));
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public I getSelectedItem() {
            return items == null || items.isEmpty() ? null : items.get(selectedPosition);
        }
    }
}
