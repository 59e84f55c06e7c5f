/*
 * Handles a JSON POST that logs a user in. applyToken reads the credentials, the optional session
 * intervals and up to two host addresses from the request body, then calls authenticate.
 * authenticate settles the interval defaults, chooses the hosts, opens an NIServices connection
 * and checks the storage system's code level through checkVersion. It also collects the user's
 * groups and, under local authentication, the password-changed date. The resulting entity, which
 * carries the still-open connection, goes to the session manager, whose returned entity becomes
 * the response body; after connecting, every failure disconnects before throwing.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.NOBODYLOG;
import com.ibm.storage.ess.api.entity.NIWAMetaInfo;
import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.entity.response.NIWAAuthenticationResponseEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWASessionManagement;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.Logger;

/**
 * Token resource used to apply for a token.
 *
 */
@Path("v1/tokens")
public class NIWATokenResource extends NIWAResource {

  /** Debug Logger */
  public final Logger logger = NIWALoggerFactory.getLogger(NIWATokenResource.class);
  
  /**
   * Apply for a token by using the input user name/password.
   * 
   * @param inStream
   *          The input JSON stream
   * @param uinfo
   *          The URI Info
   * @return A Response object
   */
  @POST
  @NOBODYLOG
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response applyToken(InputStream inStream, @Context UriInfo uinfo) {
    try {
      // The handler's own Method object is looked up by name and parameter types and passed to
      // registerInitialInfo with the URI info and request stream, before any request element is
      // read. Renaming this method or changing its parameters makes the lookup throw, which ends
      // in the generic exception branch below.
      Method method = this.getClass().getDeclaredMethod("applyToken", InputStream.class, UriInfo.class);
      registerInitialInfo(method, null, uinfo, inStream);

      String username = getRequestElementValueAsString("username");
      String password = getRequestElementValueAsString("password");
      // -1 marks an interval the caller left out; authenticate treats -1 as "not given" and
      // supplies a default, so an explicit -1 in the request behaves the same as omitting it.
      long maxliveInterval = -1;
      if (isRequestElementSpecified("maxliveInterval")) {
        // The element is converted to a primitive long, which comes back boxed, hence the cast to
        // Long before unboxing into the local.
        maxliveInterval =
            (Long) convertRequestElementValueToSpecifiedType("maxliveInterval", java.lang.Long.TYPE);
      }

      long maxInactiveInterval = -1;
      if (isRequestElementSpecified("maxInactiveInterval")) {
        maxInactiveInterval =
            (Long) convertRequestElementValueToSpecifiedType("maxInactiveInterval", java.lang.Long.TYPE);
      }
      
      // Either host value may be absent or empty; authenticate then falls back to the other one or
      // to the local host.
      String hmc1 = getRequestElementValueAsString("hmc1");
      String hmc2 = getRequestElementValueAsString("hmc2");
      
      NIWAAuthenticationEntity authEntity = authenticate(this, username, password, maxliveInterval,
          maxInactiveInterval, hmc1, hmc2);
      // Reached only after authenticate succeeded; the entity handed to the session manager
      // includes the open NIServices connection, and the entity it returns is the response body.
      NIWAAuthenticationResponseEntity responseEntity = NIWASessionManagement.getSessionManagement().addUser(authEntity);
      logger.info("User: " + username + " logged in successfully.");
      return NIWAResponse.ok().entity(this, responseEntity).build();
    } catch (NIWAException e) {
      logger.error(e.getMessage(), e);
      return e.getResp();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return processNIException(e);
    }
  }

  @Override
  public String getResourceTypeInfoString() {
    return "token";
  }

  @Override
  public Object[] getResourceInfo() {
    return null;
  }

