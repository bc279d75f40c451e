/*
 * Wraps the category_top_banner_item layout, whose root must be an AspectRatioFrameLayout holding
 * one required AsyncImageView. inflate builds the tree and passes its root to bind, which checks
 * the image id and casts the root.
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

public final class CategoryTopBannerItemBinding implements ViewBinding
{
	public final AspectRatioFrameLayout rootView;

	@NonNull
	public final AsyncImageView ivCategoryImage;

	public CategoryTopBannerItemBinding( AspectRatioFrameLayout rootView,
										 AsyncImageView ivCategoryImage )
	{
		this.rootView = rootView;
		this.ivCategoryImage = ivCategoryImage;
	}

	@Override
	@NonNull
	public AspectRatioFrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CategoryTopBannerItemBinding inflate( @NonNull LayoutInflater inflater ) {
		return inflate( inflater, null, false );
	}

	@NonNull
	public static CategoryTopBannerItemBinding inflate( @NonNull LayoutInflater inflater,
														@Nullable ViewGroup parent,
														boolean attachToParent ) {
		// A given parent only supplies layout params here; attaching happens after inflation, so
		// the returned root is the item view itself.
		View root = inflater.inflate( R.layout.category_top_banner_item, parent, false );
		if( attachToParent ) {
			// attachToParent true with a null parent throws NullPointerException.
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static CategoryTopBannerItemBinding bind( @NonNull View rootView ) {
		int id;
		// Breaking out with id still set to iv_category_image lets the error name the missing
		// view.
		missingId: {
			id = R.id.iv_category_image;
			AsyncImageView ivCategoryImage = ViewBindings.findChildViewById( rootView, id );
			if( ivCategoryImage == null ) {
				break missingId;
			}

			// The cast comes after the child lookup, so a wrong root type fails with
			// ClassCastException only once the image view has been found.
			return new CategoryTopBannerItemBinding( (AspectRatioFrameLayout) rootView, ivCategoryImage );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
