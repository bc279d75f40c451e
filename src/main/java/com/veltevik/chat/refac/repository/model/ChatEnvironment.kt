/*
 * Declares the chat environment states: a legacy history start carrying an optional Bundle, a
 * finish signal, and the launch parameters. It also declares plain holders for chat server
 * replies. Every property is nullable, so callers must handle null for each field.
 */
package com.veltevik.chat.refac.repository.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName

sealed class ChatEnvironment {
    data class StartChatHistoryLegacy(val bundle: Bundle?) : ChatEnvironment()
    /**
     * A stateless singleton, so it is compared by identity and carries no data.
     */
    object Finish : ChatEnvironment()

    data class LaunchBundleModel(
        var token: String?,
        var pid: String?,
        var userId: String?,
        var version: String?,
        var init: Boolean?,
        var debug: Boolean?,
        var host_type: String?,
        var app_id: String?,
        var cs_phone_number: String?,
        var order: Order?,
        var preselectPostType: String?,
        var jsonPreselectDeal: String?,
        var preselectMessage: String?
    ) : ChatEnvironment() {
        /**
         * Every field defaults to null, so an Order can be built empty and filled later through
         * its var properties.
         */
        data class Order(
            var type: String? = null,

            var title: String? = null,
            var dealNo: String? = null,
            var thumbnail: String? = null,
            var deliveryNo: String? = null,
            var categoryNo: String? = null,
            var claimStatus: String? = null,
            var claimType: String? = null,
            var statusType: String? = null,
            var buyDate: String? = null,
            var dealType: String? = null,
            var avStatus: String? = null,
            var deliveryState: String? = null,

            var options: List<String>? = null,
            var extraMessage: String? = null
        )
    }

    /**
     * Nested in ChatEnvironment but not a subtype of it, like the two server classes below. The
     * annotation maps the JSON key StartRealTimeChat to this camel-case property for Gson.
     */
    data class ChatServerOperationMessage(
        @SerializedName("StartRealTimeChat") val startRealTimeChat: String?,
    )

    data class ChatServerServiceTime(
        val serviceTime: Boolean?,
        val sessionType: String?,
    )

    /**
     * The error and exceptionMessage fields are independent and nullable, so either, both or
     * neither may be present.
     */
    data class ChatServerStatus(
        val error: ErrorStatus?,
        val exceptionMessage: String?
    ) {
        data class ErrorStatus(
            val code: Int?,
            val message: String?
        )
    }
}
