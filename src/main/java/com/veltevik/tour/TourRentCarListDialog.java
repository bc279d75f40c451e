/*
 * Shows rental-car vendors in a bottom sheet and opens a deal screen for the one tapped.
 * onCreateView inflates the layout, binds the recycler view to a TourDealListDataSet through
 * HeteroItemListAdapter, and registers setupBottomSheet to run once the dialog is shown.
 * onActivityCreated, which relies on titleView from onCreateView, reads the arguments, fills the
 * title and the list, then schedules the toolbar popup. The popup lives in the popupWindow field,
 * so onDismiss closes it together with the sheet. A tap on an item logs an analytics click, writes
 * the vendor's cid and insCode into the shared rentCarBody, starts TourCustomDealActivity with it,
 * and dismisses the sheet.
 */
package com.veltevik.tour;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veltevik.R;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.data.dataset.TourDealListDataSet;
import com.veltevik.tour.type.TourCustomRentCarItem;
import com.veltevik.tour.type.TourCviewType;
import com.veltevik.tour.type.TourRentCarBody;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 렌터카
 * TourRentCarListDialog 렌터카 리스트 다이얼로그 화면
 */
public class TourRentCarListDialog extends BottomSheetDialogFragment {
    //------------------------------------------------------------------------------------------
    // Field
    //------------------------------------------------------------------------------------------
    public TourDealListDataSet dataSet;
    public HeteroItemListAdapter adapter;

    public String descTa;
    public TourRentCarBody rentCarBody;
    public TextView titleView;
    public View rootView;
    public PopupWindow popupWindow;

