package com.veltevik.common.api.exception

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError

/**
 * A call that the server answered with an error; its response body tells why (exception, code,
 * message).
 */
class TmonServerError(response: NetworkResponse?) : VolleyError(response)
