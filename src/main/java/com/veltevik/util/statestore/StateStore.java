/*
 * Keeps one in-memory Bundle of UI state, built by walking chains of store objects from each
 * registered activity entry point and written to a private file by a delayed handler job. Each
 * object's callback fills its own sub-bundle, stored under its runtime class name, and returns the
 * next object in the chain. At construction, a crash marker file decides whether the snapshot is
 * reloaded from disk or cleared. Recovery begins when the leading activity calls checkForRecovery:
 * saved sub-bundles are handed back down the chain, and further entry activities are relaunched
 * one at a time. The fields bundle, stateContext, entryClassName and the recovery flags are shared
 * by all of these paths; entryPoints is guarded by its own monitor.
 */
package com.veltevik.util.statestore;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.veltevik.TmonApp;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.util.thread.MyHandlerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StateStore {
    public static boolean debugLogging = false;

    // Intentionally empty; callers only build the message when debugLogging is set.
    public static void log(String msg) {}

    /**
     * Holds the sub-bundle of the single object currently being saved or recovered; save() and
     * recover() replace its bundle before each callback, so a callback sees only its own keys,
     * while tools wraps the root bundle.
     */
    public static class StateContext {
        public final Tools tools;
        public Bundle bundle = null;

        public StateContext(Tools tools) {
            this.tools = tools;
        }

        public static Bundle getBundle(StateContext context) {
            return context.bundle;
        }
        public static void setBundle(StateContext context, Bundle bundle) {
            context.bundle = bundle;
        }
        /**
         * True both when no bundle is assigned and when the assigned one has no keys.
         */
        public boolean empty() {
            return bundle == null || bundle.isEmpty();
        }
        public Bundle getStore() {
            return bundle;
        }
    }

    /**
     * Save jobs are recognised by this code, and postStateSaveJob removes pending messages with
     * the same code before posting, which collapses a burst of requests into one save.
     */
    public static int saveMessageWhat = 666;

    /**
     * Marker type; each sub-interface pairs a save and a recover callback that return the next
     * object in the chain, or null to end it.
     */
    public interface SaveStore {}
    public interface ViewStore extends SaveStore {
        SaveStore onRecoverViewState(StateContext stateContext);
        SaveStore onSaveViewState(StateContext stateContext);
    }
    public interface FragmentStore extends SaveStore {
        SaveStore onRecoverFragmentState(StateContext stateContext);
        SaveStore onSaveFragmentState(StateContext stateContext);
    }
    public interface ActivityStore extends SaveStore {
        SaveStore onRecoverActivityState(StateContext stateContext);
        SaveStore onSaveActivityState(StateContext stateContext);
    }

    /**
     * Root snapshot: class-name keys map to each object's sub-bundle, and keys of the form
     * "entry.N" name extra entry activities by their position.
     */
    public final Bundle bundle = new Bundle();
    public long recoveryStartTime;
    /**
     * Set for the whole span of checkForRecovery and left true while a late object is awaited;
     * postStateSaveJob drops save requests while it is set.
     */
    public volatile boolean recovering = false;
    /**
     * clear() sets this, so after construction it stays false only when a crash marker existed and
     * the disk read succeeded; that is the only state in which recovery can run.
     */
    public boolean recovered = false;
    public boolean waitingForLateObject = false;
    /** from this point, go through down to inside recursively till meet the last object. */
    public final List entryPoints = new ArrayList();
    /**
     * Class name of the object expected to call checkForRecovery next, taken from the sole entry
     * point or from the terminal object returned by recover.
     */
    public String entryClassName;
    /**
     * Index of the next "entry.N" key to relaunch; it starts at 1 because saveState writes no key
     * for the first live entry point.
     */
    public int entrySequence = 1;
    public final StateContext stateContext = new StateContext(new Tools(bundle));
    public Handler handler;

    public static final String PRAGMA_TIME_CONSUMER     = "pragma:time-consumer";
    public static final String PRAGMA_PASSIVE_RESTORE = "passive-restore";

    /**
     * The nested holder creates the store on first access, on MyHandlerThread's looper, so save
     * jobs run on that thread.
     */
    public static class INSTANCE {
        public static final StateStore store = new StateStore(MyHandlerThread.getInstance().getLooper());
        public static StateStore get() { return store; }
    }

    public static StateStore get() {
        return INSTANCE.get();
    }

    public static boolean saveStateOf(StateStore store, SaveStore saveStore) {
        return store.saveState(saveStore);
    }

    public static int getSaveMessageWhat() {
        return saveMessageWhat;
    }

    /**
     * The marker is deleted as it is read, so one crash allows only one attempt to restore;
     * without a marker, or if the read fails, both memory and disk are cleared.
     */
    public StateStore(Looper looper) {
        boolean crashed = consumeCrashMarker(TmonApp.getApp());
        if (crashed) {
            if (debugLogging) log("{StateStore} *** crashed previously ***");
            if (!readFromDisk(TmonApp.getApp())) {
                clear();
            }
        }
        else {
            clear();
        }

        createHandler(looper);
    }

    public boolean clear() {
        return clear(true);
    }

    /**
     * Also sets recovered, which blocks any later recovery; returns true when the disk is left
     * alone, and otherwise the result of clearDisk, which is false if no file existed.
     */
    public boolean clear(boolean releaseDisk) {
        if (debugLogging) log("{clear} w/ arg: "+releaseDisk);
        markAsRecovered();
        bundle.clear();
        entrySequence = 1;
        return !releaseDisk || clearDisk(TmonApp.getApp());
    }

    public final void createHandler(Looper looper) {
        if (debugLogging) log("{run} Own looper created.");
        // The message holds only a weak reference to the leader, so a pending save does not keep
        // it alive; if it has been collected when the message fires, nothing is saved or written.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == getSaveMessageWhat()) {
                    if (msg.obj != null) {
                        SaveStore saveStore = (SaveStore)((WeakReference)msg.obj).get();
                        if (saveStore != null) {
                            if (StateStore.saveStateOf(StateStore.this, saveStore)) {
                                writeToDisk(TmonApp.getApp());
                            }
                            else {
                                clear(true);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Empties the root bundle but keeps the disk file, then saves each live entry point's chain in
     * registration order. Collected references are skipped before ix grows, so entries A, dead, B,
     * C give entry.1 = B and entry.2 = C, with A's name not stored.
     */
    public final boolean saveState(SaveStore lastTarget) {
        if (debugLogging) log("------------ {saveState} ------------ ");
        clear(false);

        synchronized (entryPoints) {
            int ix = 0;
            for (Object rw : entryPoints) {
                ActivityStore entryPoint = (ActivityStore)((WeakReference)rw).get();
                if (entryPoint == null) {
                    continue;
                }
                if (debugLogging) log("{saveState} seq#"+ix+", "+entryPoint);
                if (ix > 0) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("entry.").append(ix);
                    bundle.putString(sb.toString(), entryPoint.getClass().getName());
                    if (debugLogging) log("{saveState} entry key: "+sb.toString());
                }
                {
                    // The trail records where the chain stopped; it is compared with lastTarget
                    // only for logging.
                    SaveTrail last = new SaveTrail(lastTarget);
                    try {
                        final int ret = save(entryPoint, last);
                        if (ret > 0) {
                            if (last.origin != last.last) {
                                if (debugLogging) log("{saveState} Warning: The terminal point and last object should be the same. It may not work properly.");
                                if (debugLogging) log("{saveState} " + last.last.toString());
                                if (debugLogging) log("{saveState} " + lastTarget.toString());
                            }
                        }
                    }
                    catch (NullPointerException e) {
                        // When a callback throws NullPointerException, the objects whose save had
                        // not finished get no sub-bundle, and the loop moves on to the next entry
                        // point.
                        StateContext.setBundle(stateContext, null);
                    }
                }
                ix++;
            }
        }
        if (debugLogging) log("------------ {saveState} done ------------");

        return true;
    }

    /**
     * Duplicates are found by identity; whenever the list then holds exactly one entry, the passed
     * object becomes the current entry, even if it was already registered.
     */
    public void addEntryPoint(ActivityStore entry) {
        if (debugLogging) log("{addEntryPoint} " + "target: [" + entry + "] / recovered: " + recovered);

        synchronized (entryPoints) {
            boolean found = false;
            for (Object ret : entryPoints) {
                SaveStore it = (SaveStore)((WeakReference)ret).get();
                if (it == entry) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                WeakReference newEntry = new WeakReference(entry);
                entryPoints.add(newEntry);
            }

            if (entryPoints.size() == 1) {
                setCurrentEntry(entry);
            }
        }
    }

    /**
     * Only the first identical entry is removed, and the break matters because removing during a
     * for-each would otherwise throw ConcurrentModificationException. If one entry remains it
     * becomes current; if its referent was collected, entryClassName becomes null.
     */
    public void removeEntryPoint(ActivityStore entry) {
        if (debugLogging) log("{removeEntryPoint} " + entry);

        synchronized (entryPoints) {
            for (Object ret : entryPoints) {
                SaveStore it = (SaveStore)((WeakReference)ret).get();
                if (it == entry) {
                    entryPoints.remove(ret);
                    break;
                }
            }

            if (entryPoints.size() == 1) {
                WeakReference newLeader = (WeakReference)entryPoints.get(0);
                setCurrentEntry((SaveStore)newLeader.get());
            }
        }
    }

    /**
     * Checks run in this order: type, recovery conditions, presence of category data, then an
     * empty snapshot. Example with saved entries A and B: A's call restores A's chain, finds
     * entry.1 = B, launches B with waitingForLateObject set and entryClassName null, and moves
     * entrySequence to 2; B's own call then restores B's chain, finds no entry.2 and finishes.
     */
    public void checkForRecovery(Object lastActivity) {
        if (debugLogging) log("------------ {checkForRecovery} [" + lastActivity + "] ------------");
        if (!(lastActivity instanceof SaveStore)) {
            return;
        }

        if (!checkRecoveryConditions(lastActivity)) {
            if (debugLogging) log("{checkForRecovery} wrong condition. failed.");
            return;
        }

        if (DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) == null) {
            if (debugLogging) log("{checkForRecovery} -- recovery failed. Category set is null. --");
            clear();
            return;
        }

        recovering = true;
        if (hasNothing()) {
            if (debugLogging) log("{checkForRecovery} -- nothing to recover --");
            clear();
            recovering = false;
        }
        else {
            recover(lastActivity, true);
            if (waitingForLateObject) {
                if (debugLogging) log("{checkForRecovery} waiting for a late object.");
                // Stamped so that postStateSaveJob can stop ignoring saves once 5 seconds have
                // passed.
                recoveryStartTime = System.currentTimeMillis();
                return;
            }

            final StringBuilder sb = new StringBuilder();
            sb.append("entry.").append(entrySequence);
            String entryName = bundle.getString(sb.toString());
            if (debugLogging) log("{checkForRecovery} finding activity key: " + sb.toString());
            if (entryName != null) {
                if (debugLogging) log("{checkForRecovery} found: " + entryName);
                Context context;
                // A fragment's host activity may be null; the launch is then skipped, but
                // entrySequence still advances.
                if (lastActivity instanceof Fragment) {
                    context = ((Fragment)lastActivity).getActivity();
                }
                else if (lastActivity instanceof Activity) {
                    context = (Activity)lastActivity;
                }
                else {
                    context = TmonApp.getApp().getApplicationContext();
                }

                if (context != null) {
                    try {
                        Class entryClass = Class.forName(entryName);
                        Intent intent = new Intent();
                        intent.setClass(context, entryClass);
                        intent.setAction(entryClass.getName());
                        // NEW_TASK is needed when the context is the application context rather
                        // than an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra(PRAGMA_PASSIVE_RESTORE, true);
                        if (debugLogging) log("{checkForRecovery} start activity");
                        // Set before startActivity, and entryClassName cleared, so the launched
                        // activity passes checkRecoveryConditions through the waiting branch.
                        waitingForLateObject = true;
                        setCurrentEntry(null);
                        context.startActivity(intent);
                    }
                    catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    catch (Error e) {
                        e.printStackTrace();
                    }
                }
                entrySequence++;
            }
            else {
                if (debugLogging) log("{checkForRecovery} not found");
            }

            // Reached without waiting when no further entry key exists or the launch failed before
            // the flag was set; the snapshot is then dropped from memory and disk.
            if (!waitingForLateObject) {
                if (debugLogging) log("{recover} -- recovery finished --");
                markAsRecovered();
                clear();
                recovering = false;
            }
            else {
                if (debugLogging) log("{recover} -- time consumer: recovery to continue --");
            }
        }
    }

    /**
     * Refuses when recovery already ran, when there is no caller, or when the caller's class
     * differs from entryClassName; a null entryClassName is accepted only while a late object is
     * awaited.
     */
    public final boolean checkRecoveryConditions(Object lastActivity) {
        if (recovered) {
            if (debugLogging) log("{checkRecoveryConditions} already recovered. leave.");
            return false;
        }

        if (lastActivity == null) {
            if (debugLogging) log("{checkRecoveryConditions} error. null obj.");
            return false;
        }

        if (entryClassName == null) {
            if (!waitingForLateObject) {
                if (debugLogging) log("{checkRecoveryConditions} error. null entry obj.");
                return false;
            }
        }
        else if (!entryClassName.equals(lastActivity.getClass().getName())) {
            if (debugLogging) log("{checkRecoveryConditions} error. the entry points don't match: cur->[" + entryClassName + "] obj->[" + lastActivity.getClass().getName()+"]");
            return false;
        }

        return true;
    }

    public final int recover(Object lastActivity, boolean withRecursion) {
        if (lastActivity == null) {
            return 0;
        }
        if (debugLogging) log("{recover} recovering target: " + lastActivity.toString());

        final String key = lastActivity.getClass().getName();
        StateContext.setBundle(stateContext, bundle.getBundle(key));

        if (debugLogging) log("{recover} key: [" + key + "]");
        if (StateContext.getBundle(stateContext) == null) {
            if (debugLogging) log("{recover} no saved context for [" + key + "], out");
            return 0;
        }

        StateContext.getBundle(stateContext).setClassLoader(lastActivity.getClass().getClassLoader());
        if (StateContext.getBundle(stateContext).isEmpty()) {
            return 0;
        }

        int ele_size = StateContext.getBundle(stateContext).size();
        SaveStore terminalPoint = null;
        if (ActivityStore.class.isInstance(lastActivity)) {
            terminalPoint = ((ActivityStore)lastActivity).onRecoverActivityState(stateContext);
        }
        else if (FragmentStore.class.isInstance(lastActivity)) {
            terminalPoint = ((FragmentStore)lastActivity).onRecoverFragmentState(stateContext);
        }
        else if (ViewStore.class.isInstance(lastActivity)) {
            terminalPoint = ((ViewStore)lastActivity).onRecoverViewState(stateContext);
        }

        // Whatever the callback returns becomes the expected next caller, including null.
        setCurrentEntry(terminalPoint);

        // A switch with only a default case serves as a breakable block, so each early exit
        // reaches the shared log and return.
        switch (0) {
            default: {
                waitingForLateObject = StateContext.getBundle(stateContext).getBoolean(PRAGMA_TIME_CONSUMER, false);
                if (waitingForLateObject) {
                    if (debugLogging) log("{recover} -- pragma:time-consumer directive --, out");
                    break;
                }

                if (terminalPoint == null) {
                    break;
                }

                if (withRecursion) {
                    ele_size += recover(terminalPoint, true);
                }
            }
            break;
        }

        if (debugLogging) log("{recover} recovered item count: " + ele_size);
        return ele_size;
    }

    /**
     * Depth-first: the current stateContext bundle is set aside and restored at the end, because
     * the recursion reuses one StateContext. A child is stored before its parent, since recursion
     * precedes putBundle. Descent stops at the trail's origin, so the chain ends at the object
     * that asked for the save. Only non-empty sub-bundles are stored, and an object of the same
     * class saved later replaces the earlier entry.
     */
    public final int save(SaveStore obj, SaveTrail last) {
        if (obj == null) {
            return 0;
        }

        int ele_size = 0;
        final String key = obj.getClass().getName();
        if (debugLogging) log("{save} for: [" + key + "]");

        Bundle store = StateContext.getBundle(stateContext);
        StateContext.setBundle(stateContext, new Bundle());

        SaveStore terminalPoint = null;
        {
            if (obj instanceof ActivityStore) {
                terminalPoint = ((ActivityStore) obj).onSaveActivityState(stateContext);
            } else if (obj instanceof FragmentStore) {
                terminalPoint = ((FragmentStore) obj).onSaveFragmentState(stateContext);
            } else if (obj instanceof ViewStore) {
                terminalPoint = ((ViewStore) obj).onSaveViewState(stateContext);
            }

            if (last != null) {
                // Descend only past objects other than the origin; the trail's last is set at the
                // object where the chain actually ends.
                if (terminalPoint != null && last.origin != obj) {
                    ele_size += save(terminalPoint, last);
                }
                if (terminalPoint == null || last.origin == obj) {
                    last.last = obj;
                }
            }
        }

        if (StateContext.getBundle(stateContext) != null && !StateContext.getBundle(stateContext).isEmpty()) {
            ele_size += StateContext.getBundle(stateContext).size();
            bundle.putBundle(key, StateContext.getBundle(stateContext));
        }
        else {
            if (debugLogging) log("{save} warning: no properties for "+obj.getClass().getSimpleName()+". You may be missing saving a state.");
        }

        StateContext.setBundle(stateContext, store);

        if (debugLogging) log("{save} saved property count: " + ele_size +" ("+obj.getClass().getSimpleName()+")");

        return ele_size;
    }

    /**
     * Each call cancels any pending save and posts a new one 600 ms later, so calls within that
     * window yield one save of the latest leader. While recovering, requests are dropped unless
     * recoveryStartTime is set and more than 5000 ms have passed; the local flag only signals that
     * timeout and leaves the recovered field unchanged.
     */
    public void postStateSaveJob(Object leader) {
        if (recovering) {
            boolean recovered = false;
            if (recoveryStartTime > 0) {
                if (System.currentTimeMillis() - recoveryStartTime > 5_000) {
                    recovered = true;
                    recovering = false;
                    recoveryStartTime = 0;
                    if (debugLogging) log("{postStateSaveJob} timed out for a lazy recovery object.");
                }
            }

            if (!recovered) {
                if (debugLogging) log("{postStateSaveJob} Recovering in progress. ignores this request.");
                return;
            }
        }

        if (debugLogging) log("{postStateSaveJob} from: " + leader.getClass().getSimpleName());
        handler.removeMessages(saveMessageWhat);
        Message msg = handler.obtainMessage(saveMessageWhat);
        msg.obj = new WeakReference(leader);
        final int delay = 600;
        handler.sendMessageDelayed(msg, delay);
    }

    public boolean hasNothing() {
        return bundle.isEmpty();
    }

    /**
     * The marker is the file "_set" in the private "__crashed" directory, and deleting it makes
     * the marker one-shot; a null context reports no crash.
     */
    public final boolean consumeCrashMarker(Context context) {
        if (context == null) return false;

        File dir = context.getDir("__crashed", Context.MODE_PRIVATE);
        File f = new File(dir, "_set");
        boolean crashed = f.exists();
        if (crashed) f.delete();

        return crashed;
    }

    /**
     * createNewFile leaves an existing marker in place; an IOException is only printed, so no
     * marker is written in that case.
     */
    public static void markCrash(Context context, Throwable th) {
        if (debugLogging) log("{uncaughtException}"+th.toString());
        if (context == null) return;

        File dir = context.getDir("__crashed", Context.MODE_PRIVATE);
        File f = new File(dir, "_set");
        try {
            f.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void markAsRecovered() {
        if (debugLogging) log("{markAsRecovered}");
        recovered = true;
    }

    public final void setCurrentEntry(SaveStore entryObj) {
        entryClassName = entryObj == null ? null : entryObj.getClass().getName();
        if (debugLogging) log("{setCurrentEntry} "+entryObj+" / "+(entryClassName == null ? "null" : entryClassName));
    }

    /**
     * The same path is used by the read, write and clear methods; getDir creates the directory if
     * it is missing.
     */
    public final File getDataFile(final Context context) {
        File dir = context.getDir("__st", Context.MODE_PRIVATE);
        File file = new File(dir, "data");

        return file;
    }

    /**
     * Synchronized with writeToDisk and clearDisk on this instance. A file whose lastModified is
     * over 60_000 ms old is rejected but not deleted (45_000 ms is used, 61_000 ms is dropped).
     * Otherwise the whole file is unmarshalled into a Parcel and merged into the root bundle.
     */
    public synchronized boolean readFromDisk(Context context) {
        if (debugLogging) log("{readFromDisk}");
        boolean success = false;

        File file = getDataFile(context);
        if (file != null && file.exists()) {
            long age = System.currentTimeMillis() - file.lastModified();
            boolean expired = age > 1 * 60_000;
            if (expired) {
                if (debugLogging) log("{readFromDisk} -- the saved data expired and dropped. --");
                return false;
            }

            int len = (int)file.length();
            if (debugLogging) log("{readFromDisk} read length: "+len);
            if (len <= 0) {
                return false;
            }
            byte[] dataStore = new byte[len];

            Parcel parcel = Parcel.obtain();
            FileInputStream instream = null;
            try {
                instream = new FileInputStream(file);
                final int readed = instream.read(dataStore);
                if (readed > 0) {
                    parcel.unmarshall(dataStore, 0, len);
                    parcel.setDataPosition(0);
                    bundle.readFromParcel(parcel);
                    success = true;
                }
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                parcel.recycle();
                if (instream != null) {
                    try {
                        instream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (debugLogging) log("{readFromDisk} read: "+(success ? "succeeded ("+bundle.size()+")" : "failed"));
        }
        else {
            if (debugLogging) log("{readFromDisk} file not exists.");
        }

        return success;
    }

    /**
     * The old file is deleted first, so a failed write leaves no file rather than stale data. The
     * bundle is marshalled into Parcel bytes, and an ArrayIndexOutOfBoundsException while writing
     * leaves success false without a trace.
     */
    public synchronized boolean writeToDisk(final Context context) {
        if (debugLogging) log("{writeToDisk} count to write: "+bundle.size());
        boolean success = false;

        if (context == null) {
            return false;
        }
        clearDisk(context);

        Parcel parcel = Parcel.obtain();
        FileOutputStream outstream = null;
        try {
            bundle.writeToParcel(parcel, 0);
            final byte[] payload = parcel.marshall();
            File file = getDataFile(context);
            outstream = new FileOutputStream(file);
            outstream.write(payload);
            outstream.flush();
            outstream.close();
            success = true;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // continue
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            parcel.recycle();
            if (outstream != null) {
                try {
                    outstream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (success && debugLogging) {
            log("{writeToDisk} wrote successfully.");
        }

        return success;
    }

    /**
     * Returns true only when the file existed and its deletion succeeded.
     */
    public final synchronized boolean clearDisk(final Context context) {
        if (context == null) {
            return false;
        }

        File file = getDataFile(context);
        if (file != null && file.exists()) {
            if (debugLogging) log("{clearDisk} deleted");
            return file.delete();
        }

        return false;
    }

    /**
     * origin is the object that asked for the save; last is set by save() to the object where the
     * chain stopped.
     */
    public class SaveTrail {
        public final Object origin;
        public Object last;

        public SaveTrail(Object origin) {
            this.origin = origin;
        }
    }

    public static class Tools {
        public final Bundle bundle;

        public Tools(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Writes the object's simple class name under its hashCode string in the wrapped bundle,
         * so objects with equal hash codes overwrite one another.
         */
        public void keepClass(Object obj) {
            bundle.putString(String.valueOf(obj.hashCode()), obj.getClass().getSimpleName());
        }
    }
}
