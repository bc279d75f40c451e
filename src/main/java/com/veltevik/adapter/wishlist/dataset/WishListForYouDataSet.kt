package com.veltevik.adapter.wishlist.dataset
