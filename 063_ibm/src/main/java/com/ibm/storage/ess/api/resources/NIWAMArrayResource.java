/*
 * Exposes the storage system's marrays as read-only REST data: the full list, one marray by ID,
 * and a local per-pool list. The per-pool list first checks the extent pool through lService, then
 * keeps only the marrays whose extent pool ID equals it. Each handler registers its reflected
 * method, queries maService and checks the result before building the count and data entities.
 * getResourceClassMethodInfoList routes the disk_class attribute through getDiskClassString and
 * the pool attribute through getForeignLinkForExtPool. getEnumInfo supplies the table of disk
 * class names.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * marrays
 */
@Path("v1/marrays")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAMArrayResource extends NIWAResource{
	
	/**
	 * GET marrays
	 */
	@GET
	public Response getMarrays(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uri){
		
		try{
			registerInitialInfo(
					getClass().getDeclaredMethod("getMarrays", String.class, UriInfo.class),
					token, uri, null);
			// Lists every marray of the current storage system; the result is checked with false
			// because it is a collection query with no particular ID.
			NIConfigQueryResult result = maService.getMArrays(getEssId());
			checkNIResult(result, false);
			return NIWAResponse.ok("successful.action", null).countEntity(this, result).dataEntity(this, result).build();		
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	/**
	 * GET marrays/{marrayId}
	 */
	@GET
	@Path("/{marrayId}")
	public Response getMarrayById(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uri){
		
		try{
			registerInitialInfo(
					getClass().getDeclaredMethod("getMarrayById", String.class, UriInfo.class),
					token, uri, null);
			NIMArrayID marrayId = (NIMArrayID) createResourceID(uri.getPathParameters().get("marrayId").get(0), NIMArrayID.class, false);
			// This is a single-ID query, and checkNIResult is given true together with the
			// requested ID.
			NIConfigQueryResult result = maService.getMArrays(new NIMArrayID[]{marrayId});
			checkNIResult(result, true, marrayId);
			return NIWAResponse.ok("successful.action", null).countEntity(this, result).dataEntity(this, result).build();		
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	/**
	 * For local implement, GET pools/{pool id}/marrays
	 */
	@LOCALGET
	public Response getMarraysByPool(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uri){
		
		try{
			registerInitialInfo(
					getClass().getDeclaredMethod("getMarraysByPool", String.class, UriInfo.class),
					token, uri, null);
			// The pool ID comes from a "pool" path parameter, which is present when this handler
			// is reached through a pool's marrays path.
			NIExtentPoolID extPoolId = (NIExtentPoolID) createResourceID(uri.getPathParameters().get("pool").get(0), NIExtentPoolID.class, false);
			// The pool is queried and checked first; its result is then discarded and replaced by
			// the full marray list.
			NIConfigQueryResult result = lService.getExtentPools(new NIExtentPoolID[]{extPoolId});
			checkNIResult(result, true, extPoolId);
			result = maService.getMArrays(getEssId());
			checkNIResult(result, false);
			List<NIMArray> marrayList = new ArrayList<NIMArray>();
			// Marrays without an extent pool are skipped, and the rest are kept only when their
			// pool ID equals the requested one.
			for(NIMArray marray : (List<NIMArray>)result.getResourceList()){
				if(marray.getExtentPoolID()!=null && marray.getExtentPoolID().equals(extPoolId)){
					marrayList.add(marray);
				}
			}
			return NIWAResponse.ok("successful.action", null).countEntity(this, marrayList).dataEntity(this, marrayList).build();		
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
    
    @Override
    public String getResourceTypeInfoString() {
    	return "marrays";
    }
    
    @Override
    public Object[] getResourceInfo(){
    	return new Object[]{NIMArray.class, NIMArrayID.class};
    }
    
    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException{
    	// id is read directly through getID, while disk_class and pool go through local getters in
    	// this class.
    	return new Object[][]{
    			{"id", "getID", null, NIMArrayID.class},
    			getLocalHandlerGet("disk_class", "getDiskClassString", String.class),
    			getLocalHandlerGet("pool", "getForeignLinkForExtPool", NIWAResponseImpl.NIWAResponseLink.class),
    	};
    }
    
    @Override
    public NIWAEnumInfo[] getEnumInfo(boolean input){
    	NIWAEnumInfo[] retInfo = new NIWAEnumInfo[1];
    	
    	// Pairs numeric disk class codes with names. Codes 1 and 6 both map to enterprise, and
    	// codes 2 and 7 both map to nearline.
    	Object[][] mappingArray = new Object[][]{
    			{2, "nearline"},
    			{1, "enterprise"},
    			{6, "enterprise"},
    			{7, "nearline"},
    			{0, "reserved"},
    			{5, "sata"},
    			{4, "ssd"},
    			{10, "flash"},
    			{-1, "unknown"},
    	};
    	NIWAEnumInfo disk_class = new NIWAEnumInfo("disk_class", mappingArray, input);
    	
    	retInfo[0] = disk_class;
    	
    	return retInfo;
    }
    
    public String getDiskClassString(NIMArray marray){
    	// The endurance value only affects disk class 8.
    	int diskClassVal = marray.getDiskClass();
    	int enduranceValue = marray.getEnduranceValue();
    	switch(diskClassVal){
    	case 1:
    		return "enterprise";
    	case 2:	
    		return "nearline";
    	case 6:
    		return "enterprise";
    	case 7:
    		return "nearline";
    	case 0:
    		return "reserved";
    	case 5:
    		return "sata";
    	case 4:
    		return "ssd";
    	case 10:
    	// Codes 10 and 11 both become flashtier0.
    	case 11:
    		return "flashtier0";
    	case 8:
    		// Class 8 splits on endurance: the values 1, 7, 10 and 100 give flashtier2, and any
    		// other value gives flashtier1. For example, endurance 3 returns flashtier1.
    		if (enduranceValue == 1||enduranceValue == 7||enduranceValue == 10||enduranceValue == 100 ){
    			return "flashtier2";
    	    }else {
    	    	return "flashtier1";
    	    }
    	default:	// unknown disk class
    		// Any code not listed, including -1, returns an empty string.
    		return "";
    	}
    }
    
    public NIWAResponseImpl.NIWAResponseLink getForeignLinkForExtPool(NIMArray marray){
    	
    	// A null marray or a missing extent pool yields null, so an unassigned marray gets no pool
    	// link.
    	if(marray==null||marray.getExtentPoolID()==null){
    		return null;
    	}else{
    		String idText = NIWAUtility.getResourceIDText(marray.getExtentPoolID(), false);
    		// The link path is the extent pool resource's @Path value plus the pool ID text.
    		return NIWAResponseImpl.makeRespLink(NIWAExtentPoolResource.class.getAnnotation(Path.class).value()+"/"+idText, marray.getExtentPoolID(), false);
    	}
    }
}
