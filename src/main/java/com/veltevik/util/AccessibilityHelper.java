/*
 * Builds the spoken accessibility text for the app's views. The shared instance formats resource
 * strings with its locale into content descriptions for cart, category, banner, deal, mart and
 * settings-row views, and installs AccessibilityDelegateCompat objects that rewrite the node info
 * a screen reader receives. A static enabled flag is shared by all callers:
 * checkAccessibilitySettings records it on its first call and compares against it on later calls,
 * and update checks it before handing the instance to an AccessibilitySupport implementer. A
 * nested TextToSpeech wrapper speaks text directly, while announceDescription sends an event
 * through the system AccessibilityManager.
 */
package com.veltevik.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.category.categorylist.data.BannerWholeTabData;
import com.veltevik.common.data.DealItem;
import com.veltevik.type.Deal;
import com.veltevik.common.data.DealStickerData;
import com.veltevik.common.data.DealStickerLabel;
import com.veltevik.common.data.PriceData;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartFavoriteItem;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.adult.AdultDealHelper;
import com.veltevik.view.SwitchiOSStyleView;

import java.util.List;
import java.util.Locale;

public class AccessibilityHelper {
    /**
     * Shared instance that update passes to every AccessibilitySupport, so callers all format with
     * the same locale field.
     */
    public static AccessibilityHelper instance = new AccessibilityHelper();
    /**
     * Starts true and stays true until checkAccessibilitySettings is called with isFirst; being
     * static, every caller of isEnable and update sees this one value.
     */
    public static boolean accessibilityEnabled = true;
    /**
     * Locale passed to most String.format calls below; the won-amount templates in the mart
     * methods are formatted without it and use the default locale.
     */
    public Locale locale = Locale.KOREA;

    /**
     * Selects the template setSelectedState wraps a label in; MENU, TRENDPICK and any other value
     * not tested there all fall into the menu template.
     */
    public enum StateType {
        CATEGORY,
        CATEGORY_SHORTCUT,
        CATEGORY_BTN,
        MENU,
        BEST,
        FASHION,
        TRENDPICK
    }

    /**
     * Wraps one TextToSpeech engine that initTts creates when the object is built. If that engine
     * reports a failed init, a second engine is created with this object as its listener, and its
     * own onInit closes the wrapper if that retry fails as well, so at most one retry happens.
     * Callers speak through speak and must call close to release the engine.
     */
    public static class TTSSound implements TextToSpeech.OnInitListener {
        /**
         * Null before init, after close, or after a failed retry; speak and stop check it and do
         * nothing when it is null.
         */
        public TextToSpeech tts;

        public TTSSound(Context context) {
            initTts(context);
        }

        /**
         * Stops pending speech, shuts the engine down and clears the field, so a second close and
         * any later speak are no-ops.
         */
        public void close() {
            if (this.tts != null) {
                this.tts.stop();
                this.tts.shutdown();
                this.tts = null;
            }
        }

        /**
         * Uses the language code "ko" when the caller gives none.
         */
        public int speak(String message) {
            return speak(message, "ko");
        }

        /**
         * Returns 0 when there is no engine, -1 when setLanguage answers with either of its two
         * rejecting results, and 1 once the text is queued. The language is set again on every
         * call, so alternating languages between calls works on the same engine.
         */
        public int speak(String message, String language) {
            if (this.tts == null) {
                return 0;
            }
            int result = this.tts.setLanguage(new Locale(language));
            if (result == -1 || result == -2) {
                return -1;
            }
            // The silence and the message are queued in that order, so the message is spoken after
            // a 100 ms pause.
            this.tts.playSilence(100L, 1, null);
            this.tts.speak(message, 1, null);
            return 1;
        }

        public void stop() {
            if (this.tts != null) {
                this.tts.stop();
            }
        }

