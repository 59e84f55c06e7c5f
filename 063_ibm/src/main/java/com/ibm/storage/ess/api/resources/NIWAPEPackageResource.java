/*
 * Serves the REST endpoints under /v1/pepackage/offload that read the PE package offload status
 * for one named area and start an offload for one area. Both handlers turn the case-insensitive
 * area name into a numeric code through the static areaMap and resolve an HMC number with
 * getHMCNumber. They then call fmService and wrap the outcome in an NIWAResponse. getHMCNumber
 * asks phService for the HMC network addresses and, when two HMCs answer, picks the one whose
 * address equals the server address in authEntity. The overrides at the end supply the resource
 * type name, the enum tables for area and status, and the getter mapping used to render entities.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWAPEPackageOffloadFileResource;
import com.ibm.storage.ess.api.entity.resource.NIWAPEPackageOffloadFileResourceImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.identifiers.NIWAEmptyResourceID;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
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
 * This class provides handler methods for performing operations on WebAssist PE package
 * offload and get offload file status.
 */

@Produces({MediaType.APPLICATION_JSON})
@Path("/v1/pepackage")
public class NIWAPEPackageResource extends NIWAResource {
    // Status given to the entity built after a POST offload, since that path starts an offload and
    // never queries its real status.
    public static final int STATUS_UNKNOW = -54321;
    // Keys are stored in lower case and every lookup lowercases its input first, so area matching
    // ignores letter case; the LinkedHashMap keeps insertion order.
    public static final Map<String, Integer> areaMap = new LinkedHashMap<String, Integer>();

    // create areas map
    static {
        areaMap.put("general", Integer.valueOf(0));
        areaMap.put("ui", Integer.valueOf(1));
        areaMap.put("ettraces", Integer.valueOf(2));
        areaMap.put("etlogs", Integer.valueOf(3));
        areaMap.put("panic", Integer.valueOf(4));
        // Lowercased so the key is "prelongedio" and matches lowercased input, e.g. "PrelongedIO"
        // becomes "prelongedio" and maps to 5.
        areaMap.put("prelongedIO".toLowerCase(), Integer.valueOf(5));
    }

