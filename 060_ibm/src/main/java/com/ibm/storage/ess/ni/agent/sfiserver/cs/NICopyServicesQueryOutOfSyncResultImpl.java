/*
 * Collects out-of-sync track counts for a query result in the order they are reported. The result
 * starts as successful with code 0, and nothing in the class changes either value afterwards.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Vector;

public class NICopyServicesQueryOutOfSyncResultImpl
 implements NIQueryOutOfSyncResult {
  private Vector listOfOutOfSync;
  private boolean success;
  private int retCode;

  private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesQueryRelationshipResultImpl.class);

  public NICopyServicesQueryOutOfSyncResultImpl() {
    listOfOutOfSync = new Vector();
    success = true;
    retCode = 0;
  }

  /**
   * The count is boxed into the vector and no value is rejected, so zero, negative and repeated
   * counts are all kept.
   */
  public void addOutOfSyncReport(long numTracks) {
    listOfOutOfSync.add(new Long(numTracks));
    logger.trace("added entry #" + listOfOutOfSync.size(), this.getClass().getName(), "addRelationship", null);
  }

  /*
   * Get the out-of-sync track counts collected so far
   *
   * @return long[] with one entry per added report, in the order they were added
   */
  public long[] getNumOutOfSyncTracks() {
    // Copies the boxed counts into a new primitive array; with no reports the array has length
    // zero.
    long[] returnVector = new long[listOfOutOfSync.size()];
    for (int lcv = 0; lcv < listOfOutOfSync.size(); lcv++) {
      long item = ((Long) (listOfOutOfSync.get(lcv))).longValue();
      returnVector[lcv] = item;
    }
    return returnVector;
  }

  public boolean isSuccessful() {
    return success;
  }

  public int getCode() {
    return retCode;
  }

}
