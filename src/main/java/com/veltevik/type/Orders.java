/*
 * Jackson-mapped order entry whose fields, including identifiers and dates, stay strings as
 * received, with optionList a list of strings; unknown fields are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Orders  {

     public String dealNo;
     public String dealType;
     public String categoryNo;
     public String deliveryNo;
     public ArrayList<String> optionList;
     public String title;
     public String statusType;
     public String deliveryState;
     public String claimType;
     public String claimStatus;
     public String thumbnail;
     public String buyDate;
     public String avStatus;
}
