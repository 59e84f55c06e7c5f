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
  * This class acts as extent level representation space efficient resource.
  * 
  */
@Path(value = "v1/pools/{pool}/eserep")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAExtentSpaceEfficientResource extends NIWASpaceEfficientResource {

    /**
     * Overwrite the method to get a extent level representation of the specified {@link NISefcStorage}
     * resource of the specified storage
     * 
     * @param token
     *            the user token of this admin
     * @param uriInfo
     *            the URI information
     * 
     * @return response the response
     */
    @Override
    @GET
    public Response getSefcStorage(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uriInfo) {
        // These overrides bind the inherited handlers to this class's "v1/pools/{pool}/eserep"
        // path. Because they carry their own annotations, JAX-RS uses only the ones declared here.
        return super.getSefcStorage(token, uriInfo);
    }

    /**
     * Overwrite the method to modify the specified {@link NISefcStorage} resource of the specified storage
     * 
     * @param token
     *            the user token of this admin
     * @param uriInfo
     *            the URI information
     * 
     * @return response the response
     */
    @Override
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response modifySefcStorage(@HeaderParam("X-Auth-Token") String token, InputStream stdin,
                                      @Context UriInfo uriInfo) {
        return super.modifySefcStorage(token, stdin, uriInfo);
    }
    
    /**
     * Overwrite the method to delete the specified {@link NISefcStorage} resource for the specified extent pool
     * 
     * @param token
     *            the user token of this admin
     * @param uriInfo
     *            the URI information
     * 
     * @return response the response
     */
    @Override
    @DELETE
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response deleteSefcStorage(@HeaderParam("X-Auth-Token") String token,
                                      @Context UriInfo uriInfo) {
        return super.deleteSefcStorage(token, uriInfo);
    }
    
    @Override
    public String getResourceTypeInfoString() {
        return "eserep";
    }

    /**
     * Get the primary link for this resource.
     * 
     * 
     * @param niSefcStorage
     *            NI {@link NISefcStorage}
     * @return primary link for a {@link NISefcStorage} resource.
     */
    public NIWAResponseImpl.NIWAPrimaryLink getSpaceEfficientPrimaryLink(NISefcStorage niSefcStorage) {
        // The link sits under the extent-pool resource path, for example "<pool path>/P1/eserep"
        // for pool text "P1".
        String poolText = NIWAUtility.getResourceIDText(niSefcStorage.getExtentPoolId(), false);
        // return linked representation of pool id
        return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(NIWAExtentPoolResource.class.getAnnotation(Path.class)
                .value() + "/" + poolText + "/eserep", true);
    }

    /**
     * Get the over provisioning ratio of the {@link NISefcStorage} resource for the specified extent pool
     * 
     * @param niSefcStorage
     *            the NI {@link NISefcStorage} resource
     * 
     * @return the over provisioning ratio
     */
    public String getOverProvisoned(NISefcStorage niSefcStorage) {
        // get extentpool from NII, so we can check its type
        if (this.extentPool == null) {
            // The pool is fetched only when no earlier call on this instance cached it, for
            // example retrieveSpaceEffcient. Any failure makes the ratio null rather than failing
            // the whole response.
            try {
                NIConfigQueryResult poolResult = 
                    lService.getExtentPools(new NIExtentPoolID[] {(NIExtentPoolID) niSefcStorage.getID()});
                checkNIResult(poolResult, true, (NIExtentPoolID) niSefcStorage.getID());
                this.extentPool = (NIExtentPool) (poolResult).getResourceList().get(0);
            } catch (Exception e) {
                // failed to retrieve extentpool
                logger.error(e.getMessage(), e);
                return null;
            }
        }
        
        // The first attempt asks for capacities in MB. A back end that does not support that
        // option throws NIUnsupportedException, and the call is retried below without it.
        NIExtentDescriptorsResult[] poolsResults;
        try {
            // get extent descriptor and pool info
            poolsResults =
                lService.queryExtentDescriptors(
                    new NIExtentPoolID[] {niSefcStorage.getExtentPoolId()},
                    NICapacityUnitMBOption.OPTION);
            checkNIResult(poolsResults[0], false);
        } catch (NIUnsupportedException nie) {
            logger.error(nie.getMessage(), nie);
            // for backward compatibility, call old method
            try {
                // get extent descriptor and pool info
                poolsResults =
                    lService.queryExtentDescriptors(
                        new NIExtentPoolID[] {niSefcStorage.getExtentPoolId()});
                checkNIResult(poolsResults[0], false);
            } catch (Exception e) {
              logger.error(e.getMessage(), e);
              return null;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
        // The ratio is computed from the first descriptor result and the cached pool.
        double d =
            NIConfigurationAdvisor.getRawESEOverProvisionRatio(poolsResults[0],
                this.extentPool);

        // A raw ratio of -1 is reported as null.
        if (d == -1) {
            return null;
        } else if (d > 65565.0) {
            // Over-provisioning ratio should be 0..65565.0
            return String.valueOf(65565.0);
        } else {
            // format to 1 decimal place
            BigDecimal bd = BigDecimal.valueOf(d);
            // The value is floored, not rounded, to one decimal place, for example 2.37 gives
            // "2.3".
            bd = bd.setScale(1, BigDecimal.ROUND_FLOOR);
            return "" + bd.doubleValue();
        }
    }
    
    @Override
    protected List retrieveSpaceEffcient(UriInfo uriInfo, boolean includeMetrics)
    throws NIWAException {
        List eseStorage = null;
        // get pool id and generate ni objects
        String poolid = uriInfo.getPathParameters().get("pool").get(0);
        // The pool text from the URL is parsed as an extent pool ID before any back-end call.
        NIExtentPoolID extentPoolID =
            (NIExtentPoolID) createResourceID(poolid, NIExtentPoolID.class, false);
        try {
            // make call to NI to get info
            // get extentpool from NII, so we can check its type
            NIConfigQueryResult poolResult =
                lService.getExtentPools(new NIExtentPoolID[] {extentPoolID});
            // true: a missing pool is a 404 naming the pool ID. The pool is cached for later use
            // by getOverProvisoned.
            checkNIResult(poolResult, true, extentPoolID);
            this.extentPool = (NIExtentPool) (poolResult).getResourceList().get(0);
            // This first attempt passes the MB option. NIUnsupportedException moves to the older
            // call below.
            NIConfigQueryResult eseResult =
                lService.getSefcStorage(new NIExtentPoolID[] {extentPoolID}, includeMetrics,
                    2, NICapacityUnitMBOption.OPTION);
            checkNIResult(eseResult, true, poolid);
            eseStorage = eseResult.getResourceList();
        } catch (NIUnsupportedException nie) {
            // for backward compatibility, call old method
            try {
                NIConfigQueryResult eseResult =
                    lService.getSefcStorage(new NIExtentPoolID[] {extentPoolID}, includeMetrics,
                        2);
                // An empty or missing result here throws 404 with the pool text as the name.
                checkNIResult(eseResult, true, poolid);
                eseStorage = eseResult.getResourceList();
                // add to oldExtentDesciptorsSet
                oldExtentDesciptorsSet.add(extentPoolID);
            } catch (NIWAException e1) {
                // NIWA exceptions already carry a built response, so they are rethrown unchanged.
                throw e1;
            } catch (Exception e1) {
                // any other NI exception, process it
                NIWAException nie1 = new NIWAException(processNIException(e1));
                logger.error(nie1.getMessage(), nie1);
                throw nie1;
            }
        } catch (NIWAException e) {
            // process NIWA exception
            throw e;
        } catch (Exception e) {
            // any other NI exception, process it
            NIWAException nie = new NIWAException(processNIException(e));
            logger.error(nie.getMessage(), nie);
            throw nie;
        }
        // A null or empty list is answered with 404 for "Extent".
        if (eseStorage == null || eseStorage.size() <= 0) {
            // no such ESE storage
            Response resp =
                NIWAResponse.status(Response.Status.NOT_FOUND,
                    -1099300841, new Object[] {"Extent"})
                    .build();
            throw new NIWAException(resp);
        } else {
            return eseStorage;
        }
    }
}
