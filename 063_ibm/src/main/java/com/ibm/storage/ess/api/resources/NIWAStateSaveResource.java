/*
 * Provides REST endpoints under v1/statesave that list state-save dump files, report offload
 * status and start an offload of named files. Each handler registers itself through
 * registerInitialInfo, calls fmService for this ESS, and checks the result with checkNIResult. The
 * same class answers with two response shapes. getResourceInfo and getResourceClassMethodInfoList
 * match the request path against offloadPathPattern and choose either the offload status entity or
 * the dump file entity with its matching fields. getEnumInfo turns numeric offload status codes
 * into text.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWADumpFileResource;
import com.ibm.storage.ess.api.application.resource.NIWAOffloadFileResource;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.resource.NIWADumpFileResourceImpl;
import com.ibm.storage.ess.api.entity.resource.NIWAOffloadFileResourceImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.identifiers.NIWADumpFileResourceID;
import com.ibm.storage.ess.api.identifiers.NIWAEmptyResourceID;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/statesave")
@Produces("application/json")
public class NIWAStateSaveResource extends NIWAResource {
    /**
     * Matches any path ending in v1/statesave/offload, followed by zero or more slashes, so
     * "v1/statesave/offload/" also selects the offload shape.
     */
    private Pattern offloadPathPattern = Pattern.compile(".*v1/statesave/offload/*");
    @GET
    public Response listDumpFiles(@HeaderParam("X-Auth-Token") String llt, @Context UriInfo uriInfo) {
        try {
            Method method = getClass().getDeclaredMethod("listDumpFiles", new Class[] {String.class, UriInfo.class});
            registerInitialInfo(method, llt, uriInfo, null);

            // checkNIResult raises on a failed result, so the loop below runs only on success.
            NIOffloadFileResult rsList = fmService.listDumpFiles(getEssId(), 1, -1);
            checkNIResult(rsList, false);

            List<NIWADumpFileResource> fileList = new ArrayList<NIWADumpFileResource>();

            // The file names come back as a raw list and are treated as strings; each becomes a
            // dump file entity keyed by ESS ID and name.
            for (String fileName : (List<String>) (List) rsList.getFileNames()) {
                NIWADumpFileResourceID theId = new NIWADumpFileResourceID(getEssId(), 1, fileName);

                NIWADumpFileResourceImpl resource = new NIWADumpFileResourceImpl(theId);
                fileList.add(resource);
            }

            // The count and the data are built from the same list, so an empty listing returns a
            // count of zero and no entries.
            Response respEntity = NIWAResponse.ok().countEntity(this, fileList).dataEntity(this, fileList).build();
            return respEntity;
        } catch (NIWAException e) {
            return e.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }


    @GET
    @Path("/offload")
    public Response queryStateSaveStatus (@HeaderParam("X-Auth-Token") String llt, @Context UriInfo uriInfo) {
        try {
            Method method = getClass().getDeclaredMethod("queryStateSaveStatus", new Class[] {String.class, UriInfo.class});
            registerInitialInfo(method, llt, uriInfo, null);

            NIOffloadFileStatusResult status = this.fmService.queryStatesaveStatus(getEssId());
            checkNIResult(status, false);

            NIWAOffloadFileResource resource = new NIWAOffloadFileResourceImpl(1, status.getStatus());
            List<NIWAOffloadFileResource> resourceList = new ArrayList<NIWAOffloadFileResource>();
            resourceList.add(resource);

            Response respEntity = NIWAResponse.ok().countEntity(this, resourceList).dataEntity(this, resourceList).build();;
            return respEntity;
        } catch (NIWAException e) {
            return e.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

    @POST
    @Path("/offload")
    @Consumes("application/json")
    public Response offloadDumpFiles (@HeaderParam("X-Auth-Token") String llt, InputStream is, @Context UriInfo uriInfo) {
      try {
          Method method = getClass().getDeclaredMethod("offloadDumpFiles", new Class[] {String.class, InputStream.class, UriInfo.class});
          registerInitialInfo(method, llt, uriInfo, is);

          NIWAJsonArrayEntity fileArray = getRequestElementValueAsArray("file_names");
          // An empty array is thrown as a server error, and this method's own catch returns that
          // response.
          if (fileArray.getSize() == 0) {
              throw new NIWAException(NIWAResponse.serverError(-1099300856, new Object[] {"file_names", "empty"}).build());
          }

          List<String> fileList = new ArrayList<String>();
          for (int i=0; i<fileArray.getSize(); i++) {
              // Every array element is cast to String, so a non-string entry raises
              // ClassCastException, which is mapped by processNIException.
              fileList.add((String)fileArray.get(i));
          }

          checkNIResult(this.fmService.offloadDumpFiles(getEssId(), fileList), false);
          Response respEntity = NIWAResponse.ok().linkEntity(this).build();
          return respEntity;
      } catch (NIWAException e) {
          return e.getResp();
      } catch (Exception e) {
          logger.error(e.getMessage(), e);
          return processNIException(e);
      }
    }

    @Override
    public String getResourceTypeInfoString() {
        return "statesave";
    }


    @Override
    public Object[] getResourceInfo() {
        // The request path, not the HTTP method, decides which entity and ID class describe the
        // response.
        if (offloadPathPattern.matcher(getUriInfo().getPath()).matches()){
            return new Object[] {
                NIWAOffloadFileResource.class, NIWAEmptyResourceID.class
            };
        } else {
            return new Object[] {
                NIWADumpFileResource.class, NIWADumpFileResourceID.class
            };
        }
    }

    @Override
    public NIWAEnumInfo[] getEnumInfo(boolean isFormatted) {
        // Status codes: -2 means failed, -1 ongoing, 0 successful.
        Object[][] values={
                {
                    new Integer(-2),"failed"
                },
                {
                    new Integer(0),"successful"
                },
                {
                    new Integer(-1),"ongoing"
                },
        };
        NIWAEnumInfo status = new  NIWAEnumInfo("status", values,isFormatted);
        return new NIWAEnumInfo[]{ status};
    }

    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {
        // The custom field mappings apply only to GET handlers; the POST handler uses the parent's
        // mappings.
        if ( this.runningMethod.isAnnotationPresent(GET.class) ) {
            if ( offloadPathPattern.matcher(getUriInfo().getPath()).matches() ){
                return new Object[][] {
                    new Object[] {"status", "getStatus", null, NIWAEnumInfo.class}
                };
            } else {
                return new Object[][] {
                        getLocalHandlerGet("file_name", "getFileName", String.class),
                        getLocalHandlerGet("node", "getNode", String.class),
               };
            }
        } else {
            return super.getResourceClassMethodInfoList();
        }
    }


    public String getFileName(NIWADumpFileResource obj) {
        return ((NIWADumpFileResourceID)obj.getID()).getFileName();
    }

    public String getNode(NIWADumpFileResource obj) {
        // The node is the single character just before ".tar.gz"; for "dump1.tar.gz" the index is
        // 5, giving "1".
        String fileName = ((NIWADumpFileResourceID)obj.getID()).getFileName();
        int index = fileName.lastIndexOf(".tar.gz");
        String node = fileName.substring(index-1, index);

        try {
            // A non-digit character is logged as a warning and the node is reported as an empty
            // string instead of failing the request.
            Integer.parseInt(node);
        } catch (NumberFormatException e) {
            logger.warn("Can not extract node info from statesave dump file: " + fileName, e);
            node = "";
        }

        return node;
    }

}
