/*
 * Moves each named storage system to the site given by -site, leaving user and password as they
 * are by passing null to the inherited change.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

/**
 * Sets the site of managed storage systems: the chlocation command.
 */
public class ChlocationHandler extends ChdeviceHandler {

    public ChlocationHandler() {
        super("RM_Chlocation");
    }

    public void chlocation(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        String[] devices = names(mm);
        // All but the last answer are printed to standard output, and the last is thrown, so
        // "a,b,c" prints the answers for a and b and throws the one for c. A device that is not
        // found ends the command, leaving the later ones unchanged.
        for (int i = 0; i + 1 < devices.length; i++) {
            ServerMappingResult r = change(mm, devices[i], null, null, value(mm, "site"));
            System.out.println(getRmMetaProcessExceptionLocal(mm, r).getMessage(mm.getMotherProvider().getErrorProperties()));
        }
        throw getRmMetaProcessExceptionLocal(mm, change(mm, devices[devices.length - 1], null, null, value(mm, "site")));
    }
}
