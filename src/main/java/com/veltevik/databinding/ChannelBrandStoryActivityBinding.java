/*
 * Wraps the channel_brand_story_activity layout: a ConstraintLayout root with a close ImageView, a
 * title TextView and a title container ConstraintLayout. Inflating hands the root to bind, which
 * requires all three by id and stores the root as both rootView and root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelBrandStoryActivityBinding implements ViewBinding
{
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView close;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView title;

	@NonNull
	public final ConstraintLayout titleContainer;

	public ChannelBrandStoryActivityBinding( ConstraintLayout rootView,
											 ImageView close,
											 ConstraintLayout root,
											 TextView title,
											 ConstraintLayout titleContainer )
	{
		this.rootView = rootView;
		this.close = close;
		this.root = root;
		this.title = title;
		this.titleContainer = titleContainer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ChannelBrandStoryActivityBinding inflate( @NonNull LayoutInflater inflater ) {
		return inflate( inflater, null, false );
	}

	@NonNull
	public static ChannelBrandStoryActivityBinding inflate( @NonNull LayoutInflater inflater,
															@Nullable ViewGroup parent,
															boolean attachToParent ) {
		// Detached inflation means bind sees the inflated ConstraintLayout; the parent only lends
		// layout params.
		View root = inflater.inflate( R.layout.channel_brand_story_activity, parent, false );
		if( attachToParent ) {
			// A null parent with attachToParent true throws NullPointerException.
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static ChannelBrandStoryActivityBinding bind( @NonNull View rootView ) {
		int id;
		// The checks run close, title, then title_container. id tracks the current one, so the
		// error names the first absent view.
		missingId: {
			id = R.id.close;
			ImageView close = ViewBindings.findChildViewById( rootView, id );
			if( close == null ) {
				break missingId;
			}

			// The cast occurs after close is found, so a wrong root type throws ClassCastException
			// only once that lookup passes.
			ConstraintLayout root = (ConstraintLayout) rootView;

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById( rootView, id );
			if( title == null ) {
				break missingId;
			}

			id = R.id.title_container;
			// A view with id title_container that is not a ConstraintLayout throws
			// ClassCastException on this assignment.
			ConstraintLayout titleContainer = ViewBindings.findChildViewById( rootView, id );
			if( titleContainer == null ) {
				break missingId;
			}

			return new ChannelBrandStoryActivityBinding( (ConstraintLayout) rootView, close, root,
					title, titleContainer );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
