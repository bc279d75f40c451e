/*
 * Static helpers for a chat screen: they format dates, prices and order-state codes, show or hide
 * the soft keyboard, keep small values in the "chat_prefs" shared preferences, shrink and cache
 * picked images, find links in text, load images with Glide, and write socket messages into Realm.
 * Incoming and outgoing messages go through saveSingleMessage or saveHistory into
 * saveMessagesToRealm, which updates or creates one MessageRealm per message key inside a single
 * transaction. The public static fields hold process-wide values shared by every caller, and DEBUG
 * gates both log output and whether off-hours auto messages are stored.
 */
package com.veltevik.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.MessageRealm;
import com.veltevik.chat.preferences.ChatPreference;
import com.veltevik.chat.socketmessages.Message;
import com.veltevik.chat.utils.imagepicker.Image;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Mutable switch read by log() and by saveMessagesToRealm; when false, log() prints nothing
     * and "auto_offhours" messages are skipped rather than stored.
     */
    public static boolean DEBUG = false;

    public static final String IMAGE_ITEM = "image_item";
    public static final String PROGRESS = "progress";
    public static final String KEY = "key";
    public static final String PATH = "path";
    public static final String OBJECT = "object";
    public static final String TYPE = "type";

    public static final int ITEM = 0;
    public static final int ORDER = 1;

    /**
     * Request codes for activity results and permission prompts; each code within one set must
     * stay distinct so result handlers can tell them apart.
     */
    public static final int WEBVIEW_REQ_ID = 4;

    public static final int CAMERA_TAKEN_CAMERA_REQ_ID = 7459;

    public static final String STATE_ACTIVE = "active";
    public static final String STATE_TYPING = "typing";

    public static final String POST_TYPE_ORDER = "order";
    public static final String POST_TYPE_LAST_SEEN = "lastseen";
    public static final String POST_TYPE_CART = "cart";

    public static final String FILE_PROGRESS_ACTION = "file_progress";
    public static final String FILE_UPLOADED_ACTION = "file_uploaded";
    public static final String CHAT_RELATION_STATE = "chatrelation_state";

    public static final int READ_EXTERNAL_STORAGE_PERMISSION_GALLERY_REQ_ID = 1001;
    public static final int READ_EXTERNAL_STORAGE_PERMISSION_CAMERA_REQ_ID = 1002;
    public static final int CAMERA_PERMISSION_CAMERA_REQ_ID = 1003;

    /**
     * Process-wide session values with no synchronization; setInitData fills tmonToken and
     * tmonPid, and any caller may read or overwrite the rest.
     */
    public static String userNick;
    public static String tmonPid;
    public static int userNo;
    public static String tmonToken;
    public static int userId;
    public static String adId;
    public static String tmonAppVersion;
    public static String sessionId;
    public static int accentColor;
    public static int loaderTrickness;

    /**
     * Shared Glide options: a fallback drawable shows while loading and on error, animation is
     * turned off, and DiskCacheStrategy.DATA keeps the fetched source data on disk rather than
     * resized results.
     */
    public static RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.chat_no_image)
            .error(R.drawable.chat_no_image)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.DATA);
    /**
     * Same as imageOptions but with the bordered fallback drawable and Glide's default animation
     * left on.
     */
    public static RequestOptions emotionOptions = new RequestOptions().placeholder(R.drawable.chat_no_image_w_border)
            .error(R.drawable.chat_no_image_w_border)
            .diskCacheStrategy(DiskCacheStrategy.DATA);

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe; it uses the
     * Korean locale and the device's default time zone, and a null date yields "".
     */
    public static String getFormattedDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.KOREAN);
        return date == null ? "" : formatter.format(date);
    }

    public static String getFormattedDate(Date date) {
        return getFormattedDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The pattern groups digits by three, prints no fraction and appends the literal currency
     * suffix; DecimalFormat rounds half-even, so 12345.6 becomes "12,346" followed by the suffix.
     */
    public static String getFormattedPrice(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###원");
        return decimalFormat.format(price);
    }

    /**
     * Unlike getFormattedDate, this fixes the zone to UTC and the locale to US, so the output does
     * not depend on device settings.
     */
    public static String getFormattedUTCDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return date == null ? "" : formatter.format(date);
    }

    /**
     * An empty string and an unparseable string both fall back to the current time instead of
     * failing, so callers cannot tell a bad value from "now"; value must not be null.
     */
    public static Date getDateFromString(String value) {
        if (value.isEmpty()) return new Date();
        // The 'Z' is matched as a literal character, and the time is read in UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Returns a random UUID in its 36-character text form; the image helpers below take only its
     * first 10 characters for file names.
     */
    public static String generateMessageKey () {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Maps a claim code and a delivery code to fixed Korean labels and joins them with one space;
     * each input is trimmed first and must not be null. An unknown code contributes "", so "R"
     * with "ZZ" gives the claim label plus a trailing space, and two unknown codes give " ".
     */
    public static String getOrderStateByClaim (String claim, String delivery) {
        claim = claim.trim();
        String claimStr = "";
        switch (claim) {
            case "R":
                claimStr = "환불";
                break;
            case "D":
                claimStr = "재배송";
                break;
            case "C":
                claimStr = "취소";
                break;
            case "X":
                claimStr = "교환";
                break;
        }
        delivery = delivery.trim();
        String deliveryStr = "";
        switch (delivery) {
            case "C1":
                deliveryStr = "등록";
                break;
            case "C2":
                deliveryStr = "진행중";
                break;
            case "C3":
                deliveryStr = "완료";
                break;
            case "C4":
                deliveryStr = "가상계좌 미입금 취소";
                break;
            case "C8":
                deliveryStr = "철회";
                break;
            case "C9":
                deliveryStr = "거절";
                break;
        }
        return claimStr + " " + deliveryStr;
    }

    /**
     * Trims the code and maps it to a fixed Korean label; any code not listed returns "".
     */
    public static String getOrderStateByCode (String code) {
        code = code.trim();
        String stateStr = "";
        switch (code) {
            case "WT":
                stateStr = "대기";
                break;
            case "WD":
                stateStr = "입금대기";
                break;
            case "AV":
                stateStr = "결제완료";
                break;
            case "DN":
                stateStr = "사용완료";
                break;
            case "SC":
                stateStr = "부분취소";
                break;
            case "VN":
                stateStr = "미입금취소";
                break;
            case "CQ":
                stateStr = "취소요청";
                break;
            case "CN":
                stateStr = "결제취소";
                break;
            case "CJ":
                stateStr = "취소거절";
                break;
            case "CA":
                stateStr = "취소승인";
                break;
            case "FL":
                stateStr = "실패";
                break;
            case "CS":
                stateStr = "복구";
                break;
            case "RS":
                stateStr = "대기예약";
                break;
            case "RA":
                stateStr = "7일이후환불";
                break;
            case "RB":
                stateStr = "7일이전환불";
                break;
            case "RC":
                stateStr = "70%환불";
                break;
        }
        return stateStr;
    }

    /**
     * Same lookup for delivery progress codes D1 to D5; anything else, after trimming, returns "".
     */
    public static String getOrderStateDeliveryState (String state) {
        state = state.trim();
        String stateStr = "";
        switch (state) {
            case "D1":
                stateStr = "결제 완료";
                break;
            case "D2":
                stateStr = "상품 준비 중";
                break;
            case "D3":
                stateStr = "배송 준비 중";
                break;
            case "D4":
                stateStr = "배송 중";
                break;
            case "D5":
                stateStr = "배송 완료";
                break;
        }
        return stateStr;
    }

    /**
     * A null id and ids 1, 3, 4 and 5 all resolve to the same image drawable; every other id,
     * including 2 and 0, falls to the icon drawable.
     */
    public static int getAvatarResById(Integer avatarId) {
        if (avatarId == null) {
            return R.drawable.talk_profile_img_v40;
        }
        switch (avatarId) {
            case 1:
                return R.drawable.talk_profile_img_v40;
            case 3:
                return R.drawable.talk_profile_img_v40;
            case 4:
                return R.drawable.talk_profile_img_v40;
            case 5:
                return R.drawable.talk_profile_img_v40;
            default:
                return R.drawable.talk_profile_ic_v40;
        }
    }

    /**
     * Focus is cleared before hiding so the field does not keep the cursor; the window token comes
     * from the given EditText, which must be attached for the call to take effect.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.clearFocus();
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Does nothing when the activity is null or no view holds focus, since the soft input is
     * hidden through the focused view's window token.
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Flags 0 asks for an explicit show; the view should normally hold focus for the input method
     * to accept it.
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Returns "" when no draft is stored, which saveLastWrittenText arranges by removing the key
     * for empty text.
     */
    public static String getLastWrittenText(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
        return prefs.getString("last_written_text", "");
    }

    /**
     * Storing null or "" removes the key instead of writing an empty value, so the default in
     * getLastWrittenText covers both cases; apply() writes asynchronously.
     */
    public static void saveLastWrittenText(Context ctx, String text) {
        SharedPreferences prefs = ctx.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(text)) {
            prefs.edit().putString("last_written_text", text).apply();
        } else {
            prefs.edit().remove("last_written_text").apply();
        }
    }

    /**
     * Only sets the two static fields; it does not touch userId, userNo or the other session
     * values.
     */
    public static void setInitData(String tmonToken, String tmonPid) {
        Utils.tmonToken = tmonToken;
        Utils.tmonPid = tmonPid;
    }

    /**
     * Null or empty URLs are ignored; the intent carries no new-task flag, so a non-activity
     * context may be refused by the system.
     */
    public static void openUrl(Context context, String url) {
        if (url != null && !url.isEmpty()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void log (String tag, String text) {
        if (DEBUG) {
            Log.i(tag, text);
        }
    }

    /**
     * Joins session id, seen flag, text and message key into one line and routes it through log(),
     * so nothing prints unless DEBUG is true.
     */
    public static void log (MessageRealm message) {
        String text = " | chatId:" + message.getSessionId();
        text += " | isSeen:" + message.getIsSeen();
        text += " | message:" + message.getMessage();
        text += " | mKey:" + message.getMessageKey();
        log("REALM_OBJECT", text);
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream, then flushes and syncs the
     * descriptor so the bytes reach storage before close; any IOException is printed and
     * swallowed, so a failed copy is not reported to the caller.
     */
    public static void copyFile(File src, File dst) {
        try {
            FileInputStream in = new FileInputStream(src);
            FileOutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
                // sync() forces the written data to the device, not just to the OS buffer, so a
                // file read right after this method sees complete content.
                out.getFD().sync();
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * mkdir() returns false when the folder already exists, and that result is ignored, so
     * repeated calls are harmless.
     */
    public static File getImageCacheDir(Context context) {
        final File dir = new File(context.getCacheDir() + File.separator + "tmonImages");
        dir.mkdir();
        return dir;
    }

    /**
     * The name is the user id, an underscore and the first 10 characters of a random UUID (8 hex
     * digits, a dash and one more hex digit), for example "42_1b4e28ba-2.jpg"; copy errors are
     * swallowed by copyFile, so the returned file may be empty or absent.
     */
    public static File saveFileToCacheDir(Context context, File src) {
        int id = ChatPreference.getUserId(context);
        File newFile = new File(getImageCacheDir(context), id + "_" + Utils.generateMessageKey().substring(0, 10) + ".jpg");
        copyFile(src, newFile);
        return newFile;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into a new cache file named like
     * saveFileToCacheDir; the returned File is the target path whether or not the bitmap was
     * written, since a recycled bitmap or a compress error only logs.
     */
    public static File saveBitmapToCacheDir(Context context, Bitmap bmp) {
        int id = ChatPreference.getUserId(context);
        File newFile = new File(getImageCacheDir(context), id + "_" + Utils.generateMessageKey().substring(0, 10) + ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (!bmp.isRecycled()) {
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (IllegalStateException e) {
                Log.e("SHOPCHAT", e.getMessage());
            }
        } else {
            Log.e("SHOPCHAT", "Bitmap already Recycled!");
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return newFile;
    }

    /**
     * Decodes the image at a power-of-two sample size so its longest side is about 1920 pixels or
     * less, re-encodes it as a JPEG in cacheDir, then copies the EXIF orientation across. If the
     * bitmap cannot be decoded the original file is returned unchanged; an IOException before the
     * new file is named also leaves the original as the result.
     */
    public static File reduceImageSize(File cacheDir, int userId, File file) {
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        FileInputStream fis = null;
        File imageFile = file;

        int scale = 1;
        // longest side, in pixels, of the scaled-down image
        double maxImageSize = 1920.0;

        // The first pass sets inJustDecodeBounds, so only outWidth and outHeight are filled and no
        // pixel memory is allocated.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try {
            fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // log(1920 / longest) / log(0.5) equals log2(longest / 1920); rounding it up and
            // raising 2 to it gives the sample size. For 4000x3000: 4000 / 1920 is about 2.08,
            // log2 is about 1.06, ceil gives 2, so scale is 4 and the decode is about 1000x750.
            // For a 3840-pixel side the exponent is 1, so scale is 2.
            if (o.outHeight > maxImageSize||o.outWidth > maxImageSize) {
                scale = (int)Math.pow(
                        2,
                        (int)Math.ceil(Math.log(maxImageSize / Math.max(o.outHeight,o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The bounds pass consumed the first stream, so the file is opened again for the real
            // decode.
            fis = new FileInputStream(file);

            bitmap = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
            if (bitmap == null) return file;

            // Even when scale stays 1 the image is re-encoded into a new file, so the returned
            // path always differs from the input once decoding succeeds.
            imageFile = new File(cacheDir, userId + "_" + Utils.generateMessageKey().substring(0, 10) + ".jpg");
            fos = new FileOutputStream(imageFile);
            if (bitmap != null) {
                Utils.log("++IMAGE++", "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
            fos.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decoding and compressing drop EXIF data, so the source orientation tag is written onto
        // the new file; without this a rotated camera photo would show sideways.
        try {
            ExifInterface exif1 = new ExifInterface(file.getAbsolutePath());
            String orientString = exif1.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientString != null) {
                ExifInterface exif2 = new ExifInterface(imageFile.getAbsolutePath());
                exif2.setAttribute(ExifInterface.TAG_ORIENTATION, orientString);
                exif2.saveAttributes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageFile;
    }

    /**
     * Keeps the last occurrence of each element, judged by equals: each of the original size
     * elements is polled once and re-added at the tail only if no later copy remains in the queue.
     * For [a, b, a] the first a is dropped because another a follows, giving [b, a]. Each
     * contains() scans the queue, so cost grows with the square of the size.
     */
    public static <E> Queue<E> removeDuplicateByQueue(Queue<E> queue) throws Exception {
        System.nanoTime();
        int size = queue.size();
        for (int i = 0; i < size; i++) {
            E element = queue.poll();
            if (!queue.contains(element)) {
                queue.add(element);
            }
        }
        return queue;
    }

    /**
     * Builds a new Gson on each call, with custom adapters for Date and for Message.MessageData so
     * both are read and written the way those adapters define.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new UTCDateAdapter())
                .registerTypeAdapter(Message.MessageData.class, new MessageDataTypeAdapter())
                .create();
    }

    public static List<String> getUrlFromText (String text) {
        List<String> links = new ArrayList<>();
        String pattern = "(^|\\s)" + Patterns.WEB_URL.pattern();
        Pattern patternRegex = Pattern.compile(pattern);
        Matcher matcher = patternRegex.matcher(text);
        while (matcher.find()){
            String link = matcher.group().trim();
            if (!link.toLowerCase().startsWith("http://") && !link.toLowerCase().startsWith("https://")) {
                link = "http://" + link;
            }
            links.add(link);
            Utils.log("-- URL -- ", "added: " + link);
        }
        for (String link : links) {
            Utils.log("LINK", link);
        }
        return links;
    }

    /**
     * True only when the first whitespace-preceded URL match, trimmed, equals the whole trimmed
     * text ignoring case; text with any extra words around the link returns false.
     */
    public static boolean isUrl (String text) {
        String pattern = "(^|\\s)" + Patterns.WEB_URL.pattern();
        Pattern patternRegex = Pattern.compile(pattern);
        Matcher matcher = patternRegex.matcher(text);
        if (matcher.find())
        {
            String link = matcher.group().trim();
            return text.trim().equalsIgnoreCase(link);
        }
        return false;
    }

    public static void setImageByUrl (ImageView imageView, String url) {
        setImageWithOption(imageView, url, imageOptions);
    }

    public static void setEmotionByUrl (ImageView imageView, String url) {
        setImageWithOption(imageView, url, emotionOptions);
    }

    /**
     * Glide ties the request to the view's context, so the load is cancelled with that context's
     * lifecycle; the passed options object is shared, not copied, by the two wrappers above.
     */
    public static void setImageWithOption (ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }


    public static String getSuperDealImageUrl() {
        return "http://cschat.shop.example/img/superDeal.jpg";
    }

    /**
     * DateUtils.isToday compares against the current day in the device's default time zone; a null
     * date is not accepted.
     */
    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    /**
     * Zeroes hour, minute, second and millisecond in the default time zone, so 14:35 on a given
     * day becomes 00:00:00.000 of that day; null in gives null out.
     */
    public static Date getStartOfDay(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Reads only the bounds, then swaps width and height for 90 and 270 degree EXIF orientations
     * so the result is the displayed size: a 4000x3000 file tagged ROTATE_90 returns {3000, 4000}.
     * When decoding fails BitmapFactory reports -1 for both sides.
     */
    public static int[] getImageSize(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        try {
            ExifInterface exifInterface = new ExifInterface(url);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return new int[] {
                            options.outHeight,
                            options.outWidth
                    };
                default:
                    return new int[] {
                            options.outWidth,
                            options.outHeight
                    };
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new int[] {
                    options.outWidth,
                    options.outHeight
            };
        }
    }

    /**
     * Logs the picked file's size, shrinks it through reduceImageSize into cacheDir, logs the new
     * size and returns the absolute path of whichever file reduceImageSize returned.
     */
    @NonNull
    public static String getFilePath(Context context, Image image, File cacheDir, int userIdNo) {
        File imageFile = new File(image.path);
        Utils.log("IMAGE", image.path + " | Image size = " + imageFile.length());

        imageFile = Utils.reduceImageSize(cacheDir, userIdNo, imageFile);
        String path = imageFile.getAbsolutePath();
        Utils.log("IMAGE", path + " | Image size = " + imageFile.length());

        return path;
    }

    /**
     * Passes isTyping into the force slot of saveMessagesToRealm and always sets its isTyping to
     * false, so history rows keep server ids, dates and senders; a true fourth argument only marks
     * "auto_vote" results.
     */
    public static void saveHistory(final Context context, final int userId, final ArrayList<Message> list, final boolean isTyping) {
        saveMessagesToRealm(context, userId, list, false, isTyping);
    }

    /**
     * Incoming messages keep the server's message id, creation date and sender.
     */
    public static void saveInMessage (final Context context, final int userId, final Message message) {
        saveSingleMessage(context, userId, message, false);
    }

    /**
     * Outgoing messages are stored with the current time, local state "new" and the local user as
     * sender; no server message id is written.
     */
    public static void saveOutMessage (final Context context, final int userId, final Message message) {
        saveSingleMessage(context, userId, message, true);
    }

    /**
     * A missing timestamp defaults to 0, the epoch, which is never today, so the first call
     * returns true; after notificationPopupShown it returns false until the local date changes.
     */
    public static boolean isNeedNotificationPopup(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
        long now = prefs.getLong("notif_popup_date", 0);
        return !Utils.isToday(new Date(now));
    }

    public static void notificationPopupShown(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
        prefs.edit().putLong("notif_popup_date", new Date().getTime()).apply();
    }

    /**
     * Counts whole 24-hour blocks of 86,400,000 ms, truncated toward zero: 36 hours apart gives 1,
     * and the same gap with date1 earlier gives -1. Calendar days and daylight-saving shifts are
     * not taken into account.
     */
    public static int daysBetween(Date date1, Date date2) {
        return (int)((date1.getTime()-date2.getTime()) / (86400000));
    }

    /**
     * Wraps one message in a list so single and batch saves share the same path; force stays
     * false.
     */
    public static void saveSingleMessage (final Context context, final int userId, final Message message, final boolean isTyping) {
        ArrayList<Message> list = new ArrayList<>();
        list.add(message);
        saveMessagesToRealm(context, userId, list, isTyping, false);
    }

    /**
     * Writes all messages in one Realm transaction, committed once at the end, so the batch
     * becomes visible together; a null context skips the whole save.
     */
    public static void saveMessagesToRealm (final Context context, final int userId, final ArrayList<Message> list, final boolean isTyping, final boolean force) {
        if (context == null) {
            return;
        }
        Realm realm = RealmHelper.newInstance(context);
        realm.beginTransaction();

        for (Message message : list) {
            // Off-hours auto replies are kept only in DEBUG builds, and greeting auto messages are
            // kept only when they carry a state.
            if (
                (message.messageType.equals("auto_offhours") && !DEBUG) ||
                (message.messageType.equals("auto_greeting") && message.state == null)
            ) {
                continue;
            }

            // With force true, a vote message's result is set to true on the incoming object
            // before it is copied below.
            if (message.messageType.equals("auto_vote") && force) {
                message.messageData.voteResult = force;
            }

            // Looks up an existing row by message key so a message seen again, such as an echo of
            // a sent one, updates that row instead of adding a second.
            MessageRealm realmObj = realm.where(MessageRealm.class)
                    .equalTo("messageKey", message.messageKey)
                    .findFirst();

            if (realmObj == null) {
                realmObj = new MessageRealm();
                realmObj.setMessageKey(message.messageKey);
            }
            realmObj.setSessionId(message.sessionId);

            if (isTyping) {
                realmObj.setDate(new Date());
                realmObj.setLocalState("new");
                realmObj.setSenderId(userId);
            } else {
                realmObj.setMessageId(message.messageId);
                realmObj.setDate(message.createDate);
                realmObj.setSenderId(message.userId);
            }

            realmObj.setState(message.getState(userId));
            realmObj.setType(message.messageType);

            realmObj.setMessage(message.messageData.text);
            realmObj.setClick(message.messageData.clickUrl);

            realmObj.setImage(message.messageData.imageUrl);
            realmObj.setTitle(message.messageData.title);
            realmObj.setDescription(message.messageData.description);
            realmObj.setUrl(message.messageData.url);

            // Joins options with ";;" and cuts the last two characters, so ["A", "B"] is stored as
            // "A;;B"; readers must split on the same separator.
            if (message.messageData.options != null && message.messageData.options.length > 0) {
                String ex = "";

                for (String option : message.messageData.options) {
                    ex += option + ";;";
                }

                // substring here is to remove the redundant ";;" at the end of the string
                realmObj.setOptions(ex.substring(0, ex.length() - 2));
            }
            realmObj.setDealType(message.messageData.dealType);
            realmObj.setClaimType(message.messageData.claimType);
            realmObj.setPrice(message.messageData.price);

            // The file path is written only when present, so a local path stored for an outgoing
            // image survives a later update that lacks it.
            String path = message.messageData.path;
            if (path != null) {
                realmObj.setFilePath(path);
            }
            realmObj.setMessageOrderId(message.messageData.orderId);
            realmObj.setMessageProductId(message.messageData.productId);
            realmObj.setMessageOrderDate(message.messageData.orderDate);
            realmObj.setMessageOrderState(message.messageData.orderState);
            realmObj.setEmotionId(message.messageData.emotionId);
            realmObj.setImageWidth(message.messageData.imageWidth);
            realmObj.setImageHeight(message.messageData.imageHeight);
            realmObj.setCount(message.messageData.count);
            realmObj.setUserId(userId);
            realmObj.setIsSeen(message.isSeen(userId));
            realmObj.setTitleMsg1(message.messageData.titleMsg1);
            realmObj.setImgUrl(message.messageData.imgUrl);
            realmObj.setTipTitle(message.messageData.tipTitle);
            realmObj.setTargetUrl(message.messageData.targetUrl);
            realmObj.setEndDate(message.messageData.endDate);

            realmObj.setPostType(message.messageData.postType);
            realmObj.setCallbackDate(message.messageData.callbackDate);
            realmObj.setCallbackProduct(message.messageData.callbackProduct);
            realmObj.setAvatar(message.getAvatarInt());
            realmObj.setAvatarName(message.messageData.avatarName);
            realmObj.setCrtNo(message.messageData.crtNo);
            realmObj.setSurveyUrl(message.messageData.surveyUrl);
            realmObj.setVoteResult(message.messageData.voteResult);

            if (message.messageData.banner != null) {
                realmObj.setBannerType((message.messageData.banner.getLandingType()));
                realmObj.setBannerImage((message.messageData.banner.getAppImageUrl()));
                if (message.messageData.banner.getLandingInfo() != null) {
                    realmObj.setBannerTarget((message.messageData.banner.getLandingInfo().getTarget()));
                }
            }

            // Creates or merges the object by its primary key; a row found by the query above is
            // already managed, and the setters above changed it in place.
            realm.copyToRealmOrUpdate(realmObj);
        }
        realm.commitTransaction();

        realm.close();
    }

    /**
     * Returns the session id of the newest stored message of the given type for the saved user, or
     * -1 when there is no user id or no such message.
     */
    public static int getSessionIdFromCurrentMessage (Context context, String messageType) {
        final int userId = ChatPreference.getUserId(context);
        if (userId == -1) {
            return -1;
        }
        Realm realm = RealmHelper.newInstance(context);

        final RealmResults<MessageRealm> realmMessages = realm
                .where(MessageRealm.class)
                .equalTo("userId", userId)
                .equalTo("type", messageType)
                .findAll()
                .sort("date", Sort.DESCENDING);
        final MessageRealm realmMessage = realmMessages.isEmpty() ? null : realmMessages.first();

        // The session id is read before close() because a managed Realm object cannot be read once
        // its Realm is closed.
        int result = realmMessage == null ? -1 : realmMessage.getSessionId();
        realm.close();
        return result;
    }
}
