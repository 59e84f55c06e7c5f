/*
 * Exposes a storage-pool bean to local callers by routing every property read, property write and
 * update through the EJB container, never touching the bean object directly. Each public method
 * follows the same sequence. It borrows a per-call support object from the container, calls
 * preInvoke with an integer index that is unique to that method, casts the returned object to
 * DMStoragePoolBean, and makes the matching bean call. In finally blocks it calls postInvoke with
 * the same index and then hands the support object back. Exceptions thrown during the call are
 * recorded on the support object rather than handled here. The only case that is rethrown directly
 * is the checked AttributeNotFoundException from the two-argument getAttributes.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Local wrapper that implements DMStoragePoolLocal. It holds no fields of its own and relies on
 * the container field, which this class does not declare, for every call. All 41 methods use
 * distinct preInvoke and postInvoke indices, running from 0 to 40 with none skipped. The index a
 * method passes to preInvoke is always the one it passes to postInvoke, so any new method or
 * renumbering must keep both calls in step.
 */
public class EJSLocalCMPDMStoragePool_fdfae9c2
  extends EJSLocalWrapper
  implements DMStoragePoolLocal
{
  /**
   * Forwards the Vector and name unchanged to the bean's update under index 0. For example, if the
   * bean returns true, control runs preInvoke(0), then update, then postInvoke(0), then the
   * support object is returned, and finally true is returned to the caller.
   */
  public boolean update(java.util.Vector values, java.lang.String name)
  {
    // Fetched before the try, so the finally blocks run only once a support object exists to hand
    // back. If this call itself throws, neither preInvoke nor putEJSDeployedSupport is reached.
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    // Initialised to false so the variable is definitely assigned on every path to the return,
    // including the path where the bean call throws and no value is stored.
    boolean result = false;
    try {
      // preInvoke returns the object the call is made on, and it is cast here. A failing cast
      // raises ClassCastException, which falls into the Throwable handler below like any bean
      // failure.
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 0, localEJSDeployedSupport)).update(values, name);
    } catch (RemoteException localRemoteException) {
      // RemoteException gets its own clause but is recorded exactly as the catch-all records other
      // throwables, through setUncheckedLocalException.
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      // Catches runtime exceptions and errors from preInvoke, the cast or the bean method. None is
      // rethrown here; each is only recorded on the support object before postInvoke runs.
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        // Runs on both the normal and the exceptional path, so postInvoke(0) follows every
        // preInvoke(0) that was entered, whether the bean returned or threw.
        this.container.postInvoke(this, 0, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        // A RemoteException raised by postInvoke itself is recorded the same way as one from the
        // bean call. Any other throwable from postInvoke is not caught and leaves the method after
        // the inner finally.
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        // Nested finally so the support object goes back to the container even when postInvoke
        // throws something the catch above does not cover.
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    // Reached only when no throwable escaped the finally blocks. It returns either the bean's
    // answer or the false default when the call failed and was recorded.
    return result;
  }

  /**
   * Reads the primitive boolean flag through index 1. The matching write is setPrimordial at index
   * 36. Because the return type is primitive, a failed call can only leave the default false in
   * result, never null.
   */
  public boolean getPrimordial() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    boolean result = false;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 1, localEJSDeployedSupport)).getPrimordial();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 1, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a CIMObjectPath object through index 2. Note the separate getCimObjectPath at index
   * 16, which differs only in letter case and returns a String; the two are distinct bean calls
   * and must not be swapped.
   */
  public CIMObjectPath getCIMObjectPath() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    CIMObjectPath result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 2, localEJSDeployedSupport)).getCIMObjectPath();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 2, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns the related controller as a DMStorageControllerLocal reference through index 3. The
   * reference is passed straight through from the bean without wrapping, and
   * setDmstoragecontroller at index 32 is the corresponding write.
   */
  public DMStorageControllerLocal getDmstoragecontroller() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    DMStorageControllerLocal result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 3, localEJSDeployedSupport)).getDmstoragecontroller();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 3, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Two-argument getAttributes at index 4. It is the only method in this class that declares a
   * checked exception, so it is also the only one with a catch clause that rethrows. Its
   * no-argument overload at index 25 returns a plain Hashtable and declares nothing.
   */
  public HashtableResultExt getAttributes(java.lang.String[] attributeNames, HashMap options)
    throws AttributeNotFoundException
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    HashtableResultExt result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 4, localEJSDeployedSupport)).getAttributes(attributeNames, options);
    } catch (AttributeNotFoundException localAttributeNotFoundException) {
      // Recorded with setCheckedException, not setUncheckedLocalException, which keeps this
      // declared exception apart from the failures every other method records.
      localEJSDeployedSupport.setCheckedException(localAttributeNotFoundException);
      // The rethrow still passes through both finally blocks. For example, when the bean throws
      // AttributeNotFoundException, postInvoke(4) runs, the support object is returned, and the
      // caller then receives the same exception; the return below is never reached.
      throw localAttributeNotFoundException;
    } catch (RemoteException localRemoteException) {
      // Remote and other throwables from this call are only recorded, as in the other methods.
      // Only AttributeNotFoundException is rethrown from this try block.
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 4, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads a boxed Integer through index 5. The local starts at null, so null is the value left
   * when the call fails, and it is also a legal answer from the bean. Callers unboxing it must
   * handle null either way.
   */
  public Integer getDataRedDefault() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      // Like every getter here, the cast and the call form one expression. A null result from the
      // bean is stored and returned as is, because this wrapper checks nothing.
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 5, localEJSDeployedSupport)).getDataRedDefault();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 5, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 6, one of three Integer getters sharing the DataRed prefix (5, 6, 7). The wrapper
   * imposes no ordering between the default, maximum and minimum values; whatever the bean returns
   * passes through.
   */
  public Integer getDataRedMax() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 6, localEJSDeployedSupport)).getDataRedMax();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 6, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 7, the last of the DataRed group. Its structure is identical to indices 5 and 6, so a
   * change to the invoke pattern must be applied to all three.
   */
  public Integer getDataRedMin() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 7, localEJSDeployedSupport)).getDataRedMin();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 7, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 8 opens the DeltaRes group of Integer getters (8, 9, 10). No setter for any DeltaRes
   * value exists in this class, so these values are read-only through this interface.
   */
  public Integer getDeltaResDefault() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 8, localEJSDeployedSupport)).getDeltaResDefault();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 8, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 9, the middle of the DeltaRes group, with the same null default and pass-through
   * behaviour as the other boxed getters.
   */
  public Integer getDeltaResMax() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 9, localEJSDeployedSupport)).getDeltaResMax();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 9, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 10, the last DeltaRes getter. Editing the index in only one of the two container calls
   * would pair preInvoke(10) with a different postInvoke index.
   */
  public Integer getDeltaResMin() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 10, localEJSDeployedSupport)).getDeltaResMin();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 10, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads an Integer through index 11. This class exposes no matching setter.
   */
  public Integer getElementType() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 11, localEJSDeployedSupport)).getElementType();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 11, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 12 starts the PackageRed group of Integer getters (12, 13, 14). Like DeltaRes, the group
   * has no setters here.
   */
  public Integer getPackageRedDefault() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 12, localEJSDeployedSupport)).getPackageRedDefault();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 12, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 13 of the PackageRed group. The wrapper returns the bean's Integer unchanged and does no
   * range checking against the default or minimum.
   */
  public Integer getPackageRedMax() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 13, localEJSDeployedSupport)).getPackageRedMax();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 13, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 14, the last PackageRed getter. It behaves like the other read-only Integer getters.
   */
  public Integer getPackageRedMin() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Integer result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 14, localEJSDeployedSupport)).getPackageRedMin();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 14, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a boxed Long through index 15. Unlike getRemainingManagedSpace, which returns a
   * primitive long, this value can be null. Its setter, setTotalManagedSpace at index 40, also
   * takes a boxed Long.
   */
  public Long getTotalManagedSpace() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Long result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 15, localEJSDeployedSupport)).getTotalManagedSpace();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 15, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * String form of the object path, read through index 16 and written through setCimObjectPath at
   * index 29. It is a separate call from the CIMObjectPath-typed getter at index 2.
   */
  public String getCimObjectPath() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 16, localEJSDeployedSupport)).getCimObjectPath();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 16, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads the bean's primary-key string through index 17. No setter for it is exposed here.
   */
  public String getDmPrimaryKey() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 17, localEJSDeployedSupport)).getDmPrimaryKey();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 17, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads a String through index 18. The only capabilities setter in this class, setCapabilities
   * at index 30, takes a CIMInstance, so no getter here returns a value of the type that setter
   * accepts.
   */
  public String getCapabilitiesElementName() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 18, localEJSDeployedSupport)).getCapabilitiesElementName();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 18, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads the element name through index 19. It pairs with setElementName at index 34.
   */
  public String getElementName() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 19, localEJSDeployedSupport)).getElementName();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 19, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads the pool identifier string through index 20. It pairs with setPoolID at index 35.
   */
  public String getPoolID() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 20, localEJSDeployedSupport)).getPoolID();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 20, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads a String through index 21. It pairs with setRedundancy at index 37.
   */
  public String getRedundancy() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 21, localEJSDeployedSupport)).getRedundancy();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 21, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Reads a String through index 22. It pairs with setStatus at index 39.
   */
  public String getStatus() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    String result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 22, localEJSDeployedSupport)).getStatus();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 22, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a Collection through index 23. This wrapper passes the bean's reference through
   * without copying or wrapping it, so the caller receives exactly the object the bean returned.
   * The matching write is setDmphysicalpackage at index 31.
   */
  public Collection getDmphysicalpackage() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Collection result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 23, localEJSDeployedSupport)).getDmphysicalpackage();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 23, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Collection getter at index 24, passed through uncopied like index 23. Its setter is
   * setDmvolume at index 33.
   */
  public Collection getDmvolume() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Collection result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 24, localEJSDeployedSupport)).getDmvolume();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 24, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * No-argument getAttributes at index 25. Unlike the overload at index 4, it takes no name filter
   * or options and declares no checked exception, so every failure follows the record-only path.
   */
  public Hashtable getAttributes() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Hashtable result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 25, localEJSDeployedSupport)).getAttributes();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 25, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a List through index 26. It has no setter and is passed through unchanged.
   */
  public List getDependentObjects() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    List result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 26, localEJSDeployedSupport)).getDependentObjects();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 26, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a Vector through index 27. It has no setter here; the only other Vector in this class
   * is the argument to update.
   */
  public Vector getAttributeIDs() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    Vector result = null;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 27, localEJSDeployedSupport)).getAttributeIDs();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 27, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a primitive long through index 28. The local starts at 0L, so a failed call that
   * reaches the return yields 0, which cannot be told apart from a real zero. The boxed total
   * getter at index 15 uses null instead.
   */
  public long getRemainingManagedSpace() {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);

    // The long default is needed for definite assignment, just as boolean false is needed in
    // update and getPrimordial.
    long result = 0L;
    try {
      result = ((DMStoragePoolBean)this.container
        .preInvoke(this, 28, localEJSDeployedSupport)).getRemainingManagedSpace();
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 28, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }

  /**
   * Writes the String object path through index 29. Setters have no result local, so the try opens
   * straight onto the bean call, and the finally blocks match the getters'.
   */
  public void setCimObjectPath(java.lang.String cimObjectPath) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    // No value escapes a void setter. A failure therefore reaches the caller only through whatever
    // the recorded exception and the container's postInvoke do, not through any return value.
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 29, localEJSDeployedSupport)).setCimObjectPath(cimObjectPath);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 29, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Passes a CIMInstance to the bean through index 30. This wrapper does not inspect or convert
   * the argument.
   */
  public void setCapabilities(CIMInstance capabilities)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 30, localEJSDeployedSupport)).setCapabilities(capabilities);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 30, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Hands the caller's Collection to the bean through index 31. The same reference is passed, so
   * later changes the caller makes to that collection are not isolated by this wrapper.
   */
  public void setDmphysicalpackage(Collection dmphysicalpackage)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 31, localEJSDeployedSupport)).setDmphysicalpackage(dmphysicalpackage);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 31, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Passes a DMStorageControllerLocal reference through index 32, the write counterpart of
   * getDmstoragecontroller at index 3. A null argument is forwarded as is.
   */
  public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 32, localEJSDeployedSupport)).setDmstoragecontroller(dmstoragecontroller);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 32, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Forwards a Collection through index 33, mirroring getDmvolume at index 24, with no copy made
   * here.
   */
  public void setDmvolume(Collection dmvolume)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 33, localEJSDeployedSupport)).setDmvolume(dmvolume);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 33, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Writes the element name through index 34. Its getter uses index 19.
   */
  public void setElementName(java.lang.String elementName) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 34, localEJSDeployedSupport)).setElementName(elementName);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 34, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Writes the pool identifier through index 35. Its getter uses index 20. The wrapper forwards
   * the value without checking for null or duplicate values.
   */
  public void setPoolID(String poolID) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 35, localEJSDeployedSupport)).setPoolID(poolID);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 35, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Writes the primitive flag through index 36. Since the parameter is a boolean, no null can
   * reach the bean from this method.
   */
  public void setPrimordial(boolean primordial) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 36, localEJSDeployedSupport)).setPrimordial(primordial);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 36, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Writes the redundancy string through index 37. Its getter uses index 21.
   */
  public void setRedundancy(String redundancy) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 37, localEJSDeployedSupport)).setRedundancy(redundancy);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 37, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Takes a primitive long through index 38. A caller holding a null Long would fail while
   * unboxing before this method runs, unlike setTotalManagedSpace, which accepts null.
   */
  public void setRemainingManagedSpace(long remainingManagedSpace) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 38, localEJSDeployedSupport)).setRemainingManagedSpace(remainingManagedSpace);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 38, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Writes the status string through index 39. Its getter uses index 22.
   */
  public void setStatus(String status) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 39, localEJSDeployedSupport)).setStatus(status);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 39, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }

  /**
   * Highest index in the class, 40. The boxed Long parameter may be null and is forwarded
   * unchanged, which matches getTotalManagedSpace at index 15 returning a boxed Long.
   */
  public void setTotalManagedSpace(Long totalManagedSpace) {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((DMStoragePoolBean)this.container
        .preInvoke(this, 40, localEJSDeployedSupport)).setTotalManagedSpace(totalManagedSpace);
    } catch (RemoteException localRemoteException) {
      localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
    } catch (Throwable localThrowable) {
      localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
    } finally {
      try {
        this.container.postInvoke(this, 40, localEJSDeployedSupport);
      } catch (RemoteException localRemoteException1) {
        localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
      } finally {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
}
