package com.veltevik.home.tvon.util

import com.veltevik.adapter.common.holderset.DecorateDealItemView

/**
 * Draws the deal strip of a live or TV-on item (title, discount, price, original price) by the deal
 * list's rules; each holder sets its own text rates.
 */
class LiveDealDecorManager : DecorateDealItemView()
