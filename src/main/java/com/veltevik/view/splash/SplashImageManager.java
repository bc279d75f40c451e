/*
 * Keeps splash image files in app-private storage in step with the splash description just
 * received, compared with the one stored in Preferences. Entries in the two lists are matched by
 * image file name together with the md5 URL string. removeInvalidImageFile deletes the files of
 * cached entries absent from the current list, or all cached files when the current list is empty.
 * downloadImgFile fetches entries on a background AsyncTask: every current entry when nothing is
 * cached, otherwise only those that are unmatched, have no file, or fail the MD5 check.
 */
package com.veltevik.view.splash;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.veltevik.preferences.Preferences;
import com.veltevik.type.Splash;
import com.veltevik.util.ListUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplashImageManager {
    private Splash currentSplash, cachedSplash;
    private Context context;
    private ImageDownloadTask downloadTask;

    public SplashImageManager(Splash spc, Context context) {

        currentSplash = spc;
        // The cached description is parsed once here; later Preferences changes are not seen by
        // this instance.
        cachedSplash = Splash.fromJson(Preferences.getSplash());
        this.context = context;
        // A single task instance; AsyncTask can execute only once, so a second downloadImgFile
        // call that reaches execute throws IllegalStateException.
        downloadTask = new ImageDownloadTask();
    }

    public void removeInvalidImageFile() {
        // With nothing cached there is nothing to delete.
        if (! isEmptySplash(cachedSplash)) {
            if (! isEmptySplash(currentSplash)) {
                List<Splash.Info> obsoleteSplash = getObsoleteInfos();

                for (Splash.Info info : obsoleteSplash) {
                    if (context.getFileStreamPath(info.getImgFileName()).exists()) {
                        context.deleteFile(info.getImgFileName());
                    }
                }
            } else {
                for (Splash.Info info : cachedSplash.getInfoList()) {
                    if (context.getFileStreamPath(info.getImgFileName()).exists()) {
                        context.deleteFile(info.getImgFileName());
                    }
                }
            }
        }
    }

    /**
     * A null splash, a null list and an empty list all count as empty.
     */
    private boolean isEmptySplash(Splash splash) {
        return splash == null || splash.getInfoList() == null || ListUtils.isEmpty(splash.getInfoList());
    }

    /**
     * For each cached entry, scans the current list; a match breaks out, and reaching the last
     * element without one adds the entry. Cached A,B against current A,C yields B. Callers ensure
     * the current list is non-empty.
     */
    private List<Splash.Info> getObsoleteInfos() {
        List<Splash.Info> obsoleteSplash = new ArrayList<>();

        for (Splash.Info cachedInfo : cachedSplash.getInfoList()) {
            String cachedFileName = cachedInfo.getImgFileName();
            String cachedMd5Url = cachedInfo.getMd5Url();

            Iterator<Splash.Info> iterator = currentSplash.getInfoList().iterator();
            while (iterator.hasNext()) {
                Splash.Info currentInfo = iterator.next();
                String currentFileName = currentInfo.getImgFileName();
                String currentMd5Url = currentInfo.getMd5Url();

                // The match check comes before the last-element check, so a match on the final
                // element is not added; file names and md5 URLs must be non-null.
                if (currentFileName.equals(cachedFileName) && currentMd5Url.equals(cachedMd5Url)) {
                    break;
                }
                if (! iterator.hasNext()) {
                    obsoleteSplash.add(cachedInfo);
                }
            }
        }
        return obsoleteSplash;
    }

    public void downloadImgFile() {
        if (isEmptySplash(currentSplash)) {
            return;
        }

        if (isEmptySplash(cachedSplash)) {
            // The list is wrapped in an array so doInBackground receives it as params[0].
            downloadTask.execute(new List[]{currentSplash.getInfoList()});
        } else {
            downloadTask.execute(new List[]{getMissingInfos()});
        }
    }

    /**
     * A current entry is added at most once, when the scan over cached entries reaches its end
     * without a verified match. A verified match needs equal keys, an existing file and a passing
     * MD5 check. A hashing error counts as unverified.
     */
    private List<Splash.Info> getMissingInfos() {
        List<Splash.Info> infos = new ArrayList<>();

        for (Splash.Info currentInfo : currentSplash.getInfoList()) {
            String currentFileName = currentInfo.getImgFileName();
            String currentMd5Url = currentInfo.getMd5Url();
            Iterator<Splash.Info> iterator = cachedSplash.getInfoList().iterator();

            while (iterator.hasNext()) {
                Splash.Info cachedInfo = iterator.next();
                String cachedFileName = cachedInfo.getImgFileName();
                String cachedMd5Url = cachedInfo.getMd5Url();

                if (cachedFileName.equals(currentFileName) && cachedMd5Url.equals(currentMd5Url)) {
                    try {
                        // continue skips the MD5 check for a missing file, so the explicit add
                        // covers the case where this matching entry is the last one.
                        if (! context.getFileStreamPath(cachedFileName).exists()) {
                            if (! iterator.hasNext()) {
                                infos.add(currentInfo);
                            }
                            continue;
                        }
                        if (compareImgMd5(cachedInfo.getMd5Url(), cachedFileName, context)) {
                            break;
                        }
                    } catch (NoSuchAlgorithmException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (! iterator.hasNext()) {
                    infos.add(currentInfo);
                }
            }
        }

        return infos;
    }


    /**
     * Hashes the whole private file in 8 KB chunks and compares the lowercase hex digest with the
     * given string.
     */
    public static boolean compareImgMd5(String targetMd5, String filename, Context context)
            throws NoSuchAlgorithmException, IOException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        InputStream fis = context.openFileInput(filename);
        byte[] dataBytes = new byte[1024 * 8];

        int nread;
        while ((nread = fis.read(dataBytes)) > 0) {
            md.update(dataBytes, 0, nread);
        }

        fis.close();

        byte[] mdbytes = md.digest();

        //convert the byte to hex format
        StringBuilder sb = new StringBuilder();
        for (byte mdbyte : mdbytes) {
            // Adding 0x100 and dropping the first character always yields two hex digits: 0x0a
            // becomes "10a", then "0a".
            sb.append(Integer.toString((mdbyte & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString().equals(targetMd5);
    }

    /**
     * Only a running task is cancelled; a pending or finished one is left alone.
     */
    public void cancelDownload() {
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }
    }

    @SuppressWarnings("unchecked")
    class ImageDownloadTask extends AsyncTask {
        private ImageDownloadTask() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadImages((List<Splash.Info>[]) params);
        }

        @SafeVarargs
        protected final Integer downloadImages(List<Splash.Info>... splashInfos) {
            // Only the first list passed in is processed.
            for (Splash.Info splashInfo : splashInfos[0]) {
                // Entries lacking a URL or a file name are skipped.
                if (! TextUtils.isEmpty(splashInfo.getImgUrl()) && ! TextUtils.isEmpty(splashInfo.getImgFileName())) {
                    try {
                        URL url = new URL(splashInfo.getImgUrl());
                        String fileName = splashInfo.getImgFileName();
                        URLConnection connection = url.openConnection();

                        InputStream input = connection.getInputStream();
                        OutputStream fileOut = null;
                        boolean complete = false;
                        try {
                            // MODE_PRIVATE replaces any existing file of that name.
                            fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);

                            byte[] bufferPopeye = new byte[1024];
                            int bufferLength = 0;

                            while ((bufferLength = input.read(bufferPopeye)) != -1) {
                                fileOut.write(bufferPopeye, 0, bufferLength);
                            }
                            fileOut.close();
                            // complete is set only after the close succeeds. Any earlier failure
                            // lets the finally block delete the partial file, so getMissingInfos
                            // later sees it as absent.
                            complete = true;
                        } finally {
                            if (! complete && fileOut != null) {
                                try {
                                    fileOut.close();
                                } catch (IOException ignored) {
                                }
                                context.deleteFile(fileName);
                            }
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }
}
