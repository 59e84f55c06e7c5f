package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.resource.NIAddressGroupImpl;

import java.util.Hashtable;

/**
 * Converts the attributes of an IBM.EssAddressGroup resource into an NIAddressGroup and builds the
 * select string that picks one group out by its number.
 */
public class NIAddressGroupConverter implements NIResourceConverter {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIAddressGroupConverter.class);
	

    public interface Constants {
        String CLASS_NAME = "IBM.EssAddressGroup";
        
		public interface Attr {
			String SFI_MTMS = "storageFacilityImageMTMS";
			String ADDRESS_GROUP	= "addressGroup";
			String DEVICE_TYPE 		= "deviceType";
			String BASE_LVN 		= "baseLogicalVolumeNumber";
			String NUMBER_LVN		= "numberLogicalVolumeNumbers";
			String	NUMBER_CLS 		= "numberConfiguredLogicalSubsystems";
			String	NUMBER_CONFIGURED_DEVICES = "numberConfiguredDevices";
		}
    }
	
	/**
	 * Converts array of McAttributes into NIResource
	 * @param McAttribute[] - attributes
	 * @return NIResource
	*/
	public NIResource toResource(McAttribute[] attributes)
			throws NIServerException {

		// Read the attributes from the current resource and populate the attr hashtable
		// w/the attribute name as key and the attribute value as the value.
		if (attributes == null) {
			// A null array is logged and rethrown as error code 1. An empty array passes this
			// check and leaves every lookup below returning null.
			logger.error("Attributes were null while querying the NIAddressGroup.");
			throw new NIServerException(
					1,
					"Attributes were null while querying the NIAddressGroup.");
		}
		
		// Keys are attribute names, so if two attributes share a name the later one wins.
		// Hashtable rejects a null name or value with NullPointerException.
		Hashtable hash = new Hashtable(); 
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}
		
		// First read the minimum number of attributes used for createing an NIAddressGroup in order to
		// create an ID for the current NIAddressGroup. 
		int addrGrpNum = NIfromMcConverter.toIntfromHexString( (CtDataType) hash
				.get(Constants.Attr.ADDRESS_GROUP));

		// The ID needs only the image MTMS and the group number, which is why these two are read
		// before the rest.
		String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(NIAddressGroupConverter.Constants.Attr.SFI_MTMS));

		// Build the address group ID from the ESS MTMS and the address group number.
		NIAddressGroupID id = new NIAddressGroupID(new NIESSID(essMTMS), addrGrpNum);


		// Now read the rest of the attributes to create the NIAddressGroup.
		NIDeviceType deviceType = NIOptionConverter
				.toNIDeviceType(NIfromMcConverter.toString((CtDataType) hash
						.get(Constants.Attr.DEVICE_TYPE)));
		// The base volume number comes as a hex string, like the group number, so it goes through
		// the hex reader.
		int baseLogicalVolumeNumber = NIfromMcConverter.toIntfromHexString( (CtDataType) hash
				.get(Constants.Attr.BASE_LVN));		
		int baseLogicalVolumeNumbers = NIfromMcConverter.toInteger((CtDataType) hash
				.get(NIAddressGroupConverter.Constants.Attr.BASE_LVN));
		int numLogicalVolumeNumbers = NIfromMcConverter.toInteger((CtDataType) hash
				.get(NIAddressGroupConverter.Constants.Attr.NUMBER_LVN));
		int numLVN = NIfromMcConverter.toInteger((CtDataType) hash
				.get(NIAddressGroupConverter.Constants.Attr.NUMBER_LVN));
		int numLogicalSubsystem = NIfromMcConverter.toInteger((CtDataType) hash
				.get(NIAddressGroupConverter.Constants.Attr.NUMBER_CLS));        
        int numCLS = NIfromMcConverter.toInteger((CtDataType) hash
        		.get(NIAddressGroupConverter.Constants.Attr.NUMBER_CLS));        
        int numConfiguredVolumes = NIfromMcConverter.toInteger((CtDataType) hash
        		.get(NIAddressGroupConverter.Constants.Attr.NUMBER_CONFIGURED_DEVICES));        
        int numConfDevices = NIfromMcConverter.toInteger((CtDataType) hash
        		.get(NIAddressGroupConverter.Constants.Attr.NUMBER_CONFIGURED_DEVICES));        
        
        
		NIAddressGroup addressGroup = new NIAddressGroupImpl( id, deviceType,
				        baseLogicalVolumeNumber, numLogicalVolumeNumbers, numLogicalSubsystem, numConfiguredVolumes );
		

		return addressGroup;
	}

	/**
	 * Given an NIResourceID, return the select string used to identify it.
	*/
	public String toSelectString(NIResourceID id) throws NIServerException {
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constants.Attr.ADDRESS_GROUP);
		buffer.append("==");
		// The number is written in hex, as the server stores it, and wrapped in double quotes, so
		// group 10 gives addressGroup=="A". The id must be an NIAddressGroupID, or the cast throws
		// ClassCastException.
		buffer.append("\"" + Integer.toHexString(((NIAddressGroupID) id).getAddressGroupNumber()).toUpperCase() + "\"" 
);

		return buffer.toString();
	}

}
