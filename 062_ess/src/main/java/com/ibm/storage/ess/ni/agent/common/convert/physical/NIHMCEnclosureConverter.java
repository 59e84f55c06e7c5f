/*
 * Turns one set of RMC attributes for a hardware management console into an NIHMCEnclosureImpl.
 * toResource indexes the attributes by name in a Hashtable and converts each value through
 * NIfromMcConverter, using the key names in Constants.Attr. It then builds an NIEnclosureID and
 * passes everything to the resource constructor in one pass. The class keeps no state between
 * calls.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIHMCEnclosureImpl;

import java.util.Hashtable;

/**
 * Converts information from an ESS HMC Enclosure RMC class to an NIResource.
 */
public class NIHMCEnclosureConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory.getLogger(NIHMCEnclosureConverter.class);

	/**
	 * Converter to convert IBM.EssHMC to NIHMCEnclosure
	 */
	public NIResource toResource(McAttribute[] attributes) throws NIServerException {        
	    String essMTMS;
	    String enclosureMTMS;
	    NIEnclosureID       Id;
	    String location;
	    int rackNumber;
	    String ecLevel;
	    String licLevel;
	    String firmwareLevel;
	    int []interfaceIDs;
	    int enclosureState;
	    String hostname;
	    int enclosureNumber;
	
        // A null array is logged and rejected with code 1. An empty array passes, and every lookup
        // below then gets null.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NICECEnclosure.");
            throw new NIServerException(1, "Attributes were null while querying the NICECEnclosure.");
        }
        
        // A later attribute with the same name overwrites an earlier one. Hashtable rejects a null
        // name or value with NullPointerException.
        Hashtable<String, CtDataType> hash = new Hashtable<String, CtDataType>();
        
        for(int i=0; i<attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
    	
        // SFI_MTMS and ENCLOSURE_MTMS hold the same attribute name, so both parts of the enclosure
        // ID come from one console MTMS value.
        essMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.SFI_MTMS));
        enclosureMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.ENCLOSURE_MTMS));

        //construct an NIEnclosureID based on the provided MTMS.
        Id = new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS);
        
        location = NIfromMcConverter.toString(hash.get(Constants.Attr.LOCATION_CODE));
        rackNumber   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.RACK_NUMBER));
        ecLevel = NIfromMcConverter.toString(hash.get(Constants.Attr.EC_LEVEL));
        licLevel = NIfromMcConverter.toString(hash.get(Constants.Attr.LIC_LEVEL));
        firmwareLevel = NIfromMcConverter.toString(hash.get(Constants.Attr.FIRMWARE_LEVEL));
        // The array is stored as read, unlike the DDM converter, which reshapes its interface
        // array. A value that is not a CtArray fails the cast.
        interfaceIDs = NIfromMcConverter.toIntegerArray((CtArray)hash.get(Constants.Attr.INTERFACE_IDS));
        enclosureState = NIfromMcConverter.toInteger(hash.get(Constants.Attr.STATE));
        hostname = NIfromMcConverter.toString(hash.get(Constants.Attr.HOSTNAME));
        enclosureNumber   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.ENCLOSURE_NUMBER));

        // Arguments are positional. licLevel is read before firmwareLevel but passed last, so the
        // order here follows the constructor, not the reads above.
        NIHMCEnclosure NIHMCEnclosure = new NIHMCEnclosureImpl(Id, 
				location,
				rackNumber,
				ecLevel,
				firmwareLevel,
				interfaceIDs,
				enclosureState,
				hostname,
				enclosureNumber,
				licLevel);
        
        return NIHMCEnclosure;
    }
	
	/**
	 * Not implemented; always returns null.
	 */
	public String toSelectString(NIResourceID id) throws NIServerException {
		return null;
     }
    
	public interface Constants  {
        static final String CLASS_NAME = "IBM.EssHMC";
        
        static interface Attr{
            static final String SFI_MTMS = "hardwareManagementConsoleMTMS";
            static final String ENCLOSURE_MTMS = "hardwareManagementConsoleMTMS";
            static final String LOCATION_CODE = "hardwareManagementConsoleLocationCode";
            static final String RACK_NUMBER = "rackNumber";
            static final String STATE = "state";
            static final String EC_LEVEL = "ecLevel";
            static final String LIC_LEVEL = "licLevel";
            static final String FIRMWARE_LEVEL = "firmwareLevel";
            static final String INTERFACE_IDS = "interfaceIdentifiers";
            static final String HOSTNAME = "hostName";
            /**
             * The console number attribute is what fills enclosureNumber.
             */
            static final String ENCLOSURE_NUMBER = "hardwareManagementConsoleNumber";
            }
        }
}
