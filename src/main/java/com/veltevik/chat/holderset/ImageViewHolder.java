/*
 * Binds chat rows that show a picture message: it sizes the picture to the list's maximum width,
 * loads it, and, for the user's own messages, shows delivery state, a progress overlay and delete
 * and reload controls. The picture comes from the first source that works: the file path on the
 * item, then a file path stored for the same message key in the Realm database, then the item's
 * message value loaded through Glide. The row opens the picture on tap only once some source has
 * produced it. Each onBind first calls layoutImage and then bindImage.
 */
package com.veltevik.chat.holderset;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SortedList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.ImageItem;
import com.veltevik.chat.chatmessages.MessageRealm;
import com.veltevik.chat.listitems.ChatParameters;

import java.io.File;

/**
 * Holds the views of one picture row; the same holder is rebound to different items as the list
 * scrolls, so every bind resets the listeners and sizes it touches.
 */
public class ImageViewHolder extends ChatViewHolder {
    public View imageFrame;
    public View progressFrame;
    public View messageLayout;
    public View reloadLayout;
    public View deleteButton;
    public View reloadButton;
    public ImageView image;
    public ImageView stateIcon;

    /**
     * Keeps the shared chat settings in the inherited chatParameters field and looks up every
     * child view once, so later binds do no view searches.
     */
    public ImageViewHolder(View v, ChatParameters chatParameters) {
        super(v);
        this.chatParameters = chatParameters;
        imageFrame = v.findViewById(R.id.flImage);
        progressFrame = v.findViewById(R.id.flProgress);
        messageLayout = v.findViewById(R.id.llMessage);
        reloadLayout = v.findViewById(R.id.llReload);
        deleteButton = v.findViewById(R.id.ivDeleteBtn);
        reloadButton = v.findViewById(R.id.ivReloadBtn);
        image = v.findViewById(R.id.ivImage);
        stateIcon = v.findViewById(R.id.ivState);
    }

