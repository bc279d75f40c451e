/*
 * Outline entries and parsed answers are split by whether their type names today's picks. Each
 * group is then sorted by its own order field. All sorts use Collections.sort, which is stable, so
 * entries with equal orders keep the order they came in. Items are relabelled with their area's
 * parentType in place, so the caller's objects are changed.
 */
package com.veltevik.api.recommend;

import com.veltevik.api.recommend.data.BrandPlanData;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.RecommendTabBaseParentArrayData;
import com.veltevik.api.recommend.data.RecommendTabBaseParentSuperData;
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData;
import com.veltevik.api.recommend.data.RecommendTabItemContainerData;
import com.veltevik.api.recommend.data.RecommendTabOutLineContents;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the recommend tab's outline and answers: the areas shown first (every area but today's
 * picks, in outline order), then today's picks, then the brand plan.
 */
public final class RecommendDataUtil {
    private RecommendDataUtil() {
    }

    /**
     * The match ignores case. A null type gives false, so an entry with no type counts as a first
     * area.
     */
    static boolean isTodaysPick(String type) {
        return RecommendApiManager.TYPE_TODAYS_PICK.equalsIgnoreCase(type);
    }

    /** The areas loaded first: all but today's picks, by their order on the tab. */
    public static List<RecommendTabOutLineContents> sortOutlineData(List<RecommendTabOutLineContents> outline) {
        List<RecommendTabOutLineContents> result = new ArrayList<>();
        for (RecommendTabOutLineContents contents : outline) {
            if (!isTodaysPick(contents.getType())) result.add(contents);
        }
        // Outline entries A, B, C with orders 2, 1, 2 come out as B, A, C, because the sort is
        // stable.
        Collections.sort(result, Comparator.comparingInt(RecommendTabOutLineContents::getOrder));
        return result;
    }

    /** The areas loaded after the first ones: today's picks, by their order. */
    public static List<RecommendTabOutLineContents> sortContentApi(List<RecommendTabOutLineContents> outline) {
        List<RecommendTabOutLineContents> result = new ArrayList<>();
        for (RecommendTabOutLineContents contents : outline) {
            if (isTodaysPick(contents.getType())) result.add(contents);
        }
        Collections.sort(result, Comparator.comparingInt(RecommendTabOutLineContents::getOrder));
        return result;
    }

    /** The items of the first areas' answers, area by area in tab order, each marked with its area. */
    public static List<RecommendTabBaseData> getFirstOrderApi(List<CommonApiHeaderData> answers) {
        List<RecommendTabBaseParentArrayData> areas = new ArrayList<>();
        for (CommonApiHeaderData answer : answers) {
            // Only list answers count here, and only those whose parentType is not today's picks.
            // Brand plan answers and single-item answers are skipped.
            if (answer instanceof RecommendTabBaseParentArrayData && !isTodaysPick(((RecommendTabBaseParentArrayData) answer).getParentType())) {
                areas.add((RecommendTabBaseParentArrayData) answer);
            }
        }
        // Areas are sorted by the order in their request's mandatory data. Answers without that
        // data go last, after everything else.
        Collections.sort(areas, Comparator.comparingInt(RecommendDataUtil::orderOf));
        List<RecommendTabBaseData> result = new ArrayList<>();
        for (RecommendTabBaseParentArrayData area : areas) {
            // An area whose data is null adds nothing to the result.
            if (area.getData() == null) continue;
            for (RecommendTabItemContainerBaseData item : area.getData()) {
                // The area's parentType overwrites whatever the item held before, so the caller's
                // item objects are changed.
                item.setParentType(area.getParentType());
                result.add(item);
            }
        }
        return result;
    }

    /** The containers of the today's-picks answers, by their order. */
    public static List<RecommendTabItemContainerBaseData> sortTodaysPickData(List<CommonApiHeaderData> answers) {
        List<RecommendTabItemContainerBaseData> result = new ArrayList<>();
        for (CommonApiHeaderData answer : answers) {
            List<RecommendTabItemContainerBaseData> items = null;
            // Container answers are taken whatever their parent type. List answers are taken only
            // when they are today's picks.
            if (answer instanceof RecommendTabItemContainerData) {
                items = ((RecommendTabItemContainerData) answer).getData();
            } else if (answer instanceof RecommendTabBaseParentArrayData && isTodaysPick(((RecommendTabBaseParentArrayData) answer).getParentType())) {
                items = ((RecommendTabBaseParentArrayData) answer).getData();
            }
            if (items == null) continue;
            for (RecommendTabItemContainerBaseData item : items) {
                // Every item collected here is relabelled as today's picks, whatever parentType it
                // had before.
                item.setParentType(RecommendApiManager.TYPE_TODAYS_PICK);
                result.add(item);
            }
        }
        // The sort runs over all collected items by their own order, not area by area. So an item
        // with order 1 from the second answer comes before an item with order 3 from the first
        // answer.
        Collections.sort(result, Comparator.comparingInt(RecommendTabBaseData::getOrder));
        return result;
    }

    /**
     * True when at least one answer is BrandPlanData. An empty list gives false.
     */
    public static boolean isBrandPlanResponse(List<CommonApiHeaderData> answers) {
        return getBrandPlanData(answers) != null;
    }

    /**
     * The first BrandPlanData in list order is returned. Null means there is none.
     */
    public static BrandPlanData getBrandPlanData(List<CommonApiHeaderData> answers) {
        for (CommonApiHeaderData answer : answers) {
            if (answer instanceof BrandPlanData) return (BrandPlanData) answer;
        }
        return null;
    }

    private static int orderOf(RecommendTabBaseParentSuperData answer) {
        return answer.getRecommendMandatoryData() == null ? Integer.MAX_VALUE : answer.getRecommendMandatoryData().getOrder();
    }
}
