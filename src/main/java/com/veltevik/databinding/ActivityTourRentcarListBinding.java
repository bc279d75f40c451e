package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for the layout: activity_tour_rentcar_list
 */
public final class ActivityTourRentcarListBinding implements ViewBinding {
   /**
    * The root view of this ViewBinding.
    */
   public final CoordinatorLayout root;

   /**
    * The associated field name in the layout is btn_filter_detail.
    */
   @NonNull
   public final RelativeLayout btnFilterDetail;

   /**
    * The associated field name in the layout is btn_search.
    */
   @NonNull
   public final RelativeLayout btnSearch;

   /**
    * The associated field name in the layout is btn_toolbar_back.
    */
   @NonNull
   public final ImageButton btnToolbarBack;

   /**
    * The associated field name in the layout is icon_date.
    */
   @NonNull
   public final ImageView iconDate;

   /**
    * The associated field name in the layout is icon_date_arrow.
    */
   @NonNull
   public final ImageView iconDateArrow;

   /**
    * The associated field name in the layout is icon_ins.
    */
   @NonNull
   public final ImageView iconIns;

   /**
    * The associated field name in the layout is icon_ins_arrow.
    */
   @NonNull
   public final ImageView iconInsArrow;

   /**
    * The associated field name in the layout is icon_search.
    */
   @NonNull
   public final ImageView iconSearch;

   /**
    * The associated field name in the layout is layout_back.
    */
   @NonNull
   public final FrameLayout layoutBack;

   /**
    * The associated field name in the layout is layout_date.
    */
   @NonNull
   public final RelativeLayout layoutDate;

   /**
    * The associated field name in the layout is layout_fragment.
    */
   @NonNull
   public final FrameLayout layoutFragment;

   /**
    * The associated field name in the layout is layout_ins.
    */
   @NonNull
   public final RelativeLayout layoutIns;

   /**
    * The associated field name in the layout is layout_shortcut.
    */
   @NonNull
   public final RelativeLayout layoutShortcut;

   /**
    * The associated field name in the layout is layout_shortcut_back.
    */
   @NonNull
   public final FrameLayout layoutShortcutBack;

   /**
    * The associated field name in the layout is layout_top_search.
    */
   @NonNull
   public final LinearLayout layoutTopSearch;

   /**
    * The associated field name in the layout is shadow_line.
    */
   @NonNull
   public final View shadowLine;

   /**
    * The associated field name in the layout is text_filter_detail.
    */
   @NonNull
   public final TextView textFilterDetail;

   /**
    * The associated field name in the layout is textview_date.
    */
   @NonNull
   public final TextView textviewDate;

   /**
    * The associated field name in the layout is textview_ins.
    */
   @NonNull
   public final TextView textviewIns;

   /**
    * The associated field name in the layout is textview_search_date.
    */
   @NonNull
   public final TextView textviewSearchDate;

   /**
    * The associated field name in the layout is textview_search_ins.
    */
   @NonNull
   public final TextView textviewSearchIns;

   /**
    * The associated field name in the layout is tour_toolbar_title.
    */
   @NonNull
   public final TextView tourToolbarTitle;

   /**
    * Holds the twenty-two views found by bind. Every argument is required non-null, and the order
    * of arguments must match the order of fields that bind passes. Several arguments share a type,
    * such as the RelativeLayout and TextView ones, so swapping two of them compiles but binds the
    * wrong views.
    */
   public ActivityTourRentcarListBinding(@NonNull CoordinatorLayout root,
       @NonNull RelativeLayout btnFilterDetail, @NonNull RelativeLayout btnSearch,
       @NonNull ImageButton btnToolbarBack, @NonNull ImageView iconDate,
       @NonNull ImageView iconDateArrow, @NonNull ImageView iconIns,
       @NonNull ImageView iconInsArrow, @NonNull ImageView iconSearch,
       @NonNull FrameLayout layoutBack, @NonNull RelativeLayout layoutDate,
       @NonNull FrameLayout layoutFragment, @NonNull RelativeLayout layoutIns,
       @NonNull RelativeLayout layoutShortcut, @NonNull FrameLayout layoutShortcutBack,
       @NonNull LinearLayout layoutTopSearch, @NonNull View shadowLine,
       @NonNull TextView textFilterDetail, @NonNull TextView textviewDate,
       @NonNull TextView textviewIns, @NonNull TextView textviewSearchDate,
       @NonNull TextView textviewSearchIns, @NonNull TextView tourToolbarTitle) {
     this.root = root;
     this.btnFilterDetail = btnFilterDetail;
     this.btnSearch = btnSearch;
     this.btnToolbarBack = btnToolbarBack;
     this.iconDate = iconDate;
     this.iconDateArrow = iconDateArrow;
     this.iconIns = iconIns;
     this.iconInsArrow = iconInsArrow;
     this.iconSearch = iconSearch;
     this.layoutBack = layoutBack;
     this.layoutDate = layoutDate;
     this.layoutFragment = layoutFragment;
     this.layoutIns = layoutIns;
     this.layoutShortcut = layoutShortcut;
     this.layoutShortcutBack = layoutShortcutBack;
     this.layoutTopSearch = layoutTopSearch;
     this.shadowLine = shadowLine;
     this.textFilterDetail = textFilterDetail;
     this.textviewDate = textviewDate;
     this.textviewIns = textviewIns;
     this.textviewSearchDate = textviewSearchDate;
     this.textviewSearchIns = textviewSearchIns;
     this.tourToolbarTitle = tourToolbarTitle;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return root;
   }

