package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.hw.results.HWRawQueryResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Properties;

/**
 * This class is an abstract class that defines common behavior to all storage
 * devices for the ClientProcessor
 */
public abstract class StorageDevice implements Comparable, Serializable {
	/**
	 * logging support
	 */
	protected Logger log = LoggerFactory.getLogger("ServletLogger", this.getClass());

	/**
	 * server config object to get information from
	 */
	protected ServerConfig serverConfig = null;

	/**
	 * XML tag for describing this class
	 */
	protected static final String DEVICE_XML_TAGNAME = "StorageDevice";

	/**
	 * Object to handle formatting - move to formatter class?
	 */
	protected final static DecimalFormat gbCapacityFormat = new DecimalFormat("0.000");

	/**
	 * constants for formatting
	 */
	protected static final long BYTES_PER_GB = 1024 * 1024 * 1024;
	protected static final String BYTES_TYPE = "GB";

	/**
	 * Constants used in the path query logic
	 */
	protected static final int PATH_QUERY_NONE = -1;
	/**
	 * The values are stored as-is by setPathQueryStatus and mapped to text by
	 * getPathQueryStatusString. hasPathQueryFailure tests only PATH_QUERY_ERROR.
	 */
	protected static final int PATH_QUERY_SUCCESS = 0;
	protected static final int PATH_QUERY_PENDING = 1;
	protected static final int PATH_QUERY_ERROR = 2;

	/** Path query status as an exportable string **/
	public static final String PATH_QUERY_NONE_STR = "None";
	public static final String PATH_QUERY_SUCCESS_STR = "Success";
	public static final String PATH_QUERY_PENDING_STR = "Pending";
	/**
	 * This text is shown for PATH_QUERY_ERROR and also for any status value not listed above.
	 */
	public static final String PATH_QUERY_ERROR_STR = "Unknown";

	/**
	 * Status of Path query, as defined by constants above
	 */
	private int pathQueryStatus = PATH_QUERY_NONE;

	/** error translation Properties */
	protected static Properties storageDeviceErrorCodes = new Properties();

	/**
	 * Separator character when address lists are output.
	 */
	protected static final String CLUSTER_SEPARATOR = ";";

	/** The default name to use when a logical subsystem has no name. */
	public static final String NAME_UNKNOWN = "Unknown";
	/** The default id to use when a logical subsystem has no element id. */
	public static final String ELEMENTID_UNKNOWN = "Unknown ID";

	protected boolean pathQueryFailure = false;

	private static int count;

	static {
		// Keys are the decimal text of the integer codes, so look up with Integer.toString(code).
		storageDeviceErrorCodes
				.setProperty("-1", "unknown");
		storageDeviceErrorCodes.setProperty("0", "active");
		storageDeviceErrorCodes.setProperty(
				"1", "not connected");
		storageDeviceErrorCodes.setProperty(
				"2", "establishing");
		storageDeviceErrorCodes
				.setProperty("3", "auth failure");
		storageDeviceErrorCodes.setProperty("4",
				"conn failure");
		storageDeviceErrorCodes.setProperty("5",
				"comm failure");
		storageDeviceErrorCodes.setProperty("6",
				"ssl setup failure");
		count = 0;
	}

	/**
	 * constructor takes as an argument the ServerConfig this class represents
	 * 
	 * @param cfg
	 *            the server configuration of this device
	 */
	public StorageDevice(ServerConfig cfg) {
		log.debug("StorageDevice(ServerConfig)", "cfg = " + cfg);
		serverConfig = cfg;
	}

	/**
	 * returns the name of this device - the device element ID
	 */
	public String getName() {
		// The device element ID serves as the name, the same value as getElementID.
		return serverConfig.getDeviceElementID();
	}

	/** Returns the Displayable Name or Friendly Name **/
	public String getDeviceName() {
		return serverConfig.getDeviceName();
	}

	/**
	 * thin wrapper for state return
	 */
	public String getState() {
		int state = serverConfig.getServerState();
		return getStateString(state);
	}