    /**
     * Inflates the own-message picture layout without attaching it to the parent, because
     * RecyclerView adds the item view itself.
     */
    public static ImageViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.chat_msg_image_me_item_layout, parent, false);
        return new ImageViewHolder(view, chatParameters);
    }

    /**
     * Tries the sources in a fixed order (item path, stored path for the same message key, item
     * message) and stops at the first one, so a local copy is always preferred over another load.
     */
    public final void bindImage(final ChatItem item, final ImageItem imageItem) {
        final String path = imageItem.getPath();
        final View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a tap only when the item has a non-empty message, and passes the message
                // key so the listener can find the message.
                if (!TextUtils.isEmpty(imageItem.getMessage())) {
                    chatParameters.getChatAdapterActionListener().onImageClick(imageItem.getMessageKey());
                }
            }
        };

        // A local file is shown straight away, with animation turned off, and the row can be
        // tapped at once.
        if (path != null && !TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(context)
                 .load(new File(path))
                 .apply(new RequestOptions()
                         .placeholder(R.drawable.chat_no_image_w_border)
                         .error(R.drawable.chat_no_image_w_border)
                         .dontAnimate())
                 .into(image);
            imageFrame.setOnClickListener(openListener);
        } else {
            // Looks up the stored message with the same key; findFirst gives null when there is
            // none, and the next check handles that case.
            MessageRealm foundMessage = chatParameters.getRealm().where(MessageRealm.class)
                                              .equalTo("messageKey", imageItem.getMessageKey())
                                              .findFirst();
            if (foundMessage != null && foundMessage.getFilePath() != null && !TextUtils.isEmpty(foundMessage.getFilePath()) && new File(foundMessage.getFilePath()).exists()) {
                Glide.with(context)
                     .load(new File(foundMessage.getFilePath()))
                     .apply(new RequestOptions()
                             .placeholder(R.drawable.chat_no_image_w_border)
                             .error(R.drawable.chat_no_image_w_border)
                             .dontAnimate())
                     .into(image);
                imageFrame.setOnClickListener(openListener);
            } else {
                // Clears the tap listener first so that a recycled holder cannot open the previous
                // item's picture while this load is still pending.
                imageFrame.setOnClickListener(null);

                // Loads the item's message value as the Glide model and keeps the fetched source
                // data in the disk cache, so later binds can be served from the cache.
                Glide.with(context)
                     .load(item.getMessage())
                     .apply(new RequestOptions()
                             .placeholder(R.drawable.chat_no_image_w_border)
                             .error(R.drawable.chat_no_image_w_border)
                             .diskCacheStrategy(DiskCacheStrategy.DATA))
                     .listener(new RequestListener<Drawable>() {
                         @Override
                         public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                             if (e != null) {
                                 e.printStackTrace();
                             }
                             // Returning false leaves the failure to Glide, which then shows the
                             // error drawable.
                             return false;
                         }

                         @Override
                         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             // The row becomes tappable only after the picture has arrived;
                             // returning false lets Glide still put the drawable into the view.
                             imageFrame.setOnClickListener(openListener);
                             return false;
                         }
                     })
                     .into(image);
            }
        }
    }

    /**
     * Sets the row's margins from its neighbour and sizes the picture and its progress overlay to
     * the same box, so the overlay covers the picture exactly.
     */
    public final void layoutImage(int position, ImageItem imageItem, SortedList<ChatItem> list, int maxWidth) {
        //set margins
        int topMargin = firstPadding;
        if (position > 0) {
            ChatItem prevItem = list.get(position - 1);
            // A row that follows one of the user's own messages gets otherPadding on top; the
            // first row, or one after another sender's message, gets firstPadding.
            topMargin = prevItem.isMe() ? otherPadding : firstPadding;
        }
        ViewGroup.MarginLayoutParams messageLayoutParams = (ViewGroup.MarginLayoutParams) messageLayout.getLayoutParams();
        messageLayoutParams.setMargins(
                firstPadding,
                topMargin,
                firstPadding,
                0);
        messageLayout.setLayoutParams(messageLayoutParams);

        //adjust image size
        if (imageItem.getHeight() != 0 && imageItem.getWidth() != 0) {
            // Scales the height to keep the aspect ratio at full width; for example, a maxWidth of
            // 600 and an 800×400 picture give 600 * 400 / 800 = 300.
            int newHeight = maxWidth * imageItem.getHeight() / imageItem.getWidth();
            ViewGroup.LayoutParams imageParams = image.getLayoutParams();
            imageParams.height = newHeight;
            imageParams.width = maxWidth;
            image.setLayoutParams(imageParams);
            ViewGroup.LayoutParams progressParams = progressFrame.getLayoutParams();
            progressParams.height = newHeight;
            progressParams.width = maxWidth;
            progressFrame.setLayoutParams(progressParams);
        } else {
            // Without a known size the box wraps its content; this also avoids a division by a
            // zero width.
            ViewGroup.LayoutParams imageParams = image.getLayoutParams();
            imageParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setLayoutParams(imageParams);
            ViewGroup.LayoutParams progressParams = progressFrame.getLayoutParams();
            progressParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            progressParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            progressFrame.setLayoutParams(progressParams);
        }
    }

    @Override
    public void onBind(SortedList<ChatItem> list, int position) {
        super.onBind(list, position);

        ChatItem chatItem = list.get(position);
        ImageItem itm = (ImageItem) chatItem;

        // Sizing comes before loading, so Glide measures the view at its final size.
        layoutImage(position, itm, list, chatParameters.getImgMaxWidth());

        bindImage(chatItem, itm);

        tvDate.setText(chatItem.getFormattedDate());

        if (chatItem.isMe()) {
            setStateIcon(stateIcon, chatItem.getState());

            // The progress overlay is shown only while the item reports that it is loading.
            if (itm.isLoading()) {
                progressFrame.setVisibility(View.VISIBLE);
            } else {
                progressFrame.setVisibility(View.GONE);
            }

            // Only the "sent_error" state shows the reload controls; other states make them
            // INVISIBLE, which still keeps their space in the layout.
            if (chatItem.getState().equals("sent_error")) {
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                reloadLayout.setVisibility(View.INVISIBLE);
            }

            // The message key goes into each button's tag so that the one delete and reload
            // listener shared by all rows can tell which message was tapped.
            deleteButton.setTag(chatItem.getMessageKey());
            reloadButton.setTag(chatItem.getMessageKey());

            deleteButton.setOnClickListener(chatParameters.getOnDeleteClickListener());
            reloadButton.setOnClickListener(chatParameters.getOnReloadClickListener());
        }
    }
}
