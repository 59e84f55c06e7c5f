package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * <p>
 * This service is used to query, create, modify and perform operations on hosts.
 * </p>
 *
 */
public interface NIHostConfigurationService
{

  /**
   * <p>
   * Retrieves list of host direction translation on the requested ESS
   * </p>
   *
   * @return NIConfigQueryResult
   * @param essID
   *          The ESS where the host directed translation resides
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHosts(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host direction translation on the requested ESS
   * </p>
   *
   * @return NIConfigQueryResult
   * @param hostIDs
   *          An array of host IDs
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHosts(NIHostID[] hostIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Creates a new host direction translation on the requested ESS
   * </p>
   *
   * @param host
   *          NIHost Model Object
   * @return NIConfigCreatedResult The result of the request to create a host
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Throughout this interface, every create and assign method lists the CONFIGURE pair, every
      // modify method lists MANAGE, and every delete or unassign method lists DELETE. Each method
      // names the general constant first and its IBM_I_ counterpart second. The query methods
      // instead carry only isMandatory = true and name no permission.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigCreatedResult createHost(NIHost host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Deletes a host direction translation on the requested ESS
   * </p>
   *
   * @param hostID
   *          NIHostID Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // deleteHost has three overloads, keyed by NIHostID, NIHost and NIHostName, and all three
      // list this DELETE pair. Keep them identical so the way a host is identified never changes
      // the rights required.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult deleteHost(NIHostID hostID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Deletes a host direction translation on the requested ESS
   * </p>
   *
   * @param host
   *          NIHost Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This overload takes the whole NIHost model rather than an ID but names the same DELETE
      // pair as deleteHost for an NIHostID.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult deleteHost(NIHost host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies a host direction translation on the requested ESS
   * </p>
   *
   * @param host
   *          NIHost Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Every modify method for a host, host port or cluster uses the MANAGE pair. createHost
      // names the CONFIGURE constants instead, so creation and modification are listed under
      // different permissions.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyHost(NIHost host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host agent user names on the requested ESS
   * </p>
   *
   * @return NIHostUserNamesResult
   * @param essID
   *          The ESS where the host agent user names reside
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIHostUserNamesResult queryHostUserNames(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of supported port profiles on the requested ESS
   * </p>
   *
   * @return NIPortProfilesResult
   * @param essID
   *          The ESS where the port profiles reside
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIPortProfilesResult queryPortProfiles(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports for requested ESS
   * </p>
   *
   * @return NIConfigQueryResult
   * @param essID
   *          The ESS where the host ports reside
   * @param hostType
   *          The requested host type
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult queryHostPorts(NIESSID essID, String hostType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of SCSI host port direction id translation on the requested ESS.
   * </p>
   *
   * @return NIConfigQueryResult
   * @param essID
   *          The ESS where the SCSI host port direction id translation resides
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getSCSIHostPorts(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of SCSI host port direction id translation on the requested ESS.
   * </p>
   *
   * @return NIConfigQueryResult
   * @param portIDs
   *          An array of SCSI host port id
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getSCSIHostPorts(NISCSIHostPortID[] portIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports direction id translations
   * </p>
   *
   * @return NIConfigQueryResult
   * @param essID
   *          The ESS where the host ports reside
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPorts(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports direction id translations on the requested ESS.
   * </p>
   *
   * @return NIConfigQueryResult
   * @param portIDs
   *          An array of host port ids
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPorts(NIHostPortID[] portIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports for specific NIHostID object.
   * </p>
   *
   * @return NIConfigQueryResult
   * @param hostID
   *          The hostID direction id translation
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPorts(NIHostID hostID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Creates a new host port direction translation on the requested ESS
   * </p>
   *
   * @param hostPort
   *          NIHostPort Model Object
   * @return NIConfigCreatedResult The result of the request to create a host port
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Creating a host port uses the same CONFIGURE pair as createHost and createCluster.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigCreatedResult createHostPort(NIHostPort hostPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Deletes a host port direction translation on the requested ESS
   * </p>
   *
   * @param portID
   *          NIHostPortID Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // deleteHostPort has two overloads, by NIHostPortID and by NIHostPortWWPN, and both list
      // this DELETE pair.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult deleteHostPort(NIHostPortID portID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies a host port direction translation on the requested ESS
   * </p>
   *
   * @param hostPort
   *          NIHostPort Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Modifying a host port uses the MANAGE pair, like modifyHost and modifyCluster. Creating
      // the port lists CONFIGURE instead.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyHostPort(NIHostPort hostPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of volumes mapped to the specific host ID object
   * </p>
   *
   * @return NIConfigQueryResult
   * @param hostID
   *          A NIHostID object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult queryVolumeMap(NIHostID hostID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies volumes mapped to the specific NIHostID object
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param volumeMap
   *          A NIHostVolumeMap object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Replacing a host's volume map is classed as MANAGE, like the other modify methods, and not
      // as CONFIGURE or DELETE. This holds even though it changes which volumes the host has, as
      // assignVolumes and unassignVolumes do. The options overload and the cluster and host-name
      // variants keep the same pair.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyVolumeMap(NIHostID hostID, NIHostVolumeMap volumeMap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies volumes mapped to the specific NIHostID object
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param volumeMap
   *          A NIHostVolumeMap object
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This uses the same MANAGE pair as the option-less modifyVolumeMap, so supplying volume
      // group options does not alter the permissions named.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyVolumeMap(NIHostID hostID, NIHostVolumeMap volumeMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to the specific NIHostID object. Volumes will be mapped to all the host ports of the NIHostID
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Assigning volumes is classed as CONFIGURE, the same category as creating hosts, ports and
      // clusters, and not as MANAGE. Every assign variant lists this pair: host ID, port ID,
      // cluster, host name and WWPN, with or without options.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to the specific NIHostID object. Volumes will be mapped to all host ports of the NIHostID
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This options overload keeps the CONFIGURE pair of the option-less assignVolumes for a host
      // ID. The options array never changes which permissions are named.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to the specific NIHostPortID object.
   * </p>
   *
   * @param portID
   *          A NIHostPortID object
   * @param volumeIDs
   *          An array of NIVolumeID object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Assigning to a single port takes the same CONFIGURE pair as assigning to a whole host. The
      // target's scope does not change the permission category.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumes(NIHostPortID portID, NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to the specific NIHostPortID object.
   * </p>
   *
   * @param portID
   *          A NIHostPortID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the options overload of the port-level assign and uses the same CONFIGURE pair as
      // the option-less form. assignVolumesToHostPort, keyed by WWPN, mirrors it.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumes(NIHostPortID portID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) to the specific NIHostID object.
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Removing volumes from a host is grouped with the DELETE pair, not with MANAGE, so
      // unassigning needs the same rights as deleting a host. The options overload and the port,
      // cluster, host-name and WWPN variants of unassign all use this same pair and should be
      // changed together.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) to the specific NIHostID object.
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This uses the same DELETE pair as the option-less unassignVolumes for a host ID. Passing
      // an options array never changes the permissions listed. Giving the two overloads different
      // pairs would make the same unassignment need different rights depending only on whether
      // options are supplied.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) to the specific NIHostPortID object.
   * </p>
   *
   * @param portID
   *          A NIHostPortID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Port-level unassignment uses the same DELETE pair as the host-level form. Narrowing the
      // target from a whole host to a single port does not change which permissions are named.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumes(NIHostPortID portID, NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) to the specific NIHostPortID object.
   * </p>
   *
   * @param portID
   *          A NIHostPortID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the options overload of the port-level unassign and carries the same DELETE pair
      // as the option-less form. The WWPN-based unassignVolumesFromHostPort mirrors it and must
      // stay matched.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumes(NIHostPortID portID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves the list of IO ports to which a host can connect
   * </p>
   *
   * @return NIConfigQueryResult
   * @param hostID
   *          A NIHostID object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult queryIOPortMask(NIHostID hostID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies the list of IO ports that a host can connect to
   * </p>
   *
   * @param hostID
   *          A NIHostID object
   * @param portMask
   *          A NIPortMask object
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Changing the IO port mask is a MANAGE operation, while reading it through queryIOPortMask
      // carries only isMandatory = true. The name-based modifyHostIOPortMask uses this same pair.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyIOPortMask(NIHostID hostID, NIPortMask portMask) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Query the list of Unknown WWPNs on the requested ESS.
   * </p>
   *
   * @return NIQueryUnknownWWPNResult An NIQueryUnknownWWPNResult
   * @param essID
   *          The NIESSID object representing the ESS of interest
   * @param offset
   *          The offset into the list of UnknownWWPNs that is of interest
   * @param limit
   *          The limit on the total number of UnknownWWPNs to return
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIQueryUnknownWWPNResult queryUnknownWWPNs(NIESSID essID, int offset, int limit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Query the list of Known WWPNs on the requested ESS.
   * </p>
   *
   * @return NIQueryKnownWWPNResult An NIQueryKnownWWPNResult
   * @param essID
   *          The NIESSID object representing the ESS of interest
   * @param offset
   *          The offset into the list of KnownWWPNs that is of interest
   * @param limit
   *          The limit on the total number of KnownWWPNs to return
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIQueryKnownWWPNResult queryKnownWWPNs(NIESSID essID, int offset, int limit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host clusters on the requested ESS
   * </p>
   *
   * @param essID
   *          The ESS where the host clusters reside
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getClusters(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host clusters on the requested ESS
   * </p>
   *
   * @param clusterIDs
   *          An array of host cluster IDs
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getClusters(NIHostClusterID[] clusterIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host clusters on the requested ESS
   * </p>
   *
   * @param essID
   *          The ESS where the host clusters reside
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getClustersSimplifiedInfo(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host clusters on the requested ESS
   * </p>
   *
   * @param clusterIDs
   *          An array of host cluster IDs
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getClustersSimplifiedInfo(NIHostClusterID[] clusterIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Creates a new cluster on the requested ESS
   * </p>
   *
   * @param cluster
   *          NIHostCluster Model Object
   * @return NIConfigCreatedResult The result of the request to create a host cluster
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Creating a cluster uses the CONFIGURE pair, matching createHost and createHostPort.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigCreatedResult createCluster(NIHostCluster cluster) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Deletes a host cluster on the requested ESS
   * </p>
   *
   * @param clusterID
   *          NIHostClusterID Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Deleting a cluster lists the DELETE pair, as deleting hosts and host ports does.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult deleteCluster(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies properties associated with a cluster on the requested ESS
   * </p>
   *
   * @param cluster
   *          NIHostCluster Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Cluster modification follows the host and port rule and names the MANAGE pair.
      // createCluster lists CONFIGURE and deleteCluster lists DELETE.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyCluster(NIHostCluster cluster) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of volumes mapped to the specific host cluster ID object
   * </p>
   *
   * @param clusterID
   *          A NIHostClusterID object
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult queryClusterVolumeMap(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies volumes mapped to the specific cluster NIHostClusterID object
   * </p>
   *
   * @param clusterID
   *          A NIHostClusterID object
   * @param volumeMap
   *          A NIHostVolumeMap object
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // The cluster volume map follows the host rule: modifying it is MANAGE, while assigning to
      // and unassigning from a cluster use CONFIGURE and DELETE. Only the options form exists for
      // clusters.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyClusterVolumeMap(NIHostClusterID clusterID, NIHostVolumeMap volumeMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to the specific NIHostClusterID object.<br>
   *
   * @param clusterID
   *
   *          A NIHostClusterID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Cluster assignment has only this options form, and it uses the CONFIGURE pair like host
      // and port assignment. Its counterpart unassignVolumesFromCluster takes the DELETE pair
      // instead.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumesToCluster(NIHostClusterID clusterID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) from the specific NIHostClusterID object on the requested ESS.<br>
   *
   * @param clusterID
   *          A NIHostClusterID object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // Clusters have only this options form of unassign. It still takes the DELETE pair, like
      // unassigning from a single host or port, so removing volumes is classed the same at every
      // level of the host hierarchy.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumesFromCluster(NIHostClusterID clusterID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host direction translation on the requested ESS
   * </p>
   *
   * @param hostNames
   *          An array of host names
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHosts(NIHostName[] hostNames) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host directions in cluster
   * </p>
   *
   * @param clusterID
   *          The object representing the host cluster ID
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHosts(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host directions on the requested ESS
   * </p>
   *
   * @param essID
   *          The ESS where the host directions reside
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostsSimplifiedInfo(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host directions on the requested ESS
   * </p>
   *
   * @param hostNames
   *          An array of host name objects
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostsSimplifiedInfo(NIHostName[] hostNames) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host direction translations on the requested ESS
   * </p>
   *
   * @param hostIDs
   *          An array of host ID objects
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostsSimplifiedInfo(NIHostID[] hostIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host directions in cluster
   * </p>
   *
   * @param clusterID
   *          The object representing the host cluster ID
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostsSimplifiedInfo(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Deletes a host direction translation on the requested ESS
   * </p>
   *
   * @param hostName
   *          NIHostName Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // The name-based deleteHost lists the same DELETE pair as the ID and NIHost overloads. All
      // three should change together.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult deleteHost(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports direction id translations
   * </p>
   *
   * @param portWWPNs
   *          An array of host port WWPN objects
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPorts(NIHostPortWWPN[] portWWPNs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports direction id translations on the requested host object.
   * </p>
   *
   * @param hostName
   *          The hostName direction id translation
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPorts(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host ports direction id translations
   * </p>
   *
   * @param essID
   *          The ESS where the host ports reside
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPortsSimplifiedInfo(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of host ports direction id translations
   * </p>
   *
   * @param portWWPNs
   *          An array of host port WWPN objects
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostPortWWPN[] portWWPNs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves simplified list of host ports direction id translations on the requested NIHostname object.
   * </p>
   *
   * @param hostName
   *          The hostName direction id translation
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Deletes a host port direction translation on the requested ESS
   * </p>
   *
   * @param portWWPN
   *          NIHostPortWWPN Model Object
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the WWPN-keyed deleteHostPort and matches the ID-keyed overload's DELETE pair.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult deleteHostPort(NIHostPortWWPN portWWPN) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves list of volumes mapped to the specific host
   * </p>
   *
   * @param hostName
   *          A NIHostName object
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult queryHostVolumeMap(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies volumes mapped to the specific host
   * </p>
   *
   * @param hostName
   *          A NIHostName object
   * @param volumeMap
   *          A NIHostVolumeMap object
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the name-based counterpart of modifyVolumeMap for an NIHostID and lists the
      // identical MANAGE pair. Keep the two in step so the host's identifier does not decide the
      // rights needed.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyHostVolumeMap(NIHostName hostName, NIHostVolumeMap volumeMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to hosts.
   * </p>
   *
   * @param hostName
   *          A NIHostName object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the name-based counterpart of assignVolumes for an NIHostID and carries the
      // identical CONFIGURE pair. Keep them matched so host identification by name or ID needs the
      // same rights.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumesToHost(NIHostName hostName, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Assign volumes(LUNs) to host port; pre determined.
   * </p>
   *
   * @param portWWPN
   *          A NIHostPortWWPN object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the WWPN-based counterpart of assignVolumes for an NIHostPortID, with the same
      // CONFIGURE pair. Its reverse, unassignVolumesFromHostPort, uses DELETE.
      NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult assignVolumesToHostPort(NIHostPortWWPN portWWPN, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) from host.
   * </p>
   *
   * @param hostName
   *          A NIHostName object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the name-based counterpart of unassignVolumes for an NIHostID and lists the
      // identical DELETE pair. Keep them matched so that identifying the host by name rather than
      // by ID makes no difference to the rights required.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumesFromHost(NIHostName hostName, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Unassign volumes(LUNs) to host port; pre determined.
   * </p>
   *
   * @param portWWPN
   *          A NIHostPortWWPN object
   * @param volumeIDs
   *          An array of NIVolumeID objects
   * @param options
   *          An array of NIVolumeGroupOption objects
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the WWPN-based counterpart of unassignVolumes for an NIHostPortID, with the same
      // DELETE pair. Changing one without the other would make the same port-level unassignment
      // need different rights depending on how the port is identified.
      NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult unassignVolumesFromHostPort(NIHostPortWWPN portWWPN, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException;

  /**
   * <p>
   * Retrieves the list of IO ports to which a host can connect
   * </p>
   *
   * @param hostName
   *          The object representing the host name
   * @return NIConfigQueryResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIConfigQueryResult queryHostIOPortMask(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Modifies the list of IO ports that a host can connect to
   * </p>
   *
   * @param hostName
   *          A NIHostName object
   * @param portMask
   *          A NIPortMask object
   * @return NIConfigResult Result object
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions(
    {
      // This is the name-based counterpart of modifyIOPortMask for an NIHostID, with the same
      // MANAGE pair. The matching query, queryHostIOPortMask, names no permission.
      NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
      NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION
    }
  )
  NIConfigResult modifyHostIOPortMask(NIHostName hostName, NIPortMask portMask) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

  /**
   * <p>
   * Check if the ESS supports Generic host type
   * </p>
   *
   * @param essID
   *          The ESS of interest
   * @return NIResult
   * @throws NIUnavailableServerException
   * @throws NIServerException
   * @throws NIUnsupportedException
   * @throws NIUnauthorizedServerException
   */
  @NICustomRolesRequiredPermissions( isMandatory = true )
  NIResult supportGenericHostType(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
