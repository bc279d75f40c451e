/*
 * Holds the view tree of the category_tab_fragment layout, with its required children as final
 * fields. Both inflate overloads build the tree and hand its root to bind, which can also be
 * called on an existing root. bind looks each child up by id in a fixed order and builds the
 * object only when all of them are found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class CategoryTabFragmentBinding implements ViewBinding
{
	/**
	 * Same object as coordinatorLayout, since bind passes the cast root for both.
	 */
	public final CoordinatorLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final TmonLoadingProgress emptyLoading;

	@NonNull
	public final HeteroRecyclerView recyclerView;

	@NonNull
	public final SlimNavigationBarView slimNavigationBar;

	public CategoryTabFragmentBinding( CoordinatorLayout rootView,
									   AppBarLayout appBarLayout,
									   CoordinatorLayout coordinatorLayout,
									   TmonLoadingProgress emptyLoading,
									   HeteroRecyclerView recyclerView,
									   SlimNavigationBarView slimNavigationBar )
	{
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.emptyLoading = emptyLoading;
		this.recyclerView = recyclerView;
		this.slimNavigationBar = slimNavigationBar;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CategoryTabFragmentBinding inflate( @NonNull LayoutInflater inflater ) {
		// With no parent, the root's layout attributes are not resolved against any container.
		return inflate( inflater, null, false );
	}

	@NonNull
	public static CategoryTabFragmentBinding inflate( @NonNull LayoutInflater inflater,
													  @Nullable ViewGroup parent,
													  boolean attachToParent ) {
		// Inflating with attach false still lets a non-null parent supply layout params. Attaching
		// is done separately below, so bind always receives the inflated view and not the parent.
		View root = inflater.inflate( R.layout.category_tab_fragment, parent, false );
		if( attachToParent ) {
			// Requires a non-null parent whenever attachToParent is true; a null parent here
			// throws NullPointerException.
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static CategoryTabFragmentBinding bind( @NonNull View rootView ) {
		int id;
		// Each step sets id before its lookup, so breaking out leaves id at the first required
		// view not found. For example, if both app_bar_layout and recycler_view are absent, the
		// message names app_bar_layout.
		missingId: {
			id = R.id.app_bar_layout;
			AppBarLayout appBarLayout = ViewBindings.findChildViewById( rootView, id );
			if( appBarLayout == null ) {
				break missingId;
			}

			// Throws ClassCastException if the root is not a CoordinatorLayout.
			CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

			id = R.id.empty_loading;
			TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById( rootView, id );
			if( emptyLoading == null ) {
				break missingId;
			}

			id = R.id.recycler_view;
			HeteroRecyclerView recyclerView = ViewBindings.findChildViewById( rootView, id );
			if( recyclerView == null ) {
				break missingId;
			}

			id = R.id.slim_navigation_bar;
			SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById( rootView, id );
			if( slimNavigationBar == null ) {
				break missingId;
			}

			return new CategoryTabFragmentBinding( (CoordinatorLayout) rootView, appBarLayout, coordinatorLayout, emptyLoading, recyclerView, slimNavigationBar );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
