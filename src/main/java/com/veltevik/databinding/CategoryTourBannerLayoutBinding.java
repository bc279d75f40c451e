/*
 * Wraps the category_tour_banner_layout view tree: a FrameLayout root and one required
 * RecyclerView. Both inflate overloads end in bind, so a binding exists only when the RecyclerView
 * id is found under the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CategoryTourBannerLayoutBinding implements ViewBinding
{
	public final FrameLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	public CategoryTourBannerLayoutBinding( FrameLayout rootView,
											RecyclerView recyclerView )
	{
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CategoryTourBannerLayoutBinding inflate( @NonNull LayoutInflater inflater ) {
		// Equivalent to passing a null parent with attaching off.
		return inflate( inflater, null, false );
	}

	@NonNull
	public static CategoryTourBannerLayoutBinding inflate( @NonNull LayoutInflater inflater,
														   @Nullable ViewGroup parent,
														   boolean attachToParent ) {
		View root = inflater.inflate( R.layout.category_tour_banner_layout, parent, false );
		if( attachToParent ) {
			// The caller must pass a parent when attachToParent is true; otherwise this throws
			// NullPointerException.
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static CategoryTourBannerLayoutBinding bind( @NonNull View rootView ) {
		int id;
		missingId: {
			// The category tab fragment layout uses the same recycler_view id, but the lookup
			// searches only under this root, so the two do not clash.
			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById( rootView, id );
			if( recyclerView == null ) {
				break missingId;
			}

			// A FrameLayout or any subclass passes the cast; any other root type throws
			// ClassCastException.
			return new CategoryTourBannerLayoutBinding( (FrameLayout) rootView, recyclerView );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
