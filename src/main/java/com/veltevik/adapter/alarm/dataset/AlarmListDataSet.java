/*
 * Builds the ordered row list for the alarm screen inside the inherited mItems list. Each row is a
 * SubItem tagged with a SubItemKinds.ID plus a payload. The rows can include a single leading
 * count header, keyword header rows, deal rows, and closing footer rows.
 */
package com.veltevik.adapter.alarm.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.type.Deal;

public class AlarmListDataSet extends SubItemDataSetImpl{
    public AlarmListDataSet() {


        super();
    }

    @Override
    public void addItem(SubItemKinds.ID id) {
        super.addItem(id);
    }

    /**
     * Keeps at most one count header at index 0: an empty list gets it appended, an existing
     * header is replaced, and otherwise it is inserted at the front so all rows shift by one.
     */
    public void addHeaderView(int keywordCount) {
        SubItem header = new SubItem(SubItemKinds.ID.ALARM_LIST_HEADER, keywordCount);

        if (mItems.size() == 0) {
            mItems.add(header);
        } else {
            if (mItems.get(0).kind == SubItemKinds.ID.ALARM_LIST_HEADER) {
                mItems.set(0, header);
            } else {
                mItems.add(0, header);
            }
        }

    }

    /**
     * The list must be non-empty because the last row is read first. A trailing loading row is
     * removed so the optional message row and then the terms row end the list.
     */
    public void addTermsOfUserFooter(String footerMsg) {
        SubItem footer = get(mItems.size() - 1);
        if (footer.kind.getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()) {
            mItems.remove(footer);
        }

        if(footerMsg != null) {
            mItems.add(new SubItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, footerMsg));
        }
        mItems.add(new SubItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER));
    }

    @Override
    public void clear() {
        super.clear();
    }

    public void addItemHeader(String keywordName, String totalKeywordCount) {
        mItems.add(new SubItem(SubItemKinds.ID.ALARM_LIST_ITEM_HEADER, new AlarmHeaderData(keywordName, totalKeywordCount)));
    }

    public void addDealItem(Deal deal) {
        mItems.add(new SubItem(SubItemKinds.ID.DEAL_ITEM_GENERAL, deal));
    }
    
    
    /**
     * Payload for ALARM_LIST_ITEM_HEADER rows; the count is kept as a String and shown as given.
     */
    public static class AlarmHeaderData {
        String keyword;
        String count;

        public AlarmHeaderData(String keyword, String count) {
            this.keyword = keyword;
            this.count = count;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getCount() {
            return count;
        }
    }
}
