/*
 * Lets the user manage push-alarm keywords in one list that shows either their own keywords or the
 * HOT keywords, chosen by the page_flag the server returns. loadKeywords fetches the list and
 * rebuilds the adapter, footer, header and click handlers for that mode; switchCondition resets
 * the selection and starts the load. Deleting one or all own keywords and saving checked HOT
 * keywords each post a request, then reload through switchCondition. The paused flag, set in
 * onPause and cleared in onCreate and onStart, decides in onResumeFragments whether the list is
 * reloaded.
 */
package com.veltevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.AlarmKeywordAdapter;
import com.veltevik.adapter.HeaderArrayAdapter;
import com.veltevik.api.PostAlarmKeywordApi;
import com.veltevik.api.PostAlarmSetApi;
import com.veltevik.api.PostAlarmUnsetApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.app.TmonActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AlarmKeyword;
import com.veltevik.type.AlarmKeywordList;
import com.veltevik.type.Result;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;

import java.util.HashMap;
import java.util.Iterator;

public class AlarmKeywordManagerActivity extends TmonActivity {
    /**
     * Replaced by a new adapter on every non-empty load; its rows and click behavior depend on the
     * mode reported at that time.
     */
    private AlarmKeywordAdapter keywordAdapter = null;
    private LinearLayout listLayout = null;
    private View refreshView;
    private View emptyView;
    private ListView keywordList = null;
    private LinearLayout myLayout = null;
    private LinearLayout hotLayout = null;
    private ImageButton hotButton = null;
    private AlertDialog deleteAllDialog = null;
    private AlertDialog hotInfoDialog = null;

    /**
     * True after onPause; a resume while this is set keeps the current list instead of reloading
     * it.
     */
    private boolean paused;
    // 1: 내 키워드, 2: HOT 키워드
    private int condition = 1;

    /**
     * Number of HOT rows currently checked; the HOT button saves only when this is above zero.
     */
    private Integer checkedCount = 0;
    /**
     * Maps each checked HOT keyword_srl to its add_deal_srl; cleared on every switchCondition, so
     * any reload drops the selection.
     */
    private HashMap<Integer, Integer> selectedKeywords;
    private Spanned hotTitle = null;

