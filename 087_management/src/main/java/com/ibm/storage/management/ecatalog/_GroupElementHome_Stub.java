/*
 * Client-side proxy for the GroupElementHome EJB home over RMI-IIOP: each home method either calls
 * a servant in the same ORB directly or marshals a CORBA request to the server. Each method first
 * asks Util.isLocal. On the local path it gets the servant with _servant_preinvoke, passes
 * results, exceptions and most object arguments through Util.copyObject, and hands the servant
 * back with _servant_postinvoke. On the remote path it writes the arguments, invokes, reads the
 * reply, rebuilds declared application exceptions as their Java types, and maps CORBA system
 * exceptions to RemoteException. The static Class fields are filled lazily by loadClass and shared
 * by all methods.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Implements GroupElementHome for callers, while the inherited Stub supplies the request, invoke
 * and servant calls used below.
 */
public class _GroupElementHome_Stub extends Stub implements com.ibm.storage.management.ecatalog.GroupElementHome {
  /**
   * Repository IDs that _ids reports, the home interface first and then EJBHome; the ORB checks
   * the remote object's type against them.
   */
  private static final String[] _type_ids = {
        "RMI:com.ibm.storage.management.ecatalog.GroupElementHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000" };

  @Override
  public String[] _ids() {
    // Returns the shared static array itself, not a copy.
    return _type_ids;
  }
  /**
   * These Class objects are null until the first method that needs one assigns the result of
   * loadClass inline; later calls reuse the cached value.
   */
  static Class removeExceptionClass;
  static Class ejbHomeClass;
  static Class ejbMetaDataClass;
  static Class homeHandleClass;
  static Class stringClass;
  static Class groupElementClass;
  static Class createExceptionClass;
  static Class groupElementHomeClass;
  static Class groupElementKeyClass;
  static Class finderExceptionClass;

  // Resolves a class lazily for the cached class fields above
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // Turns the checked ClassNotFoundException into an Error so the inline ternary lookups need
      // no try blocks; a missing class surfaces as NoClassDefFoundError with the original message.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }


