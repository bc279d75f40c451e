/*
 * Filters, sorts and groups API results for a recommendation tab with RxJava pipelines that each
 * block until done and return plain lists or maps. Results of type D carry an HTTP code and
 * mandatory data; they are screened for code 200 and turned into RecommendTabBaseData for
 * first-order display, range checks, order sorting and the slot layout built by
 * sortContentRangeApis. Outline entries of type T are ordered by their boolean flags and integer
 * key, then split into required and lazy lists under fixed map keys. Mandatory entries of type TD
 * are grouped by type into required, lazy and quick-show content lists. The class keeps no
 * instance state besides the constant keys.
 */
package com.veltevik.common.api.rxjava;

import com.veltevik.api.recommend.data.RecommendMandatoryData;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.RecommendTabBaseParentSuperData;
import com.veltevik.api.recommend.data.RecommendTabOutLineContents;
import com.veltevik.api.recommend.data.RecommendTabOutLineRange;
import com.veltevik.api.recommend.data.type.ViewType;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T supplies the flags and integer key used by the outline sorts, TD supplies type and contents
 * for the content grouping, and D must offer both the header HTTP code and the mandatory data and
 * payload accessors.
 */
public class RxJavaUtil<
        T extends SortCompare,
        TD extends RecommendMandatoryData,
        D extends CommonApiHeaderData & RecommendTabBaseParentSuperData> {

    /**
     * Map keys for the results of groupPredicateApis and groupContentApis; callers must read the
     * returned maps with these same strings.
     */
    private final static String KEY_REQUIRED = "key_Required_Apis";
    private final static String KEY_LAZY = "key_Lazy_Apis";
    private final static String KEY_CONTENTS_REQUIRED = "key_Contents_Required_Apis";
    private final static String KEY_CONTENTS_LAZY = "key_Contents_Lazy_Apis";
    private final static String KEY_QUICK_SHOW = "key_Quick_Show_Apis";

    /**
     * Keeps results with HTTP 200 that are not arrays and whose realOrder is below 5, in input
     * order, and maps each to exactly one non-null RecommendTabBaseData. Example: realOrder 4 is
     * kept and realOrder 5 is dropped.
     */
    public List<RecommendTabBaseData> apiResultIsFirstOrder(final List<D> list){
        return Observable.fromIterable(list).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D recommendTabBaseData) throws Exception {
                return !recommendTabBaseData.isArray();
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D recommendTabObMoreData) throws Exception {
                return recommendTabObMoreData.getRecommendMandatoryData().getRealOrder() < 5;
            }
        }).map(new Function<D, RecommendTabBaseData>() {
            @Override
            public RecommendTabBaseData apply(@NonNull D data) throws Exception {

                RecommendTabBaseData recommendTabBaseData = null;

                // A COUPON_PROMOTION_STATUS result is replaced by a new object rather than its own
                // payload; parent type and additional info are copied only when its view flag is
                // on, otherwise the object stays empty.
                if (data.getRecommendMandatoryData() != null && "COUPON_PROMOTION_STATUS".equalsIgnoreCase(data.getRecommendMandatoryData().getType())) {
                    recommendTabBaseData = new RecommendTabBaseData();
                    if (data.getRecommendMandatoryData().viewFlagEnabled()) {
                        recommendTabBaseData.setParentType(data.getRecommendMandatoryData().getType());
                        recommendTabBaseData.setAdditionalInfo(data.getRecommendMandatoryData().getAdditionalInfo());
                    }

                } else {
                    // Any other result contributes its payload, or an empty placeholder when the
                    // payload is null, so the list never holds nulls.
                    recommendTabBaseData = data.getData() == null ? new RecommendTabBaseData() : data.getData();
                }
                return recommendTabBaseData;
            }
        }).toList().blockingGet();

    }

    /**
     * Both lists are filtered from the same input. An entry with predicate true but view flag off
     * matches neither filter and appears in no list.
     */
    public final Map<String, List<T>> groupPredicateApis(final List<T> list) {

        Map<String, List<T>> newMap = new HashMap<>();
        newMap.put(KEY_REQUIRED, filteringPredicateTrueList(list));
        newMap.put(KEY_LAZY, filteringPredicateFalseList(list));
        return newMap;
    }

    /**
     * Each of the three lists comes from a separate pass over the same input, so one entry can
     * contribute to the required or lazy list and also to the quick-show list.
     */
    public final Map<String, List<Map<String, List<RecommendTabOutLineContents>>>> groupContentApis(List<TD> list) {

        Map<String, List<Map<String, List<RecommendTabOutLineContents>>>> newMap = new HashMap<>();
        newMap.put(KEY_CONTENTS_REQUIRED, filterHasContentsList(list, true));
        newMap.put(KEY_CONTENTS_LAZY, filterHasContentsList(list, false));
        newMap.put(KEY_QUICK_SHOW,filterQuickShowList(list));
        return newMap;
    }

    /**
     * True when at least one HTTP 200 result has a range on its mandatory data; the mapping step
     * does not change the count, so only the two filters decide the answer.
     */
    public boolean checkHasRangeList(List<D> list){
        return Observable.fromIterable(list).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D recommendTabBaseData) throws Exception {
                return recommendTabBaseData.getRecommendMandatoryData().getRange() != null;
            }
        }).map(new Function<D, RecommendTabBaseData>() {
            @Override
            public RecommendTabBaseData apply(@NonNull D data) throws Exception {

                return data.getData() == null ? new RecommendTabBaseData() : data.getData();
            }
        }).toList().blockingGet().size() > 0;
    }

    /**
     * True when no element has HTTP code 200, which includes an empty input list.
     */
    public boolean isListAllError(List<D> list) {
        return Observable.fromIterable(list).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).toList().blockingGet().size() <= 0;
    }

    /**
     * Steps run inside out: predicate-true entries are moved first, then a stable sort by
     * intCompare keeps that order only among equal keys, entries with secondPredicate true are
     * dropped, and the rest are split into required and lazy lists.
     */
    public Map<String, List<T>> recommendTabOutlineSort(List<T> list){

        return groupPredicateApis(recommendTabContentsPredicate(integerSort(predicateSort(list))));
    }

    public Map<String, List<Map<String, List<RecommendTabOutLineContents>>>> recommendTabContentSort(List<TD> list){
        return groupContentApis(list);
    }

    /**
     * Entries with secondPredicate true come before those with false; the comparator returns 1
     * when only t2 is true, which places t2 first. The sort runs on the io scheduler while the
     * caller blocks for the result.
     */
    public List<T> secondPredicateSort(List<T> list) {
        return Observable.fromIterable(list).toSortedList(new Comparator<T>() {
            @Override
            public int compare(T t1, T t2) {
                return (t2.secondPredicate() == t1.secondPredicate()) ? 0 : t2.secondPredicate() ? 1 : -1;
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Same ordering as secondPredicateSort but on predicate: true entries first, relative order
     * otherwise decided by the sort.
     */
    public List<T> predicateSort(List<T> list) {
        return Observable.fromIterable(list).toSortedList(new Comparator<T>() {
            @Override
            public int compare(T t1, T t2) {
                return (t2.predicate() == t1.predicate()) ? 0 : t2.predicate() ? 1 : -1;
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Ascending by intCompare. Comparing with < and == instead of subtracting keeps large positive
     * and negative keys from overflowing the result.
     */
    public List<T> integerSort(List<T> list) {
        return Observable.fromIterable(list).toSortedList(new Comparator<T>() {
            @Override
            public int compare(T t1, T t2) {
                return t1.intCompare() < t2.intCompare() ? -1 : (t1.intCompare() == t2.intCompare() ? 0 : 1);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Drops every entry whose secondPredicate is true and keeps the rest in input order.
     */
    public List<T> recommendTabContentsPredicate(final List<T> list) {
        return Observable.fromIterable(list).filter(new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                return !t.secondPredicate();
            }
        }).toList().blockingGet();
    }

    /**
     * Lazy group: every entry with predicate false, regardless of its view flag.
     */
    public List<T> filteringPredicateFalseList(final List<T> list) {
        return Observable.fromIterable(list).filter(new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                return !t.predicate();
            }
        }).toList().blockingGet();
    }

    /**
     * Required group: an entry needs both predicate and view flag true.
     */
    public List<T> filteringPredicateTrueList(final List<T> list) {
        return Observable.fromIterable(list).filter(new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                return t.predicate() && t.viewFlagEnabled();
            }
        }).toList().blockingGet();
    }


    /**
     * Groups entries that have contents by type and returns one single-key map per type holding
     * only required items with priority exactly 1, each replaced by its getOutLineContent value.
     */
    public List<Map<String, List<RecommendTabOutLineContents>>> getContentRequrieApi(List<TD> list) {

        List<Map<String, List<RecommendTabOutLineContents>>> lists = new ArrayList<>();

        // toMultimap gathers, for each type, one contents list per entry of that type that has
        // contents.
        Map<String, Collection<List<RecommendTabOutLineContents>>> entityMap = Observable.fromIterable(list).filter(new Predicate<TD>() {
            @Override
            public boolean test(@NonNull TD data) throws Exception {
                return data.hasContents();
            }
        }).toMultimap(new Function<TD, String>() {
            @Override
            public String apply(@NonNull TD data) throws Exception {
                return data.getType();
            }
        }, new Function<TD, List<RecommendTabOutLineContents>>() {
            @Override
            public List<RecommendTabOutLineContents> apply(@NonNull TD data) throws Exception {
                return data.getContents();
            }
        }).blockingGet();

        Set<String> entityMapKeys = entityMap.keySet();
        for (String key : entityMapKeys) {
            Map<String, List<RecommendTabOutLineContents>> contentsMap = new HashMap<>();

            // Only the first contents list gathered for a type is read; lists from later entries
            // of the same type are ignored.
            contentsMap.put(key, Observable.fromIterable(entityMap.get(key).iterator().next())
                    .filter(new Predicate<RecommendTabOutLineContents>() {
                        @Override
                        public boolean test(@NonNull RecommendTabOutLineContents data) throws Exception {
                            return data.isRequired();
                        }
                    }).filter(new Predicate<RecommendTabOutLineContents>() {
                        @Override
                        public boolean test(@NonNull RecommendTabOutLineContents data) throws Exception {
                            return data.getPriority() == 1;
                        }
                    }).map(new Function<RecommendTabOutLineContents, RecommendTabOutLineContents>() {
                        @Override
                        public RecommendTabOutLineContents apply(@NonNull RecommendTabOutLineContents data) throws Exception {
                            return data.getOutLineContent();
                        }
                    }).toList().blockingGet()
            );
            lists.add(contentsMap);
        }

        return lists;
    }


    /**
     * Same grouping as getContentRequrieApi, but keeps items whose isRequired equals the flag and
     * sorts them by ascending priority. Calling it with true and then false sends each item of a
     * type's first list to exactly one of the two results. Example: required items with priorities
     * 3, 1 and 2 come out as 1, 2, 3.
     */
    public List<Map<String, List<RecommendTabOutLineContents>>> filterHasContentsList(List<TD> list, final boolean required) {

        List<Map<String, List<RecommendTabOutLineContents>>> lists = new ArrayList<>();

        Map<String, Collection<List<RecommendTabOutLineContents>>> entityMap = Observable.fromIterable(list).filter(new Predicate<TD>() {
            @Override
            public boolean test(@NonNull TD data) throws Exception {
                return data.hasContents();
            }
        }).toMultimap(new Function<TD, String>() {
            @Override
            public String apply(@NonNull TD data) throws Exception {
                return data.getType();
            }
        }, new Function<TD, List<RecommendTabOutLineContents>>() {
            @Override
            public List<RecommendTabOutLineContents> apply(@NonNull TD data) throws Exception {
                return data.getContents();
            }
        }).blockingGet();

        Set<String> entityMapKeys = entityMap.keySet();
        for (String key : entityMapKeys) {
            Map<String, List<RecommendTabOutLineContents>> contentsMap = new HashMap<>();
            // As elsewhere, only the first contents list of each type is used.
            contentsMap.put(key, Observable.fromIterable(entityMap.get(key).iterator().next())
                    .filter(new Predicate<RecommendTabOutLineContents>() {
                        @Override
                        public boolean test(@NonNull RecommendTabOutLineContents data) throws Exception {
                            return data.isRequired() == required;
                        }
                    }).sorted(new Comparator<RecommendTabOutLineContents>() {
                        @Override
                        public int compare(RecommendTabOutLineContents t1, RecommendTabOutLineContents t2) {
                            return t1.getPriority() < t2.getPriority() ? -1 : (t1.getPriority() == t2.getPriority() ? 0 : 1);
                        }
                    }).map(new Function<RecommendTabOutLineContents, RecommendTabOutLineContents>() {
                        @Override
                        public RecommendTabOutLineContents apply(@NonNull RecommendTabOutLineContents data) throws Exception {
                            return data.getOutLineContent();
                        }
                    }).toList().blockingGet()
            );
            lists.add(contentsMap);
        }

        return lists;
    }

    /**
     * Returns at most one single-key map. Its list holds the lowest-priority item of the chosen
     * type, followed by the lowest-priority item that has a range, so it has zero to two entries.
     * Example: priority 1 without range and priority 2 with range give both; if priority 1 has a
     * range, its outline content appears twice.
     */
    public List<Map<String, List<RecommendTabOutLineContents>>> filterQuickShowList(List<TD> list) {

        List<Map<String, List<RecommendTabOutLineContents>>> lists = new ArrayList<>();

        Map<String, Collection<List<RecommendTabOutLineContents>>> entityMap = Observable.fromIterable(list).filter(new Predicate<TD>() {
            @Override
            public boolean test(@NonNull TD data) throws Exception {
                return data.hasContents();
            }
        }).toMultimap(new Function<TD, String>() {
            @Override
            public String apply(@NonNull TD data) throws Exception {
                return data.getType();
            }
        }, new Function<TD, List<RecommendTabOutLineContents>>() {
            @Override
            public List<RecommendTabOutLineContents> apply(@NonNull TD data) throws Exception {
                return data.getContents();
            }
        }).blockingGet();

        Set<String> entityMapKeys = entityMap.keySet();
        Map<String, List<RecommendTabOutLineContents>> contentsMap = new HashMap<>();

        // only the first key is used
        Iterator<String> iterator = entityMapKeys.iterator();
        if (iterator.hasNext()) {
            String key = iterator.next();

            // The first contents list gathered for that key feeds both streams below.
            List<RecommendTabOutLineContents> outLineContentsList = entityMap.get(key).iterator().next();

                contentsMap.put(key, Observable.fromIterable(outLineContentsList)
                        .sorted(new Comparator<RecommendTabOutLineContents>() {
                            @Override
                            public int compare(RecommendTabOutLineContents t1, RecommendTabOutLineContents t2) {
                                return t1.getPriority() < t2.getPriority() ? -1 : (t1.getPriority() == t2.getPriority() ? 0 : 1);
                            }
                        }).map(new Function<RecommendTabOutLineContents, RecommendTabOutLineContents>() {
                            @Override
                            public RecommendTabOutLineContents apply(@NonNull RecommendTabOutLineContents data) throws Exception {
                                return data.getOutLineContent();
                            }
                        }).take(1).mergeWith(Observable.fromIterable(outLineContentsList).filter(new Predicate<RecommendTabOutLineContents>() {
                            @Override
                            public boolean test(@NonNull RecommendTabOutLineContents data) throws Exception {
                                return data.hasRange();
                            }
                        }).sorted(new Comparator<RecommendTabOutLineContents>() {
                            @Override
                            public int compare(RecommendTabOutLineContents t1, RecommendTabOutLineContents t2) {
                                return t1.getPriority() < t2.getPriority() ? -1 : (t1.getPriority() == t2.getPriority() ? 0 : 1);
                            }
                        }).map(new Function<RecommendTabOutLineContents, RecommendTabOutLineContents>() {
                            @Override
                            public RecommendTabOutLineContents apply(@NonNull RecommendTabOutLineContents data) throws Exception {
                                return data.getOutLineContent();
                            }
                        }).take(1)).toList().blockingGet()
                );

                lists.add(contentsMap);

        }

        return lists;
    }

    /**
     * Keeps HTTP 200 results, sorts them by ascending mandatory order, then drops those with a
     * null payload and returns the payloads.
     */
    public List<RecommendTabBaseData> setSecondSortedApis(List<D> list) {
        return Observable.fromIterable(list).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).sorted(new Comparator<D>() {
            @Override
            public int compare(D data, D t1) {
                return data.getRecommendMandatoryData().getOrder() < t1.getRecommendMandatoryData().getOrder() ? -1 : (data.getRecommendMandatoryData().getOrder() == t1.getRecommendMandatoryData().getOrder() ? 0 : 1);
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D recommendTabBaseData) throws Exception {
                return recommendTabBaseData.getData() != null;
            }
        }).map(new Function<D, RecommendTabBaseData>() {
            @Override
            public RecommendTabBaseData apply(@NonNull D data) throws Exception {
                return data.getData();
            }
        }).toList().blockingGet();

    }

    /**
     * Builds the final display list: successful results sorted by priority, duplicate DEAL targets
     * removed across consecutive array results, items placed into numbered slots by fixed order or
     * by range, and runs of deal views evened out.
     */
    public List<RecommendTabBaseData> sortContentRangeApis(List<D> list) {

        // Only HTTP 200 results, ascending by mandatory priority; every later step reads this
        // list.
        List<D> sortedList = Observable.fromIterable(list).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).toSortedList(new Comparator<D>() {
            @Override
            public int compare(D data, D t1) {
                return data.getRecommendMandatoryData().getPriority() < t1.getRecommendMandatoryData().getPriority() ? -1 : (data.getRecommendMandatoryData().getPriority() == t1.getRecommendMandatoryData().getPriority() ? 0 : 1);
            }
        }).blockingGet();



        // For each item of an array result, later array results are scanned and any item where
        // both landing types are DEAL and targets match ignoring case is removed; t-- rechecks the
        // item that shifts into the freed index. Scanning stops at the first non-array result.
        // Example: A holds target X, next B holds X and Y, so B keeps only Y.
        for(int i = 0; i < sortedList.size(); i++){
            if(sortedList.get(i).isArray()){
                List<RecommendTabBaseData> list1 = sortedList.get(i).getDatas();
                for(int j =0; j < list1.size(); j++){
                    RecommendTabBaseData data1 = list1.get(j);
                    for(int s = i + 1; s <= sortedList.size() - 1; s++){
                        if(sortedList.get(s).isArray()){
                            List<RecommendTabBaseData> list2 = sortedList.get(s).getDatas();
                            for(int t = 0 ; t < list2.size(); t++){
                                RecommendTabBaseData data2 = list2.get(t);
                                if(data1.getLandingType().equalsIgnoreCase("DEAL") && data2.getLandingType().equalsIgnoreCase("DEAL")){
                                    if(data1.getTarget().equalsIgnoreCase(data2.getTarget())){
                                        list2.remove(t);
                                        t--;
                                    }
                                }
                            }

                        }else{
                            // A non-array result ends the forward scan, so arrays after it are not
                            // compared with this item.
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Multiple Apis를 Range 유무로 나누어 Sorting
         */
        List<D> arrayRangeList = Observable.fromIterable(sortedList).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D mListData) throws Exception {
                return mListData.isArray();
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getRecommendMandatoryData().hasRange();
            }
        }).sorted(new Comparator<D>() {
            @Override
            public int compare(D data, D t1) {
                return data.getRecommendMandatoryData().getPriority() < t1.getRecommendMandatoryData().getPriority() ? -1 : (data.getRecommendMandatoryData().getPriority() == t1.getRecommendMandatoryData().getPriority() ? 0 : 1);
            }
        }).toList().blockingGet();

        // Array results without a range, placed below at their fixed realOrder.
        List<D> arrayNoRangeList = Observable.fromIterable(sortedList).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return data.getHttpCode() == 200;
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D mListData) throws Exception {
                return mListData.isArray();
            }
        }).filter(new Predicate<D>() {
            @Override
            public boolean test(D data) throws Exception {
                return !data.getRecommendMandatoryData().hasRange();
            }
        }).sorted(new Comparator<D>() {
            @Override
            public int compare(D data, D t1) {
                return data.getRecommendMandatoryData().getPriority() < t1.getRecommendMandatoryData().getPriority() ? -1 : (data.getRecommendMandatoryData().getPriority() == t1.getRecommendMandatoryData().getPriority() ? 0 : 1);
            }
        }).toList().blockingGet();

        // The first HTTP 200 array entry without a range, after the ascending priority sort, sets
        // the slot count for every group, ranged ones included. Without one there are no slots.
        int limit = arrayNoRangeList.isEmpty() ? 0 : arrayNoRangeList.get(0).getRecommendMandatoryData().getLimit();
        // One slot per display position, indexed by realOrder; null marks a free slot.
        RecommendTabBaseData recommendTabBaseData[] = new RecommendTabBaseData[limit];

        // After reversal the entries are written from highest priority value to lowest, so on a
        // shared realOrder the lowest priority value writes last and keeps the slot. Example:
        // priorities 1 and 3 both at order 2 leave priority 1 there.
        if (arrayNoRangeList.size() > 1) {
            Collections.reverse(arrayNoRangeList);
        }

        for (D data : arrayNoRangeList) {
            List<RecommendTabBaseData> arrayDataList = data.getDatas();

            for (RecommendTabBaseData datas : arrayDataList) {

                int order = datas.getRealOrder();

                // Items whose realOrder is not below limit are skipped; with limit 0 nothing is
                // placed.
                if(limit > order){
                    recommendTabBaseData[order] = datas;
                }
            }
        }

        // Ranged entries fill only slots still empty after the fixed-order pass. Each item takes
        // the first null slot from realLowerBound up to, but not including, upperBound or limit, and an
        // item with no free slot is dropped. Example: bounds 2 and 5 with slots 2 and 4 taken puts
        // the first item in 3 and drops the second.
        for (D data : arrayRangeList) {
            List<RecommendTabBaseData> arrayDataList = data.getDatas();
            RecommendTabOutLineRange range = data.getRecommendMandatoryData().getRange();

            int lowerBound = range.getRealLowerBound();
            int upperBound = range.getUpperBound();

            for (RecommendTabBaseData datas : arrayDataList) {

                // Ranged items are skipped entirely when the lower bound is not below limit or not
                // below the upper bound.
                if(limit > lowerBound){
                    if(lowerBound < upperBound){
                        for (int i = lowerBound; i < upperBound && i < limit; i++) {
                            if (recommendTabBaseData[i] == null) {
                                recommendTabBaseData[i] = datas;
                                break;
                            }
                        }
                    }
                }
            }
        }



        // Compacts the slots in index order and drops the empty ones.
        List<RecommendTabBaseData> recommendTabBaseDataList = new LinkedList<>();
        for (int i = 0; i < limit; i++) {
            RecommendTabBaseData data = recommendTabBaseData[i];
            if(data != null){
                recommendTabBaseDataList.add(data);
            }
        }

        /* 전시 데이터 중 순서 검사.
            연속된 딜이 홀수 개면 뒤의 딜을 당겨오고, 없으면 앞의 딜을 제거한다.
         */
        int count = 0;
        // count holds the length of the current run of RT_DEAL views. At a non-deal with an odd
        // count, the next later deal is moved to index i, just before the non-deal; with no later
        // deal the run's last deal at i-1 is removed. Example: D D D X D becomes D D D D X, and D
        // X becomes X.
        for (int i = 0; i < recommendTabBaseDataList.size(); i++) {
            RecommendTabBaseData data = recommendTabBaseDataList.get(i);
            if(ViewType.RT_DEAL.getType().equalsIgnoreCase(data.getViewType())){
                count++;
            }else{
                if (  count % 2 != 0 ) {
                    boolean isContainer  = false;

                    for (int j = i + 1; j < recommendTabBaseDataList.size(); j++) {
                        RecommendTabBaseData b = recommendTabBaseDataList.get(j);
                        if(ViewType.RT_DEAL.getType().equalsIgnoreCase(b.getViewType())){
                            isContainer = true;
                            b = recommendTabBaseDataList.remove(j);
                            recommendTabBaseDataList.add(i, b);
                            break;
                        }
                    }

                    if(!isContainer){
                        recommendTabBaseDataList.remove(i-1);
                    }

                }
                // Every non-deal ends a run, whether or not it was odd.
                count = 0;
            }
        }

        // A run that reaches the end of the list is not followed by a non-deal, so an odd one is
        // evened here by removing its last deal. Example: X D D D becomes X D D.
        if(count % 2 != 0){
            recommendTabBaseDataList.remove(recommendTabBaseDataList.size()-1);
        }

        return recommendTabBaseDataList;
    }
}
