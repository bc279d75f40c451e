package com.veltevik.home.supermart.data;

/**
 *  Index를 저장하기 위한 클래스
 */
public class IndexInfo {
    /**
     * Both values are stored as given, with no range checks.
     */
    public IndexInfo(int adapterIndex, int column) {
        this.adapterIndex = adapterIndex;
        this.column = column;
    }

    /**
     * 어댑터에서 사용되는 Index
     */
    public int adapterIndex;
    /**
     * 현재 Column 값
     */
    public int column;
}
