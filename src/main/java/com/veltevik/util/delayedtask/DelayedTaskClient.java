/*
 * Lazily created singleton that sends tasks to one of three processors, ids 0, 1 and 2, which hold
 * them until executeDelayedTasks releases them. TaskMediator routes each submission by id, and
 * ProcessorManager flushes and closes every processor. All three processors share one executor
 * with a single worker thread, so released tasks run one at a time on a background-priority
 * thread.
 */
package com.veltevik.util.delayedtask;

import com.veltevik.util.Log;
import com.veltevik.util.Objects;
import com.veltevik.util.delayedtask.processor.TaskProcessor;
import com.veltevik.util.delayedtask.processor.TaskProcessorInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DelayedTaskClient{
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	static volatile DelayedTaskClient instance;
	TaskMediator mediator;
	ProcessorManager processorManager;
	final int queueCapacity = 100;
	final int fabricId = 0;
	final int gaId = 1;
	final int leanPlumId = 2;

	private DelayedTaskClient() {
		// Core and maximum size are both 1, so there is one worker. Once 100 runnables are
		// waiting, execute throws RejectedExecutionException under the default abort policy, and
		// the processors catch it.
		ExecutorService executorService = new ThreadPoolExecutor(1, 1, 3000L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(queueCapacity),
				new BackgroundPriorityThreadFactory());

		// Ids must be distinct: TaskMediator keys processors by id, and a duplicate would replace
		// the earlier processor.
		TaskProcessorInterface[] processors = new TaskProcessorInterface[3];
		processors[0] = new TaskProcessor(fabricId, executorService);
		processors[1] = new TaskProcessor(gaId, executorService);
		processors[2] = new TaskProcessor(leanPlumId, executorService);
		mediator = new TaskMediator(processors);


		processorManager = new ProcessorManager(executorService, processors);
	}

	public static DelayedTaskClient getInstance() {
		if (instance == null) {
			synchronized (DelayedTaskClient.class) {
				if (instance == null) {
					instance = new DelayedTaskClient();
				}
			}
		}
		return instance;
	}


	public void submitGATask(Runnable runnable) {
		if (Log.DEBUG) {
			Log.d(null);
		}
		Objects.requireNonNull(runnable, "runnable");

		mediator.submitById(gaId, runnable);
	}

	public void submitLeanPlumTask(Runnable runnable) {
		if (Log.DEBUG) {
			Log.d(null);
		}
		Objects.requireNonNull(runnable, "runnable");

		mediator.submitById(leanPlumId, runnable);
	}

	public void submitFabricTask(Runnable runnable) {
		if (Log.DEBUG) {
			Log.d(null);
		}
		Objects.requireNonNull(runnable, "runnable");

		mediator.submitById(fabricId, runnable);
	}

	/**
	 * Releases tasks held since startup. Every processor, one with nothing queued too, then hands
	 * later tasks straight to the executor.
	 */
	public void executeDelayedTasks() {
		if (Log.DEBUG) {
			Log.d(null);
		}
		processorManager.executeAllTasks();
	}
}
