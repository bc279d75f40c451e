/*
 * Mover describes an object that carries out one in-app navigation when move() is called, and
 * Builder is how every such object is made. A caller fills Builder from a URI (initUri, setUri,
 * setIntent, setLaunchScheme) or through setters and public fields, then calls build(), which
 * switches on the launch type to construct one concrete AbsMover from the fields gathered so far.
 * Referrer data goes into a nested ReferrerInfo.Builder and is built into a ReferrerInfo only for
 * the daily deal branch. JSON strings in params and video_parameter are turned into maps as they
 * are set. InnerBuilder wraps a Builder for the super mart screens and turns a failed build into a
 * NoneMover.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.api.cpclog.CpcLogManager;
import com.veltevik.common.data.ICpcDeal;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker;
import com.veltevik.dealdetail.urlvalidator.DealUrlType;
import com.veltevik.home.tvon.MediaCollectionFragment;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.plan.activity.IntegratedPlanActivity;
import com.veltevik.store.StoreActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tmoncommon.util.MapUtils;
import com.veltevik.tmoncommon.util.TmonNumberUtils;
import com.veltevik.tour.TourFitBaseActivity;
import com.veltevik.type.CategorySet;
import com.veltevik.type.DealLaunchType;
import com.veltevik.type.ReferrerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The constants are query-parameter names and extra keys; all but LAUNCH_SUB_TYPE and DEAL_ID are
 * read by Builder.initUri.
 */
public interface Mover {
	String PUSH_ID = "com.veltevik.EXTRA_PUSH_ID";
	String LAUNCH_PATH = "launch_path";
	String LAUNCH_TYPE = "launch_type";
	String LAUNCH_SUB_TYPE = "launch_sub_type";
	String LAUNCH_ID = "launch_id";
	String LAUNCH_TITLE = "launch_title";
	String LAUNCH_PARAMS = "params";

	String DEAL_ID = "deal_id";
	String PLAN_ID = "planId";
	String VIDEO_PARAM = "video_parameter";
	String CONTENT_ID = "content_id";

	void addFlags(int flags);

	String getLaunchType();

	void move();

	void move(int flags);


	/**
	 * Collects every input any concrete mover may need; build() reads the fields at the moment it
	 * is called, so all setters must run before it and later changes do not reach an already built
	 * mover.
	 */
	class Builder {
		public Uri uri;
		public String launchPath;
		/**
		 * These defaults make a Builder with no launch type build a NoneMover rather than throw.
		 */
		public LaunchType launchType = LaunchType.NONE;
		public LaunchFromType launchFromType = LaunchFromType.NONE;
		public LaunchSubType launchSubType = LaunchSubType.NULL;
		public String launchId;
		public String launchTitle;
		public String launchTarget;
		public String launchBase;
		/**
		 * Handed on only to MartListMover and MartCartListMover.
		 */
		public ArrayList<? extends Parcelable> parcelables;
		/**
		 * Replaced as a whole, not merged, by setParamToJson and setParams(Map); setPartnerSrl
		 * adds to whatever map is here at that time.
		 */
		public Map<String, Object> params;
		public String contentId;
		/**
		 * Set by setCpcDeal and passed only to DailyDealMover; setXValue writes to
		 * referrerInfoBuilder instead of this field.
		 */
		public String xValue;
		/**
		 * When non-null, build() hands it to whichever mover it creates, whatever the launch type.
		 */
		public Map<String, Integer> videoParam;
		public String jsonStrVideoParam;
		/**
		 * Filled by initMediaApiParam from the video parameter JSON, by setMediaApiParam, or by
		 * the MEDIA_COLLECTION branch of build() from launchId and contentId.
		 */
		public MediaApiParam mediaApiParam;
		public MediaCollectionFragment.VideoParameters collectionVideoParameters;
		public boolean history = false;
		public boolean launchFromPush = false; //푸시에서 왔는지 구분하기 위한 플래그
		private Boolean localPush = false;
		public boolean shouldMoveMainAfterFinish;
		public String alias; // launchType 제외한 launch값
		public long optDealId; // 옵션선택딜용 아이디
		public boolean isFromOutside; //외부 url을 통해 Mover에 접근했을때
		/**
		 * The referrer setters (ref message, deal area, keyword, rc code, link order, attributes)
		 * write here; build() turns it into a ReferrerInfo only for DAILY_DEAL and
		 * DEAL_OPEN_ALARM.
		 */
		public ReferrerInfo.Builder referrerInfoBuilder = new ReferrerInfo.Builder();

		public long landingCategorySrl; // automated store 용 - 섹션 랜딩 카테고리
		public long focusDealSrl; // 랜딩시 포커스된 아이템(defaultItem)

		public String jsonStringParams;

		/**
		 * Read only by the SUPER_MART_FAVORITE_BUY branch of build().
		 */
		public boolean flag;

		public Context context;
		/**
		 * build() applies this only when it holds exactly four values; any other length or null
		 * leaves the mover's transition untouched.
		 */
		public int[] overridePendingAnim;

		public Builder(Context context) {
			this.context = context;
		}

