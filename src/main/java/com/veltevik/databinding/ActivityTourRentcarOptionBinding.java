/*
 * Binds the activity_tour_rentcar_option layout. It keeps a CoordinatorLayout root plus seven
 * required children, among them two LinearLayouts with ids btn_cancel and btn_ok and a
 * HeteroRecyclerView. Inflation and binding share one path: both inflate overloads call bind on
 * the new root. bind resolves each id in declaration order and stops at the first one that is
 * absent, reporting it by resource name in a NullPointerException. A binding returned from bind
 * therefore holds a non-null reference in every field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

/**
 * A view binding class for the layout: activity_tour_rentcar_option
 */
public final class ActivityTourRentcarOptionBinding implements ViewBinding {
   /**
    * The root view of this ViewBinding.
    */
   public final CoordinatorLayout root;

   /**
    * The associated field name in the layout is btn_back.
    */
   @NonNull
   public final ImageView btnBack;

   /**
    * The associated field name in the layout is btn_cancel.
    */
   @NonNull
   public final LinearLayout btnCancel;

   /**
    * The associated field name in the layout is btn_ok.
    */
   @NonNull
   public final LinearLayout btnOk;

   /**
    * The associated field name in the layout is layout_appbar.
    */
   @NonNull
   public final AppBarLayout layoutAppbar;

   /**
    * The associated field name in the layout is layout_bottom.
    */
   @NonNull
   public final LinearLayout layoutBottom;

   /**
    * The associated field name in the layout is recycler_view.
    */
   @NonNull
   public final HeteroRecyclerView recyclerView;

   /**
    * The associated field name in the layout is toolbar_title.
    */
   @NonNull
   public final TextView toolbarTitle;

   /**
    * Assigns each argument to its matching final field without checking it; the non-null guarantee
    * comes from bind, not from this constructor.
    */
   public ActivityTourRentcarOptionBinding(@NonNull CoordinatorLayout root,
       @NonNull ImageView btnBack, @NonNull LinearLayout btnCancel,
       @NonNull LinearLayout btnOk, @NonNull AppBarLayout layoutAppbar,
       @NonNull LinearLayout layoutBottom, @NonNull HeteroRecyclerView recyclerView,
       @NonNull TextView toolbarTitle) {
     this.root = root;
     this.btnBack = btnBack;
     this.btnCancel = btnCancel;
     this.btnOk = btnOk;
     this.layoutAppbar = layoutAppbar;
     this.layoutBottom = layoutBottom;
     this.recyclerView = recyclerView;
     this.toolbarTitle = toolbarTitle;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     // Gives ViewBinding callers the CoordinatorLayout at the top of the tree, typically for
     // setContentView or for adding it to a container.
     return root;
   }

   @NonNull
   public static ActivityTourRentcarOptionBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with a null parent and attachToParent false, so the root is returned detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityTourRentcarOptionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater receives parent only for layout params and never attaches the view itself; the
     // explicit addView attaches it instead, and needs a non-null parent whenever attachToParent
     // is true.
     View root = inflater.inflate(R.layout.activity_tour_rentcar_option, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityTourRentcarOptionBinding bind(@NonNull View rootView) {
     int id;
     // The id variable is assigned before each lookup so that, on a break, it names the view that
     // failed. For example, if btn_back and btn_cancel resolve but btn_ok does not, control leaves
     // the block with id equal to R.id.btn_ok and skips the remaining four lookups.
     missingId: {
       id = R.id.btn_back;
       ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btn_cancel;
       LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
       if (btnCancel == null) {
         break missingId;
       }

       id = R.id.btn_ok;
       LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
       if (btnOk == null) {
         break missingId;
       }

       id = R.id.layout_appbar;
       AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
       if (layoutAppbar == null) {
         break missingId;
       }

       id = R.id.layout_bottom;
       LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
       if (layoutBottom == null) {
         break missingId;
       }

       id = R.id.recycler_view;
       HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.toolbar_title;
       TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
       if (toolbarTitle == null) {
         break missingId;
       }

       // Reached only when all seven lookups returned non-null; the cast throws a
       // ClassCastException if the root is not a CoordinatorLayout.
       return new ActivityTourRentcarOptionBinding((CoordinatorLayout) rootView, btnBack, btnCancel,
           btnOk, layoutAppbar, layoutBottom, recyclerView, toolbarTitle);
     }
     // Turns the failing numeric id into its resource name for the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
