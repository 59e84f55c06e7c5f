package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used by applications to get information from the Storage Facility,
 * such as storage capacities, supported values and volume addresses.
 */

public class NIConfigurationAdvisor {

    /**
     * Services
     */
    private NIDomainService domainService = null;
    /**
     * domainService is used only by the NIESSID form of getSupportedRPMs, and logicalService only
     * by getVolAddrTable. Each must be set before the method that uses it is called.
     */
    private NILogicalConfigurationService logicalService = null;

    /**
     * This method returns an array of integers where each integer corresponds to a supported 
     * DDM capacity value in GB.  
     * <p>
     *
     * @param machineType   The ESS Machine Type for which get ESS information.  Also known as the DS Type.  
     *                      Must be a valid string.
     * @param modelNumber   The Model of the ESS for which DDM capacity is requested.  
     *                      Must be a valid model number.
     * @return An array of integers where each integer corresponds to a DDM capacity value
     * supported for the machine type and model, in GB.
     *
     * @exception NIParameterInvalidCAException	Either the given machine type string is null, or the model number string is null.
     */	
    public int[] getSupportedDDMCapacities(String machineType, String modelNumber) 
        throws NIParameterInvalidCAException {

        // Both strings must be non-null. Their content is not checked here and is passed on as
        // given.
        logger.enter("NIConfigurationAdvisor", "getSupportedDDMCapacities()");
        if (machineType == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("machineType is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            // The exception carries the rejected null value and the fixed message "Null
            // Parameter". Every null check in this class follows the same form.
            throw new NIParameterInvalidCAException(machineType, 
                                                    "Null Parameter"); 
        }
        if (modelNumber == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("modelNumber is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(modelNumber, 
                                                    "Null Parameter"); 
        }

        // A new helper is created on each call and given this advisor. Nothing is kept between
        // calls, and the public methods below follow the same pattern.
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);

        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" MachineType: " + machineType); 
        buffer.append(" ModelNumber: " + modelNumber); 
        logger.debug_general(buffer.toString());

