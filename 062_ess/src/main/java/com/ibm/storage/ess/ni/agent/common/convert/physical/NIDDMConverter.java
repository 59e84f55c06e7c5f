/*
 * Turns one set of RMC attributes for a disk drive module into an NIStorageDeviceFRUImpl.
 * toResource indexes the attributes by name in a Hashtable and reads each value through
 * NIfromMcConverter, using the key names in Constants.Attr. It builds an enclosure ID and a FRU ID
 * from the storage facility and enclosure MTMS values, then hands all converted values to the
 * resource constructor in one pass. The flag chosen at construction is the only state the
 * converter keeps, and it decides whether a state of 10 survives or is reported as 0.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIStorageDeviceFRUImpl;

import java.util.Hashtable;

/**
 * Converts information from an ESS DDM RMC class to an NIResource.
 */
public class NIDDMConverter implements NIResourceConverter {
	private static final Logger logger = NILoggerFactory.getLogger(NIDDMConverter.class);
	/**
	 * Fixed at construction and read by every toResource call for the state-10 rule further down;
	 * the no-argument constructor leaves it false.
	 */
	private boolean isDDMNoDeferredServiceRPQInstalled;

	/**
	 * Default for callers that do not pass the flag, so a DDM reporting state 10 is returned with
	 * state 0.
	 */
	public NIDDMConverter() { 
		isDDMNoDeferredServiceRPQInstalled =false;
	}

	/**
	 * Passing true keeps state 10 as read; nothing in this class changes the flag afterwards.
	 */
	public NIDDMConverter(boolean isDDMNoDeferredServiceRPQInstalled) {
		this.isDDMNoDeferredServiceRPQInstalled = isDDMNoDeferredServiceRPQInstalled;
	}
	
	/** 
	 * Converts the McAttributes to an NIStorageDeviceFRU. The McAttributes should be 
	 * retrieved using the IBM.EssDDM classname.
	 */
	public NIResource toResource(McAttribute[] attributes) throws NIServerException {
        
		String partNum;
        String serialNum;
        String location;
        NIFRUID             fruID;
        String essMTMS;
        String ecLevel;
        String firmwareLevel;
        int rackNumber;
        int enclosureNumber;
        int daPair;
        int dualLoop;
        int []interfaceIdentifier;
        String diskFamilyType;
        int diskCapacity;
        int diskRPM;
        int diskClass;
        String diskInterfaceType;
        int diskInterfaceRate;
        int diskUsage;
        NIArraySiteID arraySite;
        int arraySitePosition;
        int temperatureStatus;
        int state;
        int serviceState;
        String ddmName;
        boolean dataEncryptionSupported;
        int diskFormFactor;
        int daPairType;
        int enduranceValue;
		
        // A null array is logged and rejected with error code 1. An empty array passes this check,
        // and every hash.get below then yields null.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIDDMFRU.");
            throw new NIServerException(1, "Attributes were null while querying the NIDDMFRU.");
        }

        // Indexing by name makes each lookup below independent of the order RMC returned the
        // attributes. If two attributes share a name, the later one wins. Hashtable.put throws
        // NullPointerException for a null name or value.
        Hashtable<String, CtDataType> hash = new Hashtable<String, CtDataType>();
        
