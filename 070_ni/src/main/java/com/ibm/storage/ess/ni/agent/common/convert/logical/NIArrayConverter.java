package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;

import java.util.Hashtable;

/**
 * Converts between McAttribute arrays and NIArray objects, both for
 * querying and for creating arrays.
 */
public class
NIArrayConverter 
    implements NIResourceConverter, NIResourceCreationConverter 
{
    /**
     *  Logger instance for this class
     */
    private static final Logger
	logger = 
	NILoggerFactory.getLogger (NIArrayConverter.class);

    /**
     * Base attributes for the NIArray class's converter.
     */
    public interface Constants {
	/**
	 *  RMClass name of NIArray on the Node Interface
	 */
	static final String CLASS_NAME = "IBM.EssArray";
	/**
	 *  RM attributes of NIArray objects in the NI
	 */
	static interface Attr {
	    /**
	     * Storage facility image MTMS
	     */
	    static final String SFI_MTMS = "storageFacilityImageMTMS";
	    static final String ARRAY_ID = "array";
	    static final String SERIAL_NUMBER = "serialNumber";
	    static final String RAID_TYPE = "raidType";
	    static final String ARRAY_SITE_CONFIGURATION = "arraySiteConfiguration";
	    static final String ARRAY_SITES = "arraySites";
	    static final String DA_PAIR = "daPair";
	    static final String DISK_CAPACITY = "diskCapacity";
	    static final String DISK_RPM = "diskRPM";
	    static final String DISK_CLASS = "diskClass";
	    static final String DISK_INTERFACE_TYPE = "diskInterfaceType";
	    static final String DISK_INTERFACE_RATE 
	                                   = "diskInterfaceRate";
	    static final String STATUS = "status";
	    static final String RANK = "rank";
	    static final String RANK_POSITION = "rankPosition";
	    static final String DATA_STATE = "dataState";
	    /**
	     * This is the same attribute name as SFI_MTMS, so both constants read one value.
	     */
	    static final String STORAGE_FACILITY_IMAGE = "storageFacilityImageMTMS";
        }
    }
    // interface Constants

    /**
     *  Creates an array of CT data types from the NIArray
     */
    public McAttribute [] 
	toMcAttributes_forCreate (NIResource resource) throws NIServerException 
    {
	// Dummy cast to make sure we have the correct stuff comming in
	NIArray newArray = (NIArray) resource;

	McAttribute mcAttribute [];

	McAttribute raidType;
	McAttribute sites;

	// The cast above throws ClassCastException for any resource that is not an NIArray. Only the
	// raid type and the array sites are sent when creating an array.
	raidType = 
	    new McAttribute (Constants.Attr.RAID_TYPE, 
			     0, 
			     NItoMcConverter.fromRaidType (newArray.getRaidType()));

	sites = 
	    new McAttribute (Constants.Attr.ARRAY_SITES, 
			     0, 
			     NItoMcConverter.arraySitesFromArray (newArray));

	// The size and slot order are fixed here: index 0 is the raid type and index 1 is the array
	// sites.
	mcAttribute = new McAttribute [2];
	
	mcAttribute [0] = raidType;
	mcAttribute [1] = sites;
	
	return mcAttribute;
    }

    // toMcAttributes_forCreate (NIResource)
    
    /**
     *  Creates an NIArray object from the input attributes for
     *  the query.
     */
    public NIResource 
	toResource (McAttribute [] mcAttributes) throws NIServerException 
    {
	// A null array is logged and rejected with code 1. An empty array is accepted, and every
	// attribute is then looked up as null.
	if (mcAttributes == null) {
	    logger.error ("Attributes were null while querying the NIArray.");
	    throw 
		new NIServerException (1,
				       "Attributes were null while querying " +
				       "the NIArray.");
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
	// Java Object format and create a new NIArray
	NIArrayID arrayID = 
	    NIfromMcConverter.toArrayID 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.STORAGE_FACILITY_IMAGE),
	     (CtDataType) mcAttrHash.get (Constants.Attr.ARRAY_ID));
	
	// The rank ID is keyed by the same image MTMS value as the array ID, because SFI_MTMS and
	// STORAGE_FACILITY_IMAGE hold the same name.
	NIRankID rankID = 
	    NIfromMcConverter.toRankID 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.SFI_MTMS),
	     (CtDataType) mcAttrHash.get (Constants.Attr.RANK));

	String serialNumber = 
	    NIfromMcConverter.toString
	    ((CtDataType)mcAttrHash.get (Constants.Attr.SERIAL_NUMBER));
	
	NIRaidType raidType = 
	    NIfromMcConverter.toRaidType 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.RAID_TYPE));
	
	// Multi-valued attributes are cast to CtArray. A value of another type fails here with
	// ClassCastException.
	NIArraySiteConfiguration arraySiteConfiguration [];	
	arraySiteConfiguration = 
	    NIfromMcConverter.toArraySiteConfigurationArray
	    ((CtArray) mcAttrHash.get (Constants.Attr.ARRAY_SITE_CONFIGURATION));
	
	// Array site IDs are built by pairing each entry of the array with the one image MTMS value.
	NIArraySiteID sites [];	
	sites = NIfromMcConverter.toArraySiteIDArray 
	            ((CtDataType) mcAttrHash.get (Constants.Attr.STORAGE_FACILITY_IMAGE),
		     (CtArray) mcAttrHash.get (Constants.Attr.ARRAY_SITES));

	int daPair = 
	    NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DA_PAIR));
	
	int diskCapacity = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DISK_CAPACITY));
	
	int diskRPM = 
	    NIfromMcConverter.toInteger
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DISK_RPM));
	
	int diskClass = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DISK_CLASS));

	String diskInterfaceType = 
	    NIfromMcConverter.toString 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DISK_INTERFACE_TYPE));
	
	int diskInterfaceRate = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DISK_INTERFACE_RATE));
	
	int status = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.STATUS));
	
	int rankPosition = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.RANK_POSITION));

	int dataState = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DATA_STATE));

	// The argument order follows the NIArrayImpl constructor, not the read order above. For
	// example, diskClass is passed after diskInterfaceRate.
	return new NIArrayImpl (arrayID, 
				rankID, 
				serialNumber, 
				raidType, 
				arraySiteConfiguration, 
				sites, 
				daPair, 
				diskCapacity, 
				diskRPM, 
				diskInterfaceType, 
				diskInterfaceRate, 
				diskClass, 
				status, 
				rankPosition, 
				dataState);
    }
     // toResource (McAttribute [])

    /**
     * This method is used for parsing the resource id from the mcAttributes
     */
    public NIResourceID
		toResourceID (McAttribute [] mcAttributes)
			throws NIServerException
	{
		// Place the attributes into a Hashtable so they are easier 
		// to work with
		Hashtable mcAttrHash = new Hashtable();
	    // The array must not be null: there is no null check here, so a null array ends in
	    // NullPointerException at the length read. Only the image MTMS and array attributes are
	    // used; the others are ignored.
	    for (int i = 0; i < mcAttributes.length; i++)
	    	mcAttrHash.put (mcAttributes[i].getName(), 
	    					 mcAttributes[i].getValue());

	    // Convert the Hashtable attributes from CT Data type format to 
	    // Java Object format and create a new NIArrayID
		NIArrayID id =
			NIfromMcConverter.toArrayID (
			    (CtDataType) mcAttrHash.get (Constants.Attr.STORAGE_FACILITY_IMAGE),
			    (CtDataType) mcAttrHash.get (Constants.Attr.ARRAY_ID));
		
		return id;
	} // toResourceID (McAttribute[])
    
    /**
     *  Creates a String that can be used as the selection string in a
     *  querry.  Note: The NIArray resource number is just a string of digits
     *                  (i.e. "37"), so there is no need to treat the data type
     *                 differently, no quotes.
     */
    public String 
	toSelectString (NIResourceID id) throws NIServerException 
    {
	// The array number is appended without quotes. A number of 5 gives array==5. Any id that is
	// not an NIArrayID fails the cast with ClassCastException.
	StringBuffer selectString = new StringBuffer();

	selectString.append (Constants.Attr.ARRAY_ID + "==");
	selectString.append (((NIArrayID) id).getArrayNumber());

	return selectString.toString();
    }

    //toSelectString (NIResourceID id)
}
// NIArrayConverter
