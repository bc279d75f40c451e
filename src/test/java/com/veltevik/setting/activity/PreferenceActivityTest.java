/*
 * Opens PreferenceActivity against a copy of the server data whose news.json offers version
 * 99.0.0. The tests check that the autoplay and audio switches persist, that the update button
 * appears, and that ten version taps enable developer mode, whose URL row opens a web page. They
 * also check that push switches persist across both push screens, that a member sees the id,
 * auto-login and SNS links, and that cache clear deletes files. After each test the server stops,
 * the mapi config is reset, and the analytics store is drained and deleted.
 */
package com.veltevik.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.analytics.analyst.ta.TmonAnalystDataHandler;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.preferences.VideoPreference;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** The settings screen, started as the navigation bar's settings button starts it. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The screen checks the version on every resume; a newer one is offered for update.
        File data = Screens.copyOfData();
        File news = new File(data, "news.json");
        // Inserts "version": "99.0.0" as the first field of new_version in the copied news.json.
        Files.writeString(news.toPath(), Files.readString(news.toPath()).replace("\"new_version\": {", "\"new_version\": {\"version\": \"99.0.0\", "));
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Resetting the mapi config keeps the stopped server's address out of later tests.
        ApiConfiguration.getInstance().createMapiConfig(null, null);
        // The push settings log their page in the process-wide analytics store: leave it empty for others.
        try {
            // Waiting on an empty task submitted last lets the analytics work queued ahead of it
            // run before the realm file is deleted.
            TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        } catch (Exception e) {
            // The checked exception from get() is rethrown as an AssertionError, because this
            // @After method declares none.
            throw new AssertionError(e);
        }
        Realm.deleteRealm(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
    }

    private ActivityController<PreferenceActivity> open() {
        // setup() runs create through resume, so each screen returned has already gone through a
        // resume.
        return Robolectric.buildActivity(PreferenceActivity.class, new Intent(app, PreferenceActivity.class)).setup();
    }

    @Test
    public void switchesAreKeptAndANewerServerVersionOffersTheUpdate() throws Exception {
        ActivityController<PreferenceActivity> controller = open();
        PreferenceActivity screen = controller.get();
        screen.binding.checkboxAutoplay.performClick();
        screen.binding.checkboxBackgroundAudio.performClick();
        // Autoplay is stored as an int, and one click makes it 1.
        assertEquals(1, VideoPreference.getVideoAutoplaySetting());
        assertTrue(VideoPreference.getBackgroundAudioSetting());

        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 seconds and idles the main looper each round, so the version answer
        // posted to it gets applied to the views.
        while (screen.binding.btnDownloadNewVersion.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("99.0.0", screen.binding.newVersionTextview.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.btnDownloadNewVersion.getVisibility());
        // The first screen is destroyed before reopening, so the second screen can only show what
        // was stored.
        controller.pause().stop().destroy();

        // Opened again, the screen shows what was kept.
        PreferenceActivity again = open().get();
        assertTrue(again.binding.checkboxAutoplay.isChecked());
        assertTrue(again.binding.checkboxBackgroundAudio.isChecked());
    }

    @Test
    public void tenTapsOnTheVersionTurnOnDeveloperModeWhoseUrlOpensThePage() {
        PreferenceActivity screen = open().get();
        // Nine taps must leave developer mode off and the tenth must turn it on, which pins the
        // threshold at exactly ten.
        for (int i = 0; i < 9; i++) screen.binding.versionInfoCurrent.performClick();
        assertFalse(UserPreference.isDeveloperMode());
        screen.binding.versionInfoCurrent.performClick();
        assertTrue(UserPreference.isDeveloperMode());
        assertEquals(View.VISIBLE, screen.binding.developerContainer.getVisibility());

        screen.binding.developerContainer.performClick();
        Intent developer = shadowOf(app).getNextStartedActivity();
        assertEquals(DeveloperModeActivity.class.getName(), developer.getComponent().getClassName());

        DeveloperModeActivity list = Robolectric.buildActivity(DeveloperModeActivity.class, developer).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        rows.measure(0, 0);
        // The rows are measured and laid out by hand at 1080 by 1920, so findViewByPosition can
        // return position 2, the third row, which holds the URL field.
        rows.layout(0, 0, 1080, 1920);
        View urlRow = rows.getLayoutManager().findViewByPosition(2);
        ((android.widget.EditText) urlRow.findViewById(R.id.url)).setText("http://m.shop.example/event/7");
        urlRow.findViewById(R.id.open).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.veltevik.webview.activity.NavigationWebViewActivity", page.getComponent().getClassName());
        assertEquals("http://m.shop.example/event/7", page.getStringExtra("com.veltevik.WEB_URL"));
    }

    @Test
    public void pushRowOpensPushSettingsThatKeepTheirSwitches() {
        PreferenceActivity screen = open().get();
        screen.binding.enablePushText.performClick();
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(PreferencePushActivity.class.getName(), push.getComponent().getClassName());

        ActivityController<PreferencePushActivity> pushScreen = Robolectric.buildActivity(PreferencePushActivity.class, push).setup();
        // Benefit starts checked, so one click turns it off.
        assertTrue(pushScreen.get().binding.checkBoxBenefit.isChecked());
        pushScreen.get().binding.checkBoxBenefit.performClick();
        pushScreen.get().binding.checkBoxVibrate.performClick();
        pushScreen.pause();
        // These checks follow pause(), the point by which the screen must have stored the
        // switches.
        assertFalse(PushPreference.isPushItemEnabled("benefit"));
        assertFalse(PushPreference.isPushItemEnabled("vibrate"));
        assertFalse(PushPreference.isPushEnable("giveCoupon"));

        // The older copy of the screen (its own manifest entry) reads and keeps the same switches.
        ActivityController<com.veltevik.setting.PreferencePushActivity> older =
                Robolectric.buildActivity(com.veltevik.setting.PreferencePushActivity.class,
                        new Intent(app, com.veltevik.setting.PreferencePushActivity.class)).setup();
        View benefit = older.get().findViewById(R.id.checkBoxBenefit);
        // The older screen starts unchecked, so it reads the benefit switch that the newer screen
        // turned off.
        assertFalse(((android.widget.CompoundButton) benefit).isChecked());
        benefit.performClick();
        older.pause();
        // Clicking benefit on the older screen and pausing it turns the shared switch back on.
        assertTrue(PushPreference.isPushItemEnabled("benefit"));
    }

    @Test
    public void signedInMemberSeesTheIdAndTheSnsLinksAndOpensTheLoginInfo() throws Exception {
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        UserPreference.login("shopper", member, true);

        PreferenceActivity screen = open().get();
        assertEquals("shopper", screen.binding.username.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.autologinLayout.getVisibility());
        assertTrue(screen.binding.autologinCheckbox.isChecked());
        assertEquals(View.VISIBLE, screen.binding.containerSocialLogin.getVisibility());
        awaitSnsLinks(1);
        // snsUserLink is private, so ReflectionHelpers reads it. It is non-null once the first
        // links answer has been applied.
        Screens.await("the SNS links' answer", () -> org.robolectric.util.ReflectionHelpers.getField(screen, "snsUserLink") != null);

        // Linking Naver: its sign-in fails, so the switches are read again from the server, Naver off.
        screen.binding.checkboxNaver.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is the fail message formatted with the Korean name for Naver.
        assertEquals(app.getString(R.string.sns_common_login_fail_msg, "네이버"), ShadowToast.getTextOfLatestToast());
        // The failed sign-in leads to a second links request, so the count must reach exactly two.
        awaitSnsLinks(2);
        Screens.await("Naver off", () -> !screen.binding.checkboxNaver.isChecked());

        screen.binding.username.performClick();
        ShadowActivity.IntentForResult info = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.veltevik.setting.PreferenceLoginActivity.class.getName(), info.intent.getComponent().getClassName());
        // The login info is opened for a result with request code 115, so its result, 5 on logout,
        // comes back to this screen.
        assertEquals(115, info.requestCode);
    }

    @Test
    public void cacheClearEmptiesTheCacheAndSaysSo() throws Exception {
        File cached = new File(app.getCacheDir(), "images/1.jpg");
        cached.getParentFile().mkdirs();
        // Writes 2048 zero bytes to images/1.jpg in the cache dir, so the clear has a real nested
        // file to remove.
        Files.write(cached.toPath(), new byte[2048]);

        PreferenceActivity screen = open().get();
        screen.binding.cacheManagermentDelete.performClick();
        assertFalse(cached.exists());
        // The dialog shown after clearing is the screen saying that the cache was emptied.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the screen has asked the server for the SNS links the given number of times (the test then waits for what the answer does). */
    private void awaitSnsLinks(int times) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Counts the links POSTs, polling every 20 ms for up to 20 seconds. The assertEquals then
        // requires exactly the given count, so an extra request also fails.
        while (server.requests().stream().filter(r -> r.startsWith("POST /memberapi/api/sns/links")).count() < times
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(server.requests().toString(), times, server.requests().stream().filter(r -> r.startsWith("POST /memberapi/api/sns/links")).count());
    }
}
