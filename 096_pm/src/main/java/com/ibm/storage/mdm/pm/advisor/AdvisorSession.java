/*
 * Declares the seven remote calls of the advisor session. Each can throw RemoteException, as
 * EJBObject methods must, and each that returns data returns a Collection. Arguments and results
 * are raw Collections, so the element types are agreed between caller and bean without any check
 * by the compiler.
 */
package com.ibm.storage.mdm.pm.advisor;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface of the stateful advisor session: it reads the configuration and
 * performance data of the devices, and advises where to place new volumes for a workload.
 */
public interface AdvisorSession extends EJBObject
{
    /**
     * Unlike mapConfig, this declares no AccessDeniedException, DeviceCfgDataException or
     * SQLException.
     */
    public java.util.Collection advise(long l1, long l2, long l3, com.ibm.storage.mdm.pm.data.WorkloadProfileData wpd, java.util.Collection c, long l4) throws com.ibm.storage.mdm.pm.data.InsufficientSpaceException, com.ibm.storage.mdm.pm.data.MinSizeTooLargeException, com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException, com.ibm.storage.mdm.pm.data.HostAssignmentException, com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException;

    /**
     * Declares every exception that advise does, plus access-denied, device-configuration and SQL
     * failures; persist is the only parameter with a descriptive name.
     */
    public java.util.Collection mapConfig(java.util.Collection c1, java.util.Collection c2, boolean persist, long l1, long l2, long l3, boolean l4, com.ibm.storage.mdm.pm.data.PerfActivityTime pat) throws com.ibm.storage.mdm.pm.data.AccessDeniedException, com.ibm.storage.mdm.pm.data.InsufficientSpaceException, com.ibm.storage.mdm.pm.data.MinSizeTooLargeException, com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException, com.ibm.storage.mdm.pm.data.HostAssignmentException, com.ibm.storage.mdm.pm.data.InvalidParameterException, com.ibm.storage.mdm.pm.data.DeviceCfgDataException, java.sql.SQLException, java.rmi.RemoteException;

    /**
     * This and the two calls below share one throws list: access denied, device configuration,
     * invalid parameter and remote failures.
     */
    public java.util.Collection retrieveHostData(java.util.Collection hostlist) throws com.ibm.storage.mdm.pm.data.AccessDeniedException, com.ibm.storage.mdm.pm.data.DeviceCfgDataException, com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException;

    public java.util.Collection retrieveVolumeData(java.util.Collection vollist) throws com.ibm.storage.mdm.pm.data.AccessDeniedException, com.ibm.storage.mdm.pm.data.DeviceCfgDataException, com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException;

    public java.util.Collection retrieveVolumeList(java.util.Collection vollist) throws com.ibm.storage.mdm.pm.data.AccessDeniedException, com.ibm.storage.mdm.pm.data.DeviceCfgDataException, com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException;

    /**
     * Takes no arguments and declares nothing beyond RemoteException, as close does.
     */
    public void acceptAdvice() throws java.rmi.RemoteException;

    public void close() throws java.rmi.RemoteException;
}
