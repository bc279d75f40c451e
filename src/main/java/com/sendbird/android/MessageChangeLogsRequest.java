/*
 * Fetches message changelogs for one channel on its own single-thread executor and passes each
 * page to a MessageChangeLogsHandler. request reads a token from the TokenDataSource, falls back
 * to a timestamp when none is stored, then pages until the server reports no more. On an
 * invalid-token error, the task invalidates the source and resubmits itself; retryCount is shared
 * across those attempts and capped at maxRetryCount. dispose shuts the executor down.
 */
package com.sendbird.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sendbird.android.handlers.MessageChangeLogsHandler;
import com.sendbird.android.handlers.TokenDataSource;
import com.sendbird.android.log.Logger;
import com.sendbird.android.utils.NamedExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public class MessageChangeLogsRequest {
    @NonNull
    public final BaseChannel channel;
    @NonNull
    public final MessageChangeLogsParams params;
    @NonNull
    public final CancelableExecutorService executor;
    public final int maxRetryCount = 3;
    public int retryCount = 0;

    public MessageChangeLogsRequest(
        @NonNull BaseChannel baseChannel,
        @NonNull MessageListParams messageListParams
    ) {
        this.executor = new CancelableExecutorService(
            NamedExecutors.INSTANCE.newSingleThreadExecutor(
                "m-clog"
            )
        );
        this.channel = baseChannel;
        // With local caching on, the list params are ignored and default filters are used.
        this.params = SendBird.isUsingLocalCaching()
            ? MessageChangeLogsParams.createDefault()
            : MessageChangeLogsParams.from(messageListParams);
    }

    public void dispose() {
        Logger.d("dispose");
        executor.shutdown();
    }

    @NonNull
    public Future<String> request(final TokenDataSource tokenDataSource, final @NonNull MessageChangeLogsHandler handler) {
        // Once the executor reports it is not enabled, the method returns a dummy future and
        // queues nothing.
        if (!executor.isEnabled()) {
            return TaskQueue.dummyFuture();
        }

        return executor.submit(new Callable<String>() {
            @Override
            public String call() {
                String lastToken = null;

                // retryCount goes up before each resubmission, so with a cap of 3, the run after
                // three straight 400111 errors reports the error and resets the count for later
                // calls.
                if (retryCount >= maxRetryCount) {
                    Logger.d("exceeded max retry count");
                    final SendBirdException exception = new SendBirdException("Invalid token error exceeded max retry count", 400111);
                    handler.onError(exception);
                    retryCount = 0;
                    return lastToken;
                }

                AtomicReference<String> changelogToken = new AtomicReference<>(tokenDataSource.getToken());
                MessageChangeLogsResult2 result = null;

                try {
                    // Only group channels are queried. For any other channel, the task makes no
                    // request, does not call the handler and returns null.
                    if (channel instanceof GroupChannel) {
                        if (TextUtils.isEmpty(changelogToken.get())) {
                            // apply default timestamp if changelog token wasn't saved before.
                            Logger.d("++ changelogs token=%s", changelogToken.get());
                            long defaultTimestamp = tokenDataSource.getDefaultTimestamp();
                            Logger.d("++ changelogs default timestamp=%s", defaultTimestamp);
                            result = channel.requestMessageChangeLogs(null, defaultTimestamp, params.getMessagePayloadFilter(), params.getReplyTypeFilter(), true);
                            // Replaces the token only when it was null, so the loop below
                            // continues paging from the token of this timestamp-based page.
                            changelogToken.compareAndSet(null, result.getToken());
                            handler.onResult(result.getUpdatedMessages(), result.getDeletedMessageIds(), result.getToken());
                        }

                        // Each pass sends the current token and keeps the result's token only
                        // while hasMore is set; otherwise null ends the loop. Example: pages with
                        // hasMore true, true, false give three onResult calls.
                        while (!TextUtils.isEmpty(changelogToken.get())) {
                            try {
                                result = channel.requestMessageChangeLogs(changelogToken.get(), null, params.getMessagePayloadFilter(), params.getReplyTypeFilter(), true);
                            } catch (SendBirdException e) {
                                Logger.d("message changelog api error with token: " + e);
                                if (e.getCode() == 400111) {
                                    tokenDataSource.invalidateToken();
                                    retryCount++;
                                    // The resubmitted task queues behind this one on the same
                                    // thread and its future is dropped, so this task returns null
                                    // at once and the retry runs after it.
                                    MessageChangeLogsRequest.this.request(tokenDataSource, handler);
                                    return null;
                                }

                                throw e;
                            }
                            changelogToken.set(result.isHasMore() ? result.getToken() : null);
                            handler.onResult(result.getUpdatedMessages(), result.getDeletedMessageIds(), result.getToken());
                        }
                    }
                } catch (Exception e) {
                    // Any other failure, including one on the first page, goes to onError. The
                    // token of the last page received is still returned below.
                    Logger.w(e);
                    handler.onError(new SendBirdException(e));
                }

                // Returns the last page's token, or null when no page arrived. Every run that
                // reaches this point resets retryCount.
                lastToken = result != null ? result.getToken() : null;
                Logger.d("retryCount: %s", retryCount);
                retryCount = 0;
                return lastToken;
            }
        });
    }
}
