/*
 * Keeps the deal options a buyer has picked, with a count for each, and draws each one as a row
 * with a count spinner and plus, minus and delete buttons. Picked options live in selectedOptions,
 * keyed by deal_srl, next to the adapter's rows. optionTotalCount holds the sum of counts;
 * together with buyOneManMax and each option's own limits it decides whether a count may grow.
 * getOptionIds, getCounts and getDealInfo flatten the same map into comma-separated strings. For
 * mart deals each bound row asks for a unit price through a delayed message on a background
 * HandlerThread, caches the answer per option and shows it; destroyAdapter stops that thread.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.GetDealUnitPriceApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.type.Deal;
import com.veltevik.type.DealOption;
import com.veltevik.type.DealUnitPrice;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.view.DealOptionView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DealSelectedOptionAdapter extends HeaderArrayAdapter<DealOption> {
	
	private final Context context;
	
	private final int dealId;
	
	/**
	 * Row layout, inflated for each row and also passed to the superclass.
	 */
	private static int selectedItemLayout = R.layout.today_deal_option_selected_item;
	
	// 파라메터 키 상수
    private static String optionIdsKey = "option_ids";
    
	private static String countsKey = "counts";

	//선택된 옵션의 코드와 개수를 가지고 있다.
	private Map<Integer, DealOption> selectedOptions = new LinkedHashMap<Integer, DealOption>();

	private View footerView = null;
	
	private DealOptionView mainOptionView = null;
	
	private DealOptionView dealDetailOptionView = null;
	
	//상품당 최대 구매 개수	
	private int buyOneManMax = Integer.MAX_VALUE;
	
	//user가 선택한 모든 옵션의 총 개수
	public AtomicInteger optionTotalCount = new AtomicInteger(0);
	
	//옵션이 하나일 경우
	private boolean onlyOption = false;
	
	/**
	 * Set by getItemView from the option it bound last: true when min(one_man_max_count,
	 * remain_count) is 0 for that row.
	 */
	private boolean remainCountZero = false;
	
	/**
	 * True only for mart deals; turns on the unit-price lookup for each bound row.
	 */
	private boolean unitPriceEnabled = false;
	
	/**
	 * Created on the first lookup in loadUnitPrice, with its own HandlerThread looper; set back to
	 * null by destroyAdapter.
	 */
	private UnitPriceHandler unitPriceHandler;
	
	/**
	 * Unit-price text per option deal_srl, or emptyUnitPriceMarker when the lookup failed or gave
	 * no text, so an option is not asked for again once it has an answer.
	 */
	private Map<Integer, String> unitPriceCache = new HashMap<Integer, String>();
	
	/**
	 * Sentinel in unitPriceCache that tells 'answered, nothing to show' apart from 'not asked
	 * yet', which has no entry at all.
	 */
	private final String emptyUnitPriceMarker = "result_empty";
	
	/**
	 * 옵션뷰와 장바구니 이미지 버튼이 들어있는 footerview 를 통해
	 * 상품에 따라 장바구니 버튼을 색을 검정 혹은 주황으로 바꾸기 위한 기준이된다.
	 * footerView는 장바구니 버튼이 들어있는 LinearLayout이다.
	 * 
	 * @param context
	 * @param deal
	 */
	public DealSelectedOptionAdapter(Context context, View footerView, DealOptionView optionView, Deal deal) {
		super(context, selectedItemLayout);
		this.context = context;
		this.footerView = footerView;
		this.mainOptionView = optionView;
		// Replaces the Integer.MAX_VALUE default with the deal's per-buyer limit, which
		// getRemainingQuantity counts against.
		this.buyOneManMax = deal.buy_one_man_max;
		// A null deal would fail earlier when buy_one_man_max is read, so the null check in
		// isMartDeal never decides anything here.
		this.unitPriceEnabled = isMartDeal(deal);
		
		this.dealId = deal.id;
	}

	public void setDealDetailOptionView(DealOptionView optionView) {
		this.dealDetailOptionView = optionView;
	}
	
	/**
	 * @brief 모두 취소 버튼 클릭시 불리우는 메소드. 옵션아이템을 지운후 리스트를 새로고침한다.<br>
	 * */
	public void removeAllSelectedOption() {
		int listCount;
		
		// With a single option its row stays and its count is reset to 1 instead of being removed;
		// optionTotalCount is left as it is.
		if(onlyOption) { 
			//옵션이 하나일경우 selected item은 지우지 않고 1을 세팅한다.
			HeaderArrayAdapter.Item<DealOption> obj = getItem(0);
			DealOption deal  = obj.getItem();
			deal.selectedCount.set(1);
			this.notifyDataSetChanged();
		} else {
			// Each pass removes whatever row is first at that moment, so the loop runs getCount()
			// times on index 0 instead of walking indexes that shift after each removal; counts
			// are zeroed so the DealOption objects read as unselected.
			synchronized (selectedOptions) {
				listCount = getCount();
				for(int i = 0;i < listCount;i++) {
					HeaderArrayAdapter.Item<DealOption> obj = getItem(0);
					if(obj != null && obj.getItem() != null) {
						obj.getItem().selectedCount.set(0);
						removeItem(0);
					}
				}
				selectedOptions.clear();
				optionTotalCount.set(0);
			}
		}
	}

	public void setOnlyOption(boolean onlyOption) {
		this.onlyOption = onlyOption;
	}
	
	public boolean isOnlyOption() {
		return onlyOption;
	}
	
	/**
	 * Each selected option adds its additional_deal_srls first and then its own deal_srl, in the
	 * order the options were first put in the map; e.g. option 7 with extras [3,4] plus option 9
	 * gives "3,4,7,9".
	 */
	public String getOptionIds() {
		StringBuilder builder = new StringBuilder();
		
		for(Map.Entry<Integer, DealOption> entry : selectedOptions.entrySet()) {
			if(entry != null) {
				DealOption deal = entry.getValue();
				if(deal != null) {
					if(deal.additional_deal_srls != null) {
						for(int i : deal.additional_deal_srls) {
							builder.append(i).append(",");
						}
					}
					builder.append(deal.deal_srl).append(",");
				}
			}
		}
		
		// 가장 마지막에 붙는 , 문자열 삭제
		if(builder.length() > 1) {
			builder.deleteCharAt(builder.length()-1); //마지막 , 는 없애준다.
		}
		
		return builder.toString();
	}
	
	/**
	 * @brief 구매자가 선택한 옵션의 개수 리스트를 얻어낸다 ','로 구분된다.<br>
	 *
	 * @return 옵션개수 Array<br>
	 * */
	public String getCounts() {
		StringBuilder builder = new StringBuilder();
		
		for(Map.Entry<Integer, DealOption> entry : selectedOptions.entrySet()) {
			if(entry != null) {
				DealOption deal = entry.getValue();
				if(deal != null) {
					if(deal.additional_deal_srls != null) {
						for(int i : deal.additional_deal_srls) {
							builder.append(deal.selectedCount.get()).append(",");
						}
					}
					builder.append(deal.selectedCount.get()).append(",");
				}
			}
		}
		
		if(builder.length() > 1) {
			builder.deleteCharAt(builder.length()-1); //마지막 , 는 없애준다.
		}
		
		return builder.toString();
	}
	
	/**
	 * @brief 선택된 옵션을 '딜식별자|개수' 형식으로 만들어 콤마로 구분하여 리턴한다.<br>
	 * */
	public String getDealInfo() {
		StringBuilder builder = new StringBuilder();
		
		for(Map.Entry<Integer, DealOption> entry : selectedOptions.entrySet()) {
			if(entry != null) {
				DealOption deal = entry.getValue();
				if(deal != null) {
					if(deal.additional_deal_srls != null) {
						for(int i : deal.additional_deal_srls) {
							builder.append(i).append("|").append(deal.selectedCount.get()).append(",");
						}
					}
					builder.append(deal.deal_srl).append("|").append(deal.selectedCount.get()).append(",");
				}
			}
		}
		 
		if(builder.length() > 1) {
			builder.deleteCharAt(builder.length()-1); //마지막 , 는 없애준다.
		}
		
		return builder.toString();
	}
	
	/**
	 * Recomputes the total from the map on each call rather than reading optionTotalCount.
	 */
	public int getUserAllOptCount() {
		int count = 0;
		for(Map.Entry<Integer, DealOption> entry : selectedOptions.entrySet()) {
			if(entry != null) {
				DealOption deal = entry.getValue();
				if(deal != null) {
					count += deal.selectedCount.get();
				}
			}
		}			
		return count;
	}
	
	/**
	 * @brief 개별슬롯 삭제 버튼을 클릭한다.<br>
	 *
	 * @param dealSrl 딜식별자<br>
	 * */
	public void removeSelectedOption(int dealSrl) {
		int listCount;
		
		// 옵션이 1개인 경우 삭제 불가능
		if(onlyOption)
			return;
		
		DealOption deal = selectedOptions.get(dealSrl);
		if(deal != null) {

			// The total is reduced before the count is zeroed, because the amount to subtract is
			// the option's current count.
			optionTotalCount.addAndGet(-deal.selectedCount.get());
			deal.selectedCount.set(0);
			listCount = this.getCount();
			//listView의 카트 버튼을 검은색 혹은 주황색으로 바꾼다.
			if(listCount <= 1) {
				mainOptionView.setCartBtnToWhite();
				if(dealDetailOptionView != null) {
					dealDetailOptionView.setCartBtnToWhite();
				}
			} else {
				mainOptionView.setCartBtnToOrange();
				if(dealDetailOptionView != null) {
					dealDetailOptionView.setCartBtnToOrange();
				}
			}
			
			// Removes only the first row whose option has this deal_srl.
			for(int i = 0;i < listCount;i++) {
				HeaderArrayAdapter.Item<DealOption> obj = this.getItem(i);
				if(obj != null && obj.getItem() != null) {
					if(dealSrl == obj.getItem().deal_srl) {
						removeItem(i);
						break;
					}
				}
			}
			
			selectedOptions.remove(deal.deal_srl);
			this.notifyDataSetChanged();
		}
	}

	private boolean isMartDeal(Deal deal) {
		return deal != null ? deal.isMart() : false;
	}

	/**
	 * @brief 선택한 옵션을 선택한 옵션 총 리스트에 추가한다.<br>
	 * 상품당 최대개수를 초과한 경우는 추가되지 않음<br>
	 *
	 * @param item 딜옵션<br>
	 * */
	@Override
	public void addItem(DealOption item) {
		if(item == null) {
			return;
		}

		// Refused as soon as the number of distinct selected options plus Tmon.CART_COUNT reaches
		// Tmon.CART_COUNT_LIMIT.
		if(selectedOptions.size() + Tmon.CART_COUNT.get() >= Tmon.CART_COUNT_LIMIT){
			TmonApp.toastText("카트에 보관 가능한 상품은 최대 1,000개 입니다. 더 이상 추가 할 수 없습니다.", Toast.LENGTH_SHORT);
			return;
		}

		// Buyer-wide check: with buyOneManMax 5 and optionTotalCount 5 the remainder is 0 and
		// nothing is added.
		if(getRemainingQuantity() < 1) {
			TmonApp.toastText("상품 당 최대 구매 수량을 초과하였습니다.", Toast.LENGTH_SHORT);
			return;
		}

		// Adding an option that is already selected raises its count by one, up to the smaller of
		// its stock and its per-buyer limit, instead of adding a second row.
		DealOption option = selectedOptions.get(item.deal_srl);
		if(option != null) {
			int min = Math.min(option.remain_count, option.one_man_max_count);
			if(option.selectedCount.get() >= min) {
				TmonApp.toastText("상품 당 최대 구매 수량을 초과하였습니다.", Toast.LENGTH_SHORT);
				return;
			} else {
				option.selectedCount.incrementAndGet();
				this.notifyDataSetChanged();
				return;
			}
		}

		// A new option is stored as the caller's object, with whatever selectedCount it carries,
		// and is inserted as the row at position 0.
		option = item;
		selectedOptions.put(option.deal_srl, option);
		
		insertItem(item, 0);
	}

	private int getRemainingQuantity() {
		int remain = -1;

		// Buyer-wide headroom: buyOneManMax minus all selected counts; it can be zero or negative.
		remain = buyOneManMax - optionTotalCount.get();
		return remain;
	}

	private int getOptionAvailableCount(DealOption option) {
		// Per-option headroom, e.g. one_man_max_count 10, remain_count 4 and selectedCount 3 give
		// 1.
		int min = Math.min(option.one_man_max_count, option.remain_count);
		int count = min - option.selectedCount.get();
		return count;
	}

	public boolean getRemainCountZero() {
		return remainCountZero;
	}

	@Override
	public View getItemView(final int position, final DealOption option, View convertView, ViewGroup parent, int id) {
		final View view = convertView == null ? layoutInflater.inflate(selectedItemLayout, null) : convertView;
		if(option != null) {
			// Reads the map's entry rather than the passed option; a row whose option is no longer
			// in the map is returned without being filled.
			final DealOption info = selectedOptions.get(option.deal_srl);
			if(info != null) {
				final TextView priceView, discountView;

				TextView title = (TextView)view.findViewById(R.id.selected_option_title);
				// Without a full_option_name the description is shown with its " | 0원" suffix
				// dropped and the word 매진임박 coloured red through HTML.
				if (TextUtils.isEmpty(info.full_option_name)) {
					String desc = info.description;
					if(mainOptionView.isFreedom() || desc.contains(" | 0원")) {
						desc = desc.replace(" | 0원", "");
					}

					if(desc.contains("매진임박")) {
						title.setText(Html.fromHtml(desc.replace("매진임박", String.format("<font color='#ff2a00'>%s</font>", "매진임박"))));
					} else {
						title.setText(desc);
					}
				} else {
					title.setText(Html.fromHtml(info.full_option_name));
				}
				title.setSelected(true);

				discountView = (TextView)view.findViewById(R.id.option_discount_price);
				// Discount and price show the unit value times the current count, e.g. price 1,500
				// with count 3 shows 4,500.
				if (info.discount_price != 0) {
					discountView.setText(
					        StringFormatters.intcomma(info.discount_price
					                * info.selectedCount.get())
					                + info.selection_discount_suffix);
					discountView.setVisibility(View.VISIBLE);
				} else {
					discountView.setVisibility(View.GONE);
				}

				// 가격
				priceView = (TextView)view.findViewById(R.id.selected_option_price);
				priceView.setText(StringFormatters.intcomma(info.price * info.selectedCount.get()));
				// For freedom options the price and its currency label are hidden but still take
				// up space.
				if(mainOptionView.isFreedom()) {
					priceView.setVisibility(View.INVISIBLE);
					TextView textView_won = (TextView)view.findViewById(R.id.textview_won);
					textView_won.setVisibility(View.INVISIBLE);
				}

				// 갯수
				final ImageButton btnPlus = (ImageButton)view.findViewById(R.id.btn_plus);
				final ImageButton btnMinus = (ImageButton)view.findViewById(R.id.btn_minus);

				// 최대 구매수량 초과시 + 버튼 비활성화
				int jMin = getOptionAvailableCount(info);
				// Plus looks enabled only when both the buyer-wide and the per-option headroom are
				// above zero; minus looks enabled only above a count of 1.
				if(Math.min(getRemainingQuantity(), jMin) > 0) {
					btnPlus.setBackgroundResource(R.drawable.cart_bt_plus_on_v3);
				} else {
					btnPlus.setBackgroundResource(R.drawable.cart_bt_plus_off_v3);
				}

				if(info.selectedCount.get() <= 1) {
					btnMinus.setBackgroundResource(R.drawable.cart_bt_minus_off_v3);
				} else {
					btnMinus.setBackgroundResource(R.drawable.cart_bt_minus_on_v3);
				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_btn) {
					@Override
					public View getView(int position, View view, ViewGroup viewgroup) {
						TextView textView = (TextView) super.getView(position, view, viewgroup);
						try {
							textView.setTextSize(13);
							textView.setGravity(Gravity.CENTER);
							textView.setMaxLines(1);
						} catch (Exception e) {
						}

						return textView;
					}
				};
				adapter.setDropDownViewResource(R.layout.spinner_dropdown);
				final Spinner countSpinner = (Spinner) view.findViewById(R.id.option_count);

				// Spinner entries run 1..min(one_man_max_count, remain_count), capped at 999, so
				// position p means count p+1; a sold-out option gets a single "0" entry.
				int min = Math.min(info.one_man_max_count, info.remain_count);
				if(min == 0) {
					adapter.add("0");
					remainCountZero = true;
				} else {
					if(min > 999) min = 999;
					for(int i = 1; i <= min; i++) {
						adapter.add(String.valueOf(i));
					}
					remainCountZero = false;
				}

				countSpinner.setAdapter(adapter);
				countSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View count, int position, long id) {
						// An increase is taken only if the gap fits both headrooms; e.g. going
						// from 2 to 5 (gap 3) with only 2 left puts the spinner back at position
						// 1. A decrease is always taken.
						int newSelectedCount = position + 1;
						int oldSelectedCount = info.selectedCount.get();

						int gap = newSelectedCount - oldSelectedCount;
						if(gap > 0) {
							final int remainingQuantity = getRemainingQuantity();
							if(remainingQuantity <= 0) {
								TmonApp.toastText("상품의 1회 최대 구매수량을 초과하였습니다.", Toast.LENGTH_SHORT);
								countSpinner.setSelection(oldSelectedCount - 1);
								return;
							}

							int optionAvailableCount = Math.min(remainingQuantity, getOptionAvailableCount(info));
							if(optionAvailableCount >= gap) {
								info.selectedCount.set(newSelectedCount);
								refreshOptionTotals();
							} else {
								TmonApp.toastText("해당 옵션의 1회 최대 구매수량을 초과하였습니다.", Toast.LENGTH_SHORT);
								countSpinner.setSelection(oldSelectedCount - 1);
							}
						} else if(gap < 0) {
							info.selectedCount.set(newSelectedCount);
							refreshOptionTotals();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterview) {
					}

					// Rebuilds optionTotalCount from every row's count rather than adding the gap,
					// then refreshes this row's texts and redraws, so the other rows' plus buttons
					// follow the new total.
					private void refreshOptionTotals() {
						synchronized(optionTotalCount) {
							optionTotalCount.set(0);
							for(int i = 0, count = getCount(); i < count; i++) {
								Item<DealOption> item = getItem(i);
								optionTotalCount.addAndGet(item.getItem().selectedCount.get());
							}
						}

						priceView.setText(StringFormatters.intcomma(info.price
						        * info.selectedCount.get()));
						discountView
						        .setText(StringFormatters
						                .intcomma(info.discount_price
						                        * info.selectedCount.get())
						                + info.selection_discount_suffix);

						notifyDataSetChanged();
					}
				});
				// Selecting the position of the current count means a callback from this call sees
				// a gap of 0, so binding the row changes no count.
				countSpinner.setSelection(info.selectedCount.get() - 1);

				if(footerView != null)
					footerView.setVisibility(View.VISIBLE);

				//# 감소버튼 클릭
				btnMinus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Moves the spinner to the position for count - 1; the spinner listener
						// then updates the totals.
						if(info.selectedCount.get() > 1) {
							countSpinner.setSelection(info.selectedCount.get() - 2);
						}
					}
				});

				//# 추가버튼 클릭
				btnPlus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Moves to the position for count + 1 only when both headrooms allow it;
						// the spinner listener does the rest.
						int min = Math.min(getRemainingQuantity(), getOptionAvailableCount(info));
						if(min > 0) {
							countSpinner.setSelection(info.selectedCount.get());
						}
					}
				});

				final ImageButton btnDelete = (ImageButton)view.findViewById(R.id.btn_delete);	//삭제버튼
				
				btnDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int listCount;
						
						// Same steps as removeSelectedOption for this row's option, but with no
						// onlyOption check; in that case the button is hidden further down
						// instead.
						optionTotalCount.addAndGet(-info.selectedCount.get());
						info.selectedCount.set(0);
						listCount = getCount();
						
						//listView의 카트 버튼을 검은색 혹은 주황색으로 바꾼다.
						if(listCount <= 1) {
							mainOptionView.setCartBtnToWhite();
							if(dealDetailOptionView != null) {
								dealDetailOptionView.setCartBtnToWhite();
							}
						} else {
							mainOptionView.setCartBtnToOrange();
							if(dealDetailOptionView != null) {
								dealDetailOptionView.setCartBtnToOrange();
							}
						}
						
						for(int i = 0;i < listCount;i++) {
							HeaderArrayAdapter.Item<DealOption> obj = getItem(i);
							if(obj != null && obj.getItem() != null) {
								if(info.deal_srl == obj.getItem().deal_srl) {
									removeItem(i);
									break;
								}
							}
						}
						
						selectedOptions.remove(info.deal_srl);
						notifyDataSetChanged();
					}
				});
				
				//listItem은 항상 흰색 배경
				view.setBackgroundResource(R.color.bg_white);
				
				if(onlyOption) {	//옵션이 하나일 경우 삭제버튼 감춘다.
					btnDelete.setVisibility(View.GONE);
				}
				
				// Only mart deals show a unit price; other rows leave that view as the layout has
				// it.
				if(unitPriceEnabled) {
					loadUnitPrice(view, info.deal_srl, info.price, info.discount_price);
				}
			}
		}
		return view;
	}

	private void loadUnitPrice(View view, int optionSrl, int price, int discountPrice) {
		// Three cases: the marker hides the unit-price line, cached text is shown at once, and no
		// entry schedules a lookup.
		String cached = unitPriceCache.get(optionSrl);
		if(emptyUnitPriceMarker.equals(cached)) {
			view.findViewById(R.id.selected_option_unit_price).setVisibility(View.GONE);
			return;
		}

		if(!TextUtils.isEmpty(cached)) {
			TextView unitPriceView = (TextView) view.findViewById(R.id.selected_option_unit_price);
			unitPriceView.setText(cached);
			unitPriceView.setVisibility(View.VISIBLE);
			return;
		}

		// The worker thread is started once and reused for every later lookup.
		if(unitPriceHandler == null) {
			HandlerThread thread = new HandlerThread("UnitPrice request thread");
			thread.start();
			unitPriceHandler = new UnitPriceHandler(thread.getLooper());
		}

		// The message's what is the option srl, so dropping pending messages for it and sending
		// again with a 150 ms delay turns repeated binds of the same row into one request.
		unitPriceHandler.removeMessages(optionSrl);

		Message message = new Message();
		message.what = optionSrl;
		message.arg1 = price;
		message.arg2 = discountPrice;
		message.obj = view;
		unitPriceHandler.sendMessageDelayed(message, 150);
	}

	/**
	 * Does its work only if a lookup thread was ever started, and otherwise leaves selectedOptions
	 * as it is. It cancels pending API calls for this adapter, the object given to both send and
	 * cancelPendingRequests, drops queued messages and quits the looper so the thread ends.
	 */
	public void destroyAdapter() {
		Log.i(null);
		if(unitPriceHandler != null) {
			selectedOptions.clear();
			ApiManager.getInstance().cancelPendingRequests(this);
			unitPriceHandler.removeCallbacksAndMessages(null);
			unitPriceHandler.getLooper().quit();
			unitPriceHandler = null;
		}
	}

	/**
	 * Runs on the background looper; turns one queued message into one unit-price API call.
	 */
	class UnitPriceHandler extends Handler {

		public UnitPriceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			final int optionSrl = msg.what;
			final int price = msg.arg1;
			int tmp = msg.arg2;

			final View view = (View) msg.obj;

			GetDealUnitPriceApi api = new GetDealUnitPriceApi(dealId, optionSrl, price);
			// A discount price of 0 is treated as no discount and is not sent.
			if(tmp != 0) {
				api.setDiscountPrice(tmp);
			}
			api.setOnResponseListener(new OnResponseListener() {
				@Override
				public void onResponse(Object obj) {
					applyUnitPrice((DealUnitPrice) obj);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					if (Log.DEBUG) {
						Log.e("[GetDealUnitPriceApi] error. option srl >> " + optionSrl + " message: " + error.getMessage());
					}
					// A failure is cached as the marker, so the option is not asked for again and
					// its unit-price line is hidden on the next bind.
					unitPriceCache.put(optionSrl, emptyUnitPriceMarker);
				}

				public void applyUnitPrice(DealUnitPrice data) {
					String unitPriceText = data != null ? data.getUnitPriceDescription() : null;
					boolean isValid = !TextUtils.isEmpty(unitPriceText);

					if(isValid) {
						unitPriceCache.put(optionSrl, unitPriceText);
					} else {
						unitPriceCache.put(optionSrl, emptyUnitPriceMarker);
					}

					// The view is updated only with real text and only while the option is still
					// selected; an option removed between request and answer leaves the view as it
					// is.
					if(isValid && view != null && selectedOptions.containsKey(optionSrl)) {
						TextView unitPriceView = (TextView) view.findViewById(R.id.selected_option_unit_price);
						unitPriceView.setText(unitPriceText);
						unitPriceView.setVisibility(View.VISIBLE);
					}
				}
			});

			api.send(DealSelectedOptionAdapter.this);
		}
	}
}
