/*
 * Holds the views of activity_tour_plan_list under a CoordinatorLayout root. The inflate overloads
 * create the tree and delegate to bind. bind checks the four required child ids in order and
 * either returns a filled binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for the layout: activity_tour_plan_list
 */
public final class ActivityTourPlanListBinding implements ViewBinding {
   /**
    * The root view of this ViewBinding.
    */
   public final CoordinatorLayout root;

   /**
    * The associated field name in the layout is btn_toolbar_back.
    */
   @NonNull
   public final ImageButton btnToolbarBack;

   /**
    * The associated field name in the layout is layout_fragment.
    */
   @NonNull
   public final FrameLayout layoutFragment;

   /**
    * The associated field name in the layout is shadow_line.
    */
   @NonNull
   public final View shadowLine;

   /**
    * The associated field name in the layout is tour_toolbar_title.
    */
   @NonNull
   public final TextView tourToolbarTitle;

   /**
    * Stores references only; no lookup or validation happens here.
    */
   public ActivityTourPlanListBinding(@NonNull CoordinatorLayout root,
       @NonNull ImageButton btnToolbarBack, @NonNull FrameLayout layoutFragment,
       @NonNull View shadowLine, @NonNull TextView tourToolbarTitle) {
     this.root = root;
     this.btnToolbarBack = btnToolbarBack;
     this.layoutFragment = layoutFragment;
     this.shadowLine = shadowLine;
     this.tourToolbarTitle = tourToolbarTitle;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return root;
   }

   @NonNull
   public static ActivityTourPlanListBinding inflate(@NonNull LayoutInflater inflater) {
     // Shorthand for inflating with no parent and without attaching the result anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityTourPlanListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false here and calling addView below attaches the root only when asked; in that
     // case parent must be non-null.
     View root = inflater.inflate(R.layout.activity_tour_plan_list, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityTourPlanListBinding bind(@NonNull View rootView) {
     int id;
     // Any null result breaks to the throw with id still holding the id that failed. For example,
     // if only shadow_line is absent, id is R.id.shadow_line at the throw, even though
     // btn_toolbar_back and layout_fragment were already found.
     missingId: {
       id = R.id.btn_toolbar_back;
       ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
       if (btnToolbarBack == null) {
         break missingId;
       }

       id = R.id.layout_fragment;
       FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
       if (layoutFragment == null) {
         break missingId;
       }

       id = R.id.shadow_line;
       View shadowLine = ViewBindings.findChildViewById(rootView, id);
       if (shadowLine == null) {
         break missingId;
       }

       id = R.id.tour_toolbar_title;
       TextView tourToolbarTitle = ViewBindings.findChildViewById(rootView, id);
       if (tourToolbarTitle == null) {
         break missingId;
       }

       // The layout's root must itself be a CoordinatorLayout for this cast to succeed.
       return new ActivityTourPlanListBinding((CoordinatorLayout) rootView, btnToolbarBack,
           layoutFragment, shadowLine, tourToolbarTitle);
     }
     // Builds the message from the resource name of the last id tried, which is the one that was
     // missing.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
