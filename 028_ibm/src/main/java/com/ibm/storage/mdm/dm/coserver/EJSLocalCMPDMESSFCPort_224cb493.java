/*
 * Exposes a local EJB view of a port entity bean, where each public method wraps exactly one call
 * on the bean instance in container bookkeeping. Every method takes an EJSDeployedSupport from the
 * inherited container, then calls preInvoke with a fixed method index to obtain the bean and casts
 * it to DMESSFCPortBean. It forwards the arguments, calls postInvoke with the same index in
 * finally, and returns the support object through putEJSDeployedSupport. The 25 wrappers use
 * indices 0 through 24, each exactly once. Exceptions are recorded on the support object, and only
 * AttributeNotFoundException is also rethrown.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Implements DMESSFCPortLocal on top of EJSLocalWrapper, whose container field every method here
 * depends on. The class declares no fields of its own, so every attribute read or write lands on
 * whatever bean instance preInvoke returns for that call.
 */
public class EJSLocalCMPDMESSFCPort_224cb493
    extends com.ibm.ejs.container.EJSLocalWrapper
    implements DMESSFCPortLocal
{

 // public Hashtable getAttributes()

    public java.util.Hashtable getAttributes()
    {
  // The support object carries this call's state from preInvoke through postInvoke. It is released
  // only in the innermost finally below, so every exit path, normal or exceptional, hands it back
  // to the container.
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        // Stays null if the bean call fails. In that case the method returns null unless an
        // exception leaves the method before the return statement.
        java.util.Hashtable result = null;
        try
        {

            // Index 13 tells the container which bean method is being run. The returned object is
            // cast to DMESSFCPortBean, so if preInvoke yields another type the cast throws
            // ClassCastException, which the Throwable handler below records.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 13, __s)).getAttributes();
        }
   catch (java.rmi.RemoteException ex)
   {
      // RemoteException is caught ahead of Throwable and recorded the same way, as an unchecked
      // local exception, because this local method declares no checked exceptions to pass it
      // through.
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            // Any other failure, including runtime exceptions and errors from the bean, is
            // recorded rather than thrown from this block. Control then continues into finally.
            __s.setUncheckedLocalException(ex);
        } finally
        {
            // postInvoke runs on both the success path and the failure path, and it must use the
            // same index 13 given to preInvoke. Changing one number without the other would pair
            // the two calls with different bean methods.
            try
            {
    container.postInvoke(this, 13, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    // A RemoteException from postInvoke itself is recorded on the same support object, which may
    // already hold an exception from the bean call.
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     // This call sits in its own finally so the support object is handed back even when postInvoke
     // throws something other than RemoteException.
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public DMStorageControllerLocal getDmStorageController()

    public DMStorageControllerLocal getDmStorageController()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        DMStorageControllerLocal result = null;
        try
        {

            // Index 3. The bean returns a local reference to the related storage controller, which
            // is passed back to the caller as is.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 3, __s)).getDmStorageController();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 3, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem()

    public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        DMSSIStorageProcessorSystemLocal result = null;
        try
        {

            // Index 2, paired with postInvoke below. The wrapping matches getDmStorageController
            // but returns the related processor-system reference.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 2, __s)).getDmssistorageprocessorsystem();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 2, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public List getDependentObjects()

    public java.util.List getDependentObjects()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.util.List result = null;
        try
        {

            // Index 14. The List comes straight from the bean, so the caller gets whatever the
            // bean returns, including null.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 14, __s)).getDependentObjects();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 14, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public HashtableResultExt getAttributes(String[] listOfAttributes,

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(String[] listOfAttributes, java.util.HashMap parameters)
        throws javax.management.AttributeNotFoundException
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
        try
        {

            // Index 4 forwards both the attribute names and the parameter map to the bean without
            // checking either for null or emptiness.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 4, __s)).getAttributes(listOfAttributes, parameters);
        }
        catch (javax.management.AttributeNotFoundException ex)
        {
            // This is the only wrapper that records a checked exception: setCheckedException marks
            // it before the rethrow. The throw still passes through finally, so postInvoke and the
            // release of the support object happen before the caller sees the exception.
            __s.setCheckedException(ex);
            // On this path result is never returned, and the caller receives the
            // AttributeNotFoundException named in the method's throws clause.
            throw ex;
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            // Any exception other than AttributeNotFoundException and RemoteException lands here.
            // Unlike the branch above, this block only records it and does not rethrow it.
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 4, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public Vector getAttributeIDs()

    public java.util.Vector getAttributeIDs()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.util.Vector result = null;
        try
        {

            // Index 15. The Vector comes straight from the bean, and it stays null when the call
            // fails and nothing is thrown out of the method.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 15, __s)).getAttributeIDs();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 15, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public CIMObjectPath getCIMObjectPath()

    public com.ibm.cim.CIMObjectPath getCIMObjectPath()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.cim.CIMObjectPath result = null;
        try
        {

            // Index 1 returns a CIMObjectPath object, whereas getCimObjectPath at index 6 returns
            // a String. The two are separate bean methods with separate indices.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 1, __s)).getCIMObjectPath();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 1, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setDeviceID(String id)

    public void setDeviceID(String id)
    {
  // Setters follow the same pattern with no result variable, so a failing bean call is signalled
  // only through the exception recorded on the support object.
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 17, __s)).setDeviceID(id);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    // Index 17 here must match the preInvoke call above.
    container.postInvoke(this, 17, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getDeviceID()

    public String getDeviceID()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // Index 8 is the getter counterpart of setDeviceID at index 17. Getters and setters
            // for the same property use unrelated indices, so one cannot be derived from the
            // other.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 8, __s)).getDeviceID();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 8, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setName(String name)

    public void setName(String name)
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        // Index 20 forwards the name as given, null or empty included, with no validation in this
        // wrapper.
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 20, __s)).setName(name);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 20, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getName()

    public String getName()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // Index 9 returns the bean's name, or null if the bean call fails without an exception
            // leaving the method.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 9, __s)).getName();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 9, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setPermanentAddress(String address)

    public void setPermanentAddress(String address)
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 21, __s)).setPermanentAddress(address);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    // Index 21 is used in both preInvoke and postInvoke for this setter.
    container.postInvoke(this, 21, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getPermanentAddress()

    public String getPermanentAddress()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // Index 10, the read side of setPermanentAddress at index 21.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 10, __s)).getPermanentAddress();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 10, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setPortType(int portType)

    public void setPortType(int portType)
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        // The int is passed through unchecked at index 22, so any range rules for port types must
        // live in the bean.
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 22, __s)).setPortType(portType);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 22, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public int getPortType()

    public int getPortType()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        // The primitive result starts at 0. A failed bean call that throws nothing out of this
        // method therefore reports port type 0, which callers cannot tell apart from a real 0.
        int result = 0;
        try
        {

            result =
       ((DMESSFCPortBean) container.preInvoke(this, 5, __s)).getPortType();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 5, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setStatus(String status)

    public void setStatus(String status)
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 23, __s)).setStatus(status);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    // Index 23, the write side of getStatus at index 11.
    container.postInvoke(this, 23, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getStatus()

    public String getStatus()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // Index 11. A null return means either the bean's status is null or the call failed
            // quietly.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 11, __s)).getStatus();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 11, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setSystemName(String systemName)

    public void setSystemName(String systemName)
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 24, __s)).setSystemName(systemName);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    // Index 24 is the highest index in this wrapper, so a new bean method would need a fresh
    // number rather than reusing any of 0 to 24.
    container.postInvoke(this, 24, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getSystemName()

    public String getSystemName()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // Index 12, the read side of setSystemName at index 24.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 12, __s)).getSystemName();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 12, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setCimObjectPath(String objectPath)

    public void setCimObjectPath(String objectPath)
    {
  // Takes the path as a String and forwards it at index 16. The CIMObjectPath getter at index 1 is
  // a separate bean call that this setter does not touch.
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 16, __s)).setCimObjectPath(objectPath);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 16, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getCimObjectPath()

    public String getCimObjectPath()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // Index 6 returns the String form and pairs with the setter at index 16.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 6, __s)).getCimObjectPath();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 6, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public void setDmStorageController(DMStorageControllerLocal dmStorageController)

    public void setDmStorageController(DMStorageControllerLocal dmStorageController)
    {
  // Index 18 passes the local reference straight to the bean. The matching getter uses index 3.
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 18, __s)).setDmStorageController(dmStorageController);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 18, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal dmssistorageprocessorsystem)

    public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal dmssistorageprocessorsystem)
    {
  // Index 19 forwards the reference unchanged. The matching getter uses index 2.
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        try
        {

              ((DMESSFCPortBean) container.preInvoke(this, 19, __s)).setDmssistorageprocessorsystem(dmssistorageprocessorsystem);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 19, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
    }

 // public String getDmPrimaryKey()

    public String getDmPrimaryKey()
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        String result = null;
        try
        {

            // The value comes from a bean business method at index 7 and is wrapped like any other
            // getter, so it is null if the call fails quietly.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 7, __s)).getDmPrimaryKey();
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 7, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }

 // public boolean update(Vector propertyListToPopulateEntity,

    public boolean update(java.util.Vector propertyListToPopulateEntity, String listOfProperties)
    {
  EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        // Starts false, so a failed bean call returns false unless an exception leaves the method
        // first. Callers see the same false both for a genuine negative answer and for a recorded
        // failure.
        boolean result = false;
        try
        {

            // Index 0 hands both the property vector and the property-list string to the bean
            // unchanged. Whether the update counts as successful is decided there and reported
            // through the boolean.
            result =
       ((DMESSFCPortBean) container.preInvoke(this, 0, __s)).update(propertyListToPopulateEntity, listOfProperties);
        }
   catch (java.rmi.RemoteException ex)
   {
      __s.setUncheckedLocalException(ex);
   }
        catch (Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        } finally
        {
            try
            {
    container.postInvoke(this, 0, __s);
            }
            catch (java.rmi.RemoteException ex)
            {
    __s.setUncheckedLocalException(ex);
            }
            finally
            {
     container.putEJSDeployedSupport(__s);
            }
        }
        return result;
    }
}
