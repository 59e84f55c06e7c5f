package com.ibm.storage.rm.base.policy;

import java.io.Serializable;

/** A command a state accepts, with the operation (and the step to start at) that it runs. */
public class UserCommand implements Serializable {
	private String name;
	private String operationName;
	private String step;

	public UserCommand(String name, String operationName, String step) {
		this.name = name;
		this.operationName = operationName;
		this.step = step;
	}

	public String getName() { return name; }
	public String getOperationName() { return operationName; }
	public String getStep() { return step; }
}
