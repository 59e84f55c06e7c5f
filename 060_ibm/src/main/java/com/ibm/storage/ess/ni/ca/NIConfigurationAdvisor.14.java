package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;

/**
 * Front end for configuration advisor queries. Each public method rejects null inputs, and for
 * custom CKD volumes fixed-block pools, with NIParameterInvalidCAException. It then logs its
 * inputs and hands the work to a freshly built helper that receives this advisor. No helper is
 * kept between calls.
 */
public class NIConfigurationAdvisor {

	/**
	 * Used by the ID-based overloads to turn an NIESSID or NIStorageFacilityID into its resource.
	 * Any exception raised during that lookup reaches the caller as an invalid-parameter
	 * exception.
	 */
	private NIDomainService domainService = null;

	// -------------------- Configuration Advisor Array Methods
	//
	//  NIConfigurationAdvisor validates the input parameters of
	// getMaxAvailableArrays() and then delegates the calculation
	// to NIConfigurationAdvisorArray.
	//
	public int getMaxAvailableArrays(
	    NIESSID                  niessid,
	    NIArraySite[]            sites,
	    NIRaidType               type,
	    NIArraySize              size,
	    int                      ddmCapacity,
	    int                      ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESSID
	    if (niessid == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESSID is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");

	    }

	    // Checks run in the order ESSID, RAID type, array size, so a call with several nulls
	    // reports the first of these.
	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");
 
	    }
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    
	    //
	    // Obtain the image DDMs of the ESS
	    //
	    NIStorageDeviceFRU[] storageDeviceFRUs = getImageDDMs(niessid);


