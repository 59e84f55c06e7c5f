/*
 * Lists the rack enclosures of the current storage facility as JSON by asking phService for them
 * and passing the checked result unfiltered to the response builder. The handler table maps output
 * fields to getters that format the rack number and build a text ID from the enclosure identifier.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/frames")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAFrameEnclosureResource extends NIWAResource {
  @GET
  public Response getFrameEnclosures(@HeaderParam(value = "X-Auth-Token") String auth,
          @Context UriInfo uri) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("getFrameEnclosures",
              new Class[] {String.class, UriInfo.class}), auth, uri, null);

      NIConfigQueryResult result = this.phService.getRackEnclosures(getEssId());
      checkNIResult(result, true, getEssId());

      return NIWAResponse.ok().countEntity(this, result).dataEntity(this, result).build();
    } catch (NIWAException e) {
      return e.getResp();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return processNIException(e);
    }
  }

  @Override
  public Object[][] getResourceClassMethodInfoList() throws NIWAException {
    // The Frame entry is written as a literal array with a null third slot instead of going
    // through getLocalHandlerGet.
    Object[][] localHandlers = {
        getLocalHandlerGet("frm#", "getRackNumber", String.class),
        getLocalHandlerGet("ID", "getEnclosureID", String.class),
        new Object[] {"Frame", "getRackID", null, String.class},
    };

    return localHandlers;
  }

  @Override
  public String getResourceTypeInfoString() {
    return "frames";
  }

  @Override
  public Object[] getResourceInfo() {
    return new Object[] {
            NIRackEnclosure.class,
            NIResourceID.class,
            "enc_id"
    };
  }

  /**
   * Prefixes the rack number with R, so rack 3 becomes R3.
   */
  public String getRackNumber(NIRackEnclosure encl) {
    return "R" + encl.getRackNumber();
  }

  /**
   * Builds Type-Model-Serial with a trailing slash, prefixed by the manufacturer and a dot only
   * when the manufacturer is non-empty; for type T, model M, serial S and manufacturer X the
   * result is X.T-M-S/, and with an empty manufacturer it is T-M-S/.
   */
  public String getEnclosureID(NIRackEnclosure encl) {
    NIEnclosureID encID = getEnclosureID((NIResource) encl);
    String prefix = "";

    // The ID uses the manufacturer as prefix when one is set.
    String manuf = encID.getESS().getStorageFacility().getManufacturer();
    if (manuf.length() > 0) {
      prefix = manuf + ".";
    }
    // Format: Manuf.Type-Model-Serial/
    return prefix + encID.getType() + "-"
            + encID.getModel() + "-"
            + encID.getSerialNumber()
            + "/";
  }

  /**
   * Resources identified by a FRU ID are resolved to that FRU's enclosure ID; any other ID is cast
   * directly, so it must already be an NIEnclosureID.
   */
  private NIEnclosureID getEnclosureID(NIResource obj) {
    Object resourceID = obj.getID();
    if (resourceID instanceof NIFRUID) {
      resourceID = ((NIFRUID) resourceID).getEnclosureID();
    }
    return (NIEnclosureID) resourceID;
  }
}
