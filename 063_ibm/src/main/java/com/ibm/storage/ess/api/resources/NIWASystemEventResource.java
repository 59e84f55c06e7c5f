/*
 * Serves the v1/events GET endpoint, which returns the storage unit's system events as JSON.
 * getSystemEvents reads the optional after, before and severity query parameters and passes them
 * to the event service. It drops auto-deactivated events and events whose type is deprecated, and
 * replaces each grouped event with its sub-events. The static block builds, by reflection, the
 * type-name maps that the filter and getType read. getResourceClassMethodInfoList names, for each
 * output field, the method of this class that produces it, so getID, getType, getResourceID,
 * getFormattedParameters and getDescription each turn one event into one field value.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.gem.essni.systemevent.translation.SystemEventTextTranslator;
import com.ibm.gem.essni.systemevent.translation.SystemEventTextTranslatorFactory;
import com.ibm.gem.essni.systemevent.translation.TranslatedSystemEvent;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/events")
@Produces(MediaType.APPLICATION_JSON)
public class NIWASystemEventResource extends NIWAResource {

  /**
   * Event TYPE value mapped to the simple name of the nested NISystemEvent class that declares it;
   * filled once in the static block and read by getType.
   */
  private static Map<Integer, String> typeMap = new HashMap<Integer, String>();
  private static Map<Integer, String> depreciatedTypeMap =
      new HashMap<Integer, String>();

  /**
   * Lower-case severity names accepted by the severity query parameter, mapped to the numeric
   * codes passed to the event service.
   */
  private static final Map<String, Integer> SEVERITY_MAP =
      new HashMap<String, Integer>();
  /**
   * A single translator shared by every request; only getDescription uses it.
   */
  private static final SystemEventTextTranslator translator =
      SystemEventTextTranslatorFactory.createTranslator();

  static {
    // map each event type constant to the name of its nested event class
    Class<?>[] declaredClasses = NISystemEvent.class.getDeclaredClasses();
    // getField finds public fields only, so a nested class without a public TYPE field throws, and
    // the catch skips it. If two classes share a TYPE value, the later one overwrites the earlier,
    // and getDeclaredClasses returns them in no guaranteed order.
    for (int i = 0; i < declaredClasses.length; i++) {
      try {
        Field field = declaredClasses[i].getField("TYPE");
        Integer key =
            new Integer(field.getInt(declaredClasses[i]));
        typeMap.put(key, declaredClasses[i].getSimpleName());

        if (declaredClasses[i].isAnnotationPresent(Deprecated.class)) {
          depreciatedTypeMap.put(key,
              declaredClasses[i].getSimpleName());
        }
      } catch (Exception e) {
        continue;
      }
    }

    SEVERITY_MAP.put("info", 1);
    SEVERITY_MAP.put("warning", 2);
    SEVERITY_MAP.put("error", 3);
  }

  @GET
  public Response getSystemEvents(
      @HeaderParam("X-Auth-Token") String token,
      @Context UriInfo info) {
    try {
      // The looked-up signature must match this method exactly; otherwise NoSuchMethodException
      // reaches the generic catch at the end.
      this.registerInitialInfo(
          this.getClass().getDeclaredMethod("getSystemEvents",
              new Class[] {String.class, UriInfo.class}), token, info, null);

      Calendar afterCalculateStartTime = null;
      Calendar beforCalculateEndTime = null;

      // Only the first value is read; an absent or empty parameter leaves the bound null when it
      // is passed to the service.
      List<String> afterEventTime =
          info.getQueryParameters().get("after");
      if (afterEventTime != null) {
        String tmp = afterEventTime.get(0);
        if (tmp != null && !tmp.isEmpty()) {
          try {
            afterCalculateStartTime =
                NIWAUtility.parseStrDateToCalendar(tmp);
          } catch (NIWAException e) {
            // A parse failure is replaced by a 400 response that carries the parameter name and
            // the raw text.
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                -1099300813, new Object[] {"after", tmp}).build());
          }
        }
      }

      List<String> beforeEventTime =
          info.getQueryParameters().get("before");
      if (beforeEventTime != null) {
        String tmp = beforeEventTime.get(0);
        if (tmp != null && !tmp.isEmpty()) {
          try {
            beforCalculateEndTime =
                NIWAUtility.parseStrDateToCalendar(tmp);
          } catch (NIWAException e) {
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                -1099300813, new Object[] {"before", tmp})
                .build());
          }
        }
      }

      int[] severity = null;
      List<String> severityInfo =
          info.getQueryParameters().get("severity");
      if (severityInfo != null) {
        // The severity value is lower-cased and split on commas, and duplicates collapse in the
        // set. For example, "Error,INFO,error" becomes {3,1}. Spaces are not trimmed, so "info,
        // error" fails on " error", and an empty value splits to [""], which is also rejected with
        // 400.
        String severityStr = severityInfo.get(0).toLowerCase();
        String[] severityStrArray = severityStr.split(",");
        Set<Integer> severitySet = new HashSet<Integer>();
        for (int i = 0; i < severityStrArray.length; i++) {
          if (!(SEVERITY_MAP.containsKey(severityStrArray[i])))
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                -1099300853, new Object[] {"severity"})
                .build());
          else {
            severitySet.add(SEVERITY_MAP.get(severityStrArray[i]));
          }
        }
        // The set is copied into a primitive array in HashSet iteration order, which is
        // unspecified.
        severity = new int[severitySet.size()];
        Integer[] severityArray =
            severitySet.toArray(new Integer[severitySet.size()]);
        for (int i = 0; i < severityArray.length; i++)
          severity[i] = severityArray[i].intValue();
      }

      NIConfigQueryResult nir = this.seService.getSystemEvents(
          afterCalculateStartTime, beforCalculateEndTime, severity);
      checkNIResult(nir, false);

      List<NISystemEvent> srcResultList =
          (List<NISystemEvent>) nir.getResourceList();
      List<NISystemEvent> resultList = new ArrayList<NISystemEvent>();
      for (NISystemEvent event : srcResultList) {
        // Both checks apply to the top-level event only; sub-events of a kept group are added
        // without being checked.
        if (!event.isAutoDeactivated()
            && !depreciatedTypeMap.containsKey(event.getEventType())) {
          // A group adds only its sub-events, never itself, so a group with null or empty
          // sub-events contributes nothing.
          if (event instanceof NIGroupedSystemEvent) {
            List<NISystemEvent> subEvents =
                ((NIGroupedSystemEvent) event).getSubSystemEvents();
            if (subEvents != null && subEvents.size() > 0) {
              for (NISystemEvent subEvent : subEvents) {
                resultList.add(subEvent);
              }
            }
          } else {
            resultList.add(event);
          }
        }
      }

      // The same filtered list supplies both the count and the data.
      return NIWAResponse.ok().countEntity(this, resultList)
          .dataEntity(this, resultList).build();
    } catch (NIWAException e) {
      // NIWAException already carries a complete response, which is returned unchanged; any other
      // exception is logged and converted.
      return e.getResp();
    } catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      return this.processNIException(ex);
    }
  }

  @Override
  public String getResourceTypeInfoString() {
    return "events"; //$NON-NLS-1$
  }

  @Override
  public Object[] getResourceInfo() {
    return new Object[] {NISystemEvent.class, NISystemEventID.class};
  }

  @Override
  public Object[][] getResourceClassMethodInfoList() throws NIWAException {
    // Each row gives the JSON field name and then the method name. Severity and time are built
    // inline with a null third element and their value type, while the other rows come from
    // getLocalHandlerGet.
    return new Object[][] {
        this.getLocalHandlerGet("id", "getID", String.class),
        this.getLocalHandlerGet("type", "getType", String.class),
        new Object[] {"severity", "getSeverity", null, NIWAEnumInfo.class},
        new Object[] {"time", "getTime", null, Calendar.class},
        this.getLocalHandlerGet("resource_id", "getResourceID", String.class),
        this.getLocalHandlerGet("formatted_parameter", "getFormattedParameters",
            NIWAJsonArrayEntity.class),
        this.getLocalHandlerGet("description", "getDescription", String.class)};
  }

  @Override
  public NIWAEnumInfo[] getEnumInfo(boolean getDetailed) {
    // Code 0, "unknown", is described here, but the severity filter cannot request it because
    // SEVERITY_MAP has no entry for it.
    Object[][] severityInfo =
        new Object[][] {{new Integer(1), "info"},
            {new Integer(2), "warning"},
            {new Integer(3), "error"},
            {new Integer(0), "unknown"}};

    NIWAEnumInfo severityEnumInfo =
        new NIWAEnumInfo("severity", severityInfo, getDetailed);

    return new NIWAEnumInfo[] {severityEnumInfo};
  }

  public String getID(NISystemEvent srcObj) {
    return srcObj.getID().toString();
  }

  public String getType(NISystemEvent srcObj) {
    int eventType = srcObj.getEventType();
    // Returns null for a type with no entry in typeMap.
    return typeMap.get(new Integer(eventType));
  }

  public String getResourceID(NISystemEvent srcObj) {
    // Parameter 0 is treated as the event's resource. An NIResourceID or NIResource is rendered as
    // ID text, any other object through toString, and a null parameter as "".
    Object obj = srcObj.getParameter(0);
    if (obj != null) {
      if (obj instanceof NIResourceID)
        return NIWAUtility.getResourceIDText((NIResourceID) obj, false);
      else {
        if (obj instanceof NIResource)
          return NIWAUtility.getResourceIDText(
              ((NIResource) obj).getID(), false);
        else
          return obj.toString();
      }
    }

    return "";
  }

  public NIWAJsonArrayEntity getFormattedParameters(
      NISystemEvent srcObj) {
    List<String> parameters = new ArrayList<String>();
    int i = 0;
    // Collects formatted parameters from index 0 up to the first null. For example, "a", "b", null
    // gives ["a","b"], and nothing after a null is read.
    while (true) {
      String parameter = srcObj.getFormattedParam(i);
      if (parameter != null) {
        parameters.add(parameter);
      } else {
        break;
      }

      i++;
    }
    NIWAJsonArrayEntity objEntity =
        new NIWAJsonArrayEntity(parameters.size());
    // Each entry is stored at its list index, so the array keeps the parameters' order.
    int j = 0;
    for (String parameter : parameters) {
      objEntity.addOrUpdate(parameter, j++);
    }
    return objEntity;
  }

  public String getDescription(NISystemEvent srcObj) {
    TranslatedSystemEvent translatedEvent =
        translator.translate(srcObj, Locale.ENGLISH);
    if (translatedEvent != null)
      return translatedEvent.getDescription();
    else
      return "";
  }

}
