/*
 * Describes an SFS device for the collector panels: its type code and label, the two-column device
 * table, the range of sample frequencies, and how its display name, ID and IP are read from an
 * attribute hashtable. Frequencies come from the inherited initSampleFrequency with 5 to 60 in
 * steps of 5 and are computed in the constructor, while the table layout is rebuilt on each
 * request.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.ui.framework.ColumnDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.util.Hashtable;
import java.util.Locale;

public class SFSDevice extends Device implements PMConstants
{
	
    private int[] m_sampleFrequency = null;
	private int    m_frequencyStep=5;
	private int    m_startFrequency=5;
	private int    m_stopFrequency=60;

	/**
	 * Constructor for SFSDevice
	 *
	 */
	public SFSDevice()
	{
		super();
		// Field initializers run before this body, so start, stop and step already hold 5, 60 and
		// 5 here.
		m_sampleFrequency = initSampleFrequency(m_startFrequency,m_stopFrequency,m_frequencyStep);
		initDeviceStructure();
	}
	
	/**
	 * Constructor for SFSDevice
	 *
	 */
	public SFSDevice(String deviceID, String deviceIP)
	{
		// this() fills in the frequencies first; only then are the ID and IP stored.
		this();
		m_deviceID = deviceID;
		m_deviceIP = deviceIP;	
	}
	
	public void setAttributes( Hashtable attributes)
	{
		m_attributes = attributes;
		// All three keys must be present and hold TWGString values, since a missing key yields
		// null and the conversion call then throws; each value is rendered in the JVM default
		// locale.
		setDeviceDisplayName( ((TWGString) attributes.get("MO.name")).toNLSString(Locale.getDefault()) );
		setDeviceID( ((TWGString) attributes.get("STC_Cluster.ClusterId")).toNLSString(Locale.getDefault()) );
		setDeviceIP( ((TWGString) attributes.get("MDM.CIM_ServiceName")).toNLSString(Locale.getDefault()) );
	}
	
	public String[] getCollectorPanelName()
	{
		return new String[]{"com.ibm.storage.mdm.console.pm.auiml.CollectorCreateSFS","CollectorCreatePanel"};
	}

	public String[] getCollectorSubPanelName()
	{
		return new String[]{"com.ibm.storage.mdm.console.pm.auiml.CollectorCreateSFS","AddDevicePanel"};
	}
	
	public int getDMDeviceType(){
        return DMConstants.DM_SFS_TYPE;
	}

	/**
	 * This method returns the device Structure as ColumnDescriptor[]
	 *
	 *
	 * @return ColumnDescriptor[] 
	 */
	public ColumnDescriptor[] getDeviceStructure()
	{
		return initDeviceStructure();
	}
	
	/**
	 * This method returns the device type as String
	 *
	 *
	 * @return String 
	 */
	public String getDeviceType()
	{
		return "SFS";
	}
	
	/**
	 * This method returns the frequency as a int[]
	 *
	 *
	 * @return int[] 
	 */
	public int[] getSampleFrequency()
	{
		
		if(m_sampleFrequency == null )
		{
			m_sampleFrequency = initSampleFrequency(m_startFrequency,m_stopFrequency,m_frequencyStep);
		}
		return m_sampleFrequency;
	}
	
	/**
	 * This method returns the device id and the Device IP 
	 *
	 *
	 * @return String 
	 */
	public String toString()
	{
		return m_deviceID + ":" + m_deviceIP ;
	}
	
	private ColumnDescriptor[] initDeviceStructure()
	{
		// Each call returns a new array with titles looked up in the default locale; no column
		// names are set.
		ColumnDescriptor[] deviceStructure = new ColumnDescriptor[2];
		for (int i=0;i<deviceStructure.length;i++)
		{
			deviceStructure[i] = new ColumnDescriptor();
			deviceStructure[i].setType(0);
		}
		deviceStructure[0].setTitle(getPkg().getString(Locale.getDefault(),"COLLECTOR_DEVICETABLE_ID"));
		deviceStructure[1].setTitle(getPkg().getString(Locale.getDefault(),"COLLECTOR_DEVICETABLE_IP"));
	     return deviceStructure; 
	}
}
