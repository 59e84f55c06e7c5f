/*
 * Holds the copy relationships gathered for a query, added one at a time, together with a
 * fully-owner flag. The result reports success with code 0 from construction, and no member
 * changes either value.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;

import java.util.Vector;

public class NICopyServicesQueryRelationshipResultImpl
 implements NICopyServicesQueryResult {
  private Vector listOfRelationships;
  private boolean success;
  private int retCode;
  private Boolean fullyOwner;

  private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesQueryRelationshipResultImpl.class);

  public NICopyServicesQueryRelationshipResultImpl() {
    listOfRelationships = new Vector();
    success = true;
    retCode = 0;
  }

  /**
   * No null or duplicate check is made, so every call adds one entry.
   */
  public void addRelationship(NIRelationshipImpl relationship) {
    listOfRelationships.add(relationship);
    logger.trace("added entry #" + listOfRelationships.size(), this.getClass().getName(), "addRelationship", null);
  }

  /*
   * Get the vector built with relationships
   *
   * @return Vector Which contains the added relationships. This could contain
   * zero elements
   */
  public Vector getRelationshipList() {
    logger.enter(this.getClass().getName(), "getRelationshipList");
    // The live vector is returned, not a copy, so changes made by the caller change this result
    // too.
    return listOfRelationships;
  }

  public boolean isSuccessful() {
    return success;
  }

  public int getCode() {
    return retCode;
  }

  /**
   * Until this is called, fullyOwner stays null, and isFullyOwnerOfRelations returns null rather
   * than true or false.
   */
  public void setFullyOwner(Boolean isFully) {
    fullyOwner = isFully;
  }

  public Boolean isFullyOwnerOfRelations() {
    return fullyOwner;
  }
}
