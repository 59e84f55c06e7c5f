package com.ibm.storage.csm.gui.filter;

import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.Session;

import java.util.Hashtable;

/**
  * This filter inherits from the FCFilter, so for the GUI to be able to use this filter a corresponding *GUI* filter
  * class must be used. This filter is called when the user is creating a new FlashCopy in the GUI.
  * The HOST1 becomes the ESS Storage Device and because filtering between ESSStorageDevices does not have to
  * be done based on path, only Storage Devices are returned HOST2 and HOST3
  */
public class ESSFCFilter extends FCFilter
{
	public ESSFCFilter()
	{
		super();
	}

	public void setParameters(Hashtable inf)
	{
		// Runs before devicetype is written below, so the ESS value is the one left in
		// information.
		super.setParameters(inf);
		// put the fact that this filter is an ESSFCFilter into the hashtable
		information.put("devicetype", "ESS");
	}

	/**
	  * Filters and returns ESS Storage Devices.
	  * When HOST1 is chosen, returns all ESS Devices, otherwise returns the device chosen for the previous role
	  */
	public GUIXMLResult getStorageDevices()
	{
		log.entry("getStorageDevices()");
		log.debug("getStorageDevices()", paramsToString(information));

		StorageDevice[] essDevices;
		
		String role = (String)information.get("role");
		Session thisSession = (Session)information.get("session");
		String H1 = (String)information.get("H1");

		// A session must be present in information, since its name is the message insert; the
		// error paths replace this result.
		GUIXMLResult result1 = new GUIXMLResult("IWNG3000I", new String[] {thisSession.getSessionName()});

		// check if we only want devices that are in the same location as the role specified
		// this checks and saves the location constraint
		String locationFilter = null;
		// Location filtering applies only when "location" maps to Boolean.TRUE and a role is
		// given; otherwise every device passes.
		if(information.get("location") !=null && information.get("location").equals(Boolean.TRUE))
		{
			// find the location for the specified role
			if(information.get("role") !=null)
			{
				locationFilter = thisSession.getLocationOfRole(role);
				log.info("getStorageDevices()", "locationFilter: " + locationFilter);
			}
		}

		// Without an H1 entry the base filter handles the request; that path returns early and
		// skips the exit log.
		if (H1 != null)
		{
			// find role that was specified before this one
			String previousRole = getPreviousRole();

			// if the role is HOST1 (H1), then a device must be chosen
			// return all devices
			if (role.equalsIgnoreCase("H1"))
			{
				// all the HOST 1 needs is the ESS StorageDevices - get that information from the CSM
				essDevices = CSMSystem.getInstance().getESSStorageDevices(); // important difference here

				// create string buffer and append to produce output..
				StringBuffer outputBuffer = new StringBuffer();
				for (int in=0; in<essDevices.length; in++)
				{
					// A null locationFilter keeps every device; otherwise only devices in a
					// matching location are appended.
					if (locationFilter==null)
		    		{
		    			outputBuffer.append(essDevices[in].getOverviewAsXML());
		    		}
		    		else if (isCompatableLocation(locationFilter, essDevices[in]))
		    		{
						outputBuffer.append(essDevices[in].getOverviewAsXML());
		    		}
				}
				// set this in the GUI XML Result that will be returned to the panel
				result1.setXMLData(outputBuffer.toString());
			} // end of if HOST1 role specified
			else
			{
				// if the previous role was specified (i.e. host 1, host 2, etc)
				// return devices that are compatible to this one
				if (previousRole != null)
				{
					// we are going to fill in essDevices with the storage device that was in the
					// hashtable
					String storageDeviceNameString = ElementIdUtils.getDeviceId((String)information.get(previousRole));
					StorageDevice sto1 = null;

					log.debug("getStorageDevices(Hashtable)", "Previous device is " + storageDeviceNameString);

					// An empty device id for the previous role widens the choice back to all ESS
					// devices.
					if (storageDeviceNameString == null || storageDeviceNameString.equalsIgnoreCase(""))
					{
						// return all ess devices
						essDevices = CSMSystem.getInstance().getESSStorageDevices();
					}
					else
					{
						// Otherwise only the device chosen for the previous role is offered, still
						// subject to the location check.
						essDevices = new StorageDevice[1];
						sto1 = CSMSystem.getInstance().getStorageDevice(storageDeviceNameString);
						essDevices[0] = sto1;
					}

					// create the output from the selected devices
					StringBuffer essOutputBuffer = new StringBuffer();
					for (int x=0; x<essDevices.length; x++)
					{
						if (locationFilter==null)
			    		{
							essOutputBuffer.append(essDevices[x].getOverviewAsXML());
			    		}
			    		else if (isCompatableLocation(locationFilter, essDevices[x]))
			    		{
							essOutputBuffer.append(essDevices[x].getOverviewAsXML());
			    		}
					}
					// set the result
					result1.setXMLData(essOutputBuffer.toString());
				}
				else
				{
					// this shouldn't ever happen?
					log.error("getStorageDevices", "the previous role was null");
					// Replaces the session result with a generic error that carries no XML data.
					result1 = new GUIXMLResult("IWNG9998E", null);
				}
			}
		}
		else
		{
			// host1 not specified
			log.error("getStorageDevices(Hashtable)", "HOST1 not specified - returning all storage devices!");
			result1 = super.getStorageDevices(information);
			return result1;
		}

		log.exit("getStorageDevices(Hashtable)");

		// return the result
		return result1;
	}
}
