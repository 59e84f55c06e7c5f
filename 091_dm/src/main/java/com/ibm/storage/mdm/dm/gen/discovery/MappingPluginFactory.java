/*
 * Chooses the DeviceMappingPlugin for a discovered device by substring tests on its description
 * properties, checked in a fixed order where the first match wins. The order is SVC, then LSI in
 * Description, then LSI in Name, then the ESS and DS family, with GenSMISMapPlugin as the
 * fallback. For the ESS and DS family, the concrete plugin depends on the model number in the
 * record's "/Name" value. A null description yields null instead of a plugin.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;

import java.util.Properties;

/**
 * Determine subclass of MapPlugin to use. 
 * Use some algorithm to determine this.
 * 
  */
public class MappingPluginFactory implements DiscoveryConstants{

  /**
   * @param aDeviceDescription Properties describing the device
   * @param aDevice StorageDeviceData 
   * @return MapPlugin, null if no description is passed
   * @throws DiscoveryException 
   */
  public static DeviceMappingPlugin getMappingPlugin(Properties aDeviceDescription, StorageDeviceData aDevice) throws DiscoveryException{
    DMRASLogger.entry("MappingPluginFactory getMappingPlugin()");
    DeviceMappingPlugin mp = null;
    if (aDeviceDescription != null) {
      // Order matters: a device with "SVC" in SlpAttributes or ElementName gets the SVC plugin
      // even if other fields mention LSI or ESS.
      if(aDeviceDescription.getProperty("SlpAttributes").indexOf("SVC") >= 0 ||( aDeviceDescription.getProperty("ElementName") != null &&
          aDeviceDescription.getProperty("ElementName").indexOf("SVC") >= 0) ) {
        mp = new SVCMapPlugin();
        DMRASLogger.debug("MappingPluginFactory selected: SVC");
      }else if(aDeviceDescription.getProperty("Description").indexOf("LSI") >= 0) {
        mp = new SSIMapPlugin();
        DMRASLogger.debug("MappingPluginFactory selected: FAStT");
      }else if(aDeviceDescription.getProperty("Name").indexOf("LSI") >= 0) {
        mp = new SSIEngenioMapPlugin();
        DMRASLogger.debug("MappingPluginFactory selected: FAStT Engenio");
      }else if(aDeviceDescription.getProperty("SlpAttributes").indexOf("ESS") >= 0 || (aDeviceDescription.getProperty("ElementName") != null &&
          aDeviceDescription.getProperty("ElementName").indexOf("IBM TotalStorage CIMOM") >= 0)) {
        // The ESS branch does not pick a plugin itself; getESSPlugin decides from the device
        // record, not from the description.
        mp = getESSPlugin(aDevice);
        DMRASLogger.debug("MappingPluginFactory selected: ESS 2105");
      }else if (aDeviceDescription.getProperty("SlpAttributes").indexOf("ESS") >= 0 || (aDeviceDescription.getProperty("Description") != null &&
              aDeviceDescription.getProperty("Description").indexOf("IBM TotalStorage DS") >= 0)) {
              mp = getESSPlugin(aDevice);
              DMRASLogger.debug("MappingPluginFactory selected: ESS ");
      }else{
       mp = new GenSMISMapPlugin();
       DMRASLogger.debug("MappingPluginFactory selected: GENERIC");
      } 
    }
    
    DMRASLogger.exit("MappingPluginFactory getMappingPlugin()");
    return mp;
  }
  
  /**
   * @param aDevice StorageDeviceData whose name gives the ESS model
   * @return the mapping plugin for the ESS model, the generic one if the model is unknown
   */
  private static DeviceMappingPlugin getESSPlugin(StorageDeviceData aDevice) {
    DMproperty prop = aDevice.getData("/Name");
    // The empty default lets a missing /Name fall through every model test to GenSMISMapPlugin.
    String model = "";
    if (prop != null ) {
      model = (String) prop.getValue();
     }
     
     // Models are matched by their number followed by a dot, tested as 2105, then 2107, then 1750,
     // and the first hit wins; for example, a /Name containing "2107.922" selects
     // ESS2107MapPlugin.
     if (model.indexOf("2105." ) >= 0) {
       return new ESS2105MapPlugin();
     }
     if (model.indexOf("2107." ) >= 0) {
       return new ESS2107MapPlugin();
     }
     if (model.indexOf("1750." ) >= 0) {
        return new ESS1750MapPlugin();
     }
     
     return new GenSMISMapPlugin();
  }
}
