/*
 * Sets or lifts protection on every named volume in a single server call and throws the answer as
 * the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Arrays;

/**
 * Protects volumes from being used in copy sets, or lifts the protection: the chvol command.
 */
public class ChvolHandler extends RmMetaClassHandler {

    public ChvolHandler() {
        super("RM_Chvol");
    }

    public void chvol(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String[] volumes = names(mm);
        // One flag per volume, all equal: "yes" in any letter case gives true and any other value
        // false, so "YES" protects them all and "no" unprotects them.
        final boolean[] protect = new boolean[volumes.length];
        Arrays.fill(protect, value(mm, "protect").equalsIgnoreCase("yes"));
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> client().getECMgr().setElementProtection(volumes, protect, null)));
    }
}
