/*
 * Client-side RMI-IIOP stub for the BaseSessionHome remote home. Each method either marshals a
 * request to a remote object or, when Util.isLocal reports a colocated servant, calls that servant
 * directly. The remote path writes any arguments, invokes, reads the reply, turns a user
 * exception's repository ID into CreateException, RemoveException or UnexpectedException, retries
 * on RemarshalException and releases the reply in a finally block. The local path brackets the
 * servant call with _servant_preinvoke and _servant_postinvoke and copies arguments, results and
 * exceptions through the ORB. The static Class fields are filled on first use and shared by every
 * method.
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

public class _BaseSessionHome_Stub extends Stub implements BaseSessionHome
{
  /**
   * Repository IDs returned by _ids, most derived interface first, then the inherited EJBHome, so
   * the ORB can tell which interfaces this reference supports.
   */
  private static final String[] _type_ids = {
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSessionHome:0000000000000000", 
    "RMI:javax.ejb.EJBHome:0000000000000000"
  };

  // Class objects, resolved lazily through loadClass
  static Class removeExceptionClass;
  /**
   * Each cache is tested for null where it is used and filled by loadClass on first use, so later
   * calls skip the Class.forName lookup.
   */
  static Class ejbHomeClass;
  static Class ejbMetaDataClass;
  static Class homeHandleClass;
  static Class baseSessionClass;
  static Class createExceptionClass;
  static Class baseSessionHomeClass;

  /**
   * Returns the shared static array itself rather than a copy, so callers must not modify it.
   */
  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy lookups can sit
   * inside expressions; only the message is carried over, not the cause.
   */
  static Class loadClass(String paramString) { try { return Class.forName(paramString); } catch (ClassNotFoundException localClassNotFoundException) { throw new NoClassDefFoundError(localClassNotFoundException.getMessage()); } }

  /**
   * The remote reply carries an object reference, which is read with read_Object against the
   * BaseSession class.
   */
  public BaseSession create()
    throws CreateException, RemoteException
  {
    // When the reference is colocated with its servant, the whole marshaling block is skipped and
    // control falls to the preinvoke path below.
    if (!Util.isLocal(this))
      try {
        InputStream localInputStream = null;
        try {
          // The true flag asks for a reply; the reply stream is cast to the CORBA 2.3 InputStream
          // for its value-reading methods.
          localInputStream = (InputStream)_invoke(_request("create", true));
          return (BaseSession)localInputStream.read_Object(baseSessionClass != null ? baseSessionClass : (baseSessionClass = loadClass("com.ibm.storage.mdm.dm.coserver.BaseSession")));
        }
        catch (ApplicationException localApplicationException)
        {
          // A user exception arrives as its repository ID string followed by the exception value,
          // so the ID is read first to choose the type.
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();

          // Only the CreateException ID is declared for create; any other ID becomes an
          // UnexpectedException whose message is that ID.
          if (str.equals("IDL:javax/ejb/CreateEx:1.0")) {
            throw ((CreateException)localInputStream.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
          }
          throw new UnexpectedException(str);
        } catch (RemarshalException localRemarshalException) {
          // retry the call
          return create();
        } finally {
          // Runs on success, failure and retry alike; on a normal return the value has already
          // been read before the reply is released.
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        // CORBA system exceptions are mapped to RemoteException subclasses, which create declares.
        throw Util.mapSystemException(localSystemException);
      }
    // A null ServantObject means the servant cannot be used locally, so the method calls itself
    // again from the top, including the isLocal test.
    ServantObject localServantObject = _servant_preinvoke("create", baseSessionHomeClass != null ? baseSessionHomeClass : (baseSessionHomeClass = loadClass("com.ibm.storage.mdm.dm.coserver.BaseSessionHome")));

    if (localServantObject == null) {
      return create();
    }
    try
    {
      // The returned reference is copied through the ORB so the caller gets the same pass-by-value
      // result as over the wire.
      return (BaseSession)Util.copyObject(((BaseSessionHome)localServantObject.servant).create(), _orb());
    }
    catch (Throwable localThrowable) {
      // The exception is copied as well; a CreateException is rethrown as declared and anything
      // else is wrapped by Util.wrapException.
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());

      if ((localThrowable1 instanceof CreateException)) {
        throw ((CreateException)localThrowable1);
      }
      throw Util.wrapException(localThrowable1);
    }
    finally {
      // Every call that got a non-null ServantObject from preinvoke passes through here, whether
      // the servant returned or threw.
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * The metadata is a value type read with read_value; the operation name follows the
   * getter-to-attribute mapping, hence _get_EJBMetaData.
   */
  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    if (!Util.isLocal(this))
      try {
        InputStream localInputStream = null;
        try
        {
          localInputStream = (InputStream)_invoke(_request("_get_EJBMetaData", true));
          return (EJBMetaData)localInputStream.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          // No user exception is declared here, so any application exception becomes
          // UnexpectedException.
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          return getEJBMetaData();
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException) {
        throw Util.mapSystemException(localSystemException);
      }
    // The local path is typed against EJBHome, the interface that declares getEJBMetaData.
    ServantObject localServantObject = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));

    if (localServantObject == null) {
      return getEJBMetaData();
    }
    try
    {
      return (EJBMetaData)Util.copyObject(((EJBHome)localServantObject.servant).getEJBMetaData(), _orb());
    }
    catch (Throwable localThrowable)
    {
      throw Util.wrapException((Throwable)Util.copyObject(localThrowable, _orb()));
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    if (!Util.isLocal(this))
      try {
        InputStream localInputStream = null;
        try
        {
          localInputStream = (InputStream)_invoke(_request("_get_homeHandle", true));
          // HomeHandle travels as an abstract interface, so the reply may hold either a reference
          // or a value and read_abstract_interface resolves which.
          return (HomeHandle)localInputStream.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          return getHomeHandle();
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException) {
        throw Util.mapSystemException(localSystemException);
      }
    ServantObject localServantObject = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));

    if (localServantObject == null) {
      return getHomeHandle();
    }
    try
    {
      return (HomeHandle)Util.copyObject(((EJBHome)localServantObject.servant).getHomeHandle(), _orb());
    }
    catch (Throwable localThrowable)
    {
      throw Util.wrapException((Throwable)Util.copyObject(localThrowable, _orb()));
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Overloaded remove operations carry their parameter type in the operation name, giving
   * remove__java_lang_Object here and remove__javax_ejb_Handle below.
   */
  public void remove(Object paramObject) throws RemoteException, RemoveException
{
    if (!Util.isLocal(this))
      try {
        InputStream localInputStream = null;
        try
        {
          OutputStream localOutputStream = _request("remove__java_lang_Object", true);
          // The key's static type is only Object, so it is written as a CORBA any that carries its
          // own type information.
          Util.writeAny(localOutputStream, paramObject);
          // The reply stream is discarded because there is no return value; localInputStream stays
          // null unless an application exception arrives.
          _invoke(localOutputStream);
          return;
        } catch (ApplicationException localApplicationException) {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();

          if (str.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            throw ((RemoveException)localInputStream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
          }
          throw new UnexpectedException(str);
        } catch (RemarshalException localRemarshalException) {
          // After the retried call returns, control runs the finally block and then the return
          // below.
          remove(paramObject);
        } finally {
          _releaseReply(localInputStream);
        }
        return;
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    ServantObject localServantObject = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));

    if (localServantObject == null) {
      remove(paramObject);
      return;
    }
    try {
      // The key is copied before the servant sees it, so the servant cannot change the caller's
      // object.
      Object localCopy = Util.copyObject(paramObject, _orb());
      ((EJBHome)localServantObject.servant).remove(localCopy);
    }
    catch (Throwable localThrowable) {
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());

      if ((localThrowable1 instanceof RemoveException)) {
        throw ((RemoveException)localThrowable1);
      }
      throw Util.wrapException(localThrowable1);
    }
    finally {
      _servant_postinvoke(localServantObject);
    }
  }

  public void remove(Handle paramHandle) throws RemoteException, RemoveException {
    if (!Util.isLocal(this))
      try {
        InputStream localInputStream = null;
        try {
          OutputStream localOutputStream = _request("remove__javax_ejb_Handle", true);
          // A Handle is written as an abstract interface, as either a reference or a value.
          Util.writeAbstractObject(localOutputStream, paramHandle);
          _invoke(localOutputStream);
          return;
        } catch (ApplicationException localApplicationException) {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();

          if (str.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            throw ((RemoveException)localInputStream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
          }
          throw new UnexpectedException(str);
        } catch (RemarshalException localRemarshalException) {
          remove(paramHandle);
        } finally {
          _releaseReply(localInputStream);
        }
        return;
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    ServantObject localServantObject = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));

    if (localServantObject == null) {
      remove(paramHandle);
      return;
    }
    try {
      // The handle is copied for the same pass-by-value reason as the key in the other remove.
      Handle localHandle = (Handle)Util.copyObject(paramHandle, _orb());
      ((EJBHome)localServantObject.servant).remove(localHandle);
    }
    catch (Throwable localThrowable) {
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());

      // RemoveException is the only declared user exception; everything else leaves through
      // Util.wrapException.
      if ((localThrowable1 instanceof RemoveException)) {
        throw ((RemoveException)localThrowable1);
      }
      throw Util.wrapException(localThrowable1);
    }
    finally {
      _servant_postinvoke(localServantObject);
    }
  }
}
