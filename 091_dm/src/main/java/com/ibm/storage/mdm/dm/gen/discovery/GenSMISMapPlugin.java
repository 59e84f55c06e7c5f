package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class is the generic SMI-S MapPlugin for a storage system analyzing
 * the discovered device data
 */
public class GenSMISMapPlugin extends BasePluginImpl implements DiscoveryConstants {

    
    static final String OTHER = "OTHER";
    /**
     * Same paths as PRODUCT + SEPARATOR + "Name", "IdentifyingNumber" and "Vendor".
     */
    static final String VPD_1 = "product/Name";
    static final String VPD_2 = "product/IdentifyingNumber";
    static final String VPD_3 = "product/Vendor";
    static final String GENERIC = "Generic";
    
    /**
     * The list must exist before initPropertyMapping runs, since overrides add to it. Subclass
     * constructors have not run yet at this point.
     */
    public GenSMISMapPlugin() {
        cPropertyMapping = new LinkedList();
        initPropertyMapping();
    }
    
    /**
     * Base paths are "/ElementName", "/Name" and "product/Vendor". Subclasses call super first, so
     * these stay at the head of the list.
     */
    protected void initPropertyMapping() {
        cPropertyMapping.add(SEPARATOR + ELEMENTNAME);
        cPropertyMapping.add(SEPARATOR + NAME );
        cPropertyMapping.add(PRODUCT + SEPARATOR + VENDOR );
    }


    /**
     * Returns null when checkEntryCreate rejects the data. Missing mapped paths are logged and
     * skipped rather than treated as failures.
     */
    protected DMStorageSystem createDMStorageSystem(
            StorageDeviceData theDeviceData, DMExtendedCIMOM theCimom) {
        DMRASLogger.entry("GenSMISMapPlugin createDMStorageSystem()");
        Iterator propertymapIterator = null;
        String nextProperty = null;
        DMproperty theProperty = null;
        Vector additionalProperties = null;
        
        additionalProperties = new Vector();
        // check for the relevant entries in the datastructure
        propertymapIterator = cPropertyMapping.iterator();
        
        DMStorageSystem theSystem = null;
        
        // first check if the system has entries that are
        // reasons not to create it
        if (!checkEntryCreate(theDeviceData)){
            return theSystem;
        }
       
        // run through all the mapped property paths
        // and copy the existing properties to the list
        while (propertymapIterator.hasNext()) {
            nextProperty = (String) propertymapIterator.next();
            theProperty = theDeviceData.getData(nextProperty);
            if (theProperty != null) {
                additionalProperties.add(theProperty);
            } else {
                // This might be because of an error

                DMRASLogger.debug("GenSMISMapPlugin expected :" + nextProperty + " not available...");
            }
        }

        // extracts all vendor specific items from profiles
        // and add the the list of DMProperties
        addSpecialElements(theDeviceData, additionalProperties);
        
        // Special elements are added after the mapped paths, so a subclass can see and adjust
        // mapped entries before the system is built.
        theSystem = completInformation(theDeviceData, additionalProperties, theCimom);
        
        DMRASLogger.exit("GenSMISMapPlugin createDMStorageSystem()");
        return theSystem;
    }

    /**
     * This method allows for multiple subclasses to add special
     * entries and cleanup them before creating the <CODE>DMStorageSystem</CODE>
     * object
     * The base class does not do anything specific here. 
     * 
     * @param list the current list of elements in the new <CODE>DMProperty</CODE> list
     * @param theDeviceData the original device data
     */
    protected void addSpecialElements(StorageDeviceData theDeviceData,
            Vector list) {
        // do nothing here
    }   
    

