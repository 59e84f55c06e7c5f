package com.ibm.storage.csm.gui.filter;

import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.ec.ECConstants;
import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.storage.csm.gui.hw.SVCStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.Volume;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.hw.results.HWRawQueryResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.table.AddCopySetTable;
import com.ibm.storage.csm.gui.servlet.table.CachedTableManager;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * Allows overriding/filtering of default behavior for round trips to the server
 * for dynamically updating certain portions of the Copy Sets pages. Subclases
 * may override the getStorageDevices() method to provide a List of available values
 * for use in the Storage Devices columns, or the getSubsystems() method to provide a
 * List of available values for use in the Logical Subsystems pulldowns, or the getVolumes()
 * method to provide a list of available values to be used in the Vollumes table. The subclass
 * must return results in proper GUIXMLResult format.
 */
public abstract class Filter
{
  /** The logger */
  protected Logger log = LoggerFactory.getLogger("ServletLogger", this.getClass());
 
  /**
   * The role names double as keys in the parameters hashtable. Each maps to the id chosen so far
   * for that role, and the entries from session.getRoles() are looked up the same way.
   */
  public static final String HOST1   = "H1";
  public static final String HOST2   = "H2";
  public static final String HOST3   = "H3";
  public static final String TARGET1 = "T1";
  public static final String TARGET2 = "T2";
  public static final String TARGET3 = "T3";
  public static final String JOURNAL1 = "J1";
  public static final String JOURNAL2 = "J2";
  public static final String JOURNAL3 = "J3";

  /** These are the "keys" in the hashtable of parameters.  They
      are stored here to help keep a consistent naming convention. */

  /** The key for storing the name of the role (to retrieve the device/volume id)
      in the parameters hashtable */
  public static final String ROLE_KEY="role";

  /** The key for storing the device type (ie, DS8K, etc) */
  public static final String DEVICE_TYPE_KEY="devicetype";

  /** The key for storing the session name in the parameters hash */
  public static final String SESSION_KEY="session";

  /** The key for storing the device id */
  public static final String DEVICE_ID_KEY="deviceid";

  /** The key for storing the subsystem id */
  public static final String SUBSYSTEM_ID_KEY="subsystemid";

  /** The key for storing the capacity */
  public static final String CAPACITY_KEY="capacity";

  /** The key for storing the capacity type */
  public static final String CAPACITY_TYPE_KEY="capacity_type";
    
  /** The key for storing the volume type */
  public static final String VOLUME_TYPE="volume_type";

  /** The key for the sequence information - lookup from the previous role's box/lss/volume information */
  public static final String SEQUENCE_KEY="sequence_info";
    
  /** The key for location filtering */
  public static final String LOCATION_KEY="location";
    
  /** This is the hashtable that contains the parameters used to 
      localize our search space (ie, session, role, device type, etc).
      These values may be replaced by the caller via setParameters. */
  protected Hashtable information = new Hashtable();

  /**
   * The default constructor
   */
  public Filter()
  {
  }

  /**
   * Allows the caller to set the parameters as a hashtable - including a 
   * reference to the session (we need this to get the name of the host 
   * Host1 box), as well as what type of devices we are looking for.
   */
  public void setParameters(Hashtable parameters)
  {
    // The table is kept by reference, not copied. getVolumes and SVCFCFilter.setParameters later
    // put keys into it, so the caller's table sees those changes.
    this.information = parameters;
  }
    
  /**
   * Returns a list of Storage Devices to be used for the
   * Storage Devices columns in the Copy Sets pages. The list
   * returned is filtered by the type of storage device and
   * session parameters set previously by the setParameters
   * call.
   */
    public GUIXMLResult getStorageDevices() {
	return getStorageDevices(this.information);
    }

