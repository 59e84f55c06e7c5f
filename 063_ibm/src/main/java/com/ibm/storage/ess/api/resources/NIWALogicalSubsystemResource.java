/*
 * Serves the v1/lss REST endpoints that list, fetch, create, modify and delete logical subsystems,
 * turning HTTP requests into calls on the inherited lService and on NILSS objects. Each handler
 * first calls registerInitialInfo with its own reflected Method, the token, the UriInfo and the
 * body stream (null for GET and DELETE), and only then reads path, query or body values. Service
 * results go through checkNIResult before a response is built. The framework methods further down
 * map output field names to getters, and getEnumInfo supplies the text-to-option tables used both
 * to print values and to parse create and modify bodies. A NIWAException returns its ready
 * response, and any other exception is logged and passed to processNIException.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/lss")
@Produces("application/json")
public class NIWALogicalSubsystemResource extends NIWAResource{
	
    /**
     * Accepted values of the type query parameter, compared ignoring case; they are the same texts
     * as the device type table in getEnumInfo.
     */
    public final static String STG_TYPE_FB = "fb";
    public final static String STG_TYPE_CKD = "ckd";
    
	/**
	 * Lists all logical subsystems, or only one device type when ?type= is given; for example
	 * ?type=CKD selects NIDeviceTypeCKD, and ?type=xyz gets 400 with no service call.
	 */
	@GET
	public Response getLogicalSubsystems(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui){
		try{
		    // The method is looked up by its name and parameter types, so renaming it or changing
		    // its signature makes getDeclaredMethod throw, and that exception ends in
		    // processNIException.
		    registerInitialInfo(this.getClass().getDeclaredMethod("getLogicalSubsystems", String.class, UriInfo.class), authToken, ui, null);
		    
			NIConfigQueryResult result = null;
		    if (ui.getQueryParameters().containsKey("type")) {
		        List<String> list = ui.getQueryParameters().get("type");
		        // Only the first value counts when type is repeated: ?type=fb&type=ckd filters to
		        // FB.
		        String type = list.get(0);
		        NIDeviceType deviceType = null;
		        if (STG_TYPE_FB.equalsIgnoreCase(type)) {
		            deviceType = NIDeviceTypeFB.Option;
		        } else if (STG_TYPE_CKD.equalsIgnoreCase(type)) {
		            deviceType = NIDeviceTypeCKD.Option;
		        } else {
        		    logger.error("The type specified is neither FB nor CKD.");
		            // The message code goes out with the parameter name type as its only argument.
		            return NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] {"type"}).build();
		        }
		        
		        result = lService.getLogicalSubsystems(this.getEssId(), deviceType);
		    } else {
    	        result = lService.getLogicalSubsystems(this.getEssId());
		    }
		    checkNIResult(result, false);
		    // Count and data are both built from the same query result.
		    return NIWAResponse.ok().countEntity(this, result).dataEntity(this, result).build();
		}catch (NIWAException nwae) {
			return nwae.getResp();
		}catch (Exception wae) {
			logger.error(wae.getMessage(), wae);
			return processNIException(wae);
		}
	}
	
    /**
     * A new NIWAVolumeResource gets the same UriInfo, so it sees the lssId path value. The pattern
     * allows exactly two upper-case hex digits: 1A matches, and 1a does not match this route.
     */
    @GET @Path("/{lssId: [0-9A-F]{2}}/volumes")
    public Response listVolumesByLss(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui) {
        NIWAVolumeResource wavr = new NIWAVolumeResource();
        
        return wavr.getVolumesByLss(authToken, ui);
    }	
	
    @GET @Path("/{lssId: [0-9A-F]{2}}")
    public Response listLssById(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui){    
	    try{
            registerInitialInfo(this.getClass().getDeclaredMethod("listLssById", String.class, UriInfo.class), authToken, ui, null);

            NILSSID lssID = (NILSSID) createResourceID(ui.getPathParameters().get("lssId").get(0), NILSSID.class, false);
            
            NIConfigQueryResult result = lService.getLogicalSubsystems(new NILSSID[] {lssID});
            checkNIResult(result, true, lssID);
            return NIWAResponse.ok().countEntity(this, result).dataEntity(this, result).build();
        }catch (NIWAException nwae) {
            return nwae.getResp();
        }catch (Exception wae) {
            logger.error(wae.getMessage(), wae);
            return processNIException(wae);
        }	    
	}
	
	/************************* Resource Framework Functionality  ******************************************************/
	
    public Object[] getResourceInfo() {
        // Gives the framework the NILSS resource class, its NILSSID class and the text lss_id.
        return new Object[] {NILSS.class, NILSSID.class, "lss_id"};
    }

	public String getResourceTypeInfoString(){
		return "lss";
	}
    
    @Override
    protected NIWAEnumInfo[] getEnumInfo(boolean requestFromPost) {
        Object[][] pairs = new Object[][] {{NIDeviceTypeFB.Option, "fb"},
            {NIDeviceTypeCKD.Option, "ckd"}};
        NIWAEnumInfo deviceTypeInfo = new NIWAEnumInfo("type",pairs, requestFromPost);
        
        pairs = new Object[][] {{NICKDBaseCUType3990Model3.Option, "3990-3"},
            {NICKDBaseCUType3990Model3TPF.Option, "3990-tpf"},
            {NICKDBaseCUType3990Model6.Option, "3990-6"},
            {NICKDBaseCUTypeBS2000.Option, "bs2000"}};
        NIWAEnumInfo cuBaseTypeInfo = new NIWAEnumInfo("ckd_base_cu_type",pairs, requestFromPost);
        
        pairs = new Object[][] {{false, "disabled"},
                                {true, "enabled"}};
        NIWAEnumInfo elbEnabledInfo = new NIWAEnumInfo("pprc_consistency_group",pairs, requestFromPost);

        // pairs is not reassigned after the previous line, so critical_mode uses the same
        // false=disabled, true=enabled entries as pprc_consistency_group.
        NIWAEnumInfo criticalModeEnabledInfo = new NIWAEnumInfo("critical_mode",pairs, requestFromPost);
        
        return new NIWAEnumInfo[]{deviceTypeInfo, cuBaseTypeInfo, elbEnabledInfo, criticalModeEnabledInfo};
    }    
    
    public String getId(NILSS lss) {
        NILSSID lssID = (NILSSID)lss.getID();
        return NIWAUtility.getResourceIDText(lssID,false);
    }
    
    public int getLSSGroup(NILSS lss) {
        NILSSID lssID = (NILSSID)lss.getID();
        return lssID.getLSSGroupID();
    }
    
    /**
     * The SSID is printed as hex with width 4; create and modify parse it back with radix 16.
     */
    public String getSSID(NILSS lss) {
        NILSSID lssID = (NILSSID)lss.getID();
        return NIWAUtility.toHexText(lssID.getSSID(), 4);
    }

    /**
     * FB subsystems report null here. For other types the option's class is mapped back to its
     * text, so NICKDBaseCUType3990Model6 gives 3990-6.
     */
    public String getCUType(NILSS lss) {
        if (lss.getDeviceType() instanceof NIDeviceTypeFB) {
            return null;
        } else {
            NIWAEnumInfo ei = getClassInfo().getEnumInfo("ckd_base_cu_type");
            return ei.getString(lss.getCUBaseType().getClass());
        }
    }

    public String getAddressGroup(NILSS lss) {
        // The address group number is printed as a single hex digit.
        return NIWAUtility.toHexText(lss.getAddressGroupID().getAddressGroupNumber(), 1);
    }

    public NIWAResponseImpl.NIWAResponseLink getForeignLinkForVolumes(NILSS lss) {
        Path pathAnno = this.getClass().getAnnotation(Path.class);
        // Builds the link from this class's own @Path value, for example v1/lss/1A/volumes, which
        // is the route that listVolumesByLss serves.
        String path = pathAnno.value()+"/"+NIWAUtility.getResourceIDText(lss.getID(),false)+"/volumes";
        return NIWAResponseImpl.makeRespLink(path, false);
    }
	
	@Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException {
	    // A POST response reports only id and sub_system_identifier. All other requests get the
	    // full list. Rows from getLocalHandlerGet call getters in this class. Four-element rows
	    // name a getter on the NILSS, such as isELBEnabled, and the type of its result.
	    if ("POST".equalsIgnoreCase(resourceRequestMethod)){
	        Object[][] m = {getLocalHandlerGet("id", "getId", String.class), getLocalHandlerGet("sub_system_identifier", "getSSID", String.class)};
            return m;
	    }else{
    		Object[][] m = {
    				new Object[] {"id", "getID", null, NILSSID.class},
                    getLocalHandlerGet("group", "getLSSGroup", int.class),
                    getLocalHandlerGet("addrgrp", "getAddressGroup", String.class),
                    new Object[] {"type", "getDeviceType", null, NIDeviceType.class},
                    getLocalHandlerGet("sub_system_identifier", "getSSID", String.class),
                    getLocalHandlerGet("ckd_base_cu_type", "getCUType", String.class),
                    new Object[] {"pprc_consistency_group", "isELBEnabled", null, NIWAEnumInfo.class},
                    new Object[] {"critical_mode", "isCriticalModeEnabled", null, NIWAEnumInfo.class},
                    new Object[] {"extended_long_busy_time", "getELBActiveTime", null, int.class},
                    new Object[] {"cc_session_timeout", "getCCTimeout", null, int.class},
                    new Object[] {"xrc_session_timeout", "getXRCTimeout", null, int.class},                    
                    new Object[] {"configvols", "getConfiguredDevices", null, int.class},
                    getLocalHandlerGet("volumes", 
                            "getForeignLinkForVolumes", NIWAResponseImpl.NIWAResponseLink.class)
    		    };
    		return m;
	    }
	}    

	/**
	 * Create a logical subsystem
	 * 
	 * @param authToken the auth token from http header
	 * @param is the input stream which contains the request data in JSON format
	 * @param ui UriInfo object
	 * @return the result represents whether the request succeed or not
	 */
	@POST
	@Consumes("application/json")
	public Response createLogicalSubsystem(@HeaderParam("X-Auth-Token") String authToken, final InputStream is, @Context final UriInfo ui) {
		try {
		    registerInitialInfo(this.getClass().getDeclaredMethod("createLogicalSubsystem", String.class, InputStream.class, UriInfo.class), authToken, ui, is);

		    // Both values are hex text. id 1A gives group 26 at the parseInt below. A missing or
		    // non-hex value makes parseInt throw, which ends in processNIException.
		    String lgid = this.getRequestElementValueAsString("id");
		    String lssid = this.getRequestElementValueAsString("sub_system_identifier");
		    String cuType = this.getRequestElementValueAsString("ckd_base_cu_type");
		    
		    // 3990-3 is used when the body has no ckd_base_cu_type.
		    NICKDBaseCUType baseCUType = NICKDBaseCUType3990Model3.Option;
		    if(this.isRequestElementSpecified("ckd_base_cu_type")) {
                // The text is looked up exactly as sent, whereas modifyLogicalSubsystem
                // lower-cases it first.
                baseCUType = (NICKDBaseCUType)classInfo.getEnumInfo("ckd_base_cu_type").getObject(cuType);
            }
		    
		    // The device type is fixed to CKD; no type field is read from the body.
		    NILSS lss = NIResourceFactory.newLSS(this.getEssId(), Integer.parseInt(lgid, 16), Integer.parseInt(lssid, 16),
		            NIDeviceTypeCKD.Option, baseCUType);
            NIConfigCreatedResult result = lService.createLogicalSubsystem(lss);
			checkNIResult(result, false);

			Response[] resps = new Response[1];
			// On success the body lists the locally built lss object and links to the ID that the
			// service returned.
			if(result.isSuccessful()){
			    List<NILSS> list = new ArrayList<NILSS>();
			    list.add(lss);
			    NILSSID lssID = (NILSSID)result.getResourceID();
			    resps[0] = NIWAResponse.created().dataEntity(this, list).linkEntity(this, lssID).build();
			}else{
			    resps[0] = NIWAResponse.serverError(result.getCode(), new Object[] {resourceMethodName}).build();
			}
			
			// The single response is wrapped in a multi-response with CREATED status, whichever
			// branch filled it.
			return NIWAResponse.getMultiResponse(Response.Status.CREATED, "successful.action", null, resps);
		} catch (NIWAException nwae) {
		    return nwae.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}	
	}
	
    @PUT @Path("/{lssId: [0-9A-F]{2}}")
    @Consumes("application/json")
    public Response modifyLogicalSubsystem(@HeaderParam("X-Auth-Token") String authToken, final InputStream is, @Context final UriInfo ui) {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("modifyLogicalSubsystem", String.class, InputStream.class, UriInfo.class), authToken, ui, is);


            String lssId = ui.getPathParameters().getFirst("lssId");
            
            NILSSID lssIDObj = (NILSSID) resourceID.createResourceID(lssId, NILSSID.class, false);
            NIConfigQueryResult qResult = lService.getLogicalSubsystems(new NILSSID[] {lssIDObj});
            checkNIResult(qResult, true, lssId);
            // The current LSS is fetched and changed in place, so any field the body omits keeps
            // its stored value.
            NILSS lss = (NILSS) qResult.getResourceList().get(0);
            if(this.isRequestElementSpecified("sub_system_identifier")) {
            // The SSID is parsed as hex: FF becomes 255.
            lss.setSSID(Integer.parseInt(this.getRequestElementValueAsString("sub_system_identifier"), 16));
            }
            if(this.isRequestElementSpecified("pprc_consistency_group")) {
                // Only the text enabled or enable, in any case, turns this on. Any other value turns it off.
                String elbValue = this.getRequestElementValueAsString("pprc_consistency_group");
                if("enabled".equalsIgnoreCase(elbValue) || "enable".equalsIgnoreCase(elbValue)) {
                    lss.setELBEnabled(true);
                }
                else {
                    lss.setELBEnabled(false);
                }
            }
            if(this.isRequestElementSpecified("critical_mode")) {
                // The same rule as pprc_consistency_group applies: ENABLE turns it on, while true
                // or on turn it off.
                String criticalValue = this.getRequestElementValueAsString("critical_mode");
                if("enabled".equalsIgnoreCase(criticalValue) || "enable".equalsIgnoreCase(criticalValue)) {
                    lss.setCriticalModeEnabled(true);
                }
                else {
                    lss.setCriticalModeEnabled(false);
                }
            }
            if(this.isRequestElementSpecified("extended_long_busy_time")) {
                // The three timing fields are decimal, unlike the hex SSID, so 0x10 makes parseInt
                // throw.
                lss.setELBActiveTime(Integer.parseInt(this.getRequestElementValueAsString("extended_long_busy_time")));
            }
            if(this.isRequestElementSpecified("cc_session_timeout")) {
                lss.setCCTimeout(Integer.parseInt(this.getRequestElementValueAsString("cc_session_timeout")));
            }
            if(this.isRequestElementSpecified("xrc_session_timeout")) {
                lss.setXRCTimeout(Integer.parseInt(this.getRequestElementValueAsString("xrc_session_timeout")));
            }
            if(this.isRequestElementSpecified("ckd_base_cu_type")) {
                // Lower-casing lets 3990-TPF match the 3990-tpf entry.
                lss.setCUBaseType((NICKDBaseCUType)this.classInfo.getEnumInfo("ckd_base_cu_type").
                        getObject(this.getRequestElementValueAsString("ckd_base_cu_type").toLowerCase()));
            }
            
            // All changes go in one modify call, and only the first element of the result array is
            // checked.
            checkNIResult(lService.modifyLogicalSubsystems(new NILSS[] {lss})[0], false);

            return NIWAResponse.ok().build();
        } catch (NIWAException nwae) {
            return nwae.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }	
	
    @DELETE
    @Path("/{lssId: [0-9A-F]{2}}")
    @Produces("application/json") @Consumes("application/json")
    public Response deleteLogicalSubsystem(@HeaderParam("X-Auth-Token") String authToken, @Context UriInfo ui) {   
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("deleteLogicalSubsystem", String.class, UriInfo.class), authToken, ui, null);

            String lssId = ui.getPathParameters().getFirst("lssId");
            
            NILSSID lssIDObj = (NILSSID) resourceID.createResourceID(lssId, NILSSID.class, false);
            
            NIConfigQueryResult qResult = lService.getLogicalSubsystems(new NILSSID[] {lssIDObj});
            checkNIResult(qResult, true, lssId);
            // The delete below uses the fetched object's ID, so it only runs after the lookup has
            // passed checkNIResult.
            NILSS lss = (NILSS) qResult.getResourceList().get(0);
            
            checkNIResult(lService.deleteLogicalSubsystems(new NILSSID[] {(NILSSID)lss.getID()})[0], false);
            
            return NIWAResponse.deleted().build();
        } catch (NIWAException nwae) {
            return nwae.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return processNIException(e);
        }
    }

}
