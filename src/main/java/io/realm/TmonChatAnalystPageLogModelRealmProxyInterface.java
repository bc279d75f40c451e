/*
 * Declares the accessor contract for a chat page log record: 22 realmGet$/realmSet$ pairs with the
 * same names, types and order as the TmonAnalystPageLogModel contract, though neither interface
 * extends the other. Compared with the chat event log contract, it lacks event_dims, ord, area,
 * event and event_type. Each setter takes the type its getter returns, and no state or call order
 * is defined.
 */
package io.realm;

public interface TmonChatAnalystPageLogModelRealmProxyInterface {
    public String realmGet$referrer_dims();
    public void realmSet$referrer_dims(String value);
    public String realmGet$ab_name();
    public void realmSet$ab_name(String value);
    public String realmGet$app_version();
    public void realmSet$app_version(String value);
    public String realmGet$campaign();
    public void realmSet$campaign(String value);
    public String realmGet$info_session();
    public void realmSet$info_session(String value);
    public String realmGet$referrer_host();
    public void realmSet$referrer_host(String value);
    public String realmGet$ad_id();
    public void realmSet$ad_id(String value);
    public String realmGet$page_dims();
    public void realmSet$page_dims(String value);
    public String realmGet$host();
    public void realmSet$host(String value);
    public String realmGet$os_version();
    public void realmSet$os_version(String value);
    public String realmGet$start();
    public void realmSet$start(String value);
    /**
     * timestamp and msrl are the only non-String fields, and both are boxed (Long and Integer). A
     * value read from either must be checked for null before unboxing, or a NullPointerException
     * follows.
     */
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$log_type();
    public void realmSet$log_type(String value);
    public String realmGet$sid();
    public void realmSet$sid(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    public String realmGet$dt();
    public void realmSet$dt(String value);
    public String realmGet$referrer_page();
    public void realmSet$referrer_page(String value);
    public Integer realmGet$msrl();
    public void realmSet$msrl(Integer value);
    public String realmGet$pid();
    public void realmSet$pid(String value);
    public String realmGet$page();
    public void realmSet$page(String value);
    public String realmGet$log_date();
    public void realmSet$log_date(String value);
}
