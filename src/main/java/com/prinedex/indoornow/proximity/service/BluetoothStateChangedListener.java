package com.prinedex.indoornow.proximity.service;

/** Told the BluetoothAdapter state (STATE_ON, STATE_OFF ...) each time it changes. */
public interface BluetoothStateChangedListener {
    void onBluetoothStateChanged(int state);
}
