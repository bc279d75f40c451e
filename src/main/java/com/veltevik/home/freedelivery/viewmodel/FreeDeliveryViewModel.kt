package com.veltevik.home.freedelivery.viewmodel

import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel

/**
 * 무료배송매장 화면의 ViewModel: its own repository and data set, with the requests of CommonStoreViewModel.
 */
class FreeDeliveryViewModel : CommonStoreViewModel()