    private SlimNavigationBarView navigationBar;
    /**
     * True while a single-keyword delete request is in flight; further delete taps are refused
     * with a toast until its response arrives.
     */
    private boolean deleting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_keyword_manager_activity);

        Log.d(null);
        selectedKeywords = new HashMap<Integer, Integer>();
        paused = false;

        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setPageType("alarmKeyword");
        
        navigationBar.setTitle(getResources().getString(R.string.title_alarm_keyword));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.listLayout = (LinearLayout)findViewById(R.id.list_view);
        this.refreshView = findViewById(R.id.refresh);
        this.keywordList = (ListView) findViewById(R.id.keyword_list);
        this.myLayout = (LinearLayout)findViewById(R.id.layout_my);
        this.hotLayout = (LinearLayout)findViewById(R.id.layout_hot);
        this.hotButton = (ImageButton) findViewById(R.id.button_hot);
        this.emptyView = (LinearLayout) findViewById(R.id.empty_alarmkeyword);
        keywordList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.hotTitle = Html.fromHtml("오늘의 <font color=#ff2a00>HOT</font> 키워드!");
        
        hotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible list is cleared first so the save runs behind the loading view; with
                // nothing checked only an info dialog appears.
                if (checkedCount > 0) {
                    showToast("알리미가 설정되었습니다.");
                    keywordAdapter.clear();
                    saveAlarmKeywords();
                }
                else {
                    hotInfoDialog = new AlertDialog.Builder(AlarmKeywordManagerActivity.this)
                            .setTitle("알림")
                            .setMessage("키워드를 선택해주세요.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // NOOP
                                }
                            }).create();
                    hotInfoDialog.show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the own-keyword mode clears paused here, so returning to it after a stop reloads
        // the list, while a HOT list keeps its unsaved checks.
        if (condition == 1) {
            paused = false;
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // If a network error page has asked the app to close, this screen closes too instead of
        // reloading.
        if(Tmon.IS_NETWORK_ERROR_FINISH.get())
            finish();
        else {
            if(GAManager.getInstance() != null)
                GAManager.getInstance().setScreenTracking("mytmon.alimi_keyword");

            // Open dialogs are cancelled on every resume, since the list they refer to may be
            // reloaded below.
            if(deleteAllDialog != null && deleteAllDialog.isShowing()){
                deleteAllDialog.cancel();
            }
            if(hotInfoDialog != null && hotInfoDialog.isShowing()){
                hotInfoDialog.cancel();
            }

            // A paused HOT list is not reloaded; only its HOT button is made visible again.
            if (!paused) {
                switchCondition(condition);
            }
            else if (condition == 2) {
                hotButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * The target mode is only provisional: loadKeywords overwrites condition with the mode the
     * server reports, so switchCondition(2) still ends in the own list if page_flag comes back as
     * request.
     */
    private void switchCondition(int targetCondition) {
        condition = targetCondition;
        
        refreshView.setVisibility(View.VISIBLE);
        
        checkedCount = 0;
        selectedKeywords.clear();
        
        myLayout.setVisibility(View.GONE);
        hotButton.setVisibility(View.GONE);
        hotButton.setSelected(false);

        if (keywordAdapter != null && !keywordAdapter.isEmpty())
            keywordAdapter.clear();
        
        loadKeywords(keywordList);
    }

    /**
     * Removes the own-keyword footer from the list; called when the HOT list is shown.
     */
    private void checkToken() {
        if (keywordList.getFooterViewsCount() > 0 && myLayout != null)
            keywordList.removeFooterView(myLayout);
    }

    /**
     * Adds myLayout as the list footer only when the list has none. A view that still has a parent
     * cannot be added again, so it is detached first, and it gets AbsListView layout params
     * because list rows need them.
     */
    private void performAutoLogin() {
        if (keywordList.getFooterViewsCount() <= 0) {
            // footerView 다시 재사용 시 에러 처리
            if (myLayout != null && myLayout.getParent() != null){
                LinearLayout wrapper=(LinearLayout)myLayout.getParent();
                wrapper.removeView(myLayout);
            }

            myLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            keywordList.addFooterView(myLayout);
        }
    }

    /**
     * Hides the loading view and shows either the empty view or the list; for the list, condition
     * picks the footer for mode 1 or the HOT layout for mode 2.
     */
    private void updateViewVisibility(int refreshState, View targetView) {
        refreshView.setVisibility(View.GONE);

        if (targetView == emptyView) {
            listLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            listLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            switch (condition) {
                case 1:
                    myLayout.setVisibility(View.VISIBLE);
                    hotLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    myLayout.setVisibility(View.GONE);
                    hotLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The click handler has already removed the row from the adapter, so an empty adapter here
     * means the last keyword was deleted and the loading view is shown while the request runs.
     */
    private void deleteKeyword(HeaderArrayAdapter.Item<AlarmKeyword> alarmKeyword) {
        // Result code 7 is set before any request is sent, so it stands even if the request fails.
        setResult(7);
        
        if (keywordAdapter.isEmpty()) {
            refreshView.setVisibility(View.VISIBLE);
            myLayout.setVisibility(View.GONE);
        }

        deleting = true;

        PostAlarmUnsetApi postAlarmUnsetApi = new PostAlarmUnsetApi();
        postAlarmUnsetApi.setRequestSerial(alarmKeyword.getItem().srl);
        postAlarmUnsetApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                deleting = false;

                // On success the list stays as edited locally, except that deleting the last
                // keyword reloads the screen in HOT mode.
                if (keywordAdapter.isEmpty()) {
                    switchCondition(2);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                deleting = false;

                if (isNetworkError(error))
                    Tmon.openNetworkErrorPage(AlarmKeywordManagerActivity.this);
                else {
                    showToast("오류가 발생했습니다.");
                    
                    switchCondition(condition);
                }
            }
        });
        postAlarmUnsetApi.send(this);
    }

    private void deleteAllKeywords() {
        setResult(7);
        
        refreshView.setVisibility(View.VISIBLE);
        myLayout.setVisibility(View.GONE);
    
        PostAlarmUnsetApi postAlarmUnsetApi = new PostAlarmUnsetApi();
        // The all flag is sent in place of a serial; the adapter was already cleared by the
        // confirmation dialog.
        postAlarmUnsetApi.setFlag("all");
        postAlarmUnsetApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                switchCondition(2);
            }
    
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isNetworkError(error))
                    Tmon.openNetworkErrorPage(AlarmKeywordManagerActivity.this);
                else {
                    showToast("오류가 발생했습니다.");
                    
                    switchCondition(condition);
                }
            }
        });
        postAlarmUnsetApi.send(this);
    }

    private void saveAlarmKeywords() {
        setResult(7);
        
        refreshView.setVisibility(View.VISIBLE);
        hotButton.setVisibility(View.GONE);

        // Both strings are built in the same iteration, so the nth serial in each belongs to the
        // same keyword, and each ends with a comma. For example, the map {10=501, 12=502} gives
        // "10,12," and "501,502,", in whatever order the HashMap yields the pairs.
        if (selectedKeywords.size() > 0) {
            String alarmKeywordSrls = "";
            String dealSrls = "";
            Iterator<Integer> iterator = selectedKeywords.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                Integer value = selectedKeywords.get(key);
                alarmKeywordSrls += (key+",");
                dealSrls += (value+",");
            }

            PostAlarmSetApi postAlarmSetApi = new PostAlarmSetApi(alarmKeywordSrls, dealSrls);
            postAlarmSetApi.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    // On success the alarm push setting is switched on before the own list is
                    // reloaded.
                    Preferences.updatePushItem("alarm", true);

                    selectedKeywords.clear();

                    switchCondition(1);
                }
    
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isNetworkError(error))
                        Tmon.openNetworkErrorPage(AlarmKeywordManagerActivity.this);
                    else {
                        showToast("오류가 발생했습니다.");
                        
                        switchCondition(condition);
                    }
                }
            });
            postAlarmSetApi.send(this);
        }
        else {
            // With nothing selected no request is sent and the own list is simply reloaded.
            switchCondition(1);
        }
    }

    private void loadKeywords(final ListView listView) {
        PostAlarmKeywordApi postAlarmKeywordApi = new PostAlarmKeywordApi();
        postAlarmKeywordApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                AlarmKeywordList alarmKeywordList = (AlarmKeywordList)response;
                
                // An empty response shows the empty view; the ListView keeps the adapter cleared
                // by switchCondition and its previous click handlers.
                if (alarmKeywordList.isEmpty())
                    updateViewVisibility(2, emptyView);
                else {
                    // Any page_flag other than request selects HOT mode, and that mode overrides
                    // whatever switchCondition was given.
                    int type = alarmKeywordList.page_flag.equals("request") ? 1 : 2;
                    AlarmKeywordManagerActivity.this.condition = type;
                    
                    keywordAdapter = new AlarmKeywordAdapter(AlarmKeywordManagerActivity.this, R.layout.alarm_keyword_item);
                    keywordAdapter.setCondition(type);
                    
                    // Own mode shows myLayout as a list footer; HOT mode instead puts a title
                    // header row inside the adapter, shows the save button and removes the footer.
                    if (type == 1) {
                        myLayout.setVisibility(View.VISIBLE);
                        performAutoLogin();
                    }
                    else {
                        keywordAdapter.addHeader(hotTitle);
                        hotButton.setVisibility(View.VISIBLE);
                        checkToken();
                    }
    
                    for (AlarmKeyword keyword : alarmKeywordList.keyword_list) {
                        // Entries with an empty keyword are skipped. Own-mode rows keep srl for
                        // deletion, while HOT rows keep keyword_srl and add_deal_srl for saving
                        // and start unchecked.
                        if (TextUtils.isEmpty(keyword.keyword)) continue;
    
                        if (type == 1)
                            keywordAdapter.addItem(new AlarmKeyword(keyword.srl, keyword.keyword));
                        else
                            keywordAdapter.addItem(new AlarmKeyword(keyword.keyword_srl, keyword.add_deal_srl, keyword.keyword, false));
                    }
                    
                    listView.setAdapter(keywordAdapter);

                    if (type == 1) {
                        keywordAdapter.setBtnDeleteClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (deleting) {
                                    showToast("키워드 삭제 중입니다.");
                                    return ;
                                }

                                // The delete button's tag holds its row position in the adapter.
                                // The row is removed locally at once and the server request
                                // follows.
                                int position = (Integer) v.getTag();
                                HeaderArrayAdapter.Item<AlarmKeyword> alarmKeyword = (HeaderArrayAdapter.Item<AlarmKeyword>) keywordAdapter.getItem(position);
                                // Rows whose wrapper holds no AlarmKeyword are ignored.
                                if (alarmKeyword.getItem() != null) {
                                    keywordAdapter.remove(alarmKeyword);
                                    deleteKeyword(alarmKeyword);
                                }
                            }
                        });

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Only the footer row, tagged buttonMy, reacts to a tap in own
                                // mode; it asks for confirmation before deleting every keyword.
                                if (view.getTag() != null && view.getTag().equals("buttonMy")) {
                                    deleteAllDialog = new AlertDialog.Builder(AlarmKeywordManagerActivity.this)
                                            .setTitle("알림")
                                            .setMessage("알리미 키워드를 전체삭제 하시겠습니까?")
                                            .setPositiveButton("예", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    keywordAdapter.clear();
                                                    deleteAllKeywords();
                                                }
                                            })
                                            .setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // NOOP
                                                }
                                            }).create();
                                    deleteAllDialog.show();
                                }
                            }
                        });
                    }
                    else {
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                HeaderArrayAdapter.Item<AlarmKeyword> alarmKeyword = (HeaderArrayAdapter.Item<AlarmKeyword>)keywordAdapter.getItem(position);
                                // In CHOICE_MODE_MULTIPLE the ListView toggles the row's checked
                                // state before calling this listener, so checked already holds the
                                // new state.
                                boolean checked = listView.isItemChecked(position);

                                if (alarmKeyword.getItem() != null) {
                                    // The item's flag, the count and the map change together, so
                                    // the redrawn checkmark, the button state and the saved set
                                    // stay in step.
                                    if (checked) {
                                        alarmKeyword.getItem().checked = true;

                                        checkedCount++;

                                        selectedKeywords.put(alarmKeyword.getItem().keyword_srl, alarmKeyword.getItem().add_deal_srl);
                                    } 
                                    else {
                                        alarmKeyword.getItem().checked = false;
                                
                                        checkedCount--;
                                
                                        selectedKeywords.remove(alarmKeyword.getItem().keyword_srl);
                                    }

                                    // The HOT button looks selected while at least one keyword is
                                    // checked.
                                    if (checkedCount > 0)
                                        hotButton.setSelected(true);
                                    else
                                        hotButton.setSelected(false);
                                    
                                    keywordAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    updateViewVisibility(type, listView);
                }
            }
    
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isNetworkError(error))
                    Tmon.openNetworkErrorPage(AlarmKeywordManagerActivity.this);
                else
                    showToast("오류가 발생했습니다.");
            }
        });
        postAlarmKeywordApi.send(this);
    }

    private boolean isNetworkError(VolleyError volleyError) {
        // Only a TmonVolleyError with error code 1 matches; callers send those to the network
        // error page and show a toast for every other error.
        return volleyError instanceof TmonVolleyError && ((TmonVolleyError)volleyError).getErrorCode() == 1;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
