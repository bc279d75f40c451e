/*
 * Names three fixed values as an enum: BRAND_NEW, TODAY_HOT and RECOMMEND.
 */
package com.veltevik.home.brandnew.data

enum class BrandNewGAValues {
    BRAND_NEW, TODAY_HOT, RECOMMEND
}