	/**
	 * thin wrapper for state return
	 */
	public int getIntState() {
		return serverConfig.getServerState();
	}

	/**
	 * turns the integer identifying state into the text version
	 * 
	 * @param flags
	 *            the state value
	 */
	protected String getStateString(int flags) {
		// Codes outside the table's range are mapped to -1 first. The array is read at flags + 1,
		// so entry 0 holds the text for -1; for example, state 2 reads entry 3.
		if (flags < -1
				|| flags > ServerConfig.CONNECTION_STATE_STRINGS.length - 2)
			flags = -1;
		return ServerConfig.CONNECTION_STATE_STRINGS[flags + 1];
	}

	/**
	 * returns a string version of the status
	 */
	public String getStatus() {
		int status = serverConfig.getServerState();
		return getStatusString(status);
	}

	/**
	 * turns the integer identifying state into the text version
	 * 
	 * @param flags
	 *            the state value
	 */
	protected String getStatusString(int flags) {
		// The same offset-by-one lookup as getStateString, but against the status table. Codes out
		// of range fall back to -1, which reads entry 0.
		if (flags < -1
				|| flags > ServerConfig.CONNECTION_STATUS_STRINGS.length - 2)
			flags = -1;

		return ServerConfig.CONNECTION_STATUS_STRINGS[flags + 1];
	}

	/**
	 * returns a string version of this deviceElementID
	 */
	public String getElementID() {
		return serverConfig.getDeviceElementID();
	}

	/** Returns the name of the Site Location. */
	public String getLocation() {
		// Returns null when there is no config or no site location. createXMLOpenTag passes that
		// straight through as the location attribute value.
		if (serverConfig == null || serverConfig.getSiteLocation() == null)
			return null;
		return serverConfig.getSiteLocation().getSiteLocationName();
	}

	/**
	 * Equals is used in the tree to tell if we selected the proper device. So
	 * we run the name/elementID into getName based on the type.
	 * 
	 * @param testThis
	 *            the object to compare with
	 */
	public boolean equals(Object testThis) {
		if ((testThis != null) && (testThis instanceof StorageDevice)) {
			StorageDevice thatDevice = (StorageDevice) testThis;
			return getName().equalsIgnoreCase(thatDevice.getName());
		} else
			return false;
	}

	/**
	 * opens an XML tag for this device
	 */
	protected String createXMLOpenTag() {
		StringBuffer xmlBuffer = new StringBuffer();
		// Attributes are given as alternating name/value pairs. getAddresses and getLocation are
		// evaluated on every call.
		xmlBuffer.append(XMLUtils.createOpenTag(StorageDevice.DEVICE_XML_TAGNAME, new String[] {
				"name", getName(), "type", getType(), "addresses", getAddresses(), "state",
				getState(), "status", getStatus(), "location",
				getLocation() }));

		return xmlBuffer.toString();
	}

	/**
	 * returns a String description of the storage device
	 */
	public abstract String toString();

	/**
	 * returns an xml description of the device intending to be the full details
	 */
	public String getDetailsAsXML() {
		// Subclasses must return a non-null array here, since its length is read directly. An
		// empty array yields just the open tag followed by the close tag.
		Cluster clusters[] = getClusters();

		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append(createXMLOpenTag());

		for (int cluster = 0; cluster < clusters.length; cluster++) {
			xmlBuffer.append("\n\t").append(clusters[cluster].getAsXML());
		}
		xmlBuffer.append(XMLUtils.createCloseTag(StorageDevice.DEVICE_XML_TAGNAME));

		return xmlBuffer.toString();
	}

	/**
	 * returns an xml description of the device intending to be the summary
	 * overview
	 */
	public String getOverviewAsXML() {
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append(createXMLOpenTag()).append(
				XMLUtils.createCloseTag(StorageDevice.DEVICE_XML_TAGNAME));

		return xmlBuffer.toString();
	}

