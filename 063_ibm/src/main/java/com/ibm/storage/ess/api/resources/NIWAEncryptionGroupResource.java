/*
 * Serves encryption groups over REST as JSON under v1/encryption_groups, both as a full list and
 * as a single group by numeric ID. Both GET handlers register the request, query lService,
 * validate the result with checkNIResult, and build an OK response with count and data entities.
 * Errors that already carry a response are returned unchanged, and any other exception is logged
 * and converted by processNIException. The metadata overrides give the type string, the entity and
 * ID classes, and the field-to-getter table with the state enum. These tell the shared rendering
 * code how to output each group, with getID supplying the link for the "id" field.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * This class acts as the encryption group resource.
 * 
 */
@Path("v1/encryption_groups")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAEncryptionGroupResource extends NIWAResource {

    /**
     * Get the list of encryption group
     * 
     * @param token
     *            user token of this admin
     * @param uriInfo
     *            the URI information
     */
    @GET
    public Response getEncryptionGroups(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uriInfo) {
        try {
            // task must be called before any other operations.
            registerInitialInfo(
                    getClass().getDeclaredMethod("getEncryptionGroups",
                            new Class[] { String.class, UriInfo.class }), token, uriInfo, null);
            NIQueryEncryptionGroupsResult result = lService.getEncryptionGroups(getEssId());
            // With the existence flag off, an empty list is still a success and produces a zero
            // count, not 404.
            checkNIResult(result, false);
            List encryptionGroupList = result.getEncryptionGroups();
            // return encryption group list
            return NIWAResponse
                    .ok("successful.action", null)
                    .countEntity(this, encryptionGroupList)
                    .dataEntity(this, encryptionGroupList)
                    .build();
        } catch (NIWAException e) {
            // A thrown NIWAException already holds the finished error response, so it is returned
            // without more logging.
            return e.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    /**
     * Get the specified encryption group of this storage system
     * 
     * @param token
     *            user token of this admin
     * @param uriInfo
     *            the URI information
     */
    @GET
    @Path("/{encryption}")
    public Response getEncryptionGroupById(@HeaderParam("X-Auth-Token") String token,
                                        @Context UriInfo uriInfo) {
        try {
            // task must be called before any other operations.
            registerInitialInfo(
                     getClass().getDeclaredMethod("getEncryptionGroupById",
                             new Class[] { String.class, UriInfo.class }), token, uriInfo, null);
            Map<String, List<String>> pathParams = uriInfo.getPathParameters();
            // The value comes from the {encryption} path segment, and only its first value is
            // used.
            String encrStr = pathParams.get("encryption").get(0);
            // This parse only validates the segment. A non-numeric segment such as "abc" is
            // answered with the same 404 and code as a group that does not exist, not a bad
            // request, and the string is parsed again below to build the ID.
            try {
                // confirm we got an integer
                Integer.parseInt(encrStr);
            } catch (NumberFormatException e) {
                logger.error(e.getMessage(), e);
                throw new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND,
                    -1099300863,
                    new Object[] { encrStr }).build());
            }
            NIEncryptionGroupID egID = new NIEncryptionGroupID(getEssId(), Integer.parseInt(encrStr));
            // get encryption group result
            NIQueryEncryptionGroupsResult result = lService.getEncryptionGroups(new NIEncryptionGroupID[] {egID});
            // The existence flag is on and the raw path string is passed as the name, so an empty
            // result for "7" gives a 404 naming "7".
            checkNIResult(result, true, encrStr);
            List lgList = result.getEncryptionGroups();
            return NIWAResponse.ok("successful.action", null).countEntity(this, lgList).dataEntity(this, lgList).build();
        } catch (NIWAException e) {
            return e.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    @Override
    public String getResourceTypeInfoString() {
        // Resource type text that the shared base code uses for this resource.
        return "encryption_groups";
    }

    @Override
    public Object[] getResourceInfo() {
        // Index 0 holds the backend entity class and index 1 its ID class, in that order.
        Object[] resourceInfo = new Object[2];
        resourceInfo[0] = com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup.class;
        resourceInfo[1] = com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID.class;
        return resourceInfo;
    }

    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {
        // Each row maps an output field name to the getter that fills it. "id" goes through getID
        // on this class and renders a primary link, and "state" is marked as an enum that the
        // table from getEnumInfo decodes.
        Object[][] response = new Object[2][];
        response[0] = getLocalHandlerGet("id", "getID", NIWAResponseImpl.NIWAPrimaryLink.class);
        response[1] = new Object[] { "state", "getState", null, NIWAEnumInfo.class };
        return response;
    }

    @Override
    protected NIWAEnumInfo[] getEnumInfo(boolean includeValue) {
        // Maps backend state codes to output names, so a group with state 1 shows as "rekeying".
        // Codes 0 to 3 are the only ones listed.
        Object[][] enCompEnDesc = { { new Integer(0), "accessible" }, { new Integer(1), "rekeying" },
                { new Integer(2), "inaccessible" }, { new Integer(3), "unconfigured" } };
        NIWAEnumInfo[] niwaEnumInfo = new NIWAEnumInfo[1];
        niwaEnumInfo[0] = new NIWAEnumInfo("state", enCompEnDesc, includeValue);
        return niwaEnumInfo;
    }

    /**
     * Get the ID of the resource.
     * 
     * @param encryption
     *            an NI encryption group
     * @return a primary link for the encryption group
     */
    public NIWAResponseImpl.NIWAPrimaryLink getID(com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup encryption) {
        // get the ID for join
        String encrID = NIWAUtility.getResourceIDText(encryption.getID(), false);
        // The link path is this class's @Path value, then "/", then the group's ID text. The same
        // ID text is also passed as the link's second argument.
        return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(NIWAEncryptionGroupResource.class
                .getAnnotation(Path.class).value() + "/" + encrID, encrID, true);
    }

    /**
     * Check the result of encryption group query
     * 
     * @param result
     *            the result of encryption group query
     * @param noExistance
     *            if true, when result is empty, throw exception
     * @param params
     *            the specified array parameters for error handling
     * @throws NIWAException
     *             if any error occurred
     */
    @Override
    protected void checkNIResult(NIResult result, boolean noExistance, Object... params)
    throws NIWAException {
        // Same pattern as the copy-services check, but a success counts as empty when the
        // encryption group list is null or has no elements.
        if (result instanceof NIQueryEncryptionGroupsResult) {
            NIQueryEncryptionGroupsResult res = (NIQueryEncryptionGroupsResult) result;
            if (!res.isSuccessful()) {
                Response resp = NIWAResponse.serverError(res.getCode(),
                        new Object[] { resourceMethodName }).build();
                NIWAException ex = new NIWAException(resp);
                logger.error(ex.getMessage());
                throw ex;
            } else if (noExistance && (res.getEncryptionGroups() == null
                    || res.getEncryptionGroups().size() == 0) ) {
                // The not-found message names params[0], using ID text for resource IDs and
                // toString for anything else. It stays blank when no params are passed.
                String resourceName = "";
                if (params != null && params.length > 0) {
                    if (params[0] instanceof NIResourceID) {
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
        // The parent check always runs after these checks pass, and also for any other result
        // type.
        super.checkNIResult(result, noExistance, params);
    }

}