		public final void initUri(Uri uri) {
			if (Log.DEBUG) {
				Log.d("[initUri] ORG: " + uri);
				Log.d("[initUri] DECODE: " + Uri.decode(String.valueOf(uri)));
				Log.d("[initUri] ENCODE: " + Uri.encode(String.valueOf(uri)));
			}
			// The URI is replaced by what LaunchParser.parse returns before any parameter is read,
			// and that result is what is kept in this.uri for the PLAN_INTEGRATION branch of
			// build().
			uri = LaunchParser.parse(uri);
			this.uri = uri;
			if (Log.DEBUG) {
				Log.d("[initUri] NEW: " + uri);
			}
			String launchPath = uri.getQueryParameter(LAUNCH_PATH);
			String launchType = uri.getQueryParameter(LAUNCH_TYPE);
			String launchId = uri.getQueryParameter(LAUNCH_ID);
			String launchTitle = uri.getQueryParameter(LAUNCH_TITLE);
			String launchParam = uri.getQueryParameter(LAUNCH_PARAMS);
			String pushId = uri.getQueryParameter(PUSH_ID);
			String planId = uri.getQueryParameter(PLAN_ID);
			String contentId = uri.getQueryParameter(CONTENT_ID);
			String videoParam = uri.getQueryParameter(VIDEO_PARAM);

			// Only non-empty query values overwrite fields, so a URI without launch_id leaves a
			// launchId set earlier in place.
			if (!TextUtils.isEmpty(launchPath)) {
				this.launchPath = launchPath;
				if (Log.DEBUG) {
					Log.d("[initUri] launchPath: " + launchPath);
				}
			}
			if (!TextUtils.isEmpty(launchType)) {
				this.launchType = LaunchType.create(launchType);
				if (Log.DEBUG) {
					Log.d("[initUri] launchType: " + launchType);
				}
			}
			if (!TextUtils.isEmpty(launchId)) {
				this.launchId = launchId;
				if (Log.DEBUG) {
					Log.d("[initUri] launchId: " + launchId);
				}
			}
			if (!TextUtils.isEmpty(launchTitle)) {
				this.launchTitle = launchTitle;
				if (Log.DEBUG) {
					Log.d("[initUri] launchTitle: " + launchTitle);
				}
			}
			// The params value is JSON; setParamToJson keeps the raw string and replaces params
			// with the parsed map.
			if (!TextUtils.isEmpty(launchParam)) {
				if (Log.DEBUG) {
					Log.d("[initUri] launchParam: " + launchParam);
				}

				setParamToJson(launchParam);
			}
			// A push id becomes the referrer message built from "push" and that id.
			if (!TextUtils.isEmpty(pushId)) {
				this.setRefMessage(Tmon.makeRefMessage("push", pushId));
				if (Log.DEBUG) {
					Log.d("[initUri] pushId: " + pushId);
				}
			}
			if (!TextUtils.isEmpty(contentId)) {
				this.contentId = contentId;
				if (Log.DEBUG) {
					Log.d("[initUri] contentId: " + contentId);
				}
			}
			// Parsing video_parameter can also fill mediaApiParam through initMediaApiParam.
			if (!TextUtils.isEmpty(videoParam)) {
				if (Log.DEBUG) {
					Log.d("[initUri] videoParam: " + videoParam);
				}

				setVideoParamToJson(videoParam);
			}
			// Compares against the raw query string, which may be null, so the call on the
			// constant's type string cannot throw; for a plan integration launch the planId value
			// replaces launchId even when planId is absent, leaving launchId null.
			if (LaunchType.PLAN_INTEGRATION.getType().equals(launchType)) {

				this.launchId = planId;

			}
		}

