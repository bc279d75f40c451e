// Stand-in for the T-money app's billing service interface (com.tmoney.aidl, an AIDL interface that
// the T-money app ships; a billing service, not rebuilt): the calls the payment page makes. No
// T-money app is on the machine, so nothing binds and no payment is made.
package com.tmoney.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITMoneyBillingService extends IInterface {
    String DESCRIPTOR = "com.tmoney.aidl.ITMoneyBillingService";

    void registerCallback(ITMoneyBillingServiceCallback callback) throws RemoteException;

    void unregisterCallback(ITMoneyBillingServiceCallback callback) throws RemoteException;

    void sendBillingRequest(Bundle request) throws RemoteException;

    abstract class Stub extends Binder implements ITMoneyBillingService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder when it runs in this process, else null. */
        public static ITMoneyBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITMoneyBillingService ? (ITMoneyBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
