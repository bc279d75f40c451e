/*
 * Builds the option picker for a deal: a header row per option group above a ListView of chosen
 * options, a child list or calendar for the group being picked, and buy, pay and cart buttons that
 * turn orange once something is chosen. setOptionTitle wires everything once per deal and asks the
 * option API for group 0; each reply is filtered to available options, stored in optionsByGroup
 * and shown. Picking in a group before the last stores its key in selectedOptionKeys, resets later
 * groups and requests the next group using the keys chosen so far, while picking in the last group
 * adds the option to the shared selected-option adapter. openedGroupIndex, setChildOptionIndex and
 * selectedChildIndex track the open group, how far the user has got and the marked first-group
 * row. clearOptionTitle must run before setOptionTitle can rebuild for another deal.
 */
package com.veltevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.activity.DealActivity;
import com.veltevik.activity.TodayDealUtil;
import com.veltevik.adapter.DealSelectedOptionAdapter;
import com.veltevik.adapter.HeaderArrayAdapter;
import com.veltevik.api.GetDealOptionApi;
import com.veltevik.api.GetHolidayApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.data.DayInfo;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.type.DealOption;
import com.veltevik.type.DealOptions;
import com.veltevik.type.HolidayInfo;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements the accessibility callback so the buy button's spoken label follows the current deal.
 */
public class DealOptionView extends LinearLayout implements AccessibilityHelper.AccessibilitySupport {

    private static final int grayTextColor = Color.parseColor("#AAAAAA");
    private static final int whiteColor = Color.parseColor("#FFFFFF");
    private static final int lightGrayColor = Color.parseColor("#F8F8FA");
    public static final int SELECTED_LIST_TOP_PADDING = 10;
    public static final String OPTION_SEPARATOR = "|";
    /**
     * Index of the final option group, set to the group count minus one in setOptionTitle; a pick
     * in this group completes a selection instead of loading another group.
     */
    public int lastOptionIndex = 0;
    /**
     * Static, so the smaller value chosen in the constructor for short screens applies to every
     * instance created afterwards.
     */
    private static int dummyChildCount = 4;

    private final Context context;

    private ListView optionListView;
    private View childContainerView;
    private ListView childListView;

    private ImageButton buyButton;
    private ImageButton payButton;
    private ImageButton cartButton;
    /**
     * Button images for the white (nothing chosen) and orange (something chosen) states; the
     * buy-now pair is replaced per deal in setOptionTitle, the cart pair stays fixed.
     */
    private int whiteNowIconRes = R.drawable.btn_cart_txt_w_now;
    private int orangeNowIconRes = R.drawable.btn_cart_txt_o_now;
    private int whitePutIconRes = R.drawable.btn_cart_txt_w_put;
    private int orangePutIconRes = R.drawable.btn_cart_txt_o_put;
    private boolean cartPossible = true;
    /**
     * Highest group whose child options have been loaded into the child list; header clicks on
     * groups past this index are ignored, and collapseAllGroups highlights this group.
     */
    public AtomicInteger setChildOptionIndex = new AtomicInteger(-1);
    private List<GroupViewHolder> groupViews = new ArrayList<GroupViewHolder>();
    /**
     * One key per option group, filled with "" in setOptionTitle and overwritten as the user
     * picks; earlier keys are joined to request the next group.
     */
    private String[] selectedOptionKeys = null;
    /**
     * Available options per group index, filled by the option API reply; a LinkedHashMap keyed by
     * group position, each list rebuilt on every reply for that group.
     */
    private Map<Integer, ArrayList<DealOption>> optionsByGroup = new LinkedHashMap<Integer, ArrayList<DealOption>>();

    private DealSelectedOptionAdapter selectedOptionAdapter = null;
    private ChildOptionAdapter childAdapter = null;
    private Deal deal = null;
    private LayoutInflater inflater;
    /**
     * Group whose child list or calendar is on screen, or -1 when none is open.
     */
    private AtomicInteger openedGroupIndex = new AtomicInteger(-1);
    /**
     * Guards setOptionTitle so the headers are built once; cleared again by clearOptionTitle.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private HolidayInfo holidayInfo;

    /**
     * Marker row appended after the filler rows so the child adapter can shrink it to a tiny text
     * size at the list bottom.
     */
    private DealOption dummyOption = new DealOption();
    /**
     * Row of the first group that the user picked; used to shade that row and scroll to it when
     * group 0 is reopened.
     */
    private int selectedChildIndex = -1;


    public DealOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflates into this view itself, which stays hidden until a group is collapsed with
        // highlight.
        this.inflater.inflate(R.layout.today_deal_option, this);

        this.setVisibility(View.GONE);

        dummyOption.isLastDummy = true;

        // A height of 800 or less drops the filler row count to 3, only when a width has been
        // stored in preferences.
        if(Preferences.getScreenWidth() > 0) {
            if(Preferences.getScreenHeight() <= 800) {
                dummyChildCount = 3;
            }
        }

