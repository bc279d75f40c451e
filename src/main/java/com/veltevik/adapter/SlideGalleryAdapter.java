/*
 * Supplies a list of SlideImageHolder items to an AdapterView; each row is an inflated layout
 * whose R.id.image AsyncImageView loads the item's image. With looping on, getCount reports
 * Integer.MAX_VALUE and each position maps back to a real item by modulo, so scrolling seems
 * endless. A single image always counts as one.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltevik.R;
import com.veltevik.interfaces.SlideImageHolder;
import com.veltevik.view.AsyncImageView;

import java.util.Collections;
import java.util.List;

@Deprecated
public class SlideGalleryAdapter<T extends SlideImageHolder> extends BaseAdapter {
    protected List<T> images;
    protected final int height;
    protected final boolean unlimitLooping;

    public final int layoutId;
    public final LayoutInflater layoutInflater;

    public SlideGalleryAdapter(LayoutInflater flater, int layoutId, int height) {
        // Starts with an immutable empty list and looping on; setItems supplies the images later.
        this(Collections.<T> emptyList(), flater, layoutId, height);
    }

    public SlideGalleryAdapter(List<T> held, LayoutInflater flater, int layoutId, int height) {
        this.layoutInflater = flater;
        this.images = held;
        this.layoutId = layoutId;
        this.height = height;
        unlimitLooping = true;
    }

    public SlideGalleryAdapter(List<T> held, LayoutInflater flater, int layoutId, int height, boolean unlimitLooping) {
        this.layoutInflater = flater;
        this.images = held;
        this.layoutId = layoutId;
        this.height = height;
        this.unlimitLooping = unlimitLooping;
    }

    public void setItems(List<T> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: three images report Integer.MAX_VALUE with looping and 3 without; one image
        // reports 1 either way.
        return images.size() == 1 ? 1 : (unlimitLooping ? Integer.MAX_VALUE : getRealCount());
    }

    public int getRealCount() {
        return images.size();
    }

    public int getRealPosition(int pos) {
        // Maps a looped position to a list index; position 7 with three images gives 1.
        return pos % images.size();
    }

    @Override
    public T getItem(int position) {
        if (images.size() > 0) {
            return images.get(position % images.size());
        }
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat with the image index, so every looped copy of an image has that image's id.
        return images.size() > 0 ? position % images.size() : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = layoutInflater.inflate(layoutId, parent, false);

            // The height is set only when a view is inflated, and recycled views keep it; a value
            // of 10 or less leaves the layout's height.
            if (height > 10) {
                view.findViewById(R.id.image).getLayoutParams().height = height;
            }
        } else {
            view = convertView;
        }
        AsyncImageView image = (AsyncImageView) view.findViewById(R.id.image);
        T it = getItem(position);
        // When the list is empty there is no item, so the recycled image is left unchanged.
        if (it != null) {
            image.setUrl(it.getImage());
        }
        return view;
    }
}
