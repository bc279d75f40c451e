/*
 * Runs a background loop that asks CommonUtil.checkRooting for a result code every sleepTime
 * milliseconds. On a positive code it opens BackgroundRootingCheck with the three messages loaded
 * in the constructor, then leaves the loop. Otherwise it inspects running tasks and processes to
 * decide whether this app is in the foreground. Leaving the foreground schedules a one-shot Timer
 * that runs RootingCheckTimerTask after timerDelay, and coming back cancels it. The loop lasts
 * while running is true, and the setters change fields that later passes read.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundRootingCheck;
import com.obfuscator.strings.decoder.StringDecoder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import unnamed.RootingCheckTimerTask;

public final class RootingCheckThread extends Thread {

	private Context context;
	private boolean running = true;
	private int rootingIndex = 0;
	/**
	 * Pause between checks in milliseconds. setSleepTime keeps it at 10000 or more unless
	 * Global.debug is set.
	 */
	private long sleepTime = 30000;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. Only setTimerTimeForDebug can change it,
     * and only in debug mode.
     */
    private long timerDelay = 30 * 60 * 1000;
    private int checkCount = 0;

    private Timer timer = null;
    /**
     * Set when the timer is scheduled and cleared only when the loop cancels it on returning to
     * the foreground, so a second timer is not scheduled while one is pending.
     */
    private boolean timerStarted = false;

	private boolean broadcastEnabled;

	private String msgRootingExitApp = ("");
	private String msgRootingYesOrNo = ("");
	private String msgRootingYes = ("");

	public RootingCheckThread(Context context, boolean broadcastEnabled) {
        this.context = context;
        this.broadcastEnabled = broadcastEnabled;
        this.running = true;
		rootingIndex = 0;
		// Each message is looked up by resource type and name at run time. If no resource matches,
		// getIdentifier yields 0 and getString throws Resources.NotFoundException, failing the
		// constructor.
		msgRootingExitApp = context.getString(getResourceId(context, StringDecoder.decode(""), StringDecoder.decode("")));
		msgRootingYesOrNo = context.getString(getResourceId(context, StringDecoder.decode(""), StringDecoder.decode("")));
		msgRootingYes = context.getString(getResourceId(context, StringDecoder.decode(""), StringDecoder.decode("")));
	}

	public int getResourceId(Context context, String defType, String name) {
        // Resolves the name only within this app's own package and returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

	@Override
	public void run() {
		super.run();
		while (running) {
			StringDecoder.decode("");
			final String TMPSTR = "";
	        String extraKey = TMPSTR;
	        // Two-slot array handed to checkRooting to fill; slot 0 is read only for one
	        // particular result code.
	        String checkRootResult[] = new String[2];
			String actNo = TMPSTR;
			actNo = CommonUtil.checkRooting(context, broadcastEnabled, checkRootResult);
			if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + actNo);

            if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + ++checkCount);

			if (StringDecoder.decode("").equals(actNo)) {
				extraKey = checkRootResult[0]; 
			}

			// actNo must parse as an integer. A null or non-numeric result makes Integer.parseInt
			// throw, and the uncaught exception ends the thread.
			if (Integer.parseInt(actNo) > 0) {
				Intent intent = new Intent(context,
						BackgroundRootingCheck.class);
				intent.putExtra(StringDecoder.decode(""), msgRootingExitApp);
				intent.putExtra(StringDecoder.decode(""), msgRootingYesOrNo);
				intent.putExtra(StringDecoder.decode(""), msgRootingYes);
				
				// Code 4 sends the fixed value 93 plus the extraKey taken from the check result in
				// place of rootingIndex.
				if (Integer.parseInt(actNo) != 4) {
					intent.putExtra(StringDecoder.decode(""), rootingIndex);
				} else {
					intent.putExtra(StringDecoder.decode(""), 93);
					intent.putExtra(StringDecoder.decode(""), extraKey);
				}
				context.startActivity(intent);
				CommonUtil.stopRootingCheckThread();
				// The break leaves the loop whatever CommonUtil.stopRootingCheckThread does, so no
				// further checks run on this thread.
				break;
			} else {
				String packageName = context.getPackageName();
				ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
				// Fetches up to 10 recent tasks. getRunningTasks is deprecated and on newer API
				// levels may report only the caller's own tasks.
				List<ActivityManager.RunningTaskInfo> RunningTask = manager.getRunningTasks(10);

                // This may clear running, but the current pass still finishes, including the
                // sleep.
                stopIfNotTopActivity(RunningTask);

				String[] packageNames;
				// Above API 20 the foreground is judged by process importance; on older versions
				// it is the first task's top activity. getTopTaskPackages reads index 0, so an
				// empty task list throws there.
				if (Build.VERSION.SDK_INT > 20) {
					packageNames = getRunningProcessPackages();
				} else {
					packageNames = getTopTaskPackages(RunningTask);
				}

				boolean isForeground = false;
				if(packageNames != null) {
					for (String pkgName : packageNames) {
						if (pkgName.equals(packageName)) {
							isForeground = true;
							break;
						}
					}
				}

                if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + isForeground);

                // Both branches require running, so a pass already stopped by stopIfNotTopActivity
                // leaves the timer state alone.
                if (!isForeground && !timerStarted && running) {
                    if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + timerStarted);
                    timerStarted = true;
                    timer = new Timer();
                    RootingCheckTimerTask rootingCheckTimerTask = new RootingCheckTimerTask(this);
                    timer.schedule(rootingCheckTimerTask, timerDelay);
                } else if(isForeground && timerStarted && running) {
                    if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + timerStarted);
                    timerStarted = false;
                    timer.cancel();
                }

				try {
					// An interrupt only prints the trace. The loop then tests running again, so
					// interrupting alone does not stop the thread.
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String[] getRunningProcessPackages() {
		Set<String> packageNames = new HashSet<String>();
		ActivityManager am = (ActivityManager)context.getSystemService(StringDecoder.decode(""));
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + runningProcesses.size());
		for(ActivityManager.RunningAppProcessInfo process : runningProcesses) {
			if (Global.debug) Log.d(StringDecoder.decode(""), StringDecoder.decode("") + process.processName);
			// Only the first process with foreground importance adds its packages, and the set
			// drops duplicates. If no process qualifies, the array is empty and isForeground stays
			// false.
			if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				packageNames.addAll(Arrays.asList(process.pkgList));
				break;
			}
		}
		return packageNames.toArray(new String[packageNames.size()]);
	}

	@SuppressWarnings("deprecation")
	private String[] getTopTaskPackages(List<ActivityManager.RunningTaskInfo> taskList) {
		
		if (Global.debug) {
			Log.d(StringDecoder.decode(""), StringDecoder.decode("")
					+ taskList.size());
		}

		return new String[]{taskList.get(0).topActivity.getPackageName()};
	}

	// Stops the check thread when none of the running tasks has this app's activity on top
	private void stopIfNotTopActivity(List<ActivityManager.RunningTaskInfo> runningTaskInfo) {

		if (Global.debug) {
			Log.d(StringDecoder.decode(""),
					StringDecoder.decode("")
							+ runningTaskInfo.size());
		}

		// 1-based position of the current task. With 3 tasks and none topped by this app, the
		// check on the third (3 == 3) stops the thread. An empty list never enters the loop, so
		// nothing is stopped.
		int forEstCount = 1;
		for (final ActivityManager.RunningTaskInfo run : runningTaskInfo) {
			if (Global.debug) {
				Log.d(StringDecoder.decode(""), StringDecoder.decode("") +

				run.topActivity.getPackageName());
			}
			if (Global.debug) {
				Log.d(StringDecoder.decode(""), StringDecoder.decode("") +
				run.baseActivity.getPackageName());
			}
			if (context.getPackageName().equals(run.topActivity.getPackageName())) {
				return;
			}
			if (runningTaskInfo.size() == forEstCount) {
				if (Global.debug) {
					Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
				}
				CommonUtil.stopRootingCheckThread();
			}
			forEstCount++;
		}
	}

	/**
	 * Returns a same-length string built from the end, two characters at a time. The last
	 * character, and every second one before it, is XORed with 0x26, and the character just before
	 * each is XORed with 0x37. For length 3, indexes 2 and 0 use 0x26 and index 1 uses 0x37.
	 * Applying it twice gives back the input.
	 */
	public static String anyValidIdentifierName(String blackBerryBlackpurl) {
        final char devnull[] = new char[blackBerryBlackpurl.length()];
        for (int i = devnull.length - 1; i >= 0; i -= 2) {
            devnull[i] = (char) (blackBerryBlackpurl.charAt(i) ^ 0x26);
            if (i - 1 < 0) break;
            devnull[i - 1] = (char) (blackBerryBlackpurl.charAt(i - 1) ^ 0x37);
        }
        return new String(devnull);
    }

	public void setMsgRootingExitApp(String msgRootingExitApp) {
		this.msgRootingExitApp = msgRootingExitApp;
	}

	public void setMsgRootingYes(String msgRootingYes) {
		this.msgRootingYes = msgRootingYes;
	}

	public void setMsgRootingYesOrNo(String msgRootingYesOrNo) {
		this.msgRootingYesOrNo = msgRootingYesOrNo;
	}

	public void setRootingIndex(int rootingIndex) {
		this.rootingIndex = rootingIndex;
	}

	public void setSleepTime(long sleepTime) {
		// Outside debug mode, values below 10000 are raised: 5000 becomes 10000, while 60000 is
		// kept.
		if (sleepTime < 10000 && !Global.debug) this.sleepTime = 10000;
		else this.sleepTime = sleepTime;
	}

    public void setTimerTimeForDebug(long millisecond) {
        // Ignored outside debug mode. The new delay applies only to timers scheduled afterwards.
        if (Global.debug) this.timerDelay = millisecond;
    }

	/**
	 * A cancelled Timer cannot schedule again, which is why the loop creates a new Timer each time
	 * it schedules.
	 */
	public void removeTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/*
	 * 쓰레드가 동작을 중단했다가 다시 동작하고 싶을 때 호출
	 */
	public void startRootingCheckThread() {
		// This only sets the flag. If run has already returned it does not resume, because a
		// Thread cannot be started twice.
		running = true;
	}

	/*
	 * 쓰레드의 동작을 중단시킬 때 호출
	 */
	public void stopRootingCheckThread() {
		// Takes effect at the next loop test, which can be up to sleepTime later.
		running = false;
	}
}
