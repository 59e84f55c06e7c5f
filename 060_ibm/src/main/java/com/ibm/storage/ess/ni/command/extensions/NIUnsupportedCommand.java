/*
 * Represents a command that arrived in a form that could not be used, keeping the incoming address
 * and ID and reporting the failure as an exception.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

public class NIUnsupportedCommand extends NICommand {

    private static final long serialVersionUID = 1L;

    public NIUnsupportedCommand(NICommandTransporter tp) {
        setAddress(tp.getAddress());
        setID(tp.getID());
    }

    public NIUnsupportedCommand(NICommandAddress address) {
        setAddress(address);
    }

    /**
     * Always throws NIUnsupportedException, whatever execution returned.
     */
    public void checkException() throws Exception {
        String message = "Unsupported command: null returned for command by Command Agent";
        throw new NIUnsupportedException(message);
    }


    /**
     * Produces no result, so checkException is the only way the failure is signalled.
     */
    protected Object executeImpl(NIServicesInterface services) throws Exception {
        return null;
    }

    protected String toStringImpl() {
        return "NIUnsupportedCommand - command given was not serialized correctly";
    }

    protected boolean equalsImpl(Object o) {
        return equals(o);
    }

}