    //------------------------------------------------------------------------------------------
    // CallBacks
    //------------------------------------------------------------------------------------------
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int state) {
            // setupBottomSheet makes the sheet hideable, so dragging it down can reach
            // STATE_HIDDEN. Calling dismiss here removes the fragment as well, and onDismiss then
            // closes the toolbar popup.
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {
        }
    };

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A view with a null tag is ignored. A tag of any type other than
            // TourCustomRentCarItem would throw ClassCastException.
            TourCustomRentCarItem rentCarItem = (TourCustomRentCarItem) view.getTag();
            if (rentCarItem != null) {
                String title = rentCarItem.vname;
                String ta = TourRentCarListDialog.this.descTa;

                // The "sch" dimension joins the vendor name and descTa with an underscore. For
                // example, vname "A" and descTa "B" give "A_B"; a null descTa gives "A_null".
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("page")
                        .setArea("업체리스트")
                        .addEventDimension("sch", title + "_" + ta)
                        .setOrd(rentCarItem.list_index));

                // rentCarBody is the object parsed in onActivityCreated. Each tap overwrites its
                // cid and insCode before it is parceled into the intent, so the deal screen
                // receives the body for the vendor just chosen.
                rentCarBody.cid = rentCarItem.cid;
                rentCarBody.insCode = rentCarItem.insCode;

                Intent intent = new Intent(getActivity(), TourCustomDealActivity.class);
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_CAR.getViewType());
                intent.putExtra("extra_tour_parcel_item", rentCarBody);

                ReferrerInfo.Builder builder = new ReferrerInfo.Builder();
                builder.setRefMessage("tmon_home");
                builder.setDealArea("");
                builder.setDealPan("tour");
                builder.setLinkOrder(rentCarItem.list_index);

                intent.putExtra("com.veltevik.DEAL_REFERENCE", builder.build());
                startActivity(intent);

                // Dismissing after startActivity closes the sheet, and onDismiss closes the
                // toolbar popup with it.
                dismiss();
            }
        }
    };

    //------------------------------------------------------------------------------------------
    // Implements
    //------------------------------------------------------------------------------------------
    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the sheet closes at once, before the title view or the list is
        // touched.
        Bundle args = getArguments();
        if (args == null) {
            dismiss();
            return;
        }

        String title = args.getString("extra_tour_desc");
        descTa = args.getString("extra_tour_desc_ta");
        rentCarBody = args.getParcelable("extra_tour_parcel_item");

        // The body must exist and carry a non-empty startDate and endDate; otherwise the sheet
        // closes without being filled.
        if (rentCarBody == null || TextUtils.isEmpty(rentCarBody.startDate) || TextUtils.isEmpty(rentCarBody.endDate)) {
            dismiss();
            return;
        }

        titleView.setText(title);

        ArrayList<TourCustomRentCarItem> rentCarItems = args.getParcelableArrayList("extra_tour_parcel_list");
        // Unlike the earlier checks, this branch does not return, so the delayed toolbar post
        // below is still scheduled. showToolbarPopup returns early if the fragment is no longer
        // added by then.
        if (ListUtils.isEmpty(rentCarItems)) {
            dismiss();
        } else {
            dataSet.addRentCarOptions(rentCarItems, itemClickListener);
        }

        // The no-argument Handler uses the current thread's looper, so showToolbarDelayed runs on
        // that thread 50 ms later.
        new Handler().postDelayed(this::showToolbarDelayed, 50);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tour_rentcar_list, container, false);

        // The view is inflated with attachToRoot false and so has no parent yet. getRootView
        // therefore returns the inflated view itself, which later serves as the popup's anchor.
        rootView = view.getRootView();
        titleView = view.findViewById(R.id.textview_title);
        final HeteroRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(this.getActivity(), this));

        // The data set and adapter are created only once per fragment instance. If the view is
        // created again, the existing ones are reattached.
        if (dataSet == null) {
            dataSet = new TourDealListDataSet();
            adapter = new HeteroItemListAdapter(dataSet);
        }
        recyclerView.setAdapter(adapter);

        // In a dialog fragment, onCreateDialog runs before onCreateView, so getDialog returns the
        // sheet dialog here. The listener fires each time the dialog is shown.
        getDialog().setOnShowListener(di -> setupBottomSheet(di));

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets show be called after the host has saved its state without
        // throwing IllegalStateException. The added fragment may then be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The toolbar popup belongs to the sheet, so it closes however the sheet is closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDismiss(dialog);
    }

    public final void showToolbarPopup() {

        if (!isAdded()) return;
        View smallView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tour_toolbar, null);
        // The popup fills the width, wraps its height, and is not focusable, so key events stay
        // with the sheet.
        popupWindow = new PopupWindow(smallView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        int[] anchorLoc = new int[2];
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        smallView.getLocationOnScreen(anchorLoc);

        View close = smallView.findViewById(R.id.icon_close);
        // The close icon closes the popup and the sheet together.
        close.setOnClickListener(view -> dismissAll(view));

        popupWindow.setAnimationStyle(R.style.TourPopWindowAnim);
        smallView.setAlpha(1);
        // Gravity.TOP with offsets 0,0 pins the popup to the top of the window that rootView
        // belongs to.
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    /**
     * onDismiss calls popupWindow.dismiss again; by then the popup is no longer showing.
     */
    private void dismissAll(View v) {
        popupWindow.dismiss();
        dismiss();
    }

    private void showToolbarDelayed() {
        showToolbarPopup();
    }

    public static void expandBottomSheet(BottomSheetBehavior finalBehavior) {
        finalBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * design_bottom_sheet is the container that Material's BottomSheetDialog wraps the content in.
     * Its behavior controls drag and hide.
     */
    private void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;

        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet == null) {
            return;
        }

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        if (behavior == null) {
            return;
        }

        // This replaces the behavior's callback with the one that dismisses on hide.
        behavior.setBottomSheetCallback(bottomSheetCallback);
        behavior.setHideable(true);
        final BottomSheetBehavior<View> finalBehavior = behavior;
        // Expansion is posted 50 ms later, so the sheet opens fully rather than staying at its
        // peek height.
        new Handler().postDelayed(() -> expandBottomSheet(finalBehavior), 50);
    }

}
