package com.veltevik.setting.activity

import com.bumptech.glide.Glide
import com.veltevik.TmonApp

/**
 * 이미지 디스크 캐시 삭제. 생성 시 실행되므로 백그라운드 스레드에서 만든다.
 */
class CacheCleanupTask {
    init {
        Glide.get(TmonApp.getApp()).clearDiskCache()
    }
}
