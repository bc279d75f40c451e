/*
 * Inflates the main layout into a plain activity and marks the HOME tab selected, then clicks the
 * search tab. The click must start an intent that names MainActivity by class name and carries the
 * alias "search" as the menu-alias extra.
 */
package com.veltevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.databinding.MainActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmonTabBarViewTest {

    @Test
    public void tappingATabOpensTheMainScreenOnThatTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityBinding binding = MainActivityBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());

        // The tab is named in upper case while the views are found by lower-case tags, so this
        // also checks that the two spellings meet.
        binding.tabBar.selectedTabBar("HOME");
        assertTrue(binding.tabBar.findViewWithTag("home").isSelected());
        assertFalse(binding.tabBar.findViewWithTag("wish").isSelected());

        binding.tabBar.findViewWithTag("search").performClick();

        // The tab bar starts the screen itself; the shadow records the start instead of launching
        // it, so it is read back here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.veltevik.main.MainActivity", next.getComponent().getClassName());
        assertEquals("search", next.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS"));
    }
}
