/*
 * Holds a list of mart recommendations passed in at construction; the getter returns that same
 * list reference, so later changes to it show through.
 */
package com.veltevik.data.home;

import java.util.List;

/**
 * 맞춤형 데이터에 사용할 리스트 데이터 클래스.
 */

public class MartRecommendList {
    private List<MartRecommendData> martRecommendDataList;

    public MartRecommendList(List<MartRecommendData> dataList) {
        martRecommendDataList = dataList;
    }

    public List<MartRecommendData> getMartRecommendList() {
        return martRecommendDataList;
    }
}
