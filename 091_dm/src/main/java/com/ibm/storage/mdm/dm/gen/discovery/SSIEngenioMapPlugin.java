package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

/**
 * Chosen by MappingPluginFactory when Name contains LSI but Description does not.
 */
public class SSIEngenioMapPlugin extends SSIMapPlugin implements DiscoveryConstants {

  /**
   * Name of a property in StorageDeviceData which gives the product name
   */
  final static String VPD_1 = "product/Name";

  /**
   * Subtype plugin is associated with
   */
  final static String SSI = "SSI";
  
  protected String[] getVPDStuff(StorageDeviceData aDevice) {
    DMRASLogger.entry("SSIMapPlugin getVPDStuff()");
    String[] sa = new String[3];
    String sn = (String) aDevice.getData("product/IdentifyingNumber").getValue();
    // the serial number ends before the first underscore
    int ndex = sn.indexOf("_");
    // An underscore at index 0, or no underscore at all, keeps the whole string. For example,
    // "SN1_A" gives "SN1", while "_A" stays "_A".
    sn = sn.substring(0,ndex > 0 ? ndex : sn.length());
   
    sa[0] = (String) aDevice.getData(VPD_1).getValue();
    sa[1] = sn;
    sa[2] = (String) aDevice.getData("product/Vendor").getValue();
    DMRASLogger.exit("SSIMapPlugin getVPDStuff()");
    return sa;
  }
  
  /**
   * The model is the product name from getDMType, not the /ProductID used by SSIMapPlugin.
   */
  protected String getModel(StorageDeviceData aDevice) {
    return getDMType(aDevice);
  }
  

}
