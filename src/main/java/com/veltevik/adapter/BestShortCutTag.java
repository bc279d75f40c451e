/*
 * Builds the home-screen best-deals shortcut: a horizontal gallery of deals, a title line and a
 * button that opens the full best list. The constructor wires the views and click handlers. set()
 * fills the gallery at once, then requests the filter list asynchronously, and the title is
 * written only when that response arrives. The filter used for the title comes from a number saved
 * in shared preferences, or failing that from the first filter the response marks as selected.
 * Gallery taps come back to onClick, which either warns that the deal is PC-only or navigates to
 * the deal and records an analytics event.
 */
package com.veltevik.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.core.util.Pair;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.api.GetBestTabFilterApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.besttab.BestTabFilter;
import com.veltevik.data.home.BestShortCutData;
import com.veltevik.data.home.BestShortCutDealList;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.BestShortCutGallery;

import java.util.List;

public class BestShortCutTag implements View.OnClickListener {

    private Context context;
    private BestShortCutGallery shortCutGallery;
    private TextView titleView;
    private LinearLayout moveButton;

    /**
     * Both fields are filled only by the filter response handler in set(); until a response
     * arrives they stay null.
     */
    private List<BestTabFilter> filters;
    private BestTabFilter selectedFilter;

    /**
     * Keys into the preferences file named by bestTabFilterPrefName; this class only reads the
     * filter number from it.
     */
    private final String filterNumberKey = "filterNumber";
    private final String filterColorKey = "filterColor";
    private final String bestTabFilterPrefName = "bestTabFilter";

    public BestShortCutTag(Context context, View root) {
        this.context = context;
        this.shortCutGallery = (BestShortCutGallery) root
                .findViewById(R.id.bestShortcutGallery);
        this.titleView = (TextView) root.findViewById(R.id.bestShortcutTitleTextview);
        this.moveButton = (LinearLayout) root.findViewById(R.id.bestShortcutMoveButton);

        this.shortCutGallery.setSmoothScrollingEnabled(true);
        this.shortCutGallery.setItemClickListener(this);

        // Opens the full best list. The analytics call sits inside the try, so it is skipped when
        // the navigation throws.
        moveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    new Mover.Builder(context)
                            .setLaunchType(LaunchType.HOME_BEST)
                            .build()
                            .move();

                    GAManager.getInstance().setEventTrackingForBestShortCutTag(null);
                } catch (Mover.MoverException e) {
                    e.printStackTrace();
                }
            }
        });

        // Requires that context is a FragmentActivity hosting a TodayHomeListFragment tagged with
        // the home menu alias; the gallery is handed that fragment's pager through
        // setViewParentForScrollLock.
        shortCutGallery.setViewParentForScrollLock(((TodayHomeListFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(TmonMenuType.HOME.getAlias())).getPager());
    }

    public void set(BestShortCutDealList deals) {

        // The title is added later with append(), so clearing it here keeps repeated set() calls
        // from stacking old titles onto new ones.
        titleView.setText("");
        shortCutGallery.scrollTo(0, 0);
        shortCutGallery.setMarginRightPx(DIPManager.dp2px(9));

        // The third argument is 170 dp converted to pixels for the current screen.
        shortCutGallery.setItems(deals.getDeals(),
                R.layout.home_recomment_best_shortcut_item,
                DIPManager.dp2px(170));

        Api<List<BestTabFilter>> api = new GetBestTabFilterApi();
        api.setOnResponseListener(new OnResponseListener<List<BestTabFilter>>() {

            // Picks the filter for the title, then writes the two-colour title. An empty list, or
            // no usable filter, goes to onErrorResponse, which only logs, so the title stays
            // blank.
            public void handleFilters(List<BestTabFilter> data) {
                if (ListUtils.isEmpty(data)) {
                    onErrorResponse(new VolleyError("Data response is empty"));
                    return;
                }


                filters = data;
                // Mode 0 is a private preferences file; -1 is returned when no filter number has
                // been saved.
                int num = context.getSharedPreferences(bestTabFilterPrefName, 0).getInt(filterNumberKey, -1);


                // 저장된 필터 번호가 없거나 (-1) 필터 목록에 없으면, 선택 상태인 첫 필터를 사용
                if (num == -1 || (num > -1 && !BestTabFilter.containsFilter(filters, num))) {
                    selectedFilter = null;
                    for (BestTabFilter filter : data) {
                        if (filter.isSelected()) {
                            selectedFilter = filter;
                            break;
                        }
                    }
                } else {
                    // 저장된 필터 번호가 목록에 있으면 해당 필터를 사용
                    selectedFilter = BestTabFilter.getSelectedFilter(filters, num);
                }

                // Reached when no filter in the response is marked selected, and no saved number
                // matched one.
                if (selectedFilter == null) {
                    onErrorResponse(new VolleyError("No selected filter in response"));
                    return;
                }

                String tabName = selectedFilter.getName();
                // The filter named "전체" gets a fixed replacement label instead of its own name.
                if (tabName.equals("전체"))
                    tabName = "티몬";

                // Tmon 객체에 지정된 임시 제목이 있으면 그 문자열로 대체
                if (!TextUtils.isEmpty(Tmon.BEST_SHORT_CUT_TEMP_TITLE)) {
                    tabName = Tmon.BEST_SHORT_CUT_TEMP_TITLE;
                    // 1회 사용후 지움.
                    Tmon.BEST_SHORT_CUT_TEMP_TITLE = null;
                }

                // Worked case: with tabName "AB", str is "AB 베스트", six characters. The first span
                // colours 0..2, the name. The second colours 3..6, the three-character suffix, and
                // leaves the space at index 2 uncoloured.
                String str = tabName + " 베스트";
                SpannableStringBuilder span = new SpannableStringBuilder(str);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deal_tag_bundle_delivery)), 0, tabName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_best_shortcut)), tabName.length() + 1, tabName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.append(span);
            }

            @Override
            public void onResponse(List<BestTabFilter> response) {
                handleFilters(response);
            }

            // Failures only produce a log line, and only when Log.DEBUG is set; the gallery stays
            // filled and the title stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG)
                    Log.e("", "[onErrorResponse 1 ] " + error);
            }
        });

        // Call to get BEST tab header filter information
        api.send(BestShortCutTag.this);
    }

    /**
     * Each gallery item view must carry a BestShortCutData as its tag. A PC-only deal shows a
     * dialog that cannot be cancelled and has one dismissing button. Any other deal navigates with
     * a home referrer, area "best" and pan "today". The analytics call here is outside the try, so
     * it still runs when the navigation throws.
     */
    @Override
    public void onClick(View v) {
        BestShortCutData data = (BestShortCutData) v.getTag();

        if (data.isPcOnly()) {
            String message = context.getResources().getString(R.string.alert_msg_pc_only);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setNeutralButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
            alertDialog.show();
        } else {
            try {
                new Mover.Builder(context)
                        .setDailyDeal(data)
                        .setRefMessage(new Pair<String, String>("tmon_home", ""))
                        .setDealArea("best")
                        .setDealPan("today")
                        .build()
                        .move();
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }

            GAManager.getInstance().setEventTrackingForBestShortCutTag(data);
        }
    }
}
