package com.ibm.storage.hw.results;

import com.ibm.csm.common.results.CmdResult;

/**
 * Result of a command of the hardware layer: the message key and inserts, the device's return
 * code (as a number and, where the device answers with text, as that text), the storage
 * element the result is about (its element ID or key), and the results of the single items of a command that works on
 * several (for example one per volume pair).
 */
public class CommandResult extends CmdResult {

    private static final long serialVersionUID = 1L;

    private CommandResult[] theResults;
    private int commandReturnCode;
    private String stringReturnCode;
    private String storageIdentifier;

    public CommandResult() {
        super();
    }

    public CommandResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public CommandResult[] getTheResults() {
        return theResults;
    }

    public void setTheResults(CommandResult[] theResults) {
        this.theResults = theResults;
    }

    public int getCommandReturnCode() {
        return commandReturnCode;
    }

    public void setCommandReturnCode(int commandReturnCode) {
        this.commandReturnCode = commandReturnCode;
    }

    public String getStringReturnCode() {
        return stringReturnCode;
    }

    public void setStringReturnCode(String stringReturnCode) {
        this.stringReturnCode = stringReturnCode;
    }

    public String getStorageIdentifier() {
        return storageIdentifier;
    }

    public void setStorageIdentifier(String storageIdentifier) {
        this.storageIdentifier = storageIdentifier;
    }
}
