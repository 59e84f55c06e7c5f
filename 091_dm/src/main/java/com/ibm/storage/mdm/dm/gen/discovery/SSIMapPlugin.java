/*
 * Maps SSI devices by reading fixed paths from the StorageDeviceData built during discovery. These
 * are the product name, serial number and vendor under "product/", the first cluster node's IP
 * address, the software version string and "/ProductID". initPropertyMapping adds "/ProductID" and
 * "/NVSRAMVersion" to the mapped properties.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

public class SSIMapPlugin extends GenSMISMapPlugin   implements DiscoveryConstants {

  /**
   * Name of a property in StorageDeviceData which gives the product name
   */
  final static String VPD_1 = "product/Name";

  /**
   * Subtype plugin is associated with
   */
  final static String SSI = "SSI";
  
  protected void initPropertyMapping(){
    DMRASLogger.entry("SSIMapPlugin initPropertyMapping()");
    // The parent's mappings are set up first, then the two SSI-specific paths are appended to the
    // shared cPropertyMapping collection.
    super.initPropertyMapping();
 
    cPropertyMapping.add("/ProductID");
    cPropertyMapping.add("/NVSRAMVersion");
    DMRASLogger.exit("SSIMapPlugin initPropertyMapping()");
  }
  
  protected String getDMType(StorageDeviceData aDevice) {
    return (String) aDevice.getData(VPD_1).getValue();
  }
  
  protected String getDMTypeString(StorageDeviceData aDevice) {
    return SSI;
  }
  
  protected String[] getVPDStuff(StorageDeviceData aDevice) {
    DMRASLogger.entry("SSIMapPlugin getVPDStuff()");
    String[] sa = new String[3];
    // The array order is fixed: product name, serial number, vendor.
    sa[0] = (String) aDevice.getData(VPD_1).getValue();
    sa[1] = (String) aDevice.getData("product/IdentifyingNumber").getValue();
    sa[2] = (String) aDevice.getData("product/Vendor").getValue();
    DMRASLogger.exit("SSIMapPlugin getVPDStuff()");
    return sa;
  }
  
  protected String getIP(StorageDeviceData aDevice) {
    return (String) aDevice.getData("node_1/OtherIdentifyingInfo:IP Address").getValue();
    
  }

  protected String getName() {
    return "DMSSI";
  }

  protected String getCodeLevel(StorageDeviceData aDevice) {
    String value = (String) aDevice.getData("software/VersionString").getValue();
    // A missing version yields "" rather than null; getModel handles a missing ProductID the same
    // way.
    return value != null ? value : "";
   }
  
  protected String getModel(StorageDeviceData aDevice) {
    String value = (String) aDevice.getData("/ProductID").getValue();
    return value != null ? value : "";
  }

}