		/**
		 * Picks the concrete mover from the launch type, passing each constructor only the fields
		 * that type reads; a type with no branch reaches default and throws MoverException.
		 */
		public Mover build() throws MoverException {
			AbsMover mover;

			switch (getLaunchType()) {
				case NONE:
					mover = new NoneMover(context, this);
					break;
				case HOME:
					mover = new HomeMover(context, getLaunchId(), getJsonStringParams()); // 홈 랜딩 작업
					break;
				case DEAL_OPEN_ALARM:
				case DAILY_DEAL:
					// The referrer builder is built here, so referrer setters called after build()
					// do not affect this mover.
					mover = new DailyDealMover(context, getLaunchId(), getLaunchSubType(), getOptDealId(),
											   isHistory(), params, referrerInfoBuilder.build(), shouldMoveMainAfterFinish, xValue);
					break;
				case DAILY_PAGE:
					mover = new DailyPageMover(context, params);
					break;
				case WEB_VIEW:
					mover = new EventBrowserMover(context, getLaunchId(), params); // WebView 이동
					break;
				case DELIVERY:
					mover = new DeliveryMover(context, getLaunchId());
					break;
				case FAQ:
					mover = new FaqMover(context, getLaunchId(), getLaunchTitle());
					break;
				case CART:
					mover = new CartMover(context, getLaunchId(), getJsonStringParams());
					break;
				case POPUP:
					mover = new PopupMover(context, getLaunchId());
					break;
				case MART_LIST:
				case DIRECT_CATEGORY:
					mover = new MartListMover(context, getLaunchId(), getLaunchTitle(), getJsonStringParams(), getLaunchFromType(), getParcelables(), getParams(), getAlias(), getLaunchFromPush());
					break;
				case BUY_LIST:
					mover = new BuyListMover(context);
					break;
				case REVIEW:
					mover = new ReviewMover(context, getLaunchId(), getJsonStringParams());
					break;
				case MEMBERSHIP:
					mover = new MembershipMover(context);
					break;
				case QNA:
					mover = new QnaMover(context, getLaunchId());
					break;
				case COLLECTION:
				case INFLUENCER:
				case INFLUENCER_COLLECTION:
				case PHOTO_REVIEW_BANNER:
					// The sub type is written back to this Builder, so it stays INFLUENCER for any
					// later build() from the same Builder.
					if (getLaunchType() == LaunchType.INFLUENCER) {
						setLaunchSubType(LaunchSubType.INFLUENCER);
					}

					mover = new CollectionMover(context, getLaunchSubType(), getLaunchId(), getLaunchTitle(), params);
					break;
				case MEDIA_COLLECTION:
					// A mediaApiParam already present wins; otherwise one is made from launchId
					// and contentId converted to ints.
					if (getMediaApiParam() == null) {
						setMediaApiParam(MediaApiParam.convert(TmonNumberUtils.toInt(getLaunchId()), TmonNumberUtils.toInt(getContentId())));
					}
					mover = new MediaCollectionMover(context, getMediaApiParam(), getCollectionVideoParameters());
					break;
				case CURATION:
					mover = new CurationMover(context, getLaunchId());
					break;
				case WISH_CLOSE:
					mover = new WishCloseMover(context).setParam(params);
					break;
				case TALK:
					mover = new TalkMover(context, getLaunchId());
					break;
				case EXPIRE_COUPON:
					mover = new ExpireCouponMover(context);
					break;
				case SEARCH_KEYWORD:
					mover = new SearchKeywordMover(context, getLaunchId(), getJsonStringParams());
					break;
				case SEARCH_HOME:
					mover = new SearchHomeMover(context);
					break;
				case PLAN:
					mover = new PlanMover(context, getLaunchFromType(), getAlias());
					break;
				case URL:
				case TMON_WORLD:
					mover = new UrlMover(context, getLaunchId());
					break;
				case DELIVERY_STATUS:
					mover = new DeliveryStatusMover(context, getLaunchId());
					break;
				case TICKET:
					mover = new TicketMover(context);
					break;
				case CONTROL_WEB_VIEW:
					mover = new ControlWebViewMover(context, getLaunchSubType(), getLaunchId(), getLaunchTitle(), params);
					break;
				case CHAT:
					// The cast needs params to be a HashMap or null; any other Map implementation
					// throws ClassCastException here.
					mover = new ChatMover(context, (HashMap) getParams());
					break;
				case PAY_POINT: // 지급포인트
				case EXPIRE_POINT: // 소멸포인트
					mover = new MyCashPointMover(context);
					break;
				case WISH_LIST_DIBS: // 찜한 항목
					mover = new WishDibsMover(context);
					((WishDibsMover)mover).setInitialDibsType(launchTarget);
					break;
				case URLNAVI: // URL NAVI 랜딩
				case URL_NAVI: // URL NAVI 랜딩
				case QUIZ: // 퀴즈
				case ATTENDANCE_CHECK: // 출석체크
					mover = new UrlNaviMover(context, getLaunchType(), getLaunchSubType(), getLaunchId(), getLaunchTitle(), params, alias);
					break;
				case LOTTE_BEST:
					mover = new LotteDepBestMover(context, getLaunchType(), getLaunchTitle());
					break;
				case LOTTE_DEPARTMENT_PLAN:
					mover = new LotteDepPlanListMover(context, getLaunchType(), getLaunchTitle(), params);
					break;
				case LOTTE_CATEGORY:
					mover = new LotteDepCategoryMover(context, getLaunchType(), getLaunchTitle(), params);
					break;
				case SUPER_MART:
					AbsMover superMartMover;

				{
					// The "mart" category serial is looked up on every SUPER_MART build, but is
					// used only when launchId is null; a non-null launchId must be numeric, since
					// Long.valueOf throws NumberFormatException for anything else and nothing here
					// catches it.
					long categorySrl = ((CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY)).getCategoryByAlias("mart").getSrl();

					superMartMover = new SuperMartMover(context, launchId != null ? Long.valueOf(launchId) : categorySrl, alias, jsonStringParams);
				}

				mover = superMartMover;

				break;
				case SUPER_MART_SUPERPICK:
					long categorySrl = 0;
					// Unlike SUPER_MART, an empty launchId also falls back, here to 0.
					mover = new SuperPickMover(context, getLaunchTitle(), alias, !TextUtils.isEmpty(launchId) ? Long.valueOf(launchId) : categorySrl);
					break;
				case SUPER_MART_CART_CATEGORY:
					long startCategoryId = 0;
					// Long.parseLong throws on a null or non-numeric id; that is logged and the
					// list starts at category 0.
					try {
						startCategoryId = Long.parseLong(getLaunchId());
					} catch (Exception e) {
						Log.e(e.toString());
					}

					mover = new MartCartListMover(context, getAlias(), startCategoryId, getParcelables());
					break;
				case SUPER_MART_FAVORITE_BUY:
					mover = new MartFavoriteBuyInnerMover(context, getLaunchTitle(), getFlag(), getAlias());
					break;
				case MART_PLAN_LIST:
					mover = new MartPlanListMover(context, getLaunchFromType(), getLaunchTitle(), params);
					break;
				case PLAN_INTEGRATION:
				case PLAN_TIMESTORE:
				{

					String separatorSeqNo = null;
					String listViewType = null;
					String focusDealNo = null;
					long focusDealId = 0;
					String sortType = null;

					// uri is set only through initUri, so a Builder filled by setters alone gets
					// null for all four values and can take them only from params.
					if (uri != null) {
						separatorSeqNo = uri.getQueryParameter("separatorSeqNo");
						listViewType = uri.getQueryParameter("listViewType");
						focusDealNo = uri.getQueryParameter("focusDealNo");
						sortType = uri.getQueryParameter("sortType");
					}

					Map<String, Object> paramMap = getParams();
					// A numeric focusDealNo in the URI switches params off for everything but
					// sortType. Example: URI with focusDealNo=123 and no separatorSeqNo, params
					// holding a separator id: focusDealId becomes 123 and separatorSeqNo stays
					// null.
					if (TmonNumberUtils.isNumber(focusDealNo)) {
						focusDealId = TmonNumberUtils.toLong(focusDealNo);
						if (paramMap != null) {
							String sortTypeObj = (String) paramMap.get("com.veltevik.EXTRA_SORT_TYPE");
							if ((sortType == null) && !TextUtils.isEmpty(sortTypeObj)) {
								sortType = sortTypeObj;
							}
						}
					} else if (paramMap != null) {
						// uri에 포커스 딜이 없으면 params 값으로 채움

						Object focusDealIdObj = paramMap.get("com.veltevik.FOCUS_DEAL_ID");
						// The focus id is accepted as Integer or Long; any other type or a missing
						// key leaves it at 0.
						if (focusDealIdObj instanceof Integer) {
							focusDealId = (Integer) focusDealIdObj;
						} else if (focusDealIdObj instanceof Long) {
							focusDealId = (Long) focusDealIdObj;
						}

						// This cast requires the separator value to be an Integer or absent,
						// otherwise ClassCastException.
						Integer separatorSeqIdObj = (Integer) paramMap.get("com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID");
						if (separatorSeqNo == null && separatorSeqIdObj != null) {
							separatorSeqNo = separatorSeqIdObj.toString();
						}

						String listViewTypeObj = (String) paramMap.get("com.veltevik.EXTRA_LIST_VIEW_TYPE");
						if ((listViewType == null) && !TextUtils.isEmpty(listViewTypeObj)) {
							listViewType = listViewTypeObj;
						}

						String sortTypeObj = (String) paramMap.get("com.veltevik.EXTRA_SORT_TYPE");
						if ((sortType == null) && !TextUtils.isEmpty(sortTypeObj)) {
							sortType = sortTypeObj;
						}

					}

					IntegratedPlanActivity.Builder builder = new IntegratedPlanActivity.Builder(context)
							.setTitle(getLaunchTitle())
							.setPlanId(getLaunchId())
							.setSeparatorNo(separatorSeqNo)
							.setListViewType(listViewType)
							.setFocusDealId(focusDealId)
							.setSortType(sortType)
							.setFromType(getLaunchFromType())
							.setAlias(getAlias());

					// IntegratedPlanActivity.Builder produces the mover directly, so this branch
					// applies no other Builder field.
					mover = builder.build();
				}

				break;
				case PARTNER_SHOP_BUNDLE_DELIVERY:
					mover = new PartnerShopPlanDealListMover(context, LaunchType.PARTNER_SHOP_BUNDLE_DELIVERY, getLaunchTitle(), getParams());
					break;

				case STORE:
					mover = StoreActivity.mover(context, getLaunchId());
					break;

				case LIVE_CAST: // 실시간 방송
					mover = new LiveChatMover(context, LaunchType.LIVE_CAST, getMediaApiParam());
					break;
				case SOHO:
					mover = new FashionSohoMallMover(context, getLaunchType(), getLaunchTarget(), getLaunchTitle(), getParams());
					break;

				case VIDEO: // 플레이어
					mover = new ShortsPlayerMover(context, LaunchType.VIDEO, getMediaApiParam());
					break;
				case DEAL_LIST:
					mover = new RecommendDealGroupMover(context, getLaunchType()
							, getLaunchTarget()
							, getLaunchTitle(), getJsonStringParams());
					break;
				case TOUR_BIZ_SUB_HOME:
					mover = new TourSubHomeMover(context, getLaunchTarget(), getJsonStringParams());
					break;
				case LIVE_SCHEDULE:
					// Only the content id picks the schedule; the second argument is always null
					// here.
					mover = new LiveScheduleMover(context, null, getContentId());
					break;
				case TOUR_BIZ_CATEGORY:
					mover = new TourBizMover(context).setBase(getLaunchBase()).setTarget(getLaunchTarget()).setIsFromOutside(isFromOutside).setParams(params);
					break;
				case TOUR_FIT:
				case TOUR_SEARCH_AIRLINE_TICKET:
					mover = new TourFitMover(context, TourFitBaseActivity.FitLaunchType.HOME, getLaunchType()).setUrl(getLaunchId()).setTitle(getLaunchTitle());
					break;
				case TVON_FEED:
					mover = new TvonFeedMover(context, "TVON");
					break;
				case LIVE_DETAIL: // 라이브 상세
					// The title comes from a string resource, not from launchTitle.
					mover = new LiveDetailMover(context, context.getString(R.string.live_detail_title) ,getContentId());
					break;
				case CREATOR_PROFILE: // 크리에이터 프로필
					mover = new CreatorProfileMover(context, getLaunchId());
					break;
				case CANCEL_REFUND:  // 인앱 청약철회 신청
					mover = new CancelRefundMover(context);
					break;
				case MYTMON_WEB_PAGE:
					mover = new MytmonWebPageMover(context, getLaunchId(), params);
					break;
				case OUTLET_BEST:
					mover = new OutletBestMover(context, getLaunchType(), getLaunchTitle(), params);
					break;
				case OUTLET_BRAND_NEW:
					mover = new OutletBrandNewMover(context, getLaunchType(), getLaunchTitle());
					break;
				case PUSH_KEYWORD_DEAL_LIST: // 푸시알림 설정 딜 리스트
					mover = new PushKeywordDealListMover(context, getLaunchId(), getLaunchTitle());
					break;
				case COUPON_BEST:
					mover = new CouponBestMover(context, getLaunchType(), getLaunchTitle());
					break;
				case AT_STORE:
					mover = new AutomatedStoreMover(context, getLaunchId(), getLaunchTitle(), getLandingCategorySrl(), getFocusDealSrl());
					break;
				case SPECIAL_PRICE:
					mover = new SpecialPriceStoreMover(context, getLaunchTitle(), getFocusDealSrl());
					break;
				case SKU_CATEGORY:
					mover = new SkuCategoryMover(context, getLaunchId(), getLaunchTitle());
					break;
				case SUBSCRIBE_MAIN: // 정기배송 메인
					mover = new SubscriptionMover(context);
					break;
				case SUBSCRIBE_DETAIL: // 정기배송 상세
					mover = new SubscriptionMover(context, getLaunchId());
					break;
				case D2C_CHANNEL:
					mover = new D2CChannelMover(context, getLaunchId());
					break;
				case SUPER_DRAW:
					mover = new SuperDrawMover(context, getLaunchId());
					break;
				case REPLAY_VOD:
					mover = new ReplayVodMover(context);
					break;
				case REPLAY_CURATION:
					mover = new ReplayCurationMover(context, getContentId());
					break;
				default:
					// The message carries the enum, its type string, the launch path and the
					// launch id so the failing link can be traced from logs.
					throw new Mover.MoverException("알 수 없는 launch type입니다. LaunchType: " + getLaunchType() + "(" + getLaunchType().getType() + "), LaunchPath: " + getLaunchPath() + ", LaunchID: " + getLaunchId());
			}

			if (overridePendingAnim != null && overridePendingAnim.length == 4)
				mover.setOverridingPendingAnim(overridePendingAnim);

			if(videoParam != null)
				mover.setVideoParam(videoParam);

			return mover;
		}

