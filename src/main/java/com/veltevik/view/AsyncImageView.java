/*
 * Loads an image URL through Glide into this view and adapts the result before showing it. setUrl
 * validates the URL and skips a repeat of the last loaded one. loadImage then clears the previous
 * request, builds RequestOptions (a cache signature from the shared refresh counter, a scale
 * transformation, a placeholder) and sends the request into a UrlTarget, with this view as its
 * RequestListener. On success, the listener callback restores the scale type and background and
 * notifies added listeners. The target may then stretch the drawable to a fixed height or shrink
 * it below the texture limit measured in the constructor, and it records the URL as prevUrl.
 */
package com.veltevik.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.veltevik.common.interfaces.OnImageLoadCompleteListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.signature.ObjectKey;
import com.veltevik.R;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.AspectRatioTool;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class AsyncImageView extends AppCompatImageView implements RequestListener<Drawable>
{

    /**
     * This scale type is restored once a load succeeds, since the view is switched to CENTER while
     * loading. It also selects the Glide transformation in getScaleTransformation.
     */
    public ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_CROP;

    /**
     * A value of -1 means unset, so getDefaultImageResId falls back to the built-in loading
     * drawable.
     */
    public int defaultImageResId = -1;
    /**
     * A value of -2 marks an unset size. setImageSize fills these in, and a set imageHeight
     * overrides onMeasure and makes thumbnail results be stretched to it.
     */
    public int imageWidth = -2;
    public int imageHeight = -2;
    /**
     * Used as the placeholder when errHandling is off and as the background after a successful
     * load; 0 selects the dummy drawable.
     */
    public int backgroundResId;

    // 이미지 width
    public static int ratioWidth = -2;
    // 이미지 height
    public static int ratioHeight = -2;

    /**
     * Created from the application context in the constructor, so requests are not bound to an
     * activity's lifecycle.
     */
    public RequestManager glideRequestManager;
    /**
     * Kept so the next loadImage can clear the request it still belongs to.
     */
    public UrlTarget target;
    /**
     * Created lazily by addOnRequestListener and called newest first.
     */
    public List<RequestListener<Drawable>> requestListeners;

    /**
     * When true, loadImage requests the URL plus a thumbnail suffix and attaches the plain URL as
     * that request's Glide thumbnail.
     */
    public boolean thumbNailMode = false;
    /**
     * The largest pbuffer width found by getMaximumTextureSize, or 0 if none was found; 0 turns
     * off the first branch of downscaleLargeDrawable.
     */
    public int maxTextureSize = 0;

    /**
     * Set by every loadImage call; while true, each setImage call starts a fade-in.
     */
    public boolean animationEnabled = false;

    /** Counts the pull-to-refreshes; images asked for after one are fetched again, not taken from a cache. */
    private static int refreshCount = 0;

    /** The item (a deal ...) the image stands for, read back when it is tapped. */
    private Object tagItem;

    public void setTagItem(Object tagItem)
    {
        this.tagItem = tagItem;
    }

    public Object getTagItem()
    {
        return tagItem;
    }

    /**
     * Takes effect through buildRequestOptions, which uses the counter as the ObjectKey signature,
     * so each later request gets a new cache key. The counter is static and shared by every
     * instance.
     */
    public static void markRefreshing()
    {
        refreshCount++;
    }

    public AsyncImageView(Context context)
    {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The limit is measured before the attributes are read, since the adjustViewBounds branch
        // caps the height with a texture size.
        maxTextureSize = getMaximumTextureSize();

        if (attrs != null)
        {
            // Only indexes 1 and 2 are read: scaleType as an ordinal into ScaleType.values(), and
            // the background resource id.
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{1, android.R.attr.scaleType, android.R.attr.background});
            defaultScaleType = ImageView.ScaleType.values()[a.getInt(1, 6)];
            backgroundResId = a.getResourceId(2, 0);
            a.recycle();

            // When the first custom attribute is true, the maximum height is capped at a freshly
            // queried texture limit.
            a = getContext().obtainStyledAttributes(attrs, R.styleable.AsyncImageViewAttrs);
            boolean adjustViewBounds = a.getBoolean(0, false);
            if (adjustViewBounds == true)
            {
                setMaxHeight(getMaximumTextureSize());
            }
            a.recycle();
        }
        glideRequestManager = Glide.with(context.getApplicationContext());
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    /**
     * Fades alpha from 0 to 1 over 500 ms with ease-in-out. The setImage overrides also call it
     * directly when animation is enabled.
     */
    public static class FadeAnimator implements ViewPropertyTransition.Animator
    {
        @Override
        public void animate(View view)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }

    /**
     * Glide transition options that wrap FadeAnimator; the object is shared statically.
     */
    public static final TransitionOptions crossFadeOptions = new DrawableTransitionOptions().transition(new FadeAnimator());

    /**
     * Initializes the default EGL display, walks every config, keeps the largest
     * EGL_MAX_PBUFFER_WIDTH and terminates the display again. The raw width is compared, but
     * values above 10000 are stored halved: a config reporting 16384 stores 8192, and a later 9000
     * then replaces it.
     */
    private int getMaximumTextureSize()
    {
        int rsize = 0;

        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);

        int[] totalConfigurations = new int[1];
        // The first call passes a null array only to learn the config count, which sizes the array
        // for the second call.
        egl.eglGetConfigs(display, null, 0, totalConfigurations);
        EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
        egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);
        int[] textureSize = new int[1];
        int[] maxTextureSize = new int[1];
        WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(outMetrics);
        for (int i = 0; i < totalConfigurations[0]; i++)
        {
            egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);
            egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_PIXELS, maxTextureSize);

            // Keep track of the maximum texture size
            if (rsize < textureSize[0])
            {
                if (textureSize[0] > 10000)
                {
                    rsize = textureSize[0] / 2;
                }
                else
                {
                    rsize = textureSize[0];
                }
            }
        }
        egl.eglTerminate(display);

        return rsize;
    }

    /**
     * A null type and FIT_CENTER give FitCenter, and CENTER_INSIDE gives CenterInside. Every other
     * type, CENTER_CROP included, gives CenterCrop.
     */
    public final BitmapTransformation getScaleTransformation()
    {
        if (defaultScaleType == null || defaultScaleType == ImageView.ScaleType.FIT_CENTER)
        {
            return new FitCenter();
        }
        else if (defaultScaleType == ImageView.ScaleType.CENTER_CROP)
        {
            return new CenterCrop();
        }
        else if (defaultScaleType == ImageView.ScaleType.CENTER_INSIDE)
        {
            return new CenterInside();
        }
        else
        {
            return new CenterCrop();
        }
    }

    public final void loadImage(final String url, boolean errHandling, boolean asAnimation, BitmapTransformation transformation)
    {
        // Clearing the old target cancels its request, so a slower earlier result is not delivered
        // to this view after the new load starts.
        if (target != null)
        {
            glideRequestManager.clear(target);
        }

        RequestBuilder<Drawable> requestBuilder = glideRequestManager.load(url);
        RequestOptions options = buildRequestOptions(errHandling, transformation);
        // While loading, CENTER shows the placeholder unscaled; the listener's onResourceReady
        // puts defaultScaleType back.
        setScaleType(ImageView.ScaleType.CENTER);
        animationEnabled = asAnimation;

        if (thumbNailMode)
        {
            // Both requests share the same options, and the target remembers the suffixed URL,
            // which becomes prevUrl on success.
            final String thumbNailUrl = url + "&thumb.png";
            RequestBuilder<Drawable> thumnailRequest = glideRequestManager.load(thumbNailUrl).thumbnail(requestBuilder.apply(options));
            target = new UrlTarget(thumbNailUrl, true);
            thumnailRequest.apply(options).listener(this).into(target);
        }
        else
        {
            target = new UrlTarget(url, false);
            requestBuilder.apply(options).listener(this).into(target);
        }
    }

    /**
     * With a null or empty URL and errHandling set, the loading drawable is shown and prevUrl is
     * cleared; otherwise the image is emptied. Either way the background is removed, and false
     * tells callers to stop.
     */
    public final boolean validateUrl(String url, boolean errHandling)
    {
        // url이 잘못된 경우 처리
        if (url == null || url.isEmpty())
        {
            if (errHandling == true)
            {
                setScaleType(ImageView.ScaleType.CENTER);
                clearImage();
            }
            else
            {
                setImageDrawable(null);
            }
            setBackground(null);
            return false;
        }
        else
        {
            return true;
        }
    }

    public final RequestOptions buildRequestOptions(boolean errHandling, BitmapTransformation transformation)
    {
        // With AUTOMATIC, Glide picks what to keep on disk. The refresh counter as signature
        // separates entries cached before each markRefreshing call from those cached after it.
        RequestOptions imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        imageOptions.signature(new ObjectKey(refreshCount));

        // scaleType 처리용 transformation 추가
        List<BitmapTransformation> transformations = new ArrayList<>();
        // The scale transformation goes first, so the caller's extra transformation is applied to
        // the already scaled bitmap.
        transformations.add(getScaleTransformation());

        if (transformation != null)
        {
            transformations.add(transformation);
        }

        Transformation<Bitmap> trnsformation = new MultiTransformation<>(transformations);
        imageOptions.transforms(trnsformation);

        // Each branch also changes the view at once. With errHandling, the default loading image
        // is shown now and used as the placeholder. Otherwise the view is emptied and the
        // placeholder is backgroundResId, or the dummy drawable when that is 0.
        if (errHandling == true)
        {
            // 로딩 처리
            setBackgroundResource(R.color.transparent);
            imageOptions.placeholder(getDefaultImageResId());
            setImageResource(getDefaultImageResId());
        }
        else
        {
            setBackgroundResource(R.color.transparent);
            imageOptions.placeholder(backgroundResId == 0 ? R.drawable.dummy : backgroundResId);
            setImageDrawable(null);
        }

        // From API 26 Glide may decode into hardware bitmaps; this option turns that off for these
        // requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imageOptions.disallowHardwareConfig();
        }

        return imageOptions;
    }


    public void setUrl(String url)
    {
        // Thumbnail mode stays on only if it was already on and the URL is non-null and lacks
        // "thumb", so a URL that is already a thumbnail gets no second suffix. The load then uses
        // error handling and animation.
        if(thumbNailMode && url != null && !url.contains("thumb"))
            thumbNailMode = true;
        else
            thumbNailMode = false;

        setUrl(url, true, true);
    }

    public void setUrl(String url, boolean errHandling)
    {
        setUrl(url, errHandling, true);
    }

    public void setUrl(final String url, boolean errHandling, boolean asAnimation)
    {
        // Outside thumbnail mode, a URL equal to the last delivered one is skipped. In thumbnail
        // mode the check is bypassed, and prevUrl there holds the suffixed URL anyway.
        if (thumbNailMode == false && prevUrl != null && prevUrl.equals(url) == true)
            return;

        if (validateUrl(url, errHandling) == false)
            return;

        // The four-argument overload validates again, so callers that use it directly get the same
        // empty-URL handling.
        setUrl(url, errHandling, asAnimation, null);
    }

    /**
     *
     * @param url           이미지 url
     * @param errHandling   이미지 처리시 기본 에러처리 할지 여부
     * @param asAnimation   애니메이션 처리 여부
     * @param transformation  추가로 적용할 transformation (없으면 null)
     */
    public void setUrl(final String url, boolean errHandling, boolean asAnimation, BitmapTransformation transformation)
    {
        if (validateUrl(url, errHandling) == false)
            return;

        loadImage(url, errHandling, asAnimation, transformation);
    }

    /**
     * Set by UrlTarget on success; clearImage, and so a failed load, resets it to null.
     */
    public String prevUrl = null;

    public String getPrevUrl()
    {
        return prevUrl;
    }

    public void setImageSize(int width, int height)
    {
        // The height is scaled against the screen width by AspectRatioTool. Storing it makes
        // onMeasure use it and makes thumbnail results be stretched to it. The view needs layout
        // params before this call.
        int ratioHeight = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext(), width, height, 2);
        this.imageWidth = width;
        this.imageHeight = ratioHeight;
        this.getLayoutParams().height = this.imageHeight;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A set imageHeight wins first, then the static ratioHeight shared by all instances; in
        // both cases the width argument is passed on as received. With neither set, normal
        // ImageView measuring applies.
        if (imageHeight != -2)
        {
            setMeasuredDimension(widthMeasureSpec, imageHeight);
        }
        else if(ratioHeight != -2)
        {
            setMeasuredDimension(widthMeasureSpec, ratioHeight);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getRatio()
    {
        // Both static fields must be above -2; otherwise -1 is returned.
        if (ratioWidth > -2 && ratioHeight > -2)
        {
            return AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext(), ratioWidth, ratioHeight, 2);
        }

        return -1;
    }

    private int getDefaultImageResId()
    {
        // Any id of 0 or more counts as set.
        if (defaultImageResId > -1)
        {
            return defaultImageResId;
        }
        else
        {
            return R.drawable.loading_img_v43;
        }
    }

    public ImageView.ScaleType getDefaultScaleType()
    {
        return defaultScaleType;
    }

    public void setDefaultScaleType(ImageView.ScaleType defaultScaleType)
    {
        this.defaultScaleType = defaultScaleType;
    }

    public void setDefaultImage(@DrawableRes int defaultImageResId)
    {
        this.defaultImageResId = defaultImageResId;
    }

    public final void clearImage()
    {
        // Forgetting prevUrl lets a following setUrl with the same URL load again.
        prevUrl = null;
        setImageResource(getDefaultImageResId());
    }

    public void setBackgroundResId(int resId)
    {
        this.backgroundResId = resId;

        // 0 selects the dummy drawable, the same fallback used for placeholders and after a load.
        setBackgroundResource(resId == 0 ? R.drawable.dummy : resId);
    }

    public final boolean scaleToFixedHeight(final Drawable resource)
    {
        // Acts only when imageHeight is set and differs from the drawable's height. The bitmap is
        // stretched without filtering to imageWidth, or to its own width when imageWidth is unset.
        // The drawable is expected to be a BitmapDrawable, and true means the image was replaced.
        if (imageHeight > -2 && imageHeight != resource.getIntrinsicHeight())
        {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            Bitmap scaleBitmap;
            if (imageWidth != -2)
            {
                scaleBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
            }
            else
            {
                scaleBitmap = Bitmap.createScaledBitmap(bitmap, resource.getIntrinsicWidth(), imageHeight, false);
            }
            setImageBitmap(scaleBitmap);
            return true;
        }
        return false;
    }

    public final boolean downscaleLargeDrawable(final Drawable resource)
    {
        try
        {
            // A side at or above the limit triggers proportional shrinking. With a limit of 0
            // every image passes this test, but the inner branch is skipped and only the size
            // check below applies.
            if (resource.getIntrinsicHeight() >= maxTextureSize || resource.getIntrinsicWidth() >= maxTextureSize)
            {
                Bitmap scaleBitmap = null;
                if (maxTextureSize > 0)
                {
                    // The longer side is brought to maxTextureSize and the other follows the same
                    // ratio. With a limit of 4096, a 1000x8000 image gives ratio 0.512 and 512x4096.
                    float ratio = (float) maxTextureSize / (float) Math.max(resource.getIntrinsicHeight(), resource.getIntrinsicWidth());
                    int width = 0;
                    int height = (int) ((float) resource.getIntrinsicHeight() * ratio);
                    // An unknown width uses the measured width, or half the limit when nothing is
                    // measured yet. A width at or above the limit follows the same ratio.
                    if (resource.getIntrinsicWidth() <= 0)
                    {
                        if (View.MeasureSpec.getSize(getMeasuredWidth()) <= 0)
                        {
                            width = maxTextureSize / 2;
                        }
                        else
                        {
                            width = View.MeasureSpec.getSize(getMeasuredWidth());
                        }

                    }
                    else if (resource.getIntrinsicWidth() >= maxTextureSize)
                    {
                        width = (int) ((float) resource.getIntrinsicWidth() * ratio);
                    }
                    else
                    {
                        width = (int) ((float) resource.getIntrinsicWidth() * ratio);
                    }

                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    setImageBitmap(scaleBitmap);

                    return true;
                }
            }

            // The second check multiplies width, height and 4 and compares the product to a fixed
            // threshold; both sides are then divided by the integer quotient cnt. A 4000x4000
            // image gives 64,000,000, cnt 6, and 666x666.
            if (resource.getIntrinsicWidth() * resource.getIntrinsicHeight() * 4 >= 52428800)
            {

                int cnt = (resource.getIntrinsicWidth() * resource.getIntrinsicHeight() * 4) / 10485760;
                int width = resource.getIntrinsicWidth() / cnt;
                int height = resource.getIntrinsicHeight() / cnt;

                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                setImageBitmap(scaleBitmap);

                return true;
            }
        }
        catch (Exception e)
        {
            // Any exception or error, a failed cast or allocation included, is printed and
            // reported as false, so the caller then sets the original drawable.
            e.printStackTrace();
        }
        catch (Error e)
        {
            e.printStackTrace();
        }

        return false;
    }

    public void setImageThumNailMode(boolean mode)
    {
        thumbNailMode = mode;
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        // The fade starts before the image is swapped; the same applies in setImageDrawable and
        // setImageResource.
        if (animationEnabled)
            (new FadeAnimator()).animate(this);

        try
        {
            // A throwable from the superclass is printed here instead of being passed to the Glide
            // callback.
            super.setImageBitmap(bm);
        }
        catch (Error | Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable)
    {
        if (animationEnabled)
            (new FadeAnimator()).animate(this);

        try
        {
            super.setImageDrawable(drawable);
        }
        catch (Error | Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageResource(int resid)
    {
        if (animationEnabled)
            (new FadeAnimator()).animate(this);

        super.setImageResource(resid);
        // The background is cleared after every resource image, so the loading and default images
        // show without a background.
        super.setBackground(null);
    }

    /**
     * Ties a request to the URL it was made for, so a success can record that URL as prevUrl.
     */
    public class UrlTarget extends SimpleTarget<Drawable>
    {
        public String url;
        public boolean thumbnail;

        public UrlTarget(String url, boolean thumbnail)
        {
            this.url = url;
            this.thumbnail = thumbnail;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
        {
            // Only thumbnail results may first be stretched to the fixed height. Only full results
            // start an animated drawable, even when they were downscaled. Each branch sets the
            // drawable unchanged when no rescale happened.
            if (thumbnail)
            {
                // 고정 높이
                if (scaleToFixedHeight(resource))
                    return;

                // 너무 큰 이미지 다운스케일 처리
                if (downscaleLargeDrawable(resource))
                    return;

                setImageDrawable(resource);
            }
            else
            {
                // 너무 큰 이미지 다운스케일 처리
                if (downscaleLargeDrawable(resource) == false)
                {
                    setImageDrawable(resource);
                }

                if (resource instanceof Animatable)
                    ((Animatable) resource).start();
            }

            prevUrl = url;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable)
        {
            // A failure shows the default image and clears prevUrl.
            clearImage();
        }
    }

    /** Told the drawable and its URL each time an image has loaded. */
    private OnImageLoadCompleteListener onImageLoadCompleteListener;

    public void setOnImageLoadCompleteListener(OnImageLoadCompleteListener listener) {
        onImageLoadCompleteListener = listener;
    }

    public void addOnRequestListener(RequestListener<Drawable> listener)
    {
        if (requestListeners == null)
            requestListeners = new ArrayList<RequestListener<Drawable>>();

        // Listeners are appended here but called in reverse order, so the newest runs first.
        requestListeners.add(listener);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if(Log.DEBUG) Log.d("onException : model = " + model + "// isFirstResource = " + isFirstResource);
        if (e != null) e.printStackTrace();

        if(requestListeners != null) {
            for(int i = requestListeners.size() - 1; i >= 0; --i) {
                requestListeners.get(i).onLoadFailed(e, model, target, isFirstResource);
            }
        }

        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if(resource != null) {
            if (Log.DEBUG) {
                Log.d("onResourceReady : model = " + model + "// dataSource = " + dataSource.name() + "// isFirstResource = " + isFirstResource);
                Log.d("onResourceReady : resource information - " + resource.getCurrent().getIntrinsicWidth() + "x" + resource.getCurrent().getIntrinsicHeight());
                Log.d("onResourceReady : ImageView information - " + getWidth() + "x" + getHeight());
            }

            try {
                setMinimumWidth(10);
                setBackgroundResource(backgroundResId == 0 ? R.drawable.dummy : backgroundResId);
                setScaleType(defaultScaleType);

                if(requestListeners != null) {
                    for (int i = requestListeners.size() - 1; i >= 0; --i) {
                        requestListeners.get(i).onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                }
                if (onImageLoadCompleteListener != null) {
                    onImageLoadCompleteListener.onCompleted(resource, String.valueOf(model));
                }
            } catch (Exception e) {
                if(Log.DEBUG) Log.w(e.getMessage());
            }
        }

        return false;
    }

    public void recycleBitmaps()
    {
    }
}
