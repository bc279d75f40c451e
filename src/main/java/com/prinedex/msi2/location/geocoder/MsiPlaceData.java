package com.prinedex.msi2.location.geocoder;

/**
 * Holder for one place result. strId, strType, strRef and strExtra are package-private, so setData
 * is how other code copies them.
 */
public class MsiPlaceData {
    public String strName;
    public String strVicinity;
    public String strIcon;
    String strId;
    String strType;
    String strRef;
    String strExtra;
    
    public double dLat;
    public double dLng;
    
    /**
     * 어떤 MsiPlaceData 객체의 속성 정보를 본인 객체로 복사하여 오는 메소드
     * @param data 복사 대상 MsiPlaceData 객체
     */
    public void setData(MsiPlaceData data) {
        this.dLat = data.dLat;
        this.dLng = data.dLng;
        this.strIcon = data.strIcon;
        this.strName = data.strName;
        this.strVicinity = data.strVicinity;
        this.strId = data.strId;
        this.strType = data.strType;
        this.strRef = data.strRef;
        this.strExtra = data.strExtra;
    }
}
