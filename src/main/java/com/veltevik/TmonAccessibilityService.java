/*
 * An accessibility service that speaks short announcements through a text-to-speech helper. The
 * helper is created when the service connects and released on interrupt. For each accessibility
 * event, the source node is captured right away and examined 300 ms later on the service's
 * handler. Nodes whose package name matches one of two marker strings either announce a localized
 * "selected" string or read out the node's own text.
 */
package com.veltevik;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.veltevik.util.AccessibilityHelper;

public class TmonAccessibilityService extends AccessibilityService {

    public AccessibilityHelper.TTSSound ttsSound;
    public Handler handler = new Handler();

    /**
     * Does nothing while ttsSound is null, which is the case before onServiceConnected runs and
     * after onInterrupt.
     */
    public final void speak(String text) {
        if(ttsSound != null) {
            Log.d("TmonAcces", "{speak} " + text);
            ttsSound.speak(text);
        }
    }

    @Override
    public void onInterrupt() {
        if(ttsSound != null) {
            // Closing and then nulling the helper turns later speak calls into no-ops until the
            // next onServiceConnected creates a new one.
            ttsSound.close();
            ttsSound = null;
        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        ttsSound = new AccessibilityHelper.TTSSound(getApplicationContext());
    }

    @Override
    public void onAccessibilityEvent(final AccessibilityEvent event) {
        // The source node is read at event time but checked only inside the delayed runnable.
        final AccessibilityNodeInfo source = event.getSource();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (source == null) return;

                if ("tmon.acces.selection".equals(source.getPackageName())) {
                    // A node that is not selected yields an empty string, and that empty string is
                    // still passed to speak.
                    String selected = source.isSelected() ? TmonAccessibilityService.this.getApplicationContext().getString(R.string.acces_selected) : "";
                    speakVia(TmonAccessibilityService.this, selected);
                } else if ("tmon.access.extra_guide".equals(source.getPackageName())) {
                    if (source.getText() == null) return;

                    speakVia(TmonAccessibilityService.this, source.getText().toString());
                }
            }
        }, 300);
    }

    /**
     * Static forwarder that only calls speak on the given service.
     */
    public static void speakVia(TmonAccessibilityService tmonAccessibilityService, String str) {
        tmonAccessibilityService.speak(str);
    }
}
