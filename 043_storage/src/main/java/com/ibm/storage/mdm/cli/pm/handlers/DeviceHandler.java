package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.common.DevicePKs;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class DeviceHandler extends PMHandler
{

	public final static String	DEVICE_NAME	= "PM_Device";

	public DeviceHandler()
	{
		// Registers the handler with the PMHandler base under the name "PM_Device".
		super(DEVICE_NAME);
	}

	public MetaInstance[] lsdev(MetaMethod method, MetaClass cls, Hashtable hashArg, String[] names) throws MetaProcessException
	{
		MetaInstance[] ess_instances;
		MetaInstance[] svc_instances;
		MetaInstance[] ds6000_instances;
		MetaInstance[] ds8000_instances;
		List ess_devicelist;
		List svc_devicelist;
		List ds6000_devicelist;
		List ds8000_devicelist;
		DevicePKs devpk = null;
		String ipaddr = null;
		String deviceid = null;
		String key = null;

		// A new DeviceManager is made on each call and is the only source of device keys and IP
		// addresses in this method.
		DeviceManager device = new DeviceManager(method);

		try
		{
			// getAllDevices returns keys grouped into four families; each group gets its own list
			// and its own instance array so each loop below can stamp its own family label.
			devpk = device.getAllDevices();
			ess_devicelist = Arrays.asList(devpk.getEssDevices());
			ess_instances = new MetaInstance[ess_devicelist.size()];

			svc_devicelist = Arrays.asList(devpk.getSvcDevices());
			svc_instances = new MetaInstance[svc_devicelist.size()];

			ds6000_devicelist = Arrays.asList(devpk.getDs6000Devices());
			ds6000_instances = new MetaInstance[ds6000_devicelist.size()];

			ds8000_devicelist = Arrays.asList(devpk.getDs8000Devices());
			ds8000_instances = new MetaInstance[ds8000_devicelist.size()];

			for (int i = 0; i < ess_instances.length; i++)
			{
				key = (String) ess_devicelist.get(i);
				// The id is the text between the first and last hyphen of the key, so "A-B.C-D"
				// yields "B.C"; a key with fewer than two hyphens makes substring throw, and the
				// generic catch below wraps that error.
				deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
				ipaddr = device.getDeviceProperty(key, "IpAddress");

				// createMetaInstance takes alternating name and value strings; the devtype label
				// is "ess" here and "svc", "DS6000" or "DS8000" in the other loops, so its letter
				// case differs between families.
				ess_instances[i] = createMetaInstance(method, cls, new String[] { "id",
						deviceid, "ip", ipaddr, "devtype",
						"ess" }); //$NON-NLS-1$
			}

			for (int i = 0; i < svc_instances.length; i++)
			{
				key = (String) svc_devicelist.get(i);
				deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
				ipaddr = device.getDeviceProperty(key, "IpAddress");

				svc_instances[i] = createMetaInstance(method, cls, new String[] { "id",
						deviceid, "ip", ipaddr, "devtype",
						"svc" }); //$NON-NLS-1$
			}

			for (int i = 0; i < ds6000_instances.length; i++)
			{
				key = (String) ds6000_devicelist.get(i);
				deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
				ipaddr = device.getDeviceProperty(key, "IpAddress");

				ds6000_instances[i] = createMetaInstance(method, cls, new String[] { "id",
						deviceid, "ip", ipaddr, "devtype",
						"DS6000" }); //$NON-NLS-1$
			}

			for (int i = 0; i < ds8000_instances.length; i++)
			{
				key = (String) ds8000_devicelist.get(i);
				deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
				ipaddr = device.getDeviceProperty(key, "IpAddress");

				ds8000_instances[i] = createMetaInstance(method, cls, new String[] { "id",
						deviceid, "ip", ipaddr, "devtype",
						"DS8000" }); //$NON-NLS-1$
			}

		}

		catch (MetaProcessException mex)
		{
			// A MetaProcessException is passed on as it is, so it is neither logged nor wrapped a
			// second time by the generic catch.
			throw mex;
		}
		catch (Exception e)
		{
			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
		}

		// The four arrays are joined in the fixed order ess, svc, DS6000, DS8000: the first pass
		// sums their lengths and the second copies them end to end, so lengths 2, 1, 0 and 3 give
		// six slots with the single svc device at index 2.
		Vector v = new Vector();
		v.add(ess_instances);
		v.add(svc_instances);
		v.add(ds6000_instances);
		v.add(ds8000_instances);

		Enumeration enu1 = v.elements();
		int total_no = 0;
		while (enu1.hasMoreElements())
			total_no += ((MetaInstance[]) enu1.nextElement()).length;
		MetaInstance[] instances = new MetaInstance[total_no];
		int temp_index = 0;

		Enumeration enu2 = v.elements();
		while (enu2.hasMoreElements())
		{
			MetaInstance[] temp_array = (MetaInstance[]) enu2.nextElement();
			for (int i = 0; i < temp_array.length; i++, temp_index++)
				instances[temp_index] = temp_array[i];
		}

		// Argument filtering runs before name filtering, and the result is checked for emptiness
		// only once, after both steps.
		if (hashArg != null)
			instances = pmGlobal.getPmProviderClient().filterByArguments(method, hashArg, instances);

		if (names != null && names.length > 0)
		{
			instances = pmGlobal.getPmProviderClient().filterByNames(method, names, instances);
		}

		// Error ID "1" is raised whenever nothing remains, which includes the case where no
		// devices are known at all.
		if (instances.length == 0)
		{
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), null); //$NON-NLS-1$
		}

		return instances;
	}

	public void showdev(MetaMethod method, MetaClass cls) throws MetaProcessException
	{
		MetaInstance[] ess_instances;
		MetaInstance[] svc_instances;
		MetaInstance[] ds6000_instances;
		MetaInstance[] ds8000_instances;
		MetaInstance[] temp_instance = new MetaInstance[1];
		List ess_devicelist;
		List svc_devicelist;
		List ds6000_devicelist;
		List ds8000_devicelist;
		DevicePKs devpk = null;
		String ipaddr = null;
		String deviceid = null;
		String key = null;

		DeviceManager device = new DeviceManager(method);
		// The lookup key is rebuilt from the id: an id beginning with "2105.", "2107." or "1750."
		// gets that number and a hyphen as its prefix, any other id gets "2145-", and the same
		// fixed suffix is added in every case.
		deviceid = method.getParamByName("id").getValue();
		if (deviceid.startsWith("2105.")) //$NON-NLS-1$
			key = "2105-" + deviceid + "-IBM"; //$NON-NLS-1$ //$NON-NLS-2$
		else if (deviceid.startsWith("2107.")) //$NON-NLS-1$
			key = "2107-" + deviceid + "-IBM"; //$NON-NLS-1$ //$NON-NLS-2$
		else if (deviceid.startsWith("1750.")) //$NON-NLS-1$
			key = "1750-" + deviceid + "-IBM"; //$NON-NLS-1$ //$NON-NLS-2$
		else
			key = "2145-" + deviceid + "-IBM"; //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			// The same four key lists as in lsdev are fetched, and failures are handled the same
			// way, before the search starts.
			devpk = device.getAllDevices();
			ess_devicelist = Arrays.asList(devpk.getEssDevices());
			ess_instances = new MetaInstance[ess_devicelist.size()];

			svc_devicelist = Arrays.asList(devpk.getSvcDevices());
			svc_instances = new MetaInstance[svc_devicelist.size()];

			ds6000_devicelist = Arrays.asList(devpk.getDs6000Devices());
			ds6000_instances = new MetaInstance[ds6000_devicelist.size()];

			ds8000_devicelist = Arrays.asList(devpk.getDs8000Devices());
			ds8000_instances = new MetaInstance[ds8000_devicelist.size()];
		}

		catch (MetaProcessException mex)
		{
			throw mex;
		}
		catch (Exception e)
		{
			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
		}

		try
		{
			// Each list is scanned in full with exact string equality; if one key appeared in more
			// than one family, the later family's instance would replace the earlier one in
			// temp_instance[0].
			for (int i = 0; i < ess_devicelist.size(); i++)
			{
				if (key.equals((String) ess_devicelist.get(i)))
				{
					// Cutting the key between its hyphens gives back the id parameter that built
					// it.
					deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
					ipaddr = device.getDeviceProperty(key, "IpAddress");

					temp_instance[0] = createMetaInstance(method, cls, new String[] {
							"id", deviceid, "ip", ipaddr,
							"devtype", "ess" });
				}
			}
			for (int i = 0; i < svc_devicelist.size(); i++)
			{
				if (key.equals((String) svc_devicelist.get(i)))
				{
					deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
					ipaddr = device.getDeviceProperty(key, "IpAddress");
					temp_instance[0] = createMetaInstance(method, cls, new String[] {
							"id", deviceid, "ip", ipaddr,
							"devtype", "svc" });
				}
			}
			for (int i = 0; i < ds6000_devicelist.size(); i++)
			{
				if (key.equals((String) ds6000_devicelist.get(i)))
				{
					deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
					ipaddr = device.getDeviceProperty(key, "IpAddress");
					temp_instance[0] = createMetaInstance(method, cls, new String[] {
							"id", deviceid, "ip", ipaddr,
							"devtype", "DS6000" });
				}
			}
			for (int i = 0; i < ds8000_devicelist.size(); i++)
			{
				if (key.equals((String) ds8000_devicelist.get(i)))
				{
					deviceid = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
					ipaddr = device.getDeviceProperty(key, "IpAddress");
					temp_instance[0] = createMetaInstance(method, cls, new String[] {
							"id", deviceid, "ip", ipaddr,
							"devtype", "DS8000" });
				}
			}
		}
		catch (MetaProcessException mex)
		{
			throw mex;
		}
		catch (Exception e)
		{
			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
		}

		// temp_instance[0] stays null when no list held the key; otherwise the instance's
		// properties are printed to standard output as a horizontal table, and nothing is
		// returned.
		if (temp_instance[0] != null)
		{
			Table tb = Formatter.buildHorizontalTable(temp_instance[0].getProperties(0));

			System.out.println(tb.toString());
		}
		else
		{
			// Here the error ID is formatted from the plain string "1", where lsdev formats it
			// from an ErrorException.
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, "1"), null); //$NON-NLS-1$
		}

	}

}
