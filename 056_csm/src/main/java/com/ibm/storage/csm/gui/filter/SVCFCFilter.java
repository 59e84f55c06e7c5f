package com.ibm.storage.csm.gui.filter;

import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.Session;

import java.util.Hashtable;

/**
 * A special filter class used for SVC sessions. For the HOST1 role it offers the devices
 *  that have already been added to the session; for the other roles it offers the HOST1 box.
 */
public class SVCFCFilter extends FCFilter {
    /**
     * The device type is forced to SVC in the stored table, which is the caller's own table.
     */
    public void setParameters(Hashtable information) {
	super.setParameters(information);
	this.information.put(Filter.DEVICE_TYPE_KEY, SVCECConstants.deviceTypeConstant());
    }

    /**
     * Only the no-argument form is overridden; getStorageDevices(Hashtable) keeps the inherited
     * behaviour.
     */
    public GUIXMLResult getStorageDevices() {
	log.entry("getStorageDevices");
	log.debug("getStorageDevices",paramsToString(this.information));

	StorageDevice[] devices = null;

	StringBuffer buf=new StringBuffer();
    
	String role    = (String)this.information.get(Filter.ROLE_KEY);
	Session session = (Session)this.information.get(Filter.SESSION_KEY);

	String locationFilter = null;
	if (this.information.get(LOCATION_KEY) != null && this.information.get(LOCATION_KEY).equals(Boolean.TRUE)) {
	    if (this.information.get(ROLE_KEY) != null) {
		locationFilter = session.getLocationOfRole(role);
		log.info("getStorageDevices()", "locationFilter: "+locationFilter);
	    }
	}

	GUIXMLResult result = null;

	// Special filter - only return those devices that are currently in this
	// session (if there are any)
	if (role.equalsIgnoreCase(Filter.HOST1)) {
	    // get the current devices in the session - if there are none, then default
	    // to parent
	    HWQueryResult ret = StorageDeviceHandler.getSystems(session.getSessionName());

	    // A result type of 0 means success. Any other result returns the query's message key and
	    // inserts.
	    if (ret.getResultType() == 0) {
		devices = null;
		if (ret.getElementIDs() == null || ret.getElementIDs().length == 0) {
		    // Looks like we're the first - default to parent
		    log.debug("getStorageDevices","no storage devices are currently in the session");
		    // If the session has no devices yet, the parent class's listing is used.
		    return super.getStorageDevices();
		} else {
		    String[] systems = ret.getElementIDs();
		    StringBuffer sbuf = new StringBuffer("Found devices in session: ");
		    // So, we have devices that we need to filter on
		    StorageDevice[] currentDevices = new StorageDevice[systems.length];
		    for (int i=0;i<systems.length;i++) {
			// Every system id in the session must resolve to a device, because getElementID is
			// called on each lookup result.
			currentDevices[i] = CSMSystem.getInstance().getStorageDevice(systems[i]);
			if (i != 0)
			    sbuf.append(", ");
			sbuf.append(currentDevices[i].getElementID());
		    }
		    log.debug("getStorageDevices", sbuf.toString());
		    for (int i=0;i<currentDevices.length;i++) {
			if (locationFilter == null) {
			    buf.append(currentDevices[i].getOverviewAsXML());
			} else {
			    if (isCompatableLocation(locationFilter, currentDevices[i])) {
				buf.append(currentDevices[i].getOverviewAsXML());
			    }
			}
		    }
		    result = new GUIXMLResult("IWNG3000I",new String[] { session.getSessionName() });
		    result.setXMLData(buf.toString());
		}
	    } else  {
		// Bad. Get out.
		return new GUIXMLResult(ret.getMsgKey(),ret.getInserts());
	    }
	} else {
	    // HOST1 box should be initialized
	    String host1DeviceIdentifier = (String)information.get(HOST1);
	    // Every other role is offered only the HOST1 box, with no location filtering. HOST1 must
	    // already hold an id whose device part resolves.
	    StorageDevice box = CSMSystem.getInstance().getStorageDevice(ElementIdUtils.getDeviceId((String)information.get(HOST1)));
	    log.debug("getStorageDevices","HOST1 deviceId = "+host1DeviceIdentifier+", device = "+box);
	    buf.append(box.getOverviewAsXML());
	    result = new GUIXMLResult("IWNG3000I",new String[] { session.getSessionName() });
	    result.setXMLData(buf.toString());
	}
	
	log.exit("getStorageDevices");
	return result;
    }

    /**
     * Uses the stored parameters, which carry the SVC device type set in setParameters.
     */
    public GUIXMLResult getVolumes(String tableName) {
	return this.getVolumes(this.information, tableName);
    }
}
