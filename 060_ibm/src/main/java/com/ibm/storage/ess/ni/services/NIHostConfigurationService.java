/*
 * Declares the operations a caller uses to read and change hosts, their ports, the volumes mapped
 * to them and their I/O port masks, carried in the NIHost, NIHostPort, NIHostVolumeMap and
 * NIPortMask resource types. Most operations come as families of overloads that pick the target in
 * different ways: by storage unit id (NIESSID) for everything on it, by arrays of ids or names for
 * a chosen set, or by a single id, name or WWPN. Reads return NIConfigQueryResult or a specialised
 * result, creations return NIConfigCreatedResult and other changes return NIConfigResult. The
 * interface holds no state and sets no call order.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIHost;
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
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;

/**
 * Every method declares the same four checked exceptions, so a caller must catch or rethrow
 * NIUnavailableServerException, NIServerException, NIUnsupportedException and
 * NIUnauthorizedServerException on each call. The explicit public abstract modifiers are what Java
 * already implies for interface methods.
 */
public interface NIHostConfigurationService {

    /**
     * Selects every host on one storage unit. Because getHosts is also overloaded on NIHostID[]
     * and NIHostName[], a bare null argument fails to compile as ambiguous and needs a cast to
     * pick the overload.
     */
    public abstract NIConfigQueryResult getHosts(NIESSID essId) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Selects a chosen set of hosts by id; the name-keyed counterpart is the NIHostName[] overload
     * further down.
     */
    public abstract NIConfigQueryResult getHosts(NIHostID[] hostIds) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Creation returns NIConfigCreatedResult, a different type from the NIConfigResult returned by
     * the modify and delete calls, so code handling both cannot assume one result type.
     */
    public abstract NIConfigCreatedResult createHost(NIHost host) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * deleteHost has three overloads, taking an NIHostID, a whole NIHost or an NIHostName; a null
     * argument is ambiguous among them and needs a cast.
     */
    public abstract NIConfigResult deleteHost(NIHostID hostId) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes the full resource object instead of an id; which of its fields identify the host is
     * not fixed by this interface.
     */
    public abstract NIConfigResult deleteHost(NIHost host) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Takes the whole NIHost, so the changes to apply travel inside the resource object rather
     * than as separate parameters.
     */
    public abstract NIConfigResult modifyHost(NIHost host) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This and queryPortProfiles are per-unit queries that return their own result types instead
     * of NIConfigQueryResult.
     */
    public abstract NIHostUserNamesResult queryHostUserNames(NIESSID essId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIPortProfilesResult queryPortProfiles(NIESSID essId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * The filter is a plain String whose syntax this interface does not define; essId scopes it to
     * one storage unit.
     */
    public abstract NIConfigQueryResult queryHostPorts(NIESSID essId, String filter) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * SCSI host ports have their own pair of getters, by unit and by NISCSIHostPortID[], separate
     * from the getHostPorts family.
     */
    public abstract NIConfigQueryResult getSCSIHostPorts(NIESSID essId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getSCSIHostPorts(NISCSIHostPortID[] scsiHostPortIds) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * getHostPorts has five overloads: NIESSID, NIHostPortID[], NIHostID, NIHostPortWWPN[] and
     * NIHostName. A null argument cannot pick among them without a cast.
     */
    public abstract NIConfigQueryResult getHostPorts(NIESSID essId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getHostPorts(NIHostPortID[] hostPortIds) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns the ports belonging to one host, in contrast to the array overloads that select
     * ports directly.
     */
    public abstract NIConfigQueryResult getHostPorts(NIHostID hostId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Port creation, deletion and modification mirror the host calls, with creation again
     * returning NIConfigCreatedResult.
     */
    public abstract NIConfigCreatedResult createHostPort(NIHostPort hostPort) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigResult deleteHostPort(NIHostPortID hostPortId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigResult modifyHostPort(NIHostPort hostPort) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * The volume-map read is keyed by host id; the name-keyed variant is queryHostVolumeMap.
     */
    public abstract NIConfigQueryResult queryVolumeMap(NIHostID hostId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This form and the one below differ only in the NIVolumeGroupOption[] array, so a caller with
     * no options can use this one.
     */
    public abstract NIConfigResult modifyVolumeMap(NIHostID hostId, NIHostVolumeMap volumeMap)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIConfigResult modifyVolumeMap(NIHostID hostId, NIHostVolumeMap volumeMap, NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * assignVolumes and unassignVolumes each have four overloads, crossing the target (NIHostID or
     * NIHostPortID) with options (absent or an NIVolumeGroupOption[]); the volume list is always
     * an NIVolumeID[].
     */
    public abstract NIConfigResult assignVolumes(NIHostID hostId, NIVolumeID[] volumeIds) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigResult assignVolumes(NIHostID hostId, NIVolumeID[] volumeIds, NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Port-level target: the volumes are addressed to one host port rather than to the whole host.
     */
    public abstract NIConfigResult assignVolumes(NIHostPortID hostPortId, NIVolumeID[] volumeIds)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIConfigResult assignVolumes(NIHostPortID hostPortId, NIVolumeID[] volumeIds, NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Mirrors the four assignVolumes overloads one for one, with the same parameter lists.
     */
    public abstract NIConfigResult unassignVolumes(NIHostID hostId, NIVolumeID[] volumeIds)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIConfigResult unassignVolumes(NIHostID hostId, NIVolumeID[] volumeIds, NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIConfigResult unassignVolumes(NIHostPortID hostPortId, NIVolumeID[] volumeIds)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIConfigResult unassignVolumes(NIHostPortID hostPortId, NIVolumeID[] volumeIds, NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * The port mask is read as a query result and written as an NIPortMask, both keyed by host id.
     */
    public abstract NIConfigQueryResult queryIOPortMask(NIHostID hostId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigResult modifyIOPortMask(NIHostID hostId, NIPortMask portMask)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Both WWPN queries take a start index and a count beside the unit id; how an index past the
     * end or a zero count is treated is not fixed by this signature.
     */
    public abstract NIQueryUnknownWWPNResult queryUnknownWWPNs(NIESSID essId, int startIndex, int count)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIQueryKnownWWPNResult queryKnownWWPNs(NIESSID essId, int startIndex, int count)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Name-keyed selection of hosts, completing the getHosts trio alongside the NIESSID and
     * NIHostID[] overloads.
     */
    public abstract NIConfigQueryResult getHosts(NIHostName[] hostNames) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * The simplified-info getters accept the same three selectors as getHosts and return the same
     * NIConfigQueryResult type; what the simplified form leaves out is up to the implementation.
     */
    public abstract NIConfigQueryResult getHostsSimplifiedInfo(NIESSID essId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getHostsSimplifiedInfo(NIHostName[] hostNames) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getHostsSimplifiedInfo(NIHostID[] hostIds) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Name-keyed delete; with the NIHostID and NIHost overloads a host can be removed through any
     * of its three identifying forms.
     */
    public abstract NIConfigResult deleteHost(NIHostName hostName) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Selects ports by an array of WWPNs, a separate identifier type from NIHostPortID, so these
     * overloads do not accept port ids.
     */
    public abstract NIConfigQueryResult getHostPorts(NIHostPortWWPN[] hostPortWwpns) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getHostPorts(NIHostName hostName) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * The simplified port getters take a unit, a WWPN array or a host name, but not the
     * NIHostPortID[] or NIHostID selectors that getHostPorts also offers.
     */
    public abstract NIConfigQueryResult getHostPortsSimplifiedInfo(NIESSID essId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostPortWWPN[] hostPortWwpns)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    public abstract NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostName hostName) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * WWPN-keyed delete, the counterpart of deleteHostPort(NIHostPortID).
     */
    public abstract NIConfigResult deleteHostPort(NIHostPortWWPN hostPortWwpn) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * From here on the host is named by NIHostName and the port by NIHostPortWWPN. The modify,
     * assign and unassign calls exist only in the form taking an NIVolumeGroupOption[], so a
     * caller with no options must still pass something for that parameter.
     */
    public abstract NIConfigQueryResult queryHostVolumeMap(NIHostName hostName) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigResult modifyHostVolumeMap(NIHostName hostName, NIHostVolumeMap volumeMap,
            NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Name-keyed counterpart of assignVolumes(NIHostID, NIVolumeID[], NIVolumeGroupOption[]).
     */
    public abstract NIConfigResult assignVolumesToHost(NIHostName hostName, NIVolumeID[] volumeIds, NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * WWPN-keyed counterpart of the assignVolumes overload that takes an NIHostPortID and options.
     */
    public abstract NIConfigResult assignVolumesToHostPort(NIHostPortWWPN hostPortWwpn, NIVolumeID[] volumeIds,
            NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Name-keyed counterpart of unassignVolumes(NIHostID, NIVolumeID[], NIVolumeGroupOption[]).
     */
    public abstract NIConfigResult unassignVolumesFromHost(NIHostName hostName, NIVolumeID[] volumeIds,
            NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * WWPN-keyed counterpart of the unassignVolumes overload that takes an NIHostPortID and
     * options.
     */
    public abstract NIConfigResult unassignVolumesFromHostPort(NIHostPortWWPN hostPortWwpn, NIVolumeID[] volumeIds,
            NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

    /**
     * Name-keyed forms of queryIOPortMask and modifyIOPortMask.
     */
    public abstract NIConfigQueryResult queryHostIOPortMask(NIHostName hostName) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    public abstract NIConfigResult modifyHostIOPortMask(NIHostName hostName, NIPortMask portMask)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;
}
