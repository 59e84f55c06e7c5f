/*
 * Exposes the DMESS bean's local interface by routing every call through the EJB container. Each
 * method borrows an EJSDeployedSupport object, asks preInvoke for the bean instance under a fixed
 * method index, calls the same-named bean method, then runs postInvoke and hands the support
 * object back. Exceptions from preInvoke or the bean are recorded on the support object, and the
 * catch blocks do not rethrow them. The one exception is AttributeNotFoundException in
 * getAttributes(String[], HashMap), which is rethrown. Indices 0 to 40 are each used by exactly
 * one method, and each method passes the same index to preInvoke and to postInvoke.
 */
package com.ibm.storage.mdm.dm.coserver;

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
 * Local wrapper for the DMESS bean. Each method hands its call to the bean
 * through the container, identified by its method index.
 */
public class EJSLocalCMPDMESS_33cb5b33
  extends EJSLocalWrapper
  implements DMESSLocal
{
  /**
   * Forwards update to the bean as method index 0, passing the vector and the string exactly as
   * received. result starts as false, so false reaches the return whenever the bean call never
   * assigns it. One example is preInvoke throwing and setUncheckedLocalException then returning
   * normally.
   */
  public boolean update(Vector vector, String value)
  {
    // The support object is taken before the try so that every catch and both finally blocks can
    // reach it. It carries any recorded exception into postInvoke and is returned by
    // putEJSDeployedSupport at the very end.
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    // Initialising result keeps it definitely assigned at the return, even when the try block is
    // left early through one of the catches.
    boolean result = false;
    try
    {
      // preInvoke receives this wrapper, the method index and the support object, and its return
      // value is cast to DMESSBean. A failure here, including a ClassCastException from the cast,
      // lands in the Throwable catch, and the bean method is then never called.
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 0, localEJSDeployedSupport);
      
      result = bean.update(vector, value);
    }
    catch (RemoteException ex)
    {
      // This branch and the Throwable branch record the exception on the support object in the
      // same way. Java requires the narrower RemoteException clause to come before the Throwable
      // clause.
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      // Catching Throwable sends errors and runtime exceptions from the bean to the support object
      // as well, instead of letting them leave the method straight from the try block.
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      // postInvoke sits in a finally so it runs whether the bean call succeeded or failed. This
      // keeps each preInvoke paired with a postInvoke for the same index.
      try
      {
        // Uses the same index 0 as preInvoke above, so that both calls name the same method.
        this.container.postInvoke(this, 0, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        // A RemoteException from postInvoke is recorded on the same support object that may
        // already hold an exception from the earlier catches.
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        // The inner finally returns the support object even when postInvoke throws something other
        // than RemoteException. Because of this, no path out of the method skips
        // putEJSDeployedSupport.
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    // Reached only when no exception escapes the blocks above; the value is either the bean's
    // answer or the initial false.
    return result;
  }
  
  /**
   * Forwards getCollectionComplete under index 1 with the same borrow, preInvoke, call, postInvoke
   * and return sequence as update. The wrapper adds no logic of its own to the flag.
   */
  public boolean getCollectionComplete()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      // Index 1 identifies this method to the container, and the postInvoke call below repeats it.
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 1, localEJSDeployedSupport);
      
      result = bean.getCollectionComplete();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 1, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards isOfType1750 under index 2 and returns the bean's boolean unchanged. This wrapper
   * makes no type decision itself, so any change to the test belongs in the bean.
   */
  public boolean isOfType1750()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 2, localEJSDeployedSupport);
      
      result = bean.isOfType1750();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 2, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards isOfType2105 under index 3. As with the other type checks, false comes back both when
   * the bean says false and when the bean call does not complete.
   */
  public boolean isOfType2105()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 3, localEJSDeployedSupport);
      
      result = bean.isOfType2105();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 3, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards isOfType2107 under index 4. The six isOfType methods in this class use the
   * consecutive indices 2 to 7.
   */
  public boolean isOfType2107()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 4, localEJSDeployedSupport);
      
      result = bean.isOfType2107();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 4, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards isOfTypeESS under index 5 and returns whatever boolean the bean computes.
   */
  public boolean isOfTypeESS()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 5, localEJSDeployedSupport);
      
      result = bean.isOfTypeESS();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 5, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards isOfTypeFAStT under index 6. The wrapper code is identical to the other type checks
   * apart from the index and the bean method it calls.
   */
  public boolean isOfTypeFAStT()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 6, localEJSDeployedSupport);
      
      result = bean.isOfTypeFAStT();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 6, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards isOfTypeSVC under index 7, the last of the type-check indices. The value false is
   * returned unless the bean call completes and returns true.
   */
  public boolean isOfTypeSVC()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    boolean result = false;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 7, localEJSDeployedSupport);
      
      result = bean.isOfTypeSVC();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 7, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Returns the bean's CIMObjectPath object under index 8. It is a different method from
   * getCimObjectPath at index 12, which returns a String, so the two must not be swapped when
   * editing. null is returned if the bean call does not complete.
   */
  public CIMObjectPath getCIMObjectPath()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    CIMObjectPath result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 8, localEJSDeployedSupport);
      
      result = bean.getCIMObjectPath();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 8, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getAttributes(String[], HashMap) under index 9. This is the only method here that
   * declares a checked exception, and the only one with a catch clause that rethrows. The
   * no-argument getAttributes overload uses a separate index, 29.
   */
  public HashtableResultExt getAttributes(String[] attributeNames, HashMap map)
    throws AttributeNotFoundException
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    HashtableResultExt result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 9, localEJSDeployedSupport);
      
      // attributeNames and map reach the bean as given. This wrapper neither checks them for null
      // or empty nor copies them.
      result = bean.getAttributes(attributeNames, map);
    }
    catch (AttributeNotFoundException ex)
    {
      // The declared exception is recorded with setCheckedException rather than
      // setUncheckedLocalException. Its clause sits before the RemoteException and Throwable
      // clauses, so it is never handled by the generic branches.
      localEJSDeployedSupport.setCheckedException(ex);
      // After this rethrow, the finally blocks still run postInvoke and putEJSDeployedSupport
      // before the exception propagates. The caller therefore gets the exception instead of a null
      // result.
      throw ex;
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      // Any failure other than AttributeNotFoundException ends up here or in the RemoteException
      // branch and is not rethrown by the catch. If control continues past the finally, null is
      // returned.
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        // Index 9 again, matching the preInvoke call of this overload rather than index 29 of the
        // other one.
        this.container.postInvoke(this, 9, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getEnabledStatus under index 10. Because result starts at 0, a return of 0 alone does
   * not tell the caller whether the bean reported 0 or the bean call never completed.
   */
  public int getEnabledStatus()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    int result = 0;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 10, localEJSDeployedSupport);
      
      result = bean.getEnabledStatus();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 10, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getRequestedStatus under index 11. Its int default is 0, the same as
   * getEnabledStatus.
   */
  public int getRequestedStatus()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    int result = 0;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 11, localEJSDeployedSupport);
      
      result = bean.getRequestedStatus();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 11, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Returns the String form of the object path under index 12. The String getters occupy indices
   * 12 through 25, and setCimObjectPath at index 33 writes the value this method reads.
   */
  public String getCimObjectPath()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 12, localEJSDeployedSupport);
      
      result = bean.getCimObjectPath();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 12, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getDmPrimaryKey under index 13 and returns the bean's String as is, or null if the
   * call does not complete.
   */
  public String getDmPrimaryKey()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 13, localEJSDeployedSupport);
      
      result = bean.getDmPrimaryKey();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 13, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getCache under index 14; the value is passed through without any processing in this
   * wrapper.
   */
  public String getCache()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 14, localEJSDeployedSupport);
      
      result = bean.getCache();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 14, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getCodeLevel under index 15; null is the default when the bean call does not finish.
   */
  public String getCodeLevel()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 15, localEJSDeployedSupport);
      
      result = bean.getCodeLevel();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 15, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getModel under index 16, returning the bean's String unchanged.
   */
  public String getModel()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 16, localEJSDeployedSupport);
      
      result = bean.getModel();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 16, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getMtms under index 17. setMtms at index 36 is the matching writer, and each goes
   * through its own preInvoke and postInvoke pair.
   */
  public String getMtms()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 17, localEJSDeployedSupport);
      
      result = bean.getMtms();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 17, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getNvs under index 18 with the standard wrapper sequence and a null default.
   */
  public String getNvs()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 18, localEJSDeployedSupport);
      
      result = bean.getNvs();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 18, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getSerial under index 19; the returned String comes straight from the bean.
   */
  public String getSerial()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 19, localEJSDeployedSupport);
      
      result = bean.getSerial();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 19, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getType under index 20. This is a plain String getter, separate from the isOfType
   * checks at indices 2 to 7.
   */
  public String getType()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 20, localEJSDeployedSupport);
      
      result = bean.getType();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 20, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getVendor under index 21, returning null if the bean call does not complete.
   */
  public String getVendor()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 21, localEJSDeployedSupport);
      
      result = bean.getVendor();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 21, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getWwn under index 22 and returns the bean's String unchanged.
   */
  public String getWwn()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 22, localEJSDeployedSupport);
      
      result = bean.getWwn();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 22, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getCimom under index 23 with the same exception recording as the other getters.
   */
  public String getCimom()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 23, localEJSDeployedSupport);
      
      result = bean.getCimom();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 23, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getElementName under index 24; this wrapper does no formatting or checking of the
   * name.
   */
  public String getElementName()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 24, localEJSDeployedSupport);
      
      result = bean.getElementName();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 24, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getIpAddress under index 25, the last String getter. The value is returned exactly as
   * the bean provides it.
   */
  public String getIpAddress()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    String result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 25, localEJSDeployedSupport);
      
      result = bean.getIpAddress();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 25, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Returns the bean's port Collection under index 26. This wrapper neither copies nor wraps it,
   * so the caller gets the same reference the bean returns. addFCPort (index 37) and setDmFCPorts
   * (index 38) act on the same data.
   */
  public Collection getDmFCPorts()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    Collection result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 26, localEJSDeployedSupport);
      
      result = bean.getDmFCPorts();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 26, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getDmphysicalpackage under index 27 and returns the Collection reference as given.
   * setDmphysicalpackage at index 39 is its writer.
   */
  public Collection getDmphysicalpackage()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    Collection result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 27, localEJSDeployedSupport);
      
      result = bean.getDmphysicalpackage();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 27, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getDmstoragepool under index 28 and returns the bean's Collection or null.
   * setDmstoragepool at index 40 is its writer.
   */
  public Collection getDmstoragepool()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    Collection result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 28, localEJSDeployedSupport);
      
      result = bean.getDmstoragepool();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 28, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * No-argument overload of getAttributes, under index 29. Unlike the index 9 overload it declares
   * no checked exception, so every failure is only recorded on the support object and the method
   * returns its null default if control continues.
   */
  public Hashtable getAttributes()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    Hashtable result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 29, localEJSDeployedSupport);
      
      result = bean.getAttributes();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 29, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getMOAttributes under index 30, passing name through without checking it for null or
   * empty.
   */
  public Hashtable getMOAttributes(String name)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    Hashtable result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 30, localEJSDeployedSupport);
      
      result = bean.getMOAttributes(name);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 30, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getDependentObjects under index 31 and returns the List reference unchanged, or null
   * if the bean call does not complete.
   */
  public List getDependentObjects()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    List result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 31, localEJSDeployedSupport);
      
      result = bean.getDependentObjects();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 31, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards getAttributeIDs under index 32; the Vector is returned as the bean gives it.
   */
  public Vector getAttributeIDs()
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    
    Vector result = null;
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 32, localEJSDeployedSupport);
      
      result = bean.getAttributeIDs();
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 32, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
    return result;
  }
  
  /**
   * Forwards setCimObjectPath under index 33. Void methods keep no result variable, so the caller
   * sees a normal return unless an exception escapes the finally blocks.
   */
  public void setCimObjectPath(String cimObjectPath)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 33, localEJSDeployedSupport);
      
      bean.setCimObjectPath(cimObjectPath);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 33, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards addLss under index 34 and passes the DMESSLSSLocal reference to the bean as received.
   * Any check on null or duplicates is left to the bean.
   */
  public void addLss(DMESSLSSLocal lss)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 34, localEJSDeployedSupport);
      
      bean.addLss(lss);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 34, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards addPrimordialPool under index 35; the pool reference reaches the bean unchanged.
   */
  public void addPrimordialPool(DMESSPrimordialPoolLocal pool)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 35, localEJSDeployedSupport);
      
      bean.addPrimordialPool(pool);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 35, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards setMtms under index 36, the writer for the value that getMtms reads at index 17.
   */
  public void setMtms(String mtms)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 36, localEJSDeployedSupport);
      
      bean.setMtms(mtms);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 36, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards addFCPort under index 37. It passes a single port to the bean, while setDmFCPorts at
   * index 38 hands over a whole Collection.
   */
  public void addFCPort(DMFCPortLocal port)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 37, localEJSDeployedSupport);
      
      bean.addFCPort(port);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 37, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards setDmFCPorts under index 38 and passes the Collection reference without copying it.
   */
  public void setDmFCPorts(Collection ports)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 38, localEJSDeployedSupport);
      
      bean.setDmFCPorts(ports);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 38, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards setDmphysicalpackage under index 39, handing the Collection to the bean as given.
   */
  public void setDmphysicalpackage(Collection packages)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 39, localEJSDeployedSupport);
      
      bean.setDmphysicalpackage(packages);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 39, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
  
  /**
   * Forwards setDmstoragepool under index 40, the highest index in this class. Each index from 0
   * to 40 appears in exactly one method.
   */
  public void setDmstoragepool(Collection pools)
  {
    EJSDeployedSupport localEJSDeployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      DMESSBean bean = (DMESSBean)this.container.preInvoke(this, 40, localEJSDeployedSupport);
      
      bean.setDmstoragepool(pools);
    }
    catch (RemoteException ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
      localEJSDeployedSupport.setUncheckedLocalException(ex);
    }
    finally
    {
      try
      {
        // Repeats index 40 so this postInvoke matches the preInvoke call above.
        this.container.postInvoke(this, 40, localEJSDeployedSupport);
      }
      catch (RemoteException ex)
      {
        localEJSDeployedSupport.setUncheckedLocalException(ex);
      }
      finally
      {
        this.container.putEJSDeployedSupport(localEJSDeployedSupport);
      }
    }
  }
}