  /**
   * Creates a bean from a name and a type and returns its remote interface.
   */
  public com.ibm.storage.management.ecatalog.GroupElement create(String elementName,
      String elementType) throws CreateException, RemoteException {
    // Util.isLocal reports whether the target is served in this ORB, so the call can skip
    // marshalling.
    if (Util.isLocal(this)) {
      // preinvoke names the operation and the expected servant interface; a null result means the
      // servant cannot be used locally, so the method calls itself and repeats the locality check.
      ServantObject sobj = _servant_preinvoke("create", groupElementHomeClass == null ? (groupElementHomeClass
          = loadClass("com.ibm.storage.management.ecatalog.GroupElementHome")) : groupElementHomeClass);
      if (null == sobj) {
        return create(elementName, elementType);
      } else {
        try {
          GroupElement _result;
          // The result is copied through the ORB so the caller gets the same by-value semantics as
          // the remote path; the String arguments go in uncopied.
          _result = (GroupElement)Util.copyObject(((com.ibm.storage.management.ecatalog.GroupElementHome)sobj.servant).
            create(elementName, elementType), _orb());
          return _result;

        } catch (Throwable ex) {
          // Exceptions are copied too; only CreateException, the declared checked type, is
          // rethrown as is, and anything else goes through Util.wrapException to become the
          // matching client-side exception.
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          if (exCopy instanceof CreateException) {
            throw (CreateException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          // Runs on success and failure alike, so the servant obtained by preinvoke is always
          // handed back.
          _servant_postinvoke(sobj);
        }
      }
    } else {
      try {
        InputStream _in = null;

        try {
          // true asks for a reply; the operation name must match the one the server dispatches on.
          OutputStream _out = (OutputStream)_request("create", true);
          // Both Strings are written as values in parameter order, the order in which the server
          // reads them.
          _out.write_value(elementName, stringClass == null ? (stringClass = loadClass("java.lang.String"))
              : stringClass);
          _out.write_value(elementType, stringClass == null ? (stringClass = loadClass("java.lang.String"))
              : stringClass);
          // _invoke sends the request and returns the reply stream.
          _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          // GroupElement arrives as an object reference, so read_Object yields a stub for the
          // remote bean.
          GroupElement _result = (com.ibm.storage.management.ecatalog.GroupElement)_in.
            read_Object(groupElementClass == null ? (groupElementClass = loadClass(
            "com.ibm.storage.management.ecatalog.GroupElement")) : groupElementClass);
          return _result;
        } catch (ApplicationException _exception) {
          // A user-exception reply starts with the exception's repository ID; the body after it is
          // read only when the ID matches CreateException, and any other ID becomes an
          // UnexpectedException carrying that ID.
          _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = _in.read_string();
          if (_exception_id.equals("IDL:javax/ejb/CreateEx:1.0"))
            throw (javax.ejb.CreateException)_in.read_value(createExceptionClass == null ? (createExceptionClass
                = loadClass("javax.ejb.CreateException")) : createExceptionClass);
          else
            throw new UnexpectedException(_exception_id);
        } catch (RemarshalException _exception) {
          // the ORB asked for the request to be sent again
          return create(elementName, elementType);
        } finally {
          // Releases the reply; _in is still null when the failure came before any reply stream
          // was obtained.
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        // CORBA system exceptions are mapped to RemoteException subclasses before reaching the
        // caller.
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Looks up one bean by its key and follows the same local and remote scheme as create, with
   * FinderException as the declared exception.
   */
  public com.ibm.storage.management.ecatalog.GroupElement findByPrimaryKey(
      com.ibm.storage.management.ecatalog.GroupElementKey key) throws FinderException, RemoteException {
    if (Util.isLocal(this)) {
      ServantObject sobj = _servant_preinvoke("findByPrimaryKey", groupElementHomeClass == null
          ? (groupElementHomeClass = loadClass("com.ibm.storage.management.ecatalog.GroupElementHome"))
          : groupElementHomeClass);
      if (null == sobj) {
        return findByPrimaryKey(key);
      } else {
        try {
          GroupElement _result;
          // Here the key is copied before it reaches the servant, so the servant never shares the
          // caller's instance, and the returned bean is copied back.
          _result = (GroupElement)Util.copyObject(((com.ibm.storage.management.ecatalog.GroupElementHome)sobj.servant).
            findByPrimaryKey((com.ibm.storage.management.ecatalog.GroupElementKey)Util.copyObject(key, _orb())),
            _orb());
          return _result;

        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          if (exCopy instanceof FinderException) {
            throw (FinderException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sobj);
        }
      }
    } else {
      try {
        InputStream _in = null;

        try {
          OutputStream _out = (OutputStream)_request("findByPrimaryKey", true);
          // The key goes as a value of the GroupElementKey class, so its fields are serialized
          // rather than sent as a reference.
          _out.write_value(key,
              groupElementKeyClass == null ? (groupElementKeyClass = loadClass(
              "com.ibm.storage.management.ecatalog.GroupElementKey")) : groupElementKeyClass);
          _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          GroupElement _result = (com.ibm.storage.management.ecatalog.GroupElement)_in.
            read_Object(groupElementClass == null ? (groupElementClass = loadClass(
            "com.ibm.storage.management.ecatalog.GroupElement")) : groupElementClass);
          return _result;
        } catch (ApplicationException _exception) {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = _in.read_string();
          if (_exception_id.equals("IDL:javax/ejb/FinderEx:1.0"))
            throw (javax.ejb.FinderException)_in.read_value(finderExceptionClass == null ? (finderExceptionClass
                = loadClass("javax.ejb.FinderException")) : finderExceptionClass);
          else
            throw new UnexpectedException(_exception_id);
        } catch (RemarshalException _exception) {
          // A remarshal request from the ORB restarts the whole call, including the locality
          // check.
          return findByPrimaryKey(key);
        } finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Declares only RemoteException, so the local path wraps every failure and the remote path
   * reports any user exception as UnexpectedException.
   */
  public EJBMetaData getEJBMetaData() throws RemoteException {
    if (Util.isLocal(this)) {
      // Attribute getters use the _get_ prefix as their operation name, and the servant type
      // checked here is EJBHome rather than the home subinterface.
      ServantObject sobj = _servant_preinvoke("_get_EJBMetaData",
          ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
      if (null == sobj) {
        return getEJBMetaData();
      } else {
        try {
          EJBMetaData _result;
          _result = (EJBMetaData)Util.copyObject(((EJBHome)sobj.servant).getEJBMetaData(), _orb());
          return _result;

        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sobj);
        }
      }
    } else {
      try {
        InputStream _in = null;

        try {
          org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBMetaData", true);
          _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          // EJBMetaData is read by value with read_value, not as an object reference.
          EJBMetaData _result = (javax.ejb.EJBMetaData)_in.read_value(ejbMetaDataClass == null ? (ejbMetaDataClass
              = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
          return _result;
        } catch (ApplicationException _exception) {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = _in.read_string();
          throw new UnexpectedException(_exception_id);
        } catch (RemarshalException _exception) {
          return getEJBMetaData();
        } finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  public HomeHandle getHomeHandle() throws RemoteException {
    if (Util.isLocal(this)) {
      ServantObject sobj = _servant_preinvoke("_get_homeHandle",
          ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
      if (null == sobj) {
        return getHomeHandle();
      } else {
        try {
          HomeHandle _result;
          _result = (HomeHandle)Util.copyObject(((EJBHome)sobj.servant).getHomeHandle(), _orb());
          return _result;

        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sobj);
        }
      }
    } else {
      try {
        InputStream _in = null;

        try {
          org.omg.CORBA.portable.OutputStream _out = _request("_get_homeHandle", true);
          _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          // read_abstract_interface accepts either an object reference or a value, since a handle
          // may be sent as either.
          HomeHandle _result = (javax.ejb.HomeHandle)_in.read_abstract_interface(homeHandleClass == null ? (homeHandleClass
              = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
          return _result;
        } catch (ApplicationException _exception) {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = _in.read_string();
          throw new UnexpectedException(_exception_id);
        } catch (RemarshalException _exception) {
          return getHomeHandle();
        } finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Removes a bean by its primary key; RemoveException is the declared exception passed back as
   * is.
   */
  public void remove(Object primaryKey) throws RemoteException, RemoveException {
    if (Util.isLocal(this)) {
      // The operation name carries the parameter type so the two remove overloads stay distinct on
      // the wire.
      ServantObject sobj = _servant_preinvoke("remove__java_lang_Object",
          ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
      if (null == sobj) {
        remove(primaryKey);
        return;
      } else {
        try {
          ((EJBHome)sobj.servant).remove(Util.copyObject(primaryKey, _orb()));

        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          if (exCopy instanceof RemoveException) {
            throw (RemoveException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sobj);
        }
      }
    } else {
      try {
        InputStream _in = null;

        try {
          org.omg.CORBA.portable.OutputStream _out = _request("remove__java_lang_Object", true);
          // The key's static type is Object, so it is written as a CORBA any that records its
          // runtime type.
          Util.writeAny(_out, primaryKey);
          _invoke(_out);
          // A void operation reads nothing from the reply.
          return;
        } catch (ApplicationException _exception) {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = _in.read_string();
          if (_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException)_in.read_value(removeExceptionClass == null ? (removeExceptionClass
                = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
          else
            throw new UnexpectedException(_exception_id);
        } catch (RemarshalException _exception) {
          // After the retried call returns, control leaves through finally and the method ends
          // normally.
          remove(primaryKey);
        } finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }

  /**
   * Removes the bean identified by an EJB handle, using the same scheme as the primary-key
   * overload.
   */
  public void remove(Handle handle) throws RemoteException, RemoveException {
    if (Util.isLocal(this)) {
      ServantObject sobj = _servant_preinvoke("remove__javax_ejb_Handle",
          ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
      if (null == sobj) {
        remove(handle);
        return;
      } else {
        try {
          ((EJBHome)sobj.servant).remove((Handle)Util.copyObject(handle, _orb()));

        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          if (exCopy instanceof RemoveException) {
            throw (RemoveException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sobj);
        }
      }
    } else {
      try {
        InputStream _in = null;

        try {
          org.omg.CORBA.portable.OutputStream _out = _request("remove__javax_ejb_Handle", true);
          // writeAbstractObject sends the handle as a reference if it is a remote object and as a
          // value otherwise.
          Util.writeAbstractObject(_out, handle);
          _invoke(_out);
          return;
        } catch (ApplicationException _exception) {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = _in.read_string();
          if (_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException)_in.read_value(removeExceptionClass == null ? (removeExceptionClass
                = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
          else
            throw new UnexpectedException(_exception_id);
        } catch (RemarshalException _exception) {
          // As in the other overload, a remarshal repeats the call from the start and then returns
          // through finally.
          remove(handle);
        } finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
  }
}
