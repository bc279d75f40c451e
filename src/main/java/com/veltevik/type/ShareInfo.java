package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * URL formats of the pages the app shares or opens on the web, from the start-up news.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareInfo {
    public String today_detail_page_url_format;
    public String now_detail_page_url_format;
    public String collection_list_page_url_format;
    public String influencer_collection_page_url_format;
    public String mart_superprice_page_url_format;
    public String integrated_plan_list_page_url_format;
    public String store_page_url_format;
    public String at_store_page_url_format;
    public DealDetailUrlInfo deal_detail_url_info;
}
