/*
 * Saves a chain of activity, fragment and view state into one root Bundle, writes it to a private
 * file, and restores it on the next start after a crash. postStateSaveJob debounces save requests
 * onto a handler looper. The handler calls saveState, which walks every live registered entry
 * point through saveTree, and then writeToDisk marshals the bundle to disk. On construction a
 * crash marker left by markCrash triggers readFromDisk. Objects then call checkForRecovery as they
 * come up; it matches them against entryClassName, replays their bundles through recoverState and
 * starts the next saved entry activity. The recovering flag blocks saves until recovery ends or
 * times out.
 */
package com.veltevik.app;

import android.annotation.SuppressLint;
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
import com.veltevik.type.CategorySet;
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
    /**
     * Message.what that marks save jobs; handleMessage ignores any other value, and removeMessages
     * uses it to cancel a pending save before posting a new one.
     */
    private static int SAVE_MESSAGE_WHAT = 666;
    /**
     * Every log call is guarded by this flag and log has an empty body, so no output is produced
     * either way.
     */
    private static boolean DEBUG = false;
    /**
     * Built on the looper passed to the constructor, so saves and disk writes run on that looper's
     * thread rather than on the caller's.
     */
    private Handler handler;

    // root bundle for save state
    private final Bundle state = new Bundle();

    /**
     * Class name of the object expected to recover next; checkRecoveryConditions compares it with
     * the caller's class, and null means none is expected.
     */
    private String entryClassName;
    private boolean timeConsumer;
    /**
     * Volatile so that a write in checkForRecovery is seen by postStateSaveJob, which reads it
     * without a lock.
     */
    private volatile boolean recovering;
    /**
     * Time at which recovery began waiting for a late object; zero means not waiting, and
     * postStateSaveJob uses it for its 5-second timeout.
     */
    private long lazyStartTime;
    /**
     * Once true, checkRecoveryConditions rejects every object. Any clear() sets it, and only the
     * constructor sets it false, so recovery is possible only when crash data was read back
     * without clearing.
     */
    private boolean recovered;

    // passes a flag from an entry point to a passively restored activity.
    public static final String PRAGMA_PASSIVE_RESTORE = "passive-restore";
    /**
     * An object's save bundle may set this to true so that recovery stops descending after it and
     * waits for a later object.
     */
    public static final String PRAGMA_TIME_CONSUMER = "pragma:time-consumer";

    // activities registered as entry points, in the order they were added.
    private final List<WeakReference<ActivityStore>> entryPoints = new ArrayList<WeakReference<ActivityStore>>();
    /**
     * Next "entry.N" key that checkForRecovery looks up; it starts at 1 because the first entry
     * point never gets a key, and clear resets it.
     */
    private int entryIndex = 1;

    // context handed to the save / recover callbacks
    private final StateContext context = new StateContext(new Tools(state));

    /**
     * The JVM initializes this holder class on first use, so the store and its disk read are
     * created lazily at the first get().
     */
    public static class INSTANCE {
        private static final StateStore instance = new StateStore(MyHandlerThread.getInstance().getLooper());

        // always return valid instance
        public static StateStore get() {
            return instance;
        }
    }

    /**
     * Needs TmonApp.getApp() to be available, because the crash check, disk read and clear all use
     * the application context.
     */
    private StateStore(Looper looper) {
        recovering = false;
        recovered = false;
        timeConsumer = false;

        // restore the saved state only if the app crashed previously.
        if (consumeCrashMarker(TmonApp.getApp()) == true) {
            if (DEBUG) log("{StateStore} *** crashed previously ***");
            // Succeeds only if the file exists, is at most 60 s old and is non-empty; otherwise
            // clear() deletes the file and marks the store recovered.
            if (readFromDisk(TmonApp.getApp()) == false) {
                // clear will be called if reading from disk is failed.
                clear();
            }
        } else {
            // or clear anyway for start.
            clear();
        }

        // ready for writing a state.
        createHandler(looper);
    }

    @SuppressLint("HandlerLeak")
    private void createHandler(Looper looper) {
        if (DEBUG) log("{run} Own looper created.");

        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != SAVE_MESSAGE_WHAT) return;

                if (msg.obj == null) return;

                // The message holds only a weak reference to the poster, so if the poster has been
                // collected the job is dropped and nothing is written.
                WeakReference<SaveStore> root = (WeakReference<SaveStore>) msg.obj;
                SaveStore store = root.get();
                if (store == null) return;  // dead reference

                // saveState rebuilds the whole root bundle, and writeToDisk then replaces the file
                // with it.
                if (saveState(store) == true) {
                    writeToDisk(TmonApp.getApp());
                } else {
                    // error!
                    clear(true);
                }
            }
        };
    }

    private void markAsRecovered() {
        if (DEBUG) log("{markAsRecovered}");
        recovered = true;
    }

    /**
     * Synchronized on the store together with readFromDisk and clearDisk. The previous file is
     * deleted first, so a failed write does not keep the older snapshot, and the method returns
     * false when context is null.
     */
    public synchronized boolean writeToDisk(Context context) {
        boolean result = false;
        if (DEBUG) log("{writeToDisk} count to write: " + state.size());

        if (context != null) {
            clearDisk(context);

            Parcel parcel = Parcel.obtain();
            FileOutputStream fout = null;
            try {
                // The Bundle is flattened into a Parcel and marshalled to raw bytes; readFromDisk
                // reverses this with unmarshall.
                state.writeToParcel(parcel, 0);

                byte[] data = parcel.marshall();
                File file = getStateFile(context);
                fout = new FileOutputStream(file);
                fout.write(data);
                fout.flush();
                // Closed here and again in finally; the second close on a FileOutputStream has no
                // further effect.
                fout.close();

                result = true;

            } catch (ArrayIndexOutOfBoundsException e) {
                result = false;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                parcel.recycle();
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (result == true && DEBUG) log("{writeToDisk} wrote successfully.");
        }

        return result;
    }

    private File getStateFile(Context context) {
        // readFromDisk and clearDisk use the same fixed path, so all three always refer to one
        // file.
        File dir = context.getDir("__st", Context.MODE_PRIVATE);
        return new File(dir, "data");
    }

    public synchronized boolean readFromDisk(Context context) {
        boolean succeeded = false;
        if (DEBUG) log("{readFromDisk}");

        File file = getStateFile(context);
        if (file != null && file.exists()) {
            // Snapshots older than one minute are ignored; for example, a file modified 90,000 ms
            // ago exceeds 60,000 and the method returns false.
            if (System.currentTimeMillis() - file.lastModified() > 60 * 1000L) {
                if (DEBUG) log("{readFromDisk} -- the saved data expired and dropped. --");
            } else {
                int dataLength = (int) file.length();

                if (DEBUG) log("{readFromDisk} read length: " + dataLength);

                if (dataLength > 0) {
                    byte[] data = new byte[dataLength];
                    Parcel parcel = Parcel.obtain();
                    FileInputStream fin = null;
                    try {
                        fin = new FileInputStream(file);
                        // Success needs the single read call to report at least one byte; the
                        // parcel is then rebuilt from dataLength bytes.
                        if (fin.read(data) > 0) {
                            parcel.unmarshall(data, 0, dataLength);
                            // unmarshall leaves the parcel position at the end, so it is rewound
                            // before readFromParcel reads from it.
                            parcel.setDataPosition(0);
                            state.readFromParcel(parcel);

                            succeeded = true;
                        }
                    } catch (FileNotFoundException e) {
                        succeeded = false;
                        e.printStackTrace();
                    } catch (IOException e) {
                        succeeded = false;
                        e.printStackTrace();
                    } finally {
                        parcel.recycle();
                        if (fin != null) {
                            try {
                                fin.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (DEBUG) {
                        log("{readFromDisk} read: " + (succeeded == true ? ("succeeded (" + state.size() + ")") : "failed"));
                    }
                }
            }
        } else {
            if (DEBUG) log("{readFromDisk} file not exists.");
        }

        return succeeded;
    }

    /**
     * Returns true only when the file existed and was deleted; with no file it returns false,
     * which makes clear(true) report false too.
     */
    private synchronized boolean clearDisk(Context context) {
        boolean result = false;

        if (context != null) {
            File file = getStateFile(context);
            if (file != null && file.exists()) {
                if (DEBUG) log("{clearDisk} deleted");
                result = file.delete();
            }
        }

        return result;
    }

    private void setCurrentEntry(SaveStore entryObject) {
        // Only the class name is kept, so any instance of the same class later matches in
        // checkRecoveryConditions.
        entryClassName = entryObject == null ? null : entryObject.getClass().getName();
        if (DEBUG) log("{setCurrentEntry} " + entryObject + " / " + (entryClassName == null ? "null" : entryClassName));
    }

    public boolean hasNothing() {
        return state.isEmpty();
    }

    public boolean clear() {
        return clear(true);
    }

    /**
     * In-memory state, entryIndex and the recovered mark are always reset; the file is deleted
     * only when deleteFromDisk is true.
     */
    public boolean clear(boolean deleteFromDisk) {
        boolean result = true;
        if (DEBUG) log("{clear} w/ arg: " + deleteFromDisk);

        // Because every clear marks the store recovered, the clear(false) inside saveState also
        // ends any chance of a later recovery.
        markAsRecovered(); // clear it safely.
        state.clear();
        entryIndex = 1;

        if (deleteFromDisk == true && clearDisk(TmonApp.getApp()) == false) {
            result = false;
        }

        return result;
    }

    // target is the object that posted the save job.
    private boolean saveState(SaveStore target) {
        if (DEBUG) log("------------ {saveState} ------------ ");

        // Wipes stale keys from objects that no longer exist; the disk copy is replaced afterwards
        // by writeToDisk.
        clear(false); // we don't touch the disk content here.

        synchronized (entryPoints) {
            int seq = 0;
            for (WeakReference<ActivityStore> ref : entryPoints) {
                ActivityStore activity = ref.get();
                // Collected references are skipped before seq++ runs, so they use up no entry
                // number.
                if (activity == null) continue;

                if (DEBUG) log("{saveState} seq#" + seq + ", " + activity);

                // set the activities' key for entry points. when store is not written correctly,
                // recovering may not work but we continue.
                if (seq > 0) {
                    StringBuilder sb = new StringBuilder("entry.");
                    sb.append(seq);
                    state.putString(sb.toString(), activity.getClass().getName());

                    if (DEBUG) log("{saveState} entry key: " + sb.toString());
                }

                // create trail for detecting a state leak. can be NPE because user implemented handlers.
                SaveTrail trail = new SaveTrail(target);
                try {
                    int count = saveTree(activity, trail); // multiple bases could be saved.
                    // A mismatch between origin and the chain's last object only logs; the saved
                    // data is kept.
                    if (count > 0 && trail.origin != trail.last) {
                        if (DEBUG) log("{saveState} Warning: The terminal point and last object should be the same. It may not work properly.");
                        if (DEBUG) log("{saveState} " + trail.last.toString());
                        if (DEBUG) log("{saveState} " + target.toString());
                    }
                } catch (NullPointerException e) {
                    // drop the bundle being built and go on with the next entry point.
                    context.store = null;
                }

                seq++;
            }
        }

        if (DEBUG) log("------------ {saveState} done ------------");

        return true;
    }

    /**
     * Records where a save chain should end (origin) and where it actually ended (last).
     */
    class SaveTrail {
        final Object origin;
        Object last;

        SaveTrail(Object origin) {
            this.origin = origin;
        }
    }

    /**
     * Gives the object a fresh context.store, calls its onSave callback and follows the returned
     * object recursively until it is null or equals trail.origin. It returns the property count
     * summed over the chain, e.g. 2 for an activity plus 3 for its fragment gives 5.
     */
    private int saveTree(SaveStore target, SaveTrail trail) {
        int count = 0;

        if (target != null) {
            SaveStore base;

            String key = target.getClass().getName();

            if (DEBUG) log("{save} for: [" + key + "]");

            // The caller's bundle is saved here and restored at the end, because the recursive
            // call replaces context.store; this lets this level still store its own bundle
            // afterwards.
            Bundle memo = context.store;
            context.store = new Bundle();

            // saves my state
            if (target instanceof ActivityStore) {
                base = ((ActivityStore) target).onSaveActivityState(context);
            } else if (target instanceof FragmentStore) {
                base = ((FragmentStore) target).onSaveFragmentState(context);
            } else if (target instanceof ViewStore) {
                base = ((ViewStore) target).onSaveViewState(context);
            } else {
                base = null;
            }

            // saveState always passes a trail; with null, the chain would not be followed past
            // this object.
            if (trail != null) {
                // saves my children's states.
                // stop descending once the origin of the trail is reached.
                if (base != null && trail.origin != target) {
                    count += saveTree(base, trail);
                }

                // remember the last object of the chain.
                if (base == null || trail.origin == target) {
                    trail.last = target;
                }
            }

            // store values from onSave** implementation
            if (context.store != null && context.store.isEmpty() == false) {
                count += context.store.size();
                // One bundle per class name: if two objects of the same class are saved, the one
                // stored later replaces the earlier.
                state.putBundle(key, context.store);
            } else {
                // simply skip if no properties to write
                if (DEBUG) log( "{save} warning: no properties for " + target.getClass().getSimpleName() + ". You may be missing saving a state.");
            }

            // restore
            context.store = memo;

            if (DEBUG) log("{save} saved property count: " + count + " (" + target.getClass().getSimpleName() + ")");
        }

        return count;
    }

    // recovery flow
    // 1. find the my key in the state
    // 2. time-consumer check
    // 3. recursive calls
    private int recoverState(Object target, boolean subObjectsRecovery) {
        int count = 0;

        if (target != null) {
            if (DEBUG) log("{recover} recovering target: " + target.toString());

            String key = target.getClass().getName();
            context.store = state.getBundle(key);

            if (DEBUG) log("{recover} key: [" + key + "]");

            if (context.store != null) {
                // Sets the target's class loader so that custom Parcelable values in the bundle
                // can be unparcelled.
                context.store.setClassLoader(target.getClass().getClassLoader());

                if (context.store.isEmpty() == false) {
                    count = context.store.size();

                    SaveStore store = null;

                    if (target instanceof ActivityStore) {
                        store = ((ActivityStore) target).onRecoverActivityState(context);
                    } else if (target instanceof FragmentStore) {
                        store = ((FragmentStore) target).onRecoverFragmentState(context);
                    } else if (target instanceof ViewStore) {
                        store = ((ViewStore) target).onRecoverViewState(context);
                    }

                    // A null return clears entryClassName, which leaves only the timeConsumer path
                    // through checkRecoveryConditions.
                    setCurrentEntry(store);
                    timeConsumer = context.store.getBoolean(PRAGMA_TIME_CONSUMER, false);
                    if (timeConsumer == true) {
                        // skip the rest processes, we should provide a clue to the next entry point.
                        if (DEBUG) log("{recover} -- pragma:time-consumer directive --, out");
                    } else {
                        // recover the sub object recursively.
                        if (store != null && subObjectsRecovery == true) {
                            count += recoverState(store, true);
                        }
                    }

                    if (DEBUG) log("{recover} recovered item count: " + count);
                }

            } else {
                if (DEBUG) log("{recover} no saved context for [" + key + "], out");
            }
        }

        return count;
    }

    /**
     * Passes when the store is not yet recovered and the target is non-null, and its class equals
     * entryClassName, or entryClassName is null while timeConsumer is true.
     */
    private boolean checkRecoveryConditions(Object target) {
        boolean passed = false;
        if (recovered == true) {
            // already recovered. don't touch.
            if (DEBUG) log("{checkRecoveryConditions} already recovered. leave.");
        } else if (target == null) {
            if (DEBUG) log("{checkRecoveryConditions} error. null obj.");
        } else {
            if (entryClassName == null) {
                if (timeConsumer == true) {
                    // a time consumer cleared the entry; accept the late object.
                    passed = true;
                } else {
                    if (DEBUG) log("{checkRecoveryConditions} error. null entry obj.");
                    return passed;
                }
            } else if (entryClassName.equals(target.getClass().getName()) == false){
                if (DEBUG) log("{checkRecoveryConditions} error. the entry points don't match: cur->[" + entryClassName + "] obj->[" + target.getClass().getName() + "]");
            } else {
                passed = true;
            }
        }

        return passed;
    }

    /**
     * Called by objects as they come up; anything that does not implement SaveStore is ignored. A
     * failed condition check leaves state intact, so a later matching object can still recover.
     */
    public void checkForRecovery(Object target) {
        if (DEBUG) log("------------ {checkForRecovery} [" + target + "] ------------");

        if (target instanceof SaveStore == false) return;

        if (checkRecoveryConditions(target) == false) {
            if (DEBUG) log("{checkForRecovery} wrong condition. failed.");

            // don't clear anything here. context may have change easily.

        } else if (CategorySet.get() == null) {
            if (DEBUG) log("{checkForRecovery} -- recovery failed. Category set is null. --");

            // clear the states if category set is null. some states are not usable any more and should be cleared.
            clear();

        } else {
            // set flag here. save requests are ignored until 'recovering' is reset.
            recovering = true;

            if (hasNothing() == true) {
                if (DEBUG) log("{checkForRecovery} -- nothing to recover --");
                clear();
                recovering = false;
            } else {
                StringBuilder sb;

                // we recover whole objects deep in the tree.
                recoverState(target, true);

                if (timeConsumer == true) {
                    if (DEBUG) log("{checkForRecovery} waiting for a late object.");
                    // recovering stays true; the next object that passes the checks continues
                    // recovery, or postStateSaveJob drops the gate after 5 seconds.
                    lazyStartTime = System.currentTimeMillis();
                } else {
                    // After the first entry is replayed, entryIndex 1 gives "entry.1", the second
                    // activity saved; the one started from "entry.2" is next.
                    sb = new StringBuilder();
                    sb.append("entry.").append(entryIndex);
                    String name = state.getString(sb.toString());

                    if (DEBUG) log("{checkForRecovery} finding activity key: " + sb.toString());

                    if (name != null) {
                        if (DEBUG) log("{checkForRecovery} found: " + name);

                        // pick a context to call startActivity()
                        Context con = null;
                        // Only android.app.Fragment yields its activity; anything else that is not
                        // an Activity falls back to the application context.
                        if (target instanceof Fragment) {
                            con = ((Fragment) target).getActivity();
                        } else if (target instanceof Activity) {
                            con = (Activity) target;
                        } else {
                            con = TmonApp.getApp().getApplicationContext();
                        }

                        if (con != null) {
                            try {
                                Class<?> klass = Class.forName(name);
                                Intent intent = new Intent();
                                intent.setClass(con, klass);
                                intent.setAction(klass.getName());
                                // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from
                                // a non-activity context such as the application context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.putExtra(PRAGMA_PASSIVE_RESTORE, true);

                                if (DEBUG) log("{checkForRecovery} start activity");

                                // With timeConsumer true and entryClassName null, the started
                                // activity passes checkRecoveryConditions whatever its class.
                                timeConsumer = true; // make it sure
                                setCurrentEntry((SaveStore) null);
                                con.startActivity(intent);

                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // Advances even when the class cannot be loaded or no context was found,
                        // so that key is not tried again.
                        entryIndex++; // try a next one
                    } else {

                        if (DEBUG) log("{checkForRecovery} not found");
                    }

                    // any of activities might be consuming time. we have to wait for it.
                    if (timeConsumer == false) {
                        if (DEBUG) log("{recover} -- recovery finished --");
                        markAsRecovered();
                        clear();
                        recovering = false;
                    } else {
                        if (DEBUG) log("{recover} -- time consumer: recovery to continue --");
                    }
                }
            }
        }
    }

    /**
     * Creates an empty marker file that the next construction of the store consumes. ex is used
     * only inside a DEBUG-guarded log, so a null value is not dereferenced.
     */
    public static void markCrash(Context context, Throwable ex) {
        if (DEBUG) log("{uncaughtException}" + ex.toString());

        if (context != null) {
            File dir = context.getDir("__crashed", Context.MODE_PRIVATE);
            File file = new File(dir, "_set");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports whether a crash marker existed and deletes it, so the restore happens at most once
     * per marker.
     */
    private boolean consumeCrashMarker(Context context) {
        boolean exists = false;

        if (context != null) {
            File dir = context.getDir("__crashed", Context.MODE_PRIVATE);
            File file = new File(dir, "_set");
            exists = file.exists();
            if (exists == true) {
                // remove the flag so that it's only run once.
                file.delete();
            }
        }

        return exists;
    }

    /**
     * Registers by identity without duplicates; when the list holds exactly one reference
     * afterwards, the target becomes the expected recovery entry.
     */
    public void addEntryPoint(ActivityStore target) {
        if (DEBUG) log("{addEntryPoint} target: [" + target + "] / recovered: " + recovered);

        synchronized (entryPoints) {
            boolean found = false;
            for (WeakReference<ActivityStore> ref : entryPoints) {
                ActivityStore activity = ref.get();
                if (activity == target) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                WeakReference<ActivityStore> weak = new WeakReference<ActivityStore>(target);
                entryPoints.add(weak);
            }

            // the first one is always entry point of the app.
            if (entryPoints.size() == 1) {
                setCurrentEntry(target);
            }
        }
    }

    public void removeEntryPoint(ActivityStore target) {
        if (DEBUG) log("{removeEntryPoint} " + target);

        synchronized (entryPoints) {
            for (WeakReference<ActivityStore> ref : entryPoints) {
                ActivityStore activity = ref.get();
                if (activity == target) {
                    // The loop breaks right after remove, before the iterator is used again.
                    entryPoints.remove(ref);
                    break;
                }
            }

            // the first one is always entry point of the app.
            if (entryPoints.size() == 1) {
                // The remaining reference may already be collected, in which case get() returns
                // null and entryClassName becomes null.
                setCurrentEntry(entryPoints.get(0).get()); // must be ActivityStore
            }
        }
    }

    private static void log(String obj) {
        if (DEBUG) {
            // no log output
        }
    }

    /**
     * Debounces saves: each call cancels any pending job and schedules a new one 600 ms later, so
     * a burst of calls saves once for the last caller. For example, with lazyStartTime 10,000, a
     * call at 16,000 exceeds 5,000 ms, reopens the gate and proceeds.
     */
    public void postStateSaveJob(Object obj) {
        if (recovering == true) {
            if (lazyStartTime > 0 && System.currentTimeMillis() - lazyStartTime > 5000L) {
                recovering = false;
                lazyStartTime = 0L;
                if (DEBUG) log("{postStateSaveJob} timed out for a lazy recovery object.");
            } else {
                if (DEBUG) log("{postStateSaveJob} Recovering in progress. ignores this request.");
                return;
            }
        }

        if (DEBUG) log("{postStateSaveJob} from: " + obj.getClass().getSimpleName());

        handler.removeMessages(SAVE_MESSAGE_WHAT);
        Message msg = handler.obtainMessage(SAVE_MESSAGE_WHAT);
        msg.obj = new WeakReference<Object>(obj);
        handler.sendMessageDelayed(msg, 600L);
    }

    /**
     * Passed to every callback; store holds the current object's bundle during save and recovery
     * and is swapped between objects.
     */
    public static class StateContext {
        public final Tools tools;
        private Bundle store;

        StateContext(Tools tools) {
            this.tools = tools;
            this.store = null;
        }

        public Bundle getStore() {
            return store;
        }

        public boolean empty() {
            // True when there is no bundle or it holds no values, e.g. when recoverState found
            // nothing for the class.
            return (store == null || store.isEmpty() == true);
        }
    }

    /**
     * Writes go straight into the root state bundle, not into the per-object one.
     */
    public static class Tools {
        final Bundle bundle;
        public Tools(Bundle bundle) {
            this.bundle = bundle;
        }

        public void keepClass(Object obj) {
            // The key is the object's hash code as a decimal string and the value is its simple
            // class name.
            bundle.putString(String.valueOf(obj.hashCode()), obj.getClass().getSimpleName());
        }
    }

    /**
     * Marker type; checkForRecovery ignores any target that does not implement it.
     */
    public interface SaveStore {
    }

    public interface ActivityStore extends SaveStore {
        /**
         * Returns the next object in the chain to save, or null to end the chain here.
         */
        SaveStore onSaveActivityState(StateContext context);
        SaveStore onRecoverActivityState(StateContext context);
    }

    public interface FragmentStore extends SaveStore {
        SaveStore onSaveFragmentState(StateContext context);
        SaveStore onRecoverFragmentState(StateContext context);
    }

    public interface ViewStore extends SaveStore {
        SaveStore onSaveViewState(StateContext context);
        SaveStore onRecoverViewState(StateContext context);
    }

}
