/*
 * Blurs a bitmap with RenderScript's intrinsic blur and keeps recent results in a small in-memory
 * cache keyed by a name the caller chooses. getBlurBitmap does the work and stores each result,
 * and getBlurCacheImage, reached through the holder-based singleton, reads the cache back.
 */
package com.veltevik.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.LruCache;

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class BlurImageUtil {

    /**
     * With the default sizeOf, LruCache counts entries, so at most five blurred bitmaps are kept
     * and the least recently used one is evicted.
     */
    private static final LruCache<String,Bitmap> blurCache = new LruCache<>(5);

    public static BlurImageUtil getInstance(){
        return BlurImageUtil.InstanceHolder.instance;
    }

    public Bitmap getBlurCacheImage(String key){
        return blurCache.get(key);
    }

    public static Bitmap getBlurBitmap(Context context, Bitmap bitmap, float radius, String cacheName) {
        // Below API 17, or with no cache name, the input bitmap is returned untouched, unblurred
        // and uncached.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !TextUtils.isEmpty(cacheName)) {
            RenderScript rs = null;
            try {
                Bitmap unBluredBitmap = bitmap;
                // The output has the input's size and uses ARGB_8888, four 8-bit channels, to
                // match the U8_4 element the intrinsic is created with.
                Bitmap bluredBitmap = Bitmap.createBitmap(unBluredBitmap.getWidth(), unBluredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                rs = RenderScript.create(context);
                ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation tmpIn = Allocation.createFromBitmap(rs, unBluredBitmap);
                Allocation tmpOut = Allocation.createFromBitmap(rs, bluredBitmap);
                // ScriptIntrinsicBlur accepts radii above 0 up to 25. A value outside that range
                // throws, which lands in the catch and returns null.
                theIntrinsic.setRadius(radius);
                theIntrinsic.setInput(tmpIn);
                theIntrinsic.forEach(tmpOut);
                tmpOut.copyTo(bluredBitmap);

                // The input is recycled on success, so the caller must not draw or reuse it
                // afterwards.
                unBluredBitmap.recycle();
                rs.destroy();

                blurCache.put(cacheName, bluredBitmap);
                return bluredBitmap;
            }catch (Exception e){
                if(Log.DEBUG){
                    e.printStackTrace();
                }
                TmonCrashlytics.log("Exception on blur image process. error: " + e);
                if (rs != null) {
                    rs.destroy();
                }
                // Drops any earlier entry under this name, so an old result is not served after a
                // failed redo.
                blurCache.remove(cacheName);
                return null;
            }
        }
        return bitmap;
    }

    /**
     * The holder class defers creating the singleton until getInstance first touches it.
     */
    static class InstanceHolder{
        static volatile  BlurImageUtil instance = new BlurImageUtil();
    }
}
