/*
 * Indexes processors by id so that each submission reaches exactly one processor.
 */
package com.veltevik.util.delayedtask;

import com.veltevik.util.Objects;
import com.veltevik.util.delayedtask.processor.TaskProcessorInterface;

import java.util.HashMap;
import java.util.Map;

public class TaskMediator{
	Map<Integer, TaskProcessorInterface> processorsById;

	public TaskMediator(TaskProcessorInterface[] processors) {
		Objects.requireNonNull(processors, "processors");
		processorsById = new HashMap<>(processors.length, 0.75F);

		// A later processor with the same id overwrites the earlier map entry.
		for (int i = 0; i < processors.length; i++) {
			processorsById.put(processors[i].getId(), processors[i]);
		}
	}

	/**
	 * An id with no processor gives null from the map, so the submit call throws
	 * NullPointerException.
	 */
	public void submitById(int id, Runnable task) {
		TaskProcessorInterface processor = processorsById.get(id);
		processor.submit(task);
	}
}
