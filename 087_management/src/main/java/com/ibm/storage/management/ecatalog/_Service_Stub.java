/*
 * A client-side proxy for the Service remote interface, which also carries the EJBObject
 * operations, that sends each call either over IIOP or straight to a servant in the same ORB.
 * Every public method first asks Util.isLocal where the target lives. If it is remote, the method
 * marshals its arguments into a request named after the operation, invokes it and unmarshals the
 * reply. If it is local, the method obtains the servant through _servant_preinvoke, calls it
 * directly and releases it with _servant_postinvoke. Both paths call the same method again when
 * the ORB asks for a retry, and both turn ORB and servant failures into RemoteException or its
 * declared subtypes.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * On the local path, object results and arguments other than String and int are passed through
 * Util.copyObject, so a caller in the same ORB gets the same copy semantics as a remote caller.
 * The static Class fields are shared by all instances and filled by loadClass the first time a
 * method needs them.
 */
public class _Service_Stub extends javax.rmi.CORBA.Stub implements com.ibm.storage.management.ecatalog.Service {
  /**
   * Repository ids this stub answers to, most-derived first: the Service interface, then
   * EJBObject, which Service extends.
   */
  private static final String _type_ids[] = {"RMI:com.ibm.storage.management.ecatalog.Service:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"};

  /**
   * Returns the shared static array itself rather than a copy, so every stub instance hands out
   * the same array object.
   */
  public String[] _ids() {
    return(_type_ids);
  }

  /**
   * Upcasting the byte array to Serializable lets setPassword use the write_value(Serializable,
   * Class) overload on the CORBA 2.3 output stream.
   */
  private java.io.Serializable cast_array(java.lang.Object obj) {
    return (java.io.Serializable)obj;
  }

  // constructor
  public _Service_Stub() {
    // Leaves the stub without a delegate. _request, _invoke, _orb and the servant calls below all
    // go through the delegate, so one must be attached before any business method is called.
    super();
  }

  // class reference variables, loaded lazily on first use
  static java.lang.Class ejbHomeClass;
  static java.lang.Class ejbObjectClass;
  static java.lang.Class removeExceptionClass;
  static java.lang.Class handleClass;
  static java.lang.Class stringClass;
  static java.lang.Class serviceClass;
  /**
   * Loaded by the JVM name "[B", which Class.forName accepts for byte[].
   */
  static java.lang.Class byteArrayClass;

