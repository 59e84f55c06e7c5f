/*
 * Authenticates a console login against the local storage network interface server. It connects as
 * the given user to localhost, queries that user's own account through the security service, and
 * maps the account's first user group to a console role. A successful query produces an EssUser.
 * An unsuccessful query and each connection or login failure are reported through
 * SsgLogUtilities.throwError, with a console message key chosen per failure type. The client
 * connection is closed in the finally block whether the method returns or fails.
 */
package com.ibm.storage.ess.console;

import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.User;
import com.ibm.storage.console.UserManager;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class EssniUserManager extends UserManager {

  public User authenticateUser(String username, String password)
      throws SsgConsoleException {
    SsgLogUtilities.logEntry(this,"authenticateUser()", "username = "
        + username);

    NIServices clientServices = null;
    try {
      NIServicesInfo servicesInfo = new NIServicesInfo(InetAddress
          .getByName("localhost"));
      NIAuthenticationInfo authInfo = new NIAuthenticationInfo(username,
          password);
      clientServices = new NIServices(servicesInfo, authInfo);
      clientServices.connect();

      NISecurityService securitySrv = clientServices.getSecurityService();
      NIUserAccountQueryResult result = securitySrv
          .queryUserAccount(username);

      if (result.isSuccessful()) {
        NIUserAccount userAccount = result.getUserAccountDetail();
        String groups[] = userAccount.getUserGroups();
        // Only the first group decides the role; an account whose groups begin with "Monitor" gets
        // whatever role User.getRoleFromName returns for that name.
        int role = User.getRoleFromName(groups[0]);
        // The configuration document is passed as null; returning here still runs the finally
        // block, so the connection is closed before the caller gets the user.
        return new EssUser(this, username, password, role, null);
      } else {
        SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                      new SsgConsoleException("COMMON_UNKNOWN_ERROR"));
      }
    } catch (NIAuthenticationFailureException afe) {
      SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                    new SsgConsoleException("LOGIN_ERROR", afe));
    } catch (NIUnauthorizedServerException use) {
      SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                    new SsgConsoleException("LOGIN_USER_UNAUTHORIZED", use));
    } catch (NIUnavailableServerException use) {
      SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                    new SsgConsoleException("LOGIN_FORM_CANNOT_CONNECT_PROBLEM", use));
    } catch (NIServerException use) {
      SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                    new SsgConsoleException("LOGIN_FORM_UNKNOWN_PROBLEM", use));
    } catch (UnknownHostException uhe) {
      SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                    new SsgConsoleException("LOGIN_FORM_CANNOT_CONNECT_PROBLEM", uhe));
    } finally {
      if (clientServices != null) {
        clientServices.disconnect();
      }
    }

    SsgLogUtilities.logExit(this,"authenticateUser()", null);
    return null;
  }
}
