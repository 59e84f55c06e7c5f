/*
 * Describes a relationship query bounded by a start and an end volume. It relies on
 * NIRelationshipQuery for the results array and getResults.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCRelationshipRangeQuery extends NIRelationshipQuery {
  private static final long serialVersionUID = 1;

  private NIVolumeID startVolume = null;
  private NIVolumeID endVolume = null;

  public NIPPRCRelationshipRangeQuery(NIVolumeID startVolume, NIVolumeID endVolume) {
    this.startVolume = startVolume;
    this.endVolume = endVolume;
  }

  @Override
  public void execute(NIServer server, NIClientInterface client) {

  }

  @Override
  public String toStringImpl() {
    // Null bounds print as "null", so a query with no bounds and no results gives
    // "null:null:results: null".
    return startVolume + ":" + endVolume + ":" + super.toStringImpl();
  }
}
