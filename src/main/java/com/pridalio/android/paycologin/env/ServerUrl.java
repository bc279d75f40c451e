/*
 * Resolves PAYCO login server URLs by lazily creating one URL set (real, demo or alpha) from the
 * configured environment type and caching it in a static field. Each static getter delegates to
 * that cached object.
 */
package com.pridalio.android.paycologin.env;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

public class ServerUrl {
	
    /**
     * Public and shared by every getter; assigning null makes the next call rebuild it from the
     * current environment type.
     */
    public static BaseServerUrl serverUrl;
    
    public static BaseServerUrl getServerUrl() {
        // Created only on the first call, so changing the environment type afterwards has no
        // effect while a value is cached.
        if(serverUrl == null) {
            switch (PaycoLoginConfig.getEnvType()) {
                case REAL :
                    serverUrl = new RealServerUrl();            
                    break;
                case DEMO :
                    serverUrl = new DemoServerUrl();            
                    break;
                case ALPHA :
                    serverUrl = new AlphaServerUrl();
            }
        }
        
        return serverUrl;
    }
    
    /**
     * Each getter calls getServerUrl() first, so any of them may trigger the one-time creation.
     */
    public static String getAuthApiUrl() {
        return getServerUrl().getAuthApiUrl();
    }
    
    public static String getMemberApiUrl() {
        return getServerUrl().getMemberApiUrl();
    }

    public static String getAuthLoginUrl() {
        return getServerUrl().getAuthLoginUrl();
    }
    
    public static String getAuthJoinUrl() {
    	return getServerUrl().getAuthJoinUrl();
    }
    
    public static String getAuthFindIdUrl() {
    	return getServerUrl().getAuthFindIdUrl();
    }
    
    public static String getAuthFindPasswordUrl() {
    	return getServerUrl().getAuthFindPasswordUrl();
    }
    
    public static String getAuthBridgeUrl() {
    	return getServerUrl().getAuthBridgeUrl();
    }
    
    public static String getAuthServiceAgreementUrl() {
    	return getServerUrl().getAuthServiceAgreementUrl();
    }
    
    public static String getAuthServiceAgreementUrlByFirstParty() {
    	return getServerUrl().getAuthServiceAgreementUrlByFirstParty();
    }
    
}