	    new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESSID: " + niessid.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " + size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());

	    // The ESS is looked up only after getImageDDMs has run, so a failure there surfaces before
	    // the ID is checked against the domain service.
	    NIESS niess = null;    
	    try {    
			// Only one ID is requested, so only element 0 is read. An empty result list throws
			// IndexOutOfBoundsException, which the catch below turns into an invalid-parameter
			// error, as it does for any failure of the service call itself.
			niess = (NIESS) domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
	    } catch (Exception e) {
	        StringBuffer tempTrace = new StringBuffer();
		tempTrace.append( "NIESSID is invalid.  Throwing invalid parameter exception.");
		logger.debug_general(tempTrace.toString());
		// The caught exception is not attached. Callers see only NIParameterInvalidCAException
		// carrying the ID and the text "Null Parameter", even though the ID was not null at this
		// point.
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");
	    }   
    	   // Delegates to the NIESS overload that takes a DDM array. There sites and the fetched
    	   // DDMs are null-checked, and the return-value and exit traces are written. The entry
    	   // trace therefore appears twice for one call.
    	   return getMaxAvailableArrays( niess, sites, storageDeviceFRUs,
 	   type, size, ddmCapacity,ddmRpm );


	} // End of getMaxAvailableArrays

	/**
	 * Same calculation starting from an already resolved ESS. The DDMs always come from
	 * getImageDDMs using the ESS's own ID, never from the caller. sites is passed to the helper
	 * without a null check here.
	 */
	public int getMaxAvailableArrays(
	    NIESS                    			niess,
	    NIArraySite[]            			sites,
	    NIRaidType               			type,
	    NIArraySize              			size,
	    int                      			ddmCapacity,
	    int                      			ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESS
	    if (niess == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESS is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niess, "Null Parameter");

	    }

	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");
 
	    }
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    
	    //
	    // Obtain the image DDMs of the ESS
	    //
    	   NIESSID id = (NIESSID)niess.getID();
		   // getID is cast to NIESSID. The null check on niess above must come first or this line
		   // would throw NullPointerException.
		   NIStorageDeviceFRU[] storageDeviceFRUs = getImageDDMs(id);


	    NIConfigurationAdvisorArray configArray = new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESS: " + niess.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " +	size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());

		
		

	    // Exceptions from the helper propagate unchanged and skip the return-value and exit traces
	    // below.
	    int answer = configArray.getMaxAvailableArrays( niess,
		sites, storageDeviceFRUs, type, size, ddmCapacity,
		ddmRpm );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxAvailableArrays() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");

	    return answer;


	} // End of getMaxAvailableArrays

	/**
	 * Variant where the caller supplies the DDMs, so getImageDDMs is not called. Object parameters
	 * are null-checked in the order ESSID, RAID type, sites, DDMs, size. ddmCapacity and ddmRpm
	 * are only logged and passed on; zero or negative values are not rejected here.
	 */
	public int getMaxAvailableArrays(
	    NIESSID                  			niessid,
	    NIArraySite[]            			sites,
	    NIStorageDeviceFRU[]     		deviceFRUs,
	    NIRaidType               			type,
	    NIArraySize              			size,
	    int                      			ddmCapacity,
	    int                      			ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESSID
	    if (niessid == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESSID is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");

	    }
	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");

	    }
	    if (sites == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySite[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(sites, "Null Parameter");

	    }    
	    if (deviceFRUs == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(deviceFRUs, "Null Parameter");

	    }        
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    

	    new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESSID: " + niessid.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " + size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());
	    NIESS niess = null;    
	    try {    
			// Same lookup and error mapping as in the ESSID overload without DDMs: only element 0
			// is read and any failure becomes an invalid-parameter exception.
			niess = (NIESS) domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
	    } catch (Exception e) {
	        StringBuffer tempTrace = new StringBuffer();
		tempTrace.append( "NIESSID is invalid.  Throwing invalid parameter exception.");
		logger.debug_general(tempTrace.toString());
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");
	    }   
    	        // The NIESS overload repeats every null check before calling the helper and writes
    	        // the exit trace.
    	        return getMaxAvailableArrays( niess, sites, deviceFRUs,type, size, ddmCapacity,ddmRpm );


	} // End of getMaxAvailableArrays

	/**
	 * Both ESSID overloads end here, so this is the one place where the array helper is called
	 * with caller-resolved or fetched DDMs.
	 */
	public int getMaxAvailableArrays(
	    NIESS                    			niess,
	    NIArraySite[]            			sites,
	    NIStorageDeviceFRU[]     		deviceFRUs,
	    NIRaidType               			type,
	    NIArraySize              			size,
	    int                      			ddmCapacity,
	    int                      			ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESS
	    if (niess == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESS is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niess, "Null Parameter");

	    }

	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");
 
	    }
	    if (sites == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySite[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(sites, "Null Parameter");

	    }    
	    if (deviceFRUs == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(deviceFRUs, "Null Parameter");

	    }        
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    

	    NIConfigurationAdvisorArray configArray = new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESS: " + niess.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " + size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());

	    // The DDM array is handed over as given; an empty array is not rejected here.
	    int answer = configArray.getMaxAvailableArrays( niess, sites,
		deviceFRUs, type, size, ddmCapacity, ddmRpm );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxAvailableArrays() return value: " +
		answer);
	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");
	    return answer;



	} // End of getMaxAvailableArrays




	// -------------------- Configuration Advisor z-series volume assist methods
	//
	//  NIConfigurationAdvisor validates the input parameters of the
	// z-series volume planning methods and then delegates the calculation
	// to NIConfigurationAdvisorZSeriesVolumes.
	// 

	public int getMaxCkdCustomVolSize(
	    NIExtentPool             extentPool,
	    NILSS[]                  lss,
	    int                      volCylinder
	) throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

	   // In this method the argument checks come before the entry trace, so a rejected call writes
	   // no enter record. The null test must precede getExtentType.
	   if (extentPool == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIExtentPool is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(extentPool, "Null Parameter");

	   }
	    // Only fixed-block pools are refused; any other extent type, including a null one, reaches
	    // the helper. lss and volCylinder are not checked here.
	    if (extentPool.getExtentType() instanceof NIExtentTypeFB) {
	     StringBuffer traceMsg = new StringBuffer();
	     traceMsg.append("NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
	     logger.debug_general(traceMsg.toString());
	     throw new NIParameterInvalidCAException(extentPool, "Invalid Extent Type");
	    }
	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxCkdCustomVolSize()");

	    NIConfigurationAdvisorZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    // getID must return an NIExtentPoolID or this cast throws ClassCastException before any
	    // calculation is done.
	    traceMsg.append(" " + "ExtentPoolID: " + ((NIExtentPoolID)(extentPool.getID())).toString());
	    logger.debug_general(traceMsg.toString());

	    // Calculate the maximum z-series custom CKD volume size possible
	    // from the specified extent pool
	    int answer = zSeriesVolumes.getMaxCkdCustomVolSize( extentPool,lss, volCylinder );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxCkdCustomVolSize() return value: " + answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxCkdCustomVolSize()");
	    return answer;




	} // End of getMaxCkdCustomVolSize


	/**
	 * Here the entry trace is written before validation, so a rejected call leaves an enter record
	 * with no matching exit.
	 */
	public int getMaxCkdCustomVolumeQuantity(
	    NIExtentPool             extentPool,
	    NILSS[]                  lss,
	    int                      volCylinder
	) throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

	    // Trace Entry point

	    logger.enter("NIConfigurationAdvisor", "getMaxCkdCustomVolumeQuantity()");
	   if (extentPool == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIExtentPool is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(extentPool, "Null Parameter");

	   }
	    if (extentPool.getExtentType() instanceof NIExtentTypeFB) {
	     StringBuffer traceMsg = new StringBuffer();
	     traceMsg.append("NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
	     logger.debug_general(traceMsg.toString());
	     throw new NIParameterInvalidCAException(extentPool, "Invalid Extent Type");
	    }

	    NIConfigurationAdvisorZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ExtentPoolID: " + ((NIExtentPoolID)(extentPool.getID())).toString());
	    traceMsg.append(" " + "VolCylinder: " + volCylinder);
	    logger.debug_general(traceMsg.toString());

	    // Calculate the maximum number of z-series custom CKD volumes
	    // of the given cylinder count available from the specified extent pool
	    int answer = zSeriesVolumes.getMaxCkdCustomVolumeQuantity( 
			extentPool, lss, volCylinder );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxCkdCustomVolumeQuantity() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxCkdCustomVolumeQuantity()");
	    return answer;


	} // End of getMaxCkdCustomVolumeQuantity


	public int getMaxCkdVolumeQuantity(
	    NIExtentPool             extentPool,
	    NILSS[]                  lss,
	    NICKDVolumeType          type
	) throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

	    // Trace Entry point

	    logger.enter("NIConfigurationAdvisor", "getMaxCkdVolumeQuantity()");
	   if (extentPool == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIExtentPool is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(extentPool, "Null Parameter");

	   }

	   // A null volume type is refused, but unlike the two custom-volume methods the pool's extent
	   // type is not tested, so a fixed-block pool reaches the helper.
	   if (type == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(type, "Null Parameter");

	   } 
		

	    NIConfigurationAdvisorZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes( this );

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ExtentPoolID: " + ((NIExtentPoolID)(extentPool.getID())).toString());
	    traceMsg.append(" " + "CKDVolumeType: " + type.toString());
	    logger.debug_general(traceMsg.toString());

	    // Calculate the maximum z-series CKD volumes of specified type 
	    // available from the specified extent pool
	    int answer = zSeriesVolumes.getMaxCkdVolumeQuantity( 
			extentPool, lss, type );
	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxCkdVolumeQuantity() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxCkdVolumeQuantity()");
	    return answer;

	} // End of getMaxCkdVolumeQuantity




	// -------------------- Configuration Advisor Storage Facility methods
	//
	//  NIConfigurationAdvisor validates the input parameters of
	// getMaxDDMPacks() and then delegates the calculation to
	// NIConfigurationAdvisorStorageFacility.
	// 

	public int getMaxDDMPacks(NIStorageFacilityID storageFacilityID) throws NIParameterInvalidCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxDDMPacks()");

    	   // A null ID is rejected before the domain service is used.
    	   if (storageFacilityID == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIStorageFacilityID is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(storageFacilityID, "Null Parameter");
    	   }   

	    new NIConfigurationAdvisorStorageFacility(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "StorageFacilityID: " + storageFacilityID.toString());

    	    logger.debug_general(traceMsg.toString());

	    // Look up the storage facility for the given ID
	    NIStorageFacility ns = null;    
	    try {    
			// getStorageFacility is called with a single ID and only element 0 is read. An empty
			// list or any service failure becomes an invalid-parameter exception without its
			// cause.
			ns = (NIStorageFacility) domainService.getStorageFacility(storageFacilityID).getResourceList().get(0);
	    } catch (Exception e) {
	        StringBuffer tempTrace = new StringBuffer();
		tempTrace.append("NIStorageFacilityID is invalid.  Throwing invalid parameter exception.");    
		logger.debug_general(tempTrace.toString());
		throw new NIParameterInvalidCAException(storageFacilityID, "Null Parameter");
	    }   
    	   // Delegates to the NIStorageFacility overload, which writes the return-value and exit
    	   // traces; the entry trace appears twice for one call.
    	   return getMaxDDMPacks(ns);


	} // End of getMaxDDMPacks

	public int getMaxDDMPacks(NIStorageFacility storageFacility) throws NIParameterInvalidCAException{

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxDDMPacks()");
	    if (storageFacility == null) {
	        StringBuffer traceMsg = new StringBuffer();
	        traceMsg.append("NIStorageFacility is null.  Throwing invalid parameter exception.");
	        logger.debug_general(traceMsg.toString());
	        throw new NIParameterInvalidCAException(
	                                   storageFacility, "Null Parameter");

	    }

	    NIConfigurationAdvisorStorageFacility storageFacilityConfig = new NIConfigurationAdvisorStorageFacility(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "StorageFacility: " + storageFacility.toString());

	    logger.debug_general(traceMsg.toString());

	    // Calculate the number of supported DDM packs
	    int answer = storageFacilityConfig.getMaxDDMPacks( storageFacility );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxDDMPacks() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxDDMPacks()");

	    return answer;







	} // End of getMaxDDMPacks

	/**
	 * Variant keyed by machine type and model number instead of a facility. Only null is refused;
	 * empty strings are passed to the helper as they are.
	 */
	public int getMaxDDMPacks(
	    String                   machineType,
	    String                   modelNumber
	) throws NIParameterInvalidCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxDDMPacks()");
	    if (machineType == null) {
		    StringBuffer traceMsg = new StringBuffer();
		    traceMsg.append("machineType is null.  Throwing invalid parameter exception.");
		    logger.debug_general(traceMsg.toString());
		    throw new NIParameterInvalidCAException(
	                                   machineType, "Null Parameter");

		    }
	    if (modelNumber == null) {
		    StringBuffer traceMsg = new StringBuffer();
		    traceMsg.append("modelNumber is null.  Throwing invalid parameter exception.");
		    logger.debug_general(traceMsg.toString());
		    throw new NIParameterInvalidCAException(
	                                   modelNumber, "Null Parameter");

	    }

	    NIConfigurationAdvisorStorageFacility storageFacility = new NIConfigurationAdvisorStorageFacility(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "MachineType: " + machineType);
	    traceMsg.append(" " + "ModelNumber: " + modelNumber);
	    logger.debug_general(traceMsg.toString());

	    // Calculate the number of supported DDM packs
	    int answer =storageFacility.getMaxDDMPacks(machineType, modelNumber);

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxDDMPacks() return value: " + answer);
	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxDDMPacks()");
	    return answer;


	} // End of getMaxDDMPacks


} // End of NIConfigurationAdvisor
