package com.veltevik.wishlist.data

import com.veltevik.common.data.DealItem

/**
 * The place of the "more" cell (and of a title cell) in a horizontal deal list.
 */
class ForYouLastMoreData : DealItem()
