/*
 * Sets up a CLI handler named "CliAsyncPPRCHandler" whose resource info gives NILSSID as the
 * identifier class and "pair_id" as the property, after a leading null entry.
 */
package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

public class CliAsyncPPRCHandler extends CliHandler {

// MARK:  Constructors
	public CliAsyncPPRCHandler() {
        super("CliAsyncPPRCHandler");
	}

// MARK:  Implementations for CliHandler
    @Override
    protected Object[] getResourceInfo() {
        return new Object[]{
            null, NILSSID.class, "pair_id"};
    }
}
