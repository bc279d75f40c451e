/*
 * Wraps the channel_activity layout: a ConstraintLayout root holding six required views, among
 * them a navigation bar, a RecyclerView held as tabLayout, a ViewPager2 and a loading view.
 * inflate builds the tree and passes its root to bind, which looks the views up in a fixed order
 * and stops at the first one absent. The root is stored twice, as rootView and as root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltevik.R;
import com.veltevik.channel.view.ChannelNavigationBarView;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class ChannelActivityBinding implements ViewBinding
{
	public final ConstraintLayout rootView;

	@NonNull
	public final View dummy;

	@NonNull
	public final TmonLoadingProgress emptyLoading;

	@NonNull
	public final ChannelNavigationBarView homeNavigationBar;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final RecyclerView tabLayout;

	@NonNull
	public final View tabUnderBar;

	@NonNull
	public final ViewPager2 viewPager;

	public ChannelActivityBinding( ConstraintLayout rootView,
								   View dummy,
								   TmonLoadingProgress emptyLoading,
								   ChannelNavigationBarView homeNavigationBar,
								   ConstraintLayout root,
								   RecyclerView tabLayout,
								   View tabUnderBar,
								   ViewPager2 viewPager )
	{
		this.rootView = rootView;
		this.dummy = dummy;
		this.emptyLoading = emptyLoading;
		this.homeNavigationBar = homeNavigationBar;
		this.root = root;
		this.tabLayout = tabLayout;
		this.tabUnderBar = tabUnderBar;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ChannelActivityBinding inflate( @NonNull LayoutInflater inflater ) {
		return inflate( inflater, null, false );
	}

	@NonNull
	public static ChannelActivityBinding inflate( @NonNull LayoutInflater inflater,
												  @Nullable ViewGroup parent,
												  boolean attachToParent ) {
		// Detached inflation, so bind receives the inflated ConstraintLayout rather than the
		// parent.
		View root = inflater.inflate( R.layout.channel_activity, parent, false );
		if( attachToParent ) {
			// attachToParent true needs a non-null parent, or this throws NullPointerException.
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static ChannelActivityBinding bind( @NonNull View rootView ) {
		int id;
		// Lookups run dummy, empty_loading, home_navigation_bar, tab_layout, tab_under_bar, then
		// view_pager. If several are missing, only the earliest in that order is reported.
		missingId: {
			id = R.id.dummy;
			View dummy = ViewBindings.findChildViewById( rootView, id );
			if( dummy == null ) {
				break missingId;
			}

			id = R.id.empty_loading;
			TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById( rootView, id );
			if( emptyLoading == null ) {
				break missingId;
			}

			id = R.id.home_navigation_bar;
			ChannelNavigationBarView homeNavigationBar = ViewBindings.findChildViewById( rootView, id );
			if( homeNavigationBar == null ) {
				break missingId;
			}

			// This cast runs after three lookups succeed. A non-ConstraintLayout root therefore
			// fails with ClassCastException only if dummy, empty_loading and home_navigation_bar
			// are all present.
			ConstraintLayout root = (ConstraintLayout) rootView;

			id = R.id.tab_layout;
			// tabLayout is typed as a RecyclerView, so the view with id tab_layout must be one, or
			// the assignment throws ClassCastException.
			RecyclerView tabLayout = ViewBindings.findChildViewById( rootView, id );
			if( tabLayout == null ) {
				break missingId;
			}

			id = R.id.tab_under_bar;
			View tabUnderBar = ViewBindings.findChildViewById( rootView, id );
			if( tabUnderBar == null ) {
				break missingId;
			}

			id = R.id.view_pager;
			ViewPager2 viewPager = ViewBindings.findChildViewById( rootView, id );
			if( viewPager == null ) {
				break missingId;
			}

			// The root is passed twice through separate casts, once as rootView and once as root.
			return new ChannelActivityBinding( (ConstraintLayout) rootView, dummy, emptyLoading,
					homeNavigationBar, root, tabLayout, tabUnderBar, viewPager );
		}
		// getResourceName turns the int id into its package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
