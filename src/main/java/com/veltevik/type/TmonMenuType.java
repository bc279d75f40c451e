/*
 * Menu types, each with a string alias and a numeric id, looked up by either key. Each lookup
 * builds its map on first use with double-checked locking and returns NONE for any value not
 * found, so callers never get null.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum TmonMenuType {

    HOME("home", 1001),
    FASHION("FV", 1002),
    SHOPPING("SH", 1003),
    TICKET("TI", 1004),
    MART("SM", 1005),

    TODAY("today", 2001),
    MYTMON("mytmon", 2002),
    CART("cart", 2003),
    CATEGORY("category", 2004),
    SEARCH("search", 2005),
    FORYOU("foryou", 2006),
    WISH("wish", 2007),
    LOCAL("local", 3001),

    // Default
    NONE("", 0);

    /**
     * volatile lets double-checked locking publish a fully built map to other threads.
     */
    public static volatile Map<String, TmonMenuType> ENUM_CODE_MAP_ALIAS;
    public static volatile Map<Integer, TmonMenuType> ENUM_CODE_MAP_ID;

    public String alias;
    public int id;

    private TmonMenuType(String alias, int id) {
        this.alias = alias;
        this.id = id;
    }

    /**
     * Keys are stored upper-cased but value is looked up as given, so "FV" returns FASHION, "fv"
     * and "home" return NONE, and "HOME" returns HOME; a null value throws NullPointerException
     * from ConcurrentHashMap.
     */
    public static TmonMenuType valueOfByAlias(String value) { // NONE 처리함
        if (ENUM_CODE_MAP_ALIAS == null) {
            synchronized (TmonMenuType.class) {
                if (ENUM_CODE_MAP_ALIAS == null) {
                    // The map is filled locally and assigned only when complete, so other threads
                    // never read a partial map.
                    Map<String, TmonMenuType> map = new ConcurrentHashMap<String, TmonMenuType>();
                    for (TmonMenuType type : TmonMenuType.values()) {
                        map.put(type.getAlias().toUpperCase(), type);
                    }
                    ENUM_CODE_MAP_ALIAS = map;
                }
            }
        }

        if (ENUM_CODE_MAP_ALIAS.containsKey(value))
            return ENUM_CODE_MAP_ALIAS.get(value);

        else {
            return NONE;
        }
    }

    public String getAlias() {
        return this.alias;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Overloads the String valueOf with an int lookup: 1004 returns TICKET, while 9999 finds no
     * match and returns NONE.
     */
    public static TmonMenuType valueOf(int value) { // NONE 처리함
        if (ENUM_CODE_MAP_ID == null) {
            synchronized (TmonMenuType.class) {
                if (ENUM_CODE_MAP_ID == null) {
                    Map<Integer, TmonMenuType> map = new ConcurrentHashMap<Integer, TmonMenuType>();
                    for (TmonMenuType type : TmonMenuType.values()) {
                        map.put(type.getId(), type);
                    }
                    ENUM_CODE_MAP_ID = map;
                }
            }
        }

        if (ENUM_CODE_MAP_ID.containsKey(value))
            return ENUM_CODE_MAP_ID.get(value);

        else {
            return NONE;
        }
    }

}
