/*
 * Per-id gate that queues submitted runnables until executeAndClose, then forwards them to the
 * executor and sends every later submission straight through. The queueClosed flag is the only
 * switch; it is set under the instance lock and never reset.
 */
package com.veltevik.util.delayedtask.processor;

import com.veltevik.util.Log;
import com.veltevik.util.Objects;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;

public class TaskProcessor implements TaskProcessorInterface{
	boolean queueClosed = false;
	int processorId;
	Queue<Runnable> pendingTasks;
	Executor executor;

	/**
	 * Uses the supplied queue as is. When its offer returns false, submit runs the task at once
	 * instead of holding it.
	 */
	public TaskProcessor(int id, Queue writePendingTasks, Executor executor) {
		this.processorId = id;
		this.pendingTasks = writePendingTasks;
		this.executor = executor;
	}

	public TaskProcessor(int id, Executor executor) {
		this.processorId = id;
		pendingTasks = new LinkedList<>();
		this.executor = executor;
	}

	@Override
	public int getId() {
		return processorId;
	}

	public void setId(int id) {
		this.processorId = id;
	}

	@Override
	public void submit(Runnable task) {
		if (Log.DEBUG) {
			Log.d("id : " + processorId + ", isQueueClosed : " + queueClosed);
		}
		Objects.requireNonNull(task, "task");

		// queue가 closed이면 바로 실행
		if (queueClosed) {
			executeDirectly(task);
			return;
		}

		// synchronized 구문 들어 왔는데, 다른 깄에서 queue cleaning 했을경우.
		synchronized (this) {
			if (queueClosed) {
				executeDirectly(task);
				return;
			}

			// A bounded queue that refuses the task makes it run immediately instead.
			if (!pendingTasks.offer(task)) {
				try {
					executor.execute(task);
				} catch (Exception e) {
					if (Log.DEBUG) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Any rejection by the executor, such as a full work queue, is swallowed and the task is
	 * dropped; the stack trace prints only in debug builds.
	 */
	void executeDirectly(Runnable runnable) {
		try {
			executor.execute(runnable);
		} catch (Exception e) {
			if (Log.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public synchronized void clearNow() {
		pendingTasks.clear();
	}

	@Override
	public synchronized void executeAndClose() {
		if (Log.DEBUG) {
			Log.d("id : " + processorId + ", queue : " + pendingTasks);
		}
		// An empty queue closes too, so later tasks go straight to the executor.
		if (queueClosed) {
			return;
		}

		// Tasks go to the executor in queue order. A rejected one is dropped and the rest are
		// still sent.
		for (Runnable task : pendingTasks) {
			try {
				executor.execute(task);
			} catch (Exception e) {
				if (Log.DEBUG) {
					e.printStackTrace();
				}
			}
		}
		pendingTasks.clear();
		// Set under the same lock as the clear, so submit's locked path never offers into the
		// drained queue.
		queueClosed = true;
	}

	@Override
	public String toString() {
		return TaskProcessor.class.getSimpleName() + "{id : " + processorId + "}";
	}
}