  /**
   * Returns a list of Storage Devices to be used for the
   * Storage Devices columns in the Copy Sets pages. The list
   * returned is filtered by the type of storage device and
   * session parameters passed in as a parameters hashtable
   */
    public GUIXMLResult getStorageDevices(Hashtable information) {
	this.log.entry("getStorageDevices(Hashtable)");
	// SESSION_KEY must be set, because the session is dereferenced without a null check.
	Session session=(Session)information.get(SESSION_KEY);
	String h1=(String)information.get(HOST1);
	GUIXMLResult result=
	    new GUIXMLResult("IWNG3000I",new String[] { session.getSessionName() });
		
	String substorage = null;
	String devicetype = (String)information.get(DEVICE_TYPE_KEY);

	String location = null;
	// The location filter applies only when LOCATION_KEY holds Boolean.TRUE and a role is set.
	// Otherwise location stays null and every device passes isCompatableLocation.
	if (information.get(LOCATION_KEY) != null && information.get(LOCATION_KEY).equals(Boolean.TRUE)) {
	    if (information.get(ROLE_KEY) != null) {
		String role = (String)information.get(ROLE_KEY);
		location = session.getLocationOfRole(role.trim());
	    }
	}

	// A missing device type counts as "Unknown", which makes every compatible hardware type a
	// candidate, SVC included.
	if (devicetype == null) {
	    devicetype = "Unknown";
	}

	String[] hwtypes = session.getCompatibleHardwareTypes();
	ArrayList hwclient = new ArrayList();

	/**
	 * If the source is SVC - the target can only be SVC at this time
	 */
	if (devicetype.equals("SVC")) {
	    hwclient.add("SVC");
	} else {
	    /**
	     * If the hardware type is unknown, every compatible type is a candidate;
	     * otherwise only the non-SVC types are
	     */
	    if (devicetype.equals("Unknown")) {
		for (int i=0; i<hwtypes.length; i++) {
		    hwclient.add(hwtypes[i]);
		}
	    } else {
		for (int i = 0; i < hwtypes.length; i++) {
		    if (!hwtypes[i].equals("SVC")) {
			hwclient.add(hwtypes[i]);
		    }
		}
	    }
	}

    
	ArrayList al = new ArrayList();
	// Type names are matched case-insensitively. A name other than these four leaves devices null
	// and adds nothing.
	for (int i=0;i<hwclient.size();i++) {
	    StorageDevice[] devices = null;
	    if (((String)hwclient.get(i)).equalsIgnoreCase("DS6000")) {
		devices = CSMSystem.getInstance().getDS6KStorageDevices();
	    } else if (((String)hwclient.get(i)).equalsIgnoreCase("DS8000")) {
		devices = CSMSystem.getInstance().getDS8KStorageDevices();
	    }
	    else if (((String)hwclient.get(i)).equalsIgnoreCase("ESS")) {
		devices = CSMSystem.getInstance().getESSTypeStorageDevices();
	    }
	    else if (((String)hwclient.get(i)).equalsIgnoreCase(SVCECConstants.deviceTypeConstant())) {
		devices = CSMSystem.getInstance().getSVCStorageDevices();
	    }
	    // isCompatableLocation accepts every device when no location filter is set
	    if (devices != null) {
		for (int j=0;j<devices.length;j++) {
		    if (isCompatableLocation(location, devices[j])) {
			al.add(devices[j]);
		    }
		}	
	    }
	}

	// Devices of all queried types are merged and sorted by StorageDevice's natural ordering, so
	// they must be mutually comparable.
	Collections.sort(al);
	StorageDevice[] devices = (StorageDevice[])al.toArray(new StorageDevice[al.size()]);

	StringBuffer buf=new StringBuffer();
	for (int i=0;i<devices.length;i++) {
	    log.debug("getStorageDevices(Hashtable)"," devices[i] = "+devices[i].toString());
	    buf.append(devices[i].getOverviewAsXML()).append("\n");
	}
	result.setXMLData(buf.toString());
    
	this.log.exit("getStorageDevices(Hashtable)");
	return result;
    }

  /**
   * Returns a list of Logical Subsystems to be used for the
   * Logical Subsystems pulldowns in the Copy Sets pages. The list
   * returned is filtered by the type of storage device set in the
   * previously set parameters. 
   */
  public GUIXMLResult getSubsystems()
  {
    return getSubsystems(this.information);
  }