        // Starts the holiday request now, so the calendar usually has holidays by the time a
        // calendar group opens.
        loadHoliday();
    }

    /**
     * 휴일정보 가져오기
     */
    private void loadHoliday() {

        // The request is asynchronous; until it answers, holidayInfo stays null and showCalendar
        // falls back to default holidays.
        GetHolidayApi holidayApi = new GetHolidayApi();
        holidayApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                setHolidayInfo((HolidayInfo) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are only logged with the API host for context; holidayInfo remains
                // null.
                String apiConfig = ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain(); //API접속 도메인정보

                if(Log.DEBUG) {
                    Log.e("[ " + apiConfig + " ] "+error.toString());
                }

                //TmonCrashlytics 오류 처리
                TmonCrashlytics.logException(new Throwable("[ "+apiConfig+" ] "+error.toString()));
            }

            public void setHolidayInfo(HolidayInfo holidayInfo) {
                DealOptionView.this.holidayInfo = holidayInfo;
            }
        });
        holidayApi.send(getContext());

    }

    /**
     * The three getters below pass through to the selected-option adapter and return null before
     * setOptionTitle has supplied one.
     */
    public String getOptionIds() {
        return selectedOptionAdapter != null ? selectedOptionAdapter.getOptionIds() : null;
    }

    public String getCounts() {
        return selectedOptionAdapter != null ? selectedOptionAdapter.getCounts() : null;
    }

    public String getDealInfo() {
        return selectedOptionAdapter != null ? selectedOptionAdapter.getDealInfo() : null;
    }

    public int getOpenedGroupPosition() {
        return openedGroupIndex.get();
    }

    /**
     * 유저의 모든 옵션수량 카운트
     */
    public int getUserAllOptCount() {
        // Defaults to one so a cart count is never zero before an adapter exists.
        int count = 1;//장바구니 옵션 선택 수량(카운트 수량기본1)

        if(selectedOptionAdapter != null) {
            count = selectedOptionAdapter.getUserAllOptCount();
        }

        return count;
    }


    /**
     * 클릭한 옵션 모두 삭제
     */
    public void removeAllSelectedOption() {
        // Buttons go back to white only when the adapter is not in only-option mode, where the
        // single auto-added option is kept selected.
        if(selectedOptionAdapter != null) {
            selectedOptionAdapter.removeAllSelectedOption();
        }

        if(selectedOptionAdapter != null && !selectedOptionAdapter.isOnlyOption()) {
            setCartBtnToWhite();
        }
    }

    /**
     * 클릭한 옵션 삭제
     */
    public void removeSelectedOption(int index) {
        // Needs setOptionTitle to have run, since the adapter is used without a null check.
        selectedOptionAdapter.removeSelectedOption(index);
    }

    /**
     * 옵션 삭제
     */
    public void clearOptionTitle() {
        // Cleared first so the next setOptionTitle call is not skipped by its guard.
        initialized.set(false);
        removeAllSelectedOption();

        // Any open child list or calendar is closed before the header rows it refers to are
        // removed.
        if(getOpenedGroupPosition() > -1) {
            collapseAllGroups();
        }

        if(groupViews != null && groupViews.size() > 0) {
            for(GroupViewHolder group : groupViews) {
                optionListView.removeHeaderView(group.getRootView());
            }
        }
        groupViews.clear();
        optionsByGroup.clear();
    }


    @Override
    public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... args) {
        // Needs deal and buyButton set, which setOptionTitle does just before calling
        // AccessibilityHelper.update.
        buyButton.setContentDescription(deal.buy_button_text);
    }

    /**
     * 옵션버튼 타이틀 설정
     */
    public void setOptionTitle(Deal deal, Activity parent, DealSelectedOptionAdapter selectedAdapter) {

        // Returns at once after a full setup; only clearOptionTitle reopens this path.
        if (initialized.get()) {
            return;
        }

        if (deal == null || deal.options == null || parent == null) {
            return;
        }

        this.deal = deal;
        cartPossible = deal.cart_possible;
        buyButton = (ImageButton)parent.findViewById(R.id.btn_buy_now);
        payButton = (ImageButton)parent.findViewById(R.id.btn_paytype_now);

        AccessibilityHelper.update(this);

        int deal_button_type [];

        // A free-mark deal takes a fixed button resource type and never shows the pay button;
        // other deals pick the resources from buy_button_type and may show one of two pay images
        // when the type is buy.
        if(deal.isFreeMark()){
            String free_buy_type = "freedom";
            deal_button_type = TodayDealUtil.getOptionBuyButtonResource(free_buy_type);
        } else {

            deal_button_type = TodayDealUtil.getOptionBuyButtonResource(deal.buy_button_type);

            String btn_type = TodayDealUtil.getButtonType(deal.buy_button_type);

            if("buy".equals(btn_type)) {//구매하기
                if(deal.isPaycoAvailable()) {
                    payButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_cart_txt_payco));
                    payButton.setVisibility(View.VISIBLE);
                } else if(deal.isTmonPayAvailable()) {
                    payButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_cart_txt_tmonpay));
                    payButton.setVisibility(View.VISIBLE);
                }
            }

            if (Log.DEBUG) Log.i("Deal Button Type : "+btn_type);
        }

        // The resource pair holds the orange image first and the white image second.
        orangeNowIconRes = deal_button_type[0];
        whiteNowIconRes = deal_button_type[1];

        selectedOptionAdapter = selectedAdapter;
        optionListView = (ListView)findViewById(R.id.option_list_view);

        // Only a DealActivity parent gets the child list, close button, cart button and group
        // headers, and only then is the view marked initialized; with any other parent the method
        // can run again.
        if (parent instanceof DealActivity) {
            childContainerView = parent.findViewById(R.id.option_child);
            childListView = (ListView)childContainerView.findViewById(R.id.option_child_list_view);

            ImageButton backBtn = (ImageButton)parent.findViewById(R.id.btn_option_close);
            backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseAllGroups();
                }
            });

            buyButton.setImageResource(whiteNowIconRes);


            cartButton = (ImageButton)parent.findViewById(R.id.btn_add_cart);
            // A deal that cannot go in the cart gets a disabled cart button whose listener shows a
            // toast telling the user to buy directly.
            if (cartPossible) {
                cartButton.setEnabled(true);
            } else {
                //장바구니 추가 불가능 상품 처리
                cartButton.setEnabled(false);
                cartButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TmonApp.toastText("카트 담기 불가 상품입니다. 바로 구매해 주세요.", Toast.LENGTH_SHORT);
                    }
                });
            }

            // One empty key and one header row per option title; header index i is stored as the
            // row tag so groupClickListener can find the group.
            selectedOptionKeys = new String[deal.options.size()];
            int index = 0;
            for (String title : deal.options) {
                selectedOptionKeys[index] = "";

                GroupViewHolder group = new GroupViewHolder(inflater, title, index, deal.options.size());
                try {
                    optionListView.addHeaderView(group.getRootView());
                    groupViews.add(group);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                index++;
            }

            // With one group this is 0, so the child adapter is built as the final group and a
            // pick adds the option directly.
            lastOptionIndex = index - 1;

            optionListView.setAdapter(selectedOptionAdapter);


            childAdapter = new ChildOptionAdapter(context, lastOptionIndex == 0);
            childListView.setAdapter(childAdapter);

            // Loads group 0 with no key path; the reply either auto-selects a lone option or fills
            // the child list.
            getDetailOption(deal.id, 0);

            // A non-empty adapter, for example one kept from an earlier screen, means the buttons
            // start orange.
            if (selectedOptionAdapter.getCount() > 0) {
                setCartBtnToOrange();
            }

            initialized.set(true);
        }
    }

    /**
     * @description 옵션버튼 설정 Orange
     */
    public void setCartBtnToOrange() {
        // The "t" and "f" tags record the button state on the views themselves; the pay button is
        // only touched when visible and the cart button only when cart is possible.
        buyButton.setBackgroundResource(R.drawable.btn_cart_orange);
        buyButton.setImageResource(orangeNowIconRes);
        buyButton.setTag("t");

        if(payButton.getVisibility() == View.VISIBLE){
            payButton.setTag("t");
            payButton.setSelected(true);
        }

        if(cartPossible) {
            cartButton.setBackgroundResource(R.drawable.btn_cart_orange);
            cartButton.setImageResource(orangePutIconRes);
            cartButton.setTag("t");
        }

        // groupViews must not be empty here, since the last header's bottom padding is shown under
        // the final group.
        groupViews.get(groupViews.size() - 1).setBottomPaddingVisible(true);
    }

    /**
     * @description 옵션버튼 설정 White
     */
    public void setCartBtnToWhite() {
        buyButton.setBackgroundResource(R.drawable.btn_cart_white);
        buyButton.setImageResource(whiteNowIconRes);
        buyButton.setTag("f");

        if(payButton.getVisibility() == View.VISIBLE){
            payButton.setTag("f");
            payButton.setSelected(false);
        }

        if(cartPossible) {
            cartButton.setBackgroundResource(R.drawable.btn_cart_white);
            cartButton.setImageResource(whitePutIconRes);
            cartButton.setTag("f");
        }

        groupViews.get(groupViews.size() - 1).setBottomPaddingVisible(false);
    }

    /**
     * 세부옵션 상세선택
     * API호출
     */
    public void getDetailOption(int dealId, int groupPosition) {
        // Loads a group with no child picked, so the request key is the earlier groups' keys
        // joined with the separator.
        getDetailOption(dealId, groupPosition, -1);
    }

    /**
     * @param selectedChildIndex - 선택한 차일드 포지션
     */
    public void getDetailOption(int dealId, final int groupPosition, int selectedChildIndex) {
        GetDealOptionApi optionApi = new GetDealOptionApi(dealId, groupPosition);
        // Group 0 needs no key; later groups either take the one picked child's key or the joined
        // path of all earlier keys.
        if (selectedOptionKeys != null && groupPosition > 0) {

            if(selectedChildIndex > -1) {
                // The picked child belongs to the group before the one being loaded, e.g. loading
                // group 2 reads child selectedChildIndex of group 1.
                int optionIndex = groupPosition - 1;

                DealOption option = getChild(optionIndex, selectedChildIndex);
                if (option != null) {
                    optionApi.setOptionKey(""+option.key);
                    selectedOptionKeys[optionIndex] = option.key;
                    // With one group or fewer there is nothing further to load, so the request is
                    // never sent.
                    if(groupViews == null || groupViews.size() <= 1) {
                        return;
                    }
                    // Shows the picked option in its header without reopening this view, then
                    // resets the titles and highlights of the requested group and every later one.
                    updateGroupTitle(optionIndex, option, false);
                    this.selectedChildIndex = selectedChildIndex;

                    int size = groupViews.size();
                    for (int i = groupPosition; i < size; i++) {
                        groupViews.get(i).resetTitle();
                        groupViews.get(i).setHighlighted(false);
                    }
                }
            } else {
                // For group 2 with keys "A" and "B" the key becomes "A|B"; null keys are skipped,
                // while "" keys still add a separator.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < groupPosition; i++) {
                    String optionKey = selectedOptionKeys[i];
                    if (optionKey != null) {
                        if (i > 0) builder.append(OPTION_SEPARATOR);
                        builder.append(optionKey);
                    }
                }

                optionApi.setOptionKey(builder.toString());
            }
        }

        optionApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleOptions((DealOptions)response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(Log.DEBUG) Log.e(error.toString());
                TmonCrashlytics.logException(new Throwable(error.toString()));
                TmonApp.toastText("옵션 정보를 불러오지 못했습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
            }

            public void handleOptions(DealOptions options) {
                // A reply without options leaves any earlier list for this group unchanged.
                if (options == null || options.options == null) {
                    return;
                }

                if (!optionsByGroup.containsKey(groupPosition)) {
                    optionsByGroup.put(groupPosition, new ArrayList<DealOption>());
                }

                optionsByGroup.get(groupPosition).clear();

                for (DealOption dealOption : options.options) {
                    // Only options with a key and status "AV" are kept, so sold-out or hidden
                    // statuses never reach the child list.
                    if (dealOption != null && dealOption.key != null && dealOption.status_type != null && dealOption.status_type.equals("AV")) {
                        optionsByGroup.get(groupPosition).add(dealOption);
                    }
                }
                
                // Nothing is shown while another group is open; the stored list is still used when
                // that group is opened later.
                if(getOpenedGroupPosition() == -1) {
                    if(Log.DEBUG) Log.i("TmonRequest ItemView groupPosition:"+groupPosition+" getOpenedGroupPosition() : "+getOpenedGroupPosition());
                    // A deal with one group and one available option skips the picker: the header
                    // is removed, the option is added in only-option mode and the buttons turn
                    // orange.
                    if(groupViews.size() == 1 && optionsByGroup.get(groupPosition).size() == 1) {
                        DealOption dealOption = optionsByGroup.get(groupPosition).get(0);
                        selectedOptionAdapter.setOnlyOption(true);
                        optionListView.removeHeaderView(groupViews.get(0).rootView);

                        selectedOptionAdapter.addItem(dealOption);
                        setCartBtnToOrange();
                    } else {
                        showChildOptions(groupPosition);
                    }
                } else {
                    if(Log.DEBUG) Log.i("TmonRequest ItemView groupPosition:"+groupPosition+" getOpenedGroupPosition() : "+getOpenedGroupPosition());
                }
            }

        });
        optionApi.send(this);
    }

    /**
     * 차일드 옵션 표시
     */
    private void showChildOptions(final int groupPosition) {
        // Builds a fresh adapter each time so the last-group flag matches the group being shown.
        childListView.setVisibility(View.VISIBLE);
        childAdapter = new ChildOptionAdapter(context, groupPosition == lastOptionIndex);
        childListView.setAdapter(childAdapter);

        ArrayList<DealOption> optionList = null;

        try {
            optionList = optionsByGroup.get(groupPosition);
        } catch (Exception e){}

        // An empty or missing list leaves the child list empty and setChildOptionIndex unchanged,
        // so the group header stays unreachable.
        if (optionList != null && !optionList.isEmpty()) {
            for (DealOption dealOption : optionList) {
                if (dealOption != null && dealOption.key != null && dealOption.status_type != null && dealOption.status_type.equals("AV")) {
                    childAdapter.addItem(dealOption);
                }
            }

            //add empty option
            for(int i = optionList.size(); i < dummyChildCount; i++){
                childAdapter.addItem(new DealOption());
            }
            //add dummyOption to list bottom
            childAdapter.addItem(dummyOption);

            // Highlights the header of the group that now has options, marking it as the next one
            // to pick.
            if (groupViews != null && groupViews.size() > groupPosition) {
                GroupViewHolder holder = groupViews.get(groupPosition);
                if (holder != null) {
                    holder.setHighlighted(true);
                }
            }

            setChildOptionIndex.set(groupPosition);
        }
    }

    /**
     * 품절여부
     * @return : 구매가능 여부
     */
    public boolean isInStock() {
        // Returns false as soon as any chosen option asks for more than min_fix_remain_count, e.g.
        // 3 chosen with 2 remaining; no adapter or no items gives true.
        boolean isInStock = false;
        if(selectedOptionAdapter != null){
            for(int i = 0; i < selectedOptionAdapter.getCount(); i++) {
                DealOption dealOption = selectedOptionAdapter.getItem(i).getItem();
                if(dealOption.min_fix_remain_count < dealOption.selectedCount.get()){//옵션잔여개수 < 옵션구매수량
                    return isInStock;
                }
            }
        }

        isInStock = true;
        return isInStock;
    }

    /**
     * 차일드 옵션 개수취득
     */
    public int getDetailOptionCount(int groupPosition) {
        int count = 0;

        // Counts the options loaded for the group before groupPosition, so group 0 always gives 0.
        if (selectedOptionKeys != null && groupPosition > 0) {

            if(optionsByGroup != null) {
                ArrayList<DealOption> options = optionsByGroup.get(groupPosition - 1);
                if (options != null) {
                    count = options.size();
                }
            }
        }

        return count;
    }

    /**
     * 마지막 옵션 클릭해제시 처리
     */
    public void resetLastOptionText(boolean highlight) {
        // Restores the last header's original title and sets its highlight, used when the final
        // pick is undone.
        int size = groupViews.size();

        if(size > 0) {
            groupViews.get(size - 1).resetTitle();
            groupViews.get(size - 1).setHighlighted(highlight);
        }
    }

    /**
     * 차일드 옵션 오픈
     */
    private void openGroup(final Integer groupPosition, String text) {
        // Marks the header open, then either shows the calendar or the child list, hides this view
        // and records the open group.
        GroupViewHolder vh = groupViews.get(groupPosition);
        if (vh != null) {
            vh.showCloseArrow();
        }

        if(Log.DEBUG) Log.i("deal.calendarOptionIndex:"+deal.calendarOptionIndex);

        if (isCalendarOption(groupPosition)) {
            showCalendar(groupPosition);
        } else {
            showChildOptions(groupPosition);

            // A tap on the parent strip above the child list closes the group again and brings
            // this view back.
            childContainerView.setVisibility(View.VISIBLE);
            childContainerView.findViewById(R.id.option_parent).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupPosition!= null) {
                        collapseGroup(groupPosition);
                    }
                }
            });
        }

        // This view is hidden while the child container covers the picker; setGroupCollapsed with
        // highlight shows it again.
        setVisibility(View.GONE);

        ((TextView)childContainerView.findViewById(R.id.option_parent_txt)).setText(text);

        openedGroupIndex.set(groupPosition);
        // Only group 0 restores a scroll position, from the row picked earlier.
        scrollToChildSelection(groupPosition);
    }

    /**
     * 달력포지션 오픈
     */
    private void showCalendar(final Integer groupPosition) {
        // The calendar replaces the child list and is built from the same stored options, so this
        // group must have been loaded before it is opened.
        childListView.setVisibility(View.GONE);
        final CalendarView calendarView = new CalendarView(getContext(), childContainerView);
        calendarView.setDealOptions(optionsByGroup.get(groupPosition));
        // Before the holiday request answers, a new HolidayInfo supplies default holidays and is
        // kept, so later calendars reuse it.
        if (holidayInfo == null) {
            if (Log.DEBUG) Log.w("Holiday is null");

            holidayInfo = new HolidayInfo();
            calendarView.setHolidays(holidayInfo.getDefault());
        }
        else {
            calendarView.setHolidays(holidayInfo.holidays);
        }
        setDayType(calendarView);
        calendarView.init();

        calendarView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DayInfo dayInfo = (DayInfo)parent.getItemAtPosition(position);
                DealOption option = dayInfo.getDealOption();
                int remains = dayInfo.getRemains();
                // Days with fewer than one remaining are ignored, so a tap on them leaves the
                // calendar open.
                if (remains >= 1) {
                    if (option != null) {

                        // Stores the date key before selectOption, which then either completes the
                        // selection or loads the next group with it in the path.
                        selectedOptionKeys[groupPosition] = option.key;
                        if (groupPosition != null) {
                            collapseGroup(groupPosition);
                        }

                        if(groupViews != null) {
                            GroupViewHolder vh = groupViews.get(groupPosition);
                            if (vh != null) {
                                vh.setHighlighted(false);
                            }
                        }

                        selectOption(groupPosition, option);
                    }
                    calendarView.setVisibility(View.GONE);

                }
            }
        });

        // Tapping the parent strip hides the calendar and closes the group without a pick.
        childContainerView.setVisibility(View.VISIBLE);
        childContainerView.findViewById(R.id.option_parent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.setVisibility(View.GONE);

                if (groupPosition!= null) {
                    collapseGroup(groupPosition);
                }
            }
        });

        // Marks the calendar group as reached so its header stays clickable.
        setChildOptionIndex.set(groupPosition);
    }

    
    private void setDayType(CalendarView calendarView) {

        // The first 10 characters of a stored key are passed to the calendar as a date; keys
        // shorter than 10 characters, such as the initial "", leave the calendar without a
        // check-in.
        if(selectedOptionKeys[deal.calendarOptionIndex] != null && selectedOptionKeys[deal.calendarOptionIndex].length() >= 10) {
            String date = selectedOptionKeys[deal.calendarOptionIndex].substring(0,10);
            // For constant-stay deals the next group's key gives the check-out, or null when it
            // has not been picked yet.
            if (deal.is_constant_stay) {//연박상품
                calendarView.setDuration(true);
                calendarView.setCheckIn(date);

                if(selectedOptionKeys[deal.calendarOptionIndex + 1] != null && selectedOptionKeys[deal.calendarOptionIndex + 1].length() >= 10){
                    String date2 = selectedOptionKeys[deal.calendarOptionIndex + 1].substring(0,10);
                    calendarView.setCheckOut(date2);
                } else {
                    calendarView.setCheckOut(null);
                }
            } else {//일반, 당일구매, 당일환불상품
                calendarView.setDuration(false);
                calendarView.setCheckIn(date);
            }
        }
    }

    /**
     * The calendar group is calendarOptionIndex, and for constant-stay deals also the group after
     * it; with index 1 and constant stay, groups 1 and 2 both use the calendar.
     */
    private boolean isCalendarOption(Integer groupPosition) {
        return groupPosition == deal.calendarOptionIndex ||
                (deal.is_constant_stay && groupPosition == deal.calendarOptionIndex + 1);
    }

    /**
     * 스크롤 selection
     */
    private void scrollToChildSelection(int groupPosition) {
        // Only the first group's picked row is remembered, so other groups open at their top.
        if (groupPosition == 0 && selectedChildIndex >= 0) {
            childListView.setSelection(selectedChildIndex);
        }
    }

    /**
     * 차일드옵션 닫기
     */
    private void collapseGroup(int groupPosition) {
        setGroupCollapsed(groupPosition, true);
    }

    /**
     * 그룹 컬랩스
     */
    private void setGroupCollapsed(int groupPosition, boolean highlight) {
        // Passing true also shows this view again; the title update after a child pick in
        // getDetailOption passes false so this view stays as it is.
        GroupViewHolder vh = groupViews.get(groupPosition);
        if (vh != null) {
            vh.showOpenArrow();
        }

        if (highlight) {
            this.setVisibility(View.VISIBLE);
        }
        childContainerView.setVisibility(GONE);

        // Clears the open marker only when this group was the open one, so collapsing other groups
        // keeps it.
        if (groupPosition == getOpenedGroupPosition()) {
            openedGroupIndex.set(-1);
        }
    }

    /**
     * 그룹 모두 컬랩스
     */
    public void collapseAllGroups() {
        // Every group is collapsed, which also shows this view, and only the group at
        // setChildOptionIndex keeps its highlight as the next to pick.
        if (groupViews != null) {
            int index = 0;
            for (GroupViewHolder vh : groupViews) {
                collapseGroup(index);
                vh.setHighlighted(index == setChildOptionIndex.get());
                index++;
            }
        }
    }

    /**
     * 차일드옵션 반환
     */
    public DealOption getChild(int groupPosition, int childPosition) {
        if(deal != null) {
            // Writes the deal id and current time to the crash log as context before the lookup.
            TmonCrashlytics.log(String.format("deal id : %s", String.valueOf(deal.id)));

            long now = System.currentTimeMillis();
            TmonCrashlytics.log(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        }

        DealOption dealOption = null;

        // An out-of-range child position throws inside the try; the exception is logged and null
        // is returned instead.
        try{
            ArrayList<DealOption> optionList = optionsByGroup.get(groupPosition);
            if (optionList != null && !optionList.isEmpty()) {
                dealOption = optionList.get(childPosition);
            }
        }catch (Exception e) {
            //TmonCrashlytics 오류 처리
            TmonCrashlytics.logException(e);
        }

        return dealOption;
    }

    /**
     * 차일드옵션 선택
     */
    void selectOption(int groupPosition, DealOption option) {

        // A pick in the final group completes one selection; a pick in any earlier group clears
        // the later ones and loads the next group.
        if (groupPosition == lastOptionIndex) {
            
            // Constant-stay deals keep a single selection, so earlier selections are cleared
            // before the new one is added.
            if (deal.is_constant_stay) {
                selectedOptionAdapter.removeAllSelectedOption();
            }
            
            option.full_option_name = option.selection_description;

            //상품옵션의 선택된 결과화면 텍스트
            if(option.description.contains("매진임박")) {
                String cnt = option.remain_count + "개 남음";
                String call = "매진임박";
                String fomatCnt = "";

                if(!deal.isMart()) {
                    fomatCnt = " | " + String.format("<font color='#ff2a00'>%s</font>", cnt);
                }
                String fomat = " | " + String.format("<font color='#ff2a00'>%s</font>", call);

                option.full_option_name += fomatCnt + fomat;
            }

            selectedOptionAdapter.addItem(option);
            onOptionSelected(groupPosition, option);
            setCartBtnToOrange();

            // Scrolls back to the top so the newly added option and the headers are in view.
            optionListView.smoothScrollToPosition(0);

        } else {
            // The next group's key path is built from selectedOptionKeys, so the later keys are
            // cleared first.
            int optionGroup = groupPosition + 1;
            clearSelectionsFrom(optionGroup);
            getDetailOption(deal.id, optionGroup);
            onOptionSelected(groupPosition, option);
        }
    }

    /**
     * Resets titles and keys from startGroup to the last group, so stale picks are never sent in a
     * key path.
     */
    private void clearSelectionsFrom(int startGroup) {
        int size = groupViews.size();

        for (int i = startGroup; i < size; i++) {
            GroupViewHolder vh = groupViews.get(i);
            if (vh != null) {
                vh.resetTitle();
            }
            selectedOptionKeys[i] = "";
        }
    }

    private void onOptionSelected(int groupPosition, DealOption option) {
        updateGroupTitle(groupPosition, option, true);
    }

    /**
     * Picks one of three header texts: key plus remaining count when the deal shows option counts,
     * the HTML option text when a description exists, else the bare key.
     */
    private void updateGroupTitle(int groupPosition, DealOption option, boolean highlight) {
        if(groupViews != null) {
            GroupViewHolder holder = groupViews.get(groupPosition);
            if (holder != null && holder.getRootView() != null) {
                //옵션 잔여개수 표시 설정 시 옵션명과 잔여개수 표시
                if("Y".equals(deal.tag_view_info.view_optioncount)) {
                    StringBuilder fomat = new StringBuilder(option.key);
                    fomat.append(" | ").append(StringFormatters.intcomma(option.remain_count)).append("개 남음");
                    holder.setTitle(fomat.toString());
                } else if (!TextUtils.isEmpty(option.description)) {
                    holder.setTitleSpanned(Html.fromHtml(buildOptionText(option)));
                } else {
                    holder.setTitle(option.key);
                }

                // Closes the group after the title changes; headers before the last lose their
                // highlight, while the last keeps the highlight set by the collapse path.
                setGroupCollapsed(groupPosition, highlight);


                if(groupPosition != lastOptionIndex) {
                    holder.setHighlighted(false);
                }
            }
        }
    }

    /**
     * 옵션명 설정
     */
    private String buildOptionText(DealOption dealOption) {
        // Returns HTML for Html.fromHtml: description, then an ended or sold-out suffix, with the
        // ended suffix taking precedence.
        StringBuilder builder = new StringBuilder(dealOption.description);

        if (dealOption.over_date) {
            builder.append(" | 판매종료");
        } else if (dealOption.remain_count <= 0) {
            builder.append(" | (매진)");
        }

        // For free-mark deals the first occurrence of the zero-price suffix is removed from the
        // text.
        if(deal.isFreeMark()) {

            final String sample = " | 0원";
            int where = builder.indexOf(sample);

            if(where != -1) {
                final int end = where + sample.length();

                builder.replace(where, end, "");
            }
        }

        // Discount prefix goes in front and discount price text at the end, in blue unless the
        // option has ended or sold out.
        if (!TextUtils.isEmpty(dealOption.discount_prefix)) {
            if (dealOption.over_date || dealOption.remain_count <= 0) {
                builder.insert(0, dealOption.discount_prefix);
            } else {
                builder.insert(0, String.format("<font color='#1784ff'>%s</font>", dealOption.discount_prefix));
            }
        }
        if (!TextUtils.isEmpty(dealOption.discount_price_txt)) {
            if (dealOption.over_date || dealOption.remain_count <= 0) {
                builder.append(dealOption.discount_price_txt);
            } else {
                builder.append(String.format("<font color='#1784ff'>%s</font>", dealOption.discount_price_txt));
            }
        }

        // Only the first occurrence of the low-stock marker is wrapped in red font tags.
        final String sold = "매진임박";
        int where = builder.indexOf(sold);

        if(where != -1) {
            final int end = where + sold.length();
            String fomat = String.format("<font color='#ff2a00'>%s</font>", sold);
            builder.replace(where, end, fomat);
        }


        return builder.toString();
    }

    public boolean isFreedom() {
        // Needs deal to be set by setOptionTitle first.
        if(deal.isFreeMark()) {
            return true;
        }

        return false;
    }

    /**
     * Holds one header row; its tag is the group index, which groupClickListener parses back to
     * find the group.
     */
    class GroupViewHolder {
        final int position;
        final String title;

        final View rootView;

        final View headerView;
        final ImageView arrowView;
        final TextView titleView;
        final View topPaddingView;
        final View bottomPaddingView;

        public GroupViewHolder(LayoutInflater inflater, String title, int position, int size) {
            // Inflated with no parent because the row is added later as a ListView header.
            rootView = inflater.inflate(R.layout.today_deal_option_group_item, null);
            rootView.setTag(position);
            rootView.setOnClickListener(groupClickListener);

            headerView = rootView.findViewById(R.id.new_parent_option);

            arrowView = (ImageView)headerView.findViewById(R.id.parent_option_btn);
            titleView = (TextView)headerView.findViewById(R.id.parent_option_txt);
            titleView.setText(title);

            topPaddingView = rootView.findViewById(R.id.new_parent_top_padding);
            bottomPaddingView = rootView.findViewById(R.id.new_parent_bottom_padding);

            this.position = position;
            this.title = title;

            // Groups after the first keep their top gap as invisible space; the first drops it
            // entirely.
            if (this.position > 0) {
                topPaddingView.setVisibility(View.INVISIBLE);
            } else {
                topPaddingView.setVisibility(View.GONE);
            }

            // Per-position tags give each header's child views a distinct tag.
            arrowView.setTag("parent_option_btn_" + this.position);
            titleView.setTag("parent_option_txt_" + this.position);
            topPaddingView.setTag("parent_option_padding_" + this.position);
        }

        public void setTitle(String text) {
            if (titleView != null) {
                titleView.setText(text);
            }
        }
        public void setTitleSpanned(Spanned spanned) {
            if (titleView != null) {
                titleView.setText(spanned);
            }
        }

        /**
         * Puts back the group title given at creation, undoing any picked-option text.
         */
        public void resetTitle() {
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Open and closed arrows both use the selected background; only the arrow image differs.
         */
        public void showCloseArrow() {
            if (headerView != null && arrowView != null) {
                arrowView.setImageResource(R.drawable.cart_bar_sel_arrowicon_close_v3);
                headerView.setBackgroundResource(R.drawable.cart_bar_sel_v3);
            }
        }

        public void showOpenArrow() {
            if (headerView != null && arrowView != null) {
                arrowView.setImageResource(R.drawable.cart_bar_sel_arrowicon_open_v3);
                headerView.setBackgroundResource(R.drawable.cart_bar_sel_v3);
            }
        }

        /**
         * Highlighted uses the selected background with an open arrow, otherwise the normal
         * background and arrow.
         */
        public void setHighlighted(boolean isHighlight) {
            if (headerView != null && arrowView != null) {
                if (isHighlight) {
                    headerView.setBackgroundResource(R.drawable.cart_bar_sel_v3);
                    arrowView.setImageResource(R.drawable.cart_bar_sel_arrowicon_open_v3);
                } else {
                    headerView.setBackgroundResource(R.drawable.cart_bar_nor_v3);
                    arrowView.setImageResource(R.drawable.cart_bar_nor_arrowicon_open_v3);
                }

            }
        }

        /**
         * Shown only under the last header while a selection exists, driven by the orange and
         * white button methods.
         */
        public void setBottomPaddingVisible(boolean visible) {
            if (visible) {
                bottomPaddingView.setVisibility(View.VISIBLE);
            } else {
                bottomPaddingView.setVisibility(View.GONE);
            }
        }
    }

    
    class ChildOptionAdapter extends HeaderArrayAdapter<DealOption> {

        /**
         * Captured from the first inflated row so recycled rows that were grayed can get their
         * normal colors back.
         */
        private ColorStateList defaultTextColors = null;

        public ChildOptionAdapter(Context context, boolean addDummyFooter) {
            super(context, R.layout.today_deal_option_child_item);
        }

        private void setItemBackground(View view, int position) {
            // Shades the row picked earlier in group 0; the caller applies it only while group 0
            // is open.
            if (selectedChildIndex == position) {
                view.setBackgroundColor(lightGrayColor);
            } else {
                view.setBackgroundColor(whiteColor);
            }
        }

        @Override
        public View getItemView(final int position, DealOption item, View convertView, ViewGroup parent, int viewType) {
            View view = convertView;

            // A null item returns the recycled view unchanged, or null when there is none.
            if (item != null) {
                if (view== null) {
                    view = layoutInflater.inflate(R.layout.today_deal_option_child_item, null);
                    defaultTextColors = ((TextView)view.findViewById(R.id.deal_option_child_txt)).getTextColors();
                }

                final TextView title = (TextView)view.findViewById(R.id.deal_option_child_txt);
                if (item.key != null) {

                    // Ended or sold-out options are grayed and given an empty click listener, so
                    // taps on them do nothing.
                    if (item.over_date || item.remain_count <= 0) {
                        title.setTextColor(grayTextColor);
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        if (defaultTextColors != null) title.setTextColor(defaultTextColors);
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onChildClicked(position);
                            }
                        });
                    }
                    title.setText(Html.fromHtml(buildOptionText(item)));
                    title.setSelected(true);

                    // Row shading is only applied while group 0 is open, the only group whose
                    // picked row is remembered.
                    if (getOpenedGroupPosition() == 0) {
                        setItemBackground(title, position);
                    }
                } else {
                    view.setOnClickListener(null);
                    title.setText("");
                    if(item.isLastDummy) title.setTextSize(3);
                }
            }

            return view;
        }

        private void onChildClicked(final int position) {
            // The child belongs to the group currently open, so openedGroupIndex must still be set
            // when the row is tapped.
            int optionIndex = getOpenedGroupPosition();

            DealOption option = getChild(optionIndex, position);
            if (option != null && option.key != null) {
                selectedOptionKeys[optionIndex] = option.key;
                // Only a first-group pick is remembered for shading and scrolling.
                if (optionIndex == 0) {
                    selectedChildIndex = position;
                }
                selectOption(optionIndex, option);
            }
        }
    }

    /**
     * Handles header taps: reads the group index from the row tag and ignores groups beyond
     * setChildOptionIndex, whose options are not loaded yet.
     */
    private OnClickListener groupClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = -1;
            try {
                position = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
                return;
            }
            if (position <= setChildOptionIndex.get()) {
                GroupViewHolder vh = null;

                int size = groupViews.size();
                String text = null;

                // Collapses every other group, highlights only the tapped one, captures its
                // current title for the child container, and resets the titles of the tapped group
                // and all later ones.
                for (int i = 0; i < size; i++) {
                    vh = groupViews.get(i);

                    if(i != position) {
                        collapseGroup(i);
                    } else {
                        text = String.valueOf(vh.titleView.getText());
                    }

                    if (vh != null) {
                        vh.setHighlighted(i == position);
                    }

                    if(position <= i) {
                        vh.resetTitle();
                    }

                }

                // Every other group was just collapsed, so an open group here can only be the
                // tapped one; past the first it closes, otherwise it opens.
                if(getOpenedGroupPosition() > 0) {
                    collapseGroup(position);
                } else {
                    openGroup(position, text);
                }
            }
        }
    };
}
