// Stand-in for the Naver Maps (NMap) SDK's NMapError (not served): an error the map reports, as a
// code and a message.
package com.nhn.android.maps.nmapmodel;

public class NMapError {
    public final int code;
    public final String message;

    public NMapError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
