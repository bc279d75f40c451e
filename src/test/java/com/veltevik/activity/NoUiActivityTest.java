/*
 * Checks two activities that do their work without a screen: each, started by explicit component
 * name as an outside caller would start it, is already finishing once Robolectric's setup has
 * taken it through create and resume.
 */
package com.veltevik.activity;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoUiActivityTest {
    private static Intent launch(Class<?> cls) {
        // Started from outside the app, by the component name the manifest registers.
        return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void avoidSmartManagerFinishesAtOnce() {
        // isFinishing is true once finish has been called, so this holds whether the activity
        // finishes in onCreate or later during setup.
        assertTrue(Robolectric.buildActivity(AvoidSmartManagerActivity.class, launch(AvoidSmartManagerActivity.class))
                .setup().get().isFinishing());
    }

    @Test
    public void installCheckFinishesAtOnce() {
        assertTrue(Robolectric.buildActivity(InstallCheckActivity.class, launch(InstallCheckActivity.class))
                .setup().get().isFinishing());
    }
}
