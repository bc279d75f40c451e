/*
 * Binds the views of the fragment_tour_calendar layout to typed fields for a screen built from a
 * CoordinatorLayout root. Both inflate overloads inflate the layout and hand the root to bind,
 * which looks up fifteen required children by id in a fixed order and passes them to the
 * constructor, which only stores them. A binding is produced only when every lookup succeeds; the
 * first absent id stops the search and is reported by name in a NullPointerException. Unlike the
 * children, the root is not searched for but cast, so it must be a CoordinatorLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;

/**
 * Every field is final and assigned once, so the binding keeps the references found at bind time
 * even if the view tree changes later.
 */
public final class FragmentTourCalendarBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final View dividerOpen;

  @NonNull
  public final ImageView iconArrivalArrow;

  @NonNull
  public final ImageView iconDepartureArrow;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout layoutArrivalOpen;

  @NonNull
  public final RelativeLayout layoutBottomsheet;

  @NonNull
  public final RelativeLayout layoutChooseArrival;

  @NonNull
  public final RelativeLayout layoutChooseDeparture;

  @NonNull
  public final LinearLayout layoutFinish;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final View layoutMoveBorder;

  @NonNull
  public final TextView textviewArrival;

  @NonNull
  public final TextView textviewDeparture;

  @NonNull
  public final TextView textviewOpen;

  /**
   * Stores the arguments without checks; the non-null guarantee comes from bind, which calls this
   * only after every lookup has succeeded.
   */
  public FragmentTourCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnOpen, @NonNull View dividerOpen, @NonNull ImageView iconArrivalArrow,
      @NonNull ImageView iconDepartureArrow, @NonNull AppBarLayout layoutAppbar,
      @NonNull LinearLayout layoutArrivalOpen, @NonNull RelativeLayout layoutBottomsheet,
      @NonNull RelativeLayout layoutChooseArrival,
      @NonNull RelativeLayout layoutChooseDeparture, @NonNull LinearLayout layoutFinish,
      @NonNull LinearLayout layoutInfo, @NonNull View layoutMoveBorder,
      @NonNull TextView textviewArrival, @NonNull TextView textviewDeparture,
      @NonNull TextView textviewOpen) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.dividerOpen = dividerOpen;
    this.iconArrivalArrow = iconArrivalArrow;
    this.iconDepartureArrow = iconDepartureArrow;
    this.layoutAppbar = layoutAppbar;
    this.layoutArrivalOpen = layoutArrivalOpen;
    this.layoutBottomsheet = layoutBottomsheet;
    this.layoutChooseArrival = layoutChooseArrival;
    this.layoutChooseDeparture = layoutChooseDeparture;
    this.layoutFinish = layoutFinish;
    this.layoutInfo = layoutInfo;
    this.layoutMoveBorder = layoutMoveBorder;
    this.textviewArrival = textviewArrival;
    this.textviewDeparture = textviewDeparture;
    this.textviewOpen = textviewOpen;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the concrete CoordinatorLayout type, so callers can use coordinator features of the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTourCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment is always deferred to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tour_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the missing view's id,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.btn_open;
      // Lookups run in field order, so when several views are missing only the earliest in this
      // sequence is named.
      LinearLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.divider_open;
      View dividerOpen = ViewBindings.findChildViewById(rootView, id);
      if (dividerOpen == null) {
        break missingId;
      }

      id = R.id.icon_arrival_arrow;
      ImageView iconArrivalArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrivalArrow == null) {
        break missingId;
      }

      id = R.id.icon_departure_arrow;
      ImageView iconDepartureArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconDepartureArrow == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      // The app bar is found as a child by id, unlike the root, which bind takes directly from its
      // argument.
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_arrival_open;
      LinearLayout layoutArrivalOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrivalOpen == null) {
        break missingId;
      }

      id = R.id.layout_bottomsheet;
      RelativeLayout layoutBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomsheet == null) {
        break missingId;
      }

      id = R.id.layout_choose_arrival;
      RelativeLayout layoutChooseArrival = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseArrival == null) {
        break missingId;
      }

      id = R.id.layout_choose_departure;
      RelativeLayout layoutChooseDeparture = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDeparture == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayout layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_move_border;
      View layoutMoveBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveBorder == null) {
        break missingId;
      }

      id = R.id.textview_arrival;
      TextView textviewArrival = ViewBindings.findChildViewById(rootView, id);
      if (textviewArrival == null) {
        break missingId;
      }

      id = R.id.textview_departure;
      TextView textviewDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeparture == null) {
        break missingId;
      }

      id = R.id.textview_open;
      TextView textviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (textviewOpen == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root of the wrong type fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentTourCalendarBinding((CoordinatorLayout) rootView, btnOpen, dividerOpen,
          iconArrivalArrow, iconDepartureArrow, layoutAppbar, layoutArrivalOpen, layoutBottomsheet,
          layoutChooseArrival, layoutChooseDeparture, layoutFinish, layoutInfo, layoutMoveBorder,
          textviewArrival, textviewDeparture, textviewOpen);
    }
    // Example: if btn_open through layout_info are all found but layout_move_border is not, id
    // equals R.id.layout_move_border here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
