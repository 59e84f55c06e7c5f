package com.ibm.storage.rm.selection;

import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.rm.base.RMCmdResult;

/** The outcome of a chooser's search for a target: the message and, when found, the target. */
public class FindTargetResult extends RMCmdResult {
	private Element target;

	public FindTargetResult() {
	}

	public FindTargetResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public Element getTarget() { return target; }
	public void setTarget(Element target) { this.target = target; }
}