		/**
		 * Looks for a positive "live_id" first and only then a positive "liveId". Example:
		 * {"live_id":0,"liveId":7} fails the first test and gives media number 7. A present value
		 * must be an Integer, since the (int) cast unboxes it; no positive value leaves
		 * mediaApiParam as it was.
		 */
		public final void initMediaApiParam(Map param) {
			if (param != null) {
				if (param.get("live_id") != null && (int) param.get("live_id") > 0) {
					MediaApiParam.Builder builder = new MediaApiParam.Builder();
					builder.setMediaNo((Integer) param.get("live_id"));
					mediaApiParam = builder.build();
				} else if (param.get("liveId") != null && (int) param.get("liveId") > 0) {
					MediaApiParam.Builder builder = new MediaApiParam.Builder();
					builder.setMediaNo((Integer) param.get("liveId"));
					mediaApiParam = builder.build();
				}
			}
		}

		/**
		 * The raw string is stored first, so getJsonStringParams returns it even if parsing fails.
		 * An empty string resets params to an empty map; a parse failure is logged to Crashlytics
		 * and keeps the previous map, or an empty one if there was none. Keys added earlier, for
		 * example by setPartnerSrl, are lost on a successful parse.
		 */
		public final void setParamToJson(String jsonString) {
			this.jsonStringParams = jsonString;
			if (params == null) {
				params = new HashMap<>();
			}

			if (TextUtils.isEmpty(jsonString)) {
				this.params = new HashMap<>();
				return;
			}
			try {
				this.params = Tmon.getJsonMapper().readValue(jsonString, Map.class);
			} catch (Exception e) {
				TmonCrashlytics.log("[Mover.setParamToJson] Exception - json: " + jsonString);
				TmonCrashlytics.logException(e);
			}
		}

