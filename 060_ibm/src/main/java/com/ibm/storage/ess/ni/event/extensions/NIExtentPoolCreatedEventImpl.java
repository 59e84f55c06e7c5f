package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * NIExtentPoolCreatedEventImpl is used as a way of notifying the listeners of
 * extent pool creation
 * 
 * @see com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent
 */
public class NIExtentPoolCreatedEventImpl extends NIExtentPoolEventImpl implements NIExtentPoolCreatedEvent
{
  private static final long serialVersionUID = 1L;

  /**
   * The ESS Extent Pool resource that was created
   */
  private NIExtentPool      resource;

  /**
   * array of listener types
   */
  private static Class[]    listenerTypes    = null;

  /**
   * Constructor.
   */
  public NIExtentPoolCreatedEventImpl()
  {
  }

  /**
   * Constructor.
   * 
   * @param pool
   *          The ESS Extent Pool resource
   */
  public NIExtentPoolCreatedEventImpl(NIExtentPool pool)
  {
    resource = pool;
    date = Calendar.getInstance().getTime();
  }

  /**
   * Unmarshall an SMI-S Experimental Event into a NIExtentPoolCreatedEvent
   * object
   * 
   * @param byteArray
   *          Array of bytes representing the SMIS event
   */
  public void setData(byte[] byteArray)
  {
    NIByteArray newByteArray = new NIByteArray(byteArray);

    // the flag at offset 0 selects the byte order
    boolean bigEndian = newByteArray.extractBooleanZeroTrue(0);
    // Must run before any multi-byte read below, because every later int is decoded in the byte
    // order set here.
    newByteArray.setBigEndian(bigEndian);

    boolean reef = newByteArray.extractBooleanZeroTrue(12);
    // The pool record starts at offset 20. The four bytes at offset 16 are skipped and never read
    // by this class.
    int startLoc = 16 + 4;

    resource = extractNIExtentPool(newByteArray, startLoc, reef);
  }

  /**
   * @return The extent pool that was created
   */
  public NIExtentPool getResourceID()
  {
    return resource;
  }

  /**
   * @return An array of classes specifying the listener interfaces that are
   *         supported by this event
   */
  public Class[] getListenerTypes()
  {
    // Each class caches one array in its own static field, built on the first call. Later calls
    // return that same array.
    if (listenerTypes == null)
    {
      buildListenerTypes();
    }

    return listenerTypes;
  }

  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];

    // The most specific listener goes first, followed by every listener the parent class supports.
    listenerTypes[0] = NIExtentPoolCreatedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
