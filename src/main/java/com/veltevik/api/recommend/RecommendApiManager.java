/*
 * Drives loading of the recommend tab through a single shared instance. initRequest sends the
 * outline request; its response makes requestOutlineDetails build one detail request per sorted
 * outline entry and send them as a batch through RxJavaBuilder. Batch results come back to
 * apiListListener, which advances the chain: first-visible data triggers the content detail batch,
 * Today's Pick data triggers the brand plan request, and brand data ends it. The state, tabData,
 * outlineData and contentApis fields are shared across these callbacks, and each step reports the
 * accumulated tabData with the current TaskState to the one listener.
 */
package com.veltevik.api.recommend;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.api.recommend.data.BrandPlanData;
import com.veltevik.api.recommend.data.RecommendMandatoryData;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.RecommendTabData;
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData;
import com.veltevik.api.recommend.data.RecommendTabOutLineContents;
import com.veltevik.api.recommend.data.RecommendTabOutLineInfo;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.api.rxjava.RxJavaBuilder;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;
import com.veltevik.tmoncommon.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Api Call to Recommend
 */
public class RecommendApiManager {

    // today's_pick.
    public static final String TYPE_TODAYS_PICK    = "TODAYS_PICK";

    public Context context;
    /**
     * Starts at NULL so the first initRequest passes its guard.
     */
    public TaskState state = TaskState.NULL;

    public RxJavaBuilder rxBuilder;

    public RecommendTabData tabData;
    public RecommendApiListener listener;
    public GetRecommendTabOutLineApi outLineApi;
    public List<RecommendTabOutLineContents> outlineData;
    public List<RecommendTabOutLineContents> contentApis;

    /**
     * Reset for each outline detail batch; it decides whether an empty batch response counts as a
     * failure.
     */
    public boolean firstOrderReceived = false;


    public interface RecommendApiListener {
        void onResponse(RecommendTabData data, TaskState msg);
        void onError(VolleyError error);
    }

    public enum TaskState {
        OUTLINE_START(1),
        OUTLINE_DONE(2),
        OUTLINE_ERROR(3),
        /**
         * Values are fixed codes, not ordinals; create() maps a code back to its constant.
         */
        FIRST_VISIBLE_DONE(22),

        TP_AREA_DONE(23),
        BRAND_BANNER_DONE(24),
        NULL(-1);
        public final int value;
        TaskState(int value) {
            this.value = value;
        }

       public static TaskState[] getAll() {
           return new TaskState[]{
                   OUTLINE_START, OUTLINE_DONE, OUTLINE_ERROR, FIRST_VISIBLE_DONE, TP_AREA_DONE, BRAND_BANNER_DONE, NULL
           };
       }

        /**
         * Linear search over all constants: create(22) gives FIRST_VISIBLE_DONE, while an unknown
         * code such as 5 falls through to NULL.
         */
        public static TaskState create(int value) {
            TaskState[] states = TaskState.values();
            for(TaskState state : states) {
                if(state.getValue() == value) {
                    return state;
                }
            }
            return NULL;
        }
        public int getValue() {
            return value;
        }
    }

    // 상세 API 응답 처리: 첫 노출 영역 -> 투데이스픽 영역 -> 브랜드 배너 순으로 진행
    public RxJavaBuilder.IapiListListener apiListListener = new RxJavaBuilder.IapiListListener() {
        @Override
        public void apiListOnResponse(List<Object> data) {
            data.size();
        }

        // Branches are tested in priority order, so a response holding both first-order and
        // Today's Pick data only takes the first branch.
        @Override
        public void apiListOnResponseForRecommendTab(List<CommonApiHeaderData> data) {
            if(tabData == null) {
                tabData = new RecommendTabData();
            }

            List<RecommendTabBaseData> firstSortedApis = RecommendDataUtil.getFirstOrderApi(data);
            List<RecommendTabItemContainerBaseData> tpData = RecommendDataUtil.sortTodaysPickData(data);
            boolean isBrandData = RecommendDataUtil.isBrandPlanResponse(data);

            if(!ListUtils.isEmpty(firstSortedApis)) {
                firstOrderReceived = true;
                state = TaskState.FIRST_VISIBLE_DONE;
                tabData.setFirstSortedApis(firstSortedApis);
                // Uses contentApis stored by requestOutlineDetails, so that method must have run
                // first.
                requestContentDetails();
            } else if(!ListUtils.isEmpty(tpData)) {
                state = TaskState.TP_AREA_DONE;
                tabData.setSortedTPList(RecommendDataUtil.sortTodaysPickData(data));
                requestBrandPlan();
            } else if(isBrandData) {
                state = TaskState.BRAND_BANNER_DONE;
                BrandPlanData brandData = RecommendDataUtil.getBrandPlanData(data);
                tabData.setBrandPlanData(brandData);
            } else {
                // An empty response is reported as an error only while no first-visible data has
                // arrived and the outline is still done; resetting to NULL lets initRequest start
                // over. Empty responses in other states return without notifying the listener.
                if(!firstOrderReceived && state == TaskState.OUTLINE_DONE) {
                    state = TaskState.NULL;
                    if(listener != null) {
                        listener.onError(new VolleyError());
                    }
                }
                return;
            }

            if(listener != null) {
                listener.onResponse(tabData, state);
            }
        }

        @Override
        public void apiListOnError(Throwable t) {
            t.printStackTrace();
            // Dropping OUTLINE_DONE to NULL lifts the initRequest guard so a retry is possible;
            // later states are kept.
            if(state == TaskState.OUTLINE_DONE) {
                state = TaskState.NULL;
            }
            if(listener != null) {
                listener.onError(new VolleyError(t));
            }
        }
    };


