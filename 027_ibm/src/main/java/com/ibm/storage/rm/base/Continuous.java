package com.ibm.storage.rm.base;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.hwdrv.ControlException;

/**
 * Continuous
 * Provides continuous copy control functions.
 * Implemented only by drivers that can create and control continuous relationships.
 */
public interface Continuous
{
    /** String used for capability discovery */
    public static final String typeString = "Continuous";

/**
 * Establish the relationship between source and target groups and begin synchronization.
 */
    public CmdResult[] start (DriverLocal drv, CmdFlags aCmdFlags)
        throws ControlException;

/**
 * Suspend the continuous copy relationship.
 */
    public CmdResult[] stop (DriverLocal drv, CmdFlags aCmdFlags)
        throws ControlException;

/**
 * Terminates the continuous copy relationship.
 */
    public CmdResult[] terminate (DriverLocal drv, CmdFlags aCmdFlags)
        throws ControlException;

/**
 * Freeze the continuous copy relationship.
 */
    public CmdResult[] freeze (DriverLocal drv, CmdFlags aCmdFlags)
        throws ControlException;

/**
 * Thaw the continuous copy relationship.
 */
    public CmdResult[] thaw (DriverLocal drv, CmdFlags aCmdFlags)
        throws ControlException;
}
