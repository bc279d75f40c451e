/*
 * Shows the category menu as a full-screen dialog whose list is built from a shared CategoryUISet,
 * fetched with GetCategoriesUIApi only when no global set exists yet. Views are bound in
 * onCreateView, and the tab bar is swapped for a blurred bitmap of itself once it has been laid
 * out. The data control center, engaged on each resume, calls onDemandedDataReceived, which starts
 * loadCategories; that either renders at once or requests the set and then renders or shows the
 * error view. Item clicks, the close layer and a bus finish event all go through dismissMenu,
 * where dismissEnabled blocks requests once a dismissal has run.
 */
package com.veltevik.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.adapter.categorymenu.CategoryMenuAdapter;
import com.veltevik.adapter.categorymenu.OnCategoryMenuItemClickListener;
import com.veltevik.adapter.categorymenu.dataset.CategoryMenuDataSet;
import com.veltevik.api.GetCategoriesUIApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.component.MessageProgress;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.data.DataControlCenter;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.event.ClickEventId;
import com.veltevik.event.OnClickEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.CategoryUIGroup;
import com.veltevik.type.CategoryUISet;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.BlurImageUtil;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.List;

public class CategoryMenuFragment extends DialogFragment implements View.OnClickListener, OnCategoryMenuItemClickListener, DataControlCenter.MandatoryDataDemanderListener, Refreshable {
	public static final String FRAGMENT_TAG = "CategoryMenuFragment";
	/**
	 * Argument key read in onActivityCreated; its value selects the tab and becomes tabAlias, the
	 * key for the blur cache.
	 */
	public static final String EXTRA_KEY_TAB_TYPE = "tmon.extra.key.tab.type";

	@Bind(R.id.category_menu_recyclerview)
	HeteroRecyclerView recyclerView;
	@Bind(R.id.empty_loading)
	MessageProgress loadingView;
	@Bind(R.id.category_menu_close_layer)
	LinearLayout closeTextLayer;
    @Bind(R.id.tab_bar)
	TmonTabBarView tabBar;
	@Bind(R.id.tab_bar_blur)
	View tabBarBlurView;
	@Bind(R.id.error_view)
	View errorView;

	/**
	 * Created in onAttach, engaged on every onResume and disengaged in onDetach; it reports
	 * fulfilled data to onDemandedDataReceived.
	 */
	private DataControlCenter.MandatoryDataDemander demander;

	/**
	 * Reassigned from the global set on each renderCategories call.
	 */
	private CategoryUISet categorySet;

	/**
	 * Recreated together with the adapter each time the view is created; the adapter displays the
	 * items added here.
	 */
	private CategoryMenuDataSet dataSet;

	private CategoryMenuAdapter adapter;

	private final String tag = Log.makeTag(this);

	/**
	 * Defaults to the HOME alias and keeps it when no arguments or an empty tab type are supplied.
	 */
	private String tabAlias = TmonMenuType.HOME.getAlias();

    /**
     * Set to false just before dismissAllowingStateLoss, so later dismissMenu calls do nothing.
     */
    private boolean dismissEnabled = true;

	public static CategoryMenuFragment newInstance() {
		CategoryMenuFragment fragment = new CategoryMenuFragment();

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The demander must exist before onResume engages it and onDetach disengages it.
		demander = DataControlCenter.Instance.get().createDataDemander(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NORMAL, R.style.NoTitlePopupFullscreenTheme);

		// Registered for the whole fragment lifetime and unregistered in onDestroy, so finish
		// events are received even between onDestroyView and onDestroy.
		EventBusProvider.getInstance().getBus().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.category_menu_fragment, container, false);
		ButterKnife.bind(this, view);

		dataSet = new CategoryMenuDataSet();

		adapter = new CategoryMenuAdapter(dataSet);
		recyclerView.setAdapter(adapter);

		// The spinner stays up until renderCategories closes it or showError replaces it with the
		// error view.
		loadingView.show();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getDialog is null when the fragment is not shown as a dialog; the window changes are
		// then skipped.
		if(getDialog()!=null) {
			Window window = getDialog().getWindow();
			UIUtils.mimicLollipopStatusBarColor(window, R.color.navi_bar_bg);

			// 다이얼로그 윈도우의 전체화면 플래그를 해제한다.
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getDialog().getWindow().setAttributes(lp);
		}

