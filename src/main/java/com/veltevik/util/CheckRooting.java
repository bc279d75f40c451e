/*
 * Tests whether the device appears rooted and supplies integrity values for the installed app.
 * check first tries to start su, and if that throws it falls back to looking for su-related
 * binaries and apps at fixed system paths. ableDebug reads the debuggable flag. getApkHash streams
 * the installed APK through MD5 via createChecksum and formats the digest with getMD5Checksum.
 */
package com.veltevik.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public abstract class CheckRooting {
    public static final String ROOTING_PATH_1 ="/system/bin/" + "su";
    public static final String ROOTING_PATH_2 ="/system/bin/" + "who";
    public static final String ROOTING_PATH_3 ="/system/bin/" + "whoami";
    public static final String ROOTING_PATH_4 ="/system/xbin/" + "su";
    public static final String ROOTING_PATH_5 ="/system/xbin/" + "who";
    public static final String ROOTING_PATH_6 ="/system/xbin/" + "whoami";

    public static final String ROOTING_PATH_7 = "/system/app/" + "superuser.apk"; // superuser
    public static final String ROOTING_PATH_8 = "/data/data/com.noshufou.android.su";
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory()+"";

    /**
     * Every path is an absolute system path, checked as is.
     */
    public static String RootFilesPath[] = {
            ROOTING_PATH_1,
            ROOTING_PATH_2,
            ROOTING_PATH_3,
            ROOTING_PATH_4,
            ROOTING_PATH_5,
            ROOTING_PATH_6,
            ROOTING_PATH_7,
            ROOTING_PATH_8,
    };

    public static boolean check(){
        boolean result = false;
        try
        {
            // If su starts, the device is treated as rooted and the process is destroyed right
            // away. An exception, typically because no su binary can be run, moves on to the path
            // check.
            Runtime.getRuntime().exec("su").destroy();
            result = true;
        }
        catch(Exception e)
        {
            try { //루팅 유무를 확인하는 소스코드.
                // Any error during the file checks reports not rooted.
                result = anyFileExists(toFiles(CheckRooting.RootFilesPath));
            }
            catch(Exception ex)
            {
                result = false;
            }
        }
        return result;
    }

    private static File[] toFiles(String[] paths) {
        File[] result = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            result[i] = new File(paths[i]);
        }
        return result;
    }

    private static boolean anyFileExists(File... files) {
        for (File file : files) {
            // Only regular files count; a directory at a listed path does not match.
            if (file != null && file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    public static boolean ableDebug(Context context){
        // Nonzero only when the app's ApplicationInfo has the debuggable flag set.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * MD5 of the installed "com.veltevik" APK as lowercase hex. Null if the package is not found or
     * reading fails.
     */
    public static String getApkHash(Context context) {
        String digest = null;
        try {
            digest = getMD5Checksum(context.getPackageManager().getPackageInfo("com.veltevik", 0).applicationInfo.sourceDir);
        } catch(Exception ignore){}
        return digest;
    }

    public static byte[] createChecksum(String filename) throws Exception {
        InputStream fis =  new FileInputStream(filename);
        // Reads in 1 KB chunks until read returns -1, and a zero-length read adds nothing while
        // the loop continues.
        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;
        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        return complete.digest();
    }

    public static String getMD5Checksum(String filename) throws Exception {
        byte[] b = createChecksum(filename); String result = "";
        for (int i=0; i < b.length; i++) {
            // Each byte becomes two hex digits. Adding 0x100 forces three digits and substring(1)
            // drops the leading 1, so 0x0a gives 266, "10a", then "0a", and 0xff gives 511, "1ff",
            // then "ff". A 16-byte MD5 digest therefore makes 32 characters.
            result += Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 ); }
        return result;
    }

}
