/*
 * Shows a location-aware local deals web page inside a fragment and keeps that page told of the
 * device's location state. The start URL comes from the launch arguments, or is built from the
 * configured API host plus the page type, collection id and category number. Location reaches the
 * fragment three ways: a read in onCreate, observer callbacks between onStart and onStop, and bus
 * events after a permission request. Each path stores the latest location and mode in fields and
 * calls refreshOrScheduleRefresh. That posts one shared Runnable that pushes both values to the
 * page as a JavaScript call.
 */
package com.veltevik.category.local.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.busevent.event.other.AfterPermissionRequestedEvent;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.category.local.activity.LocalActivity;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.common.interfaces.dialog.PopupDismissListener;
import com.veltevik.location.ITmonLocationManager;
import com.veltevik.location.LocationData;
import com.veltevik.location.TmonLocationManagerProxy;
import com.veltevik.preferences.LocationPreference;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.types.TmonType;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.UIUtils;
import com.veltevik.util.permission.DenyPermissionDialog;
import com.veltevik.util.permission.PermissionManager;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnWebViewOverScrolledForBottomTab;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultWebViewClient;
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface;
import com.veltevik.webview.javascriptinterface.LocalJavaScriptInterface;

import java.util.Observable;
import java.util.Observer;

public class LocalFragment extends TmonFragment implements Observer, MoveTopButton.MoveTopButtonHandler, BusEventListener, LocalJavaScriptInterface.IViewInteraction
{
    /**
     * Static, so every instance shares it; it is the delay in milliseconds before a scheduled
     * location push runs.
     */
    public static int refreshDelay = 100;

    public static final String EXTRA_LOCAL_TYPE = "LocalType";
    public TmonWebViewLayout webViewLayout;

    public String webUrl = null;
    public long secondCategorySrl = 0;
    public LocationData location = null;
    /**
     * Starts at 3 until the location manager gives a mode; only 0 is treated specially by
     * computeGpsStatus and update.
     */
    public int locationMode = 3;
    public ITmonLocationManager locationManager = null;
    public LocalType localType;
    public Handler handler = new Handler();
    private String collectionId;
    public Runnable locationUpdateTask = null;
    public String errorDescription;
    public ActivityComponentSupportable activityComponent;

