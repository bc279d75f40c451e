/*
 * Wraps the channel_coupon_no_list layout: a ConstraintLayout root with one required TextView,
 * channelNoSearchDeal. Both inflate overloads end in bind, which throws NullPointerException
 * naming the id when that TextView is absent.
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

public final class ChannelCouponNoListBinding implements ViewBinding
{
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView channelNoSearchDeal;

	public ChannelCouponNoListBinding( ConstraintLayout rootView,
									   TextView channelNoSearchDeal )
	{
		this.rootView = rootView;
		this.channelNoSearchDeal = channelNoSearchDeal;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ChannelCouponNoListBinding inflate( @NonNull LayoutInflater inflater ) {
		return inflate( inflater, null, false );
	}

	@NonNull
	public static ChannelCouponNoListBinding inflate( @NonNull LayoutInflater inflater,
													  @Nullable ViewGroup parent,
													  boolean attachToParent ) {
		// Inflates without attaching, so the returned root is the inflated view; a non-null parent
		// still supplies its layout params.
		View root = inflater.inflate( R.layout.channel_coupon_no_list, parent, false );
		if( attachToParent ) {
			// Needs a non-null parent when attachToParent is true.
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static ChannelCouponNoListBinding bind( @NonNull View rootView ) {
		int id;
		missingId: {
			id = R.id.channel_no_search_deal;
			// Typed as TextView, so a view with this id of another type throws ClassCastException
			// on assignment.
			TextView channelNoSearchDeal = ViewBindings.findChildViewById( rootView, id );
			if( channelNoSearchDeal == null ) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here.
			return new ChannelCouponNoListBinding( (ConstraintLayout) rootView,
					channelNoSearchDeal );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
