/*
 * Client-side RMI-IIOP stub for the ESSHome interface. Each method either marshals a request named
 * after its operation, sends it through the ORB and unmarshals the reply, or, when the target
 * servant lives in the same ORB, calls the servant directly and copies arguments, results and
 * exceptions with Util.copyObject. All five operations follow one pattern. They check Util.isLocal
 * first. On the remote path they map a user-exception reply back to a declared Java exception by
 * its repository id, and they map CORBA system exceptions with Util.mapSystemException. The static
 * Class fields are lazily filled caches shared by every method and every stub instance.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _ESSHome_Stub
  extends Stub
  implements ESSHome
{
  /**
   * Repository ids returned by _ids(), most-derived first, so ESSHome is listed ahead of its
   * EJBHome parent.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.ESSHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000" };
  /**
   * Each Class field below starts null and is set on first use by the ternary at its call sites;
   * the check is unsynchronized, so two threads may both look a class up and both get the same
   * Class from Class.forName.
   */
  static Class removeExceptionClass;
  static Class ejbHomeClass;
  static Class ejbMetaDataClass;
  static Class homeHandleClass;
  static Class essClass;
  static Class createExceptionClass;
  static Class essHomeClass;
  
  /**
   * Returns the shared static array itself, so callers must not modify it.
   */
  public String[] _ids()
  {
    return _type_ids;
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy field lookups
   * can be written as expressions; a missing class therefore surfaces as an Error, not as a
   * RemoteException.
   */
  static Class classForName(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  
  /**
   * Returns an ESS reference; the remote path reads an object reference from the reply, while the
   * local path returns the servant's result copied through the ORB.
   */
  public ESS create()
    throws CreateException, RemoteException
  {
    InputStream localInputStream = null;
    // Remote object: marshal the call over IIOP
    if (!Util.isLocal(this))
    {
      try
      {
        try
        {
          OutputStream localOutputStream = null;
          
          // The second argument true marks the request as expecting a reply, which _invoke waits
          // for.
          localOutputStream = _request("create", true);
          localInputStream = (InputStream)_invoke(localOutputStream);
          // Passing the ESS class lets read_Object build a reference of the right type for the
          // returned object.
          Object localObject = (ESS)localInputStream.read_Object(essClass != null ? essClass : (essClass = classForName("com.ibm.storage.mdm.dm.coserver.ESS")));
          
          return (ESS)localObject;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          // A user-exception reply begins with its repository id string, which decides what to
          // unmarshal from the rest of the stream.
          String str = localInputStream.read_string();
          // Only CreateException is declared, so any other id, such as an unknown exception id,
          // becomes an UnexpectedException carrying that id string.
          if (str.equals("IDL:javax/ejb/CreateEx:1.0")) {
            throw ((CreateException)localInputStream.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException"))));
          }
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          // The ORB asked for the request to be sent again
          ESS localESS1 = create();return localESS1;
        }
        finally
        {
          // Runs on every exit; localInputStream is null if _invoke failed without a reply, and
          // holds the exception's stream after an ApplicationException.
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        // CORBA system exceptions from the ORB are converted here into RemoteException subclasses
        // for the caller.
        throw Util.mapSystemException(localSystemException);
      }
    }
    // Co-located servant: call it directly, copying values across the ORB boundary
    ServantObject localServantObject = _servant_preinvoke("create", essHomeClass != null ? essHomeClass : (essHomeClass = classForName("com.ibm.storage.mdm.dm.coserver.ESSHome")));
    // A null servant means the local call cannot go ahead now, so the method starts over and
    // checks Util.isLocal again.
    if (localServantObject == null) {
      return create();
    }
    try
    {
      // The result is copied with the stub's ORB so the caller gets by-value semantics, as a
      // remote call would give.
      ESS localESS2 = ((ESSHome)localServantObject.servant).create();return (ESS)Util.copyObject(localESS2, _orb());
    }
    catch (Throwable localThrowable)
    {
      // The exception is copied before the instanceof test, so the declared CreateException is
      // rethrown as the caller's copy; anything else goes through Util.wrapException.
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());
      if ((localThrowable1 instanceof CreateException)) {
        throw ((CreateException)localThrowable1);
      }
      throw Util.wrapException(localThrowable1);
    }
    finally
    {
      // Pairs with _servant_preinvoke and releases the servant even when the servant threw.
      _servant_postinvoke(localServantObject);
    }
  }
  
  /**
   * EJBMetaData is sent by value, so the remote path reads it with read_value instead of
   * read_Object.
   */
  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    InputStream localInputStream = null;
    if (!Util.isLocal(this))
    {
      try
      {
        try
        {
          OutputStream localOutputStream = null;
          
          // Getters use the attribute form _get_ plus the property name, so the request name
          // differs from the Java method name.
          localOutputStream = _request("_get_EJBMetaData", true);
          localInputStream = (InputStream)_invoke(localOutputStream);
          Object localObject = (EJBMetaData)localInputStream.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
          
          return (EJBMetaData)localObject;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          // No user exception is declared here, so every application exception id ends up as an
          // UnexpectedException.
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          EJBMetaData localEJBMetaData1 = getEJBMetaData();return localEJBMetaData1;
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    // The expected servant type is EJBHome, not ESSHome, because this operation comes from the
    // inherited interface; the remaining methods share this cached class.
    ServantObject localServantObject = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
    if (localServantObject == null) {
      return getEJBMetaData();
    }
    try
    {
      EJBMetaData localEJBMetaData2 = ((EJBHome)localServantObject.servant).getEJBMetaData();return (EJBMetaData)Util.copyObject(localEJBMetaData2, _orb());
    }
    catch (Throwable localThrowable)
    {
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());
      throw Util.wrapException(localThrowable1);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }
  
  /**
   * HomeHandle is an abstract interface, so the reply may carry either a reference or a value, and
   * read_abstract_interface accepts both.
   */
  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    InputStream localInputStream = null;
    if (!Util.isLocal(this))
    {
      try
      {
        try
        {
          OutputStream localOutputStream = null;
          
          localOutputStream = _request("_get_homeHandle", true);
          localInputStream = (InputStream)_invoke(localOutputStream);
          Object localObject = (HomeHandle)localInputStream.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = classForName("javax.ejb.HomeHandle")));
          
          return (HomeHandle)localObject;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          HomeHandle localHomeHandle1 = getHomeHandle();return localHomeHandle1;
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
    if (localServantObject == null) {
      return getHomeHandle();
    }
    try
    {
      HomeHandle localHomeHandle2 = ((EJBHome)localServantObject.servant).getHomeHandle();return (HomeHandle)Util.copyObject(localHomeHandle2, _orb());
    }
    catch (Throwable localThrowable)
    {
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());
      throw Util.wrapException(localThrowable1);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }
  
  /**
   * Removes a bean by primary key; both overloads are named remove, so each request name carries
   * its parameter type as a suffix to keep the two operations apart.
   */
  public void remove(Object paramObject)
    throws RemoteException, RemoveException
  {
    InputStream localInputStream = null;
    if (!Util.isLocal(this))
    {
      try
      {
        try
        {
          OutputStream localOutputStream = null;
          
          localOutputStream = _request("remove__java_lang_Object", true);
          // The key has static type Object, so it is written as a CORBA any that records its own
          // type.
          Util.writeAny(localOutputStream, paramObject);
          // The reply has no body, so the returned stream is not kept and the finally block
          // releases null unless an exception reply was read.
          _invoke(localOutputStream);
          return;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          if (str.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            throw ((RemoveException)localInputStream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
          }
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          remove(paramObject);return;
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
    if (localServantObject == null)
    {
      remove(paramObject);return;
    }
    try
    {
      // The key is copied before the servant sees it, so changes the servant makes to it do not
      // reach the caller's object.
      Object localObject1 = Util.copyObject(paramObject, _orb());
      ((EJBHome)localServantObject.servant).remove(localObject1);return;
    }
    catch (Throwable localThrowable)
    {
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());
      if ((localThrowable1 instanceof RemoveException)) {
        throw ((RemoveException)localThrowable1);
      }
      throw Util.wrapException(localThrowable1);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }
  
  /**
   * Same protocol as the primary-key overload; only the request name and the way the argument is
   * marshalled differ.
   */
  public void remove(Handle paramHandle)
    throws RemoteException, RemoveException
  {
    InputStream localInputStream = null;
    if (!Util.isLocal(this))
    {
      try
      {
        try
        {
          OutputStream localOutputStream = null;
          
          localOutputStream = _request("remove__javax_ejb_Handle", true);
          // A Handle is written as an abstract object, so it can travel either as a reference or
          // by value.
          Util.writeAbstractObject(localOutputStream, paramHandle);
          _invoke(localOutputStream);
          return;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          if (str.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            throw ((RemoveException)localInputStream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
          }
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          remove(paramHandle);return;
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
    if (localServantObject == null)
    {
      remove(paramHandle);return;
    }
    try
    {
      Handle localHandle = (Handle)Util.copyObject(paramHandle, _orb());
      ((EJBHome)localServantObject.servant).remove(localHandle);return;
    }
    catch (Throwable localThrowable)
    {
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());
      // RemoveException is passed through unwrapped because it is declared; every other copied
      // throwable goes through Util.wrapException.
      if ((localThrowable1 instanceof RemoveException)) {
        throw ((RemoveException)localThrowable1);
      }
      throw Util.wrapException(localThrowable1);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }
}
