/*
 * Wraps each subclass layout in a shared base layout with a header navigation bar, a content frame
 * and a bottom tab bar. It also hides and shows the header and footer as the content scrolls.
 * setContentView(int) inflates the base, finds the bars and the progress view, inflates the
 * subclass layout into the content frame, and then builds the inherited mToolBarExposer. This
 * activity is both the exposer's state listener and its top-bar info provider. Scroll callbacks
 * are forwarded to the exposer, which asks back for the scroll position through getScrollable()
 * and for the bar height. onResume resets the exposer and refreshes the cart count, so
 * setContentView(int) must have run before the first resume.
 */
package com.veltevik.activity;

import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.interfaces.MenuBarController;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;
import com.veltevik.view.observalbescrollview.Scrollable;

public abstract class MenuControlActivity extends TmonActivity
    implements MenuBarController, ToolbarExposerWithAnim.ToolbarStateListener, ToolbarExposerWithAnim.TopBarInfoProvider, ObservableScrollViewCallbacks {

    protected SlimNavigationBarView mSlimNaviBar;
    protected TmonTabBarView mTmonTabBarView;
    private MessageProgress messageProgress;
    /*
     * Layout design
     *
     * ---------------------------
     * header
     * ---------------------------
     * content ( FrameLayout )
     * ---------------------------
     * bottom tab bar
     * ---------------------------
     * */

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The requested layout is not installed directly: the base layout takes its place, and the
        // requested layout is added into its content frame further down.
        super.setContentView(R.layout.menu_controll_base_layout);

        mTmonTabBarView = (TmonTabBarView) findViewById(R.id.tab_bar);

        mSlimNaviBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(mSlimNaviBar);
        mSlimNaviBar.setBackButtonOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        messageProgress = (MessageProgress) findViewById(R.id.progressWheel);

        FrameLayout fl_content = (FrameLayout)findViewById(R.id.content);
        // The layout is inflated with no parent, so its root layout_width and layout_height are
        // dropped. addView then gives it FrameLayout's default params, which fill the frame.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        fl_content.addView(contentView);

        // The exposer is built last, because it needs the header and footer views that exist only
        // after the base layout is set.
        mToolBarExposer = new ToolbarExposerWithAnim.Builder()
                .setTopBar(findViewById(R.id.header), this)
                .setBottomBar(findViewById(R.id.footer))
                .setStateListener(this)
                .build(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The exposer is reset before refresh on every resume. Both calls depend on
        // setContentView(int) having set the exposer and the navigation bar.
        mToolBarExposer.reset();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public SlimNavigationBarView getToolBar() {
        return mSlimNaviBar;
    }

    @Override
    public TmonTabBarView getTabBar() { return mTmonTabBarView; }

    /**
     * @see {@link #setContentView(int)}
     */
    @Override
    @Deprecated
    public final void setContentView(View view) {
        // This calls through directly, so the base layout is never used. The bar fields, the
        // progress view and the exposer are left unset.
        super.setContentView(view);
    }

    /**
     * @see {@link #setContentView(int)}
     */
    @Override
    @Deprecated
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void refresh() {
        mSlimNaviBar.refreshCartCount();
    }

    @Override
    public void startProgress() {
        messageProgress.show();
    }

    @Override
    public void stopProgress() {
        messageProgress.close();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The null check lets scroll callbacks that arrive before setContentView(int) builds the
        // exposer be ignored.
        if (mToolBarExposer != null) {
            mToolBarExposer.onScrollChanged(scrollY, firstScroll, dragging);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (mToolBarExposer != null) {
            mToolBarExposer.onUpOrCancelMotionEvent(scrollState);
        }
    }

    @Override
    public int getCurScrollYOfTopBarInfoProvider() {
        // Returns -1 when the subclass has no scrollable view, for example before its content
        // exists.
        return (getScrollable() == null) ? -1 : getScrollable().getCurrentScrollY();
    }

    @Override
    public int getToolbarHeightOfTopBarInfoProvider() {
        // Android reports a height of 0 until the bar has been laid out.
        return mSlimNaviBar.getHeight();
    }

    @Override
    public void propagateToolbarStateOfTopBarInfoProvider(boolean isExposed) {

    }

    /**
     * Subclasses supply the view whose scroll position drives the header; it may return null.
     */
    protected abstract Scrollable getScrollable();
}
