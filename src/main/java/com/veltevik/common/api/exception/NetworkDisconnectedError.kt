package com.veltevik.common.api.exception

import com.android.volley.NoConnectionError

/**
 * A call that could not reach the server because the device has no network.
 */
class NetworkDisconnectedError(cause: Throwable?) : NoConnectionError(cause)
