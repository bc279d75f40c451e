/*
 * Base ViewModel exposing LiveData of T; subclasses override requestApi, which does nothing here.
 */
package com.veltevik.outlet.aac.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ParentViewModel<T> : ViewModel() {

    val responseData = MutableLiveData<T>()

    open fun requestApi(mContext: Context, isRefresh: Boolean) {
    }
}
