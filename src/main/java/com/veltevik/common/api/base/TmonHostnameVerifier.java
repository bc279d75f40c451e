/*
 * Verifies TLS hostnames by returning OkHttp's default verifier result; a substring match against
 * a fixed host list is computed alongside and only appears in the debug log.
 */
package com.veltevik.common.api.base;

import com.veltevik.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class TmonHostnameVerifier implements HostnameVerifier {

    /**
     * Matched as substrings of the lowercased hostname.
     */
    public static final String[] TRUSTED_HOSTS = {
      "akamaihd.net"
            , "facebook.com"
            , "fbcdn.net"
            , "kakao.co.kr"
            , "kakao.com"
            , "kakaocdn.net"
            , "naver.com"
            , "naver.net"
            , "paynow.co.kr"
            , "ticketmonster.co.kr"
            , "tmon.co.kr"
    };

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // A null hostname is rejected before toLowerCase is called on it.
        if (hostname == null) {
            return false;
        }

        // manually verification
        boolean result = false;
        for (String host : TRUSTED_HOSTS) {
            if (hostname.toLowerCase().contains(host)) {
                result = true;
                break;
            }
        }
        // default verification
        boolean defaultResult = OkHostnameVerifier.INSTANCE.verify(hostname, session);
        if (Log.DEBUG) {
            Log.d("TMON", "host name : " + hostname + ", custom : " + result + ", default : " + defaultResult);
        }

        return defaultResult;
    }

}
