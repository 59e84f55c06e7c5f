/*
 * Forwards each call made through the local interface of the Pair entity bean to a PairBean
 * instance that the inherited container supplies, wrapping every call in container bookkeeping.
 * Each method follows one sequence: borrow an EJSDeployedSupport for the call, call preInvoke with
 * this wrapper, a fixed method index and that support object to obtain the bean, delegate, then
 * call postInvoke with the same index and finally give the support object back. Getters use
 * indexes 0 to 16 and setters 17 to 28, one index per method. Caught exceptions are not rethrown
 * by the catch clauses themselves but recorded on the support object for the call.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdrm.base.CmdResult;

/**
 * Local wrapper for Enterprise Bean: Pair
 */
public class EJSLocalCMPPair_ef5dc42b extends EJSLocalWrapper implements PairLocal {

  /**
   * Reads the consistency flag through method index 0; its steps are the pattern every other
   * method in this class repeats with its own index and return type.
   */
  public boolean getIsConsistent () {

    // The support object holds per-call state; it is obtained before the try so that both the
    // catch clauses and the finally block can reach it.
    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    // Default that is returned when the bean call does not complete and control still falls
    // through the handlers: false here, null for object results, 0 for the int result.
    boolean result = false;

    try {

        // The index 0 passed here must equal the index passed to postInvoke below, or the
        // container would close a different method than it opened; the cast sits inside the try,
        // so a ClassCastException would reach the Throwable handler.
        PairBean beanRef = (PairBean) container.preInvoke(this,0,s);
        // Assigned only when the bean returns normally; if the bean throws, result keeps its false
        // default.
        result = beanRef.getIsConsistent();

    } 
      catch(java.rmi.RemoteException ex) {
        // A RemoteException from preInvoke or the bean is handed to the support object instead of
        // being thrown from this clause.
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        // Covers everything else, runtime exceptions and errors from the bean included; it has to
        // follow the RemoteException clause because Java rejects a catch already covered by a
        // broader earlier one.
        s.setUncheckedLocalException(ex);
    } 
    finally {
        // Runs whether the bean call succeeded or failed, so each preInvoke is matched by exactly
        // one postInvoke with the same index.
        try {
          container.postInvoke(this,0,s);
        }
        catch(java.rmi.RemoteException ex) {
          // Only a RemoteException from postInvoke is caught here; anything else it throws leaves
          // the method once the inner finally has run.
          s.setUncheckedLocalException(ex);
        }
        finally {
            // The nested finally returns the support object even when postInvoke throws something
            // not caught above, so no call leaves its borrowed object with the caller.
            container.putEJSDeployedSupport(s);
        }
    }

    // Reached only when no exception escapes; gives the bean's value, or false if the bean call
    // failed and the handlers let control continue.
    return result;
  }

