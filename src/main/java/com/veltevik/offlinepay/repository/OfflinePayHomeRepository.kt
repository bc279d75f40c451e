/*
 * Loads the account balance and the pay home screen from the gateway and posts the outcome of both
 * calls to the single offlinePayHomeLiveData. One observer therefore receives both kinds of
 * result, told apart by the class given to each Resource. Any failure becomes ERROR tagged
 * "network" for NetworkDisconnectedError or "server" otherwise, and only the home call turns a
 * null parse into ERROR tagged "data".
 */
package com.veltevik.offlinepay.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.data.Balance
import com.veltevik.offlinepay.data.OfflinePayHomeResponse
import com.veltevik.tmoncommon.Tmon

class OfflinePayHomeRepository: ApiDsl {
    val offlinePayHomeLiveData = MutableLiveData<Resource<*>>()

    fun loadBalance() {
        getApi<Balance>(type = ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/balance"

            // The result is always posted as SUCCESS; if the mapper returns null, that null
            // balance is passed through as the data.
            onParseResponse = { json, _ ->
                val balance: Balance? = Tmon.getJsonMapper().readValue(json, Balance::class.java)
                val resource: Resource<Balance> = Resource(Status.SUCCESS, balance, null, Balance::class)
                offlinePayHomeLiveData.postValue(resource)
                balance
            }

            onError = {
                val resource = when (it) {
                    is NetworkDisconnectedError -> Resource(Status.ERROR, null, "network", Integer::class)
                    else -> Resource(Status.ERROR, null, "server", Integer::class)
                }

                offlinePayHomeLiveData.postValue(resource)
            }
        }
    }

    /**
     * Results go to the same LiveData as loadBalance, so when both calls run back to back, the
     * order of the two posted values follows the order in which the responses arrive.
     */
    fun loadOfflinePayHome() {
        getApi<OfflinePayHomeResponse>(type = ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/home"

            // viewmode is set to app only when the header map is present and lacks that key; the
            // balance call sets no such hook.
            headerHook = {
                if (it != null && !it.containsKey("viewmode")) {
                    it["viewmode"] = "app"
                }
            }

            onParseResponse = { json, _ ->
                val offlinePayHome: OfflinePayHomeResponse? = Tmon.getJsonMapper().readValue(json, OfflinePayHomeResponse::class.java)
                val resource: Resource<OfflinePayHomeResponse> = if (offlinePayHome == null) {
                    Resource(Status.ERROR, null, "data", OfflinePayHomeResponse::class)
                } else {
                    Resource(Status.SUCCESS, offlinePayHome, null, OfflinePayHomeResponse::class)
                }

                offlinePayHomeLiveData.postValue(resource)
                offlinePayHome
            }

            onError = {
                val resource = when (it) {
                    is NetworkDisconnectedError -> Resource(Status.ERROR, null, "network", OfflinePayHomeResponse::class)
                    else -> Resource(Status.ERROR, null, "server", OfflinePayHomeResponse::class)
                }

                offlinePayHomeLiveData.postValue(resource)
            }
        }
    }
}
