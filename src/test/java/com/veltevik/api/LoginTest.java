/*
 * Runs the login repository against a local API server started from the default data for each
 * test. The helper polls the repository's LiveData until it holds a value and fails with the
 * server's request log if none arrives. The test expects success with the member's token for the
 * right password, and an error for a wrong one.
 */
package com.veltevik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.login.repository.Qoo10LoginRepository;
import com.veltevik.mytmon.data.Resource;
import com.veltevik.mytmon.data.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A member signs in with id and password: the login answer's token, or an error for a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // Points the API configuration at this test's server before any repository is built.
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Resource<?> login(String password) throws InterruptedException {
        Qoo10LoginRepository repository = new Qoo10LoginRepository();
        // The password goes in as a char array; the three trailing arguments are left null.
        repository.login("shopper", password.toCharArray(), null, null, null);
        long end = System.currentTimeMillis() + 20000;
        // Idling the main looper runs whatever the repository posted there; each pass waits 20 ms,
        // for at most 20 s.
        while (repository.getLoginLiveData().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Resource<?> result = repository.getLoginLiveData().getValue();
        assertNotNull("no login answer; requests " + server.requests(), result);
        return result;
    }

    @Test
    public void passwordLoginGivesTheMembersToken() throws Exception {
        Resource<?> result = login("standin-1001");
        assertEquals(Status.SUCCESS, result.getStatus());
        assertEquals("standin-token-1001", ((LoginResponse) result.getData()).getToken());

        // A fresh repository is built for this call, so its LiveData starts empty and the loop
        // waits for the new answer instead of returning the earlier success.
        assertEquals(Status.ERROR, login("wrong").getStatus());
    }
}
