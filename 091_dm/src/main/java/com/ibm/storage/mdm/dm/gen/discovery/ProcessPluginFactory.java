package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.Properties;

/**
 * Provide a Processor Plugin for a specific processor plugin. 
 * The right plugin is selected based on the passed Property
 * 
 */
public class ProcessPluginFactory implements DiscoveryConstants{

  /**
   * @param aDevice Properties with information about the device to present
   * @param cimClient CIMClient used to access the device 
   * @return DiscoveryProcessPlugin appropriate for the device
   * @throws DiscoveryException
   */
  public static DiscoveryProcessPlugin getProcessPlugin(Properties aDevice, CIMClient cimClient) throws DiscoveryException{
    
    DMRASLogger.entry("ProcessPluginFactory getProcessPlugin()");
    GenericDiscoveryProcessPlugin fp = null;
    
    // Null or empty properties give null rather than a plugin.
    if (aDevice != null && aDevice.size() > 0) {
      // && binds before ||, so the ElementName test alone is enough to select SVC.
      if (aDevice.getProperty("SlpAttributes") != null && aDevice.getProperty("SlpAttributes") != null && aDevice.getProperty("SlpAttributes").indexOf("SVC") >= 0 || (aDevice
          .getProperty("ElementName") != null && aDevice.getProperty("ElementName").indexOf("SVC") >= 0 )) {
        DMRASLogger.debug("ProcessPluginFactory getProcessPlugin selected: SVC");
        fp = new SVCDiscoveryProcessPlugin(cimClient);
      }else if (aDevice.getProperty("Name") != null && aDevice.getProperty("Name").indexOf("LSI") >= 0 ) {
        DMRASLogger.debug("ProcessPluginFactory getProcessPlugin selected: LSI");
        fp = new GenericDiscoveryProcessPlugin(cimClient);
      }else if (aDevice.getProperty("SlpAttributes") != null && aDevice.getProperty("SlpAttributes").indexOf("ESS") >= 0 || 
          aDevice.getProperty("Description") != null && aDevice.getProperty("Description").indexOf("IBMTS_ObjectManager") >= 0 ) {
        DMRASLogger.debug("ProcessPluginFactory getProcessPlugin selected: ESS");
        fp = new GenericDiscoveryProcessPlugin(cimClient);
      }else {
        DMRASLogger.debug("ProcessPluginFactory getProcessPlugin selected: GENERIC");
        fp = new GenericDiscoveryProcessPlugin(cimClient);
      } 
       
    }
       
    DMRASLogger.exit("ProcessPluginFactory getProcessPlugin()");
    return fp;
   
  }
}
