/*
 * Client-side RMI-IIOP proxy for the StorageControllerHome remote interface, sending each home
 * call either straight to a servant in the same ORB or as a request over the wire. Each business
 * method follows one pattern: test Util.isLocal, and on the local path call the servant between
 * _servant_preinvoke and _servant_postinvoke. Along the way, arguments, results and thrown
 * exceptions are copied through Util.copyObject so the caller keeps pass-by-value behaviour. On
 * the remote path it opens a request by operation name, marshals arguments, invokes, unmarshals
 * the reply and maps application exceptions by repository id, repeating the call on
 * RemarshalException. The static Class fields are shared by all instances and filled on first use
 * by loadClass.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Inherits _request, _invoke, _releaseReply and the servant pre/post hooks from the RMI-IIOP Stub
 * base, which delegates them to the ORB.
 */
public class _StorageControllerHome_Stub extends Stub
                                         implements
                                           com.ibm.storage.mdm.dm.coserver.StorageControllerHome {

  /**
   * The ORB consults these repository ids when narrowing or type-checking a reference held by this
   * stub.
   */
  @Override
  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Returns a StorageController reference created by the home; any failure other than
   * CreateException reaches the caller as a RemoteException.
   */
  public StorageController create() throws javax.ejb.CreateException,
                                   java.rmi.RemoteException {
    // Same-process servants are called directly; otherwise the request goes over the ORB
    if (Util.isLocal(this)) {
      // The operation name plus the expected interface class let the ORB hand back a local
      // servant; the class is cached in storageControllerHomeClass after the first lookup.
      ServantObject so = _servant_preinvoke(
              "create",
              storageControllerHomeClass == null
                  ? (storageControllerHomeClass =
                      loadClass("com.ibm.storage.mdm.dm.coserver.StorageControllerHome"))
                  : storageControllerHomeClass);
      // A null ServantObject means no usable local servant was found, so the call starts again
      // from the locality check.
      if (so == null)
        return create();
      try {
        // Copying the result gives the caller its own object, so neither side can see the other's
        // later changes.
        return (StorageController)(Util.copyObject(((StorageControllerHome)
                                                    so.servant)
                .create(), _orb()));
      } catch (java.lang.Throwable ex) {
        // The exception is copied before rethrowing for the same isolation reason; only the
        // declared CreateException passes through unchanged, everything else is wrapped by
        // Util.wrapException.
        java.lang.Throwable exCopy =
          (java.lang.Throwable) Util.copyObject(ex,
                                                _orb());
        if (exCopy instanceof javax.ejb.CreateException)
          throw (javax.ejb.CreateException) exCopy;
        else
          throw Util.wrapException(exCopy);
      } finally {
        // Runs on every exit, including thrown exceptions, so the servant obtained by
        // _servant_preinvoke is always released.
        _servant_postinvoke(so);
      }
    }else {
      try {
        // Starts as null so the finally block still works when the failure happens before any
        // reply stream exists.
        InputStream $in = null;
        try {
          // The second argument true marks the request as expecting a response.
          org.omg.CORBA.portable.OutputStream $out =
            _request("create", true);
          $in = (InputStream) _invoke($out);
          StorageController $result =
            (StorageController)$in.read_Object(storageControllerClass == null
                                                   ? (storageControllerClass =
                                                     loadClass("com.ibm.storage.mdm.dm.coserver.StorageController"))
                                                   : storageControllerClass);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          // An ApplicationException carries a user exception whose reply stream begins with its
          // repository id string.
          $in = (InputStream) $ex.getInputStream();
          String id = $in.read_string();
          // Only CreateException's id matches a declared exception; any other id becomes an
          // UnexpectedException whose message is that id.
          if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
            throw (javax.ejb.CreateException) $in.read_value(createExceptionClass ==
                                                                 null
                                                                 ? (createExceptionClass =
                                                                   loadClass("javax.ejb.CreateException"))
                                                                 : createExceptionClass);
          else
            throw new UnexpectedException(id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          // The ORB asks for the request to be resent, so the whole method is repeated, including
          // the locality check.
          return create(

          );
        } finally {
          _releaseReply($in);
        }
      } catch (SystemException ex) {
        // CORBA system exceptions are translated into the matching java.rmi RemoteException
        // subclasses.
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Inherited from EJBHome, so the getter travels under the attribute-style operation name
   * _get_EJBMetaData and the result is unmarshalled as a value type.
   */
  public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
    if (Util.isLocal(this)) {
      // The servant is looked up as an EJBHome, since that interface declares this method.
      ServantObject so = _servant_preinvoke("_get_EJBMetaData",
                                            ejbHomeClass == null ? (ejbHomeClass =
                                              loadClass("javax.ejb.EJBHome"))
                                                                 : ejbHomeClass);
      if (so == null)
        return getEJBMetaData();
      try {
        return (javax.ejb.EJBMetaData)(Util.copyObject(((EJBHome)so.servant)
                .getEJBMetaData(), _orb()));
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy =
          (java.lang.Throwable) Util.copyObject(ex,
                                                _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }else {
      // No application exceptions are declared here, so any ApplicationException id ends as
      // UnexpectedException.
      try {
        InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_EJBMetaData", true);
          $in = (InputStream) _invoke($out);
          javax.ejb.EJBMetaData $result =
            (javax.ejb.EJBMetaData)$in.read_value(ejbMetaDataClass == null
                                                      ? (ejbMetaDataClass =
                                                        loadClass("javax.ejb.EJBMetaData"))
                                                      : ejbMetaDataClass);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          $in = (InputStream) $ex.getInputStream();
          String id = $in.read_string();
          throw new UnexpectedException(id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          return getEJBMetaData(

          );
        } finally {
          _releaseReply($in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Same shape as getEJBMetaData, but the handle is read with read_abstract_interface because an
   * abstract interface may arrive either as an object reference or as a value.
   */
  public HomeHandle getHomeHandle() throws java.rmi.RemoteException {
    if (Util.isLocal(this)) {
      ServantObject so = _servant_preinvoke("_get_homeHandle",
                                            ejbHomeClass == null ? (ejbHomeClass =
                                              loadClass("javax.ejb.EJBHome"))
                                                                 : ejbHomeClass);
      if (so == null)
        return getHomeHandle();
      try {
        return (HomeHandle)(Util.copyObject(((EJBHome)so.servant)
                .getHomeHandle(), _orb()));
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy =
          (java.lang.Throwable) Util.copyObject(ex,
                                                _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }else {
      try {
        InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_homeHandle", true);
          $in = (InputStream) _invoke($out);
          HomeHandle $result =
            (HomeHandle)$in.read_abstract_interface(homeHandleClass == null
                                                        ? (homeHandleClass =
                                                          loadClass("javax.ejb.HomeHandle"))
                                                        : homeHandleClass);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          $in = (InputStream) $ex.getInputStream();
          String id = $in.read_string();
          throw new UnexpectedException(id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          return getHomeHandle(

          );
        } finally {
          _releaseReply($in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * The operation name carries the parameter type so the server can tell this overload from
   * remove(Handle).
   */
  public void remove(java.lang.Object key) throws java.rmi.RemoteException,
                                          javax.ejb.RemoveException {
    if (Util.isLocal(this)) {
      ServantObject so =
        _servant_preinvoke("remove__java_lang_Object",
                           ejbHomeClass == null ? (ejbHomeClass =
                             loadClass("javax.ejb.EJBHome"))
                                                : ejbHomeClass);
      if (so == null) {
        remove(key);
        return;
      }
      try {
        // The key is copied before the servant sees it, so the servant cannot alter the caller's
        // object.
        key = Util.copyObject(key, _orb());
        ((EJBHome)so.servant).remove(key);
        return;
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy =
          (java.lang.Throwable) Util.copyObject(ex,
                                                _orb());
        if (exCopy instanceof javax.ejb.RemoveException)
          throw (javax.ejb.RemoveException) exCopy;
        else
          throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }else {
      try {
        InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("remove__java_lang_Object", true);
          // Because the declared type is Object, the key is marshalled as a CORBA any that carries
          // its runtime type.
          Util.writeAny($out, key);
          _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          $in = (InputStream) $ex.getInputStream();
          String id = $in.read_string();
          // Only RemoveException's repository id is rethrown as itself; other ids become
          // UnexpectedException.
          if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException) $in.read_value(removeExceptionClass ==
                                                                 null
                                                                 ? (removeExceptionClass =
                                                                   loadClass("javax.ejb.RemoveException"))
                                                                 : removeExceptionClass);
          else
            throw new UnexpectedException(id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          remove(key);
        } finally {
          _releaseReply($in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Mirrors remove(Object) but takes an EJB Handle and uses its own operation name
   * remove__javax_ejb_Handle.
   */
  public void remove(Handle handle) throws java.rmi.RemoteException,
                                           javax.ejb.RemoveException {
    if (Util.isLocal(this)) {
      ServantObject so =
        _servant_preinvoke("remove__javax_ejb_Handle",
                           ejbHomeClass == null ? (ejbHomeClass =
                             loadClass("javax.ejb.EJBHome"))
                                                : ejbHomeClass);
      if (so == null) {
        remove(handle);
        return;
      }
      try {
        // The handle is copied for the same isolation reason as the key in the other overload.
        handle = (Handle)Util.copyObject(handle, _orb());
        ((EJBHome)so.servant).remove(handle);
        return;
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy =
          (java.lang.Throwable) Util.copyObject(ex,
                                                _orb());
        if (exCopy instanceof javax.ejb.RemoveException)
          throw (javax.ejb.RemoveException) exCopy;
        else
          throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }else {
      try {
        InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("remove__javax_ejb_Handle", true);
          // Handle is marshalled as an abstract interface, matching how the server side expects to
          // read it.
          Util.writeAbstractObject($out, handle);
          _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          $in = (InputStream) $ex.getInputStream();
          String id = $in.read_string();
          if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException) $in.read_value(removeExceptionClass ==
                                                                 null
                                                                 ? (removeExceptionClass =
                                                                   loadClass("javax.ejb.RemoveException"))
                                                                 : removeExceptionClass);
          else
            throw new UnexpectedException(id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          remove(handle);
        } finally {
          _releaseReply($in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Most-derived interface first, then EJBHome, so narrowing to either type succeeds.
   */
  private static final String[] _type_ids = {
    "RMI:com.ibm.storage.mdm.dm.coserver.StorageControllerHome:0000000000000000",
    "RMI:javax.ejb.EJBHome:0000000000000000" };

  // Lazily loaded classes used for marshalling and servant lookup
  static java.lang.Class removeExceptionClass;
  static java.lang.Class ejbHomeClass;
  static java.lang.Class ejbMetaDataClass;
  static java.lang.Class homeHandleClass;
  static java.lang.Class storageControllerClass;
  static java.lang.Class createExceptionClass;
  static java.lang.Class storageControllerHomeClass;

  /**
   * Class.forName resolves each name, and a ClassNotFoundException becomes NoClassDefFoundError,
   * an unchecked Error, so the stub methods need no checked handling. The cache fields are filled
   * without locking; a race on first use only repeats the lookup.
   */
  static java.lang.Class loadClass(java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