    /**
     * This method allows for multiple subclasses to do additional 
     * checks on the storage data before creating a <CODE>DMStorageSystem</CODE>
     *
     * @param deviceData StorageDeviceData
     * @return boolean returns <CODE>true</CODE> if create happens, <CODE>false</CODE> if creating is rejected
     */
    protected boolean checkEntryCreate(StorageDeviceData deviceData) {
        return true;
    }    

    
    /**
     * Final, so subclasses shape the result only through the getters. theCimom and its namespace
     * object must be non-null. Namespace, service name, access point, DM type, type string and VPD
     * are appended to properties before the system is built from them.
     */
    public final DMStorageSystem completInformation(
            StorageDeviceData theDeviceData, Vector properties, DMExtendedCIMOM theCimom) {

        DMRASLogger.entry("GenSMISMapPlugin completInformation()");
        DMStorageSystem theSystem = null;

        String[] vpdStuff = null;
        String theCodeLevel = null;
        String theManufacturer = null;
        String theModel = null;
        String theDMType = null;
        
        String nameSpaceString = null;
        DMproperty nameSpaceProperty = null;
        
        DMRASLogger.debug("GenSMISMapPlugin for :" + getVPDStuff(theDeviceData));

        String theNickName = null;

        String theIP = null;
        String theDMTypeString = null;

        // Namespace and ServiceName
        // CIM type 44 is used when the value is missing, 9 otherwise
        nameSpaceString = theCimom.getCimNameSpace().getNameSpace();
        nameSpaceProperty = new DMproperty(MDM,CIM_NAMESPACE, nameSpaceString, nameSpaceString==null?44:9, false);
        properties.add(nameSpaceProperty);
        String serviceName = theCimom.getServiceName();
        DMproperty serviceNameProperty = new DMproperty(MDM, CIM_SERVICENAME,serviceName, serviceName==null?44:9, false);
        properties.add(serviceNameProperty);
        
        // now add the remote access point as a property
        DMproperty remoteAP = theDeviceData.getData(ACCESSPOINT + SEPARATOR + ACCESSINFO);
        String theRemoteAP = null;
        if (remoteAP != null){
        	theRemoteAP = (String) remoteAP.getValue();
        }
        
        DMproperty remoteAPDMProp = new DMproperty(MDM, CIM_REMOTESERVICEACCESSPOINT, theRemoteAP, theRemoteAP == null ? 44
                : 9, false);
        properties.add(remoteAPDMProp);

        theDMType = getDMType(theDeviceData);
        DMproperty DMTypeProp = new DMproperty(MDM, DMTYPE, theDMType, theDMType == null ? 44
                : 9, false);
        properties.add(DMTypeProp);

        theDMTypeString = getDMTypeString(theDeviceData);
        DMproperty DMTypeStringProp = new DMproperty(MDM, DMTYPESTRING, theDMTypeString, theDMTypeString == null ? 44
                : 9, false);
        properties.add(DMTypeStringProp);
        
        // type - serialnumber - manufacturer
        vpdStuff = getVPDStuff(theDeviceData);
         
        // A null part is concatenated as "null", e.g. {"2145", null, "V"} gives "2145-null-V". The
        // CIM type stays 9 either way.
        String vpdString = vpdStuff[0] + VPD_SPLIT + vpdStuff[1] + VPD_SPLIT + vpdStuff[2];
        DMproperty vpdProp = new DMproperty(MDM, VPD, vpdString, 9, false);
        properties.add(vpdProp);
        
        // At this point the vector holds the mapped, special and MDM entries.
        theSystem = new DMStorageSystem(properties);

        // set the according VPD information
        theSystem.setVPD(vpdStuff[0] + VPD_SPLIT + vpdStuff[1] + VPD_SPLIT + vpdStuff[2]);
        theSystem.setVPDStuff(vpdStuff);

        theSystem.setCimomInfo(theCimom);
        
        theNickName = getNickName(theDeviceData);
        // add the nickname even if it is <CODE>null</CODE>
        theSystem.setNickname(theNickName);
        
        theSystem.setSystemType(DMConstants.findTypeString(getName()));
        theIP = getIP(theDeviceData);
        theSystem.setIP(theIP);

        theSystem.setProfile(theDeviceData.getProfile());
        theSystem.setSubProfile(theDeviceData.getSubProfile());
        
        theSystem.setSMISVersion(theDeviceData.getSMISVersion());
        
        theCodeLevel = getCodeLevel(theDeviceData);
        theSystem.setCodeLevel(theCodeLevel);
        
        theManufacturer = getManufacturer(theDeviceData);
        theSystem.setManufacturer(theManufacturer);

        theModel = getModel(theDeviceData);
        theSystem.setModel(theModel);
        
        theSystem.setProductCIMInstance(theDeviceData.getProductCIMInstance());
        theSystem.setStorageSystemCIMInstance(theDeviceData.getStorageSystemCIMInstance());
        theSystem.setNamespace(theDeviceData.getNameSpace());
        
        DMRASLogger.exit("GenSMISMapPlugin completInformation()");
        return theSystem;

    }

