/*
 * Checks that the Robolectric application is the manifest's TmonApp, that it is also the static
 * app instance, that Hilt's generated singleton component was built and injected, and that the
 * static version is set by start-up.
 */
package com.veltevik;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmonAppTest {
    @Test
    public void manifestStartsTmonAppThroughHiltInjection() {
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        assertSame(app, TmonApp.getApp());
        assertTrue(app.injected);
        assertTrue(app.generatedComponent() instanceof DaggerTmonApp_HiltComponents_SingletonC.SingletonCImpl);
        assertNotNull(TmonApp.version);
    }
}
