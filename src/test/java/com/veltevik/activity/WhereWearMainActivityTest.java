package com.veltevik.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.webview.TmonWebViewLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** WhereWear: opened with a page, it loads the page under its category drawer; without its categories it closes. */
@RunWith(RobolectricTestRunner.class)
public class WhereWearMainActivityTest {
    private final CategorySet before = CategorySet.get();

    @After
    public void restoreCategories() {
        CategorySet.set(before);
    }

    private static Category category(int srl, String name, int parentSrl) {
        Category category = new Category();
        category.srl = srl;
        category.name = name;
        category.parentSrl = parentSrl;
        category.children = new ArrayList<>();
        return category;
    }

    private static WhereWearMainActivity open(List<Category> categories, String url) {
        CategorySet set = new CategorySet();
        set.categories = categories;
        CategorySet.set(set);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WhereWearMainActivity.startWhereWearMainActivity(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WhereWearMainActivity.class, intent).setup().get();
    }

    @Test
    public void opensThePageItIsGiven() throws Exception {
        Category home = category(22020000, "WW", 0);
        home.children.add(category(22020100, "Tops", 22020000));
        home.children.add(category(22020200, "Hidden", -1));
        String page = "https://ww.shop.example/item/5";

        WhereWearMainActivity screen = open(new ArrayList<>(List.of(home)), page);

        String url = shadowOf(((TmonWebViewLayout) screen.findViewById(R.id.tmon_webview)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/mredirect?") && url.contains("url=" + URLEncoder.encode(page, "UTF-8")));
        assertTrue(home.children.size() == 1 && !screen.isFinishing());
    }

    @Test
    public void closesWithoutItsCategories() {
        assertTrue(open(new ArrayList<>(), "https://ww.shop.example/").isFinishing());
    }
}