  /**
   * Returns a list of Logical Subsystems to be used for the
   * Logical Subsystems pulldowns in the Copy Sets pages. The list
   * returned is filtered by the type of storage device parameters passed 
   * in
   */
  public GUIXMLResult getSubsystems(Hashtable information)
  {
    log.entry("getSubsystems(Hashtable)");
    log.debug("getSubsystems(Hashtable)", paramsToString(information));
    
    Session session = (Session)information.get(SESSION_KEY);
    String role = (String)information.get(ROLE_KEY);

    // ROLE_KEY must be set, since Hashtable rejects a null key. The value stored under the role's
    // own name is the id chosen for that role.
    String deviceValue = (String)information.get(role);
    GUIXMLResult result = null;

    if (deviceValue != null) {
	result = new GUIXMLResult("IWNG3000I",new String[] { session.getSessionName() });
	// Somehow we got here - give a specific corner case, and then parent behavior
	if (role.equalsIgnoreCase(HOST1)) {
	    StorageDevice device = CSMSystem.getInstance().getStorageDevice(deviceValue);
	    log.debug("getSubsystems(Hashtable)","For "+deviceValue+", we found "+device);
	    if (device != null) {
		result.setXMLData(device.getLogicalSubsystemsAsXML());
	    } else {
		log.error("getSubsystems(Hashtable)", "Unable to locate device "+deviceValue);
		result = new GUIXMLResult("IWNG9998E",null);
	    }
	} else {
	    // If the HOST1 is a subsystem - we need to find it separately
	    if (ElementIdUtils.isSubsystemId((String)information.get(HOST1))) {
		String deviceId = ElementIdUtils.getDeviceId(deviceValue);
		StorageDevice device = CSMSystem.getInstance().getStorageDevice(deviceId);
		HWQueryResult subsys = StorageDeviceHandler.getSubsystems(device);

		// A result type of 0 means success. Any other result is passed back using the query's
		// message key and inserts.
		if (subsys.getResultType() == 0) {
		    String[] subsystems = subsys.getElementIDs();
		    // Return a list of subsystems not already chosen for a role
		    ArrayList al = new ArrayList();
		    String roles[] = session.getRoles();
		    int loopBreak = subsystems.length;
		    // For an SVC device the last subsystem id returned is never offered.
		    if (device instanceof SVCStorageDevice) {
			loopBreak = subsystems.length-1;
		    }
		    for (int loop=0;loop<loopBreak;loop++) {
			boolean found = false;
			// Every role's value is compared case-insensitively, including this role's own value.
			for (int i=0;i<roles.length;i++) {
			    String tar = (String)information.get(roles[i]);
			    if (tar != null) {
				if (subsystems[loop].equalsIgnoreCase(tar)) {
				    found = true;
				}
			    }
			}
			if (!found) {
			    al.add(subsystems[loop]);
			}
		    }
		    result.setXMLData(device.subsystemsToXML((String[])al.toArray(new String[al.size()])));	
		} else {
		    result = new GUIXMLResult(subsys.getMsgKey(), subsys.getInserts());
		}
	    } else {
		// When HOST1 is not a subsystem id, all subsystems of the device are listed with no
		// exclusion.
		String deviceId = ElementIdUtils.getDeviceId(deviceValue);
		StorageDevice device = CSMSystem.getInstance().getStorageDevice(deviceId);
		
		if (device != null) {
		    result.setXMLData(device.getLogicalSubsystemsAsXML());
		} else {
		    log.error("getSubsystems(Hashtable)", "Unable to locate StorageDevice for id "+deviceId);
		    result = new GUIXMLResult("IWNG9998E",null);
		}
	    }
	}
    } else {
	log.error("getSubsystems(Hashtable)", "PANIC: Device id was not specified in params.");
	result = new GUIXMLResult("IWNG9998E",null);
    }
    log.exit("getSubsystems(Hashtable)");
    return result;
  }

  /**
   * Returns a list of Volumes to be used for the
   * Volume pulldowns in the Copy Sets pages. The list
   * is filtered by the type of storage device set via calls 
   * to setParameters. Previous ids are stored in the parameters with
   * the role as the key, the target subsystem is stored as SUBSYSTEM_ID_KEY,
   * and the device type is stored as the DEVICE_TYPE_KEY.
   */
    public GUIXMLResult getVolumes(String tableName)
    {
	return getVolumes(this.information, tableName);
    }


  /**
   * Returns a list of Volumes to be used for the
   * Volume pulldowns in the Copy Sets pages. The list
   * is filtered by the type of storage device information passed
   * in as also specified by the key values of ...
   */
    public GUIXMLResult getVolumes(Hashtable information, String tableName)
    {
	log.entry("getVolumes(Hashtable)");
	log.debug("getVolumes(Hashtable)", paramsToString(information));
	// ROLE_KEY must be set; equalsIgnoreCase is called on it without a null check.
	String role     = (String)information.get(ROLE_KEY);
	String h1VolumeId = (String)information.get(HOST1);
	String devtype = (String)information.get(DEVICE_TYPE_KEY);

	if (role.equalsIgnoreCase(HOST1)) {
	    // The HOST1 value becomes the parent subsystem of the volume query, and its device part
	    // becomes the device id. Capacity and type keys are not written on this path.
	    information.put(DEVICE_ID_KEY, ElementIdUtils.getDeviceId(h1VolumeId));
	    information.put(SUBSYSTEM_ID_KEY, h1VolumeId);
	} else {
	    Hashtable query = new Hashtable();

	    // look up the HOST1 volume to match its capacity and type
	    query.put("elementID", h1VolumeId);

	    // HOST1 must hold an id found in the element catalog. The first element returned is used,
	    // so an empty result throws.
	    HWRawQueryResult res = StorageDeviceHandler.rawQueryElementCatalog(query);
	    Element source = res.getElements()[0];

	    String target = (String)information.get(role);
	    log.debug("getvolumes","target = "+target+", targetDevice = "+ElementIdUtils.getDeviceId(target)+", targetSubsystem = "+target);
	    // The target role's value is the parent subsystem. The HOST1 volume's capacity, capacity
	    // type and element type become query constraints, so only matching volumes are offered.
	    information.put(SUBSYSTEM_ID_KEY, target);
	    information.put(DEVICE_ID_KEY, ElementIdUtils.getDeviceId(target));
	    // The capacity is stored as a decimal string, e.g. 1073741824 becomes "1073741824".
	    information.put(CAPACITY_KEY,Long.toString(source.getCapacity()));
	    information.put(CAPACITY_TYPE_KEY,source.getCapacityType());
	    information.put(VOLUME_TYPE,source.getElementType());				
	}

	// The puts above change the passed table, which is this.information when the call comes
	// through getVolumes(String).
	return getVolumesNotInCopysets(information, tableName);
    }

