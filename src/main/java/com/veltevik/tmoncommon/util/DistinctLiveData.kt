package com.veltevik.tmoncommon.util

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that tells its observers only about values that differ from the current one.
 */
class DistinctLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (value != getValue()) super.setValue(value)
    }
}
