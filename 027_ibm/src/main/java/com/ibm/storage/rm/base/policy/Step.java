package com.ibm.storage.rm.base.policy;

import java.io.Serializable;
import java.util.Vector;

/** A step of an operation: its actions, run in order. */
public class Step implements Serializable {
	private String name;
	public Vector actions = new Vector();

	public Step(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public void addAction(Action action) { actions.add(action); }
	public Action getActionByNumber(int j) { return (Action) actions.get(j); }
}
