/*
 * Asks the server to build a log package. The method never returns normally: whatever the server
 * call yields goes to getRmMetaProcessExceptionLocal, and the resulting exception is thrown, which
 * is how the outcome reaches the caller.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Makes a package of the server's log: the mklogpkg command.
 */
public class MklogpkgHandler extends RmMetaClassHandler {

    public MklogpkgHandler() {
        super("RM_Mklogpkg");
    }

    public void mklogpkg(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().makeLogPackage()));
    }
}
