/*
 * Each public method forwards one local call to a DMSSIFCPortBean instance through the inherited
 * container field. The bean call is wrapped between preInvoke and postInvoke, and each method
 * passes its own integer index, 0 through 24, to both calls. An EJSDeployedSupport object is taken
 * from the container on entry, passed to both container calls and to the exception handlers, and
 * returned with putEJSDeployedSupport on every path out of the method. Getters return the bean's
 * value, while update and the setters pass their arguments straight through. Only
 * getAttributes(String[], HashMap) rethrows an exception itself; every other failure is recorded
 * on the support object.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Declares no fields of its own. Each method keeps its state in local variables and reaches the
 * bean only through the inherited container, so no bean reference is cached between calls.
 */
public class EJSLocalCMPDMSSIFCPort_9675f354
   extends EJSLocalWrapper
   implements DMSSIFCPortLocal
{
   // Methods for bean 
   public boolean update(java.util.Vector vector, java.lang.String string)
   {
      // This call is made before the try block. If it fails, there is no support object to return,
      // and neither preInvoke nor postInvoke runs.
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      // This default is what the method returns when the bean call does not finish normally and no
      // exception leaves the method. A caller can therefore receive false even though the bean's
      // update never ran.
      boolean result = false;
      // The try block covers both preInvoke and the bean call, so a failure in either goes to the
      // same handlers and then to the finally block.
      try
      {
          // Index 0 identifies this method to the container and is passed unchanged to postInvoke
          // below. The object preInvoke returns is cast to the bean class; if the cast fails, the
          // resulting ClassCastException falls to the Throwable handler.
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 0, s);
          result = beanRef.update(vector, string);
      }
      catch (java.rmi.RemoteException ex)
      {
          // The code here records the exception and does not rethrow it. Whether the caller sees a
          // failure is left to what the support object and postInvoke do with the recorded
          // exception.
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          // Catches runtime exceptions and errors from the bean's update, as well as a failed
          // cast, and handles them exactly like RemoteException.
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         // postInvoke runs whether the bean call succeeded, threw, or preInvoke itself threw, so
         // every entry through preInvoke is paired with this closing call.
         try
         {
             // Uses the same index as preInvoke above. When a method is renumbered, keep the two
             // indices in step.
             container.postInvoke(this, 0, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              // Only RemoteException from postInvoke is caught here. Any other Throwable leaves
              // the method, but the inner finally below still returns the support object first.
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             // The nested finally hands the support object back even when postInvoke throws, and s
             // is not touched after this line.
             container.putEJSDeployedSupport(s);
         }
      }
      // Returns the bean's value after a normal call, or the initial false after a recorded
      // exception.
      return result;
   }

   /**
    * Index 1. The structure matches update, but the result is null whenever the bean call does not
    * complete.
    */
   public com.ibm.cim.CIMObjectPath getCIMObjectPath()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      // null is both a possible bean answer and the failure value, so callers cannot tell the two
      // apart from the result alone.
      com.ibm.cim.CIMObjectPath result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 1, s);
          result = beanRef.getCIMObjectPath();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 1, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             // Runs even after a RemoteException from postInvoke has just been recorded, because
             // this finally is nested inside the outer one.
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 2. Returns the bean's local reference to the related processor-system object exactly as
    * the bean gives it, with no wrapping here.
    */
   public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      // Stays null if preInvoke or the bean call throws.
      DMSSIStorageProcessorSystemLocal result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 2, s);
          result = beanRef.getDmssistorageprocessorsystem();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 2, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 3. Returns the bean's local reference to the storage controller, in the same way as
    * index 2.
    */
   public DMStorageControllerLocal getDmStorageController()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      DMStorageControllerLocal result = null;
      try
      {
          // If preInvoke throws, the getter on the bean is never reached, but postInvoke below
          // still runs with index 3.
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 3, s);
          result = beanRef.getDmStorageController();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 3, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 4. This is the only method in the class that declares and rethrows a checked exception.
    * The names array and map are handed to the bean unchanged.
    */
   public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(java.lang.String[] names, java.util.HashMap map) throws javax.management.AttributeNotFoundException
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 4, s);
          result = beanRef.getAttributes(names, map);
      }
      catch (javax.management.AttributeNotFoundException ex)
      {
          // Unlike the other handlers, this one records the exception as checked and rethrows it.
          // The finally block still runs postInvoke and returns s before the caller receives the
          // exception.
          s.setCheckedException(ex);
          // This catch must stay ahead of the Throwable catch. Otherwise Throwable would already
          // cover AttributeNotFoundException, and the compiler would reject this clause as
          // unreachable.
          throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
          // A RemoteException from the bean is not rethrown here, so the method can still return
          // null.
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 4, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      // Reached only when no AttributeNotFoundException was thrown; the value is either the bean's
      // result or null after a recorded failure.
      return result;
   }

   /**
    * Index 5. Returns a primitive, so the failure value is 0 rather than null.
    */
   public int getPortType()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      // A port type of 0 reported by the bean cannot be told apart from a recorded failure by the
      // return value.
      int result = 0;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 5, s);
          result = beanRef.getPortType();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 5, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 6. Returns the String form of the path, separate from getCIMObjectPath at index 1,
    * which returns a com.ibm.cim.CIMObjectPath; the two have different indices.
    */
   public java.lang.String getCimObjectPath()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 6, s);
          result = beanRef.getCimObjectPath();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 6, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 7. Returns the bean's primary-key string, or null on a recorded failure.
    */
   public java.lang.String getDmPrimaryKey()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 7, s);
          result = beanRef.getDmPrimaryKey();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 7, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 8. Same wrapping as the other String getters.
    */
   public java.lang.String getDeviceID()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 8, s);
          result = beanRef.getDeviceID();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 8, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 9.
    */
   public java.lang.String getName()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 9, s);
          result = beanRef.getName();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 9, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 10.
    */
   public java.lang.String getPermanentAddress()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 10, s);
          result = beanRef.getPermanentAddress();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 10, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 11.
    */
   public java.lang.String getStatus()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 11, s);
          result = beanRef.getStatus();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 11, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 12.
    */
   public java.lang.String getSystemName()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.lang.String result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 12, s);
          result = beanRef.getSystemName();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 12, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 13. This no-argument overload declares no checked exception, so every failure goes
    * through setUncheckedLocalException, unlike the overload at index 4.
    */
   public java.util.Hashtable getAttributes()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      // A Hashtable result is passed back exactly as the bean returns it.
      java.util.Hashtable result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 13, s);
          result = beanRef.getAttributes();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 13, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 14. Returns the bean's List, or null on a recorded failure.
    */
   public java.util.List getDependentObjects()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.util.List result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 14, s);
          result = beanRef.getDependentObjects();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 14, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 15. Returns the bean's Vector, or null on a recorded failure.
    */
   public java.util.Vector getAttributeIDs()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      java.util.Vector result = null;
      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 15, s);
          result = beanRef.getAttributeIDs();
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 15, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }

   /**
    * Index 16. Setters return nothing, so a failure is only recorded on s and the caller gets no
    * value to check.
    */
   public void setCimObjectPath(java.lang.String cimObjectPath)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 16, s);
          // The argument is passed through unchanged, including null; no validation happens in
          // this class.
          beanRef.setCimObjectPath(cimObjectPath);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             // postInvoke runs here even when the bean's setter threw, because it sits in the
             // finally block.
             container.postInvoke(this, 16, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 17. Passes the device ID string straight to the bean.
    */
   public void setDeviceID(java.lang.String deviceID)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 17, s);
          beanRef.setDeviceID(deviceID);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 17, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 18. Passes a local reference to a storage controller through to the bean, with no check
    * here.
    */
   public void setDmStorageController(DMStorageControllerLocal storageController)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 18, s);
          beanRef.setDmStorageController(storageController);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 18, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 19. This is the setter paired with getDmssistorageprocessorsystem at index 2; each has
    * its own index.
    */
   public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal processorSystem)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 19, s);
          beanRef.setDmssistorageprocessorsystem(processorSystem);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 19, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 20.
    */
   public void setName(java.lang.String name)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 20, s);
          beanRef.setName(name);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 20, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 21.
    */
   public void setPermanentAddress(java.lang.String permanentAddress)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 21, s);
          beanRef.setPermanentAddress(permanentAddress);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 21, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 22. The int is passed as is, with no range check in this class.
    */
   public void setPortType(int portType)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 22, s);
          beanRef.setPortType(portType);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 22, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 23.
    */
   public void setStatus(java.lang.String status)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 23, s);
          beanRef.setStatus(status);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 23, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             container.putEJSDeployedSupport(s);
         }
      }
   }

   /**
    * Index 24, the highest in this class. The 25 methods here use indices 0 to 24, and none is
    * repeated.
    */
   public void setSystemName(java.lang.String systemName)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);

      try
      {
          DMSSIFCPortBean beanRef = (DMSSIFCPortBean)container.preInvoke(this, 24, s);
          beanRef.setSystemName(systemName);
      }
      catch (java.rmi.RemoteException ex)
      {
          s.setUncheckedLocalException(ex);
      }
      catch (java.lang.Throwable ex)
      {
          s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
             container.postInvoke(this, 24, s);
         }
         catch (java.rmi.RemoteException ex)
         {
              s.setUncheckedLocalException(ex);
         }
         finally
         {
             // As in every method, the support object is returned last, after postInvoke, whether
             // or not either call threw.
             container.putEJSDeployedSupport(s);
         }
      }
   }
}
