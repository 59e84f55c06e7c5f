/*
 * Serves read-only user account queries, either all accounts or one account named in the path.
 * Both handlers register the request info, query the security service and wrap the account details
 * in a list, so the count and data entities are built the same way. getResourceClassMethodInfoList
 * ties the output fields name, state and group to the three public getters, which turn an account
 * into a link, a state string and a JSON array. The checkNIResult override maps failed security
 * results to its own responses before the inherited check runs.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Provides REST access to user account resources
 *
 */
@Path("v1/users")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAUserAccountResource extends NIWAResource {
  /**
   * The two strings getState returns.
   */
  private static final String USER_ACCOUNT_LOCKED = "locked";
  private static final String USER_ACCOUNT_ACTIVE = "active";

  /**
   * Gets user accounts.
   * @param sessionId the user session token
   * @param uinfo the URI info
   * @return a Response object
   */
  @GET
  public Response getUserAccounts(@HeaderParam("X-Auth-Token")String sessionId,
                                  @Context UriInfo uinfo) {

    try {
      Method method = this.getClass().getDeclaredMethod("getUserAccounts", String.class, UriInfo.class);
      registerInitialInfo(method, sessionId, uinfo, null);
      // Query user accounts
      NIUserAccountsQueryResult uaQueryResult = secService.queryUserAccounts();
      checkNIResult(uaQueryResult, false);

      List<NIUserAccount> uaList = new ArrayList<>();
      // The list of names sets the loop bound. Each iteration reads the name again from the query
      // result and runs one detail query for it, so the output keeps the order of the names.
      List accountnNameList = uaQueryResult.getUserAccountNames();

      for (int i=0; i<accountnNameList.size(); i++) {
        String userAccountname = (String) uaQueryResult.getUserAccountNames().get(i);
        NIUserAccountQueryResult accResult = secService.queryUserAccount(userAccountname);
        NIUserAccount acc = accResult.getUserAccountDetail();
        uaList.add(acc);
      }
      // Count and data entities are built from the same list.
      return NIWAResponse.ok().countEntity(this, uaList).dataEntity(this, uaList).build();
    } catch (NIWAException e) {
      return e.getResp();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return processNIException(e);
    }
  }

  /**
   * Gets user accounts with the specific user name.
   * @param sessionId the user session token
   * @param uinfo the URI info
   * @return a Response object
   */
  @GET
  @Path("/{username}")
  public Response getUserAccountbyName(@HeaderParam("X-Auth-Token")String sessionId, @Context UriInfo uinfo) {

    try {
      Method method = this.getClass().getDeclaredMethod("getUserAccountbyName", String.class, UriInfo.class);
      registerInitialInfo(method, sessionId, uinfo, null);
      // The user name comes from the {username} path parameter.
      MultivaluedMap<String, String> queryParams = uinfo.getPathParameters();
      String userName = queryParams.getFirst("username");
      NIUserAccountQueryResult qResult = secService.queryUserAccount(userName);
      // Passing userName lets the override below put it in the 404 response when the account query
      // fails with the not-found code.
      checkNIResult(qResult, true, userName);
      NIUserAccount resp = qResult.getUserAccountDetail();
      List<NIUserAccount> list = new ArrayList<>();
      list.add(resp);
      return NIWAResponse.ok().countEntity(this, list).dataEntity(this, list).build();
    } catch (NIWAException e) {
      return e.getResp();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return processNIException(e);
    }
  }

  @Override
  public String getResourceTypeInfoString() {
    return "users";
  }

  @Override
  public Object[] getResourceInfo() {
    return new Object[] {NIUserAccount.class, String.class};
  }

  @Override
  public Object[][] getResourceClassMethodInfoList() throws NIWAException {
    // Each row names an output field, the getter on this class that produces it, and that getter's
    // return type.
    return new Object[][] {
      getLocalHandlerGet("name", "getPrimaryLinkForUser", NIWAResponseImpl.NIWAPrimaryLink.class),
      getLocalHandlerGet("state", "getState", String.class),
      getLocalHandlerGet("group", "getGroup", NIWAJsonArrayEntity.class)
    };
  }
  
  public NIWAResponseImpl.NIWAPrimaryLink getPrimaryLinkForUser(NIUserAccount userAccount) {
    Path path = this.getClass().getAnnotation(Path.class);
    // Gives "v1/users/<account name>", with the account name also passed as the link's second
    // argument.
    String linkPath = path.value()+"/"+userAccount.getName();
    return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(linkPath, userAccount.getName(), true);
  }
  
  public String getState(NIUserAccount userAccount) {
    // A locked account reports "locked"; every other account reports "active".
    return userAccount.isAccountLocked()?USER_ACCOUNT_LOCKED:USER_ACCOUNT_ACTIVE;
  }
  
  public NIWAJsonArrayEntity getGroup(NIUserAccount userAccount) {
    // Groups are copied in order to indexes 0 to n-1; getUserGroups must return a non-null array
    // here, since its length is read.
    String[] groups = userAccount.getUserGroups();
    NIWAJsonArrayEntity array = new NIWAJsonArrayEntity(groups.length);
    for (int i=0; i< groups.length; i++) {
      array.addOrUpdate(groups[i], i);
    }
    return array;
  }
  
  @Override
  protected void checkNIResult(NIResult result, boolean allowNoData, Object... idArg) throws NIWAException {
    NIWAException niwaError = null;
    // Only failed results that are security results are handled here; every other result, and
    // every successful one, goes straight to the inherited check.
    if(result != null && NISecurityResult.class.isInstance(result)){
      // Checks response successful or not.
      if (!result.isSuccessful()) {
        Response resp = null;

        // For a user account query failing with this code, the resource ID is taken from the first
        // idArg: NIResourceID text, otherwise its toString, and empty when absent or null. The
        // response is a 404, while other failures become server errors naming resourceMethodName.
        if (NIUserAccountQueryResult.class.isInstance(result) && 
            result.getCode() == -1099689600) {
          String resourceId = "";
          if(idArg != null && idArg.length > 0){
            if (idArg[0] instanceof NIResourceID){
              resourceId = NIWAUtility.getResourceIDText((NIResourceID) idArg[0], false);
            } else if(idArg[0] != null) {
              resourceId = idArg[0].toString();
            }
          }
          resp = NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] {resourceId}).build();
        } else {
          resp = NIWAResponse.serverError(result.getCode(), new Object[] {resourceMethodName}).build();
        }        
        niwaError = new NIWAException(resp);
        logger.error(niwaError.getMessage());
        throw niwaError;
      }
    }
    // Reached only for results that are not security results or that succeeded.
    super.checkNIResult(result, allowNoData, idArg);
  }
}
