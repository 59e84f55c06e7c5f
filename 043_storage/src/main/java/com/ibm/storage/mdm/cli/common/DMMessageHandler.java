package com.ibm.storage.mdm.cli.common;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.common.CmdResult;

/**
 * Turns the result messages of the device-manager server into command errors.
 */
public class DMMessageHandler {

    private DMMessageHandler() {
    }

    /**
     * Throws when the server returned no result or an error message (a key ending in E); the
     * error carries the server's message key and inserts.
     */
    public static void interpretCmdResultMessageErr(MetaMethod method, CmdResult result) throws MetaProcessException {
        if (result == null) {
            throw new MetaProcessException(method, "common.serverError", null);
        }
        if (result.getResultType() == CmdResult.ERROR_RESULT
            || (result.getMsgKey() != null && result.getMsgKey().endsWith(CmdResult.ERROR_SUFFIX))) {
            throw new MetaProcessException(method, result.getMsgKey(), result.getInserts());
        }
    }
}
