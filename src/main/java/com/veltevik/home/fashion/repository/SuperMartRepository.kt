/*
 * Holds one ReactiveApi for the super mart home and exposes its liveDatas so a lifecycle owner
 * receives every result through one observer. sendSuperMartMainApi queues seven requests in a
 * single setApi call and sends them as one MAIN batch, returning the CompositeDisposable for the
 * caller to keep. isResponseAllError and isAllRoundTripCompleted pass straight through to that
 * same instance, so they reflect its state.
 */
package com.veltevik.home.fashion.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.api.GetMartPopupInfoApi
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.supermart.api.GetCategoryBannersApi
import com.veltevik.home.supermart.api.GetMartCartCountApi
import com.veltevik.home.supermart.api.GetPlanBannersApi
import com.veltevik.home.supermart.api.GetPromotionBannersApi
import com.veltevik.home.supermart.api.GetSuperPriceDealListApi
import com.veltevik.home.supermart.api.MartShortcutsApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.preferences.Preferences
import io.reactivex.disposables.CompositeDisposable

class SuperMartRepository {
    private val reactiveApi = ReactiveApi()

    /**
     * MAIN is the only send type this repository uses.
     */
    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    /**
     * The in-projection accepts an observer declared for any supertype of Resource<*>, which the
     * fashion repository's version does not.
     */
    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    /**
     * Drops every observer the given owner registered on the shared liveDatas.
     */
    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

// ====================================================================================
// ============================= Request Method =======================================

    fun sendSuperMartMainApi(): CompositeDisposable {
        // The cart key is read from Preferences each time this runs, so the cart count request
        // uses the key current at send time, and all seven calls share the MAIN tag.
        return reactiveApi
            .setApi(
                GetPromotionBannersApi(), //1. 프로모션 Banner Api Request
                MartShortcutsApi(), //2. 카테고리 Shortcuts Banner Api Request
                GetSuperPriceDealListApi(), //3. 슈퍼가이드 딜 리스트 Data Api Request
                GetCategoryBannersApi(), //4. Category Banners Data Api Request
                GetPlanBannersApi(), //5. 기획전 배너 Data Api Request
                GetMartCartCountApi(Preferences.getCartKey()), //6. 장바구니 Data Api Request
                GetMartPopupInfoApi(), //7. 프로모션 Popup Data Api Request
            )
            .sendApi(ReactiveApi.SendType.MAIN)
    }

    fun isAllRoundTripCompleted(): Boolean {
        return reactiveApi.isAllRoundTripCompleted()
    }




// ============================= Request Method =======================================
// ====================================================================================


}
