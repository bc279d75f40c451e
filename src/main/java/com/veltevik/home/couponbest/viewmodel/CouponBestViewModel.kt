package com.veltevik.home.couponbest.viewmodel

import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel

/**
 * 쿠폰베스트 화면의 ViewModel: its own repository and data set, with the requests of CommonStoreViewModel.
 */
class CouponBestViewModel : CommonStoreViewModel()
