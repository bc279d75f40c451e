package com.prinedex.msi2.location.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.prinedex.msi2.location.core.MsiLocationGeoPoint;
import com.prinedex.msi2.location.download.GeoCoderResultListener;
import com.prinedex.msi2.location.download._prvGeocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Static helpers over Android's Geocoder. Lookup methods start their own background thread and
 * report through the listener, so callbacks arrive on that thread, not the caller's.
 */
public class MsiLocationGeocoder {
    
    /**
     * Result codes passed as the first argument of every MsiLocationGeocoderListener callback.
     */
    public static final int LOCATION_SERVICE_RET_OK = 0;
    public static final int LOCATION_SERVICE_RET_ERR = 1;

    
    /** 
     * 지도상의 어떤 두 위치좌표의 거리를 M단위로 반환하는 메소드.<br>
     * @param p1 첫번째 위치좌표 객체
     * @param p2 두번째 위치좌표 객체
     * @return float 두 위치좌표의 거리(M 단위)
     *  
     */
    public static float getDistance(MsiLocationGeoPoint p1, MsiLocationGeoPoint p2) {
        // distanceBetween puts the distance in element 0 and the initial and final bearings in
        // elements 1 and 2; only the distance is returned.
        float dist[] = new float[3];
        Location.distanceBetween(p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude(), dist);
        return dist[0];
    }
    
