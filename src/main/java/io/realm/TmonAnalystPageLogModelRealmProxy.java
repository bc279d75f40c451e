/*
 * Stores TmonAnalystPageLogModel records in a 22-column Realm table keyed by the string column
 * "id". Each realmGet$/realmSet$ override reads or writes the bound row through proxyState and
 * columnInfo rather than through inherited Java fields. realm$injectObjectContext must run before
 * any accessor, because it takes the column info, the Realm and the row from the object context
 * that a caller has just set. Static entry points bring data in from a JSONObject, a JsonReader
 * stream or plain model objects (copyOrUpdate, copy, update, insert, insertOrUpdate), and
 * createDetachedCopy reads a managed row back into a plain object. Equality and hashing use the
 * Realm path, table name and row index, never field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.veltevik.analytics.analyst.ta.model.TmonAnalystPageLogModel;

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
 * Subclasses the model so a proxy can stand wherever a TmonAnalystPageLogModel is expected, while
 * its accessors talk to a database row. In this class a proxy is built only right after a context
 * has been set for it, as createOrUpdateUsingJsonObject and copyOrUpdate do around their new
 * TmonAnalystPageLogModelRealmProxy() calls.
 */
public class TmonAnalystPageLogModelRealmProxy extends TmonAnalystPageLogModel
    implements RealmObjectProxy, TmonAnalystPageLogModelRealmProxyInterface {

    /**
     * Maps each persisted property to the long column key that Row and Table calls take. It is
     * filled in one of two ways: by looking each name up in a schema (first constructor), or by
     * copying the keys of another instance (second constructor and copy). Either way, the
     * accessors and static writers of one schema share a single set of keys.
     */
    public static final class TmonAnalystPageLogModelColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column "id". Every lookup by primary key in this class
         * (findFirstString, findFirstNull, nativeFindFirstString, nativeFindFirstNull) searches
         * this column.
         */
        public long idColumn;
        public long dtColumn;
        public long logTypeColumn;
        public long logDateColumn;
        public long platformColumn;
        public long osVersionColumn;
        public long appVersionColumn;
        /**
         * Key of the integer column "msrl". The accessors expose it as a nullable Integer: the
         * value is widened to long on write and narrowed back to int on read.
         */
        public long msrlColumn;
        public long pidColumn;
        public long sidColumn;
        public long adIdColumn;
        public long startColumn;
        public long campaignColumn;
        public long abNameColumn;
        public long infoSessionColumn;
        public long hostColumn;
        public long pageColumn;
        public long pageDimsColumn;
        public long referrerHostColumn;
        public long referrerPageColumn;
        public long referrerDimsColumn;
        /**
         * Key of the integer column "timestamp". It is read and written as a nullable Long, so no
         * narrowing takes place.
         */
        public long timestampColumn;

        public TmonAnalystPageLogModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 22 is the number of addColumnDetails calls that follow. When a field is added or
            // removed, it must stay equal to the size of FIELD_NAMES and to the property count in
            // createExpectedObjectSchemaInfo.
            super(22);
            // The lookup name must equal getSimpleClassName and the name given to
            // OsObjectSchemaInfo.Builder, so that this finds the schema entry that
            // createExpectedObjectSchemaInfo describes.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TmonAnalystPageLogModel");
            // Keys are found by the persisted property names, which use underscores, not by the
            // Java field names. For example, logTypeColumn comes from "log_type", so every string
            // here must match the same string in FIELD_NAMES and in the schema builder.
            this.idColumn = addColumnDetails("id", objectSchemaInfo);
            this.dtColumn = addColumnDetails("dt", objectSchemaInfo);
            this.logTypeColumn = addColumnDetails("log_type", objectSchemaInfo);
            this.logDateColumn = addColumnDetails("log_date", objectSchemaInfo);
            this.platformColumn = addColumnDetails("platform", objectSchemaInfo);
            this.osVersionColumn = addColumnDetails("os_version", objectSchemaInfo);
            this.appVersionColumn = addColumnDetails("app_version", objectSchemaInfo);
            this.msrlColumn = addColumnDetails("msrl", objectSchemaInfo);
            this.pidColumn = addColumnDetails("pid", objectSchemaInfo);
            this.sidColumn = addColumnDetails("sid", objectSchemaInfo);
            this.adIdColumn = addColumnDetails("ad_id", objectSchemaInfo);
            this.startColumn = addColumnDetails("start", objectSchemaInfo);
            this.campaignColumn = addColumnDetails("campaign", objectSchemaInfo);
            this.abNameColumn = addColumnDetails("ab_name", objectSchemaInfo);
            this.infoSessionColumn = addColumnDetails("info_session", objectSchemaInfo);
            this.hostColumn = addColumnDetails("host", objectSchemaInfo);
            this.pageColumn = addColumnDetails("page", objectSchemaInfo);
            this.pageDimsColumn = addColumnDetails("page_dims", objectSchemaInfo);
            this.referrerHostColumn = addColumnDetails("referrer_host", objectSchemaInfo);
            this.referrerPageColumn = addColumnDetails("referrer_page", objectSchemaInfo);
            this.referrerDimsColumn = addColumnDetails("referrer_dims", objectSchemaInfo);
            this.timestampColumn = addColumnDetails("timestamp", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class first copies its own state under
         * the mutability flag, then copy(src, this) transfers the 22 keys declared in this class.
         */
        public TmonAnalystPageLogModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TmonAnalystPageLogModelColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TmonAnalystPageLogModelColumnInfo src = (TmonAnalystPageLogModelColumnInfo) rawSrc;
            final TmonAnalystPageLogModelColumnInfo dst = (TmonAnalystPageLogModelColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.dtColumn = src.dtColumn;
            dst.logTypeColumn = src.logTypeColumn;
            dst.logDateColumn = src.logDateColumn;
            dst.platformColumn = src.platformColumn;
            dst.osVersionColumn = src.osVersionColumn;
            dst.appVersionColumn = src.appVersionColumn;
            dst.msrlColumn = src.msrlColumn;
            dst.pidColumn = src.pidColumn;
            dst.sidColumn = src.sidColumn;
            dst.adIdColumn = src.adIdColumn;
            dst.startColumn = src.startColumn;
            dst.campaignColumn = src.campaignColumn;
            dst.abNameColumn = src.abNameColumn;
            dst.infoSessionColumn = src.infoSessionColumn;
            dst.hostColumn = src.hostColumn;
            dst.pageColumn = src.pageColumn;
            dst.pageDimsColumn = src.pageDimsColumn;
            dst.referrerHostColumn = src.referrerHostColumn;
            dst.referrerPageColumn = src.referrerPageColumn;
            dst.referrerDimsColumn = src.referrerDimsColumn;
            dst.timestampColumn = src.timestampColumn;
        }
    }

    /**
     * Built once at class initialisation. This initializer runs before the static block below,
     * which is harmless because createExpectedObjectSchemaInfo does not read FIELD_NAMES.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    public static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order as the keys in the column-info constructor and the
        // properties in the builder. The initial capacity of 22 matches that count.
        List<String> fieldNames = new ArrayList<String>(22);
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
        fieldNames.add("timestamp");
        // Wrapped as unmodifiable, so callers of getFieldNames share one list and an add or remove
        // on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column keys for the Realm this proxy belongs to. Assigned once in realm$injectObjectContext
     * and then used by every accessor, including those that toString calls.
     */
    public TmonAnalystPageLogModelColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the default-value switch and the
     * exclude-field list. It stays null until realm$injectObjectContext runs, and every accessor
     * dereferences it without a null check.
     */
    public ProxyState<TmonAnalystPageLogModel> proxyState;

    public TmonAnalystPageLogModelRealmProxy() {
        // proxyState must already be set when this body runs, so realm$injectObjectContext has to
        // be called before it. Marking construction finished moves each setter from its
        // construction branch, which may skip or write defaults, to its normal branch, which
        // validates the Realm and writes the row.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info that the caller placed in
     * BaseRealm.objectContext. Later calls are no-ops, so the binding happens once.
     */
    @Override
    public void realm$injectObjectContext() {
        // An early return makes injection idempotent. A second call keeps the Realm, row and
        // column info chosen by the first.
        if (this.proxyState != null) {
            return;
        }

        // The context holds whatever the caller stored with objectContext.set just before
        // constructing the proxy. The callers in this class clear it in a finally block straight
        // after construction, so it has to be read here and not later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this model's column info; any other ColumnInfo
        // subclass raises ClassCastException here.
        columnInfo = (TmonAnalystPageLogModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<TmonAnalystPageLogModel>(this);
        proxyState.setRealm$realm(context.a());
        // Binds the proxy to the row chosen by the caller, for example the row found by primary
        // key in copyOrUpdate. Every later getter and setter addresses that row.
        proxyState.setRow$realm(context.getRow());
        // Copied from the context so that setters called before construction finishes know whether
        // to write at all. The objectContext.set calls in this class pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Exclude-field list taken from the context. The objectContext.set calls in this class
        // pass an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key of the bound row. A null key is legal, because "id" is declared not
     * required in the schema.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Each getter validates the Realm first. A read on a proxy whose Realm fails checkIfValid
        // therefore raises before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // A null cell comes back as null; the String cast leaves the value unchanged.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    /**
     * The primary key can only be set when its row is created. This setter never writes the id
     * column.
     */
    @Override
    public void realmSet$id(String value) {
        // During construction the call returns silently, so an initial id value on the model never
        // reaches the row. Instead, copy and createOrUpdateUsingJsonObject pass the key to the
        // call that creates the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, any call throws after the validity check, even one that
        // passes the current id unchanged.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads "dt" from the bound row using the key resolved from that name in the column-info
     * constructor.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$dt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dtColumn);
    }

    /**
     * Writes "dt" in one of two modes, depending on whether the proxy is still being constructed.
     * The same two-mode logic is repeated in each non-key setter.
     */
    @Override
    public void realmSet$dt(String value) {
        // While under construction, a false acceptDefaultValue turns the call into a no-op. This
        // way, values set by the model's own initialisation cannot overwrite a row that already
        // holds data.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once so its table and index can be passed to Table.setNull and
            // Table.setString, which take an explicit row index.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null is stored as a null cell, which is allowed because "dt" is declared not
                // required in createExpectedObjectSchemaInfo. The construction branch passes true
                // as the last argument, where the bulk insert paths pass false.
                row.getTable().setNull(columnInfo.dtColumn, row.getIndex(), true);
                return;
            }
            // Writes the non-null value straight into the row while construction is still running.
            // A value supplied at that stage therefore becomes the stored dt.
            row.getTable().setString(columnInfo.dtColumn, row.getIndex(), value, true);
            return;
        }

        // Validation comes before the null test, so an invalid Realm raises even when the argument
        // is null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null argument clears the cell rather than storing text, and realmGet$dt then
            // returns null.
            proxyState.getRow$realm().setNull(columnInfo.dtColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dtColumn, value);
    }

    /**
     * Reads "log_type" from the bound row. The Java name keeps the underscore of the persisted
     * name.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$log_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logTypeColumn);
    }

    @Override
    public void realmSet$log_type(String value) {
        // For a proxy made by the update path of createOrUpdateUsingJsonObject, acceptDefaultValue
        // is false. Any log_type set while the proxy is being constructed therefore leaves the
        // stored value as it was.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row captured here is the one injected from the context, so construction-phase
            // writes land on the row the caller selected.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logTypeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.logTypeColumn, row.getIndex(), value, true);
            return;
        }

        // After construction, a call such as realmSet$log_type("x") from
        // createOrUpdateUsingJsonObject checks the Realm and then writes "x" into logTypeColumn of
        // the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logTypeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logTypeColumn, value);
    }

    /**
     * Reads "log_date" as stored text. No date parsing happens in this class.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$log_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logDateColumn);
    }

    @Override
    public void realmSet$log_date(String value) {
        // When acceptDefaultValue is true, the value reaches the row immediately, before
        // construction has finished.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Construction-phase writes address the row by table and index, not through the Row
            // setters used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logDateColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.logDateColumn, row.getIndex(), value, true);
            return;
        }

        // A finished proxy must have a valid Realm to write. The check runs before logDateColumn
        // is touched, so a failing Realm leaves the cell unchanged.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logDateColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logDateColumn, value);
    }

    /**
     * Reads "platform" from the bound row. Null is possible, since every non-key column is
     * nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$platform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.platformColumn);
    }

    @Override
    public void realmSet$platform(String value) {
        // A refused default returns before the row is even fetched, so the table is never touched
        // in that case.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction, a null becomes a null cell through Table.setNull at the row's
            // index.
            if (value == null) {
                row.getTable().setNull(columnInfo.platformColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.platformColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Example: realmSet$platform(null) on a finished proxy calls setNull. Afterwards
        // realmGet$platform returns null and toString prints {platform:null}.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.platformColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.platformColumn, value);
    }

    /**
     * Reads "os_version" from the bound row after the usual validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$os_version() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.osVersionColumn);
    }

    @Override
    public void realmSet$os_version(String value) {
        // The early return happens before proxyState.getRow$realm() is called, so refusing
        // defaults costs no row access.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.osVersionColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.osVersionColumn, row.getIndex(), value, true);
            return;
        }

        // Outside construction the proxy must belong to a valid Realm, so a stale proxy raises
        // here instead of writing os_version.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.osVersionColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.osVersionColumn, value);
    }

    /**
     * Reads "app_version" from the bound row. The value is whatever text was last written, with no
     * parsing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$app_version() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appVersionColumn);
    }

    @Override
    public void realmSet$app_version(String value) {
        // The order of tests matters: isUnderConstruction is checked before checkIfValid, so
        // construction-phase calls never run the validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appVersionColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appVersionColumn, row.getIndex(), value, true);
            return;
        }

        // For a finished proxy, validation precedes both the null branch and the string branch.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appVersionColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appVersionColumn, value);
    }

    /**
     * Reads the integer column "msrl" as a nullable Integer.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$msrl() {
        proxyState.getRealm$realm().checkIfValid();
        // isNull is tested first, so a null cell yields a null Integer; only a non-null cell goes
        // through getLong.
        if (proxyState.getRow$realm().isNull(columnInfo.msrlColumn)) {
            return null;
        }
        // The stored long is narrowed to int. A value of 4294967297 placed in the column by other
        // means would read back as 1, while values written through realmSet$msrl stay within int
        // range and round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.msrlColumn);
    }

    /**
     * Writes "msrl" with the same two phases as the string setters, but through setLong.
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
                return;
            }
            // The Integer is unboxed and widened to long for the integer column, so -7 is stored
            // as -7L.
            row.getTable().setLong(columnInfo.msrlColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null argument clears the cell, and the getter reports that back as null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msrlColumn);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.msrlColumn, value);
    }

    /**
     * Reads "pid" from the bound row. Like the other string getters, it needs no isNull test
     * because the String result already carries null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pidColumn);
    }

    @Override
    public void realmSet$pid(String value) {
        // A pid supplied while the proxy is being built is written only if the context allowed
        // default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pidColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pidColumn, row.getIndex(), value, true);
            return;
        }

        // copy and update call this setter on proxies that are already bound. Their values go
        // through this branch after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pidColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pidColumn, value);
    }

    /**
     * Reads "sid" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sidColumn);
    }

    @Override
    public void realmSet$sid(String value) {
        // Each setter repeats the full two-phase logic for its own column key. A change to that
        // logic has to be made in every setter, this sidColumn one included.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sidColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sidColumn, row.getIndex(), value, true);
            return;
        }

        // After construction, both null and non-null sid values are written through the Row bound
        // at injection.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sidColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sidColumn, value);
    }

    /**
     * Reads "ad_id", whose Java name keeps the persisted underscore spelling.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ad_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.adIdColumn);
    }

    @Override
    public void realmSet$ad_id(String value) {
        // The construction gate here behaves like the one in realmSet$dt, only against adIdColumn.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adIdColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.adIdColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // createOrUpdateUsingJsonObject reaches this null branch when the JSON holds "ad_id":
        // null, which clears the stored value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adIdColumn, value);
    }

    /**
     * Reads "start" as text from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$start() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startColumn);
    }

    @Override
    public void realmSet$start(String value) {
        // Refused defaults return before any write, keeping an existing start value when a proxy
        // is bound to a found row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.startColumn, row.getIndex(), value, true);
            return;
        }

        // update passes newObject's start here, null included, so a null on the source clears the
        // stored start.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.startColumn, value);
    }

    /**
     * Reads "campaign" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$campaign() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignColumn);
    }

    @Override
    public void realmSet$campaign(String value) {
        // Construction-phase writes happen only when the context accepted default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.campaignColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.campaignColumn, row.getIndex(), value, true);
            return;
        }

        // Even a write of the same campaign value requires a valid Realm at this point.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.campaignColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.campaignColumn, value);
    }

    /**
     * Reads "ab_name" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ab_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.abNameColumn);
    }

    @Override
    public void realmSet$ab_name(String value) {
        // The construction branch never calls checkIfValid; only finished proxies are validated
        // before writing ab_name.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.abNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.abNameColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null ab_name clears the cell instead of being skipped. This differs from insert, which
        // leaves null fields unwritten.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.abNameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.abNameColumn, value);
    }

    /**
     * Reads "info_session" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$info_session() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.infoSessionColumn);
    }

    @Override
    public void realmSet$info_session(String value) {
        // While construction runs, the write goes through Table with the row index captured from
        // the injected row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.infoSessionColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.infoSessionColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, the Row setters are used, bound to infoSessionColumn.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.infoSessionColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.infoSessionColumn, value);
    }

    /**
     * Reads "host" with the same key the setter below writes, so a value written through the proxy
     * reads back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$host() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hostColumn);
    }

    @Override
    public void realmSet$host(String value) {
        // The construction branch follows the same rules for host as for every other nullable
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hostColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hostColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null host becomes a null cell, which realmGet$host returns as null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hostColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hostColumn, value);
    }

    /**
     * Reads "page" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$page() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pageColumn);
    }

    @Override
    public void realmSet$page(String value) {
        // A page value given during construction is dropped when acceptDefaultValue is false.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pageColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pageColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Example: createOrUpdateUsingJsonObject with {"id":"a","page":null} lands here with null
        // and clears page on the row whose id is "a".
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pageColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pageColumn, value);
    }

    /**
     * Reads "page_dims" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$page_dims() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pageDimsColumn);
    }

    @Override
    public void realmSet$page_dims(String value) {
        // Construction-phase handling for pageDimsColumn matches that of the other string columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pageDimsColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pageDimsColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Validation has already happened at this point, so only the choice between setNull and
        // setString remains.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pageDimsColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pageDimsColumn, value);
    }

    /**
     * Reads "referrer_host", resolved from the persisted name "referrer_host".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$referrer_host() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrerHostColumn);
    }

    @Override
    public void realmSet$referrer_host(String value) {
        // A refused default leaves referrer_host untouched while construction is still running.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referrerHostColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.referrerHostColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears referrer_host and any other value replaces it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referrerHostColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referrerHostColumn, value);
    }

    /**
     * Reads "referrer_page" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$referrer_page() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrerPageColumn);
    }

    @Override
    public void realmSet$referrer_page(String value) {
        // The construction branch writes through Table with the captured row index for
        // referrerPageColumn.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referrerPageColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.referrerPageColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null from the source object or from JSON clears referrer_page instead of keeping the
        // old value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referrerPageColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referrerPageColumn, value);
    }

    /**
     * Reads "referrer_dims" from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$referrer_dims() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrerDimsColumn);
    }

    @Override
    public void realmSet$referrer_dims(String value) {
        // Like every non-key setter, this one does nothing during construction unless default
        // values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referrerDimsColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.referrerDimsColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After the Realm check, referrer_dims is written or cleared through the bound Row.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referrerDimsColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referrerDimsColumn, value);
    }

    /**
     * Reads the integer column "timestamp" as a nullable Long.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test keeps a null cell from being turned into a number by getLong.
        if (proxyState.getRow$realm().isNull(columnInfo.timestampColumn)) {
            return null;
        }
        // The cast to long does not change the value, and the result is boxed to Long with no
        // narrowing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColumn);
    }

    @Override
    public void realmSet$timestamp(Long value) {
        // Construction-phase writes of timestamp follow the same gate as the other columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampColumn, row.getIndex(), true);
                return;
            }
            // A Long value is unboxed for setLong, so any long value, including one beyond int
            // range, is stored whole.
            row.getTable().setLong(columnInfo.timestampColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null timestamp clears the cell, which realmGet$timestamp returns as null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampColumn);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.timestampColumn, value);
    }

    /**
     * Returns the schema built once at class initialisation rather than building it again on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns the shared unmodifiable list of persisted names, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each call builds a new column-info object by resolving all 22 names against the given
     * schema.
     */
    public static TmonAnalystPageLogModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TmonAnalystPageLogModelColumnInfo(schemaInfo);
    }

    /**
     * Must equal the name used in the column-info lookup and in the schema builder.
     */
    public static String getSimpleClassName() {
        return "TmonAnalystPageLogModel";
    }

    // Flags per property: primary key, indexed, required.
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 22 matches the number of addPersistedProperty calls that follow; the third argument is
        // 0.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TmonAnalystPageLogModel", 22, 0);
        // id is the only property flagged as primary key and indexed. It is not required, so a
        // null id is a legal key, which is why each lookup here has a findFirstNull branch.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // All other properties are unindexed, nullable columns: the string fields map to STRING,
        // and msrl and timestamp map to INTEGER.
        builder.addPersistedProperty("dt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("log_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("log_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("platform", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("os_version", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("app_version", RealmFieldType.STRING, false, false, false);
        // msrl is INTEGER even though the Java side uses Integer; see the widening and narrowing
        // in its accessors.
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
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns a managed object for the JSON. With update true, it first looks for a row with the
     * JSON id and binds a proxy to it; otherwise, or when no row matches, it creates a row with
     * that id. Only keys present in the JSON are then written, so missing keys keep stored values
     * and JSON null clears them.
     */
    @SuppressWarnings("cast")
    public static TmonAnalystPageLogModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list is passed to the creating call, so no field is excluded.
        final List<String> excludeFields = Collections.<String> emptyList();
        TmonAnalystPageLogModel obj = null;
        if (update) {
            Table table = realm.u(TmonAnalystPageLogModel.class);
            TmonAnalystPageLogModelColumnInfo columnInfo = (TmonAnalystPageLogModelColumnInfo) realm.getSchema().d(TmonAnalystPageLogModel.class);
            // The primary-key column is searched for the JSON id before any row is created.
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a JSON null and for a missing "id" key, so either case
            // searches for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // For a present, non-null id, the search matches the row whose id equals the JSON
                // string.
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // Trace: JSON without "id", with update true, searches for the null-id row. If that
            // row exists, it is bound and updated here, and the missing-key exception below is
            // never reached.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so setter calls made while the proxy is being
                    // constructed leave the found row's values in place.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().d(TmonAnalystPageLogModel.class), false, Collections.<String> emptyList());
                    // The proxy constructor reads the context set just above and binds to the
                    // found row.
                    obj = new io.realm.TmonAnalystPageLogModelRealmProxy();
                } finally {
                    // Clearing in finally keeps this context from reaching a later construction,
                    // even when the constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A row is created with the JSON id, and
        // JSON without "id" is rejected with IllegalArgumentException.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null creates the row with a null primary key.
                    obj = (io.realm.TmonAnalystPageLogModelRealmProxy) realm.r(TmonAnalystPageLogModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.TmonAnalystPageLogModelRealmProxy) realm.r(TmonAnalystPageLogModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each field is handled only if its key is present. For example, {"id":"a","page":null} on
        // an existing row clears page and leaves dt and host as they were.
        if (json.has("dt")) {
            if (json.isNull("dt")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$dt(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$dt((String) json.getString("dt"));
            }
        }
        if (json.has("log_type")) {
            if (json.isNull("log_type")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_type(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_type((String) json.getString("log_type"));
            }
        }
        if (json.has("log_date")) {
            if (json.isNull("log_date")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_date(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_date((String) json.getString("log_date"));
            }
        }
        if (json.has("platform")) {
            if (json.isNull("platform")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$platform(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$platform((String) json.getString("platform"));
            }
        }
        if (json.has("os_version")) {
            if (json.isNull("os_version")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$os_version(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$os_version((String) json.getString("os_version"));
            }
        }
        if (json.has("app_version")) {
            if (json.isNull("app_version")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$app_version(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$app_version((String) json.getString("app_version"));
            }
        }
        // getInt reads a numeric JSON value as int and throws JSONException when the value is not
        // a number.
        if (json.has("msrl")) {
            if (json.isNull("msrl")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$msrl(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$msrl((int) json.getInt("msrl"));
            }
        }
        if (json.has("pid")) {
            if (json.isNull("pid")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$pid(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$pid((String) json.getString("pid"));
            }
        }
        if (json.has("sid")) {
            if (json.isNull("sid")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$sid(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$sid((String) json.getString("sid"));
            }
        }
        if (json.has("ad_id")) {
            if (json.isNull("ad_id")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ad_id(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ad_id((String) json.getString("ad_id"));
            }
        }
        if (json.has("start")) {
            if (json.isNull("start")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$start(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$start((String) json.getString("start"));
            }
        }
        if (json.has("campaign")) {
            if (json.isNull("campaign")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$campaign(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$campaign((String) json.getString("campaign"));
            }
        }
        if (json.has("ab_name")) {
            if (json.isNull("ab_name")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ab_name(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ab_name((String) json.getString("ab_name"));
            }
        }
        if (json.has("info_session")) {
            if (json.isNull("info_session")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$info_session(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$info_session((String) json.getString("info_session"));
            }
        }
        if (json.has("host")) {
            if (json.isNull("host")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$host(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$host((String) json.getString("host"));
            }
        }
        if (json.has("page")) {
            if (json.isNull("page")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page((String) json.getString("page"));
            }
        }
        if (json.has("page_dims")) {
            if (json.isNull("page_dims")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page_dims(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page_dims((String) json.getString("page_dims"));
            }
        }
        if (json.has("referrer_host")) {
            if (json.isNull("referrer_host")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_host(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_host((String) json.getString("referrer_host"));
            }
        }
        if (json.has("referrer_page")) {
            if (json.isNull("referrer_page")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_page(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_page((String) json.getString("referrer_page"));
            }
        }
        if (json.has("referrer_dims")) {
            if (json.isNull("referrer_dims")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_dims(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_dims((String) json.getString("referrer_dims"));
            }
        }
        // getLong reads the timestamp as a long, so values beyond int range are kept whole.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$timestamp(null);
            } else {
                ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        // The result is the managed proxy, bound either to the updated row or to the newly created
        // one.
        return obj;
    }

    /**
     * Streams one JSON object into a plain model instance and then copies that instance into the
     * Realm. Unlike createOrUpdateUsingJsonObject, it never looks for an existing row first; what
     * happens to an id already in use is left to copyToRealm.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static TmonAnalystPageLogModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance is used here, so the setter calls in the loop dispatch to the
        // model's own methods, not to the proxy setters in this file.
        TmonAnalystPageLogModel obj = new TmonAnalystPageLogModel();
        // Set when an "id" key is seen, whatever its value, and tested only after the whole object
        // has been read.
        boolean jsonHasPrimaryKey = false;
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token has to be consumed with skipValue before the next name is read,
                // otherwise the pending null would still block the following nextName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // {"id":null} counts as having the key, so the object is accepted and copied with
                // a null id.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$dt(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$dt((String) reader.nextString());
                }
            } else if (name.equals("log_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_type(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_type((String) reader.nextString());
                }
            } else if (name.equals("log_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_date(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$log_date((String) reader.nextString());
                }
            } else if (name.equals("platform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$platform(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$platform((String) reader.nextString());
                }
            } else if (name.equals("os_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$os_version(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$os_version((String) reader.nextString());
                }
            } else if (name.equals("app_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$app_version(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$app_version((String) reader.nextString());
                }
            } else if (name.equals("msrl")) {
                // nextInt throws NumberFormatException when the literal cannot be represented
                // exactly as an int, for example 3000000000 or 1.5.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$msrl(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$msrl((int) reader.nextInt());
                }
            } else if (name.equals("pid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$pid(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$pid((String) reader.nextString());
                }
            } else if (name.equals("sid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$sid(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$sid((String) reader.nextString());
                }
            } else if (name.equals("ad_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ad_id(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ad_id((String) reader.nextString());
                }
            } else if (name.equals("start")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$start(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$start((String) reader.nextString());
                }
            } else if (name.equals("campaign")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$campaign(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$campaign((String) reader.nextString());
                }
            } else if (name.equals("ab_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ab_name(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$ab_name((String) reader.nextString());
                }
            } else if (name.equals("info_session")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$info_session(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$info_session((String) reader.nextString());
                }
            } else if (name.equals("host")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$host(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$host((String) reader.nextString());
                }
            } else if (name.equals("page")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page((String) reader.nextString());
                }
            } else if (name.equals("page_dims")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page_dims(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$page_dims((String) reader.nextString());
                }
            } else if (name.equals("referrer_host")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_host(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_host((String) reader.nextString());
                }
            } else if (name.equals("referrer_page")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_page(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_page((String) reader.nextString());
                }
            } else if (name.equals("referrer_dims")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_dims(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$referrer_dims((String) reader.nextString());
                }
            } else if (name.equals("timestamp")) {
                // nextLong accepts values beyond int range, so large timestamps are read whole.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$timestamp(null);
                } else {
                    ((TmonAnalystPageLogModelRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their whole values, nested objects and
                // arrays included, so extra keys do not stop parsing.
                reader.skipValue();
            }
        }
        // Closing the object here leaves the reader positioned after it for the caller.
        reader.endObject();
        // The check runs after endObject, so the stream has already been consumed when the
        // missing-key exception is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The filled plain object is handed to copyToRealm, which returns the managed instance
        // given back to the caller.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed counterpart of object, in one of four ways: the same instance if a Realm
     * with this path already manages it; a cached result for a source already handled in this
     * operation; the existing row updated in place when update is true and its id is present;
     * otherwise a new copy.
     */
    public static TmonAnalystPageLogModel copyOrUpdate(Realm realm, TmonAnalystPageLogModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only managed objects get these early checks; a plain instance goes straight to the
            // cache and the key lookup.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm$realm = proxy.realmGet$proxyState().getRealm$realm();
                // When the object's Realm and the target Realm differ in field a, the copy is
                // refused with IllegalArgumentException before anything is written.
                if (realm$realm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm, so it is returned
                // unchanged. A managed object from another path falls through and is copied like a
                // plain one.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache, keyed by source object, makes repeated references within one call resolve to
        // a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TmonAnalystPageLogModel) cachedRealmObject;
        } else {
            TmonAnalystPageLogModel realmObject = null;
            // canUpdate starts from the caller's flag and drops to false when no row carries the
            // object's id, which sends the object to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.u(TmonAnalystPageLogModel.class);
                TmonAnalystPageLogModelColumnInfo columnInfo = (TmonAnalystPageLogModelColumnInfo) realm.getSchema().d(TmonAnalystPageLogModel.class);
                long pkColumnIndex = columnInfo.idColumn;
                String value = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                // A null id on the source searches for the row with a null key, consistent with
                // the nullable primary key.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is set as in createOrUpdateUsingJsonObject, with
                        // acceptDefaultValue false, so constructing the proxy cannot overwrite the
                        // found row before update runs.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().d(TmonAnalystPageLogModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.TmonAnalystPageLogModelRealmProxy();
                        // The bound proxy is cached before update copies the fields, so another
                        // lookup of the same source within this operation returns it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // update copies every non-key field from object onto the found row, nulls
                // included.
                return update(realm, realmObject, object, cache);
            } else {
                // Reached when update is false or no row matched; copy creates a new row keyed by
                // the object's id.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's id, caches the result for the source, then copies
     * each remaining field through the proxy setters.
     */
    public static TmonAnalystPageLogModel copy(Realm realm, TmonAnalystPageLogModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TmonAnalystPageLogModel) cachedRealmObject;
        } else {
            // The id goes to the creating call rather than to a setter, because realmSet$id throws
            // on a proxy whose construction has finished.
            TmonAnalystPageLogModel realmObject = realm.r(TmonAnalystPageLogModel.class, ((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The cache entry is made before the fields are written, in the same order
            // copyOrUpdate uses.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$dt(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$dt());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$log_type(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$log_type());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$log_date(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$log_date());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$platform(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$platform());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$os_version(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$os_version());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$app_version(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$app_version());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$msrl(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$msrl());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$pid(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$pid());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$sid(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$sid());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$ad_id(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$ad_id());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$start(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$start());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$campaign(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$campaign());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$ab_name(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$ab_name());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$info_session(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$info_session());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$host(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$host());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$page(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$page());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$page_dims(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$page_dims());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$referrer_host(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$referrer_host());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$referrer_page(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$referrer_page());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$referrer_dims(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$referrer_dims());
            ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$timestamp(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$timestamp());
            // Returns the new managed object, whose fields now hold the source's values, nulls
            // included.
            return realmObject;
        }
    }

    /**
     * Writes one object through static Table calls on the native table pointer and returns its row
     * index. It rejects an id that already exists and leaves null fields unwritten.
     */
    public static long insert(Realm realm, TmonAnalystPageLogModel object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with this path is not written again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.u(TmonAnalystPageLogModel.class);
        // The native pointer is read once and passed to every static Table call below.
        long tableNativePtr = table.getNativePtr();
        TmonAnalystPageLogModelColumnInfo columnInfo = (TmonAnalystPageLogModelColumnInfo) realm.getSchema().d(TmonAnalystPageLogModel.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$id();
        // A null key searches for the row whose id is null; any other key searches by string.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // When no row has this id, a row is created with the key set, and its index is used
            // for the field writes.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing id raises the duplicate-key exception. Inserting two distinct objects
            // that both have id "p1" writes the first and throws on the second.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is recorded for this object before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$dt = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$dt();
        // Only non-null values are written, so a null field is skipped rather than cleared, unlike
        // in insertOrUpdate. The last argument is false here, while the setters' construction
        // branch passes true.
        if (realmGet$dt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dtColumn, rowIndex, realmGet$dt, false);
        }
        String realmGet$log_type = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_type();
        if (realmGet$log_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTypeColumn, rowIndex, realmGet$log_type, false);
        }
        String realmGet$log_date = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_date();
        if (realmGet$log_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logDateColumn, rowIndex, realmGet$log_date, false);
        }
        String realmGet$platform = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$platform();
        if (realmGet$platform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, realmGet$platform, false);
        }
        String realmGet$os_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$os_version();
        if (realmGet$os_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.osVersionColumn, rowIndex, realmGet$os_version, false);
        }
        String realmGet$app_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$app_version();
        if (realmGet$app_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appVersionColumn, rowIndex, realmGet$app_version, false);
        }
        // msrl is unboxed and widened to long for nativeSetLong.
        Integer realmGet$msrl = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$msrl();
        if (realmGet$msrl != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, realmGet$msrl, false);
        }
        String realmGet$pid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$pid();
        if (realmGet$pid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, realmGet$pid, false);
        }
        String realmGet$sid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, realmGet$sid, false);
        }
        String realmGet$ad_id = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ad_id();
        if (realmGet$ad_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adIdColumn, rowIndex, realmGet$ad_id, false);
        }
        String realmGet$start = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startColumn, rowIndex, realmGet$start, false);
        }
        String realmGet$campaign = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$campaign();
        if (realmGet$campaign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignColumn, rowIndex, realmGet$campaign, false);
        }
        String realmGet$ab_name = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ab_name();
        if (realmGet$ab_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abNameColumn, rowIndex, realmGet$ab_name, false);
        }
        String realmGet$info_session = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$info_session();
        if (realmGet$info_session != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoSessionColumn, rowIndex, realmGet$info_session, false);
        }
        String realmGet$host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$host();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostColumn, rowIndex, realmGet$host, false);
        }
        String realmGet$page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page();
        if (realmGet$page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageColumn, rowIndex, realmGet$page, false);
        }
        String realmGet$page_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page_dims();
        if (realmGet$page_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageDimsColumn, rowIndex, realmGet$page_dims, false);
        }
        String realmGet$referrer_host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_host();
        if (realmGet$referrer_host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrerHostColumn, rowIndex, realmGet$referrer_host, false);
        }
        String realmGet$referrer_page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_page();
        if (realmGet$referrer_page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrerPageColumn, rowIndex, realmGet$referrer_page, false);
        }
        String realmGet$referrer_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_dims();
        if (realmGet$referrer_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrerDimsColumn, rowIndex, realmGet$referrer_dims, false);
        }
        // The Long timestamp is unboxed for nativeSetLong only when it is non-null.
        Long realmGet$timestamp = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
        }
        // The returned index is the one created just above, since an existing id would have
        // thrown.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are resolved once, then each
     * object is handled in iterator order.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.u(TmonAnalystPageLogModel.class);
        long tableNativePtr = table.getNativePtr();
        TmonAnalystPageLogModelColumnInfo columnInfo = (TmonAnalystPageLogModelColumnInfo) realm.getSchema().d(TmonAnalystPageLogModel.class);
        long pkColumnIndex = columnInfo.idColumn;
        TmonAnalystPageLogModel object = null;
        while (objects.hasNext()) {
            object = (TmonAnalystPageLogModel) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written once and does not trigger the duplicate-key check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm path is recorded with its own row index and
                    // not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // An exception here ends the loop, with the earlier objects of this call
                    // already written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The index is cached before the fields are written, as in the single-object
                // insert.
                cache.put(object, rowIndex);
                String realmGet$dt = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$dt();
                if (realmGet$dt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dtColumn, rowIndex, realmGet$dt, false);
                }
                String realmGet$log_type = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_type();
                if (realmGet$log_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logTypeColumn, rowIndex, realmGet$log_type, false);
                }
                String realmGet$log_date = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_date();
                if (realmGet$log_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logDateColumn, rowIndex, realmGet$log_date, false);
                }
                String realmGet$platform = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$platform();
                if (realmGet$platform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, realmGet$platform, false);
                }
                String realmGet$os_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$os_version();
                if (realmGet$os_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.osVersionColumn, rowIndex, realmGet$os_version, false);
                }
                String realmGet$app_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$app_version();
                if (realmGet$app_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appVersionColumn, rowIndex, realmGet$app_version, false);
                }
                // As in the single-object form, msrl is written only when non-null and is widened
                // to long.
                Integer realmGet$msrl = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$msrl();
                if (realmGet$msrl != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, realmGet$msrl, false);
                }
                String realmGet$pid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$pid();
                if (realmGet$pid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, realmGet$pid, false);
                }
                String realmGet$sid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$sid();
                if (realmGet$sid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, realmGet$sid, false);
                }
                String realmGet$ad_id = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ad_id();
                if (realmGet$ad_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adIdColumn, rowIndex, realmGet$ad_id, false);
                }
                String realmGet$start = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startColumn, rowIndex, realmGet$start, false);
                }
                String realmGet$campaign = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$campaign();
                if (realmGet$campaign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignColumn, rowIndex, realmGet$campaign, false);
                }
                String realmGet$ab_name = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ab_name();
                if (realmGet$ab_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.abNameColumn, rowIndex, realmGet$ab_name, false);
                }
                String realmGet$info_session = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$info_session();
                if (realmGet$info_session != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoSessionColumn, rowIndex, realmGet$info_session, false);
                }
                String realmGet$host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$host();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostColumn, rowIndex, realmGet$host, false);
                }
                String realmGet$page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page();
                if (realmGet$page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageColumn, rowIndex, realmGet$page, false);
                }
                String realmGet$page_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page_dims();
                if (realmGet$page_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageDimsColumn, rowIndex, realmGet$page_dims, false);
                }
                String realmGet$referrer_host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_host();
                if (realmGet$referrer_host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrerHostColumn, rowIndex, realmGet$referrer_host, false);
                }
                String realmGet$referrer_page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_page();
                if (realmGet$referrer_page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrerPageColumn, rowIndex, realmGet$referrer_page, false);
                }
                String realmGet$referrer_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_dims();
                if (realmGet$referrer_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrerDimsColumn, rowIndex, realmGet$referrer_dims, false);
                }
                Long realmGet$timestamp = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing id is reused instead of rejected and every column is
     * written, so the row ends up mirroring the object.
     */
    public static long insertOrUpdate(Realm realm, TmonAnalystPageLogModel object, Map<RealmModel,Long> cache) {
        // A managed object of this path is returned by index without any write, as in insert.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.u(TmonAnalystPageLogModel.class);
        long tableNativePtr = table.getNativePtr();
        TmonAnalystPageLogModelColumnInfo columnInfo = (TmonAnalystPageLogModelColumnInfo) realm.getSchema().d(TmonAnalystPageLogModel.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row is created only when the id is missing; a found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before the fields are written, whether the row was found or created.
        cache.put(object, rowIndex);
        String realmGet$dt = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$dt();
        if (realmGet$dt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dtColumn, rowIndex, realmGet$dt, false);
        } else {
            // A null field clears the cell. If the row held a dt value and the object's dt is
            // null, the row's dt is null after this call.
            Table.nativeSetNull(tableNativePtr, columnInfo.dtColumn, rowIndex, false);
        }
        String realmGet$log_type = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_type();
        if (realmGet$log_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTypeColumn, rowIndex, realmGet$log_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logTypeColumn, rowIndex, false);
        }
        String realmGet$log_date = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_date();
        if (realmGet$log_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logDateColumn, rowIndex, realmGet$log_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logDateColumn, rowIndex, false);
        }
        String realmGet$platform = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$platform();
        if (realmGet$platform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, realmGet$platform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.platformColumn, rowIndex, false);
        }
        String realmGet$os_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$os_version();
        if (realmGet$os_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.osVersionColumn, rowIndex, realmGet$os_version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.osVersionColumn, rowIndex, false);
        }
        String realmGet$app_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$app_version();
        if (realmGet$app_version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appVersionColumn, rowIndex, realmGet$app_version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appVersionColumn, rowIndex, false);
        }
        Integer realmGet$msrl = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$msrl();
        if (realmGet$msrl != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, realmGet$msrl, false);
        } else {
            // A null msrl clears the integer cell rather than storing 0.
            Table.nativeSetNull(tableNativePtr, columnInfo.msrlColumn, rowIndex, false);
        }
        String realmGet$pid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$pid();
        if (realmGet$pid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, realmGet$pid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pidColumn, rowIndex, false);
        }
        String realmGet$sid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, realmGet$sid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sidColumn, rowIndex, false);
        }
        String realmGet$ad_id = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ad_id();
        if (realmGet$ad_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adIdColumn, rowIndex, realmGet$ad_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adIdColumn, rowIndex, false);
        }
        String realmGet$start = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startColumn, rowIndex, realmGet$start, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startColumn, rowIndex, false);
        }
        String realmGet$campaign = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$campaign();
        if (realmGet$campaign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignColumn, rowIndex, realmGet$campaign, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.campaignColumn, rowIndex, false);
        }
        String realmGet$ab_name = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ab_name();
        if (realmGet$ab_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abNameColumn, rowIndex, realmGet$ab_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.abNameColumn, rowIndex, false);
        }
        String realmGet$info_session = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$info_session();
        if (realmGet$info_session != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoSessionColumn, rowIndex, realmGet$info_session, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoSessionColumn, rowIndex, false);
        }
        String realmGet$host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$host();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostColumn, rowIndex, realmGet$host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hostColumn, rowIndex, false);
        }
        String realmGet$page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page();
        if (realmGet$page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageColumn, rowIndex, realmGet$page, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pageColumn, rowIndex, false);
        }
        String realmGet$page_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page_dims();
        if (realmGet$page_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageDimsColumn, rowIndex, realmGet$page_dims, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pageDimsColumn, rowIndex, false);
        }
        String realmGet$referrer_host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_host();
        if (realmGet$referrer_host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrerHostColumn, rowIndex, realmGet$referrer_host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referrerHostColumn, rowIndex, false);
        }
        String realmGet$referrer_page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_page();
        if (realmGet$referrer_page != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrerPageColumn, rowIndex, realmGet$referrer_page, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referrerPageColumn, rowIndex, false);
        }
        String realmGet$referrer_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_dims();
        if (realmGet$referrer_dims != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referrerDimsColumn, rowIndex, realmGet$referrer_dims, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referrerDimsColumn, rowIndex, false);
        }
        Long realmGet$timestamp = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
        } else {
            // A null timestamp clears the cell, so no earlier value survives the call.
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampColumn, rowIndex, false);
        }
        // Returns the index of the found or created row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-object cache and same-path checks as the bulk
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.u(TmonAnalystPageLogModel.class);
        long tableNativePtr = table.getNativePtr();
        TmonAnalystPageLogModelColumnInfo columnInfo = (TmonAnalystPageLogModelColumnInfo) realm.getSchema().d(TmonAnalystPageLogModel.class);
        long pkColumnIndex = columnInfo.idColumn;
        TmonAnalystPageLogModel object = null;
        while (objects.hasNext()) {
            object = (TmonAnalystPageLogModel) objects.next();
            // A source seen earlier in this call, or placed in the cache by the caller, is not
            // written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Two distinct objects with the same id both land on one row, and the later
                    // one's values win because it is written last.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Caching happens before the field writes, so a later duplicate of this same
                // instance in the iterator is skipped.
                cache.put(object, rowIndex);
                String realmGet$dt = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$dt();
                if (realmGet$dt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dtColumn, rowIndex, realmGet$dt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dtColumn, rowIndex, false);
                }
                String realmGet$log_type = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_type();
                if (realmGet$log_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logTypeColumn, rowIndex, realmGet$log_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logTypeColumn, rowIndex, false);
                }
                String realmGet$log_date = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$log_date();
                if (realmGet$log_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logDateColumn, rowIndex, realmGet$log_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logDateColumn, rowIndex, false);
                }
                String realmGet$platform = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$platform();
                if (realmGet$platform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.platformColumn, rowIndex, realmGet$platform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.platformColumn, rowIndex, false);
                }
                String realmGet$os_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$os_version();
                if (realmGet$os_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.osVersionColumn, rowIndex, realmGet$os_version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.osVersionColumn, rowIndex, false);
                }
                String realmGet$app_version = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$app_version();
                if (realmGet$app_version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appVersionColumn, rowIndex, realmGet$app_version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appVersionColumn, rowIndex, false);
                }
                Integer realmGet$msrl = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$msrl();
                if (realmGet$msrl != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.msrlColumn, rowIndex, realmGet$msrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msrlColumn, rowIndex, false);
                }
                String realmGet$pid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$pid();
                if (realmGet$pid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pidColumn, rowIndex, realmGet$pid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pidColumn, rowIndex, false);
                }
                String realmGet$sid = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$sid();
                if (realmGet$sid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sidColumn, rowIndex, realmGet$sid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sidColumn, rowIndex, false);
                }
                String realmGet$ad_id = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ad_id();
                if (realmGet$ad_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adIdColumn, rowIndex, realmGet$ad_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adIdColumn, rowIndex, false);
                }
                String realmGet$start = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startColumn, rowIndex, realmGet$start, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startColumn, rowIndex, false);
                }
                String realmGet$campaign = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$campaign();
                if (realmGet$campaign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignColumn, rowIndex, realmGet$campaign, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.campaignColumn, rowIndex, false);
                }
                String realmGet$ab_name = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$ab_name();
                if (realmGet$ab_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.abNameColumn, rowIndex, realmGet$ab_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.abNameColumn, rowIndex, false);
                }
                String realmGet$info_session = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$info_session();
                if (realmGet$info_session != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoSessionColumn, rowIndex, realmGet$info_session, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoSessionColumn, rowIndex, false);
                }
                String realmGet$host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$host();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostColumn, rowIndex, realmGet$host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hostColumn, rowIndex, false);
                }
                String realmGet$page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page();
                if (realmGet$page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageColumn, rowIndex, realmGet$page, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pageColumn, rowIndex, false);
                }
                String realmGet$page_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$page_dims();
                if (realmGet$page_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageDimsColumn, rowIndex, realmGet$page_dims, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pageDimsColumn, rowIndex, false);
                }
                String realmGet$referrer_host = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_host();
                if (realmGet$referrer_host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrerHostColumn, rowIndex, realmGet$referrer_host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referrerHostColumn, rowIndex, false);
                }
                String realmGet$referrer_page = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_page();
                if (realmGet$referrer_page != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrerPageColumn, rowIndex, realmGet$referrer_page, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referrerPageColumn, rowIndex, false);
                }
                String realmGet$referrer_dims = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$referrer_dims();
                if (realmGet$referrer_dims != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referrerDimsColumn, rowIndex, realmGet$referrer_dims, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referrerDimsColumn, rowIndex, false);
                }
                Long realmGet$timestamp = ((TmonAnalystPageLogModelRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
                } else {
                    // Clears timestamp for a null value, completing a full overwrite of every
                    // non-key column.
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces a plain TmonAnalystPageLogModel holding the row's current values. The cache keeps
     * one plain object per managed source, together with the smallest depth at which it was
     * filled.
     */
    public static TmonAnalystPageLogModel createDetachedCopy(TmonAnalystPageLogModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth, or a null source, yields null. With maxDepth 0, depth 0 makes a
        // copy and depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TmonAnalystPageLogModel standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new TmonAnalystPageLogModel();
            // The new entry records the depth at which this copy is made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // A copy already made at the same or a shallower depth is returned as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (TmonAnalystPageLogModel)cachedObject.object;
            } else {
                // Reached from a shallower depth than before: the cached instance is reused, its
                // minDepth is lowered, and its fields are filled again below.
                standaloneObject = (TmonAnalystPageLogModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$id(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$id());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$dt(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$dt());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$log_type(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$log_type());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$log_date(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$log_date());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$platform(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$platform());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$os_version(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$os_version());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$app_version(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$app_version());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$msrl(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$msrl());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$pid(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$pid());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$sid(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$sid());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$ad_id(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$ad_id());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$start(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$start());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$campaign(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$campaign());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$ab_name(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$ab_name());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$info_session(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$info_session());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$host(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$host());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$page(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$page());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$page_dims(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$page_dims());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$referrer_host(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$referrer_host());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$referrer_page(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$referrer_page());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$referrer_dims(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$referrer_dims());
        ((TmonAnalystPageLogModelRealmProxyInterface) standaloneObject).realmSet$timestamp(((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmGet$timestamp());
        // The result carries id as well as the other fields. It is a plain object, so setting its
        // id is not refused the way realmSet$id refuses it on a proxy.
        return standaloneObject;
    }

    /**
     * Copies every field except id from newObject into the managed realmObject through the proxy
     * setters, nulls included, and returns realmObject.
     */
    public static TmonAnalystPageLogModel update(Realm realm, TmonAnalystPageLogModel realmObject, TmonAnalystPageLogModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$dt(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$dt());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$log_type(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$log_type());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$log_date(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$log_date());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$platform(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$platform());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$os_version(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$os_version());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$app_version(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$app_version());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$msrl(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$msrl());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$pid(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$pid());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$sid(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$sid());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$ad_id(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$ad_id());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$start(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$start());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$campaign(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$campaign());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$ab_name(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$ab_name());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$info_session(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$info_session());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$host(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$host());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$page(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$page());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$page_dims(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$page_dims());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$referrer_host(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$referrer_host());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$referrer_page(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$referrer_page());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$referrer_dims(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$referrer_dims());
        ((TmonAnalystPageLogModelRealmProxyInterface) realmObject).realmSet$timestamp(((TmonAnalystPageLogModelRealmProxyInterface) newObject).realmGet$timestamp());
        // Returns the same managed instance it received, now holding newObject's values.
        return realmObject;
    }

    /**
     * Builds one line showing all 22 fields, each in braces, for example TmonAnalystPageLogModel =
     * proxy[{id:a},{dt:null},...,{timestamp:1}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object gets fixed text without touching the row, since every getter would
        // otherwise call checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TmonAnalystPageLogModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        // A null value prints as the word null. A non-null value is fetched twice, once for the
        // test and once for appending.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dt:");
        stringBuilder.append(realmGet$dt() != null ? realmGet$dt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("log_type:");
        stringBuilder.append(realmGet$log_type() != null ? realmGet$log_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("log_date:");
        stringBuilder.append(realmGet$log_date() != null ? realmGet$log_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("platform:");
        stringBuilder.append(realmGet$platform() != null ? realmGet$platform() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("os_version:");
        stringBuilder.append(realmGet$os_version() != null ? realmGet$os_version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("app_version:");
        stringBuilder.append(realmGet$app_version() != null ? realmGet$app_version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("msrl:");
        // msrl and timestamp append the boxed number, for example 42, or null.
        stringBuilder.append(realmGet$msrl() != null ? realmGet$msrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pid:");
        stringBuilder.append(realmGet$pid() != null ? realmGet$pid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sid:");
        stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ad_id:");
        stringBuilder.append(realmGet$ad_id() != null ? realmGet$ad_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("start:");
        stringBuilder.append(realmGet$start() != null ? realmGet$start() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("campaign:");
        stringBuilder.append(realmGet$campaign() != null ? realmGet$campaign() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ab_name:");
        stringBuilder.append(realmGet$ab_name() != null ? realmGet$ab_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("info_session:");
        stringBuilder.append(realmGet$info_session() != null ? realmGet$info_session() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("host:");
        stringBuilder.append(realmGet$host() != null ? realmGet$host() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("page:");
        stringBuilder.append(realmGet$page() != null ? realmGet$page() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("page_dims:");
        stringBuilder.append(realmGet$page_dims() != null ? realmGet$page_dims() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("referrer_host:");
        stringBuilder.append(realmGet$referrer_host() != null ? realmGet$referrer_host() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("referrer_page:");
        stringBuilder.append(realmGet$referrer_page() != null ? realmGet$referrer_page() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("referrer_dims:");
        stringBuilder.append(realmGet$referrer_dims() != null ? realmGet$referrer_dims() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timestamp:");
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        // The last field is followed directly by the closing bracket, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and insertOrUpdate read to tell whether an
     * object is already managed, and by which Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash uses the Realm path, table name and row index, the same values equals compares, so
     * field values never affect it.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Trace for row index 5: start at 17, multiply by 31 and add the path hash, multiply by 31
        // and add the table-name hash, then multiply by 31 and add 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded to an int by XOR of its two halves. For an index below 2^32
        // this is the index itself, so 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another TmonAnalystPageLogModelRealmProxy can be equal; a plain model instance with
        // the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        TmonAnalystPageLogModelRealmProxy aTmonAnalystPageLogModel = (TmonAnalystPageLogModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTmonAnalystPageLogModel.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, and two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTmonAnalystPageLogModel.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-safe way as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal only when path, table name and row index all match, so two proxies bound
        // separately to the same row compare equal.
        if (proxyState.getRow$realm().getIndex() != aTmonAnalystPageLogModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