    @Override public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Only builds a URL when webUrl is empty; if webUrl is already set this returns null, not
     * webUrl.
     */
    public final String buildUrl()
    {
        String url = null;
        final String host = ApiConfiguration.getInstance().getApiConfig().getHost();
        if(TextUtils.isEmpty(webUrl))
        {
            // Each known gateway host maps to its own mobile site base.
            if (host.equals(Config.Gateway.REAL.getHost()))
                url = "http://mobile.shop.example";
            else if(host.equals(Config.Gateway.DEV.getHost()))
                url = "http://mobile.dev.shop.example";
            else if (host.equals(Config.Gateway.QA.getHost()))
                url = "http://mobile.qa.shop.example";
            else if(host.equals(Config.Gateway.STAGE.getHost()))
                url = "http://mobile.stage.shop.example";
            else if (host.equals(Config.Gateway.PREQA1.getHost()))
                url = "http://mobile.preqa1.shop.example";
            else if(host.equals(Config.Gateway.PREQA2.getHost()))
                url = "http://mobile.preqa2.shop.example";

            // A host outside the list has no local page.
            if(url == null)
                return null;

            // A type outside these three leaves the base URL unchanged. For example,
            // TYPE_MAIN_COLLECTION with collectionId "abc" becomes base + "/local/collection/abc".
            if(localType == LocalType.TYPE_MAIN)
                url = url.concat("/local");
            else if(localType == LocalType.TYPE_MAIN_COLLECTION)
                url = url.concat("/local/collection/" + collectionId);
            else if(localType == LocalType.TYPE_SELECTION)
                url = url.concat("/select");

            // The category suffix is added after the type path, so with secondCategorySrl 7 the
            // example above ends in "/local/collection/abc/main?bizcategory=7"; zero or negative
            // adds nothing.
            if(secondCategorySrl > 0)
                url = url.concat("/main?bizcategory=" + secondCategorySrl);
        }
        return url;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already set webViewLayout by now, so loadUrl's null check passes and
        // the first page load starts here.
        loadUrl(webUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // This result code is matched whatever the request code was; the intent's URL replaces
        // webUrl before the reload.
        if(resultCode == Tmon.RESULT_PARENT_MOVE_REFRESH)
        {
            webUrl = data.getStringExtra("com.veltevik.WEB_URL");
            refresh();
        }
        else if(requestCode == Tmon.ACTIVITY_LOGIN_FOR_REFRESH && resultCode == Activity.RESULT_OK)
        {

        }
        else if(requestCode == Tmon.ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE && resultCode == Activity.RESULT_OK)
        {
            // Retries the URL that failed, as stored by the web client's onReceivedError, or falls
            // back to buildUrl when no failure was recorded.
            webViewLayout.loadRawUrl(TextUtils.isEmpty(errorDescription) ? buildUrl() : errorDescription);
        }


        // A separate if, so the app settings return reloads location even when one of the branches
        // above also ran.
        if(requestCode == Tmon.ACTIVITY_REQUEST_CODE_APP_SETTING)
        {
            reloadLocation();
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so setupWebView can read activityComponent to attach
        // the bottom tab overscroll listener.
        if(activity instanceof ActivityComponentSupportable)
            this.activityComponent = (ActivityComponentSupportable) activity;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        locationManager = new TmonLocationManagerProxy();
        // A NullPointerException from the manager is printed and skipped, leaving location null
        // and locationMode at 3.
        try
        {
            location = locationManager.getLocation(true);
            locationMode = locationManager.getLocationMode();
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }

        if(locationUpdateTask == null)
            locationUpdateTask = createUpdateTask();

        // localType, collectionId and secondCategorySrl must be read before buildUrl, which
        // depends on all three.
        Bundle args = getArguments();
        webUrl = args.getString("com.veltevik.WEB_URL");
        localType = (LocalType) args.getSerializable(EXTRA_LOCAL_TYPE);
        secondCategorySrl = args.getLong("com.veltevik.SECOND_CATEGORY_SRL");
        collectionId = args.getString("com.veltevik.LAUNCH_ID");
        if(TextUtils.isEmpty(webUrl))
            webUrl = buildUrl();

        Log.d(TAG, "onCreate: WebUrl: " + webUrl);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Matched by unSubscribe in onDetach.
        BusEventProvider.getInstance().subscribe(this);

        View view = inflater.inflate(R.layout.common_webview_fragment, container, false);

        webViewLayout = view.findViewById(R.id.tmon_webview);

        setupWebView();

        return view;
    }

    @Override public void onDestroy()
    {
        // Pending location pushes are dropped before teardown, so a delayed Runnable does not call
        // into the web view after finish.
        if(handler != null)
            handler.removeCallbacks(locationUpdateTask);

        // 1. Stop this Fragment Lifecycle
        super.onDestroy();
        // 2. WebView Clean-up
        if(webViewLayout != null)
            webViewLayout.finish();
    }

    @Override public void onDetach()
    {
        BusEventProvider.getInstance().unSubscribe(this);
        super.onDetach();
    }

    @Override
    public void onHandleEvent(BusEvent event)
    {
        if(event instanceof ResponseEvent)
        {
            // Reloads the page after a login response whose first parameter is a TmonType, so the
            // page can pick up the new login state.
            if(event.getCode() == ResponseEventCode.LOGIN.getCode() && event.getParams()[0] instanceof TmonType)
            {
                webViewLayout.reload();
            }
        }
        else if(event instanceof AfterPermissionRequestedEvent)
        {
            AfterPermissionRequestedEvent permissionRequestedEvent = (AfterPermissionRequestedEvent) event;
            // Only permission results raised from LocalActivity are acted on; those from other
            // sources are ignored.
            if(permissionRequestedEvent.getSource() instanceof LocalActivity)
            {
                Log.i("AfterPermissionRequestedEvent : " + event.toString());
                switch (permissionRequestedEvent.getRequestCode())
                {
                    case PermissionManager.REQUESTCODE_ACCESS_FINE_LOCATION:
                    case PermissionManager.REQUESTCODE_ACCESS_COARSE_LOCATION:
                    case PermissionManager.REQUESTCODE_ACCESS_LOCATION:
                        if (permissionRequestedEvent.isAllowed())
                        {
                            reloadLocation();
                        }
                        else
                        {
                            // On denial, the dialog uses the app settings request code, which
                            // onActivityResult answers with reloadLocation; a Cancel dismissal
                            // reloads location at once.
                            String[] permission = PermissionManager.getStrArrayPermissionFromReqCode(permissionRequestedEvent.getRequestCode());
                            DenyPermissionDialog.newInstance(getActivity(), Tmon.ACTIVITY_REQUEST_CODE_APP_SETTING, permission, new PopupDismissListener()
                            {
                                @Override
                                public void onDismiss(Status status)
                                {
                                    if (status == Status.Cancel)
                                    {
                                        reloadLocation();
                                    }
                                }
                            }).show();
                        }
                        break;

                    // Request code 100000 also just re-reads location and pushes it.
                    case 100000:
                        reloadLocation();
                        break;
                }
            }
        }
    }

    @Override public void onPause()
    {
        super.onPause();
        if(webViewLayout != null)
            webViewLayout.pauseWebView(webViewLayout.getWebView());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(webViewLayout != null)
            webViewLayout.resumeWebView(webViewLayout.getWebView());
    }

    @Override public void onStart()
    {
        super.onStart();
        try
        {
            // Matched by deleteObserver in onStop, so update only runs while the fragment is
            // started.
            locationManager.addObserver(this);
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }

    }

    @Override public void onStop()
    {
        super.onStop();
        try
        {
            locationManager.deleteObserver(this);
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int[] onSubscribeCode()
    {
        // These two codes are the event types onHandleEvent checks for.
        return new int[]{
                ResponseEventCode.LOGIN.getCode(),
                AfterPermissionRequestedEvent.Code.AFTER_PERMISSION_REQUESTED.getCode()
        };
    }

    /**
     * Empty or null URLs are skipped, and nothing loads before the view exists.
     */
    public final void loadUrl(String url)
    {
        if(webViewLayout != null && !TextUtils.isEmpty(url))
            webViewLayout.loadUrl(url);
    }

    // GPS status code reported to the web page
    public final int computeGpsStatus(LocationData cur_location, int locationMode)
    {
        // Checks run in this order: NO_AUTHORITY gives 5; mode 0 gives 3 or 4 by the stored
        // preference; otherwise an enabled preference gives 0 for a valid location and 1 for an
        // invalid one; a disabled preference falls through to 2.
        if (LocationData.LocationInfoType.NO_AUTHORITY.equals(cur_location.getType()))
        {
            return 5;
        }
        else if (locationMode == 0)
        {
            boolean locationEnable = LocationPreference.getLocationEnable();
            if(locationEnable)
                return 3;
            return 4;
        }
        else
        {
            if (LocationPreference.getLocationEnable())
            {
                return LocationData.isValidLocation(cur_location) ? 0 : 1;
            }
        }

        return 2;
    }

    public final String buildLocationScript(LocationData cur_location, int locationMode)
    {
        // The JSON is passed as a single-quoted JavaScript string. With status 0, latitude 37.5
        // and longitude 127.0 the script is
        // TMON.local.oLocal.updateLocationFromApp('{"nGPSStatusCode":0,"nLatitude":37.5,"nLongitude":127.0}').
        String js = String.format("TMON.local.oLocal.updateLocationFromApp(%s)", "'"
                + "{\"nGPSStatusCode\":" + String.valueOf(computeGpsStatus(cur_location, locationMode))
                + ",\"nLatitude\":" + String.valueOf(cur_location.getLatitude())
                + ",\"nLongitude\":" + String.valueOf(cur_location.getLongitude())
                + "}" + "'");
        return js;
    }

    public final void refresh()
    {
        if(webUrl != null)
            loadUrl(webUrl);
    }

    /**
     * The event string is run as JavaScript in the page as given.
     */
    public void requestUpdateFavoriteList(String event)
    {
        if(webViewLayout != null)
            webViewLayout.loadJavascript(event);
    }

    public final void setupWebView()
    {
        if(webViewLayout != null)
        {
            // Exposes two native bridges to page scripts under the names tmon_ad_local and
            // tmon_ad_webview; the local bridge calls back into this fragment, for example
            // setNaviBarTitle.
            webViewLayout.addJavascriptInterface(new LocalJavaScriptInterface(mActivity, this), "tmon_ad_local");
            webViewLayout.addJavascriptInterface(new CommonWebViewJavascriptInterface(getActivity(), webViewLayout), "tmon_ad_webview");
            webViewLayout.addWebViewClient(new DefaultWebViewClient(mActivity)
            {
                @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                    // Stores the failing URL so the retry in onActivityResult can reload that URL
                    // and not the start page.
                    errorDescription = failingUrl;
                    UIUtils.openNetworkErrorPage(LocalFragment.this.getActivity());
                }
            });

            if(activityComponent != null)
                webViewLayout.setOnWebViewOverScrolledListener(new OnWebViewOverScrolledForBottomTab(activityComponent.getTabBarBehavior()));
        }
    }

    @Override public void onMoveTopButtonClicked()
    {
        webViewLayout.startScrollToTop();
    }

    @Override
    public void setNaviBarTitle(String title)
    {
        // The call is dropped when the fragment is not attached, since there is then no activity
        // to set the title on.
        if(isAdded())
        {
            Activity activity = getActivity();
            if(activity instanceof LocalActivity)
                ((LocalActivity) activity).setNaviBarTitle(title);
        }
    }

    public boolean tryGoBackOnWebView()
    {
        // Returns true when the web view used the back press, either by its own handling or by
        // going back in history; false lets the caller handle it.
        if(isAdded() && webViewLayout != null)
        {
            if(webViewLayout.isWebViewBackKeyHandling())
                return true;

            if(webViewLayout.canGoBack())
            {
                webViewLayout.goBack();
                return true;
            }
        }


        return false;
    }

    public final void pushLocationToWeb(LocationData cur_location, int locationMode)
    {
        // Any exception is printed, including a NullPointerException from a null location inside
        // computeGpsStatus.
        try
        {
            String script = buildLocationScript(cur_location, locationMode);
            webViewLayout.loadJavascript(script);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads a fresh location with true, unlike update, which passes false; the push itself goes
     * through the delayed task.
     */
    public final void reloadLocation()
    {
        try
        {
            location = locationManager.getLocation(true);
            locationMode = locationManager.getLocationMode();
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
        refreshOrScheduleRefresh();
    }

    @Override public void update(Observable o, Object arg)
    {
        try
        {
            if(arg instanceof LocationData)
            {
                // A new location only triggers a push when isValidLocation accepts it; otherwise
                // it is stored and sent with the next push.
                location = (LocationData) arg;

                try
                {
                    locationMode = locationManager.getLocationMode();
                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }

                if(LocationData.isValidLocation(location))
                    refreshOrScheduleRefresh();
            }
            else if(arg instanceof Integer)
            {
                // The old mode is kept to compare against. Leaving mode 0 for a non-zero mode
                // pushes only if a location is available; 0 to 0 pushes nothing; any change
                // starting from a non-zero mode always pushes.
                int mode = locationMode;
                locationMode = (int) arg;

                try
                {
                    location = locationManager.getLocation(false);
                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }

                if(mode == 0)
                {
                    if(locationMode != 0)
                    {
                        if(location != null)
                            refreshOrScheduleRefresh();
                    }
                }
                else
                    refreshOrScheduleRefresh();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Debounces pushes: removing the pending task before posting means several calls within
     * refreshDelay lead to one push, which uses the latest location and locationMode.
     */
    public final void refreshOrScheduleRefresh()
    {
        if(handler != null)
        {
            handler.removeCallbacks(locationUpdateTask);
            // Recreates the task if it is null, so postDelayed always has a Runnable to post.
            if(locationUpdateTask == null)
                locationUpdateTask = createUpdateTask();
            handler.postDelayed(locationUpdateTask, refreshDelay);
        }
    }

    /**
     * The Runnable reads the fields when it runs, not when it is created, so it always pushes the
     * newest values.
     */
    public final Runnable createUpdateTask()
    {
        return new Runnable()
        {
            @Override public void run()
            {
                pushLocationToWeb(location, locationMode);
            }
        };
    }

    public enum LocalType
    {
        TYPE_MAIN,
        TYPE_MAIN_COLLECTION,
        TYPE_SELECTION;

        public static LocalType[] getAllTypes()
        {
            // Returns a new array on each call, so callers may change it without affecting other
            // callers.
            return new LocalType[]{TYPE_MAIN, TYPE_MAIN_COLLECTION, TYPE_SELECTION};
        }
    }
}
