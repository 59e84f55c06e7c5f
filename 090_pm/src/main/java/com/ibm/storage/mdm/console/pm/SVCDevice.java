/*
 * Describes an SVC device for the collector panels in the same way as the SFS device, differing in
 * its type code and label, a frequency range of 15 to 60 in steps of 5, named table columns, a
 * string form that adds the user name, and the attribute keys it reads.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.ui.framework.ColumnDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.util.Hashtable;
import java.util.Locale;

public class SVCDevice extends Device implements PMConstants
{
	
    private int[] m_sampleFrequency = null;
	private int    m_frequencyStep=5;
	private int    m_startFrequency=15;
	private int    m_stopFrequency=60;

	/**
	 * Constructor for SVCDevice
	 *
	 */
	public SVCDevice()
	{
		super();
		// Field initializers have already set start 15, stop 60 and step 5 when this runs.
		m_sampleFrequency = initSampleFrequency(m_startFrequency,m_stopFrequency,m_frequencyStep);
		initDeviceStructure();
	}
	
	/**
	 * Constructor for SVCDevice
	 *
	 */
	public SVCDevice(String deviceID, String deviceIP)
	{
		// this() computes the frequencies before the ID and IP are stored.
		this();
		m_deviceID = deviceID;
		m_deviceIP = deviceIP;	
	}
	
	public String[] getCollectorPanelName()
	{
		return new String[]{"com.ibm.storage.mdm.console.pm.auiml.CollectorCreateSVC","CollectorCreatePanel"};
	}

	public String[] getCollectorSubPanelName()
	{
		return new String[]{"com.ibm.storage.mdm.console.pm.auiml.CollectorCreateSVC","AddDevicePanel"};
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
		return "SVC";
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
	
	private ColumnDescriptor[] initDeviceStructure()
	{
		ColumnDescriptor[] deviceStructure = new ColumnDescriptor[2];
		for (int i=0;i<deviceStructure.length;i++)
		{
			deviceStructure[i] = new ColumnDescriptor();
			// Columns are named by index, IDENTIFIER_0 and IDENTIFIER_1, and get localized titles
			// below; each call builds a new array.
			deviceStructure[i].setName("IDENTIFIER_" + String.valueOf(i));
			deviceStructure[i].setType(0);
		}
		deviceStructure[0].setTitle(getPkg().getString(Locale.getDefault(),"COLLECTOR_DEVICETABLE_ID"));
		deviceStructure[1].setTitle(getPkg().getString(Locale.getDefault(),"COLLECTOR_DEVICETABLE_IP"));
		return deviceStructure;
	}
	
	/**
	 * This method returns the device id, the device IP and the device UserName 
	 *
	 *
	 * @return String 
	 */
	public String toString()
	{
		// The constructors here set only ID and IP; the user name comes from the inherited field
		// as it stands.
		return m_deviceID+":"+m_deviceIP+":"+m_userName;
	}
	
	public int getDMDeviceType(){
        return DMConstants.DM_SANVC_TYPE;
	}
	
	public void setAttributes( Hashtable attributes)
	{
		m_attributes = attributes;
		setDeviceDisplayName( ((TWGString) attributes.get("MO.name")).toNLSString(Locale.getDefault()) );
		// Both ID and IP come from keys of the cluster name; every key read here must be present
		// and hold a TWGString, or the conversion call throws.
		setDeviceID( ((TWGString) attributes.get("CIM_Cluster.Name:ID")).toNLSString(Locale.getDefault()) );
		setDeviceIP( ((TWGString) attributes.get("CIM_Cluster.Name:IP")).toNLSString(Locale.getDefault()) );
		
	}
}
