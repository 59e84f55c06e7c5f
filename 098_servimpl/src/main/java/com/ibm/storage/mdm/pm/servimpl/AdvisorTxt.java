package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.advimpl.ConfigMapper;
import com.ibm.storage.mdm.pm.advimpl.LunAdvisor;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;

/** Forwards a variety of method calls between the client and the advisor
  * functionality.  The calls are generic in nature and accept/return generic
  * objects.  This class is thread-safe, supporting multiple threads
  * executing in parallel. */
public class AdvisorTxt implements AdvisorService
{
  /** The application environment properties. */
  private Properties propEnv;

  /** The ConfigMapper instance responsible for building and returning
    * the data for each request. */
  private volatile ConfigMapper cmCache;

  /** The LunAdvisor instance responsible for building and returning
    * the data for each request. */
  private volatile LunAdvisor laAnalyzer;

  /** Constructor for AdvisorTxt.
    *
    * @param propEnv The environment properties in use by the application
    *
    * @param strUname The user name to use with the DM (unused)
    *
    * @param strPwd The pasword to use with the strUname and the DM (unused) */
  public AdvisorTxt(Properties propEnv, String strUname, String strPwd) {
    // The user name and password are accepted only to match AdvisorSoap's constructor and are not
    // stored. propEnv is kept, but no method of this class reads it.
    this.propEnv = propEnv;
    // Both helpers start as null and are created on first use through getMapper and getAnalyzer.
    this.cmCache = null;
    this.laAnalyzer = null;
  }

  /** Returns the single instance of the ConfigMapper in use by this
    * object.  Instantiation of this class is lazy via a "double check
    * lock".
    *
    * @return The single instance of ConfigMapper in use by this class.  */
  public ConfigMapper getMapper()
  {
    // The unsynchronized first check skips locking once the mapper exists, and the second check
    // inside the lock stops two threads from each creating one.
    ConfigMapper cm = cmCache;
    if (cm == null)
    {
      synchronized (this)
      {
        cm = cmCache;
        if (cm == null)
          cmCache = cm = new ConfigMapper();
      }
    }

    return cm;
  }

  /** Returns the single instance of the LunAdvisor in use by this
    * object.  Instantiation of this class is lazy via a "double check
    * lock".
    *
    * @return The single instance of LunAdvisor in use by this class.  */
  public LunAdvisor getAnalyzer()
  {
    // The same double check as in getMapper is applied to the analyzer.
    LunAdvisor la = laAnalyzer;
    if (la == null)
    {
      synchronized (this)
      {
        la = laAnalyzer;
        // The analyzer is built on the mapper returned by getMapper, so advise and acceptAdvice
        // share the mapper's state with mapConfig and the retrieve methods. After close, a new
        // analyzer gets a new mapper as well.
        if (la == null)
          laAnalyzer = la = new LunAdvisor(getMapper());
      }
    }

    return la;
  }

  /** Retrieves the host data for each host configured with respect to the 
    * selected ESS device.
    * 
    * @param colRootFilters A collection of one or more 
    *        <tt>HostCfgFilterData</tt> objects (one per device) specifying 
    *        the ESS devices whose corresponding host data is to be retrieved.
    *
    * @return A collection of <tt>HostCfgData</tt> objects corresponding to 
    *         the specified ESS device
    * 
    * @exception AccessDeniedException If the user does not have sufficient 
    *                                  authorization to run this advisor
    * 
    * @exception DeviceCfgDataException If there was an error fetching the 
    *            ESS device-level state data
    * 
    * @exception InvalidParameterException If any of the filter objects 
    *            contain incompatible or missing  value settings
    * 
    */
  public Collection retrieveHostData(Collection colRootFilters)
    throws AccessDeniedException, DeviceCfgDataException,
           InvalidParameterException
  {
    // This is an in-process call, so the mapper's exceptions reach the caller unchanged and no
    // RemoteException is ever thrown.
    return getMapper().retrieveHostData(colRootFilters);
  }

  /** Retrieves the volume data for a each volume configured with respect to
    * the selected ESS device.
    * 
    * @param colRootFilters A collection of one or more 
    *        <tt>VolCfgFilterData</tt> objects (one per device) specifying 
    *        the ESS devices whose corresponding volume data is to be retrieved.
    *
    * @return A collection of <tt>VolCfgData</tt> objects corresponding to 
    *         the specified ESS device
    * 
    * @exception AccessDeniedException If the user does not have sufficient 
    *                                  authorization to run this advisor
    * 
    * @exception DeviceCfgDataException If there was an error fetching the 
    *            ESS device-level state data
    * 
    * @exception InvalidParameterException If any of the filter objects 
    *            contain incompatible or missing  value settings
    * 
    */
  public Collection retrieveVolumeData(Collection colRootFilters)
    throws AccessDeniedException, DeviceCfgDataException,
           InvalidParameterException
  {
    // This delegates directly to the shared mapper; its exceptions propagate unchanged.
    return getMapper().retrieveVolumeData(colRootFilters);
  }

