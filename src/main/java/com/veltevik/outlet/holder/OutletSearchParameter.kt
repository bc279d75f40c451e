/*
 * Carries the search info, text watcher and keyword observable that OutletSearchHolder binds.
 */
package com.veltevik.outlet.holder

import android.text.TextWatcher

import com.veltevik.outlet.adapter.OutletSearchKeywordObserver
import com.veltevik.search.SearchInfo

data class OutletSearchParameter(var info: SearchInfo?, var watcher: TextWatcher?, var observable: OutletSearchKeywordObserver?)
