package com.veltevik.live;

import static com.veltevik.live.Screens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import com.veltevik.api.config.ApiConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The chat nickname dialog: a typed nickname is checked, saved, and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class LiveNicknameDialogActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        ValueAnimator.setDurationScale(1f);
        Screens.stop(server);
    }

    @Test
    public void aFreeNicknameIsSavedAndTheDialogCloses() throws Exception {
        // Animations off, as the device setting does: the dialog closes without its fade.
        ValueAnimator.setDurationScale(0f);
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LiveNicknameDialogActivity dialog = Robolectric.buildActivity(LiveNicknameDialogActivity.class).setup().get();
        assertFalse(dialog.getBinding().dialogConfirmButton.isEnabled());

        dialog.getBinding().dialogNicknameEdit.setText("ChefFan");
        assertTrue(dialog.getBinding().dialogConfirmButton.isEnabled());
        dialog.getBinding().dialogConfirmButton.performClick();
        await(dialog::isFinishing);
        assertTrue(server.requests().contains("GET /memberapi/api/members/nickname/check?nickname=ChefFan"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("PUT /memberapi/api/members/nickname")));
    }
}