  /** Retrieves the volume list for the input specified host.  The basic volume
    * information is returned for each volume assigned to a given host.
    * 
    * @param colRootFilters A collection of one or more 
    *        <tt>HostCfgFilterData</tt> objects (one per host) specifying the 
    *        hosts whose corresponding volume lists is to be retrieved.
    *
    * @return A collection of <tt>VolCfgData</tt> objects corresponding to the 
    *         specified host
    * 
    * @exception AccessDeniedException If the user does not have sufficient 
    *                                  authorization to run this advisor
    * 
    * @exception DeviceCfgDataException If there was an error fetching the 
    *            ESS device-level state data
    * 
    * @exception InvalidParameterException If any of the filter objects 
    *            contain incompatible or missing  value settings
    */
  public Collection retrieveVolumeList(Collection colRootFilters)
    throws AccessDeniedException, DeviceCfgDataException,
           InvalidParameterException
  {
    // This delegates directly to the shared mapper; its exceptions propagate unchanged.
    return getMapper().retrieveVolumeList(colRootFilters);
  }

  /** Generates a configuration map from the specified pools and hosts multiple
    * existing ESS devices given a specific peformance activity time range.  The
    * the resulting configuration map is based upon the current mapping of host
    * I/O to volumes by means of logical subsystems, device adapters and ranks.
    * The volumes believed to be similar in workload are associated to the
    * same ESS resources to the extent possible.  Hosts and volumes are mapped
    * in the order they are listed in <tt>colHostFilters</tt> and 
    * <tt>colVolFilters</tt>.
    *<p>
    * Note:  this method must be called after the <tt>acceptAdvice()</tt>
    * method for consistent performance data.
    *
    * @param colVolFilters A collection of one or more objects {@link
    *                      VolData VolData} for the volumes of interest
    *                      along with summarized performance data.  Only
    *                      the <tt>m_strVolumeIdentifier</tt> portion
    *                      is used.
    *
    * @param colHostFilters A collection of one or more objects 
    *                       {@link HostAssignFilterData HostAssignFilterData}
    *                       for the hosts of interest
    *                       along with summarized performance data.
    *
    * @param bCurrHostAttach Signals whether or not the chosen hosts are 
    *                        currently attached to the ESS devices containing 
    *                        the specified storage pools
    *
    * @param lTotalSize Proposed total volume size for volumes being mapped.
    *
    * @param lMinSize Minimum preferred volume size.
    *
    * @param lMaxSize Maximum preferred volume size.
    *
    * @param bUseLuns Use LUN size (3.99) allocations? (else ESS Extent
    *                 allocations of 8, 16, 32, 64)
    *
    * @param beatFilter Merge activity time range specifying the set of beats over
    *                   which to base the map op
    *
    * @return A collection of {@link List List} objects.  Each list object
    *         represents one ESS logical subsystem and contains one or
    *         more {@link ConfigMapData ConfigMapData} objects.
    *
    * @exception AccessDeniedException If the user does not have
    *                                  sufficient authorization to run
    *                                  this advisor.
    *
    * @exception InsufficientSpaceException If at some point during
    *                                       volume placement it was
    *                                       determined that the desired
    *                                       storage pools no longer had
    *                                       enough space to accomodate
    *                                       the remaining number of
    *                                       volumes to be assigned.
    *
    * @exception MinSizeTooLargeException If at some point during
    *                                     volume placement it was
    *                                     determined that the desired
    *                                     storage pool could not
    *                                     accomodate the minimum
    *                                     preferred volume size.
    *
    * @exception MaxSizeTooSmallException If at some point during
    *                                     volume placement it was
    *                                     determined that the desired
    *                                     storage pool could not
    *                                     accomodate even a single
    *                                     volume (at the maximum
    *                                     preferred volume size).
    *
    * @exception HostAssignmentException If a volume with respect to a
    *                                    configuration map cannot be
    *                                    assigned (i.e., mapped to) one
    *                                    of the specified hosts.
    *
    * @exception InvalidParameterException If any of the filter objects
    *                                      contain incompatible or
    *                                      missing value settings.
    *
    * @exception SQLException If there was an internal error fetching
    *                         device data.  */
  public Collection mapConfig(Collection colVolFilters, Collection colHostFilters,
                              boolean bCurrHostAttach, 
                              long lTotalSize, long lMinSize, long lMaxSize,
                              boolean bUseLuns,
                              PerfActivityTime beatFilter)
    throws AccessDeniedException,
           InsufficientSpaceException, MinSizeTooLargeException,
           MaxSizeTooSmallException, HostAssignmentException,
           InvalidParameterException, DeviceCfgDataException,
           SQLException
  {
    // The arguments are passed straight through in the same order; there is no encoding step and
    // no audit message in this in-process path.
    return getMapper().mapConfig(colVolFilters, colHostFilters, 
                                 bCurrHostAttach, 
                                 lTotalSize, lMinSize, lMaxSize,
                                 bUseLuns, 
                                 beatFilter);
  }

