package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * NIExtentPoolDeletedEventImpl is used as a way of notifying the listeners of
 * extent pool deletion
 * 
 * @see com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent
 */
public class NIExtentPoolDeletedEventImpl extends NIExtentPoolEventImpl implements NIExtentPoolDeletedEvent
{
  private static final long serialVersionUID = 1L;

  /**
   * The ESS Extent Pool resource that was deleted
   */
  private NIExtentPool      resource;

  /**
   * array of listener types
   */
  private static Class[]    listenerTypes    = null;

  /**
   * Constructor.
   */
  public NIExtentPoolDeletedEventImpl()
  {
  }

  /**
   * Constructor.
   * 
   * @param pool
   *          The ESS Extent Pool resource
   */
  public NIExtentPoolDeletedEventImpl(NIExtentPool pool)
  {
    resource = pool;
    date = Calendar.getInstance().getTime();
  }

  /**
   * Unmarshall an SMI-S Experimental Event into a NIExtentPoolDeletedEvent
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
    // Must come before any multi-byte read, so the ints that follow are decoded in the byte order
    // set here.
    newByteArray.setBigEndian(bigEndian);

    boolean reef = newByteArray.extractBooleanZeroTrue(12);
    // The pool record starts at offset 20. The four bytes at offset 16 are skipped, not read.
    int startLoc = 16 + 4;
    resource = extractNIExtentPool(newByteArray, startLoc, reef);
  }

  /**
   * @return The extent pool that was deleted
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
    // The array is built on first use and kept in a static field, so every instance of this class
    // shares it.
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

    // This class's own listener sits at index 0, with the parent's listener types copied in after
    // it.
    listenerTypes[0] = NIExtentPoolDeletedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
