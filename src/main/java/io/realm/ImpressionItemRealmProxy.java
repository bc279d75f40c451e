/*
 * Maps the ImpressionItem model onto a row of a Realm table. Each realmGet$/realmSet$ method reads
 * or writes one column of the row held in proxyState, using column indices resolved once per
 * schema in ImpressionItemColumnInfo. The static methods build the expected table schema, create
 * managed objects from a JSONObject or a JsonReader stream, copy objects into a Realm, bulk-insert
 * rows through native table calls, and build detached unmanaged copies down to a chosen depth.
 * Nested ImpressionSubItem links are handed to ImpressionSubItemRealmProxy with the same cache
 * map, so an object reached twice maps to one row or one copy. The accessors need
 * realm$injectObjectContext to have run first, so that columnInfo and proxyState are set.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.veltevik.util.impression.model.ImpressionItem;
import com.veltevik.util.impression.model.ImpressionSubItem;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of ImpressionItem that implements ImpressionItemRealmProxyInterface. Code that reads
 * and writes fields through that interface reaches the backing row instead of Java fields.
 */
public class ImpressionItemRealmProxy extends ImpressionItem
    implements RealmObjectProxy, ImpressionItemRealmProxyInterface {

    /**
     * Holds the column index of each of the six persisted fields, resolved by name against the
     * live schema. Accessors and native inserts can then address columns by number instead of by
     * name.
     */
    public static final class ImpressionItemColumnInfo extends ColumnInfo {
        public long ordIndex;
        public long view_typeIndex;
        public long landing_typeIndex;
        public long targetIndex;
        public long sub_targetsIndex;
        public long impression_timeIndex;

        public ImpressionItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed here equals the number of columns registered below, so adding a
            // field means changing both.
            super(6);
            // The table is looked up by the literal name "ImpressionItem". This name must match
            // getSimpleClassName and the name given to the builder in
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImpressionItem");
            this.ordIndex = addColumnDetails("ord", objectSchemaInfo);
            this.view_typeIndex = addColumnDetails("view_type", objectSchemaInfo);
            this.landing_typeIndex = addColumnDetails("landing_type", objectSchemaInfo);
            this.targetIndex = addColumnDetails("target", objectSchemaInfo);
            this.sub_targetsIndex = addColumnDetails("sub_targets", objectSchemaInfo);
            this.impression_timeIndex = addColumnDetails("impression_time", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass copies its own state first, then
         * copy(src, this) transfers the six indices.
         */
        public ImpressionItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ImpressionItemColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is some other ColumnInfo
            // subclass, so only instances of this class can be copied into each other.
            final ImpressionItemColumnInfo src = (ImpressionItemColumnInfo) rawSrc;
            final ImpressionItemColumnInfo dst = (ImpressionItemColumnInfo) rawDst;
            dst.ordIndex = src.ordIndex;
            dst.view_typeIndex = src.view_typeIndex;
            dst.landing_typeIndex = src.landing_typeIndex;
            dst.targetIndex = src.targetIndex;
            dst.sub_targetsIndex = src.sub_targetsIndex;
            dst.impression_timeIndex = src.impression_timeIndex;
        }
    }

    /**
     * Built once, when the class loads. getExpectedObjectSchemaInfo hands out this same instance
     * on every call rather than rebuilding it.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled by realm$injectObjectContext from the thread's object context. Every accessor reads
     * its column indices from here, so an accessor that runs before injection fails.
     */
    public ImpressionItemColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and its row. It stays null until realm$injectObjectContext
     * runs, and that method treats null as the sign that injection has not happened yet.
     */
    public ProxyState<ImpressionItem> proxyState;
    /**
     * RealmList wrapper over the row's link column, created on first read by realmGet$sub_targets.
     * Later reads return this same instance.
     */
    public RealmList<ImpressionSubItem> sub_targetsRealmList;
    /**
     * Field names in the same order as the columns registered in ImpressionItemColumnInfo and in
     * the schema builder. The list is wrapped unmodifiable, so callers of getFieldNames cannot
     * change it.
     */
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(6);
        fieldNames.add("ord");
        fieldNames.add("view_type");
        fieldNames.add("landing_type");
        fieldNames.add("target");
        fieldNames.add("sub_targets");
        fieldNames.add("impression_time");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public ImpressionItemRealmProxy() {
        // Ends construction. From here on, isUnderConstruction is false, and every setter takes
        // the checked write path instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Makes injection happen at most once. A second call leaves the existing column info,
        // realm and row untouched.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context object. The column info, realm, row, default-value flag and
        // excluded field names all come from this one context, so it must describe this object's
        // row when the method runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ImpressionItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ImpressionItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$ord() {
        // Validates the Realm before the row is read, as every accessor here does before touching
        // a column.
        proxyState.getRealm$realm().checkIfValid();
        // The column can hold null, so a null cell comes back as a null Integer rather than 0.
        if (proxyState.getRow$realm().isNull(columnInfo.ordIndex)) {
            return null;
        }
        // The cell holds a long, and the int cast keeps only its low 32 bits. For example, a
        // stored 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ordIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$ord(Integer value) {
        // While the object is still under construction, a value is written only if the creating
        // context accepts default values; otherwise it is dropped. The write goes through the
        // Table with the default flag set to true, not through the Row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ordIndex, row.getIndex(), true);
            } else {
                // intValue() widens to long for the integer column, so every int round-trips
                // exactly through realmGet$ord.
                row.getTable().setLong(columnInfo.ordIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        // Normal path after construction: the Realm is checked first, then the Row setter writes
        // or clears the cell.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ordIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.ordIndex, value.intValue());
        }
    }

    public String realmGet$view_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.view_typeIndex);
    }

    /**
     * Same two-path write as realmSet$ord, storing the String as given or clearing the cell for
     * null.
     */
    public void realmSet$view_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.view_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.view_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.view_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.view_typeIndex, value);
        }
    }

    public String realmGet$landing_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.landing_typeIndex);
    }

    /**
     * Same write pattern as realmSet$view_type, applied to the landing_type column.
     */
    public void realmSet$landing_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.landing_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.landing_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.landing_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.landing_typeIndex, value);
        }
    }

    public String realmGet$target() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.targetIndex);
    }

    /**
     * Same write pattern as realmSet$view_type, applied to the target column.
     */
    public void realmSet$target(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.targetIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.targetIndex, value);
        }
    }

    public RealmList<ImpressionSubItem> realmGet$sub_targets() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sub_targetsRealmList != null) {
            return sub_targetsRealmList;
        } else {
            // The wrapper is bound to the row's link column only on the first call. A second call
            // returns the cached RealmList without asking the row again.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sub_targetsIndex);
            sub_targetsRealmList = new RealmList<ImpressionSubItem>(ImpressionSubItem.class, osList, proxyState.getRealm$realm());
            return sub_targetsRealmList;
        }
    }

    /**
     * Replaces the contents of the row's sub_targets link list with value. Both the construction
     * path and the normal path end at the shared write code below.
     */
    public void realmSet$sub_targets(RealmList<ImpressionSubItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the creating context lists sub_targets as excluded, a list assigned during
            // construction is ignored. createOrUpdateUsingJsonObject excludes it when its JSON
            // carries that key, and then fills the list itself.
            if (proxyState.getExcludeFields$realm().contains("sub_targets")) {
                return;
            }
            // A list that is not managed, passed during construction, is rebuilt. Each element
            // that is not yet managed is copied into the Realm with copyToRealm, while null
            // entries and managed items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ImpressionSubItem> original = value;
                value = new RealmList<ImpressionSubItem>();
                for (final ImpressionSubItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch does not return, so both paths reach here and write value into
        // the row's backing link list.
        proxyState.getRealm$realm().checkIfValid();
        final OsList backingList = proxyState.getRow$realm().getModelList(columnInfo.sub_targetsIndex);
        // When the sizes match, each link is overwritten in place, position by position, with no
        // clear and re-add. For example, replacing [a, b] with [c, d] calls setRow(0, row of c)
        // and setRow(1, row of d).
        if (value != null && value.size() == backingList.size()) {  // Size not changed, update the link one by one
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                // checkValidObject validates each element against this proxy's state before its
                // row index is read. The cast to RealmObjectProxy requires every element to be a
                // managed proxy at this point.
                proxyState.checkValidObject(linkedObject);
                backingList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {  // Size has changed
            // When the sizes differ or value is null, the link list is emptied first. A null value
            // therefore leaves the row with an empty list, not a null one.
            backingList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in list order, so the stored link order matches value.
                backingList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$impression_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.impression_timeIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.impression_timeIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$impression_time(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.impression_timeIndex, row.getIndex(), true);
            } else {
                // The Long is unboxed for the native setter; a null value was already routed to
                // setNull above.
                row.getTable().setLong(columnInfo.impression_timeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.impression_timeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.impression_timeIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects. The column names and their order must agree with
     * ImpressionItemColumnInfo and FIELD_NAMES. sub_targets is a list of links into the
     * ImpressionSubItem table rather than a scalar column.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 6 equals the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ImpressionItem", 6, 0);
        builder.addPersistedProperty("ord", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("view_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("landing_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("target", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("sub_targets", RealmFieldType.LIST, "ImpressionSubItem");
        builder.addPersistedProperty("impression_time", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ImpressionItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImpressionItemColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImpressionItem";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ImpressionItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // sub_targets is excluded from construction-time handling only when the JSON carries it,
        // so the list setter skips any value assigned during creation and the JSON list is applied
        // afterwards.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("sub_targets")) {
            excludeFields.add("sub_targets");
        }
        ImpressionItem obj = realm.createObjectInternal(ImpressionItem.class, true, excludeFields);

        final ImpressionItemRealmProxyInterface objProxy = (ImpressionItemRealmProxyInterface) obj;
        if (json.has("ord")) {
            if (json.isNull("ord")) {
                objProxy.realmSet$ord(null);
            } else {
                // Android's JSONObject.getInt also accepts numeric strings such as "7". Any other
                // non-numeric value raises JSONException.
                objProxy.realmSet$ord((int) json.getInt("ord"));
            }
        }
        if (json.has("view_type")) {
            if (json.isNull("view_type")) {
                objProxy.realmSet$view_type(null);
            } else {
                objProxy.realmSet$view_type((String) json.getString("view_type"));
            }
        }
        if (json.has("landing_type")) {
            if (json.isNull("landing_type")) {
                objProxy.realmSet$landing_type(null);
            } else {
                objProxy.realmSet$landing_type((String) json.getString("landing_type"));
            }
        }
        if (json.has("target")) {
            if (json.isNull("target")) {
                objProxy.realmSet$target(null);
            } else {
                objProxy.realmSet$target((String) json.getString("target"));
            }
        }
        if (json.has("sub_targets")) {
            if (json.isNull("sub_targets")) {
                // A JSON null goes through realmSet$sub_targets(null), which leaves the row with
                // an empty link list.
                objProxy.realmSet$sub_targets(null);
            } else {
                // The current list is cleared. Each array element is then created or updated by
                // ImpressionSubItemRealmProxy with the same update flag and appended in array
                // order. A non-object element makes getJSONObject throw.
                objProxy.realmGet$sub_targets().clear();
                JSONArray array = json.getJSONArray("sub_targets");
                for (int i = 0; i < array.length(); i++) {
                    ImpressionSubItem item = ImpressionSubItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sub_targets().add(item);
                }
            }
        }
        if (json.has("impression_time")) {
            if (json.isNull("impression_time")) {
                objProxy.realmSet$impression_time(null);
            } else {
                // getLong reads the full 64-bit value, so impression_time is not narrowed the way
                // ord is.
                objProxy.realmSet$impression_time((long) json.getLong("impression_time"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ImpressionItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final ImpressionItem obj = new ImpressionItem();
        final ImpressionItemRealmProxyInterface objProxy = (ImpressionItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ord")) {
                // A JSON null must be consumed with skipValue. Otherwise the pending null token
                // would make the next nextName call fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ord(null);
                } else {
                    objProxy.realmSet$ord((int) reader.nextInt());
                }
            } else if (name.equals("view_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$view_type(null);
                } else {
                    objProxy.realmSet$view_type((String) reader.nextString());
                }
            } else if (name.equals("landing_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$landing_type(null);
                } else {
                    objProxy.realmSet$landing_type((String) reader.nextString());
                }
            } else if (name.equals("target")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$target(null);
                } else {
                    objProxy.realmSet$target((String) reader.nextString());
                }
            } else if (name.equals("sub_targets")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sub_targets(null);
                } else {
                    // A fresh list is set before the array is read. Each array element is then
                    // parsed by ImpressionSubItemRealmProxy.createUsingJsonStream and appended,
                    // with one nested object consumed per loop pass.
                    objProxy.realmSet$sub_targets(new RealmList<ImpressionSubItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ImpressionSubItem item = ImpressionSubItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sub_targets().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("impression_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$impression_time(null);
                } else {
                    objProxy.realmSet$impression_time((long) reader.nextLong());
                }
            } else {
                // Unknown keys are skipped, including nested objects or arrays, so extra fields in
                // the input do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The unmanaged object is copied into the Realm, and the managed copy is returned, not obj
        // itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it is already managed by a Realm at the same path. It throws
     * for objects managed on another thread, and otherwise returns the copy cached for this object
     * or makes a new one.
     */
    public static ImpressionItem copyOrUpdate(Realm realm, ImpressionItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check. An object from another thread is
            // rejected even when it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. An object reached twice in one copy operation
        // yields a single managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ImpressionItem) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with an empty exclusion list and registers it in the cache before any
     * field is copied. Any lookup of newObject during the nested copies below then returns this
     * row instead of starting another copy.
     */
    public static ImpressionItem copy(Realm realm, ImpressionItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImpressionItem) cachedRealmObject;
        }

        ImpressionItem realmObject = realm.createObjectInternal(ImpressionItem.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ImpressionItemRealmProxyInterface realmObjectSource = (ImpressionItemRealmProxyInterface) newObject;
        ImpressionItemRealmProxyInterface realmObjectCopy = (ImpressionItemRealmProxyInterface) realmObject;

        // Each getter on the source and setter on the copy runs per field. The copy's setters
        // write straight into its new row.
        realmObjectCopy.realmSet$ord(realmObjectSource.realmGet$ord());
        realmObjectCopy.realmSet$view_type(realmObjectSource.realmGet$view_type());
        realmObjectCopy.realmSet$landing_type(realmObjectSource.realmGet$landing_type());
        realmObjectCopy.realmSet$target(realmObjectSource.realmGet$target());

        RealmList<ImpressionSubItem> sub_targetsList = realmObjectSource.realmGet$sub_targets();
        // The copy's link list is cleared and rebuilt in source order. Elements already in the
        // cache reuse their copy; all others go through ImpressionSubItemRealmProxy.copyOrUpdate
        // with the same cache.
        if (sub_targetsList != null) {
            RealmList<ImpressionSubItem> sub_targetsRealmList = realmObjectCopy.realmGet$sub_targets();
            sub_targetsRealmList.clear();
            for (int i = 0; i < sub_targetsList.size(); i++) {
                ImpressionSubItem item = sub_targetsList.get(i);
                ImpressionSubItem cacheitem = (ImpressionSubItem) cache.get(item);
                if (cacheitem != null) {
                    sub_targetsRealmList.add(cacheitem);
                } else {
                    sub_targetsRealmList.add(ImpressionSubItemRealmProxy.copyOrUpdate(realm, (ImpressionSubItem) item, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$impression_time(realmObjectSource.realmGet$impression_time());
        return realmObject;
    }

    /**
     * Writes the object's fields into a new row through native table calls, with no proxy created,
     * and returns the row index. An object already managed by a Realm at this path just returns
     * its existing row index.
     */
    public static long insert(Realm realm, ImpressionItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ImpressionItem.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionItemColumnInfo columnInfo = (ImpressionItemColumnInfo) realm.getSchema().getColumnInfo(ImpressionItem.class);
        long rowIndex = OsObject.createRow(table);
        // The row is cached before the links are written, so a nested lookup of this object during
        // the sub item inserts finds this row.
        cache.put(object, rowIndex);
        Number realmGet$ord = ((ImpressionItemRealmProxyInterface)object).realmGet$ord();
        // Null fields are not written at all, so the new row keeps its initial cell content for
        // them.
        if (realmGet$ord != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord.longValue(), false);
        }
        String realmGet$view_type = ((ImpressionItemRealmProxyInterface)object).realmGet$view_type();
        if (realmGet$view_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.view_typeIndex, rowIndex, realmGet$view_type, false);
        }
        String realmGet$landing_type = ((ImpressionItemRealmProxyInterface)object).realmGet$landing_type();
        if (realmGet$landing_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landing_typeIndex, rowIndex, realmGet$landing_type, false);
        }
        String realmGet$target = ((ImpressionItemRealmProxyInterface)object).realmGet$target();
        if (realmGet$target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
        }

        RealmList<ImpressionSubItem> sub_targetsList = ((ImpressionItemRealmProxyInterface) object).realmGet$sub_targets();
        if (sub_targetsList != null) {
            // An OsList is opened on the new row's link column. Each element's row index comes
            // from the cache, or from inserting that element first, and is then appended in list
            // order.
            OsList sub_targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sub_targetsIndex);
            for (ImpressionSubItem sub_targetsItem : sub_targetsList) {
                Long cacheItemIndexsub_targets = cache.get(sub_targetsItem);
                if (cacheItemIndexsub_targets == null) {
                    cacheItemIndexsub_targets = ImpressionSubItemRealmProxy.insert(realm, sub_targetsItem, cache);
                }
                sub_targetsOsList.addRow(cacheItemIndexsub_targets);
            }
        }

        Number realmGet$impression_time = ((ImpressionItemRealmProxyInterface)object).realmGet$impression_time();
        if (realmGet$impression_time != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.impression_timeIndex, rowIndex, realmGet$impression_time.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Same writes as the single insert, but the table and column info are fetched once for the
     * whole iterator. Objects already in the cache are skipped entirely, so an object repeated in
     * the iterator produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ImpressionItem.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionItemColumnInfo columnInfo = (ImpressionItemColumnInfo) realm.getSchema().getColumnInfo(ImpressionItem.class);
        ImpressionItem object = null;
        while (objects.hasNext()) {
            object = (ImpressionItem) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by this Realm's path is recorded with its existing row
                // index, and no new row is created for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Number realmGet$ord = ((ImpressionItemRealmProxyInterface)object).realmGet$ord();
                if (realmGet$ord != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord.longValue(), false);
                }
                String realmGet$view_type = ((ImpressionItemRealmProxyInterface)object).realmGet$view_type();
                if (realmGet$view_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.view_typeIndex, rowIndex, realmGet$view_type, false);
                }
                String realmGet$landing_type = ((ImpressionItemRealmProxyInterface)object).realmGet$landing_type();
                if (realmGet$landing_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landing_typeIndex, rowIndex, realmGet$landing_type, false);
                }
                String realmGet$target = ((ImpressionItemRealmProxyInterface)object).realmGet$target();
                if (realmGet$target != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
                }

                RealmList<ImpressionSubItem> sub_targetsList = ((ImpressionItemRealmProxyInterface) object).realmGet$sub_targets();
                if (sub_targetsList != null) {
                    OsList sub_targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sub_targetsIndex);
                    for (ImpressionSubItem sub_targetsItem : sub_targetsList) {
                        Long cacheItemIndexsub_targets = cache.get(sub_targetsItem);
                        if (cacheItemIndexsub_targets == null) {
                            cacheItemIndexsub_targets = ImpressionSubItemRealmProxy.insert(realm, sub_targetsItem, cache);
                        }
                        sub_targetsOsList.addRow(cacheItemIndexsub_targets);
                    }
                }

                Number realmGet$impression_time = ((ImpressionItemRealmProxyInterface)object).realmGet$impression_time();
                if (realmGet$impression_time != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.impression_timeIndex, rowIndex, realmGet$impression_time.longValue(), false);
                }
            }
        }
    }

    /**
     * Unlike insert, null fields are written as explicit nulls. Nested items go through
     * ImpressionSubItemRealmProxy.insertOrUpdate. An object already managed at this path returns
     * its existing row index unchanged.
     */
    public static long insertOrUpdate(Realm realm, ImpressionItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ImpressionItem.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionItemColumnInfo columnInfo = (ImpressionItemColumnInfo) realm.getSchema().getColumnInfo(ImpressionItem.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Number realmGet$ord = ((ImpressionItemRealmProxyInterface)object).realmGet$ord();
        if (realmGet$ord != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ordIndex, rowIndex, false);
        }
        String realmGet$view_type = ((ImpressionItemRealmProxyInterface)object).realmGet$view_type();
        if (realmGet$view_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.view_typeIndex, rowIndex, realmGet$view_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.view_typeIndex, rowIndex, false);
        }
        String realmGet$landing_type = ((ImpressionItemRealmProxyInterface)object).realmGet$landing_type();
        if (realmGet$landing_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landing_typeIndex, rowIndex, realmGet$landing_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.landing_typeIndex, rowIndex, false);
        }
        String realmGet$target = ((ImpressionItemRealmProxyInterface)object).realmGet$target();
        if (realmGet$target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
        }

        // The row was just created, so its link list starts empty. The position-by-position branch
        // therefore runs only when the source list is also empty. A source of 3 items compares 3
        // with 0 and takes the clear-and-append branch, which calls addRow three times.
        OsList sub_targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sub_targetsIndex);
        RealmList<ImpressionSubItem> sub_targetsList = ((ImpressionItemRealmProxyInterface) object).realmGet$sub_targets();
        if (sub_targetsList != null && sub_targetsList.size() == sub_targetsOsList.size()) {
            int objects = sub_targetsList.size();
            for (int i = 0; i < objects; i++) {
                ImpressionSubItem sub_targetsItem = sub_targetsList.get(i);
                Long cacheItemIndexsub_targets = cache.get(sub_targetsItem);
                if (cacheItemIndexsub_targets == null) {
                    cacheItemIndexsub_targets = ImpressionSubItemRealmProxy.insertOrUpdate(realm, sub_targetsItem, cache);
                }
                sub_targetsOsList.setRow(i, cacheItemIndexsub_targets);
            }
        } else {
            // For a null source list, removeAll runs and nothing is appended, which leaves an
            // empty link list.
            sub_targetsOsList.removeAll();
            if (sub_targetsList != null) {
                for (ImpressionSubItem sub_targetsItem : sub_targetsList) {
                    Long cacheItemIndexsub_targets = cache.get(sub_targetsItem);
                    if (cacheItemIndexsub_targets == null) {
                        cacheItemIndexsub_targets = ImpressionSubItemRealmProxy.insertOrUpdate(realm, sub_targetsItem, cache);
                    }
                    sub_targetsOsList.addRow(cacheItemIndexsub_targets);
                }
            }
        }

        Number realmGet$impression_time = ((ImpressionItemRealmProxyInterface)object).realmGet$impression_time();
        if (realmGet$impression_time != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.impression_timeIndex, rowIndex, realmGet$impression_time.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.impression_timeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Table lookups happen once, objects already in the cache are
     * skipped, and objects already managed at this path are only recorded with their existing row
     * index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ImpressionItem.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionItemColumnInfo columnInfo = (ImpressionItemColumnInfo) realm.getSchema().getColumnInfo(ImpressionItem.class);
        ImpressionItem object = null;
        while (objects.hasNext()) {
            object = (ImpressionItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Number realmGet$ord = ((ImpressionItemRealmProxyInterface)object).realmGet$ord();
                if (realmGet$ord != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ordIndex, rowIndex, false);
                }
                String realmGet$view_type = ((ImpressionItemRealmProxyInterface)object).realmGet$view_type();
                if (realmGet$view_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.view_typeIndex, rowIndex, realmGet$view_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.view_typeIndex, rowIndex, false);
                }
                String realmGet$landing_type = ((ImpressionItemRealmProxyInterface)object).realmGet$landing_type();
                if (realmGet$landing_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landing_typeIndex, rowIndex, realmGet$landing_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.landing_typeIndex, rowIndex, false);
                }
                String realmGet$target = ((ImpressionItemRealmProxyInterface)object).realmGet$target();
                if (realmGet$target != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
                }

                OsList sub_targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sub_targetsIndex);
                RealmList<ImpressionSubItem> sub_targetsList = ((ImpressionItemRealmProxyInterface) object).realmGet$sub_targets();
                if (sub_targetsList != null && sub_targetsList.size() == sub_targetsOsList.size()) {
                    // Named objectsSize so it does not shadow the iterator parameter named
                    // objects.
                    int objectsSize = sub_targetsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        ImpressionSubItem sub_targetsItem = sub_targetsList.get(i);
                        Long cacheItemIndexsub_targets = cache.get(sub_targetsItem);
                        if (cacheItemIndexsub_targets == null) {
                            cacheItemIndexsub_targets = ImpressionSubItemRealmProxy.insertOrUpdate(realm, sub_targetsItem, cache);
                        }
                        sub_targetsOsList.setRow(i, cacheItemIndexsub_targets);
                    }
                } else {
                    sub_targetsOsList.removeAll();
                    if (sub_targetsList != null) {
                        for (ImpressionSubItem sub_targetsItem : sub_targetsList) {
                            Long cacheItemIndexsub_targets = cache.get(sub_targetsItem);
                            if (cacheItemIndexsub_targets == null) {
                                cacheItemIndexsub_targets = ImpressionSubItemRealmProxy.insertOrUpdate(realm, sub_targetsItem, cache);
                            }
                            sub_targetsOsList.addRow(cacheItemIndexsub_targets);
                        }
                    }
                }

                Number realmGet$impression_time = ((ImpressionItemRealmProxyInterface)object).realmGet$impression_time();
                if (realmGet$impression_time != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.impression_timeIndex, rowIndex, realmGet$impression_time.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.impression_timeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged copy of a managed object, following sub_targets links down to maxDepth.
     * It returns null when currentDepth already exceeds maxDepth or when realmObject is null.
     */
    public static ImpressionItem createDetachedCopy(ImpressionItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImpressionItem unmanagedObject;
        // The cache records the shallowest depth at which each object was copied. Met again at the
        // same or a greater depth, the earlier copy is returned as is. Met at a shallower depth,
        // that copy is refilled so its links can go deeper. For example, with maxDepth 2, an
        // object first reached at depth 2 gets a null list; reached later at depth 1, it is
        // refilled and gets its list.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ImpressionItem) cachedObject.object;
            }
            unmanagedObject = (ImpressionItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ImpressionItem();
            // The copy is cached before its links are followed, so a nested reference back to this
            // object returns this copy instead of recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ImpressionItemRealmProxyInterface unmanagedCopy = (ImpressionItemRealmProxyInterface) unmanagedObject;
        ImpressionItemRealmProxyInterface realmSource = (ImpressionItemRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$ord(realmSource.realmGet$ord());
        unmanagedCopy.realmSet$view_type(realmSource.realmGet$view_type());
        unmanagedCopy.realmSet$landing_type(realmSource.realmGet$landing_type());
        unmanagedCopy.realmSet$target(realmSource.realmGet$target());

        // Deep copy of sub_targets
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$sub_targets(null);
        } else {
            RealmList<ImpressionSubItem> managedsub_targetsList = realmSource.realmGet$sub_targets();
            RealmList<ImpressionSubItem> unmanagedsub_targetsList = new RealmList<ImpressionSubItem>();
            unmanagedCopy.realmSet$sub_targets(unmanagedsub_targetsList);
            // Each child is copied at one level deeper, with the same cache, so a child reached
            // twice shares one detached copy.
            int nextDepth = currentDepth + 1;
            int size = managedsub_targetsList.size();
            for (int i = 0; i < size; i++) {
                ImpressionSubItem item = ImpressionSubItemRealmProxy.createDetachedCopy(managedsub_targetsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsub_targetsList.add(item);
            }
        }
        unmanagedCopy.realmSet$impression_time(realmSource.realmGet$impression_time());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is reported without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ImpressionItem = proxy[");
        stringBuilder.append("{ord:");
        stringBuilder.append(realmGet$ord() != null ? realmGet$ord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{view_type:");
        stringBuilder.append(realmGet$view_type() != null ? realmGet$view_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landing_type:");
        stringBuilder.append(realmGet$landing_type() != null ? realmGet$landing_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{target:");
        stringBuilder.append(realmGet$target() != null ? realmGet$target() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sub_targets:");
        // Only the list size is printed, for example RealmList<ImpressionSubItem>[3], never the
        // elements.
        stringBuilder.append("RealmList<ImpressionSubItem>[").append(realmGet$sub_targets().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{impression_time:");
        stringBuilder.append(realmGet$impression_time() != null ? realmGet$impression_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the Realm file path, the table name and the row index, the same three values
        // compared by equals, so equal proxies hash alike. The long index is folded into an int by
        // XORing its high and low halves; for example, row 5 contributes 5.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a plain ImpressionItem never equals a proxy, even with the same
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        ImpressionItemRealmProxy aImpressionItem = (ImpressionItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aImpressionItem.proxyState.getRealm$realm().getPath();
        // Compares the paths in a null-safe way: two null paths count as equal, and a null matched
        // against a non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aImpressionItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Field values are never compared. Two proxies are equal only when they point at the same
        // row of the same table in the same file.
        if (proxyState.getRow$realm().getIndex() != aImpressionItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