  // methods
  static Class loadClass(String className) {
    // Class.forName resolves the name with this stub class's own loader. The checked
    // ClassNotFoundException becomes NoClassDefFoundError, an Error, so the inline lazy-load
    // expressions in each method need no extra throws clause.
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Reads the home as an object reference. The same remote-or-local pattern repeats in every
   * public method below, differing only in how arguments and results are marshalled or copied.
   */
  public EJBHome getEJBHome()
    throws RemoteException
  {
    try {
      // False means the target is not served in this ORB, so the call is marshalled and sent as a
      // request.
      if(!Util.isLocal(this)) {
        try {
          // Starts null so the finally block can release whatever reply stream exists. When
          // _invoke throws a SystemException, in is still null.
          InputStream in = null;
          EJBHome $result;
          try {
            // Attribute getters travel under the name _get_ plus the attribute. The true flag asks
            // for a reply, which the result needs.
            org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
            in = _invoke(out);
            // read_Object with a Class unmarshals an object reference and returns it as an
            // instance of that class, so the cast to EJBHome holds.
            $result = (EJBHome)in.read_Object(_Service_Stub.ejbHomeClass != null ? _Service_Stub.ejbHomeClass : (_Service_Stub.ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            return $result;
          }
          catch(ApplicationException e) {
            in = e.getInputStream();
            // A user exception's stream starts with its repository id. This operation declares no
            // checked exception besides RemoteException, so every id ends in an
            // UnexpectedException that names it.
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            // RemarshalException means the ORB wants the request built and sent again, for
            // instance after a location forward. The method calls itself, so the retry re-runs the
            // isLocal test and may take the local branch instead.
            return getEJBHome();
          }
          finally {
            // Runs on every exit, including success, an application exception and a retry, so the
            // reply stream is handed back to the ORB each time.
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          // Converts a CORBA system exception into the matching RemoteException subtype, so
          // callers only see RMI exceptions.
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // The servant is checked against EJBObject here because getEJBHome is an EJBObject
        // operation, not a Service one.
        ServantObject so = _servant_preinvoke("_get_EJBHome", _Service_Stub.ejbObjectClass != null ? _Service_Stub.ejbObjectClass : (_Service_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if(so == null) {
          // A null means the servant cannot be used directly right now. The method restarts from
          // the top, where isLocal may now send it down the remote branch.
          return getEJBHome();
        }
        try {
          // The home reference is copied through the ORB, so the caller does not receive the
          // servant's own object.
          return (EJBHome)Util.copyObject(((javax.ejb.EJBObject)so.servant).getEJBHome(), _orb());
        }
        catch(Throwable e) {
          // The exception is copied first, as a result would be, and wrapException then gives the
          // client-side form to throw.
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          // Pairs with the preinvoke above so the ORB can release the servant whether the call
          // returned or threw.
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Same pattern as getEJBHome, reading a Handle instead of a home.
   */
  public javax.ejb.Handle getHandle()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          // Typed as the CORBA 2.3 stream because read_abstract_interface exists only there.
          org.omg.CORBA_2_3.portable.InputStream in = null;
          javax.ejb.Handle $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // A Handle is an abstract interface that may arrive either as an object reference or
            // as a value, so it is read with read_abstract_interface.
            $result = (javax.ejb.Handle)in.read_abstract_interface(_Service_Stub.handleClass != null ? _Service_Stub.handleClass : (_Service_Stub.handleClass = loadClass("javax.ejb.Handle")));
            return $result;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getHandle();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        ServantObject so = _servant_preinvoke("_get_handle", _Service_Stub.ejbObjectClass != null ? _Service_Stub.ejbObjectClass : (_Service_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if(so == null) {
          return getHandle();
        }
        try {
          return (javax.ejb.Handle)Util.copyObject(((javax.ejb.EJBObject)so.servant).getHandle(), _orb());
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Reads a String attribute. The same shape repeats in getLock, getServiceType and getUserName,
   * differing only in the operation name.
   */
  public String getHostName()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          String $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_hostName", true);
            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // Strings travel as value types, so they are read with read_value and the String
            // class, which needs the CORBA 2.3 stream cast above.
            $result = (String)in.read_value(_Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            return $result;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getHostName();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // hostName is an attribute of Service itself, so the servant is checked against Service
        // rather than EJBObject.
        ServantObject so = _servant_preinvoke("_get_hostName", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          return getHostName();
        }
        try {
          // Returned without copying because a String cannot be changed after it is created.
          return ((com.ibm.storage.management.ecatalog.Service)so.servant).getHostName();
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Identical in shape to getHostName, for the lock attribute.
   */
  public String getLock()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          String $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_lock", true);
            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // A null lock value in the reply comes back as a null String from read_value.
            $result = (String)in.read_value(_Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            return $result;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getLock();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // A null servant object restarts getLock, as in the other getters.
        ServantObject so = _servant_preinvoke("_get_lock", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          return getLock();
        }
        try {
          return ((com.ibm.storage.management.ecatalog.Service)so.servant).getLock();
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Reads a byte array attribute, which travels as a value rather than a primitive sequence.
   */
  public byte[] getPassword()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          byte[] $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_password", true);
            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The Class for "[B" tells read_value to rebuild a byte[] from the value in the reply.
            $result = (byte[])in.read_value(_Service_Stub.byteArrayClass != null ? _Service_Stub.byteArrayClass : (_Service_Stub.byteArrayClass = loadClass("[B")));
            return $result;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getPassword();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        ServantObject so = _servant_preinvoke("_get_password", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          return getPassword();
        }
        try {
          // The servant's array is copied before it is returned, so the caller cannot change the
          // servant's own array through the result.
          return (byte[])Util.copyObject(((com.ibm.storage.management.ecatalog.Service)so.servant).getPassword(), _orb());
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Reads an int attribute with no value-type marshalling.
   */
  public int getPortNumber()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          InputStream in = null;
          int $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_portNumber", true);
            in = _invoke(out);
            // An IDL long is 32 bits, the same width as a Java int, so the value maps across
            // unchanged.
            $result = in.read_long();
            return $result;
          }
          catch(ApplicationException e) {
            in = e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getPortNumber();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // No copy is needed below because an int is returned by value.
        ServantObject so = _servant_preinvoke("_get_portNumber", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          return getPortNumber();
        }
        try {
          return ((com.ibm.storage.management.ecatalog.Service)so.servant).getPortNumber();
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * The primary key's declared type is Object, so its concrete class is only known from the reply.
   */
  public Object getPrimaryKey()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          InputStream in = null;
          Object $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
            in = _invoke(out);
            // readAny reads a CORBA any, which carries its own type code, so keys of any
            // marshallable class can be returned.
            $result = Util.readAny(in);
            return $result;
          }
          catch(ApplicationException e) {
            in = e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getPrimaryKey();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // getPrimaryKey belongs to EJBObject, so the servant is checked against that class.
        ServantObject so = _servant_preinvoke("_get_primaryKey", _Service_Stub.ejbObjectClass != null ? _Service_Stub.ejbObjectClass : (_Service_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if(so == null) {
          return getPrimaryKey();
        }
        try {
          // The key is copied because it may be a mutable object shared with the servant.
          return (java.lang.Object)Util.copyObject(((javax.ejb.EJBObject)so.servant).getPrimaryKey(), _orb());
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Same String-attribute pattern as getHostName, for serviceType.
   */
  public String getServiceType()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          String $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_serviceType", true);
            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // read_value with the String class, as in the other String getters.
            $result = (String)in.read_value(_Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            return $result;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getServiceType();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // A null servant object restarts getServiceType from the isLocal test.
        ServantObject so = _servant_preinvoke("_get_serviceType", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          return getServiceType();
        }
        try {
          return ((com.ibm.storage.management.ecatalog.Service)so.servant).getServiceType();
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Same String-attribute pattern as getHostName, for userName.
   */
  public String getUserName()
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          String $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_get_userName", true);
            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // read_value with the String class, as in the other String getters.
            $result = (String)in.read_value(_Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            return $result;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            return getUserName();
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // A null servant object restarts getUserName from the isLocal test.
        ServantObject so = _servant_preinvoke("_get_userName", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          return getUserName();
        }
        try {
          return ((com.ibm.storage.management.ecatalog.Service)so.servant).getUserName();
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Takes an argument, so unlike the getters it writes to the request before invoking it.
   */
  public boolean isIdentical(javax.ejb.EJBObject arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          InputStream in = null;
          boolean $result;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
            // The other EJBObject goes out as a remote object reference, not as a value.
            Util.writeRemoteObject(out, arg0);
            in = _invoke(out);
            $result = in.read_boolean();
            return $result;
          }
          catch(ApplicationException e) {
            in = e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            // A retry marshals arg0 again into a fresh request.
            return isIdentical(arg0);
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        ServantObject so = _servant_preinvoke("isIdentical", _Service_Stub.ejbObjectClass != null ? _Service_Stub.ejbObjectClass : (_Service_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if(so == null) {
          return isIdentical(arg0);
        }
        try {
          // The argument is copied before the servant sees it, so the servant compares against a
          // reference, as it would after a remote call.
          javax.ejb.EJBObject copy = (javax.ejb.EJBObject)Util.copyObject(arg0, _orb());
          return ((javax.ejb.EJBObject)so.servant).isIdentical(copy);
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Unlike the other methods, remove declares a checked RemoveException, so its application
   * exceptions are decoded rather than all becoming UnexpectedException.
   */
  public void remove()
    throws RemoteException, RemoveException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("remove", true);
            // A void reply carries nothing to read, so the returned stream is dropped and in stays
            // null for the release in finally.
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            // Only this repository id is mapped to RemoveException, which is then unmarshalled as
            // a value of that class and thrown. Any other id becomes UnexpectedException.
            if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
              throw (RemoveException)in.read_value(_Service_Stub.removeExceptionClass != null ? _Service_Stub.removeExceptionClass : (_Service_Stub.removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            }
            else {
              throw new UnexpectedException(id);
            }
          }
          catch(RemarshalException e) {
            // The retry completes the removal through a fresh call, then returns without running
            // the rest of this block.
            remove();
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // remove is an EJBObject operation, so the servant is checked against that class.
        ServantObject so = _servant_preinvoke("remove", _Service_Stub.ejbObjectClass != null ? _Service_Stub.ejbObjectClass : (_Service_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if(so == null) {
          remove();
          return;
        }
        try {
          ((javax.ejb.EJBObject)so.servant).remove();
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          // RemoveException is declared by remove, so it is rethrown unchanged after copying.
          // Every other throwable is converted by wrapException.
          if(ex instanceof RemoveException) {
            throw (RemoveException)ex;
          }
          else {
            throw Util.wrapException(ex);
          }
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Attribute setters travel under the name _set_ plus the attribute and expect an empty reply.
   * The same shape repeats in setLock, setServiceType and setUserName.
   */
  public void setHostName(String arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            // Cast to the CORBA 2.3 stream because write_value with a Class is offered only there.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_hostName", true);
            // The String is written as a value typed by the String class, matching the read_value
            // on the getter side.
            out.write_value(arg0, _Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            // The retry passes the same arg0, so the value is written again into a new request.
            setHostName(arg0);
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // The servant is checked against Service because hostName is one of its own attributes.
        ServantObject so = _servant_preinvoke("_set_hostName", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          setHostName(arg0);
          return;
        }
        // The String is handed to the servant without copying because it cannot be changed.
        try {
          ((com.ibm.storage.management.ecatalog.Service)so.servant).setHostName(arg0);
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Same setter pattern as setHostName, for the lock attribute.
   */
  public void setLock(String arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_lock", true);
            // Written as a String value, as in setHostName.
            out.write_value(arg0, _Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            setLock(arg0);
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // A null servant object restarts setLock with the same argument.
        ServantObject so = _servant_preinvoke("_set_lock", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          setLock(arg0);
          return;
        }
        try {
          ((com.ibm.storage.management.ecatalog.Service)so.servant).setLock(arg0);
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Sends a byte array as a value. Locally it is copied so the caller and the servant never share
   * one array.
   */
  public void setPassword(byte[] arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_password", true);
            // cast_array makes the array match write_value's Serializable parameter, and the "[B"
            // class tells the receiver to rebuild it as a byte[].
            out.write_value(cast_array(arg0), _Service_Stub.byteArrayClass != null ? _Service_Stub.byteArrayClass : (_Service_Stub.byteArrayClass = loadClass("[B")));
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            setPassword(arg0);
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        ServantObject so = _servant_preinvoke("_set_password", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          setPassword(arg0);
          return;
        }
        try {
          // The copy means later edits by the caller to its own array do not reach the value the
          // servant stored, and the reverse.
          byte[] copy = (byte[])Util.copyObject(arg0, _orb());
          ((com.ibm.storage.management.ecatalog.Service)so.servant).setPassword(copy);
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Primitive setter: the int is written directly, so no value-type cast of the output stream is
   * needed.
   */
  public void setPortNumber(int arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            org.omg.CORBA.portable.OutputStream out = _request("_set_portNumber", true);
            // Written as a 32-bit IDL long, the same width as int, so every int value fits.
            out.write_long(arg0);
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            setPortNumber(arg0);
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // The servant is checked against Service because portNumber is one of its attributes.
        ServantObject so = _servant_preinvoke("_set_portNumber", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          setPortNumber(arg0);
          return;
        }
        try {
          ((com.ibm.storage.management.ecatalog.Service)so.servant).setPortNumber(arg0);
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Same setter pattern as setHostName, for the serviceType attribute.
   */
  public void setServiceType(String arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_serviceType", true);
            // Written as a String value, matching read_value in getServiceType.
            out.write_value(arg0, _Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            setServiceType(arg0);
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // A null servant object restarts setServiceType with the same argument.
        ServantObject so = _servant_preinvoke("_set_serviceType", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          setServiceType(arg0);
          return;
        }
        try {
          ((com.ibm.storage.management.ecatalog.Service)so.servant).setServiceType(arg0);
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }

  /**
   * Same setter pattern as setHostName, for the userName attribute.
   */
  public void setUserName(String arg0)
    throws RemoteException
  {
    try {
      if(!Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("_set_userName", true);
            // Written as a String value, matching read_value in getUserName.
            out.write_value(arg0, _Service_Stub.stringClass != null ? _Service_Stub.stringClass : (_Service_Stub.stringClass = loadClass("java.lang.String")));
            _invoke(out);
            return;
          }
          catch(ApplicationException e) {
            in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
            String id = in.read_string();
            throw new UnexpectedException(id);
          }
          catch(RemarshalException e) {
            setUserName(arg0);
            return;
          }
          finally {
            _releaseReply(in);
          }
        }
        catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
      else {
        // A null servant object restarts setUserName, which re-runs the isLocal test.
        ServantObject so = _servant_preinvoke("_set_userName", _Service_Stub.serviceClass != null ? _Service_Stub.serviceClass : (_Service_Stub.serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service")));
        if(so == null) {
          setUserName(arg0);
          return;
        }
        // The String goes to the servant uncopied. An exception it throws is copied and wrapped
        // below, as in every other local call.
        try {
          ((com.ibm.storage.management.ecatalog.Service)so.servant).setUserName(arg0);
          return;
        }
        catch(Throwable e) {
          Throwable ex = (Throwable)Util.copyObject(e, _orb());
          throw Util.wrapException(ex);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
    }
    finally {
    }
  }
}
