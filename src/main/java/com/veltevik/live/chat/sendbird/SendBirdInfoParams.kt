/*
 * Declares the app key and the REST and websocket hosts for SendBird.
 */
package com.veltevik.live.chat.sendbird

interface SendBirdInfoParams {
    val appKey: String
    val apiHost: String
    val wsHost: String
}