   /**
    * Inflates with no parent. The root is not attached and gets no layout params from a container.
    */
   @NonNull
   public static ActivityTourRentcarListBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityTourRentcarListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the inflated root as the return value, so bind searches the new layout
     // and not the parent. Attaching, when asked for, happens next.
     View root = inflater.inflate(R.layout.activity_tour_rentcar_list, parent, false);
     // If attachToParent is true, parent must be non-null, or addView throws a
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityTourRentcarListBinding bind(@NonNull View rootView) {
     // Holds the ID of the current lookup. After a break it is the ID that the error message
     // names.
     int id;
     // Each lookup that returns null breaks out of this block. Lookups run in field order, so if
     // several views are missing, only the first one in this order is reported.
     missingId: {
       id = R.id.btn_filter_detail;
       // The assignment casts to the declared type. A view that has this ID but a different class
       // throws ClassCastException here, not the missing-view error.
       RelativeLayout btnFilterDetail = ViewBindings.findChildViewById(rootView, id);
       if (btnFilterDetail == null) {
         break missingId;
       }

       id = R.id.btn_search;
       RelativeLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
       if (btnSearch == null) {
         break missingId;
       }

       id = R.id.btn_toolbar_back;
       // This one must be an ImageButton. An ImageView with this ID fails the cast.
       ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
       if (btnToolbarBack == null) {
         break missingId;
       }

       id = R.id.icon_date;
       ImageView iconDate = ViewBindings.findChildViewById(rootView, id);
       if (iconDate == null) {
         break missingId;
       }

       id = R.id.icon_date_arrow;
       ImageView iconDateArrow = ViewBindings.findChildViewById(rootView, id);
       if (iconDateArrow == null) {
         break missingId;
       }

       id = R.id.icon_ins;
       ImageView iconIns = ViewBindings.findChildViewById(rootView, id);
       if (iconIns == null) {
         break missingId;
       }

       id = R.id.icon_ins_arrow;
       ImageView iconInsArrow = ViewBindings.findChildViewById(rootView, id);
       if (iconInsArrow == null) {
         break missingId;
       }

       id = R.id.icon_search;
       ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
       if (iconSearch == null) {
         break missingId;
       }

       id = R.id.layout_back;
       FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
       if (layoutBack == null) {
         break missingId;
       }

       id = R.id.layout_date;
       RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
       if (layoutDate == null) {
         break missingId;
       }

       // This container is looked up like any other child. Being present is required even if it
       // starts empty.
       id = R.id.layout_fragment;
       FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
       if (layoutFragment == null) {
         break missingId;
       }

       id = R.id.layout_ins;
       RelativeLayout layoutIns = ViewBindings.findChildViewById(rootView, id);
       if (layoutIns == null) {
         break missingId;
       }

       id = R.id.layout_shortcut;
       RelativeLayout layoutShortcut = ViewBindings.findChildViewById(rootView, id);
       if (layoutShortcut == null) {
         break missingId;
       }

       id = R.id.layout_shortcut_back;
       FrameLayout layoutShortcutBack = ViewBindings.findChildViewById(rootView, id);
       if (layoutShortcutBack == null) {
         break missingId;
       }

       id = R.id.layout_top_search;
       LinearLayout layoutTopSearch = ViewBindings.findChildViewById(rootView, id);
       if (layoutTopSearch == null) {
         break missingId;
       }

       id = R.id.shadow_line;
       // This is typed as plain View, so any widget with this ID satisfies the lookup.
       View shadowLine = ViewBindings.findChildViewById(rootView, id);
       if (shadowLine == null) {
         break missingId;
       }

       id = R.id.text_filter_detail;
       TextView textFilterDetail = ViewBindings.findChildViewById(rootView, id);
       if (textFilterDetail == null) {
         break missingId;
       }

       id = R.id.textview_date;
       TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
       if (textviewDate == null) {
         break missingId;
       }

       id = R.id.textview_ins;
       TextView textviewIns = ViewBindings.findChildViewById(rootView, id);
       if (textviewIns == null) {
         break missingId;
       }

       id = R.id.textview_search_date;
       TextView textviewSearchDate = ViewBindings.findChildViewById(rootView, id);
       if (textviewSearchDate == null) {
         break missingId;
       }

       id = R.id.textview_search_ins;
       TextView textviewSearchIns = ViewBindings.findChildViewById(rootView, id);
       if (textviewSearchIns == null) {
         break missingId;
       }

       id = R.id.tour_toolbar_title;
       TextView tourToolbarTitle = ViewBindings.findChildViewById(rootView, id);
       if (tourToolbarTitle == null) {
         break missingId;
       }

       // The root must be a CoordinatorLayout, or this cast throws ClassCastException. The cast
       // runs only once every child lookup has succeeded, so a missing child is reported first.
       return new ActivityTourRentcarListBinding((CoordinatorLayout) rootView, btnFilterDetail,
           btnSearch, btnToolbarBack, iconDate, iconDateArrow, iconIns, iconInsArrow, iconSearch,
           layoutBack, layoutDate, layoutFragment, layoutIns, layoutShortcut, layoutShortcutBack,
           layoutTopSearch, shadowLine, textFilterDetail, textviewDate, textviewIns,
           textviewSearchDate, textviewSearchIns, tourToolbarTitle);
     }
     // The missing view is reported as a NullPointerException that carries its resource name in
     // package:id/name form.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
