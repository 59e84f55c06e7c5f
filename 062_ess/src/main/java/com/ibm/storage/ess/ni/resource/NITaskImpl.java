/*
 * Base task with no natural order or parameters: compareTo treats every pair as equal,
 * getParameters returns null and toString reports an unsupported type.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NITask;

public class NITaskImpl extends NIResourceImpl implements NITask, Comparable {

	private static final long serialVersionUID = 1L;

	public int compareTo(Object o) {
		return 0;
	}

	public String[] getParameters() {
		return null; // returns null by default for this base class.
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(NITask.class.getSimpleName() + ": unsupported task type");

		return buffer.toString();
	}
}
