/*
 * Binds the view_live_date_picker layout, inflated straight into a required parent that then acts
 * as the root. bind finds a LiveDatePicker under date_picker, then the view under focus_item, and
 * wraps the latter in a nested ItemDatePickerBinding. If either id is not found, bind throws a
 * NullPointerException carrying its resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.LiveDatePicker;

public final class ViewLiveDatePickerBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final LiveDatePicker datePicker;

  @NonNull
  public final ItemDatePickerBinding focusItem;

  public ViewLiveDatePickerBinding(@NonNull View rootView, @NonNull LiveDatePicker datePicker,
      @NonNull ItemDatePickerBinding focusItem) {
    this.root = rootView;
    this.datePicker = datePicker;
    this.focusItem = focusItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_date_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveDatePickerBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.date_picker;
      LiveDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.focus_item;
      // Looked up as a plain View because it is handed to ItemDatePickerBinding.bind for its own
      // child lookups rather than stored directly.
      View focusItem = ViewBindings.findChildViewById(rootView, id);
      if (focusItem == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates out of that call, not through the missingId
      // break below.
      ItemDatePickerBinding binding_focusItem = ItemDatePickerBinding.bind(focusItem);

      return new ViewLiveDatePickerBinding(rootView, datePicker, binding_focusItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
