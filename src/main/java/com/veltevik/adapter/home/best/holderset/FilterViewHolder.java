/*
 * Binds a filter bar row. setData rebuilds the FilterLayout's chips from Parameters.bestTabFilters
 * and installs a click listener that leaves only the clicked filter checked, then asks
 * Parameters.dealLoader to load deals for it. The Creator builds the FilterLayout in code, which
 * is what lets setData cast itemView to FilterLayout.
 */
package com.veltevik.adapter.home.best.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.component.FilterLayout;
import com.veltevik.component.FilterView;
import com.veltevik.data.besttab.BestTabFilter;

import java.util.List;

public class FilterViewHolder extends ItemViewHolder {
	public static class Parameters {
		public List<BestTabFilter> bestTabFilters;
		public DealLoader dealLoader;
	}

	public interface DealLoader {
		void onLoadDeals(FilterView filterView);
	}

	public FilterViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void setData(Item item) {
		final Parameters params = (Parameters) item.data;

		final FilterLayout filterLayout = (FilterLayout) itemView;
		// Chips are cleared first so a recycled holder never keeps filters from an earlier
		// binding.
		filterLayout.clearFilters();
		if (params == null || params.bestTabFilters == null) {
			;
		} else {
			for (BestTabFilter filter : params.bestTabFilters) {
				filterLayout.addFilter(filter);
			}

			filterLayout.setOnFilterClickListener(new FilterLayout.OnFilterClickListener() {
				@Override public void onFilterClick(FilterView fv) {
					// Clicking an already checked filter does nothing, so re-tapping the current
					// selection triggers no reload.
					if (fv.isChecked() == false) {
						fv.toggle();
						for (int i = 0; i < filterLayout.getFilterViewCount(); ++i) {
							FilterView checkedFv = filterLayout.getFilterView(i);
							// Filters are matched by number so the clicked one is skipped; with A
							// checked and B clicked, B ends checked and A is toggled off.
							if (checkedFv.getFilter().getNumber() != fv.getFilter().getNumber()
								&& checkedFv.isChecked()) {
								checkedFv.toggle();
							}
						}
						params.dealLoader.onLoadDeals(fv);
					}
				}
			});
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			FilterLayout filterLayout = new FilterLayout(parent.getContext());
			return new FilterViewHolder(filterLayout);
		}
	}
}
