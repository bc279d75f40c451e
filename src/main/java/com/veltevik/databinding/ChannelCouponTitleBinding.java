/*
 * Wraps the channel_coupon_title layout: a ConstraintLayout root and one required TextView,
 * channelCouponTitle. The inflate overloads create the tree and pass the root to bind, which can
 * also wrap a root inflated elsewhere.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelCouponTitleBinding implements ViewBinding
{
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView channelCouponTitle;

	public ChannelCouponTitleBinding( ConstraintLayout rootView,
									  TextView channelCouponTitle )
	{
		this.rootView = rootView;
		this.channelCouponTitle = channelCouponTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ChannelCouponTitleBinding inflate( @NonNull LayoutInflater inflater ) {
		// Same as inflating with a null parent and no attaching.
		return inflate( inflater, null, false );
	}

	@NonNull
	public static ChannelCouponTitleBinding inflate( @NonNull LayoutInflater inflater,
													 @Nullable ViewGroup parent,
													 boolean attachToParent ) {
		// Detached inflation, so the binding's root is the inflated view even when a parent is
		// supplied.
		View root = inflater.inflate( R.layout.channel_coupon_title, parent, false );
		if( attachToParent ) {
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static ChannelCouponTitleBinding bind( @NonNull View rootView ) {
		int id;
		missingId: {
			id = R.id.channel_coupon_title;
			// A miss leaves id at channel_coupon_title, which the thrown message reports by
			// resource name.
			TextView channelCouponTitle = ViewBindings.findChildViewById( rootView, id );
			if( channelCouponTitle == null ) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here.
			return new ChannelCouponTitleBinding( (ConstraintLayout) rootView, channelCouponTitle );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
