/*
 * Carries the local host ports whose PPRC path state is wanted, and an array slot for the logical
 * PPRC paths that answer it. toStringImpl lays both out as text, and getResults hands back the
 * results array reference as it is stored.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCPathQuery extends NIQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPathQuery.class);
  private static final long serialVersionUID = 1;

  private NIHostPortID[] localPort;

  private NILogicalPPRCPath[] results;

  /**
   * Constructor for PPRC Path query.
   *
   * @param localPort
   *            Local ports to get Path state.
   */
  public NIPPRCPathQuery(NIHostPortID[] localPort) {
    this.localPort = localPort;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  /**
   * Returns NILogicalPPRCPaths[] of the results.
   *
   * @return NILogicalPPRCPath[]
   */
  public NILogicalPPRCPath[] getResults() {
    return results;
  }

  /**
   * Puts each port and each result on its own line, indented by three spaces, under its label. A
   * null array appends the word "null" right after the label, while an empty array leaves the
   * label with nothing after it, so "ports: \nresults: null" means no ports and no results.
   */
  @Override
  public String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append("ports: ");
    if (localPort == null) {
      sb.append(localPort);
    } else {
      for (int i = 0; i < localPort.length; i++) {
        sb.append("\n   ").append(localPort[i]);
      }
    }
    sb.append("\nresults: ");
    if (results == null) {
      sb.append(results);
    } else {
      for (int i = 0; i < results.length; i++) {
        sb.append("\n   ").append(results[i]);
      }
    }
    return sb.toString();
  }
}
