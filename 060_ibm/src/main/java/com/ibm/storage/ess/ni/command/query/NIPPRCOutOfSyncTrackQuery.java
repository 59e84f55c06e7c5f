package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query for the count of out-of-sync tracks on the given PPRC volume pairs.
 */
public class NIPPRCOutOfSyncTrackQuery extends NIOutOfSyncTrackQuery {
  private static final Logger logger = NILoggerFactory.getLogger(NIPPRCOutOfSyncTrackQuery.class);

  private static final long serialVersionUID = 1;

  private NIResourceIDPair[] volumes;

  /**
   * Track counts handed out by getResults; null until assigned.
   */
  private long[] results;

  /**
   * Constructor for a PPRC out of sync track query.
   *
   * @param volumes
   *            Volume Pairs to get count of out of sync tracks.
   */
  public NIPPRCOutOfSyncTrackQuery(NIResourceIDPair[] volumes) {
    this.volumes = volumes;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  /**
   * Returns a long[] of the results.
   *
   * @return long[] Out of sync track count.
   */
  public long[] getResults() {
    return results;
  }

  @Override
  public String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append("volumes: ");
    // A null array prints as "null" after the label instead of being iterated. Each element goes
    // on its own line, indented three spaces.
    if (volumes == null) {
      sb.append(volumes);
    } else {
      for (int i = 0; i < volumes.length; i++) {
        sb.append("\n   ").append(volumes[i]);
      }
    }
    sb.append("\nresults: ");
    // Same layout for results, so an empty array leaves just "results: ".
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
