/*
 * Serves the REST endpoints for SCSI host ports on one storage system: listing, single lookup by
 * WWPN, listing by host name, create, modify, delete and bulk assignment to a host. Reads merge
 * two sources: configured ports returned by the host service, and WWPNs seen only in login
 * records, which are reported with status 54321 as unconfigured. The state filter comes from the
 * "state" query parameter and is cached in stateSet. The data_fields parameter decides whether the
 * full or the simplified host port query is used. The public per-field getters near the end turn a
 * NIWASCSIHostPort into response text and links.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.application.resource.NIWASCSIHostPort;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.resource.NIWASCSIHostPortImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostPortID;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortWWPN;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The Class NIWANewHostPortResource.
 */
public class NIWANewHostPortResource extends NIWAHostPortResource {

  /** The Constant SIMPLIFIED_FIELD_SET. */
  private static final Set<String> SIMPLIFIED_FIELD_SET = new HashSet<String>();

  static {
    // Field names that the simplified host port query can serve; a data_fields request naming
    // anything outside this set needs the full query. Names are compared in lower case.
    SIMPLIFIED_FIELD_SET.add("wwpn");
    SIMPLIFIED_FIELD_SET.add("hosttype");
    SIMPLIFIED_FIELD_SET.add("addrdiscovery");
    SIMPLIFIED_FIELD_SET.add("lbs");
    SIMPLIFIED_FIELD_SET.add("host_id");
    SIMPLIFIED_FIELD_SET.add("host");
  }

  /** The state set. */
  private final Set<Integer> stateSet = new HashSet<Integer>();

