package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * XDC out-of-sync query for one session on one LSS, with options shaping the query.
 */
public class NIXDCOutOfSyncQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIXDCOutOfSyncQuery.class);
  private static final long serialVersionUID = 1;

  private NISessionID sessionID;
  private NIXDCQueryOOS[] options;
  private NILSSID lss;

  private NIXDCOutOfSyncStatus results;

  /**
   * Constructor for an XDC Out of Sync query.
   *
   * @param sessionID
   *            Which session id to query
   * @param lss
   *            Which LSS to query
   * @param options
   *            Options for the query
   */
  public NIXDCOutOfSyncQuery(NISessionID sessionID, NILSSID lss, NIXDCQueryOOS[] options) {
    this.sessionID = sessionID;
    this.lss = lss;
    this.options = options;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  /**
   * Returns the results of this query.
   *
   * @return NIXDCOutOfSyncStatus
   */
  public NIXDCOutOfSyncStatus getResults() {
    return results;
  }

  @Override
  public String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    // The header is "session:lss", and null values print as "null". The options follow, one per
    // line.
    sb.append(sessionID).append(":").append(lss);
    sb.append("\noptions: ");
    // A null options array prints as "null" instead of being iterated, and an empty array leaves
    // just "options: ".
    if (options == null) {
      sb.append(options);
    } else {
      for (int i = 0; i < options.length; i++) {
        sb.append('\n').append(options[i]);
      }
    }
    // results is a single status object appended directly; it prints "null" until assigned.
    sb.append("\nresults: ").append(results);
    return sb.toString();
  }
}
