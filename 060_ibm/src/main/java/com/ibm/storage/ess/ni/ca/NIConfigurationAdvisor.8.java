package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * NIConfigurationAdvisor assists in the configuration of storage
 * facilities, for example by proposing arrays that could be created.
 * 
 */
public class NIConfigurationAdvisor {
    
    /**
     * Used by the NIESSID overloads to resolve an ID to its NIESS through
     * getESSs(...).getResourceList().
     */
    private NIDomainService domainService = null;
    
    /**
     * Retrieves the prospective array resources that could be created on the
     * specified ESS.
     * 
     * @param niess
     *            The storage facility.
     * @param niasites
     *            The array sites on which the arrays should be created.
     * @param raidType
     *            The RAID type of the array.
     * @param arraySize
     *            The size of the array.
     * @param max
     *            The quantity of arrays requested.
     * @param desiredDDMSize
     *            The desired capacity of the DDMs used.
     * @param desiredRpm
     *            The desired speed of the DDMs used.
     * @return A list of NIArray objects that can be created on the specified
     *         NIESS.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public List getFutureArray(NIESS niess, NIArraySite[] niasites, 
                               NIRaidType raidType, NIArraySize arraySize, 
                               int max, int desiredDDMSize, int desiredRpm) 
            throws NIUnavailableServerException,
                NIServerException, 
                NIUnsupportedException, 
                NIUnauthorizedServerException,
                NIParameterInvalidCAException, 
                NIQueryFailureCAException, 
                NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIRaidType, NIArraySize, int, int, int)");
        
        // The null checks come before anything else because the logging below calls toString() on
        // these arguments.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niess, "Null Parameter");
        }
            
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        if (arraySize == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                arraySize, "Null Parameter");
        }

        // The DDMs always come from the ESS image in this overload, while the array sites are the
        // caller's own. To pass DDMs explicitly, use the overload that takes NIStorageDeviceFRU[].
        NIStorageDeviceFRU[] niddms = 
            getImageDDMs((NIESSID)niess.getID());
        // A new NIConfigurationAdvisorArray is built on every call and given this advisor; no
        // instance is kept between calls.
        NIConfigurationAdvisorArray caArray = 
            new NIConfigurationAdvisorArray(this);
        
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySize: " + arraySize.toString());
        // The values max, desiredDDMSize and desiredRpm are not range-checked in this class. Zero
        // or negative values go straight to caArray.
        sb.append(" Quantity: " + max);
        sb.append(" DDMCapacity: " + desiredDDMSize);
        sb.append(" DDMRPM: " + desiredRpm);
        logger.debug_general(sb.toString());
        
        List list = 
            caArray.getFutureArray(niess,
                                   niasites,
                                   niddms,
                                   raidType,
                                   arraySize,
                                   max,
                                   desiredDDMSize,
                                   desiredRpm);
        
        StringBuffer sb1 = new StringBuffer();
        // The list returned by caArray must not be null. Its size is read only for this log line,
        // and the list itself is returned unchanged.
        int length = list.size();
        sb1.append("getFutureArray(NIESSID, NIArraySite[], NIRaidType, NIArraySize, int, int, int)" +
            " return value: " + length + " arrays");
        logger.debug_general(sb1.toString());
        
        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIArraySite[], NIRaidType, NIArraySize, int, int, int)");
        
        return list;
    }

    /**
     * Retrieves the prospective array resources that could be created on the
     * specified ESS (identified by the <code>NIESSID</code>).
     * 
     * @param essID
     *            The identifier of a storage facility.
     * @param niasites
     *            The array sites on which the arrays should be created.
     * @param niddms
     *            The DDMs on which the arrays should be created.
     * @param raidType
     *            The RAID type of the array.
     * @param arraySize
     *            The size of the array.
     * @param max
     *            The quantity of arrays requested.
     * @param desiredDDMSize
     *            The desired capacity of the DDMs used.
     * @param desiredRpm
     *            The desired speed of the DDMs used.
     * @return A list of NIArray objects that can be created on the specified
     *         ESS.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid, or the
     *             ESS could not be looked up.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public List getFutureArray(NIESSID essID, NIArraySite[] niasites, 
                               NIStorageDeviceFRU[] niddms, NIRaidType raidType, 
                               NIArraySize arraySize, int max, int desiredDDMSize, 
                               int desiredRpm) 
            throws NIUnavailableServerException,
                NIServerException, 
                NIUnsupportedException, 
                NIUnauthorizedServerException,
                NIParameterInvalidCAException, 
                NIQueryFailureCAException, 
                NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType,"+
                " NIArraySize, int, int, int)");

        if (essID == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    essID, "Null Parameter");
        }
        
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        if (arraySize == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                arraySize, "Null Parameter");
        }
        
        new NIConfigurationAdvisorArray(this);
        
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESSID: " + essID.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySize: " + arraySize.toString());
        sb.append(" Quantity: " + max);
        sb.append(" DDMCapacity: " + desiredDDMSize);
        sb.append(" DDMRPM: " + desiredRpm);
        logger.debug_general(sb.toString());
        
        // Get NIESS
        NIESS niess = null;
        try {
            // Every failure in this lookup is reported as NIParameterInvalidCAException and the
            // original exception is not passed on. That includes an empty result, where get(0)
            // throws, a first element that is not an NIESS, and any exception raised by the domain
            // service itself.
            List essList = domainService.getESSs(new NIESSID[]{essID}).getResourceList();
            niess = (NIESS)essList.get(0);
        } catch (Exception e) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(sb1.toString());
            throw new NIParameterInvalidCAException(
                essID, "Null Parameter");
        }
        // Delegates to the NIESS overload with the caller's sites and DDMs. That overload repeats
        // the null checks and returns its list unchanged.
        return getFutureArray(niess, niasites, niddms, raidType, arraySize, 
            max, desiredDDMSize, desiredRpm);
    }

	/**
     * Retrieves the prospective array resources that could be created on the
     * specified ESS (identified by the <code>NIESS</code>).
     * 
     * @param niess
     *            The NIESS object desired.
     * @param niasites
     *            The array sites on which the arrays should be created.
     * @param niddms
     *            The DDMs on which the arrays should be created.
     * @param raidType
     *            The RAID type of the array.
     * @param arraySize
     *            The size of the array.
     * @param max
     *            The quantity of arrays requested.
     * @param desiredDDMSize
     *            The desired capacity of the DDMs used.
     * @param desiredRpm
     *            The desired speed of the DDMs used.
     * @return A list of NIArray objects that can be created on the specified
     *         NIESS.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public List getFutureArray(NIESS niess, NIArraySite[] niasites, 
                               NIStorageDeviceFRU[] niddms, NIRaidType raidType, 
                               NIArraySize arraySize, int max, int desiredDDMSize, 
                               int desiredRpm) 
            throws NIUnavailableServerException,
                NIServerException, 
                NIUnsupportedException, 
                NIUnauthorizedServerException,
                NIParameterInvalidCAException, 
                NIQueryFailureCAException, 
                NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType,"+
                " NIArraySize, int, int, int)");

        
        // This overload is also reached from the NIESSID overload, so for those calls these checks
        // run a second time on the same arguments.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niess, "Null Parameter");
        }
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }        
        if (arraySize == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                arraySize, "Null Parameter");
        }        
        NIConfigurationAdvisorArray caArray = 
            new NIConfigurationAdvisorArray(this);
        
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySize: " + arraySize.toString());
        sb.append(" Quantity: " + max);
        sb.append(" DDMCapacity: " + desiredDDMSize);
        sb.append(" DDMRPM: " + desiredRpm);
        logger.debug_general(sb.toString());
        
        List list = caArray.getFutureArray(niess, niasites, niddms, raidType, 
            arraySize, max, desiredDDMSize, desiredRpm);
        
        StringBuffer sb1 = new StringBuffer();
        // The list returned by caArray must not be null. Its size is read only for this log line,
        // and the list itself is returned unchanged.
        int rest = list.size();
        sb1.append("getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[],"
                +" NIRaidType, NIArraySize, int, int, int)"
                +" return value: " + rest + " arrays");
        logger.debug_general(sb1.toString());
        
        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType,"+
                " NIArraySize, int, int, int)");
        return list;
    }
    
	/**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the ESS's array sites and DDMs.
     * 
     * @param essID
     *            The identifier of a storage facility.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid, or the
     *             ESS could not be looked up.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */	
    public NIArray getFutureArray(NIESSID essID, NIRaidType raidType, 
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIRaidType, NIArraySite)");
        
