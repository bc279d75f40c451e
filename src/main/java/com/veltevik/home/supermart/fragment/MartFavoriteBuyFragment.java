/*
 * Shows a favorite-deal list for the mart and lets the user check items to add to the cart or buy
 * at once. The base fragment's load calls getApi, and the response arrives in createDataSet.
 * createDataSet drops sold-out items that are not always on sale and appends three sections to the
 * shared data set: favorites, recommended and best. SelectManagerImpl handles checkbox,
 * add-to-cart and buy-now events for the favorites section, and it reads checked state from each
 * row's parameters in the data set rather than keeping its own copy. Logged-out users are sent to
 * login, and onActivityResult either reloads the list or closes the host activity. notHomeMenu is
 * set in onCreateView and passed to every section builder.
 */
package com.veltevik.home.supermart.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.OnItemCheckUpdateListener;
import com.veltevik.adapter.home.mart.dataset.MartSubFavoriteItemDataSet;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyDealViewHolder;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyHeaderHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.GetFavoriteDealListApi;
import com.veltevik.cart.util.CartToast;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.data.CartBodyData;
import com.veltevik.home.supermart.activity.MartFavoriteBuyActivity;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartFavoriteDataList;
import com.veltevik.home.supermart.data.model.MartFavoriteItem;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.purchase.payment.PaymentWebViewActivity;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.CartManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MartFavoriteBuyFragment extends MartListCommonFragment<MartFavoriteDataList, MartSubFavoriteItemDataSet> {

	/**
	 * Every one of these tag helpers returns the fragment's own TAG, so log lines from the inner
	 * classes all share a single tag.
	 */
	private static String getBuyNowTag(MartFavoriteBuyFragment o) {
		return o.TAG;
	}
	private static String getAddCartTag(MartFavoriteBuyFragment o) {
		return o.TAG;
	}
	private static String getAddCartResultTag(MartFavoriteBuyFragment o) {
		return o.TAG;
	}
	private static String getAddCartErrorTag(MartFavoriteBuyFragment o) {
		return o.TAG;
	}
	private static String getItemsCheckTag(MartFavoriteBuyFragment o) {
		return o.TAG;
	}
	private static String getEventTag(MartFavoriteBuyFragment o) {
		return o.TAG;
	}

	/**
	 * Replaced by createFavoriteDeals each time a non-empty favorite list arrives; an empty list
	 * leaves the previous value in place.
	 */
	public SelectManagerImpl selectManager;
	/**
	 * The listener's callback has an empty body, so preference changes cause nothing here.
	 */
	public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new EmptyPreferenceListener();
    /**
     * True only when the host is MartFavoriteBuyActivity and its menu alias differs from the home
     * alias; it stays false for any other host.
     */
    public boolean notHomeMenu;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean isSubscribingAdultCertificateEvent() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Preferences.unregisterLightWeightOnSharedPreferenceChangeListener(preferenceListener);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Paired with the unregister call in onDestroyView, and it uses the same listener instance
		// both times.
		Preferences.registerLightWeightOnSharedPreferenceChangeListener(preferenceListener);
		// The host layout must contain mart_sub_tab, because the result of findViewById is used
		// without a null check.
		getActivity().findViewById(R.id.mart_sub_tab).setVisibility(View.GONE);
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(getRecyclerView());

		// The view is still built and returned for logged-out users; what happens next depends on
		// the login result handled in onActivityResult under request code 114.
		if (!UserPreference.isLogined()) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 114);
		}

        // 홈 이외의 메뉴에서 열렸는지 여부
        if(getActivity() instanceof MartFavoriteBuyActivity) {
            String menuAlias = ((MartFavoriteBuyActivity)getActivity()).getMenuAlias();
            notHomeMenu = !TmonMenuType.HOME.getAlias().equals(menuAlias);
        }

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request is handled here. RESULT_OK reloads the list, and any other result
		// code closes the host activity.
		if (requestCode == 114) {
			if (resultCode == Activity.RESULT_OK) {
				refresh();
			}
			else {
				getActivity().finish();
			}
		}
	}

	@Override
	public void clearApiCalled() {
		super.clearApiCalled();
		// Also cancels ApiManager requests that are still pending for this fragment, so late
		// responses do not reach a cleared screen.
		ApiManager.getInstance().cancelPendingRequests(this);
	}

	@Override
	public Api<MartFavoriteDataList> getApi() {
		// A new request is built on every load, and it reads the access token at call time, so a
		// refresh after login sends the new token. Its responses go to this fragment's listener
		// methods.
		GetFavoriteDealListApi api = new GetFavoriteDealListApi();
		api.setOnResponseListener(this);
		api.setAccessToken(Preferences.getAccessToken());
		return api;
	}

	@Override
	public int getListTop() {
		return 0;
	}

	@Override
	public void sendPageTracking() {
		TmonAnalystHelper.tracking(new TmonAnalystPageObject()
				.setPage("슈퍼마트/이전구매상품"));
	}

	@Override
	public void createDataSet(MartFavoriteDataList data) {
		// The raw response is posted to the test-mode event bus before the empty check and the
		// filtering.
		_eventTracking(data);

		// The error view appears only when all three lists are null or empty. If any one list has
		// items, the sections are built and empty ones are simply skipped.
		if (ListUtils.isEmpty(data.getDeals())
				&& ListUtils.isEmpty(data.getRecommends())
				&& ListUtils.isEmpty(data.getBest())) {

			showErrorView("data");

			if (Log.DEBUG) {
				Log.e(TAG, "Mart Favorite data is empty.");
			}
			return;
		}



		// The adapter is created once and wraps the shared data set, so later loads reuse it and
		// only the data set's contents change.
		if (adapter == null) {
			adapter = new MartExpandableListAdapter(dataSet);
			setAdapter(adapter);
		}

		// Sections are appended in a fixed order: favorites, recommended, best, then the footer
		// and padding.
		createFavoriteDeals(data.getDeals());
		createRecommendDeals(data.getRecommends());
		createBestDeals(data.getBest());

		// A null message still adds a footer entry and the tab-bar padding item.
		addFooterMsg(null);// set empty
		errorView.setVisibility(View.GONE);
	}


	public final void  createFavoriteDeals(List<MartFavoriteItem> list) {
		if (Log.DEBUG) {
			Log.v(TAG, "createFavoriteDeals() hasDeal: " + !ListUtils.isEmpty(list));
		}

		// Unlike the other two sections, an empty favorite list still adds a placeholder section.
		// A non-empty list gets a new SelectManagerImpl built over the filtered items, and that
		// manager is passed to the data set along with the rows.
		List<MartFavoriteItem> martFavoriteItems = getValidDataList(list);
		if (!ListUtils.isEmpty(martFavoriteItems)) {
			selectManager = new SelectManagerImpl(dataSet, martFavoriteItems);
			// favorite deals
			dataSet.addFavoriteBuyDeals(martFavoriteItems, getRefreshable(), notHomeMenu, selectManager);
		} else {
			dataSet.addFavoriteBuyEmptyDeals();
		}
	}

	public final void createRecommendDeals(List<MartFavoriteItem> list) {
		if (Log.DEBUG) {
			Log.v(TAG, "createRecommendDeals() hasDeal: " + !ListUtils.isEmpty(list));
		}

		List<MartFavoriteItem> martFavoriteItems = getValidDataList(list);
		// recommend deals
		if (!ListUtils.isEmpty(martFavoriteItems)) {
			dataSet.addFavoriteRecommendDeals(martFavoriteItems, this, getRefreshable(), notHomeMenu);
		}
	}

	public final void  createBestDeals(List<MartFavoriteItem> list) {
		if (Log.DEBUG) {
			Log.v(TAG, "createBestDeals() hasDeal: " + !ListUtils.isEmpty(list));
		}


		List<MartFavoriteItem> martFavoriteItems = getValidDataList(list);
		// best deals
		if (!ListUtils.isEmpty(martFavoriteItems)) {
			dataSet.addFavoriteBestDeals(martFavoriteItems, this, getRefreshable(), notHomeMenu);
		}
	}

	/**
	 * Filters the list in place and returns that same list. It removes null entries and items that
	 * are sold out and not always on sale. For example, [A sold out, B sold out but always on
	 * sale, C in stock] becomes [B, C]. A null or empty list is returned unchanged, and the list
	 * must support Iterator.remove.
	 */
	public <T extends MartDealItem> List<T> getValidDataList(List<T> list) {
		if (!ListUtils.isEmpty(list)) {
			Iterator<T> iterator = list.iterator();
			while (iterator.hasNext()) {
				MartDealItem martFavoriteItem = iterator.next();
				// 품절이면서 상시판매가 아닌 상품은 제외
				if (martFavoriteItem == null || (martFavoriteItem.isSoldOut() && !martFavoriteItem.isAlwaysSale())) {
					iterator.remove();
				}
			}
		}
		return list;
	}

	@Override
	public MartSubFavoriteItemDataSet initDataSet() {
		return new MartSubFavoriteItemDataSet(getContext());
	}

	/**
	 * 선택 상품 장바구니 담기 / 바로구매
	 */
	public class SelectManagerImpl implements OnItemCheckUpdateListener<MartDealItem> {
		/**
		 * The fragment's shared data set; each row's DealParameters in it holds the checked flag.
		 */
		public MartSubFavoriteItemDataSet dataSet;
		/**
		 * Holds the whole filtered favorite list, not only the checked items; only its size is
		 * read, as the row count in notifyDealItemsChanged.
		 */
		public List<MartFavoriteItem> selectedItems;

		public SelectManagerImpl(MartSubFavoriteItemDataSet dataSet, List<MartFavoriteItem> selectedItems) {
			this.dataSet = dataSet;
			this.selectedItems = selectedItems;
		}

		@Override
		public void onEvent(EventType type, Object value) {
			if (Log.DEBUG) {
				Log.v(getEventTag(MartFavoriteBuyFragment.this), "onEvent() type: " + type);
			}
			// The buy and cart events set all three fields and send one analytics click.
			// CHECK_OVERALL leaves them null, so the emptiness check below skips tracking for it.
			String event = null;
			String eventType = null;
			String area = null;
			switch (type) {
				case BUY_CHECKED_ITEM:
					buyCheckedItems();

					event = "click";
					eventType = "buy";
					area = "선택바로구매";
					break;
				case ADD_ALL_CART:
					addAllToCart();

					event = "click";
					eventType = "button";
					area = "선택카트담기";
					break;
				case CHECK_OVERALL:
					// value must be a non-null Boolean; any other type throws ClassCastException.
					checkAll(((Boolean) value).booleanValue());
					break;
			}

			if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(area)) {
				TmonAnalystHelper.tracking(new TmonAnalystEventObject()
						.setEvent(event)
						.setEventType(eventType)
						.setArea(area));
			}
		}

		/**
		 * Collects the checked rows. Items that support the cart and are not payment-limited go
		 * into one request under the stored cart key, and the rest are kept as invalidItems so
		 * addToCart can uncheck them after the response. If every checked item is invalid, the
		 * request is still sent with no basket items.
		 */
		public final void addAllToCart() {
			List<MartDealItem> checkedDeals = getCheckedDeals();
			if (!ListUtils.isEmpty(checkedDeals)) {
				CartBodyData.Builder builder = new CartBodyData.Builder();
				builder.setCartKey(Preferences.getCartKey());

				ArrayList<MartDealItem> invalidItems = new ArrayList<>();

				// add deals to cart body
				for (MartDealItem item : checkedDeals) {
					if (Log.DEBUG) {
						Log.i(getAddCartTag(MartFavoriteBuyFragment.this), "[AddCartAll] DealID: " + item.getMainDealNo() + ", OptionID: " + item.getDealNo() + ", Count: " + item.getQuantity());
					}

					if (!item.isPaymentLimited() && item.isCartSupport()) {
						builder.addBasketItem(CartManager.Creator.makeBasketItem(item.getMainDealNo(), item.getDealNo(), item.getQuantity()));
					} else {
						invalidItems.add(item);
					}
				}

				addToCart(builder.build(), invalidItems);
			} else {
				// When nothing is checked, only a toast appears and no request is made.
				Toast.makeText(MartFavoriteBuyFragment.this.getActivity(), "선택된 상품이 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Unlike addAllToCart, every checked item goes into the buy-now body without the
		 * cart-support or payment-limit check, and no cart key is set.
		 */
		public final void buyCheckedItems() {
			List<MartDealItem> checkedDeals = getCheckedDeals();
			if (!ListUtils.isEmpty((checkedDeals))) {
				CartBodyData.Builder bodyBuilder = new CartBodyData.Builder();

				for (MartDealItem item : checkedDeals) {
					bodyBuilder.addBasketItem(CartManager.Creator.makeBasketItem(item.getMainDealNo(), item.getDealNo(), item.getQuantity()));
				}

				CartManager.BuyNow buyNow = new CartManager.BuyNow(bodyBuilder.build());
				buyNow.setResponseListener(new OnResponseListener<AddCartResult>() {
					@Override
					public void onResponse(final AddCartResult addCartResult) {
						if (addCartResult != null && addCartResult.getResultData() != null) {
							// Continues when at least one item was accepted, or when the server
							// sent no buy message. Otherwise only the buy message is shown as a
							// toast.
							if (addCartResult.getResultData().getCount() > 0 || TextUtils.isEmpty(addCartResult.getResultData().getBuyMessage())) {
								// A non-200 code is turned into an error by
								// CartManager.BuyNow.Error.throwError and passed to
								// onErrorResponse below, which closes the loader and shows the
								// failure toast.
								if (addCartResult.getHttpCode() == 200) {
									final boolean isPurchaseFinished = CartManager.validate(addCartResult);
									if (Log.DEBUG) {
										Log.d(getBuyNowTag(MartFavoriteBuyFragment.this), "[BuyNowAll] " + isPurchaseFinished);
									}

									// Goes straight to payment when validation says the purchase
									// can finish, or when the fragment is detached or its activity
									// is finishing and a dialog cannot be shown. In every other
									// case, the buy message appears in a dialog that cannot be
									// cancelled, and its confirm button opens payment only if the
									// accepted count is above zero.
									if (!MartFavoriteBuyFragment.this.isAdded() || MartFavoriteBuyFragment.this.getActivity().isFinishing() || isPurchaseFinished) {
										openPaymentWebView(addCartResult.getResultData().getKey());
									} else {
										AlertDialog.Builder builder = new AlertDialog.Builder(MartFavoriteBuyFragment.this.getActivity());
										builder.setTitle("알림")
												.setMessage(addCartResult.getResultData().getBuyMessage())
												.setPositiveButton(R.string.button_confirm, (dialog, which) -> {
													if (addCartResult.getResultData().getCount() > 0) {
														openPaymentWebView(addCartResult.getResultData().getKey());
													}
												})
												.setCancelable(false);
										AlertDialog alertDialog = builder.create();
										alertDialog.show();
									}

									stopLoadingProgress();
									notifyHeaderChanged();
								} else {
									// error result
									try {
										onErrorResponse(CartManager.BuyNow.Error.throwError(addCartResult));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {
								Toast.makeText(MartFavoriteBuyFragment.this.getActivity(), addCartResult.getResultData().getBuyMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						stopLoadingProgress();
						notifyHeaderChanged();
						Toast.makeText(MartFavoriteBuyFragment.this.getActivity(), R.string.mart_buy_now_fail, Toast.LENGTH_SHORT).show();
					}
				});
				// The loader is shown after the request is queued; the 200 branch and the error
				// callback are the paths that close it.
				buyNow.send(MartFavoriteBuyFragment.this);
				startLoadingProgress();
			} else {
				Toast.makeText(MartFavoriteBuyFragment.this.getActivity(), "선택된 상품이 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * On success this stops the loader and unchecks each invalid item at the index
		 * getCheckedDeals stored on it. It then redraws the deal rows and the header, and shows a
		 * result toast flagged when some items were left out. Finally it asks the host Refreshable
		 * to reload, so getRefreshable() must not return null here.
		 */
		public final void addToCart(CartBodyData body, final ArrayList<MartDealItem> invalidItems) {
			CartManager.AddCart addCart = new CartManager.AddCart(body);
			addCart.setResponseListener(new OnResponseListener<AddCartResult>() {
				@Override
				public void onResponse(AddCartResult result) {
					if (Log.DEBUG) {
						Log.w(getAddCartResultTag(MartFavoriteBuyFragment.this), "[onResponse] " + result);
					}

					stopLoadingProgress();
					if (ListUtils.isEmpty(invalidItems)) {
						notifyHeaderChanged();
					} else {
						// uncheck items that could not be added to the cart
						for (MartDealItem item : invalidItems) {
							// list_index_position was set from the data-set index when the items
							// were collected, so it points to the right row only if the data set
							// has not changed since then.
							Object parameters = dataSet.get(item.list_index_position).data;
							if (parameters instanceof MartFavoriteBuyDealViewHolder.DealParameters) {
								((MartFavoriteBuyDealViewHolder.DealParameters) parameters).setChecked(false);
							}
						}
						notifyDealItemsChanged();
						updateHeaderCheckedList();
					}

					CartToast.INSTANCE.showResultForMessage(getActivity(), result,
							!ListUtils.isEmpty(invalidItems));
					getRefreshable().refresh();
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					if (Log.DEBUG) {
						Log.e(getAddCartErrorTag(MartFavoriteBuyFragment.this), "[onErrorResponse] " + error);
					}
					stopLoadingProgress();
					notifyHeaderChanged();

					CartToast.INSTANCE.showExceptionForMessage(getContext(), error);
				}
			});
			addCart.send(MartFavoriteBuyFragment.this);
			startLoadingProgress();
		}

		/**
		 * The payment screen is started from the activity, not the fragment, so the result for
		 * request code 2 goes to the activity's onActivityResult.
		 */
		public final void openPaymentWebView(String cartKey) {
			Intent intent = new Intent(getActivity(), PaymentWebViewActivity.class);
			intent.putExtra("com.veltevik.CART_KEY", cartKey);
			MartFavoriteBuyFragment.this.getActivity().startActivityForResult(intent, 2);
		}

		/**
		 * Walks every data-set position and reads the DealParameters of favorite-buy rows,
		 * returning the checked items in list order. As a side effect, each checked item records
		 * its current index, which addToCart later uses to uncheck it.
		 */
		public final List<MartDealItem> getCheckedDeals() {
			List<MartDealItem> checkedList = new ArrayList<>();
			for (int i = 0; i < dataSet.size(); i++) {
				if (dataSet.getTypeByPosition(i) == SubItemKinds.ID.MART_FAVORITE_BUY_DEAL.getCode()) {
					MartFavoriteBuyDealViewHolder.DealParameters parameters = (MartFavoriteBuyDealViewHolder.DealParameters) dataSet.get(i).data;
					if (parameters.isChecked()) {
						parameters.martFavoriteData.setListIndexPosition(i);
						checkedList.add(parameters.martFavoriteData);
					}
				}
			}
			return checkedList;
		}

		@Override
		public void onItemsCheckUpdate() {
			if (Log.DEBUG) {
				Log.v(getItemsCheckTag(MartFavoriteBuyFragment.this), "onItemsCheckUpdate");
			}
			updateHeaderCheckedList();
		}

		/**
		 * Sold-out and adult items keep their current state, so select-all skips them and
		 * clear-all leaves them as they are.
		 */
		public final void checkAll(boolean checked) {
			// check
			for (int i = 0; i < dataSet.size(); i++) {
				if (dataSet.getTypeByPosition(i) == SubItemKinds.ID.MART_FAVORITE_BUY_DEAL.getCode()) {
					MartFavoriteBuyDealViewHolder.DealParameters parameters = (MartFavoriteBuyDealViewHolder.DealParameters) dataSet.get(i).data;
					if (!parameters.martFavoriteData.isSoldOut() && !parameters.martFavoriteData.isAdult()) {
						parameters.setChecked(checked);
					}
				}
			}

			notifyDealItemsChanged();
			// header
			updateHeaderCheckedList();
		}

		public final void updateHeaderCheckedList() {
			List<MartDealItem> checkedList = getCheckedDeals();

			// Recomputes the checked list from the rows, stores it on the header entry, and
			// redraws only the header position.
			int headerPos = dataSet.getPositionByType(SubItemKinds.ID.MART_FAVORITE_BUY_HEADER);
			MartFavoriteBuyHeaderHolder.ViewParameters parameters = (MartFavoriteBuyHeaderHolder.ViewParameters) dataSet.get(headerPos).data;
			parameters.setCheckedList(checkedList);
			adapter.notifyItemChanged(headerPos);
		}

		public final void notifyDealItemsChanged() {
			// Redraws a block that starts at the first favorite-buy row and spans
			// selectedItems.size() rows. A negative start position skips the notify.
			int startPos = dataSet.getPositionByType(SubItemKinds.ID.MART_FAVORITE_BUY_DEAL);
			if (startPos >= 0) {
				int itemCount = selectedItems != null ? selectedItems.size() : 0;
				adapter.notifyItemRangeChanged(startPos, itemCount);
			}
		}

		public final void notifyHeaderChanged() {
			int headerPos = dataSet.getPositionByType(SubItemKinds.ID.MART_FAVORITE_BUY_HEADER);
			adapter.notifyItemChanged(headerPos);
		}
	}

	/**
	 * Ignores every preference change; the fragment only registers and unregisters it.
	 */
	public final class EmptyPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		}
	}
}
