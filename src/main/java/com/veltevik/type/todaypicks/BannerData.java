/*
 * Holds one banner's type, picture, texts, landing address and options, and brings several sources
 * into that one shape: Jackson binding, a RecommendTabBaseData or MyTmonBannerData item whose
 * landing data is a loose map, a CommonBanner, or a Parcel. Callers read it through the
 * banner-data, mover and slide-image interfaces it implements. The image and url getters, toString
 * and writeToParcel fill an empty image or url from imageUrl or target, so these reads can change
 * the object. writeToParcel and the Parcel constructor must keep one shared field order.
 */
package com.veltevik.type.todaypicks;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.ViewInfo;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.movement.MoverUtil;
import com.veltevik.mytmon.data.MyTmonBannerData;
import com.veltevik.type.BannerType;
import com.veltevik.type.CommonBanner;
import com.veltevik.type.DealLaunchType;
import com.veltevik.type.todaypicks.interfaces.IBannerData;
import com.veltevik.util.BannerUtils;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerData implements IBannerData , IBannerMoverInfo, SlideImageHolder , Parcelable{

    /**
     * These three fields stay out of JSON and out of the parcel, so a copy rebuilt from a Parcel
     * has false, 0 and 0 here.
     */
    @JsonIgnore
    public boolean isAnimated = false;
    @JsonIgnore
    public int indexOfList = 0;
    /**
     * Set only by the two map-based constructors, from the dealNo entry of the landing map.
     */
    @JsonIgnore
    public long focusDealNo;

    // Fallback source for image when "image" is empty
    @JsonProperty("imageUrl")
    public String imageUrl;

    // Fallback source for url when "url" is empty
    @JsonProperty("target")
    public String target;

    @JsonProperty("title") private String title;
    @JsonProperty("type") private String type;
    @JsonProperty("subType") private String subType;
    @JsonProperty("image") private String image;
    @JsonProperty("url") private String url;
    @JsonProperty("name") private String name;
    /**
     * The map-based constructors default this to "" when the view lacks it, while the CommonBanner
     * constructor never sets it and leaves it null.
     */
    @JsonProperty("imageAlt") private String mImageAlt;

    @JsonProperty("landingConfig") private LandingConfigData landingConfig;

    /**
     * The map-based constructors take this from the separatorNo entry of the landing map, and it
     * is parcelled as a string.
     */
    @JsonProperty("contentId") private String mContentId;
    @JsonProperty("videoParameter") private VideoParamData mVideoParam;
    /**
     * Filled only by JSON binding and never written to the parcel.
     */
    @JsonProperty("launch") private DealLaunchType mLaunchType;

    public BannerData(){}

    /**
     * A null item leaves every field at its default. The url first comes from getTarget and is
     * replaced when the landing map holds a target entry, while name and subType start as empty
     * strings.
     */
    public BannerData(RecommendTabBaseData data) {
        if(data == null) return;

        this.type = data.getLandingType();
        this.name = "";
        this.subType = "";
        this.url = data.getTarget();
        this.landingConfig = convertLandingConfig(data.getLandingInfo());
        // The item's view data comes as a JSON tree; a banner reads its picture and texts from it.
        ViewInfo viewInfo = data.getViewInfo() == null ? null : Tmon.getJsonMapper().convertValue(data.getViewInfo(), ViewInfo.class);
        // Without view info, image, title and imageAlt all stay null instead of taking the
        // empty-string defaults used when the view merely lacks a value.
        if(viewInfo != null) {

            this.image = viewInfo.getImage();
            this.title = viewInfo.getTitle() != null ? viewInfo.getTitle() : "";
            this.mImageAlt = viewInfo.getImageAlt() != null ? viewInfo.getImageAlt() : "";
        }

        if(data.getLandingInfo() != null) {
            // separatorNo may arrive as text or as a number. A number is turned into text, so
            // Integer 512 becomes "512".
            if(data.getLandingInfo().get("separatorNo") != null) {
                if(data.getLandingInfo().get("separatorNo") instanceof String) {
                    mContentId = (String)data.getLandingInfo().get("separatorNo");
                }else {
                    mContentId = String.valueOf(data.getLandingInfo().get("separatorNo"));
                }
            }

            if(data.getLandingInfo().get("target") != null) {
                if(data.getLandingInfo().get("target") instanceof String) {
                    url = (String)data.getLandingInfo().get("target");
                }else {
                    url = String.valueOf(data.getLandingInfo().get("target"));
                }
            }

            // dealNo must be a Number, and its long value is kept, so 7 becomes 7L. Any other type
            // throws ClassCastException.
            if(data.getLandingInfo().get("dealNo") != null) {
                focusDealNo = ((Number)data.getLandingInfo().get("dealNo")).longValue();
            }
        }
    }

    /**
     * Follows the same steps as the RecommendTabBaseData constructor, but the view info is already
     * typed, so no JSON tree conversion is needed.
     */
    public BannerData(MyTmonBannerData data) {
        if(data == null) return;

        this.type = data.getLandingType();
        this.name = "";
        this.subType = "";
        this.url = data.getTarget();
        this.landingConfig = convertLandingConfig(data.getLandingInfo());
        if(data.getViewInfo() != null) {

            this.image = data.getViewInfo().getImage();
            this.title = data.getViewInfo().getTitle() != null ? data.getViewInfo().getTitle() : "";
            this.mImageAlt = data.getViewInfo().getImageAlt() != null ? data.getViewInfo().getImageAlt() : "";
        }

        if(data.getLandingInfo() != null) {
            if(data.getLandingInfo().get("separatorNo") != null) {
                if(data.getLandingInfo().get("separatorNo") instanceof String) {
                    mContentId = (String)data.getLandingInfo().get("separatorNo");
                }else {
                    mContentId = String.valueOf(data.getLandingInfo().get("separatorNo"));
                }
            }

            if(data.getLandingInfo().get("target") != null) {
                if(data.getLandingInfo().get("target") instanceof String) {
                    url = (String)data.getLandingInfo().get("target");
                }else {
                    url = String.valueOf(data.getLandingInfo().get("target"));
                }
            }

            if(data.getLandingInfo().get("dealNo") != null) {
                focusDealNo = ((Number)data.getLandingInfo().get("dealNo")).longValue();
            }
        }
    }

    /**
     * Copies fields one to one. type stays null when the banner has no landing type, title may be
     * null, and imageAlt is never set here.
     */
    public BannerData(CommonBanner banner){
        if(banner == null) return;

        if(banner.getLandingType() != null) {
            this.type = banner.getLandingType().getTypeName();
        }

        this.name = "";
        this.subType = "";
        this.url = banner.getTarget();
        this.landingConfig = banner.getLandingConfig();
        this.image = banner.getImageUrl();
        this.title = banner.getTitle();
        this.mVideoParam = banner.getVideoParam();
        this.mContentId = banner.getContentId();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing either order alone shifts every
     * later field into the wrong slot.
     */
    public BannerData(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.landingConfig = in.readParcelable(LandingConfigData.class.getClassLoader());
        this.mContentId = in.readString();
        this.mVideoParam = in.readParcelable(VideoParamData.class.getClassLoader());
        this.mImageAlt = in.readString();
    }

    @Override
    public String getContentId() {
        return mContentId;
    }

    /**
     * Fills an empty image from imageUrl on the first read and keeps it, so once image holds a
     * value, later changes to imageUrl are not seen. Example: image "" with imageUrl "a.jpg"
     * returns "a.jpg", and if both are empty the empty image comes back.
     */
    @Override
    public String getImage() {
        if(TextUtils.isEmpty(this.image) && !TextUtils.isEmpty(this.imageUrl)){
            this.image = this.imageUrl;
        }
        return image;
    }

    public String getImageAlt() {
        return mImageAlt;
    }

    @Override
    public IBannerData.ILandingConfigData getLandingConfig() { return landingConfig; }

    @Override
    public String getMoverBannerContentId() {
        return getContentId();
    }

    /**
     * Reads the url field directly, so the target fallback shows here only after getUrl, toString
     * or writeToParcel has run. A null url gives "".
     */
    @Override
    public String getMoverBannerId() {
        return (this.url == null) ? "" : url;
    }

    @Override
    public String getMoverBannerParams() {
        return BannerUtils.getOptionParams(landingConfig);
    }

    @Override
    public DealLaunchType getMoverBannerLaunchType() {
        return null;
    }

    @Override
    public String getMoverBannerTarget() {
        return getMoverBannerId();
    }

    @Override
    public String getMoverBannerTitle() {
        return MoverUtil.getBannerTitle(landingConfig, getTitle() );
    }

    @Override
    public BannerType getMoverBannerType() {
        return BannerType.getType(this.type);
    }

    @Override
    public String getMoverBannerVideoParam() {
        return BannerUtils.getVideoParam(mVideoParam);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getSubType() {
        return this.subType;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Uses the same lasting fallback as getImage, with target feeding an empty url.
     */
    @Override
    public String getUrl() {
        if(TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.target)){
            this.url = target;
        }
        return this.url;
    }

    @Override
    public VideoParamData getVideoParam() {
        return mVideoParam;
    }

    @Override
    public void setContentId(String contentId) {
        this.mContentId = contentId;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    public void setImageAlt(String imageAlt) {
        this.mImageAlt = imageAlt;
    }

    @Override
    public void setLandingConfig(LandingConfigData landingConfig) {
        this.landingConfig = landingConfig;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    @JsonIgnore
    public void setTarget(String target) {
        this.url = target;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setVideoParam(VideoParamData videoParamData) {
        this.mVideoParam = videoParamData;
    }

    /**
     * Applies the same image and url fallbacks as the getters, so printing can change the object.
     * The landing config and video param texts are appended only when they are present.
     */
    @Override
    public String toString() {
        if(TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.target)){
            this.url = target;
        }

        if(TextUtils.isEmpty(this.image) && !TextUtils.isEmpty(this.imageUrl)){
            this.image = this.imageUrl;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("title : " + this.title +"\n");
        sb.append("image : " + this.image +"\n");
        sb.append("type : " + this.type +"\n");
        sb.append("url : " + this.url +"\n");
        sb.append("name : " + this.name +"\n");
        if(this.landingConfig != null) {
            sb.append(this.landingConfig.toString());
        }
        sb.append("mContentId : " + mContentId +"\n");
        if(this.mVideoParam != null){
            sb.append(this.mVideoParam.toString());
        }
        return sb.toString();
    }

    /**
     * Folds imageUrl and target into image and url first, because those two fallback fields are
     * not written. Nine values follow in the order the Parcel constructor reads them, and subType,
     * the launch type and the JSON-ignored fields are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if(TextUtils.isEmpty(this.image) && !TextUtils.isEmpty(this.imageUrl)){
            this.image = this.imageUrl;
        }
        if(TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.target)){
            this.url = this.target;
        }

        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeParcelable(landingConfig, flags);
        dest.writeString(mContentId);
        dest.writeParcelable(mVideoParam, 0);
        dest.writeString(mImageAlt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a LandingConfigData from the loose landing map and returns null for a null map. A
     * title that is not a String becomes "". An absent isModal or isNeedLogin means false and an
     * absent isNeedNavigation means true, so an empty map gives title "", false, false, true and
     * no custom body.
     */
    private LandingConfigData convertLandingConfig(Map<String, Object> landingInfo) {
        if (landingInfo == null) {
            return null;
        }
        LandingConfigData result = new LandingConfigData();
        String title = (landingInfo.get("title") instanceof String) ? (String)landingInfo.get("title") : "";
        result.setTitle(title);
        // A present flag is cast to Boolean: a non-Boolean value throws ClassCastException, and a
        // null value throws NullPointerException when it is unboxed.
        result.setModal(landingInfo.containsKey("isModal") ? (Boolean)landingInfo.get("isModal") : false);
        result.setNeedLogin(landingInfo.containsKey("isNeedLogin") ? (Boolean)landingInfo.get("isNeedLogin") : false);
        result.setNeedNavigation(landingInfo.containsKey("isNeedNavigation") ? (Boolean)landingInfo.get("isNeedNavigation") : true);
        if (landingInfo.get("jsonBody") != null) {
            result.setCustomJsonBody(landingInfo.get("jsonBody"));
        }
        return result;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, handing each parcel to the Parcel
     * constructor.
     */
    public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel in) {
            return new BannerData(in);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };
}
