package com.ibm.csm.server.hw;

import java.util.List;

/**
 * Keeps the state of the elements of one piece of hardware and hands the changes to the element
 * catalog.
 */
public interface StateMonitor {

	/** Hands the elements removed, replaced, added and no longer found to the element catalog. */
	void sendElementsToEC(List removedElements, List replacedElements, List addedElements, List deadElements);
}
