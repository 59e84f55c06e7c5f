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
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;

import java.util.Hashtable;

/**
 * Convert between NIResource Array objects. 
 */

public class NIArrayConverter implements NIResourceConverter,
		NIResourceCreationConverter {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIArrayConverter.class);

	/**
	 * Convert the NIResource Attribute string to the McAttribute array.
	*/
	public McAttribute[] toMcAttributes_forCreate(NIResource resource)
			throws NIServerException {
		
		// Only an NIArray may be passed here; any other resource type fails the cast.
		NIArray array = (NIArray) resource;
		
		// Create sends just two attributes. The RAID type is at index 0 and the array sites are at
		// index 1.
		McAttribute[] attributes = new McAttribute[ 2 ];
		attributes[ 0 ] = new McAttribute( Constants.Attr.RAID_TYPE, 0,
				NItoMcConverter.fromRaidType(array.getRaidType()));
		attributes[ 1 ] = new McAttribute( Constants.Attr.ARRAY_SITES, 0,
				NItoMcConverter.arraySitesFromArray(array));
		
		return attributes;
	}

	
	public NIResource toResource(McAttribute[] attributes)
			throws NIServerException {

		// Read the attributes from the current resource and populate the attr hashtable
		// w/the attribute name as key and the attribute value as the value.
		if (attributes == null) {
			// A null array is logged and rethrown as error code 1. An empty array passes and
			// leaves every lookup null.
			logger.error("Attributes were null while querying the NIArray.");
			throw new NIServerException(
					1,
					"Attributes were null while querying the NIArray.");
		}
		
		// Keys are attribute names, so a repeated name keeps the last value. Hashtable throws
		// NullPointerException on a null name or value.
		Hashtable hash = new Hashtable(); 
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}
		
		// First read the minimum number of attributes used for createing an NIArray in order to
		// create an ID for the current NIArray. 
		String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		// The array number is read as a plain integer, unlike the hex group number in the address
		// group converter.
		int arrayNum = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.ARRAY_ID));
		
		NIArrayID id = new NIArrayID(new NIESSID(essMTMS), arrayNum);
		
		// Now read the rest of the attributes to create the NIArray.
		int rankNum = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.RANK));
		// A rank number of -1 means the array has no rank, so rankID stays null instead of
		// pointing at rank -1.
		NIRankID rankID = (rankNum == -1 ? null : new NIRankID(new NIESSID(essMTMS), rankNum));
		
		String serialNumber = NIfromMcConverter.toString((CtDataType) hash.get(NIArrayConverter.Constants.Attr.SERIAL_NUMBER));
		
		NIRaidType raidType = NIOptionConverter.toNIRaidType(NIfromMcConverter.toString((CtDataType) hash.get(NIArrayConverter.Constants.Attr.RAID_TYPE)));
		
		String[] arraySiteConfigStrings = NIfromMcConverter.toStringArray((CtArray) hash.get(NIArrayConverter.Constants.Attr.ARRAY_SITE_CONFIGURATION));
		// The result has one entry per string, in the same order, so index i matches the i-th
		// configuration string. An empty list gives an empty array.
		NIArraySiteConfiguration[] arraySiteConfiguration = new NIArraySiteConfiguration[ arraySiteConfigStrings.length ];
		for (int i=0; i<arraySiteConfigStrings.length; ++i)
			arraySiteConfiguration[ i ] = NIMiscConverter.toNIArraySiteConfiguration(arraySiteConfigStrings[ i ]);
		
		int[] arraySiteNumbers = NIfromMcConverter.toIntegerArray((CtArray) hash.get(NIArrayConverter.Constants.Attr.ARRAY_SITES));
		// Each site number becomes an ID under the same image MTMS as the array itself.
		NIArraySiteID[] arraySite = new NIArraySiteID[ arraySiteNumbers.length ];
		for (int i=0; i<arraySiteNumbers.length; ++i)
			arraySite[ i ] = new NIArraySiteID(new NIESSID(essMTMS), arraySiteNumbers[ i ]);
		
		int diskAdapterPairID = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DA_PAIR));

		int diskCapacity = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DISK_CAPACITY));
		
		int diskRPM = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DISK_RPM));
		
		int diskClass = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DISK_CLASS));
		
		String diskInterfaceType = NIfromMcConverter.toString((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DISK_INTERFACE_TYPE));
		
		int diskInterfaceRate = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DISK_INTERFACE_RATE));
		
		int arrayStatus = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.STATUS));
		
		int rankPosition = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.RANK_POSITION));
		
		int dataState = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.DATA_STATE));
		
		// Only a value of exactly 1 means supported. A 0 or any other value gives false.
		boolean encryptionSupported = (NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArrayConverter.Constants.Attr.DATA_ENCRYPTION))==1) ? true : false;
		
		int diskFormFactor = ( NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArrayConverter.Constants.Attr.DISK_FORM_FACTOR )));
		int daPairType = ( NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArrayConverter.Constants.Attr.DA_PAIR_TYPE )));
		int pendingAction = ( NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArrayConverter.Constants.Attr.PENDING_ACTION )));

		
		// Many of these arguments are adjacent ints, so swapping two still compiles. Note that
		// diskClass goes after the interface rate even though it is read earlier.
		NIArray array = new NIArrayImpl(id, rankID, serialNumber, raidType, arraySiteConfiguration, 
				arraySite, diskAdapterPairID, diskCapacity, diskRPM, diskInterfaceType, diskInterfaceRate, diskClass,
				arrayStatus, rankPosition, dataState, encryptionSupported, diskFormFactor, daPairType, pendingAction);

		return array;
	}

	/**
	 * Converts array of McAttributes into NIArrayID
	 * @param McAttribute[] - attributes
	 * @return NIArrayID
	*/
	public NIResourceID toResourceID(McAttribute[] attributes)
			throws NIServerException {
		
		// Only the image MTMS and the array number are read. Any other attributes are ignored,
		// because only the ID is built here.
		Hashtable hash = new Hashtable(); 
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}
		
		// First read the minimum number of attributes used for createing an NIArray in order to
		// create an ID for the current NIArray. 
		String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		int arrayNum = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArrayConverter.Constants.Attr.ARRAY_ID));
		
		NIArrayID id = new NIArrayID(new NIESSID(essMTMS), arrayNum);

		return id;
	}

	
	/**
	 * Given an NIResourceID, return the select string used to identify it.
	*/
	public String toSelectString(NIResourceID id) throws NIServerException {
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constants.Attr.ARRAY_ID);
		buffer.append("==");
		// Unlike the address group select, the number is not quoted, so array 5 gives array==5.
		buffer.append(((NIArrayID) id).getArrayNumber());

		return buffer.toString();
	}
	
	/**
	 * These strings must match the attribute names in incoming McAttributes exactly, or the
	 * lookups return null.
	 */
	public interface Constants {
        String CLASS_NAME = "IBM.EssArray";
        
		public interface Attr {
			/*
			 * iMTMS attribute name of storage facility image
			 */
			public static final String SFI_MTMS = "storageFacilityImageMTMS";

			/*
			 * array name of array
			 */
			public static final String ARRAY_ID = "array";

			/*
			 * serialNumber of array
			 */
			public static final String SERIAL_NUMBER = "serialNumber";

			/*
			 * raidType of array
			 */
			public static final String RAID_TYPE = "raidType";

			/*
			 * arraySiteConfiguration of array
			 */
			public static final String ARRAY_SITE_CONFIGURATION = "arraySiteConfiguration";

			/*
			 * arraySites which were part of this array
			 */
			public static final String ARRAY_SITES = "arraySites";

			/*
			 * adapter pair for the array
			 */
			public static final String DA_PAIR = "daPair";

			/*
			 * disk cap of array
			 */
			public static final String DISK_CAPACITY = "diskCapacity";

			/*
			 * disk rpm of array
			 */
			public static final String DISK_RPM = "diskRPM";

			/*
			 * disk class value for an array
			 */
			public static final String DISK_CLASS = "diskClass";

			/*
			 * disk interface type
			 */
			public static final String DISK_INTERFACE_TYPE = "diskInterfaceType";

			/*
			 * disk interface rate
			 */
			public static final String DISK_INTERFACE_RATE = "diskInterfaceRate";

			/*
			 * status of array
			 */
			public static final String STATUS = "status";

			/*
			 * the rank number
			 */
			public static final String RANK = "rank";

			/*
			 * rank position
			 */
			public static final String RANK_POSITION = "rankPosition";

			/*
			 * data state of array
			 */
			public static final String DATA_STATE = "dataState";

			/*
			 * dataEncryption supported
			 */
			public static final String DATA_ENCRYPTION = "dataEncryption";
			
			/**
			 * This holds the same string as SFI_MTMS, so both constants name the same attribute.
			 */
			public static final String STORAGE_FACILITY_IMAGE = "storageFacilityImageMTMS";
			public static final String DISK_FORM_FACTOR = "diskFormFactor";
			public static final String DA_PAIR_TYPE = "daPairType";

			public static final String PENDING_ACTION = "pendingAction";
		}

    }
}
