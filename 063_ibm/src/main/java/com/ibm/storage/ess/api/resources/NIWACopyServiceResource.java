/*
 * Turns copy-service results into REST responses, turns "source:target" strings into volume ID
 * pairs, and checks copy-service query results. Subclasses build pairs with convertIDPair, pass
 * them to the backend, and then give the returned NICopyResult objects to getOutput with one of
 * the three operation constants. checkNIResult runs the copy-specific checks first and then always
 * defers to the parent check. Any failure is raised as an NIWAException that carries a finished
 * Response, and callers return that Response as is.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import javax.ws.rs.core.Response;

/**
 * This abstract class acts as basic service resource which implement some common methods at copy services level
 * 
 */
public abstract class NIWACopyServiceResource extends NIWAResource {

    // operation type constance
    protected final static int OPERATION_CREATE = 1;

    protected final static int OPERATION_UPDATE = 2;

    protected final static int OPERATION_DELETE = 3;

    /**
     * Make output response according to copy service result
     * 
     * 
     * @param operation
     *            the specified operation
     * @param niResult
     *            the NICopyResult
     * @return the output response
     * @throws NIWAException
     *             if any error occurred
     */
    protected Response getOutput(int operation, NICopyResult... niResult) throws NIWAException {
        // A call with no results gets an empty varargs array, not null, so both cases end here as
        // a server error before any result is read.
        if (niResult == null || niResult.length == 0) {
            NIWAExceptionMessage exception = new NIWAExceptionMessage("NIWAResource", "getOutput",
                    "Parameter niResult is null");
            logger.error(exception.toString());
            throw new NIWAException(NIWAResponse.serverError(
                    -1099300864, null).build());
        }
        // Only the three OPERATION_ constants are accepted, because the loop below picks the
        // success response by comparing against exactly these values.
        if (operation != OPERATION_CREATE && operation != OPERATION_UPDATE
                && operation != OPERATION_DELETE) {
            NIWAExceptionMessage exception = new NIWAExceptionMessage("NIWAResource", "getOutput",
                    "wrong operation: " + operation + " is specified");
            logger.error(exception.toString());
            throw new NIWAException(NIWAResponse.serverError(
                    -1099300864, null).build());
        }
        // Each result gets its own response at the same index, and results are judged one by one,
        // so one failure does not stop the rest.
        Response[] resp = new Response[niResult.length];
        for (int i = 0; i < niResult.length; i++) {
            if (niResult[i].isSuccessful()) {
                if (OPERATION_CREATE == operation) {
                    // Only a create links the new entity, using the source/target pair the backend
                    // reports for that result.
                    resp[i] = NIWAResponse.created().linkEntity(this, niResult[i].getResourcePair())
                            .build();
                } else if (OPERATION_UPDATE == operation) {
                    resp[i] = NIWAResponse.ok().build();
                } else if (OPERATION_DELETE == operation) {
                    resp[i] = NIWAResponse.deleted().build();
                }
            } else {
                // A failed result becomes a server error built from that result's own code, with
                // the current resource method name as the message argument.
                resp[i] = NIWAResponse.serverError(niResult[i].getCode(),
                        new Object[] { resourceMethodName }).build();
            }
        }
        // A single result returns its own response and status directly. Two or more are wrapped in
        // one OK multi-response even if some failed: three results with one failure give OK
        // holding two success entries and one server error.
        if (niResult.length < 2) {
            return resp[0];
        } else {
            return NIWAResponse.getMultiResponse(Response.Status.OK,
                    "successful.action", null, resp);
        }
    }

    /**
     * Convert the specific String array to NIResourceIDPair array
     * 
     * @param ids
     *            the specific String array
     * @return the NIResourceIDPair array
     * @throws NIWAException
     *             if any error occurred
     */
    protected NIResourceIDPair[] convertIDPair(String... ids) throws NIWAException {
        // Each entry must split on ":" into exactly two parts. "a:b:c" gives three parts and "a:"
        // gives one, because split drops trailing empty strings, so both are rejected as bad
        // requests naming the offending entry. An empty array returns an empty array.
        NIResourceIDPair[] resIdPairs = new NIResourceIDPair[ids.length];
        for (int i = 0; i < ids.length; i++) {
            String[] sourceTarget = ids[i].split(":");
            if (sourceTarget.length != 2) {
                NIWAExceptionMessage exceptionMsg = new NIWAExceptionMessage(getClass().getName(),
                        "convertIDPair", "The value " + ids[i] + " is invalid");
                logger.error(exceptionMsg);
                throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                        -1099300859,
                        new Object[] { ids[i] }).build());
            }
            // Both sides are parsed as volume IDs, so a pair always joins two volumes.
            NIVolumeID sourceID = (NIVolumeID) createResourceID(sourceTarget[0], NIVolumeID.class,
                    false);
            NIVolumeID targetID = (NIVolumeID) createResourceID(sourceTarget[1], NIVolumeID.class,
                    false);
            resIdPairs[i] = new NIResourceIDPair(sourceID, targetID);
        }
        return resIdPairs;
    }

    /**
     * Check the result of copy service query
     * 
     * @param result
     *            the result of copy service query
     * @param noExistance
     *            the flag to indicate if need to check existing at system
     * @param params
     *            the specified array parameters for error handling
     * @throws NIWAException
     *             if any error occurred
     */
    @Override
    protected void checkNIResult(NIResult result, boolean noExistance, Object... params)
            throws NIWAException {
        // Only copy-services query results get the checks below. Every other result, and any copy
        // result that passes them, goes on to the parent check.
        if (result instanceof NICopyServicesQueryResult) {
            NICopyServicesQueryResult res = (NICopyServicesQueryResult) result;
            if (!res.isSuccessful()) {
                Response resp = NIWAResponse.serverError(res.getCode(),
                        new Object[] { resourceMethodName }).build();
                NIWAException ex = new NIWAException(resp);
                logger.error(ex.getMessage());
                throw ex;
            } else if (noExistance
                    && (res.getRelationshipList() == null || res.getRelationshipList().size() == 0)) {
                // The not-found message names the requested resource taken from params[0]. The
                // name is left blank when no params are given, and any other object falls back to
                // toString.
                String resourceName = "";
                if (params != null && params.length > 0) {
                    if (params[0] instanceof NIResourceIDPair) {
                        // The pair text uses a different second flag only when resourceClassName
                        // is exactly this string. All other resource classes take the true branch.
                        if ("NIWAR8FlashCopyResource".equals(resourceClassName)) {
                            resourceName = NIWAUtility.getResourceIDText(
                                    (NIResourceIDPair) params[0], false, false);
                            // for internal flashcopy
                        } else {
                            resourceName = NIWAUtility.getResourceIDText(
                                    (NIResourceIDPair) params[0], true, false);
                        }
                    } else if (params[0] instanceof NIResourceID) {
                        resourceName = NIWAUtility.getResourceIDText((NIResourceID) params[0], false);
                    } else if (params[0] != null) {
                        resourceName = params[0].toString();
                    }
                }
                Response resp = NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, new Object[] { resourceName })
                        .build();
                NIWAException ex = new NIWAException(resp);
                logger.error(ex.getMessage());
                throw ex;
            }
        }
        // The parent check still runs after the copy-specific checks pass, so its own rules apply
        // to every result.
        super.checkNIResult(result, noExistance, params);
    }
}
