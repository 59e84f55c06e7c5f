package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This interface defines the layer who's implementation assumed by the actual implementation class is responsible for a Volume 
 * advisement or configuration task.  In order to use an instance of this interface in your prgram, follow the steps 
 * described below:
 *
 * 1) call the static getInstance method in AdvisorProxy, specifying the UserID and Password for PerfMgr authentication
 *
 * 2) optionally retrieve all or some of the physical configuration data from the storage device to evaluate availability of ranks
 *    for volume placement.
 *
 * 3) optionally retrieve performance statistics from the storage device or calculate equivalent statistics from performance
 *    requirement values and volume capacities (i.e. workloads) for one or more volume(s).
 *
 * 4) initiate the volume advisement or configuration via the 'advise' and 'mapConfig' methods available in this class.
 *
 * 5) retrieve the advice and, optionally, accept that advice using the 'acceptAdvice' method.
 *
 * 6) close this instance of AdvisorService using its 'close' method allowing the implementation servant to clean up any
 *    underlying resources and prepare for eventual garbage collection.
 *
 */

public interface AdvisorService
{
    /**
     * Get the Host object for each specified host.
     * @param	hostIDs		collection of host IDs
     * @return	Collection	DeviceData, Exception, and keys - Collection if any failures are encountered
     */
    public Collection retrieveHostData( Collection hostIDs )
        throws AccessDeniedException, DeviceCfgDataException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Get the Volume object for each specified volume.
     * @param	assignedVolumeLabels		specification of one or more volume IDs and optional volume details type
     * @return	Collection			Array of VolumeCapacityData, Exception, and keys - Set of possible failure objects
     */
    public Collection retrieveVolumeData( Collection assignedVolumeLabels )
        throws AccessDeniedException, DeviceCfgDataException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Get the list of all predefined volume IDs along with advise on whether to create a new volume.
     * @param	arrayGroupIDs		if specified, restrict to the volumes from these arrays only; else include all arrays
     * @return	Collection		of Objects each containing a collection of RetrievedVolumeList (volume ID's) and VolumeCreateFlag (boolean)
     */
    public Collection retrieveVolumeList( Collection arrayGroupIDs )
        throws AccessDeniedException, DeviceCfgDataException,
               InvalidParameterException, java.rmi.RemoteException;

    /**
     * Establish the placement of one or more volumes on physical storage.
     *
     * @param	hosts			collection of HostData sharing capacity
     * @param	assignedVolumeLabels	optional collection of SharedVolumeInfo or String volume ID's to include in the mapping configuration
     * @param	createNewVolsAllowed	<code>true</code> allows creation of a new volume if a matching existing volume is not found
     * @param	capacity		total capacity required for the intersection of all given hosts
     * @param	allocUnitSize		size of the allocation unit for creating as many or more new volumes as necessary
     * @param	maxVolSize		maximum size of a volume (implies upper limit of a volume if allocUnitSize is larger)
     * @param	actualProvision		<code>true</code> if physical config is to be modified now (otherwise config is previewed only)
     * @param	activityTime		start and stop times for report data collection
     * @return	Collection		StoragePlacement objects (one for each allocation unit extent) plus associated Exceptions
     */
    public Collection mapConfig (
            Collection	    hosts,
            Collection      assignedVolumeLabels,
            boolean         createNewVolsAllowed,
            long            capacity,
            long            allocUnitSize,
            long            maxVolSize,
            boolean         actualProvision,
            PerfActivityTime activityTime )
        throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException, 
               HostAssignmentException, InvalidParameterException, DeviceCfgDataException, 
               SQLException, java.rmi.RemoteException;

    /**
     * Get the volume placement advice for the given workload.
     *
     * @param	minSize			minimum size of a volume (implies granularity if allocUnitSize is smaller)
     * @param	allocUnitSize		size of the allocation unit for creating as many or more new volumes as necessary
     * @param	maxVolSize		maximum size of a volume (implies upper limit of a volume if allocUnitSize is larger)
     * @param	advisorWorkload		Workload Specification object describing the workload needing advised placement
     * @param	hosts			collection of HostData sharing capacity
     * @param	maxAdviceTime		time to spend constructing one advisement before delivering what was found
     * @return	Collection		StoragePlacement objects
     */
    public Collection advise (
            long                  minSize,
            long                  allocUnitSize,
            long                  maxVolSize,
            WorkloadProfileData   advisorWorkload,
            Collection            hosts,
            long                  maxAdviceTime )
        throws InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException,
               HostAssignmentException, InvalidParameterException, java.rmi.RemoteException;

    /**
     * Adds the advised configuration to the internal storage configuration management repository.
     * There are requirements on this method:
     * 1) 'advise' may only be used if 'mapConfig' not successfully invoked already during this instance of AdvisorService
     * 2) 'advise' must be invoked and returned successfully at least once before this method can be used
     * 3) this method may be invoked only once
     */
    public void acceptAdvice()
	throws java.rmi.RemoteException;

    /**
     * Last step of the sequence described above. Any acceptAdvice call belongs before it. Like
     * every method here it declares RemoteException, so callers must handle it.
     */
    public void close()
	throws java.rmi.RemoteException;

}
