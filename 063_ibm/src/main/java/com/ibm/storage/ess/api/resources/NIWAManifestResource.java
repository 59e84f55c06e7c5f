/*
 * Serves a JSON GET under the "v1" path that returns one manifest entry built from the bundle
 * version reported by NIWAMetaInfo. The entry's identifier carries that version.
 * getResourceClassMethodInfoList tells the response builder to fill the output attribute
 * "bundle_version" by calling getBundleVersion, which reads the version back out of that
 * identifier. Errors are turned into responses instead of propagating: an NIWAException supplies
 * its own response, and any other exception is logged and converted by processNIException.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWAManifestInfo;
import com.ibm.storage.ess.api.entity.NIWAMetaInfo;
import com.ibm.storage.ess.api.entity.resource.NIWAManifestInfoImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.identifiers.NIWAManifestInfoID;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path(value = "v1")
@Produces(value = "application/json")
public class NIWAManifestResource extends NIWAResource {
    @GET
    public Response getManifest(@HeaderParam("X-Auth-Token") String paramToken, @Context UriInfo info) {
       try {
            // The handler's own Method is looked up by name and parameter types, so renaming
            // getManifest or changing its parameters makes getDeclaredMethod throw, which lands in
            // the generic catch.
            registerInitialInfo(this.getClass().getDeclaredMethod("getManifest", new Class[] {String.class, UriInfo.class }),
                                paramToken,
                                info,
                                null);
            NIWAMetaInfo meta = NIWAMetaInfo.getInstance();
            String bundleVer = meta.getBundleVersion();
            NIWAManifestInfoID manifestID = new NIWAManifestInfoID(bundleVer);
            NIWAManifestInfoImpl manifestInfo = new NIWAManifestInfoImpl(manifestID);
            // A one-element list, so the count entity reports 1 and the data entity holds the
            // single manifest entry.
            List<NIWAManifestInfoImpl> dataList = new ArrayList<NIWAManifestInfoImpl>();
            dataList.add(manifestInfo);
            Response resp = NIWAResponse.ok("successful.action", null).countEntity(this, dataList).dataEntity(this, dataList).build();
            return resp;
       } catch(NIWAException e) {
            // The exception already holds a built response, which is returned unchanged.
            return e.getResp();
       } catch (Exception e) {
           logger.error(e.getMessage(), e);
           return processNIException(e);
       }
    }

    @Override
    public String getResourceTypeInfoString() {
        return "api_info";
    }

    @Override
    public Object[] getResourceInfo() {
        return new Object[] {
                NIWAManifestInfo.class,
                NIWAManifestInfoID.class
        };
    }

    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {
        // Each row made by getLocalHandlerGet ties an output attribute name to a getter of this
        // class and its return type.
        Object[][] classMethodsInfo = new Object[][] {
                getLocalHandlerGet("bundle_version", "getBundleVersion", String.class)
        };

        return classMethodsInfo;
    }

    public String getBundleVersion(NIWAManifestInfo i) {
        // The cast holds for entries built by getManifest, whose ID is always an
        // NIWAManifestInfoID.
        NIWAManifestInfoID id = (NIWAManifestInfoID)i.getID();
        return id.getBundleVersion();
    }
}