  /**
   * Apply token by making a remote connection to HMC, and authenticate user
   * name and password.
   * 
   * @param resource
   *          The resource used for logging and result checking.
   * @param username
   *          The user name.
   * @param password
   *          The password.
   * @param maxliveInterval
   *          The maxlive interval.
   * @param maxInactiveInterval
   *          The maxInactive interval.
   * @param ip1
   *          The HMC ip.
   * @param ip2
   *          The HMC ip.
   * @return A authentication entity used by NIWAUserSession
   *
   * @throws NIWAException 
   */
  public static NIWAAuthenticationEntity authenticate(NIWAResource resource, String username, String password,
      long maxliveInterval, long maxInactiveInterval, String ip1, String ip2) throws NIWAException {
    // Missing credentials are rejected with 401 before any interval check or connection attempt.
    if ((username == null) || (password == null))
      throw new WebApplicationException(NIWAResponse.status(Response.Status.UNAUTHORIZED,
          0, null).build());

    // Both intervals given: they are kept as they are, but the inactive interval may not exceed
    // the live one, so live 600000 with inactive 900000 is a bad request.
    if ((maxliveInterval != -1) && (maxInactiveInterval != -1)) {
      if (maxInactiveInterval > maxliveInterval) {
        resource.logger.error("maxliveInterval: " + maxliveInterval + " is less than maxInactiveInterval: " + maxInactiveInterval);
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
            -1099300818, null).build());

      }
    } else if ((maxliveInterval == -1) && (maxInactiveInterval != -1)) {
      // Only the inactive interval given: the live interval defaults to 3,600,000 ms, so an
      // inactive value of 5,400,000 is rejected, and the error reports both the defaulted live
      // value and the given inactive value.
      maxliveInterval = (long) 60 * 60 * 1000; // 60 minutes
      if (maxInactiveInterval > maxliveInterval) {
        resource.logger.error("The default maxliveInterval is " + maxliveInterval + ". It's less than the specified maxInactiveInterval: "
        + maxInactiveInterval);
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
            -1099300817,
            new Object[] { maxliveInterval, maxInactiveInterval }).build());
      }
    } else if ((maxliveInterval != -1) && (maxInactiveInterval == -1)) {
      // Only the live interval given: the inactive interval defaults to 1,800,000 ms, so a live
      // value of 1,200,000 is rejected because the default inactive interval would be longer.
      maxInactiveInterval = (long) 30 * 60 * 1000; // 30 minutes
      if (maxInactiveInterval > maxliveInterval) {
        resource.logger.error("The default maxInactiveInterval is " + maxInactiveInterval + ". It's greater than the specified maxliveInterval: "
            + maxliveInterval);
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
            -1099300816,
            new Object[] { maxInactiveInterval, maxliveInterval }).build());
      }
    } else {
      // Neither interval given: 60 and 30 minutes, expressed in milliseconds.
      maxliveInterval = (long) 60 * 60 * 1000; // 60 minutes
      maxInactiveInterval = (long) 30 * 60 * 1000; // 30 minutes
    }

    // The local host is the default primary; a non-empty ip1 replaces it, and a non-empty ip2
    // becomes the primary when ip1 is empty and the secondary otherwise. getLocalHost runs even
    // when ip1 or ip2 will replace it, so a failure there still ends the request with a server
    // error.
    InetAddress primeInet = null;
    InetAddress secondaryIp = null;
    try {
      primeInet = InetAddress.getLocalHost();
    } catch (UnknownHostException e) {
      throw new NIWAException(NIWAResponse.status(Response.Status.INTERNAL_SERVER_ERROR,
          -1099300864, e.getMessage()).build(),e);
    }
    if (ip1 != null && ip1.length() > 0) {
      try {
        primeInet = InetAddress.getByName(ip1);
      } catch (UnknownHostException e) {
        // A name that cannot be resolved gives a bad request carrying the failed input string.
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300844, ip1).build(), e);
      }
    }
    if (ip2 != null && ip2.length() > 0) {
      try {
        if (ip1 == null || ip1.length() == 0) {
          primeInet = InetAddress.getByName(ip2);
        } else {
          secondaryIp = InetAddress.getByName(ip2);
        }
      } catch (UnknownHostException e) {
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300844, ip2).build(), e);
      }
    }
    
    NIServicesInfo connInfo = null;
    // A secondary address exists only when both ip1 and ip2 were given, so only then is the
    // two-address connection info built.
    if (secondaryIp != null) {
      connInfo = new NIServicesInfo(primeInet, secondaryIp);
    } else {
      connInfo = new NIServicesInfo(primeInet);
    }
    NIAuthenticationInfo authInfo = new NIAuthenticationInfo(username, password);
    NIServices niservices = new NIServices(connInfo, authInfo, true);
    int retries = 3;

    // Connect to NI
    try {
      // If connecting fails, the connection is disconnected before the error is converted by
      // processNIException and thrown.
      niservices.connect("API", NIWAMetaInfo.getInstance().getBundleVersion());
    } catch (Exception e) {
      niservices.disconnect();
      throw new NIWAException(resource.processNIException(e), e);
    }

    try {
      // Verify domain level
      NIConfigQueryResult result = niservices.getDomainService().getESSs();
      resource.checkNIResult(result, true);
      // Only the first storage system in the result is used: its bundle version is checked here
      // and its ID goes into the entity.
      NIESS ess = (NIESS) result.getResourceList().get(0);
      checkVersion(ess.getBundleVersion());

      // userGroups stays null when the policy query fails, when the policy is of neither expected
      // type, or when the group query yields nothing; the entity is then built with null groups.
      String[] userGroups = null;
      boolean isLocalAuth = false;
      resource.logger.debug("Getting active policy.");
      NIPolicyQueryResult policyResult = niservices.getSecurityService().getActivePolicy();
      // Only the first active policy is inspected. Local and ESS policies both lead to a group
      // query; isLocalAuth is true only for the local type, and it later decides whether the
      // password-changed date is fetched.
      if (policyResult.isSuccessful() && policyResult.getPolicys() != null && !policyResult.getPolicys().isEmpty()) {
        NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyResult.getPolicys().get(0);
        if (!((policy instanceof NILocalAuthenticationPolicyImpl)
          || (policy instanceof NIEssAuthenticationPolicyImpl))) {
          resource.logger.debug("Unexpected policy.");
        } else {
          isLocalAuth = policy instanceof NILocalAuthenticationPolicyImpl;
          resource.logger.debug((isLocalAuth ? "Local" : "Remote") + " policy found. Requesting " + username + " groups.");
          NIGroupsInUserAccountQueryResult groupResult = niservices.getSecurityService().queryUserGroups(username,
            authInfo);
          if (groupResult != null && groupResult.isSuccessful()) {
            List groupList = groupResult.getGroupsInUserAccount();
            if (groupList != null && !groupList.isEmpty()) {
              // Groups are copied into a String array in list order, casting each element to
              // String.
              userGroups = new String[groupList.size()];
              for (int i = 0; i < userGroups.length; i++) {
                userGroups[i] = (String) groupList.get(i);
              }
            }
          }
          if (userGroups != null) {
            resource.logger.debug("User Group(s) found: " + Arrays.toString(userGroups) + ".");
          } else {
            resource.logger.debug("User Groups not found.");
          }
        }
      } else {
        resource.logger.debug("Active policy not found.");
      }
      // A failed policy query throws a server error built from its code, while a successful query
      // with no usable policy still goes on to build the entity; like every exception in this
      // block, the thrown error then passes through the catch below.
      if (!policyResult.isSuccessful()) {
        throw new NIWAException(
            NIWAResponse.serverError(
                policyResult.getCode(), new Object[] { "authenticate" }).build());

      } else {
        Date passwordChangedDate = null;
        // Under local authentication the account must be readable: a failed query throws,
        // otherwise its password-changed date is recorded. Under other policies the date stays
        // null.
        if (isLocalAuth) {
          resource.logger.debug("Setting password changed date.");
          NIUserAccountQueryResultImpl uaq = (NIUserAccountQueryResultImpl) niservices.getSecurityService()
              .queryUserAccount(username);
          if (!uaq.isSuccessful()) {
            resource.logger.error("Error while getting user account for " + username);
            throw new WebApplicationException(NIWAResponse.status(Response.Status.BAD_REQUEST, 0, null)
            .build());

          } else {
            passwordChangedDate = ((NIUserAccountImpl) uaq.getUserAccountDetail()).getPasswordChangedDate();
          }
        }
        // The entity keeps the password, the resolved intervals, the raw ip1 and ip2 strings and
        // the NIServices connection, which stays open because only the failure paths disconnect.
        NIWAAuthenticationEntity ntae = new NIWAAuthenticationEntity(
            username, password, userGroups, maxliveInterval, maxInactiveInterval, ip1, ip2, (NIESSID) ess.getID(),
            niservices, passwordChangedDate);
        return ntae;
      }
    } catch (Exception e) {
      // Any exception from the block above, including the NIWAException and
      // WebApplicationException thrown in it, disconnects and is rethrown as a NIWAException built
      // by processNIException.
      niservices.disconnect();
      throw new NIWAException(resource.processNIException(e));
    }
  }

  /**
   * Checks the DS8000 version. DS8K code level 7.5 and above are required to support this REST API.
   * 
   * @param storageSystemVersion
   *          the storage system version
   * @throws NIWAException if the storage system version does not meet minimum requirements
   */
  private static void checkVersion(String storageSystemVersion) throws NIWAException {
    // A null or empty version fails with the same server error used for versions that cannot be
    // parsed.
    if (storageSystemVersion == null || "".equals(storageSystemVersion)) {
      throw new NIWAException(NIWAResponse.serverError(-1099300835, null).build());
    }
    String[] versionNums = storageSystemVersion.split("\\.");
    if (versionNums.length == 4 && !"".equals(versionNums[0]) && !"".equals(versionNums[1])) {
      String majorLevel = versionNums[0].substring(versionNums[0].length() - 1);
      String minorLevel = versionNums[1].substring(0,1);
      try {
        if (Integer.parseInt(majorLevel) < 7 || (Integer.parseInt(majorLevel) == 7 && Integer.parseInt(minorLevel) < 5)) {
          throw new NIWAException(NIWAResponse.serverError(-1099300834, null).build());
        }
      } catch (NIWAException e) {
        throw e;
      } catch (Exception e) {
        throw new NIWAException(NIWAResponse.serverError(-1099300835, null).build());
      }
    } else {
      throw new NIWAException(NIWAResponse.serverError(-1099300835, null).build());
    }
  }
}
