package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICSPConfigResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NICloudServiceProviderID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NICSPConfigApplyResultImpl;
import com.ibm.storage.ess.ni.results.NICSPConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIDeviceCertificateResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.util.NICombinable;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * An invocation handler for the NI library.    Triggers and handles the
 * execution of the methods.  To be extended by the specialized service
 * invocation handlers
 *
 */
public abstract class NISFIServiceInvocationHandler extends NIInvocationHandler
{
    /**
     * Shared by the subclasses, whose own loggers are created for this class as well.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NISFIServiceInvocationHandler.class);
    /**
     * Compared with the method name of the last received command with data.
     */
    private static final String EXPORT_CERTIFICATE = "exportCertificate";
    
    public NISFIServiceInvocationHandler(NIReliableCommunicationsClient rcc)
    {
        super(rcc);
    }
    
    /**
     * Obtains the results from the node(s) for a group of received commands.
     * Each invocation can have one or 2 results depending on the destination
     * If there is one result, it is returned, if there are 2, these are combined into a single array.
     *
     * If there are no non-null results, a timeout, unavailable or server exception is thrown.
     *
     * @return the result of the command
     * @throws Exception if there was an exception during the transaction
     */
    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {
        Object[] responses = new Object[receivedCommands.length];
        int nonNullResult = -1;
        boolean exceptionCaught = false;
        boolean nullCommandReceived = false;
        NIUnavailableServerException exc = null;
        // nonNullResult ends up as the last index with data. That response's type decides how all
        // responses are combined.
        for (int j = 0; j < receivedCommands.length; j++) {
            if (receivedCommands[j] != null) {
                // test that the commands sent successfully
                try {
                    receivedCommands[j].checkException();
                } catch (NIUnavailableServerException e) {
                    logger.warning("could not send command, server unavailable: " + receivedCommands[j]);
                    // A second unavailable server is rethrown at once. After the first one, its
                    // response data is still read.
                    if (exceptionCaught) {
                        // the other server was already unavailable, so no servers are available
                        logger.error("could not send to either server");
                        logger.throwable(e);
                        throw e;
                    }
                    exceptionCaught = true;
                    exc = e;
                }
                responses[j] = receivedCommands[j].retrieveResponseData();
                if (responses[j] != null) {
                    nonNullResult = j;
                }
            } else {
                nullCommandReceived = true;
            }
        }
        Object response = null;
        if (nonNullResult >= 0) {
            // The NICombinable path receives the whole responses array, nulls included.
            if (responses[nonNullResult].getClass().isArray()) {
                response = combineArrays(responses);
            } else {
                response = ((NICombinable)responses[nonNullResult]).combine(responses);
            }

            /*
             * Invoke rollback if method createCloudServiceProvider succeeded on one CEC but failed on the other.
             */
            String methodName = receivedCommands[nonNullResult].getMethodName();
            if (methodName.equals(NICloudProviderServiceInvocationHandler.CREATE_CLOUD_METHOD)) {
                Set<NIResourceID > idFailsOnce = new HashSet<NIResourceID>();
                Set<NIResourceID > idSuccess = new HashSet<NIResourceID>();
                if (response != null) {
                    NICSPConfigResult[] createResults = (NICSPConfigResult[])response;
                    for (int i=0; i< createResults.length; i++){
                        // Toggling leaves only IDs that failed an odd number of times. An ID
                        // failing on both nodes is added then removed; one failing on one node
                        // stays.
                        if ((createResults[i] != null) && (createResults[i].isSuccessful() == false)){
                            if (idFailsOnce.contains(createResults[i].getResourceID()))
                                idFailsOnce.remove(createResults[i].getResourceID());
                            else
                                idFailsOnce.add(createResults[i].getResourceID());
                        }
                        if ((createResults[i] != null) && createResults[i].isSuccessful() == true)
                            idSuccess.add(createResults[i].getResourceID());
                    }
                    // failures with this code do not trigger a rollback
                    for (int i=0; i<createResults.length; i++){
                        if ((createResults[i] != null) && (createResults[i].isSuccessful() == false)
                             && (createResults[i].getCode() == -1099687919)){
                            idFailsOnce.remove(createResults[i].getResourceID());
                        }
                    }
                    
                    // Rolls back when some ID failed on only one node, or there was a single
                    // result, and at least one create succeeded. Every successful ID is deleted,
                    // including ones that succeeded on both nodes.
                    if ((idFailsOnce.isEmpty() == false || createResults.length == 1) && (idSuccess.isEmpty() == false)) { 
                        // we have failed CloudServiceProvider create on one or two IDs in idFailsOnce
                        NICloudProviderServiceInvocationHandler cspHandler = (NICloudProviderServiceInvocationHandler) this;
                        // Every successful create result must carry an NICloudServiceProviderID,
                        // or toArray throws ArrayStoreException.
                        NICloudServiceProviderID [] ids = idSuccess.toArray(new NICloudServiceProviderID[0]);
                        if (createResults.length == 1) {
                           // Add Cloud Service Provider information if only one has been provided to notify that one is rollback.
                           // Use one node id for this
                           NICSPConfigResultImpl tmpResult = new NICSPConfigResultImpl(ids[0], false, 2L, 2);
                           NICSPConfigResult[] sendResults = new NICSPConfigResult[] {createResults[0], tmpResult};
                           createResults = sendResults;
                        } 
                        response = cspHandler.rollback(ids, createResults);
                    }
                }
            } else if (methodName.equals(NICloudProviderServiceInvocationHandler.APPLY_CLOUD_METHOD)) {
                if (response != null) {
                    NICSPConfigApplyResultImpl applyResult = (NICSPConfigApplyResultImpl) response;
                    // The isRollback check stops a rollback's own response from being rolled back
                    // again.
                    if (applyResult.needsRollback() && !applyResult.isRollback()) {
                        NICloudProviderServiceInvocationHandler cspHandler =
                                (NICloudProviderServiceInvocationHandler) this;
                        response = cspHandler.rollbackApply(applyResult);
                    }
                }
            }
            
            if (methodName.equals(EXPORT_CERTIFICATE)) {
                // as we might need to overwrite the certificate in the client side.
                return processExportCertificate(response);
            }
        } else {
           // A missing command takes precedence, so a timeout is reported even if a server was
           // also unavailable.
           if (nullCommandReceived) {           
               logger.error("Some responses not received, the rest are null... throwing timeout exception");
               throw new NITimeoutServerException(0);
           }else if (exceptionCaught) {
                // one server unavailable, the other returned null: report server down.
                logger.error("1 NIUnavailableServerException, 1 null result, throw exception");
                throw exc;
            }

            // Neither of them threw an exception, but both returned null.
            logger.error("All responses were null, throwing server exception");
            throw new NIServerException(0, "Invalid response received");
        }

        return response;
    }
    
    
    /**
     * On a successful export, writes the certificate to the client-side file. An existing file is
     * kept unless overwrite is forced. A failed export is returned unchanged.
     */
    private Object processExportCertificate(Object response) {
        NIDeviceCertificateResultImpl exportCertResult = (NIDeviceCertificateResultImpl) response;
        if (exportCertResult.isSuccessful()) {
            String targetFilePath = exportCertResult.getTargetFilePath();
            boolean forceWrite = exportCertResult.isForceOverwrite();
            File targetFile = new File(targetFilePath);
            if (!targetFile.exists() || forceWrite) {
                byte[] certificate = exportCertResult.getCertificate();
                // A failed write replaces the result with a failed one without certificate data.
                if (!NISecurityUtil.writeCrtToFile(targetFilePath, certificate)) {
                    return new NIDeviceCertificateResultImpl(exportCertResult.getResourceID(), false,
                            -1099632603L, null, exportCertResult.getTargetFilePath(),
                            exportCertResult.isForceOverwrite());
                }
            } else {
                return new NIDeviceCertificateResultImpl(exportCertResult.getResourceID(), false,
                        -1099632602L, null, exportCertResult.getTargetFilePath(),
                        exportCertResult.isForceOverwrite());
            }
        }
        return response;
    }
    
    /**
      Combines the array responses from the two servers into one array.

     * @return an array with the responses from both servers
     */
    protected Object combineArrays(Object[] responses) {
        // Concatenates non-null arrays in response order. processResults calls this only once some
        // response holds data.
        Vector v = new Vector();
        int nonNullResult = 0;
        for (int i = 0; i < responses.length; i++) {
            if (responses[i] != null) {
                nonNullResult = i;
                Object[] r = (Object[]) responses[i];
                for (int j = 0; j < r.length; j++) {
                    v.add(r[j]);
                }
            }
        }
        // With one non-null response, Vector.toArray fills and returns that same array. Otherwise
        // it makes a new array with the same component type.
        return v.toArray((Object[])responses[nonNullResult]);
    }


}
