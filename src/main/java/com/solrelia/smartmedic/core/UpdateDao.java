/*
 * Loads configuration maps through Util, either from a fixed stored name or after downloading an
 * update file. The update path checks availability, downloads a file named from Util.version(),
 * runs CompressionUtil on it and deletes it. It then loads the map stored under Util.version().
 * Both methods return null when loading hits a NullPointerException, and the update path also
 * returns null on a failed availability check or an IllegalStateException.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.util.Log;

import com.raonsecure.mvaccine.crypto.a;
import com.raonsecure.mvaccine.crypto.q;
import com.solrelia.smartmedic.CompressionUtil;
import com.solrelia.smartmedic.VLog;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public final class UpdateDao {
    public static Properties properties;

    public Map loadConfigMap(Context context) {
        Map map = null;

        // A NullPointerException during the load is printed and null is returned.
        try {
            String name = a.a("");

            map = Util.loadMap(context, name);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }

    public Map loadUpdatedConfigMap(Context context) {
        Map mMap = null;

        try {
            // When the check fails, null is returned without downloading, and the message is
            // logged only if Constants.debug is true.
            if (false == Util.isAvailable(q.a(""))) {
                if (true == Constants.debug) {
                    String tag = a.a("");
                    String message = q.a("");

                    Log.d(tag, message);
                }
                return mMap;
            }

            String part1 = q.a("");
            String part2 = Util.version();
            String part3 = a.a("");
            String tag = a.a("");

            VLog.log(tag, part1+part2+part3);

            File file = Util.downloadFile(context, "",
                    Util.version() + q.a(""),
                    Util.version() + a.a(""));

            // A null file skips processing and returns null.
            if (file != null) {
                try {
                    CompressionUtil compressionUtil = new CompressionUtil();
                    File zipFile = new File(file.getAbsolutePath());
                    try {
                        // An IOException here is only printed; the file is still deleted and the
                        // map load still attempted.
                        compressionUtil.zipFile(zipFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    zipFile.delete();
                    // Loads by the same Util.version() string that prefixed the downloaded file
                    // names.
                    mMap = Util.loadMap(context, Util.version());
                } catch (NullPointerException e) {
                }
            }
        } catch (NullPointerException e) {
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return mMap;
    }

}
