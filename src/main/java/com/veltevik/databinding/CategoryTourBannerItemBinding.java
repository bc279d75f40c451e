/*
 * Wraps the category_tour_banner_item layout: an AspectRatioFrameLayout root holding one required
 * AsyncImageView, stored in image. The inflate overloads funnel into bind, which throws when the
 * image id is not found under the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;

public final class CategoryTourBannerItemBinding implements ViewBinding
{
	public final AspectRatioFrameLayout rootView;

	@NonNull
	public final AsyncImageView image;

	public CategoryTourBannerItemBinding( AspectRatioFrameLayout rootView,
										  AsyncImageView image )
	{
		this.rootView = rootView;
		this.image = image;
	}

	@Override
	@NonNull
	public AspectRatioFrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CategoryTourBannerItemBinding inflate( @NonNull LayoutInflater inflater ) {
		return inflate( inflater, null, false );
	}

	@NonNull
	public static CategoryTourBannerItemBinding inflate( @NonNull LayoutInflater inflater,
														 @Nullable ViewGroup parent,
														 boolean attachToParent ) {
		// Detached inflation keeps the returned root as the item view; the parent is attached
		// afterwards only on request.
		View root = inflater.inflate( R.layout.category_tour_banner_item, parent, false );
		if( attachToParent ) {
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static CategoryTourBannerItemBinding bind( @NonNull View rootView ) {
		int id;
		missingId: {
			// As this is the only lookup, any miss reports R.id.image in the NullPointerException
			// message.
			id = R.id.image;
			AsyncImageView image = ViewBindings.findChildViewById( rootView, id );
			if( image == null ) {
				break missingId;
			}

			// The root must be an AspectRatioFrameLayout, or the cast throws ClassCastException.
			return new CategoryTourBannerItemBinding( (AspectRatioFrameLayout) rootView, image );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
