package com.ibm.storage.ess.ni.iou;

import com.ibm.storage.ess.ni.iou.proxy.NIRealIouEscrow;

/**
 * A factory for creating NIEscrow objects.
 */
public class NIEscrowFactory
{

  /**
   * Get a real <code>NIEscrow</code> object from the class parameter.
   */
  public static NIEscrow getRealIouEscrow(
    Class type)
    throws IllegalArgumentException
  {
    // Each call creates a new escrow. A non-interface type throws IllegalArgumentException.
    return new NIRealIouEscrow(type);
  }

}
