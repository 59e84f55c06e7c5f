package com.ibm.storage.rm.base;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.hwdrv.ControlException;

/**
 * PointInTime
 * Provides point-in-time support functions.
 * Implemented by drivers that support a variation of point-in-time copy
 */
public interface PointInTime
{
    /** String used for capability discovery */
    public static final String typeString = "PointInTime";

/**
 * Create a point-in-time copy in which each source group corresponds to a same number of target groups.
 *
 */
    public CmdResult[] flash (DriverLocal drv, CmdFlags aCmdFlags)
        throws ControlException;

/** 
 * Terminate a point-in-time copy relationship between source and target groups.
 */
    public CmdResult[] terminate (DriverLocal drv, CmdFlags aCmdFlags)
    	throws ControlException;
 
}
