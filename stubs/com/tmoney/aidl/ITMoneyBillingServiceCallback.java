// Stand-in for the T-money app's billing callback interface (com.tmoney.aidl, an AIDL interface
// that the T-money app ships; a billing service, not rebuilt): what the service calls back.
package com.tmoney.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITMoneyBillingServiceCallback extends IInterface {
    String DESCRIPTOR = "com.tmoney.aidl.ITMoneyBillingServiceCallback";

    void onBalance(int resultCode, Bundle resultData) throws RemoteException;

    void onBillingState(int id, int state, int billingGubun, int resultCode, String resultMessage, Bundle resultData) throws RemoteException;

    void init() throws RemoteException;

    abstract class Stub extends Binder implements ITMoneyBillingServiceCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