		Bundle args = getArguments();
		if(args!=null) {
            // Clicks on the tab bar are cleared whenever arguments are supplied.
            tabBar.setOnClickListener(null);

			String tabMenuPageType = args.getString(EXTRA_KEY_TAB_TYPE);
			// For example, a missing key yields null, so tabAlias becomes the HOME alias while
			// selectedTabBar still receives null.
			tabAlias = TextUtils.isEmpty(tabMenuPageType)?TmonMenuType.HOME.getAlias():tabMenuPageType;
			tabBar.selectedTabBar(tabMenuPageType);
		}
		closeTextLayer.setOnClickListener(this);

		// Called after tabAlias is set because the blur cache lookup is keyed by it.
		setBottomBlurLayer2();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume engages again; the center then reports fulfilled flags through
		// onDemandedDataReceived.
		demander.engageDataControlCenter(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Cancels requests tagged with this fragment, the same object loadCategories passes to
		// api.send.
		ApiManager.getInstance().cancelPendingRequests(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		EventBusProvider.getInstance().getBus().unregister(this);
    }

	@Override
	public void onDetach() {
		super.onDetach();
		demander.disengageDataControlCenter();
	}

	@Override
	public void refresh() {
		loadCategories();
	}

	// DataControlCenter.MandatoryDataDemanderListener
	@Override
	public int getDataTypeFlagsOnDemand() {
		// Demands only bit value 1; onDemandedDataReceived tests the same bit.
		return 1;
	}

	@Override
	public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander demander, int fulfilledTypeFlags) {
		// errorView is null after ButterKnife.unbind, so nothing loads while no view is bound, and
		// the flag is marked handled only when loading actually ran.
		if((fulfilledTypeFlags&1)!=0 && errorView != null) {
			loadCategories();
			// 처리한 것만 넣도록 하자.
			demander.addHandledFlags(1);
		}
	}

	@Override
	public void onClick(View view) {
		// The close layer dismisses immediately; the retry button, wired in showError, reloads
		// instead.
		if(view.getId()==R.id.category_menu_close_layer && getActivity() != null) {
			if(getActivity() != null){
				dismissMenu(true);
			}
		} else if (view.getId() == R.id.retry)
			refresh();
	}

	@Override
	public void onCategoryMenuItemClick(Object targetData) {
		// Posts the click event first, then dismisses after the delay.
		EventBusProvider.getInstance().getBus().post(new OnClickEvent(ClickEventId.EVENT_CATEGORY_MENU_ITEM));

		dismissMenu(false);
	}

