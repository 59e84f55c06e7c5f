package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.ui.framework.ColumnDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Class representing a DS8000 device.
 *
 */
public class DS8000Device extends ESSDevice implements PMConstants {

  /**
   * Field initializers run before this body, so the start, stop and step values (5, 60, 5) are
   * already set when the sample frequencies are built here.
   */
  public DS8000Device() {
      super();
      // initialize the PV collector sample frequency for the device.
      m_sampleFrequency = initSampleFrequency(m_startFrequency, m_stopFrequency, m_frequencyStep);

      // initialize the device structure of the device.
      initDeviceStructure();

      // set the default port.
      setPort("0");
  }

  /**
   * Constructor for a DS8000 device.
   *  
   * @param deviceID  The ID of the device
   * @param deviceIP  The IP Address of the device
   */
  public DS8000Device(String deviceID, String deviceIP) {
    // Runs the default constructor first, so frequencies, table structure and port "0" are set up
    // before the ID and IP are stored.
    this();
    
    m_deviceID = deviceID;
    m_deviceIP = deviceIP;
  }


  /**
   * Sets different attributes of the device.
   * 
   * @param attributes  A hashtable with various attributes for the device.
   */
  public void setAttributes(Hashtable attributes) {
    m_attributes = attributes;

    // A null table is still stored, but the display name, ID and IP are left unchanged.
    if (attributes != null) {
      // All three keys must map to TWGString values; a missing key throws NullPointerException,
      // leaving any earlier setters already applied.
      setDeviceDisplayName(((TWGString) attributes.get("MO.name")).toNLSString(Locale.getDefault()));
      String dmID = ((TWGString) attributes.get("CIM_ComputerSystem.Name")).toNLSString(Locale.getDefault());
      setDeviceID(dmID);
      setDeviceIP(((TWGString) attributes.get("CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4HMC"))
              .toNLSString(Locale.getDefault()));
    }
  }
  

  /**
   * Provides the class name of the AUI configuration bean related to the device
   * and the name of its panel.
   * 
   * @return  A two elements string array with the configuration class name and the panel name.
   */
  public String[] getCollectorPanelName() {
    return new String[]{"com.ibm.storage.mdm.console.pm.auiml.CollectorCreateDS", "CollectorCreatePanel"};
  }


  /**
   * Provides the collector sub panel names; the device has none.
   * 
   * @return  A two elements string array of empty names.
   */
  public String[] getCollectorSubPanelName() {
    return new String[]{"", ""};
  }


  /** 
   * returns the DM device type related to the DS8000
   * @return the device type
   */
  public int getDMDeviceType() {
    return DMConstants.DM_DS8000_TYPE;
  }

  
  /**
   * returns the table structure related to the ESS devices list panel.
   * 
   * @return the table structure related to the ESS devices list panel.
   */
  public ColumnDescriptor[] getDeviceStructure() {
    return initDeviceStructure();
  }


  /**
   * Returns the PM device type associated with the device.
   * 
   * @return the PM device type related to the DS8000
   */
  public String getDeviceType() {
    return "DS8000";
  }


  /**
   * return the valid sample frequency for the device.
   * 
   * @return the valid sample frequency for the device.
   */
  public int[] getSampleFrequency() {
    // Rebuilt on demand when the cached list is null.
    if (m_sampleFrequency == null)
      m_sampleFrequency = initSampleFrequency(m_startFrequency, m_stopFrequency, m_frequencyStep);

    return m_sampleFrequency;
  }

  
  private int[] m_sampleFrequency = null;    // list of valid collector sampling frequency
  private int m_frequencyStep = 5;           // collector frequency step
  private int m_startFrequency = 5;          // min frequency for the collector
  private int m_stopFrequency = 60;          // max frequency for the collector
}
