/*
 * Binds one deal-list sort row to a SortOrderParam and sends the user's choices back through it.
 * update stores the param and draws the count, the sort button and the view-type switch. The click
 * handlers set in the constructor read that stored param when tapped, so they do nothing before
 * the first update with a non-null param. A sort choice rewrites param.mOrder in place, may log an
 * analytics event, and is then handed on. A view-type tap is handed to the listener that
 * getViewTypeListener finds.
 */
package com.veltevik.category.tpin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.category.tpin.interfaces.TpinRefreshable;
import com.veltevik.common.interfaces.OnChangeViewTypeListener;
import com.veltevik.common.type.ListViewTypeState;
import com.veltevik.databinding.TpinSortOrderListItemBinding;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.StringFormatters;

/**
 * The sort row of a deal list: the total count, the chosen sort order (a tap lists the others)
 * and the list view type switch. A new order goes to the param's listener, else to its target
 * fragment when that is a TpinRefreshable.
 */
public class TpinSortOrderView extends FrameLayout {

    /**
     * Inflated straight into this FrameLayout, so the row's views are this view's children.
     */
    private final TpinSortOrderListItemBinding binding;
    /**
     * Null until update is first called with a param; each click handler checks it first.
     */
    private SortOrderParam param;
    /**
     * Turns the sort analytics event in onSortSelected on or off; it is on by default.
     */
    private boolean innerGAEnabled = true;
    private boolean admonEnabled = true;

    public TpinSortOrderView(Context context) {
        super(context);
        binding = TpinSortOrderListItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Both listeners are set once here and read the param at tap time, so later update calls
        // need no re-binding.
        binding.btnSortOrder.setOnClickListener(this::showSortDialog);
        binding.viewTypeSwitchLayout.setOnClickListener(this::onViewTypeSwitchClick);
    }

    public void setInnerGAEnabled(boolean enabled) {
        innerGAEnabled = enabled;
    }

    /** Whether the row may show the ad notice of sponsored deals; this row has none to show. */
    public void setAdmonEnabled(boolean enabled) {
        admonEnabled = enabled;
    }

    /** The wide style pads the row like the wide deal cards below it. */
    public void setWideStyleEnabled(boolean enabled) {
        // The padding is horizontal only: 15dp on each side in the wide style, else 10dp, with
        // vertical padding 0.
        int padding = DIPManager.INSTANCE.dp2px(getContext(), enabled ? 15f : 10f);
        binding.getRoot().setPadding(padding, 0, padding, 0);
    }

    public void update(SortOrderParam param) {
        // A null param leaves the stored param and everything shown as they were.
        if (param == null) {
            return;
        }
        this.param = param;
        binding.totalCount.setText(StringFormatters.INSTANCE.numberComma(param.mTotalCount));
        // The button is hidden when there is nothing to choose from, matching the early return in
        // showSortDialog.
        binding.btnSortOrder.setVisibility(param.mSortList == null || param.mSortList.isEmpty() ? View.GONE : View.VISIBLE);
        // With no current order the button keeps whatever label it had before.
        if (param.mOrder != null) {
            binding.btnSortOrder.setText(param.mOrder.displayName);
        }

        ListViewTypeState.DealListViewType viewType = param.mListViewType;
        // The switch and its divider are shown or hidden together; both need a view type and a
        // listener.
        if (viewType == null || getViewTypeListener() == null) {
            binding.viewTypeSwitchLayout.setVisibility(View.GONE);
            binding.viewTypeDivider.setVisibility(View.GONE);
        } else {
            // The icon and spoken label show the type a tap moves to, not the current one. For
            // example, a next type of HALF shows the two-views icon, and any next type besides
            // NORMAL and HALF shows the card icon.
            ListViewTypeState.DealListViewType next = viewType.getNextViewType();
            int resId;
            switch (next) {
                case NORMAL:
                    resId = R.drawable.selector_viewtype_1_view;
                    break;
                case HALF:
                    resId = R.drawable.selector_viewtype_2_views;
                    break;
                default:
                    resId = R.drawable.selector_viewtype_cardview;
                    break;
            }
            binding.viewTypeSwitch.setImageResource(resId);
            binding.viewTypeSwitchLayout.setContentDescription(getContext().getString(R.string.acces_s_tpin_view_type_btn, next.getViewTypeName()));
            binding.viewTypeSwitchLayout.setVisibility(View.VISIBLE);
            binding.viewTypeDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A direct listener wins over mChangeViewTypeListener. A null from get() hides the switch in
     * update and makes a tap do nothing.
     */
    private OnChangeViewTypeListener getViewTypeListener() {
        if (param.mViewTypeChangeListener != null) {
            return param.mViewTypeChangeListener;
        }
        return param.mChangeViewTypeListener == null ? null : param.mChangeViewTypeListener.get();
    }

    private void onViewTypeSwitchClick(View view) {
        OnChangeViewTypeListener listener = param == null ? null : getViewTypeListener();
        if (listener != null && param.mListViewType != null) {
            // The listener gets the type shown now and moves the list on to the next one.
            listener.onChangeViewType(param.mListViewType);
        }
    }

    private void showSortDialog(View view) {
        if (param == null || param.mSortList == null || param.mSortList.isEmpty()) {
            return;
        }
        String[] names = new String[param.mSortList.size()];
        // Stays -1 when mOrder is not in the list, so the dialog opens with no row checked.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            SortType type = param.mSortList.get(i);
            names[i] = type.displayName;
            // Compared by reference with the stored order.
            if (type == param.mOrder) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // The dialog closes before the choice is handled. The index picks from
                    // mSortList as it is at tap time.
                    dialog.dismiss();
                    onSortSelected(param.mSortList.get(which), which);
                })
                .show();
    }

    private void onSortSelected(SortType type, int index) {
        // Choosing the order already shown does nothing: no analytics, no refresh.
        if (type == param.mOrder) {
            return;
        }
        // Writing into the shared param makes the next dialog check this row.
        param.mOrder = type;
        binding.btnSortOrder.setText(type.displayName);
        if (innerGAEnabled) {
            // The logged position is 1-based. The third row (index 2) logs ord 3.
            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click").setEventType("sort")
                    .addEventDimension("sortType", type.getName()).setOrd(index + 1));
        }
        // The param's listener takes precedence. The fragment is asked only without one, and with
        // neither, only the label and mOrder change.
        if (param.mSortItemClickListener != null) {
            param.mSortItemClickListener.onItemClick(type);
        } else if (param.mTargetFragment instanceof TpinRefreshable) {
            ((TpinRefreshable) param.mTargetFragment).refreshSortOrder(type);
        }
    }
}
