/*
 * Fetches interest navigation info from the gateway, with no parameters set here.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.IParseData
import com.veltevik.common.api.utils.Parser
import com.veltevik.wishlist.data.WishListNavigationInfo
import java.io.IOException

class GetWishListNavigationApi : GetApi<WishListNavigationInfo>(ApiType.GATEWAY) {
    override fun getApiScope(): String {
        return "dealsvcapi/api/interest/navigation"
    }

    @Throws(IOException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): WishListNavigationInfo? {
        // As in the dibs request, Jackson reads only the data part of what
        // Parser.parseJsonWithStatus returns; if the mapper is null, Parser still runs but the
        // method returns null.
        val data: IParseData = Parser.parseJsonWithStatus(response)
        return mapper?.readValue(data.data, WishListNavigationInfo::class.java)
    }
}
