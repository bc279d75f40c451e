/*
 * Drives TmonAccessibilityService directly: each focus event is built by hand for a plain TextView
 * to which AccessibilityHelper has given a guide text or a selected state, and the shadow
 * TextToSpeech records what would be spoken. Speech only happens once the test advances the main
 * looper, as the null check before the first advance shows.
 */
package com.veltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.veltevik.util.AccessibilityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The accessibility service speaks a guide node's text, and "selected" for a selected node, 300 ms after the event. */
@RunWith(RobolectricTestRunner.class)
public class TmonAccessibilityServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An obtained event has no source by itself, so the source node is set on its shadow record;
     * the node is created from the view and so carries the accessibility delegate
     * AccessibilityHelper put on it.
     */
    private AccessibilityEvent focusOn(View view) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(view.createAccessibilityNodeInfo());
        return event;
    }

    @Test
    public void guideTextAndSelectionAreSpoken() {
        // Declares Korean available to the shadow TextToSpeech before the service is created, as
        // the locale check below expects it to be the current language.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ko"));
        TmonAccessibilityService service = Robolectric.buildService(TmonAccessibilityService.class).create().get();
        // Called by hand because nothing binds the service in the test.
        service.onServiceConnected();
        ShadowTextToSpeech speech = shadowOf(service.ttsSound.tts);

        TextView guide = new TextView(app);
        AccessibilityHelper.instance.setExtraGuideTextDelegate(guide, "Double tap to open");
        service.onAccessibilityEvent(focusOn(guide));
        // Nothing is spoken when the event arrives; the 300 ms advance below is what releases it.
        assertNull(speech.getLastSpokenText());
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Double tap to open", speech.getLastSpokenText());
        assertEquals(new Locale("ko"), speech.getCurrentLanguage());

        TextView tab = new TextView(app);
        AccessibilityHelper.instance.setSelectedStateDelegate(tab, true);
        service.onAccessibilityEvent(focusOn(tab));
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(app.getString(R.string.acces_selected), speech.getLastSpokenText());
    }
}