  /**
   * Same sequence under index 1, returning the bean's hardware consistency group flag, or false
   * when the bean call does not complete.
   */
  public boolean getIsInHWConsistencyGroup () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    boolean result = false;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,1,s);
        result = beanRef.getIsInHWConsistencyGroup();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,1,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 2; returns the bean's new-object flag, defaulting to false when the call fails and
   * control falls through.
   */
  public boolean getIsNew () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    boolean result = false;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,2,s);
        result = beanRef.getIsNew();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,2,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 3; returns the bean's shadowing flag, defaulting to false on a failed call that falls
   * through.
   */
  public boolean getIsShadowing () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    boolean result = false;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,3,s);
        result = beanRef.getIsShadowing();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,3,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 4; returns the CmdResult object held by the bean as given, without copying or wrapping
   * it.
   */
  public CmdResult getLastResult () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    // A caller receiving null cannot tell from the value alone whether the bean holds no result or
    // the bean call failed.
    CmdResult result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,4,s);
        result = beanRef.getLastResult();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,4,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 5; returns the related copyset as a CopysetLocal reference obtained from the bean, or
   * null when the call does not complete.
   */
  public com.ibm.storage.rm.ejb.CopysetLocal getCopyset () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    CopysetLocal result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,5,s);
        result = beanRef.getCopyset();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,5,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 6; returns the related driver as a DriverLocal reference from the bean, or null on a
   * failed call.
   */
  public com.ibm.storage.rm.ejb.DriverLocal getDriver () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    DriverLocal result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,6,s);
        result = beanRef.getDriver();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,6,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 7; the only getter with an int result, so its default is 0.
   */
  public int getPendingReasonCode () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    // A returned 0 is ambiguous: the bean may hold 0, or the bean call may have failed and left
    // this default in place.
    int result = 0;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,7,s);
        result = beanRef.getPendingReasonCode();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,7,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 8; returns the copyset ID string from the bean, or null if the call does not complete.
   */
  public java.lang.String getCopysetID () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,8,s);
        result = beanRef.getCopysetID();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,8,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 9: for example preInvoke(this,9,s) yields the bean, getDriverID supplies the string, and
   * postInvoke(this,9,s) closes the same method before s is returned.
   */
  public java.lang.String getDriverID () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,9,s);
        result = beanRef.getDriverID();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,9,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 10; returns the pending state string from the bean, null on a failed call that falls
   * through.
   */
  public java.lang.String getPendingState () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,10,s);
        result = beanRef.getPendingState();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,10,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 11; returns the session name through the ordinary getter path, null when the bean call
   * does not complete.
   */
  public java.lang.String getSessionName () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,11,s);
        result = beanRef.getSessionName();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,11,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 12 is separate from getSessionName's index 11, so the container handles the two methods
   * as distinct entries even though both return a session name string.
   */
  public java.lang.String getSessionNameForRead () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,12,s);
        result = beanRef.getSessionNameForRead();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,12,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 13; returns the source ID string from the bean, or null when the call fails.
   */
  public java.lang.String getSourceID () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,13,s);
        result = beanRef.getSourceID();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,13,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 14; returns the state string from the bean, null if the call does not complete.
   */
  public java.lang.String getState () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,14,s);
        result = beanRef.getState();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,14,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 15; returns the target ID string from the bean, null on failure.
   */
  public java.lang.String getTargetID () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,15,s);
        result = beanRef.getTargetID();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,15,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 16, the last getter; the timestamp comes back as whatever String the bean holds, with no
   * parsing here.
   */
  public java.lang.String getTimestamp () {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    String result = null;

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,16,s);
        result = beanRef.getTimestamp();

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,16,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
  }

  /**
   * Index 17, the first setter; setters keep no result variable, so a failed call is visible only
   * through the exception recorded on the support object.
   */
  public void setCopysetID (java.lang.String anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,17,s);
        // The argument reaches the bean unchanged; null is not checked here and is forwarded as
        // is.
        beanRef.setCopysetID(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,17,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 18; forwards the driver ID string to the bean without checking it.
   */
  public void setDriverID (java.lang.String anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,18,s);
        beanRef.setDriverID(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,18,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 19; passes the consistency flag to the bean, the write counterpart of getIsConsistent's
   * index 0.
   */
  public void setIsConsistent (boolean anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,19,s);
        beanRef.setIsConsistent(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,19,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 20; forwards the hardware consistency group flag, the write counterpart of index 1.
   */
  public void setIsInHWConsistencyGroup (boolean anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,20,s);
        beanRef.setIsInHWConsistencyGroup(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,20,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 21; forwards the new-object flag to the bean, the write counterpart of index 2.
   */
  public void setIsNew (boolean anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,21,s);
        beanRef.setIsNew(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,21,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 22; forwards the shadowing flag to the bean, the write counterpart of index 3.
   */
  public void setIsShadowing (boolean anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,22,s);
        beanRef.setIsShadowing(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,22,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 23; hands the CmdResult reference to the bean as given, so later changes to that object
   * by the caller may be visible through getLastResult.
   */
  public void setLastResult (com.ibm.storage.mdrm.base.CmdResult anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,23,s);
        beanRef.setLastResult(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,23,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 24; forwards the int reason code with no range check, so negative values reach the bean
   * as well.
   */
  public void setPendingReasonCode (int anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,24,s);
        beanRef.setPendingReasonCode(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,24,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 25; forwards the pending state string to the bean unchanged.
   */
  public void setPendingState (java.lang.String anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,25,s);
        beanRef.setPendingState(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,25,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 26; writes the session name, while the two session name getters read through indexes 11
   * and 12.
   */
  public void setSessionName (java.lang.String anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,26,s);
        beanRef.setSessionName(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,26,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 27; forwards the state string to the bean with no validation of its value.
   */
  public void setState (java.lang.String anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,27,s);
        beanRef.setState(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,27,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }

  /**
   * Index 28, the highest index used; forwards the timestamp string to the bean exactly as
   * received, with no format check.
   */
  public void setTimestamp (java.lang.String anArg) {

    EJSDeployedSupport s =
      container.getEJSDeployedSupport(this);

    try {

        PairBean beanRef = (PairBean) container.preInvoke(this,28,s);
        beanRef.setTimestamp(anArg);

    } 
      catch(java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
    } 
      catch(Throwable ex) {
        s.setUncheckedLocalException(ex);
    } 
    finally {
        try {
          container.postInvoke(this,28,s);
        }
        catch(java.rmi.RemoteException ex) {
          s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }
  }
}
