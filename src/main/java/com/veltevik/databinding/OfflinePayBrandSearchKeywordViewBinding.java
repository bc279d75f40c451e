/*
 * Holds typed references to the back, close and search ImageViews and the TmonEditText of the
 * offline_pay_brand_search_keyword_view layout, under a RelativeLayout root. Both inflate
 * overloads end in bind. bind looks up the four children by id in a fixed order and builds the
 * binding only when all are found. Otherwise it throws, naming the first id it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonEditText;

public final class OfflinePayBrandSearchKeywordViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TmonEditText editSearch;

  public OfflinePayBrandSearchKeywordViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull ImageView btnSearch,
      @NonNull TmonEditText editSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.editSearch = editSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandSearchKeywordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandSearchKeywordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching.
    // The view is added below only when asked, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.offline_pay_brand_search_keyword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayBrandSearchKeywordViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below, with id still
    // holding the missing view's id. The return inside the block is the only success path.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editSearch;
      TmonEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      return new OfflinePayBrandSearchKeywordViewBinding((RelativeLayout) rootView, btnBack,
          btnClose, btnSearch, editSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btnBack is found but btnClose is not, id is R.id.btnClose at the break, and
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
