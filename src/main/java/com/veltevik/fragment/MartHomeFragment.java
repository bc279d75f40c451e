/*
 * Builds the mart best home list. onCreateView binds to the parent MartFragment and its tab bar
 * controller and selects the "mart_best" child category; the base class then loads GetMartHomeApi
 * and hands the result to createDataSet. createDataSet fills the shared dataSet in a fixed order:
 * padding, banner, super-price deals, plan banner, shortcut, deals, category block and footer. It
 * also fires a second delivery-notice request, whose answer is added to the same dataSet later.
 * onResume restores the tab radio selection and sends at most one screen hit per view, and the
 * recycler view's state is saved and restored through StateStore.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.activity.TmonMartActivity;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.api.GetMartDeliveryNotiApi;
import com.veltevik.api.GetMartHomeApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.component.MartCategoryLayout;
import com.veltevik.component.TabBarController;
import com.veltevik.data.mart.MartBanner;
import com.veltevik.data.mart.MartHomeData;
import com.veltevik.data.mart.MartHomeDeliveryNotiData;
import com.veltevik.event.ResponseEvent;
import com.veltevik.type.Category;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

public class MartHomeFragment extends MartListCommonFragment<MartHomeData, MartSubItemDataSet> implements StateStore.FragmentStore, MartCategoryLayout.OnMartCategoryClickListener {
	private Activity activity;
    private MartFragment martFragment;
	private TabBarController tabBarController;
    private HeteroRecyclerView recyclerView;
    private HeteroItemTouchListener heteroItemTouchListener;

	private GetMartDeliveryNotiApi deliveryNotiApi;

	private boolean inMartActivity;
	/**
	 * 61dp in pixels, used only inside TmonMartActivity: it is added as a leading padding item and
	 * to the list top.
	 */
	private int listTopPadding = DIPManager.dp2px(61f);

    /**
     * Makes screen tracking happen once per created view; onDestroyView clears it so a recreated
     * view reports again.
     */
    private AtomicBoolean screenTracked = new AtomicBoolean(Boolean.FALSE);

    /**
     * Receives the delivery notice requested from createDataSet; errors are ignored, so the list
     * is simply shown without that text.
     */
    private OnResponseListener<MartHomeDeliveryNotiData> deliveryNotiListener = new OnResponseListener<MartHomeDeliveryNotiData>() {
        @Override
        public void onResponse(MartHomeDeliveryNotiData response) {
            updateDeliveryNoti(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {

        }

        // The text is added to a list that is already built, so the whole adapter is refreshed
        // rather than a single position.
        public void updateDeliveryNoti(MartHomeDeliveryNotiData response) {
            dataSet.addBestDeliveryText(inMartActivity, response);
            adapter.notifyDataSetChanged();
        }
    };

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// Chooses the "CM" or "HM" prefix of every tracking name, and whether the padding and sub
		// tab hiding apply.
		inMartActivity = getActivity() instanceof TmonMartActivity;
		// The parent must be a MartFragment or this cast fails; the tab controller and category
		// below come from it.
		martFragment = (MartFragment) getParentFragment();
		tabBarController = martFragment.getTabBarController();
        // onResume and the screen name both read this category's alias.
        setCategory(martFragment.getCategory().getChildCategoryByAlias("mart_best"));

        View resourceView = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = getRecyclerView();
		return resourceView;
	}

	@Override
	protected void createView() {
		super.createView();

		if (inMartActivity) {
			activity.findViewById(R.id.mart_sub_tab).setVisibility(View.GONE);
		}
	}

    @Override
    public void onResume() {
        super.onResume();

        // RadioButton Check State Recovery
        RadioGroup radioGroup = martFragment.getMartTabMenu();
        // The controller is locked while the check state is rewritten, and the listener is cleared
        // first so check() and clearCheck() here do not call it.
        tabBarController.setLockController(true);
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(null);
            // With the menu on top no button stays checked; otherwise the button found for this
            // category's alias is checked.
            if (tabBarController.isMenuTop()) {
                radioGroup.clearCheck();
            } else {
                radioGroup.check(tabBarController.findByButtonId(getCategory().alias));
            }
        }
        tabBarController.setLockController(false);

        if (Log.DEBUG && radioGroup != null) Log.d(TAG, "RadioGroup: " + radioGroup.getCheckedRadioButtonId());

        if (GAManager.getInstance() != null) {
            // Check Screen Tracking
            if (screenTracked.compareAndSet(false, true)) {
                // For the best tab the hit needs a non-empty Tmon.MART_TAB_CURRENT; inside
                // TmonMartActivity the name becomes "CM.mart_best".
                if ("mart_best".equals(getCategory().alias)) {
                    if (!TextUtils.isEmpty(Tmon.MART_TAB_CURRENT)) {
                        String screenName = (inMartActivity ? "CM" : "HM") + "." + getCategory().alias;
                        GAManager.getInstance().setScreenTracking(screenName);
                    }
                } else {
                    String screenName = (inMartActivity ? "CM" : "HM") + "." + getCategory().alias;
                    GAManager.getInstance().setScreenTracking(screenName);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screenTracked.set(false);
    }

	@Override
	Api<MartHomeData> createApi() {
		// The delivery API is built here together with the main API because createDataSet sends it
		// and expects it to exist.
		deliveryNotiApi = new GetMartDeliveryNotiApi();
		deliveryNotiApi.setOnResponseListener(deliveryNotiListener);
		return new GetMartHomeApi();
	}

	@Override
	protected void createDataSet(MartHomeData data) {
		// Posts the loaded data on the event bus before the list is built.
		this._eventTracking(data);

		// The adapter is created on the first load only; later loads reuse it over the same
		// dataSet.
		if (adapter == null) {
			adapter = new MartExpandableListAdapter(dataSet);
			setAdapter(adapter);
		}

		if (inMartActivity) {
			dataSet.addPaddingItem(listTopPadding);
		}

        // Sent on every load; the response arrives asynchronously and is inserted by
        // addBestDeliveryText.
        deliveryNotiApi.send(this);

		// Best Category Top Banner
        dataSet.addBestTopBanner(data.getMartBanners(), new AbsSlidePagerAdapter.PagerItemClickListener() {
			@Override
			public void onItemClick(AbsSlidePagerAdapter adapter, int position) {
				MartBanner banner = (MartBanner) adapter.getItem(position);
                tabBarController.actionMartBanner(banner);
                trackMartEvent(tabBarController, null, "listbanner");
			}
		}, inMartActivity, getRefreshLayout());

		// 상단 sticky를 설정하는 경우
		if (tabBarController.isMenuTop()) {
            // The category block is placed above the deals when the menu is on top and below them
            // otherwise, so each load adds it exactly once.
            dataSet.addCategoryItem(data.getCategories());
            dataSet.addSeparatorItem(this.getResources().getColor(R.color.mart_background_color), 15);
		}

		dataSet.addSuperPriceDealItems(data.getSuperpickDeals().getDeals(), inMartActivity);
		dataSet.addSeparatorItem(Color.WHITE, 22);

		// plan banner
        dataSet.addBestPlanBanner(data.getPlanBanners(), new AbsSlidePagerAdapter.PagerItemClickListener() {
			@Override
			public void onItemClick(AbsSlidePagerAdapter adapter, int position) {
				MartBanner banner = (MartBanner) adapter.getItem(position);
                tabBarController.actionPlanBanner(banner);
                trackMartEvent(tabBarController, null, "planbanner");
			}
		}, getRefreshLayout());

		// 편의기능 추가
		dataSet.addItem(SubItemKinds.ID.MART_BEST_SHORT_CUT);

		// 오늘의 마트딜
		dataSet.addItem(SubItemKinds.ID.MART_DEAL_TITLE);
		// Passing this fragment routes deal option expansion to the base class's onDataSetAdded
		// and onDataSetRemoved.
		dataSet.addDealItem(data.getBestDeals(), this, getRefreshable(), inMartActivity);

		// 하단 스티키를 설정한 경우 헤더 구분선 널기
		if (!tabBarController.isMenuTop()) {
			dataSet.addSeparatorItem(this.getResources().getColor(R.color.mart_background_color), 8);

			dataSet.addCategoryItem(data.getCategories());
		}

		/**
		 * Footer message
		 */
        dataSet.addFooterMsg(getString(R.string.mart_list_bottom_message));

		// Replaces the previous touch listener so that repeated loads do not stack listeners on
		// the recycler view.
		if (heteroItemTouchListener != null) {
			recyclerView.removeOnItemTouchListener(heteroItemTouchListener);
		}
		heteroItemTouchListener = new HeteroItemTouchListener(activity, getParentFragment());
		recyclerView.addOnItemTouchListener(heteroItemTouchListener);
		// Hides an error view left over from an earlier failed load.
		errorView.setVisibility(View.GONE);

        // Recovery runs only after the list has items; onRecoverFragmentState decides whether the
        // recycler view takes the saved state.
        StateStore.INSTANCE.get().checkForRecovery(this);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);

        // Posts ResponseEvent(-1) after the base class has already posted the VolleyError itself.
        EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
	}

	@Override
	protected MartSubItemDataSet initDataSet() {
		return new MartSubItemDataSet();
	}

    @Override
    protected int getListTop() {
        if (inMartActivity) {
            // Pushes the list top down by the same padding that createDataSet adds inside
            // TmonMartActivity.
            return listTopPadding + super.getListTop();
        }
        return super.getListTop();
    }

    private void trackMartEvent(TabBarController tabController, String tabLabel, String actionId) {
        trackMartEventDetailed(tabController, tabLabel, actionId, "", "");
    }

    /**
     * Builds the target from the prefix, then the controller's current menu (or else tabLabel), an
     * optional "_valueTag", and "_actionId". For example, outside TmonMartActivity with no
     * controller, tabLabel "category" and actionId "mart_food" give "HM.category_mart_food".
     */
    private void trackMartEventDetailed(TabBarController tabController, String tabLabel, String actionId, String valueTag, String optionLabel) {
        if (GAManager.getInstance() == null) {
            return;
        }

        String target = (inMartActivity ? "CM" : "HM") + ".";

        if (tabController != null) {
            target = target + tabController.getGaCurrentCheckedMenu();
        } else if (!TextUtils.isEmpty(tabLabel)) {
            target = target + tabLabel;
        }

        // Tag Key or Value or Label
        if (!TextUtils.isEmpty(valueTag)) {
            target = target + "_" + valueTag;
        }

        target = target + "_" + actionId;

        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click",
                target,
                0L, new String[]{optionLabel});
    }

    /**
     * Tab Close -> Activity Create
     * 수행되어지는 Recover Point
     */
    @Override
    public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext context) {
        // Gives back the recycler view only when the save pass marked this fragment recoverable.
        return context.getStore().getBoolean("recoverable", false) ? recyclerView : null;
    }

    /**
     * 현재 Fragment 가 Save Point 임을 Parent Store 에 등록
     */
    @Override
    public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext context) {
        StateStore.SaveStore store = null;
        // Only the fragment visible to the user becomes the save point, and the flag it stores is
        // read back on recovery.
        if (getUserVisibleHint()) {
            context.getStore().putBoolean("recoverable", true);
            store = recyclerView;
        }
        return store;
    }

    @Override
    public void onMartHeaderClick(Category category) {
        if (Log.DEBUG) Log.d(TAG, "Category Header Click: " + category.alias);
        tabBarController.actionTmonMartAcitvity(category);

        if (GAManager.getInstance() != null) {
            // Sends two click events: the generic category event and a "CM.<alias>_tab" event.
            trackMartEvent(null, "category", category.alias);

            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click",
                    "CM." + category.alias + "_" + "tab");
        }
    }

    @Override
    public void onMartCategoryClick(Category category) {
        if (Log.DEBUG) Log.d(TAG, "Category Child Click: " + category.alias);
        tabBarController.actionTmonMartAcitvity(category.srl);

        // No GAManager check is needed here because trackMartEventDetailed returns early when it
        // is missing.
        trackMartEvent(null, "category", category.alias);

        if (GAManager.getInstance() != null) {
            // The alias needs at least two underscore-separated parts; for example
            // "mart_food_fruit" yields "CM.mart_food_tab".
            String[] tokens = category.alias.split("_");

            String targetAlias = "CM." + tokens[0] + "_" + tokens[1] + "_tab";

            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click",
                    targetAlias);
        }
    }
}
