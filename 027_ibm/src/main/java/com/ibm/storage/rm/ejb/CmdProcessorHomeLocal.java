/*
 * Local factory whose create returns a CmdProcessorLocal or throws CreateException.
 */
package com.ibm.storage.rm.ejb;

import javax.ejb.CreateException;

public interface CmdProcessorHomeLocal extends javax.ejb.EJBLocalHome {

    public CmdProcessorLocal create() throws CreateException;
}