  /**
   * Contain complex attributes.
   *
   * @return true, if complex attributes are requested
   * @throws NIWAException
   *           the NIWA exception
   */
  private boolean containComplexAttributes() throws NIWAException {
    // Reads the field list from the request; uriInfo is the inherited request context, so
    // registerInitialInfo must have run before this is called.
    String fieldsStr = uriInfo.getQueryParameters().getFirst("data_fields");
    if (fieldsStr == null) {
      // No field list means every field is wanted, so the full query is needed.
      return true;
    }
    // Each comma-separated name is lowercased before the check, so "WWPN" and "wwpn" both match; a
    // single unknown name such as "login_ports" is enough to return true.
    String[] fields = fieldsStr.split(",");
    for (String field : fields) {
      if (!NIWANewHostPortResource.SIMPLIFIED_FIELD_SET.contains(field.toLowerCase())) {
        return true;
      }
    }

    // 1 is logged in, 0 is logged out
    Set<Integer> states = getSpecifiedState();
    // True when exactly one of logged in (1) and logged out (0) is requested: {1} or {0} selects
    // the full query, while {0,1}, {0,1,54321} or {54321} keep the simplified one.
    if ((states.contains(1) && !states.contains(0))
        || (!states.contains(1) && states.contains(0))) {
      return true;
    }
    return false;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.ibm.storage.ess.api.resources.NIWAHostPortResource#getHostPorts(java.lang
   * .String, javax.ws.rs.core.UriInfo)
   */
  @Override
  @GET
  public Response getHostPorts(@HeaderParam("X-Auth-Token") String authentication,
      @Context UriInfo uriInfo) {
    try {
      // Records the handler, token and request before anything else; later helpers such as
      // getSpecifiedState and containComplexAttributes read the request this sets up.
      registerInitialInfo(this.getClass().getDeclaredMethod("getHostPorts", String.class, UriInfo.class),
          authentication, uriInfo, null);
      // The optional wwpns parameter is a comma-separated list; without it every port on the
      // storage system is listed.
      String wwpnsStr = uriInfo.getQueryParameters().getFirst("wwpns");

      final List<NIWASCSIHostPort> hostPorts;
      if (wwpnsStr != null) {
        String[] wwpnsStrArray = wwpnsStr.split(",");
        long[] wwpns = new long[wwpnsStrArray.length];
        for (int i = 0; i < wwpnsStrArray.length; i++) {
          // Each text WWPN is parsed into its numeric form; a malformed entry fails here, before
          // any service call.
          wwpns[i] = NIWAUtility.getWWName(wwpnsStrArray[i]);
        }
        // Passes the array as the varargs of the private getHostPorts(long...), which queries only
        // these WWPNs; an empty array is not possible here because split returns at least one
        // element.
        hostPorts = getHostPorts(wwpns);
      } else {
        hostPorts = getHostPorts();
      }
      // The same list feeds both the count and the data parts of the response.
      return NIWAResponse.ok().countEntity(this, hostPorts).dataEntity(this, hostPorts).build();
    } catch (NIWAException ne) {
      // NIWAException already carries a built response, such as the 400 from getSpecifiedState, so
      // it is returned as is; any other exception is logged and mapped by processNIException.
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.storage.ess.api.resources.NIWAHostPortResource#getHostPortByWWPN(
   * java.lang.String, javax.ws.rs.core.UriInfo)
   */
  @Override
  @GET
  public Response getHostPortByWWPN(@HeaderParam("X-Auth-Token") String authentication,
      @Context UriInfo uriInfo) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("getHostPortByWWPN", String.class, UriInfo.class),
          authentication, uriInfo, null);
      // The wwpn path segment is parsed the same way as the wwpns query values.
      String wwpnStr = uriInfo.getPathParameters().get("wwpn").get(0);
      long wwpn = NIWAUtility.getWWName(wwpnStr);
      final List<NIWASCSIHostPort> hostPorts = getHostPorts(wwpn);
      // Exactly one match is treated as found. Zero matches, or several unconfigured entries for
      // the same WWPN (two logins with different WWNNs give two entries), both lead to the 404.
      if (hostPorts.size() == 1) {
        return NIWAResponse.ok().countEntity(this, hostPorts).dataEntity(this, hostPorts).build();
      } else {
        logger.error("Host Port " + wwpnStr + " does not exist.");
        return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300862, wwpnStr).build();
      }
    } catch (NIWAException ne) {
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.ibm.storage.ess.api.resources.NIWAHostPortResource#getHostPortsByHostName
   * (java.lang.String, javax.ws.rs.core.UriInfo)
   */
  @Override
  @LOCALGET
  public Response getHostPortsByHostName(String authentication, UriInfo uriInfo) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("getHostPortsByHostName", String.class, UriInfo.class),
          authentication, uriInfo, null);
      // Only configured ports can be found by host name, because unconfigured entries are built
      // without a host.
      String hostname = uriInfo.getPathParameters().get("hostname").get(0);
      final List<NIWASCSIHostPort> hostPorts = getHostPorts(hostname);
      return NIWAResponse.ok().countEntity(this, hostPorts).dataEntity(this, hostPorts).build();
    } catch (NIWAException ne) {
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /**
   * Gets the specified state.
   *
   * @return the specified states (1 logged in, 0 logged out, 54321 unconfigured)
   * @throws NIWAException
   *           the NIWA exception
   */
  private synchronized Set<Integer> getSpecifiedState() throws NIWAException {
    // Parses the state parameter once per instance and caches it in stateSet, so later calls in
    // the same request reuse the set; synchronized keeps two threads from filling it at the same
    // time.
    if (stateSet.isEmpty()) {
      String stateStr = uriInfo.getQueryParameters().getFirst("state");
      if (stateStr == null) {
        // With no state parameter all three states are included: logged in (1), logged out (0) and
        // unconfigured (54321).
        stateSet.add(1);
        stateSet.add(0);
        stateSet.add(54321);
      } else {
        // Names are matched case-insensitively, so "Logged In,unconfigured" gives {1, 54321};
        // duplicates collapse in the set.
        String[] stateStrs = stateStr.split(",");

        // Guards the case where split yields no elements, as it does for an input made only of
        // commas; that case is answered with a 400 that names "empty string".
        if (stateStrs.length > 0) {
          for (int i = 0; i < stateStrs.length; i++) {
            if ("logged in".equalsIgnoreCase(stateStrs[i])) {
              stateSet.add(1);
            } else if ("logged out".equalsIgnoreCase(stateStrs[i])) {
              stateSet.add(0);
            } else if ("unconfigured".equalsIgnoreCase(stateStrs[i])) {
              stateSet.add(54321);
            } else {
              // Any name other than the three accepted ones stops parsing with a 400 that names
              // the state parameter and the offending value.
              throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                  -1099300813, "state", stateStrs[i]).build());
            }
          }
        } else {
          throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
              -1099300813, "state", "empty string").build());
        }
      }
    }
    return stateSet;
  }

  /**
   * Gets the host ports.
   *
   * @param wwpns
   *          the wwpns
   * @return the host ports
   * @throws NIWAException
   *           the NIWA exception
   * @throws NIServerException
   *           the NI server exception
   */
  private List<NIWASCSIHostPort> getHostPorts(long... wwpns) throws NIWAException, NIServerException {
    // Builds one typed WWPN identifier per input, all on this storage system, for the batch query.
    Set<Integer> states = getSpecifiedState();
    NIHostPortWWPN[] portWWPNs = new NIHostPortWWPN[wwpns.length];
    for (int i = 0; i < wwpns.length; i++) {
      portWWPNs[i] = new NISCSIHostPortWWPN(getEssId(), wwpns[i]);
    }

    final List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();
    // Configured ports are queried only when logged in or logged out is requested; for
    // state=unconfigured alone this block is skipped.
    if (states.contains(1) || states.contains(0)) {
      final NIConfigQueryResult result;
      if (containComplexAttributes()) {
        // The full query is used when fields outside SIMPLIFIED_FIELD_SET, or exactly one
        // configured state, are asked for; otherwise the cheaper simplified query runs.
        result = hService.getHostPorts(portWWPNs);
      } else {
        result = hService.getHostPortsSimplifiedInfo(portWWPNs);
      }

      hostPorts.addAll(getConfiguredHostPort(result, states));
    }

    // When every requested WWPN already came back as a configured port the login scan is skipped;
    // with 3 WWPNs and 2 configured matches, the scan runs and only adds entries for the requested
    // WWPNs.
    if (wwpns.length != hostPorts.size()) {
      hostPorts.addAll(getUnconfiguredHostPort(states, wwpns));
    }
    return hostPorts;
  }

  /**
   * Gets the host ports.
   *
   * @return the host ports
   * @throws NIWAException
   *           the NIWA exception
   * @throws NIServerException
   *           the NI server exception
   */
  private List<NIWASCSIHostPort> getHostPorts() throws NIWAException, NIServerException {
    // Same flow as the WWPN variant but over every port of the storage system.
    Set<Integer> states = getSpecifiedState();

    final List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();
    // get host ports in the configured states
    if (states.contains(1) || states.contains(0)) {
      final NIConfigQueryResult result;
      if (containComplexAttributes()) {
        result = hService.getHostPorts(getEssId());
      } else {
        result = hService.getHostPortsSimplifiedInfo(getEssId());
      }

      hostPorts.addAll(getConfiguredHostPort(result, states));
    }

    // gather all unknown wwpns as host ports if the unconfigured state is specified
    hostPorts.addAll(getUnconfiguredHostPort(states, (long[]) null));
    return hostPorts;
  }

  /**
   * Gets the host ports.
   *
   * @param hostname
   *          the hostname
   * @return the host ports
   * @throws NIWAException
   *           the NIWA exception
   * @throws NIServerException
   *           the NI server exception
   */
  private List<NIWASCSIHostPort> getHostPorts(String hostname) throws NIWAException, NIServerException {
    // Unlike the other two list methods this one never adds unconfigured entries.
    Set<Integer> states = getSpecifiedState();

    final List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();
    // get configured host ports in the configured states
    if (states.contains(1) || states.contains(0)) {
      final NIConfigQueryResult result;
      if (containComplexAttributes()) {
        // The host name is bound to this storage system before querying its ports.
        result = hService.getHostPorts(new NISCSIHostName(getEssId(), hostname));
      } else {
        result = hService.getHostPortsSimplifiedInfo(new NISCSIHostName(getEssId(), hostname));
      }

      hostPorts.addAll(getConfiguredHostPort(result, states));
    }
    return hostPorts;
  }

  /**
   * Gets the host ports in configured state.
   *
   * @param result
   *          the result
   * @param states
   *          the states
   * @return the host ports
   * @throws NIWAException
   *           the NIWA exception
   * @throws NIServerException
   *           the NI server exception
   */
  private List<NIWASCSIHostPort> getConfiguredHostPort(NIConfigQueryResult result, Set<Integer> states)
      throws NIWAException, NIServerException {
    // A failed query is turned into an exception here before the resource list is read.
    checkNIResult(result, false);
    final List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();
    // Host names are fetched lazily: the map stays null until the first port that has a host, and
    // then one query fills it for every host on the storage system.
    Map<NIHostID, String> hostnames = null;
    if (result.getResourceList() != null) {
      List<NISCSIHostPort> scsiHostPorts = (List<NISCSIHostPort>) result.getResourceList();
      for (int i = 0; i < scsiHostPorts.size(); i++) {
        NISCSIHostPort scsiHostPort = scsiHostPorts.get(i);
        // The lookup also requires classInfo to report the "host" constant; when it does not,
        // hostnames stays null and every port gets a null host name.
        if (scsiHostPort.getHost() != null && hostnames == null
            && classInfo.constantsRCMethodInfo("host")) {
          // get all host names for the hosts in the ess.
          hostnames = new HashMap<NIHostID, String>();
          final NIConfigQueryResult hostResult = hService.getHostsSimplifiedInfo(getEssId());
          checkNIResult(hostResult, false);
          for (NISCSIHost host : (List<NISCSIHost>) hostResult.getResourceList()) {
            // Keys are host IDs, so each port's host name is resolved from the map instead of by a
            // query per port.
            hostnames.put((NIHostID) host.getID(), host.getName());
          }
        }

        // A port is kept only when its status is requested: status 0 with 0 in the set, or status
        // 1 with 1 in the set. Ports with any other status are dropped.
        if (states.contains(0) && scsiHostPort.getStatus() == 0) {
          NIWASCSIHostPortID resId = new NIWASCSIHostPortID(getEssId(), scsiHostPort.getWWPN());
          hostPorts.add(new NIWASCSIHostPortImpl(resId, scsiHostPort.getWWPN(), scsiHostPort.getHostType(),
              scsiHostPort.getLogicalBlockSize(), scsiHostPort.getAddressDiscovery(), scsiHostPort.getStatus(),
              scsiHostPort.getHost() == null ? null : (NISCSIHostID) scsiHostPort.getHost(),
              hostnames == null ? null : hostnames.get(scsiHostPort.getHost())));
        } else if (states.contains(1) && scsiHostPort.getStatus() == 1) {
          NIWASCSIHostPortID resId = new NIWASCSIHostPortID(getEssId(), scsiHostPort.getWWPN());
          final NIWASCSIHostPortImpl hostPort;
          // Logged-in ports with login descriptors also get WWNN, path count and login type from
          // the first descriptor, and I/O port IDs from all descriptors.
          if (scsiHostPort.getLoginDescriptors() != null && scsiHostPort.getLoginDescriptors().length > 0) {
            // LinkedHashSet drops repeated I/O port IDs while keeping the order in which
            // descriptors list them.
            Set<NIIOPortID> portIDs = new LinkedHashSet<NIIOPortID>();
            for (NILoginDescriptor loginDescriptor : scsiHostPort.getLoginDescriptors()) {
              portIDs.add(loginDescriptor.getPortID());
            }
            hostPort = new NIWASCSIHostPortImpl(resId, scsiHostPort.getWWPN(), scsiHostPort.getHostType(),
                scsiHostPort.getLogicalBlockSize(), scsiHostPort.getAddressDiscovery(), scsiHostPort.getStatus(),
                scsiHostPort.getHost() == null ? null : (NISCSIHostID) scsiHostPort.getHost(),
                hostnames == null ? null : hostnames.get(scsiHostPort.getHost()),
                scsiHostPort.getLoginDescriptors()[0].getWWNN(), portIDs,
                scsiHostPort.getLoginDescriptors()[0].getNumLogicalPathsEstablished(),
                scsiHostPort.getLoginDescriptors()[0].getLoginType());
          } else {
            // Logged-in ports without descriptors are built with the same fields as logged-out
            // ones.
            hostPort = new NIWASCSIHostPortImpl(resId, scsiHostPort.getWWPN(), scsiHostPort.getHostType(),
                scsiHostPort.getLogicalBlockSize(), scsiHostPort.getAddressDiscovery(), scsiHostPort.getStatus(),
                scsiHostPort.getHost() == null ? null : (NISCSIHostID) scsiHostPort.getHost(),
                hostnames == null ? null : hostnames.get(scsiHostPort.getHost()));
          }

          hostPorts.add(hostPort);
        }
      }
    }
    return hostPorts;
  }

  /**
   * Gets the host ports in unconfigured state.
   *
   * @param states
   *          the states
   * @param wwpns
   *          the wwpns, or null for all unknown wwpns
   * @return the host ports
   * @throws NIWAException
   *           the NIWA exception
   * @throws NIServerException
   *           the NI server exception
   */
  private List<NIWASCSIHostPort> getUnconfiguredHostPort(Set<Integer> states, long... wwpns)
      throws NIWAException, NIServerException {
    List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();

    // An empty array means no WWPNs were asked for, so nothing is returned; null, by contrast,
    // means all unknown WWPNs.
    if ((wwpns != null) && (wwpns.length == 0)) {
      return hostPorts;
    }

    // gather unknown wwpns as host port if the unconfigured state is specified
    if (states.contains(54321)) {
      final Set<Long> wwpnSet;
      if (wwpns != null) {
        // The WWPN set gives constant-time filtering of each login record against the requested
        // WWPNs.
        wwpnSet = new HashSet<Long>();
        for (long wwpn : wwpns) {
          wwpnSet.add(wwpn);
        }
      } else {
        wwpnSet = null;
      }

      // Pages through the unknown-WWPN query 128 entries at a time, starting at 0, 128, 256 and so
      // on, until the service reports no more entries.
      int startIndex = 0;
      // page size of the unknown wwpn query
      final int limit = 128;
      NIQueryUnknownWWPNResult result;
      // using map to identify multiple logins from a host port
      final Map<String, NIWASCSIHostPortImpl> uniqueMap = new HashMap<String, NIWASCSIHostPortImpl>();
      do {
        result = hService.queryUnknownWWPNs(getEssId(), startIndex, limit);
        // A failed page stops the scan with an exception; earlier pages' results are discarded
        // with it.
        checkNIResult(result, false);

        NILoginDescriptor[] loginDescriptors = result.getLoginDescriptors();

        if (loginDescriptors != null) {
          for (int i = 0; i < loginDescriptors.length; i++) {
            if (loginDescriptors[i] != null) {
              // The key joins WWNN and WWPN, so logins from the same WWNN and WWPN through
              // different I/O ports merge into one entry, while the same WWPN under another WWNN
              // becomes a separate entry.
              String key = loginDescriptors[i].getWWNN() + "|" + loginDescriptors[i].getWWPN();
              // filter the unspecified wwpns.
              if (wwpnSet == null || wwpnSet.contains(loginDescriptors[i].getWWPN())) {
                if (!uniqueMap.containsKey(key)) {
                  NIWASCSIHostPortID resId =
                      new NIWASCSIHostPortID(getEssId(), loginDescriptors[i].getWWPN());
                  Set<NIIOPortID> portIDs = new LinkedHashSet<NIIOPortID>();
                  portIDs.add(loginDescriptors[i].getPortID());

                  // Unconfigured entries have no host type or host, use -1 for block size and
                  // address discovery, and status 54321; the getters below turn these into empty
                  // strings.
                  NIWASCSIHostPortImpl scsiHostPort = new NIWASCSIHostPortImpl(resId, loginDescriptors[i].getWWPN(),
                      null, -1, -1, 54321, null, null, loginDescriptors[i].getWWNN(),
                      portIDs, loginDescriptors[i].getNumLogicalPathsEstablished(), loginDescriptors[i].getLoginType());
                  // create a new host port object.
                  uniqueMap.put(key, scsiHostPort);
                  // The list and the map hold the same object, so port IDs added later through the
                  // map show up in the returned entry.
                  hostPorts.add(scsiHostPort);
                } else {
                  // add port id.
                  uniqueMap.get(key).addPortID(loginDescriptors[i].getPortID());
                }
              }
            }
          }
        }

        // The start index advances by the page size even when a page came back empty, so the loop
        // ends only on the service's end flag.
        startIndex += limit;
      } while (!result.noMoreEnteries());
    }
    return hostPorts;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.ibm.storage.ess.api.resources.NIWAHostPortResource#createHostPort(java
   * .lang.String, java.io.InputStream, javax.ws.rs.core.UriInfo)
   */
  @Override
  @POST
  public Response createHostPort(@HeaderParam("X-Auth-Token") String authentication,
      InputStream reqIs, @Context UriInfo uriInfo) {
    try {
      // The request body stream is passed in so that the wwpn and host elements can be read from
      // it next.
      registerInitialInfo(this.getClass().getDeclaredMethod("createHostPort", String.class, InputStream.class,
          UriInfo.class), authentication, uriInfo, reqIs);
      // REQUEST ELEMENTS
      String wwpnStr = getRequestElementValueAsString("wwpn");
      long wwpn = NIWAUtility.getWWName(wwpnStr);
      String hostname = getRequestElementValueAsString("host");

      // The target host must exist; it is looked up by name before the port, and the name is
      // passed along as context for the error if the lookup fails.
      NIConfigQueryResult hostResult = hService
          .getHostsSimplifiedInfo(new NISCSIHostName[] {new NISCSIHostName(getEssId(), hostname)});
      checkNIResult(hostResult, true, hostname);
      NISCSIHost niHost = (NISCSIHost) hostResult.getResourceList().get(0);

      // getHostPortsByWWPNs returns non-null both for configured ports and for WWPNs seen only in
      // logins, so either case is rejected with a 400 here.
      if (getHostPortsByWWPNs(wwpn)[0] != null) {
        logger.error("host port " + wwpnStr + " already exists.");
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
            -1099300830, wwpnStr).build());
      }

      // The new port takes its port profile from the host's type and uses the WWPN text as the
      // fourth argument.
      NISCSIHostPort scsiHostPort = NIResourceFactory.newSCSIHostPort(getEssId(), wwpn,
          niHost.getHostType().getPortProfile(), wwpnStr, "");
      scsiHostPort.setHost((NIHostID) niHost.getID());

      NIConfigCreatedResult createResult = hService.createHostPort(scsiHostPort);
      checkNIResult(createResult, false);
      NIWASCSIHostPortID resId1 = new NIWASCSIHostPortID(getEssId(), wwpn);
      // The 201 response links to the new resource by its WWPN identifier.
      return NIWAResponse.created().linkEntity(this, resId1).build();
    } catch (NIWAException ne) {
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.ibm.storage.ess.api.resources.NIWAHostPortResource#modifyHostPort(java
   * .lang.String, java.io.InputStream, javax.ws.rs.core.UriInfo)
   */
  @Override
  @PUT
  public Response modifyHostPort(@HeaderParam("X-Auth-Token") String authentication,
      InputStream reqIs, @Context UriInfo uriInfo) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("modifyHostPort", String.class, InputStream.class,
          UriInfo.class), authentication, uriInfo, reqIs);
      String wwpnStr = uriInfo.getPathParameters().get("wwpn").get(0);
      long wwpn = NIWAUtility.getWWName(wwpnStr);

      // The lookup covers both configured ports and login-only WWPNs; a WWPN unknown to both gives
      // a 400 rather than a 404.
      NISCSIHostPort niHostPort = getHostPortsByWWPNs(wwpn)[0];
      if (niHostPort != null) {
        String hostname = getRequestElementValueAsString("host");

        NIConfigQueryResult hostResult = hService
            .getHostsSimplifiedInfo(new NIHostName[] {new NISCSIHostName(getEssId(), hostname)});
        checkNIResult(hostResult, true, hostname);
        NISCSIHost niHost = (NISCSIHost) hostResult.getResourceList().get(0);

        NIConfigResult result;
        // an unconfigured host port is created instead of modified
        if (niHostPort.getStatus() == 54321) {
          // For a login-only WWPN a new port is created and bound to the host; its storage system
          // comes from the host's ID and its text name is rebuilt from the parsed WWPN.
          NISCSIHostPort scsiHostPort = NIResourceFactory.newSCSIHostPort(((NISCSIHostID) niHost.getID()).getESS(),
              wwpn, niHost.getHostType().getPortProfile(), NIWAUtility.toWWNameText(wwpn), "");
          scsiHostPort.setHost((NIHostID) niHost.getID());

          NIConfigCreatedResult createResult = hService.createHostPort(scsiHostPort);
          checkNIResult(createResult, false);
        } else {
          // Existing ports keep their other attributes; only the host reference is changed before
          // the modify call.
          niHostPort.setHost((NIHostID) niHost.getID());
          result = hService.modifyHostPort(niHostPort);
          checkNIResult(result, false);
        }
        return NIWAResponse.ok().build();
      } else {
        logger.error("Host port" + wwpnStr + " does not exist.");
        return NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300862, wwpnStr).build();
      }
    } catch (NIWAException ne) {
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.ibm.storage.ess.api.resources.NIWAHostPortResource#deleteHostPort(java.
   * lang.String, javax.ws.rs.core.UriInfo)
   */
  @Override
  @DELETE
  public Response deleteHostPort(@HeaderParam("X-Auth-Token") String authentication,
      @Context UriInfo uriInfo) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("deleteHostPort", String.class, UriInfo.class),
          authentication, uriInfo, null);
      String wwpnStr = uriInfo.getPathParameters().get("wwpn").get(0);
      long wwpn = NIWAUtility.getWWName(wwpnStr);

      // Login-only WWPNs are found here too, so they must be filtered out before the delete call.
      NISCSIHostPort niHostPort = getHostPortsByWWPNs(wwpn)[0];
      if (niHostPort != null) {
        // cannot delete the unconfigured ones.
        if (niHostPort.getStatus() == 54321) {
          logger.error("The host port need to be deleted is in unconfigured state.");
          throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
              -1099300829, wwpnStr).build());
        }

        // The ID of the configured port object is what the service deletes.
        NIConfigResult result = hService.deleteHostPort((NIHostPortID) niHostPort.getID());
        checkNIResult(result, false);
        return NIWAResponse.deleted().build();
      } else {
        logger.error("Host port" + wwpnStr + " does not exist.");
        return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300862, wwpnStr).build();
      }
    } catch (NIWAException ne) {
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.storage.ess.api.resources.NIWAHostPortResource#assignHostPorts(
   * java.lang.String, java.io.InputStream, javax.ws.rs.core.UriInfo)
   */
  @Override
  @POST
  public Response assignHostPorts(@HeaderParam("X-Auth-Token") String authentication,
      InputStream reqIs, @Context UriInfo uriInfo) {
    try {
      registerInitialInfo(this.getClass().getDeclaredMethod("assignHostPorts", String.class, InputStream.class,
          UriInfo.class), authentication, uriInfo, reqIs);

      String hostIDStr = getRequestElementValueAsString("host_id");
      // The host ID text is parsed into a SCSI host ID before any port is touched.
      NIHostID niHostID = (NIHostID) resourceID.createResourceID(hostIDStr, NISCSIHostID.class, false);
      NIWAJsonArrayEntity hostPortIDs = getRequestElementValueAsArray("host_port_wwpns");
      long[] wwpns = new long[hostPortIDs.getSize()];
      for (int i = 0; i < hostPortIDs.getSize(); i++) {
        // Each array element is cast to String and parsed; the wwpns array keeps the request
        // order, and responses[i] below matches wwpns[i].
        wwpns[i] = NIWAUtility.getWWName((String) hostPortIDs.get(i));
      }
      final Response[] responses = new Response[wwpns.length];
      NIConfigCreatedResult createResult = null;

      // indices of the host ports that already exist
      List<Integer> errIndices = new ArrayList<Integer>();
      for (int i = 0; i < wwpns.length; i++) {
        // First pass: try to create every port already bound to the host, with a null port
        // profile; outcomes are filled per index.
        NISCSIHostPort scsiHostPort = NIResourceFactory.newSCSIHostPort(getEssId(), wwpns[i], null,
            NIWAUtility.toWWNameText(wwpns[i]), "");
        scsiHostPort.setHost(niHostID);
        createResult = hService.createHostPort(scsiHostPort);
        if (isSuccessful(createResult)) {
          responses[i] = NIWAResponse.created().build();
        } else {
          // Failures with this code are set aside for a second pass; any other failure becomes a
          // server error at once.
          if (createResult.getCode() == -1101438942) {
            errIndices.add(i);
          } else {
            responses[i] = NIWAResponse.serverError(createResult.getCode(), resourceMethodName).build();
          }
        }
      }

      if (errIndices.size() > 0) {
        Map<Long, NISCSIHostPort> wwpnMap = new HashMap<Long, NISCSIHostPort>();
        // Second pass: one simplified query fetches every set-aside WWPN at once instead of one
        // query per port.
        NIHostPortWWPN[] hostPortWWPNs = new NISCSIHostPortWWPN[errIndices.size()];
        int ind = 0;
        for (int i : errIndices) {
          hostPortWWPNs[ind++] = new NISCSIHostPortWWPN(getEssId(), wwpns[i]);
        }

        NIConfigQueryResult hostPortResult = hService.getHostPortsSimplifiedInfo(hostPortWWPNs);

        // Ports are indexed by WWPN; if the query failed the map stays empty and the loop below
        // reports the query's code for every set-aside index.
        if (isSuccessful(hostPortResult) && hostPortResult.getResourceList() != null) {
          for (NISCSIHostPort scsiHostPort : (List<NISCSIHostPort>) hostPortResult.getResourceList()) {
            wwpnMap.put(scsiHostPort.getWWPN(), scsiHostPort);
          }
        }

        for (int i : errIndices) {
          if (isSuccessful(hostPortResult)) {
            // host port exists.
            if (wwpnMap.containsKey(wwpns[i])) {
              NIHostPort scsiHostPort = wwpnMap.get(wwpns[i]);
              // A port already on the requested host answers 200 with no service call; any other
              // port is moved to the host by a modify call.
              if (scsiHostPort.getHost() != null && scsiHostPort.getHost().equals(niHostID)) {
                // no update on duplicate host assignment.
                responses[i] = NIWAResponse.ok().build();
              } else {
                // assign host port to the host.
                scsiHostPort.setHost(niHostID);
                NIConfigResult result = hService.modifyHostPort(scsiHostPort);
                if (isSuccessful(result)) {
                  responses[i] = NIWAResponse.ok().build();
                } else {
                  responses[i] = NIWAResponse.serverError(result.getCode(), resourceMethodName).build();
                }
              }
            } else {
              // The port could not be created yet is missing from the lookup, so the original
              // create code is reported for that entry.
              responses[i] = NIWAResponse.serverError(-1101438942, resourceMethodName).build();
            }
          } else {
            responses[i] = NIWAResponse.serverError(hostPortResult.getCode(), resourceMethodName).build();
          }
        }
      }

      // The overall status is OK and each entry carries its own result, so some ports can fail
      // while others succeed.
      return NIWAResponse.getMultiResponse(Response.Status.OK, "successful.action", null,
          responses);
    } catch (NIWAException ne) {
      return ne.getResp();
    } catch (Exception ne) {
      logger.error(ne.getMessage(), ne);
      return processNIException(ne);
    }
  }

  /**
   * Gets the wwpn.
   *
   * @param hostPort
   *          the host port
   * @return the wwpn
   */
  public NIWAResponseImpl.NIWAPrimaryLink getWWPN(NIWASCSIHostPort hostPort) {
    // The link targets the host port collection path plus the WWPN text, for example ".../<wwpn>"
    // under the path of NIWAHostPortResource.
    String wwpnStr = NIWAUtility.toWWNameText(hostPort.getWWPN());
    return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
        NIWAHostPortResource.class.getAnnotation(Path.class).value() + "/" + wwpnStr, wwpnStr, true);
  }

  /**
   * Gets the address discovery.
   *
   * @param hostPort
   *          the host port
   * @return the address discovery
   */
  public String getAddressDiscovery(NIWASCSIHostPort hostPort) {
    // unconfigured host port has an empty address discovery string.
    if (hostPort.getStatus() == 54321) {
      return "";
    }
    // The numeric code is mapped to its text through the "addrdiscovery" enum info of classInfo.
    return classInfo.getEnumInfo("addrdiscovery")
        .getString(new Integer(hostPort.getAddressDiscovery()));
  }

  /**
   * Gets the logical block size.
   *
   * @param hostPort
   *          the host port
   * @return the logical block size
   */
  public String getLogicalBlockSize(NIWASCSIHostPort hostPort) {
    // unconfigured host port has an empty logical block size string.
    if (hostPort.getStatus() == 54321) {
      return "";
    }
    // The numeric block size code is mapped through the "lbs" enum info, as with address
    // discovery.
    return classInfo.getEnumInfo("lbs")
        .getString(new Integer(hostPort.getLogicalBlockSize()));
  }

  /**
   * Gets the wwnn.
   *
   * @param hostPort
   *          the host port
   * @return the wwnn
   */
  public String getWWNN(NIWASCSIHostPort hostPort) {
    String wwnnStr = "";
    // -1 marks a missing WWNN, which is returned as an empty string instead of being formatted.
    if (hostPort.getWWNN() != -1) {
      wwnnStr = NIWAUtility.toWWNameText(hostPort.getWWNN());
    }
    return wwnnStr;
  }

  /**
   * Gets the login port set.
   *
   * @param hostPort
   *          the host port
   * @return the login port set
   */
  public NIWAJsonArrayEntity getLoginPort(NIWASCSIHostPort hostPort) {
    final Set<NIIOPortID> portIDSet;
    // A port without login data yields an empty JSON array rather than null.
    if (hostPort.getPortIDSet() == null) {
      portIDSet = new LinkedHashSet<NIIOPortID>();
    } else {
      portIDSet = hostPort.getPortIDSet();
    }

    NIWAJsonArrayEntity jsonArray = new NIWAJsonArrayEntity(portIDSet.size());
    int index = 0;
    NIWAResponseImpl.NIWAResponseLink link;
    for (NIIOPortID portID : portIDSet) {
      // Each I/O port becomes a link under the I/O port resource path; index keeps the set's order
      // in the array.
      link = NIWAResponseImpl.makeRespLink(
          NIWAIOPortResource.class.getAnnotation(Path.class).value() + "/"
              + NIWAUtility.getResourceIDText(portID, false),
          portID, false);
      jsonArray.addOrUpdate(link, index++);
    }

    return jsonArray;
  }

  /**
   * Gets the host id.
   *
   * @param hostPort
   *          the host port
   * @return the host id
   */
  public String getHostId(NIWASCSIHostPort hostPort) {
    if (hostPort.getHost() != null) {
      // Configured ports without a host answer null here, as do all unconfigured entries.
      return NIWAUtility.getResourceIDText(hostPort.getHost(), false);
    }
    return null;
  }

  /**
   * Gets the host.
   *
   * @param hostPort
   *          the host port
   * @return the host
   */
  public NIWAResponseImpl.NIWAResponseLink getHost(NIWASCSIHostPort hostPort) {
    if (hostPort.getHostName() != null) {
      // The host link is built from the host name, not the host ID, under the host resource path.
      return NIWAResponseImpl.makeRespLink(
          NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + hostPort.getHostName(),
          "name", hostPort.getHostName());
    }
    return null;
  }

  /**
   * Gets the host ports by wwpns.
   *
   * @param wwpns
   *          the wwpns
   * @return the host ports by wwpns, null where a wwpn is unknown
   * @throws NIServerException
   *           the NI server exception
   * @throws NIWAException
   *           the NIWA exception
   */
  private NISCSIHostPort[] getHostPortsByWWPNs(long... wwpns) throws NIServerException, NIWAException {
    NISCSIHostPortWWPN[] portWWPNs = new NISCSIHostPortWWPN[wwpns.length];
    for (int i = 0; i < wwpns.length; i++) {
      portWWPNs[i] = new NISCSIHostPortWWPN(getEssId(), wwpns[i]);
    }
    NIConfigQueryResult result = hService.getHostPortsSimplifiedInfo(portWWPNs);
    checkNIResult(result, false);
    // The insertion order of this map is the input order, so the array returned follows the WWPNs
    // as given; a repeated input WWPN collapses to one slot, so the array can be shorter than the
    // input.
    final Map<Long, NISCSIHostPort> hostPortMap = new LinkedHashMap<Long, NISCSIHostPort>();
    // put host ports according to the order of input wwpns.
    for (long wwpn : wwpns) {
      // Every requested WWPN starts as null, which marks it as not yet resolved.
      hostPortMap.put(wwpn, null);
    }

    if (result.getResourceList() != null) {
      for (NISCSIHostPort hostPort : (List<NISCSIHostPort>) result.getResourceList()) {
        // only place desired ones in the map
        if (hostPortMap.containsKey(hostPort.getWWPN())) {
          hostPortMap.put(hostPort.getWWPN(), hostPort);
        }
      }
    }

    // Host ports only known by their logins are treated as host ports with empty
    // attributes and the unconfigured status.
    if (result.getResourceList() == null || result.getResourceList().size() != wwpns.length) {
      int startIndex = 0;
      final int limit = 128;
      NIQueryUnknownWWPNResult unknownResult;
      A:do {
        unknownResult = hService.queryUnknownWWPNs(getEssId(), startIndex, limit);
        // Failed pages are skipped rather than raised, and the scan moves on to the next page.
        if (unknownResult != null && unknownResult.isSuccessful()) {
          NILoginDescriptor[] loginDescriptors = unknownResult.getLoginDescriptors();

          if (loginDescriptors != null) {
            for (int i = 0; i < loginDescriptors.length; i++) {
              if (loginDescriptors[i] != null &&
                  hostPortMap.containsKey(loginDescriptors[i].getWWPN())) {
                // create a host port with only wwpn and status info for unconfigured host ports.
                NISCSIHostPort hostPort = NIResourceFactory
                    .newSCSIHostPort(getEssId(), loginDescriptors[i].getWWPN(), "", "", "");
                // set the status as 54321 which identifies it as
                // unconfigured.
                ((NISCSIHostPortImpl) hostPort).setStatus(54321);
                hostPortMap.put(loginDescriptors[i].getWWPN(), hostPort);

                // break if the remaining wwpns are resolved.
                if (!hostPortMap.containsValue(null)) {
                  // Once no requested WWPN is still null, the labelled break leaves both the
                  // descriptor loop and the paging loop without fetching more pages.
                  break A;
                }
              }
            }
          }
        }

        startIndex += limit;
      } while (!unknownResult.noMoreEnteries());
    }

    // WWPNs that were resolved by neither query stay null in the returned array.
    NISCSIHostPort[] resultList = new NISCSIHostPort[hostPortMap.size()];
    int i = 0;
    for (Map.Entry<Long, NISCSIHostPort> entry : hostPortMap.entrySet()) {
      resultList[i++] = entry.getValue();
    }

    return resultList;
  }
}
