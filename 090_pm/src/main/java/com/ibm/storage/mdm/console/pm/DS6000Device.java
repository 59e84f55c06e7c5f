package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.ui.framework.ColumnDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.util.Hashtable;
import java.util.Locale;

/**
 * DS6000 device type for performance monitoring. It reports type "DS6000" and samples from 5 to 60
 * in steps of 5.
 */
public class DS6000Device extends ESSDevice implements PMConstants
{
   // ----------------------------------------------------------------
   /**
    * Constructor.
    * 
    */
   // ----------------------------------------------------------------
   public DS6000Device()
   {
      // The field initializers have run by this point, so the range passed in is start 5, stop 60,
      // step 5.
      this.m_sampleFrequency = initSampleFrequency(this.m_startFrequency,
         this.m_stopFrequency, this.m_frequencyStep);
      // The returned structure is discarded here. getDeviceStructure builds it again on every
      // call.
      initDeviceStructure();

      // This device type always starts with port "0".
      setPort("0");
   }

   // ----------------------------------------------------------------
   /**
    * Constructor.
    * 
    * with the deviceID and the deviceIP.
    * 
    * @param deviceID
    *           device ID
    * @param deviceIP
    *           device IP Address
    */
   // ----------------------------------------------------------------
   public DS6000Device(String deviceID, String deviceIP)
   {
      // this() runs first, so the sampling range and port are set before the ID and IP.
      this();
      m_deviceID = deviceID;
      m_deviceIP = deviceIP;
   }

   // ----------------------------------------------------------------
   /**
    * Set the attributes and take the display name, device ID and IP
    * address of the device from them.
    * 
    * @param attributes
    *           table of device attributes.
    */
   // ----------------------------------------------------------------
   public void setAttributes(Hashtable attributes)
   {
      m_attributes = attributes;
      // A null table is stored, and the name, ID and IP keep their previous values. Each of the
      // three keys must map to a TWGString: a missing key throws NullPointerException, and another
      // type throws ClassCastException.
      if (attributes != null)
      {
         setDeviceDisplayName(
            ((TWGString) attributes.get("MO.name"))
               .toNLSString(Locale.getDefault()));
         setDeviceID(
            ((TWGString) attributes.get("CIM_ComputerSystem.Name"))
               .toNLSString(Locale.getDefault()));
         setDeviceIP(
            ((TWGString) attributes.get(
                  "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4SMC"))
                     .toNLSString(Locale.getDefault()));
      }
   }

   // ----------------------------------------------------------------
   /**
    * Returns the String array of the name of the panel that can be used to
    * create a new collector (managed object).
    * 
    * The String array has the auiml name and the ID of the panel.
    * 
    * @return String array of [0] auiml name, and [1] panel within the
    *         auiml name.
    */
   // ----------------------------------------------------------------
   public String[] getCollectorPanelName()
   {
      return new String[] {
            "com.ibm.storage.mdm.console.pm.auiml.CollectorCreateDS",
            "CollectorCreatePanel" };
   }

   // ----------------------------------------------------------------
   /**
    * Returns the String array of the name of the sub-panel that can be used to
    * create a new managed object.
    * 
    * @return String array of [0] auiml name, and [1] panel within the
    *         auiml name; both are empty for this device type.
    */
   // ----------------------------------------------------------------
   public String[] getCollectorSubPanelName()
   {
      // Empty names mean this device type has no collector sub-panel.
      return new String[] { "", "" };
   }

   // ----------------------------------------------------------------
   /**
    * Gets the DM device type value for this device type.
    * 
    * @return dmDeviceType int
    */
   // ----------------------------------------------------------------
   public int getDMDeviceType()
   {
      return (DMConstants.DM_DS6000_TYPE);
   }

   // ----------------------------------------------------------------
   /**
    * Get the Column Descriptor array for the device attributes.
    * 
    * @return the ColumnDescriptor array that is used for the ManagedObjectTable
    *         row to display the information regarding the managed object
    */
   // ----------------------------------------------------------------
   public ColumnDescriptor[] getDeviceStructure()
   {
      // The structure is built anew on each call, not cached.
      return (initDeviceStructure());
   }

   // ----------------------------------------------------------------
   /**
    * Returns the type of the Storage Device.
    * 
    * @return String Device Type String.
    */
   // ----------------------------------------------------------------
   public String getDeviceType()
   {
      return "DS6000";
   }

   // ----------------------------------------------------------------
   /**
    * Gets the m_sampleFrequency.
    * 
    * @return m_sampleFrequency
    */
   // ----------------------------------------------------------------
   public int[] getSampleFrequency()
   {
      // if the sample frequency is not set yet, then create a new array.
      if (this.m_sampleFrequency == null)
      {
         // Rebuilt from the same 5/60/5 range if the array is unset.
         this.m_sampleFrequency = initSampleFrequency(this.m_startFrequency,
            this.m_stopFrequency, this.m_frequencyStep);
      }
      return this.m_sampleFrequency;
   }

   // ----------------------------------------------------------------
   /**
    * Display method. Displays the ID of the device and the IP address of the
    * device.
    * 
    * @return String information regarding this device.
    */
   // ----------------------------------------------------------------
   public String toString()
   {
      // The ID and IP are joined by a colon. A field that is unset appears as "null".
      return this.m_deviceID + ":" + this.m_deviceIP;
   }

   // ----------------------------------------------------------------
   // ----------------- Data Member ------------------------
   // ----------------------------------------------------------------
   private int[] m_sampleFrequency = null;

   /**
    * The step between selectable sample frequencies.
    */
   private int m_frequencyStep = 5;

   /**
    * The lowest selectable sample frequency.
    */
   private int m_startFrequency = 5;

   /**
    * The highest selectable sample frequency.
    */
   private int m_stopFrequency = 60;

}
