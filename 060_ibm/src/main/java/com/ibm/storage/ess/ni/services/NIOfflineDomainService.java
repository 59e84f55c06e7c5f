package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

/**
 * Offline Domain Service interface extension to the NIDomainService
 * 
 * @see com.ibm.storage.ess.ni.services.NIDomainService
 */
public interface NIOfflineDomainService extends NIDomainService {

    /**
     * Create a storage facility image in the server.
     * 
     * @param sfiDefinition
     *            Storage Facility Image definition.
     * @return NIConfigCreatedResult representing the result of the operation.
     */
    public NIConfigCreatedResult createStorageFacility(NIOfflineStorageFacility sfiDefinition)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modify a storage facility image in the server.
     * 
     * @param sfiDefinition
     *            Storage Facility Image definition.
     * @return NIConfigResult representing the result of the operation.
     */
    public NIConfigResult modifyStorageFacility(NIOfflineStorageFacility sfiDefinition)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Delete a storage facility image in the server.
     * 
     * @param essId
     *            ESS Identifier for the ESS that is being deleted.
     * @return NIConfigResult representing the result of the operation.
     */
    public NIConfigResult deleteStorageFacility(NIStorageFacilityID essId) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Import a storage facility.
     * 
     * @param storagePlexID -
     *            ID of the storagePlex where this SFI is to be located
     * @param managementDomainName -
     *            Name of the management domain where this storage facility is to activate. This name must be as
     *            configured on the HMC.
     * @return NIConfigCreatedResult representing the result of the operation performed on the Attaching Server.
     */
    public NIConfigCreatedResult importStorageFacility(NIStoragePlexID storagePlexID, String managementDomainName)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Import a StorageFacility.
     * 
     * @param storagePlexID -
     *            ID of the StoragePlex where this SFI is to be located.
     * @param mtmsService -
     *            Services of the MTMS service that the SFI is to be located on.
     * @param deviceID -
     *            ID of the device that defines the MachineType, Model Number, and Sequence number of the device to be
     *            imported.
     * @return NIConfigCreatedResult representing the result of the operation performed on the Attaching Server.
     */
    public NIConfigCreatedResult importStorageFacility(NIStoragePlexID storagePlexID, NIServices mtmsService,
        NIStorageFacilityID deviceID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException;

}
