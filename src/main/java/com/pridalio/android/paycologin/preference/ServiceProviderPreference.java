package com.pridalio.android.paycologin.preference;

/** Remembers, for this process, whether the service provider is a third party; null until asked. */
public class ServiceProviderPreference {
    private static final ServiceProviderPreference instance = new ServiceProviderPreference();
    private Boolean thirdParty;

    public static ServiceProviderPreference get() {
        return instance;
    }

    public synchronized Boolean isThirdParty() {
        return thirdParty;
    }

    public synchronized void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }
}