        if (essID == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    essID, "Null Parameter");
        }
            
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        // The array sites and DDMs come from the ESS image for essID, not from the caller. Both
        // are fetched before the ESS itself is looked up. If either comes back null, the overload
        // called at the end rejects it as an invalid parameter.
        NIArraySite[] allNias = getImageArraySites(essID);
        NIStorageDeviceFRU[] allArrays = getImageDDMs(essID);
        new NIConfigurationAdvisorArray(this);

        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESSID: " + essID.toString());
        sb.append(" RaidType: " + raidType.toString());
        // The site ID is cast to NIArraySiteID for logging. An ID of another type throws
        // ClassCastException here, before the ESS is looked up.
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());
        
        // Get NIESS
        NIESS niess = null;
        try {
            // As in the other NIESSID overloads, any failure here is reported as an invalid
            // parameter, an empty result list included.
            List essList = domainService.getESSs(new NIESSID[]{essID}).getResourceList();
            niess = (NIESS)essList.get(0);
        } catch (Exception e) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(sb1.toString());
            throw new NIParameterInvalidCAException(
                essID, "Null Parameter");
        }
        
        // Delegates to the NIESS overload that takes explicit sites and DDMs. That overload checks
        // every argument again and returns its result unchanged.
        return getFutureArray(niess, allNias, allArrays, raidType, site);
    }
    
     /**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the ESS's array sites and DDMs.
     * 
     * @param niess
     *            The NIESS of a storage facility.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public NIArray getFutureArray(NIESS niess, NIRaidType raidType, 
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIRaidType, NIArraySite)");
        
        // This overload fetches the array sites and DDMs from the ESS image itself. It then calls
        // caArray directly instead of going through the five-argument NIESS overload.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    niess, "Null Parameter");
        }
            
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        // This assumes niess.getID() returns an NIESSID; any other ID type makes the cast throw
        // ClassCastException. Both image lookups are made for the same ESS.
        NIArraySite[] allNias = getImageArraySites((NIESSID)niess.getID());
        NIStorageDeviceFRU[] allArrays = getImageDDMs((NIESSID)niess.getID());
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);

        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        // The site ID is cast to NIArraySiteID for logging, so an ID of another type throws
        // ClassCastException before caArray is called.
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());
        
        NIArray result = caArray.getFutureArray(niess, allNias, allArrays, 
            raidType, site);
        StringBuffer sb1 = new StringBuffer();
        sb1.append("getFutureArray(NIESS, NIRaidType, NIArraySite)"
                +" return value: ");
        // A null result is allowed, meaning no array was proposed. It is logged as "null" and
        // returned to the caller as it is.
        sb1.append(result==null?"null":result.toString());
        logger.debug_general(sb1.toString());
        
        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIRaidType, NIArraySite)");
        return result;
    }
    
    /**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the given array sites and DDMs.
     * 
     * @param essID
     *            The identifier of a storage facility.
     * @param niasites
     *            The array sites to consider.
     * @param niddms
     *            The DDMs to consider.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid, or the
     *             ESS could not be looked up.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public NIArray getFutureArray(NIESSID essID, 
                                  NIArraySite[] niasites, 
                                  NIStorageDeviceFRU[] niddms, 
                                  NIRaidType raidType,
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");
        
        if (essID == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    essID, "Null Parameter");
        }
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        new NIConfigurationAdvisorArray(this);

        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESSID: " + essID.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());

        // Get NIESS
        NIESS niess = null;
        try {
            // As in the other NIESSID overloads, any failure here is reported as an invalid
            // parameter, an empty result list included.
            List essList = domainService.getESSs(new NIESSID[]{essID}).getResourceList();
            niess = (NIESS)essList.get(0);
        } catch (Exception e) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(sb1.toString());
            throw new NIParameterInvalidCAException(
                essID, "Null Parameter");
        }
        
        // Delegates to the NIESS overload with the caller's own sites and DDMs. That overload
        // checks every argument again and returns its result unchanged.
        return getFutureArray(niess, niasites, niddms, raidType, site);
    }

     /**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the given array sites and DDMs.
     * 
     * @param niess
     *            The NIESS of a storage facility.
     * @param niasites
     *            The array sites to consider.
     * @param niddms
     *            The DDMs to consider.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public NIArray getFutureArray(NIESS niess, 
                                  NIArraySite[] niasites, 
                                  NIStorageDeviceFRU[] niddms, 
                                  NIRaidType raidType,
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");
        // This overload is also reached from both NIESSID overloads that take a single site. For
        // those calls these checks run a second time.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    niess, "Null Parameter");
        }
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        // As in the other overloads, the caArray built here is used only for this call.
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        // The site ID is cast to NIArraySiteID for logging, so an ID of another type throws
        // ClassCastException before caArray is called.
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());

        NIArray array = caArray.getFutureArray(niess, niasites, niddms, raidType, site);
        
        StringBuffer sb1 = new StringBuffer();
        sb1.append("getFutureArray(NIESS, NIRaidType, NIArraySite)"
                +" return value: ");
        // A null result is allowed. It is logged as "null" and returned to the caller as it is.
        sb1.append(array==null?"null":array.toString());
        logger.debug_general(sb1.toString());

        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIRaidType, NIArraySite)");
        return array;
    }


}