		/**
		 * Same pattern as setParamToJson for video parameters; only a successful parse goes on to
		 * initMediaApiParam.
		 */
		public void setVideoParamToJson(String strParam) {
			this.jsonStrVideoParam = strParam;
			if (videoParam == null) {
				videoParam = new HashMap<>();
			}

			if (TextUtils.isEmpty(strParam)) {
				videoParam = new HashMap<>();
				return;
			}

			try {
				videoParam = Tmon.getJsonMapper().readValue(strParam, Map.class);
				initMediaApiParam(videoParam);
			} catch (Exception e) {
				TmonCrashlytics.log("[Mover.setVideoParamToJson] Exception - json: " + strParam);
				TmonCrashlytics.logException(e);
			}
		}

		public Builder isHistory(boolean isHistory) {
			this.history = isHistory;
			return this;
		}

		/**
		 * Copies launch id and sub type from an existing daily deal mover; optDealId changes only
		 * when it has a DealLaunchType.
		 */
		public Builder setDailyDeal(IDailyDealMover mover) {
			this.setLaunchType(LaunchType.DAILY_DEAL);
			this.setLaunchId(mover.getLaunchId());
			this.setLaunchSubType(mover.getLaunchSubType());

			DealLaunchType dealLaunchType = mover.getLaunchType();
			if (dealLaunchType != null) {
				this.setOptDealId(dealLaunchType.getOptionDealNo());
			}
			return this;
		}

		public Builder setDailyDealUri(@NonNull Uri uri, @NonNull String refMessage) {
			return this.setDailyDealUri(uri, refMessage, null, null);
		}

