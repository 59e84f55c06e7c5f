package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;

/**
 * Front for the configuration advisor queries. Each public method rejects null required arguments
 * with NIParameterInvalidCAException, logs its inputs and result, and passes the work to a new
 * NIConfigurationAdvisorOpenSystemVolumes or NIConfigurationAdvisorArray built around this
 * instance.
 */
public class NIConfigurationAdvisor
{
	/**
	 * Used only to resolve an NIESSID to its NIESS. Any exception from that lookup, including one
	 * caused by this field being null, becomes an invalid-parameter exception.
	 */
	private NIDomainService domainService;
	
	public int getMaxAs400VolumeQuantity(NIExtentPool extentPool, NILSS[] lss, NIVolumeGroup[] vg,
			NIAs400VolumeSize as400VolSize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAs400VolumeQuantity()");
		if (extentPool == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			// The exception is built with the offending value, which on this path is always null.
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}

		// A new delegate is created on every call, so this class keeps no advisor state between
		// calls.
		NIConfigurationAdvisorOpenSystemVolumes openSysAdvisor = new NIConfigurationAdvisorOpenSystemVolumes(this);
			
		StringBuffer buff = new StringBuffer();
		
		// getID() must return an NIExtentPoolID, or this cast throws before the delegate is
		// reached.
		buff.append( " NIExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
		
		// as400VolSize may be null. It is logged only when present and is passed to the delegate
		// either way, like lss and vg, which are never checked here.
		if( as400VolSize != null) buff.append( " As400VolumeSize: " + as400VolSize.toString());
		logger.debug_general( buff.toString());
		
		int value = openSysAdvisor.getMaxAs400VolumeQuantity(extentPool, lss, vg,as400VolSize);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAs400VolumeQuantity() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAs400VolumeQuantity()");
					
		return value;
	}

	/**
	 * volQty is not validated; zero or negative quantities are passed to the delegate unchanged.
	 */
	public NIAs400VolumeSize getMaxAs400VolumeSize(NIExtentPool ep, int volQty)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAs400VolumeSize()");
		if (ep == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ep, "Null Parameter");
		}
		NIConfigurationAdvisorOpenSystemVolumes openSysAdvisor = new NIConfigurationAdvisorOpenSystemVolumes(this);
			
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ExtentPoolID: " + ((NIExtentPoolID)ep.getID()).toString());
		buff.append( " VolQuantity: " + volQty );
		logger.debug_general( buff.toString());
		
		NIAs400VolumeSize value = openSysAdvisor.getMaxAs400VolumeSize(ep,volQty);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAs400VolumeSize() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAs400VolumeSize()");
					
