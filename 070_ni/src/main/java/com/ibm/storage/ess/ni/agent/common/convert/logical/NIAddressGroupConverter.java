package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.resource.NIAddressGroupImpl;

import java.util.Hashtable;

/**
 *  This class contains the code to convert a McAttribute array into an
 *  NIAddressGroup object and to also convert an NIAddressGroupID into 
 *  the CT string required format to perform RM queries.
 */
public class
NIAddressGroupConverter
    implements NIResourceConverter
{
    /**
     *  Logger instance for this class
     */
    private static final Logger
	logger = 
	NILoggerFactory.getLogger (NIAddressGroupConverter.class);

    /**
     * Base attributes for the NIAddressGroup class's converter.
     */
    public interface Constants {
	/**
	 *  RMClass name of NIAddressGroup on the Node Interface
	 */
	static final String CLASS_NAME = "IBM.EssAddressGroup";
	/**
	 *  RM attributes of NIAddressGroup objects in the NI
	 */
	static interface Attr {
	    /**
	     *  Attribute
	     */
	    static final String SFI_MTMS = "storageFacilityImageMTMS";
	    /**
	     *  Attribute
	     */
	    static final String ADDRESS_GROUP = "addressGroup";
	    /**
	     *  Attribute
	     */
	    static final String DEVICE_TYPE = "deviceType"; 
	    /**
	     *  Attribute
	     */
	    static final String BASE_LVN = "baseLogicalVolumeNumber";
	    /**
	     *  Attribute
	     */
	    static final String NUMBER_LVN = "numberLogicalVolumeNumbers";
	    /**
	     *  Attribute
	     */
	    static final String NUMBER_CLS = "numberConfiguredLogicalSubsystems";
	    /**
	     *  Attribute
	     */
	    static final String NUMBER_CONFIGURED_DEVICES = 
		"numberConfiguredDevices";
        }
    }
    // interface Constants

    /**
     *  Creates an NIAddressGroup object from the input attributes for
     *  the query.
     */
    public NIResource 
	toResource (McAttribute [] mcAttributes) throws NIServerException 
    {
	// A null array is logged and rejected with code 1. An empty array is accepted, and every
	// lookup below then gets null.
	if (mcAttributes == null) {
	    logger.error ("Attributes were null while querying the NIAddressGroup.");
	    throw 
		new NIServerException (1,
				       "Attributes were null while querying " +
				       "the NIAddressGroup.");
	}
	
	// Place the attributes into a Hashtable so they are easier 
	// to work with
	Hashtable mcAttrHash = new Hashtable();
	// Hashtable.put throws NullPointerException on a null name or value. A repeated attribute name
	// keeps the last value seen.
	for (int i = 0; i < mcAttributes.length; i++)
	    mcAttrHash.put (mcAttributes[i].getName(), 
			    mcAttributes[i].getValue());

	// Convert the Hashtable attributes from CT Data type format to 
	// Java Object format and create a new NIAddressGroup
	NIAddressGroupID id = 
	    NIfromMcConverter.toAddressGroupID 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.SFI_MTMS),
	     (CtDataType) mcAttrHash.get (Constants.Attr.ADDRESS_GROUP));

	NIDeviceType deviceType= 
	    NIfromMcConverter.toDeviceType 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DEVICE_TYPE));
	
	// Each numeric value is also converted a second time; those
	// results are not used
	int baseLvn = 
	    NIfromMcConverter.toIntfromHexString
	    ((CtDataType) mcAttrHash.get (Constants.Attr.BASE_LVN));
	NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.BASE_LVN));
	
	// The base logical volume number above is parsed from a hex string, while this count and the
	// ones after it are read with toInteger.
	int numberLvn = 
	    NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.NUMBER_LVN));
	NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.NUMBER_LVN));

	int numberCLS = 
	    NIfromMcConverter.toInteger
	    ((CtDataType)mcAttrHash.get (Constants.Attr.NUMBER_CLS));
	NIfromMcConverter.toInteger
	    ((CtDataType)mcAttrHash.get (Constants.Attr.NUMBER_CLS));

	int numberConfiguredDevices = 
	    NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.NUMBER_CONFIGURED_DEVICES));
	NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.NUMBER_CONFIGURED_DEVICES));
	
	// The argument order must match the NIAddressGroupImpl constructor: id, device type, base
	// number, then the three counts.
	return  new NIAddressGroupImpl (id, 
					deviceType,
					baseLvn,
					numberLvn,
					numberCLS,
					numberConfiguredDevices);
    }

    // toResource (McAttribute [])

    /**
     *  Creates a String that can be used as the selection string in a
     *  querry.
     */
    public String 
	toSelectString (NIResourceID id) throws NIServerException 
    {
	// The address group number is put in double quotes, unlike the array and array site selectors.
	// A number of 2 gives addressGroup=="2". Any id that is not an NIAddressGroupID fails the cast
	// with ClassCastException.
	StringBuffer selectString = new StringBuffer();

	selectString.append (Constants.Attr.ADDRESS_GROUP + "==");
	selectString.append ("\"" + 
			     ((NIAddressGroupID) id).getAddressGroupNumber() +
			     "\"");

	return selectString.toString();
    }

    //toSelectString (NIResourceID id)
}
// NIAddressGroupConverter
