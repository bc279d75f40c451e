/*
 * Shows a paged list of one partner's deals, filtered by a category and a sort order. createApi
 * builds the request for the current page, category and order, and createDataSet fills the list
 * from the reply. Later pages are requested by a scroll listener through requestNextPage. Both
 * paths share page, totalCount and the two loading flags. updateCategoryState must run before a
 * request so that categorySrl and orderCondition match the menu. Each failure, and each empty or
 * null first reply, posts ResponseEvent(-1) on the event bus.
 */
package com.veltevik.fragment;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.dataset.DealListDataSet;
import com.veltevik.api.GetSohoListApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.event.ResponseEvent;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.DealGroup;
import com.veltevik.type.SohoShopDeal;
import com.veltevik.type.SohoShopDealSubCategory;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.FunctionMenuView;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SohoDealListFragment extends TmonRecyclerViewFragment<SohoShopDeal, DealListDataSet>
{
	/** Loading status */
	private AtomicBoolean loadingFinished = new AtomicBoolean(false);
	/**
	 * True while a next-page request is in flight; the scroll listener sends no new request while
	 * it is set.
	 */
	private AtomicBoolean loadingNextPage = new AtomicBoolean(false);
	/**
	 * Kept so clearApiCalled can cancel a pending next-page request.
	 */
	private GetSohoListApi nextPageApi;

	/**
	 * Next page to request. initFromIntent resets it to 0, and addDealGroups sets it to the last
	 * group's page plus one, so a group with page 0 makes it 1.
	 */
	private int page = -1;
	private int partnerSrl;
	private int totalCount = 0;
	/**
	 * Set to pageSize (20) by initFromIntent; also compared with totalCount to decide whether more
	 * pages exist.
	 */
	private int itemCountPerPage = -1;
	public String categoryAlias;

	/**
	 * Stays -1 until updateCategoryState runs with a menu; setupMenu maps -1 to 0.
	 */
	private int lastCategorySrl = -1;
	private int categorySrl;
	private String orderCondition;
	private String lastOrderCondition = null;
	/**
	 * Remembers each category's sort order, so switching back to a category restores the order
	 * last used there.
	 */
	private SparseArray<String> orderConditionByCategory = new SparseArray<String>();

	private Category category;
	private FunctionMenuView functionMenuView;
	private String subCategoryAlias;
	private String parentCategoryAlias;

	private AsyncImageView topImageView;

	private final int pageSize = 20;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reads the activity's intent, so the fragment must already be attached.
		initFromIntent();

		Bundle b = getArguments();
		if (b != null)
		{
			// Bundle.getInt gives 0 when the key is absent.
			partnerSrl = b.getInt("com.veltevik.PARTNER_SRL");
			categoryAlias = b.getString("com.veltevik.CATEGORY");
			subCategoryAlias = b.getString("com.veltevik.SUB_CATEGORY");
			parentCategoryAlias = b.getString("com.veltevik.PARENT_CATEGORY");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);

		setupRecyclerView();
		functionMenuView = (FunctionMenuView)v.findViewById(R.id.function_menu);
		// Looked up in the activity rather than this fragment's view, so it can be null; setDeal
		// checks for that.
		topImageView = (AsyncImageView)getActivity().findViewById(R.id.soho_main_img);
		return v;
	}

	@Override
	protected void createView()
	{
		super.createView();
		// The list is cleared before the category and order are recomputed, so old rows from
		// another category are not kept.
		clearDataSet();
		updateCategoryState();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
	}

	private void initFromIntent()
	{
		itemCountPerPage = pageSize;
		loadingFinished.set(false);
		page = 0;

		Uri uri = getActivity().getIntent().getData();
		if (uri != null)
		{
			String launchPath = uri.getQueryParameter("launch_path");
			if (!TextUtils.isEmpty(launchPath))
			{
				// A launch_path from the intent always replaces the stored one. Otherwise the
				// default is written only when none is stored yet.
				ApiConfiguration.getInstance().setLaunchPath(launchPath);
			}
			else
			{
				if (TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath()))
				{
					// 런치패스가 없으면 직접 접근으로 처리함.
					ApiConfiguration.getInstance().setLaunchPath("direct_deallist");
				}
			}
		}
	}

	@Override
	Api createApi()
	{
		return new GetSohoListApi(partnerSrl, categorySrl, page, itemCountPerPage, orderCondition);
	}

	@Override
	protected void createDataSet(SohoShopDeal result)
	{
		// A null reply shows the data error view and signals the end of loading with -1 instead of
		// a category serial.
		if (result == null)
		{
			if (Log.DEBUG)
			{
				Log.e(TAG, "createDataSet : result is null");
			}
			showErrorView("data");

			// 로딩이 완료됨을 알림.
			EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
		}
		else
		{
			setDeal(result);

			EventBusProvider.getInstance().getBus().post(new ResponseEvent(getCategorySerial(), result));
		}
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);

		showErrorView("network");

		// 로딩이 완료됨을 알림.
		EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
	}

	private void setDeal(final SohoShopDeal deal)
	{
		if (topImageView != null)
		{
			topImageView.setUrl(deal.topImg);
		}
		// Picks the category to log. With category srl 100 and lastCategorySrl -1 it gives 100;
		// with lastCategorySrl 0 it gives 0. With no category it gives lastCategorySrl as is.
		final int lastCategory = category != null ? (lastCategorySrl == -1 ? category.srl : lastCategorySrl) : lastCategorySrl;
		setupMenu(category, deal.subCategories);

		EtcUtils.logCurrentCard(getActivity(), "mdeallist/sohoList", subCategoryAlias, partnerSrl, lastCategory, lastOrderCondition);

		List<DealGroup> deals = deal.getLists();
		if (!ListUtils.isEmpty(deals))
		{
			// Only a non-empty first page hides the error view; an empty one shows the data error
			// instead.
			addDealGroups(deals);
			errorView.setVisibility(View.GONE);

			// 전체 개수가 페이지당 개수보다 적으면 더 불러오지 않음.
			if (totalCount < itemCountPerPage)
			{
				// Example: if totalCount is 12 and itemCountPerPage is 20, no further page is
				// requested and the footer is added.
				if (Log.DEBUG)
				{
					Log.d(TAG, "setData : total count < item count per page - finishLoading.");
				}
				finishLoading();
			}
		}
		else
		{
			// 결과가 없는 경우 에러 화면을 띄움.
			showErrorView("data");

			// 로딩이 완료됨을 알림.
			EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
		}
	}

	private void addDealGroups(final List<DealGroup> deals)
	{
		if (Log.DEBUG)
		{
			Log.d(TAG, "addDeals : list size = " + deals.size());
		}

		for (DealGroup d : deals)
		{
			// Each group overwrites page and totalCount, so the values from the last group in the
			// list are the ones kept.
			page = d.page + 1;
			totalCount = d.total_count;
			dataSet.addDeal(SubItemKinds.ID.DEAL_ITEM_WIDE_SPECIAL, d.getDeals());
		}

		// Clearing the flag lets the scroll listener ask for the following page.
		loadingNextPage.set(false);

		updateViewForDataChanges();
	}

	@Override
	protected void startLoadingProgress()
	{
		progressView.show();
	}

	@Override
	protected void stopLoadingProgress()
	{
		progressView.close();
	}

	@Override
	protected DealListDataSet initDataSet()
	{
		return new DealListDataSet();
	}

	@Override
	protected int getListTop()
	{
		// Negative so the list top sits one progress-circle diameter above the refresh layout.
		return -getRefreshLayout().getProgressCircleDiameter();
	}

	private void updateCategoryState()
	{
		CategorySet categorySet = CategorySet.get();
		if (categorySet != null)
		{
			category = categorySet.getCategoryByAlias(parentCategoryAlias);
		}

		if (functionMenuView != null)
		{
			categorySrl = functionMenuView.getCurrentCategorySrl();

			if (category != null && categorySrl == category.srl)
			{
				// 부모 카테고리인 경우, 0으로 설정
				categorySrl = 0;
			}

			// orderCondition is null only on the first call, which then starts with "popular".
			// Later, a change of category restores that category's saved order (or "popular"), and
			// an unchanged category takes the menu's current order.
			if (orderCondition != null)
			{
				if (lastCategorySrl != categorySrl)
				{
					orderCondition = orderConditionByCategory.get(categorySrl, "popular");
				}
				else
				{
					orderCondition = functionMenuView.getCurrentOrderCondition();
				}
			}
			else
			{
				orderCondition = "popular";
			}

			// Saved after the choice, so a later switch back to this category finds it.
			orderConditionByCategory.put(categorySrl, orderCondition);

			lastCategorySrl = categorySrl;
			lastOrderCondition = orderCondition;
		}
		else
		{
			// Without a menu, everything falls back to the whole category sorted by "popular";
			// lastOrderCondition is left as it was.
			categorySrl = 0;
			lastCategorySrl = categorySrl;

			orderCondition = "popular";
		}
	}

	protected void setupRecyclerView()
	{
		HeteroRecyclerView recyclerView = getRecyclerView();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Once loadingFinished is set, no page is requested until initFromIntent clears it
				// again, as refresh does.
				if (!loadingFinished.get())
				{
					int scrollY = recyclerView.computeVerticalScrollOffset();
					int scrollRange = recyclerView.computeVerticalScrollRange();

					// Example: with a scroll range of 4000 and an offset of 2100, the offset
					// passes 2000 and the next page is requested.
					int half = scrollRange / 2;
					boolean isLoadNext = false;

					// 스크롤 위치가 중간쯤 되면 다음 페이지를 요청하도록 한다.
					if (!loadingNextPage.get() && scrollY > half)
					{
						isLoadNext = true;
					}

					if (isLoadNext)
					{
						if (Log.DEBUG)
						{
							Log.d(TAG, "onScrolled : get next items");
						}
						requestNextPage();
					}
				}
			}
		});

		recyclerView.addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
		addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
	}

	private void requestNextPage()
	{
		// Set before sending. addDealGroups, finishLoading or a failed request clears it again.
		loadingNextPage.set(true);

		// Uses the page number that addDealGroups advanced from the last reply.
		nextPageApi = new GetSohoListApi(partnerSrl, categorySrl, page, itemCountPerPage, orderCondition);
		nextPageApi.setOnResponseListener(new OnResponseListener()
		{
			@Override
			public void onResponse(Object response)
			{
				getNextPage((SohoShopDeal)response);
			}

			public void getNextPage(final SohoShopDeal deal)
			{
				if (Log.DEBUG)
				{
					Log.d(TAG, "getNextPage : onResponse");
				}

				// A reply without deals ends paging: finishLoading stops further requests and adds
				// the footer.
				if (!deal.hasDeal())
				{
					if (Log.DEBUG)
					{
						Log.d(TAG, "getNextPage : onResponse - finishLoading");
					}
					finishLoading();
				}
				else
				{
					if (!ListUtils.isEmpty(deal.getLists()))
					{
						addDealGroups(deal.getLists());
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error)
			{
				if (Log.DEBUG)
				{
					Log.e(TAG, "getNextPage : onErrorResponse " + error.toString());
				}

				// Clearing the flag lets a later scroll retry the same page, because page was not
				// advanced.
				loadingNextPage.set(false);

				showErrorView("network");

				// 로딩이 완료됨을 알림.
				EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
			}
		});
		// clearApiCalled cancels the request through the same fragment object that is passed here.
		nextPageApi.send(this);
	}

	private void setupMenu(Category category, List<SohoShopDealSubCategory> subCategories)
	{
		if (functionMenuView != null)
		{
			functionMenuView.setFragment(this);
			if (category != null)
			{
				// Server sub-categories are copied into Category objects, keeping only name,
				// serial and icon, for the menu.
				List<Category> subCategoryList = new ArrayList<Category>();
				if (subCategories != null && subCategories.size() > 0)
				{
					for (SohoShopDealSubCategory sc : subCategories)
					{
						Category c = new Category();
						c.name = sc.getName();
						c.srl = sc.getSerial();
						c.icon = sc.getImageUrl();
						subCategoryList.add(c);
					}
				}
				// A negative lastCategorySrl (not yet set) selects 0, the parent category.
				functionMenuView.initMenu(category, lastCategorySrl < 0 ? 0 : lastCategorySrl, subCategoryList, orderCondition);
				functionMenuView.setCategoryBarHeight(62);
			}
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.soho_deal_list_fragment;
	}

	@Override
	protected void clearApiCalled()
	{
		super.clearApiCalled();

		// Cancels the pending next-page request as well as whatever the base class cancels.
		if (nextPageApi != null)
		{
			nextPageApi.cancelAll(this);
		}
	}

	private void finishLoading()
	{
		loadingFinished.set(true);
		loadingNextPage.set(false);

		// The terms footer marks the end of the list; it is added once, when paging stops.
		dataSet.addTermsOfUserFooter(null);
	}

	public void setRefreshLayoutEnable(boolean enable)
	{
		if (getRefreshLayout() != null)
		{
			getRefreshLayout().setEnabled(enable);
		}
	}

	@Override
	public void refresh()
	{
		// Resets page to 0 and clears loadingFinished before the base refresh, so the list reloads
		// from its first page.
		initFromIntent();
		super.refresh();
	}
}
