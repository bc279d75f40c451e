package com.veltevik.home.lotte.viewmodel

import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel

/**
 * The department store tab's model: the store tabs' common category, banner and deal calls.
 */
class LotteDepViewModel : CommonStoreViewModel()
