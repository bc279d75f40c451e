package com.veltevik.offlinepay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import standin.ApiServer;

/** Offline pay's home, opened through the sub-home mover: the balance and articles the server answers, and its FAQ list. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePayHomeActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void homeShowsTheBalanceAndOpensTheFaq() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MoverUtil.goToSubHome(caller, "OFFLINE_PAY", null, null, 0L, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflinePayHomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(OfflinePayHomeActivity.class, next).setup().get();
        View root = home.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitFor(() -> findText(root, "12,345원")));

        TextView faqTitle = findText(root, home.getString(R.string.offline_pay_home_faq_title));
        View faqAll = ((View) faqTitle.getParent()).findViewById(R.id.articleAll);
        faqAll.performClick();
        Intent faq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), faq.getComponent().getClassName());

        Activity articles = Robolectric.buildActivity(ArticleActivity.class, faq).setup().get();
        View list = articles.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitFor(() -> findText(list, "Can I cancel a payment?")));
        assertTrue(server.requests().toString(), server.requests().toString().contains("/faq-articles"));
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = found.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }
}
