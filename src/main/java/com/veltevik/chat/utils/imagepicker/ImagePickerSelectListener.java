package com.veltevik.chat.utils.imagepicker;

import java.util.Set;

/** 사진 고르기 화면을 띄운 쪽이 받는 결과. */
public interface ImagePickerSelectListener {
    void onAlbumSelected(Album album);

    void onImagesSelected(Set<Image> images);
}