	/**
	 * returns the type of storage device
	 */
	public abstract String getType();

	/**
	 * returns the subsystem type of the storage device
	 */
	public abstract String getSubsystemType();

	/**
	 * returns the Cluster[] for this device
	 */
	public abstract Cluster[] getClusters();

	/**
	 * Returns the host names of the clusters of this device, separated by
	 * CLUSTER_SEPARATOR
	 */
	public String getAddresses() {
		// Hostnames are joined in cluster order, e.g. "a" and "b" give "a;b". No clusters gives an
		// empty string, which also feeds hashCode.
		Cluster clusters[] = getClusters();
		StringBuffer addresses = new StringBuffer();

		for (int k = 0; k < clusters.length; k++) {
			if (k != 0)
				addresses.append(CLUSTER_SEPARATOR);
			addresses.append(clusters[k].getHostname());
		}
		return addresses.toString();
	}

	/**
	 * Returns a string for the ServerConfig this device uses - the name of the
	 * ServerConfig object, plus a port if there's only one cluster.
	 */
	public String getServerKey() {
		Cluster clusters[] = getClusters();
		// The port is appended only for exactly one cluster with a positive port, e.g. "ds1" on
		// port 8443 gives "ds1:8443". A null or multi-cluster array, or a port of 0 or less, gives
		// the bare config name.
		if (!(clusters != null && clusters.length == 1 && clusters[0].getPort() > 0))
			return serverConfig.getServerConfigName();
		else {
			StringBuffer result = new StringBuffer(serverConfig.getServerConfigName());
			result.append(":");
			result.append(clusters[0].getPort());
			return result.toString();
		}
	}

	/**
	 * returns a String[] of available logical subsystems
	 */
	public String[] getLogicalSubsystems() {
		log.entry("getLogicalSubsystems()");

		// perform the query
		HWQueryResult retVal = StorageDeviceHandler.getSubsystems(this);
		log.exit("getLogicalSubsystems()");
		return retVal.getElementIDs();
	}

	/**
	 * returns a String[] of available logical subsystems with "filter"
	 * 
	 * @param hwTypeFilter
	 *            the hardware type filter
	 */
	public String[] getLogicalSubsystems(String hwTypeFilter) {
		log.entry("getLogicalSubsystems(String)");

		// perform the query
		HWQueryResult retVal = StorageDeviceHandler.getSubsystems(this, hwTypeFilter);
		log.exit("getLogicalSubsystems(String)");
		return retVal.getElementIDs();
	}

	/**
	 * returns an xml String of available logical subsystems
	 */
	public String getLogicalSubsystemsAsXML() {
		log.entry("getLogicalSubsystemsAsXML()");
		String[] subsystems = getLogicalSubsystems();
		log.exit("getLogicalSubsystemsAsXML()");
		return subsystemsToXML(subsystems);
	}

	/**
	 * returns an xml String of available logical subsystems with "filter"
	 * 
	 * @param hwTypeFilter
	 *            the hardware type filter
	 */
	public String getLogicalSubsystemsAsXML(String hwTypeFilter) {
		log.entry("getLogicalSubsystemsAsXML(String)");
		String[] subsystems = getLogicalSubsystems(hwTypeFilter);
		log.exit("getLogicalSubsystemsAsXML(String)");
		return subsystemsToXML(subsystems);
	}

	/**
	 * Returns an XML String with one LSS element per given subsystem name
	 * 
	 * @param subsystems
	 *            the subsystem names
	 */
	public String subsystemsToXML(String subsystems[]) {
		log.entry("subsystemsToXML(String[])");
		StringBuffer xml = new StringBuffer();

		// One LSS element per line, in the order given. The array itself must not be null.
		for (int subsystem = 0; subsystem < subsystems.length; subsystem++) {
			xml.append(XMLUtils.createOpenTag("LSS", new String[] { "name",
					subsystems[subsystem] }));
			log.debug("subsystemsToXML", "subsystems[i] = " + subsystems[subsystem]);
			xml.append(XMLUtils.createCloseTag("LSS")).append('\n');
		}

		log.exit("subsystemsToXML(String[]");
		return xml.toString();
	}

