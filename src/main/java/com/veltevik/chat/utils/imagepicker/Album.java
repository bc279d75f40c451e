package com.veltevik.chat.utils.imagepicker;

import java.io.File;

/**
 * 갤러리의 앨범(사진이 든 폴더): 이름, 표지 사진, 사진 수.
 */
public class Album {
    public String name;
    public String cover;
    public int count;

    public Album(String name, String cover) {
        this.name = name;
        this.cover = cover;
    }

    /** 앨범 폴더의 경로. 그 안의 사진을 고를 때 쓴다. */
    public String getPath() {
        File parent = cover == null ? null : new File(cover).getParentFile();
        return parent == null ? null : parent.getPath();
    }
}