    public abstract static class SingletonHolder {
        /**
         * Created when the holder class is first loaded, which Java performs once even under
         * concurrent access.
         */
        public static final RecommendApiManager INSTANCE = new RecommendApiManager();
        public static RecommendApiManager getInstance() {
            return INSTANCE;
        }
    }

    public static RecommendApiManager getInstance(Context context) {
        // Only the first context is kept until releaseContext clears it; contexts passed later are
        // ignored.
        SingletonHolder.getInstance().setContext(context);
        return SingletonHolder.getInstance();
    }

    public RecommendApiManager(){

    }

    /**
     * external init
     * @param listener
     */
    public void initRequest(RecommendApiListener listener) {

        // Calls while the outline is in flight or done are ignored, and their listener is not
        // stored; after OUTLINE_ERROR, NULL or any detail state a new request starts.
        if(state == TaskState.OUTLINE_START || state == TaskState.OUTLINE_DONE) {
            return;
        }

        state = TaskState.OUTLINE_START;
        // May immediately replay cached tabData to the new listener with state OUTLINE_START.
        setApiListener(listener);

        sendOutLineApi();
    }

    /**
     * 상세 API 목록으로 RxJavaBuilder 생성
     */
    public final void createRxBuilder(List<Api> apis) {
        // Each call replaces rxBuilder, so only the latest batch stays referenced here.
        this.rxBuilder = new RxJavaBuilder.Builder<RxJavaBuilder.IapiListListener>(context)
                .setApis(apis)
                .setListener(apiListListener)
                .isRecommendTab(true)
                .build();
    }

    /**
     * 1. 아웃라인 순서대로 상세 API 요청
     */
    public final void requestOutlineDetails(List<RecommendTabOutLineContents> data) {

        if(ListUtils.isEmpty(data)) {
            return;
        }

        firstOrderReceived = false;

        // Both lists derive from the same input; the detail positions below follow this sorted
        // order, 0, 1, 2 and so on.
        this.outlineData = RecommendDataUtil.sortOutlineData(data);

        contentApis = RecommendDataUtil.sortContentApi(data);

        List<Api> apiList = new ArrayList<>();
        int position = 0;
        for(RecommendMandatoryData mandatoryData : this.outlineData) {
            GetRecommendTabDetailApi api = new GetRecommendTabDetailApi(mandatoryData, mandatoryData.getType(), position);
            apiList.add(api);
            position ++;
        }
        sendApis2(apiList);
    }

    /**
     * 2. 컨텐츠 상세 API 요청
     */
    public final void requestContentDetails() {

        List<Api> apis = new ArrayList<>();
        int position = 0;
        for(RecommendMandatoryData data : contentApis) {
            Api api = new GetRecommendTabDetailApi(data, data.getType(), position);
            apis.add(api);
            position ++;
        }

        sendApis2(apis);
    }

    /*
    ** 3. 브랜드 플랜 API 요청
    */
    public final void requestBrandPlan() {
        this.rxBuilder = new RxJavaBuilder.Builder<RxJavaBuilder.IapiListListener>(context)
                .setApis(new GetBrandPlanApi())
                .setListener(apiListListener)
                .isRecommendTab(true)
                .build();

        // Sent alone; its response returns through apiListListener and is handled by the
        // brand-data branch.
        rxBuilder.sendApis();
    }

    public final void setContext(Context context) {
        if(this.context == null) {
            this.context = context;
        }
    }

    /**
     *  RxJavaBuilder 사용 공통 기능
     * @param apis apis list
     */
    public final void sendApis2(List<Api> apis) {
        createRxBuilder(apis);
        this.rxBuilder.sendApis();
    }


    /**
     * State and tabData survive, so a later setApiListener can replay them.
     */
    public void releaseContext() {
        this.context = null;
        this.rxBuilder = null;
        this.listener = null;
    }

    /**
     * outline 호출
     */
    public void sendOutLineApi() {

        // Set again here because this method can be called directly, bypassing initRequest.
        state = TaskState.OUTLINE_START;
        outLineApi = new GetRecommendTabOutLineApi();
        outLineApi.setOnResponseListener(new OnResponseListener<RecommendTabOutLineInfo>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                state = TaskState.OUTLINE_ERROR;
                if(listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onResponse(RecommendTabOutLineInfo data) {

                // Set before the emptiness check; an empty outline then goes through
                // onErrorResponse, which overwrites it with OUTLINE_ERROR.
                state = TaskState.OUTLINE_DONE;

                if(data == null || ListUtils.isEmpty(data.getData())) {
                    this.onErrorResponse(new VolleyError());
                    return;
                }

                if(tabData == null) {
                    tabData = new RecommendTabData();
                }
                // The detail batch is sent before the listener is told; the listener receives null
                // data with OUTLINE_DONE as a progress signal.
                requestOutlineDetails(data.getData());

                if(listener != null) {
                    listener.onResponse(null, state);
                }

            }
        });
        outLineApi.send(this);
    }

    /**
     * set Listener
     * @param listener
     */
    public void setApiListener(RecommendApiListener listener) {

        this.listener = listener;

        // A listener attached after loading began receives the current tabData and state right
        // away.
        if(tabData != null && state != null && listener != null) {
            this.listener.onResponse(tabData, state);
        }
    }

    public void clearListener() {
        if(this.listener != null) {
            this.listener = null;
        }
    }
}