	/**
	 * returns a HWRawQueryResult of volumes in a LogicalSubsystem
	 * 
	 * @param logicalSubsystem
	 *            this is the name of the subsystem
	 */
	public HWRawQueryResult getVolumesInLogicalSubsystem(String logicalSubsystem) {
		// This overload queries by subsystem name alone. The two-argument form also passes this
		// device's element ID.
		return StorageDeviceHandler.getVolumes(logicalSubsystem);
	}

	/**
	 * returns a HWRawQueryResult of volumes in a LogicalSubsystem
	 * 
	 * @param logicalSubsystem
	 *            The parent subsystem
	 * @param type
	 *            The type of volumes to return
	 */
	public HWRawQueryResult getVolumesInLogicalSubsystem(String logicalSubsystem, String type) {
		return StorageDeviceHandler.getVolumes(getElementID(), logicalSubsystem, type);
	}

	/**
	 * returns an xml String of the volumes in a LogicalSubsystem, one per line
	 * 
	 * @param logicalSubsystem
	 *            this is the name of the subsystem
	 */
	public String getVolumesInLogicalSubsystemAsXML(String logicalSubsystem) {
		HWRawQueryResult rawVolumes = getVolumesInLogicalSubsystem(logicalSubsystem);
		StringBuffer xml = new StringBuffer();

		// Only result type 0 is rendered. Any other result yields an empty string, the same as
		// having no volumes.
		if (rawVolumes.getResultType() == 0) {
			Volume[] volumes = Volume.getVolumesFromElements(rawVolumes.getElements());
			for (int vol = 0; vol < volumes.length; vol++) {
				// Volume.getAsXML already ends with "\n", so each volume is followed by that plus
				// the platform line separator. The two-argument form adds nothing after each
				// volume.
				xml.append(volumes[vol].getAsXML()).append(System.getProperty("line.separator"));
			}
		}

		return xml.toString();
	}

	/**
	 * returns an xml String of the volumes in a LogicalSubsystem
	 * 
	 * @param logicalSubsystem
	 *            The parent subsystem
	 * @param type
	 *            The type of volumes to return
	 */
	public String getVolumesInLogicalSubsystemAsXML(String logicalSubsystem, String type) {
		HWRawQueryResult rawVolumes = getVolumesInLogicalSubsystem(logicalSubsystem, type);
		StringBuffer xml = new StringBuffer();

		if (rawVolumes.getResultType() == 0) {
			Volume[] volumes = Volume.getVolumesFromElements(rawVolumes.getElements());
			for (int vol = 0; vol < volumes.length; vol++) {
				xml.append(volumes[vol].getAsXML());
			}
		}

		return xml.toString();
	}

	/**
	 * Return all paths for the StorageDevice.
	 */
	public abstract Path[] getPaths();

	/**
	 * Returns true if the path query failed on the storage device
	 * @return boolean
	 */
	public boolean hasPathQueryFailure() {
		// This is derived from the status value alone.
		return (getPathQueryStatus() == PATH_QUERY_ERROR);
	}

	/**
	 * Use this to determine if the Path query failed or succeeded
	 * 
	 */
	public int getPathQueryStatus() {
		return pathQueryStatus;
	}

	/**
	 * Use this to set path query status
	 */
	public void setPathQueryStatus(int status) {
		// Any int is accepted. Values other than the four constants are reported as "Unknown".
		pathQueryStatus = status;
	}

	/**
	 * Use this to get value of the path query status in to a string
	 */
	public String getPathQueryStatusString() {

		String result;
		// The default branch covers PATH_QUERY_ERROR as well as any unrecognized code.
		switch (pathQueryStatus) {
		case PATH_QUERY_NONE:
			result = PATH_QUERY_NONE_STR;
			break;
		case PATH_QUERY_SUCCESS:
			result = PATH_QUERY_SUCCESS_STR;
			break;
		case PATH_QUERY_PENDING:
			result = PATH_QUERY_PENDING_STR;
			break;
		default:
			result = PATH_QUERY_ERROR_STR;
			break;
		}
		return result;

	}

