/*
 * Serves FlashCopy relationships as JSON over REST, either for every volume or for one source
 * volume. Both query methods register the request, ask flcService for relationships and drop any
 * entry whose resource pair was already seen. They wrap each remaining relationship with an ID
 * made from its pair and build a response from the deduplicated list. The handler table maps each
 * output field name to one of the public getters, which turn a relationship and its FlashCopy
 * attributes into volume links or short state strings. An NIWAException returns its own response;
 * any other exception is logged and converted.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.application.resource.NIWARelationship;
import com.ibm.storage.ess.api.entity.resource.NIWARelationshipImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWARelationshipID;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/flashcopy")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAFlashCopyResource extends NIWAResource {
  @GET
  public Response queryRelationship(
      @HeaderParam(value = "X-Auth-Token") String auth,
      @Context UriInfo uri) {
    try {
      // The method is looked up by name and parameter types, so renaming it or changing its
      // signature without updating this string makes getDeclaredMethod throw, and that exception
      // lands in the generic catch below.
      registerInitialInfo(this.getClass().getDeclaredMethod("queryRelationship", new Class[] {
          String.class, UriInfo.class
      }), auth, uri, null);

      // The query covers the volume ID range from 0000 to FFFF, passed as its start and end.
      NIVolumeID start = (NIVolumeID) createResourceID("0000", NIVolumeID.class, false);
      NIVolumeID end = (NIVolumeID) createResourceID("FFFF", NIVolumeID.class, false);
      NICopyServicesQueryResult result = this.flcService.queryRelationship(start, end);
      checkNIResult(result, false);

      final List relList = result.getRelationshipList();
      final List<NIWARelationship> dataList = new ArrayList<>();

      final Vector resolvedList = new Vector();
      for (Iterator iter = relList.iterator(); iter.hasNext(); ) {
        NIRelationship rel = (NIRelationship) iter.next();

        // Vector.contains compares with equals, so whether two relationships count as the same
        // depends on the pair type's equals; the first one in service order is kept and later ones
        // are skipped.
        if (resolvedList.contains(rel.getResourcePair())) {
          continue;
        }

        // remember the pair so that duplicate relationships are skipped
        resolvedList.add(rel.getResourcePair());

        NIWARelationshipID relID = new NIWARelationshipID(rel.getResourcePair());

        NIWARelationship niwaRel = new NIWARelationshipImpl(relID, rel);
        dataList.add(niwaRel);
      }
      // Count and data both receive the deduplicated list, and an empty service result still gives
      // an ok response built from an empty list.
      return NIWAResponse.ok().countEntity(this, dataList).dataEntity(this, dataList).build();
    } catch (NIWAException e) {
      // NIWAException already carries a finished response, so it is returned as is and not logged.
      return e.getResp();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return processNIException(e);
    }
  }

  @LOCALGET
  public Response queryRelationshipBySourceVolume(
      String auth,
      UriInfo uri) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("queryRelationshipBySourceVolume",
          new Class[] {
              String.class, UriInfo.class
          }), auth, uri, null);

      // The volume ID comes from the first value of the volume path parameter; if that parameter
      // is absent, get returns null and the resulting NullPointerException is handled by the
      // generic catch.
      NIVolumeID volID = (NIVolumeID) createResourceID(
          (uri.getPathParameters().get("volume")).get(0),
          NIVolumeID.class,
          false);

      NICopyServicesQueryResult result = this.flcService.queryRelationship(volID);
      checkNIResult(result, false);

      // process result
      final List relList = result.getRelationshipList();
      final List<NIWARelationship> dataList = new ArrayList<>();

      final Vector resolvedList = new Vector();
      for (Iterator iter = relList.iterator(); iter.hasNext();) {
        NIRelationship rel = (NIRelationship)iter.next();

        if (resolvedList.contains(rel.getResourcePair())) {
          continue;
        }

        // remember the pair so that duplicate relationships are skipped
        resolvedList.add(rel.getResourcePair());

        NIWARelationshipID relID = new NIWARelationshipID(rel.getResourcePair());

        NIWARelationship niwaRel = new NIWARelationshipImpl(relID, rel);
        dataList.add(niwaRel);
      }
      return NIWAResponse.ok().countEntity(this, dataList).dataEntity(this, dataList).build();
    } catch (NIWAException e) {
      return e.getResp();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return processNIException(e);
    }
  }

  @Override
  public String getResourceTypeInfoString() {
    return "flashcopy";
  }

  @Override
  public Object[] getResourceInfo() {
    return new Object[] {
        NIWARelationship.class,
        NIWARelationshipID.class
    };
  }

  @Override
  public Object[][] getResourceClassMethodInfoList() throws NIWAException {
    // Each entry ties an output field name to a public getter below and to that getter's result
    // type; every getter takes the wrapped relationship built by the query methods.
    Object[][] localHandlers = {
        getLocalHandlerGet("sourcevolume", "getSourceVolume",
                        NIWAResponseImpl.NIWAResponseLink.class),
        getLocalHandlerGet("targetvolume", "getTargetVolume",
                        NIWAResponseImpl.NIWAResponseLink.class),        
        getLocalHandlerGet("persistent", "getPersistent",
                        String.class),
        getLocalHandlerGet("recording", "getRecording",
                        String.class),
        getLocalHandlerGet("backgroundcopy", "getBackgroundcopy",
                        String.class),
        getLocalHandlerGet("state", "getState",
                        String.class),
    };

    return localHandlers;
  }

  public NIWAResponseImpl.NIWAResponseLink getSourceVolume(NIWARelationship rel) {
    NIRelationship relationship = rel.getRelationship();
    NIVolumeID volID = (NIVolumeID) relationship.getResourcePair().getSource();

    return NIWAResponseImpl.makeRespLink(
            NIWAVolumeResource.class.getAnnotation(Path.class).value()
            + "/"
            + NIWAUtility.getResourceIDText(volID, false), 
            volID, false);
  }
  
  /**
   * Built the same way as getSourceVolume, but from the pair's target instead of its source.
   */
  public NIWAResponseImpl.NIWAResponseLink getTargetVolume(NIWARelationship rel) {
    NIRelationship relationship = rel.getRelationship();
    NIVolumeID volID = (NIVolumeID) relationship.getResourcePair().getTarget();

    return NIWAResponseImpl.makeRespLink(
            NIWAVolumeResource.class.getAnnotation(Path.class).value()
            + "/"
            + NIWAUtility.getResourceIDText(volID, false), 
            volID, false);
  }

  /**
   * Each attribute getter here casts the relationship's attributes to NIFlashCopyAttribute, so
   * that type is a precondition for all of them.
   */
  public String getPersistent(NIWARelationship rel) {
    NIRelationship relationship = rel.getRelationship();
    NIFlashCopyAttribute attribute = (NIFlashCopyAttribute) relationship.getAttributes();
    return ((attribute.isPersistent()) ? "enabled" : "disabled");
  }

  public String getRecording(NIWARelationship rel) {
    NIRelationship relationship = rel.getRelationship();
    NIFlashCopyAttribute attribute = (NIFlashCopyAttribute) relationship.getAttributes();
    // A disabled flag takes precedence over the recording type; when recording is enabled, type 1
    // yields multinc and type 0 yields enabled, and any other type falls through to the empty
    // string below.
    if (!attribute.isChangeRecordingEnabled()) {
      return "disabled";
    } else {
      switch (attribute.getChangeRecordingType()) {
        case 1:
          return "multinc";
        case 0:
          return "enabled";
      }
    }
    return "";
  }

  public String getBackgroundcopy(NIWARelationship rel) {
    NIRelationship relationship = rel.getRelationship();
    NIFlashCopyAttribute attribute = (NIFlashCopyAttribute) relationship.getAttributes();
    return ((attribute.wasEstablishedWithBackGroundCopy()) ? "enabled" : "disabled");
  }

  public String getState(NIWARelationship rel) {
    NIRelationship relationship = rel.getRelationship();
    NIFlashCopyAttribute attribute = (NIFlashCopyAttribute) relationship.getAttributes();
    return getState(attribute);
  }

  /**
   * Checks run in a fixed order: a failed target is reported first, but only for error code 0 or
   * 3865. Otherwise code 0 gives valid for a full-volume relation and dataset for any other, codes
   * 3872, 3873 and 3865 give validation_required, 173 gives volume_inaccessible and every other
   * code gives invalid. For example, 3865 with a failed target returns tgt_failed, while 3865
   * without one returns validation_required.
   */
  private String getState(NIFlashCopyAttribute attr) {
    long flashCopyError = attr.getErrorCode();

    if ((flashCopyError == 0L)
            || (flashCopyError == 3865L)) {
      if (attr.isTargetInFailedState()) {
        return "tgt_failed";
      }
    }

    if (flashCopyError == 0L) {
      if (attr.isFullVolumeRelation()) {
        return "valid";
      } else {
        return "dataset";
      }
    } else if (flashCopyError == 3872L
            || flashCopyError == 3873L
            || flashCopyError == 3865L) {
      return "validation_required";
    } else if (flashCopyError == 173L) {
      return "volume_inaccessible";
    }
    return "invalid";
  }
}
