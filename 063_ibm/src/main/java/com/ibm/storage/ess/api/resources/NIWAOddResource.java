/*
 * Exposes dump files under v1/odd through fmService. A GET lists dump file names, a GET on
 * /offload reports the offload status, and a POST on /offload hands a list of file names over to
 * be offloaded. Each handler registers itself with registerInitialInfo, calls fmService, and
 * checks the result with checkNIResult before building the response. The NIWAResource overrides
 * choose resource classes and fields by testing the request path against offloadPattern: /offload
 * reports a status field, the root reports file_name and node.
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
import java.util.regex.Matcher;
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

@Path("v1/odd")
@Produces("application/json")
public class NIWAOddResource extends NIWAResource {
	
	/**
	 * Must match the whole path, which has to end in v1/odd/offload followed by any number of
	 * slashes, e.g. "v1/odd/offload/" matches and "v1/odd" does not. Both getResourceInfo and
	 * getResourceClassMethodInfoList use it to tell the two routes apart.
	 */
	private Pattern offloadPattern = Pattern.compile(".*v1/odd/offload/*");

	@GET
    public Response listDumpFiles(
    		@HeaderParam("X-Auth-Token") String essToken,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
    		Method runMethod = this.getClass().getDeclaredMethod("listDumpFiles", new Class[] {
    							String.class, UriInfo.class } );
        	registerInitialInfo(runMethod, essToken, uriInfo, null);
        	
    		// call the FM service to list the dump files
    		NIOffloadFileResult result = fmService.listDumpFiles(getEssId(), 
    				2, -1);
    		checkNIResult(result, false);

    		// process the result
    		List<NIWADumpFileResourceImpl> items = new ArrayList<NIWADumpFileResourceImpl>();
    		// getFileNames is read as a List of String through a raw cast. Each name becomes one
    		// dump file resource, built with the same 2 that was passed to listDumpFiles.
    		for( String fileName : (List<String>) (List) result.getFileNames()) {
    			
    			NIWADumpFileResourceID dumpID = new NIWADumpFileResourceID(getEssId(), 
    					2, fileName);
    			items.add(new NIWADumpFileResourceImpl(dumpID));
    		}
    		
    		return NIWAResponse.ok().countEntity(this, items).dataEntity(this, items).build();
		} catch (NIWAException wex) {
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
	@GET
	@Path("/offload")
    public Response queryODDtatus(
    		@HeaderParam("X-Auth-Token") String essToken,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
    		Method runMethod = this.getClass().getDeclaredMethod("queryODDtatus", new Class[] {
    							String.class, UriInfo.class } );
        	registerInitialInfo(runMethod, essToken, uriInfo, null);
	
        	// call the FM service to query the status of offloading ODD files
        	NIOffloadFileStatusResult result = fmService.queryODDStatus(getEssId());
        	checkNIResult(result, false);
        	// The single status value is wrapped in one resource and returned as a one-item list;
        	// getEnumInfo gives the names for that value.
        	NIWAOffloadFileResourceImpl status = new NIWAOffloadFileResourceImpl(
        			2, result.getStatus());
        	
        	List<NIWAOffloadFileResourceImpl> items = new ArrayList<NIWAOffloadFileResourceImpl>();
    		items.add(status);
    		
    		return NIWAResponse.ok().countEntity(this, items).dataEntity(this, items).build();
        	
		} catch (NIWAException wex) {
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
	@POST
	@Path("/offload")
	@Consumes("application/json")
    public Response offloadDumpFiles(
    		@HeaderParam("X-Auth-Token") String essToken,
    		InputStream entity,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
    		Method runMethod = this.getClass().getDeclaredMethod("offloadDumpFiles", new Class[] {
    							String.class, InputStream.class, UriInfo.class } );
        	registerInitialInfo(runMethod, essToken, uriInfo, entity);

    		// get the file names input value
        	NIWAJsonArrayEntity fileNamesInput = getRequestElementValueAsArray("file_names");
        	// An empty file_names array is refused with a server error naming the field and
        	// "empty", and nothing is passed to fmService.
        	if( fileNamesInput.getSize() == 0 ) {
        		throw new NIWAException(NIWAResponse.serverError(
        				-1099300856, new Object[] {"file_names", "empty"}).build());
        	}
        	
        	// pass the dump files to be offloaded to NI
        	List<String> dumpFiles = new ArrayList<String>();
        	for( int i=0; i<fileNamesInput.getSize(); ++i ) {
        		// Each element is cast to String. A non-string entry throws ClassCastException,
        		// which the generic catch hands to processNIException.
        		dumpFiles.add((String) fileNamesInput.get(i));
        	}
        	checkNIResult(fmService.offloadDumpFiles(getEssId(), dumpFiles), false);
        	
    		// On success the response is 200 with only a link entity and no data list.
    		return NIWAResponse.ok().linkEntity(this).build();
        } catch (NIWAException wex) {
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
	// ========================================================
	// NIWAResource methods
	// ========================================================
	
	@Override
	public String getResourceTypeInfoString() {
		
		return "odd";
	}
	
	@Override
	public Object[] getResourceInfo() {
		
		// find out which class to return depending on the request path
		Matcher m = offloadPattern.matcher(getUriInfo().getPath());
		// Offload paths use the offload file resource with an empty ID type; every other path uses
		// the dump file resource and its ID type.
		if( m.matches() ) {
			// url contains odd/offload
			return new Object[] {NIWAOffloadFileResource.class, NIWAEmptyResourceID.class };
		} else {
			return new Object[] {NIWADumpFileResource.class, NIWADumpFileResourceID.class};
		}
		
	}
	
	@Override
	public NIWAEnumInfo[] getEnumInfo(boolean enumByName) {
		
		// Maps the numeric status values to names under the field "status": -2 is failed, 0 is
		// successful and -1 is ongoing.
		Object[][] mapList = {
				{new Integer(-2), "failed"},
				{new Integer(0), "successful"},
				{new Integer(-1), "ongoing"}
		};
		
		NIWAEnumInfo enumInfo1 = new NIWAEnumInfo("status", mapList, enumByName);
		
		NIWAEnumInfo[] allEnumInfo = {enumInfo1};
		
		return allEnumInfo;
	}
	
	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		
    	// Only GET requests get a field list here; other methods take the parent's list. Offload
    	// GETs expose just status through getStatus and the enum info. Dump file GETs expose
    	// file_name and node through getFileName and getNode of this class.
    	if( runningMethod.isAnnotationPresent(GET.class) ) {
    		
    		// check if it is odd/offload
    		Matcher m = offloadPattern.matcher(getUriInfo().getPath());
    		if( m.matches() ) {
        		return new Object[][] {
        				{"status", "getStatus", null, NIWAEnumInfo.class}
        		};
    		} else {
        		return new Object[][] {
        				getLocalHandlerGet("file_name", "getFileName", String.class),
        				getLocalHandlerGet("node", "getNode", String.class)};
    		}
		} else {
			
			// unsupported method
    		return super.getResourceClassMethodInfoList();
    	}
	}
	
	// ========================================================
	// Field getter methods
	// ========================================================
	
	public String getFileName( NIWADumpFileResource res ) {
		
		return ((NIWADumpFileResourceID) res.getID()).getFileName();
	}
	
	public String getNode( NIWADumpFileResource res ) {
		
		String fName = ((NIWADumpFileResourceID) res.getID()).getFileName();
		
    	// the node is the character right before ".tar.gz"
    	int dotIndex = fName.lastIndexOf(".tar.gz");
    	// The node is the single character before the last ".tar.gz", e.g. for "x1.tar.gz"
    	// dotIndex is 2 and substring(1, 2) gives "1".
    	String node = fName.substring(dotIndex-1, dotIndex);

    	try {
    		// parseInt serves only as a check: a single character parses only when it is a digit 0
    		// to 9, and then the digit text itself is returned.
    		Integer.parseInt(node);
    		return node;
    	} catch ( NumberFormatException nfe ) {
    		
    		// Any other character is logged as a warning and reported as an empty node, so one odd
    		// file name does not fail the whole listing.
    		logger.warn("Can not extract node info from odd dump file: " + fName, nfe);
    		return "";
    	}
	}
}
