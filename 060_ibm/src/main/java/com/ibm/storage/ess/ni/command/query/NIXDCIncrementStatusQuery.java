/*
 * Bundles a session ID, the LSS it resides in and an array of query options with a single
 * increment status result, and renders them for the NIQuery text form. Unlike the array-based
 * queries, results is one object, so toStringImpl appends it directly rather than looping over
 * entries.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIXDCIncrementStatusQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIXDCIncrementStatusQuery.class);
  private static final long serialVersionUID = 1;

  private NISessionID sessionID;
  private NILSSID lss;
  private NIXDCQueryIncr[] options;

  private NIXDCIncrementStatus results;

  /**
   * Constructor for status of XDC increment request.
   *
   * @param sessionID
   *            Which session id to query
   * @param lss
   *            Which LSS does session reside in
   * @param options
   *            The options for the query to return additional status information
   */
  public NIXDCIncrementStatusQuery(NISessionID sessionID, NILSSID lss, NIXDCQueryIncr[] options) {
    this.sessionID = sessionID;
    this.lss = lss;
    this.options = options;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  public NIXDCIncrementStatus getResults() {
    return results;
  }

  /**
   * Session and LSS go on the first line, joined by a colon. Each option then gets its own
   * unindented line, and a null options array prints "null" after the label. With two options A
   * and B and no result, the text is "S:L\noptions: \nA\nB\nresults: null".
   */
  @Override
  public String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append(sessionID).append(":").append(lss);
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
