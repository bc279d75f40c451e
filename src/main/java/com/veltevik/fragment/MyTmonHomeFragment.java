/*
 * Shows the account home screen as a pull-to-refresh list whose rows come from a
 * MyTmonItemsDataSet filled from a MyTmonHomeApi response. Every reload (resume, swipe, the
 * Refreshable call, a logout event, an error-dialog retry) goes through requestData, which may
 * first switch the top row to a sign-in placeholder and show a progress dialog, then sends the
 * request. Success reaches applyResponse, which picks signed-in or signed-out binding, and failure
 * leads either to a relogin retry or to the error dialog. The signedIn field records which binding
 * was last applied, and event-bus subscribers live between onCreateView and onDestroyView to
 * update the shortcut row on push events.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.main.MainActivity;
import com.veltevik.adapter.mytmon.dataset.MyTmonItemsDataSet;
import com.veltevik.api.MyTmonHomeApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.app.TmonActivity;
import com.veltevik.app.TmonFragment;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.MyTmonData;
import com.veltevik.type.PushMessage;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.util.TmonPayUtil;
import com.veltevik.util.pushstore.PushAlarmyModel;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.widget.MessageProgressDialog;

import unnamed.MyTmonItemsAdapter;
import unnamed.MyTmonItemDecoration;

/**
 * 마이티몬 홈 프래그먼트
 */
public class MyTmonHomeFragment extends TmonFragment implements SwipeRefreshLayout.OnRefreshListener, Refreshable {

    private SlimNavigationBarView navigationBar;
    private HeteroRecyclerView recyclerView;
    /**
     * Backing rows for the adapter; the bind methods and the shortcut update rewrite it, then the
     * list is told through updateForDataChanges or updateForItemChange.
     */
    private MyTmonItemsDataSet itemsDataSet;
    SwipeRefreshLayout refreshLayout;

    private MessageProgressDialog progressDialog;

    private AlertDialog errorDialog;

    /**
     * Set by applyResponse after a successful bind and read by updateSignInItem, so the sign-in
     * placeholder is inserted only while the screen still shows signed-out content.
     */
    private boolean signedIn = false;
    /**
     * Last container bound by bindData; the push handlers check it for null before calling
     * updateShortcutsWithPush, which dereferences it.
     */
    MyTmonData myTmonData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the @Subscribe methods receive events
        // only while this view exists.
        EventBusProvider.getInstance().getBus().register(this);

        View rootView = inflater.inflate(R.layout.my_tmon_home_fragment2, container, false);
        navigationBar = (SlimNavigationBarView) rootView.findViewById(R.id.slim_navigation_bar);
        recyclerView = (HeteroRecyclerView) rootView.findViewById(R.id.item_list_view);

