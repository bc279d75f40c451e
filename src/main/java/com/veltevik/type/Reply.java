/*
 * Reply record from JSON with ids, user id, content, buyer and CS flags, and created_at kept as
 * raw text.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Reply {
    public int id;
    public int m_no;
    public int partner_srl;
    public String user_id;
    public String content;
    public boolean buy_user;
    public boolean tmon_cs;
    public String created_at;
}
