/*
 * Deletes one host addressed by id in an XPath-style URL such as v1/hosts[id=H1]; the regex in the
 * path template admits only H or h followed by digits. The request is registered, the id string is
 * turned into a NIHostID, the host service performs the deletion, and any error becomes a
 * response.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/hosts[id={hostid: [Hh]\\d+}]")
@Produces (MediaType.APPLICATION_JSON)
public class NIWAHostResource_XPath extends NIWAResource {
    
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
    
    @DELETE
    @Produces (MediaType.APPLICATION_JSON)
    @Consumes (MediaType.APPLICATION_JSON)
    public Response deleteHost (@HeaderParam("X-Auth-Token") String xAuthToken, 
            @Context UriInfo ui)
    {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("deleteHost", 
                    new Class<?>[] {String.class, UriInfo.class}), xAuthToken, ui, null);
            
            // The hostid template variable yields one value, so the first list entry is the whole
            // id string, for example "H1".
            String hostID = (String) ((List) ui.getPathParameters().get("hostid")).get(0);

            NIHostID id = (NIHostID) resourceID.createResourceID(hostID, NISCSIHostID.class, false);
            
            // The second argument is false, unlike lookups that pass true with a key.
            checkNIResult(hService.deleteHost(id), false);
            
            return NIWAResponse.deleted().build();
        }
        catch (NIWAException nie) {
            return nie.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            
            return processNIException(e);
        }
    }
}
