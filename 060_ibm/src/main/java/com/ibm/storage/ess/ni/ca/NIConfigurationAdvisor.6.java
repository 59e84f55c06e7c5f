package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * Each public query validates its arguments and logs them. It then hands the work to a helper
 * built fresh for that call, which receives this advisor. The only field kept between calls is
 * domainService.
 */
public class NIConfigurationAdvisor {

	/**
	 * Only the NIESSID overload of getExpressTotalAvailableCapacityGB reads this. Every other
	 * method works from the arguments it is given.
	 */
	private NIDomainService domainService = null;

	/*******************************************************************************
		Method:        	getExpressFutureVolumes()
		Description:    Method to calculate the future volumes based on the
						request with various options.
		Parameters:		
		(NIESSID) - The NIESSID
		(NIFBVolumeType) - The fix block volume type
		(NIExtentPoolData[]) - The list of extent pool data for which to base the calculation on.
		(int) - The number of volumes to create.
		(int) - The size of the volumes in GB.
		(NIAs400VolumeSize) - The AS/400 volume size.
		(boolean) - Whether to generate a nickname sequence.
		(String) - The nickname prefix.
		(String) - The nickname suffix.
		(boolean) - The verify unique nickname flag.
	*******************************************************************************/
	public List getExpressFutureVolumes(NIESSID essId,
	        NIFBVolumeType fbVolumeType,
	        NIExtentPoolData[] extentPools,
	        int volumeQuantity,
	        int volumeSize,
	        NIAs400VolumeSize as400VolumeSize,
	        boolean generateNicknameSequence,
	        String nicknamePrefix,
	        String nicknameSuffix,
	        boolean verifyUniqueNicknames)
	        throws 
			    NIUnavailableServerException,
			    NIServerException,
			    NIUnsupportedException,
			    NIUnauthorizedServerException,
			    NIParameterInvalidCAException,
			    NIQueryFailureCAException,
				NIUnknownCAException {

		//Perform data validation.
		logger.enter("NIConfigurationAdvisor", "getExpressFutureVolumes()");
		// Checks run in parameter order, so the first null parameter decides which exception is
		// thrown. Each exception carries the null value itself together with the text "Null
		// Parameter".
		if (essId == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}
		if (fbVolumeType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(fbVolumeType, "Null Parameter");
		}

		// Only null is rejected here, despite the message. An empty array passes on to the
		// calculation.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		if (generateNicknameSequence) {
		    // The suffix is checked only when a sequence is requested, and only when parseable as
		    // an int. "007" and "-1" pass, while "1a" and "3000000000" (beyond int range) are
		    // rejected. The prefix is never checked.
		    if ((nicknameSuffix == null) || (nicknameSuffix.equals(""))) {
		        StringBuffer buf = new StringBuffer();
		        buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
		        logger.debug_general(buf.toString());
		        throw new NIParameterInvalidCAException(nicknameSuffix, "Suffix is not numeric");		        
		    }
		    else {
		        try  {
		            // The parsed value is discarded, because the parse serves only as validation.
		            Integer.parseInt(nicknameSuffix);
		        }
		        catch (NumberFormatException e) {
			        StringBuffer buf = new StringBuffer();
			        buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
			        logger.debug_general(buf.toString());
			        throw new NIParameterInvalidCAException(nicknameSuffix, "Suffix is not numeric");		                            
		        }		        
		    }
		}
		//Log the parameters passed into the method.
		StringBuffer buffer = new StringBuffer();
		// essId and fbVolumeType are safe to call toString on here because the checks above reject
		// null. The AS/400 size, prefix and suffix are not logged.
		buffer.append(" ESSID: " + essId.toString());
		buffer.append(" FBVolumeType: " + fbVolumeType.toString());
		buffer.append(" VolQuantity: " + volumeQuantity);
		buffer.append(" VolSize: " + volumeSize);
		buffer.append(" GenerateNicknameSequence: " + generateNicknameSequence);
		buffer.append(" VerifyUniqueNicknames: " + verifyUniqueNicknames);
		logger.debug_general(buffer.toString());


