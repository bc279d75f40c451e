/*
 * A get/set pair per field, which JsonCacheRealmProxy implements over its row.
 */
package io.realm;

public interface JsonCacheRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$json();
    public void realmSet$json(String value);
}
