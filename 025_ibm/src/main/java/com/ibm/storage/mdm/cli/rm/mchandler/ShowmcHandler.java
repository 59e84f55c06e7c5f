/*
 * Handles showmc by fetching rows through LsmcHandler.rows for the first entry of names(mm) and
 * showing only the first row; an empty result ends the command with an exception instead.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Shows a management console connection: the showmc command.
 */
public class ShowmcHandler extends RmMetaClassHandler {

    public ShowmcHandler() {
        super("RM_Showmc");
    }

    public void showmc(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        MetaInstance[] rows = new LsmcHandler().rows(mm, mc, names(mm)[0]);
        if (rows.length == 0) {
            // The message inserts are a timestamp from RmGlobal and the name that matched no row.
            throw getRmCliMetaProcessExceptionLocal(mm, "common.noconnection", new String[] { RmGlobal.getTimestamp(), names(mm)[0] });
        }
        show(rows[0]);
    }
}
