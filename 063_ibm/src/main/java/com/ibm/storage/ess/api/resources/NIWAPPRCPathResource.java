/*
 * Serves REST endpoints under v1/cs/pprcs/paths to list, fetch, establish and remove PPRC paths
 * between logical subsystems. The two query handlers build LSS IDs, either from a hex range or
 * from a path ID, call pcService.queryPPRCPath, and wrap each logical path in an
 * NIWALogicalPPRCPath keyed by its source and target LSS. Path IDs have the form
 * "sourceWWNN_sourceLSS:targetWWNN_targetLSS", and the source WWNN must equal this system's WWNN.
 * The getter helpers named in getResourceClassMethodInfoList render source and target LSS, target
 * WWNN and port pairs. The checkNIResult override turns a successful but empty query into a 404
 * when the caller asks for it.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWALogicalPPRCPath;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWALogicalPPRCPathID;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathConsistencyGroup;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathForceReplace;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * This class provides handler methods for performing operations on PPRC paths such as query,
 * establish and remove PPRC paths.
 */
@Produces({MediaType.APPLICATION_JSON})
@Path("v1/cs/pprcs/paths")
public class NIWAPPRCPathResource extends NIWACopyServiceResource {
    /**
     * This method returns a List of PPRC paths.
     * 
     * @param token the authorization token
     * @param ui the UriInfo information.
     * @return the response contains a List of PPRC paths
     */
    @GET
    public Response queryPPRCPath(@HeaderParam("X-Auth-Token") String token, @Context UriInfo ui) {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("queryPPRCPath",
                    new Class<?>[] {String.class, UriInfo.class}), token, ui, null);
            // Defaults make the range span every LSS from 00 to FF when neither bound is given.
            String source_lss_id_from = "00";
            List<String> source_lss_id_from_val =
                    ui.getQueryParameters().get(
                            "source_lss_id_from");
            if (source_lss_id_from_val != null && source_lss_id_from_val.size() > 0) {
                source_lss_id_from = source_lss_id_from_val.get(0).toString();
            }

            String source_lss_id_to = "FF";
            List<String> source_lss_id_to_val =
                    ui.getQueryParameters().get(
                            "source_lss_id_to");
            if (source_lss_id_to_val != null && source_lss_id_to_val.size() > 0) {
                source_lss_id_to = source_lss_id_to_val.get(0).toString();
            }

            // Both bounds are parsed as base 16, e.g. from "10" (16) to "0F" (15) fails with 400.
            // Non-hex text throws NumberFormatException, which the generic catch handles.
            if (Integer.parseInt(source_lss_id_from, 16) > Integer.parseInt(source_lss_id_to, 16)) {
                throw new NIWAException(NIWAResponse
                        .status(
                                Response.Status.BAD_REQUEST,
                                -1099300808,
                                "source_lss_id_from",
                                "source_lss_id_to").build());
            }

            // The range is passed as one text "from-to", e.g. "10-1F", and the returned IDs are
            // copied into a typed NILSSID array for the query.
            NIResourceID[] ids =
                    resourceID.createResourceIDs(new String[] {source_lss_id_from + "-"
                            + source_lss_id_to}, NILSSID.class, true);
            NILSSID[] lssIDs = new NILSSID[ids.length];

            for (int i = 0; i < ids.length; i++) {
                lssIDs[i] = (NILSSID) ids[i];
            }

            List<NIWALogicalPPRCPath> pathList = new ArrayList<NIWALogicalPPRCPath>();

            NILogicalPathQueryResult queryResult = pcService.queryPPRCPath(lssIDs);
            checkNIResult(queryResult, false);
            // Unchecked cast: the result's path collection is iterated as a Vector of
            // NILogicalPPRCPath.
            for (NILogicalPPRCPath path : (Vector<NILogicalPPRCPath>) queryResult
                    .getLogicalPPRCPaths()) {
                NIWALogicalPPRCPathID id =
                        new NIWALogicalPPRCPathID((NILSSID) path.getResourcePair().getSource(),
                                (NILSSID) path.getResourcePair().getTarget());
                pathList.add(new NIWALogicalPPRCPath(id, path.getPPRCPathData(),
                        path.isPPRCConsistencyGroup()));
            }

