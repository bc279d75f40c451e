/*
 * Binds the ImpressionLog model to Realm storage: each proxy instance reads and writes one table
 * row through proxyState and the column indices in columnInfo, while static helpers describe the
 * table schema and move data into and out of it. Accessors check the Realm before touching the
 * row; during construction, setters instead write values straight to the table or drop them.
 * Static paths copy plain objects in (copy, insert, insertOrUpdate, the two JSON readers) and
 * managed ones out (createDetachedCopy), each recursing into ImpressionItemRealmProxy for
 * impression_list and sharing a per-call cache so a source object reached twice maps to one row.
 * realm$injectObjectContext must run before any accessor, since they all dereference proxyState
 * and columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.veltevik.util.impression.model.ImpressionItem;
import com.veltevik.util.impression.model.ImpressionLog;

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
 * Managed subclass of ImpressionLog: it overrides the realmGet$ and realmSet$ accessors of the
 * twelve persisted fields so each access goes to the bound row instead of Java fields, and it
 * defines equality as row identity rather than field values.
 */
public class ImpressionLogRealmProxy extends ImpressionLog
    implements RealmObjectProxy, ImpressionLogRealmProxyInterface {

    /**
     * Holds the column index of each of the twelve persisted properties, resolved by name against
     * the live schema; the accessors and the static writers address cells with these numbers
     * rather than with property names.
     */
    public static final class ImpressionLogColumnInfo extends ColumnInfo {
        /**
         * Each of these is a column index in the ImpressionLog table, filled once by the
         * constructor or by copy(ColumnInfo, ColumnInfo); they hold whatever index the schema
         * lookup returns.
         */
        public long logDateColumn;
        public long sidColumn;
        public long pageAliasColumn;
        public long utmMediumColumn;
        public long utmSourceColumn;
        public long utmCampaignColumn;
        public long pidColumn;
        public long adidColumn;
        public long msrlColumn;
        public long platformColumn;
        public long versionColumn;
        public long impressionListColumn;

        /**
         * Looks up each property of the ImpressionLog object schema by its stored name, so every
         * string here must match a name passed to the builder in createExpectedObjectSchemaInfo.
         */
        public ImpressionLogColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 sizes the base for the twelve columns registered below; adding a property
            // means raising it and adding one more addColumnDetails call and one more field.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImpressionLog");
            this.logDateColumn = addColumnDetails("log_date", objectSchemaInfo);
            this.sidColumn = addColumnDetails("sid", objectSchemaInfo);
            this.pageAliasColumn = addColumnDetails("page_alias", objectSchemaInfo);
            this.utmMediumColumn = addColumnDetails("utm_medium", objectSchemaInfo);
            this.utmSourceColumn = addColumnDetails("utm_source", objectSchemaInfo);
            this.utmCampaignColumn = addColumnDetails("utm_campaign", objectSchemaInfo);
            this.pidColumn = addColumnDetails("pid", objectSchemaInfo);
            this.adidColumn = addColumnDetails("adid", objectSchemaInfo);
            this.msrlColumn = addColumnDetails("msrl", objectSchemaInfo);
            this.platformColumn = addColumnDetails("platform", objectSchemaInfo);
            this.versionColumn = addColumnDetails("version", objectSchemaInfo);
            this.impressionListColumn = addColumnDetails("impression_list", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base copies its own state with the requested
         * mutability, then copy(src, this) transfers the twelve indices.
         */
        public ImpressionLogColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ImpressionLogColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is another ColumnInfo
            // subclass; any index field left out of the list below would keep the destination's
            // previous value.
            final ImpressionLogColumnInfo src = (ImpressionLogColumnInfo) rawSrc;
            final ImpressionLogColumnInfo dst = (ImpressionLogColumnInfo) rawDst;
            dst.logDateColumn = src.logDateColumn;
            dst.sidColumn = src.sidColumn;
            dst.pageAliasColumn = src.pageAliasColumn;
            dst.utmMediumColumn = src.utmMediumColumn;
            dst.utmSourceColumn = src.utmSourceColumn;
            dst.utmCampaignColumn = src.utmCampaignColumn;
            dst.pidColumn = src.pidColumn;
            dst.adidColumn = src.adidColumn;
            dst.msrlColumn = src.msrlColumn;
            dst.platformColumn = src.platformColumn;
            dst.versionColumn = src.versionColumn;
            dst.impressionListColumn = src.impressionListColumn;
        }
    }

    /**
     * Built once at class load and returned by getExpectedObjectSchemaInfo; it is declared above
     * the static block, so it is initialised before fieldNames.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Persisted property names in schema order, wrapped unmodifiable by the static block so
     * callers of getFieldNames cannot change it.
     */
    public static final List<String> fieldNames;
    /**
     * Column indices for the table this proxy is bound to, taken by realm$injectObjectContext from
     * the object context.
     */
    public ImpressionLogColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm, row, default-value flag and excluded fields; null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<ImpressionLog> proxyState;
    /**
     * Lazily built wrapper over the row's impression_list links, returned again by
     * realmGet$impression_list on every later call.
     */
    public RealmList<ImpressionItem> impressionListRealmList;

    static {
        // Capacity 12 matches the twelve names added, and their order mirrors the builder calls in
        // createExpectedObjectSchemaInfo.
        List<String> names = new ArrayList<String>(12);
        names.add("log_date");
        names.add("sid");
        names.add("page_alias");
        names.add("utm_medium");
        names.add("utm_source");
        names.add("utm_campaign");
        names.add("pid");
        names.add("adid");
        names.add("msrl");
        names.add("platform");
        names.add("version");
        names.add("impression_list");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * proxyState is dereferenced here, so it must already be set when this body runs;
     * setConstructionFinished ends the phase in which setters write straight to the table.
     */
    public ImpressionLogRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A non-null proxyState means the context was already injected, so a repeated call keeps
        // the first row binding instead of rebinding.
        if (this.proxyState != null) {
            return;
        }

        // Reads the current object context from BaseRealm.objectContext; the column info, Realm,
        // row, default-value flag and excluded fields of this proxy all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for ImpressionLog; a context holding another
        // ColumnInfo type throws ClassCastException here.
        this.columnInfo = (ImpressionLogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ImpressionLog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for a null cell rather than 0, so an unset log_date stays distinguishable from
     * zero; checkIfValid runs first so a read on an unusable Realm fails before the row is
     * touched.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$log_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.logDateColumn)) {
            return null;
        }
        // getLong yields a primitive long; the cast changes nothing and autoboxing wraps the
        // result in Long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.logDateColumn);
    }

    /**
     * Two modes: while the proxy is under construction the value is either dropped or written
     * through the table with true as the last argument, and afterwards it goes through the row
     * after a validity check.
     */
    @Override
    public void realmSet$log_date(Long value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, assignments made during construction are
            // discarded so they leave the row as it was created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path writes through the table and row index directly and skips
            // checkIfValid.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.logDateColumn, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path: the Realm is validated, then null goes to setNull and any other value to
        // setLong.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logDateColumn);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.logDateColumn, value);
        }
    }

    /**
     * Returns the stored string directly; unlike the Long and Integer getters there is no separate
     * isNull check before the read.
     */
    @Override
    public String realmGet$sid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sidColumn);
    }

    /**
     * Same two-mode pattern as realmSet$log_date with setString for non-null values; sid is one of
     * the indexed columns declared in createExpectedObjectSchemaInfo.
     */
    @Override
    public void realmSet$sid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sidColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sidColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sidColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sidColumn, value);
        }
    }

    /**
     * Reads page_alias from its column after the validity check; the result comes straight from
     * the row.
     */
    @Override
    public String realmGet$page_alias() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pageAliasColumn);
    }

    /**
     * Example: after construction, a null argument runs checkIfValid and then setNull on
     * pageAliasColumn; during construction with defaults refused, the same call returns without
     * writing.
     */
    @Override
    public void realmSet$page_alias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pageAliasColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pageAliasColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pageAliasColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pageAliasColumn, value);
        }
    }

    /**
     * Reads utm_medium from the row; a closed or otherwise invalid Realm fails at checkIfValid
     * before any cell is read.
     */
    @Override
    public String realmGet$utm_medium() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.utmMediumColumn);
    }

    /**
     * Writes utm_medium, another indexed string column; during construction the index of the row
     * comes from row.getIndex() and the write goes through the table.
     */
    @Override
    public void realmSet$utm_medium(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.utmMediumColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.utmMediumColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.utmMediumColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.utmMediumColumn, value);
        }
    }

    /**
     * Reads utm_source from the row bound by realm$injectObjectContext.
     */
    @Override
    public String realmGet$utm_source() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.utmSourceColumn);
    }

    /**
     * Writes utm_source with the same null handling as the other string setters: null clears the
     * cell, any other string replaces it.
     */
    @Override
    public void realmSet$utm_source(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.utmSourceColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.utmSourceColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.utmSourceColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.utmSourceColumn, value);
        }
    }

    /**
     * Reads utm_campaign from its column; like every getter here it needs proxyState and
     * columnInfo already injected.
     */
    @Override
    public String realmGet$utm_campaign() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.utmCampaignColumn);
    }

    /**
     * Writes utm_campaign; during construction the value is kept only if
     * getAcceptDefaultValue$realm is true.
     */
    @Override
    public void realmSet$utm_campaign(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.utmCampaignColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.utmCampaignColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.utmCampaignColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.utmCampaignColumn, value);
        }
    }

    /**
     * Reads pid from its column; pid is neither indexed nor required in the schema, so null is a
     * legal stored value.
     */
    @Override
    public String realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pidColumn);
    }

    /**
     * Writes pid with the two-mode pattern; nothing checks the string's content or length.
     */
    @Override
    public void realmSet$pid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pidColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pidColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pidColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pidColumn, value);
        }
    }

    /**
     * Reads adid from its column after the validity check.
     */
    @Override
    public String realmGet$adid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.adidColumn);
    }

    /**
     * Writes adid; a null argument becomes setNull in both modes rather than an empty string.
     */
    @Override
    public void realmSet$adid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adidColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.adidColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adidColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.adidColumn, value);
        }
    }

    /**
     * Stored as a 64-bit integer but narrowed with (int): a stored 4294967297 comes back as 1, so
     * only values in the int range come back unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$msrl() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.msrlColumn)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.msrlColumn);
    }

    /**
     * The Integer is widened to long for setLong, so every int value is stored exactly; null
     * clears the cell instead.
     */
    @Override
    public void realmSet$msrl(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.msrlColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.msrlColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msrlColumn);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.msrlColumn, value);
        }
    }

    /**
     * Reads platform from its column after the validity check.
     */
    @Override
    public String realmGet$platform() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.platformColumn);
    }

    /**
     * Writes platform with the shared two-mode pattern; during construction the validity check is
     * skipped.
     */
    @Override
    public void realmSet$platform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.platformColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.platformColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.platformColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.platformColumn, value);
        }
    }

    /**
     * Reads version from its column; the value is returned as stored.
     */
    @Override
    public String realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.versionColumn);
    }

    /**
     * Writes version; as with the other setters, a call during construction with defaults refused
     * has no effect at all.
     */
    @Override
    public void realmSet$version(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.versionColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.versionColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.versionColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.versionColumn, value);
        }
    }

    /**
     * The wrapper is built on the first call from the row's model list and kept in
     * impressionListRealmList, so later calls return the same RealmList object; the validity check
     * still runs each time.
     */
    @Override
    public RealmList<ImpressionItem> realmGet$impression_list() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (impressionListRealmList != null) {
            return impressionListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.impressionListColumn);
            impressionListRealmList = new RealmList<ImpressionItem>(ImpressionItem.class, osList, proxyState.getRealm$realm());
            return impressionListRealmList;
        }
    }

    /**
     * Replaces the stored links with the elements of value in order; a null value clears the list,
     * and during construction the call may be ignored or first turn plain items into managed ones.
     */
    @Override
    public void realmSet$impression_list(RealmList<ImpressionItem> value) {
        // During construction the list is dropped when defaults are refused or when the field is
        // excluded, as createOrUpdateUsingJsonObject arranges when its JSON carries its own
        // impression_list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("impression_list")) {
                return;
            }
            // Unmanaged items are copied into the Realm first
            if (value != null && !value.isManaged()) {
                // The cast throws ClassCastException if the proxy belongs to another BaseRealm
                // subclass.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<ImpressionItem> original = value;
                // A new list is built so the caller's list is left as it was; null entries and
                // already-managed items are kept as they are, others are replaced by the managed
                // copies copyToRealm returns.
                value = new RealmList<ImpressionItem>();
                for (ImpressionItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction path falls through to here with the converted list, so both modes share
        // the linking code below.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.impressionListColumn);
        // Equal sizes reuse the slots: each position is overwritten with setRow. Example: stored
        // [a, b] and value [b, c] give setRow(0, b) and setRow(1, c) with no removal.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImpressionItem linkedObject = value.get(i);
                // Each element goes through checkValidObject before its row index is read; the
                // cast after it throws ClassCastException for an element that is not a proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // On a size mismatch or null the stored list is emptied first, so null simply clears
            // it and any other list is appended element by element.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImpressionItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the stored shape: 12 persisted and 0 computed properties. The three booleans are
     * primary key, indexed and required, so no column is a primary key or required, and sid,
     * page_alias, utm_medium, utm_source and utm_campaign are indexed.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ImpressionLog", 12, 0);
        builder.addPersistedProperty("log_date", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("sid", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("page_alias", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("utm_medium", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("utm_source", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("utm_campaign", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("pid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("adid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("msrl", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("platform", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("version", RealmFieldType.STRING, false, false, false);
        // impression_list is a LIST link into the ImpressionItem table, whose rows
        // ImpressionItemRealmProxy reads and writes.
        builder.addPersistedLinkProperty("impression_list", RealmFieldType.LIST, "ImpressionItem");
        return builder.build();
    }

    /**
     * Returns the instance built at class load rather than building the schema again on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Binds a new set of column indices to the given schema; the ImpressionLog object schema is
     * looked up in it by name.
     */
    public static ImpressionLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImpressionLogColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImpressionLog";
    }

    public static List<String> getFieldNames() {
        return fieldNames;
    }

    /**
     * Creates a managed row and then copies only the keys present in json, so absent keys keep the
     * row's initial values. Example: {"sid":null,"msrl":7} sets sid to null and msrl to 7 and
     * leaves the other ten columns untouched.
     */
    public static ImpressionLog createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // When the JSON has its own impression_list, the field is excluded during construction so
        // realmSet$impression_list skips it; the list is then filled from the JSON below.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("impression_list")) {
            excludeFields.add("impression_list");
        }
        ImpressionLog obj = realm.createObjectInternal(ImpressionLog.class, true, excludeFields);
        if (json.has("log_date")) {
            if (json.isNull("log_date")) {
                obj.realmSet$log_date(null);
            } else {
                // getLong throws JSONException when the value is neither a number nor a numeric
                // string, which aborts the whole call after the row already exists.
                obj.realmSet$log_date(json.getLong("log_date"));
            }
        }
        if (json.has("sid")) {
            if (json.isNull("sid")) {
                obj.realmSet$sid(null);
            } else {
                obj.realmSet$sid(json.getString("sid"));
            }
        }
        if (json.has("page_alias")) {
            if (json.isNull("page_alias")) {
                obj.realmSet$page_alias(null);
            } else {
                obj.realmSet$page_alias(json.getString("page_alias"));
            }
        }
        if (json.has("utm_medium")) {
            if (json.isNull("utm_medium")) {
                obj.realmSet$utm_medium(null);
            } else {
                obj.realmSet$utm_medium(json.getString("utm_medium"));
            }
        }
        if (json.has("utm_source")) {
            if (json.isNull("utm_source")) {
                obj.realmSet$utm_source(null);
            } else {
                obj.realmSet$utm_source(json.getString("utm_source"));
            }
        }
        if (json.has("utm_campaign")) {
            if (json.isNull("utm_campaign")) {
                obj.realmSet$utm_campaign(null);
            } else {
                obj.realmSet$utm_campaign(json.getString("utm_campaign"));
            }
        }
        if (json.has("pid")) {
            if (json.isNull("pid")) {
                obj.realmSet$pid(null);
            } else {
                obj.realmSet$pid(json.getString("pid"));
            }
        }
        if (json.has("adid")) {
            if (json.isNull("adid")) {
                obj.realmSet$adid(null);
            } else {
                obj.realmSet$adid(json.getString("adid"));
            }
        }
        if (json.has("msrl")) {
            if (json.isNull("msrl")) {
                obj.realmSet$msrl(null);
            } else {
                // msrl is read with getInt, which throws JSONException for a value that cannot be
                // converted to a number.
                obj.realmSet$msrl(json.getInt("msrl"));
            }
        }
        if (json.has("platform")) {
            if (json.isNull("platform")) {
                obj.realmSet$platform(null);
            } else {
                obj.realmSet$platform(json.getString("platform"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                obj.realmSet$version(null);
            } else {
                obj.realmSet$version(json.getString("version"));
            }
        }
        if (json.has("impression_list")) {
            if (json.isNull("impression_list")) {
                obj.realmSet$impression_list(null);
            } else {
                // Existing items are unlinked first, then each array element is created or updated
                // through ImpressionItemRealmProxy with the same update flag and appended in array
                // order.
                obj.realmGet$impression_list().clear();
                JSONArray array = json.getJSONArray("impression_list");
                for (int i = 0; i < array.length(); i++) {
                    ImpressionItem item = ImpressionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$impression_list().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain ImpressionLog and stores it with a single copyToRealm at
     * the end. The reader must sit at the start of an object and is left just after its closing
     * brace.
     */
    @TargetApi(11)
    public static ImpressionLog createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final ImpressionLog obj = new ImpressionLog();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("log_date")) {
                // A JSON null must still be consumed with skipValue, or the next nextName call
                // would land on the null token instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$log_date(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$log_date(null);
                }
            } else if (name.equals("sid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sid(null);
                }
            } else if (name.equals("page_alias")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$page_alias(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$page_alias(null);
                }
            } else if (name.equals("utm_medium")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$utm_medium(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$utm_medium(null);
                }
            } else if (name.equals("utm_source")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$utm_source(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$utm_source(null);
                }
            } else if (name.equals("utm_campaign")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$utm_campaign(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$utm_campaign(null);
                }
            } else if (name.equals("pid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$pid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$pid(null);
                }
            } else if (name.equals("adid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$adid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$adid(null);
                }
            } else if (name.equals("msrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$msrl(reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$msrl(null);
                }
            } else if (name.equals("platform")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$platform(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$platform(null);
                }
            } else if (name.equals("version")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$version(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$version(null);
                }
            } else if (name.equals("impression_list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$impression_list(null);
                } else {
                    // A fresh plain list is set before parsing, so each nested item is appended to
                    // it through realmGet$impression_list.
                    obj.realmSet$impression_list(new RealmList<ImpressionItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ImpressionItem item = ImpressionItemRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$impression_list().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, nested objects and arrays included, so extra
                // fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only here does the object reach the Realm; if any read above throws, nothing has been
        // written for this log.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when a Realm at the same path already manages it; otherwise reuses a
     * cached copy or calls copy. The log has no primary key, so update only reaches the nested
     * items.
     */
    public static ImpressionLog copyOrUpdate(Realm realm, ImpressionLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from a Realm on another thread is refused with
            // IllegalArgumentException before the paths are compared.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path on the same thread means the object is already stored here, so no copy is
            // made; an object managed by a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies within one operation, so a source reached
        // twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ImpressionLog) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and fills it from newObject's getters. The new proxy is cached before any
     * field is copied, so a nested path leading back to newObject links to this row instead of
     * creating another.
     */
    public static ImpressionLog copy(Realm realm, ImpressionLog newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImpressionLog) cachedRealmObject;
        }

        ImpressionLog realmObject = realm.createObjectInternal(ImpressionLog.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.realmSet$log_date(newObject.realmGet$log_date());
        realmObject.realmSet$sid(newObject.realmGet$sid());
        realmObject.realmSet$page_alias(newObject.realmGet$page_alias());
        realmObject.realmSet$utm_medium(newObject.realmGet$utm_medium());
        realmObject.realmSet$utm_source(newObject.realmGet$utm_source());
        realmObject.realmSet$utm_campaign(newObject.realmGet$utm_campaign());
        realmObject.realmSet$pid(newObject.realmGet$pid());
        realmObject.realmSet$adid(newObject.realmGet$adid());
        realmObject.realmSet$msrl(newObject.realmGet$msrl());
        realmObject.realmSet$platform(newObject.realmGet$platform());
        realmObject.realmSet$version(newObject.realmGet$version());

        // A null source list leaves the new row's list as created; otherwise the stored list is
        // cleared and rebuilt in source order.
        RealmList<ImpressionItem> impression_listList = newObject.realmGet$impression_list();
        if (impression_listList != null) {
            RealmList<ImpressionItem> impression_listRealmList = realmObject.realmGet$impression_list();
            impression_listRealmList.clear();
            for (int i = 0; i < impression_listList.size(); i++) {
                ImpressionItem impression_listItem = impression_listList.get(i);
                // Items already copied in this operation are linked directly; the rest go through
                // ImpressionItemRealmProxy.copyOrUpdate, which may add them to the cache.
                ImpressionItem cacheimpression_list = (ImpressionItem) cache.get(impression_listItem);
                if (cacheimpression_list != null) {
                    impression_listRealmList.add(cacheimpression_list);
                } else {
                    impression_listRealmList.add(ImpressionItemRealmProxy.copyOrUpdate(realm, impression_listItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object to a new table row through native setters without creating a proxy and returns
     * the row index. An object already managed by a Realm at the same path is not written again;
     * its row index is returned instead.
     */
    @SuppressWarnings("cast")
    public static long insert(Realm realm, ImpressionLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ImpressionLog.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionLogColumnInfo columnInfo = (ImpressionLogColumnInfo) realm.getSchema().getColumnInfo(ImpressionLog.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before the fields are written, so a list that leads back to this object links to
        // this row rather than inserting it again.
        cache.put(object, rowIndex);
        Long log_dateValue = object.realmGet$log_date();
        // Only non-null values are written; a null field leaves that cell as the new row was
        // created.
        if (log_dateValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.logDateColumn, rowIndex, log_dateValue, false);
        }
        String sidValue = object.realmGet$sid();
        if (sidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, sidValue, false);
        }
        String page_aliasValue = object.realmGet$page_alias();
        if (page_aliasValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageAliasColumn, rowIndex, page_aliasValue, false);
        }
        String utm_mediumValue = object.realmGet$utm_medium();
        if (utm_mediumValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utmMediumColumn, rowIndex, utm_mediumValue, false);
        }
        String utm_sourceValue = object.realmGet$utm_source();
        if (utm_sourceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utmSourceColumn, rowIndex, utm_sourceValue, false);
        }
        String utm_campaignValue = object.realmGet$utm_campaign();
        if (utm_campaignValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utmCampaignColumn, rowIndex, utm_campaignValue, false);
        }
        String pidValue = object.realmGet$pid();
        if (pidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, pidValue, false);
        }
        String adidValue = object.realmGet$adid();
        if (adidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adidColumn, rowIndex, adidValue, false);
        }
        Integer msrlValue = object.realmGet$msrl();
        if (msrlValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, msrlValue, false);
        }
        String platformValue = object.realmGet$platform();
        if (platformValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, platformValue, false);
        }
        String versionValue = object.realmGet$version();
        if (versionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionColumn, rowIndex, versionValue, false);
        }

        RealmList<ImpressionItem> impression_listList = object.realmGet$impression_list();
        if (impression_listList != null) {
            // Items already inserted in this call are linked by their cached index; others are
            // inserted by ImpressionItemRealmProxy.insert, which returns the index to link. The
            // new list is only appended to.
            OsList impression_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.impressionListColumn);
            for (ImpressionItem impression_listItem : impression_listList) {
                Long cacheItemIndeximpression_list = cache.get(impression_listItem);
                if (cacheItemIndeximpression_list == null) {
                    cacheItemIndeximpression_list = ImpressionItemRealmProxy.insert(realm, impression_listItem, cache);
                }
                impression_listOsList.addRow(cacheItemIndeximpression_list);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are resolved once
     * for the whole iterator, and each element must be an ImpressionLog or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ImpressionLog.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionLogColumnInfo columnInfo = (ImpressionLogColumnInfo) realm.getSchema().getColumnInfo(ImpressionLog.class);
        while (objects.hasNext()) {
            ImpressionLog object = (ImpressionLog) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator or was reached earlier through a link produces only one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Objects managed by this Realm are recorded with their existing row index, so
                // later links to them point at that row.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Long log_dateValue = object.realmGet$log_date();
            if (log_dateValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.logDateColumn, rowIndex, log_dateValue, false);
            }
            String sidValue = object.realmGet$sid();
            if (sidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, sidValue, false);
            }
            String page_aliasValue = object.realmGet$page_alias();
            if (page_aliasValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pageAliasColumn, rowIndex, page_aliasValue, false);
            }
            String utm_mediumValue = object.realmGet$utm_medium();
            if (utm_mediumValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.utmMediumColumn, rowIndex, utm_mediumValue, false);
            }
            String utm_sourceValue = object.realmGet$utm_source();
            if (utm_sourceValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.utmSourceColumn, rowIndex, utm_sourceValue, false);
            }
            String utm_campaignValue = object.realmGet$utm_campaign();
            if (utm_campaignValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.utmCampaignColumn, rowIndex, utm_campaignValue, false);
            }
            String pidValue = object.realmGet$pid();
            if (pidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, pidValue, false);
            }
            String adidValue = object.realmGet$adid();
            if (adidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.adidColumn, rowIndex, adidValue, false);
            }
            Integer msrlValue = object.realmGet$msrl();
            if (msrlValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, msrlValue, false);
            }
            String platformValue = object.realmGet$platform();
            if (platformValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, platformValue, false);
            }
            String versionValue = object.realmGet$version();
            if (versionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.versionColumn, rowIndex, versionValue, false);
            }

            RealmList<ImpressionItem> impression_listList = object.realmGet$impression_list();
            if (impression_listList != null) {
                OsList impression_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.impressionListColumn);
                for (ImpressionItem impression_listItem : impression_listList) {
                    Long cacheItemIndeximpression_list = cache.get(impression_listItem);
                    if (cacheItemIndeximpression_list == null) {
                        cacheItemIndeximpression_list = ImpressionItemRealmProxy.insert(realm, impression_listItem, cache);
                    }
                    impression_listOsList.addRow(cacheItemIndeximpression_list);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written: null fields become explicit nulls through
     * nativeSetNull instead of being skipped, and the impression_list goes through the same
     * equal-size reconciliation as realmSet$impression_list.
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, ImpressionLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ImpressionLog.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionLogColumnInfo columnInfo = (ImpressionLogColumnInfo) realm.getSchema().getColumnInfo(ImpressionLog.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Long log_dateValue = object.realmGet$log_date();
        if (log_dateValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.logDateColumn, rowIndex, log_dateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logDateColumn, rowIndex, false);
        }
        String sidValue = object.realmGet$sid();
        if (sidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, sidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sidColumn, rowIndex, false);
        }
        String page_aliasValue = object.realmGet$page_alias();
        if (page_aliasValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageAliasColumn, rowIndex, page_aliasValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pageAliasColumn, rowIndex, false);
        }
        String utm_mediumValue = object.realmGet$utm_medium();
        if (utm_mediumValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utmMediumColumn, rowIndex, utm_mediumValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.utmMediumColumn, rowIndex, false);
        }
        String utm_sourceValue = object.realmGet$utm_source();
        if (utm_sourceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utmSourceColumn, rowIndex, utm_sourceValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.utmSourceColumn, rowIndex, false);
        }
        String utm_campaignValue = object.realmGet$utm_campaign();
        if (utm_campaignValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utmCampaignColumn, rowIndex, utm_campaignValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.utmCampaignColumn, rowIndex, false);
        }
        String pidValue = object.realmGet$pid();
        if (pidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, pidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pidColumn, rowIndex, false);
        }
        String adidValue = object.realmGet$adid();
        if (adidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adidColumn, rowIndex, adidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adidColumn, rowIndex, false);
        }
        Integer msrlValue = object.realmGet$msrl();
        if (msrlValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, msrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msrlColumn, rowIndex, false);
        }
        String platformValue = object.realmGet$platform();
        if (platformValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, platformValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.platformColumn, rowIndex, false);
        }
        String versionValue = object.realmGet$version();
        if (versionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionColumn, rowIndex, versionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionColumn, rowIndex, false);
        }

        // The list is opened before the size comparison; with equal sizes each position is
        // overwritten, otherwise it is emptied and refilled. Example: a stored size of 0 and a
        // source of 3 items take the removeAll path and append 3 rows.
        OsList impression_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.impressionListColumn);
        RealmList<ImpressionItem> impression_listList = object.realmGet$impression_list();
        if (impression_listList != null && impression_listList.size() == impression_listOsList.size()) {
            // Lists of equal length are updated element by element
            int objects = impression_listList.size();
            for (int i = 0; i < objects; i++) {
                ImpressionItem impression_listItem = impression_listList.get(i);
                Long cacheItemIndeximpression_list = cache.get(impression_listItem);
                if (cacheItemIndeximpression_list == null) {
                    // Nested items go through ImpressionItemRealmProxy.insertOrUpdate, so they
                    // also have every column written rather than only the non-null ones.
                    cacheItemIndeximpression_list = ImpressionItemRealmProxy.insertOrUpdate(realm, impression_listItem, cache);
                }
                impression_listOsList.setRow(i, cacheItemIndeximpression_list);
            }
        } else {
            impression_listOsList.removeAll();
            if (impression_listList != null) {
                for (ImpressionItem impression_listItem : impression_listList) {
                    Long cacheItemIndeximpression_list = cache.get(impression_listItem);
                    if (cacheItemIndeximpression_list == null) {
                        cacheItemIndeximpression_list = ImpressionItemRealmProxy.insertOrUpdate(realm, impression_listItem, cache);
                    }
                    impression_listOsList.addRow(cacheItemIndeximpression_list);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-Realm skipping as the batch
     * insert; every other element gets a new row with all twelve columns written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ImpressionLog.class);
        long tableNativePtr = table.getNativePtr();
        ImpressionLogColumnInfo columnInfo = (ImpressionLogColumnInfo) realm.getSchema().getColumnInfo(ImpressionLog.class);
        while (objects.hasNext()) {
            ImpressionLog object = (ImpressionLog) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Long log_dateValue = object.realmGet$log_date();
            if (log_dateValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.logDateColumn, rowIndex, log_dateValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.logDateColumn, rowIndex, false);
            }
            String sidValue = object.realmGet$sid();
            if (sidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, sidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sidColumn, rowIndex, false);
            }
            String page_aliasValue = object.realmGet$page_alias();
            if (page_aliasValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pageAliasColumn, rowIndex, page_aliasValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pageAliasColumn, rowIndex, false);
            }
            String utm_mediumValue = object.realmGet$utm_medium();
            if (utm_mediumValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.utmMediumColumn, rowIndex, utm_mediumValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.utmMediumColumn, rowIndex, false);
            }
            String utm_sourceValue = object.realmGet$utm_source();
            if (utm_sourceValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.utmSourceColumn, rowIndex, utm_sourceValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.utmSourceColumn, rowIndex, false);
            }
            String utm_campaignValue = object.realmGet$utm_campaign();
            if (utm_campaignValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.utmCampaignColumn, rowIndex, utm_campaignValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.utmCampaignColumn, rowIndex, false);
            }
            String pidValue = object.realmGet$pid();
            if (pidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, pidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pidColumn, rowIndex, false);
            }
            String adidValue = object.realmGet$adid();
            if (adidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.adidColumn, rowIndex, adidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.adidColumn, rowIndex, false);
            }
            Integer msrlValue = object.realmGet$msrl();
            if (msrlValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, msrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msrlColumn, rowIndex, false);
            }
            String platformValue = object.realmGet$platform();
            if (platformValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, platformValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.platformColumn, rowIndex, false);
            }
            String versionValue = object.realmGet$version();
            if (versionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.versionColumn, rowIndex, versionValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.versionColumn, rowIndex, false);
            }

            OsList impression_listOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.impressionListColumn);
            RealmList<ImpressionItem> impression_listList = object.realmGet$impression_list();
            if (impression_listList != null && impression_listList.size() == impression_listOsList.size()) {
                // Lists of equal length are updated element by element
                int objectCount = impression_listList.size();
                for (int i = 0; i < objectCount; i++) {
                    ImpressionItem impression_listItem = impression_listList.get(i);
                    Long cacheItemIndeximpression_list = cache.get(impression_listItem);
                    if (cacheItemIndeximpression_list == null) {
                        cacheItemIndeximpression_list = ImpressionItemRealmProxy.insertOrUpdate(realm, impression_listItem, cache);
                    }
                    impression_listOsList.setRow(i, cacheItemIndeximpression_list);
                }
            } else {
                impression_listOsList.removeAll();
                if (impression_listList != null) {
                    for (ImpressionItem impression_listItem : impression_listList) {
                        Long cacheItemIndeximpression_list = cache.get(impression_listItem);
                        if (cacheItemIndeximpression_list == null) {
                            cacheItemIndeximpression_list = ImpressionItemRealmProxy.insertOrUpdate(realm, impression_listItem, cache);
                        }
                        impression_listOsList.addRow(cacheItemIndeximpression_list);
                    }
                }
            }
        }
    }

    /**
     * Builds a plain copy of a managed ImpressionLog down to maxDepth levels of links; returns
     * null past maxDepth or for a null input. The cache keeps one copy per source object together
     * with the shallowest depth at which it was filled.
     */
    public static ImpressionLog createDetachedCopy(ImpressionLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImpressionLog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ImpressionLog();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ImpressionLog)cachedObject.object;
            }
            unmanagedObject = (ImpressionLog)cachedObject.object;
            // Storing the shallower depth keeps a later, deeper visit from refilling the same
            // copy.
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$log_date(realmObject.realmGet$log_date());
        unmanagedObject.realmSet$sid(realmObject.realmGet$sid());
        unmanagedObject.realmSet$page_alias(realmObject.realmGet$page_alias());
        unmanagedObject.realmSet$utm_medium(realmObject.realmGet$utm_medium());
        unmanagedObject.realmSet$utm_source(realmObject.realmGet$utm_source());
        unmanagedObject.realmSet$utm_campaign(realmObject.realmGet$utm_campaign());
        unmanagedObject.realmSet$pid(realmObject.realmGet$pid());
        unmanagedObject.realmSet$adid(realmObject.realmGet$adid());
        unmanagedObject.realmSet$msrl(realmObject.realmGet$msrl());
        unmanagedObject.realmSet$platform(realmObject.realmGet$platform());
        unmanagedObject.realmSet$version(realmObject.realmGet$version());

        // Deep copy of impression_list
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$impression_list(null);
        } else {
            RealmList<ImpressionItem> managedimpression_listList = realmObject.realmGet$impression_list();
            // The empty list is attached before it is filled, so a link cycle that returns to this
            // object finds this list through the cache.
            RealmList<ImpressionItem> unmanagedimpression_listList = new RealmList<ImpressionItem>();
            unmanagedObject.realmSet$impression_list(unmanagedimpression_listList);
            int nextDepth = currentDepth + 1;
            int size = managedimpression_listList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper by
                // ImpressionItemRealmProxy.createDetachedCopy with the shared cache, so an item
                // linked twice becomes one shared copy.
                ImpressionItem item = ImpressionItemRealmProxy.createDetachedCopy(managedimpression_listList.get(i), nextDepth, maxDepth, cache);
                unmanagedimpression_listList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted object or closed Realm instead of throwing; otherwise
     * lists the fields in schema order, e.g. ImpressionLog =
     * proxy[{log_date:5},{sid:null},...,{impression_list:RealmList<ImpressionItem>[2]}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ImpressionLog = proxy[");
        stringBuilder.append("{log_date:");
        stringBuilder.append(realmGet$log_date() != null ? realmGet$log_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sid:");
        stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{page_alias:");
        stringBuilder.append(realmGet$page_alias() != null ? realmGet$page_alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utm_medium:");
        stringBuilder.append(realmGet$utm_medium() != null ? realmGet$utm_medium() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utm_source:");
        stringBuilder.append(realmGet$utm_source() != null ? realmGet$utm_source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utm_campaign:");
        stringBuilder.append(realmGet$utm_campaign() != null ? realmGet$utm_campaign() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pid:");
        stringBuilder.append(realmGet$pid() != null ? realmGet$pid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adid:");
        stringBuilder.append(realmGet$adid() != null ? realmGet$adid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msrl:");
        stringBuilder.append(realmGet$msrl() != null ? realmGet$msrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platform:");
        stringBuilder.append(realmGet$platform() != null ? realmGet$platform() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version() != null ? realmGet$version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{impression_list:");
        // The list shows only its size, not its items, so printing a log does not walk into the
        // linked ImpressionItem rows.
        stringBuilder.append("RealmList<ImpressionItem>[").append(realmGet$impression_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets static helpers and other proxies reach the Realm and row behind this object; it returns
     * null until realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values: Realm path, table name and row index, the same three
     * things equals compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each component, so swapping the path and table
        // name would change the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: a rowIndex of 5 has no high bits, so the term adds
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm path, table name and row index; field
     * values are not compared, so two rows with identical content are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof, so a plain ImpressionLog never equals a proxy even if
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        ImpressionLogRealmProxy aImpressionLog = (ImpressionLogRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aImpressionLog.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aImpressionLog.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aImpressionLog.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
