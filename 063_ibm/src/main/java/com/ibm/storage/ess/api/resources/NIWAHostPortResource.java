/*
 * Exposes host port REST endpoints but does none of their work itself. Each endpoint checks
 * NIWAUtility.isNewRelease() on every request, creates a new instance of either the new or the
 * legacy host port resource, and forwards its own arguments to the method of the same name on that
 * instance. The class also defines the resource metadata: the field handler table, the resource
 * type string, and enumeration tables that map numeric codes to display text.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.application.resource.NIWASCSIHostPort;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostPortID;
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

/**
 * The purpose of this class is to provide an abstraction for NIWAHostPortResource resource.
 * It delegates to the new or the legacy host port resource depending on the release.
 *
 **/
@Path("v1/host_ports")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAHostPortResource extends NIWAResource {

  // Report all host ports
  @GET
  public Response getHostPorts(@HeaderParam(value = "X-Auth-Token") String auth,
                               @Context UriInfo uri){
    // A fresh delegate is built on every call, so no delegate instance is reused between requests.
    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
        resource = new NIWANewHostPortResource();
    } else {
        resource = new NIWALegacyHostPortResource();
    }
    return resource.getHostPorts(auth, uri);
  }

  /**
   * The wwpn path segment is not bound to a parameter here; the delegate receives it only inside
   * the UriInfo.
   */
  @GET
  @Path("/{wwpn}")
  public Response getHostPortByWWPN(@HeaderParam(value = "X-Auth-Token") String auth,
                                @Context UriInfo uri) {
    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
       resource = new NIWANewHostPortResource();
    } else {
       resource = new NIWALegacyHostPortResource();
    }
    return resource.getHostPortByWWPN(auth, uri);
  }

  @LOCALGET
  public Response getHostPortsByHostName(String auth,
                                UriInfo uri) {
    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
       resource = new NIWANewHostPortResource();
    } else {
       resource = new NIWALegacyHostPortResource();
    }
    return resource.getHostPortsByHostName(auth, uri);
  }

  /**
   * Create new host port
   * @param authToken authentication token
   * @param is JSON request body
   * @param uri request URI info
   * @return HTTP response
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response createHostPort(@HeaderParam(value = "X-Auth-Token") String authToken,
                        InputStream is,
                        @Context UriInfo uri) {
    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
      resource = new NIWANewHostPortResource();
    } else {
      resource = new NIWALegacyHostPortResource();
    }
    // The request body stream is handed over unread, so the delegate is its only reader.
    return resource.createHostPort(authToken, is, uri);
  }

  @Override
  public String getResourceTypeInfoString() {
    return "host_ports";
  }

  @PUT
  @Path("/{wwpn}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response modifyHostPort(@HeaderParam(value = "X-Auth-Token") String authToken,
                        InputStream is,
                        @Context UriInfo uri) {
    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
       resource = new NIWANewHostPortResource();
    } else {
       resource = new NIWALegacyHostPortResource();
    }
    return resource.modifyHostPort(authToken, is, uri);
  }

  @DELETE
  @Path("/{wwpn}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response deleteHostPort(@HeaderParam(value = "X-Auth-Token") String authToken,
                        @Context UriInfo uri) {

    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
       resource = new NIWANewHostPortResource();
    } else {
       resource = new NIWALegacyHostPortResource();
    }
    // Only the token and URI are forwarded; delete reads no request body.
    return resource.deleteHostPort(authToken, uri);
  }

  @POST
  @Path("/assign")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response assignHostPorts(@HeaderParam(value = "X-Auth-Token") String authToken,
                        InputStream is,
                        @Context UriInfo uri) {
    NIWAHostPortResource resource;
    if (NIWAUtility.isNewRelease()) {
      resource = new NIWANewHostPortResource();
    } else {
      resource = new NIWALegacyHostPortResource();
    }
    return resource.assignHostPorts(authToken, is, uri);
  }

  @Override
  public Object[] getResourceInfo() {
    return new Object[]{
      NIWASCSIHostPort.class,
      NIWASCSIHostPortID.class,
      "host_connect_id"
    };
  }

  @Override
  public Object[][] getResourceClassMethodInfoList() throws NIWAException {
    // Entries from getLocalHandlerGet are mixed with literal four-slot arrays that have a null
    // third slot; the field names state, login_type, lbs and addrdiscovery match the names of
    // tables in getEnumInfo.
    Object[][] localHandlers = {
      getLocalHandlerGet("wwpn", "getWWPN", NIWAResponseImpl.NIWAPrimaryLink.class),
      new Object[] {"state", "getStatus", null, NIWAEnumInfo.class},
      new Object[] {"hosttype", "getHostType", null, String.class},
      getLocalHandlerGet("addrdiscovery", "getAddressDiscovery", String.class),
      getLocalHandlerGet("lbs", "getLogicalBlockSize", String.class),      
      getLocalHandlerGet("wwnn", "getWWNN", String.class),
      new Object[] {"login_type", "getLoginType", null, NIWAEnumInfo.class},
      new Object[] {"logical_path_established", "getNumLogicalPathsEstablished", null, int.class},
      getLocalHandlerGet("login_ports", "getLoginPort", NIWAJsonArrayEntity.class),
      getLocalHandlerGet("host_id", "getHostId", String.class),
      getLocalHandlerGet("host", "getHost", NIWAResponseImpl.NIWAResponseLink.class)
    };
    return localHandlers;
  }
  
  /**
   * Value for an unconfigured port, listed in the state table next to 1 for logged in and 0 for
   * logged out.
   */
  public static final int STATE_UNCONFIGURED = 0xd431;

  public static final int queryCount = 128;

  public static final String STATE_LOGGED_IN_TEXT = "logged in";
  public static final String STATE_LOGGED_OUT_TEXT = "logged out";
  public static final String STATE_UNCONFIGURED_TEXT = "unconfigured";

  /**
   * Each table pairs a value with its display text and is wrapped in an NIWAEnumInfo named after
   * the field it describes, with sortByName passed through unchanged. The topology entries use the
   * option constants with empty text, while the other tables map small integers, for example lbs 0
   * to 512 and 1 to 520, and login_type 1 to ficon and 0 to scsi.
   */
  @Override
  protected NIWAEnumInfo[] getEnumInfo(boolean sortByName) {
    final Object[][] topology = {
      {NIFabricTopologyFCArbitratedLoop.Option, ""},
      {NIFabricTopologyFicon.Option, ""},
      {NIFabricTopologyScsiFcp.Option, ""},
      {NIFabricTopologyUnknown.Option, ""},
    };

    final Object[][] lbs = { 
      {new Integer(0), "512"},
      {new Integer(1), "520"},
    };
    final Object[][] addr = { 
      {new Integer(1), "lunpolling"},
      {new Integer(0), "reportlun"},
    };
    final Object[][] state = { 
      {new Integer(1), STATE_LOGGED_IN_TEXT},
      {new Integer(0), STATE_LOGGED_OUT_TEXT},
      {new Integer(STATE_UNCONFIGURED), STATE_UNCONFIGURED_TEXT},
    };
    final Object[][] lognType = { 
      {new Integer(1), "ficon"},
      {new Integer(0), "scsi"},
    };
    final NIWAEnumInfo[] enumInfo = {
            new NIWAEnumInfo("topology", topology, sortByName),
            new NIWAEnumInfo("lbs", lbs, sortByName),
            new NIWAEnumInfo("addrdiscovery", addr, sortByName),
            new NIWAEnumInfo("state", state, sortByName),
            new NIWAEnumInfo("login_type", lognType, sortByName),
    };
    return enumInfo;
  }

}