            return NIWAResponse.ok().countEntity(this, pathList).dataEntity(this, pathList).build();

        } catch (NIWAException niwaE) {
            return niwaE.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    /**
     * This method returns a specific PPRC path.
     * 
     * @param token the authorization token
     * @param ui the UriInfo information.
     * @return the response contains a PPRC path
     */
    @GET
    @Path("/{id}")
    public Response queryPPRCPathByID(@HeaderParam("X-Auth-Token") String token,
            @Context UriInfo ui) {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("queryPPRCPathByID",
                    new Class<?>[] {String.class, UriInfo.class}), token, ui, null);

            List<NIWALogicalPPRCPath> pathList = new ArrayList<NIWALogicalPPRCPath>();

            // Takes the {id} path segment. For example "W1_10:W2_20" splits into source "W1_10"
            // and target "W2_20", then each side into a WWNN text and an LSS number.
            String pathID =
                    ui.getPathParameters().get("id").get(0);
            String[] tokens = pathID.split(":");
            // Any malformed ID gets the same 404 as an ID that is absent, so callers cannot tell a
            // format error from a missing path.
            if (tokens.length != 2) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }

            String[] idSource = tokens[0].split("_");
            String[] idTarget = tokens[1].split("_");
            if (idSource.length != 2 || idTarget.length != 2) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }

            // The source side must name this system's WWNN; a path whose source lies on another
            // system is reported as not found.
            if (getEssId().getWWNN() != NIWAUtility.getWWName(idSource[0])) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }
            // Only the source LSS is queried; the target in the ID is used below to filter the
            // returned paths.
            NILSSID sourceLssID = (NILSSID) resourceID.createResourceID(idSource[1], NILSSID.class, false);
            NILSSID[] lssIDs = new NILSSID[] {sourceLssID};

            NILogicalPathQueryResult queryResult = pcService.queryPPRCPath(lssIDs);
            // Passing true with pathID makes the override below answer 404 with this ID when the
            // source LSS has no paths at all.
            checkNIResult(queryResult, true, pathID);

            for (NILogicalPPRCPath path : (Vector<NILogicalPPRCPath>) queryResult
                    .getLogicalPPRCPaths()) {
                // Keeps only paths whose target LSS number equals the hex text, e.g. "1A" gives
                // 26, and whose target system WWNN equals the one in the ID.
                if (((NILSSID) path.getResourcePair().getTarget()).getLSSNumber() != Integer
                        .valueOf(idTarget[1], 16).intValue()
                        || path.getResourcePair().getTarget().getESS().getWWNN() != NIWAUtility
                                .getWWName(idTarget[0])) {
                    continue;
                }

                NIWALogicalPPRCPathID id =
                        new NIWALogicalPPRCPathID((NILSSID) path.getResourcePair().getSource(),
                                (NILSSID) path.getResourcePair().getTarget());
                pathList.add(new NIWALogicalPPRCPath(id, path.getPPRCPathData(),
                        path.isPPRCConsistencyGroup()));
            }
            // Paths exist on the source LSS but none reach the requested target.
            if (pathList.isEmpty()) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }
            return NIWAResponse.ok().countEntity(this, pathList).dataEntity(this, pathList).build();
        } catch (NIWAException niwaE) {
            return niwaE.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    /**
     * This method establishes a PPRC path between two logical subsystems.
     * 
     * @param token the authorization token
     * @param body the InputStream contains paths information
     * @param ui the UriInfo information
     * @return the response contains the created path id
     */
    @POST
    public Response establishPath(@HeaderParam("X-Auth-Token") String token, InputStream body,
            @Context UriInfo ui) {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("establishPath",
                    new Class<?>[] {String.class, InputStream.class, UriInfo.class}), token, ui,
                    body);
            String sourceLssIDText =
                    getRequestElementValueAsString("source_lss_id");
            NILSSID sourceLssID =
                    (NILSSID) resourceID.createResourceID(sourceLssIDText, NILSSID.class, false);

            String targetLssIDText =
                    getRequestElementValueAsString("target_lss_id");
            NILSSID targetLssID =
                    (NILSSID) resourceID.createResourceID(targetLssIDText, NILSSID.class, false);

            // The target system WWNN from the body is applied to the target LSS, keeping its SSID,
            // so the ID refers to the LSS on the remote system.
            long wwnn =
                    NIWAUtility.getWWName(getRequestElementValueAsString(
                            "target_system_wwnn"));

            targetLssID = resourceID.setWWNN(targetLssID, wwnn, targetLssID.getSSID());

            List<NIPPRCEstablishPath> pprcOp = new ArrayList<NIPPRCEstablishPath>();
            // Force-replace is always requested; the consistency-group option is added only on
            // request.
            pprcOp.add(NIPPRCEstablishPathForceReplace.Option);
            if (isRequestElementSpecified("pprc_consistency_group")) {
                // The consistency group is only requested for "enabled" or "enable" in any letter
                // case; any other value leaves it off.
                String cgValue = getRequestElementValueAsString("pprc_consistency_group");
                if ("enabled".equalsIgnoreCase(cgValue) || "enable".equalsIgnoreCase(cgValue))
                    pprcOp.add(NIPPRCEstablishPathConsistencyGroup.Option);
            }


            NIWAJsonArrayEntity portPairsArray =
                    getRequestElementValueAsArray(
                            "port_pairs");
            // At least one port pair is required; an empty array is rejected with 400 before any
            // backend call.
            if (portPairsArray.getSize() == 0) {
                throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                        -1099300856,
                        "port_pairs", "empty").build());
            }

            NIPPRCCandidateConnection[] candidateConnection =
                    new NIPPRCCandidateConnection[portPairsArray.getSize()];

            // Each pair's source_port_id and target_port_id strings become FCP port IDs; candidate
            // connections keep the order of the request array.
            for (int i = 0; i < portPairsArray.getSize(); i++) {
                NIWAJsonObjectEntity pair = (NIWAJsonObjectEntity) portPairsArray.get(i);
                candidateConnection[i] =
                        NIResourceFactory.newNIFCPCandidateConnectionImpl(
                                (NIFCPPortID) resourceID.createResourceID(
                                        (String) pair.get("source_port_id"),
                                        NIFCPPortID.class, false),
                                (NIFCPPortID) resourceID.createResourceID(
                                        (String) pair.get("target_port_id"),
                                        NIFCPPortID.class, false));
            }

            NIPPRCEstablishPath[] pprcOpArray =
                    pprcOp.toArray(new NIPPRCEstablishPath[pprcOp.size()]);
            checkNIResult(pcService.establishPath(sourceLssID, targetLssID, pprcOpArray,
                    candidateConnection), false);

            // The created link is built from the same source and target LSS IDs that were sent to
            // pcService.
            return NIWAResponse.created()
                    .linkEntity(this, new NIWALogicalPPRCPathID(sourceLssID, targetLssID)).build();


        } catch (NIWAException niwaE) {
            return niwaE.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    /**
     * This method removes a PPRC path from the specific logical subsystem.
     * 
     * @param token the authorization token
     * @param ui the UriInfo information.
     * @return the empty response 204 if operation success.
     */
    @DELETE
    @Path("/{id}")
    public Response removePath(@HeaderParam("X-Auth-Token") String token, @Context UriInfo ui) {
        try {
            registerInitialInfo(
                    this.getClass().getDeclaredMethod("removePath",
                            new Class<?>[] {String.class, UriInfo.class}), token, ui, null);

            // Parses and validates the path ID exactly as queryPPRCPathByID does, with the same
            // 404 for malformed IDs or a foreign source WWNN.
            String pathID =
                    ui.getPathParameters().get("id").get(0);
            String[] tokens = pathID.split(":");
            if (tokens.length != 2) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }

            String[] idSource = tokens[0].split("_");
            String[] idTarget = tokens[1].split("_");
            if (idSource.length != 2 || idTarget.length != 2) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }

            if (getEssId().getWWNN() != NIWAUtility.getWWName(idSource[0])) {
                return NIWAResponse.status(Response.Status.NOT_FOUND,
                        -1099300863, pathID).build();
            }

            NILSSID sourceLssID = (NILSSID) resourceID.createResourceID(idSource[1], NILSSID.class, false);
            NILSSID targetLssID = (NILSSID) resourceID.createResourceID(idTarget[1], NILSSID.class, false);
            // The target LSS is tagged with the WWNN from the ID, keeping its SSID, so the path to
            // that remote system is removed.
            targetLssID = resourceID.setWWNN(targetLssID, NIWAUtility.getWWName(idTarget[0]),
                    targetLssID.getSSID());

            // No remove options are passed.
            NIPPRCRemovePath[] pprcOpArray = new NIPPRCRemovePath[] {};
            NIResult result = pcService.removePath(sourceLssID, targetLssID, pprcOpArray);
            checkNIResult(result, false);
            return NIWAResponse.deleted().build();
        } catch (NIWAException niwaE) {
            return niwaE.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    @Override
    public String getResourceTypeInfoString() {
        return "paths";
    }

    @Override
    public Object[] getResourceInfo() {
        return new Object[] {NIWALogicalPPRCPath.class, NIWALogicalPPRCPathID.class};
    }

    @Override
    public NIWAEnumInfo[] getEnumInfo(boolean update) {

        // Maps each port pair's path state code to the label written by getPortPairs.
        Object[][] state =
                new Object[][] {{Integer.valueOf(2), "failed"},
                        {Integer.valueOf(-1), "invalid"},
                        {Integer.valueOf(1), "success"}};

        NIWAEnumInfo state_en = new NIWAEnumInfo("state", state,
                update);

        // Boolean keys, so the path's consistency-group flag renders as "enabled" or "disabled".
        Object[][] consistency_group =
                new Object[][] {{false, "disabled"}, {true, "enabled"}};

        NIWAEnumInfo consistency_group_en =
                new NIWAEnumInfo("pprc_consistency_group",
                        consistency_group, update);

        return new NIWAEnumInfo[] {state_en, consistency_group_en};
    }

    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {


        // The "id" and "pprc_consistency_group" rows name getters on the resource itself. The
        // other rows use getLocalHandlerGet with a method of this class that takes the resource.
        return new Object[][] {
                {"id", "getID", null, NIWALogicalPPRCPathID.class},
                getLocalHandlerGet("source_lss_id", "getSourceLssID",
                        String.class),
                getLocalHandlerGet("target_lss_id", "getTargetLssID",
                        String.class),
                getLocalHandlerGet("target_system_wwnn", "getTargetWWNN",
                        String.class),
                {"pprc_consistency_group", "isPPRCConsistencyGroup", null,
                        NIWAEnumInfo.class},
                getLocalHandlerGet("port_pairs", "getPortPairs",
                        NIWAJsonArrayEntity.class)};
    }

    // Renders the source LSS from the resource's path ID as text.
    public String getSourceLssID(NIWALogicalPPRCPath resource) {
        return NIWAUtility.getResourceIDText(((NIWALogicalPPRCPathID) resource.getID())
                .getSourceLss(), false);
    }

    public String getTargetLssID(NIWALogicalPPRCPath resource) {
        return NIWAUtility.getResourceIDText(((NIWALogicalPPRCPathID) resource.getID())
                .getTargetLss(), false);
    }

    // Renders the WWNN of the system that owns the target LSS as text.
    public String getTargetWWNN(NIWALogicalPPRCPath resource) {
        return NIWAUtility.toWWNameText(((NIWALogicalPPRCPathID) resource.getID()).getTargetLss()
                .getESS().getWWNN());
    }

    // Builds the port_pairs array from the path data. No path data gives an empty array; otherwise
    // each entry gets source and target port IDs and a state label looked up in the "state" enum.
    public NIWAJsonArrayEntity getPortPairs(NIWALogicalPPRCPath resource) {
        if (resource.getPPRCPathData() == null) {
            return new NIWAJsonArrayEntity(0);
        }
        NIWAJsonArrayEntity pairsArray = new NIWAJsonArrayEntity(resource.getPPRCPathData().length);

        for (int i = 0; i < resource.getPPRCPathData().length; i++) {
            NIWAJsonObjectEntity pair = new NIWAJsonObjectEntity();
            pair.put("source_port_id", NIWAUtility.getResourceIDText(
                    resource.getPPRCPathData()[i].getPrimaryPortID(), false));
            pair.put("target_port_id", NIWAUtility.getResourceIDText(
                    resource.getPPRCPathData()[i].getSecondaryPortID(), false));
            pair.put("state",
                    classInfo.getEnumInfo("state").getString(
                            resource.getPPRCPathData()[i].getPPRCPathStatus().getPathState()));
            // Stored at index i, so the JSON order follows the order of the path data.
            pairsArray.addOrUpdate(pair, i);
        }

        return pairsArray;
    }

    // Adds a 404 for path queries. It applies only when the result is an NILogicalPathQueryResult
    // that succeeded, the flag is true, and its path list is null or empty. Every other result
    // goes on to the parent check.
    @Override
    protected void checkNIResult(NIResult result, boolean translateNullResultAsException,
            Object... idStrings) throws NIWAException {
        if (result instanceof NILogicalPathQueryResult) {
            NILogicalPathQueryResult qResult = (NILogicalPathQueryResult) result;
            if (result.isSuccessful()
                    && translateNullResultAsException
                    && (qResult.getLogicalPPRCPaths() == null || qResult.getLogicalPPRCPaths()
                            .size() == 0)) {
                // The reported ID is the first idStrings entry as text, or an empty string when
                // none is given or it is null.
                String id = "";
                if (idStrings != null && idStrings.length > 0) {
                    if (idStrings[0] != null)
                        id = idStrings[0].toString();
                }
                Response resp =
                        NIWAResponse.status(Response.Status.NOT_FOUND,
                                -1099300863, id).build();
                NIWAException dsce = new NIWAException(resp);
                // The exception is logged before being thrown; queryPPRCPathByID returns its
                // carried 404 response.
                logger.error(dsce.getMessage());
                throw dsce;
            }
        }

        super.checkNIResult(result, translateNullResultAsException, idStrings);
    }
}
