package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIPersistentDataReadResult;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataStatistics;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataWriteResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Persistent Data Binding Interface.
 */
public interface NIPersistentDataService {


    /**
     * Stores a hash of the specified name containing byte data.
     * @param data              the data to be persisted
     * @param name               the name of the persistent data
     * @param forceOverwrite    Indicates whether to overwrite an existing persistent data item
     * @return NIPersistentDataWriteResult
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
     @NICustomRolesRequiredPermissions(isMandatory=true)
     NIPersistentDataWriteResult savePersistentData(byte[] data, String name, boolean forceOverwrite)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


     /**
      * Retrieves byte data stores on persistent data that matches to specified name.
      * @param name         persistence name
      * @return NIPersistentDataReadResult
      * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
      * @throws NIServerException              — if there was an internal server error
      * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
      * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
      */
     @NICustomRolesRequiredPermissions(isMandatory=true)
     NIPersistentDataReadResult retrievePersistentData(String name) 
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


     /**
      * Deletes persistent data matching to specified name.
      * @param name       name used to match persistent data
      * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
      * @throws NIServerException              — if there was an internal server error
      * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
      * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
      */
     @NICustomRolesRequiredPermissions(isMandatory=true)
     void removePersistentData(String name)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


     /**
      * Gets DB statistics.
      * @return NIPersistentDataStatistics
      * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
      * @throws NIServerException              — if there was an internal server error
      * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
      * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
      */
     @NICustomRolesRequiredPermissions(isMandatory=true)
     NIPersistentDataStatistics getPersistentDataStatistics()
         throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Search persistent data indexes.
     * @param indexName         index name
     * @return array with names associated to a specific index
     * @throws NIUnavailableServerException   — if there was an connection error between the client and the server
     * @throws NIServerException              — if there was an internal server error
     * @throws NIUnsupportedException         — if the remote service or the ESS box does not support this method
     * @throws NIUnauthorizedServerException  — if the user credentials are not authorized to perform this operation
     */
     @NICustomRolesRequiredPermissions(isMandatory=true)
     String[] getIndexes(String indexName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

}
