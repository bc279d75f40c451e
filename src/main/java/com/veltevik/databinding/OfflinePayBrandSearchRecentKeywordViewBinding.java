/*
 * Binds the offline_pay_brand_search_recent_keyword_view layout. Under a RelativeLayout root it
 * keeps a FrameLayout emptyView, a TextView, a RecyclerView and three plain Views: line1,
 * separator1 and separator2. Each inflate overload funnels into bind, which looks up the six
 * children in order and returns a binding only after all six are found. The binding holds no state
 * beyond these final references and sets no adapter or listener on the RecyclerView.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayBrandSearchRecentKeywordViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * line1, separator1 and separator2 are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView recentlyKeyword;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  public OfflinePayBrandSearchRecentKeywordViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull View line1, @NonNull TextView recentlyKeyword,
      @NonNull RecyclerView recyclerView, @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.line1 = line1;
    this.recentlyKeyword = recentlyKeyword;
    this.recyclerView = recyclerView;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandSearchRecentKeywordViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandSearchRecentKeywordViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than parent, which is what bind expects. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.offline_pay_brand_search_recent_keyword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayBrandSearchRecentKeywordViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order, emptyView first and separator2 last. When several children are
      // missing, the exception names the earliest one in this sequence.
      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recentlyKeyword;
      TextView recentlyKeyword = ViewBindings.findChildViewById(rootView, id);
      if (recentlyKeyword == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      return new OfflinePayBrandSearchRecentKeywordViewBinding((RelativeLayout) rootView, emptyView,
          line1, recentlyKeyword, recyclerView, separator1, separator2);
    }
    // getResourceName turns the numeric id into its package:type/entry name. With emptyView and
    // line1 both absent, the message reports emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
