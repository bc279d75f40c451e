package com.veltevik.home.supermart.interfaces;

import com.veltevik.home.supermart.data.model.SuperMartDealInfo;

/**
 * The mart screen's cart panel: told of new cart info and of the order and delivery amounts.
 */
public interface IMartCartInfoRefreshedListener {
    void onMartCartInfoRefreshed(SuperMartDealInfo info);

    void onChangePrice(long mainPrice, int subPrice);

    void onSetPrice(int mainPrice, int subPrice);
}
