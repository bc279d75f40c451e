package com.veltevik.adapter.wishlist.holderset
