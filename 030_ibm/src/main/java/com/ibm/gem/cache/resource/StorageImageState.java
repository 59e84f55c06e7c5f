/*
 * Maps an NI image state object to a fixed integer code for the browser by testing its type in
 * turn, falling back to UNKNOWN (0) for a null state or any type not listed.
 */
package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;

/** The state codes of a storage image as the browser gets them, from the NI image state. */
public class StorageImageState {
	/**
	 * Codes 0 to 7 are what the browser sees; they are fixed here, not taken from the NI layer.
	 */
	public static final int UNKNOWN = 0;
	public static final int ONLINE = 1;
	public static final int OFFLINE = 2;
	public static final int FENCED = 3;
	public static final int QUIESCING = 4;
	public static final int FORCED_QUIESCING = 5;
	public static final int QUIESCING_EXCEPTION = 6;
	public static final int RESUMING = 7;

	private StorageImageState() {
	}

	public static int toStorageImageState(NIESSState state) {
		if (state instanceof NIESSStateOnline) {
			return ONLINE;
		}
		if (state instanceof NIESSStateOffline) {
			return OFFLINE;
		}
		if (state instanceof NIESSStateFenced) {
			return FENCED;
		}
		// Quiescing exception and forced quiescing are tested before plain quiescing, so if either
		// type extends the quiescing state it still gets its own code, 6 or 5, not 4.
		if (state instanceof NIESSStateQuiescingException) {
			return QUIESCING_EXCEPTION;
		}
		if (state instanceof NIESSStateForcedQuiescing) {
			return FORCED_QUIESCING;
		}
		if (state instanceof NIESSStateQuiescing) {
			return QUIESCING;
		}
		if (state instanceof NIESSStateResuming) {
			return RESUMING;
		}
		return UNKNOWN;
	}
}