	/**
	 * Get path health information for the device in xml format.<br>
	 * That means intelligent decision<br>
	 * about the number of paths and the number of failed/degraded paths.<br>
	 */
	public GUIXMLResult getPathsOverviewAsXML() {
		GUIXMLResult ret = new GUIXMLResult("IWNG4000I", null);
		StringBuffer xml = new StringBuffer();

		Path[] paths = getPaths();
		int pathCount = 0;
		int errorCount = 0;
		/*
		 * Iterate sub-paths to get a complete total.
		 */
		for (int i = 0; ((paths != null) && (i < paths.length)); i++) {
			pathCount += paths[i].getNumberOfLogicalPaths();
			errorCount += paths[i].getNumberOfPathsInError();
		}

		/*
		 * Adjust count based on current pathQueryStatus.
		 */
		String pCount = Integer.toString(pathCount);
		String eCount = Integer.toString(errorCount);
		// Status text replaces the counts only when no logical paths were counted. For example, a
		// pending query with 0 paths gives "Pending" for both attributes. NONE or SUCCESS with 0
		// paths keeps "0", and any nonzero count is shown as a number whatever the status.
		if (pathCount == 0) {
			switch (getPathQueryStatus()) {
			case PATH_QUERY_ERROR:
				pCount = PATH_QUERY_ERROR_STR;
				eCount = PATH_QUERY_ERROR_STR;
				break;
			case PATH_QUERY_PENDING:
				pCount = PATH_QUERY_PENDING_STR;
				eCount = PATH_QUERY_PENDING_STR;
				break;
			default:
				break;
			}
		}

		xml.append(
				XMLUtils.createOpenTag("storageSubsystem",
						new String[] { "name", getName(), "pathCount", pCount, "errorCount", eCount }))
				.append(XMLUtils.createCloseTag("storageSubsystem")).append("\n");
		ret.setXMLData(xml.toString());

		return ret;
	}

	/**
	 * Get path health information for the device in xml format.<br>
	 * <ol>It contains:
	 * <li>Every unique combination of logical paths (a path is composed of a set of logical paths)</li>
	 * <li>Overall health information about each path</li>
	 * <li>Information about sets of logical paths within each path (A storage
	 * system - host combination)</li>
	 * </ol>
	 * 
	 * @see Path.getAsXML
	 * @param clientProcessor
	 *            the requesting client processor
	 */
	public GUIXMLResult getPathsDetailsAsXML(ClientProcessor clientProcessor) {
		GUIXMLResult ret = new GUIXMLResult("IWNG4000I", null);
		StringBuffer xml = new StringBuffer();

		Path[] paths = getPaths();
		// One line per path. A null path array produces empty XML data.
		for (int i = 0; ((paths != null) && (i < paths.length)); i++) {
			xml.append(paths[i].getAsXML(clientProcessor)).append("\n");
		}

		ret.setXMLData(xml.toString());
		return ret;
	}

	/**
	 * StorageDevice objects are unique based on their name, ignoring case
	 */
	public int hashCode() {
		// The hash is taken from the name with case folded per character, matching equals.
		String name = getName();
		int h = 0;
		for (int i = 0; i < name.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
		return h;
	}

	/**
	 * Sort based on elementID.
	 * @param o
	 *            the object to compare with
	 */
	public int compareTo(Object o) {
		if (o instanceof StorageDevice) {
			// Ordering is by element ID and is case-sensitive, while equals ignores case.
			return getElementID().compareTo(((StorageDevice) o).getElementID());
		}
		// Any other argument goes to String.compareTo, which throws ClassCastException unless the
		// argument is a String.
		return ((Comparable) getElementID()).compareTo(o);
	}
}
