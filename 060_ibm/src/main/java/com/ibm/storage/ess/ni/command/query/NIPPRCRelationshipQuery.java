/*
 * Keeps the volume pairs for a PPRC relationship query and adds them to the text form. The results
 * array, its getter and its formatting come from the NIRelationshipQuery parent.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCRelationshipQuery extends NIRelationshipQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIPPRCRelationshipQuery.class);
  private static final long serialVersionUID = 1;

  private NIResourceIDPair[] volumes;

  public NIPPRCRelationshipQuery(NIResourceIDPair[] volumes) {
    this.volumes = volumes;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  @Override
  public String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append("pairs: ");
    if (volumes == null) {
      sb.append(volumes);
    } else {
      for (int i = 0; i < volumes.length; i++) {
        sb.append("\n   ").append(volumes[i]);
      }
    }
    // The parent's text starts with "results: ", so the output reads the pairs block, a newline,
    // then the results block. Without this call the results would not appear in the text at all.
    sb.append('\n').append(super.toStringImpl());
    return sb.toString();
  }
}
