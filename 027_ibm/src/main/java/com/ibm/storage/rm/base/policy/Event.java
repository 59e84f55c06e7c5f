package com.ibm.storage.rm.base.policy;

import java.io.Serializable;

/**
 * An event: as raised by a driver it carries its name, sequence and time; as listed in a state it
 * names the operation (and the step to start at) that the event runs.
 */
public class Event implements Serializable {
	private String name;
	private String sequenceName;
	private String timestamp;
	private String operationName;
	private String step;

	public Event() {
	}

	public Event(String name, String operationName, String step) {
		this.name = name;
		this.operationName = operationName;
		this.step = step;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getSequenceName() { return sequenceName; }
	public void setSequenceName(String sequenceName) { this.sequenceName = sequenceName; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getOperationName() { return operationName; }
	public String getStep() { return step; }
}
