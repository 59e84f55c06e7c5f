/*
 * Client-side RMI-IIOP stub for the ElementServiceHome home interface. Each home method first asks
 * Util.isLocal whether the servant lives in this process: if not, it marshals its arguments into a
 * CORBA request and unmarshals the reply; if so, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. Both paths share the static Class fields, which
 * loadClass fills on first use. Remote application errors are matched by their repository id and
 * rebuilt as the declared EJB exception, while CORBA system exceptions become RemoteException
 * through Util.mapSystemException. A RemarshalException or a null ServantObject makes the method
 * call itself again with the same arguments.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _EJSRemoteCMPElementServiceHome_50314089_Stub extends javax.rmi.CORBA.Stub implements com.ibm.storage.management.ecatalog.ElementServiceHome, com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInternalHome_50314089  {

  /**
   * Hands back the shared _type_ids array itself rather than a copy, so callers must not modify
   * it.
   */
  public String[] _ids()
  {
     return _type_ids;
  }
  /**
   * The most specific remote type comes first, followed by the interfaces it extends.
   */
  private final static String[] _type_ids = {
        "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPElementServiceHome_50314089:0000000000000000",
        "RMI:com.ibm.storage.management.ecatalog.ElementServiceHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInternalHome_50314089:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
     };
  // Lazily resolved classes used for marshalling
  static Class removeExceptionClass;
  static Class ejbHomeClass;
  static Class ejbMetaDataClass;
  static Class homeHandleClass;
  static Class stringClass;
  static Class elementServiceClass;
  static Class createExceptionClass;
  static Class elementServiceHomeClass;
  static Class elementServiceKeyClass;
  static Class finderExceptionClass;
  /**
   * Class.forName failures are rethrown as NoClassDefFoundError, an unchecked Error, so the lazy
   * field initialisers need no try block. Two threads hitting a field at once may both call this,
   * and each stores a Class for the same name.
   */
  static Class loadClass(String className) {
   try { return Class.forName(className);} catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage()); }
  }
  /**
   * Remote path: write both strings, invoke, then read back an ElementService reference. Local
   * path: call the servant's create and copy its result through the ORB.
   */
  public ElementService create(String param0, String param1) throws CreateException, RemoteException {
    if (!Util.isLocal(this)) {
      try {

        InputStream i = null;
        OutputStream o = null;

        try {
          // The true flag marks a two-way request, so _invoke waits for and returns the reply
          // stream.
          o = (OutputStream)_request("create", true);
          o.write_value(  (String)param0 , (stringClass!=null) ? stringClass: (stringClass=loadClass("java.lang.String")));
          o.write_value(  (String)param1 , (stringClass!=null) ? stringClass: (stringClass=loadClass("java.lang.String")));
          i = (InputStream)_invoke(o);
          ElementService r;
         // Passing the class to read_Object lets the stream narrow the incoming reference so the
         // cast to ElementService holds.
         r = (ElementService) i.read_Object(elementServiceClass!=null?elementServiceClass:(elementServiceClass=loadClass("com.ibm.storage.management.ecatalog.ElementService")));
          return r;
        }
        catch (ApplicationException _exx) {
          i=(InputStream)_exx.getInputStream();
          // An application error reply starts with the exception's repository id, which must be
          // read before the exception value itself.
          String id=i.read_string();
          // Only the CreateException id is declared for create; any other id is surfaced as
          // UnexpectedException carrying that id.
          if( id.equals("IDL:javax/ejb/CreateEx:1.0"))
              throw (CreateException) i.read_value(createExceptionClass!=null?createExceptionClass:(createExceptionClass=loadClass("javax.ejb.CreateException")));
          else
              throw new UnexpectedException(id);
        }
        catch (RemarshalException _exx) {
          // The ORB asked for the request to be sent again
          return  create(param0, param1);
        }
        finally {
          // Runs on success and on every exception to hand the reply stream back to the ORB; i is
          // still null if _request or _invoke threw.
          _releaseReply(i);
        }
      }
      catch (SystemException ex) {
        // Turns a CORBA system exception into the matching RemoteException subclass, which is
        // thrown here instead.
        throw Util.mapSystemException(ex);
      }
    }
    else  {
      // Colocated servant: call it directly, copying values across
      ServantObject so = _servant_preinvoke("create", elementServiceHomeClass!=null?elementServiceHomeClass:(elementServiceHomeClass=loadClass("com.ibm.storage.management.ecatalog.ElementServiceHome")));
      // Without a usable servant the call starts over, and the recursive call rechecks isLocal.
      if (so == null) {
          return  create(param0, param1);
      }
      try {
           // The strings go to the servant unchanged, while the returned ElementService is copied
           // through the ORB.
           ElementService $result = (ElementService)Util.copyObject(((com.ibm.storage.management.ecatalog.ElementServiceHome)so.servant).create(param0 ,param1 ), _orb());
           return $result;
      }
      catch (Throwable ex) {
        // The thrown exception is copied the same way. A CreateException is rethrown as itself,
        // and anything else goes through Util.wrapException to become the client-side exception
        // the caller sees.
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        if (exCopy instanceof javax.ejb.CreateException) throw (javax.ejb.CreateException)exCopy;
        throw Util.wrapException(exCopy);
      }
      finally {
        // Must run even when the servant throws, to pair with the earlier _servant_preinvoke.
        _servant_postinvoke(so);
      }
    }

  }
  /**
   * Looks up an ElementService by its ElementServiceKey, with the same remote and colocated paths
   * as create.
   */
  public ElementService findByPrimaryKey(com.ibm.storage.management.ecatalog.ElementServiceKey param0) throws FinderException, RemoteException {
    if (!Util.isLocal(this)) {
      try {

        InputStream i = null;
        OutputStream o = null;

        try {
          o = (OutputStream)_request("findByPrimaryKey", true);
          // The key is marshalled as a value type, so its state is sent rather than a reference.
          o.write_value(  (com.ibm.storage.management.ecatalog.ElementServiceKey)param0 , (elementServiceKeyClass!=null) ? elementServiceKeyClass: (elementServiceKeyClass=loadClass("com.ibm.storage.management.ecatalog.ElementServiceKey")));
          i = (InputStream)_invoke(o);
          ElementService r;
         r = (ElementService) i.read_Object(elementServiceClass!=null?elementServiceClass:(elementServiceClass=loadClass("com.ibm.storage.management.ecatalog.ElementService")));
          return r;
        }
        catch (ApplicationException _exx) {
          i=(InputStream)_exx.getInputStream();
          String id=i.read_string();
          // FinderException is the only application exception rebuilt here; any other id becomes
          // UnexpectedException.
          if( id.equals("IDL:javax/ejb/FinderEx:1.0"))
              throw (FinderException) i.read_value(finderExceptionClass!=null?finderExceptionClass:(finderExceptionClass=loadClass("javax.ejb.FinderException")));
          else
              throw new UnexpectedException(id);
        }
        catch (RemarshalException _exx) {
          return  findByPrimaryKey(param0);
        }
        finally {
          _releaseReply(i);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else  {
      ServantObject so = _servant_preinvoke("findByPrimaryKey", elementServiceHomeClass!=null?elementServiceHomeClass:(elementServiceHomeClass=loadClass("com.ibm.storage.management.ecatalog.ElementServiceHome")));
      if (so == null) {
          return  findByPrimaryKey(param0);
      }
      try {
        // The key is copied before the servant sees it, so anything the servant does to it cannot
        // reach the caller's object.
        com.ibm.storage.management.ecatalog.ElementServiceKey lparam0 = (com.ibm.storage.management.ecatalog.ElementServiceKey)Util.copyObject(param0, _orb());
           ElementService $result = (ElementService)Util.copyObject(((com.ibm.storage.management.ecatalog.ElementServiceHome)so.servant).findByPrimaryKey(lparam0 ), _orb());
           return $result;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        if (exCopy instanceof javax.ejb.FinderException) throw (javax.ejb.FinderException)exCopy;
        throw Util.wrapException(exCopy);
      }
      finally {
        _servant_postinvoke(so);
      }
    }

  }
  /**
   * The operation name follows the IDL attribute getter form "_get_" plus the property name.
   */
  public EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
  {
    if (!Util.isLocal(this)) {
      try {

        InputStream i = null;
        org.omg.CORBA.portable.OutputStream o = null;

        try {
          o = _request("_get_EJBMetaData", true);
          i = (InputStream)_invoke(o);
          return  (javax.ejb.EJBMetaData)i.read_value(ejbMetaDataClass!=null?ejbMetaDataClass:(ejbMetaDataClass=loadClass("javax.ejb.EJBMetaData")));
        }
        catch (ApplicationException _exx) {
          i=(InputStream)_exx.getInputStream();
          String id=i.read_string();
          // This method declares no application exceptions, so every id in an error reply becomes
          // UnexpectedException.
          throw new UnexpectedException(id);
        }
        catch (RemarshalException _exx) {
          return  getEJBMetaData();
        }
        finally {
          _releaseReply(i);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else  {
      // The servant is reached through javax.ejb.EJBHome because getEJBMetaData is declared there
      // rather than on ElementServiceHome.
      ServantObject so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=loadClass("javax.ejb.EJBHome")));
      if (so == null) {
          return  getEJBMetaData();
      }
      try {
           EJBMetaData $result = (EJBMetaData)Util.copyObject(((javax.ejb.EJBHome)so.servant).getEJBMetaData(), _orb());
           return $result;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally {
        _servant_postinvoke(so);
      }
    }

  }
  public HomeHandle getHomeHandle() throws java.rmi.RemoteException
  {
    if (!Util.isLocal(this)) {
      try {

        InputStream i = null;
        org.omg.CORBA.portable.OutputStream o = null;

        try {
          o = _request("_get_homeHandle", true);
          i = (InputStream)_invoke(o);
          // read_abstract_interface accepts a HomeHandle sent either as an object reference or as
          // a value.
          return  (javax.ejb.HomeHandle)i.read_abstract_interface(homeHandleClass!=null?homeHandleClass:(homeHandleClass=loadClass("javax.ejb.HomeHandle")));
        }
        catch (ApplicationException _exx) {
          i=(InputStream)_exx.getInputStream();
          String id=i.read_string();
          throw new UnexpectedException(id);
        }
        catch (RemarshalException _exx) {
          return  getHomeHandle();
        }
        finally {
          _releaseReply(i);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else  {
      ServantObject so = _servant_preinvoke("_get_homeHandle", ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=loadClass("javax.ejb.EJBHome")));
      if (so == null) {
          return  getHomeHandle();
      }
      try {
           HomeHandle $result = (HomeHandle)Util.copyObject(((javax.ejb.EJBHome)so.servant).getHomeHandle(), _orb());
           return $result;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally {
        _servant_postinvoke(so);
      }
    }

  }
  /**
   * The operation name carries the parameter type, keeping this overload apart from remove(Handle)
   * on the wire.
   */
  public void remove(Object param0) throws RemoteException, RemoveException {
    if (!Util.isLocal(this)) {
      try {

        InputStream i = null;
        org.omg.CORBA.portable.OutputStream o = null;

        try {
          o = _request("remove__java_lang_Object", true);
          // The primary key's type is only known at run time, so it is written as a CORBA any that
          // carries its own type code.
          Util.writeAny(o,param0);
          // The reply holds no result for this void call and is not read on success.
          _invoke(o);
        }
        catch (ApplicationException _exx) {
          i=(InputStream)_exx.getInputStream();
          String id=i.read_string();
          if( id.equals("IDL:javax/ejb/RemoveEx:1.0"))
              throw (RemoveException) i.read_value(removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass=loadClass("javax.ejb.RemoveException")));
          else
              throw new UnexpectedException(id);
        }
        catch (RemarshalException _exx) {
         // Re-sends through a recursive call, and because the method is void, control then simply
         // leaves through finally.
         remove(param0);
        }
        finally {
          _releaseReply(i);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else  {
      ServantObject so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=loadClass("javax.ejb.EJBHome")));
      if (so == null) {
          remove(param0);
          return;
      }
      try {
        // The argument is copied before the colocated remove, just as the remote path would
        // serialize it.
        Object lparam0 = (Object)Util.copyObject(param0, _orb());
           ((javax.ejb.EJBHome)so.servant).remove(lparam0 );
           return;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        // RemoveException passes through as itself, and other throwables are wrapped by
        // Util.wrapException.
        if (exCopy instanceof javax.ejb.RemoveException) throw (javax.ejb.RemoveException)exCopy;
        throw Util.wrapException(exCopy);
      }
      finally {
        _servant_postinvoke(so);
      }
    }

  }
  /**
   * This overload removes the bean named by an EJB Handle rather than by its primary key.
   */
  public void remove(Handle param0) throws RemoteException, RemoveException {
    if (!Util.isLocal(this)) {
      try {

        InputStream i = null;
        org.omg.CORBA.portable.OutputStream o = null;

        try {
          o = _request("remove__javax_ejb_Handle", true);
          // The handle is written as an abstract interface, matching how HomeHandle is read in
          // getHomeHandle.
          Util.writeAbstractObject(o,param0);
          _invoke(o);
        }
        catch (ApplicationException _exx) {
          i=(InputStream)_exx.getInputStream();
          String id=i.read_string();
          if( id.equals("IDL:javax/ejb/RemoveEx:1.0"))
              throw (RemoveException) i.read_value(removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass=loadClass("javax.ejb.RemoveException")));
          else
              throw new UnexpectedException(id);
        }
        catch (RemarshalException _exx) {
         remove(param0);
        }
        finally {
          _releaseReply(i);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else  {
      ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=loadClass("javax.ejb.EJBHome")));
      if (so == null) {
          // The explicit return stops execution from falling into the servant call with a null
          // ServantObject.
          remove(param0);
          return;
      }
      try {
        Handle lparam0 = (Handle)Util.copyObject(param0, _orb());
           ((javax.ejb.EJBHome)so.servant).remove(lparam0 );
           return;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        if (exCopy instanceof javax.ejb.RemoveException) throw (javax.ejb.RemoveException)exCopy;
        throw Util.wrapException(exCopy);
      }
      finally {
        _servant_postinvoke(so);
      }
    }

  }
}
