/*
 * Converts IBM.EssArraySite data from RMC into NI objects and back. toResource collects
 * McAttribute values into a name-keyed table and builds an NIArraySite. toSelectString builds the
 * expression that picks one site. The two toQueryPredicted... methods pack input data for the
 * sparing and capacity actions. convertQueryClassAction and convertQueryAction choose a private
 * parser by action name to turn the replies into results. Apart from the static logger, no state
 * is shared between calls, so the methods can be called in any order.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.results.NIQueryPredictedCapacityResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryPredictedSparingResultImpl;

import java.util.Hashtable;

/**
 * Convert between NIResource arraysite objects. 
 */

public class NIArraySiteConverter implements NIResourceConverter, NIResourceQueryActionConverter, NIResourceQueryClassActionConverter {
	private static final Logger logger = NILoggerFactory.getLogger(NIArraySiteConverter.class);
	
	/**
	 * Fails with NIServerException code 1 when attributes is null. Otherwise every field is looked
	 * up by attribute name, so the order of the incoming array does not matter.
	 */
	public NIResource toResource(McAttribute[] attributes)
			throws NIServerException {

		// Read the attributes from the current resource and populate the attr hashtable
		// w/the attribute name as key and the attribute value as the value.
		if (attributes == null) {
			logger.error("Attributes were null while querying the NIArraySite.");
			throw new NIServerException(
					1,
					"Attributes were null while querying the NIArraySite.");
		}
		
		// Hashtable.put replaces an earlier entry, so if an attribute name repeats, the last value
		// wins. A null name or value makes put throw NullPointerException.
		Hashtable hash = new Hashtable(); 
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}
		
		
		// First read the minimum number of attributes used for createing an NIArraySite in order to
		// create an ID for the current NIArraySite. 
		String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		
		// The site number and the ESS ID built from the image MTMS together identify the site. Any
		// reference to an array uses the same MTMS.
		int arraySiteNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.ARRAY_SITE_ID));
		
		NIArraySiteID id = new NIArraySiteID(new NIESSID(essMTMS), arraySiteNumber);
				
		
		// Now read the rest of the attributes to create the NIArraySite.

		int arrayNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.ARRAY));
		// The value -1 is read as "no array": the site then has a null arrayID. For example, array
		// 3 gives NIArrayID(ess, 3), while -1 leaves arrayID null.
		NIArrayID arrayID = null;
		if (arrayNumber != -1) {
			arrayID = new NIArrayID(new NIESSID(essMTMS), arrayNumber);
		}
		
		
		String[] diskSerialNumbers = NIfromMcConverter.toStringArray((CtArray) hash.get(NIArraySiteConverter.Constants.Attr.DISK_SERIAL_NUMBERS));
		
		int diskAdapterPair = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.DA_PAIR));
		
		int diskCapacity = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.DISK_CAPACITY));
		
		int diskRPM = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.DISK_RPM));
		
		int diskClass = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.DISK_CLASS));
		
		String diskInterfaceType = NIfromMcConverter.toString((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.DISK_INTERFACE_TYPE));
		
		// The interface rate is the only numeric field read with toLong; the others go through
		// toInteger.
		long diskInterfaceRate = NIfromMcConverter.toLong((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.DISK_INTERFACE_RATE));

		int requiredSpares = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.NUMBER_REQUIRED_SPARES));
		
		int arraySiteStatus = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.STATUS));

		int arrayPosition = NIfromMcConverter.toInteger((CtDataType) hash.get(NIArraySiteConverter.Constants.Attr.ARRAY_POSITION));
		
		// Encryption is true only when the value is exactly 1. A value of 0, 2 or anything else
		// gives false.
		boolean encryptionSupported = (NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArraySiteConverter.Constants.Attr.DATA_ENCRYPTION))==1) ? true : false;

		int diskFormFactor = ( NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArraySiteConverter.Constants.Attr.DISK_FORM_FACTOR )));
		int daPairType = ( NIfromMcConverter.toInteger( (CtDataType) hash.get( NIArraySiteConverter.Constants.Attr.DA_PAIR_TYPE )));

		
		// Values are passed by position, so this argument order must match the NIArraySiteImpl
		// constructor. Note that diskInterfaceRate comes before diskClass here, which differs from
		// the order the values were read in.
		NIArraySite arraySite = new NIArraySiteImpl(id, arrayID, diskSerialNumbers, diskAdapterPair, 
				diskCapacity, diskRPM, diskInterfaceType, diskInterfaceRate, diskClass, requiredSpares, 
				arraySiteStatus, arrayPosition, encryptionSupported, diskFormFactor, daPairType);


		return arraySite;
	}
	
	/**
	 * Given an NIResourceID, return the select string which would select the 
	 * iArraySite.
	*/
	public String toSelectString(NIResourceID id) throws NIServerException {
		// The number is written in decimal with no quotes, so site 5 gives arraySite==5. Any id
		// that is not an NIArraySiteID makes the cast throw ClassCastException.
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constants.Attr.ARRAY_SITE_ID);
		buffer.append("==");		
		buffer.append(((NIArraySiteID) id).getArraySiteNumber());

		return buffer.toString();
	}
	
	
	/**
	 * Only the first structured datum of response[0] is read. That lookup sits outside the try, so
	 * its exceptions reach the caller unwrapped; only failures in reading element 0 become
	 * NIServerException code 1.
	 */
	private NIQueryPredictedSparingResultImpl fromQueryPredictedSparingAction(McClassActionRsp[] response, NIESSID ess) 
	throws NIServerException {
		// The call will get back a structuredData object whose first element is an integer array.

		CtStructuredData structuredData = response[0].getData()[0];

		int inResult[];

		try {
			// Element 0 is cast to CtArray, so a scalar there fails the cast, which is then caught
			// and wrapped below.
			inResult = NIfromMcConverter.toIntegerArray(((CtArray) structuredData.getData(0)));
		} catch (Exception e) {
			logger.error(
					"Caught exception from CtStructuredData.getData(int) on element 0.");
			logger.throwable(e);
			throw new NIServerException(
					1,
					"Caught exception from CtStructuredData.getData(int) on element 0.");
		}

		return new NIQueryPredictedSparingResultImpl(inResult, true, 0L);
	}
	
	/**
	 * Packs the site numbers, in the given order, as the only element of the action input. For
	 * example, sites 2 and 7 give a CtInt32Array [2, 7], and an empty ID array gives an empty
	 * CtInt32Array.
	 */
	public CtStructuredData toQueryPredictedSparingArraySites(	NIArraySiteID[] arraySiteIDs) {

		int[] arraySites = new int[arraySiteIDs.length];
		for (int i=0; i<arraySiteIDs.length; ++i)
			arraySites[ i ] = arraySiteIDs[ i ].getArraySiteNumber();
		
		CtDataType[] parms = { new CtInt32Array( arraySites) };
		return new CtStructuredData(parms);
	}
	

	
	/**
	 * The action reads its input by position, so the order is fixed: extent type, then RAID type,
	 * then spare count. Changing it would misdirect each value.
	 */
	public CtStructuredData toQueryPredictedCapacityArraySites(	NIExtentType extType, NIRaidType raidType, int spare) throws NIServerException {
		CtDataType[] dataTypes = new CtDataType[3];
		dataTypes[0] = NItoMcConverter.fromExtentType(extType);
		dataTypes[1] = NItoMcConverter.fromRaidTypeToCtInt32(raidType);
		dataTypes[2] = NItoMcConverter.fromInt(spare);
		
		return new CtStructuredData( dataTypes );
	}
	
	

	/**
	 * Same layout as the sparing reply, except that element 0 holds a single integer (the
	 * predicted number of extents) rather than an array.
	 */
	private NIQueryPredictedCapacityResultImpl fromQueryPredictedCapacityAction(McActionRsp[] response, NIESSID ess) 
	throws NIServerException {
		// The call will get back a structuredData object whose first element is the predicted number of extents.

		CtStructuredData structuredData = response[0].getData()[0];

		// get the predicted capacity
		int inResult;

		try {
			inResult = NIfromMcConverter.toInteger(structuredData.getData( 0 ));
		} catch (Exception e) {
			logger.error(
					"Caught exception from CtStructuredData.getData(int) on element 0.");
			logger.throwable(e);
			throw new NIServerException(
					1,
					"Caught exception from CtStructuredData.getData(int) on element 0.");
		}

		return new NIQueryPredictedCapacityResultImpl(inResult, true, 0L);
	}
	
	
	/**
	 * Only the queryPredictedSparing action is handled; any other name returns null. A null
	 * actionName throws NullPointerException from equals.
	 */
	public NIResult convertQueryClassAction(String actionName,
			McClassActionRsp[] response, NIESSID ess) throws NIServerException {
		NIResult result = null;
		
		if (actionName.equals(NIArraySiteConverter.Constants.ClassAct.QUERY_PREDICTED_SPARING)) {
			result = fromQueryPredictedSparingAction( response, ess );
		}
			
		return result;
	}

	
	/**
	 * Handles only queryPredictedCapacity and returns null for any other action name, mirroring
	 * the class-action dispatcher above.
	 */
	public NIResult convertQueryAction(String actionName,
			McActionRsp[] response, NIESSID ess) throws NIServerException {
		NIResult result = null;
		
		if (actionName.equals(NIArraySiteConverter.Constants.RsrcAct.QUERY_PREDICTED_CAPACITY)) {
			result = fromQueryPredictedCapacityAction( response, ess );
		}
			
		return result;
	}

	/**
	 * CLASS_NAME names the RMC resource class. ClassAct holds the name matched by
	 * convertQueryClassAction, and RsrcAct the one matched by convertQueryAction.
	 */
	public interface Constants {
        String CLASS_NAME = "IBM.EssArraySite";
        
		public interface ClassAct {
			String QUERY_PREDICTED_SPARING = "queryPredictedSparing";		};
		
		public interface RsrcAct {
			String QUERY_PREDICTED_CAPACITY = "queryPredictedCapacity";		};

		public interface Attr {
			/*
			 * iMTMS attribute name of storage facility
			 */
			public static final String STORAGE_FACILITY_MTMS = "storageFacilityMTMS";
			/**
			 * Both toResource and every ID built in it take their MTMS from this attribute.
			 */
			public static final String SFI_MTMS = "storageFacilityImageMTMS";

			/*
			 * arraySite name of arraySite
			 */
			public static final String ARRAY_SITE_ID = "arraySite";

			/*
			 * diskSerialNumbers[] of arraySite
			 */
			public static final String DISK_SERIAL_NUMBERS = "diskSerialNumbers";

			/*
			 * adapter pair for the Array Site
			 */
			public static final String DA_PAIR = "daPair";

			/*
			 * disk cap of arraySite
			 */
			public static final String DISK_CAPACITY = "diskCapacity";

			/*
			 * disk rpm of arraySite
			 */
			public static final String DISK_RPM = "diskRPM";

			/*
			 * disk interface type
			 */
			public static final String DISK_INTERFACE_TYPE = "diskInterfaceType";

			/*
			 * disk interface rate
			 */
			public static final String DISK_INTERFACE_RATE = "diskInterfaceRate";

			/*
			 * disk class of arraySite
			 */
			public static final String DISK_CLASS = "diskClass";
			
			/*
			 * numberRequiredSpares of arraySite
			 */
			public static final String NUMBER_REQUIRED_SPARES = "numberOfRequiredSpares";
			
			/*
			 * status of arraySite
			 */
			public static final String STATUS = "status";

			/*
			 * array pointing to this arraySite
			 */
			public static final String ARRAY = "array";
			
			/*
			 * array position
			 */
			public static final String ARRAY_POSITION = "arrayPosition";

			/*
			 * dataEncryption supported
			 */
			public static final String DATA_ENCRYPTION = "dataEncryption";
			
			public static final String DISK_FORM_FACTOR = "diskFormFactor";
			public static final String DA_PAIR_TYPE = "daPairType";
		}
    }
}
