/*
 * Picks the production or development SendBird app key from the constructor flag and builds the
 * REST and websocket host URLs from that key.
 */
package com.veltevik.live.chat

import com.veltevik.live.chat.sendbird.SendBirdInfoParams

class SendBirdInfoParamsImpl(isProduction: Boolean): SendBirdInfoParams {
    companion object {
        private const val DEV = "YOUR_DEV_SENDBIRD_APP_ID"
        private const val PROD = "YOUR_PROD_SENDBIRD_APP_ID"
    }
    override val appKey = if (isProduction) PROD else DEV
    override val apiHost = "https://api-$appKey.sendbird.com"
    override val wsHost = "wss://ws-$appKey.sendbird.com"
}