	@Subscribe
	public void handleResponseFinishEvent(ResponseEvent event) {
		// Only the category-menu finish code closes the menu; all other response events are
		// ignored.
		if (event.getCode() == ResponseEventId.EVENT_CATEGORY_MENU_FINISH.getCode()) {
			dismissMenu(false);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setBottomBlurLayer2() {
        // Below API 17 no listener is installed, so the ordinary tab bar stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tabBar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first callback so the snapshot and blur run once, after
                        // layout has given the tab bar a size to draw.
                        tabBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        Bitmap cache = BlurImageUtil.getInstance().getBlurCacheImage(tabAlias);
                        Log.v(tag, "setBottomBlurLayer() alias: " + tabAlias + ", cache: " + cache);

                        // No cached blur for this alias: snapshot the tab bar through its drawing
                        // cache and blur it, passing tabAlias as in the cache lookup.
                        if (cache == null) {
                            tabBar.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                            tabBar.setDrawingCacheEnabled(true);
                            tabBar.buildDrawingCache();

                            Bitmap bm = tabBar.getDrawingCache();
                            cache = BlurImageUtil.getBlurBitmap(getContext(), bm, 7.5F, tabAlias);
                        }
                        // The real tab bar is hidden only when a blurred bitmap exists; otherwise
                        // it stays shown.
                        if (cache != null) {
                            BitmapDrawable bg = new BitmapDrawable(getResources(), cache);
                            tabBarBlurView.setBackground(bg);
                            tabBarBlurView.setVisibility(View.VISIBLE);
                            tabBar.setVisibility(View.GONE);

                            Log.v(tag, "setBottomBlurLayer() cacheKey: " + tabAlias + ", blurImage: " + cache);
                        }
                    }
                }
            );
        }
    }

	private void loadCategories() {
		// Resets to the loading state, so a retry from the error view shows the spinner again.
		errorView.setVisibility(View.GONE);
		loadingView.show();

		// 카테고리 데이터가 아직 없으면 API로 받아온다.
		if(CategoryUISet.getGlobalSet()==null) {
			Api<CategoryUISet> api = new GetCategoriesUIApi();
            api.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
					handleCategorySet((CategoryUISet) response);
                }

				public void handleCategorySet(CategoryUISet set) {
					// A null set, or one with an empty group list, is treated like a transport
					// error and shows the network error.
					if (set != null && !ListUtils.isEmpty(set.getCategoryUIGroupList())) {
						// 여기에서 CategoryUISet을 업데이트 해주고
						CategoryUISet.setGlobalSet(set);
						renderCategories();
					}else {
					    showError("network");
					}
				}

                @Override
                public void onErrorResponse(VolleyError error) {
					showError("network");
                }
            });
			// The fragment, not the listener, is the tag here, matching
			// cancelPendingRequests(this) in onDestroyView.
			api.send(this);
		} else {
			// 카테고리 데이터가 준비 되어 있다. 바로 렌더링 해준다.
			renderCategories();
		}
	}

	private void renderCategories() {
		Log.d(tag, "createView()");
		// A response can arrive after the view is destroyed or the fragment is detached; then
		// nothing renders and the spinner is left as it is.
		if (getView() == null || getActivity() == null) {
			return;
		}

		// Clearing before adding keeps repeated refreshes from appending duplicate groups.
		clearItems();

		categorySet = CategoryUISet.getGlobalSet();

		if (categorySet != null) {
			// Addition order is display order: each group with its children first, shortcut items
			// last.
			addCategoryGroups(categorySet);
			addShortcutItems();

			adapter.notifyDataSetChanged();
		} else {
			Log.e(tag, "categorySet is null");
		}

		if(loadingView!=null) {
			loadingView.close();
		}
	}

	private void addCategoryGroups(CategoryUISet categorySet) {
		// A group with an empty name adds only its children; a group without children adds only
		// its header.
		for (CategoryUIGroup group : categorySet.getCategoryUIGroupList()) {
			String groupName = group.getName();

			if (!TextUtils.isEmpty(groupName))
				dataSet.addGroupItem(groupName);
			if (!ListUtils.isEmpty(group.getChildCategoryList()))
				dataSet.addChildItems(group.getChildCategoryList(), this); // recommend category for shortcut는 preferences 에 있으므로 하단에서 따로 add
		}
	}

	private void addShortcutItems() {
		// Shortcut items come from Preferences and are skipped when the list is null or empty.
		List<CategoryRecommendData> list = Preferences.getFixedRecommendCategoryForShortcut();
		if (list != null && list.size() > 0) {
			dataSet.addShortcutItem(list, this);
		}
	}

	private void clearItems() {
		if(dataSet != null) {
			dataSet.clear();
		}

		// The adapter is cleared as well as the data set it wraps, then notified so the list
		// redraws empty.
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
	}

	private void dismissMenu(boolean immediately) {
		// immediately=false waits 200 ms on the root view before dismissing; if the view is
		// already gone, nothing is scheduled.
		if(getDialog()!=null && dismissEnabled) {
			if (!immediately) {
				if (getView() != null) {
					getView().postDelayed(new Runnable() {
						@Override
						public void run() {
							// The activity may be gone by the time the delay ends.
							if (getActivity() != null) {
                                dismissEnabled = false;
								// The AllowingStateLoss variant still dismisses after the activity
								// has saved its state.
								dismissAllowingStateLoss();
							}
						}
					}, 200);
				}
			} else {
                dismissEnabled = false;
				dismissAllowingStateLoss();
			}
		}
	}

	/**
	 * "data" and "network" each pick an image and two text lines; any other value keeps the
	 * previous contents but still shows the view.
	 */
	private void showError(@Common.Error.Type String errorType) {
		// Both are null after unbind; the error is then not shown at all.
		if (errorView == null || loadingView == null)
			return;

		ImageView errorImage = (ImageView)errorView.findViewById(R.id.icon_img);
		TextView blank01 = (TextView)errorView.findViewById(R.id.blank_01);
		TextView blank02 = (TextView)errorView.findViewById(R.id.blank_02);
		ImageButton retry = (ImageButton)errorView.findViewById(R.id.retry);

		if (errorImage == null || blank01 == null || blank02 == null)
			return;

		if ("data".equals(errorType)) {
			errorImage.setImageResource(R.drawable.img_no_item);
			blank01.setText(R.string.data_error_message_firstline);
			blank02.setText(R.string.data_error_message_secondline);
		} else if ("network".equals(errorType)){
			errorImage.setImageResource(R.drawable.icon_error);
			blank01.setText(R.string.network_error_message_firstline);
			blank02.setText(R.string.network_error_message_secondline);
		}
		// A retry click reaches onClick, which calls refresh to load the categories again.
		retry.setOnClickListener(this);

		loadingView.close();

		errorView.setVisibility(View.VISIBLE);
	}
}
