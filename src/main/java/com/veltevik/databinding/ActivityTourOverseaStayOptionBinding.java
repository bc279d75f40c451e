/*
 * Wraps an inflated activity_tour_oversea_stay_option view tree and exposes seven of its child
 * views as final fields alongside the LinearLayout root. Callers either inflate the layout through
 * one of the inflate overloads or hand an existing tree to bind. Both paths end in bind, which
 * looks up every required id and builds the instance through the constructor. If the tree lacks
 * any of those ids, bind throws a NullPointerException naming the first missing view instead of
 * returning a half-filled binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

/**
 * A view binding class for the layout: activity_tour_oversea_stay_option
 */
public final class ActivityTourOverseaStayOptionBinding implements ViewBinding {
   /**
    * The root view of this ViewBinding.
    */
   public final LinearLayout root;

   /**
    * The associated field name in the layout is btn_back.
    */
   @NonNull
   public final ImageView btnBack;

   /**
    * The associated field name in the layout is btn_ok.
    */
   @NonNull
   public final AppCompatButton btnOk;

   /**
    * The associated field name in the layout is btn_reset.
    */
   @NonNull
   public final AppCompatButton btnReset;

   /**
    * The associated field name in the layout is layout_appbar.
    */
   @NonNull
   public final AppBarLayout layoutAppbar;

   /**
    * The associated field name in the layout is layout_confirm.
    */
   @NonNull
   public final LinearLayout layoutConfirm;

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
    * Only stores references and does no lookup or checking, so a caller building it directly must
    * supply the views itself; bind is the path that takes them all from one tree.
    */
   public ActivityTourOverseaStayOptionBinding(@NonNull LinearLayout root,
       @NonNull ImageView btnBack, @NonNull AppCompatButton btnOk,
       @NonNull AppCompatButton btnReset, @NonNull AppBarLayout layoutAppbar,
       @NonNull LinearLayout layoutConfirm, @NonNull HeteroRecyclerView recyclerView,
       @NonNull TextView toolbarTitle) {
     this.root = root;
     this.btnBack = btnBack;
     this.btnOk = btnOk;
     this.btnReset = btnReset;
     this.layoutAppbar = layoutAppbar;
     this.layoutConfirm = layoutConfirm;
     this.recyclerView = recyclerView;
     this.toolbarTitle = toolbarTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     // Returns the same LinearLayout that was passed as root, which is the top of the inflated
     // layout.
     return root;
   }

   @NonNull
   public static ActivityTourOverseaStayOptionBinding inflate(
       @NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the root gets no layout params from a container and is not
     // attached anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityTourOverseaStayOptionBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     // Passing parent with false lets the inflater use the parent to build layout params while
     // leaving attachment to the next step; when attachToParent is true, parent must be non-null
     // because addView is called on it.
     View root = inflater.inflate(R.layout.activity_tour_oversea_stay_option, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityTourOverseaStayOptionBinding bind(@NonNull View rootView) {
     int id;
     // Each failed lookup breaks out of this labeled block, past the return, to the throw below,
     // while id keeps the value of the view that was not found. For example, if btn_ok is absent,
     // id is R.id.btn_ok when the block exits and the message names that resource. Lookups run in
     // field order, so only the first missing view is reported even if several are absent.
     missingId: {
       id = R.id.btn_back;
       ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btn_ok;
       AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
       if (btnOk == null) {
         break missingId;
       }

       id = R.id.btn_reset;
       AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
       if (btnReset == null) {
         break missingId;
       }

       id = R.id.layout_appbar;
       AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
       if (layoutAppbar == null) {
         break missingId;
       }

       id = R.id.layout_confirm;
       LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
       if (layoutConfirm == null) {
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

       // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
       // is thrown here, after every lookup has already succeeded.
       return new ActivityTourOverseaStayOptionBinding((LinearLayout) rootView, btnBack, btnOk,
           btnReset, layoutAppbar, layoutConfirm, recyclerView, toolbarTitle);
     }
     // getResourceName turns the numeric id into its package:type/entry name so the message is
     // readable.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
