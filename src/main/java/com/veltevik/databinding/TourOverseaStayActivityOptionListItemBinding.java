/*
 * Binds the tour_oversea_stay_activity_option_list_item layout: a root LinearLayout, a cancel
 * AppCompatButton, a LinearLayout, a room count TextView and a nested
 * ContentHotelSearchPersonBinding. inflate creates the tree and calls bind. bind resolves the
 * children in the order btn_cancel, layout_chlid_inflate, layout_person, textview_room_count, and
 * throws on the first miss, so a returned binding has every reference set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourOverseaStayActivityOptionListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final LinearLayout layoutChlidInflate;

  /**
   * Holds a binding for the included person layout, created by
   * ContentHotelSearchPersonBinding.bind on the view found under layout_person. Callers reach that
   * layout's views through this object.
   */
  @NonNull
  public final ContentHotelSearchPersonBinding layoutPerson;

  @NonNull
  public final TextView textviewRoomCount;

  public TourOverseaStayActivityOptionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull LinearLayout layoutChlidInflate,
      @NonNull ContentHotelSearchPersonBinding layoutPerson, @NonNull TextView textviewRoomCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutChlidInflate = layoutChlidInflate;
    this.layoutPerson = layoutPerson;
    this.textviewRoomCount = textviewRoomCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourOverseaStayActivityOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourOverseaStayActivityOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is a separate addView below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tour_oversea_stay_activity_option_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourOverseaStayActivityOptionListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // id is reassigned before every lookup so the throw after the block can report which one
    // failed. Example: with layout_person absent, textview_room_count is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_chlid_inflate;
      LinearLayout layoutChlidInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutChlidInflate == null) {
        break missingId;
      }

      id = R.id.layout_person;
      View layoutPerson = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerson == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, before the room count
      // lookup.
      ContentHotelSearchPersonBinding binding_layoutPerson = ContentHotelSearchPersonBinding.bind(layoutPerson);

      id = R.id.textview_room_count;
      TextView textviewRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TourOverseaStayActivityOptionListItemBinding((LinearLayout) rootView, btnCancel,
          layoutChlidInflate, binding_layoutPerson, textviewRoomCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
