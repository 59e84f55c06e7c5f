/*
 * Passes each ServerMappingHelperLocal call on to a ServerMappingHelperBean instance that the
 * container supplies. Each method borrows an EJSDeployedSupport from the container and calls
 * preInvoke with that method's fixed index to get the bean. It then invokes the matching bean
 * method and calls postInvoke with the same index, and finally hands the support object back with
 * putEJSDeployedSupport. Exceptions from preInvoke, from the bean or from postInvoke are recorded
 * on the support object through setUncheckedLocalException instead of being thrown here.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Collection;

public class EJSLocalStatelessServerMappingHelper_6c6b67f0 extends EJSLocalWrapper implements ServerMappingHelperLocal {

  /* (non-Javadoc)
   * @see com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal#addESSToLocation(java.lang.String, java.lang.String, java.lang.String[])
   */
  public boolean addESSToLocation(String __p0, String __p1, String[] __p2) {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    // Keeps false if the bean call throws, because the catch blocks never assign a result.
    boolean __result = false;
    try {
           // Index 0 stands for addESSToLocation, and postInvoke below must receive the same
           // index.
           __result = ((ServerMappingHelperBean)container.preInvoke(this, 0, s)).addESSToLocation(__p0, __p1, __p2);
    }
    catch(RemoteException ex) {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
    }
    finally {
      // postInvoke runs whether or not the call failed, and its own RemoteException is recorded
      // like the others.
      try {
        container.postInvoke(this, 0, s);
      }
      catch(RemoteException ex) {
          s.setUncheckedLocalException(ex);
      }
      finally {
        // The nested finally returns the support object to the container even when postInvoke
        // throws.
        container.putEJSDeployedSupport(s);
      }
    }
    return __result;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal#removeAllESSServerMappings()
   */
  public boolean removeAllESSServerMappings() {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    boolean __result = false;
    try {
           // Index 1 belongs to the removeAllESSServerMappings overload that takes no arguments.
           __result = ((ServerMappingHelperBean)container.preInvoke(this, 1, s)).removeAllESSServerMappings();
    }
    catch(RemoteException ex) {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
    }
    finally {
      try {
        container.postInvoke(this, 1, s);
      }
      catch(RemoteException ex) {
          s.setUncheckedLocalException(ex);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }
    return __result;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal#removeAllESSServerMappings(java.lang.String)
   */
  public boolean removeAllESSServerMappings(String __p0) {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    boolean __result = false;
    try {
           // Index 2 belongs to the overload that takes a server location, so it is kept apart
           // from index 1.
           __result = ((ServerMappingHelperBean)container.preInvoke(this, 2, s)).removeAllESSServerMappings(__p0);
    }
    catch(RemoteException ex) {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
    }
    finally {
      try {
        container.postInvoke(this, 2, s);
      }
      catch(RemoteException ex) {
          s.setUncheckedLocalException(ex);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }
    return __result;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal#removeESSFromLocation(java.lang.String, java.lang.String)
   */
  public boolean removeESSFromLocation(String __p0, String __p1) {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    boolean __result = false;
    try {
           // Index 3 belongs to removeESSFromLocation.
           __result = ((ServerMappingHelperBean)container.preInvoke(this, 3, s)).removeESSFromLocation(__p0, __p1);
    }
    catch(RemoteException ex) {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
    }
    finally {
      try {
        container.postInvoke(this, 3, s);
      }
      catch(RemoteException ex) {
          s.setUncheckedLocalException(ex);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }
    return __result;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal#getAllServerLocations()
   */
  public Collection getAllServerLocations() {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    // Stays null when the bean call fails, so callers cannot tell a failure from a bean that
    // returned null.
    Collection __result = null;
    try {
           // Index 4 belongs to getAllServerLocations.
           __result = ((ServerMappingHelperBean)container.preInvoke(this, 4, s)).getAllServerLocations();
    }
    catch(RemoteException ex) {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
    }
    finally {
      try {
        container.postInvoke(this, 4, s);
      }
      catch(RemoteException ex) {
          s.setUncheckedLocalException(ex);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }
    return __result;
  }
}
