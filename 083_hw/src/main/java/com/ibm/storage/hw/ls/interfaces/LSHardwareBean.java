package com.ibm.storage.hw.ls.interfaces;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.hw.DeviceServerMapping;
import com.ibm.storage.hw.HardwareLayer;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.PathFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.log.Trace;
import com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey;
import com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal;
import com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocalHome;
import com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal;
import com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocalHome;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;
import com.ibm.storage.hw.svc.interfaces.ILSHardwareLayer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class provides management of the local LS hardware and the remote
 * hardware layers through their hardware layer remote interface.
 */
public class LSHardwareBean
  implements SessionBean
{
  private SessionContext mySessionCtx;
  private ILSHardwareLayer lsHardware = null;

  private final static String LS_SERVER_LOCATION_HOME = "local:ejb/ejb/com/ibm/storage/hw/ls/mapping/LSServerLocationMappingLocalHome";
  private LSServerLocationMappingLocalHome serverLocations = null;

  private final static String CLUSTER_SERVER_LOCATION_HOME = "local:ejb/ejb/com/ibm/storage/hw/ls/mapping/ClusterServerMappingLocalHome";
  private ClusterServerMappingLocalHome clusterServerMapLocalHome = null;

  /**
   * Obtain the session context.
   *
   * @return the session context object
   */
  public SessionContext getSessionContext()
  {
    return mySessionCtx;
  }

  /**
   * Set the session context for the session bean.
   *
   * @param ctx the SessionContext context object for the session
   */
  public void setSessionContext(
    SessionContext ctx)
  {
    mySessionCtx = ctx;
  }

  /**
   * Create the session bean object. Look up and store references to
   * the LS hardware layer.
   *
   * @exception javax.ejb.CreateException if any referenced objects cannot
   *                                      be found.
   */
  public void ejbCreate()
    throws CreateException
  {
    // get a reference to our initial context to perform lookups
    //
    Context ic = null;

    // Each lookup failure throws CreateException, so the bean is never created with lsHardware,
    // clusterServerMapLocalHome or serverLocations left null. The first two failures drop the
    // NamingException detail.
    try
    {
      ic = new InitialContext();
    }
    catch (NamingException ne)
    {
      throw new CreateException("Error getting initial context for lookup");
    }

    // get a reference to the LS hardware layer interface so that we can
    // delegate LS requests to the appropriate hardware layer.
    //
    try
    {
      // The remote reference must be narrowed to the interface before casting, as
      // PortableRemoteObject requires for IIOP stubs. The interface class is loaded once and
      // cached in a static field. Two threads racing here both store the same Class object.
      lsHardware = (ILSHardwareLayer) PortableRemoteObject.narrow(
        ic.lookup("SVCHardwareLayerBIND"),
        ILSHardwareLayer.class);
    }
    catch (NamingException ne)
    {
      throw new CreateException("Error looking up ls hardware");
    }

    // get a reference to the ClusterServerMapping table, so we can find
    // out what system the path is contained with.
    //
    try
    {
      // Every routing method needs this home, since findClusterLocation resolves cluster names
      // through it.
      clusterServerMapLocalHome = (ClusterServerMappingLocalHome) ic
        .lookup(CLUSTER_SERVER_LOCATION_HOME);
    }
    catch (Exception ex)
    {
      Trace.exception(this, "ejbCreate()", ex);
      throw new CreateException("Error looking up cluster server mapping EJB: "
                                + ex.getMessage());
    }

    // obtain a reference to the server location mapping bean
    //
    try
    {
      // This home backs the add, update and remove mapping methods and the indication port search.
      serverLocations = (LSServerLocationMappingLocalHome) ic
        .lookup(LS_SERVER_LOCATION_HOME);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new CreateException("Error looking up server location EJB: "
                                + ex.getMessage());
    }
  }

  /**
   * Nothing is held that needs restoring after activation. The homes and remote reference come
   * from ejbCreate.
   */
  public void ejbActivate()
  {
    ;
  }

  public void ejbPassivate()
  {
    ;
  }

  public void ejbRemove()
  {
    ;
  }

  /**
   * Returns null if the finder fails in any way or the cluster has no mapping rows, which callers
   * report as IWNH1200E. An element is null where the collection held a null entry.
   */
  private String[] findClusterLocation(
    String clusterName)
  {
    Collection serverLocations = null;

    try
    {
      serverLocations = clusterServerMapLocalHome
        .findLocationFromClusterName(clusterName);
    }
    catch (FinderException finderEx)
    {
      Trace.exception(this, "findClusterLocation(String)", finderEx);
      return null;
    }
    catch (Exception ex)
    {
      Trace.exception(this, "findClusterLocation(String)", ex);
      return null;
    }

    if (serverLocations == null || serverLocations.size() == 0)
    {
      return null;
    }

    // convert the cluster server location mapping objects into an
    // array of location names.
    //
    String[] locations = new String[serverLocations.size()];

    // now copy all the location names into a location
    // array for use by the Hardware Broker layer.
    //
    int locIndex = 0;
    // Order follows the collection's iterator, and the array has exactly one slot per element. For
    // example, 3 rows give a length-3 array with indexes 0..2.
    for (Iterator iterator = serverLocations.iterator(); iterator.hasNext();)
    {
      ClusterServerMappingLocal loc = (ClusterServerMappingLocal) iterator
        .next();

      String locationName = null;
      if (loc != null)
      {
        // The location name is the serverLocation part of the composite primary key. It is not a
        // field read from the entity.
        locationName = ((ClusterServerMappingKey) loc.getPrimaryKey()).
          getServerLocation();
      }
      locations[locIndex++] = locationName;
    }

    return locations;
  }

  /**
   * Issues Flash Copy commands to a cluster specified by the sourceVolumes
   * systemName field.
   *
   * @param flags flags describing parameters for the flash copy command
   * @param sourceVolume for each array element,the source volume in a FlashCopy mapping
   * @param targetVolume for each array element, the target volume for the FlashCopy
   * mapping.
   * @return a command result object that contains the result information.
   * @see CommandResult
   */
  public CommandResult fcCommand(
    FCFlags flags,
    SVCVolumeIdentification[] sourceVolume,
    SVCVolumeIdentification[] targetVolume)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // vaidate the flash copy flags defining the command and its parameters
    //
    if (flags == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"flags"});
    }

    // validate the source volume parameter
    //
    if (sourceVolume == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"sourceVolume"});
    }

    // validate that the sourceVolume contains at least one element
    // to process. Fail the command if no elements exist.
    //
    if (sourceVolume.length == 0)
    {
      return new CommandResult("IWNH1212E",
                               new String[]
                               {"sourceVolume"});
    }

    // validate the target volume parameter
    //
    if (targetVolume == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"targetVolume"});
    }

    // validate that the length of the source volume array is the same length
    // as the target volume array. Both arrays must have the same length
    //
    if (sourceVolume.length != targetVolume.length)
    {
      return new CommandResult("IWNH1211E",
                               new String[]
                               {"sourceVolume", "targetVolume"});
    }

    // Generate a location array for each source volume based on the system
    // mapping stored in the ClusterServerMapping table.
    //
    final int arrLen = sourceVolume.length;
    String[][] serverLocation = new String[arrLen][];
    DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];

    // Slot i of serverMapping always corresponds to slot i of the volume arrays. A null source
    // volume leaves a null mapping at that index, and a cluster with no location still gets a
    // mapping whose location array may be null or empty.
    for (int i = 0; i < arrLen; ++i)
    {
      // if a volume is null, don't attempt to create a file server mapping
      // since this volume will be skipped and the results will be returned
      // in slot 'x' as null;
      //
      if (sourceVolume[i] != null)
      {
        // the cluster is the one that contains the source volume.
        //
        serverLocation[i] = findClusterLocation(sourceVolume[i].getSystemName());
        serverMapping[i] = new DeviceServerMapping(serverLocation[i],
          sourceVolume[i].getSystemName());
      }
      else
      {
        // This keeps the slot null, which is the array's default, so the location stays aligned
        // with the skipped volume.
        serverLocation[i] = null;
      }
    }

   /*
    * -----------------------------------------------------------------
    *    P R O C E S S   F L A S H   C O P Y   C O M M A N D
    * -----------------------------------------------------------------
    */

    // call the hardware layer interface to perform the flash copy command
    //
    CommandResult result = null;
    try
    {
      result = lsHardware.fcCommand(serverMapping,
                                    flags,
                                    sourceVolume,
                                    targetVolume);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this,
        "fcCommand(FCFlags,SVCVolumeIdentification,SVCVolumeIdentification)",
        ex);
      // Any RemoteException from the hardware layer becomes IWNH1103E with no inserts. The cause
      // is written only to the trace.
      return new CommandResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Issues Flash Copy consistency group commands to a cluster specified by the
   * consistency group names systemName field.
   *
   * @param flags flags describing parameters for the flash copy command
   * @param cGroup a consistency group object describing the consistency group
   * @param relationship a relationship object describing a FlashCopy relationship
   * @return a command result object that contains the result information.
   * @see CommandResult
   * @see SVCFCConsistencyGroup
   * @see SVCPITRelationship
   */
  public CommandResult fcCGroupCommand(
    FCCGFlags flags,
    SVCFCConsistencyGroup cGroup,
    SVCPITRelationship relationship)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // vaidate the flash copy flags defining the command and its parameters
    //
    if (flags == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"FCCGFlags"});
    }

    // if the consistency group is null, fail the command
    //
    if (cGroup == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCFCConsistencyGroup"});
    }

    // if the consistency group name is null or empty, fail the command,
    // unless the command is 100 which needs no group name
    //
    if ( (flags.getCommand() != 100)
        &&
        (cGroup.getCGroupName() == null
         || cGroup.getCGroupName().trim().length() == 0))
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCConsistencyGroup.cGroupName"});
    }

    // verify that the parameter object contains an SVC systemName which
    // we will use to select the command location.
    //
    if (cGroup.getSystemName() == null
        || cGroup.getSystemName().trim().length() == 0)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCConsistencyGroup.systemName"});
    }

    // get the server location of the SVC cluster using the systemName
    // defined for the consistency group and then create a server mapping
    // object to pass to the LSHardwareLayer interface.
    //
    String[] serverLocation = findClusterLocation(cGroup.getSystemName());
    if (serverLocation == null)
    {
      return new CommandResult("IWNH1200E",
                               new String[]
                               {cGroup.getSystemName()});
    }

    DeviceServerMapping serverMapping = new DeviceServerMapping(serverLocation,
      cGroup.getSystemName());

   /*
    * -----------------------------------------------------------------
    *    P R O C E S S   F L A S H   C O P Y   C G R O U P   C O M M A N D
    * -----------------------------------------------------------------
    */

    // call the hardware layer interface to perform the requested flash copy command
    //
    CommandResult result = null;
    try
    {
      result = lsHardware.fcCGroupCommand(serverMapping,
                                          flags,
                                          cGroup,
                                          relationship);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this,
        "fcCGroupCommand(FCCGFlags,SVCFCConsistencyGroup,SVCPITRelationship)",
        ex);
      return new CommandResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Issues SyncCopy commands to a cluster specified by the sourceVolumes
   * systemName field.
   *
   * @param flags flags describing parameters for the Sync copy command
   * @param sourceVolume for each array element,the source volume in a sync FlashCopy mapping
   * @param targetVolume for each array element, the target volume for the sync FlashCopy
   * mapping.
   * @return a command result object that contains the result information.
   * @see CommandResult
   */
  public CommandResult syncCopyCommand(
    SyncFlags flags,
    SVCVolumeIdentification[] sourceVolume,
    SVCVolumeIdentification[] targetVolume)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // vaidate the sync copy flags defining the command and its parameters
    //
    if (flags == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"flags"});
    }

    // validate the source volume parameter
    //
    if (sourceVolume == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"sourceVolume"});
    }

    // validate that the sourceVolume contains at least one element
    // to process. Fail the command if no elements exist.
    //
    if (sourceVolume.length == 0)
    {
      return new CommandResult("IWNH1212E",
                               new String[]
                               {"sourceVolume"});
    }

    // validate the target volume parameter
    //
    if (targetVolume == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"targetVolume"});
    }

    // validate that the length of the source volume array is the same length
    // as the target volume array. Both arrays must have the same length
    //
    if (sourceVolume.length != targetVolume.length)
    {
      return new CommandResult("IWNH1211E",
                               new String[]
                               {"sourceVolume", "targetVolume"});
    }

    // Generate a location array for each source volume based on the system
    // mapping stored in the ClusterServerMapping table.
    //
    final int arrLen = sourceVolume.length;
    String[][] serverLocation = new String[arrLen][];
    DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];

    for (int i = 0; i < arrLen; ++i)
    {
      // if a volume is null, don't attempt to create a file server mapping
      // since this volume will be skipped and the results will be returned
      // in slot 'x' as null;
      //
      if (sourceVolume[i] != null)
      {
        // the cluster is the one that contains the source volume.
        //
        serverLocation[i] = findClusterLocation(sourceVolume[i].getSystemName());
        serverMapping[i] = new DeviceServerMapping(serverLocation[i],
          sourceVolume[i].getSystemName());
      }
      else
      {
        serverLocation[i] = null;
      }
    }

   /*
    * -----------------------------------------------------------------
    *    P R O C E S S   S Y N C   C O P Y   C O M M A N D
    * -----------------------------------------------------------------
    */

    // call the hardware layer interface to perform the sync copy command
    //
    CommandResult result = null;
    try
    {
      result = lsHardware.syncCopyCommand(serverMapping,
                                          flags,
                                          sourceVolume,
                                          targetVolume);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this,
        "syncCopyCommand(SyncFlags,SVCVolumeIdentification,SVCVolumeIdentification)",
        ex);
      return new CommandResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Issues consistency group commands to a cluster specified by the consistency
   * groups systemName field.
   *
   * @param flags flags describing parameters for the SyncCopy command
   * @param cGroup a consistency group object describing the consistency group
   * @param relationship a relationship object describing a sync FlashCopy relationship
   * @return a command result object that contains the result information.
   * @see CommandResult
   * @see SVCSyncConsistencyGroup
   * @see SVCContinuousRelationship
   */
  public CommandResult syncCopyCGroupCommand(
    SyncCGFlags flags,
    SVCSyncConsistencyGroup cGroup,
    SVCContinuousRelationship relationship)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // vaidate the flash copy flags defining the command and its parameters
    //
    if (flags == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"FCCGFlags"});
    }

    // if the consistency group is null, fail the command
    //
    if (cGroup == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCFCConsistencyGroup"});
    }

    // if the consistency group name is null or empty, fail the command,
    // unless the command is 100 which needs no group name
    //
    if ( (flags.getCommand() != 100)
        &&
        (cGroup.getCGroupName() == null
         || cGroup.getCGroupName().trim().length() == 0))
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCConsistencyGroup.cGroupName"});
    }

    // verify that the parameter object contains an SVC systemName which
    // we will use to select the command location.
    //
    if (cGroup.getSystemName() == null
        || cGroup.getSystemName().trim().length() == 0)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCConsistencyGroup.systemName"});
    }
    else
    {
      // if the remote cluster name was provided, it must be valid and not zero length
      //
      if (cGroup.getRemoteClusterName() != null)
      {
        if (cGroup.getRemoteClusterName().trim().length() == 0)
        {
          return new CommandResult("IWNH1210E",
                                   new String[]
                                   {"SVCSyncConsistencyGroup.remoteClusterName"});
        }
      }
    }

    // get the server location of the SVC cluster using the systemName
    // defined for the consistency group and then create a server mapping
    // object to pass to the LSHardwareLayer interface.
    //
    String[] serverLocation = findClusterLocation(cGroup.getSystemName());
    if (serverLocation == null)
    {
      return new CommandResult("IWNH1200E",
                               new String[]
                               {cGroup.getSystemName()});
    }

    DeviceServerMapping serverMapping = new DeviceServerMapping(serverLocation,
      cGroup.getSystemName());

   /*
    * -----------------------------------------------------------------
    *    P R O C E S S   C O N S I S T E N C Y   G R O U P   C O M M A N D
    * -----------------------------------------------------------------
    */

    // call the hardware layer interface to perform the group command
    //
    CommandResult result = null;
    try
    {
      result = lsHardware.syncCopyCGroupCommand(serverMapping,
                                                flags,
                                                cGroup,
                                                relationship);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this,
        "syncCopyCGroupCommand(SyncCGFlags,SVCSyncConsistencyGroup,SVCContinuousRelationship)",
        ex);
      return new CommandResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Query the FlashCopy relationships for the source and target volumes in the
   * arrays. The elements in the arrays that correspond to each other are the
   * source and target for the specific query.
   *
   * @param sourceVolumes the array of source volume(s) for the relationship(s)
   * @param targetVolumes the array of target volume(s) for the relationship(s)
   * @return a query result object containing the result information
   * found for the source/target combination.
   * @see RelationshipResult
   */
  public RelationshipResult queryRelationships(
    SVCVolumeIdentification[] sourceVolumes,
    SVCVolumeIdentification[] targetVolumes)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */

    // verify the source volume(s) parameter isn't null.
    //
    if (sourceVolumes == null)
    {
      return new RelationshipResult("IWNH1210E",
                                    new String[]
                                    {"sourceVolumes"});
    }

    // verify the target volume(s) parameter isn't null.
    //
    if (targetVolumes == null)
    {
      return new RelationshipResult("IWNH1210E",
                                    new String[]
                                    {"targetVolumes"});
    }

    // validate that both the source and target arrays contain
    // the same number of elements.
    //
    if (sourceVolumes.length != targetVolumes.length)
    {
      return new RelationshipResult("IWNH1211E",
                                    new String[]
                                    {"sourceVolumes",
                                    "targetVolumes"});
    }

    // fail if the arrays contain no elements to process.
    //
    if (sourceVolumes.length == 0)
    {
      return new RelationshipResult("IWNH1212E",
                                    new String[]
                                    {"sourceVolumes"});
    }

    // Generate a location array for each source volume based on the system
    // mapping stored in the ClusterServerMapping table.
    //
    final int arrLen = sourceVolumes.length;
    String[][] serverLocation = new String[arrLen][];
    DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];

    // The mapping is built per element from each source volume's own system name, so one call may
    // address several clusters.
    for (int i = 0; i < arrLen; ++i)
    {
      // if a volume is null, don't attempt to create a file server mapping
      // since this volume will be skipped and the results will be returned
      // in slot 'x' as null;
      //
      if (sourceVolumes[i] != null)
      {
        // the cluster is the one that contains the source volume.
        //
        serverLocation[i] = findClusterLocation(sourceVolumes[i].getSystemName());
        serverMapping[i] = new DeviceServerMapping(serverLocation[i],
          sourceVolumes[i].getSystemName());
      }
      else
      {
        serverLocation[i] = null;
      }
    }

   /*
    * -----------------------------------------------------------------
    *    Q U E R Y   F L A S H   C O P Y   R E L A T I O N S H I P S
    * -----------------------------------------------------------------
    */
    // call the hardware layer interface to perform the requested queries
    //
    RelationshipResult result = null;

    try
    {
      // Both volume arrays go unchanged to the hardware layer. Alignment by index is the caller's
      // responsibility.
      result = lsHardware.queryRelationships(serverMapping,
                                             sourceVolumes,
                                             targetVolumes);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this, "queryRelationships(SVCVolumeIdentification[],SVCVolumeIdentification[])",
        ex);
      return new RelationshipResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Query the consistency group whose name is specified by the
   * <code>cGroupName</code> field.
   *
   * @param consistencygroup the consistency group object
   * @return a query result object containing the result information
   * for the consistency group query.
   * @see QueryConsistencyGroupResult
   */
  public QueryConsistencyGroupResult queryConsistencyGroup(
    ConsistencyGroup consistencygroup)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // validate that a consistency group object was specified for the query
    //
    if (consistencygroup == null)
    {
      return new QueryConsistencyGroupResult("IWNH1210E",
                                             new String[]
                                             {"consistencyGroup"});
    }

    // make sure a consistency group system name is provided
    //
    if (consistencygroup.getSystemName() == null
        || consistencygroup.getSystemName().trim().length() == 0)
    {
      return new QueryConsistencyGroupResult("IWNH1210E",
                                             new String[]
                                             {"ConsistencyGroup.getSystemName()"});
    }

    // make sure a consistency group name was provided to query
    //
    if (consistencygroup.getCGroupName() == null
        || consistencygroup.getCGroupName().trim().length() == 0)
    {
      return new QueryConsistencyGroupResult("IWNH1210E",
                                             new String[]
                                             {"ConsistencyGroup.getCGroupName()"});
    }

    // get the server location of the SVC cluster using the systemName
    // defined for the consistency group and then create a server mapping
    // object to pass to the LSHardwareLayer interface.
    //
    String[] serverLocation = findClusterLocation(consistencygroup.
      getSystemName());
    // Only a failed lookup (null) is rejected here. A cluster with no mapping rows yields an empty
    // location array and still proceeds.
    if (serverLocation == null)
    {
      return new QueryConsistencyGroupResult("IWNH1200E",
                                             new String[]
                                             {consistencygroup.getSystemName()});
    }

    DeviceServerMapping serverMapping = new DeviceServerMapping(serverLocation,
      consistencygroup.getSystemName());

   /*
    * -----------------------------------------------------------------
    *    Q U E R Y   F L A S H   C O P Y   C O N S I S T E N C Y   G R O U P
    * -----------------------------------------------------------------
    */

    // call the hardware layer interface to perform the query
    //
    QueryConsistencyGroupResult result = null;

    try
    {
      // The query is sent only to the cluster named by the group's system name.
      result = lsHardware.queryConsistencyGroup(serverMapping, consistencygroup);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this, "queryConsistencyGroup(ConsistencyGroup)",
        ex);
      return new QueryConsistencyGroupResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Issues Path commands to a system specified by the Path's source local
   * cluster field.
   *
   * @param flags the command flags to issue
   * @param thePath the path to issue the command against.
   * @return a command result describing the outcome of the command.
   * @see CommandResult
   */
  public CommandResult pathCommand(
    PathFlags flags,
    SVCPathIdentification thePath)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // vaidate the flash copy flags defining the command and its parameters
    //
    if (flags == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"PathFlags"});
    }

    // validate that a thePath parameter was passed to this method.
    //
    if (thePath == null)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCPathIdentification"});
    }

    // verify the path's source system name isn't null of empty
    //
    if (thePath.getSourceLocalCluster() == null
        || thePath.getSourceLocalCluster().trim().length() == 0)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCPathIdentification.getSourceLocalCluster"});
    }

    // verify the path's target system name isn't null of empty
    //
    if (thePath.getTargetRemoteCluster() == null
        || thePath.getTargetRemoteCluster().trim().length() == 0)
    {
      return new CommandResult("IWNH1210E",
                               new String[]
                               {"SVCPathIdentification.getTargetRemoteCluster"});
    }

    // Generate a location array for the path's source system based on the
    // system mapping stored in the ClusterServerMapping table.
    //
    String[] serverLocation = findClusterLocation(thePath.getSourceLocalCluster());
    if (serverLocation == null)
    {
      return new CommandResult("IWNH1200E",
                               new String[]
                               {thePath.getSourceLocalCluster()});
    }

    DeviceServerMapping serverMapping = new DeviceServerMapping(serverLocation,
      thePath.getSourceLocalCluster());

   /*
    * -----------------------------------------------------------------
    *    P R O C E S S   P A T H   C O M M A N D
    * -----------------------------------------------------------------
    */
    // call the hardware layer interface to perform the path command
    //
    CommandResult result = null;
    try
    {
      // The path command goes to the source local cluster's mapped locations.
      result = lsHardware.pathCommand(serverMapping,
                                      flags,
                                      thePath);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this,
        "pathCommand(PathFlags,SVCPathIdentification)",
        ex);
      return new CommandResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Queries the state of paths based on the source local cluster values in the
   * paths specified by the thePaths parameter. For each element in the array
   * a path state result object will be returned.
   *
   * @param thePaths the array of paths to query
   * @return a path query result object containing the state information
   * for the path(s) queried.
   * @see SVCPathQueryResult
   */
  public SVCPathQueryResult queryPaths(
    SVCPathIdentification[] thePaths)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // validate that a paths structure parameter was passed to this method.
    //
    if (thePaths == null)
    {
      return new SVCPathQueryResult("IWNH1210E",
                                    new String[]
                                    {"thePaths"});
    }

    // fail if the arrays contain no elements to process.
    //
    if (thePaths.length == 0)
    {
      return new SVCPathQueryResult("IWNH1212E",
                                    new String[]
                                    {"thePaths"});
    }

    // Generate a location array for each path's source system based on the
    // system mapping stored in the ClusterServerMapping table.
    //
    final int arrLen = thePaths.length;
    String[][] serverLocation = new String[arrLen][];
    DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];

    for (int i = 0; i < arrLen; ++i)
    {
      // if a path is null, don't attempt to create a file server mapping
      // since this path will be skipped and the results will be returned
      // in slot 'x' as null;
      //
      if (thePaths[i] != null)
      {
        // the cluster is the path's source local cluster.
        //
        serverLocation[i] = findClusterLocation(thePaths[i].
          getSourceLocalCluster());
        serverMapping[i] = new DeviceServerMapping(serverLocation[i],
          thePaths[i].getSourceLocalCluster());
      }
      else
      {
        serverLocation[i] = null;
      }
    }

   /*
    * -----------------------------------------------------------------
    *              Q U E R Y   P A T H   S T A T E S
    * -----------------------------------------------------------------
    */
    // call the hardware layer interface to perform the path queries
    //
    SVCPathQueryResult result = null;

    try
    {
      // Results are returned by slot, matching the order of thePaths.
      result = lsHardware.queryPaths(serverMapping, thePaths);
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this, "queryPaths(SVCVolumeIdentification[])",
        ex);
      return new SVCPathQueryResult("IWNH1103E", new String[0]);
    }

    return result;
  }

  /**
   * Queries the state of all generic path information maintained on the LS
   * hardware layer. This provides unconstrained access to all the path information
   * contained on this hardware layer.
   *
   * @return a generic path query result object containing the state information
   * for the all the generic path information.
   */
  public GenericPathStateResult queryAllGenericPaths()
  {
    // There is no routing or validation here. The whole query goes to the hardware layer, and only
    // a RemoteException falls through to IWNH1103E.
    try
    {
      return lsHardware.queryAllGenericPaths();
    }
    catch (RemoteException ex)
    {
      Trace.exception(
        this, "queryAllGenericPaths()",
        ex);
    }

    return new GenericPathStateResult("IWNH1103E", new String[0]);
  }

  /**
   * Local helper routine to locate an available indication port number.
   * @return the port number to use
   */
  private synchronized int getFreeIndicationPort()
  {
    Collection locations = null;
    try
    {
      // A FinderException leaves locations null. The method then returns 6120 without checking any
      // ports.
      locations = serverLocations.findAllServerLocations();
    }
    catch (FinderException ex)
    {
      ;
    }

    // if no locations were found, then just return the standard indication port.
    //
    if (locations == null || locations.size() == 0)
    {
      // With no stored locations there is nothing to collide with, so the base port 6120 is used.
      return 6120;
    }

    int notificationPort = 6120;
    boolean foundFreePort = false;

    // Scan upward from 6120 until a port matches no stored notification port. Each pass rechecks
    // every location, so taken ports 6120, 6121 and 6123 give 6120 -> 6121 -> 6122, and 6122 is
    // returned. Locations with a null port never block a value. The result is never below 6120.
    while (!foundFreePort)
    {
      // initialize the foundFreePort to indicate that we have
      // found a free port. Check all of the server locations
      // and see if one already uses this port.
      //
      foundFreePort = true;

      Iterator theIterator = locations.iterator();
      while (theIterator.hasNext())
      {
        LSServerLocationMappingLocal serverLoc = (
                                                   LSServerLocationMappingLocal)
          theIterator.next();

        // the notification port of the server location must not be null
        // and must not equal the current port we are evaluating.
        //
        if (serverLoc.getNotificationPort() != null)
        {
          // The Integer is unboxed for comparison. The null check above prevents a
          // NullPointerException on rows with no port.
          if (notificationPort == serverLoc.getNotificationPort().intValue())
          {
            foundFreePort = false;
            break;
          }
        }
      }

      if (!foundFreePort)
      {
        ++notificationPort;
      }
    }

    return notificationPort;
  }

  /**
   * Add a <i>Server+ IP address</i> mapping to the LS Hardware to identify its
   * physical location
   *
   * @param deviceParms an array of mapping attributes in the following order
   * <p><ol>
   *   <li> serverLocation   - a string of the ip address/other identification
   *        of the remote physical server
   *   <li> username         - a string used as a login id for the remote server
   *   <li> password         - a string used as a password for the remote server
   * </ol>
   * @return a server mapping object of the added mapping.
   */
  public synchronized ServerMappingResult addHardwareMapping(String[] deviceParms)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // verify a server locartion, username and password was passed to this method.
    //
    if (deviceParms == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms"});
    }

    // Exactly three entries are required: location, username and password. For example, a
    // 4-element array returns IWNH1213E with {"4", "deviceParms", "3"}.
    if (deviceParms.length != 3)
    {
      return new ServerMappingResult("IWNH1213E",
                                     new String[]
                                     {Integer.toString(deviceParms.length),
                                     "deviceParms",
                                     Integer.toString(3)});
    }

    if (deviceParms[0] == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms[0]"});
    }

    if (deviceParms[1] == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms[1]"});
    }

    if (deviceParms[2] == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms[2]"});
    }

   /*
    * -----------------------------------------------------------------
    *                A D D    D E V I C E    M A P P I N G
    * -----------------------------------------------------------------
    */
    // copy the three client supplied attributes into an array that also
    // holds the generated unique name and indication port.
    //
    String[] clientDeviceParms = new String[5];
    for (int i = 0; i < 3; ++i)
    {
      clientDeviceParms[i] = deviceParms[i];
    }

    // verify that there is not already a LSServerLocation mapping
    // for the device being added.
    //
    LSServerLocationMappingLocal serverLoc = null;
    try
    {
      // A FinderException is treated as "not present", so the code goes on to create the row. A
      // found row means the location is already mapped, and the add is refused with IWNH1201E.
      serverLoc = serverLocations.
        findByPrimaryKey(clientDeviceParms[0]);
    }
    catch (FinderException finderEx)
    {
      ;
    }

    if (serverLoc != null)
    {
      return new ServerMappingResult("IWNH1201E",
                                     new String[]
                                     {clientDeviceParms[0]});
    }

    // add the server location mapping to the database with minimal
    // information, just a location.
    //
    try
    {
      // The row is keyed by the location string alone. Username, password, GUID and port are set
      // on it afterwards, so every later failure path must remove it.
      serverLoc = serverLocations.create(clientDeviceParms[0]);
    }
    catch (CreateException createEx)
    {
      Trace.exception(this, "addHardwareMapping(String[])", createEx);

      return new ServerMappingResult("IWNH1202E",
                                     new String[]
                                     {clientDeviceParms[0]});
    }

    // now add the user supplied value for the username
    //
    serverLoc.setUsername(clientDeviceParms[1]);

    // set the encrypted password for the database
    //
    byte[] rbpk =
      {
      'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'}

    ;

    Schryption sch = null;
    try
    {
      // This byte sequence must stay identical to the one in updateHardwareMapping, so both
      // methods enschrypt passwords with the same key.
      sch = new Schryption(new String(rbpk));
      serverLoc.setPassword(sch.enschrypt(clientDeviceParms[2]));
    }
    catch (SchryptionException sex)
    {
      // remove the server location object we created earlier since we have
      // an error.
      //
      try
      {
        // Undo the create above so a failed add leaves no partial row. A RemoveException here is
        // traced, and the caller still gets IWNH1301E.
        serverLocations.remove(clientDeviceParms[0]);
      }
      catch (RemoveException remEx)
      {
        Trace.exception(this, "addHardwareMapping(String[])", remEx);
      }

      // report the error to the caller.
      //
      return new ServerMappingResult("IWNH1301E",
                                     new String[]
                                     {});
    }

    // set additional values (generated by this method, first add the Globally
    // Unique ID for the device being added.
    //
    String uniqueName = HardwareLayer.createGUID();
    // The GUID goes both into the database row and into slot 3 of the array sent to the hardware
    // layer, so both see the same value.
    clientDeviceParms[3] = uniqueName;
    serverLoc.setUniqueName(uniqueName);

    // locate the next available indication port number so that the indication
    // listener object can use this port number for listening on a unique port.
    //
    int indicationPort = -1;

    // make multiple attempts to lock a notification port in case there are
    // multiple callers attempting to get the next notification port in a free
    // running mode. In this case, if multiple callers obtain the same notification
    // port, at most one of them will succeed.
    //
    for (int i = 0; i < 10; ++i)
    {
      // A port set on the new row in an earlier attempt is stored on that row. If the finder
      // returns that row, the next scan passes over that port, so each retry moves to a higher
      // value instead of returning the same one.
      indicationPort = getFreeIndicationPort();

      // now add the indication port to the server loction object,
      // this should ensure a unique indication port for this
      // server mapping.
      serverLoc.setNotificationPort(new Integer(indicationPort));

      // verify that no other servers have this port, if the port is unique
      // then exit the loop.
      //
      Collection locs = null;
      try
      {
        locs = serverLocations.findServerLocationWithNotificationPort(new Integer(
          indicationPort));
      }
      catch (FinderException finderEx)
      {
        Trace.exception(this, "addHardwareMapping(String[])", finderEx);
      }

      // check to see if the query succeeded and has one element which is the
      // new port entered in the database earlier, if so exit the loop.
      //
      if (locs != null && locs.size() == 1)
      {
        break;
      }

      // clear the indication port that isn't unique
      //
      indicationPort = -1;
    }

    // if we are unable to obtain an indication port, then exit with an error
    //
    if (indicationPort < 6120)
    {
      // remove the server location object we created earlier since we have
      // an error.
      //
      try
      {
        serverLocations.remove(clientDeviceParms[0]);
      }
      catch (RemoveException remEx)
      {
        ;
      }

      // report the error to the caller.
      //
      return new ServerMappingResult("IWNH1206E",
                                     new String[]
                                     {clientDeviceParms[0]});
    }

    // set the 5th parm to be the port number for the indication.
    //
    clientDeviceParms[4] = Integer.toString(indicationPort);

    // call the hardware layer to perform the add operation.
    //
    ServerMappingResult theResult = null;
    // The hardware call happens only after the row holds a username, an enschrypted password, a
    // GUID and a unique port.
    try
    {
      theResult = lsHardware.addHardwareMapping(clientDeviceParms);
    }
    catch (RemoteException remote)
    {
      Trace.exception(this, "addHardwareMapping(String[])", remote);
      theResult = new ServerMappingResult("IWNH1103E",
                                          new String[0]);
    }

    // delete this entry from the mapping table if the addition was not
    // successful.
    //
    if (!theResult.getMsgKey().equals("IWNH1000I"))
    {
      try
      {
        serverLocations.remove(clientDeviceParms[0]);
      }
      catch (RemoveException e)
      {
        Trace.exception(this, "addHardwareMapping(String[])", e);
      }
    }

    return theResult;
  }

  /**
   * Updates the <i>Server+ IP address</i> mapping in the LS Hardware at the
   * specified location for this server.
   *
   * @param serverLocation the location of the mapping to update
   * @param deviceParms an array of mapping attributes in the following order
   * <p><ol>
   *   <li> username         - a string used as a login id for the remote server
   *   <li> password         - a string used as a password for the remote server
   * </ol>
   * @return a ServerMappingResult containing the result of the operation.
   */
  public synchronized ServerMappingResult updateHardwareMapping(String serverLocation,
    String[] deviceParms)
  {
   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // verify a username and password was passed to this method.
    //
    if (deviceParms == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms"});
    }

    // Exactly two entries are required: [0] username and [1] password. IWNH1213E reports the
    // actual length, the parameter name and the expected length 2.
    if (deviceParms.length != 2)
    {
      return new ServerMappingResult("IWNH1213E",
                                     new String[]
                                     {Integer.toString(deviceParms.length),
                                     "deviceParms",
                                     Integer.toString(2)});
    }

    if (deviceParms[0] == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms[0]"});
    }

    if (deviceParms[1] == null)
    {
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"deviceParms[1]"});
    }

   /*
    * -----------------------------------------------------------------
    *                U P D A T E   D E V I C E   M A P P I N G
    * -----------------------------------------------------------------
    */

    // verify that the LSServerLocation mapping for the specified
    // location exists, if not then fail the operation.
    //
    LSServerLocationMappingLocal serverLoc = null;
    try
    {
      // A FinderException is treated the same as a missing row and reported as IWNH1204E for this
      // location.
      serverLoc = serverLocations.findByPrimaryKey(serverLocation);
    }
    catch (FinderException finderEx)
    {
      ;
    }

    if (serverLoc == null)
    {
      return new ServerMappingResult("IWNH1204E",
                                     new String[]
                                     {serverLocation});
    }

    // encrypt the password before it is stored in the database.
    //
    byte[] rbpk =
      {
      'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'}

    ;

    Schryption sch = null;
    String encPassword = null;

    try
    {
      // This must match the key bytes used in addHardwareMapping so that added and updated
      // passwords are enschrypted alike.
      sch = new Schryption(new String(rbpk));
      encPassword = sch.enschrypt(deviceParms[1]);
    }
    catch (SchryptionException sex)
    {
      return new ServerMappingResult("IWNH1301E",
                                     new String[]
                                     {});
    }

    // now add the user supplied value for the username and the encrypted
    // password, do it only after a successful encryption attempt.
    //
    serverLoc.setUsername(deviceParms[0]);
    if (encPassword != null)
    {
      serverLoc.setPassword(encPassword);
    }

    // call the hardware layer to perform the update operation.
    //
    ServerMappingResult theResult = null;
    // The hardware layer receives the location and the caller's two-element array, not the
    // enschrypted password.
    try
    {
      theResult = lsHardware.updateHardwareMapping(serverLocation, deviceParms);
    }
    catch (RemoteException remote)
    {
      Trace.exception(this, "updateHardwareMapping(String,String[])", remote);
      theResult = new ServerMappingResult("IWNH1103E",
                                          new String[0]);
    }

    return theResult;
  }

  /**
   * Removes a <i>Server+ IP address</i> mapping from the LS Hardware
   * at the specified server location.
   *
   * @param serverLocation the string (or ip address) of the remote server for
   * which the mapping is to be removed.
   *
   * @return a ServerMappingResult containing the result of the operation.
   */
  public synchronized ServerMappingResult removeHardwareMapping(String serverLocation)
  {
    // The null check comes after this trace, so a null location is still traced on entry.
    Trace.entry(this, "removeHardwareMapping(String)",
                "Entering with serverLocation=" + serverLocation);

   /*
    * -----------------------------------------------------------------
    *        A R G U M E N T   V A L I D A T I O N
    * -----------------------------------------------------------------
    */
    // Verify that the serverLocation string is not null.
    //
    if (serverLocation == null)
    {
      // The location must be non-null. An empty string is not rejected and goes on to the finder.
      return new ServerMappingResult("IWNH1210E",
                                     new String[]
                                     {"serverLocation"});
    }

   /*
    * -----------------------------------------------------------------
    *                       R E M O V E   M A P P I N G
    * -----------------------------------------------------------------
    */
    // verify that there is a LSServerLocation mapping
    // for the serverLocation being removed. If there is no mapping
    // then exit.
    //
    LSServerLocationMappingLocal serverLoc = null;
    try
    {
      serverLoc = serverLocations.
        findByPrimaryKey(serverLocation);
    }
    catch (FinderException finderEx)
    {
      // A location with no mapping row counts as already removed. It returns IWNH1000I without
      // calling the hardware layer.
      Trace.exit(this, "removeHardwareMapping(String)",
                 "Exiting with serverLocation=" + serverLocation);
      // The success key returned here is the same one addHardwareMapping treats as success.
      return new ServerMappingResult("IWNH1000I", new String[0]);
    }

    // call the hardware layer to perform the remove operation.
    //
    ServerMappingResult theResult = null;
    try
    {
      theResult = lsHardware.removeHardwareMapping(serverLocation);
    }
    catch (RemoteException remote)
    {
      Trace.exception(this, "removeHardwareMapping(String)", remote);
      Trace.exit(this, "removeHardwareMapping(String)",
                 "Exiting with serverLocation=" + serverLocation);
      return new ServerMappingResult("IWNH1103E",
                                     new String[0]);
    }

    // the location was found in our system, so delete it
    //
    try
    {
      // The hardware layer is called before the database row is deleted, so a remote failure
      // (IWNH1103E) leaves the row in place.
      serverLoc.remove();
    }
    catch (RemoveException remEx)
    {
      Trace.exception(this, "removeHardwareMapping(String)", remEx);
      Trace.exit(this, "removeHardwareMapping(String)",
                 "Exiting with serverLocation=" + serverLocation);
      return new ServerMappingResult("IWNH1203E",
                                     new String[]
                                     {serverLocation});
    }
    // The exit trace is written after the remote call and the row removal.
    Trace.exit(this, "removeHardwareMapping(String)",
               "Exiting with serverLocation=" + serverLocation);

    return theResult;
  }
}
