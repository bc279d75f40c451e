/*
 * Wraps the views of the people list item layout: a RelativeLayout root holding minus and plus
 * image buttons, a desc text, a people text, a title text and a LinearLayout. The inflate methods
 * build the layout and pass its root to bind, and callers can also pass an existing root to bind
 * directly. bind looks up the six children in a fixed order. It returns a holder only when all six
 * are found, and otherwise throws with the name of the first absent id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewActivityPeopleListItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout layoutPeople;

  @NonNull
  public final TextView people;

  @NonNull
  public final TextView title;

  public TourCviewActivityPeopleListItemBinding(RelativeLayout rootView,
      ImageView btnMinus, ImageView btnPlus, TextView desc,
      LinearLayout layoutPeople, TextView people, TextView title) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.desc = desc;
    this.layoutPeople = layoutPeople;
    this.people = people;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewActivityPeopleListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewActivityPeopleListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is done separately below so that attachToParent alone decides it.
    View root = inflater.inflate(R.layout.tour_cview_activity_people_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewActivityPeopleListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id is set before each lookup, so after a break it holds exactly the id that was not found;
    // if btn_minus and btn_plus resolve but desc does not, the message names desc.
    missingId: {
      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.layout_people;
      LinearLayout layoutPeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeople == null) {
        break missingId;
      }

      id = R.id.people;
      TextView people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout, and any other root type raises
      // ClassCastException here.
      return new TourCviewActivityPeopleListItemBinding((RelativeLayout) rootView, btnMinus,
          btnPlus, desc, layoutPeople, people, title);
    }
    // Reached only through a break, and turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
