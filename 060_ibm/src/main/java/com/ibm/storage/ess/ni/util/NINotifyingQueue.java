package com.ibm.storage.ess.ni.util;

/**
 * basic notifying queue.
 * Notifies all threads waiting on the monitor after each enqueue.
 */

public class NINotifyingQueue extends NIQueue {

  private Object monitor;

  public NINotifyingQueue(int size, double queueReductionPercent, Object monitor) {
    super(size, queueReductionPercent);
    this.monitor = monitor;
  }

  /**
   * Waiters are woken only after super.enqueue succeeds, and they must wait on this same monitor
   * object.
   */
  public void enqueue(Object object) throws NIQueueFullException, IllegalArgumentException {
    super.enqueue(object);

    synchronized(monitor) {
      monitor.notifyAll();
    }
  }
}
