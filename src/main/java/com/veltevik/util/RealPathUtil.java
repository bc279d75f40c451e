/*
 * Turns a content Uri into a file path by reading the MediaStore DATA column through the content
 * resolver. When the query yields no cursor, no row or no such column, it falls back to the Uri's
 * own path.
 */
package com.veltevik.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RealPathUtil {

    public static String queryFilePath(Context context, Uri contentUri) {
        String[] dataIndexThumbnails = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, dataIndexThumbnails,
                null, null, null);
        if (cursor == null) {
            // Uri.getPath may itself be null, and it is returned as is.
            return contentUri.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(dataIndexThumbnails[0]);
            if (!hasRow || columnIndex < 0) {
                cursor.close();
                return contentUri.getPath();
            }

            // The column value may be null, and it is returned unchanged.
            String fileUri = cursor.getString(columnIndex);
            cursor.close();

            if (Log.DEBUG) {
                Log.d("contentUri ", " contentUri " + contentUri);
                Log.d("filePath ", " path " + fileUri);
            }

            return fileUri;
        }
    }

    /**
     * Delegates to queryFilePath, with the same fallbacks.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String contentUriFilePath = queryFilePath(context, contentUri);
        return contentUriFilePath;
    }
}
