/*
 * Lists the connection states a live chat can be in.
 */
package com.veltevik.live

enum class ChatState {
    CONNECTING, CONNECTED, DISCONNECTED
}
