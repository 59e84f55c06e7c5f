/*
 * Holds the source LSS identifiers to check for PPRC paths, plus an array of logical PPRC path
 * results, and renders both as text for the NIQuery base type through toStringImpl. getResults
 * returns the results array itself, not a copy.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCPathOnLSSQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPathOnLSSQuery.class);
  private static final long serialVersionUID = 1;

  private NILSSID[] sourceLSS;
  private NILogicalPPRCPath[] results;

  public NIPPRCPathOnLSSQuery(NILSSID[] sourceLSS) {
    this.sourceLSS = sourceLSS;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  public NILogicalPPRCPath[] getResults() {
    return results;
  }

  /**
   * Writes a header, then one line per source LSS indented by one space, then the results between
   * "Results: (" and " )". A null array prints "null" once in place of its entries, so with two
   * sources A and B and no results the text is "SourceLSSs:\n A\n B\nResults: ( null\n )".
   */
  @Override
  protected String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append("SourceLSSs:\n");
    if (sourceLSS == null) {
      sb.append("   ").append(sourceLSS).append("\n");
    } else {
      for (int i = 0; i < sourceLSS.length; i++) {
        sb.append(" ").append(sourceLSS[i]).append("\n");
      }
    }
    sb.append("Results: (");
    if (results == null) {
      sb.append(" ").append(results).append("\n");
    } else {
      for (int i = 0; i < results.length; i++) {
        sb.append(" ").append(results[i]).append("\n");
      }
    }
    sb.append(" )");
    return sb.toString();
  }

}
