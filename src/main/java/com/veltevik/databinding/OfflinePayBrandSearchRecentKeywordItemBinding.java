/*
 * Binds the offline_pay_brand_search_recent_keyword_item layout. Under a RelativeLayout root it
 * holds a delete ImageView, a nested RelativeLayout named keywordLayout and two TextViews,
 * keywordWriteDate and recentlyKeyword. Inflation always goes through bind, which resolves the
 * four children in declaration order and builds the binding only when all are present. The first
 * missing child ends the search with an exception.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayBrandSearchRecentKeywordItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RelativeLayout keywordLayout;

  @NonNull
  public final TextView keywordWriteDate;

  @NonNull
  public final TextView recentlyKeyword;

  public OfflinePayBrandSearchRecentKeywordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDelete, @NonNull RelativeLayout keywordLayout,
      @NonNull TextView keywordWriteDate, @NonNull TextView recentlyKeyword) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.keywordLayout = keywordLayout;
    this.keywordWriteDate = keywordWriteDate;
    this.recentlyKeyword = recentlyKeyword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandSearchRecentKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form inflates with no parent and does not attach, so the root gets no layout params
    // from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandSearchRecentKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_brand_search_recent_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayBrandSearchRecentKeywordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.keywordLayout;
      RelativeLayout keywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordLayout == null) {
        break missingId;
      }

      id = R.id.keywordWriteDate;
      TextView keywordWriteDate = ViewBindings.findChildViewById(rootView, id);
      if (keywordWriteDate == null) {
        break missingId;
      }

      id = R.id.recentlyKeyword;
      TextView recentlyKeyword = ViewBindings.findChildViewById(rootView, id);
      if (recentlyKeyword == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a RelativeLayout or a subclass.
      // Any other root type raises ClassCastException here, after the lookups pass.
      return new OfflinePayBrandSearchRecentKeywordItemBinding((RelativeLayout) rootView, btnDelete,
          keywordLayout, keywordWriteDate, recentlyKeyword);
    }
    // If keywordWriteDate alone is missing, id is R.id.keywordWriteDate when the block breaks. Its
    // resource name, in package:type/entry form, is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
