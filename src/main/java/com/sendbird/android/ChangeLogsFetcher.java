/*
 * Fetches group channel change logs page by page on one worker thread and hands each page to a
 * ChannelChangeLogsHandler. A task starts from the TokenDataSource's token or, if that is empty,
 * from its default timestamp, then keeps requesting by token while the server reports more pages.
 * Each SendBird request answers through a callback, so the worker blocks on a latch until the
 * callback has filled the shared lists and atomic holders. A 400111 error on a token request
 * invalidates the token and queues the task again, with retryCount limiting how often this can
 * happen. The returned Future yields the last token seen.
 */
package com.sendbird.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sendbird.android.handlers.ChannelChangeLogsHandler;
import com.sendbird.android.handlers.TokenDataSource;
import com.sendbird.android.log.Logger;
import com.sendbird.android.utils.NamedExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ChangeLogsFetcher {

    /**
     * Wraps a single-thread executor, so queued fetches never overlap; dispose shuts it down.
     */
    public final CancelableExecutorService executor;
    public final GroupChannelChangeLogsParams params;

    public final int maxRetryCount = 3;
    /**
     * Read and written only inside submitted tasks, which all run on the one worker thread. It
     * counts token rejections that are carried across resubmitted tasks.
     */
    public int retryCount = 0;

    public ChangeLogsFetcher(@NonNull GroupChannelChangeLogsParams params) {
        this.executor = new CancelableExecutorService(NamedExecutors.INSTANCE.newSingleThreadExecutor("c-clog"));
        this.params = params;
    }

    public void dispose() {
        Logger.d("dispose");
        executor.shutdown();
    }

    /**
     * When the executor is not enabled, nothing is queued and the future from
     * TaskQueue.dummyFuture() is returned instead.
     */
    public Future fetchChangeLogs(final TokenDataSource tokenDataSource, final ChannelChangeLogsHandler handler) {
        if (!executor.isEnabled()) {
            return TaskQueue.dummyFuture();
        }

        return executor.submit(new Callable<String>() {
            @Override
            public String call() {
                // Example: each rejected token raises the count 0 to 1, then 2, then 3. The fourth
                // task sees 3 >= 3, reports the error without calling the server, and resets the
                // count.
                if (retryCount >= maxRetryCount) {
                    Logger.d("exceeded max retry count");
                    handler.onError(new SendBirdException("Invalid token error exceeded max retry count", 400111));
                    retryCount = 0;
                    return null;
                }

                final String initialToken = tokenDataSource.getToken();
                // The same list objects are passed to the handler for every page and are cleared
                // before the next token request, so a handler that keeps a page must copy it.
                final List channels = new ArrayList();
                final List deletedChannels = new ArrayList();
                // The callbacks may run on another thread, so results go through atomic holders;
                // tokenRef starts at the initial token, so an early return yields that token
                // unchanged.
                final AtomicReference<SendBirdException> exceptionRef = new AtomicReference<>();
                final AtomicBoolean hasNextRef = new AtomicBoolean(true);
                final AtomicReference<String> tokenRef = new AtomicReference<>(initialToken);

                try {
                    Logger.d("++ changeLogs token=%s", initialToken);

                    if (TextUtils.isEmpty(initialToken)) {
                        final long timeStamp = tokenDataSource.getDefaultTimestamp();
                        Logger.d("++ changeLogs default timestamp=%s", timeStamp);

                        // With no usable timestamp, the task ends without calling the server or
                        // the handler.
                        if (timeStamp <= 0) {
                            return tokenRef.get();
                        }

                        // countDown sits in a finally block, so await returns whether the callback
                        // succeeds or fails.
                        final CountDownLatch existLatch = new CountDownLatch(1);
                        SendBird.getMyGroupChannelChangeLogsByTimestampWithParams(timeStamp, ChangeLogsFetcher.this.params, new SendBird.GetMyGroupChannelChangeLogsHandler() {
                            @Override
                            public void onResult(List<GroupChannel> updated, List<String> deleted, boolean hasMore, String nextToken, SendBirdException e) {
                                try {
                                    if (e != null) {
                                        exceptionRef.set(e);
                                        return;
                                    }

                                    tokenRef.set(nextToken);
                                    hasNextRef.set(hasMore);
                                    channels.addAll(updated);
                                    deletedChannels.addAll(deleted);
                                } finally {
                                    existLatch.countDown();
                                }
                            }
                        });

                        existLatch.await();
                        if (exceptionRef.get() != null) {
                            // Errors from the timestamp request are not retried; the catch below
                            // reports them through onError.
                            throw exceptionRef.get();
                        }

                        handler.onResult(channels, deletedChannels, tokenRef.get(), hasNextRef.get());
                    }

                    // With a non-empty initial token, hasNextRef is still true, so at least one
                    // token request is made; after the timestamp request, the loop runs only if
                    // that response reported more pages.
                    while (hasNextRef.get() && exceptionRef.get() == null) {
                        channels.clear();
                        deletedChannels.clear();

                        final CountDownLatch existLatch = new CountDownLatch(1);
                        SendBird.getMyGroupChannelChangeLogsByTokenWithParams(tokenRef.get(), ChangeLogsFetcher.this.params, new SendBird.GetMyGroupChannelChangeLogsHandler() {
                            @Override
                            public void onResult(List<GroupChannel> updated, List<String> deleted, boolean hasMore, String nextToken, SendBirdException e) {
                                try {
                                    if (e != null) {
                                        exceptionRef.set(e);
                                        return;
                                    }

                                    tokenRef.set(nextToken);
                                    hasNextRef.set(hasMore);
                                    channels.addAll(updated);
                                    deletedChannels.addAll(deleted);
                                } finally {
                                    existLatch.countDown();
                                }
                            }
                        });

                        existLatch.await();
                        if (exceptionRef.get() != null) {
                            Logger.d("channel changelog api error with token: " + exceptionRef.get());
                            // The new task waits on the same single thread and starts only after
                            // this one returns, then reads a fresh token from tokenDataSource.
                            // Returning here skips the reset below, so the count carries over to
                            // that task.
                            if (exceptionRef.get().getCode() == 400111) {
                                // The token was rejected: drop it and start a new fetch.
                                tokenDataSource.invalidateToken();
                                retryCount++;
                                fetchChangeLogs(tokenDataSource, handler);
                                return null;
                            }

                            throw exceptionRef.get();
                        }

                        handler.onResult(channels, deletedChannels, tokenRef.get(), hasNextRef.get());
                    }
                } catch (Exception e) {
                    Logger.w(e);
                    handler.onError(new SendBirdException(e));
                }

                Logger.d("retryCount: %s", retryCount);
                retryCount = 0;
                // This token is the value of the Future returned by fetchChangeLogs.
                return tokenRef.get();
            }
        });
    }

}
