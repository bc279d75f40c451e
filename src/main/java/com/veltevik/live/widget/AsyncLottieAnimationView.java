/*
 * Downloads Lottie animation JSON by URL, parses it into a composition, stores it in a
 * caller-supplied map and plays it. Later requests for the same URL play straight from that map. A
 * download runs on OkHttp's background thread, and the result is posted back to the view's thread.
 * Parsing starts only if the view is still attached at that point. The map must be set with
 * setCompositionCacheMap before playAnimation is called, and because the map is handed in, several
 * views can share one.
 */
package com.veltevik.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * URL 의 Lottie 애니메이션을 비동기로 받아 캐시하고, 윈도우에 붙어 있을 때만 재생하는 뷰
 */

public class AsyncLottieAnimationView extends LottieAnimationView {

    public OkHttpClient httpClient;
    public HashMap<String, LottieComposition> compositionCache;
    /**
     * This flag is written by the attach and detach callbacks and read after a posted download, so
     * a result that arrives after detach is dropped.
     */
    public boolean attached;

    public AsyncLottieAnimationView(Context context) {
        this(context, null);
    }

    public final void init() {
        httpClient = new OkHttpClient();
    }

    public AsyncLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCompositionCacheMap(HashMap<String, LottieComposition> compositionCache) {
        this.compositionCache = compositionCache;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void playAnimation(String url) {
        // With no cache map, the call does nothing: it neither plays nor downloads.
        if (compositionCache == null) {
            return;
        }

        if (compositionCache.containsKey(url)) {
            setComposition(compositionCache.get(url));
            playAnimation();
        } else {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null &&
                            response.isSuccessful() &&
                            response.body() != null) {

                        String lottieContent = response.body().string();
                        // The body is read here on the background thread, but parsing and playback
                        // are handed to the view's thread through post.
                        post(()-> playIfAttached(url, lottieContent));
                    } else if (response != null) {
                        response.close();
                    }
                }

                private void playIfAttached(String url, String lottieContent) {
                    if (attached) {
                        parseAndPlay(url, lottieContent);
                    }
                }
            });
        }
    }

    public final void parseAndPlay(String url, String lottieContent) {
        if (TextUtils.isEmpty(lottieContent)) {
            return;
        }

        // Parsing finishes asynchronously, and the listener caches and plays only once a
        // composition is produced.
        LottieCompositionFactory
                .fromJsonString(lottieContent, url)
                .addListener(composition -> cacheAndPlay(url, composition));
    }

    private void cacheAndPlay(String url, LottieComposition composition) {
        if (composition != null) {
            compositionCache.put(url, composition);
            setComposition(composition);
            playAnimation();
        }
    }
}
