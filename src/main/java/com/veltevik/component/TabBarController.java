package com.veltevik.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veltevik.data.mart.MartBanner;
import com.veltevik.fragment.MartFavoriteBuyFragment;
import com.veltevik.fragment.MartHomeFragment;
import com.veltevik.fragment.MartListFragment;
import com.veltevik.mart.view.ActionView;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;

/**
 * The mart's tab bar: shows one tab at a time in the container (best, favorites, a category's deal
 * list), switched by the tab buttons it listens to, and opens what the mart's banners lead to.
 * Favorites ask for a login first.
 */
public class TabBarController extends ActionView implements View.OnClickListener {

    public interface OnLoginListener {
        void onLogin();
    }

    /** The tab menus' aliases, as the tab buttons stand for them. */
    private static final String[] MENU_ALIASES = {"mart_best", "mart_life", "mart_food", "mart_baby", "mart_freq"};

    private final int containerId;
    private final FragmentManager fragmentManager;
    private final Activity activity;
    private OnLoginListener onLoginListener;
    private boolean activityStart;
    private boolean menuTop;
    private boolean locked;
    /** The alias of the tab on screen. */
    private String currentMenu = "mart_best";

    public TabBarController(int containerId, FragmentManager fragmentManager, Activity activity) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    @Override
    protected Context getContext() {
        return activity;
    }

    /** Whether the mart runs as its own screen rather than as a home tab. */
    public void setIsActivityStart(boolean activityStart) {
        this.activityStart = activityStart;
    }

    /** Whether the tab menu sits on top of the lists (else under their header). */
    public void setMenuTop(boolean menuTop) {
        this.menuTop = menuTop;
    }

    public boolean isMenuTop() {
        return menuTop;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    /** While locked, tab button clicks (as from setting the check state) change nothing. */
    public void setLockController(boolean locked) {
        this.locked = locked;
    }

    /** The tab button id of a tab menu alias; -1 for another alias. */
    public int findByButtonId(String alias) {
        return tabIdFor(alias);
    }

    /** The alias of the tab on screen, for the tracking labels. */
    public String getGaCurrentCheckedMenu() {
        return currentMenu;
    }

    public void setGaCurrentCheckedMenu(String menu) {
        currentMenu = menu;
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    @Override
    public void onClick(View v) {
        if (locked) {
            return;
        }
        for (String alias : MENU_ALIASES) {
            if (tabIdFor(alias) == v.getId()) {
                if ("mart_best".equals(alias)) {
                    showBest();
                } else if ("mart_freq".equals(alias)) {
                    showFavorite();
                } else {
                    showFragment(0, alias, -1);
                }
                return;
            }
        }
    }

    public void showBest() {
        show(new MartHomeFragment(), "mart_best");
    }

    public void showFavorite() {
        if (!Preferences.isLogined()) {
            if (onLoginListener != null) {
                onLoginListener.onLogin();
            }
            return;
        }
        show(new MartFavoriteBuyFragment(), "mart_freq");
    }

    /** The deal list of the mart's tab menu alias, at the category serial and with select's item. */
    public void showFragment(int categorySerial, String alias, int select) {
        showFragment(categorySerial, CategorySet.get().getChildCategoryByAlias("SM", "mart").getChildCategoryByAlias(alias), select);
    }

    /** The deal list of the category with the serial. */
    public void showFragment(int categorySerial, int select) {
        showFragment(categorySerial, CategorySet.get().getCategoryBySerial(categorySerial), select);
    }

    public void showFragment(int categorySerial, Category category, int select) {
        show(MartListFragment.getInstance(categorySerial, category, select), category.alias);
    }

    private void show(Fragment fragment, String menu) {
        currentMenu = menu;
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void actionMartBanner(MartBanner banner) {
        actionBanner(banner);
    }

    /** A banner of the category deal lists (the super mart's kind) leads where its landing says. */
    public void actionMartBanner(com.veltevik.home.supermart.data.model.MartBanner banner) {
        MoverUtil.moveByBanner(activity, banner);
    }

    /** A plan banner leads where its banner type says, as any mart banner. */
    public void actionPlanBanner(MartBanner banner) {
        actionBanner(banner);
    }

    public void actionTmonMartAcitvity(Category category) {
        actionTmonMartAcitvity(category.srl);
    }
}