    /**
     * GET/offload
     * 
     * Get PE offload file status for one or more areas
     * 
     * @param token the authorization token
     * @param ui the uriInfo information.
     */
    @GET
    @Path("/offload")
    public Response queryPEPackageStatus(@HeaderParam("X-Auth-Token") String token,
            @Context UriInfo ui) {
        try {
            // The Class array must match the declared parameter types exactly, or
            // getDeclaredMethod throws NoSuchMethodException, which the generic catch below turns
            // into an error response.
            registerInitialInfo(this.getClass().getDeclaredMethod("queryPEPackageStatus",
                    new Class<?>[] {String.class, UriInfo.class}), token, ui, null);
            // get area
            String areaName =
                    ui.getQueryParameters().getFirst("area");
            // Only the first "area" query value is used; a missing one is reported as an error
            // naming the "area" parameter.
            if (areaName == null) {
                NIWAException ex =
                        new NIWAException(NIWAResponse
                                .serverError(-1099300812,
                                        "area").build());
                throw ex;
            }

            List<NIWAPEPackageOffloadFileResourceImpl> result =
                    new ArrayList<NIWAPEPackageOffloadFileResourceImpl>();

            // An unrecognised name is reported with the rejected value echoed back, before any
            // backend call is made.
            if (!areaMap.containsKey(areaName.toLowerCase())) {
                NIWAException ex =
                        new NIWAException(NIWAResponse.serverError(
                                -1099300813, "area", areaName)
                                .build());
                throw ex;
            }
            // For example "ETLogs" lowercases to "etlogs" and yields 3.
            int area = areaMap.get(areaName.toLowerCase()).intValue();
            NIOffloadFileStatusResult rtn =
                    fmService.queryPEPackageStatus(getEssId(), area, getHMCNumber());
            checkNIResult(rtn, false);
            // The list always holds exactly one entry, and the count and data entities are both
            // built from it.
            result.add(new NIWAPEPackageOffloadFileResourceImpl(area, rtn.getStatus()));
            return NIWAResponse.ok("successful.action", null)
                    .countEntity(this, result).dataEntity(this, result).build();
        } catch (NIWAException niwaE) {
            // NIWAException already carries a finished Response; any other exception is logged
            // with its stack trace and mapped by processNIException.
            return niwaE.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    /**
     * POST/offload This method performs get offload pe package.
     * 
     * @param token the authorization token
     * @param ui the uriInfo information.
     */
    @POST
    @Path("/offload")
    @Consumes({MediaType.APPLICATION_JSON})
    public Response offloadPEPackage(@HeaderParam("X-Auth-Token") String token, InputStream body,
            @Context UriInfo ui) {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("offloadPEPackage",
                    new Class<?>[] {String.class, InputStream.class, UriInfo.class}), token, ui,
                    body);
            // The area comes from the JSON body here, not the query string; null and unknown
            // values get the same error.
            String area = getRequestElementValueAsString("area");
            if (area == null || !areaMap.containsKey(area.toLowerCase())) {
                throw new NIWAException(NIWAResponse.serverError(
                        -1099300813, "area", area).build());
            }
            int areaVal = areaMap.get(area.toLowerCase()).intValue();
            checkNIResult(fmService.offloadPEPackage(getEssId(), areaVal, getHMCNumber()), false);
            NIWAPEPackageOffloadFileResource pkgResult =
                    new NIWAPEPackageOffloadFileResourceImpl(areaVal, STATUS_UNKNOW);
            List<NIWAPEPackageOffloadFileResource> data =
                    new ArrayList<NIWAPEPackageOffloadFileResource>();
            data.add(pkgResult);
            Map<String, String> m = new LinkedHashMap<String, String>();
            // The link uses the area exactly as sent, in its original letter case, not the
            // lowercased key.
            m.put("area", area);
            return NIWAResponse.ok().linkEntity(this, m).build();
        } catch (NIWAException niwaE) {
            return niwaE.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    // Resolves which HMC to address. With one result, that result is checked and its number
    // returned. With two, the first successful result that has an IP address equal, ignoring case,
    // to the server's first address wins. If none matches, a failing result is checked and 0 is
    // returned. Any other count, including zero, is logged and rejected with an NIWAException.
    private int getHMCNumber() throws NIServerException, NIWAException {

        NIHMCNetworkAddressResult[] results = phService.getHMCNetworkAddress();

        if (results.length == 1) {
            checkNIResult(results[0], false);
            return results[0].getHMCNumber();
        } else if (results.length == 2) {
            NIHMCNetworkAddressResult unavailableHMC = null;

            for (NIHMCNetworkAddressResult result : results) {
                if (result.isSuccessful()) {
                    InetAddress[] addrs = result.getIPAddresses();
                    for (InetAddress addr : addrs) {
                        logger.debug("The eth2 ip address for " + result.getHMCNumber() + " is "
                                + addr.getHostAddress());
                        // Compares against address index 0 of the authenticated server info; only
                        // the textual host address is compared.
                        if (addr.getHostAddress().equalsIgnoreCase(
                                authEntity.getServices().getServerInfo().getAddress(0)
                                        .getHostAddress()))
                            return result.getHMCNumber();
                    }
                } else {
                    // If both entries fail, only the later one is kept for the check below.
                    unavailableHMC = result;
                }
            }
            // no match, check unavailableHMC
            if (unavailableHMC != null) {
                checkNIResult(unavailableHMC, false);
            }
            // Reached when no successful HMC address matched and the failing entry, if any, did
            // not raise an error.
            return 0;
        } else {
            logger.error("Invalid HMC number:" + results.length);
            throw new NIWAException(NIWAResponse.serverError(
                    -1099300864).build());
        }
    }

    @Override
    public String getResourceTypeInfoString() {
        return "pepackage";
    }
    
    @Override
    public Object[] getResourceInfo() {
        return new Object[] {NIWAPEPackageOffloadFileResource.class, NIWAEmptyResourceID.class};
    }
    
    @Override
    public NIWAEnumInfo[] getEnumInfo(boolean update) {

        // Code and label pairs for the area field; codes 0 to 5 line up with the values in
        // areaMap.
        Object[][] area =
                new Object[][] {{Integer.valueOf(0), "general"},
                        {Integer.valueOf(1), "ui"},
                        {Integer.valueOf(2), "ettraces"},
                        {Integer.valueOf(3), "etlogs"},
                        {Integer.valueOf(4), "panics"},
                        {Integer.valueOf(5), "prelongedIO"}};
        NIWAEnumInfo area_en = new NIWAEnumInfo("area", area,
                update);


        // Code and label pairs for the status field; codes outside these four, such as
        // STATUS_UNKNOW, have no label here.
        Object[][] status = new Object[][] {{Integer.valueOf(-2), "failed"},
                {Integer.valueOf(-3),
                        "partially_successful"},
                {Integer.valueOf(0), "successful"},
                {Integer.valueOf(-1), "ongoing"}};


        NIWAEnumInfo status_en = new NIWAEnumInfo("status", status,
                update);
        return new NIWAEnumInfo[] {area_en, status_en};
    }

    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {

        // Each row names a JSON field and the getter read from the resource entity; both name
        // NIWAEnumInfo, tying them to the "area" and "status" enums above.
        return new Object[][] {{"area", "getArea", null,
                NIWAEnumInfo.class},
                {"status", "getStatus", null, NIWAEnumInfo.class}};
    }

}
