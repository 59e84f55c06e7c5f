package com.ibm.storage.rm.base.policy;

/** Runs another operation of the rules, from the named step. */
public class OperationAction extends Action {
	private String operationName;
	private String step;

	public OperationAction(String operationName, String step) {
		this.operationName = operationName;
		this.step = step;
	}

	public String getOperationName() { return operationName; }
	public String getStep() { return step; }
}
