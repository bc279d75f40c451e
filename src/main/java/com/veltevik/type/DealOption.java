/*
 * Jackson-bound option of a deal with price, stock, buy-limit and message fields; unknown keys are
 * ignored. The last three fields hold selection and list state and start at fixed defaults.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealOption {
	
	public List<Integer> additional_deal_srls;
	public String always_sale;
	public String deal_type;
    public int deal_amount;
    public int delivery_amount;
    public int delivery_if_amount;

	public boolean over_date;
	public String use_date;
	public String description;
	/**
	 * key and full_option_name start as null.
	 */
	public String key = null;
	public int discount_price;
	public int deal_srl;
	public String discount_price_txt;
	public int max_price;
	public int min_price;
	public int price;
	public int remain_count;
	public int reserve_max_count;
	public int max_buy_count;
	public int min_fix_remain_count;
	public String status_type;
	public String discount_prefix;

	public String message_title;
    public String is_message_required;
    public String selection_description;
    public String selection_discount_suffix;
    public int one_man_max_count;
    public int count;
    public int deal_buy_count;
    public String full_option_name = null;
	public String delivery_policy;
    public int buywait_avail;
    
    /**
     * Each option has its own counter starting at 0, which can be changed in place through any
     * reference to it.
     */
    public AtomicInteger selectedCount = new AtomicInteger(0);
    /**
     * isLastDummy starts as false and listPosition as 0.
     */
    public boolean isLastDummy = false;
    public int listPosition;
}