  /**
   * Lists volumes under SUBSYSTEM_ID_KEY that match the optional constraints. A volume is dropped
   * if it is protected, already in a copy set of this session on that device and subsystem, or
   * already chosen for a role.
   */
  private GUIXMLResult getVolumesNotInCopysets(Hashtable information, String tableName)
  {
    this.log.entry("getVolumesNotInCopysets");
    log.debug("getVolumesNotInCopysets", paramsToString(information));

    Session session = (Session)information.get(SESSION_KEY);
    String h1VolumeId = (String)information.get(HOST1);
    String deviceType = (String)information.get(DEVICE_TYPE_KEY);
    String deviceId = (String)information.get(DEVICE_ID_KEY);
    String subsystemId = (String)information.get(SUBSYSTEM_ID_KEY);
    String capacity = (String)information.get(CAPACITY_KEY);
    String capacityType = (String)information.get(CAPACITY_TYPE_KEY);
    String volumeType = (String)information.get(VOLUME_TYPE);


    GUIXMLResult result =
      new GUIXMLResult("IWNG3000I",new String[] { session.getSessionName() });


    HWRawQueryResult candidates = null;

    log.debug("getVolumesNotInCopysets", paramsToString(information));
    
    Hashtable query = new Hashtable();

    query.put("baseType",ECConstants.volumeConstant());
    if (deviceType != null) {
	query.put("specificType",deviceType);
    }
    // SUBSYSTEM_ID_KEY must be set, since Hashtable.put rejects a null value.
    query.put("parentID",subsystemId);
    // An empty string or "-1" means no capacity constraint. For the type keys, empty or the text
    // "null" means no constraint.
    if (capacity != null && !capacity.equalsIgnoreCase("") && !capacity.equalsIgnoreCase("-1")) {
	query.put("capacity",capacity);
    }
    if (capacityType != null && !capacityType.equalsIgnoreCase("") && !capacityType.equalsIgnoreCase("null")) {
	query.put("capacityType",capacityType);
    }
    if (volumeType != null && !volumeType.equalsIgnoreCase("") && !volumeType.equalsIgnoreCase("null")) {
	query.put("ELEMENTTYPE",volumeType);
    }

    log.debug("getVolumesNotInCopysets","query Constraints are: "+paramsToString(query));

    candidates = StorageDeviceHandler.rawQueryElementCatalog(query); 
    String host1 = ElementIdUtils.getDeviceId(h1VolumeId);
    log.debug("getVolumesNotInCopysets","host1DeviceId = "+host1);
    // A non-zero result type aborts the listing and returns that result's message instead.
    CopysetInfo info = StorageDeviceHandler.getCopySets(session.getSessionName(),
							deviceId,
							subsystemId);
    if (info.getResultType() != 0) {
      // We've got trouble.
      return new GUIXMLResult(info);
    }
    
    StringBuffer buf = new StringBuffer();
    
    log.debug("getVolumesNotInCopysets",MessageProvider.getMessageAsXML(candidates, Locale.getDefault()));
    // A count of -1 in this log line means the array was null, not empty.
    log.debug("getVolumesNotIncopysets","Found "+
    		(candidates.getElements() != null ? candidates.getElements().length : -1)+
    		" candidate volumes and "+
    		(info.getCopysets() != null ? info.getCopysets().length : -1)+
    		" copy sets");

    // A candidate is excluded if it is protected, already in a copy set,
    // or already chosen for one of the session's roles. Volumes already
    // in the cached add-copy-set table are shown grayed out.
    String[] roles = session.getRoles();
    Vector another = new Vector();
    
    for (int i=0;i<candidates.getElements().length;i++) {
	boolean excluded = false;
	Element candidate = candidates.getElements()[i];
	if (candidate.isProtected()) {
	    log.debug("getVolumesNotInCopysets",candidate.getElementID()+" is not a viable candidate due to protection");
	    excluded = true;
	}

	if (!excluded) {
	    // Element ids are compared case-insensitively, and the first match in any copy set
	    // excludes the candidate.
	    for (int j=0;j<info.getCopysets().length;j++) {
		Collection coll = info.getCopysets()[j].getElements();
		Iterator it = coll.iterator();
		while (it.hasNext() && !excluded) {
		    Element foo = (Element)it.next();
		    if (foo.getElementID().equalsIgnoreCase(candidate.getElementID())) {
			log.debug("getVolumesNotInCopysets",candidate.getElementID()+" is not a viable candidate");
			excluded = true;
		    }
		}
	    }
	}
	
	if (!excluded) {
	    for (int j=0;j<roles.length;j++) {
		String foo = (String)information.get(roles[j]);
		if (foo != null && foo.equalsIgnoreCase(candidate.getElementID())) {
		    excluded = true;
		}
	    }
	}

	// Now, add it to the hoards if we are not excludeed

	if (!excluded) {
	    another.add(candidate);
	}
    }
    
    Volume[] volumes = Volume.getVolumesFromElements((Element[])another.toArray(new Element[another.size()]));
    
    String lineEnd = System.getProperty("line.separator");
    AddCopySetTable table=null;
    CachedTableManager m = CachedTableManager.getInstance();
    if (tableName != null && tableName != "") 
      table = (AddCopySetTable)m.getCachedTable(tableName);
    // Without a cached table every volume is written normally. Volumes already in the table are
    // written grayed out rather than dropped.
    for (int i=0;i<volumes.length;i++) {
	if (table == null)
	    buf.append(volumes[i].getAsXML()).append(lineEnd);
	else {
	    if (table.isVolumeInTable(volumes[i].getIdentifier())) {
	      log.debug("getVolumesNotInCopysets(Hashtable)", "Volume " + volumes[i].getIdentifier() + " is in the AddCopySetTable");
	      buf.append(volumes[i].getAsXMLGrayedOut()).append(lineEnd);
	    } else
	      buf.append(volumes[i].getAsXML()).append(lineEnd);
	}
    }
    result.setXMLData(buf.toString());
    
    this.log.exit("getVolumesNotInCopysets(Hashtable)");
    return result;
  }
  
