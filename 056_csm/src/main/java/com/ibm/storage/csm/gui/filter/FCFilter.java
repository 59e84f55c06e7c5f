package com.ibm.storage.csm.gui.filter;

import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
  * This filter inherits from the Filter, so for the GUI to be able to use this filter a corresponding *GUI* filter
  * class must be used.
  */
public class FCFilter extends Filter
{
	public FCFilter()
	{
		super();
	}

	/**
	  * Returns the storage devices that can be chosen for the current role.
	  * For HOST1 the devices of the requested device type are returned, otherwise
	  * the device chosen for the previous role is returned.
	  * @return the xml result
	  **/
	public GUIXMLResult getStorageDevices()
	{
		StorageDevice[] storageDevices;
		StorageDevice[] compatibleDevices;

		log.entry("getStorageDevices");

		// create the result
		GUIXMLResult result = null;

		// Shared by both branches; each append adds one device's overview XML.
		StringBuffer document = new StringBuffer();

		// get role of what we are filtering for
		// e.g. a storage device for HOST1 was chosen before as the storage device that is displayed
		// that storage device was stored in hashtable under the key "HOST1"
		String role = ((String)information.get("role")).trim();

		// get session - we might get the session name from this
		Session thisSession = (Session)information.get("session");

		// Null means any device type; the SVC constant limits the list to SVC devices; any other
		// value collects all devices plus the SVC list.
		String devicetype = (String)information.get("devicetype");

		// check if we only want devices that are in the same location as the role specified
		// this checks and saves the location constraint
		String locationFilter = null;
		if(information.get("location") !=null && information.get("location").equals(Boolean.TRUE))
		{
			// find the location for the specified role
			if(information.get("role") !=null)
			{
				// The location comes from the session for the current role, not the previous one.
				locationFilter = thisSession.getLocationOfRole(role);
				log.info("getStorageDevices()", "locationFilter: " + locationFilter);
			}
		}

		// create a string of the params
		String countedParams = paramsToString(information);

		// print the params
		log.debug("getStorageDevices", countedParams);

		// The role was trimmed and is compared ignoring case, so " h1" also selects the HOST1
		// branch.
		if (role.equalsIgnoreCase("H1"))
		{
			// we want to return all the storage devices
			log.debug("getStorageDevices", "role is HOST1, returning all storage devices...");

			// Gathers candidates across the device-type lookups.
			List allTheRelevantDevices = new ArrayList();

			// create StorageDevices array here
			StorageDevice[] requestedDevices = null;

			if (devicetype == null)
			{
				// get all Storage Devices
				storageDevices = CSMSystem.getInstance().getAllStorageDevices();
				for(int i=0; i<storageDevices.length; i++)
				{
					allTheRelevantDevices.add(storageDevices[i]);
				}
			}
			else if (devicetype.equalsIgnoreCase(SVCECConstants.deviceTypeConstant()))
			{
				// get all SVC Devices
				storageDevices = CSMSystem.getInstance().getSVCStorageDevices();
				for(int i=0; i<storageDevices.length; i++)
				{
					allTheRelevantDevices.add(storageDevices[i]);
				}
			}
			else
			{
				// get All Devices (ESS and SVC)
				requestedDevices = CSMSystem.getInstance().getAllStorageDevices();
				for(int i=0; i<requestedDevices.length; i++)
				{
					allTheRelevantDevices.add(requestedDevices[i]);
				}
				// get SVC Devices
				storageDevices = CSMSystem.getInstance().getSVCStorageDevices();
				for(int i=0; i<storageDevices.length; i++)
				{
					if(!allTheRelevantDevices.contains(storageDevices[i]))
					{
						allTheRelevantDevices.add(storageDevices[i]);
					}
				}
			}

			if(locationFilter!=null)
			{
				// then make a compatibleDevices array
				List compatibleSVCDevices = new ArrayList();
				for(int i=0; i<allTheRelevantDevices.size(); i++)
				{
					if(isCompatableLocation(locationFilter, (StorageDevice)allTheRelevantDevices.get(i)))
					{
						compatibleSVCDevices.add((StorageDevice)allTheRelevantDevices.get(i));
					}
				}
				// Collections.sort needs StorageDevice to be Comparable; only the
				// location-filtered list is sorted.
				Collections.sort(compatibleSVCDevices);

				compatibleDevices = (StorageDevice[])compatibleSVCDevices.toArray(new StorageDevice[compatibleSVCDevices.size()]);
			}
			else
			{
				log.info("getStorageDevices()", "locationFilter = null");
				compatibleDevices = (StorageDevice[])allTheRelevantDevices.toArray(new StorageDevice[allTheRelevantDevices.size()]);
			}

			for(int x=0; x<compatibleDevices.length; x++)
			{
				// append each piece we want to return the calling panel
				document.append(compatibleDevices[x].getOverviewAsXML());
			}

			// create result with data in it
			result = new GUIXMLResult("IWNG3000I", new String[] {thisSession.getSessionName()});
			result.setXMLData(document.toString());
		}
		else
		{
			String storageDeviceNameString = "";

			// find role that was specified before this one
			// that way we save the information
			String previousRole = getPreviousRole();

			// check if the previous role was actually specified
			if (previousRole == null)
			{
				// this shouldn't really happen so it should never get here
				log.error("getStorageDevices", "the role previous to " + role + " was null");
				// Error result without XML data; the session name is not read on this path.
				result = new GUIXMLResult("IWNG9998E", null);
			}
			else
			{
				// The previous role's entry holds an element id; only its device part is used for
				// the lookup.
				storageDeviceNameString = (String)information.get(previousRole);
				log.debug("getStorageDevices", "deviceId = " + storageDeviceNameString + ", previousRole = " + previousRole);

				// get the relevant storage device
				StorageDevice relevantDevice = CSMSystem.getInstance().getStorageDevice(ElementIdUtils.getDeviceId(storageDeviceNameString));
				log.debug("getStorageDevices", "deviceId = " + storageDeviceNameString + ", device = " + relevantDevice);

				// then get the storage device's compatability and label
				document.append(relevantDevice.getOverviewAsXML());

				// set this in the GUI XML Result that will be returned to the panel
				result = new GUIXMLResult("IWNG3000I", new String[] {thisSession.getSessionName()});
				// set the data to the document built from the storage device
				result.setXMLData(document.toString());
			}
		}

		log.exit("getStorageDevices");

		// result will never be null here
		return result;
	}
}
