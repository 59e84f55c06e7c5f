/*
 * Lists the storage devices offered for a copy set role, choosing between a box-to-box listing and
 * the default Filter behavior. getPreviousRole reads this.information rather than the passed
 * table, so setParameters must already hold the same session and role. When the previous role's
 * value is a whole device id, only devices of that box's family are offered: SVC boxes after an
 * SVC id, ESS boxes otherwise. The previous box itself is excluded, location is checked, and the
 * list is sorted.
 */
package com.ibm.storage.csm.gui.filter;

import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class MMFilter extends Filter {
    public GUIXMLResult getStorageDevices(Hashtable info) {
	this.log.entry("getStorageDevices(Hashtable)");
	this.log.debug("getStorageDevice(Hashtable)",this.paramsToString(info));
	GUIXMLResult res = null;

	String host1 = (String)info.get(Filter.ROLE_KEY);
	String previousRole = getPreviousRole();

	// Null when the role is first in the session's role order or isn't a session role; with roles
	// H1, H2 and role H2, H1 is returned.
	if (previousRole == null) {
	    /**
	     * In this case, host1 is most likely
	     */
	    log.debug("getStorageDevice(Hashtable)","looking at HOST1 most likely - deferring to parent.");
	    res = super.getStorageDevices(info);
	} else {
	    String previousId = (String)info.get(previousRole);
	    if (ElementIdUtils.isDeviceId(previousId)) {
		log.debug("getStorageDevice(Hashtable)","Looks like it's box-to-box matching!");
		// Box-2-Box matching - offer SVC devices after an SVC box, ESS devices otherwise
		Session session = (Session)info.get(SESSION_KEY);
		String substorage = null;
		String location = null;
		if (info.get(LOCATION_KEY) != null && info.get(LOCATION_KEY).equals(Boolean.TRUE)) {
		    if (info.get(ROLE_KEY) != null) {
			String role = (String)info.get(ROLE_KEY);
			location = session.getLocationOfRole(role.trim());
		    }
		}
		StorageDevice[] emcs = null;
		// The family is chosen by the prefix of the previous device id.
		if (previousId.startsWith(SVCECConstants.deviceTypeConstant())) {
		    emcs = CSMSystem.getInstance().getSVCStorageDevices();
		} else {
		    emcs = CSMSystem.getInstance().getESSStorageDevices();
		}
		StringBuffer buf=new StringBuffer();
    
		ArrayList al = new ArrayList();
		for (int i=0;i<emcs.length;i++) {
		    // The previous box is dropped so a role can't reuse the device chosen just before it.
		    if (!emcs[i].getElementID().equalsIgnoreCase(previousId) && isCompatableLocation(location, emcs[i])) {
			al.add(emcs[i]);
		    }
		}
		Collections.sort(al);
		emcs = (StorageDevice[])al.toArray(new StorageDevice[al.size()]);
		for (int i=0;i<emcs.length;i++) {
		    buf.append(emcs[i].getOverviewAsXML());
		}
		res = new GUIXMLResult("IWNG3000I", new String[0]);
		res.setXMLData(buf.toString());
	    } else {
		/* The previous role's value was not a box id, so the
		   default behavior applies. */
		log.debug("getStorageDevice(Hashtable)","Previous device was not a BOX id - deferring to parent.");
		res = super.getStorageDevices(info);
	    }
	}
	this.log.exit("getStorageDevices(Hashtable)");
	return res;
    }
}