  /**
   * Renders entries as key=value in hashtable iteration order, e.g. "Params { role=T1,
   * devicetype=SVC}".
   */
  protected String paramsToString(Hashtable input) {
    StringBuffer buf = new StringBuffer("Params { ");

    Object[] params = input.entrySet().toArray(new Object[input.size()]);
    for (int i=0;i<params.length;i++) {
      if (i != 0) {
	buf.append(", ");
      }
      buf.append(params[i].toString());
    }
    buf.append("}");
    return buf.toString();
  }

  /**
   * Returns the role just before ROLE_KEY in session.getRoles(), matched case-insensitively. It
   * returns null when the role is first, absent, or there are fewer than two roles. If the role
   * appears more than once, the last match wins. Only this.information is read.
   */
  protected String getPreviousRole() {
    Session session = (Session)this.information.get(Filter.SESSION_KEY);

    String role = (String)this.information.get(Filter.ROLE_KEY);

    // Roles are compared case-insensitively
    String[] roles = session.getRoles();

    String previousRole = null;
    for (int i=1;i<roles.length;i++) {
      Filter.this.log.debug("getPreviousRole()","Role["+i+"] = "+roles[i-1]+", role = "+role);
      if (roles[i].equalsIgnoreCase(role)) {
	// found him - return role i-1
	previousRole = roles[i-1];
      }
    }

    return previousRole;
  }

    /**
     * Returns true when there is no filter, when the device has no location (null, the text
     * "null", or empty), or when the filter has the form "Site N". Otherwise an exact,
     * case-sensitive match is required. For example, "Site 2" accepts every device, while "Lab A"
     * accepts devices located at "Lab A" and devices with no location.
     */
    protected boolean isCompatableLocation(String location, StorageDevice device) {
	if (location != null) {
	    if (device.getLocation() != null && !device.getLocation().equals("null") && !device.getLocation().equals("")) {
		if (!location.matches("^Site \\d+$")) {
		    if (!location.equals(device.getLocation()))
			return false;
		}
	    }
        }
	return true;
    }
}
