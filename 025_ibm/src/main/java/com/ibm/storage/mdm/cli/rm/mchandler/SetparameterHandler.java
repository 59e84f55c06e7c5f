/*
 * Sets the server parameter named by the first object name to the value of the "value" option. The
 * result of setServerParameter becomes the exception that reports the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Sets a parameter of the server: the setparameter command.
 */
public class SetparameterHandler extends RmMetaClassHandler {

    public SetparameterHandler() {
        super("RM_Setparameter");
    }

    public void setparameter(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().setServerParameter(names(mm)[0], value(mm, "value"))));
    }
}