  /** Generates advice based on the specified workload attributes for
    * the volume being created: which storage pool to use and which existing
    * volumes to pair the new volume with (if any).  The resulting
    * configuration map is based upon the current mapping of host I/O to volumes
    * by logical subsystem, device adapter and ranks.  The volumes believed to
    * be similar in workload are associated to the same ESS resources to the
    * extent possible.
    *
    * @param lTotalSize Proposed total volume size for logical volume
    *                   being constructed.
    *
    * @param lMinSize Minimum preferred volume size.
    *
    * @param lMaxSize Maximum preferred volume size.
    *
    * @param workloadChar Workload advisory filtering characteristics for
    *                     logical volume being constructed.
    *
    * @param colAdviceFilters A collection of one or more {@link
    *                         HostAssignFilterData HostAssignFilterData}
    *                         objects.
    *
    * @param lRandomSeed Random seed for selection of optional volume
    *                    parings.
    *
    * @return A <tt>List</tt> object containing a single {@link
    *         ConfigAdviceData ConfigAdviceData} object.
    *
    * @exception InsufficientSpaceException If at some point during volume
    *                                       placement it was determined
    *                                       that the desired storage pools no
    *                                       longer had enough space to
    *                                       accomodate the remaining number
    *                                       of volumes to be assigned.
    *
    * @exception MinSizeTooLargeException If at some point during volume
    *                                     placement it was determined that
    *                                     the desired storage pool could
    *                                     not accomodate the minimum
    *                                     preferred volume size.
    *
    * @exception MaxSizeTooSmallException If at some point during volume
    *                                     placement it was determined that
    *                                     the desired storage pool could
    *                                     not accomodate even a single
    *                                     volume (at the maximum preferred
    *                                     volume size).
    *
    * @exception HostAssignmentException If a volume with respect to a
    *                                    configuration map cannot be
    *                                    assigned (i.e., mapped to) one
    *                                    of the specified hosts.
    *
    * @exception InvalidParameterException If any of the filter data
    *                                      objects contain incompatible
    *                                      or missing value settings.
    *
    */
  public Collection advise(long lTotalSize,
                           long lMinSize, long lMaxSize,
                           WorkloadProfileData workloadChar,
                           Collection colAdviceFilters,
                           long lRandomSeed)
    throws InsufficientSpaceException, MinSizeTooLargeException,
           MaxSizeTooSmallException,
           HostAssignmentException, InvalidParameterException
  {
    // The analyzer is reached through getAnalyzer, which also creates the shared mapper if it does
    // not exist yet.
    return getAnalyzer().advise(lTotalSize, lMinSize, lMaxSize,
                                workloadChar, colAdviceFilters,
                                lRandomSeed);
  }

  /** Finalizes an analysis or configuration mapping operation by
    * updating internal processing instructions.  In addition, threads
    * readying and storing the resulting data are spawned by this
    * method.  Note that because these threads are constructing the
    * configuration map, an immediate calling of one of the methods
    * requesting configuration map data will most likely result in an
    * error condition.
    *<p>
    * Note:  this method is required for consistent performance data if
    * the analysis or configuration mapping results in "beats" that
    * will be merged at a future time. */
  public void acceptAdvice()
  {
    // This goes through the analyzer, and therefore through the mapper it was built on, so it
    // affects data that mapConfig later reads.
    getAnalyzer().acceptAdvice();
  }

  /** Notice that this instance no longer needs to be used.  The cached
    * mapper and analyzer are released; later calls create new ones. */
  public void close() { cmCache = null; laAnalyzer = null; }

}
