/*
 * Wraps one host port attached to a storage device so the console can list it, built either from
 * advisor service host data or as placeholder entries when the advisor server is not running.
 * getHostsForDevice collects the device IDs, asks a new advisor service for their host ports, and
 * pairs each port with its Device by ID. It returns the ports sorted by host name. It closes the
 * service on both the failure path and the normal path. Keys and display names combine the device
 * ID, host name and port.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.console.pm.PMLogger;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.data.AdvisorHostPort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

public class UIHostAttachment extends PMLogger
{
	private AdvisorHostPort m_host;
	private Device m_device;
	private String m_deviceID;
	private String m_name;
	private String m_wwpn;

/**
 * Placeholder constructor: the port is empty and m_host stays null, so getAdvisorHostPort returns
 * null for these entries.
 */
public UIHostAttachment(Device device, String hostID)
{
	m_device = device;
	m_name = hostID;
	m_deviceID = m_device.getDeviceID();
	m_wwpn = "";
}

public UIHostAttachment(AdvisorHostPort host, Device device)
{
	m_host = host;
	m_deviceID = host.getEssId();
	m_name = host.getHostId();
	m_wwpn = host.getPortId();

	m_device = device;
}

/**
 * Makes four entries per device, named foo0 to foo3; for example, two devices give eight entries.
 */
public static UIHostAttachment[] getDummyHosts(Device[] devices)
{
	ArrayList a = new ArrayList();

	for (int i = 0; i < devices.length; i++) {
		Device dev = devices[i];

		for (int j = 0; j < 4; j++) {
			a.add(new UIHostAttachment(dev, new StringBuffer().append("foo").append(j).toString()));
		}
	}

	return(UIHostAttachment[])(a.toArray(new UIHostAttachment[0]));
}

public Device getDevice()
{
	return m_device;
}

public String getDeviceID()
{
	return m_deviceID;
}

/**
 * For example, port P1 and name h give "P1 (h)"; a placeholder gives " (foo0)" because its port is
 * empty.
 */
public String getDisplayName()
{
	return new StringBuffer().append(getPort()).append(" (").append(m_name).append(")").toString();
}

public static UIHostAttachment[] getHostsForDevice(Device[] devices) throws PMConsoleException
{

final String methodName = "getHostsForDevice( Device[] )";

	Enter(UIHostAttachment.class, methodName);

	// Without a running server no service is contacted, and placeholders are returned instead.
	if (!AdvisorConfiguration.runServer())
	{
		D(UIHostAttachment.class, methodName,"Server not running!");
		Exit(UIHostAttachment.class, methodName);
		return getDummyHosts(devices);
	}

	AdvisorService gis = AdvisorConfiguration.getConfiguration().getNewAdvisorService();

 	Collection hosts = null;

	// Maps device ID to Device so each returned port can find its device through getEssId. A port
	// whose ESS ID is not in the map gets a null device, and a repeated device ID keeps the later
	// Device.
	Hashtable devMap = new Hashtable(2 * devices.length);

	try
	{
		ArrayList devStr = new ArrayList();

		for (int i = 0; i < devices.length; i++)
		{
			devStr.add(devices[i].getDeviceID());
			devMap.put(devices[i].getDeviceID(), devices[i]);
		}

		hosts = gis.retrieveHostData(devStr);
	}
	catch (Exception se)
	{
		// Any failure while building the request or retrieving data closes the service, only logs
		// a close failure, and is rethrown as ADVISOR_HOSTDATA.
		D(UIHostAttachment.class, methodName, se);

		try
		{
			Advisor.close(gis);
		}
		catch (PMConsoleException ce)
		{
			D(UIHostAttachment.class, methodName, ce);
		}

		throw new PMConsoleException("ADVISOR_HOSTDATA");
	}

	// Keyed by host name, the TreeMap sorts the result by name. Ports that share a host name
	// overwrite each other, so only the last one for each name is returned.
	TreeMap ht = new TreeMap();

	// Create and map all UIHostAttachment objects.
	for (Iterator i = hosts.iterator();i.hasNext();)
	{
		AdvisorHostPort host = (AdvisorHostPort)i.next();

		UIHostAttachment uiHost = new UIHostAttachment(host, (Device)devMap.get(host.getEssId()));

		ht.put(uiHost.getName(), uiHost);
	}

	// Close connection.
	try
	{
		Advisor.close(gis);
	}
	catch (PMConsoleException e)
	{
		D(UIHostAttachment.class, methodName, e);

		// A close failure with the ADVISOR_CLOSE key is logged and ignored; a close failure with
		// any other key propagates to the caller.
		if (!e.getErrorKey().equals("ADVISOR_CLOSE"))
		{
			throw e;
		}
		else
		{
			D(UIHostAttachment.class, methodName,"Error closing advisor session.");
		}
	}

	Exit(UIHostAttachment.class, methodName);

	return (UIHostAttachment[])ht.values().toArray(new UIHostAttachment[ht.size()]);
}

public AdvisorHostPort getAdvisorHostPort()
{
	return m_host;
}

public String getKey()
{
	// Key has the form deviceID:name.
	return new StringBuffer().append(getDeviceID()).append(":").append(getName()).toString();
}

public String getName()
{
	return m_name;
}

public String getPort()
{
	return m_wwpn;
}


}
