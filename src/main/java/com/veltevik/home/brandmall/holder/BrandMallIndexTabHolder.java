/*
 * Row with three tabs (all, ganada, abc) that reports which tab the user taps. setData reads a
 * Parameter from the item. It stores the listener, marks the chosen tab selected and bold, and
 * installs an accessibility delegate that speaks either the "selected" text or the tab's name.
 * onClick maps the tapped view's id to a TabType and passes it to the listener from the last bind.
 * It does not change the tab styling itself, so the selection shown changes only after the row is
 * bound again with a new selectedTab.
 */
package com.veltevik.home.brandmall.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class BrandMallIndexTabHolder extends ItemViewHolder implements View.OnClickListener {
	public Context context;
	public TextView allTab;
	public TextView ganadaTab;
	public TextView abcTab;
	/**
	 * The listener stays null until the first setData, and taps before that are dropped.
	 */
	public OnTabChangedListener listener;
	public BrandMallIndexTabHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();
		allTab = (TextView)itemView.findViewById(R.id.tab_all);
		ganadaTab = (TextView)itemView.findViewById(R.id.tab_ganada);
		abcTab = (TextView)itemView.findViewById(R.id.tab_abc);
		allTab.setOnClickListener(this);
		ganadaTab.setOnClickListener(this);
		abcTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// ALL is the default, so tab_all and any other id report ALL.
		TabType type = TabType.ALL;

		switch (view.getId()) {
		case R.id.tab_ganada:
			type = TabType.GANADA;
			break;
		case R.id.tab_abc:
			type = TabType.ABC;
			break;
		}

		if (listener != null) {
			listener.onTabChanged(type);
		}
	}

	@Override
	public void setData(Item item) {
		final Parameter parameter = (Parameter)item.data;
		listener = parameter.onTabChangedListener;
		// Each tab compares itself to selectedTab; a null selectedTab leaves all three unselected
		// and normal weight.
		allTab.setSelected(TabType.ALL.equals(parameter.selectedTab));
		allTab.setTypeface(null, TabType.ALL.equals(parameter.selectedTab) ? Typeface.BOLD : Typeface.NORMAL);

		ganadaTab.setSelected(TabType.GANADA.equals(parameter.selectedTab));
		ganadaTab.setTypeface(null, TabType.GANADA.equals(parameter.selectedTab) ? Typeface.BOLD : Typeface.NORMAL);

		abcTab.setSelected(TabType.ABC.equals(parameter.selectedTab));
		abcTab.setTypeface(null, TabType.ABC.equals(parameter.selectedTab) ? Typeface.BOLD : Typeface.NORMAL);
		// Rebuilt on every bind so it captures this bind's parameter. For the selected tab the
		// event text is the "selected" string; any other tab speaks a leading space plus its own
		// name. It returns true for any host, including null.
		View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
			@Override
			public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
				if( host != null ) {
					String selected = context.getString(R.string.acces_selected);
					if(host.equals(allTab)) {
						event.setContentDescription(TabType.ALL.equals(parameter.selectedTab) ? selected : " "+ context.getString(R.string.select_all));
					} else if(host.equals(ganadaTab)) {
						event.setContentDescription(TabType.GANADA.equals(parameter.selectedTab) ? selected : " "+ context.getString(R.string.ganada));
					} else if(host.equals(abcTab)) {
						event.setContentDescription(TabType.ABC.equals(parameter.selectedTab) ? selected : " "+ context.getString(R.string.abc_korean));
					}
				}
				return true;
			}
		};
		allTab.setAccessibilityDelegate(accessibilityDelegate);
		ganadaTab.setAccessibilityDelegate(accessibilityDelegate);
		abcTab.setAccessibilityDelegate(accessibilityDelegate);
		// Only the abc tab gets a fixed content description here, and the delegate above sets the
		// event text for all three tabs.
		abcTab.setContentDescription(context.getString(R.string.abc_korean));
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.brand_mall_index_tab, parent, false);
			return new BrandMallIndexTabHolder(view);
		}
	}

	/**
	 * Carries the tab to show as selected and the listener to notify; the caller builds a new one
	 * for each bind.
	 */
	public static class Parameter {
		public OnTabChangedListener onTabChangedListener;
		public TabType selectedTab;

		public Parameter(TabType selectedTab, OnTabChangedListener onTabChangedListener) {
			this.onTabChangedListener = onTabChangedListener;
			this.selectedTab = selectedTab;
		}
	}

	public interface OnTabChangedListener {
		void onTabChanged(TabType selectedTab);
	}

	/**
	 * ALL is what onClick reports for any view id other than the ganada and abc tabs.
	 */
	public enum TabType {
		ALL,
		GANADA,
		ABC
	}
}