    /**
     * Requires the "product/Vendor" entry; a missing one ends in NullPointerException.
     */
    protected String getManufacturer(StorageDeviceData theDeviceData) {
        return (String) theDeviceData.getData(PRODUCT + SEPARATOR + VENDOR).getValue();
    }

    protected String getModel(StorageDeviceData theDeviceData) {
        return "";   
    }

    /**
     * Requires the "/ElementName" entry, which is also the first mapped path.
     */
    protected String getNickName(StorageDeviceData theDeviceData) {
        return (String) theDeviceData.getData(SEPARATOR + ELEMENTNAME).getValue();
    }

    /**
     * This method is the main method of the plugin that consumes the
     * <CODE>StorageDeviceData</CODE> and creates the populated
     * <CODE>DMStorageSystem</CODE>
     * 
     * @param theDeviceData
     *            the discovered <CODE>StorageDeviceData</CODE> information.
     * @param theCimom
     *            the CIMOM that contains this <CODE>StorageSystem</CODE>
     * @return the newly created <CODE>DMStorageSystem</CODE> if created otherwise
     *         <CODE>null</CODE>
     */

    public DMStorageSystem mapDeviceData(StorageDeviceData theDeviceData,
            DMExtendedCIMOM theCimom) {

        // Overrides the null-returning base, so every plugin from here on builds through
        // createDMStorageSystem.
        DMStorageSystem theSystem = null;
        theSystem = createDMStorageSystem(theDeviceData, theCimom);
        return theSystem;
    }
    
    protected String getDMType(StorageDeviceData theDeviceData) {
            return OTHER;
    }
    
    protected String getDMTypeString(StorageDeviceData theDeviceData) {
        return GENERIC;
    }
    
    /**
     * Each of the three product paths must be present. getData returns null for a missing one, and
     * getValue then throws.
     */
    protected String[] getVPDStuff(StorageDeviceData theDeviceData) {
    	DMRASLogger.entry("GenSMISMapPlugin getVPDStuff()");
    
    	String[] theSets = new String[3];
    	theSets[0] = (String) theDeviceData.getData(VPD_1).getValue();
        theSets[1] = (String) theDeviceData.getData(VPD_2).getValue();
        theSets[2] = (String) theDeviceData.getData(VPD_3).getValue();
        DMRASLogger.exit("GenSMISMapPlugin getVPDStuff()");
        return theSets;
    }

    /**
     * Generic systems report "" as IP; the ESS plugins override this.
     */
    protected String getIP(StorageDeviceData theDeviceData) {
        return "";
    }
    
    protected String getName(){
        return OTHER;   
    }

    /**
     * Gives "" when the "/CodeLevel" entry or its value is missing, so callers never get null.
     */
    protected String getCodeLevel(StorageDeviceData theDeviceData) {
    	String theCodeLevel = null;
    	
    	DMproperty codeLevelProperty = theDeviceData.getData(SEPARATOR + CODELEVEL);
    	if (codeLevelProperty != null){
    		theCodeLevel = (String) codeLevelProperty.getValue();
        }
        
        theCodeLevel = theCodeLevel != null ? theCodeLevel : "";
        return theCodeLevel;
    }
}