		return value;
	}
	
	/**
	 * Overloads taking an NIESSID resolve it to an NIESS and forward to the matching NIESS
	 * overload. Overloads taking an NIESS call NIConfigurationAdvisorArray directly.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIArraySize arraySize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (arraySize == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}
		
		// The DDMs are queried before the ID is resolved to an ESS, so a failure in getImageDDMs
		// surfaces before an unknown ID is reported.
		NIStorageDeviceFRU[] ddms = getImageDDMs(essID);
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString());
		buff.append( " ArraySize: " + arraySize.toString());
		logger.debug_general( buff.toString());	
		
		// Resolve the ID to its ESS; any lookup failure is reported as an invalid parameter
		NIESS ess= null;
		try {
			// Only the first resource in the result is used. An empty list, a wrong type or any
			// exception from getESSs, including the checked server exceptions, is caught below and
			// rethrown as an invalid parameter, so callers cannot tell an unknown ID from an
			// unavailable server here.
			ess= (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch (Exception ex) {

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			// The ID is not null at this point, but the message still reads "Null Parameter"; the
			// exception carries the ID that failed to resolve.
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		// arraySites is first checked for null inside this overload, after the DDM query and ESS
		// lookup have already run. That overload logs enter a second time, and only it logs exit.
		return getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
	}
	
	/**
	 * Unlike the overloads that take ddms, this one does not check arraySites for null and hands
	 * it to the advisor as given. The DDMs are always looked up from the ESS's own ID.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIArraySize arraySize)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
	NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
	NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (ess == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}
		
				if (arraySize == null)
				{		
					StringBuffer buff = new StringBuffer();
					buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
					logger.debug_general( buff.toString());					
					throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
				}
				
				// ess.getID() must return an NIESSID, or this cast throws ClassCastException
				// instead of an invalid-parameter exception.
				NIStorageDeviceFRU[] ddms= getImageDDMs( (NIESSID) ess.getID());		
				NIConfigurationAdvisorArray advisor= new NIConfigurationAdvisorArray(this);
				
				StringBuffer buff = new StringBuffer();
				
				buff.append( " ESS: " + ess.toString());
				buff.append( " ArraySize: " + arraySize.toString());
				logger.debug_general( buff.toString());	
		
				int value = advisor.getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
				
				StringBuffer buff2 = new StringBuffer();
				
				buff2.append( "getMaxAvailableArrays() return value: " + value);
				logger.debug_general( buff2.toString());
				
				logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");
							
				return value;
	}

	/**
	 * All four arguments are checked here, but the ddms given are not compared with the ESS. The
	 * caller decides which DDMs are counted.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIArraySize arraySize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}

		if (arraySize == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString());
		buff.append( " ArraySize: " + arraySize.toString());
		logger.debug_general( buff.toString());	
		
		NIESS ess= null;
		try {
			// As in the other ID overloads, any failure to produce an NIESS from the first result
			// entry is reported as an invalid parameter.
			ess= (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch (Exception ex) {

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		return getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
	}

	/**
	 * This is the only array-size overload that checks every argument for null before calling the
	 * advisor. The other array-size overloads end here or repeat its checks.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIArraySize arraySize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (ess == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}

		if (arraySize == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}
		
		NIConfigurationAdvisorArray advisor= new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESS: " + ess.toString());
		buff.append( " ArraySize: " + arraySize.toString());
		logger.debug_general( buff.toString());	
		
		int value = advisor.getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAvailableArrays() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");

		return value;
	}

	/**
	 * ddmCap and ddmRPM are plain ints and are not validated, so zero or negative values reach the
	 * array advisor unchanged. arraySites is checked for null only in the overload called at the
	 * end.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIRaidType rType, int ddmCap, int ddmRPM)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}
		
		if (rType == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(rType, "Null Parameter");
		}

		NIStorageDeviceFRU[] ddms = getImageDDMs(essID);
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString() );
		buff.append( " RaidType: " + rType.toString());
		buff.append( " DDMCapacity: " + ddmCap);
		buff.append( " DDMRPM: " + ddmRPM );
		logger.debug_general( buff.toString());	
		
		NIESS ess = null;
		try
		{
			ess = (NIESS)domainService.getESSs( new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch( Exception ex )
		{

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		// This call repeats the null checks, now including arraySites and ddms, and it logs the
		// matching exit.
		return getMaxAvailableArrays(ess, arraySites, ddms, rType, ddmCap, ddmRPM );

	}
	
	/**
	 * arraySites is not checked for null here and is passed to the advisor as given. ddmCap and
	 * ddmRPM are logged and passed on without any range check.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIRaidType rType, int ddmCap, int ddmRPM)
	        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
        if(ess == null)
        {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(ess, "Null Parameter");
        }
        if(rType == null)
        {
            StringBuffer buff = new StringBuffer();
            buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(rType, "Null Parameter");
        }
        NIStorageDeviceFRU ddms[] = getImageDDMs((NIESSID)ess.getID());
        NIConfigurationAdvisorArray advisor = new NIConfigurationAdvisorArray(this);
        StringBuffer buff = new StringBuffer();
        buff.append(" ESS: " + ess.toString());
        buff.append(" RaidType: " + rType.toString());
        buff.append(" DDMCapacity: " + ddmCap);
        buff.append(" DDMRPM: " + ddmRPM);
        logger.debug_general(buff.toString());
        int value = advisor.getMaxAvailableArrays(ess, arraySites, ddms, rType, ddmCap, ddmRPM);
        StringBuffer buff2 = new StringBuffer();
        buff2.append("getMaxAvailableArrays() return value: " + value);
        logger.debug_general(buff2.toString());
        logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");
        return value;
    }
	
	/**
	 * Same resolution as the overload above, but the caller supplies the DDMs, so getImageDDMs is
	 * not called.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIRaidType rType, int ddmCap, int ddmRPM)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}
		
		if (rType == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(rType, "Null Parameter");
		}
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString() );
		buff.append( " RaidType: " + rType.toString());
		buff.append( " DDMCapacity: " + ddmCap);
		buff.append( " DDMRPM: " + ddmRPM );
		logger.debug_general( buff.toString());	
		
		NIESS ess = null;
		try
		{
			ess = (NIESS)domainService.getESSs( new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch( Exception ex )
		{

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		return getMaxAvailableArrays(ess, arraySites, ddms, rType, ddmCap, ddmRPM );
	}
	
	/**
	 * This is the full-check RAID overload. Every path with RAID type, capacity and RPM reaches
	 * the array advisor through here or through the overload taking NIESS without ddms.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIRaidType rType, int ddmCap, int ddmRPM)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (ess == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}
		
		if (rType == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(rType, "Null Parameter");
		}
		
		NIConfigurationAdvisorArray advisor= new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESS: " + ess.toString() );
		buff.append( " RaidType: " + rType.toString());
		buff.append( " DDMCapacity: " + ddmCap);
		buff.append( " DDMRPM: " + ddmRPM );
		logger.debug_general( buff.toString());				
		
		// The result is returned as computed by the advisor, with no bounds applied here.
		int value = advisor.getMaxAvailableArrays( ess, arraySites, ddms, rType, ddmCap, ddmRPM);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAvailableArrays() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");

		return value;
	}

}
