package com.ibm.storage.ess.ni.iou;

import java.io.Serializable;

/**
 * Holds the place of a result that is not there yet. IOUs issued before the result is known
 * redeem it once close is called with it.
 */
public interface NIEscrow extends NIIou, Serializable
{
  /**
   * Closes the escrow with the result; only the first close counts.
   */
  public void close(Object obj);

  public NIIou issueIou();
}
