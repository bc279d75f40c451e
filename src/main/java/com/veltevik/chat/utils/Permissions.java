package com.veltevik.chat.utils;

import android.Manifest;
import android.os.Build;

/**
 * 상담톡이 쓰는 권한. 사진을 읽는 권한은 Android 13부터 READ_MEDIA_IMAGES로 나뉘었다.
 */
public class Permissions {
    public static String getReadExternalStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
