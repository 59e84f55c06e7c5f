/*
 * Console user for this storage adapter. On creation it sets up logging and tags the current
 * thread with the user's ID and name. On destroy it clears the user's entries from the online and
 * offline domain repositories after the base cleanup has run.
 */
package com.ibm.storage.ess.console;

import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.User;
import com.ibm.storage.console.UserManager;
import com.ibm.storage.console.ess.util.ConsoleContextUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.SsgLogger;

import org.w3c.dom.Document;

public class EssUser extends User {

  public EssUser(UserManager um, String username, String password, int role,
      Document configurationDocument) throws SsgConsoleException {
    super(um, username, password, role, configurationDocument);

    //create logger
    LogUtilities.create(new SsgLogger());

    //log the creation
    String userID = this.getID();

    //set the user identification in a thread name(for debug purposes)
    Thread.currentThread().setName(userID + " " + username);
    // The thread renamed just above keeps that name afterwards, so this and later log lines from
    // the thread show the ID and username.
    LogUtilities.log(
        this,
        "EssUser",
        (new StringBuffer("Create EssUser >>username=")).append(username)
            .append(">>userID").append(userID).append(">>role").append(role)
            .toString());

  }

  public void destroy() {
    super.destroy();

    // Runs after super.destroy(), so the base class finishes its own cleanup before the
    // repositories are cleared.
    cleanUserRepository();
  }

  protected void cleanUserRepository() {
    String strUserName = getName();
    String strUserID = getID();
    LogUtilities
        .logEntry(this,
                  "cleanUserRepository",
                  (new StringBuffer("Clean EssUser Entry>>username=")).append(getName()).append(
                      ">>userID").append(getID()).toString());

    // Both domain repositories are cleared for the same name and ID; the two keys differ only in
    // the online or offline suffix.
    ConsoleContextUtilities.cleanDomainRepository(strUserName,
                                                  strUserID,
                                                  "ESSDOMAINMANAGER_ONLINE_USR");
    ConsoleContextUtilities.cleanDomainRepository(strUserName,
                                                  strUserID,
                                                  "ESSDOMAINMANAGER_OFFLINE_USR");
    LogUtilities.logExit(this,
                         "cleanUserRepository",
                         (new StringBuffer("Clean EssUser Exit >>username=")).append(getName()).append(
                             ">>userID").append(getID()).toString());
  }
}
