/*
 * Meets the host configuration service interface for an ESS model that supports none of its
 * operations. Each query, create, modify, delete, assign and unassign method throws
 * NIUnsupportedException with one shared message. None of them returns a result. The constructor
 * discards its communication client and no fields exist, so nothing is sent to a server, no state
 * is shared and calls may come in any order.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.application.results.NIResult;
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
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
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
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

/**
 * Every method in this class fails the same way, so a caller must treat NIUnsupportedException as
 * the expected result of any call, not as a transient error worth retrying.
 */
public class NIHostConfigurationServiceImpl implements NIHostConfigurationService
{
	/**
	 * The client argument is dropped, so passing null behaves the same as passing a connected
	 * client.
	 */
	public NIHostConfigurationServiceImpl(NICommunicationClient commClient)
	{
	}

	public NIHostUserNamesResult queryHostUserNames(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The message text is the same for every method, so a logged message alone doesn't show
		// which operation was refused.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIPortProfilesResult queryPortProfiles(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * hostName is never read, so a null or empty name gets the same exception as a valid one.
	 */
	public NIConfigQueryResult queryHostPorts(NIESSID essImage, String hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getSCSIHostPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Array arguments are not inspected: null, empty, or duplicate-filled arrays all end in the
	 * same exception.
	 */
	public NIConfigQueryResult getSCSIHostPorts(NISCSIHostPortID[] hostPortIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The exception is thrown before any result object exists, so no NIConfigCreatedResult and no
	 * partial host port is ever produced.
	 */
	public NIConfigCreatedResult createHostPort(NIHostPort hostPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Deleting by port ID and, further down, by WWPN both refuse in the same way, so choosing
	 * another identifier form doesn't help.
	 */
	public NIConfigResult deleteHostPort(NIHostPortID hostPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult modifyHostPort(NIHostPort hostPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * startIndex and count are unchecked, so negative or overflowing paging values give the
	 * unsupported exception, not a range error.
	 */
	public NIQueryUnknownWWPNResult queryUnknownWWPNs(NIESSID essImage, int startIndex, int count) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Host creation fails the same way as host port creation, so a caller can't build a host here
	 * and then attach ports to it.
	 */
	public NIConfigCreatedResult createHost(NIHost host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * deleteHost takes a host object here and also has overloads by ID and by name. All three
	 * throw the same exception.
	 */
	public NIConfigResult deleteHost(NIHost host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult modifyHost(NIHost host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The ESS image id is never looked up, so an unknown image can't be told apart from a known
	 * one by the exception raised.
	 */
	public NIConfigQueryResult getHosts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIQueryKnownWWPNResult queryKnownWWPNs(NIESSID essImage, int startIndex, int count) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The volume array is ignored, so assigning zero volumes is refused just like assigning many.
	 */
	public NIConfigResult assignVolumes(NIHostID host, NIVolumeID[] vols) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Assignment is refused whether the target is a host or a single host port.
	 */
	public NIConfigResult assignVolumes(NIHostPortID hostPort, NIVolumeID[] vols) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult deleteHost(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Every getHostPorts overload, by image, port IDs, host ID, WWPN list or host name, ends in
	 * this same exception.
	 */
	public NIConfigQueryResult getHostPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostPorts(NIHostPortID[] hostPortIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostPorts(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHosts(NIHostID[] hostIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Port mask changes are refused before the mask is read, so no mask is checked for validity.
	 */
	public NIConfigResult modifyIOPortMask(NIHostID host, NIPortMask mask) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The volume map argument is not examined, so a null map gets the same response as a complete
	 * one.
	 */
	public NIConfigResult modifyVolumeMap(NIHostID host, NIHostVolumeMap volMap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Reading the current port mask is refused too, so a caller can't query before modifying as a
	 * fallback.
	 */
	public NIConfigQueryResult queryIOPortMask(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult queryVolumeMap(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Unassign behaves like assign. Nothing is changed, so a failed call leaves nothing to roll
	 * back.
	 */
	public NIConfigResult unassignVolumes(NIHostID host, NIVolumeID[] vols) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult unassignVolumes(NIHostPortID host, NIVolumeID[] vols) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Adding volume group options to the same request doesn't change the outcome. The options
	 * array is never read.
	 */
	public NIConfigResult modifyVolumeMap(NIHostID host, NIHostVolumeMap volMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult assignVolumes(NIHostID host, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult assignVolumes(NIHostPortID hostPort, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult unassignVolumes(NIHostID host, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult unassignVolumes(NIHostPortID hostPort, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Lookup by host name is refused like lookup by ID, so switching identifier form gives no path
	 * to data.
	 */
	public NIConfigQueryResult getHosts(NIHostName[] hostNames) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The simplified-info variants fail exactly like the full queries, so asking for less data
	 * changes nothing.
	 */
	public NIConfigQueryResult getHostsSimplifiedInfo(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostsSimplifiedInfo(NIHostName[] hostNames) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult deleteHost(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * WWPN arrays are not validated, so badly formed port names get the unsupported exception, not
	 * a format error.
	 */
	public NIConfigQueryResult getHostPorts(NIHostPortWWPN[] wwpns) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostPorts(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostPortsSimplifiedInfo(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostPortWWPN[] wwpns) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigQueryResult getHostPortsSimplifiedInfo(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult deleteHostPort(NIHostPortWWPN wwpn) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Name-based volume map access throws the same exception as the ID-based queryVolumeMap.
	 */
	public NIConfigQueryResult queryHostVolumeMap(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult modifyHostVolumeMap(NIHostName hostName, NIHostVolumeMap volMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * assignVolumesToHost and the host port, host unassign and port unassign variants below all
	 * refuse, whatever the name, WWPN, volumes or options.
	 */
	public NIConfigResult assignVolumesToHost(NIHostName hostName, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult assignVolumesToHostPort(NIHostPortWWPN wwpn, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult unassignVolumesFromHost(NIHostName hostName, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult unassignVolumesFromHostPort(NIHostPortWWPN wwpn, NIVolumeID[] vols, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The name-based mask query and its modify counterpart below act like their ID-based forms.
	 */
	public NIConfigQueryResult queryHostIOPortMask(NIHostName hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	public NIConfigResult modifyHostIOPortMask(NIHostName hostName, NIPortMask mask) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

/**
 * The annotation makes the compiler check that this signature matches the interface, unlike the
 * unannotated stubs around it.
 */
@Override
public NIConfigQueryResult getHostsSimplifiedInfo(NIHostID[] hostIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {
	throw new NIUnsupportedException("Unsupported for this ESS Model.");
}

    // Requests of the newer service interface that this class does not handle.

    public NIConfigQueryResult getClusters(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Cluster listing is refused for an image, so a caller can't discover cluster IDs to pass
        // to the ID-based cluster calls.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getClustersSimplifiedInfo(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Cluster creation produces no ID, so the delete, modify and volume-map cluster calls that
     * follow never get a real target from this class.
     */
    public NIConfigCreatedResult createCluster(NIHostCluster cluster) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigResult deleteCluster(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigResult modifyCluster(NIHostCluster cluster) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The cluster ID is never resolved, so an unknown cluster gets this exception instead of a
     * not-found result.
     */
    public NIConfigQueryResult queryClusterVolumeMap(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigResult modifyClusterVolumeMap(NIHostClusterID clusterID, NIHostVolumeMap volumeMap, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Cluster volume assignment and unassignment refuse, whatever volumes or options are passed.
     */
    public NIConfigResult assignVolumesToCluster(NIHostClusterID clusterID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigResult unassignVolumesFromCluster(NIHostClusterID clusterID, NIVolumeID[] volumeIDs, NIVolumeGroupOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Although the return type is a plain result, this check never answers yes or no. Lack of
     * generic host type support shows only through the thrown exception.
     */
    public NIResult supportGenericHostType(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The array forms of the cluster queries take no notice of their contents, so empty or null
     * arrays are refused the same way.
     */
    public NIConfigQueryResult getClusters(NIHostClusterID[] clusterIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getClustersSimplifiedInfo(NIHostClusterID[] clusterIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Listing hosts within a cluster is refused, like the other getHosts overloads.
     */
    public NIConfigQueryResult getHosts(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getHostsSimplifiedInfo(NIHostClusterID clusterID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // The last simplified-info overload keeps the same single outcome as every other method
        // here.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
}
