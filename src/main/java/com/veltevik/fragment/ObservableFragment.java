/*
 * Base for list fragments that adds host lookups, an error view, footer builders and a
 * swipe-to-refresh container. onAttach keeps the host activity as ActivityInterface,
 * MenuBarController and Refreshable when it implements them, and onCreateView inflates the error
 * view whose retry button hides it and calls refresh. refresh cancels requests on api, empties
 * layout and refreshLayout, drops refreshLayout and finally calls clearContent.
 * createRefreshLayout builds a new SwipeRefreshLayout whose pull calls refresh through self and
 * whose spinner offset is taken from getListTop.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.api.common.GetApi;
import com.veltevik.app.TmonFragment;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.interfaces.ActivityInterface;
import com.veltevik.interfaces.MenuBarController;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.type.Category;
import com.veltevik.util.DIPManager;
import com.veltevik.util.Log;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.FooterView;
import com.veltevik.view.observalbescrollview.Scrollable;

public abstract class ObservableFragment extends TmonFragment implements Refreshable {

    /**
     * Each of the three host references stays null when the activity does not implement that
     * interface.
     */
    private ActivityInterface activityInterface;

    private MenuBarController menuBarController;

    private Refreshable refreshable;

    /**
     * refresh calls cancelAll on it with this fragment when it is set.
     */
    protected GetApi api;

    /**
     * When non-null, refresh also requires refreshLayout to be non-null, since it empties both.
     */
    protected RelativeLayout layout;

    protected SwipeRefreshLayout refreshLayout;

    Category category;

    Category subCategory;

    protected boolean isActivityStart = false;

    /**
     * Pixels added to the list top for the spinner's end position; for a top of 100 the spinner
     * goes from 100 to 280.
     */
    public static final int REFRESH_OFFSET = 180;

    protected final int TYPE_ERROR_NETWORK = 0;

    protected final int TYPE_ERROR_EMPTY_LIST = 1;

    private LinearLayout errorView;

    public abstract Scrollable getScrollable();

    /**
     * Set in onCreateView; the pull listener from createRefreshLayout calls refresh on it, so
     * onCreateView must run before a pull.
     */
    ObservableFragment self;

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public void setSubCategory(Category category) {
        subCategory = category;
    }

    public Category getSubCategory() {
        return subCategory;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (getActivity() instanceof ActivityInterface) {
            activityInterface = (ActivityInterface) getActivity();
        }

        if (getActivity() instanceof MenuBarController) {
            if (Log.DEBUG) Log.i(TAG, "Setting MenuBarController!!!");
            menuBarController = (MenuBarController) getActivity();
        }

        if (getActivity() instanceof Refreshable) {
            if (Log.DEBUG) Log.i(TAG, "Setting Refreshable!!!");
            refreshable = (Refreshable) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        self = this;

        // Inflated without a parent, so subclasses add it to their own hierarchy through
        // getErrorView; the retry listener is attached once here.
        errorView = (LinearLayout) inflater.inflate(R.layout.error_view, null);
        errorView.findViewById(R.id.error_retry).setOnClickListener(retryClickListener);

        // Returns the base fragment's view; subclasses supply their own content.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unlike the other host getters, this one throws when the host lacks ActivityInterface, so
     * callers fail at once instead of holding null.
     */
    protected ActivityInterface getActivityInterface() {
        if (activityInterface == null)
            throw new NullPointerException("ActivityInterface is null");

        return activityInterface;
    }

    protected MenuBarController getMenuBarController() {
        return menuBarController;
    }

    protected void showToolbars() {
        ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
    }

    protected Refreshable getRefreshable() {
        return refreshable;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected View getErrorView() {
        return errorView;
    }

    protected void setErrorView(LinearLayout errorView) {
        this.errorView = errorView;
    }

    /**
     * Any type other than "network" is treated as an empty list: the empty-deals text with retry
     * hidden. For "network" the two message lines are joined by a newline and retry is shown.
     */
    protected void showErrorView(@Common.Error.Type String type) {
        TextView errorMessage = (TextView) errorView.findViewById(R.id.error_message);

        String message;

        if ("network".equals(type)) {
            message = getString(R.string.network_error_message_firstline) + '\n' + getString(R.string.network_error_message_secondline);
            errorView.findViewById(R.id.error_retry).setVisibility(View.VISIBLE);
        } else {
            message = getString(R.string.mart_empty_deals);
            errorView.findViewById(R.id.error_retry).setVisibility(View.GONE);
        }

        errorMessage.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The view is hidden before refreshing, so a new failure can show it again.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hideErrorView();
            refresh();
        }
    };

    /**
     * Vertical column of a blank spacer height dp tall, converted to pixels by DIPManager,
     * followed by a FooterView.
     */
    protected View getFooterView(int height) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        View v = new View(getActivity());
        layout.addView(v, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DIPManager.dp2px(height)));

        FooterView footer = new FooterView(getActivity());
        layout.addView(footer);

        return layout;
    }

    /**
     * Spacer of 15 dp on the home tab or 5 dp elsewhere, then the bottom message centred at 11 dp
     * in textColor, a 20 dp spacer and the FooterView.
     */
    protected View getFooterViewWithMessage(boolean isHomeTab, int textColor) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        View v = new View(getActivity());
        layout.addView(v, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DIPManager.dp2px(isHomeTab ? 15f : 5f)));

        TextView tv = new TextView(getActivity());
        tv.setTextColor(textColor);
        tv.setText(R.string.mart_list_bottom_message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        v = new View(getActivity());
        layout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DIPManager.dp2px(20f)));

        FooterView footer = new FooterView(getActivity());
        layout.addView(footer);

        return layout;
    }

    /**
     * Runs last in refresh, after requests are cancelled and views removed.
     */
    void clearContent() {
        // override for method for individual view
    }

    /**
     * 리스트 뷰내에 모든 콘텐츠를 삭제한다.
     */
    @Override
    public void refresh() {
        if (Log.DEBUG) {
            Log.line(2, TAG);
            Log.v(TAG, "[refresh]");
            Log.line(2, TAG);
        }

        if (api != null) {
            api.cancelAll(this);
        }

        if (layout != null) {
            layout.removeAllViews();
            refreshLayout.removeAllViews();
            // Stays null until createRefreshLayout runs again, so any code reading it afterwards
            // must check for null.
            refreshLayout = null;
        }

        clearContent();
    }

    /**
     * Needs layout to be set; subclasses may override it to place the spinner elsewhere.
     */
    protected int getListTop() {
        return layout.getTop();
    }

    /**
     * 리프레시 레이아웃을 생성한다.
     */
    protected void createRefreshLayout() {
        // Replaces any earlier refreshLayout with a full-size one; it is not attached to a parent
        // here.
        refreshLayout = new SwipeRefreshLayout(getActivity());
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once and refresh runs on self, so the overriding refresh
                // decides how loading is shown.
                refreshLayout.setRefreshing(false);
                self.refresh();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.tmon_orange);
        // Deferred with post so getListTop is read later rather than during setup; the false
        // argument means the spinner is not scaled between the start and end positions.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int refreshOffset = getListTop();
                refreshLayout.setProgressViewOffset(false, refreshOffset, refreshOffset + REFRESH_OFFSET);
            }
        });
    }
}
