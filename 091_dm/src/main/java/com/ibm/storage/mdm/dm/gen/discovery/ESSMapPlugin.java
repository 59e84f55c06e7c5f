/*
 * Maps ESS-family device data on top of the generic SMI-S plugin. It adds model, code level, IPv4
 * and access-point paths to the copied properties, labels the system ESS, and builds the VPD from
 * getDMType plus the product serial number and vendor. The model-specific subclasses replace
 * getDMType and getName and, where needed, getIP and the path list.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

/**
 * This class is the MapPlugin for ESS storage systems analyzing
 * the discovered device data
 */
public class ESSMapPlugin extends GenSMISMapPlugin implements DiscoveryConstants {

    
    private static final String ESS = "ESS";
    
    /**
     * Runs from the GenSMISMapPlugin constructor; the super call first adds /ElementName, /Name
     * and product/Vendor.
     */
    protected void initPropertyMapping() {
        DMRASLogger.entry("ESSMapPlugin initPropertyMapping()");
        super.initPropertyMapping();
        cPropertyMapping.add(SEPARATOR + MODEL);
        cPropertyMapping.add(SEPARATOR + CODELEVEL);
        cPropertyMapping.add(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4);
        cPropertyMapping.add(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4A);
        cPropertyMapping.add(PRODUCT + SEPARATOR + VERSION);
        cPropertyMapping.add(ACCESSPOINT + SEPARATOR + ACCESSINFO);
        DMRASLogger.exit("ESSMapPlugin initPropertyMapping()");
    }

    /**
     * Placeholder type; it becomes the first VPD field unless a subclass overrides it.
     */
    protected String getDMType(StorageDeviceData theDeviceData) {
        return "Not known";
    }
    
    protected String getDMTypeString(StorageDeviceData theDeviceData) {
        return ESS;
    }
    
    protected String[] getVPDStuff(StorageDeviceData theDeviceData) {
        DMRASLogger.entry("ESSMapPlugin getVPDStuff()");
        // type - serialnumber - manufacturer
         String[] vpdStuff = new String[3];
         vpdStuff[0] = getDMType(theDeviceData); 
         // Requires product/IdentifyingNumber and product/Vendor entries, since a missing one
         // makes getData return null and the getValue call throw.
         vpdStuff[1] = (String) theDeviceData.getData(PRODUCT + SEPARATOR + IDENTIFYINGNUMBER).getValue();
         vpdStuff[2] = (String) theDeviceData.getData(PRODUCT + SEPARATOR + VENDOR).getValue();
        DMRASLogger.exit("ESSMapPlugin getVPDStuff()");
        return vpdStuff;
    }

    protected String getName() {
        return "DMESS";
    }
    
    
    protected String getIP(StorageDeviceData theDeviceData) {
        String theIP = theDeviceData.getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4) != null ? (String) theDeviceData
        		.getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4).getValue()
        		: null;
        
       // Falls back to the combined IPV4A key when the IPv4 entry is missing or holds null. If
       // that entry is missing too, the IP is the empty string.
       if (theIP == null) {
    	   theIP = theDeviceData.getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4A) != null ? (String) theDeviceData
        		.getData(SEPARATOR + OTHERIDENTIFYINGINFO + KEYSEPARATOR + IPV4A).getValue()
        		: "";
       }
       
       return theIP;
    }
    
    protected String getModel(StorageDeviceData theDeviceData) {
        String theModel = (String) theDeviceData
                .getData(SEPARATOR + MODEL).getValue();
        // A null value becomes empty, but the /Model entry itself must exist.
        theModel = theModel != null ? theModel : "";
        return theModel;
    }
}
