package com.ibm.storage.rm.base.policy;

import java.io.Serializable;
import java.util.Vector;

/** An operation: its steps, run in order. */
public class Operation implements Serializable {
	private String name;
	private Vector steps = new Vector();

	public Operation(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public void addStep(Step step) { steps.add(step); }
	public int getNumSteps() { return steps.size(); }
	public Step getStepByNumber(int i) { return (Step) steps.get(i); }

	/** The number of the named step; no step name means the first. */
	public int getStepLocation(String stepName) {
		if (stepName == null) {
			return 0;
		}
		for (int i = 0; i < steps.size(); i++) {
			if (stepName.equals(getStepByNumber(i).getName())) {
				return i;
			}
		}
		return -1;
	}
}
