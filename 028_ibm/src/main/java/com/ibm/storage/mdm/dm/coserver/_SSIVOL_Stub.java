/*
 * Client-side RMI-IIOP proxy for a remote SSIVOL object, whose methods query an extent by name and
 * include the standard EJBObject operations. Each remote operation takes one of two paths. When
 * Util.isLocal says the target is served in this ORB, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke, copying EJB results, the isIdentical argument and
 * every thrown exception with Util.copyObject. Otherwise it marshals the arguments into a request,
 * invokes it and unmarshals the reply. The static Class fields are caches shared by all instances
 * and filled lazily through loadClass, and a remarshal request or a null servant leads to the same
 * method being called again.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

@SuppressWarnings("unchecked")
public class _SSIVOL_Stub extends Stub implements SSIVOL {
  
  /**
   * Repository IDs the ORB uses to tell which remote interfaces this reference supports, most
   * specific first: SSIVOL, then BaseSession, then EJBObject. Each uses the RMI: prefix followed
   * by the fully qualified Java name.
   */
  private static final String[] _type_ids = { 
    "RMI:com.ibm.storage.mdm.dm.coserver.SSIVOL:0000000000000000",
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000"
  };

  /**
   * Returns the shared static array itself rather than a copy.
   */
  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Resolves a class by name with Class.forName, which uses the loader of this stub class.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className); 
    } catch (ClassNotFoundException ex) {
      // Turns the checked ClassNotFoundException into an Error so the lazy lookups in the
      // operation methods need no throws clause; only the message is carried over, not the
      // original exception as cause.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Lazily filled caches of the Class objects the marshalling calls need; each stays null until
   * the first method that needs it calls loadClass, and the loaded Class is then reused by every
   * instance.
   */
  static Class classEJBHome;
  static Class classEJBObject;
  static Class classRemoveException;
  static Class classHandle;
  static Class classString;
  static Class classSSIVOL;
  
  /**
   * Returns the float the SSIVOL object reports for the named extent; the name is marshalled as a
   * CORBA value, so null can be sent.
   */
  public float getCapacity(String extentName) throws RemoteException {
    org.omg.CORBA_2_3.portable.InputStream isrr = null;
    float result;
    // Util.isLocal is true only when the target is served inside this ORB; other references take
    // the marshalling branch.
    if (!Util.isLocal(this)) {
      try {
        try {
          OutputStream _out;
          // The second argument asks for a reply, so _invoke waits for the server to answer and
          // returns the reply stream.
          _out = (OutputStream)_request("getCapacity", true);
          // The ternary fills the classString cache on first use and reuses it afterwards; the
          // Class tells write_value which value type to marshal.
          Class clazz0 = classString != null ? classString : (classString = loadClass("java.lang.String"));
          _out.write_value(extentName, clazz0);
          // isrr is assigned only once a reply arrives, so if _invoke throws before that, the
          // finally block passes null to _releaseReply.
          isrr = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          // The reply carries a CORBA float, which maps straight to a Java float.
          result = isrr.read_float();
          return result;
        } catch (ApplicationException e) {
          isrr = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getCapacity(extentName);
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      // Asks for the local servant, checked against the SSIVOL interface, which declares
      // getCapacity.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getCapacity", classSSIVOL != null ? classSSIVOL : (classSSIVOL = loadClass("com.ibm.storage.mdm.dm.coserver.SSIVOL")));
      // A null result means the servant cannot be used locally for this call, so the call starts
      // over, where Util.isLocal may send it down the remote path.
      if (so == null) {
        return getCapacity(extentName);
      }
      try {
        // The String argument and float result are immutable, so they are passed through without
        // Util.copyObject.
        result = ((SSIVOL)so.servant).getCapacity(extentName);
        
        return result;
      } catch (Throwable ex) {
        // Exceptions are copied so the caller never shares an object with the servant, keeping the
        // by-value behaviour of a remote call; Util.wrapException then turns the copy into the
        // exception a remote client would see.
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        // Runs after every preinvoke that returned a servant, including when the servant throws,
        // to release that servant.
        _servant_postinvoke(so);
      }
    }
  } // getCapacity

  /**
   * Reads the EJBHome reference through the EJB attribute operation _get_EJBHome, which sends no
   * arguments.
   */
  public EJBHome getEJBHome() throws RemoteException {
    InputStream isrr = null;
    EJBHome result;
    if (!Util.isLocal(this)) {
      try {
        try {
          org.omg.CORBA.portable.OutputStream _out;
          _out = _request("_get_EJBHome", true);
          isrr = _invoke(_out);
          Class clazz0 = classEJBHome != null ? classEJBHome : (classEJBHome = loadClass("javax.ejb.EJBHome"));
          // read_Object with the EJBHome class narrows the reference to a stub of that interface.
          result = (EJBHome)isrr.read_Object(clazz0);
          return result;
        } catch (ApplicationException e) {
          isrr = e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getEJBHome();
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      // Checked against EJBObject, since getEJBHome belongs to that interface rather than to
      // SSIVOL; getHandle, getPrimaryKey, isIdentical and remove do the same.
      ServantObject so = _servant_preinvoke("_get_EJBHome", classEJBObject != null ? classEJBObject : (classEJBObject = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return getEJBHome();
      }
      try {
        // The local result is copied with the ORB so the caller gets its own instance, as it would
        // from a remote reply.
        result = (EJBHome)Util.copyObject(((EJBObject)so.servant).getEJBHome(), _orb());
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // getEJBHome

  /**
   * Returns the int status the SSIVOL object reports for the named extent.
   */
  public int getEnabledStatus(String extentName) throws RemoteException {
    org.omg.CORBA_2_3.portable.InputStream isrr = null;
    int result;
    if (!Util.isLocal(this)) {
      try {
        try {
          OutputStream _out;
          _out = (OutputStream)_request("getEnabledStatus", true);
          Class clazz0 = classString != null ? classString : (classString = loadClass("java.lang.String"));
          _out.write_value(extentName, clazz0);
          isrr = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          // IDL long is 32 bits and maps to a Java int, so read_long yields the result directly.
          result = isrr.read_long();
          return result;
        } catch (ApplicationException e) {
          isrr = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getEnabledStatus(extentName);
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getEnabledStatus", classSSIVOL != null ? classSSIVOL : (classSSIVOL = loadClass("com.ibm.storage.mdm.dm.coserver.SSIVOL")));
      if (so == null) {
        return getEnabledStatus(extentName);
      }
      try {
        result = ((SSIVOL)so.servant).getEnabledStatus(extentName);
        
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // getEnabledStatus

  /**
   * Returns the EJB handle through the attribute operation _get_handle, which sends no arguments.
   */
  public Handle getHandle() throws RemoteException {
    org.omg.CORBA_2_3.portable.InputStream isrr = null;
    Handle result;
    if (!Util.isLocal(this)) {
      try {
        try {
          org.omg.CORBA.portable.OutputStream _out;
          _out = _request("_get_handle", true);
          isrr = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          Class clazz0 = classHandle != null ? classHandle : (classHandle = loadClass("javax.ejb.Handle"));
          // Handle is marshalled as an abstract interface, so read_abstract_interface accepts
          // either an object reference or a value in the reply.
          result = (Handle)isrr.read_abstract_interface(clazz0);
          return result;
        } catch (ApplicationException e) {
          isrr = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getHandle();
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      ServantObject so = _servant_preinvoke("_get_handle", classEJBObject != null ? classEJBObject : (classEJBObject = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return getHandle();
      }
      try {
        result = (Handle)Util.copyObject(((EJBObject)so.servant).getHandle(), _orb());
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // getHandle

  /**
   * Returns the primary key through the attribute operation _get_primaryKey, which sends no
   * arguments.
   */
  public Object getPrimaryKey() throws RemoteException {
    InputStream isrr = null;
    Object result;
    if (!Util.isLocal(this)) {
      try {
        try {
          org.omg.CORBA.portable.OutputStream _out;
          _out = _request("_get_primaryKey", true);
          isrr = _invoke(_out);
          // A Java Object maps to IDL any, so Util.readAny reads the type code and value together,
          // whatever class the key has.
          result = Util.readAny(isrr);
          return result;
        } catch (ApplicationException e) {
          isrr = e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getPrimaryKey();
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      ServantObject so = _servant_preinvoke("_get_primaryKey", classEJBObject != null ? classEJBObject : (classEJBObject = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return getPrimaryKey();
      }
      try {
        // Copied because the key can be a mutable object that the servant also holds.
        result = Util.copyObject(((EJBObject)so.servant).getPrimaryKey(), _orb());
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // getPrimaryKey

  /**
   * Same marshalling as getEnabledStatus; only the operation name sent to the server and the
   * servant method called differ.
   */
  public int getRequestedStatus(String extentName) throws RemoteException {
    org.omg.CORBA_2_3.portable.InputStream isrr = null;
    int result;
    if (!Util.isLocal(this)) {
      try {
        try {
          OutputStream _out;
          _out = (OutputStream)_request("getRequestedStatus", true);
          Class clazz0 = classString != null ? classString : (classString = loadClass("java.lang.String"));
          _out.write_value(extentName, clazz0);
          isrr = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          result = isrr.read_long();
          return result;
        } catch (ApplicationException e) {
          isrr = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getRequestedStatus(extentName);
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getRequestedStatus", classSSIVOL != null ? classSSIVOL : (classSSIVOL = loadClass("com.ibm.storage.mdm.dm.coserver.SSIVOL")));
      if (so == null) {
        return getRequestedStatus(extentName);
      }
      try {
        result = ((SSIVOL)so.servant).getRequestedStatus(extentName);
        
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // getRequestedStatus

  public String getUnits(String extentName) throws RemoteException {
    org.omg.CORBA_2_3.portable.InputStream isrr = null;
    String result;
    if (!Util.isLocal(this)) {
      try {
        try {
          OutputStream _out;
          _out = (OutputStream)_request("getUnits", true);
          Class clazz0 = classString != null ? classString : (classString = loadClass("java.lang.String"));
          _out.write_value(extentName, clazz0);
          isrr = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
          Class clazz1 = classString != null ? classString : (classString = loadClass("java.lang.String"));
          // The result is read as a String value, so a null sent by the server arrives as null;
          // clazz0 and clazz1 both come from the same classString cache.
          result = (String)isrr.read_value(clazz1);
          return result;
        } catch (ApplicationException e) {
          isrr = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return getUnits(extentName);
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getUnits", classSSIVOL != null ? classSSIVOL : (classSSIVOL = loadClass("com.ibm.storage.mdm.dm.coserver.SSIVOL")));
      if (so == null) {
        return getUnits(extentName);
      }
      try {
        // String is immutable, so the local result is returned without a copy.
        result = ((SSIVOL)so.servant).getUnits(extentName);
        
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // getUnits

  public boolean isIdentical(EJBObject obj) throws RemoteException {
    InputStream isrr = null;
    boolean result;
    if (!Util.isLocal(this)) {
      try {
        try {
          org.omg.CORBA.portable.OutputStream _out;
          _out = _request("isIdentical", true);
          // Util.writeRemoteObject writes obj as an object reference, replacing an exported
          // implementation with its stub.
          Util.writeRemoteObject(_out, obj);
          isrr = _invoke(_out);
          result = isrr.read_boolean();
          return result;
        } catch (ApplicationException e) {
          isrr = e.getInputStream();
          String id = isrr.read_string();
          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          return isIdentical(obj);
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      ServantObject so = _servant_preinvoke("isIdentical", classEJBObject != null ? classEJBObject : (classEJBObject = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return isIdentical(obj);
      }
      try {
        // The argument is copied first so the servant cannot keep or change the caller's object.
        EJBObject arg0CP = (EJBObject)Util.copyObject(obj, _orb());
        
        result = ((EJBObject)so.servant).isIdentical(arg0CP);
        
        return result;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // isIdentical

  public void remove() throws RemoteException, RemoveException {
    org.omg.CORBA_2_3.portable.InputStream isrr = null;
    if (!Util.isLocal(this)) {
      try {
        try {
          org.omg.CORBA.portable.OutputStream _out;
          _out = _request("remove", true);
          // the reply stream is not kept, so nothing but an error reply is released
          _invoke(_out);
        } catch (ApplicationException e) {
          isrr = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
          String id = isrr.read_string();
          // The ID names RemoveException, the one application exception remove declares; its state
          // is read as a value and thrown as is, while any other ID becomes an
          // UnexpectedException.
          if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            Class clazz0 = classRemoveException != null ? classRemoveException : (classRemoveException = loadClass("javax.ejb.RemoveException"));
            throw (javax.ejb.RemoveException)isrr.read_value(clazz0);
          } 

          throw new UnexpectedException(id);
        } catch (RemarshalException e) {
          // remove returns nothing, so after the retry the method falls through to finally with
          // isrr still null.
          remove();
        } finally {
          _releaseReply(isrr);
        }
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    } else {
      ServantObject so = _servant_preinvoke("remove", classEJBObject != null ? classEJBObject : (classEJBObject = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        // The explicit return after the retry skips the local servant call below.
        remove();
        return;
      }
      try {
        ((EJBObject)so.servant).remove();
        
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        // RemoveException is declared by remove, so its copy is thrown unchanged; every other
        // throwable goes through Util.wrapException.
        if (exCopy instanceof javax.ejb.RemoveException) {
          throw (javax.ejb.RemoveException)exCopy;
        }         
        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  } // remove
} // class _SSIVOL_Stub
