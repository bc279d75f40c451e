/*
 * One gallery picture with an id, name, path and selection flag. compareTo sorts by date in
 * milliseconds, with an unset date counting as 0 so it comes first, then by id.
 */
package com.veltevik.chat.utils.imagepicker;

import java.util.Date;

/**
 * 갤러리의 사진 하나. 고른 사진은 고른 때(date) 순서로 모인다.
 */
public class Image implements Comparable<Image> {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;
    private Date date;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int compareTo(Image other) {
        long mine = date == null ? 0 : date.getTime();
        long theirs = other.date == null ? 0 : other.date.getTime();
        // Example: two undated pictures with ids 7 and 3 sort as 3, then 7.
        return mine != theirs ? Long.compare(mine, theirs) : Long.compare(id, other.id);
    }
}
