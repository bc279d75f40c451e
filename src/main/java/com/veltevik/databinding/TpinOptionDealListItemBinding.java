/*
 * Binds a list-item layout whose root is a LinearLayout and whose seven children are all plain
 * views or TextViews, exposing each through a final field. Callers inflate through either inflate
 * method, both of which delegate to bind, or call bind on an existing root. bind checks
 * bottom_line, bottom_separator, deal_title, desc, price, price_desc and sticker in that order. It
 * builds the binding only when all seven are present and otherwise throws, naming the first one
 * absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TpinOptionDealListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView dealTitle;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView sticker;

  /**
   * Assigns fields in the same order bind supplies them and validates nothing itself.
   */
  public TpinOptionDealListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull View bottomSeparator, @NonNull TextView dealTitle,
      @NonNull TextView desc, @NonNull TextView price, @NonNull TextView priceDesc,
      @NonNull TextView sticker) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomSeparator = bottomSeparator;
    this.dealTitle = dealTitle;
    this.desc = desc;
    this.price = price;
    this.priceDesc = priceDesc;
    this.sticker = sticker;
  }

  /**
   * Returns the root typed as LinearLayout, not the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinOptionDealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinOptionDealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if asked for, happens in the next step so that
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.tpin_option_deal_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinOptionDealListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed check jumps past the return to the throw, with id still set to the lookup that
    // failed. If price_desc is absent, the first five lookups succeed and the message names
    // price_desc.
    missingId: {
      id = R.id.bottom_line;
      // The lookup searches only inside rootView, and a view of another class under this ID fails
      // with ClassCastException rather than with the missing-view error.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.deal_title;
      TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_desc;
      TextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.sticker;
      TextView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new TpinOptionDealListItemBinding((LinearLayout) rootView, bottomLine, bottomSeparator,
          dealTitle, desc, price, priceDesc, sticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent child as NullPointerException, so no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
