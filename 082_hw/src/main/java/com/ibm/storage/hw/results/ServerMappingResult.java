/*
 * Adds nothing to CommandResult, and the hardware-mapping calls return it as a distinct type.
 */
package com.ibm.storage.hw.results;

public class ServerMappingResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    public ServerMappingResult() {
    }

    public ServerMappingResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }
}
