/*
 * Binds activity_tour_search, whose root FrameLayout is exposed twice, as root and as
 * coordinatorLayout, together with one required child, main_content. inflate delegates to bind,
 * which throws a NullPointerException naming main_content if that view is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for the layout: activity_tour_search
 */
public final class ActivityTourSearchBinding implements ViewBinding {
   /**
    * The root view of this ViewBinding.
    */
   public final FrameLayout root;

   /**
    * The same view as the root.
    */
   @NonNull
   public final FrameLayout coordinatorLayout;

   /**
    * The associated field name in the layout is main_content.
    */
   @NonNull
   public final FrameLayout mainContent;

   /**
    * coordinatorLayout and root are the same object when built through bind, which passes rootView
    * for both.
    */
   public ActivityTourSearchBinding(@NonNull FrameLayout root,
       @NonNull FrameLayout coordinatorLayout, @NonNull FrameLayout mainContent) {
     this.root = root;
     this.coordinatorLayout = coordinatorLayout;
     this.mainContent = mainContent;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return root;
   }

   @NonNull
   public static ActivityTourSearchBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityTourSearchBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // When attachToParent is true, parent must be non-null because addView is called on it.
     View root = inflater.inflate(R.layout.activity_tour_search, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityTourSearchBinding bind(@NonNull View rootView) {
     // The root itself fills coordinatorLayout, so no lookup is needed; this cast also throws a
     // ClassCastException before any search if the root is not a FrameLayout.
     FrameLayout coordinatorLayout = (FrameLayout) rootView;

     int id;
     // Only one lookup sits in this block, so a null result skips the return and reaches the throw
     // with id equal to R.id.main_content.
     missingId: {
       id = R.id.main_content;
       FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
       if (mainContent == null) {
         break missingId;
       }

       return new ActivityTourSearchBinding((FrameLayout) rootView, coordinatorLayout, mainContent);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
