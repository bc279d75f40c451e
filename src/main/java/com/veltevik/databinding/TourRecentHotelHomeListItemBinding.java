/*
 * Gives typed access to a list item's title, date text, no-image icon and underline view. Each
 * inflate path ends in bind, which looks up the four children beneath the root in a fixed order.
 * It either returns a binding holding all of them or throws a NullPointerException naming the
 * first absent id. For example, with only the underline absent, the first three lookups succeed
 * and the message carries the resource name of view_underline.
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

public final class TourRecentHotelHomeListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconNoImage;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewUnderline;

  public TourRecentHotelHomeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconNoImage, @NonNull TextView textviewDate, @NonNull TextView title,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.iconNoImage = iconNoImage;
    this.textviewDate = textviewDate;
    this.title = title;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourRecentHotelHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourRecentHotelHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root that bind expects; an attach request then
    // goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_recent_hotel_home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourRecentHotelHomeListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.icon_no_image;
      ImageView iconNoImage = ViewBindings.findChildViewById(rootView, id);
      if (iconNoImage == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new TourRecentHotelHomeListItemBinding((LinearLayout) rootView, iconNoImage,
          textviewDate, title, viewUnderline);
    }
    // Runs only after a break, so id still holds the value of the lookup that failed, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