        /**
         * The anonymous listener handles only the first engine; on failure it replaces tts with a
         * new engine whose listener is this TTSSound, so the retry's result reaches onInit below
         * rather than this callback.
         */
        public final void initTts(Context context) {
            this.tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // A status of 0 is TextToSpeech.SUCCESS; anything else starts the single
                    // retry.
                    if (status != 0) {
                        AccessibilityHelper.log("TTS engine init failed.");
                        TTSSound.this.tts = new TextToSpeech(context, TTSSound.this);
                        return;
                    }
                    AccessibilityHelper.log("TTS engine init. default: " + TTSSound.this.tts.getDefaultEngine());
                }
            });
        }

        /**
         * Receives only the retry engine's result; a failure there closes the wrapper for good,
         * leaving tts null.
         */
        @Override
        public void onInit(int status) {
            if (status != 0) {
                close();
            }
        }
    }

    /**
     * Returns the cached flag, not the live system setting; the two differ until
     * checkAccessibilitySettings runs again.
     */
    public static boolean isEnable() {
        return accessibilityEnabled;
    }

    /**
     * When the flag is off, implementers are never called; otherwise args are forwarded unchanged
     * along with the shared instance.
     */
    public static void update(AccessibilitySupport access, Object... args) {
        if (!accessibilityEnabled) {
            return;
        }
        access.updateAccessibility(instance, args);
    }

    /**
     * With isFirst it only records the current system setting. On later calls it compares the live
     * setting with the recorded one and, when they differ, shows a toast and restarts the app; the
     * flag itself is left unchanged here.
     */
    public static void checkAccessibilitySettings(Context context, boolean isFirst) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (isFirst) {
            accessibilityEnabled = am.isEnabled();
            return;
        }
        boolean isNewSetting = am.isEnabled();
        if (accessibilityEnabled != isNewSetting) {
            TmonApp.toastText(context.getString(R.string.acces_setting_changed_toast), 1);
            Tmon.restartApp(context);
        }
    }

    /**
     * Every message is routed to logInternal, whose body is empty, so nothing is written.
     */
    public static void log(String msg) {
        logInternal(msg);
    }

    // Logging output is disabled; messages are discarded.
    public static void logInternal(String msg) {
    }

    public interface AccessibilitySupport {
        void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... args);
    }

    /**
     * Uses the application context, so it can be called without a view or activity; when the
     * manager reports accessibility off, nothing is sent. The event carries this class's name, the
     * app's package and the text to announce.
     */
    public void announceDescription(String announceDesc) {
        Context context = TmonApp.getApp();
        AccessibilityManager accessibilitymanager = (AccessibilityManager) context.getSystemService("accessibility");
        if (accessibilitymanager.isEnabled()) {
            AccessibilityEvent evt = AccessibilityEvent.obtain();
            evt.setEventType(16384);
            evt.setClassName(getClass().getName());
            evt.setPackageName(context.getPackageName());
            evt.getText().add(announceDesc);
            accessibilitymanager.sendAccessibilityEvent(evt);
        }
    }

    /**
     * Matches case-insensitively: each enabled service of the requested feedback type is checked
     * for whether its class name contains "talkbackservice". Returns false when the manager is
     * unavailable or no name matches.
     */
    public static boolean isTalkBackServiceEnabled(Context context) {
        AccessibilityManager as = (AccessibilityManager) context.getSystemService("accessibility");
        if (as == null) {
            return false;
        }
        List<AccessibilityServiceInfo> serviceList = as.getEnabledAccessibilityServiceList(1);
        String appSearchName = "TalkBackService".toLowerCase();
        for (AccessibilityServiceInfo info : serviceList) {
            String capitalName = info.getResolveInfo().serviceInfo.name.toLowerCase();
            if (capitalName.contains(appSearchName)) {
                return true;
            }
        }
        return false;
    }

    // Spells out 1..99 with the cardinal word arrays; other values stay as digits.
    public final String toCardinalText(int num) {
        String ret;
        Context context = TmonApp.getApp();
        if (num <= 99 && num > 0) {
            String[] card1 = context.getResources().getStringArray(R.array.acces_cardinal_1);
            String[] card2 = context.getResources().getStringArray(R.array.acces_cardinal_2);
            // The tens word comes from the second array and the units word from the first; 23
            // gives card2[2] + card1[3], and 7 gives card2[0] + card1[7], so both arrays need at
            // least ten entries, with index 0 holding the word used when that place is zero.
            ret = card2[num / 10] + card1[num % 10];
        } else {
            ret = String.valueOf(num);
        }
        return ret;
    }

    /**
     * With items in the cart the count is spelled out and placed before the cart label: for 3
     * items the count template gets the cardinal text for 3, then a space and the label. A size of
     * 0 or less gives the label alone.
     */
    public void setCartStateContentDesc(View v, int cartItemSize) {
        if (v == null) {
            return;
        }
        Context context = TmonApp.getApp();
        String cart = context.getResources().getString(R.string.acces_cart_button);
        if (cartItemSize > 0) {
            String count = toCardinalText(cartItemSize);
            String desc = String.format(this.locale, context.getString(R.string.acces_cart_cur_s_product_in), count) + " " + cart;
            v.setContentDescription(desc);
            return;
        }
        v.setContentDescription(cart);
    }

    /** Of a collection banner: its title. */
    public void setCollectionContentDesc(View v, CharSequence title, int collectionCount) {
        // A null view or an empty title returns without touching the view, so any earlier
        // description stays.
        if (v == null || TextUtils.isEmpty(title)) {
            return;
        }
        Context context = TmonApp.getApp();
        v.setContentDescription(String.format(this.locale, context.getString(R.string.acces_collection_banner), title));
    }

    /**
     * Wraps the name in the category template; a null or empty name leaves the view's description
     * as it was.
     */
    public void setCategoryContentDesc(View v, String category) {
        if (v == null || category == null || category.length() == 0) {
            return;
        }
        Context context = TmonApp.getApp();
        v.setContentDescription(String.format(this.locale, context.getString(R.string.acces_s_category), category));
    }

    /** Of the category shown in a navigation bar's title, not in a popup. */
    public void setCurrentSubCategoryContentDesc(View v, String category) {
        setCurrentSubCategoryContentDesc(v, category, false);
    }

    /**
     * Same as the four-argument form with no parent category.
     */
    public void setCurrentSubCategoryContentDesc(View v, String category, boolean isPopup) {
        setCurrentSubCategoryContentDesc(v, category, isPopup, null);
    }

    /**
     * Picks the spoken name and a guide text. Outside a popup, a "whole" entry with a known parent
     * is read as parent plus category, and anything else as the current category; in a popup the
     * popup-close template is used. The guide then says to see other items in the parent when the
     * entry is a "whole" entry with a parent, gives the second-level guide when it is a "whole"
     * entry without one, and gives the plain current-category guide otherwise.
     */
    public void setCurrentSubCategoryContentDesc(View v, String category, boolean isPopup, String parentCategory) {
        String curDesc;
        String curDescExtra;
        if (v == null || category == null || category.length() == 0) {
            return;
        }
        Context context = TmonApp.getApp();
        // An entry counts as "whole" when its text ends with the acces_whole resource string, so
        // this depends on how the label is worded, not on any flag in the data.
        boolean isWholeCategory = category.endsWith(context.getString(R.string.acces_whole));
        if (!isPopup) {
            if (!isWholeCategory || parentCategory == null) {
                curDesc = String.format(this.locale, context.getString(R.string.acces_cur_category), category);
            } else {
                curDesc = String.format(this.locale, context.getString(R.string.acces_current_s_s_category), parentCategory, category);
            }
        } else {
            curDesc = String.format(this.locale, context.getString(R.string.acces_s_popup_close), category);
        }
        if (isWholeCategory) {
            if (parentCategory != null) {
                curDescExtra = String.format(this.locale, context.getString(R.string.acces_see_others_in_category_s), parentCategory);
            } else {
                curDescExtra = context.getString(R.string.acces_category_2depth_extra);
            }
        } else {
            curDescExtra = context.getString(R.string.acces_cur_category_extra);
        }
        v.setContentDescription(curDesc);
        // The guide is delivered through a delegate, which replaces any delegate set earlier on
        // the view.
        setCheckableGuideDelegate(v, curDescExtra);
    }

    /**
     * Chooses a template from the banner's type; any type other than PLAN, DEAL, URL or URLNAVI
     * returns early and leaves the view untouched.
     */
    public void setCategoryWholeTabBanner(View v, BannerWholeTabData wholeTab) {
        String category;
        if (v == null || wholeTab == null) {
            return;
        }
        Context context = TmonApp.getApp();
        switch (wholeTab.getMoverBannerType()) {
            case PLAN:
                category = String.format(this.locale, context.getString(R.string.acces_whole_banner_planning_s), wholeTab.getMoverBannerTitle(), wholeTab.getSubTitle());
                break;
            case DEAL:
                String parsedPrice = wholeTab.getPriceInfoPriceTitle();
                // The price title's leading literal picks the template. Each of the first two
                // prefixes uses a two-argument template made of title and price, and any other
                // price title is read aloud itself between them. The price title must be non-null
                // here.
                if (parsedPrice.startsWith("티몬가")) {
                    category = String.format(this.locale, context.getString(R.string.acces_whole_banner_deal_s_tmon), wholeTab.getMoverBannerTitle(), wholeTab.getPriceInfoPrice());
                } else if (parsedPrice.startsWith("즉시")) {
                    category = String.format(this.locale, context.getString(R.string.acces_whole_banner_deal2_s_tmon), wholeTab.getMoverBannerTitle(), wholeTab.getPriceInfoPrice());
                } else {
                    category = String.format(this.locale, context.getString(R.string.acces_whole_banner_deal3_s_tmon), wholeTab.getMoverBannerTitle(), wholeTab.getPriceInfoPriceTitle(), wholeTab.getPriceInfoPrice());
                }
                break;
            case URL:
            case URLNAVI:
                // A missing label or a blank label title is treated as an empty title, so only a
                // title starting with the tip resource text selects the tip template.
                String parsedLabel = "";
                BannerWholeTabData.Label label = wholeTab.getLabel();
                if (label != null && !TextUtils.isEmpty(label.getLabelTitle())) {
                    parsedLabel = label.getLabelTitle();
                }
                if (parsedLabel.startsWith(context.getString(R.string.acces_kkultip))) {
                    category = String.format(this.locale, context.getString(R.string.acces_whole_banner_event_kkultip_s), wholeTab.getMoverBannerTitle());
                    break;
                } else {
                    category = String.format(this.locale, context.getString(R.string.acces_whole_banner_event_tmon_s), wholeTab.getMoverBannerTitle());
                    break;
                }
            default:
                return;
        }
        v.setContentDescription(category);
        setCheckableGuideDelegate(v, context.getString(R.string.acces_whole_banner_swipe));
    }

    /**
     * Wraps the label in the template for its type, then sets both the view's selected state and a
     * delegate that reports the same state. A null view or null label returns first.
     */
    public void setSelectedState(View v, String category, StateType type, boolean isSelected) {
        if (category == null || v == null) {
            return;
        }
        Context context = TmonApp.getApp();
        if (type == StateType.CATEGORY) {
            category = String.format(this.locale, context.getString(R.string.acces_s_category_detail), category);
        } else if (type == StateType.CATEGORY_SHORTCUT) {
            category = String.format(this.locale, context.getString(R.string.acces_s_category_shortcut), category);
        } else if (type == StateType.CATEGORY_BTN) {
            category = String.format(this.locale, context.getString(R.string.acces_category_menu_btn), category);
        } else if (type == StateType.BEST) {
            // A label equal to the "whole" resource uses the template with the word order
            // reversed, so a "whole" tab and a named tab are read differently.
            category = String.format(this.locale, context.getString(category.equals(context.getString(R.string.acces_whole)) ? R.string.acces_best_s : R.string.acces_s_best), category);
        } else if (type == StateType.FASHION) {
            category = String.format(this.locale, context.getString(R.string.acces_s_fashion), category);
        } else {
            category = String.format(this.locale, context.getString(R.string.acces_s_menu), category);
        }
        v.setContentDescription(category);
        v.setSelected(isSelected);
        setSelectedStateDelegate(v, isSelected);
    }

    /**
     * Joins rank, stock state, area, title, discount, price, description, delivery time and up to
     * three sticker labels with ", ". dealItem must be non-null, because its price is read before
     * any check; a null view, price or price type returns without a description.
     */
    public void setDealContentDesc(View v, DealItem dealItem) {
        PriceData price = dealItem.getPrice();
        if (v == null || price == null || price.getType() == null) {
            return;
        }
        Context context = TmonApp.getApp();
        v.setFocusable(true);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(dealItem.getAdultType())) {
            // An adult deal is described only by the adult notice; none of its other fields are
            // read aloud.
            if (AdultDealHelper.checkAdultTypeForAccessibility(dealItem.getAdultType())) {
                String desc = sb.append(context.getString(R.string.acces_adult_deal)).toString();
                v.setContentDescription(desc);
                return;
            }
        }
        int rank = 0;
        // A non-zero rank wins over the rank position: rank 0 with position 4 reads as rank 4, and
        // rank 2 with position 4 reads as rank 2.
        if (dealItem.getRank() > 0 || dealItem.getRankPosition() > 0) {
            if (dealItem.getRank() != 0) {
                rank = dealItem.getRank();
            } else {
                rank = dealItem.getRankPosition();
            }
            sb.append(String.format(this.locale, context.getString(R.string.acces_d_rank), Integer.valueOf(rank)));
        }
        // Sold out is checked first, so an item that is both sold out and restocking is read only
        // as sold out.
        if (dealItem.isSoldOut()) {
            sb.append(", ");
            sb.append(context.getString(R.string.acces_soldout_deal));
        } else if (dealItem.isRestocking()) {
            sb.append(", ");
            sb.append(context.getString(R.string.acces_restock_deal));
        }
        if (!TextUtils.isEmpty(dealItem.getArea())) {
            sb.append(", ");
            sb.append(dealItem.getArea());
        }
        if (!TextUtils.isEmpty(dealItem.getDealTitle())) {
            sb.append(", ");
            sb.append(dealItem.getDealTitle());
        }
        if (dealItem.getPriceInfo() != null) {
            if (dealItem.getPriceInfo().getDiscountName() != null) {
                sb.append(", ");
                sb.append(dealItem.getPriceInfo().getDiscountName().getName());
                if (!TextUtils.isEmpty(dealItem.getPriceInfo().getDiscountName().getUnit())) {
                    // Only a unit containing "%" adds the spoken discount suffix; any other unit
                    // leaves the discount name by itself.
                    if (dealItem.getPriceInfo().getDiscountName().getUnit().contains("%")) {
                        sb.append("퍼센트 할인");
                    }
                }
            }
            if (!TextUtils.isEmpty(dealItem.getPriceInfo().getPriceDisplay())) {
                sb.append(", ");
                sb.append(dealItem.getPriceInfo().getPriceDisplay());
                // The suffix is added when the shown price is not the highest price, marking it as
                // a starting price.
                if (!dealItem.getPriceInfo().isHighestPrice()) {
                    sb.append("부터");
                }
                if (!TextUtils.isEmpty(dealItem.getPriceInfo().getOriginalPriceDisplay())) {
                    sb.append(", ");
                    sb.append("정상가격 ");
                    sb.append(dealItem.getPriceInfo().getOriginalPriceDisplay());
                }
            }
        }
        if (!TextUtils.isEmpty(dealItem.getTitleDesc())) {
            sb.append(", ");
            sb.append(dealItem.getTitleDesc());
        }
        // Delivery time is left out for sold-out and restocking items.
        if (!TextUtils.isEmpty(dealItem.getAverageDeliveryDay()) && !dealItem.isSoldOut() && !dealItem.isRestocking()) {
            sb.append(", ");
            sb.append(dealItem.getAverageDeliveryDay());
        }
        List<DealStickerLabel> labels = dealItem.getStickerLabels();
        if (!ListUtils.isEmpty(labels)) {
            // The break at index 2 stops after the third label, so at most three labels are read
            // whatever the list size.
            for (int i = 0; i < labels.size(); i++) {
                sb.append(", ");
                sb.append(labels.get(i).getName());
                if (i == 2) {
                    break;
                }
            }
        }
        // Every field after the rank begins with ", ", so without a rank the text starts with one;
        // ", sold out, Title" becomes "sold out, Title". A builder holding only ", " is left as
        // is.
        if (sb.indexOf(", ") == 0 && sb.length() > 2) {
            sb.delete(0, 2);
        }
        v.setContentDescription(sb.toString());
    }

    /**
     * Joins card title, detail title area, detail area, rank and parent name with no separator
     * between them, then always the deal title and the price text, followed by the optional
     * description, sticker texts, buy count and sold-out notice. showRank gates only the parent
     * name; the rank text depends on getRank alone. dealItem must be non-null, because its price
     * is read first.
     */
    public void setDealContentDesc(View v, DealItem dealItem, boolean showRank, boolean showBuyCount, boolean showDescription) {
        DealStickerData deal;
        PriceData price = dealItem.getPrice();
        if (v == null || price == null || price.getType() == null) {
            return;
        }
        Context context = TmonApp.getApp();
        v.setFocusable(true);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(dealItem.getCardTitle())) {
            sb.append(dealItem.getCardTitle());
        }
        if (!TextUtils.isEmpty(dealItem.getDetailTitleArea())) {
            sb.append(dealItem.getDetailTitleArea());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(dealItem.getDetailArea())) {
            sb.append(dealItem.getDetailArea());
        }
        if (dealItem.getRank() > 0) {
            sb.append(String.format(this.locale, context.getString(R.string.acces_d_rank), Integer.valueOf(dealItem.getRank())));
        }
        if (showRank && dealItem.getParentName() != null) {
            sb.append(dealItem.getParentName());
        }
        sb.append(", ");
        sb.append(dealItem.getDealTitle());
        sb.append(", ");
        if (!TextUtils.isEmpty(dealItem.getTitleList())) {
            sb.append(dealItem.getTitleList());
            sb.append(", ");
        }
        // Comes from getPriceInfo, which yields an empty string for price types other than RATE,
        // SALE and TMON.
        sb.append(getPriceInfo(price, context));
        if (showDescription && dealItem.getDescription() != null) {
            sb.append(", ");
            sb.append(dealItem.getDescription());
        }
        // Sticker texts are read only for unranked deals, those with a rank below 1.
        if ((deal = dealItem.getSticker()) != null && dealItem.getRank() < 1) {
            if (!TextUtils.isEmpty(deal.getImageText())) {
                sb.append(", ");
                sb.append(deal.getImageText());
            }
            if (!TextUtils.isEmpty(deal.getStickerName())) {
                sb.append(", ");
                sb.append(deal.getStickerName());
            }
        }
        if (showBuyCount) {
            sb.append(", ");
            sb.append(String.format(this.locale, context.getString(R.string.acces_d_purchased), Integer.valueOf(dealItem.getBuyCount())));
        }
        if (dealItem.isSoldOut()) {
            sb.append(", ");
            sb.append(context.getString(R.string.acces_soldout));
        }
        v.setContentDescription(sb.toString());
    }

    /**
     * The older deal model's row: its category (when the row shows one), title, price, the buy
     * count (when the row shows it) and a sold-out notice; an adult deal is described by the adult
     * notice alone.
     */
    public void setDealContentDesc(View v, Deal deal, boolean showCategory, boolean showBuyCount) {
        if (v == null || deal == null) {
            return;
        }
        Context context = TmonApp.getApp();
        v.setFocusable(true);
        if (deal.is_adult) {
            v.setContentDescription(context.getString(R.string.acces_adult_deal));
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (showCategory && !TextUtils.isEmpty(deal.category)) {
            sb.append(deal.category);
            sb.append(", ");
        }
        sb.append(deal.title);
        sb.append(", ");
        sb.append(deal.getPriceDisplay());
        if (showBuyCount) {
            sb.append(", ");
            sb.append(String.format(this.locale, context.getString(R.string.acces_d_purchased), Integer.valueOf(deal.buy_count)));
        }
        if (deal.isSoldOut()) {
            sb.append(", ");
            sb.append(context.getString(R.string.acces_soldout));
        }
        v.setContentDescription(sb.toString());
    }

    /**
     * Returns spoken price text for one of three types: RATE gives description, original and
     * discount price; SALE gives original and discount; TMON gives the discount price only; any
     * other type gives an empty string. price and its type must be non-null, because switching on
     * a null enum throws.
     */
    public String getPriceInfo(PriceData price, Context context) {
        Log.d(getClass().getSimpleName(), "price : " + price.toString());
        switch (price.getType()) {
            case RATE:
                return String.format(this.locale, context.getString(R.string.acces_deal_rate), price.getDescription(), Long.valueOf(price.getOriginalPrice()), Long.valueOf(price.getDiscountPrice()));
            case SALE:
                return String.format(this.locale, context.getString(R.string.acces_deal_discount), Long.valueOf(price.getOriginalPrice()), Long.valueOf(price.getDiscountPrice()));
            case TMON:
                return String.format(this.locale, context.getString(R.string.acces_deal_tmon), Long.valueOf(price.getDiscountPrice()));
            default:
                return "";
        }
    }

    /**
     * Like getPriceInfo, but every type reads only the discount price, each with its own template.
     */
    public String getBrandNewPriceInfo(PriceData price, Context context) {
        Log.d(getClass().getSimpleName(), "price : " + price.toString());
        switch (price.getType()) {
            case RATE:
                return String.format(this.locale, context.getString(R.string.acces_brandnew_deal_rate), Long.valueOf(price.getDiscountPrice()));
            case SALE:
                return String.format(this.locale, context.getString(R.string.acces_brandnew_deal_sale), Long.valueOf(price.getDiscountPrice()));
            case TMON:
                return String.format(this.locale, context.getString(R.string.acces_brandnew_deal_tmon), Long.valueOf(price.getDiscountPrice()));
            default:
                return "";
        }
    }

    /**
     * Checks only the direct children. A child is updated when it is a RelativeLayout or a
     * subclass and holds a SwitchiOSStyleView directly.
     */
    public void initRowContentDesc(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View check = parent.getChildAt(i);
            if (check instanceof RelativeLayout) {
                ViewGroup layout = (ViewGroup) check;
                if (findChildByClass(layout, SwitchiOSStyleView.class) != null) {
                    updateCheckBoxRowDesc(layout);
                }
            }
        }
    }

    /**
     * The switch's parent must be a ViewGroup for this cast.
     */
    public void setCheckBoxRowContentDescription(SwitchiOSStyleView sw) {
        ViewGroup container = (ViewGroup) sw.getParent();
        updateCheckBoxRowDesc(container);
    }

    /**
     * Gives the same text to the label, the switch and the row: label text, then the checkbox
     * word, then selected or unselected from the switch's current state. Because all three share
     * it, focus on any of them reads the same. The row is made focusable so it can take focus as
     * one unit. Nothing changes unless both children are found.
     */
    public final void updateCheckBoxRowDesc(ViewGroup container) {
        Context context = TmonApp.getApp();
        SwitchiOSStyleView sw = (SwitchiOSStyleView) findChildByClass(container, SwitchiOSStyleView.class);
        AppCompatTextView text = (AppCompatTextView) findChildByClass(container, AppCompatTextView.class);
        if (sw != null && text != null) {
            if (!container.isFocusable()) {
                container.setFocusable(true);
            }
            String desc = ((Object) text.getText()) + context.getString(R.string.acces_checkbox) + context.getString(sw.isChecked() ? R.string.acces_selected : R.string.acces_unselected);
            text.setContentDescription(desc);
            sw.setContentDescription(desc);
            container.setContentDescription(desc);
        }
    }

    /**
     * Returns the first direct child whose runtime class is exactly className, or null. Subclasses
     * don't match, so a view extending AppCompatTextView is not found as one.
     */
    public final Object findChildByClass(ViewGroup layout, Class className) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View sw = layout.getChildAt(i);
            if (sw.getClass().equals(className)) {
                return sw;
            }
        }
        return null;
    }

    /**
     * Reads title, the price type's own description, then the type's price template. The text
     * always ends with ", ". A price type outside the three cases adds nothing between the
     * separators. option and its price must be non-null.
     */
    public void setMartDealOptionContentDesc(View v, MartOption option) {
        StringBuilder sb = new StringBuilder();
        sb.append(option.getDealTitle());
        sb.append(", ");
        sb.append(option.getPrice().getType().getDescription());
        sb.append(", ");
        Context context = TmonApp.getApp();
        switch (option.getPrice().getType()) {
            case RATE:
                sb.append(String.format(this.locale, context.getString(R.string.acces_mart_rate), option.getPrice().getDescription(), Long.valueOf(option.getPrice().getOriginalPrice()), Long.valueOf(option.getPrice().getPrice())));
                break;
            case SALE:
                sb.append(String.format(this.locale, context.getString(R.string.acces_mart_sale), Long.valueOf(option.getPrice().getOriginalPrice()), Long.valueOf(option.getPrice().getPrice())));
                break;
            case TMON:
                sb.append(String.format(context.getString(R.string.acces_d_won), Long.valueOf(option.getPrice().getPrice())));
                break;
        }
        sb.append(", ");
        v.setContentDescription(sb.toString());
    }

    /**
     * Sets the description and installs a guide delegate, which replaces the node text with guide
     * when the node info is built.
     */
    public void setExtraGuideDescription(View view, String desc, String guide) {
        view.setContentDescription(desc);
        setCheckableGuideDelegate(view, guide);
    }

    /**
     * Joins title, price, optional unit text, buy-count summary, favorite purchase count and
     * sold-out notice. The price type's description is read for RATE and TMON but not for SALE,
     * and TMON reads only the sale price, not the discount pair.
     */
    public void setMartDealContentDesc(View v, MartDealItem dealItem, boolean isUnitTextVisible) {
        StringBuilder sb = new StringBuilder();
        sb.append(dealItem.getDealTitle());
        sb.append(", ");
        Context context = TmonApp.getApp();
        String pricePart = "";
        switch (dealItem.getPrice().getType()) {
            case RATE:
                sb.append(dealItem.getPrice().getType().getDescription());
                sb.append(", ");
                pricePart = String.format(this.locale, context.getString(R.string.acces_mart_rate), dealItem.getPrice().getDescription(), Long.valueOf(dealItem.getPrice().getOriginalPrice()), Long.valueOf(dealItem.getPrice().getDiscountPrice()));
                break;
            case SALE:
                pricePart = String.format(this.locale, context.getString(R.string.acces_mart_sale), Long.valueOf(dealItem.getPrice().getOriginalPrice()), Long.valueOf(dealItem.getPrice().getDiscountPrice()));
                break;
            case TMON:
                sb.append(dealItem.getPrice().getType().getDescription());
                sb.append(", ");
                pricePart = String.format(context.getString(R.string.acces_d_won), Long.valueOf(dealItem.getPrice().getPrice()));
                break;
        }
        sb.append(pricePart);
        sb.append(", ");
        if (dealItem.getUnitText() != null && isUnitTextVisible) {
            sb.append(dealItem.getUnitText());
            sb.append(", ");
        }
        if (dealItem.getBuyCntSummary() != null) {
            sb.append(dealItem.getBuyCntSummary().getDescCnt());
            sb.append(dealItem.getBuyCntSummary().getDescUnit());
            sb.append(", ");
        }
        if (dealItem instanceof MartFavoriteItem) {
            MartFavoriteItem fav = (MartFavoriteItem) dealItem;
            if (fav.getBuyFavoriteCount() > 0) {
                // Counts from 1 to 99 are spelled out by toCardinalText, larger counts stay as
                // digits, and a count of 0 adds nothing.
                String purcCount = toCardinalText(fav.getBuyFavoriteCount());
                sb.append(String.format(this.locale, context.getString(R.string.acces_s_purchase), purcCount));
            }
        }
        if (dealItem.isSoldOut()) {
            sb.append(", ");
            sb.append(context.getString(R.string.acces_soldout));
        }
        // Passing an empty guide still installs the guide delegate, so the node text is replaced
        // by an empty string.
        setExtraGuideDescription(v, sb.toString(), "");
    }

    /** Of one sort order button: its text, and the "selected" guide while it is the chosen order. */
    public void setOrderContentDesc(TextView view) {
        if (view == null) {
            return;
        }
        view.setContentDescription(view.getText());
        if (view.isSelected()) {
            setExtraGuideTextDelegate(view, TmonApp.getApp().getString(R.string.acces_selected));
        } else {
            // Removes any delegate set while the button was selected, so an unselected button no
            // longer announces the selected guide.
            ViewCompat.setAccessibilityDelegate(view, null);
        }
    }

    /**
     * Always attaches the selected guide, whatever the view's own selected state.
     */
    public void setOrderTitleContentDesc(TextView view) {
        if (view == null) {
            return;
        }
        Context context = TmonApp.getApp();
        view.setContentDescription(view.getText());
        setExtraGuideTextDelegate(view, context.getString(R.string.acces_selected));
    }

    /**
     * The node's text becomes the given text, it is reported as a non-checkable TextView, and a
     * fixed package marker labels it as a guide.
     */
    public final void setExtraGuideTextDelegate(View base, String text) {
        ViewCompat.setAccessibilityDelegate(base, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(false);
                info.setText(text);
                info.setPackageName("tmon.access.extra_guide");
                info.setClassName("android.widget.TextView");
            }
        });
    }

    /**
     * Replaces the node text with the guide and marks it non-checkable. Radio buttons and check
     * boxes are reported as plain buttons, so no checked state is announced for them.
     */
    public final void setCheckableGuideDelegate(View v, final String text) {
        ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setPackageName("tmon.access.extra_guide");
                info.setText(text);
                info.setCheckable(false);
                if ((v instanceof RadioButton) || (v instanceof CheckBox)) {
                    info.setClassName("android.widget.Button");
                }
            }
        });
    }

    /**
     * The selection state is captured when the delegate is built, so it must be installed again
     * whenever selection changes; setSelectedState does this on every call. Compound buttons are
     * reported as plain buttons.
     */
    public final void setSelectedStateDelegate(View target, final boolean isChecked) {
        ViewCompat.setAccessibilityDelegate(target, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setPackageName("tmon.acces.selection");
                info.setCheckable(true);
                info.setSelected(isChecked);
                info.setCheckable(false);
                if (target instanceof CompoundButton) {
                    info.setClassName("android.widget.Button");
                }
            }
        });
    }

    /**
     * Context is read once, when the delegate is built. The node's class name is cleared and its
     * text is always replaced by the search-input resource, whatever the field currently holds.
     */
    public final void setSearchFieldDelegate(View view) {
        Context context = TmonApp.getApp();
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setPackageName("tmon.acces.searchedit");
                info.setClassName(null);
                info.setText(context.getString(R.string.acces_search_input));
            }
        });
    }

    /**
     * Only installs the search-field delegate; the view's own text and description are not
     * changed.
     */
    public void setSearchField(TextView view) {
        setSearchFieldDelegate(view);
    }
}
