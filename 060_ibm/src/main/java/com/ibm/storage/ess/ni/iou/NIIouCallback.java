package com.ibm.storage.ess.ni.iou;

/**
 * Told of the object an escrow is closed with.
 */
public interface NIIouCallback
{
  public void callback(Object obj);
}
