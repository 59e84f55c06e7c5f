/*
 * Serves a storage pool's space-efficient repository over REST: it reads it, changes either its
 * capacity or its warning threshold, and deletes it. init must run first, because it builds the
 * advisors and the pool set that later calls use. Each handler registers the running method and
 * request through registerInitialInfo. It then asks the subclass's retrieveSpaceEffcient for the
 * current records and passes the record at index 0 to NISefcStorageAdvisor. The output getters
 * turn raw repository figures into bytes, and FB (fixed-block) versus CKD storage decides how the
 * figures are scaled.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

import javax.ws.rs.Path;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public abstract class NIWASpaceEfficientResource extends NIWAResource {

    protected NISefcStorageAdvisor niSefcStorageAdvisor;

    protected NIConfigurationAdvisor niConfigurationAdvisor;

    /**
     * deleteSefcStorage reads the pool ID from this field, but init does not assign it, so it must
     * be set before a delete runs.
     */
    protected NIExtentPool extentPool;

    public static final String REPTYPE_TSE = "tse";
    public static final String REPTYPE_ESE = "ese";

    /**
     * Values of the captype request element; modifySefcStorage accepts mod1 and cyl only for CKD
     * storage, and gib and bytes only for FB storage.
     */
    public static final String UNIT_MOD1 = "mod1";
    public static final String UNIT_CYLINDER = "cyl";
    public static final String UNIT_BYTES = "bytes";
    public static final String UNIT_GIB = "gib";

    public static final double MAX_OVER_PROVISION_RATIO = 65565.0;

    /**
     * Creates the advisors and an empty pool set; every handler below depends on these objects.
     */
    @Override
    protected void init() {
        niSefcStorageAdvisor = new NISefcStorageAdvisor(authEntity.getServices());
        niConfigurationAdvisor = getConfigurationAdvisor();
        oldExtentDesciptorsSet = new HashSet<NIExtentPoolID>();
    }

    /* Pools whose extent descriptors are reported in the old unit */
    protected HashSet<NIExtentPoolID> oldExtentDesciptorsSet;

    /**
     * A pool counts as using the MB unit until it is added to oldExtentDesciptorsSet, so an empty
     * set makes every pool report in MB.
     */
    protected boolean isMBUnitForExtentDescriptors (NIExtentPoolID epId) {
        /* true unless the pool has been recorded as using the old unit */
        return !oldExtentDesciptorsSet.contains(epId);
    }

    public Response getSefcStorage(String llt, UriInfo uriInfo) {
        try {
            // getClass() returns the concrete subclass, and getDeclaredMethod skips inherited
            // methods, so the subclass must itself declare getSefcStorage(String, UriInfo);
            // otherwise NoSuchMethodException reaches the generic catch.
            Method method = getClass().getDeclaredMethod("getSefcStorage", new Class[] { String.class, UriInfo.class });
            registerInitialInfo(method, llt, uriInfo, null);

            // The subclass builds the records; this read passes true, while modify and delete pass
            // false.
            List niSefcStorageArray = retrieveSpaceEffcient(uriInfo, true);

            Response respEntity = NIWAResponse.ok().dataEntity(this, niSefcStorageArray).build();

            return respEntity;
        } catch (NIWAException e) {
            return e.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    public Response modifySefcStorage(String llt, InputStream is, UriInfo uriInfo) {
        try {
            Method method = getClass().getDeclaredMethod("modifySefcStorage", new Class[] { String.class, InputStream.class, UriInfo.class });
            registerInitialInfo(method, llt, uriInfo, is);

            // cap and threshold are mutually exclusive in one request, so sending both is a bad
            // request before anything is read.
            if ( isRequestElementSpecified("cap") && isRequestElementSpecified("threshold") ) {
                Response respEntity = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300845, new Object[] {"cap","threshold"}).build();
                logger.error(respEntity.getEntity().toString());
                return respEntity;
            }
            if ( isRequestElementSpecified("captype") && !isRequestElementSpecified("cap") ) {
                //cap option should be specified anyway if captype is specified
                Response respEntity = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300852, new Object[] {"captype", "cap"}).build();
                logger.error(respEntity.getEntity().toString());
                return respEntity;
            }
            //retrieve original values
            List niSefcStorageArray = retrieveSpaceEffcient(uriInfo, false);
            // Only the first retrieved record is changed and sent back; fields the request leaves
            // out keep their current values.
            NISefcStorage niSefcStorage = (NISefcStorage)niSefcStorageArray.get(0);

            // If neither threshold nor cap is given, the record goes to the advisor unchanged.
            if ( isRequestElementSpecified("threshold") ) {
                int threshold = (Integer)convertRequestElementValueToSpecifiedType("threshold", int.class);
                niSefcStorage.setRepositoryThreshold(threshold);
            } else if ( isRequestElementSpecified("cap") ){
                long repCap = (Long)convertRequestElementValueToSpecifiedType("cap", long.class);
                if ( isRequestElementSpecified("captype") ){
                    String captype = getRequestElementValueAsString("captype");
                    // A unit that does not fit the storage type is rejected; for example, captype
                    // "mod1" on FB storage returns a bad request that names FB.
                    if ( isFB(niSefcStorage) && ( UNIT_MOD1.equalsIgnoreCase(captype) || UNIT_CYLINDER.equalsIgnoreCase(captype)) ) {
                        Response respEntity = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300854, new Object[] {"captype", captype, "FB"}).build();
                        return respEntity;
                    } else if ( !isFB(niSefcStorage) && ( UNIT_GIB.equalsIgnoreCase(captype) || UNIT_BYTES.equalsIgnoreCase(captype)) ) {
                        Response respEntity = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300854, new Object[] {"captype", captype, "CKD"}).build();
                        return respEntity;
                    }
                    // Conversion to the stored unit: a mod1 count is multiplied by 1113, so 2 mod1
                    // gives 2226; cyl and any unlisted captype pass through unchanged.
                    if ( UNIT_MOD1.equalsIgnoreCase(captype) ) {
                        repCap = repCap * 1113L;
                    }else if (UNIT_GIB.equalsIgnoreCase(captype) ) {
                        // The GiB value is cast to int before conversion, so only values within
                        // the int range convert as given.
                        repCap = niConfigurationAdvisor.convertGBToBlocks((int)repCap, true);
                    }else if (UNIT_BYTES.equalsIgnoreCase(captype) ) {
                        // Bytes become 512-byte blocks by integer division, so 1048576 bytes gives
                        // 2048 blocks and any remainder is dropped.
                        repCap = repCap/512L;
                    }
                } else {
                    /* Without captype, FB capacity is given in bytes and converted to blocks;
                     * CKD capacity is taken as is.
                     */
                    if ( isFB(niSefcStorage) ) {
                        repCap = repCap/512L;
                    }
                }
                niSefcStorage.setRepositoryCapacityRequested(repCap);
            }
            //execute
            NISefcStorageConfigResult resp[] = niSefcStorageAdvisor.modifySefcStorage(new NISefcStorage[]{niSefcStorage});

            if ( !resp[0].isSuccessful() ) {
                Response respEntity = NIWAResponse.serverError(resp[0].getCode(), new Object[] {this.resourceMethodName}).build();
                return respEntity;
            }
        } catch (NIWAException e) {
            return e.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
        // Reached only when no early return or exception happened inside the try block.
        Response respEntity = NIWAResponse.ok().build();
        return respEntity;
    }

    public Response deleteSefcStorage(String llt, UriInfo uriInfo) {
        try {
            Method method = getClass().getDeclaredMethod("deleteSefcStorage", new Class[] { String.class, UriInfo.class });
            registerInitialInfo(method, llt, uriInfo, null);

            List niSefcStorageArray = retrieveSpaceEffcient(uriInfo, false);
            NISefcStorageConfigResult resp[];
            // Deletion sends a new record with the pool ID, zero capacity and zero threshold
            // figures, and the repository type copied from the existing record.
            NISefcStorage theSefcStorage = new NISefcStorage((NIExtentPoolID) extentPool.getID(), 0, 0, ((NISefcStorage)niSefcStorageArray.get(0)).getReptype());
            resp = niSefcStorageAdvisor.deleteSefcStorage(new NISefcStorage[] {theSefcStorage});

            if ( !resp[0].isSuccessful() ) {
                Response respEntity = NIWAResponse.serverError(resp[0].getCode(), new Object[] {this.resourceMethodName}).build();
                return respEntity;
            }
        } catch (NIWAException e) {
            return e.getResp();
        } catch (Exception e){
            // Unlike the other handlers, this one logs unexpected exceptions at debug level before
            // mapping them.
            logger.debug(e.getMessage(), e);
            return processNIException(e);
        }

        Response respEntity = NIWAResponse.deleted().build();
        return respEntity;
    }

    /**
     * Returns the NISefcStorage records for the request; callers cast element 0, so the list must
     * not be empty.
     */
    protected abstract List retrieveSpaceEffcient(UriInfo uriInfo, boolean b) throws NIWAException;

    @Override
    public Object[] getResourceInfo() {
        return new Object[] {
                NISefcStorage.class, NIExtentPoolID.class
        };
    }

    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {
        return new Object[][] {
                getLocalHandlerGet("id", "getSpaceEfficientPrimaryLink", NIWAResponseImpl.NIWAPrimaryLink.class),
                getLocalHandlerGet("cap", "getRepositoryCapacity", long.class),
                getLocalHandlerGet("capalloc", "getRepositoryCapacityUsedOutput", long.class),
                getLocalHandlerGet("capavail", "getRepositoryCapacityAvailOutput", long.class),
                getLocalHandlerGet("overprovisioned", "getOverProvisoned", String.class),
                new Object[] { "threshold", "getRepositoryThreshold", null, int.class},
                getLocalHandlerGet("pool", "getForeignLinkForPool", NIWAResponseImpl.NIWAResponseLink.class),
        };

    }

    /* getters for this object*/
    public long getRepositoryCapacity(NISefcStorage o)
    {
        // FB capacity is held in 512-byte blocks and reported in bytes, so 2048 blocks becomes
        // 1048576; CKD capacity is returned as stored.
        return isFB(o) ? o.getRepositoryCapacity() * 512L : o.getRepositoryCapacity();
    }

    public Long getRepositoryCapacityUsedOutput(NISefcStorage o)
    {
        // MB-unit pools are converted by NIWAUtility according to extent type; pools in the old
        // set are scaled here instead.
        if (isMBUnitForExtentDescriptors(o.getExtentPoolId())) {
            return NIWAUtility.parseMBToByte(o.getRepositoryCapacityUsed(), o.getExtentType(), false);
        } else {
            // For FB pools in the old set, the used figure is divided by 10, converted from
            // extents to blocks, then multiplied by 512 to give bytes; CKD pools return the raw
            // figure.
            return isFB(o) ? ((NIConfigurationAdvisor.convertExtentsToBlocksMethod(o.getRepositoryCapacityUsed()/10)) * 512L) : o.getRepositoryCapacityUsed();
        }
    }

    public Long getRepositoryCapacityAvailOutput(NISefcStorage o)
    {
        // Available is capacity minus used, both in the output units; for example, 1048576 minus
        // 524288 gives 524288.
        return (getRepositoryCapacity(o) - getRepositoryCapacityUsedOutput(o));
    }

    private boolean isFB(NISefcStorage o) {
        // Storage counts as FB only when its extent type equals NIExtentTypeFB.Option; every other
        // type takes the CKD branches.
        return o.getExtentType().equals(NIExtentTypeFB.Option);
    }

    public NIWAResponseImpl.NIWAResponseLink getForeignLinkForPool(NISefcStorage o) {
        // The link URI is the @Path value of NIWAExtentPoolResource, then "/", then the pool ID
        // text.
        String uri = NIWAUtility.getResourceIDText(o.getExtentPoolId(), false);
        return NIWAResponseImpl.makeRespLink(NIWAExtentPoolResource.class.getAnnotation(Path.class).value() + "/" + uri, o.getExtentPoolId(), false);
    }

}
