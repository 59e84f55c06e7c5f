package com.ibm.storage.ess.ni.iou.proxy;

import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.iou.NIIouCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

/**
 * The implementation of a <code>NIEscrow</code>.
 * <p/>
 * This class implements <code>InvocationHandler</code> since it
 * implements an indirect invocation handler in the form of an escrow/IOU.
 * <p/>
 * If possible, this class should not be used directly.  Use the
 * <code>NIEscrowFactory</code> instead.
 */
public class NIRealIouEscrow
  implements NIEscrow, InvocationHandler
{
  private static final long serialVersionUID = 1L;

  /** The number of interface types the proxy implements (the IOU type and the requested type) */
  private static final int NUM_TYPES = 2;

  /** The index we use to refer to the IOU type */
  private static final int INDEX_TYPE_IOU = 0;

  /** The index we use to refer to the OTHER type */
  private static final int INDEX_TYPE_OTHER = 1;

  /** The IOU interface type every issued proxy implements */
  private static final Class IOU_INTERFACE_TYPE;
  static {
    IOU_INTERFACE_TYPE = NIIou.class;
  }

  /** The types array that I'm going to use to construct the proxy object */
  private Class[] types;

  /** The set of notification callbacks that need to be notified */
  private Vector callbacks;

  /** True once the escrow has been closed */
  private boolean closed;

  /** The object we've been given that made us close */
  private Object requestedObject;

  /**
   * The type must be an interface because Proxy can only implement interfaces. A null type throws
   * NullPointerException from isInterface.
   */
  public NIRealIouEscrow(
    Class type)
    throws IllegalArgumentException
  {
    // Initialize our fields
    this.types = new Class[NUM_TYPES];
    this.callbacks = null;
    this.closed = false;
    this.requestedObject = null;

    // See if the parameter is the thing we're IOU'ing
    if (!type.isInterface()) {
      // It's not an interface
      throw new IllegalArgumentException(
        type
        + " is not an interface");
    }

    // Put in the interface that was requested as element 1
    this.types[INDEX_TYPE_OTHER] = type;

    // Put in the IOU interface type as element 0
    this.types[INDEX_TYPE_IOU] = IOU_INTERFACE_TYPE;

    // Create the notification handler objects
    this.callbacks = new Vector();
  }


  /**
   * Close the escrow.  Once you've done this, anyone redeeming the IOU
   * will be given the object passed in as the parameter.
   */
  @Override
  public synchronized void close(
    Object obj)
  {
    // Only the first close takes effect. Later calls and their objects are ignored.
    if (!this.closed) {
      // We're not closed
      this.requestedObject = obj;
      this.closed = true;
      // Wakes every thread blocked in redeem. Callbacks then run on this thread while the lock is
      // still held.
      this.notifyAll();
      doCallbacks();
    }
  }



  /**
   * Issue an IOU.
   */
  @Override
  public NIIou issueIou()
  {
    // Each call builds a new proxy implementing NIIou and the requested interface. The requested
    // interface must be visible from NIIou's class loader. All proxies share this escrow and see
    // the same closed object.
    NIIou iou = (NIIou) Proxy.newProxyInstance(NIIou.class.getClassLoader(),
                                               this.types,
                                               this);
    return iou;
  }


  /**
   * Add a notification callback to notify when the IOU is released.
   * If you add a notification after the IOU is released then the callback
   * is notified immediately from within this method.
   */
  @Override
  public synchronized void addCallback(
    NIIouCallback callback)
  {
    // After close, the callback runs at once on the caller's thread and is never stored.
    if (this.closed) {
      callback.callback(this.requestedObject);
    }
    else {
      this.callbacks.add(callback);
    }
  }


  /**
   * Remove a notification callback.  This method will not do anything
   * if this object is not currently registered as a notification
   * callback.
   */
  @Override
  public synchronized void removeCallback(
    NIIouCallback callback)
  {
    // Removes the first matching registration. This is a no-op if the callback is absent.
    this.callbacks.remove(callback);
  }


  /**
   * Redeem the IOU from the escrow.  This *will* block until the escrow
   * is closed.
   */
  @Override
  public synchronized Object redeem()
    throws InterruptedException
  {
    // Waits for notifyAll from close. An interrupt surfaces as InterruptedException.
    while (!this.closed) {
      wait();
    }
    return this.requestedObject;
  }


  /**
   * Get a boolean indicating whether the escrow is closed or not.
   */
  @Override
  public synchronized boolean isClosed()
  {
    return this.closed;
  }


  /** Perform the callbacks */
  private void doCallbacks()
  {
    // Callbacks run in registration order.
    Object[] snapshot = this.callbacks.toArray();
    int numCallbacks = snapshot.length;
    for (int i = 0; i < numCallbacks; i++) {
      ((NIIouCallback) snapshot[i]).callback(this.requestedObject);
    }
  }


  /**
   * Invoke a method on the <code>Proxy</code> object.
   * <br><br>
   * WARNING WARNING WARNING: This method will block.
   */
  @Override
  public Object invoke(
    Object proxy,
    Method method,
    Object[] args)
    throws
      Throwable
  {
    Object returnObject = null;
    // Only NIIou's own methods skip the wait. Methods declared by Object, such as toString or
    // hashCode, take the other branch and block until close.
    if (method.getDeclaringClass().equals(NIIou.class)) {
      // It's an IOU operation -- invoke it directly on this object
      returnObject = method.invoke(this, args);
    }
    else {
      // It's not an IOU operation -- block for the redeem
      if (!this.closed) {
        redeem();
      }
      // If close was given null, this throws NullPointerException from the reflective call.
      try {
        returnObject = method.invoke(this.requestedObject, args);
      }
      catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }
    return returnObject;
  }


}
