/*
 * Serves the v1/hosts/{hostname}/mappings endpoints by picking a handler on every request:
 * NIWANewLunMappingResource when NIWAUtility.isNewRelease() is true, otherwise
 * NIWALegacyLunMappingResource. Each handler gets the token, UriInfo and body stream unchanged. A
 * new handler is made per call, so no state is kept between requests. The framework methods at the
 * end describe the mapping resource type and its output fields.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWASCSIHostMapping;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostMappingID;

import java.io.InputStream;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/hosts/{hostname}/mappings")
@Produces("application/json")
public class NIWALunMappingResource extends NIWAResource {
	
	@GET
	public Response getLunMappings(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui){
	    // The variable has this class's type because both handler classes are assigned to it.
	    NIWALunMappingResource mappingResource = null;
        if (NIWAUtility.isNewRelease()) {
            mappingResource = new NIWANewLunMappingResource();
        } else {
            mappingResource = new NIWALegacyLunMappingResource();
        }
    
        return mappingResource.getLunMappings(authToken, ui);
	}
	
	/**
	 * The mappingID path value stays in UriInfo for the chosen handler to read.
	 */
	@GET
	@Path("/{mappingID}")	
	public Response getLunMappingByLunID(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui){
        NIWALunMappingResource mappingResource = null;
        if (NIWAUtility.isNewRelease()) {
            mappingResource = new NIWANewLunMappingResource();
        } else {
            mappingResource = new NIWALegacyLunMappingResource();
        }
    
        return mappingResource.getLunMappingByLunID(authToken, ui);
	}
	
	/**
	 * Add a list of volume to the target host
	 * 
	 * @param authToken the auth token from http header
	 * @param is the input stream which contains the request data in JSON format
	 * @param ui UriInfo object
	 * @return the result which represents the request has been processed successfully or not
	 */
	@POST
	public Response addLunMappings(@HeaderParam("X-Auth-Token") String authToken, final InputStream is, @Context final UriInfo ui){
        // The body stream is forwarded unread, so the chosen handler is the one that parses it.
        NIWALunMappingResource mappingResource = null;
        if (NIWAUtility.isNewRelease()) {
            mappingResource = new NIWANewLunMappingResource();
        } else {
            mappingResource = new NIWALegacyLunMappingResource();
        }
    
        return mappingResource.addLunMappings(authToken, is, ui);
	}
	
	@DELETE
	@Path("/{mappingID}")
	public Response deleteLunMappings(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui){
        NIWALunMappingResource mappingResource = null;
        if (NIWAUtility.isNewRelease()) {
            mappingResource = new NIWANewLunMappingResource();
        } else {
            mappingResource = new NIWALegacyLunMappingResource();
        }
    
        return mappingResource.deleteLunMappings(authToken, ui);
    }

	/************************* Resource Framework Functionality  ******************************************************/
	
    public Object[] getResourceInfo() {
        // Only the resource class and its ID class are given, without the third text element that
        // NIWALogicalSubsystemResource supplies.
        return new Object[] {NIWASCSIHostMapping.class, NIWASCSIHostMappingID.class};
    }

	public String getResourceTypeInfoString(){
		return "mappings";
	}
	
	@Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {
        // Both output fields come from local getters: lunid is written as a primary link and
        // volume as an ordinary link.
        Object[][] m = {getLocalHandlerGet("lunid","getLunID", NIWAResponseImpl.NIWAPrimaryLink.class),
            getLocalHandlerGet("volume","getVolume", NIWAResponseImpl.NIWAResponseLink.class)};
        return m;
    }	

}