        for(int i=0; i<attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        //Get Common Frame work attribute
        partNum = NIfromMcConverter.toString(hash.get(Constants.Attr.PART_NUMBER));
        serialNum = NIfromMcConverter.toString(hash.get(Constants.Attr.SERIAL_NUMBER));
        location = NIfromMcConverter.toString(hash.get(Constants.Attr.LOCATION_CODE));
        // the storage facility machine type and serial number
        essMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.SFI_MTMS));
        // Read only to build the enclosure ID below; the facility MTMS forms the other half of it.
        String enclosureMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.ENCLOSURE_MTMS));
        
        //construct an NIEnclosureID based on the provided MTMS.
        NIEnclosureID enclosureID = new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS);
        // The FRU ID ties the drive to its enclosure and carries serial number, part number and
        // location. Location and serial number are also passed separately to the resource
        // constructor.
        fruID = new NIFRUID(enclosureID, serialNum, partNum, location, NIStorageDeviceFRU.class);
        
        ecLevel = NIfromMcConverter.toString(hash.get(Constants.Attr.EC_LEVEL));
        firmwareLevel = NIfromMcConverter.toString(hash.get(Constants.Attr.FIRMWARE_LEVEL));
        rackNumber   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.RACK_NUMBER));
        enclosureNumber   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.ENCLOSURE_NUMBER));        
        daPair  = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DA_PAIR));
        dualLoop   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DUAL_LOOP));
        // The attribute arrives as an RMC array; the cast throws ClassCastException if the stored
        // value is some other CtDataType.
        interfaceIdentifier = NIfromMcConverter.toIntegerArray((CtArray)hash.get(Constants.Attr.INTERFACE_ID));
        // Only the result of NIMiscConverter.toInterfaceID is kept; the HMC converter stores its
        // interface array without this step.
        interfaceIdentifier = NIMiscConverter.toInterfaceID(interfaceIdentifier);
        
        //Get DDM PR Unique attributes
        diskFamilyType = NIfromMcConverter.toString(hash.get(Constants.Attr.DISK_FAMILY_TYPE));
        diskCapacity   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DISK_CAPACITY));
        diskRPM   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DISK_RPM));
        diskClass   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DISK_CLASS));
        diskInterfaceType   = NIfromMcConverter.toString(hash.get(Constants.Attr.DISK_INTERFACE_TYPE));
        diskInterfaceRate   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DISK_INTERFACE_RATE));
        diskUsage   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DISK_USAGE));
        int arraySiteNumber   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.ARRAY_SITE));
        arraySite = null;
        // A site number of -1 leaves arraySite null. Any other value, for example 3, becomes an
        // NIArraySiteID built from the same facility MTMS as the enclosure ID.
        if(arraySiteNumber != -1){
            arraySite = new NIArraySiteID(new NIESSID(essMTMS), arraySiteNumber);
        }
        arraySitePosition   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.ARRAY_SITE_POSITION));
        String s_migrationDiskSerialNumber   = NIfromMcConverter.toString(hash.get(Constants.Attr.MIGRATION_DISK_SN));
        temperatureStatus   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.TEMPERATURE_STATUS));
        state   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.STATE));
        // State 10 (deferred service) is only kept when the no-deferred-service RPQ is installed
        if (state == 10 && !isDDMNoDeferredServiceRPQInstalled) {
               // For example, state 10 with the flag false is stored as 0. State 10 with the flag
               // true, or state 9 either way, is kept as read.
               state = 0;
        }
        serviceState     = NIfromMcConverter.toInteger(hash.get(Constants.Attr.SERVICE_STATE));
        ddmName     = NIfromMcConverter.toString(hash.get(Constants.Attr.DDM_NAME));
        // Only a raw value of exactly 1 means encryption is supported; 0, 2 or -1 all give false.
        dataEncryptionSupported = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DATA_ENCRYPTION)) == 1;
        diskFormFactor   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DISK_FORM_FACTOR));   
        daPairType   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.DA_PAIR_TYPE)); 
        enduranceValue   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.ENDURANCE_VALUE));
        
        NIStorageDeviceFRU NIDDM;
        // Arguments are positional, so their order must match the NIStorageDeviceFRUImpl
        // constructor exactly. Many neighbours are ints, so a swapped pair would still compile and
        // would silently mix up fields.
        NIDDM = new NIStorageDeviceFRUImpl( fruID,                       
        									location,             
        									rackNumber,           
        									state,                
        									enclosureNumber,      
        									enclosureID,
        									daPair,               
        									interfaceIdentifier,  
        									diskCapacity,         
        									diskRPM,              
        									diskInterfaceType,    
        									diskInterfaceRate,    
        									diskUsage,            
        									diskClass,            
        									arraySitePosition,    
        									arraySite,            
        									serialNum,            
        									dualLoop,           
        									s_migrationDiskSerialNumber, 
        									temperatureStatus,    
        									serviceState,         
        									ddmName,          
        									diskFamilyType,        
        									ecLevel,
        									firmwareLevel,
        									dataEncryptionSupported,
        									diskFormFactor,
        									daPairType,
        									enduranceValue);

        return NIDDM;
    }

	/**
	 * Not implemented; always returns null.
	 */
	public String toSelectString(NIResourceID id) throws NIServerException {
		return null;
	}

	/**
	 * Names the RMC resource class this converter reads. The Attr values are the keys looked up in
	 * the Hashtable, so each must equal the name RMC reports; otherwise the lookup returns null.
	 */
	public interface Constants  {
        static final String CLASS_NAME = "IBM.EssDDM";
    	
    	static interface Attr {
            static final String SFI_MTMS = "storageFacilityImageMTMS";//common
            static final String ENCLOSURE_MTMS = "enclosureMTMS";//common
            static final String LOCATION_CODE = "locationCode";//common
            static final String RACK_NUMBER = "rackNumber";//common
            static final String ENCLOSURE_NUMBER = "enclosureNumber";//common
            static final String PART_NUMBER = "partNumber";//common
            static final String SERIAL_NUMBER = "serialNumber";//common
            static final String EC_LEVEL = "ecLevel";//common
            static final String FIRMWARE_LEVEL = "firmwareLevel";//common
            static final String DA_PAIR = "daPair";//common
            static final String DUAL_LOOP = "dualLoop";//common
            static final String INTERFACE_ID = "interfaceIdentifier";//common
            static final String DISK_FAMILY_TYPE = "ddmFamily";//ddm
            static final String DISK_CAPACITY = "diskCapacity";//ddm
            static final String DISK_RPM = "diskRPM";//ddm
            static final String DISK_INTERFACE_TYPE = "diskInterfaceType";//ddm
            static final String DISK_INTERFACE_RATE = "diskInterfaceRate";//ddm
            static final String DISK_USAGE = "diskUsage";//ddm
            static final String DISK_CLASS = "diskClass";//ddm
            static final String ARRAY_SITE = "arraySite";//ddm
            static final String ARRAY_SITE_POSITION = "arraySitePosition";//ddm
            static final String MIGRATION_DISK_SN = "migrationDiskSerialNumber";//ddm
            static final String TEMPERATURE_STATUS = "temperatureStatus";//ddm
            static final String STATE = "state";//ddm
            static final String SERVICE_STATE = "serviceState";//ddm
            /**
             * Hashtable keys compare case-sensitively, so this all lower-case spelling must match
             * the reported attribute name exactly.
             */
            static final String DDM_NAME = "ddmname";//ddm
            static final String DATA_ENCRYPTION = "dataEncryption";
			static final String DISK_FORM_FACTOR = "diskFormFactor";
			static final String DA_PAIR_TYPE="daPairType";
			static final String ENDURANCE_VALUE="enduranceValue";


        }
    }
}