    /**
     * 지도상의 한 위치좌표에 대한 주소를 얻어오는 메소드<br>
     * @param point 조회할 위치좌표 객체
     * @param context 현재 앱의 앱문맥 객체
     * @param listener 위치좌표에 대한 주소 조회 결과 수신 리스너 객체
     */
    public static void getAddress(final MsiLocationGeoPoint point, Context context, final MsiLocationGeocoderListener listener) {
        // The default locale sets the language of the returned address text.
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // getFromLocation does network I/O, which is why it runs in this Runnable on
                    // its own thread. It asks for one result because only the first address is
                    // used.
                    List<Address> addressList = geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                    // No match reports RET_ERR with a null address. A null listener means the
                    // result is computed and dropped.
                    if (addressList != null && addressList.size() > 0) {
                        MsiLocationAddress msi_address = new MsiLocationAddress();
                        msi_address = convertAddress(addressList.get(0));
                        
                        if (listener != null) {
                            listener.onResultGetAddress(LOCATION_SERVICE_RET_OK, msi_address);
                        }
                    } else if (listener != null) {
                        listener.onResultGetAddress(LOCATION_SERVICE_RET_ERR, null);
                    }
                } catch (IOException e) {
                    // On a Geocoder failure the lookup falls back to _prvGeocoder.reverseGeocode,
                    // whose callback reports the same OK/ERR codes.
                    e.printStackTrace();

                    
                    if (point != null) {
                        _prvGeocoder.reverseGeocode(point, new GeoCoderResultListener() {
                            @Override
                            public void onReceivedAddress(ArrayList<Address> listAddresses) {
                                if (listAddresses != null && listAddresses.size() > 0) {
                                    MsiLocationAddress msi_address = new MsiLocationAddress();
                                    Address address = listAddresses.get(0);
                                    Log.d("MsiLocationService", "address = " + address.getAddressLine(0));
                                    msi_address = convertAddress(address);
                                    
                                    if (listener != null) {
                                        Log.d("MsiLocationService", "msi_address = "+msi_address.toAddrString());
                                        listener.onResultGetAddress(LOCATION_SERVICE_RET_OK, msi_address);
                                    }
                                } else if (listener != null) {
                                    listener.onResultGetAddress(LOCATION_SERVICE_RET_ERR, null);
                                }
                            }
                        });
                        
                    }
                }
            }
        };

        // A new thread is created for every call. Listeners run on it and must post to the UI
        // thread themselves before touching views.
        Thread thread = new Thread(r);
        thread.start();

    }
    
    /**
     * 현재 위치 중심으로 지도상의 주소 관련 정보를 검색하여 반환하는 메소드<br>
     * @param key 주소 검색을 위한 검색키워드
     * @param from 조회 위치좌표 1
     * @param to 조회 위치좌표 2
     * @param context 현재 앱의 앱문맥 객체
     * @param listener 주소 조회 결과 수신 리스너 객체
     * @param maxResults 조회 결과 주소 개수 최대값
     * 
     */
    public static void searchFromLocation(final String key, final MsiLocationGeoPoint from, final MsiLocationGeoPoint to, Context context, final MsiLocationGeocoderListener listener, final int maxResults) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addressList;
                    ArrayList<MsiLocationAddress> list = new ArrayList<MsiLocationAddress>();
                    // The search is limited to a bounding box only when both corners are given;
                    // otherwise it is unbounded. The bounded Geocoder call takes the lower-left
                    // corner first, so from is that corner and to is the upper-right.
                    if (from != null && to != null) {
                        addressList = geocoder.getFromLocationName(key, maxResults, from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
                    } else {
                        addressList = geocoder.getFromLocationName(key, maxResults);
                    }
                    if (addressList != null && addressList.size() > 0) {
                        for (int i = 0; i < addressList.size(); i++) {
                            list.add(convertAddress(addressList.get(i)));
                        }
                    }
                    // No match still reports OK, with an empty list. RET_ERR with a null list
                    // happens only on IOException.
                    if (listener != null) {
                        listener.onResultSearchLocation(LOCATION_SERVICE_RET_OK, list);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onResultSearchLocation(LOCATION_SERVICE_RET_ERR, null);
                    }
                }
            }
        };

        Thread thread = new Thread(r);
        thread.start();
    }

    /**
     * 문자열 키워드를 기준으로 지도상의 주소 관련 정보를 검색하여 전달하는 메소드<br>
     * @param listener 주소 조회 결과 수신 리스너 객체
     * @param strLatitude 숫자형으로 표현된 위도 정보
     * @param strLongitide 숫자형으로 표현된 경도 정보
     */
    public static void searchFromPlaceName(MsiLocationGeocoderListener listener,String strLatitude, String strLongitide) {
        _prvMsiPlaceSearch search_data = new _prvMsiPlaceSearch(listener, strLatitude, strLongitide);
        search_data.searchPlaceName();
    }
    
    /**
     * 위치정보와 반경를 기준으로 지도상의 주소 관련 정보를 검색하여 반환하는 메소드<br>
     * @param listener 주소 조회 결과 수신 리스너 객체
     * @param radius 조회 가능 반경 정보
     * @param latitude 위도 정보
     * @param longitude 경도 정보
     * @param filter 검색 필터 문자열
     * @param query 검색 문자열
     */
    public static void searchFromPlacePoint(MsiLocationGeocoderListener listener, int radius, double latitude, double longitude, String filter, String query) {
        _prvMsiPlaceSearch search_data = new _prvMsiPlaceSearch(listener, radius, latitude, longitude, filter, query);
        search_data.searchPlacePoint();
    }

    /**
     * 위치정보 기준으로 지도상의 주소 관련 정보를 검색하여 반환하는 메소드<br>
     * @param listener 주소 조회 결과 수신 리스너 객체
     * @param strLatitude 숫자형으로 표현된 위도 정보
     * @param from 조회 기준 위치좌표 객체
     */
    public static void searchFromPlacePosition(MsiLocationGeocoderListener listener, String strLatitude, MsiLocationGeoPoint from) {        
        _prvMsiPlaceSearch search_data = new _prvMsiPlaceSearch(listener, strLatitude, from);
        search_data.searchPlaceName();
    }

    /**
     * Default 주소 구조에서 MsiLocationAddress 주소 구조로 변경해서 돌려주는 메소드
     * @param address Default 주소 구조 객체(Address 클래스형)
     * @return MsiLocationAddress 객체
     */
    private static MsiLocationAddress convertAddress(Address address) {
        MsiLocationAddress msi_address = new MsiLocationAddress();
        StringBuilder strBuilder = new StringBuilder();
        String tempAddress = null;
        String addr2 = null;
        String addr3 = null;
        String addr4 = null;

        // SDK_INT above 8 means API 9 (2.3) or later: fields are copied straight from Address.
        // Lines in etc are joined with ", ", so a non-empty etc ends with that separator.
        if (Build.VERSION.SDK_INT > 8) { // 2.3 이상
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                strBuilder.append(address.getAddressLine(i)).append(", ");
            }
            msi_address.etc = strBuilder.toString();
            msi_address.country = address.getCountryName();
            msi_address.postalcode = address.getPostalCode();
            msi_address.addr1 = address.getLocality();
            msi_address.addr2 = address.getSubLocality();
            msi_address.addr3 = address.getThoroughfare();
            msi_address.addr4 = address.getFeatureName();
            msi_address.phone = address.getPhone();
            msi_address.url = address.getUrl();
            msi_address.latitude = address.getLatitude();
            msi_address.longitude = address.getLongitude();

        } else { // 2.3 미만
            // Before 2.3, the joined address lines are split on spaces. The first two tokens are
            // dropped and the next three become addr2 to addr4. For example, "A B C D E" gives
            // addr2=C, addr3=D, addr4=E.
            for (int i = 0; i < address.getMaxAddressLineIndex() + 1; i++) {
                strBuilder.append(address.getAddressLine(i)).append(" ");
            }

            tempAddress = strBuilder.toString();
            StringTokenizer st = new StringTokenizer(tempAddress, " ");
            // With three tokens or fewer, addr2 to addr4 stay null.
            if (st.countTokens() > 3) {
                // 한국, 시/도 String 제거
                st.nextToken();
                st.nextToken();

                if (st.hasMoreTokens())
                    addr2 = st.nextToken();
                if (st.hasMoreTokens())
                    addr3 = st.nextToken();
                if (st.hasMoreTokens())
                    addr4 = st.nextToken();
            }
            msi_address.etc = strBuilder.toString();
            msi_address.country = address.getCountryName();
            msi_address.postalcode = address.getPostalCode();
            msi_address.addr1 = address.getLocality();
            msi_address.addr2 = addr2;
            msi_address.addr3 = addr3;
            msi_address.addr4 = addr4;
            msi_address.phone = address.getPhone();
            msi_address.url = address.getUrl();
            msi_address.latitude = address.getLatitude();
            msi_address.longitude = address.getLongitude();
        }

        return msi_address;
    }
}
