/*
 * Stand-in for the storage node's service-manager component contract
 * (com.ibm.storage.ess.sm.SMComponent, not in the repository): the life cycle a node's service
 * manager drives on each component it hosts, as NINodeAgent and NIMessageRouterCrossNode implement
 * it.
 */
package com.ibm.storage.ess.sm;

import com.ibm.storage.ess.logging.Logger;

import java.io.File;

public interface SMComponent {

	void init(Logger logger);

	void recover();

	void start();

	void stop();

	void terminate();

	String getName();

	boolean isAlive();

	/**
	 * Writes the component's diagnostic data into dir.
	 */
	void dump(File dir);
}
