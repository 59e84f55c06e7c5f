package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Makes a backup of the server's sessions and copy sets: the mkbackup command.
 */
public class MkbackupHandler extends RmMetaClassHandler {

    public MkbackupHandler() {
        super("RM_Mkbackup");
    }

    public void mkbackup(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().makeBackup()));
    }
}
