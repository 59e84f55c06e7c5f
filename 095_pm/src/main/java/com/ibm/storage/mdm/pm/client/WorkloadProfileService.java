/*
 * Declares the operations of a workload-profile service: create, modify, delete and fetch profiles
 * by name, list every profile, and analyze a collection of named profiles for a PerfActivityTime.
 * Each method declares RemoteException and IOException. All but analyzeWorkload also declare EJB
 * create, finder or remove exceptions, so callers must handle remote and lookup failures.
 */
package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public interface WorkloadProfileService
{
	public abstract void createProfile(WorkloadProfileData wpData)
    	throws RemoteException, CreateException, IOException;
        
    public abstract void modifyProfile(WorkloadProfileData wpData)
    	throws RemoteException, FinderException, IOException;

    public abstract void deleteProfile(String name)
    	throws RemoteException, FinderException, RemoveException, IOException;

    public abstract WorkloadProfileData getProfile(String name)
    	throws RemoteException, FinderException, IOException;
        
    public abstract Collection getAllProfiles()
    	throws RemoteException, FinderException, IOException;

    public abstract WorkloadAnalysis analyzeWorkload(Collection wpNames, PerfActivityTime pat)
    	throws InvalidParameterException, RemoteException, SQLException, IOException;
}
