/*
 * Binds a price-comparison list item whose root is a LinearLayout, exposing its five children
 * through final fields. The inflate methods create the layout and hand it to bind, which can also
 * take a root from elsewhere. bind finds bottom_line, bottom_separator, btn_price_comparison,
 * price_comparison and price_comparison_icon in that order, then builds the binding or throws for
 * the first one not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TpinPriceComparisonListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout btnPriceComparison;

  @NonNull
  public final TextView priceComparison;

  @NonNull
  public final ImageView priceComparisonIcon;

  /**
   * Just records the references; any null passed here is stored as is, because only bind checks
   * for absence.
   */
  public TpinPriceComparisonListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull View bottomSeparator,
      @NonNull LinearLayout btnPriceComparison, @NonNull TextView priceComparison,
      @NonNull ImageView priceComparisonIcon) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomSeparator = bottomSeparator;
    this.btnPriceComparison = btnPriceComparison;
    this.priceComparison = priceComparison;
    this.priceComparisonIcon = priceComparisonIcon;
  }

  /**
   * Typed as LinearLayout so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinPriceComparisonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinPriceComparisonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters even though attachment is
    // deferred to the next step.
    View root = inflater.inflate(R.layout.tpin_price_comparison_list_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child still leaves the root added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static TpinPriceComparisonListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A break from here lands at the throw with id holding the ID just searched; for example, if
    // price_comparison_icon is missing, the other four lookups succeed and that icon's name is
    // reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.btn_price_comparison;
      // A child under this ID that is not a LinearLayout fails with ClassCastException at this
      // assignment.
      LinearLayout btnPriceComparison = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceComparison == null) {
        break missingId;
      }

      id = R.id.price_comparison;
      TextView priceComparison = ViewBindings.findChildViewById(rootView, id);
      if (priceComparison == null) {
        break missingId;
      }

      id = R.id.price_comparison_icon;
      ImageView priceComparisonIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceComparisonIcon == null) {
        break missingId;
      }

      // The cast fails for a root that is not a LinearLayout.
      return new TpinPriceComparisonListItemBinding((LinearLayout) rootView, bottomLine,
          bottomSeparator, btnPriceComparison, priceComparison, priceComparisonIcon);
    }
    // Turns the numeric ID into its resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
