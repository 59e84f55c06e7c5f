package com.ibm.evo.events;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.tasks.BaseTask;

import java.util.Collections;

/** Tells the browser what changed in a task: the task, a bitmask of the changes and the severity of its message. */
public class TaskEvent extends ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int changed;
	@JSONSerializable
	private String message;
	@JSONSerializable
	private Severity severity;

	public TaskEvent(BaseTask task, int changed, String message, Severity severity) {
		super(Topic.USER_TASK, Collections.singletonList(task));
		this.changed = changed;
		this.message = message;
		this.severity = severity;
	}

	public int getChanged() {
		return changed;
	}

	public Severity getSeverity() {
		return severity;
	}
}
