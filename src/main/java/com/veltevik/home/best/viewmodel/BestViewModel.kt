package com.veltevik.home.best.viewmodel

import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel

/**
 * The best tab's model: the store tabs' common category, banner and deal calls.
 */
class BestViewModel : CommonStoreViewModel()
