/*
 * Shows the category menu with a row of shortcut buttons above it. Its data comes through
 * DataControlCenter: a demander created in onAttach is engaged in onResume and disengaged in
 * onDetach. When data of type flag 1 arrives, bindCategoryData builds the shortcut grid from saved
 * recommendations and the menu from CategorySet, then hides the loading view. A shortcut click
 * chooses a target activity by the category's alias, and refresh scrolls back to the top and
 * updates the cart count.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.activity.TmonMartActivity;
import com.veltevik.activity.TourHomeActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.app.StateStore;
import com.veltevik.app.TmonActivity;
import com.veltevik.app.TmonFragment;
import com.veltevik.component.MessageProgress;
import com.veltevik.data.DataControlCenter;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.FavoriteType;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.CategoryCustomView;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.observalbescrollview.ObservableScrollView;

import java.util.List;

@Deprecated
public class CategoryFragment extends TmonFragment implements StateStore.FragmentStore, DataControlCenter.MandatoryDataDemanderListener, Refreshable {

	/**
	 * The annotated fields are filled by ButterKnife.bind in onCreateView and set back to null by
	 * unbind in onDestroyView.
	 */
	@Bind(R.id.slim_navigation_bar)
	SlimNavigationBarView naviBar;
	@Bind(R.id.scroll)
	ObservableScrollView scrollView;
	@Bind(R.id.category_top_shortcut)
	RecyclerView shortcutList;
	@Bind(R.id.custom)
	CategoryCustomView categoryView;
	@Bind(R.id.empty_loading)
	MessageProgress loadingView;

	/**
	 * Set in bindCategoryData and read by both the adapter and the click handler, so shortcuts
	 * only work after binding has run.
	 */
	private CategorySet categorySet;
	/**
	 * Assigned only when the saved list is non-empty; click positions index into it.
	 */
	private List<CategoryRecommendData> recommendList;
	private DataControlCenter.MandatoryDataDemander dataDemander;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.category_fragment, container, false);
		ButterKnife.bind(this, view);
		// Stays visible until bindCategoryData closes it.
		loadingView.show();
		return view;
	}

	private void bindCategoryData() {
		if (Log.DEBUG) {
			Log.d(TAG, "createView()");
		}

		// With a null set, the shortcuts and the menu are left untouched, but the loading view is
		// still closed.
		categorySet = CategorySet.get();
		if (categorySet != null) {
			List<CategoryRecommendData> recommends = Preferences.getFixedRecommendCategoryForShortcut();
			if (recommends != null) {
				int size = recommends.size();
				if (size > 0) {
					recommendList = recommends;
					// One span per recommendation puts all shortcuts in one row; 4 items give 4
					// columns. An empty list neither sets an adapter nor hides the row.
					shortcutList.setLayoutManager(new GridLayoutManager(getActivity(), size));
					shortcutList.setAdapter(new ShortcutAdapter(getActivity(), recommendList));
				}
			} else {
				shortcutList.setVisibility(View.GONE);
			}

			categoryView.createMenuView(categorySet);
		} else {
			if (Log.DEBUG) {
				Log.e(TAG, "categorySet is null");
			}
		}
		loadingView.close();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The demander is tied to the attach lifecycle: created here, engaged in onResume,
		// disengaged in onDetach.
		dataDemander = DataControlCenter.Instance.get().createDataDemander(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		dataDemander.disengageDataControlCenter();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((TmonActivity) getActivity()).setSupportActionBar(naviBar);
		naviBar.setTitle(getString(R.string.title_category));
		naviBar.setCartButtonVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshNaviBarCartCount();

		dataDemander.engageDataControlCenter(getActivity());
		// Both state callbacks below return null, so the posted save job has no state of its own
		// to store.
		StateStore.INSTANCE.get().postStateSaveJob(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
    public void refresh() {
        scrollToTop();
        refreshNaviBarCartCount();
    }

    public void refreshNaviBarCartCount(){
        // naviBar is null after unbind, so the check covers calls made after the view is
        // destroyed.
        if(naviBar != null){
            naviBar.refreshCartCount();
        }
    }

	private void scrollToTop() {
		if (scrollView != null)
			scrollView.postDelayed(new Runnable() {

				@Override
				public void run() {
					scrollView.smoothScrollTo(0, 0);
				}
			}, 50L);
	}

	class ShortcutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView titleView;

		public ShortcutViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.category_top_shortcut_title);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The clicked view's index among shortcutList's children is used directly as the index
			// into recommendList and sent with the tracking event.
			int position = shortcutList.indexOfChild(v);
			CategoryRecommendData item = recommendList.get(position);
			Category category = categorySet.getCategoryBySerial(item.getCategorySrlNo());

			Context context = getActivity();
			// Only items with an image URL navigate; clicking any other item does nothing.
			boolean isRecommend = (item.getImgUrl() != null);
			if (isRecommend) {
				Intent intent = new Intent();
				int serial = category.getSrl();

				String title = category.getFavoriteName();
				String alias = category.getAlias();
				/**
				 * 투어홈 예외 처리!
				 */
				if (alias.equals("mart")) {
					intent.setComponent(new ComponentName(context, TmonMartActivity.class));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else if (alias.equals("wear")) {
					intent.setComponent(new ComponentName(context,WhereWearMainActivity.class));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else if (alias.equals("tour_home")) {
					intent.setComponent(new ComponentName((context),TourHomeActivity.class));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					intent.setComponent(new ComponentName(context,CategoryDealListActivity.class));
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);									//중복된 액티비티 쌓지 않도록

					Bundle args = new Bundle();
					// Looked up again by the category's own serial; its parent_alias becomes the
					// main category and the alias becomes the subcategory.
					Category parentCategory = categorySet.getCategoryBySerial(serial);
					args.putString("com.veltevik.CATEGORY", parentCategory.parent_alias);
					args.putString("com.veltevik.SUB_CATEGORY", alias);
					intent.putExtra("alias", parentCategory.parent_alias);
					args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", title);
					args.putString("com.veltevik.ORDER_BY_DATE", "popular");
					intent.putExtra("args", args);
				}
				// Every navigating click stores the category serial as a favorite before starting
				// the activity.
				FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, serial);

				context.startActivity(intent);

				GAManager.getInstance().setEventTrackingCategoryTopShortcut(position);
			}
		}
	}

	class ShortcutAdapter extends RecyclerView.Adapter<ShortcutViewHolder> {

		private List<CategoryRecommendData> items;
		private LayoutInflater inflater;

		public ShortcutAdapter(Context context, List<CategoryRecommendData> items) {
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public ShortcutViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = inflater.inflate(R.layout.category_top_shortcut_item, viewGroup, false);
			return new ShortcutViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ShortcutViewHolder holder, int position) {
			CategoryRecommendData item = items.get(position);
			int categoryId = item.getCategorySrlNo();
			Category category = categorySet.getCategoryBySerial(categoryId);
			String mainText = category.getName();
			// The name of the local category is cut to its first two characters, indexes 0 and 1.
			if (category.getAlias().equals("local")) {
				mainText = mainText.substring(0, 2);
			}

			holder.titleView.setText(mainText);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

	}

	@Override
	public int getDataTypeFlagsOnDemand() {
		// Flag 1 is the only data type this fragment demands, and it is the bit checked in
		// onDemandedDataReceived.
		return 1;
	}

	@Override
	public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander demander, int updatedDataTypeFlags) {
		// Data is bound only while the view is bound, since loadingView is null after unbind; only
		// then is flag 1 marked as handled.
		if((updatedDataTypeFlags & 1) != 0 && loadingView != null) {
			bindCategoryData();
			demander.addHandledFlags(1);
		}
	}

	@Override
	public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext context) {
		// Neither direction keeps any state for this fragment.
		return null;
	}

	@Override
	public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext context) {
		return null;
	}
}
