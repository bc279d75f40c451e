package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.MartDealItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pages through a super mart category's further deals by their numbers: each send asks for the
 * deals of the next PAGE_SIZE numbers not asked for yet, until none is left (hasNext).
 */
public class GetDealNoListApi extends GetApi<List<MartDealItem>> {
    public static final int PAGE_SIZE = 20;

    private final List<Long> dealNos = new ArrayList<>();
    private int nextIndex = 0;
    private long categorySerial;

    public GetDealNoListApi() {
        super(ApiType.GATEWAY);
    }

    public void setCategorySerial(long categorySerial) {
        this.categorySerial = categorySerial;
    }

    /** Adds deal numbers to the ones still to ask for. */
    public void setDealNos(List<Long> dealNos) {
        if (dealNos != null) {
            this.dealNos.addAll(dealNos);
        }
    }

    /** Starts over with these deal numbers only (a new sort order). */
    public void clearAndSetDealNos(List<Long> dealNos) {
        this.dealNos.clear();
        nextIndex = 0;
        setDealNos(dealNos);
    }

    public boolean hasNext() {
        return nextIndex < dealNos.size();
    }

    /** Asks for the next page: the category and the next numbers, comma separated; that page then counts as asked for. */
    @Override
    public void send(Object tag) {
        int end = Math.min(nextIndex + PAGE_SIZE, dealNos.size());
        StringBuilder numbers = new StringBuilder();
        for (int i = nextIndex; i < end; i++) {
            if (numbers.length() > 0) {
                numbers.append(',');
            }
            numbers.append(dealNos.get(i));
        }
        nextIndex = end;
        addParams("categoryNo", categorySerial);
        addParams("dealNos", numbers.toString());
        super.send(tag);
    }

    @Override
    public List<MartDealItem> getResponse(String response, ObjectMapper mapper) throws IOException {
        return response == null ? null : Arrays.asList(mapper.readValue(response, MartDealItem[].class));
    }

    @Override
    public String getApiScope() {
        return "tabapi/api/supermart/deals";
    }
}
