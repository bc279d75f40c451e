/*
 * Maps the JsonCache model onto a Realm table with two string columns: url, the primary key, and
 * json. Each proxy instance is bound to one row. realm$injectObjectContext takes the realm and row
 * from the thread-local BaseRealm.objectContext, so callers must fill that context before
 * constructing a proxy and clear it afterwards. The accessors then read and write that row. The
 * static helpers find an existing row by url, or create a row keyed by url, and then copy only the
 * json value. They bring objects in from a JSONObject, a JsonReader or an unmanaged instance, and
 * they also make detached copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.veltevik.common.api.cache.JsonCache;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheRealmProxy extends JsonCache
    implements RealmObjectProxy, JsonCacheRealmProxyInterface {

    /**
     * Caches the native column indices of url and json, which are resolved by name from the
     * "JsonCache" object schema; the 2 passed to super is the column count.
     */
    public static final class JsonCacheColumnInfo extends ColumnInfo {
        public long urlIndex;
        public long jsonIndex;

        public JsonCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("JsonCache");
            this.urlIndex = addColumnDetails("url", objectSchemaInfo);
            this.jsonIndex = addColumnDetails("json", objectSchemaInfo);
        }

        /**
         * Copy constructor: super copies the base state, and then copy(src, this) carries over the
         * two indices that the base class does not know about.
         */
        public JsonCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new JsonCacheColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is a different ColumnInfo
            // subclass.
            final JsonCacheColumnInfo src = (JsonCacheColumnInfo) rawSrc;
            final JsonCacheColumnInfo dst = (JsonCacheColumnInfo) rawDst;
            dst.urlIndex = src.urlIndex;
            dst.jsonIndex = src.jsonIndex;
        }
    }

    /**
     * Built once when the class is initialised and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only by realm$injectObjectContext, together with proxyState; every accessor below
     * depends on both having been set.
     */
    public JsonCacheColumnInfo columnInfo;
    public ProxyState<JsonCache> proxyState;
    /**
     * Field names in the same order as the schema properties; wrapped as unmodifiable so callers
     * cannot alter the shared list.
     */
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>(2);
        fieldNames.add("url");
        fieldNames.add("json");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public JsonCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Injection happens once; later calls keep the realm and row that were bound first, even
        // if the thread-local context has changed since.
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context must have been filled by objectContext.set before construction,
        // as createOrUpdateUsingJsonObject and copyOrUpdate do; otherwise these getters return
        // whatever is left in it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (JsonCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<JsonCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$url() {
        // Checks the realm is still valid for this thread before touching the row; the other
        // accessors do the same.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        // Writes to url made during construction are ignored, because createObjectInternal already
        // created the row with its key. After construction, any call throws once the realm
        // validity check has passed.
        if (proxyState.isUnderConstruction()) {
            // the primary key is already set when the object is created
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'url' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$json() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jsonIndex);
    }

    @Override
    public void realmSet$json(String value) {
        // During construction, json is written only when the context allowed default values. The
        // write goes through the table with the default flag set to true, so it is recorded as a
        // default rather than a user edit.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.jsonIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the column and any other value overwrites it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jsonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jsonIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 2 persisted properties and 0 computed ones. url is flagged as the primary key
        // and indexed, and it is not required, so null keys are allowed, which matches the
        // findFirstNull lookups below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("JsonCache", 2, 0);
        builder.addPersistedProperty("url", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("json", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static JsonCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new JsonCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "JsonCache";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, an existing row with the same url is reused: a proxy is built over it with
     * default values rejected. Otherwise a new row is created with url as its key, and a missing
     * "url" key throws. json is set only when the key is present, so {"url":"a"} leaves the stored
     * json of row "a" unchanged.
     */
    public static JsonCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        JsonCache obj = null;
        if (update) {
            Table table = realm.getTable(JsonCache.class);
            long pkColumnIndex = ((JsonCacheColumnInfo) realm.getSchema().getColumnInfo(JsonCache.class)).urlIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so with update true and no
            // "url" key the lookup searches for a row whose url is null. Only when no such row
            // exists does the code reach the missing-key exception.
            if (json.isNull("url")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("url"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so setters called while the proxy is being
                    // built do not write to this existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(JsonCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.JsonCacheRealmProxy();
                } finally {
                    // Clearing in finally keeps this row from being picked up by a later proxy
                    // construction on the same thread, even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("url")) {
                if (json.isNull("url")) {
                    // A null url is a legal key; true lets the json setter write during
                    // construction of the new row.
                    obj = (io.realm.JsonCacheRealmProxy) realm.createObjectInternal(JsonCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.JsonCacheRealmProxy) realm.createObjectInternal(JsonCache.class, json.getString("url"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'url'.");
            }
        }
        final JsonCacheRealmProxyInterface objProxy = (JsonCacheRealmProxyInterface) obj;
        // json is applied through the proxy setter, after construction, so it is a normal row
        // write.
        if (json.has("json")) {
            if (json.isNull("json")) {
                objProxy.realmSet$json(null);
            } else {
                objProxy.realmSet$json((String) json.getString("json"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static JsonCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Keys may arrive in any order, so the url is recorded into an unmanaged object first and
        // its presence checked only after the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        final JsonCache obj = new JsonCache();
        final JsonCacheRealmProxyInterface objProxy = (JsonCacheRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null must be consumed with skipValue, or the reader would stay
                    // positioned on it and the next nextName call would fail.
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                } else {
                    objProxy.realmSet$url((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("json")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$json(null);
                } else {
                    objProxy.realmSet$json((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'url'.");
        }
        // Stored with copyToRealm, which is the non-update path, unlike the update option of the
        // JSONObject variant.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the argument itself if it is already managed by a realm at the same path, and throws
     * if it belongs to a realm on another thread. Otherwise it returns the copy already recorded
     * in cache, or, when update is true and a row with the same url exists, that row with json
     * overwritten; failing both, it creates a new row.
     */
    public static JsonCache copyOrUpdate(Realm realm, JsonCache object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm realm1 = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (realm1.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (realm1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (JsonCache) cachedRealmObject;
        }

        JsonCache realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(JsonCache.class);
            long pkColumnIndex = ((JsonCacheColumnInfo) realm.getSchema().getColumnInfo(JsonCache.class)).urlIndex;
            long rowIndex = Table.NO_MATCH;
            JsonCacheRealmProxyInterface proxy = (JsonCacheRealmProxyInterface) object;
            String value = proxy.realmGet$url();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(JsonCache.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.JsonCacheRealmProxy();
                    // Registered before update runs, so later references to the same source object
                    // resolve to this same managed proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is false either when update was requested false or when no row matched the
        // url.
        return (canUpdate) ? update(realm, realmObject, object, cache)
                            : copy(realm, object, update, cache);
    }

    public static JsonCache copy(Realm realm, JsonCache newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (JsonCache) cachedRealmObject;
        }

        // The new row is created with the source's url as its key. Caching it before json is
        // copied means a repeated source maps to this row instead of a second insert.
        JsonCache realmObject = realm.createObjectInternal(JsonCache.class,
            ((JsonCacheRealmProxyInterface) newObject).realmGet$url(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        JsonCacheRealmProxyInterface realmObjectSource = (JsonCacheRealmProxyInterface) newObject;
        JsonCacheRealmProxyInterface realmObjectCopy = (JsonCacheRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$json(realmObjectSource.realmGet$json());
        return realmObject;
    }

    public static JsonCache update(Realm realm, JsonCache realmObject, JsonCache newObject,
        Map<RealmModel, RealmObjectProxy> cache) {
        JsonCacheRealmProxyInterface realmObjectTarget = (JsonCacheRealmProxyInterface) realmObject;
        JsonCacheRealmProxyInterface realmObjectSource = (JsonCacheRealmProxyInterface) newObject;
        // Only json is transferred, because url is the key by which realmObject was found and
        // cannot change.
        realmObjectTarget.realmSet$json(realmObjectSource.realmGet$json());
        return realmObject;
    }

    /**
     * Returns the native row index. An object already managed by a realm at the same path yields
     * its own row index with nothing written. An existing row with the same url makes
     * throwDuplicatePrimaryKeyException throw. A null json is not written, so the new row keeps
     * the column's default value.
     */
    public static long insert(Realm realm, JsonCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null &&
                    realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(JsonCache.class);
        long tableNativePtr = table.getNativePtr();
        JsonCacheColumnInfo columnInfo = (JsonCacheColumnInfo) realm.getSchema().getColumnInfo(JsonCache.class);
        long pkColumnIndex = columnInfo.urlIndex;
        long rowIndex = Table.NO_MATCH;
        JsonCacheRealmProxyInterface proxy = (JsonCacheRealmProxyInterface) object;
        String value = proxy.realmGet$url();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        cache.put(object, rowIndex);
        String realmGet$json = ((JsonCacheRealmProxyInterface)object).realmGet$json();
        if (realmGet$json != null) {
            // The final false marks this as a non-default write.
            Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already present in cache are skipped, so an object appearing
     * twice in the iterator is inserted once, and same-realm managed objects are only recorded by
     * their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel>RealmObjects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(JsonCache.class);
        long tableNativePtr = table.getNativePtr();
        JsonCacheColumnInfo columnInfo = (JsonCacheColumnInfo) realm.getSchema().getColumnInfo(JsonCache.class);
        long pkColumnIndex = columnInfo.urlIndex;
        JsonCache object = null;
        while (RealmObjects.hasNext()) {
            object = (JsonCache) RealmObjects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmProxy = (RealmObjectProxy) object;
                    if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                JsonCacheRealmProxyInterface proxy = (JsonCacheRealmProxyInterface) object;
                String value = proxy.realmGet$url();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, rowIndex);
                String realmGet$json = ((JsonCacheRealmProxyInterface)object).realmGet$json();
                if (realmGet$json != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
                }
            }
        }
    }

    /**
     * Same lookup as insert, but a matching url reuses that row instead of throwing. json is
     * always written, so a null source value clears whatever the row held before.
     */
    public static long insertOrUpdate(Realm realm, JsonCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null &&
                    realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(JsonCache.class);
        long tableNativePtr = table.getNativePtr();
        JsonCacheColumnInfo columnInfo = (JsonCacheColumnInfo) realm.getSchema().getColumnInfo(JsonCache.class);
        long pkColumnIndex = columnInfo.urlIndex;
        long rowIndex = Table.NO_MATCH;
        JsonCacheRealmProxyInterface proxy = (JsonCacheRealmProxyInterface) object;
        String value = proxy.realmGet$url();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);
        String realmGet$json = ((JsonCacheRealmProxyInterface)object).realmGet$json();
        if (realmGet$json != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
        } else {
            // This explicit null write is what lets an update erase a stored json value, unlike
            // insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.jsonIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skipping rules as the batch insert; the raw Map
     * casts are needed because object is typed as the interface rather than as a RealmModel.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> rows, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(JsonCache.class);
        long tableNativePtr = table.getNativePtr();
        JsonCacheColumnInfo columnInfo = (JsonCacheColumnInfo) realm.getSchema().getColumnInfo(JsonCache.class);
        long pkColumnIndex = columnInfo.urlIndex;
        while (rows.hasNext()) {
            JsonCacheRealmProxyInterface object = (JsonCache) rows.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmProxy = (RealmObjectProxy) object;
                if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    ((Map) cache).put(object, realmProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$url();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            ((Map) cache).put(object, rowIndex);
            String realmGet$json = object.realmGet$json();
            if (realmGet$json != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.jsonIndex, rowIndex, false);
            }
        }
    }

    /**
     * Depth-limited unmanaged copy: it returns null past maxDepth, for example currentDepth 1 with
     * maxDepth 0. If an object was first copied at depth 2 and is reached again at depth 1, then 1
     * < 2, so minDepth drops to 1 and the same unmanaged instance is refilled. Reached again at
     * depth 3, the cached instance is returned untouched.
     */
    public static JsonCache createDetachedCopy(JsonCache realmObject, int currentDepth, int maxDepth,
        Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        JsonCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new JsonCache();
            // Cached before the fields are copied, so a later lookup of the same source finds this
            // instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (JsonCache) cachedObject.object;
            }
            unmanagedObject = (JsonCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        JsonCacheRealmProxyInterface unmanagedCopy = (JsonCacheRealmProxyInterface) unmanagedObject;
        JsonCacheRealmProxyInterface realmSource = (JsonCacheRealmProxyInterface) realmObject;
        // On an unmanaged object, url can be set freely; the primary-key restriction applies only
        // to proxies.
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$json(realmSource.realmGet$json());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is derived from the realm path, table name and row index, so two proxies over
        // the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another JsonCacheRealmProxy can be equal, and only when it points to the same realm
        // path, table and row index, regardless of the field values.
        if (o == null || getClass() != o.getClass()) return false;

        JsonCacheRealmProxy aJsonCache = (JsonCacheRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aJsonCache.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aJsonCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aJsonCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