		// Delegate to the overload taking the volume size in blocks.
		NIConfigurationAdvisorExpressOpenSystemVolumes expressOpenSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// Validation and parameter logging happen here, before the size is converted. The enter
		// logged above has no matching exit in this method. as400VolumeSize is passed on without a
		// null check, unlike in getExpressMaxAs400VolumeQuantity and getExpressTotalStorageGB.
		return getExpressFutureVolumes(essId, fbVolumeType, extentPools, volumeQuantity, convertGBToBlocks(volumeSize,true), as400VolumeSize, generateNicknameSequence, nicknamePrefix, nicknameSuffix, verifyUniqueNicknames);

	}
	// end getExpressFutureVolumes

	public int getExpressMaxAs400VolumeQuantity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, NIAs400VolumeSize as400VolumeSize)
		throws 
			NIUnavailableServerException,
			NIServerException,
			NIUnsupportedException, 
			NIUnauthorizedServerException,
	    NIQueryFailureCAException,
	    NIParameterInvalidCAException,
			NIUnknownCAException {

		//Log method start to the log.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxAs400VolumeQuantity()");

		//Verify the parameters.
		if (extentPools == null) {
			// Both the pools and the AS/400 size must be non-null. totalRequestedCapacityGB is
			// passed through without a range check.
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		// The AS/400 size is required here, because the helper computes the quantity from it.
		if (as400VolumeSize == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIAs400VolumeSize is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(as400VolumeSize, "Null Parameter");
		}

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" As400VolumeSize: " + as400VolumeSize);
		logger.debug_general(buffer.toString());

		// Instantiate an Advisor implementation instance.
		NIConfigurationAdvisorExpressOpenSystemVolumes expressOpenSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);

		//Call the getExpressMaxAs400VolumeQuantity on expressOpenSystemVolumes to get the maximum quantity.
		int maxVolumeQuantity = expressOpenSystemVolumes.getExpressMaxAs400VolumeQuantity(extentPools, totalRequestedCapacityGB, as400VolumeSize);

		//Log the return value of the method.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxAs400VolumeQuantity() return value: " + maxVolumeQuantity);
		logger.debug_general(returnBuffer.toString());

		//Log exiting of the method.
		logger.exit("NIConfigurationAdvisor", "getExpressMaxAs400VolumeQuantity()");

		//Return the result of the query.
		return maxVolumeQuantity;

	}
	// end getExpressMaxAs400VolumeQuantity


	public int getExpressMaxVolumeSize(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, int volumeQuantity)
		throws NIUnavailableServerException,
					 NIServerException,
					 NIUnsupportedException, 
					 NIUnauthorizedServerException,
		       NIParameterInvalidCAException,
					 NIQueryFailureCAException,
					 NIUnknownCAException {

		// Only the pool array is validated. A zero or negative volumeQuantity reaches the helper
		// unchanged.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeSize()");

		//Verify the validity of the parameters.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}


		//Log input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolQuantity: " + volumeQuantity);
		logger.debug_general(buffer.toString());

		//Create an instance of NIConfigurationAdvisorExpressOpenSystemVolumes and get the max volume size, capped at 2048 GB.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// The helper returns a block count, and the 2048 cap is applied only after conversion to
		// GB. A capacity converting to 3000 GB returns 2048, while one converting to 500 GB
		// returns 500.
		int maxVolumeSize = convertBlocksToGB(openSystemVolumes.getExpressMaxVolumeCapacity(extentPools, totalRequestedCapacityGB, volumeQuantity), true);
		if (maxVolumeSize > 2048)
		{
		    maxVolumeSize = 2048;
		}

		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxVolumeSize() return value: " + maxVolumeSize);
		logger.debug_general(returnBuffer.toString());

		//Log the exiting.
		logger.exit("NIConfigurationAdvisor", "getExpressMaxVolumeSize()");

		//Return the calculated value.
		return maxVolumeSize;

	} 
	// end getExpressMaxVolumeSize

	public long getExpressMaxVolumeCapacity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, int volumeQuantity)
		throws 
			NIUnavailableServerException,
			NIServerException,
			NIUnsupportedException, 
			NIUnauthorizedServerException, 
			NIParameterInvalidCAException,
			NIQueryFailureCAException,
			NIUnknownCAException {

		// Like getExpressMaxVolumeSize, this rejects only a null pool array before delegating.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeCapacity()");

		//Verify the validity of the parameters.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}


		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolQuantity: " + volumeQuantity);
		logger.debug_general(buffer.toString());

		//Create an instance of NIConfigurationAdvisorExpressOpenSystemVolumes and get the max volume capacity.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// This value stays in blocks and is not capped, unlike getExpressMaxVolumeSize, which
		// converts it to GB and limits it to 2048.
		long maxVolumeCapacity = openSystemVolumes.getExpressMaxVolumeCapacity(extentPools, totalRequestedCapacityGB, volumeQuantity);

		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxVolumeCapacity() return value: " + maxVolumeCapacity);
		logger.debug_general(returnBuffer.toString());

		//Log the exiting.
		logger.exit("NIConfigurationAdvisor", "getExpressMaxVolumeCapacity()");

		//Return the calculated value.
		return maxVolumeCapacity;

	} 
	// end getExpressMaxVolumeCapacity

	public int getExpressTotalStorageGB(NIExtentPoolData[] extentPools, int volumeQuantities, NIAs400VolumeSize as400VolumeSize)
		throws  NIParameterInvalidCAException {

		//Verify parameters.
		logger.enter("NIConfigurationAdvisor", "getExpressTotalStorageGB()");


		// The three getExpressTotalStorageGB overloads differ only in the third parameter. A
		// literal null there would be ambiguous between NIAs400VolumeSize and NICKDVolumeType and
		// would not compile. This one declares only NIParameterInvalidCAException.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		if (as400VolumeSize == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIAs400VolumeSize is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(as400VolumeSize, "Null Parameter");
		}

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" VolQuantity: " + volumeQuantities);
		buffer.append(" As400VolumeSize: " + as400VolumeSize);
		logger.debug_general(buffer.toString());

		//Get open system volume object and call the method.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// The AS/400 variant delegates to the open-system helper, while the CKD variant uses the
		// zSeries helper.
		int totalStorageGB = openSystemVolumes.getExpressTotalStorageGB(extentPools, volumeQuantities, as400VolumeSize);
		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressTotalStorageGB() return value: " + totalStorageGB);
		logger.debug_general(returnBuffer.toString());

		//Log the exiting.
		logger.exit("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

		return totalStorageGB;

	} 
	// end getExpressTotalStorageGB

	/*******************************************************************************
			Method:        	getExpressMaxCkdVolumeQuantity
			Description:    Method to get the maximum number of CKD volumes that can be
							created based on the size of each volume and the CKD type.
			Parameters:		
			(NIExtentPoolData[]) - The list of extent pools to base the calculation on.
			(double) - The total capacity requested.
			(NIAvailableLSS[]) - The available LSS's to use for the volume creation through
								extent pools.
			(NICKDVolumeType) - The CKD volume type.
	*******************************************************************************/
	public int getExpressMaxCkdVolumeQuantity(NIExtentPoolData[] extentPools,
					double totalRequestedCapacityGB,
					NIAvailableLSS[] availableLSSs,
					NICKDVolumeType ckd)
		throws 	NIUnavailableServerException,
						   		NIServerException,
						 		NIUnsupportedException,
					 			NIUnauthorizedServerException,
					 			NIQueryFailureCAException,
								NIParameterInvalidCAException, NIUnknownCAException {

		//Verify parameters.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxCkdVolumeQuantity()");

		// availableLSSs is not checked and may reach the zSeries helper as null. Only the pools
		// and the CKD type are required.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		// ckd is needed both for the calculation and for the parameter log below.
		if (ckd == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(ckd, "Null Parameter");
		}

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" NICKDVolumeType: " + ckd);
		logger.debug_general(buffer.toString());

		//Get the CKD volume object and call the method to get the max volume quantity.
		NIConfigurationAdvisorExpressZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorExpressZSeriesVolumes(this);
		// The quantity comes from the zSeries helper, and the open-system helper is not used for
		// CKD volumes.
		int maxCkdQuantity = zSeriesVolumes.getExpressMaxCkdVolumeQuantity(extentPools, totalRequestedCapacityGB, availableLSSs, ckd);

		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxCkdVolumeQuantity() return value: " + maxCkdQuantity);
		logger.debug_general(returnBuffer.toString());

		logger.exit("NIConfigurationAdvisor", "getExpressMaxCkdVolumeQuantity()");

		//Return the result of the getExpressMaxCkdVolumeQuantity().
		return maxCkdQuantity;
	} 
	// end getExpressMaxCkdVolumeQuantity

	public int getExpressMaxVolumeQuantity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, long volumeSizeBlocks)
		throws NIUnavailableServerException,
						   NIServerException,
						   NIUnsupportedException,
						   NIUnauthorizedServerException,
						   NIQueryFailureCAException,
						   NIParameterInvalidCAException, NIUnknownCAException {
		//Verify the parameters.
		if (extentPools == null) {
			// The null check precedes the enter log here as well. volumeSizeBlocks is taken as a
			// block count with no range check.
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeQuantity()");

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolumeSize: " + volumeSizeBlocks);
		logger.debug_general(buffer.toString());

		//Instantiate an instance of NIConfigurationAdvisorExpressOpenSystemVolumes and get the quantity.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes =
			new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		int maxVolumeQuantity = openSystemVolumes.getExpressMaxVolumeQuantity(extentPools, totalRequestedCapacityGB, volumeSizeBlocks);

		//Log the results.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxVolumeQuantity() return value: " + maxVolumeQuantity);
		logger.debug_general(returnBuffer.toString());

		logger.exit("NIConfigurationAdvisor", "getExpressMaxVolumeQuantity()");

		//Return the result of the getExpressMaxVolumeQuantity().
		return maxVolumeQuantity;
	} 
	// end getExpressMaxVolumeQuantity

	public int getExpressMaxVolumeQuantity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, int volumeSizeGB)
		throws NIUnavailableServerException,
						   NIServerException,
						   NIUnsupportedException,
						   NIUnauthorizedServerException,
						   NIQueryFailureCAException,
						   NIParameterInvalidCAException, NIUnknownCAException {
		//Verify the parameters.
		if (extentPools == null) {
			// The null check runs before the enter is logged. A null pool array throws with no
			// enter entry, which also holds for the blocks overload and for
			// getExpressTotalStorageGB with an int size.
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeQuantity()");

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolumeSize: " + volumeSizeGB);
		logger.debug_general(buffer.toString());

		//Delegate to the overload taking the volume size in blocks.
		new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// An int argument selects this GB overload, because an exact int match beats widening to
		// long. A long argument selects the blocks overload. So 10 means 10 GB here, while 10L
		// means 10 blocks. The blocks overload logs a second enter and the only exit.
		return getExpressMaxVolumeQuantity(extentPools, totalRequestedCapacityGB, convertGBToBlocks(volumeSizeGB,true));
	}
	// end getExpressMaxVolumeQuantity

	public int getExpressTotalStorageGB(NIExtentPoolData[] extentPools, int volumeQuantities, NICKDVolumeType ckdType) 
	throws NIParameterInvalidCAException {

	//Log method start to the log.
	logger.enter("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

	//Verify the parameters
	if (extentPools == null) {
		// Both the pools and the CKD type must be non-null. volumeQuantities is passed through
		// unchecked.
		StringBuffer buf = new StringBuffer();
		buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
		logger.debug_general(buf.toString());
		throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
	}

	if (ckdType == null) {
		StringBuffer buf = new StringBuffer();
		buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
		logger.debug_general(buf.toString());
		throw new NIParameterInvalidCAException(ckdType, "Null Parameter");
	}

	//Log the input parameters.
	StringBuffer buffer = new StringBuffer();
	buffer.append(" VolQuantity: " + volumeQuantities);
	buffer.append(" CKDVolType: " + ckdType.toString());
	logger.debug_general(buffer.toString());

	//Calculate the return value.
	new NIConfigurationAdvisorExpressZSeriesVolumes(this);
	// The total is obtained through the class rather than through an instance.
	int totalGigBytes = NIConfigurationAdvisorExpressZSeriesVolumes.getExpressTotalStorageGB(extentPools, volumeQuantities, ckdType);

	//Log the return value to the log.
	StringBuffer returnBuffer = new StringBuffer();
	returnBuffer.append("getExpressTotalStorageGB() return value: " + totalGigBytes);
	logger.debug_general(returnBuffer.toString());

	//Log exiting from the method.
	logger.exit("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

	//Return the result.
	return totalGigBytes;
	}
	// end getExpressTotalStorageGB

	/*******************************************************************************
			Method:        	getExpressTotalAvailableCapacityGB
			Description:    Append entry to log that the method was entered.
							Verify all of the parameters.  All parameters should
							have a value.
							Format the parameter logging and log the parameters.
							Look up the ESS through the domain service and
							delegate to the NIESS overload.
			Parameters:		(NIESSID) - The NIESSID value.
							(NIRaidType) - The raid type.
							(NIExtentType) - The extent type.
	*******************************************************************************/
	public double getExpressTotalAvailableCapacityGB(NIESSID essId, NIRaidType raidType, NIExtentType extentType)
		throws 	NIUnavailableServerException,
						 	NIUnsupportedException,
						 	NIUnauthorizedServerException,
						 	NIParameterInvalidCAException,
			  	 	NIQueryFailureCAException,
			  	 	NIUnknownCAException,
						NIServerException {

		// Log msg
		logger.enter("NIConfigurationAdvisor", "getExpressTotalAvailableCapacityGB");

		//Verify parameters	
		if (essId == null) {
			// All three arguments are required before the ESS lookup is attempted, so no lookup is
			// made for a call that would fail validation.
			StringBuffer buf = new StringBuffer();
			buf.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}
		if (raidType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		if (extentType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}

		//Log parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" ESSID: " + essId.toString());
		buffer.append(" RaidType: " + raidType.toString());
		buffer.append(" ExtentType: " + extentType.toString());
		logger.debug_general(buffer.toString());

		//Call the domain service to get the ess object.
		NIConfigurationAdvisorExpressCommon express = new NIConfigurationAdvisorExpressCommon(this);
		NIESS ess = null;
		try {
		    // Any exception from the lookup, the indexing or the cast is turned into
		    // NIParameterInvalidCAException against essId. Server errors raised during the lookup
		    // therefore surface as an invalid parameter, not as their own declared types. A null
		    // first element passes the cast and is rejected by the NIESS overload instead.
		    ess = (NIESS)domainService.getESSs(new NIESSID[] {essId}).
		            getResourceList().get(0);
		}
		catch (Exception e) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");	    
		}

		// The NIESS overload checks raidType and extentType again and logs its own enter and exit.
		// This method logs an enter with no exit of its own.
		return getExpressTotalAvailableCapacityGB(ess, raidType, extentType);

	} 
	// end getExpressTotalAvailableCapacityGB:NIESSID

	/*******************************************************************************
			Method:        	getExpressTotalAvailableCapacityGB
			Description:    Method implementation
							Verify the parameters.
							Log the input parameters.
							Call the logic for the method.
							Return the result of the method.
			Parameters:		NIESS, NIRaidType, NIExtentType
	*******************************************************************************/
	public double getExpressTotalAvailableCapacityGB(NIESS ess, NIRaidType raidType, NIExtentType extentType)
		throws 	NIUnavailableServerException,
						 	NIUnsupportedException,
						 	NIUnauthorizedServerException,
						 	NIParameterInvalidCAException,
			  	 	NIQueryFailureCAException,
			  	 	NIUnknownCAException,
						NIServerException {

		//Verify parameters.
		logger.enter("NIConfigurationAdvisor", "getExpressTotalAvailableCapacityGB");
		// Both this overload and the NIESSID overload check for null. A direct caller with an
		// NIESS gets the same validation as one going through the lookup.
		if (ess == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}
		if (raidType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		if (extentType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}

		//Log input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" ESS: " + ess.toString());
		buffer.append(" RaidType: " + raidType.toString());
		buffer.append(" ExtentType: " + extentType.toString());
		logger.debug_general(buffer.toString());

		//Call the logic for this method to perform the actual method implementation.	
		NIConfigurationAdvisorExpressCommon express = new NIConfigurationAdvisorExpressCommon(this);
		// The common helper does the calculation. This method only validates, logs, and passes
		// back the double unchanged.
		double returnVal = 
		express.getExpressTotalAvailableCapacityGB(ess, raidType, extentType);

		//Log return parameters.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressTotalAvailableCapacityGB() return value: " + returnVal);
		logger.debug_general(returnBuffer.toString());

		//Return the result of the method.
		logger.exit("NIConfigurationAdvisor", "getExpressTotalAvailableCapacityGB");
		return returnVal;	

	} 
	// end getExpressTotalAvailableCapacityGB:NIESS

	/*******************************************************************************
		Method:        	getExpressTotalStorageGB
		Description:    Method implementation
						Verify all of the parameters.
						Log that we are entering the method.
						Format the parameters for logging and log them.
						Call the current method in the
						NIConfigurationAdvisorExpressOpenSystemVolumes class.
						Format and log the return value.
						Log that we are exiting the method.
						Return the result.
		Parameters:		(NIExtentPoolData[]) - The list of extent pool data.
						(int) - The volume quantity to calculate the total capacity for.
						(int) - The volume size in GB.
	*******************************************************************************/
	public int getExpressTotalStorageGB(NIExtentPoolData[] extentPools, int volumeQuantities, int volumeSizeInGB)
		throws NIParameterInvalidCAException {

			//Verify parameters.
			if (extentPools == null) {
				// The pool array is the only argument validated here. Quantity and size in GB go
				// to the helper as given, so zero or negative values are not rejected here.
				StringBuffer buf = new StringBuffer();
				buf.append("NIExtentPoolData[] is null.  Throwing invalid parameter exception.");
				logger.debug_general(buf.toString());
				throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
			}
			logger.enter("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

			//Log the input parameters.
			StringBuffer buffer = new StringBuffer();
			buffer.append(" VolQuantity: " + volumeQuantities);
			buffer.append(" VolSize: " + volumeSizeInGB);
			logger.debug_general(buffer.toString());

			//Call the actual getExpressTotalStorageGB().
			NIConfigurationAdvisorExpressOpenSystemVolumes openSystem = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
			// This overload takes the size in GB and passes it unconverted, unlike
			// getExpressMaxVolumeQuantity, which converts GB to blocks first.
			int totalStorageGB = openSystem.getExpressTotalStorageGB(extentPools, volumeQuantities, volumeSizeInGB);

			//Log the returning values.
			StringBuffer returnBuffer = new StringBuffer();
			returnBuffer.append("getExpressTotalStorageGB() return value: " + totalStorageGB);
			logger.debug_general(returnBuffer.toString());

			//Log exiting status.
			logger.exit("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

			//Return the result of the other method.
			return totalStorageGB;
	}
	// end getExpressTotalStorageGB


}
// end class

//end of NIConfigurationAdvisor.java
