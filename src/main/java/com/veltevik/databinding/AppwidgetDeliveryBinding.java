/*
 * Holds typed references to the views of the appwidget_delivery layout, so callers reach each
 * child without their own findViewById calls and casts. An instance comes from inflate, which
 * builds the layout and hands the new tree to bind, or from bind directly on a tree that is
 * already inflated. bind looks up every required child by ID in a fixed order. It stops at the
 * first one that is absent and throws a NullPointerException naming that ID, so any instance it
 * returns has every field set. The top layer is not kept as a plain view: it is wrapped in its own
 * AppwidgetDeliveryTopLayerBinding, whose bind checks that subtree's children too.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * 배송 위젯
 */
public final class AppwidgetDeliveryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to FrameLayout, so a layout whose
   * top-level element is another type fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout appwidgetDeliveryButtonLayer;

  @NonNull
  public final TextView appwidgetDeliveryCurrentStatusText;

  @NonNull
  public final TextView appwidgetDeliveryDeliveryCompletionCount;

  @NonNull
  public final RelativeLayout appwidgetDeliveryDeliveryCompletionCountArea;

  @NonNull
  public final TextView appwidgetDeliveryDeliveryCount;

  @NonNull
  public final RelativeLayout appwidgetDeliveryDeliveryCountArea;

  @NonNull
  public final TextView appwidgetDeliveryDeliverySoonCount;

  @NonNull
  public final RelativeLayout appwidgetDeliveryDeliverySoonCountArea;

  @NonNull
  public final RelativeLayout appwidgetDeliveryDivider;

  @NonNull
  public final TextView appwidgetDeliveryPaymentCount;

  @NonNull
  public final RelativeLayout appwidgetDeliveryPaymentCountArea;

  /**
   * The five plus-sign ImageViews are kept as separate fields numbered 1 to 5, and each is matched
   * to its own ID in bind. Adding a sixth needs a new field, a constructor parameter and a lookup.
   */
  @NonNull
  public final ImageView appwidgetDeliveryPlusSign1;

  @NonNull
  public final ImageView appwidgetDeliveryPlusSign2;

  @NonNull
  public final ImageView appwidgetDeliveryPlusSign3;

  @NonNull
  public final ImageView appwidgetDeliveryPlusSign4;

  @NonNull
  public final ImageView appwidgetDeliveryPlusSign5;

  @NonNull
  public final TextView appwidgetDeliveryProductSoonCount;

  @NonNull
  public final RelativeLayout appwidgetDeliveryProductSoonCountArea;

  @NonNull
  public final RelativeLayout appwidgetDeliveryTicketArea;

  @NonNull
  public final TextView appwidgetDeliveryTicketTitle;

  /**
   * Held as a nested binding rather than a raw view, so callers reach the top layer's icons and
   * update text through it. AppwidgetDeliveryLoginBinding uses the same type, so both layouts
   * expose that layer the same way.
   */
  @NonNull
  public final AppwidgetDeliveryTopLayerBinding appwidgetDeliveryTopLayer;

  @NonNull
  public final RelativeLayout appwidgetDeliveryTotalArea;

  @NonNull
  public final TextView appwidgetDeliveryTotalTitle;

  /**
   * Stores the given views without checking them; bind is the path that verifies each one exists.
   * Code that calls this constructor directly must pass matching, non-null views itself, in the
   * same parameter order that bind uses for its arguments.
   */
  public AppwidgetDeliveryBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout appwidgetDeliveryButtonLayer,
      @NonNull TextView appwidgetDeliveryCurrentStatusText,
      @NonNull TextView appwidgetDeliveryDeliveryCompletionCount,
      @NonNull RelativeLayout appwidgetDeliveryDeliveryCompletionCountArea,
      @NonNull TextView appwidgetDeliveryDeliveryCount,
      @NonNull RelativeLayout appwidgetDeliveryDeliveryCountArea,
      @NonNull TextView appwidgetDeliveryDeliverySoonCount,
      @NonNull RelativeLayout appwidgetDeliveryDeliverySoonCountArea,
      @NonNull RelativeLayout appwidgetDeliveryDivider,
      @NonNull TextView appwidgetDeliveryPaymentCount,
      @NonNull RelativeLayout appwidgetDeliveryPaymentCountArea,
      @NonNull ImageView appwidgetDeliveryPlusSign1, @NonNull ImageView appwidgetDeliveryPlusSign2,
      @NonNull ImageView appwidgetDeliveryPlusSign3, @NonNull ImageView appwidgetDeliveryPlusSign4,
      @NonNull ImageView appwidgetDeliveryPlusSign5,
      @NonNull TextView appwidgetDeliveryProductSoonCount,
      @NonNull RelativeLayout appwidgetDeliveryProductSoonCountArea,
      @NonNull RelativeLayout appwidgetDeliveryTicketArea,
      @NonNull TextView appwidgetDeliveryTicketTitle,
      @NonNull AppwidgetDeliveryTopLayerBinding appwidgetDeliveryTopLayer,
      @NonNull RelativeLayout appwidgetDeliveryTotalArea,
      @NonNull TextView appwidgetDeliveryTotalTitle) {
    this.root = root;
    this.appwidgetDeliveryButtonLayer = appwidgetDeliveryButtonLayer;
    this.appwidgetDeliveryCurrentStatusText = appwidgetDeliveryCurrentStatusText;
    this.appwidgetDeliveryDeliveryCompletionCount = appwidgetDeliveryDeliveryCompletionCount;
    this.appwidgetDeliveryDeliveryCompletionCountArea = appwidgetDeliveryDeliveryCompletionCountArea;
    this.appwidgetDeliveryDeliveryCount = appwidgetDeliveryDeliveryCount;
    this.appwidgetDeliveryDeliveryCountArea = appwidgetDeliveryDeliveryCountArea;
    this.appwidgetDeliveryDeliverySoonCount = appwidgetDeliveryDeliverySoonCount;
    this.appwidgetDeliveryDeliverySoonCountArea = appwidgetDeliveryDeliverySoonCountArea;
    this.appwidgetDeliveryDivider = appwidgetDeliveryDivider;
    this.appwidgetDeliveryPaymentCount = appwidgetDeliveryPaymentCount;
    this.appwidgetDeliveryPaymentCountArea = appwidgetDeliveryPaymentCountArea;
    this.appwidgetDeliveryPlusSign1 = appwidgetDeliveryPlusSign1;
    this.appwidgetDeliveryPlusSign2 = appwidgetDeliveryPlusSign2;
    this.appwidgetDeliveryPlusSign3 = appwidgetDeliveryPlusSign3;
    this.appwidgetDeliveryPlusSign4 = appwidgetDeliveryPlusSign4;
    this.appwidgetDeliveryPlusSign5 = appwidgetDeliveryPlusSign5;
    this.appwidgetDeliveryProductSoonCount = appwidgetDeliveryProductSoonCount;
    this.appwidgetDeliveryProductSoonCountArea = appwidgetDeliveryProductSoonCountArea;
    this.appwidgetDeliveryTicketArea = appwidgetDeliveryTicketArea;
    this.appwidgetDeliveryTicketTitle = appwidgetDeliveryTicketTitle;
    this.appwidgetDeliveryTopLayer = appwidgetDeliveryTopLayer;
    this.appwidgetDeliveryTotalArea = appwidgetDeliveryTotalArea;
    this.appwidgetDeliveryTotalTitle = appwidgetDeliveryTotalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static AppwidgetDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent only supplies layout
    // parameters, and attaching is done separately below, so the view returned is always the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.appwidget_delivery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetDeliveryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before searching, so after a break it
    // still names the view that was missing.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks out to the throw that follows
    // the block, and only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.appwidget_delivery_button_layer;
      // findChildViewById returns null when no view with this ID exists under rootView. Its
      // generic result is assigned to the declared type unchecked, so a view of another class
      // under this ID fails here with a ClassCastException.
      LinearLayout appwidgetDeliveryButtonLayer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryButtonLayer == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_current_status_text;
      TextView appwidgetDeliveryCurrentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryCurrentStatusText == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_delivery_completion_count;
      TextView appwidgetDeliveryDeliveryCompletionCount = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDeliveryCompletionCount == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_delivery_completion_count_area;
      RelativeLayout appwidgetDeliveryDeliveryCompletionCountArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDeliveryCompletionCountArea == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_delivery_count;
      TextView appwidgetDeliveryDeliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDeliveryCount == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_delivery_count_area;
      RelativeLayout appwidgetDeliveryDeliveryCountArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDeliveryCountArea == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_delivery_soon_count;
      TextView appwidgetDeliveryDeliverySoonCount = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDeliverySoonCount == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_delivery_soon_count_area;
      RelativeLayout appwidgetDeliveryDeliverySoonCountArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDeliverySoonCountArea == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_divider;
      RelativeLayout appwidgetDeliveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryDivider == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_payment_count;
      TextView appwidgetDeliveryPaymentCount = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPaymentCount == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_payment_count_area;
      RelativeLayout appwidgetDeliveryPaymentCountArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPaymentCountArea == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the exception names the
      // earliest one. For example, with both plus_sign_2 and plus_sign_4 missing, the message
      // names plus_sign_2.
      id = R.id.appwidget_delivery_plus_sign_1;
      ImageView appwidgetDeliveryPlusSign1 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPlusSign1 == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_plus_sign_2;
      ImageView appwidgetDeliveryPlusSign2 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPlusSign2 == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_plus_sign_3;
      ImageView appwidgetDeliveryPlusSign3 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPlusSign3 == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_plus_sign_4;
      ImageView appwidgetDeliveryPlusSign4 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPlusSign4 == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_plus_sign_5;
      ImageView appwidgetDeliveryPlusSign5 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryPlusSign5 == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_product_soon_count;
      TextView appwidgetDeliveryProductSoonCount = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryProductSoonCount == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_product_soon_count_area;
      RelativeLayout appwidgetDeliveryProductSoonCountArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryProductSoonCountArea == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_ticket_area;
      RelativeLayout appwidgetDeliveryTicketArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryTicketArea == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_ticket_title;
      TextView appwidgetDeliveryTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryTicketTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because only its subtree matters here; the next step hands it to
      // AppwidgetDeliveryTopLayerBinding.bind.
      id = R.id.appwidget_delivery_top_layer;
      View appwidgetDeliveryTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryTopLayer == null) {
        break missingId;
      }
      // The nested bind casts the top layer view to RelativeLayout. If one of that layer's own
      // views is missing, it throws its own NullPointerException naming that child's ID. Because
      // it runs before the total_area and total_title lookups, a missing top-layer child is
      // reported ahead of either of them.
      AppwidgetDeliveryTopLayerBinding binding_appwidgetDeliveryTopLayer = AppwidgetDeliveryTopLayerBinding.bind(appwidgetDeliveryTopLayer);

      id = R.id.appwidget_delivery_total_area;
      RelativeLayout appwidgetDeliveryTotalArea = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryTotalArea == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_total_title;
      TextView appwidgetDeliveryTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryTotalTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast relies on the layout's root
      // element being a FrameLayout.
      return new AppwidgetDeliveryBinding((FrameLayout) rootView, appwidgetDeliveryButtonLayer,
          appwidgetDeliveryCurrentStatusText, appwidgetDeliveryDeliveryCompletionCount,
          appwidgetDeliveryDeliveryCompletionCountArea, appwidgetDeliveryDeliveryCount,
          appwidgetDeliveryDeliveryCountArea, appwidgetDeliveryDeliverySoonCount,
          appwidgetDeliveryDeliverySoonCountArea, appwidgetDeliveryDivider,
          appwidgetDeliveryPaymentCount, appwidgetDeliveryPaymentCountArea,
          appwidgetDeliveryPlusSign1, appwidgetDeliveryPlusSign2, appwidgetDeliveryPlusSign3,
          appwidgetDeliveryPlusSign4, appwidgetDeliveryPlusSign5, appwidgetDeliveryProductSoonCount,
          appwidgetDeliveryProductSoonCountArea, appwidgetDeliveryTicketArea,
          appwidgetDeliveryTicketTitle, binding_appwidgetDeliveryTopLayer, appwidgetDeliveryTotalArea,
          appwidgetDeliveryTotalTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so the message shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
