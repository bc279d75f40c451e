/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. bind then requires two TextViews, found by id under that root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CategoryTabItemViewBinding implements ViewBinding
{
	public final View rootView;

	@NonNull
	public final TextView tabSubText;

	@NonNull
	public final TextView tabText;

	public CategoryTabItemViewBinding( View rootView,
									   TextView tabSubText,
									   TextView tabText )
	{
		this.rootView = rootView;
		this.tabSubText = tabSubText;
		this.tabText = tabText;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static CategoryTabItemViewBinding inflate( @NonNull LayoutInflater inflater,
													  @NonNull ViewGroup parent )
	{
		// The parent is the only container the layout can be placed in, and it is also reused as
		// the root, so null is rejected up front.
		if( parent == null ) {
			throw new NullPointerException( "parent" );
		}
		// The two-argument inflate attaches the inflated views to parent and returns parent, so
		// the result is discarded and parent is bound instead.
		inflater.inflate( R.layout.category_tab_item_view, parent );
		return bind( parent );
	}

	@NonNull
	public static CategoryTabItemViewBinding bind( @NonNull View rootView ) {
		int id;
		// On a miss, id holds the first absent view; tab_sub_text is checked before tab_text.
		missingId: {
			id = R.id.tab_sub_text;
			TextView tabSubText = ViewBindings.findChildViewById( rootView, id );
			if( tabSubText == null ) {
				break missingId;
			}

			id = R.id.tab_text;
			TextView tabText = ViewBindings.findChildViewById( rootView, id );
			if( tabText == null ) {
				break missingId;
			}

			return new CategoryTabItemViewBinding( rootView, tabSubText, tabText );
		}
		String missingId = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
	}
}
