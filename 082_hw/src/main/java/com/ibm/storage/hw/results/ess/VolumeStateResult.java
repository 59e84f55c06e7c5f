/*
 * Result of a volume state command, built from a message key and inserts that CommandResult keeps.
 */
package com.ibm.storage.hw.results.ess;

public class VolumeStateResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public VolumeStateResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }
}
