/*
 * Serves the v1/hosts REST endpoints and describes how host objects are rendered as JSON. Each
 * host list, lookup, create, modify and delete request goes to a fresh handler that liveObject
 * picks per call from NIWAUtility.isNewRelease(): either the new-release or the legacy host
 * resource. The routes for a host's ports, volumes and I/O ports go straight to new instances of
 * their own resource classes instead. getEnumInfo supplies code-to-label tables for host fields.
 * getResourceClassMethodInfoList names the JSON fields and the getters that fill them, and trims
 * the list to the id alone when the running handler is a POST.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;

import java.io.InputStream;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/hosts")
@Produces (MediaType.APPLICATION_JSON)
public class NIWAHostResource  extends NIWAResource {
    // Labels for the three host addressing modes, public so any class can compare against the same
    // text.
    public final static String HOSTS_ADDRESSINGMODE_SCSI_MASK = "SCSI mask";
    public final static String HOSTS_ADDRESSINGMODE_SCSI_MAP = "SCSI map";
    public final static String HOSTS_ADDRESSINGMODE_OS400_MASK = "OS/400 mask";

    // A new handler is built on every call rather than cached, so the release check runs once per
    // request. The cast at the end requires both candidate classes to be NIWAHostResource
    // subtypes, otherwise it throws ClassCastException.
    private NIWAHostResource liveObject ()
    {
        
        NIWAResource thisLiveObject = null;
        
        if( NIWAUtility.isNewRelease() == true)
        {
            thisLiveObject = new NIWANewHostResource();
        }
        else
        {
            thisLiveObject = new NIWALegacyHostResource();
        }
        return (NIWAHostResource)thisLiveObject;
    }
    
    @Override
    public String getResourceTypeInfoString ()
    {
        return "hosts";
    }

    @Override
    public Object [] getResourceInfo ()
    {
        return new Object [] {NISCSIHost.class, NISCSIHostID.class, "host_id"};
    }
    
    @Override
    protected NIWAEnumInfo [] getEnumInfo (boolean genericTypeEnumInfo)
    {
        // Each row pairs a stored value with its label. Topology rows use the fabric option
        // constants with empty labels, while the numeric tables below map codes to text, for
        // example lbs code 1 shown as "520".
        Object [][] topology = new Object [][] {
            {NIFabricTopologyFCArbitratedLoop.Option, ""},
            {NIFabricTopologyFicon.Option, ""},
            {NIFabricTopologyScsiFcp.Option, ""},
            {NIFabricTopologyUnknown.Option, ""}, };
        NIWAEnumInfo eitopology = new NIWAEnumInfo("topology", topology, genericTypeEnumInfo);
        
        Object [][] lbs = new Object[][] {
            {new Integer(0), "512"},
            {new Integer(1), "520"}, };
        NIWAEnumInfo eilbs = new NIWAEnumInfo("lbs", lbs, genericTypeEnumInfo);
        
        // Address discovery uses 1 for "lunpolling" and 0 for "reportlun", so the rows are not in
        // code order and must not be read by position.
        Object [][] addrdisc = new Object[][] {
            {new Integer(1), "lunpolling"},
            {new Integer(0), "reportlun"}, };
        NIWAEnumInfo eiaddrdisc = new NIWAEnumInfo("addrdiscovery", addrdisc, genericTypeEnumInfo);
        
        // Host state uses 1 for online and 0 for offline, the reverse of the login port table
        // below where 0 is online. The two tables are therefore not interchangeable.
        Object[][] state = new Object[][] {
                {new Integer(1), "online"},
                { new Integer(0), "offline" } };
        NIWAEnumInfo eistate = new NIWAEnumInfo("state", state, genericTypeEnumInfo);
        
        Object[][] loginPortState = new Object[][] {
                {new Integer(0), "online"},
                {new Integer(1), "offline"},
                {new Integer(4), "fenced"},
                {new Integer(3), "quiescing"},
                {new Integer(2), "resuming"},
                {new Integer(5), "deconfigured"},
        };
        NIWAEnumInfo eiLoginPortState = new NIWAEnumInfo("login_port_state", 
                loginPortState, genericTypeEnumInfo);
        
        // The order of this array is the order the tables are handed back; each table is found by
        // the field name given to its constructor, such as "state" or "lbs".
        return new NIWAEnumInfo [] {
                eitopology,
                eilbs,
                eiaddrdisc, 
                eistate,
                eiLoginPortState, 
        };
    }
    
    @Override
    public Object [][] getResourceClassMethodInfoList () throws NIWAException
    {
        // runningMethod is the handler registered for the current request. For a POST only the id
        // field is reported, so a create response carries just the new host's id.
        if (runningMethod.isAnnotationPresent(POST.class) == true)
        {
        	return new Object [][] {
                    getLocalHandlerGet("id", "getId", String.class)
        	};
        }
        else
        {
	    	// Each row names the JSON field, then the getter that fills it, then its output type.
	    	// The state row is spelled out by hand with a null third slot and NIWAEnumInfo as its
	    	// type, matching the "state" table that getEnumInfo builds.
	    	return new Object [][] {
	                getLocalHandlerGet("id", "getId", String.class),
	                getLocalHandlerGet("name", "getHostName", NIWAResponseImpl.NIWAPrimaryLink.class),
	                {"state", "getState", null, NIWAEnumInfo.class},
	                getLocalHandlerGet("hosttype", "getHostType", String.class),
	                getLocalHandlerGet("addrmode", "getAddressMode", String.class),
	                getLocalHandlerGet("addrdiscovery", "getAddressDiscovery", String.class),
	                getLocalHandlerGet("lbs", "getLogicalBlockSize", String.class),
	                getLocalHandlerGet("mappings_briefs", "getVolMap", NIWAJsonArrayEntity.class),
	                getLocalHandlerGet("host_ports_briefs", "getHostPortsBriefs", NIWAJsonArrayEntity.class),
	                getLocalHandlerGet("login_ports", "getLoginPort", NIWAJsonArrayEntity.class),
	                getLocalHandlerGet("ioports", "getIOPorts", NIWAResponseImpl.NIWAResponseLink.class),
	                getLocalHandlerGet("host_ports", "getHostPorts", NIWAResponseImpl.NIWAResponseLink.class),
	                getLocalHandlerGet("volumes", "getVolumes", NIWAResponseImpl.NIWAResponseLink.class),
            };
        }
    }

    // The token and URI info pass unchanged to the release-specific handler, which produces the
    // whole response.
    @GET
    public Response getHosts (@HeaderParam("X-Auth-Token") String xAuthToken, 
            @Context UriInfo ui) 
    {
        NIWAHostResource liveObject = liveObject();
        
        return liveObject.getHosts(xAuthToken,ui);
    }
  
    @GET
    @Path("/{hostname}")
    public Response getHostByName (@HeaderParam("X-Auth-Token") String xAuthToken, 
            @Context UriInfo ui) 
    {
        NIWAHostResource liveObject = liveObject();
        
        return liveObject.getHostByName(xAuthToken, ui);
    }
    
    // These three routes skip liveObject and hand the hostname path to a new instance of the
    // owning resource class, so the choice between release handlers is not made here.
    @GET
    @Path ("/{hostname}/host_ports")
    public Response getHostPortsByHostName (@HeaderParam("X-Auth-Token") String xAuthToken, 
            @Context UriInfo ui) 
    {
        return new NIWAHostPortResource().getHostPortsByHostName(xAuthToken, ui);
    }   
    
    @GET
    @Path("/{hostname}/volumes")
    public Response getVolumesByHostName(@HeaderParam("X-Auth-Token") String xAuthToken, 
            @Context UriInfo ui) {
        return new NIWAVolumeResource().getVolumesByHostName(xAuthToken, ui);
    }
    
    @GET
    @Path("/{hostname}/ioports")
    public Response getIOPortsByHostName(@HeaderParam("X-Auth-Token") String xAuthToken,
            @Context UriInfo ui) {
        return new NIWAIOPortResource().getIOPortsByHostName(xAuthToken, ui);
    }
    
    // The raw request body stream is passed on unread, so the chosen handler is its only reader.
    @POST 
    @Produces (MediaType.APPLICATION_JSON)
    @Consumes (MediaType.APPLICATION_JSON)
    public Response createHost (@HeaderParam("X-Auth-Token") String xAuthToken, 
            InputStream inputStream, @Context UriInfo ui) 
    {
        NIWAHostResource liveObject = liveObject();
        
        return liveObject.createHost(xAuthToken, inputStream, ui);
    }
  
    @PUT
    @Path("/{hostname}")
    @Produces (MediaType.APPLICATION_JSON)
    @Consumes (MediaType.APPLICATION_JSON)
    public Response modifyHost(@HeaderParam("X-Auth-Token") String xAuthToken, 
            InputStream inputStream, @Context UriInfo ui) 
    {
        NIWAHostResource liveObject = liveObject();
        
        return liveObject.modifyHost(xAuthToken, inputStream, ui);
    }
   
    // Delete by name goes through the same per-request handler choice; the id-based delete route
    // is served by NIWAHostResource_XPath.
    @DELETE
    @Path("/{hostname}")
    @Produces (MediaType.APPLICATION_JSON)
    @Consumes (MediaType.APPLICATION_JSON)
    public Response deleteHost(@HeaderParam("X-Auth-Token") String xAuthToken, 
            @Context UriInfo ui) 
    {
        NIWAHostResource liveObject = liveObject();
        
        return liveObject.deleteHost(xAuthToken, ui);
    }
}
