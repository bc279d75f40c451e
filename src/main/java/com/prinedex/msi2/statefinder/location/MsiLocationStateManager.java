/*
 * Keeps a list of location state finders, keyed by event name, and passes each new location to
 * every finder in list order through findState. Adding, replacing, removing and notifying all lock
 * on the list. Two finders count as the same when their event names are equal, so addFinder
 * ignores a second finder with an existing name, and updateFinder and removeFinder act only on the
 * first name match.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiLocationStateManager {

    private ArrayList<MsiLocationStateFinder> finders = new ArrayList<MsiLocationStateFinder>();

    /**
     * If a finder with an equal event name is already present, nothing is added and the earlier
     * finder stays.
     */
    public void addFinder(MsiLocationStateFinder finder) {
        synchronized (finders) {
            for (int index = 0; index < finders.size(); index++) {
                MsiLocationStateFinder data = finders.get(index);
                if (data.getEventName().equals(finder.getEventName()))
                    return;
            }
            finders.add(finder);
        }
    }

    /**
     * If no finder has that name, nothing is added.
     */
    public void updateFinder(MsiLocationStateFinder finder) {
        synchronized (finders) {
            for (int index = 0; index < finders.size(); index++) {
                MsiLocationStateFinder data = finders.get(index);
                if (data.getEventName().equals(finder.getEventName())) {
                    finders.set(index, finder);
                    break;
                }
            }
        }
    }

    public void removeFinder(MsiLocationStateFinder finder) {
        synchronized (finders) {
            for (int index = 0; index < finders.size(); index++) {
                MsiLocationStateFinder data = finders.get(index);
                if (data.getEventName().equals(finder.getEventName())) {
                    finders.remove(index);
                    break;
                }
            }
        }
    }

    public void removeAllFinder() {
        synchronized (finders) {
            finders.clear();
        }
    }

    /**
     * Every finder gets one last location before the list is emptied.
     */
    public void removeAllFinder(MsiLocation location) {
        findState(location);
        removeAllFinder();
    }

    public void findState(MsiLocation location) {
        beforeFind(location);
        notifyFinders(location);
        afterFind(location);
    }

    private void beforeFind(MsiLocation location) {

    }

    private void afterFind(MsiLocation location) {

    }

    /**
     * Each finder's processState runs while the list lock is held.
     */
    private void notifyFinders(MsiLocation location) {
        synchronized (finders) {
            for (MsiLocationStateFinder finder : finders) {
                finder.processState(location);
            }
        }
    }

    public int getFinderCount() {
        return finders.size();
    }

    /**
     * Returns the manager's own list, not a copy.
     */
    public ArrayList<MsiLocationStateFinder> getFinderList() {
        return finders;
    }

}
