package com.veltevik.home.automatedstore.viewmodel

import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel

/**
 * 자동화 매장 화면의 ViewModel: its own repository and data set, with the requests of CommonStoreViewModel.
 */
class AutomatedViewModel : CommonStoreViewModel()