        int response[] = 
            caStorageFacility.getSupportedDDMCapacities(machineType, 
                                                        modelNumber);
        logger.exit("NIConfigurationAdvisor", 
                    "getSupportedDDMCapacities()");
        return response;
    }
         

    /**
     * This method returns the RPMs of disks supported with a specific ESS type.
     * <p>
     *
     * @param essID     The ESS ID (machine type) for which to get the supported
     *                  RPM values.
     * @return          An array of RPM values supported for this ESS type.
     *
     * @exception NIParameterInvalidCAException	The given ESSID object is null or invalid.
     * @see #getSupportedDDMCapacities
     * @see com.ibm.storage.ess.ni.identifiers.NIESSID
     */
    public int[] getSupportedRPMs(NIESSID essID) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getSupportedRPMs()");
        if (essID == null) {
            StringBuffer errorBuffer = new StringBuffer(); 
            errorBuffer.append("NIESSID is null.  " + 
                               "Throwing invalid parameter exception.");
            logger.debug_general(errorBuffer.toString());
            throw new NIParameterInvalidCAException(essID, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);
        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" ESSID: " + essID.toString()); 
        logger.debug_general(buffer.toString());
        NIESS tmpESS = null;
        // The ID is resolved to an NIESS through the domain service, in a lookup that asks for
        // exactly this one ID.
        try {
            NIConfigQueryResult result = 
                domainService.getESSs(new NIESSID[]{essID});
            // Only the first entry of the result is used. An empty result list raises
            // IndexOutOfBoundsException here, and the catch below reports it like any other lookup
            // failure.
            tmpESS = (NIESS)result.getResourceList().get(0);
        } catch (Exception ex) {
            StringBuffer errorBuffer = new StringBuffer(); 
            errorBuffer.append("NIESSID is invalid.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(errorBuffer.toString());
            throw new NIParameterInvalidCAException(essID,
                                 "Null Parameter");
        }
        
        // Delegates to the NIESS overload, which repeats the null check, does the real work and
        // logs the exit trace.
        return getSupportedRPMs(tmpESS);
    }

    /**
     * This method returns the RPMs of disks supported with a specific type of ESS.
     * <p>
     *
     * @param   ess     The ESS object for which to get supported RPM values.
     * @return          The supported RPM values for this ESS object.
     *
     * @exception NIParameterInvalidCAException	The given ESS object is null.
     * @see #getSupportedDDMCapacities
     * @see com.ibm.storage.ess.ni.application.resource.NIESS
     */	
    public int[] getSupportedRPMs(NIESS ess) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getSupportedRPMs()");
        if (ess == null) {
            StringBuffer errorBuffer = new StringBuffer(); 
            errorBuffer.append("NIESS is null.  " + 
                               "Throwing invalid parameter exception.");
            logger.debug_general(errorBuffer.toString());
            throw new NIParameterInvalidCAException(ess, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);

        StringBuffer buffer = new StringBuffer(); 
        buffer.append("ESS: " + ess.toString());
        logger.debug_general(buffer.toString());
        // This overload does no lookup of its own. The given NIESS goes straight to the helper, so
        // it must already describe the storage image in question.
        int[] response = caStorageFacility.getSupportedRPMs(ess);
        logger.exit("NIConfigurationAdvisor", "getSupportedRPMs()");
        return response;
    }

    /**
     * This method returns the RPMs of disks supported with a specific machineType and modelNumber combination.
     * <p>
     *
     * @param machineType   The ESS Machine Type for which to get ESS information.  Also known as the DS type.
     * @param modelNumber   The Model of the ESS for which RPMs are requested.
     * @return The supported RPM values for this machine type and model.
     *
     * @exception NIParameterInvalidCAException	Either the given machine type string is null, or the model number string is null.     
     */
    public int[] getSupportedRPMs(String machineType, String modelNumber) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getSupportedRPMs()");
        if (machineType == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("machineType is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(machineType, 
                                                    "Null Parameter"); 
        }
        
        if (modelNumber == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("modelNumber is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(modelNumber, 
                                                    "Null Parameter"); 
        }

        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);

        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" MachineType: " + machineType); 
        buffer.append(" ModelNumber: " + modelNumber); 
        logger.debug_general(buffer.toString());
        int response[] = caStorageFacility.getSupportedRPMs(machineType, 
                                                            modelNumber);
        logger.exit("NIConfigurationAdvisor", "getSupportedRPMs()");
        return response;
    }

    /**
     * This method returns the threshold storage of an ExtentPool in GB.
     * <p>
     *
     * @param extentPool    The ExtentPool for which to get the threshold storage.
     * @return double the threshold storage GB of the extent pool.
     *
     * @throws NIUnavailableServerException This is thrown if the server is not available.
     * @throws NIServerException This is thrown if an exception on the server occurred.
     * @throws NIUnsupportedException This is thrown if the operation is not supported.
     * @throws NIUnauthorizedServerException This is thrown if the user is not authorized to perform this operation.
     * @throws NIParameterInvalidCAException This is thrown if the given NIExtentPool object is null.
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see com.ibm.storage.ess.ni.application.resource.NIExtentPool
     */
    public double getThresholdStorageGB(NIExtentPool extentPool) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getThresholdStorageGB()");
        if (extentPool == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIExtentPool is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(extentPool, 
                                                    "Null Parameter"); 
        }
        // The pool ID must be a non-null NIExtentPoolID. The log line below casts and dereferences
        // it before any capacity work is done. A wrong type or a null ID therefore fails with a
        // runtime exception rather than a CA exception.
        NIConfigurationAdvisorExtentPool caExtentPool = 
            new NIConfigurationAdvisorExtentPool(this);
        StringBuffer buffer = new StringBuffer();
        buffer.append(" ExtentPoolID: " + 
                      ((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(buffer.toString());

        double response = caExtentPool.getThresholdStorageGB(extentPool);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getThresholdStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", "getThresholdStorageGB()");
        return response;
    }

    /**
     * This method returns the future storage of the given DDMPacks.
     * <p>
     *
     * @param ddmPacks  The set of DDMPacks for which to get future storage.
     * @return double The future storage capacity in GB.
     *
     * @exception NIParameterInvalidCAException	The given NIDDMPack array is null.
     * @see #getTotalStorageGB
     */
    public double getTotalFutureStorageGB(NIDDMPack[] ddmPacks) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalFutureStorageGB()");
        if (ddmPacks == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIDDMPack[] is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(ddmPacks, 
                                                    "Null Parameter"); 
        }

        // Only a null array is rejected. An empty array, and null elements inside it, are passed
        // on as given.
        NIConfigurationAdvisorStorageFacility caStorageFacility = 
            new NIConfigurationAdvisorStorageFacility(this);

        double response = 
            caStorageFacility.getTotalFutureStorageGB(ddmPacks);
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalFutureStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalFutureStorageGB()");
        return response;
    }

    /**
     * This method returns the future storage of the given DDMPacks 
     * with respect to a specific machine type.
     * <p>
     *
     * @param packs         The set of DDMPacks for which to get future storage.
     * @param machineType   The ESS machine type (DS Type).
     * @return double The future storage capacity in GB
     *
     * @exception NIParameterInvalidCAException	The given NIDDMPack array is null.
     * @see #getTotalStorageGB
     */
    public double getTotalFutureStorageGB(NIDDMPack[] packs, 
                                          String machineType) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalFutureStorageGB()");
        if (packs == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIDDMPack[] is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(packs, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorStorageFacility caStorageFacility = 
            new NIConfigurationAdvisorStorageFacility(this);
        // machineType is not checked for null, unlike the pack array, and goes to the helper as
        // given.
        double response = 
            caStorageFacility.
            getTotalFutureStorageGB(packs, machineType);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalFutureStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalFutureStorageGB()");
        return response;
    }

    /**
     * This method returns the raw storage capacity of an ExtentPool.
     * <p>
     *
     * @param extentPool    The ExtentPool for which to get raw storage from.
     * @return double The total raw storage GB in the extent pool
     * @throws NIParameterInvalidCAException This is thrown if the given NIExtentPool object is null.
     * @throws NIUnavailableServerException This is thrown if the server is not available
     * @throws NIServerException This is thrown if an exception on the server occurred
     * @throws NIUnsupportedException This is thrown if the operation is not supported.
     * @throws NIUnauthorizedServerException This is thrown if the user is not authorized to perform this operation.
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getThresholdStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIExtentPool
     */
    public double getTotalRawStorageGB(NIExtentPool extentPool) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalRawStorageGB(NIExtentPool extentPool)");
        if (extentPool == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIExtentPool is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(extentPool, 
                                                    "Null Parameter"); 
        }
        // The same ID rule as in getThresholdStorageGB applies: the pool's ID is cast to
        // NIExtentPoolID for the debug line before the helper runs.
        NIConfigurationAdvisorExtentPool
            caExtentPool = 
            new NIConfigurationAdvisorExtentPool(this);
        StringBuffer buffer = new StringBuffer();

        buffer.append(" ExtentPoolID: " + 
                      ((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(buffer.toString());
        double response = 
            caExtentPool.getTotalRawStorageGB(extentPool);
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalRawStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalRawStorageGB(NIExtentPool extentPool)");
        return response;
    }

    /**
     * This method returns the storage capacity of an Array for the
     * default FB extent type.
     * <p>
     *
     * @param array             The Array for which to get the total storage capacity for.
     * @return double The total storage capacity of the Array in GB
     * @throws NIParameterInvalidCAException is thrown when the given NIArray object is null.
     * @throws NIUnknownCAException is thrown when an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIArray
     */
    public double getTotalStorageGB(NIArray array) 
        throws NIParameterInvalidCAException, 
               NIUnknownCAException 
    {
        double tmpTot;

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIArray array)");
        if (array == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIArray is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(array, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorArray
            caArray = new NIConfigurationAdvisorArray(this);
        StringBuffer buffer = new StringBuffer(); 
        // The array's ID must be a non-null NIArrayID, because it is cast and printed before the
        // capacity is computed.
        buffer.append(" Array: " + 
                      ((NIArrayID)array.getID()).toString());
        logger.debug_general(buffer.toString());

        // With no extent type given, the capacity is computed for NIExtentTypeFB.Option. This
        // makes the call equal to the two-argument overload with that option.
        tmpTot = caArray.getTotalStorageGB(array, NIExtentTypeFB.Option); 
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIArray array) return value: " + 
                       tmpTot);
        logger.debug_general(bufferb.toString());

        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIArray array)");
        return tmpTot;
    }

    /**
     * This method returns the storage capacity of an Array for the given ExtentType.
     * <p>
     *
     * @param array             The Array for which to get the total storage capacity for.
     * @param extentType		The extent type for which to base the storage calculation on.
     * @return double The total storage capacity of the Array in GB for the ExtentType
     * @throws NIParameterInvalidCAException is thrown when the given NIArray object is null.
     * @throws NIUnknownCAException is thrown when an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIArray
     */
 
    public double getTotalStorageGB(NIArray array, NIExtentType extentType) 
        throws NIParameterInvalidCAException, 
               NIUnknownCAException 
    {
        double tmpTot;
		
        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIArray array, NIExtentType extentType)");
        if (array == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIArray is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(array, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorArray
            caArray = new NIConfigurationAdvisorArray(this);
        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" Array: " + 
                      ((NIArrayID)array.getID()).toString());
        buffer.append(" ExtentType: " +  
                      extentType);
        logger.debug_general(buffer.toString());
        // extentType is not null-checked. A null value is logged as "null" and handed to the array
        // helper as is.
        tmpTot = caArray.getTotalStorageGB(array, extentType); 
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIArray array, NIExtentType extentType) return value: " + 
                       tmpTot);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIArray array, NIExtentType extentType)");
        return tmpTot;
    }
	
    /**
     * This method returns the storage capacity of an ESS storage image in GB.
     * <p>
     *
     * @param essID The ESSID object for which to get storage capacity.
     * @return double The total storage capacity of the ESS in GB
     * @throws NIParameterInvalidCAException This is thrown if the given NIESSID object is null.
     * @throws NIUnavailableServerException This is thrown if server is not available.
     * @throws NIServerException This is thrown if exception on server occurred.
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation.
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.identifiers.NIESSID
     */	
    public double getTotalStorageGB(NIESSID essID) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIESSID ess)");
        if (essID == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIESSID is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(essID, 
                                                    "Null Parameter"); 
        }
        
        // Unlike the NIESSID form of getSupportedRPMs, no NIESS lookup happens here. The ID itself
        // goes to the helper.
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);
    
        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" ESSID: " + essID.toString()); 
        logger.debug_general(buffer.toString());
        double response = 
            caStorageFacility.getTotalStorageGB(essID);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIESSID ess) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIESSID ess)");
        return response;
    }

    /**
     * This method returns the storage capacity of an ExtentPool.
     * <p>
     *
     * @param extentPool The ExtentPool for which to get total storage capacity from.
     * @return double The total storage capacity of the ExtentPool
     * @throws NIParameterInvalidCAException This is thrown if the given extentPool is null.
     * @throws NIUnavailableServerException This is thrown if server is not available
     * @throws NIServerException This is thrown if exception on server occurred
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIExtentPool
     */
    public double getTotalStorageGB(NIExtentPool extentPool) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIExtentPool extentPool)");
        if (extentPool == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIExtentPool is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(extentPool, 
                                                    "Null Parameter"); 
        }
        // The pool ID must be a non-null NIExtentPoolID, since the debug line casts and prints it
        // first.
        NIConfigurationAdvisorExtentPool caExtentPool = 
            new NIConfigurationAdvisorExtentPool(this);

        StringBuffer buffer = new StringBuffer();
        buffer.append(" ExtentPoolID: " + 
                      ((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(buffer.toString());
        double response = caExtentPool.getTotalStorageGB(extentPool);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIExtentPool extentPool) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIExtentPool extentPool)");
        return response;
    }	

    /**
     * This method returns the storage capacity of a Rank.
     * <p>
     *
     * @param niRank    The Rank for which to get total storage for.
     * @return double The total storage capacity of the Rank
     *
     * @exception NIParameterInvalidCAException	 The given niRank is null.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIRank
     */
    public double getTotalStorageGB(NIRank niRank) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIRank niRank)");
        if (niRank == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIRank is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(niRank, 
                                                 "Null Parameter"); 
        }
        NIConfigurationAdvisorRank
            caRank = new NIConfigurationAdvisorRank(this);
        StringBuffer buffer = new StringBuffer();
        // The rank's ID must be a non-null NIRankID, because it is cast and printed before the
        // helper is called.
        buffer.append(" RankID: " +
                      ((NIRankID)niRank.getID()).toString());
        logger.debug_general(buffer.toString());
        double response = caRank.getTotalStorageGB(niRank);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIRank niRank) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIRank niRank)");
        return response;
    }	

    /**
     * This method determines the amount of storage of the ESS Storage Facility.
     * <p>
     *
     * @param facilityID    The StorageFacility ID for which to get total storage from.
     * @return double The total storage capacity of the Storage Facility
     * @throws NIParameterInvalidCAException This is thrown if the given NIStorageFacilityID object is null.
     * @throws NIUnavailableServerException This is thrown if server is not available.
     * @throws NIServerException This is thrown if exception on server occurred.
     * @throws NIUnsupportedException This is thrown if operation is not currently supported
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID
     */
    public double getTotalStorageGB(NIStorageFacilityID facilityID) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIStorageFacilityID facility)");

        if (facilityID == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIStorageFacilityID is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(facilityID, 
                                                    "Null Parameter"); 
        }
        // Unlike the storage image overload, this one sums at the storage facility level through
        // NIConfigurationAdvisorStorageFacility.
        NIConfigurationAdvisorStorageFacility
            storageFacility = new NIConfigurationAdvisorStorageFacility(this);

        StringBuffer buffer = new StringBuffer();
        buffer.append(" StorageFacilityID: " + 
                      facilityID.toString());
        logger.debug_general(buffer.toString());
        double response = 
            storageFacility.getTotalStorageGB(facilityID);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIStorageFacilityID facility) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", "getTotalStorageGB(NIStorageFacilityID facility)");
        return response;
    }

    /**
     * Create a volumeAddress table for the given LSS. 
     * The table is organized as an array of (int) 256 elements where 
     * index is the volume address in binary and the value is also 
     * the volume address. 
     * That is table[3] = 3 and table[255] = 255. 
     * Unallocated volumes are given the value of -1.
     * 
     * @param nilssid NILSSID
     * @return int[] Returns an array of 256 ints that represent all volume addresses allocated 
     * in the given LSS.
     * @throws NIUnavailableServerException This is thrown if server is not available
     * @throws NIServerException This is thrown if exception on server occurred
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the volume query failed.
     * @throws NIUnknownCAException This is thrown if a NullPointerException occurred during the volume query.
     *
     */
    protected int[] getVolAddrTable(NILSSID nilssid) 
        throws NIUnavailableServerException, 
               NIServerException, 
               NIUnsupportedException, 
               NIUnauthorizedServerException,
               NIQueryFailureCAException, 
               NIUnknownCAException 
    {
        // Builds a 256-slot lookup for one LSS. Each slot holds its own index when a volume with
        // that number exists, and -1 otherwise. For example, volumes numbered 3 and 255 give
        // table[3] = 3 and table[255] = 255, with every other slot left at -1.
        int volumeAddressTable[];
        NIConfigQueryResult tmpResult = null;
        List volumeList = null;
        volumeAddressTable = new int[256];
        // Every slot starts at -1 so that addresses with no volume read as unallocated. An empty
        // volume list therefore returns an all -1 table.
        Arrays.fill(volumeAddressTable, -1);
        // Only a NullPointerException from the query is turned into NIUnknownCAException. The
        // server exceptions this method declares pass through from getVolumes unchanged.
        try {
            tmpResult = logicalService.getVolumes(nilssid);
        } catch (NullPointerException npe) {          
            throw new NIUnknownCAException(npe.toString()); 
        }     
        // A non-zero result code and a null resource list both count as a failed query, and no
        // partial table is returned. A zero code with an empty list counts as success.
        if ( ( tmpResult.getCode() == 0 ) 
             &&
             ( tmpResult.getResourceList() != null ) 
            ) {
            volumeList = (List)tmpResult.getResourceList();
        }
        else {
            throw new NIQueryFailureCAException("Query Failure");   
        }

        Arrays.fill(volumeAddressTable, -1);
        int volListSize = 0;
        // volumeList cannot be null here, because the check above throws in that case.
        if (volumeList != null) {
            volListSize = volumeList.size();
        }
        for (int i = 0; i < volListSize; i++) {
            NIVolumeID volID;
            // Every element of the resource list must be an NIVolume whose ID is an NIVolumeID.
            // Any other type fails with ClassCastException.
            volID = (NIVolumeID)
                ((NIVolume)volumeList.get(i)).getID();
            // number needed in int for easy indexing 0-255
            int volNumber = volID.getVolNumber();
            // The volume number is used directly as the index, so it must lie in 0 to 255. A value
            // outside that range raises ArrayIndexOutOfBoundsException. A number that appears
            // twice writes the same value again and changes nothing.
            volumeAddressTable[volNumber] = volNumber;
        } 
        return volumeAddressTable;
    }

    /**
     * Returns the volume addresses for the given LSSs and extent pool. 
     * 
     * @param nilss NILSS[]
     * @param nie NIExtentPool
     * @return int[] Returns the volume addresses for the given LSSs and extent pool.
     * @throws NIUnavailableServerException This is thrown if server is not available
     * @throws NIServerException This is thrown if exception on server occurred
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @throws NIParameterInvalidCAException This is thrown if a parameter is not valid.
     *
     */
    public int[] getVolumeAddresses(NILSS[] nilss, NIExtentPool nie) 
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException,
               NIQueryFailureCAException,
               NIUnknownCAException, 
                      NIParameterInvalidCAException {
        logger.enter("NIConfigurationAdvisor", "getVolumeAddresses()");
        NIConfigurationAdvisorZSeriesVolumes caZSeriesVolumes = 
            new NIConfigurationAdvisorZSeriesVolumes(this);  
        StringBuffer buffer = new StringBuffer();
        // Neither argument is checked here. A null extent pool only leaves the pool ID out of the
        // debug line, and both values, null or not, are handed to the zSeries volumes helper.
        if (nie != null) {
            buffer.append(" ExtentPoolID: " + 
                          ((NIExtentPoolID)nie.getID()).toString());
        }
        logger.debug_general(buffer.toString());
        // No NIParameterInvalidCAException is raised in this method itself. Any such exception the
        // caller sees comes out of the helper call.
        int[] volAddrs =
            caZSeriesVolumes.getVolumeAddresses(nilss, nie);
        logger.exit("NIConfigurationAdvisor", "getVolumeAddresses()");
        return volAddrs;
    }


    /**
     * This method returns all volume groups that the specified volume ID belongs to. 
     * <p>
     *
     * @param volID The Volume ID for which to get volume group information from.
     * @return List Volume groups associated with the specified volume ID.
     * @throws NIParameterInvalidCAException This is thrown if the given NIVolumeID object is null.
     * @throws NIUnavailableServerException This is thrown if server not available
     * @throws NIServerException This is thrown if exception on server occurred.
     * @throws NIUnsupportedException This is thrown if operation is not currently supported
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see com.ibm.storage.ess.ni.application.resource.NIVolume
     * @see com.ibm.storage.ess.ni.identifiers.NIVolumeID
    */
    public List getVolumeGroups(NIVolumeID volID) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getVolumeGroups()");
        if (volID == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIVolumeID is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(volID, 
                                                    "Null Parameter"); 
        }
        // The volume group lookup goes through the open system volumes helper, which is separate
        // from the zSeries helper used for volume addresses.
        NIConfigurationAdvisorOpenSystemVolumes caVolume = 
            new NIConfigurationAdvisorOpenSystemVolumes(this);
        StringBuffer buffer = new StringBuffer();
        buffer.append(" Volume: " + volID.toString());
        logger.debug_general(buffer.toString());
        List response = 
            caVolume.getVolumeGroups(volID);
        logger.exit("NIConfigurationAdvisor", "getVolumeGroups()");
        return response;
    }	
}
