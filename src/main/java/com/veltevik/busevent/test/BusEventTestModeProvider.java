package com.veltevik.busevent.test;

import com.veltevik.tmoncommon.util.Log;

/**
 * A bus for what screens report in test mode: it logs each posted object.
 */
public class BusEventTestModeProvider {
    private static final BusEventTestModeProvider instance = new BusEventTestModeProvider();

    public static BusEventTestModeProvider getInstance() {
        return instance;
    }

    public void post(Object event) {
        if (Log.DEBUG) Log.d("BusEventTestMode", String.valueOf(event));
    }
}
