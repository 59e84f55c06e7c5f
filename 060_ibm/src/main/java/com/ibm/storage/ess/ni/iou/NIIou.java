package com.ibm.storage.ess.ni.iou;

/**
 * An IOU issued by an NIEscrow. The proxy an escrow issues implements this and the interface
 * asked for; calls of that interface block until the escrow is closed and then go to the object
 * it was closed with.
 */
public interface NIIou
{
  /**
   * Blocks until the escrow is closed, then returns the object it was closed with.
   */
  public Object redeem() throws InterruptedException;

  public boolean isClosed();

  /**
   * Adds a callback told of the object when the escrow closes, at once if it is closed already.
   */
  public void addCallback(NIIouCallback callback);

  public void removeCallback(NIIouCallback callback);
}
