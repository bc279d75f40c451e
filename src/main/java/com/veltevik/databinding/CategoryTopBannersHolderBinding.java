/*
 * Wraps the category_top_banners_holder layout: a LinearLayout root with one required
 * RecyclerView. Inflating routes through bind, which can also adopt an already inflated root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CategoryTopBannersHolderBinding implements ViewBinding
{
	public final LinearLayout rootView;

	@NonNull
	public final RecyclerView rvCategoryTopBanners;

	public CategoryTopBannersHolderBinding( LinearLayout rootView,
											RecyclerView rvCategoryTopBanners )
	{
		this.rootView = rootView;
		this.rvCategoryTopBanners = rvCategoryTopBanners;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CategoryTopBannersHolderBinding inflate( @NonNull LayoutInflater inflater ) {
		// With no parent, the root's layout params are not resolved against any container.
		return inflate( inflater, null, false );
	}

	@NonNull
	public static CategoryTopBannersHolderBinding inflate( @NonNull LayoutInflater inflater,
														   @Nullable ViewGroup parent,
														   boolean attachToParent ) {
		// Inflates detached, so bind receives the inflated LinearLayout, not the parent.
		View root = inflater.inflate( R.layout.category_top_banners_holder, parent, false );
		if( attachToParent ) {
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static CategoryTopBannersHolderBinding bind( @NonNull View rootView ) {
		int id;
		// If rv_category_top_banners is absent, the block is left and the error message is built
		// from that id's resource name.
		missingId: {
			id = R.id.rv_category_top_banners;
			RecyclerView rvCategoryTopBanners = ViewBindings.findChildViewById( rootView, id );
			if( rvCategoryTopBanners == null ) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here.
			return new CategoryTopBannersHolderBinding( (LinearLayout) rootView, rvCategoryTopBanners );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
