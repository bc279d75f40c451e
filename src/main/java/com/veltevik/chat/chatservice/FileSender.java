/*
 * execute shrinks the file when it can, streams it as a multipart POST while reporting bytes sent,
 * and on success sends an ImageItem with the returned address over the socket before reporting
 * completion. currentCall links execute to workFinish, whose cancel makes the blocked call fail.
 * HTTP errors and exceptions during the call end in one RESULT_UPLOAD_FAIL bundle with a code and
 * a message.
 */
package com.veltevik.chat.chatservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.veltevik.chat.chatmessages.ImageItem;
import com.veltevik.chat.chatservice.service.SocketResultReceiver;
import com.veltevik.chat.utils.Api;
import com.veltevik.chat.utils.Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads a picture of the chat in the background (ChatJobService), then sends its message over
 * the socket. The work intent carries the message key (Utils.KEY), the file (Utils.PATH) and a
 * SocketResultReceiver (Utils.OBJECT) that gets the progress, the completion or the failure.
 */
public class FileSender {
    /**
     * Largest chunk read per loop, in bytes; one progress report follows each chunk.
     */
    private static final int BUFFER = 8192;

    private final Context context;
    private final ISendFinish sendFinish;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Kept so workFinish can cancel the upload under way.
     */
    private Call currentCall;

    public FileSender(Context context, ISendFinish sendFinish) {
        this.context = context;
        this.sendFinish = sendFinish;
    }

    /** Opens the socket the finished picture is sent on. */
    public void init() {
        SocketHelper.getInstance().connect();
    }

    /** Uploads one picture; runs on the job's worker thread. */
    public void execute(Intent intent) {
        final String key = intent.getStringExtra(Utils.KEY);
        final String path = intent.getStringExtra(Utils.PATH);
        final ResultReceiver receiver = intent.getParcelableExtra(Utils.OBJECT);
        final File reduced = Utils.reduceImageSize(Utils.getImageCacheDir(context), Utils.userId, new File(path));
        // reduceImageSize returning null means the original file is uploaded unchanged.
        final File file = reduced != null ? reduced : new File(path);
        // Measured once and used both as the declared content length and as the progress total.
        final long total = file.length();

        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long sent = 0;
                    long read;
                    // Each read moves up to 8192 bytes into the sink's buffer and the flush sends
                    // them; a 20000-byte file reports 8192, 16384, then 20000, and -1 ends the
                    // loop.
                    while ((read = source.read(sink.buffer(), BUFFER)) != -1) {
                        sink.flush();
                        sent += read;
                        Bundle progress = new Bundle();
                        progress.putString(Utils.KEY, key);
                        progress.putLong(Utils.PROGRESS, sent);
                        progress.putLong("total", total);
                        send(receiver, SocketResultReceiver.RESULT_FILE_UPLOAD_PROGRESS, progress);
                    }
                }
            }
        };
        Request request = new Request.Builder()
                .url(Api.server(Api.GATEWAY_URL) + "/api/chat/file")
                .header("X-AUTH-TOKEN", Utils.tmonToken == null ? "" : Utils.tmonToken)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), fileBody).build())
                .build();

        Bundle result = new Bundle();
        result.putString(Utils.KEY, key);
        currentCall = client.newCall(request);
        try (Response response = currentCall.execute()) {
            // The body is read before the status check so a failure carries the server's text.
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                result.putInt("code", response.code());
                result.putString("message", body);
                send(receiver, SocketResultReceiver.RESULT_UPLOAD_FAIL, result);
                return;
            }
            // A body without data.url throws JSONException, which the catch below turns into a
            // failure with code -1.
            String url = new JSONObject(body).getJSONObject("data").getString("url");
            // Server address as the message and local file as path; width and height 0 mean
            // unknown.
            ImageItem item = new ImageItem(0, 0, key, url, null, true, ImageItem.MESSAGE_STATE_SENT, file.getPath(), 0, 0, null, null);
            // The socket message goes out before the receiver hears of completion.
            SocketHelper.getInstance().sendMessage(item);
            result.putString(Utils.PATH, url);
            send(receiver, SocketResultReceiver.RESULT_UPLOAD_COMPLETED, result);
        } catch (Exception e) {
            // -1 separates exceptions, including a cancelled call, from HTTP status codes.
            result.putInt("code", -1);
            result.putString("message", e.getMessage());
            send(receiver, SocketResultReceiver.RESULT_UPLOAD_FAIL, result);
        }
    }

    /** The job was stopped: the upload under way is cancelled and the service told. */
    public void workFinish() {
        // Cancelling makes a running execute throw IOException, so the receiver still gets a
        // failure.
        if (currentCall != null) currentCall.cancel();
        sendFinish.onFinish();
    }

    private static void send(ResultReceiver receiver, int code, Bundle data) {
        // A missing Utils.OBJECT extra leaves receiver null and the reports are skipped.
        if (receiver != null) receiver.send(code, data);
    }
}
