package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * <p>
 * The interface of WorkloadProfileSession session bean.
 * </p>
 */
public interface WorkloadProfileSession extends EJBObject,
        WorkloadProfileService
{
    /**
     * Create a workload profile and store it into the database.
     * 
     * @param profile
     *            a workload profile data object
     * @throws RemoteException
     * @throws CreateException
     * @throws IOException
     */
    public void createProfile( WorkloadProfileData profile )
            throws RemoteException, CreateException, IOException;

    /**
     * Replace an existign workload profile with a new one.
     * 
     * @param profile
     *            a workload profile data object
     * @throws RemoteException
     * @throws FinderException
     * @throws IOException
     */
    public void modifyProfile( WorkloadProfileData profile )
            throws RemoteException, FinderException, IOException;

    /**
     * delete an existign workload profile from the database
     * 
     * @param profileName
     *            the name of a workload profile
     * @throws RemoteException
     * @throws FinderException
     * @throws RemoveException
     * @throws IOException
     */
    public void deleteProfile( String profileName ) throws RemoteException,
            FinderException, RemoveException, IOException;

    /**
     * retrieve an existing workload profile from the database
     * 
     * @param profileName
     *            the name of a workload profile
     * @throws RemoteException
     * @throws FinderException
     * @throws IOException
     */
    public WorkloadProfileData getProfile( String profileName )
            throws RemoteException, FinderException, IOException;

    /**
     * retrieve all workload profiles from the database
     * 
     * @throws RemoteException
     * @throws FinderException
     * @throws IOException
     */
    public Collection getAllProfiles() throws RemoteException,
            FinderException, IOException;

    /**
     * Analyze workload by matching workload profiles and a given activity time
     * range against performance cube.
     * 
     * @param profiles
     *            a collection of profile names
     * @param activity
     *            the activity time range
     * @return WorkloadAnalysis The output of workload analysis.
     * @throws InvalidParameterException
     * @throws RemoteException
     * @throws SQLException
     * @throws IOException
     */
    public WorkloadAnalysis analyzeWorkload( Collection profiles,
            PerfActivityTime activity ) throws InvalidParameterException,
            RemoteException, SQLException, IOException;

    /**
     * Predefine workload profiles.
     * 
     * @throws RemoteException
     * @throws Exception
     */
    public void predefineProfiles() throws RemoteException, Exception;
}
