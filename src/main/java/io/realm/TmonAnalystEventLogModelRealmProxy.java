/*
 * Binds the TmonAnalystEventLogModel type to rows of a Realm table with 27 nullable columns: a
 * String primary key id, 23 further String columns and three integer columns (msrl, ord,
 * timestamp). A proxy instance reads and writes its row through proxyState and the column keys in
 * columnInfo, both taken from the shared object context while the instance is being built. The
 * static methods turn JSON objects, JSON streams and plain model instances into rows, look rows up
 * by id to choose between creating and overwriting, and make unmanaged copies back out. Hashing
 * and equality of proxies follow the row's realm path, table name and row index rather than field
 * values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.veltevik.analytics.analyst.ta.model.TmonAnalystEventLogModel;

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

/**
 * Extends the model so it can stand in wherever a TmonAnalystEventLogModel is expected, while each
 * realmGet$/realmSet$ accessor is overridden to go to the database row instead of Java fields; an
 * instance is only usable once proxyState and columnInfo have been filled from the object context.
 */
public class TmonAnalystEventLogModelRealmProxy extends TmonAnalystEventLogModel
    implements RealmObjectProxy, TmonAnalystEventLogModelRealmProxyInterface {

    /**
     * Holds the column key of each of the 27 persisted fields, resolved by property name when the
     * schema is read, so the accessors index columns by number instead of by name on every call.
     */
    public static final class TmonAnalystEventLogModelColumnInfo extends ColumnInfo {
        /**
         * Each field is the column key that the matching realmGet$/realmSet$ pair and the native
         * insert paths pass to the row or table; adding a persisted field means adding a key here,
         * a lookup in the schema constructor and a line in copy(ColumnInfo, ColumnInfo).
         */
        public long idIndex;
        public long dtIndex;
        public long log_typeIndex;
        public long log_dateIndex;
        public long platformIndex;
        public long os_versionIndex;
        public long app_versionIndex;
        public long msrlIndex;
        public long pidIndex;
        public long sidIndex;
        public long ad_idIndex;
        public long startIndex;
        public long campaignIndex;
        public long ab_nameIndex;
        public long info_sessionIndex;
        public long hostIndex;
        public long pageIndex;
        public long page_dimsIndex;
        public long referrer_hostIndex;
        public long referrer_pageIndex;
        public long referrer_dimsIndex;
        public long eventIndex;
        public long event_typeIndex;
        public long event_dimsIndex;
        public long areaIndex;
        public long ordIndex;
        public long timestampIndex;

        /**
         * Resolves each column key from the schema of the opened file through addColumnDetails, so
         * the keys reflect that file's actual layout rather than the order of the Java fields.
         */
        public TmonAnalystEventLogModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base class for the 27 columns registered below; keep it equal to the
            // number of addColumnDetails calls when fields are added or removed.
            super(27);
            // Looks the object schema up by the same class name that getSimpleClassName returns
            // and that createExpectedObjectSchemaInfo registers, so renaming one of the three
            // strings without the others breaks this lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TmonAnalystEventLogModel");
            // The names passed here are the persisted property names and must be spelled exactly
            // as in createExpectedObjectSchemaInfo and FIELD_NAMES.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.dtIndex = addColumnDetails("dt", objectSchemaInfo);
            this.log_typeIndex = addColumnDetails("log_type", objectSchemaInfo);
            this.log_dateIndex = addColumnDetails("log_date", objectSchemaInfo);
            this.platformIndex = addColumnDetails("platform", objectSchemaInfo);
            this.os_versionIndex = addColumnDetails("os_version", objectSchemaInfo);
            this.app_versionIndex = addColumnDetails("app_version", objectSchemaInfo);
            this.msrlIndex = addColumnDetails("msrl", objectSchemaInfo);
            this.pidIndex = addColumnDetails("pid", objectSchemaInfo);
            this.sidIndex = addColumnDetails("sid", objectSchemaInfo);
            this.ad_idIndex = addColumnDetails("ad_id", objectSchemaInfo);
            this.startIndex = addColumnDetails("start", objectSchemaInfo);
            this.campaignIndex = addColumnDetails("campaign", objectSchemaInfo);
            this.ab_nameIndex = addColumnDetails("ab_name", objectSchemaInfo);
            this.info_sessionIndex = addColumnDetails("info_session", objectSchemaInfo);
            this.hostIndex = addColumnDetails("host", objectSchemaInfo);
            this.pageIndex = addColumnDetails("page", objectSchemaInfo);
            this.page_dimsIndex = addColumnDetails("page_dims", objectSchemaInfo);
            this.referrer_hostIndex = addColumnDetails("referrer_host", objectSchemaInfo);
            this.referrer_pageIndex = addColumnDetails("referrer_page", objectSchemaInfo);
            this.referrer_dimsIndex = addColumnDetails("referrer_dims", objectSchemaInfo);
            this.eventIndex = addColumnDetails("event", objectSchemaInfo);
            this.event_typeIndex = addColumnDetails("event_type", objectSchemaInfo);
            this.event_dimsIndex = addColumnDetails("event_dims", objectSchemaInfo);
            this.areaIndex = addColumnDetails("area", objectSchemaInfo);
            this.ordIndex = addColumnDetails("ord", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the source and the
         * mutability flag, and the 27 subclass keys are then copied field by field.
         */
        public TmonAnalystEventLogModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep every key at zero, since the base
            // constructor knows nothing about the subclass fields and long fields start at 0.
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same keys; the mutable flag is handed to the base
         * class unchanged.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TmonAnalystEventLogModelColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key in rawDst with the one in rawSrc; both arguments are cast to this
         * subclass, so passing column info of another model type throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TmonAnalystEventLogModelColumnInfo src = (TmonAnalystEventLogModelColumnInfo) rawSrc;
            final TmonAnalystEventLogModelColumnInfo dst = (TmonAnalystEventLogModelColumnInfo) rawDst;
            // The order mirrors the field declarations; a key left out here would keep its old
            // value in the destination.
            dst.idIndex = src.idIndex;
            dst.dtIndex = src.dtIndex;
            dst.log_typeIndex = src.log_typeIndex;
            dst.log_dateIndex = src.log_dateIndex;
            dst.platformIndex = src.platformIndex;
            dst.os_versionIndex = src.os_versionIndex;
            dst.app_versionIndex = src.app_versionIndex;
            dst.msrlIndex = src.msrlIndex;
            dst.pidIndex = src.pidIndex;
            dst.sidIndex = src.sidIndex;
            dst.ad_idIndex = src.ad_idIndex;
            dst.startIndex = src.startIndex;
            dst.campaignIndex = src.campaignIndex;
            dst.ab_nameIndex = src.ab_nameIndex;
            dst.info_sessionIndex = src.info_sessionIndex;
            dst.hostIndex = src.hostIndex;
            dst.pageIndex = src.pageIndex;
            dst.page_dimsIndex = src.page_dimsIndex;
            dst.referrer_hostIndex = src.referrer_hostIndex;
            dst.referrer_pageIndex = src.referrer_pageIndex;
            dst.referrer_dimsIndex = src.referrer_dimsIndex;
            dst.eventIndex = src.eventIndex;
            dst.event_typeIndex = src.event_typeIndex;
            dst.event_dimsIndex = src.event_dimsIndex;
            dst.areaIndex = src.areaIndex;
            dst.ordIndex = src.ordIndex;
            dst.timestampIndex = src.timestampIndex;
        }
    }

    /**
     * Built once at class load from createExpectedObjectSchemaInfo and handed out by
     * getExpectedObjectSchemaInfo; it describes the table layout this proxy reads and writes.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Persisted property names in schema order, assigned in the static block below and exposed
     * read-only through getFieldNames.
     */
    public static final List<String> FIELD_NAMES;

    static {
        // Initial capacity 27 matches the number of names added, so the list does not grow while
        // it is filled.
        List<String> fieldNames = new ArrayList<String>(27);
        fieldNames.add("id");
        fieldNames.add("dt");
        fieldNames.add("log_type");
        fieldNames.add("log_date");
        fieldNames.add("platform");
        fieldNames.add("os_version");
        fieldNames.add("app_version");
        fieldNames.add("msrl");
        fieldNames.add("pid");
        fieldNames.add("sid");
        fieldNames.add("ad_id");
        fieldNames.add("start");
        fieldNames.add("campaign");
        fieldNames.add("ab_name");
        fieldNames.add("info_session");
        fieldNames.add("host");
        fieldNames.add("page");
        fieldNames.add("page_dims");
        fieldNames.add("referrer_host");
        fieldNames.add("referrer_page");
        fieldNames.add("referrer_dims");
        fieldNames.add("event");
        fieldNames.add("event_type");
        fieldNames.add("event_dims");
        fieldNames.add("area");
        fieldNames.add("ord");
        fieldNames.add("timestamp");
        // Wrapped unmodifiable so callers of getFieldNames cannot alter the shared list; any
        // attempt to add or remove throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column keys for the realm this proxy belongs to, null until realm$injectObjectContext runs;
     * having no initializer means a value assigned earlier in construction is not reset by a field
     * initializer.
     */
    public TmonAnalystEventLogModelColumnInfo columnInfo;
    /**
     * Links this object to its realm and row and records whether construction is still in
     * progress; every accessor dereferences it, so it must be set before any getter or setter is
     * called.
     */
    public ProxyState<TmonAnalystEventLogModel> proxyState;

    /**
     * Expects proxyState to be non-null on entry, which means realm$injectObjectContext must
     * already have run while a caller held the object context filled in; the body only marks
     * construction as finished.
     */
    public TmonAnalystEventLogModelRealmProxy() {
        // From here on the setters take the normal path (validity check, plain row write) instead
        // of the default-value path used during construction.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second invocation keeps the first realm and row instead of
        // re-reading a context that may since have been cleared.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this model's column info; the callers in this class
        // pass realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class).
        this.columnInfo = (TmonAnalystEventLogModelColumnInfo) context.getColumnInfo();
        // This fresh ProxyState is what the setters consult through isUnderConstruction until the
        // constructor calls setConstructionFinished.
        this.proxyState = new ProxyState<TmonAnalystEventLogModel>(this);
        // The realm and row come from the context; the row is the one a caller located by primary
        // key or has just created.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is under construction reach the row;
        // both callers in this class pass false, so such calls leave the existing row untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude-field list is stored on the proxy state as given; both callers in this class
        // pass an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // Throws if the realm is closed or used from a thread other than its own, before the row
        // is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * After construction any call ends in RealmException, even with the current value, which is
     * why copy and update copy every field except id onto managed objects.
     */
    @Override
    public void realmSet$id(String value) {
        // The row already carries its key at this point, because rows are created with the primary
        // key supplied, so the assignment made during construction is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached only after construction; because the validity check on the line above comes
        // first, a closed realm reports that problem instead of this one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$dt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dtIndex);
    }

    /**
     * Two write paths: while the proxy is being constructed the value counts as a default and is
     * written only if acceptDefaultValue is set; afterwards it is a normal write that first checks
     * the realm is usable. The remaining String and integer setters follow the same shape.
     */
    @Override
    public void realmSet$dt(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as when copyOrUpdate or createOrUpdateUsingJsonObject
            // attach a proxy to an existing row, a call made during construction is discarded so
            // the row keeps its stored dt.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes go through the table with the row index and a final true argument, which
            // marks the write as a default value; the Row setters used after construction take no
            // such flag.
            Row row = proxyState.getRow$realm();
            // Null is stored as a null cell, which the nullable dt column allows.
            if (value == null) {
                row.getTable().setNull(columnInfo.dtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dtIndex, row.getIndex(), value, true);
            }
            // Returns without the checkIfValid call that the normal path makes below.
            return;
        }

        // The object is complete here, so a closed realm or a wrong thread is reported before the
        // write happens.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clears the cell; later reads through realmGet$dt return null.
            proxyState.getRow$realm().setNull(columnInfo.dtIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dtIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$log_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.log_typeIndex);
    }

    /**
     * Called with null by both JSON readers when log_type maps to JSON null, so the cell is
     * cleared instead of left unchanged.
     */
    @Override
    public void realmSet$log_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.log_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.log_typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.log_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.log_typeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$log_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.log_dateIndex);
    }

    /**
     * update() and copy() pass the source value as is, so a source whose log_date is null clears
     * the target cell.
     */
    @Override
    public void realmSet$log_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.log_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.log_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.log_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.log_dateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$platform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.platformIndex);
    }

    /**
     * insert() skips this column when the source value is null, whereas this setter and
     * insertOrUpdate write null explicitly.
     */
    @Override
    public void realmSet$platform(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.platformIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.platformIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.platformIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.platformIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$os_version() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.os_versionIndex);
    }

    /**
     * Outside construction a failing checkIfValid leaves the cell untouched, because the check
     * comes before the write.
     */
    @Override
    public void realmSet$os_version(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.os_versionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.os_versionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.os_versionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.os_versionIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$app_version() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.app_versionIndex);
    }

    /**
     * In createOrUpdateUsingJsonObject this runs only when the JSON has an app_version key, so an
     * update that omits the key keeps the stored value.
     */
    @Override
    public void realmSet$app_version(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.app_versionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.app_versionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.app_versionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.app_versionIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$msrl() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.msrlIndex)) {
            return null;
        }
        // Stored as a 64-bit long; the (int) cast keeps the low 32 bits, so a stored 5 reads back
        // as 5 and any value written through realmSet$msrl, being an int, reads back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.msrlIndex);
    }

    /**
     * Mirrors the String setters for an integer column: the same construction gate and validity
     * check, with setLong in place of setString.
     */
    @Override
    public void realmSet$msrl(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.msrlIndex, row.getIndex(), true);
            } else {
                // value is unboxed to int and widened to long only on this non-null branch; the
                // null test above keeps unboxing from throwing NullPointerException.
                row.getTable().setLong(columnInfo.msrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msrlIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.msrlIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pidIndex);
    }

    /**
     * copy() calls this on a freshly created row with the source's pid, so a null pid becomes an
     * explicit null cell.
     */
    @Override
    public void realmSet$pid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pidIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pidIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$sid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sidIndex);
    }

    /**
     * During construction a non-null value goes to Table.setString with the default flag set;
     * after construction it goes to Row.setString, which has no such flag.
     */
    @Override
    public void realmSet$sid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sidIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sidIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$ad_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ad_idIndex);
    }

    /**
     * createUsingJsonStream does not reach this proxy setter: it sets ad_id on an unmanaged object
     * and hands that object to copyToRealm.
     */
    @Override
    public void realmSet$ad_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ad_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ad_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ad_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ad_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$start() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startIndex);
    }

    /**
     * An update whose JSON omits start does not call this, so the stored start survives.
     */
    @Override
    public void realmSet$start(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.startIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.startIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$campaign() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignIndex);
    }

    /**
     * update() calls this on every merge, so merging a source whose campaign is null erases the
     * stored one.
     */
    @Override
    public void realmSet$campaign(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.campaignIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.campaignIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.campaignIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.campaignIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$ab_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ab_nameIndex);
    }

    /**
     * insertOrUpdate writes this column directly through Table.nativeSetString or nativeSetNull
     * and does not go through this setter or its validity check.
     */
    @Override
    public void realmSet$ab_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ab_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ab_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ab_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ab_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$info_session() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.info_sessionIndex);
    }

    /**
     * When acceptDefaultValue is true during construction, a value assigned here is written as a
     * default and can then be overwritten by the JSON or copied values that follow.
     */
    @Override
    public void realmSet$info_session(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.info_sessionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.info_sessionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.info_sessionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.info_sessionIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$host() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hostIndex);
    }

    /**
     * A failing validity check throws before either branch, so neither a null nor a string write
     * happens for host.
     */
    @Override
    public void realmSet$host(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hostIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hostIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hostIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hostIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$page() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pageIndex);
    }

    /**
     * copy() calls this after the row was created with acceptDefaultValue false and construction
     * has finished, so the normal write path applies.
     */
    @Override
    public void realmSet$page(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pageIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$page_dims() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.page_dimsIndex);
    }

    /**
     * Calls made during construction with acceptDefaultValue false are dropped, so a value
     * assigned then does not reach page_dims.
     */
    @Override
    public void realmSet$page_dims(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.page_dimsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.page_dimsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.page_dimsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.page_dimsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$referrer_host() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrer_hostIndex);
    }

    /**
     * Both JSON paths can pass null for an explicit JSON null; among them only
     * createOrUpdateUsingJsonObject calls it on a managed proxy.
     */
    @Override
    public void realmSet$referrer_host(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referrer_hostIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referrer_hostIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referrer_hostIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referrer_hostIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$referrer_page() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrer_pageIndex);
    }

    /**
     * The validity check on the normal path also rejects use from a thread other than the realm's
     * own.
     */
    @Override
    public void realmSet$referrer_page(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referrer_pageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referrer_pageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referrer_pageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referrer_pageIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$referrer_dims() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrer_dimsIndex);
    }

    /**
     * Default-path writes go through row.getTable() with row.getIndex() rather than the Row object
     * itself, so the default flag can be passed.
     */
    @Override
    public void realmSet$referrer_dims(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referrer_dimsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referrer_dimsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referrer_dimsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referrer_dimsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$event() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventIndex);
    }

    /**
     * This setter and insertOrUpdate store an explicit null for a null value, whereas insert()
     * skips the write.
     */
    @Override
    public void realmSet$event(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eventIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eventIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eventIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$event_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.event_typeIndex);
    }

    /**
     * Called once per merge by update(), so the target's event_type always ends up equal to the
     * source's, null included.
     */
    @Override
    public void realmSet$event_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.event_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.event_typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.event_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.event_typeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$event_dims() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.event_dimsIndex);
    }

    /**
     * createOrUpdateUsingJsonObject calls this only when the key is present, passing getString for
     * a value and null for JSON null.
     */
    @Override
    public void realmSet$event_dims(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.event_dimsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.event_dimsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.event_dimsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.event_dimsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$area() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaIndex);
    }

    /**
     * Like every non-key setter, this accepts null on both paths because the column is not
     * required.
     */
    @Override
    public void realmSet$area(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.areaIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.areaIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$ord() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ordIndex)) {
            return null;
        }
        // Example: a stored long of 3 reads back as Integer 3; a null cell returns earlier and
        // never reaches this line.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ordIndex);
    }

    /**
     * Accepts null to clear ord; non-null values are unboxed only on their own branch.
     */
    @Override
    public void realmSet$ord(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ordIndex, row.getIndex(), true);
            } else {
                // The unboxed int is widened to long for the table write made during construction.
                row.getTable().setLong(columnInfo.ordIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ordIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.ordIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timestampIndex)) {
            return null;
        }
        // The cast boxes the primitive long from getLong into a Long.
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    /**
     * createOrUpdateUsingJsonObject feeds this from JSONObject.getLong, so JSON timestamps keep
     * their full range rather than being cut to int.
     */
    @Override
    public void realmSet$timestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampIndex, row.getIndex(), true);
            } else {
                // The Long is unboxed on this non-null branch and written as a default during
                // construction.
                row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
        }
    }

    /**
     * Declares the table this proxy expects: the class name, 27 persisted properties and no
     * computed ones, in the same order as FIELD_NAMES and the column info. The three boolean
     * arguments of addPersistedProperty are primary key, indexed and required.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Presizes the builder for 27 persisted and 0 computed properties, matching the calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TmonAnalystEventLogModel", 27, 0);
        // id is the primary key and indexed but not required, so a null id is an accepted key
        // value; the findFirstNull lookups elsewhere in this class rely on that.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Every other property is neither key, indexed nor required, so each of them accepts null
        // and the setters' null branches apply.
        builder.addPersistedProperty("dt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("log_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("log_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("platform", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("os_version", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("app_version", RealmFieldType.STRING, false, false, false);
        // msrl is an INTEGER column, read back through realmGet$msrl as a nullable Integer.
        builder.addPersistedProperty("msrl", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("pid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ad_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("start", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("campaign", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ab_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("info_session", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("host", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("page", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("page_dims", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("referrer_host", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("referrer_page", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("referrer_dims", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("event", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("event_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("event_dims", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("area", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ord", RealmFieldType.INTEGER, false, false, false);
        // timestamp is also INTEGER in storage; its Long accessors, not the schema, are what keep
        // it from being narrowed to int.
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, false);
        // The built description is what expectedObjectSchemaInfo holds for the life of the class.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built once at class load instead of building a new schema
        // description per call.
        return expectedObjectSchemaInfo;
    }

    public static List<String> getFieldNames() {
        // The list is unmodifiable; callers that need to change it must copy it first.
        return FIELD_NAMES;
    }

    public static TmonAnalystEventLogModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call builds fresh column info resolved against the schema passed in, so the keys
        // reflect that file's layout.
        return new TmonAnalystEventLogModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must match the name given to the schema builder and to getObjectSchemaInfo above.
        return "TmonAnalystEventLogModel";
    }

    /**
     * Creates a row from a JSONObject or, when update is true, overwrites the row whose id equals
     * the JSON id. With update set it looks that row up first and wraps it in a proxy; if none is
     * found, or update is false, it creates a new row keyed by the JSON id. Each other property is
     * written only when its key is present, so absent keys leave existing values untouched on
     * update.
     */
    public static TmonAnalystEventLogModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty exclusion list: no property is held back when the new row is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        TmonAnalystEventLogModel obj = null;
        // Only the update path searches for an existing row; with update false the code goes
        // straight to creation below.
        if (update) {
            Table table = realm.getTable(TmonAnalystEventLogModel.class);
            TmonAnalystEventLogModelColumnInfo columnInfo = (TmonAnalystEventLogModelColumnInfo) realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            // org.json's isNull is true both for an explicit null and for a missing key, so JSON
            // without id is looked up as the null-id row here rather than failing at once.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // Example: for {"id":"a1","dt":"x"} this searches the id column for a1; a hit
                // returns its row index and a miss returns -1.
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // -1 is the not-found result of the find calls; any other value is an index of a row
            // in this table.
            if (rowIndex != -1L) {
                // The object context must be filled before the constructor runs, because
                // realm$injectObjectContext reads realm, row and column info from it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The fourth argument false is acceptDefaultValue, so setter calls made while
                    // the proxy is being built cannot overwrite the existing row's data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.TmonAnalystEventLogModelRealmProxy();
                } finally {
                    // Cleared in finally so that a failure during construction does not leave this
                    // row in the context for the next object constructed.
                    objectContext.clear();
                }
            }
        }
        // obj is still null either because update was false or because no row had the JSON id; in
        // both cases a new row is created.
        if (obj == null) {
            // A JSON object without id ends at the IllegalArgumentException below, unless the
            // update path above already matched a row with a null id.
            if (json.has("id")) {
                // The third argument true is acceptDefaultValue, so assignments made while the new
                // object is constructed are written as defaults before the JSON values below
                // overwrite them.
                if (json.isNull("id")) {
                    obj = (io.realm.TmonAnalystEventLogModelRealmProxy) realm.createObjectInternal(TmonAnalystEventLogModel.class, null, true, excludeFields);
                } else {
                    // The JSON id becomes the row's key at creation, since realmSet$id refuses
                    // changes afterwards.
                    obj = (io.realm.TmonAnalystEventLogModelRealmProxy) realm.createObjectInternal(TmonAnalystEventLogModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Thrown before any field is read, so no partial row is written for JSON without
                // an id.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The setters are called through the proxy interface so the writes reach the managed row;
        // the realm needs an open write transaction for them to succeed.
        final TmonAnalystEventLogModelRealmProxyInterface objProxy = (TmonAnalystEventLogModelRealmProxyInterface) obj;
        // has() first, then isNull(): absent keys are skipped entirely while explicit nulls clear
        // the cell.
        if (json.has("dt")) {
            if (json.isNull("dt")) {
                objProxy.realmSet$dt(null);
            } else {
                objProxy.realmSet$dt((String) json.getString("dt"));
            }
        }
        if (json.has("log_type")) {
            if (json.isNull("log_type")) {
                objProxy.realmSet$log_type(null);
            } else {
                objProxy.realmSet$log_type((String) json.getString("log_type"));
            }
        }
        if (json.has("log_date")) {
            if (json.isNull("log_date")) {
                objProxy.realmSet$log_date(null);
            } else {
                objProxy.realmSet$log_date((String) json.getString("log_date"));
            }
        }
        if (json.has("platform")) {
            if (json.isNull("platform")) {
                objProxy.realmSet$platform(null);
            } else {
                objProxy.realmSet$platform((String) json.getString("platform"));
            }
        }
        if (json.has("os_version")) {
            if (json.isNull("os_version")) {
                objProxy.realmSet$os_version(null);
            } else {
                objProxy.realmSet$os_version((String) json.getString("os_version"));
            }
        }
        if (json.has("app_version")) {
            if (json.isNull("app_version")) {
                objProxy.realmSet$app_version(null);
            } else {
                objProxy.realmSet$app_version((String) json.getString("app_version"));
            }
        }
        if (json.has("msrl")) {
            if (json.isNull("msrl")) {
                objProxy.realmSet$msrl(null);
            } else {
                // getInt converts the JSON value to int before the setter boxes it; a value that
                // cannot be read as a number makes getInt throw JSONException, which this method
                // declares.
                objProxy.realmSet$msrl((int) json.getInt("msrl"));
            }
        }
        if (json.has("pid")) {
            if (json.isNull("pid")) {
                objProxy.realmSet$pid(null);
            } else {
                objProxy.realmSet$pid((String) json.getString("pid"));
            }
        }
        if (json.has("sid")) {
            if (json.isNull("sid")) {
                objProxy.realmSet$sid(null);
            } else {
                objProxy.realmSet$sid((String) json.getString("sid"));
            }
        }
        if (json.has("ad_id")) {
            if (json.isNull("ad_id")) {
                objProxy.realmSet$ad_id(null);
            } else {
                objProxy.realmSet$ad_id((String) json.getString("ad_id"));
            }
        }
        if (json.has("start")) {
            if (json.isNull("start")) {
                objProxy.realmSet$start(null);
            } else {
                objProxy.realmSet$start((String) json.getString("start"));
            }
        }
        if (json.has("campaign")) {
            if (json.isNull("campaign")) {
                objProxy.realmSet$campaign(null);
            } else {
                objProxy.realmSet$campaign((String) json.getString("campaign"));
            }
        }
        if (json.has("ab_name")) {
            if (json.isNull("ab_name")) {
                objProxy.realmSet$ab_name(null);
            } else {
                objProxy.realmSet$ab_name((String) json.getString("ab_name"));
            }
        }
        if (json.has("info_session")) {
            if (json.isNull("info_session")) {
                objProxy.realmSet$info_session(null);
            } else {
                objProxy.realmSet$info_session((String) json.getString("info_session"));
            }
        }
        if (json.has("host")) {
            if (json.isNull("host")) {
                objProxy.realmSet$host(null);
            } else {
                objProxy.realmSet$host((String) json.getString("host"));
            }
        }
        if (json.has("page")) {
            if (json.isNull("page")) {
                objProxy.realmSet$page(null);
            } else {
                objProxy.realmSet$page((String) json.getString("page"));
            }
        }
        if (json.has("page_dims")) {
            if (json.isNull("page_dims")) {
                objProxy.realmSet$page_dims(null);
            } else {
                objProxy.realmSet$page_dims((String) json.getString("page_dims"));
            }
        }
        if (json.has("referrer_host")) {
            if (json.isNull("referrer_host")) {
                objProxy.realmSet$referrer_host(null);
            } else {
                objProxy.realmSet$referrer_host((String) json.getString("referrer_host"));
            }
        }
        if (json.has("referrer_page")) {
            if (json.isNull("referrer_page")) {
                objProxy.realmSet$referrer_page(null);
            } else {
                objProxy.realmSet$referrer_page((String) json.getString("referrer_page"));
            }
        }
        if (json.has("referrer_dims")) {
            if (json.isNull("referrer_dims")) {
                objProxy.realmSet$referrer_dims(null);
            } else {
                objProxy.realmSet$referrer_dims((String) json.getString("referrer_dims"));
            }
        }
        if (json.has("event")) {
            if (json.isNull("event")) {
                objProxy.realmSet$event(null);
            } else {
                objProxy.realmSet$event((String) json.getString("event"));
            }
        }
        if (json.has("event_type")) {
            if (json.isNull("event_type")) {
                objProxy.realmSet$event_type(null);
            } else {
                objProxy.realmSet$event_type((String) json.getString("event_type"));
            }
        }
        if (json.has("event_dims")) {
            if (json.isNull("event_dims")) {
                objProxy.realmSet$event_dims(null);
            } else {
                objProxy.realmSet$event_dims((String) json.getString("event_dims"));
            }
        }
        if (json.has("area")) {
            if (json.isNull("area")) {
                objProxy.realmSet$area(null);
            } else {
                objProxy.realmSet$area((String) json.getString("area"));
            }
        }
        if (json.has("ord")) {
            if (json.isNull("ord")) {
                objProxy.realmSet$ord(null);
            } else {
                objProxy.realmSet$ord((int) json.getInt("ord"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                objProxy.realmSet$timestamp(null);
            } else {
                // getLong keeps the full 64-bit range for timestamp, unlike msrl and ord, which go
                // through getInt.
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        // Returns the managed object: either the proxy over the matched row or the newly created
        // one.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into an unmanaged model and then copies it
     * into the realm as a new object; there is no update mode, and the id key is checked only
     * after the whole object has been consumed. TargetApi marks the use of
     * android.util.JsonReader, available from API level 11.
     */
    @TargetApi(11)
    public static TmonAnalystEventLogModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether an id name was seen at all; a JSON null id still counts as present.
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance is filled first, so no managed row exists until every field has
        // been read.
        final TmonAnalystEventLogModel obj = new TmonAnalystEventLogModel();
        final TmonAnalystEventLogModelRealmProxyInterface objProxy = (TmonAnalystEventLogModelRealmProxyInterface) obj;
        // Expects the reader to be positioned at the start of an object; any other token makes
        // beginObject throw.
        reader.beginObject();
        // Names may come in any order and may repeat; a repeated name overwrites the value set
        // earlier for it.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token has to be consumed with skipValue before moving on; nextString
                // would throw on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Sets a null id on the unmanaged object; jsonHasPrimaryKey still becomes true
                    // below, so the object is accepted.
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                // Set after either branch, so both a string and a null id satisfy the check at the
                // end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dt(null);
                } else {
                    objProxy.realmSet$dt((String) reader.nextString());
                }
            } else if (name.equals("log_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$log_type(null);
                } else {
                    objProxy.realmSet$log_type((String) reader.nextString());
                }
            } else if (name.equals("log_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$log_date(null);
                } else {
                    objProxy.realmSet$log_date((String) reader.nextString());
                }
            } else if (name.equals("platform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$platform(null);
                } else {
                    objProxy.realmSet$platform((String) reader.nextString());
                }
            } else if (name.equals("os_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$os_version(null);
                } else {
                    objProxy.realmSet$os_version((String) reader.nextString());
                }
            } else if (name.equals("app_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$app_version(null);
                } else {
                    objProxy.realmSet$app_version((String) reader.nextString());
                }
            } else if (name.equals("msrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$msrl(null);
                } else {
                    // nextInt accepts a number, or a numeric string, that fits an int and throws
                    // NumberFormatException otherwise.
                    objProxy.realmSet$msrl((int) reader.nextInt());
                }
            } else if (name.equals("pid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pid(null);
                } else {
                    objProxy.realmSet$pid((String) reader.nextString());
                }
            } else if (name.equals("sid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sid(null);
                } else {
                    objProxy.realmSet$sid((String) reader.nextString());
                }
            } else if (name.equals("ad_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ad_id(null);
                } else {
                    objProxy.realmSet$ad_id((String) reader.nextString());
                }
            } else if (name.equals("start")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$start(null);
                } else {
                    objProxy.realmSet$start((String) reader.nextString());
                }
            } else if (name.equals("campaign")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$campaign(null);
                } else {
                    objProxy.realmSet$campaign((String) reader.nextString());
                }
            } else if (name.equals("ab_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ab_name(null);
                } else {
                    objProxy.realmSet$ab_name((String) reader.nextString());
                }
            } else if (name.equals("info_session")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$info_session(null);
                } else {
                    objProxy.realmSet$info_session((String) reader.nextString());
                }
            } else if (name.equals("host")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$host(null);
                } else {
                    objProxy.realmSet$host((String) reader.nextString());
                }
            } else if (name.equals("page")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$page(null);
                } else {
                    objProxy.realmSet$page((String) reader.nextString());
                }
            } else if (name.equals("page_dims")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$page_dims(null);
                } else {
                    objProxy.realmSet$page_dims((String) reader.nextString());
                }
            } else if (name.equals("referrer_host")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$referrer_host(null);
                } else {
                    objProxy.realmSet$referrer_host((String) reader.nextString());
                }
            } else if (name.equals("referrer_page")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$referrer_page(null);
                } else {
                    objProxy.realmSet$referrer_page((String) reader.nextString());
                }
            } else if (name.equals("referrer_dims")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$referrer_dims(null);
                } else {
                    objProxy.realmSet$referrer_dims((String) reader.nextString());
                }
            } else if (name.equals("event")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$event(null);
                } else {
                    objProxy.realmSet$event((String) reader.nextString());
                }
            } else if (name.equals("event_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$event_type(null);
                } else {
                    objProxy.realmSet$event_type((String) reader.nextString());
                }
            } else if (name.equals("event_dims")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$event_dims(null);
                } else {
                    objProxy.realmSet$event_dims((String) reader.nextString());
                }
            } else if (name.equals("area")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$area(null);
                } else {
                    objProxy.realmSet$area((String) reader.nextString());
                }
            } else if (name.equals("ord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ord(null);
                } else {
                    objProxy.realmSet$ord((int) reader.nextInt());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$timestamp(null);
                } else {
                    // timestamp is read with nextLong, so values beyond the int range are kept.
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object.
        reader.endObject();
        // The check runs after parsing, so a missing id is only reported once the entire object
        // has been read from the stream.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm returns a managed instance built from obj; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the one given. Objects already managed by a realm at the same
     * path come back as is, and objects from another thread are rejected. Otherwise, with update
     * true and a row already holding the same id, that row is overwritten through update(); in
     * every other case copy() makes a new row. The cache maps source objects to their managed
     * counterparts so a source is handled once per call chain.
     */
    public static TmonAnalystEventLogModel copyOrUpdate(Realm realm, TmonAnalystEventLogModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only managed proxies have a realm; an unmanaged model or a proxy without a realm
            // falls through to the copy logic below.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Compared by thread id: a managed object may only be copied by a realm on the
                // same thread as its own realm.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm, so no copy is
                // made; a managed object from a different file on the same thread is copied like
                // an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this pass returns the earlier result, so the same source
        // object is not written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TmonAnalystEventLogModel) cachedRealmObject;
        }

        TmonAnalystEventLogModel realmObject = null;
        // canUpdate starts as the caller's wish and drops to false when no row has the source id,
        // so the choice below is between overwriting an existing row and creating one.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TmonAnalystEventLogModel.class);
            TmonAnalystEventLogModelColumnInfo columnInfo = (TmonAnalystEventLogModelColumnInfo) realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The key is read through the interface because object may be an unmanaged model or a
            // proxy of another realm.
            String value = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            // A null id is looked up with findFirstNull, matching the row stored with a null key,
            // if there is one.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // Example: update true and source id b2 with no row holding b2 gives -1, so canUpdate
            // becomes false and copy() creates a new row keyed b2.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is built with acceptDefaultValue false, so
                    // building it cannot overwrite the row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.TmonAnalystEventLogModelRealmProxy();
                    // Cached before update() runs, keyed by the source object.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context is cleared even if construction throws, matching
                    // createOrUpdateUsingJsonObject.
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // update() skips id, which already equals the source id because the row was found by
            // it.
            return update(realm, realmObject, object, cache);
        } else {
            // update is passed on unchanged, although copy() itself does not read it.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies every other field onto it through the
     * proxy setters. acceptDefaultValue false keeps construction-time assignments off the row, so
     * the row ends up holding exactly the source's values.
     */
    public static TmonAnalystEventLogModel copy(Realm realm, TmonAnalystEventLogModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // copy is public, so it repeats the cache check for callers that reach it without going
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TmonAnalystEventLogModel) cachedRealmObject;
        }

        // The key is passed at creation because it cannot be set later: realmSet$id throws once
        // construction has finished.
        TmonAnalystEventLogModel realmObject = realm.createObjectInternal(TmonAnalystEventLogModel.class, ((TmonAnalystEventLogModelRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached right after creation, before any field is copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        TmonAnalystEventLogModelRealmProxyInterface realmObjectSource = (TmonAnalystEventLogModelRealmProxyInterface) newObject;
        TmonAnalystEventLogModelRealmProxyInterface realmObjectCopy = (TmonAnalystEventLogModelRealmProxyInterface) realmObject;

        // Source getters run on the source object, which may be unmanaged or a proxy of another
        // realm; target setters run on the new managed row and each checks validity first.
        realmObjectCopy.realmSet$dt(realmObjectSource.realmGet$dt());
        realmObjectCopy.realmSet$log_type(realmObjectSource.realmGet$log_type());
        realmObjectCopy.realmSet$log_date(realmObjectSource.realmGet$log_date());
        realmObjectCopy.realmSet$platform(realmObjectSource.realmGet$platform());
        realmObjectCopy.realmSet$os_version(realmObjectSource.realmGet$os_version());
        realmObjectCopy.realmSet$app_version(realmObjectSource.realmGet$app_version());
        realmObjectCopy.realmSet$msrl(realmObjectSource.realmGet$msrl());
        realmObjectCopy.realmSet$pid(realmObjectSource.realmGet$pid());
        realmObjectCopy.realmSet$sid(realmObjectSource.realmGet$sid());
        realmObjectCopy.realmSet$ad_id(realmObjectSource.realmGet$ad_id());
        realmObjectCopy.realmSet$start(realmObjectSource.realmGet$start());
        realmObjectCopy.realmSet$campaign(realmObjectSource.realmGet$campaign());
        realmObjectCopy.realmSet$ab_name(realmObjectSource.realmGet$ab_name());
        realmObjectCopy.realmSet$info_session(realmObjectSource.realmGet$info_session());
        realmObjectCopy.realmSet$host(realmObjectSource.realmGet$host());
        realmObjectCopy.realmSet$page(realmObjectSource.realmGet$page());
        realmObjectCopy.realmSet$page_dims(realmObjectSource.realmGet$page_dims());
        realmObjectCopy.realmSet$referrer_host(realmObjectSource.realmGet$referrer_host());
        realmObjectCopy.realmSet$referrer_page(realmObjectSource.realmGet$referrer_page());
        realmObjectCopy.realmSet$referrer_dims(realmObjectSource.realmGet$referrer_dims());
        realmObjectCopy.realmSet$event(realmObjectSource.realmGet$event());
        realmObjectCopy.realmSet$event_type(realmObjectSource.realmGet$event_type());
        realmObjectCopy.realmSet$event_dims(realmObjectSource.realmGet$event_dims());
        realmObjectCopy.realmSet$area(realmObjectSource.realmGet$area());
        realmObjectCopy.realmSet$ord(realmObjectSource.realmGet$ord());
        // The last field copied; id is absent from this list because it was given at creation.
        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        // Returns the managed object, the same instance that was put in the cache.
        return realmObject;
    }

    /**
     * Writes one object into the table through native calls without creating a proxy and returns
     * its row index. A duplicate id throws, and null fields are left unwritten on the new row.
     */
    public static long insert(Realm realm, TmonAnalystEventLogModel object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm at this path is not written again; its existing row
        // index is returned and the cache is not updated.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TmonAnalystEventLogModel.class);
        // Native table pointer used by the static Table.native* calls below, which bypass the
        // proxy layer and its validity checks.
        long tableNativePtr = table.getNativePtr();
        TmonAnalystEventLogModelColumnInfo columnInfo = (TmonAnalystEventLogModelColumnInfo) realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        // A null key matches a row stored with a null id; otherwise the id is searched by string
        // value.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // No row with this id yet: one is created with the key set at creation, since the key
            // column is not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A row with the same id already exists: insert does not overwrite it and throws a
            // duplicate-key exception instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source object to its row so batch callers can recognise it later.
        cache.put(object, rowIndex);
        String realmGet$dt = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$dt();
        // For a null dt the write is skipped, so the new row keeps whatever the column starts
        // with.
        if (realmGet$dt != null) {
            // The final false marks an ordinary value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.dtIndex, rowIndex, realmGet$dt, false);
        }
        String realmGet$log_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_type();
        if (realmGet$log_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.log_typeIndex, rowIndex, realmGet$log_type, false);
        }
        String realmGet$log_date = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_date();
        if (realmGet$log_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.log_dateIndex, rowIndex, realmGet$log_date, false);
        }
        String realmGet$platform = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$platform();
        if (realmGet$platform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
        }
        String realmGet$os_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$os_version();
        if (realmGet$os_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.os_versionIndex, rowIndex, realmGet$os_version, false);
        }
        String realmGet$app_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$app_version();
        if (realmGet$app_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.app_versionIndex, rowIndex, realmGet$app_version, false);
        }
        Integer realmGet$msrl = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$msrl();
        if (realmGet$msrl != null) {
            // The Integer is unboxed to int and widened to long for nativeSetLong; the null check
            // above prevents unboxing null.
            Table.nativeSetLong(tableNativePtr, columnInfo.msrlIndex, rowIndex, realmGet$msrl, false);
        }
        String realmGet$pid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$pid();
        if (realmGet$pid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
        }
        String realmGet$sid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
        }
        String realmGet$ad_id = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ad_id();
        if (realmGet$ad_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ad_idIndex, rowIndex, realmGet$ad_id, false);
        }
        String realmGet$start = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
        }
        String realmGet$campaign = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$campaign();
        if (realmGet$campaign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignIndex, rowIndex, realmGet$campaign, false);
        }
        String realmGet$ab_name = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ab_name();
        if (realmGet$ab_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ab_nameIndex, rowIndex, realmGet$ab_name, false);
        }
        String realmGet$info_session = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$info_session();
        if (realmGet$info_session != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.info_sessionIndex, rowIndex, realmGet$info_session, false);
        }
        String realmGet$host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$host();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostIndex, rowIndex, realmGet$host, false);
        }
        String realmGet$page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page();
        if (realmGet$page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageIndex, rowIndex, realmGet$page, false);
        }
        String realmGet$page_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page_dims();
        if (realmGet$page_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.page_dimsIndex, rowIndex, realmGet$page_dims, false);
        }
        String realmGet$referrer_host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_host();
        if (realmGet$referrer_host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrer_hostIndex, rowIndex, realmGet$referrer_host, false);
        }
        String realmGet$referrer_page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_page();
        if (realmGet$referrer_page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrer_pageIndex, rowIndex, realmGet$referrer_page, false);
        }
        String realmGet$referrer_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_dims();
        if (realmGet$referrer_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrer_dimsIndex, rowIndex, realmGet$referrer_dims, false);
        }
        String realmGet$event = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event();
        if (realmGet$event != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIndex, rowIndex, realmGet$event, false);
        }
        String realmGet$event_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_type();
        if (realmGet$event_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.event_typeIndex, rowIndex, realmGet$event_type, false);
        }
        String realmGet$event_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_dims();
        if (realmGet$event_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.event_dimsIndex, rowIndex, realmGet$event_dims, false);
        }
        String realmGet$area = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$area();
        if (realmGet$area != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaIndex, rowIndex, realmGet$area, false);
        }
        Integer realmGet$ord = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ord();
        if (realmGet$ord != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord, false);
        }
        Long realmGet$timestamp = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        }
        // The same index that was stored in the cache above.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects, and each object's row index is recorded in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TmonAnalystEventLogModel.class);
        long tableNativePtr = table.getNativePtr();
        TmonAnalystEventLogModelColumnInfo columnInfo = (TmonAnalystEventLogModelColumnInfo) realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        // Declared outside the loop and reassigned per element; the cast throws ClassCastException
        // if the iterator yields another model type.
        TmonAnalystEventLogModel object = null;
        while (objects.hasNext()) {
            object = (TmonAnalystEventLogModel) objects.next();
            // Objects already in the cache, whether from earlier in this loop or supplied by the
            // caller, are skipped, so the same instance listed twice is written once.
            if(!cache.containsKey(object)) {
                // Managed objects of this realm are recorded with their existing row index and not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The key is read per object since each element needs its own lookup.
                String primaryKeyValue = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Two different objects with the same id in one batch: the second one throws
                    // here because the first has already created the row.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the field writes, as in the single-object insert.
                cache.put(object, rowIndex);
                // The field writes below follow the single-object insert, skipping null values.
                String realmGet$dt = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$dt();
                if (realmGet$dt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dtIndex, rowIndex, realmGet$dt, false);
                }
                String realmGet$log_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_type();
                if (realmGet$log_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.log_typeIndex, rowIndex, realmGet$log_type, false);
                }
                String realmGet$log_date = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_date();
                if (realmGet$log_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.log_dateIndex, rowIndex, realmGet$log_date, false);
                }
                String realmGet$platform = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$platform();
                if (realmGet$platform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
                }
                String realmGet$os_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$os_version();
                if (realmGet$os_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.os_versionIndex, rowIndex, realmGet$os_version, false);
                }
                String realmGet$app_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$app_version();
                if (realmGet$app_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.app_versionIndex, rowIndex, realmGet$app_version, false);
                }
                Integer realmGet$msrl = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$msrl();
                if (realmGet$msrl != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.msrlIndex, rowIndex, realmGet$msrl, false);
                }
                String realmGet$pid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$pid();
                if (realmGet$pid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
                }
                String realmGet$sid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$sid();
                if (realmGet$sid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
                }
                String realmGet$ad_id = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ad_id();
                if (realmGet$ad_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ad_idIndex, rowIndex, realmGet$ad_id, false);
                }
                String realmGet$start = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
                }
                String realmGet$campaign = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$campaign();
                if (realmGet$campaign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignIndex, rowIndex, realmGet$campaign, false);
                }
                String realmGet$ab_name = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ab_name();
                if (realmGet$ab_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ab_nameIndex, rowIndex, realmGet$ab_name, false);
                }
                String realmGet$info_session = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$info_session();
                if (realmGet$info_session != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.info_sessionIndex, rowIndex, realmGet$info_session, false);
                }
                String realmGet$host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$host();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostIndex, rowIndex, realmGet$host, false);
                }
                String realmGet$page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page();
                if (realmGet$page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageIndex, rowIndex, realmGet$page, false);
                }
                String realmGet$page_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page_dims();
                if (realmGet$page_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.page_dimsIndex, rowIndex, realmGet$page_dims, false);
                }
                String realmGet$referrer_host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_host();
                if (realmGet$referrer_host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrer_hostIndex, rowIndex, realmGet$referrer_host, false);
                }
                String realmGet$referrer_page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_page();
                if (realmGet$referrer_page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrer_pageIndex, rowIndex, realmGet$referrer_page, false);
                }
                String realmGet$referrer_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_dims();
                if (realmGet$referrer_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrer_dimsIndex, rowIndex, realmGet$referrer_dims, false);
                }
                String realmGet$event = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event();
                if (realmGet$event != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIndex, rowIndex, realmGet$event, false);
                }
                String realmGet$event_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_type();
                if (realmGet$event_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.event_typeIndex, rowIndex, realmGet$event_type, false);
                }
                String realmGet$event_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_dims();
                if (realmGet$event_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.event_dimsIndex, rowIndex, realmGet$event_dims, false);
                }
                String realmGet$area = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$area();
                if (realmGet$area != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaIndex, rowIndex, realmGet$area, false);
                }
                Integer realmGet$ord = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ord();
                if (realmGet$ord != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord, false);
                }
                Long realmGet$timestamp = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has the same id is reused and overwritten instead of
     * raising a duplicate-key error. Every column is written, nulls included, so the row ends up
     * matching the object.
     */
    public static long insertOrUpdate(Realm realm, TmonAnalystEventLogModel object, Map<RealmModel,Long> cache) {
        // Managed objects of this realm return their row index without any write or cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TmonAnalystEventLogModel.class);
        long tableNativePtr = table.getNativePtr();
        TmonAnalystEventLogModelColumnInfo columnInfo = (TmonAnalystEventLogModelColumnInfo) realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key leads to row creation; an existing row index is used as found.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the writes so batch callers treat the object as done.
        cache.put(object, rowIndex);
        String realmGet$dt = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$dt();
        if (realmGet$dt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dtIndex, rowIndex, realmGet$dt, false);
        } else {
            // Writes an explicit null instead of skipping, so a value left from before is cleared.
            // Example: the row holds dt x, the object has dt null, and afterwards dt reads null.
            Table.nativeSetNull(tableNativePtr, columnInfo.dtIndex, rowIndex, false);
        }
        String realmGet$log_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_type();
        if (realmGet$log_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.log_typeIndex, rowIndex, realmGet$log_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.log_typeIndex, rowIndex, false);
        }
        String realmGet$log_date = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_date();
        if (realmGet$log_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.log_dateIndex, rowIndex, realmGet$log_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.log_dateIndex, rowIndex, false);
        }
        String realmGet$platform = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$platform();
        if (realmGet$platform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.platformIndex, rowIndex, false);
        }
        String realmGet$os_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$os_version();
        if (realmGet$os_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.os_versionIndex, rowIndex, realmGet$os_version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.os_versionIndex, rowIndex, false);
        }
        String realmGet$app_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$app_version();
        if (realmGet$app_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.app_versionIndex, rowIndex, realmGet$app_version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.app_versionIndex, rowIndex, false);
        }
        Integer realmGet$msrl = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$msrl();
        if (realmGet$msrl != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msrlIndex, rowIndex, realmGet$msrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msrlIndex, rowIndex, false);
        }
        String realmGet$pid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$pid();
        if (realmGet$pid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pidIndex, rowIndex, false);
        }
        String realmGet$sid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sidIndex, rowIndex, false);
        }
        String realmGet$ad_id = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ad_id();
        if (realmGet$ad_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ad_idIndex, rowIndex, realmGet$ad_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ad_idIndex, rowIndex, false);
        }
        String realmGet$start = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startIndex, rowIndex, false);
        }
        String realmGet$campaign = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$campaign();
        if (realmGet$campaign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignIndex, rowIndex, realmGet$campaign, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.campaignIndex, rowIndex, false);
        }
        String realmGet$ab_name = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ab_name();
        if (realmGet$ab_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ab_nameIndex, rowIndex, realmGet$ab_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ab_nameIndex, rowIndex, false);
        }
        String realmGet$info_session = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$info_session();
        if (realmGet$info_session != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.info_sessionIndex, rowIndex, realmGet$info_session, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.info_sessionIndex, rowIndex, false);
        }
        String realmGet$host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$host();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostIndex, rowIndex, realmGet$host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hostIndex, rowIndex, false);
        }
        String realmGet$page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page();
        if (realmGet$page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageIndex, rowIndex, realmGet$page, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pageIndex, rowIndex, false);
        }
        String realmGet$page_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page_dims();
        if (realmGet$page_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.page_dimsIndex, rowIndex, realmGet$page_dims, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.page_dimsIndex, rowIndex, false);
        }
        String realmGet$referrer_host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_host();
        if (realmGet$referrer_host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrer_hostIndex, rowIndex, realmGet$referrer_host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referrer_hostIndex, rowIndex, false);
        }
        String realmGet$referrer_page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_page();
        if (realmGet$referrer_page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrer_pageIndex, rowIndex, realmGet$referrer_page, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referrer_pageIndex, rowIndex, false);
        }
        String realmGet$referrer_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_dims();
        if (realmGet$referrer_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrer_dimsIndex, rowIndex, realmGet$referrer_dims, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referrer_dimsIndex, rowIndex, false);
        }
        String realmGet$event = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event();
        if (realmGet$event != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIndex, rowIndex, realmGet$event, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIndex, rowIndex, false);
        }
        String realmGet$event_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_type();
        if (realmGet$event_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.event_typeIndex, rowIndex, realmGet$event_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.event_typeIndex, rowIndex, false);
        }
        String realmGet$event_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_dims();
        if (realmGet$event_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.event_dimsIndex, rowIndex, realmGet$event_dims, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.event_dimsIndex, rowIndex, false);
        }
        String realmGet$area = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$area();
        if (realmGet$area != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaIndex, rowIndex, realmGet$area, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaIndex, rowIndex, false);
        }
        Integer realmGet$ord = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ord();
        if (realmGet$ord != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ordIndex, rowIndex, false);
        }
        Long realmGet$timestamp = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        // Index of the row that was either found or created above.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: each object not yet cached is matched or created by id and all
     * 26 non-key columns are written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TmonAnalystEventLogModel.class);
        long tableNativePtr = table.getNativePtr();
        TmonAnalystEventLogModelColumnInfo columnInfo = (TmonAnalystEventLogModelColumnInfo) realm.getSchema().getColumnInfo(TmonAnalystEventLogModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        TmonAnalystEventLogModel object = null;
        while (objects.hasNext()) {
            object = (TmonAnalystEventLogModel) objects.next();
            // Cached objects are skipped, so the same instance appearing twice is written once.
            if(!cache.containsKey(object)) {
                // Objects already managed by this realm are recorded with their row and left as
                // they are.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Two different objects with the same id in one batch end on the same row, and the
                // later one's values win.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Recorded before the writes, matching the single-object form.
                cache.put(object, rowIndex);
                // From here each column is set or nulled exactly as in the single-object
                // insertOrUpdate.
                String realmGet$dt = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$dt();
                if (realmGet$dt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dtIndex, rowIndex, realmGet$dt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dtIndex, rowIndex, false);
                }
                String realmGet$log_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_type();
                if (realmGet$log_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.log_typeIndex, rowIndex, realmGet$log_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.log_typeIndex, rowIndex, false);
                }
                String realmGet$log_date = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$log_date();
                if (realmGet$log_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.log_dateIndex, rowIndex, realmGet$log_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.log_dateIndex, rowIndex, false);
                }
                String realmGet$platform = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$platform();
                if (realmGet$platform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.platformIndex, rowIndex, false);
                }
                String realmGet$os_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$os_version();
                if (realmGet$os_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.os_versionIndex, rowIndex, realmGet$os_version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.os_versionIndex, rowIndex, false);
                }
                String realmGet$app_version = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$app_version();
                if (realmGet$app_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.app_versionIndex, rowIndex, realmGet$app_version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.app_versionIndex, rowIndex, false);
                }
                Integer realmGet$msrl = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$msrl();
                if (realmGet$msrl != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.msrlIndex, rowIndex, realmGet$msrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msrlIndex, rowIndex, false);
                }
                String realmGet$pid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$pid();
                if (realmGet$pid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pidIndex, rowIndex, realmGet$pid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pidIndex, rowIndex, false);
                }
                String realmGet$sid = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$sid();
                if (realmGet$sid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sidIndex, rowIndex, realmGet$sid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sidIndex, rowIndex, false);
                }
                String realmGet$ad_id = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ad_id();
                if (realmGet$ad_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ad_idIndex, rowIndex, realmGet$ad_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ad_idIndex, rowIndex, false);
                }
                String realmGet$start = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startIndex, rowIndex, false);
                }
                String realmGet$campaign = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$campaign();
                if (realmGet$campaign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignIndex, rowIndex, realmGet$campaign, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.campaignIndex, rowIndex, false);
                }
                String realmGet$ab_name = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ab_name();
                if (realmGet$ab_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ab_nameIndex, rowIndex, realmGet$ab_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ab_nameIndex, rowIndex, false);
                }
                String realmGet$info_session = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$info_session();
                if (realmGet$info_session != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.info_sessionIndex, rowIndex, realmGet$info_session, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.info_sessionIndex, rowIndex, false);
                }
                String realmGet$host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$host();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostIndex, rowIndex, realmGet$host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hostIndex, rowIndex, false);
                }
                String realmGet$page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page();
                if (realmGet$page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageIndex, rowIndex, realmGet$page, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pageIndex, rowIndex, false);
                }
                String realmGet$page_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$page_dims();
                if (realmGet$page_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.page_dimsIndex, rowIndex, realmGet$page_dims, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.page_dimsIndex, rowIndex, false);
                }
                String realmGet$referrer_host = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_host();
                if (realmGet$referrer_host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrer_hostIndex, rowIndex, realmGet$referrer_host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referrer_hostIndex, rowIndex, false);
                }
                String realmGet$referrer_page = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_page();
                if (realmGet$referrer_page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrer_pageIndex, rowIndex, realmGet$referrer_page, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referrer_pageIndex, rowIndex, false);
                }
                String realmGet$referrer_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$referrer_dims();
                if (realmGet$referrer_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrer_dimsIndex, rowIndex, realmGet$referrer_dims, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referrer_dimsIndex, rowIndex, false);
                }
                String realmGet$event = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event();
                if (realmGet$event != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIndex, rowIndex, realmGet$event, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIndex, rowIndex, false);
                }
                String realmGet$event_type = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_type();
                if (realmGet$event_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.event_typeIndex, rowIndex, realmGet$event_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.event_typeIndex, rowIndex, false);
                }
                String realmGet$event_dims = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$event_dims();
                if (realmGet$event_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.event_dimsIndex, rowIndex, realmGet$event_dims, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.event_dimsIndex, rowIndex, false);
                }
                String realmGet$area = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$area();
                if (realmGet$area != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaIndex, rowIndex, realmGet$area, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.areaIndex, rowIndex, false);
                }
                Integer realmGet$ord = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$ord();
                if (realmGet$ord != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ordIndex, rowIndex, realmGet$ord, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ordIndex, rowIndex, false);
                }
                Long realmGet$timestamp = ((TmonAnalystEventLogModelRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, sharing the cache with other copies made in
     * the same call. currentDepth and maxDepth bound link depth; this model has only string and
     * integer fields, so depth only decides whether a copy is made and how cached copies are
     * reused.
     */
    public static TmonAnalystEventLogModel createDetachedCopy(TmonAnalystEventLogModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 a call at depth 0 copies and a call at depth 1 returns null; a
        // null source returns null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looked up by the managed object, so repeated requests for the same source share one
        // unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TmonAnalystEventLogModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TmonAnalystEventLogModel();
            // First encounter: the new copy is cached together with the depth at which it was
            // reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth, so the earlier copy is
                // complete. Example: cached with minDepth 1 and requested now at depth 2 returns
                // the cached copy.
                return (TmonAnalystEventLogModel)cachedObject.object;
            }
            // Previously reached only at a deeper level: the same instance is refilled and
            // minDepth lowered, so a copy first made at depth 2 is refilled when reached at depth
            // 1.
            unmanagedObject = (TmonAnalystEventLogModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is written through the interface's setters, which on this plain instance are
        // not the proxy overrides above.
        TmonAnalystEventLogModelRealmProxyInterface unmanagedCopy = (TmonAnalystEventLogModelRealmProxyInterface) unmanagedObject;
        TmonAnalystEventLogModelRealmProxyInterface realmSource = (TmonAnalystEventLogModelRealmProxyInterface) realmObject;
        // id is copied here, unlike in copy() and update(), because the target is a plain object
        // rather than a managed proxy whose key is fixed.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dt(realmSource.realmGet$dt());
        unmanagedCopy.realmSet$log_type(realmSource.realmGet$log_type());
        unmanagedCopy.realmSet$log_date(realmSource.realmGet$log_date());
        unmanagedCopy.realmSet$platform(realmSource.realmGet$platform());
        unmanagedCopy.realmSet$os_version(realmSource.realmGet$os_version());
        unmanagedCopy.realmSet$app_version(realmSource.realmGet$app_version());
        unmanagedCopy.realmSet$msrl(realmSource.realmGet$msrl());
        unmanagedCopy.realmSet$pid(realmSource.realmGet$pid());
        unmanagedCopy.realmSet$sid(realmSource.realmGet$sid());
        unmanagedCopy.realmSet$ad_id(realmSource.realmGet$ad_id());
        unmanagedCopy.realmSet$start(realmSource.realmGet$start());
        unmanagedCopy.realmSet$campaign(realmSource.realmGet$campaign());
        unmanagedCopy.realmSet$ab_name(realmSource.realmGet$ab_name());
        unmanagedCopy.realmSet$info_session(realmSource.realmGet$info_session());
        unmanagedCopy.realmSet$host(realmSource.realmGet$host());
        unmanagedCopy.realmSet$page(realmSource.realmGet$page());
        unmanagedCopy.realmSet$page_dims(realmSource.realmGet$page_dims());
        unmanagedCopy.realmSet$referrer_host(realmSource.realmGet$referrer_host());
        unmanagedCopy.realmSet$referrer_page(realmSource.realmGet$referrer_page());
        unmanagedCopy.realmSet$referrer_dims(realmSource.realmGet$referrer_dims());
        unmanagedCopy.realmSet$event(realmSource.realmGet$event());
        unmanagedCopy.realmSet$event_type(realmSource.realmGet$event_type());
        unmanagedCopy.realmSet$event_dims(realmSource.realmGet$event_dims());
        unmanagedCopy.realmSet$area(realmSource.realmGet$area());
        unmanagedCopy.realmSet$ord(realmSource.realmGet$ord());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());

        // Returns the unmanaged copy, which is also the object held in the cache.
        return unmanagedObject;
    }

    /**
     * Copies every non-key field from newObject onto the managed realmObject, nulls included, and
     * returns realmObject. The target must be managed and writable; id is skipped because
     * realmSet$id throws after construction.
     */
    public static TmonAnalystEventLogModel update(Realm realm, TmonAnalystEventLogModel realmObject, TmonAnalystEventLogModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TmonAnalystEventLogModelRealmProxyInterface realmObjectTarget = (TmonAnalystEventLogModelRealmProxyInterface) realmObject;
        TmonAnalystEventLogModelRealmProxyInterface realmObjectSource = (TmonAnalystEventLogModelRealmProxyInterface) newObject;
        // Each setter on the managed target runs its own validity check before writing.
        realmObjectTarget.realmSet$dt(realmObjectSource.realmGet$dt());
        realmObjectTarget.realmSet$log_type(realmObjectSource.realmGet$log_type());
        realmObjectTarget.realmSet$log_date(realmObjectSource.realmGet$log_date());
        realmObjectTarget.realmSet$platform(realmObjectSource.realmGet$platform());
        realmObjectTarget.realmSet$os_version(realmObjectSource.realmGet$os_version());
        realmObjectTarget.realmSet$app_version(realmObjectSource.realmGet$app_version());
        realmObjectTarget.realmSet$msrl(realmObjectSource.realmGet$msrl());
        realmObjectTarget.realmSet$pid(realmObjectSource.realmGet$pid());
        realmObjectTarget.realmSet$sid(realmObjectSource.realmGet$sid());
        realmObjectTarget.realmSet$ad_id(realmObjectSource.realmGet$ad_id());
        realmObjectTarget.realmSet$start(realmObjectSource.realmGet$start());
        realmObjectTarget.realmSet$campaign(realmObjectSource.realmGet$campaign());
        realmObjectTarget.realmSet$ab_name(realmObjectSource.realmGet$ab_name());
        realmObjectTarget.realmSet$info_session(realmObjectSource.realmGet$info_session());
        realmObjectTarget.realmSet$host(realmObjectSource.realmGet$host());
        realmObjectTarget.realmSet$page(realmObjectSource.realmGet$page());
        realmObjectTarget.realmSet$page_dims(realmObjectSource.realmGet$page_dims());
        realmObjectTarget.realmSet$referrer_host(realmObjectSource.realmGet$referrer_host());
        realmObjectTarget.realmSet$referrer_page(realmObjectSource.realmGet$referrer_page());
        realmObjectTarget.realmSet$referrer_dims(realmObjectSource.realmGet$referrer_dims());
        realmObjectTarget.realmSet$event(realmObjectSource.realmGet$event());
        realmObjectTarget.realmSet$event_type(realmObjectSource.realmGet$event_type());
        realmObjectTarget.realmSet$event_dims(realmObjectSource.realmGet$event_dims());
        realmObjectTarget.realmSet$area(realmObjectSource.realmGet$area());
        realmObjectTarget.realmSet$ord(realmObjectSource.realmGet$ord());
        realmObjectTarget.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        // Returns the same managed instance that was passed in, now holding the source's values.
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output for a row with id a1 and only dt set to x: TmonAnalystEventLogModel =
        // proxy[{id:a1},{dt:x},{log_type:null},...,{timestamp:null}].
        StringBuilder stringBuilder = new StringBuilder("TmonAnalystEventLogModel = proxy[");
        stringBuilder.append("{id:");
        // Each getter is called twice, once for the null test and once for the value, so every
        // field is read from the row twice.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dt:");
        stringBuilder.append(realmGet$dt() != null ? realmGet$dt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{log_type:");
        stringBuilder.append(realmGet$log_type() != null ? realmGet$log_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{log_date:");
        stringBuilder.append(realmGet$log_date() != null ? realmGet$log_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platform:");
        stringBuilder.append(realmGet$platform() != null ? realmGet$platform() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{os_version:");
        stringBuilder.append(realmGet$os_version() != null ? realmGet$os_version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{app_version:");
        stringBuilder.append(realmGet$app_version() != null ? realmGet$app_version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msrl:");
        // Integer values are appended through the Object overload, so a value of 7 prints as 7.
        stringBuilder.append(realmGet$msrl() != null ? realmGet$msrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pid:");
        stringBuilder.append(realmGet$pid() != null ? realmGet$pid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sid:");
        stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ad_id:");
        stringBuilder.append(realmGet$ad_id() != null ? realmGet$ad_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start:");
        stringBuilder.append(realmGet$start() != null ? realmGet$start() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaign:");
        stringBuilder.append(realmGet$campaign() != null ? realmGet$campaign() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ab_name:");
        stringBuilder.append(realmGet$ab_name() != null ? realmGet$ab_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{info_session:");
        stringBuilder.append(realmGet$info_session() != null ? realmGet$info_session() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{host:");
        stringBuilder.append(realmGet$host() != null ? realmGet$host() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{page:");
        stringBuilder.append(realmGet$page() != null ? realmGet$page() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{page_dims:");
        stringBuilder.append(realmGet$page_dims() != null ? realmGet$page_dims() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referrer_host:");
        stringBuilder.append(realmGet$referrer_host() != null ? realmGet$referrer_host() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referrer_page:");
        stringBuilder.append(realmGet$referrer_page() != null ? realmGet$referrer_page() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referrer_dims:");
        stringBuilder.append(realmGet$referrer_dims() != null ? realmGet$referrer_dims() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event:");
        stringBuilder.append(realmGet$event() != null ? realmGet$event() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_type:");
        stringBuilder.append(realmGet$event_type() != null ? realmGet$event_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_dims:");
        stringBuilder.append(realmGet$event_dims() != null ? realmGet$event_dims() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area:");
        stringBuilder.append(realmGet$area() != null ? realmGet$area() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ord:");
        stringBuilder.append(realmGet$ord() != null ? realmGet$ord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        // Closes the list with no trailing comma, since the comma separators are only appended
        // between fields.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Uses the same three values that equals compares, so proxies that are equal also hash
        // alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its halves; for row index 5 the fold is 5,
        // giving ((17*31 + h(path))*31 + h(table))*31 + 5 with int overflow wrapping.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain TmonAnalystEventLogModel never equals a proxy,
        // even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        TmonAnalystEventLogModelRealmProxy aTmonAnalystEventLogModel = (TmonAnalystEventLogModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTmonAnalystEventLogModel.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTmonAnalystEventLogModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aTmonAnalystEventLogModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
