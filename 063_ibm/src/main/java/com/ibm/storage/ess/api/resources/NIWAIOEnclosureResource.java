/*
 * Serves the read-only v1/io_enclosures endpoints: listing every I/O enclosure of the storage
 * system and looking one up by enclosure number. Both handlers register the request, fetch the
 * full enclosure list from phService, check the result, and build a JSON response with a count and
 * data section. The fields of that response come from getResourceClassMethodInfoList. The id field
 * is produced by getID as a link to the single-enclosure route, and the state field uses the code
 * table from getEnumInfo.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;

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

@Path("v1/io_enclosures")
@Produces (MediaType.APPLICATION_JSON)
public class NIWAIOEnclosureResource extends NIWAResource {
    
    @Override
    public String getResourceTypeInfoString ()
    {
        return "io_enclosures";
    }

    @Override
    public Object [] getResourceInfo ()
    {
        return new Object [] {NIIOEnclosure.class, int.class,};
    }
    
    @Override
    protected NIWAEnumInfo [] getEnumInfo (boolean genericTypeEnumInfo)
    {
        // Codes are listed out of order: 0 is online and 1 offline, and a state code of 4 is shown
        // as fenced.
        Object[][] state = new Object[][] {
                {new Integer(0), "online"},
                { new Integer(1), "offline" },
                {new Integer(4), "fenced"},
                {new Integer(3), "quiescing"},
                {new Integer(2), "resuming"}
        };
        NIWAEnumInfo eistate = new NIWAEnumInfo("state", state, genericTypeEnumInfo);
        
        return new NIWAEnumInfo [] {
                eistate, 
        };
    }
    
    @Override
    public Object [][] getResourceClassMethodInfoList () throws NIWAException
    {                
        // id is filled by the local getID below, while name and state name NIIOEnclosure getters
        // with a null third slot.
        return new Object [][] {                  
            getLocalHandlerGet("id", "getID", NIWAResponseImpl.NIWAPrimaryLink.class),  
            {"name", "getLogicalName",  null, String.class},      
            {"state", "getEnclosureState",   null, NIWAEnumInfo.class},  
        };
    }   
    
    @GET
    public Response getIOEnclosures (@HeaderParam("X-Auth-Token") String xAuthToken, @Context UriInfo ui)
    {
        try {
            registerInitialInfo(this.getClass().getDeclaredMethod("getIOEnclosures", 
                            new Class<?>[] {String.class, UriInfo.class}), xAuthToken, ui, null);
            
            NIConfigQueryResult prop = phService.getIOEnclosures(getEssId());
            
            checkNIResult(prop, false);
            
            // countEntity and dataEntity both read the same query result, so the count always
            // matches the returned list.
            return NIWAResponse.ok("successful.action", null).countEntity(this, prop).
                    dataEntity(this, prop).build ();
                        
            
        } catch (NIWAException nie) {
            return nie.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            
            return processNIException(e);
        }
    }
    
    @GET
    @Path("/{enclosure}")
    public Response getIOEnclosureByNumber(@HeaderParam("X-Auth-Token") String xAuthToken, @Context UriInfo ui)
    {
        try {
            // The descriptor registered here is that of getIOEnclosures, not of this method, so
            // both routes register under the same method.
            registerInitialInfo(this.getClass().getDeclaredMethod("getIOEnclosures", 
                    new Class<?>[] {String.class, UriInfo.class}), xAuthToken, ui, null);
            
            String num = (String) ((List) ui.getPathParameters().get("enclosure")).get(0);
                
            // The full list is fetched and filtered here, because the service call shown takes
            // only the ESS id.
            NIConfigQueryResult prop = phService.getIOEnclosures(getEssId());
            
            checkNIResult(prop, true, num);
            
            List<NIIOEnclosure> enclosures = new ArrayList<NIIOEnclosure>();
            
            for (NIIOEnclosure iot : (List<NIIOEnclosure>) prop.getResourceList() )
            {
                // Matching compares the text of the enclosure number, so a path of "3" finds
                // enclosure 3 but "03" finds nothing. The break keeps at most one match.
                if (num.equals(String.valueOf(iot.getEnclosureNumber())) )
                {
                    enclosures.add(iot);
                    break;
                }
            }
            
            // No match gives a 404 with the requested number as the message argument.
            if (enclosures.size() == 0) {
                return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] {num}).build();
            }
            
            // The single match is still wrapped in a list, so this response has the same shape as
            // the full listing.
            return NIWAResponse.ok("successful.action", null).countEntity(this, enclosures).
                    dataEntity(this, enclosures).build ();
                        
            
        } catch (NIWAException nie) {
            return nie.getResp();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            
            return processNIException(e);
        }
    }
    
    
    //customized functions of field: id
        public NIWAResponseImpl.NIWAPrimaryLink getID(NIIOEnclosure en) {
            // The link is built from this class's @Path value, so enclosure 2 links to
            // "v1/io_enclosures/2" with "2" as its text.
            String num = String.valueOf(en.getEnclosureNumber());
            
            return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
                    NIWAIOEnclosureResource.class.getAnnotation(Path.class).value() + "/" + num,
                            num, true);
        }

}
