/*
 * Uploads one local file by POSTing it as a single multipart/form-data part named "file", then
 * reads the whole response body into result. fileName is the path both steps use: resizeImageToFit
 * reads it and writes a shrunk JPEG copy to a new temp file, and the caller has to setFileName to
 * that copy before processFileUpload if the copy should be sent. result is set only when a 2xx
 * response is read; any other status throws IOException.
 */
package com.veltevik.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one image file to a web page's upload address as a multipart form ("file"), and keeps
 * the server's answer, which the caller hands to the page's JavaScript callback (the last argument
 * names it). The image may first be shrunk to fit.
 */
public class HttpFileUploader {

    private static final String BOUNDARY = "----TmonImageUpload";
    private static final String LINE_END = "\r\n";

    private final String uploadUrl;
    private String fileName;
    private String result;

    public HttpFileUploader(String uploadUrl, String fileName, String callbackScript) throws java.io.FileNotFoundException {
        this.uploadUrl = uploadUrl;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The server's answer to the upload; null before it or when it failed. */
    public String getResult() {
        return result;
    }

    /**
     * Writes a JPEG copy of the image, shrunk to fit maxWidth x maxHeight, into dir. Null when the
     * file is not an image.
     */
    public File resizeImageToFit(int maxWidth, int maxHeight, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read and no pixels are allocated; a file that
        // cannot be decoded leaves outWidth or outHeight at zero or below, which the next check
        // turns into null.
        BitmapFactory.decodeFile(fileName, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still reach a limit on either
        // side. For 3000x2000 into 1000x1000, 3000/2 = 1500 reaches 1000 so the size becomes 2,
        // then 3000/4 = 750 and 2000/4 = 500 both fall short, so the decode is 1500x1000.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
        if (bitmap == null) {
            return null;
        }
        // The ratio is capped at 1, so a bitmap already inside the limits is never enlarged.
        // Continuing the example, min(1000/1500, 1000/1000) = 0.667 scales 1500x1000 to 1000x667.
        float ratio = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Bitmap fitted = ratio < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true)
                : bitmap;
        // Each call creates a new uniquely named file in dir, so earlier copies are not
        // overwritten.
        File out = File.createTempFile("upload", ".jpg", dir);
        try (OutputStream stream = new FileOutputStream(out)) {
            fitted.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return out;
    }

    /** Sends the file and keeps the answer. */
    public void processFileUpload() throws IOException {
        File file = new File(fileName);
        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // The request stream is closed when this block ends, and the response code is read
            // only after that, once the full body has been sent.
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                 InputStream in = new FileInputStream(file)) {
                out.writeBytes("--" + BOUNDARY + LINE_END);
                // Encoded as UTF-8 bytes here because writeBytes keeps only the low byte of each
                // char, which would garble a non-ASCII file name.
                out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END)
                        .getBytes(StandardCharsets.UTF_8));
                // Every file is labelled image/jpeg whatever its format; the blank line ends the
                // part headers.
                out.writeBytes("Content-Type: image/jpeg" + LINE_END + LINE_END);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The closing delimiter is the boundary with a trailing "--", and it ends the
                // form.
                out.writeBytes(LINE_END + "--" + BOUNDARY + "--" + LINE_END);
            }
            // Integer division sends every status from 200 to 299 through and throws on all
            // others.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("upload failed: " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                result = body.toString("UTF-8");
            }
        } finally {
            // Runs on failure too, so a thrown IOException still releases the connection.
            connection.disconnect();
        }
    }
}
