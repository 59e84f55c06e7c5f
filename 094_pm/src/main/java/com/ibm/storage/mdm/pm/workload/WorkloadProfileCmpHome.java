/*
 * Local home for workload profiles: the one-argument create builds a profile with defaults, the
 * full create takes every value and validates the percentages, findByPrimaryKey looks a profile up
 * by its name, and findAll returns every stored profile.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.data.PerfActivityTime;

import java.util.Collection;

public interface WorkloadProfileCmpHome extends javax.ejb.EJBLocalHome
{
    public WorkloadProfileCmp create(String sName) throws javax.ejb.CreateException;
    /**
     * Throws IllegalArgumentException, not CreateException, when the percentages fail the bean's
     * range or sum check.
     */
    public WorkloadProfileCmp create(String sName, String sDescription, double dIoDemand, int iAvgXferSize, 
                                  short shRandomReadPerc, short shRandomWritePerc, short shSeqReadPerc, short shSeqWritePerc,
                                  short shReadHitPerc, short shWriteDestagePerc, int iAvgCacheHoldTime,
                                  PerfActivityTime patPeak, boolean bCustom)
    throws javax.ejb.CreateException;
    public WorkloadProfileCmp findByPrimaryKey(String sName) throws javax.ejb.FinderException;
    public Collection findAll() throws javax.ejb.FinderException;
}
