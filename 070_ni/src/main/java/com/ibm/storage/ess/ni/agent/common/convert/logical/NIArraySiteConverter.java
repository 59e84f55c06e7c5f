package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;

import java.util.Hashtable;

/**
 *  Converts McAttribute arrays into NIArraySite objects and
 *  NIArraySiteIDs into selection strings for RM queries.
 */
public class
NIArraySiteConverter 
    implements NIResourceConverter
{
    /**
     *  Logger instance for this class
     */
    private static final Logger
	logger = 
	NILoggerFactory.getLogger (NIArraySiteConverter.class);

    /**
     * Base attributes for the NIArraySite class's converter.
     */
    public interface Constants {
	/**
	 *  RMClass name of NIArraySite on the Node Interface
	 */
	static final String CLASS_NAME = "IBM.EssArraySite";
	/**
	 *  RM attributes of NIArraySite objects in the NI
	 */
	static interface Attr {
            /**
	     *  This is the attribute name of the storage facility object that
	     *  owns this array site.
	     */
	    static final String STORAGE_FACILITY_MTMS = "storageFacilityMTMS";
	    /**
	     * The array site ID and the array ID are both keyed by this image MTMS attribute.
	     */
	    static final String SFI_MTMS = "storageFacilityImageMTMS";
	    static final String ARRAY_SITE_ID = "arraySite";
	    static final String DISK_SERIAL_NUMBERS = "diskSerialNumbers";
	    static final String DA_PAIR = "daPair";
	    static final String DISK_CAPACITY = "diskCapacity";
	    static final String DISK_RPM = "diskRPM";
	    static final String DISK_INTERFACE_TYPE = "diskInterfaceType";
	    static final String DISK_INTERFACE_RATE 
		                                = "diskInterfaceRate";
	    static final String DISK_CLASS = "diskClass";
	    static final String NUMBER_REQUIRED_SPARES 
		                                = "numberOfRequiredSpares";
	    static final String STATUS = "status";
	    static final String ARRAY = "array";
	    static final String ARRAY_POSITION = "arrayPosition";
        }
    }
    // interface Constants

    /**
     *  Creates an NIArraySite object from the input attributes for
     *  the query.
     */
    public NIResource 
	toResource (McAttribute [] mcAttributes) throws NIServerException 
    {
	// A null array is logged and rejected with code 1. An empty array is accepted, and every
	// attribute is then looked up as null.
	if (mcAttributes == null) {
	    logger.error ("Attributes were null while querying the NIArraySite.");
	    throw 
		new NIServerException (1,
				       "Attributes were null while querying " +
				       "the NIArraySite.");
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
	// Java Object format and create a new NIArraySite
	NIArraySiteID arraySiteID = 
	    NIfromMcConverter.toArraySiteID 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.SFI_MTMS),
	     (CtDataType) mcAttrHash.get (Constants.Attr.ARRAY_SITE_ID));
	
	// The owning array's ID is built from the same image MTMS value and the array attribute.
	NIArrayID arrayID = 
	    NIfromMcConverter.toArrayID 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.SFI_MTMS),
	     (CtDataType) mcAttrHash.get (Constants.Attr.ARRAY));

	// The disk serial numbers arrive as a CtArray. A value of another type fails the cast with
	// ClassCastException.
	String serialNumbers [] = 
	    NIfromMcConverter.toStringArray 
	    ((CtArray) mcAttrHash.get (Constants.Attr.DISK_SERIAL_NUMBERS));
	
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
	
	// This attribute is read as a long here, whereas NIArrayConverter reads the same attribute
	// name with toInteger.
	long diskInterfaceRate = 
	    NIfromMcConverter.toLong
	    ((CtDataType) mcAttrHash.get (Constants.Attr.DISK_INTERFACE_RATE));

	int numberOfRequiredSpares = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) 
	     mcAttrHash.get (Constants.Attr.NUMBER_REQUIRED_SPARES));
	
	int status = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.STATUS));
	
	int arrayPosition = 
	    NIfromMcConverter.toInteger 
	    ((CtDataType) mcAttrHash.get (Constants.Attr.ARRAY_POSITION));
	
	// The argument order follows the NIArraySiteImpl constructor: diskClass comes after
	// diskInterfaceRate, and the spares come before status.
	return new NIArraySiteImpl (arraySiteID, arrayID, serialNumbers, 
				    daPair, diskCapacity, diskRPM, 
				    diskInterfaceType, diskInterfaceRate,
				    diskClass,
				    numberOfRequiredSpares, status, 
				    arrayPosition);
    }
    // toResource (McAttribute [])

    /**
     *  Creates a String that can be used as the selection string in a
     *  query.  Note: The NIArraySite resource number is just a string of digits
     *                  (i.e. "37"), so there is no need to treat the data type
     *                 differently, no quotes.
     */
    public String 
	toSelectString (NIResourceID id) throws NIServerException 
    {
	// The site number is appended without quotes. A number of 5 gives arraySite==5. Any id that is
	// not an NIArraySiteID fails the cast with ClassCastException.
	StringBuffer selectString = new StringBuffer();

	selectString.append (Constants.Attr.ARRAY_SITE_ID + "==");
	selectString.append (((NIArraySiteID) id).getArraySiteNumber());

	return selectString.toString();
    }

    //toSelectString (NIResourceID id)
}
// NIArraySiteConverter
