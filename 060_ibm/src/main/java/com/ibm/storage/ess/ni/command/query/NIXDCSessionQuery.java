/*
 * Pairs a session ID and the LSS holding it with session query options and one session status
 * result. The constructor stores the caller's options array as given, so changes the caller makes
 * to that array afterwards show up in toStringImpl.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIXDCSessionQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIXDCSessionQuery.class);
  private static final long serialVersionUID = 1;

  private NISessionID sessionID;
  private NILSSID lssID;

  private NIXDCSessionStatus results;
  private NIXDCQuerySession[] options;

  /**
   * Constructor for an XDC session query.
   *
   * @param sessionID
   *            The session id to query
   * @param lssID
   *            The LSS that session resides in
   * @param options
   *            The options for the query to return additional status information.
   */
  public NIXDCSessionQuery(NISessionID sessionID, NILSSID lssID, NIXDCQuerySession[] options) {
    this.sessionID = sessionID;
    this.lssID = lssID;
    this.options = options;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  public NIXDCSessionStatus getResults() {
    return results;
  }

  /**
   * Output follows the same layout as the increment status query: "session:lss", then "options: "
   * with each option on its own line, or "null" when the array is null, then "results: " with the
   * status object's own string. That last part reads "null" whenever the results field is null.
   */
  @Override
  public String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append(sessionID).append(":").append(lssID);
    sb.append("\noptions: ");
    if (options == null) {
      sb.append(options);
    } else {
      for (int i = 0; i < options.length; i++) {
        sb.append('\n').append(options[i]);
      }
    }
    sb.append("\nresults: ").append(results);
    return sb.toString();
  }
}
