package com.veltevik.util;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.fragment.CategoryMenuFragment;

/**
 * Opens the screens that are fragments laid over an activity.
 */
public class LaunchFragmentUtil {
    /**
     * Lays the category menu over the activity, on the tab named by tabAlias. args, when given,
     * go into the menu's arguments too.
     */
    public static void startCategoryMenuFragment(FragmentActivity activity, Bundle args, String tabAlias) {
        Bundle arguments = args != null ? args : new Bundle();
        arguments.putString(CategoryMenuFragment.EXTRA_KEY_TAB_TYPE, tabAlias);
        CategoryMenuFragment fragment = CategoryMenuFragment.newInstance();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, CategoryMenuFragment.FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }
}