        // A new data set per created view, so rows from an earlier view are not carried over; the
        // adapter and decoration both read from it.
        itemsDataSet = new MyTmonItemsDataSet();
        recyclerView.setAdapter(new MyTmonItemsAdapter(itemsDataSet));
        recyclerView.addItemDecoration(new MyTmonItemDecoration());

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        // The fragment itself listens, so a swipe arrives in onRefresh and becomes refresh(false).
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.tmon_orange);
        return rootView;
    }

    /**
     * Makes the slim bar the host's support action bar and shows its title, settings and cart
     * buttons; it assumes the host is a TmonActivity and does nothing when the view passed in is
     * null.
     */
    private void setupToolbar(final View rootView) {
        if (rootView != null) {
            ((TmonActivity) getActivity()).setSupportActionBar(navigationBar);
            navigationBar.setTitle(getString(R.string.title_mytmon));
            navigationBar.setSettingBtnVisibility(View.VISIBLE);
            navigationBar.setCartButtonVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(getView());

        // Item taps are routed through HeteroItemTouchListener with this fragment as target; the
        // tolerance is reset before the listener is attached.
        HeteroItemTouchListener listener = new HeteroItemTouchListener(getActivity(), this);
        listener.resetClickInvalidationTolerance();
        recyclerView.addOnItemTouchListener(listener);

        // Built before any request, because requestData may show it and both response paths
        // dismiss it.
        progressDialog = new MessageProgressDialog(getActivity());

        // Binds the signed-out layout with no data straight away: false plus a null response leads
        // to bindLoggedOutData(null), so the list has rows before the first reply.
        applyResponse(false, null);
    }

    /**
     * Fills every row of the signed-in layout from the response, keeps the container for later
     * shortcut updates, and asks PushAlarmyModel about a recent push; the answer comes back as an
     * event handled in showNewIcon.
     */
    private void bindData(MyTmonData container) {
        if (Log.DEBUG) {
            Log.d("container : " + container);
        }
        // A NullPointerException in any step skips the remaining steps and is swallowed, leaving
        // rows already set in place.
        try {
            MyTmonData.Data data = (container == null ? null : container.data());
            if (Log.DEBUG) {
                Log.d("container.data : " + container.data());
            }

            this.myTmonData = container;
            itemsDataSet.setUserGradeInfo(data);
            itemsDataSet.setTrackingInfo(data);
            itemsDataSet.setPurchasedGoodsInfo(data);
            itemsDataSet.setViewedGoodsInfo(data);
            itemsDataSet.setShortcutsListView(data);
            itemsDataSet.setCustomerServiceInfo(data);
            itemsDataSet.addTermsOfUseFooter();
            PushAlarmyModel.getInstance().askRecentPushExistsToServerForNewIcon(this);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds the signed-out layout: the sign-in item is set to false, tracking and purchases are
     * cleared with null, while viewed goods, shortcuts and customer service still take whatever
     * data the response carries; container may be null, as on the first bind.
     */
    private void bindLoggedOutData(MyTmonData container) {
        try {
            MyTmonData.Data data = (container == null ? null : container.data());
            itemsDataSet.setSignInItem(false);
            itemsDataSet.setTrackingInfo(null);
            itemsDataSet.setPurchasedGoodsInfo(null);
            itemsDataSet.setViewedGoodsInfo(data);
            itemsDataSet.setShortcutsListView(data);
            itemsDataSet.setCustomerServiceInfo(data);
            itemsDataSet.addTermsOfUseFooter();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    /**
     * Only the Refreshable call passes true; resume, swipe, relogin and dialog retries keep the
     * scroll position.
     */
    public void refresh(boolean scrollToTop) {
        if (scrollToTop) {
            recyclerView.scrollToTop();
        }
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the data without moving the list.
        refresh(false);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away; pending requests sent with this
        // fragment as owner are then cancelled and the bus registration is removed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
        ApiManager.getInstance().cancelPendingRequests(this);
        EventBusProvider.getInstance().getBus().unregister(this);
    }

    /**
     * Returns true only when Preferences says logged in, the last binding was signed-out and
     * MainActivity reports this fragment as current; then the first row becomes the sign-in item
     * and is redrawn on the UI thread. Example: logged in with signedIn already true returns false
     * and changes nothing.
     */
    private boolean updateSignInItem() {
        boolean willMakeRequest = Preferences.isLogined() && !signedIn && isCurrentFragment();

        if (willMakeRequest) {
            itemsDataSet.setSignInItem(true);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.updateForItemChange(0);
                }
            });
        }

        return willMakeRequest;
    }

    private boolean isCurrentFragment() {
        // Casts the host to MainActivity, so this fragment must be hosted there.
        return ((MainActivity) getActivity()).getCurrentFragment() instanceof MyTmonHomeFragment;
    }

    private void requestData() {
        // Whether the placeholder row was inserted decides the progress dialog here and the row
        // cleanup in onErrorResponse.
        final boolean loginItemInserted = updateSignInItem();

        if (loginItemInserted) {
            progressDialog.show();
        }

        // Login state is read at send time to pick the request variant; handleResponse reads it
        // again on arrival, so a login change in between is bound by the later value.
        boolean isCurrentLoggedOut = !Preferences.isLogined();
        MyTmonHomeApi api = new MyTmonHomeApi(isCurrentLoggedOut);
        api.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                handleResponse((MyTmonData) result);
            }

            public void handleResponse(MyTmonData response) {
                // The dialog and swipe spinner are stopped before the view check, so they never
                // stay on screen after a reply.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                refreshLayout.setRefreshing(false);

                // Replies arriving after the view or activity is gone are dropped.
                if (getView() == null || getActivity() == null) {
                    return;
                }

                applyResponse(Preferences.isLogined(), response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Relogin-and-retry happens only when logged in, the server answered HTTP 401, the
                // host is a TmonActivity and its reloginOnAccessTokenExpired returns true; any
                // other failure, including one with no networkResponse, takes the error branch.
                // Example: a 500 reply fails the status check and shows the dialog.
                if (!Preferences.isLogined() ||
                        error.networkResponse == null ||
                        error.networkResponse.statusCode != 401 ||
                        getActivity() == null ||
                        !(getActivity() instanceof TmonActivity) ||
                        !((TmonActivity) getActivity()).reloginOnAccessTokenExpired()) {
                    // Undo the placeholder this request inserted, returning the top row to its
                    // signed-out form.
                    if (loginItemInserted) {
                        clearSignInItem();
                    }

                    if (!isViewGone()) {
                        showErrorDialog();
                    }
                } else {
                    // Once the activity has handled the expired token, the same screen is
                    // requested again without scrolling.
                    refresh(false);
                }
            }
        });

        // Sent with this fragment as owner, the same object onDestroyView passes to
        // cancelPendingRequests.
        api.send(this);
    }

    private void clearSignInItem() {
        itemsDataSet.setSignInItem(false);
        recyclerView.updateForItemChange(0);
    }

    /**
     * A null response always counts as signed out whatever isSignedIn says. Example: true with
     * null gives bindLoggedOutData(null); true with an invalid response shows the error dialog and
     * returns before signedIn or the list changes.
     */
    private void applyResponse(boolean isSignedIn, MyTmonData response) {
        if (getView() == null || getActivity() == null) {
            return;
        }

        isSignedIn = response == null ? false : isSignedIn;

        if (isSignedIn) {
            if (response.isInvalid()) {
                showErrorDialog();
                return;
            }
            bindData(response);
        } else {
            bindLoggedOutData(response);
        }

        // Recorded only after a bind, so the next requestData knows whether a placeholder row is
        // needed.
        signedIn = isSignedIn;
        recyclerView.updateForDataChanges();
    }

    private void showErrorDialog() {
        // Shown only while MainActivity reports this fragment as current; the dialog is built once
        // and reused.
        if (((MainActivity) getActivity()).getCurrentFragment() instanceof MyTmonHomeFragment) {
            if (errorDialog == null) {
                // Not cancelable, so the user must choose: confirm retries the request, cancel
                // only stops the swipe spinner.
                errorDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.my_tmon_data_receive_error)
                        .setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refresh(false);
                            }
                        })
                        .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refreshLayout.setRefreshing(false);
                            }
                        })
                        .setCancelable(false)
                        .create();
            }

            // Prevents a second show and showing over an activity that is closing.
            if (errorDialog.isShowing() || getActivity().isFinishing()) {
                return;
            }

            errorDialog.show();
        }
    }

    /**
     * An empty push message gives the plain shortcut row; otherwise the row also gets the push
     * text and a new-icon flag from PushAlarmyModel. Callers must ensure myTmonData is set.
     */
    void updateShortcutsWithPush(PushMessage pushMessage) {
        if (PushMessage.isEmpty(pushMessage)) {
            itemsDataSet.setShortcutsListView(myTmonData.data());
        } else {
            boolean showNewIcon = PushAlarmyModel.getInstance().cabShowNewIcon(pushMessage);
            itemsDataSet.setShortcutsListView(myTmonData.data(), showNewIcon, pushMessage.getMessage());
        }

        recyclerView.updateForDataChanges();
    }

    /**
     * 서버에 최근 푸시 메시지를 수신받았는지 묻는 요청이 들어갔을 때 해당된다면 가능한 빨리 해당 UI를 변경시켜주기 위해
     */
    @Subscribe
    public void showNewIcon(ResponseEvent event) {
        if (Log.DEBUG) {
            Log.d("myTmonData : " + myTmonData + ", event : " + event);
        }
        // All three subscriber methods take ResponseEvent, so each receives every event; this one
        // acts only on the recent-push code, with data bound and a PushMessage as the first
        // parameter.
        if (myTmonData != null &&
                event.getCode() == ResponseEventId.EVENT_RECENT_PUSH.getCode() &&
                (event.getParams()[0] != null && event.getParams()[0] instanceof PushMessage)) {
            updateShortcutsWithPush((PushMessage) event.getParams()[0]);
        }
    }

    /**
     * 푸시 메시지가 수신되었을 때 해당 메시지를 보고 해당하는 UI로 변경해야 한다. 마이에디어가 안보일 때는 굳이 실행하지 않아도 나중에 보이면 되므로
     * 변경시키지 않는다.
     */
    @Subscribe
    public void handlePushMessageArrival(ResponseEvent event) {
        // On the push-arrival code while visible, the message is marked not badge-checkable,
        // stored as the recent push for both this screen and the main screen, and applied to the
        // shortcut row if data is bound.
        Log.d("event : " + event);
        if (event.getCode() == ResponseEventId.EVENT_PUSH.getCode() &&
                isVisible() &&
                (event.getParams()[0] != null && event.getParams()[0] instanceof PushMessage)) {
            PushMessage pushData = (PushMessage) event.getParams()[0];
            pushData.setBadgeCheckable(false);
            Preferences.setRecentlyReceivedPushInMyTmon(pushData);
            Preferences.setRecentlyReceivedPushInMain(pushData);
            if (myTmonData != null) {
                updateShortcutsWithPush(pushData);
            }
        }
    }

    /**
     * 로그아웃 이벤트가 들어왔을 때 페이지를 새로고침해야 한다.
     */
    @Subscribe
    public void handleResponseEvent(ResponseEvent event) {
        // A logout code triggers a reload, which then binds the signed-out layout.
        if (event.getCode() == ResponseEventId.EVENT_LOGOUT.getCode()) {
            refresh(false);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-gesture entry point.
        refresh(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 116 a cancelled result makes the activity go back; for 124 an OK result
        // opens pay management through TmonPayUtil. Other codes and results are ignored.
        if (requestCode == 116) {
            if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().onBackPressed();
            }
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            TmonPayUtil.startTmonPayManage(getActivity());
        }
    }

    private boolean isViewGone() {
        // True when there is no activity, it is finishing, or the fragment is not added;
        // onErrorResponse uses it to skip the dialog.
        return getActivity() == null || getActivity().isFinishing() || !isAdded() ? true : false;
    }
}
