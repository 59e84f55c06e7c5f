/*
 * Serves GET, PUT and DELETE for track space-efficient storage under a pool path, delegating each
 * request to the inherited handlers. retrieveSpaceEffcient loads the pool named in the path,
 * stores it in the extentPool field and fetches that pool's storage. When the capacity unit option
 * is unsupported, it falls back to a plain query and records the pool in oldExtentDesciptorsSet.
 * getSpaceEfficientPrimaryLink and getOverProvisoned build per-storage output values and return
 * null rather than throwing when a query fails.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The Track Space Efficient resource.
 *
 */
@Path("v1/pools/{pool}/tserep")
@Produces(MediaType.APPLICATION_JSON)
public class NIWATrackSpaceEfficientResource extends NIWASpaceEfficientResource {

  /**
   * Gets the track space-efficient storage. 
   * 
   * @param sesstionId
   *          The user token.
   * @param uinfo
   *          The URI info.
   * @return A Response object.
   */
    @GET
    @Override
    public Response getSefcStorage(@HeaderParam("X-Auth-Token") String sesstionId, 
                                   @Context UriInfo uinfo) {
        // Only the path and HTTP method bindings belong to this class; the work is done by the
        // inherited handler, as in the two methods below.
        return super.getSefcStorage(sesstionId, uinfo);
    }

    /**
     * Modifies the track space-efficient storage. 
     * 
     * @param sesstionId
     *          The user token.
     * @param inStream
     *          The input stream.
     * @param uinfo
     *          The URI info.
     * @return A Response object.
     */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Override
    public Response modifySefcStorage(@HeaderParam("X-Auth-Token") String sesstionId, 
                                      InputStream inStream,
                                      @Context UriInfo uinfo) {
        return super.modifySefcStorage(sesstionId, inStream, uinfo);
    }

    /**
     * Deletes the track space-efficient storage. 
     * 
     * @param sesstionId
     *          The user token.
     * @param uinfo
     *          The URI info.
     * @return A Response object.
     */
    @DELETE
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Override
    public Response deleteSefcStorage(@HeaderParam("X-Auth-Token") String sesstionId, 
                                      @Context UriInfo uinfo) {
        return super.deleteSefcStorage(sesstionId, uinfo);
    }


  @Override
  public String getResourceTypeInfoString() {
    // Matches the last segment of this class's path and of the links built below.
    return "tserep";
  }

  public NIWAResponseImpl.NIWAPrimaryLink getSpaceEfficientPrimaryLink(NISefcStorage sefc) {
    // The pool is queried only while the extentPool field is null, so a pool already loaded, for
    // example by retrieveSpaceEffcient, is reused. A failed lookup is logged and yields null in
    // place of a link.
    if (extentPool == null) {
      try {
        NIConfigQueryResult result = lService.getExtentPools(new NIExtentPoolID[] { sefc.getExtentPoolId() });
        checkNIResult(result, true, sefc.getExtentPoolId());
        extentPool = (NIExtentPool) result.getResourceList().get(0);
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
        return null;
      }
    }
    // The link is built from the extent pool resource's @Path value, giving "<that path>/<pool id
    // text>/tserep".
    Path path = NIWAExtentPoolResource.class.getAnnotation(Path.class);
    return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
        path.value()+"/"+NIWAUtility.getResourceIDText(sefc.getExtentPoolId(), false)+"/tserep", true);
  }

  public String getOverProvisoned(NISefcStorage sefc) {
    // The query with the MB capacity unit option runs first, and if that option is unsupported the
    // plain query runs instead. Any other failure in either query is logged and makes the result
    // null. Only the first descriptor result is checked and used.
    NIExtentDescriptorsResult[] pdResults = {};
    try {
      pdResults = lService.queryExtentDescriptors(
          new NIExtentPoolID[] {sefc.getExtentPoolId()},
          NICapacityUnitMBOption.OPTION);
      checkNIResult(pdResults[0], false);
    } catch (NIUnsupportedException e) {
      // Capacity unit option unsupported - fall back to the plain query
      logger.error(e.getMessage(), e);
      try {
        pdResults = lService.queryExtentDescriptors(new NIExtentPoolID[] {sefc.getExtentPoolId()});
        checkNIResult(pdResults[0], false);
      } catch (Exception e1) {
        logger.error(e1.getMessage(), e1);
        return null;
      }
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return null;
    }
    
    double ratio = niConfigurationAdvisor.getRawRepOverProvisionRatio(pdResults[0]);
    // An advisor ratio of -1.0 yields null, and ratios above 65565.0 are returned as that capped
    // value.
    if (ratio == -1.0) {
      return null;
    }
    
    if (ratio > 65565.0) {
      return String.valueOf(65565.0);
    }
    
    //Round to precision 1
    BigDecimal bd = BigDecimal.valueOf(ratio);
    // Scale 1 with FLOOR rounds toward negative infinity, so 2.37 becomes 2.3 and the method
    // returns "2.3".
    bd = bd.setScale(1, RoundingMode.FLOOR);
    
    // Must concatenate so a float is returned
    return "" + bd.doubleValue();
  }

  @Override
  protected List retrieveSpaceEffcient(UriInfo uinfo, boolean queryAll) throws NIWAException {
    List sefcs = null;
    NIConfigQueryResult result = null;
    // The "pool" path parameter becomes an extent pool ID; querying the pool first also refreshes
    // extentPool before that pool's storage is fetched.
    String extentPoolIdText = uinfo.getPathParameters().get("pool").get(0);
    NIExtentPoolID poolId = (NIExtentPoolID)createResourceID(extentPoolIdText, NIExtentPoolID.class, false);
    try {
      result = lService.getExtentPools(new NIExtentPoolID[] { poolId });
      checkNIResult(result, true, poolId);
      extentPool = (NIExtentPool) result.getResourceList().get(0);
      result = lService.getSefcStorage(new NIExtentPoolID[] { poolId }, queryAll, 1, NICapacityUnitMBOption.OPTION);
      checkNIResult(result, true, extentPoolIdText);
      sefcs = result.getResourceList();
    } catch (NIUnsupportedException e) {
      // Capacity unit option unsupported - fall back to the plain query
      try {
        // Same storage query without the capacity unit option; only pools served by this fallback
        // are added to oldExtentDesciptorsSet.
        result = lService.getSefcStorage(new NIExtentPoolID[] { poolId }, queryAll, 1);
        checkNIResult(result, true, extentPoolIdText);
        sefcs = result.getResourceList();
        oldExtentDesciptorsSet.add(poolId); 
      } catch(NIWAException e1) {
        // A NIWAException, such as one from checkNIResult, passes through unchanged, while any
        // other exception is converted by processNIException and logged before being thrown.
        throw e1;
      } catch (Exception e1) {
        // Any other failure is processed and thrown.
        NIWAException niwaError = new NIWAException(processNIException(e1));
        logger.error(niwaError.getMessage(), niwaError);
        throw niwaError;
      }
    } catch(NIWAException e) {
      throw e;
    } catch (Exception e) {
      NIWAException niwaError = new NIWAException(processNIException(e));
      logger.error(niwaError.getMessage(), niwaError);
      throw niwaError;
    }
    
    // A null or empty storage list becomes a 404 whose message argument is "Track".
    if(sefcs != null && sefcs.size() > 0) {
      return sefcs;
    }
    
    Response resp = NIWAResponse.status(Response.Status.NOT_FOUND, 
        -1099300841, new Object[]{"Track"}).build();
    throw new NIWAException(resp);
  }

}
