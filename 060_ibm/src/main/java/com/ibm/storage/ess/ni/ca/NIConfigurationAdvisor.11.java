package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;
import java.util.Vector;

/**
 * This facade checks required parameters for null, logs the request, and hands the work to a
 * per-resource advisor. The advisor is built fresh on every call and is given this instance. A
 * null required parameter is reported as NIParameterInvalidCAException before any advisor is
 * created.
 */
public class NIConfigurationAdvisor {
        
    /**
     * This service resolves NIESSID values to NIESS objects. In this class only the ID-based
     * getFutureRanksForExtentPool overloads use it.
     */
    private NIDomainService domainService = null;

    /**
     * Given an ESS, an extent pool nickname, and an extent type, return a future extent pool.
     * 
     * @param niessid
     * @param strExtentPoolNickname
     * @param extType
     * 
     * @return NIExtentPool
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * 
     */

    public com.ibm.storage.ess.ni.application.resource.NIExtentPool getFutureExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                                        String strExtentPoolNickname,
                                                                                        com.ibm.storage.ess.ni.option.config.NIExtentType extType)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException,
               NIParameterInvalidCAException,
               NIQueryFailureCAException,
               NIUnknownCAException
    {
        // The method name string includes the parameter list so that the two getFutureExtentPool
        // overloads can be told apart in the log.
        final String METHOD_NAME = "getFutureExtentPool(NIESSID, String nickName, NIExtentType)";
        // logger.exit is only reached on a normal return. A call rejected by one of the checks
        // below leaves an enter entry in the log without a matching exit.
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            // The rejected value is handed to the exception together with the reason text. For
            // these null checks the value passed is therefore always null.
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        // The nickname is checked before extType here, while the four-argument overload checks
        // extType first. When both are null, the two overloads therefore report different
        // parameters.
        if(strExtentPoolNickname==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("strExtentPoolNickname is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(strExtentPoolNickname,"Null Parameter");
        }
        
        if(extType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extType,"Null Parameter");
        }
        
        // Delegate to the extent pool advisor
        NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" ExtentType: "+extType.toString());
        logger.debug_general(debugMessage.toString());
        
        com.ibm.storage.ess.ni.application.resource.NIExtentPool result = extentPoolAdvisor.getFutureExtentPool(niessid,
                                                                                                                strExtentPoolNickname,
                                                                                                                extType);
        // A null result from the advisor is passed back to the caller unchanged and is logged as
        // "null".
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        debugMessage.append((result==null) ? "null" : result.toString());
        logger.debug_general(debugMessage.toString());        
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }
    
    
    
    
    
    /**
     * Given an ESS, an extent pool nickname, an extent type, and a server number, return a future extent pool.
     * 
     * @param niessid
     * @param strExtentPoolNickname
     * @param extType
     * @param nServerNumber
     * 
     * @return NIExtentPool
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * @throws NIParameterInvalidCAException
     * 
     */

    public com.ibm.storage.ess.ni.application.resource.NIExtentPool getFutureExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                                        String strExtentPoolNickname,
                                                                                        NIExtentType extType,
                                                                                        int nServerNumber)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException,
               NIQueryFailureCAException,
               NIUnknownCAException,
               NIParameterInvalidCAException
    {
        // nServerNumber is not range-checked here and reaches the advisor exactly as given.
        final String METHOD_NAME = "getFutureExtentPool(NIESSID, String nickName, NIExtentType, int serverNumber)";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        // extType is checked before the nickname here, the reverse of the three-argument overload.
        if(extType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extType,"Null Parameter");
        }
        
        if(strExtentPoolNickname==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("strExtentPoolNickname is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(strExtentPoolNickname,"Null Parameter");
        }
        
        // Delegate to the extent pool advisor
        NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" ExtentType: "+extType.toString());
        debugMessage.append(" ServerNumber: "+nServerNumber);
        logger.debug_general(debugMessage.toString());
        
        com.ibm.storage.ess.ni.application.resource.NIExtentPool result = extentPoolAdvisor.getFutureExtentPool(niessid,
                                                                                                                strExtentPoolNickname,
                                                                                                                extType,
                                                                                                                nServerNumber);
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        debugMessage.append((result==null) ? "null" : result.toString());
        logger.debug_general(debugMessage.toString());        
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }
    
    
    
    
    /**
     * <p>
     * Creates future ZSeriesLCUs based on the ESS ID and start SSID and returns the result in a list.
     * </p>
     *
     * @param niessid       The ID of the ESS to use.
     * @param ssids         An integer array of desired SSIDs.
     * @param startSSID     SSID number to start from during ZSeries LCU creation.
     * @param ckdBaseCUType A requested CUType for the LCU, may be null.
     *
     * @return the list of future LCUs
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureLcus(
        com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
        int[] ssids, int startSSID, NICKDBaseCUType ckdBaseCUType)
            throws
            com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
            com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
            com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
            com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        
        // Only niessid is validated here. ssids and ckdBaseCUType go to the LCU advisor as given,
        // and both may be null as far as this method is concerned.
        final String METHOD_NAME = "getFutureLcus()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        NIConfigurationAdvisorZSeriesLCUs lcuAdvisor = new NIConfigurationAdvisorZSeriesLCUs(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" StartSsid: "+startSSID);
        // ckdBaseCUType is optional, so it is only added to the log when it is supplied.
        if(ckdBaseCUType!=null)
            debugMessage.append(" CKDBaseCUType: "+ckdBaseCUType.toString());
        logger.debug_general(debugMessage.toString());
        
        // The resulting list is returned without a debug line for its contents, unlike the other
        // advisor calls in this class.
        List lcus = lcuAdvisor.getFutureLcus(niessid,ssids,startSSID,ckdBaseCUType);
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
        
        return(lcus);
    }

    
    
    
    
    /**
     * <p>
     * Constructs a NIOfflineStorageFacility object out of the array of
     * NIOfflineESS objects for a storage plex.
     * </p>
     *
     * @param plexId the ID of the plex
     * @param machineType the machine type of the facility
     * @param modelNumber the model of the facility
     * @param serialNumber the serial number of the facility
     * @param sequenceNumber the sequence number of the base of the facility
     * @param offlineEssArray the ESS objects that make up the facility
     *
     * @return the NIOfflineStorageFacility constructed
     *
     * @throws NIParameterInvalidCAException a required parameter is null
     *
     */
    public NIOfflineStorageFacility getFutureOfflineStorageFacility(NIStoragePlexID plexId, String machineType, String modelNumber,
                                                                    String serialNumber, String sequenceNumber,
                                                                    NIOfflineESS[] offlineEssArray)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // Only plexId, machineType and modelNumber are required. serialNumber, sequenceNumber and
        // offlineEssArray are passed to the storage facility advisor unchecked, including when
        // they are null or empty.
        final String METHOD_NAME = "getFutureOfflineStorageFacility()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);

        if(plexId==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIStoragePlexID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(plexId,"Null Parameter");
        }
        
        if(machineType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("machineType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(machineType,"Null Parameter");
        }
        
        if(modelNumber==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("modelNumber is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(modelNumber,"Null Parameter");
        }
        
        // Delegate to the storage facility advisor
        NIConfigurationAdvisorStorageFacility storageFacilityAdvisor = new NIConfigurationAdvisorStorageFacility(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" StoragePlexID: "+plexId.toString());
        logger.debug_general(debugMessage.toString());
        
        NIOfflineStorageFacility result = storageFacilityAdvisor.getFutureOfflineStorageFacility(plexId,
                                                                                machineType,
                                                                                modelNumber,
                                                                                serialNumber,
                                                                                sequenceNumber,
                                                                                offlineEssArray);
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }

    
    
    
    
    /**
     * <p>
     * Creates an NIOfflineStoragePlex object of a future storage plex.
     * </p>
     *
     * @param enteId the ID of the enterprise of the plex
     * @param name the name of the offline storage plex
     * @param decription the description of the offline storage plex
     * @param plexed whether the plex is plexed or not
     *
     * @return The NIOfflineStoragePlex constructed
     *
     * @throws NIParameterInvalidCAException a required parameter is null
     *
     */
    public NIOfflineStoragePlex getFutureOfflineStoragePlex(NIEnterpriseID enteId, String name, String decription, boolean plexed)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // Only enteId is required; name and decription may be null. The resource factory takes
        // plexed as its second argument, ahead of name and description, which is a different order
        // from this method's parameters.
        final String METHOD_NAME = "getFutureOfflineStoragePlex()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(enteId==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIEnterpriseID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(enteId,"Null Parameter");
        }

        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" EnterpriseID: "+enteId.toString());
        logger.debug_general(debugMessage.toString());
        // Build the offline storage plex through the resource factory
        NIOfflineStoragePlex plexObj = NIResourceFactory.newOfflineStoragePlex(enteId,plexed, name, decription);
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(plexObj);
    }

    
    
    
    
    /**
     * <p>
     * Creates a future rank based on the provided parameters.
     * </p>
     *
     * @param niessid the ID of the ESS
     * @param array the array the rank is created on
     * @param extentType the extent type of the rank
     * @param extentPool the extent pool the rank belongs to, may be null
     *
     * @return the future rank
     *
     * @throws NIParameterInvalidCAException the caller passed an incorrect parameter
     *
     */
    public NIRank getFutureRank(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                com.ibm.storage.ess.ni.application.resource.NIArray array,
                                NIExtentType extentType,
                                com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // niessid, array, the array's ID and extentType are required. extentPool is optional and
        // goes to the rank advisor even when it is null.
        final String METHOD_NAME = "getFutureRank(NIESSID, NIArray, NIExtentType, NIExtentPool)";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        if(array==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIArray is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(array,"Null Parameter");
        }
        
        // The array's ID is checked separately because the debug message below casts it to
        // NIArrayID and prints it. Here the exception carries the array itself, not a null value.
        if(array.getID()==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIArray ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(array,"Null ID");
        }
        
        if(extentType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extentType,"Null Parameter");
        }
        
        // Delegate to the rank advisor
        NIConfigurationAdvisorRank rankAdvisor = new NIConfigurationAdvisorRank(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" ArrayID: "+((NIArrayID)array.getID()).toString());
        debugMessage.append(" ExtentType: "+extentType.toString());
        // The pool is optional, so its ID is only logged when a pool is given. When it is given,
        // its ID is cast to NIExtentPoolID.
        if(extentPool!=null)
            debugMessage.append(" ExtentPoolID: "+((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(debugMessage.toString());
        
        NIRank result = rankAdvisor.getFutureRank(niessid,array,extentType,extentPool);
        
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        // A null rank is logged as "empty" here, but the caller still receives null.
        debugMessage.append((result==null) ? "empty" : result.toString());
        logger.debug_general(debugMessage.toString());
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }


    
    
    
    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     * @param niessid the ID of the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // These are the defaults for the short ID form: existing ranks are not used, no arrays are
        // excluded (null at the call below), and the exact requested capacity is not required.
        // They match the five-argument NIESS overload, so both five-argument forms behave alike.
        final boolean useExisting = false;
        final boolean requestedCapacityRequired = false;
        if (niessid == null) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        NIESS niess;
        try {
            // The single ID is wrapped in a one-element array, and the first entry of the result
            // list is taken as the ESS. Any failure in this chain lands in the catch below: a
            // failing domain service, an empty result list, or an entry that is not an NIESS.
            niess = (NIESS)domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
        } catch (final Exception e) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            // The caught exception is not passed on, so the reason the lookup failed survives only
            // in this debug line.
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        // No arrays are excluded on this path, so null goes in as arraysToExclude.
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, null, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // These defaults are the same as in the five-argument NIESS ID overload above. Changing
        // one without the other would make the two entry points select ranks differently.
        final boolean useExisting = false;
        final boolean requestedCapacityRequired = false;
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, null, requestedCapacityRequired));
    }


    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * Existing ranks may be used.
     * </p>
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param requestedCapacityRequired whether the exact requested capacity is required
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean requestedCapacityRequired)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // Unlike the five-argument NIESS overload, this one allows existing ranks. Choosing this
        // overload in order to pass requestedCapacityRequired therefore also switches useExisting
        // on.
        final boolean useExisting = true;
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, null, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     *
     * @param niessid the ID of the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // Only the capacity flag is defaulted here. useExisting and arraysToExclude come from the
        // caller, and a null arraysToExclude is passed through as given.
        final boolean requestedCapacityRequired = false;
        if (niessid == null) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        NIESS niess;
        try {
            niess = (NIESS)domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
        } catch (final Exception e) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, arraysToExclude, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // Only the capacity flag is defaulted here. useExisting and arraysToExclude are passed
        // through from the caller unchanged.
        final boolean requestedCapacityRequired = false;
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, arraysToExclude, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * The needed storage is converted to extents first.
     * </p>
     *
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     * @param requestedCapacityRequired whether the exact requested capacity is required
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude,
                                                                  boolean requestedCapacityRequired)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // The GB figure is turned into extents here, before any null check has run, so extentType
        // reaches convertBinaryGBToExtents unvalidated. The checks on niess, extentPool,
        // extentType and raidType only happen in the nine-argument overload called next.
        final long neededExtents = convertBinaryGBToExtents(neededStorage, extentType);
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage,
                                                         neededExtents, useExisting, arraysToExclude, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param neededExtents the number of extents needed
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     * @param requestedCapacityRequired whether the exact requested capacity is required
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  long neededExtents,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude,
                                                                  boolean requestedCapacityRequired)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // This is the full form that every other getFutureRanksForExtentPool overload ends in.
        // Only neededExtents is handed to the extent pool advisor. neededStorage is carried along
        // solely so the debug log can show the request in GB next to its extent count. A null
        // niess, extentPool, extentType or raidType is rejected. arraysToExclude may be null,
        // which is what the shorter overloads pass when there are no exclusions.
        final String METHOD_NAME = "getFutureRanksForExtentPool()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        if(niess==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niess,"Null Parameter");
        }
        
        if(extentPool==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extentPool,"Null Parameter");
        }
        
        if(extentType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extentType,"Null Parameter");
        }
        
        if(raidType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(raidType,"Null Parameter");
        }
        
        // Delegate to the extent pool advisor
        NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESS: "+niess.toString());
        // extentPool has already been checked for null, but its ID is printed through a cast to
        // NIExtentPoolID. The pool is therefore expected to carry an ID of that type.
        debugMessage.append(" ExtentPoolID: "+((NIExtentPoolID)extentPool.getID()).toString());
        debugMessage.append(" ExtentType: "+extentType.toString());
        debugMessage.append(" RaidType: "+raidType.toString());
        debugMessage.append(" NeededStorageGB: "+neededStorage);
        debugMessage.append(" NeededExtents: "+neededExtents);
        debugMessage.append(" UseExisting: "+useExisting);
        // A null exclusion vector prints as "null"; otherwise the Vector prints its elements.
        debugMessage.append(" ArraysToExclude: "+arraysToExclude);
        debugMessage.append(" RequestedCapacityRequired: "+requestedCapacityRequired);
        logger.debug_general(debugMessage.toString());
        
        List result = extentPoolAdvisor.getFutureRanksForExtentPool(niess, extentPool, extentType,
        		                                                        raidType, neededExtents,
        		                                                        useExisting, arraysToExclude,
        		                                                        requestedCapacityRequired);
       
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        // The advisor's return value is dereferenced here, so it must be a list, possibly empty
        // when no ranks fit, and never null.
        int result_size = result.size();
        debugMessage.append(result_size+" ranks");
        logger.debug_general(debugMessage.toString());
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
        
        return(result);
    }

    
    
    
    
    
    /**
     * <p>
     * Creates a future volume group based on the input parameters and returns the result as a single NIVolumeGroup object.
     * </p>
     *
     * @param niessid   The ID of the ESS to use.
     * @param strHostNickname
     * @param types
     * @param imageHostAttachments
     * @param volumes
     *
     * @return NIVolumeGroup
     *
     * @throws NIParameterInvalidCAException a required parameter is null
     *
     */
    public NIVolumeGroup getFutureVolumeGroup(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                              String strHostNickname,
                                              NIHostType[] types,
                                              NIImageHostAttachment[] imageHostAttachments,
                                              NIVolume[] volumes)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // The log strings in this method refer to strHostNickname as userName and strUserName.
        // niessid, strHostNickname and types are required here.
        final String METHOD_NAME = "getFutureVolumeGroup(NIESSID, String userName, NIHostType[], NIImageHostAttachment[], NIVolume[])";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        if(strHostNickname==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("strUserName is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(strHostNickname,"Null Parameter");
        }
        
        // A null types array is rejected, but an empty one is accepted. imageHostAttachments and
        // volumes are not checked and go to the volume group advisor as given.
        if(types==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIHostType[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(types,"Null Parameter");
        }
        
        // Delegate to the volume group advisor
        NIConfigurationAdvisorVolumeGroups volumeGroupAdvisor = new NIConfigurationAdvisorVolumeGroups(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        logger.debug_general(debugMessage.toString());
        
        NIVolumeGroup result = volumeGroupAdvisor.getFutureVolumeGroup(niessid,
                                                               strHostNickname,
                                                               types,
                                                               imageHostAttachments,
                                                               volumes);
        
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        // A null volume group is returned to the caller unchanged and is logged as "null".
        debugMessage.append((result==null) ? "null" : result.toString());
        logger.debug_general(debugMessage.toString());
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
        
        return(result);
    }

    
}
