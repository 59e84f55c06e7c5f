/*
 * Presents one storage volume for display. It is filled from an AdvisorNodeEss through initNode,
 * or given fixed values when built as a dummy with an ID. initNode converts free space from MB to
 * GB and turns the numeric RAID and LUN types into localized text through resource keys.
 * Utilization is set from outside and mapped to an icon path and a localized label. The key joins
 * the device ID and the volume ID.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.PMConstants;
import com.ibm.storage.mdm.console.pm.PMPkg;
import com.ibm.storage.mdm.dm.coserver.proxy.ESSVOL;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;

import java.util.ArrayList;
import java.util.Locale;

public class UIVolume implements PMConstants
{
	 /**
	  * Dummy volumes store TYPE_STANDARD in m_volType, while node-based volumes store the
	  * localized text from getVolumeType there.
	  */
	 public static String TYPE_AS400 = "CDK";
	 public static String TYPE_STANDARD = "FB";

	 public static final int SIZE_BYTES = 0;
	 public static final int SIZE_GIGABYTES = 1000000000;

	private AdvisorESS m_device;
	private AdvisorNodeEss m_node;
	private String m_id;
	private String m_type;
	private String m_util;
	private String m_volType;
	private double m_size;

	public UIVolume(AdvisorNode item)
	{

		// Any node that is not an AdvisorNodeEss leaves m_node null. initNode then sets nothing,
		// so the ID stays null and the size stays 0.
		if (item instanceof AdvisorNodeEss) {
			m_node = (AdvisorNodeEss)item;
		};

		initNode();
	}

	/**
	 * Sets no fields, so every field keeps its default.
	 */
	public UIVolume(ESSVOL proxyVol)
	{
	}

	public UIVolume(AdvisorESS ess, AdvisorNodeEss node)
	{
		m_device = ess;
		m_node = node;

		initNode();
	}

	public UIVolume(AdvisorESS ess, String id)
	{
		m_device = ess;
		m_id = id;
		// Fixed values for dummy volumes.
		m_type = "RAID 1";
		m_volType = TYPE_STANDARD;
		m_size = 1100;
	}

	/**
	 * Returns five dummy volumes, v1 to v5, for the given ESS.
	 */
	public static UIVolume[] getDummyVolumes(AdvisorESS ess)
	{
		ArrayList vols = new ArrayList();

		vols.add(new UIVolume(ess, "v1"));
		vols.add(new UIVolume(ess, "v2"));
		vols.add(new UIVolume(ess, "v3"));
		vols.add(new UIVolume(ess, "v4"));
		vols.add(new UIVolume(ess, "v5"));

		return(UIVolume[])vols.toArray(new UIVolume[0]);
	}

	public Device getDevice()
	{
		return m_device;
	};

	public String getDeviceID()
	{
		// this is the String representation of the Device ID.
		Device d = getDevice();

		// A null device yields an empty ID, so a key then reads like ":v1".
		return (d != null) ? d.getDeviceID() : "";
	};

	public String getHostID()
	{
	   return "tbd host id";
	};

	public String getID()
	{
		  return m_id;
	};

	public String getKey()
	{
		return  new StringBuffer().append(getDeviceID()).append(":").append(getID()).toString();
	};

	public AdvisorNodeEss getNodeInstance()
	{
		return m_node;
	};


	/**
	 * Maps the code to a resource key and returns the package's string for it. For example, 4
	 * gives RAID_5 and -1 gives RAID_NONE, while any unlisted code gives RAID_UNKNOWN.
	 */
	public static String getRaidType(short raidType) {
		PMPkg pkg = AdvisorConfiguration.getPackage();
		String outString = new StringBuffer().append("").append(raidType).toString();
		String key  = "" ;
		switch (raidType) {
			case 0:
				key = "RAID_JBOD";
				break;
			case 1:
				key = "RAID_0";
				break;
			case 2:
				key = "RAID_1";
				break;
			case 3:
				key = "RAID_3";
				break;
			case 4:
				key = "RAID_5";
				break;
			case 5:
				key = "RAID_10";
				break;
			case -1:
				key = "RAID_NONE";
				break;
			default:
				key = "RAID_UNKNOWN";
				break;
		};
		outString = pkg.getString(key);

		return outString;
	}

	public String getRankID()
	{
	 return "tbd";
	};

	public double getSize()
	{
		  return m_size;
	};


	public int getSizeUnits()
	{
		// Reported the same way whichever constructor built the volume.
		return SIZE_GIGABYTES;
	};


	public String getStorageType()
	{
	  return m_type;
	}

	public String getUIID()
	{
		  return m_id;
	};

	public String getUserFriendlyID()
	{
		   return m_id.toUpperCase(Locale.getDefault());
	};

	public void setUtilization (String util) {
		m_util = util;
	}

	public String getUtilization()
	{
		return m_util;
	};

	public String getUtilizationIcon()
	{
		String icon = "com/ibm/storage/mdm/console/cmn/images/unknown.gif";

		// Matching is exact and case-sensitive. Any other value, including null, falls through to
		// the unknown icon.
		if ("Normal".equals(m_util)) {
			icon = "com/ibm/storage/mdm/console/cmn/images/normal.gif";
		} else if ("Warning".equals(m_util)) {
			icon = "com/ibm/storage/mdm/console/cmn/images/warning.gif";
		} else  if ("Error".equals(m_util)) {
			icon = "com/ibm/storage/mdm/console/cmn/images/error.gif";
		} else {
			icon = "com/ibm/storage/mdm/console/cmn/images/unknown.gif";
		}

		return icon;
	};

	public String getUtilizationString()
	{
		// Builds the key from the utilization in upper case; for example, Warning gives
		// UTILIZATION_WARNING. Locale.ENGLISH keeps the key independent of the default locale.
		return AdvisorConfiguration.getPackage().getString(new StringBuffer().append("UTILIZATION_").append(getUtilization().toUpperCase(Locale.ENGLISH)).toString());
	};

	public String getVolumeTypeUI() 
	{
		return m_volType;
	}

	private static String getVolumeType(short volType) 
	{
		PMPkg pkg = AdvisorConfiguration.getPackage();
		String outString = new StringBuffer().append("").append(volType).toString();
		String key  = "" ;
		// 0 maps to VOL_STANDARD and 1 to VOL_AS400; every other code maps to VOL_UNKNOWN.
		switch (volType) {
			case 0: 
				key = "VOL_STANDARD";
				break;
			case 1: 
				key = "VOL_AS400";
				break;
			default:
				key = "VOL_UNKNOWN";
				break;
		};
		outString = pkg.getString(key);
		return outString;
	}

	private void initNode()
	{
		// Sets nothing when no ESS node was given. Otherwise the size is free space converted from
		// MB to GB, and both type fields hold localized strings.
		if (m_node != null) {
			m_size = AdvisorConfiguration.convertMBtoGB(m_node.getFreeSpace());
			m_id = m_node.getId((short) 4);
			m_volType = getVolumeType(m_node.getLunType());
			m_type = getRaidType(m_node.getRaidType());
		}
	};

}
