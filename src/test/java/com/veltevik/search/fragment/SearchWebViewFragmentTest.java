package com.veltevik.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.search.SearchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchWebViewFragmentTest {

    /** A queued search turns into the search page for its keyword and parameters; an empty one then leaves the page as it is. */
    @Test
    public void queuedSearchLoadsItsResultPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchWebViewFragment fragment = new SearchWebViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getCurrentSearchInfo(); // the empty entry queued at creation
        fragment.enqueueSearchInfoEntry(new SearchInfo("신발 끈", "{\"sort\":\"new\"}", null, null, null));
        fragment.refresh();

        assertEquals("http://m.search.dealmarket.example/search?keyword=%EC%8B%A0%EB%B0%9C%20%EB%81%88&sort=new",
                shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    /** A keyword search that comes from the home with the keypad asked for still loads the search page on its host. */
    @Test
    public void keywordSearchFromHomeLoadsItsResultPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchWebViewFragment fragment = new SearchWebViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getCurrentSearchInfo(); // the empty entry queued at creation
        fragment.enqueueSearchInfoEntry(new SearchInfo("신발", null, "home", "on", null));
        fragment.refresh();

        assertEquals("http://m.search.dealmarket.example/search?keyword=%EC%8B%A0%EB%B0%9C",
                shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }
}
