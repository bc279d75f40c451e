/*
 * Jackson reads a nested startup reply, data then tmonPaySupport, into two flags for card and bank
 * account payment.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StartUpConfig(

    @JsonProperty("data")
    var data: Data? = null
) {

    data class Data(

        @JsonProperty("tmonPaySupport")
        var tmonPaySupport: TmonPaySupport? = null
    )

    /**
     * The annotation binds isBankAccount to the key "bankAccount"; both flags default to false
     * when absent.
     */
    data class TmonPaySupport(

        @JsonProperty("creditCard")
        var creditCard: Boolean = false,

        @JsonProperty("bankAccount")
        var isBankAccount: Boolean = false
    )
}
