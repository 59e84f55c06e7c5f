/*
 * Authenticates console users against users.xml, which the constructor parses once into a DOM that
 * is kept for all later logins. Each login scans every user element for a name and password pair
 * that matches exactly. A match produces a User whose role comes from the element's role
 * attribute.
 */
package com.ibm.storage.ess.console;

import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.User;
import com.ibm.storage.console.UserManager;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.XmlUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlUserManager extends UserManager {

  public XmlUserManager() throws SsgConsoleException {
    // Field initializers run before this body, so m_configurationResource is already set when the
    // file is read.
    readConfigurationFile();
  }

  public User authenticateUser(String username, String password)
      throws SsgConsoleException {
    SsgLogUtilities.logEntry(this,"authenticateUser()", "username = " + username);

    // Top-level element.
    Element documentElement = m_configurationDoc.getDocumentElement();

    // Authenticated user.  Stays unset if no match is found.
    User authUser = null;
    //Search for username and password
    NodeList userNodes = documentElement.getElementsByTagName("user");
    for (int i = 0; i < userNodes.getLength(); i++) {
      Element user = (Element) userNodes.item(i);
      // The loop does not stop at a match, so if several entries match, the last one sets the
      // role.
      if (user.getAttribute("name").equals(username)
          && user.getAttribute("password").equals(password)) {
        int role = User.getRoleFromName(user.getAttribute("role"));
        authUser = new User(this, username, password, role, null);
      }
    }

    if (authUser == null) {
      SsgLogUtilities.throwError(this,"authenticateUser(String,String)",
                                    new SsgConsoleException("USER_DOESNT_EXIST"));
    }

    SsgLogUtilities.logExit(this,"authenticateUser()", authUser.toString());
    return authUser;
  }

  /**
   * Parse the configuration file and store the XML DOM on field
   * m_configurationDoc.
   *  
   * @exception SsgConsoleException
   */
  private void readConfigurationFile() throws SsgConsoleException {
    SsgLogUtilities.logEntry(this,"readConfigurationFile()", null);

    // A missing file fails construction with an SsgConsoleException instead of leaving the
    // document null.
    if (m_configurationResource.getFile().exists()) {
      m_configurationDoc = XmlUtilities.parseXml(m_configurationResource);
      SsgLogUtilities.logExit(this,"readConfigurationFile()", null);
      return;
    } else {
      throw new SsgConsoleException("No user database");
    }
  }

  private final FileResource m_configurationResource = new FileResource("users.xml");

  /**
   * Parsed user database, assigned during construction.
   */
  private Document m_configurationDoc = null;
}
