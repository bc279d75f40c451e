/*
 * Flushes the held tasks of one processor chosen by id, or of all of them, and does nothing once
 * the shared executor is shut down.
 */
package com.veltevik.util.delayedtask;

import com.veltevik.util.delayedtask.processor.TaskProcessorInterface;

import java.util.concurrent.ExecutorService;

public class ProcessorManager {

	TaskProcessorInterface[] processors;
	ExecutorService executor;

	public ProcessorManager(ExecutorService executor, TaskProcessorInterface[] processors) {
		this.executor = executor;
		this.processors = processors;
	}

	/**
	 * The index argument is matched against getId. Only the first processor with that id is
	 * flushed, and none is flushed if no id matches.
	 */
	public void executeAllTasks(int index) {
		if (executor.isShutdown()) {
			return;
		}

		for (TaskProcessorInterface processor : processors) {
			if (processor.getId() == index) {
				processor.executeAndClose();
				break;
			}
		}
	}

	public void executeAllTasks() {
		if (executor.isShutdown()) {
			return;
		}

		for (TaskProcessorInterface processor : processors) {
			processor.executeAndClose();
		}
	}
}
