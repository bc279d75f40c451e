package com.veltevik.home.specialprice.viewmodel

import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel

/**
 * 타임/특가 화면의 ViewModel: its own repository and data set, with the requests of CommonStoreViewModel.
 */
class SpecialPriceViewModel : CommonStoreViewModel()
