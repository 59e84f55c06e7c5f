package com.ibm.storage.csm.gui.hw.results;

import com.ibm.storage.csm.gui.hw.Path;

/**
 * The class captures Path Query specific feedback from the Storage Manager
 */

public class PathQueryResult extends HWResult {

	/**
	 * Stays null unless the three-argument constructor is used; the getter returns this array
	 * itself.
	 */
	private Path[] thePaths = null;

	public PathQueryResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public PathQueryResult(String msgKey, String[] inserts, Path[] paths) {
		super(msgKey, inserts);
		this.thePaths = paths;
	}

	public Path[] getThePaths() {
		return thePaths;
	}
}
