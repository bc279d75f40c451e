/*
 * Holds typed references to the views of a detail tab layout rooted at a ConstraintLayout. inflate
 * inflates R.layout.fragment_tour_hotel_meta_detail_tab1 and passes the root to bind. bind looks
 * up sixteen child ids in a fixed order and hands the view found at layout_error to
 * TourErrorviewLayoutBinding.bind, so that slot holds a nested binding. It throws, naming the
 * first id it cannot find. Every field is final and set once from the bound tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the ConstraintLayout root through getRoot,
 * while the children are public final fields.
 */
public final class FragmentTourHotelMetaDetailTab1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRoomMore;

  @NonNull
  public final LinearLayout btnRoomMore;

  @NonNull
  public final TouchHandleRecyclerView filterList;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final RelativeLayout layoutDate;

  /**
   * Unlike the other fields, this holds a binding object rather than a view. Its views are reached
   * through that object's own fields.
   */
  @NonNull
  public final TourErrorviewLayoutBinding layoutError;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutOption;

  @NonNull
  public final LinearLayout layoutProductFilter;

  @NonNull
  public final LinearLayout layoutRoom;

  @NonNull
  public final LinearLayout layoutRoomInflate;

  @NonNull
  public final LinearLayout layoutSearchHeader;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewOption;

  @NonNull
  public final TextView textviewRoomMore;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Assigns arguments without checks, so the non-null guarantee comes only from bind, which
   * constructs the object after every lookup has succeeded.
   */
  public FragmentTourHotelMetaDetailTab1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRoomMore, @NonNull LinearLayout btnRoomMore,
      @NonNull TouchHandleRecyclerView filterList, @NonNull ImageView imageviewLogo,
      @NonNull RelativeLayout layoutDate, @NonNull TourErrorviewLayoutBinding layoutError,
      @NonNull FrameLayout layoutLoading, @NonNull RelativeLayout layoutOption,
      @NonNull LinearLayout layoutProductFilter, @NonNull LinearLayout layoutRoom,
      @NonNull LinearLayout layoutRoomInflate, @NonNull LinearLayout layoutSearchHeader,
      @NonNull TextView textviewDate, @NonNull TextView textviewOption,
      @NonNull TextView textviewRoomMore, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.arrowRoomMore = arrowRoomMore;
    this.btnRoomMore = btnRoomMore;
    this.filterList = filterList;
    this.imageviewLogo = imageviewLogo;
    this.layoutDate = layoutDate;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutOption = layoutOption;
    this.layoutProductFilter = layoutProductFilter;
    this.layoutRoom = layoutRoom;
    this.layoutRoomInflate = layoutRoomInflate;
    this.layoutSearchHeader = layoutSearchHeader;
    this.textviewDate = textviewDate;
    this.textviewOption = textviewOption;
    this.textviewRoomMore = textviewRoomMore;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the layout root, not parent, which is the
    // view bind expects. parent still supplies layout params when non-null.
    View root = inflater.inflate(R.layout.fragment_tour_hotel_meta_detail_tab1, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if arrow_room_more and
      // btn_room_more are present but filter_list is absent, the reported id is R.id.filter_list,
      // and no later id is checked.
      id = R.id.arrow_room_more;
      ImageView arrowRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowRoomMore == null) {
        break missingId;
      }

      id = R.id.btn_room_more;
      LinearLayout btnRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMore == null) {
        break missingId;
      }

      id = R.id.filter_list;
      // The assignment casts to TouchHandleRecyclerView, so a plain RecyclerView with this id
      // would throw ClassCastException here rather than be reported as missing.
      TouchHandleRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Looked up as a plain View because it is not stored directly. The next step wraps it in a
      // binding.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs immediately, before layout_loading and the later ids are checked.
      // Anything it throws for a malformed error view therefore surfaces ahead of those lookups.
      TourErrorviewLayoutBinding binding_layoutError = TourErrorviewLayoutBinding.bind(layoutError);

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_option;
      RelativeLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_product_filter;
      LinearLayout layoutProductFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductFilter == null) {
        break missingId;
      }

      id = R.id.layout_room;
      LinearLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.layout_room_inflate;
      LinearLayout layoutRoomInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInflate == null) {
        break missingId;
      }

      id = R.id.layout_search_header;
      LinearLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHeader == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_option;
      TextView textviewOption = ViewBindings.findChildViewById(rootView, id);
      if (textviewOption == null) {
        break missingId;
      }

      id = R.id.textview_room_more;
      TextView textviewRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomMore == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. For layoutError it passes the nested
      // binding, not the raw view found at that id.
      return new FragmentTourHotelMetaDetailTab1Binding((ConstraintLayout) rootView, arrowRoomMore,
          btnRoomMore, filterList, imageviewLogo, layoutDate, binding_layoutError, layoutLoading,
          layoutOption, layoutProductFilter, layoutRoom, layoutRoomInflate, layoutSearchHeader,
          textviewDate, textviewOption, textviewRoomMore, textviewTitle);
    }
    // Only a break reaches this line, so id is the first missing view's id, which getResourceName
    // renders as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException ends binding at once. A caller either gets a fully
    // populated object or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
