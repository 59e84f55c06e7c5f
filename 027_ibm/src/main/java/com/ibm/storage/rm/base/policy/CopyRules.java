package com.ibm.storage.rm.base.policy;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The copy rules of a session: its sequences (one per copy role), its states with the user
 * commands and events each state accepts, the operations those commands run, and the
 * attributes and policies of the copy type. Every set of rules that is built is listed in
 * SUPPORTED_RULES under its name.
 */
public class CopyRules implements Serializable {

	/** The rules known to this server, by name. */
	public static final Hashtable SUPPORTED_RULES = new Hashtable();

	private String name;
	private String type;
	private int numVolumes;
	private Hashtable sequences = new Hashtable();
	private Hashtable states = new Hashtable();
	private Hashtable operations = new Hashtable();
	private Hashtable attributes = new Hashtable();
	private Hashtable policies = new Hashtable();

	public CopyRules(String name, String type, int numVolumes) {
		this.name = name;
		this.type = type;
		this.numVolumes = numVolumes;
		SUPPORTED_RULES.put(name, this);
	}

	public String getName() { return name; }
	public String getType() { return type; }
	/** The number of volumes that make up one copy set under these rules. */
	public int getNumVolumes() { return numVolumes; }

	public Hashtable getSequences() { return sequences; }
	public Sequence getSequence(String name) { return (Sequence) sequences.get(name); }
	public void addSequence(Sequence seq) { sequences.put(seq.getName(), seq); }

	public State getState(String name) { return (State) states.get(name); }
	public void addState(State state) { states.put(state.getName(), state); }

	public Operation getOperation(String name) { return (Operation) operations.get(name); }
	public void addOperation(Operation op) { operations.put(op.getName(), op); }

	public Hashtable getAttributes() { return attributes; }
	public Hashtable getPolicies() { return policies; }

	/** A command is valid under these rules when some state accepts it. */
	public boolean isCmdValid(String cmd) {
		for (Enumeration e = states.elements(); e.hasMoreElements();) {
			if (((State) e.nextElement()).getUserCommand(cmd) != null) {
				return true;
			}
		}
		return false;
	}

	public String toString() { return name; }
}