		/**
		 * Sets DAILY_DEAL with sub type DAILY_DEAL_N, then refines it from the deal URL's query.
		 * The deal id is taken only when DealUrlChecker accepts the URL, else launchId is left as
		 * it was.
		 */
		public Builder setDailyDealUri(@NonNull Uri uri, @NonNull String refMessage, @Nullable String refValue, @Nullable String area) {
			this.setLaunchType(LaunchType.DAILY_DEAL);
			this.setLaunchSubType(LaunchSubType.DAILY_DEAL_N);

			DealUrlChecker checker = DealUrlChecker.newInstance(uri.toString(), DealUrlType.NORMAL);
			if (checker.isValid())
				this.setLaunchId(checker.getDealId(false));

			// This reads "launchType", not launch_type; it replaces the sub type only when it maps
			// to a known LaunchSubType.
			String launchSubType = uri.getQueryParameter("launchType");
			if (!TextUtils.isEmpty(launchSubType) && LaunchSubType.create(launchSubType) != LaunchSubType.NULL)
				this.setLaunchSubType(LaunchSubType.create(launchSubType));

			// A non-numeric opt_deal_srl leaves optDealId unchanged.
			String optDealSrl = uri.getQueryParameter("opt_deal_srl");
			if (!TextUtils.isEmpty(optDealSrl)) {
				try {
					this.setOptDealId(Long.valueOf(optDealSrl));
				} catch (NumberFormatException e) {
				}
			}

			// l_ord becomes the referrer link order when it parses as an int.
			if (!TextUtils.isEmpty(uri.getQueryParameter("l_ord"))) {
				try {
					this.setLinkOrder(Integer.parseInt(uri.getQueryParameter("l_ord")));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			String optionDealSrl = uri.getQueryParameter("opt_deal_srl");
			if (!TextUtils.isEmpty(optionDealSrl)) {
				try {
					this.setOptDealId(Long.parseLong(optionDealSrl));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// An explicit refValue takes precedence over the URL keyword. Example: refValue null
			// and keyword=shoes gives a ref message joined from refMessage and "shoes" and also
			// sets the search keyword; with refValue given the keyword is ignored entirely.
			if (TextUtils.isEmpty(refValue)) {
				String keyword = uri.getQueryParameter("keyword");
				if (!TextUtils.isEmpty(keyword)) {
					this.setRefMessage(Tmon.makeRefMessage(refMessage, keyword));
					this.setSearchKeyword(keyword);
				}
			} else {
				this.setRefMessage(Tmon.makeRefMessage(refMessage, refValue));
			}

			String rcCode = uri.getQueryParameter("rccode");
			if (!TextUtils.isEmpty(rcCode)) {
				try {
					this.setRcCode(rcCode);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			HashMap<String, Object> attributeMap = new HashMap<>();
			// Every query parameter whose name starts with "attribute", such as attribute1 or
			// attributeColor, is kept with its value as a search attribute.
			for (String parameterName : uri.getQueryParameterNames()) {
				if (parameterName.startsWith("attribute")) {
					attributeMap.put(parameterName, uri.getQueryParameter(parameterName));
				}
			}

			if (!MapUtils.isEmpty(attributeMap))
				this.setSearchAttribute(attributeMap);

			// The area argument wins over the tl_area query value.
			if (TextUtils.isEmpty(area)) {
				String dealArea = uri.getQueryParameter("tl_area");
				if (!TextUtils.isEmpty(dealArea))
					this.setDealArea(dealArea);
			} else {
				this.setDealArea(area);
			}

			// Any non-empty value, even "false", turns history on.
			if (!TextUtils.isEmpty(uri.getQueryParameter("isHistory")))
				this.isHistory(true);

			// video_parameter and params are JSON and go through the same parsers initUri uses.
			String videoParameter = uri.getQueryParameter("video_parameter");
			if (!TextUtils.isEmpty(videoParameter))
				this.setVideoParam(videoParameter);

			String launchParams = uri.getQueryParameter("params");
			if (!TextUtils.isEmpty(launchParams))
				this.setParams(launchParams);

			return this;
		}

		/**
		 * A value TmonNumberUtils.isNumber rejects leaves focusDealSrl unchanged.
		 */
		public Builder setFocusDealSrl(String strFocusDealSrl) {
			if (TmonNumberUtils.isNumber(strFocusDealSrl))
				return this.setFocusDealSrl(Long.parseLong(strFocusDealSrl));
			return this;
		}

		/**
		 * intent must not be null; an intent without data changes nothing.
		 */
		public Builder setIntent(Intent intent) {
			if (intent.getData() != null) {
				initUri(intent.getData());
			}
			return this;
		}

		public Builder setLandingCategorySrl(String strLandingCategorySrl) {
			if (TmonNumberUtils.isNumber(strLandingCategorySrl))
				return this.setLandingCategorySrl(Long.parseLong(strLandingCategorySrl));
			return this;
		}

		/**
		 * An empty scheme is ignored, leaving the Builder as it was.
		 */
		public Builder setLaunchScheme(String scheme) {
			if (!TextUtils.isEmpty(scheme)) {
				Uri uri = Uri.parse(scheme);
				initUri(uri);
			}
			return this;
		}

		public Builder setLaunchType(String type) {
			this.launchType = LaunchType.create(type);
			return this;
		}

		public Builder setParams(Map<String, Object> params) {
			this.params = params;
			return this;
		}

		public Builder setUri(String strUri) {
			Uri uri = Uri.parse(strUri);
			initUri(uri);
			return this;
		}

		public Builder setVideoParam(Map<String, Integer> param) {
			this.videoParam = param;
			return this;
		}

		/**
		 * Sets DAILY_DEAL with sub type DAILY_DEAL_MW and uses the whole URL as launchId. The ref
		 * message joins refMessage with authCode. Attributes are collected as in setDailyDealUri;
		 * Android's Uri throws UnsupportedOperationException from getQueryParameterNames for an
		 * opaque URI, so linkUrl must be hierarchical.
		 */
		public Builder setWebDealDetail(@NonNull String linkUrl, @NonNull String refMessage, @Nullable String authCode, @Nullable String area) {
			this.setLaunchType(LaunchType.DAILY_DEAL);
			this.setLaunchSubType(LaunchSubType.DAILY_DEAL_MW);

			if (!TextUtils.isEmpty(linkUrl))
				this.setLaunchId(linkUrl);

			if (!TextUtils.isEmpty(refMessage))
				this.setRefMessage(Tmon.makeRefMessage(refMessage, authCode));

			if (!TextUtils.isEmpty(area))
				this.setDealArea(area);

			HashMap<String, Object> attributeMap = new HashMap<>();
			Uri linkUri = Uri.parse(linkUrl);

			for (String parameterName : linkUri.getQueryParameterNames()) {
				if (parameterName.startsWith("attribute")) {
					attributeMap.put(parameterName, linkUri.getQueryParameter(parameterName));
				}
			}

			if (!MapUtils.isEmpty(attributeMap))
				this.setSearchAttribute(attributeMap);
			return this;
		}

		public Builder setLaunchType(LaunchType type) {
			this.launchType = type;
			return this;
		}

		/**
		 * Unlike calling setParamToJson with an empty string, an empty value here keeps the
		 * current params.
		 */
		public Builder setParams(String strParam) {
			if (!TextUtils.isEmpty(strParam))
				setParamToJson(strParam);
			return this;
		}

		public Builder setUri(Uri uri) {
			initUri(uri);
			return this;
		}

		/**
		 * An empty value keeps the current videoParam and mediaApiParam.
		 */
		public Builder setVideoParam(String strParam) {
			if (!TextUtils.isEmpty(strParam))
				setVideoParamToJson(strParam);
			return this;
		}

		public String getAlias() {
			return alias;
		}

		public MediaCollectionFragment.VideoParameters getCollectionVideoParameters() {
			return collectionVideoParameters;
		}

		public String getContentId() {
			return contentId;
		}

		public boolean getFlag() {return flag;}

		public long getFocusDealSrl() {
			return focusDealSrl;
		}

		public String getJsonStrVideoParam() {
			return jsonStrVideoParam;
		}

		public String getJsonStringParams() {
			return jsonStringParams;
		}

		public long getLandingCategorySrl() {
			return landingCategorySrl;
		}

		public String getLaunchBase() {
			return launchBase;
		}

		public boolean getLaunchFromPush() {
			return launchFromPush;
		}

		public LaunchFromType getLaunchFromType() {
			return this.launchFromType;
		}

		public String getLaunchId() {
			return this.launchId;
		}

		public String getLaunchPath() {
			return launchPath;
		}

		public LaunchSubType getLaunchSubType() {
			return this.launchSubType;
		}

		public String getLaunchTarget() {
			return launchTarget;
		}

		public String getLaunchTitle() {
			return launchTitle;
		}

		public LaunchType getLaunchType() {
			return this.launchType;
		}

		public MediaApiParam getMediaApiParam() {
			return mediaApiParam;
		}

		public long getOptDealId() {
			return this.optDealId;
		}

		public Map<String, Object> getParams() {
			return params;
		}

		public ArrayList<? extends Parcelable> getParcelables() {
			return parcelables;
		}

		public Map<String, Integer> getVideoParam() {
			return videoParam;
		}

		public boolean isHistory() {
			return this.history;
		}

		public Builder setAlias(String alias) {
			this.alias = alias;
			return this;
		}

		public Builder setContentId(String id) {
			this.contentId = id;
			return this;
		}

		/**
		 * The CPC x value is computed once here from the deal and later passed to DailyDealMover.
		 */
		public Builder setCpcDeal(ICpcDeal deal) {
			xValue = CpcLogManager.INSTANCE.getCpcLogXValue(deal);

			return this;
		}

		/**
		 * This and the other referrer setters below only write into referrerInfoBuilder.
		 */
		public Builder setDealArea(String dealArea) {
			referrerInfoBuilder.setDealArea(dealArea);
			return this;
		}

		public Builder setDealPan(String dealPan) {
			referrerInfoBuilder.setDealPan(dealPan);
			return this;
		}

		public Builder setFlag(boolean flag) {
			this.flag = flag;
			return this;
		}

		public Builder setFocusDealSrl(long focusDealSrl) {
			this.focusDealSrl = focusDealSrl;
			return this;
		}

		public Builder setIsFromOutside(boolean isFromOutside) {
			this.isFromOutside = isFromOutside;
			return this;
		}

		public Builder setLandingCategorySrl(long landingCategorySrl) {
			this.landingCategorySrl = landingCategorySrl;
			return this;
		}

		public Builder setLaunchBase(String launchBase) {
			this.launchBase = launchBase;
			return this;
		}

		public Builder setLaunchFromPush(boolean launchFromPush) {
			this.launchFromPush = launchFromPush;
			return this;
		}

		/** Whether the launch comes from a local push (one the app itself posted for a category). */
		public Builder setLocalPush(Boolean localPush) {
			this.localPush = localPush;
			return this;
		}

		public Boolean isLocalPush() {
			return localPush;
		}

		public Builder setLaunchFromType(LaunchFromType launchFromType) {
			this.launchFromType = launchFromType;
			return this;
		}

		public Builder setLaunchId(String id) {
			this.launchId = id;
			return this;
		}

		public Builder setLaunchPath(String launchPath) {
			this.launchPath = launchPath;
			return this;
		}

		public Builder setLaunchSubType(LaunchSubType subType) {
			this.launchSubType = subType;
			return this;
		}

		public Builder setLaunchTarget(String launchTarget) {
			this.launchTarget = launchTarget;
			return this;
		}

		public Builder setLaunchTitle(String title) {
			this.launchTitle = title;
			return this;
		}

		/**
		 * The soho shop (partner) whose list the deal is opened from; it goes to the deal with the
		 * launch params.
		 */
		public Builder setPartnerSrl(int partnerSrl) {
			// Call this after any JSON params are set: a later setParamToJson or setParams
			// replaces the map and drops this entry.
			if (params == null) {
				params = new HashMap<>();
			}
			params.put("com.veltevik.PARTNER_SRL", partnerSrl);
			return this;
		}

		public Builder setLinkOrder(int ord) {
			referrerInfoBuilder.setLinkOrder(ord);
			return this;
		}

		public Builder setMediaApiParam(MediaApiParam param) {
			this.mediaApiParam = param;
			return this;
		}

		public Builder setOptDealId(long optionDealNo) {
			this.optDealId = optionDealNo;
			return this;
		}

		public Builder setOverridePendingTransitionValue(int[] transitionValues) {
			this.overridePendingAnim = transitionValues;
			return this;
		}

		public Builder setParcelables(ArrayList<? extends Parcelable> parcelables) {
			this.parcelables = parcelables;
			return this;
		}

		public Builder setRcCode(String rcCode) {
			referrerInfoBuilder.setRcCode(rcCode);
			return this;
		}

		public Builder setRcId(String rcId) {
			referrerInfoBuilder.setRcId(rcId);
			return this;
		}

		public Builder setRefMessage(String refMessage) {
			referrerInfoBuilder.setRefMessage(refMessage);
			return this;
		}

		/** The older form: a message and its value, joined as Tmon.makeRefMessage joins them. */
		public Builder setRefMessage(androidx.core.util.Pair<String, ?> refMessage) {
			// first and second are joined into one ref message string, then stored like any other
			// ref message.
			return setRefMessage(Tmon.makeRefMessage(refMessage.first, refMessage.second));
		}

		/** The older form: a message and its value, joined as Tmon.makeRefMessage joins them. */
		public Builder setRefMessage(android.support.v4.util.Pair<String, ?> refMessage) {
			return setRefMessage(Tmon.makeRefMessage(refMessage.first, refMessage.second));
		}

		public Builder setSearchAttribute(HashMap<String, Object> attributes) {
			referrerInfoBuilder.setAttributes(attributes);
			return this;
		}

		public Builder setSearchKeyword(String keyword) {
			referrerInfoBuilder.setKeyword(keyword);
			return this;
		}

		public Builder setShouldMoveMainAfterFinish(boolean shouldMoveMainAfterFinish) {
			this.shouldMoveMainAfterFinish = shouldMoveMainAfterFinish;
			return this;
		}

		public Builder setVideoParameters(MediaCollectionFragment.VideoParameters videoParameters) {
			this.collectionVideoParameters = videoParameters;
			return this;
		}

		/**
		 * Goes to the referrer info, not to the xValue field that DailyDealMover receives
		 * separately.
		 */
		public Builder setXValue(String xValue) {
			referrerInfoBuilder.setXValue(xValue);
			return this;
		}
	}

	/**
	 * Builds a move to one of the super mart's own screens through Builder: the serial becomes
	 * the launch id (the category), the param the tab bar alias. A type build() has no branch for
	 * gives a mover that opens nothing.
	 */
	class InnerBuilder {
		private final Builder builder;
		/**
		 * NONE reaches the default branch of build(), which sets LaunchType.NONE and so yields a
		 * NoneMover.
		 */
		private InnerType innerType = InnerType.NONE;

		public InnerBuilder(Context context) {
			builder = new Builder(context);
		}

		public InnerBuilder setInnerType(InnerType innerType) {
			this.innerType = innerType;
			return this;
		}

		/**
		 * Stored as a decimal string; the SUPER_MART branch of Builder.build() parses it back with
		 * Long.valueOf. Example: serial 42 becomes launchId "42" and SuperMartMover receives 42.
		 */
		public InnerBuilder setSerial(long serial) {
			builder.setLaunchId(String.valueOf(serial));
			return this;
		}

		public InnerBuilder setParam(String param) {
			builder.setAlias(param);
			return this;
		}

		public InnerBuilder setFlag(boolean flag) {
			builder.setFlag(flag);
			return this;
		}

		/**
		 * The launch type is set here, so setInnerType, setSerial and setParam may be called in
		 * any order beforehand.
		 */
		public Mover build() {
			switch (innerType) {
				case SUPER_MART:
					builder.setLaunchType(LaunchType.SUPER_MART);
					break;
				case SUPER_MART_SUPERPICK:
					builder.setLaunchType(LaunchType.SUPER_MART_SUPERPICK);
					break;
				case SUPER_MART_PLAN:
					// the plan list reads its tab bar alias from the params
					Map<String, Object> params = new HashMap<>();
					// Alias is read now, so setParam must come before build(); the new map
					// replaces any params already on the Builder.
					params.put("alias", builder.getAlias());
					builder.setLaunchType(LaunchType.MART_PLAN_LIST).setParams(params);
					break;
				default:
					builder.setLaunchType(LaunchType.NONE);
					break;
			}
			// Only MoverException is turned into a NoneMover; runtime exceptions such as
			// NumberFormatException from a bad serial still propagate.
			try {
				return builder.build();
			} catch (MoverException e) {
				Log.e(e.toString());
				return new NoneMover(builder.context, builder);
			}
		}
	}

	/**
	 * Checked, so callers of Builder.build() must handle it; within this interface only the
	 * default branch of that method throws it.
	 */
	class MoverException extends Exception {
		public MoverException(String msg) {
			super(msg);
		}
	}
}
