/*
 * An RMI-IIOP client stub for the DMInternal remote interface, which also carries the EJBObject
 * operations. Each business method has two paths. When the target lives in another ORB, it writes
 * the arguments to a CORBA request stream, invokes it and reads the typed result back. When the
 * servant is in the same ORB, it calls the servant directly, copying arguments, results and
 * exceptions with Util.copyObject so both sides keep pass-by-value behaviour. The static Class
 * fields are shared lazy caches that class$ fills on first use, and a RemarshalException on either
 * path makes the method call itself again.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

/**
 * Extends javax.rmi.CORBA.Stub, so the delegate, _request, _invoke and the servant pre- and
 * post-invoke hooks all come from the ORB runtime.
 */
public class _DMInternal_Stub extends javax.rmi.CORBA.Stub implements DMInternal
{
    
    /**
     * Repository IDs this stub claims to support, with the most derived interface first. _ids
     * returns them so the ORB can check that a reference supports a requested type.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.DMInternal:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _ids() { return _type_ids; }

    /**
     * Each cached Class starts null. At every use site a ternary resolves it through class$ and
     * stores it, so later calls skip Class.forName.
     */
    static java.lang.Class class$javax$ejb$EJBHome;
    static java.lang.Class class$javax$ejb$EJBObject;
    static java.lang.Class class$javax$ejb$RemoveException;
    static java.lang.Class class$javax$ejb$Handle;
    /**
     * Holds the Class for DMCIMOM[], which is loaded by its array binary name in the "[L...;"
     * form.
     */
    static java.lang.Class class$com$ibm$storage$mdm$dm$coserver$common$DMCIMOM$$Array;
    static java.lang.Class class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult;
    static java.lang.Class class$com$ibm$storage$mdm$dm$coserver$DMInternal;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult;

    
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult addCIMOMs(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException
  {
    // isLocal is true when the target object is served by the same ORB and local calls are
    // allowed. That case takes the direct servant path in the else branch.
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          // Passing true to _request marks the operation as two-way, so _invoke waits for and
          // returns the reply stream.
          org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("addCIMOMs",true);
          // The array goes out as a value type. cast_array only satisfies write_value's
          // Serializable parameter, and the Class argument tells the stream the declared type.
          out.write_value(cast_array(cimoms),class$com$ibm$storage$mdm$dm$coserver$common$DMCIMOM$$Array == null ? (class$com$ibm$storage$mdm$dm$coserver$common$DMCIMOM$$Array = class$("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")) : class$com$ibm$storage$mdm$dm$coserver$common$DMCIMOM$$Array);
          in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
          // read_value gets the expected class so the stream can unmarshal the StringArrayResult
          // value.
          com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult == null ? (class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) : class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
          // An ApplicationException carries a user exception whose repository ID comes first in
          // the stream. addCIMOMs declares no application exception, so any ID is reported as an
          // UnexpectedException.
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          // RemarshalException means the ORB wants the request sent again, for example after a
          // location forward. The recursive call rebuilds the whole request with the same
          // argument.
          return addCIMOMs(cimoms);
        } finally {
          // Releases the reply stream on every exit. in stays null if no reply stream was
          // obtained.
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        // Converts CORBA system exceptions into the RemoteException family that the method
        // declares.
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      // Asks the ORB for the local servant, naming the operation and the interface that declares
      // it. A null return means the servant cannot be used locally here.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("addCIMOMs",class$com$ibm$storage$mdm$dm$coserver$DMInternal == null ? (class$com$ibm$storage$mdm$dm$coserver$DMInternal = class$("com.ibm.storage.mdm.dm.coserver.DMInternal")) : class$com$ibm$storage$mdm$dm$coserver$DMInternal);
      if (so == null) {
        // Falls back to a fresh call, which checks isLocal again and may take the marshalling path
        // instead.
        return addCIMOMs(cimoms);
      }
      try {
        // Copies the argument array so the servant cannot change the caller's objects, matching
        // what marshalling would give.
        DMCIMOM[] cimomsCopy = (DMCIMOM[])javax.rmi.CORBA.Util.copyObject(cimoms,_orb());
        Object $result = ((DMInternal)so.servant).addCIMOMs(cimomsCopy);
        // The result is copied as well, so the caller never shares mutable state with the server
        // side.
        return (StringArrayResult)javax.rmi.CORBA.Util.copyObject($result,_orb());
      } catch (java.lang.Throwable ex) {
        // The thrown exception is copied, then wrapException turns it into the RemoteException
        // form the caller would see from a remote call.
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        // Always pairs with the preinvoke call, even when the servant throws, so the ORB can
        // release the servant.
        _servant_postinvoke(so);
      }
    }
  }
   
  /**
   * Java arrays implement Serializable, so this cast cannot fail for a DMCIMOM[].
   */
  private java.io.Serializable cast_array(java.lang.Object obj) {
      return (java.io.Serializable)obj;
  }
    
  /**
   * Loads a class by name for the Class caches. A missing class is rethrown as
   * NoClassDefFoundError, so call sites need no checked-exception handling.
   */
  static java.lang.Class class$(java.lang.String className)
  {
      try {
        return java.lang.Class.forName(className);
      } catch (java.lang.ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
  }
   
  public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA.portable.InputStream in = null;
        try {
          // EJBHome is requested with the attribute-getter operation name "_get_EJBHome" rather
          // than the Java method name.
          org.omg.CORBA.portable.OutputStream out = this._request("_get_EJBHome",true);
          in = this._invoke(out);
          // The home comes back as an object reference, and the Class argument lets read_Object
          // return an EJBHome stub.
          javax.ejb.EJBHome $result = (javax.ejb.EJBHome)in.read_Object(class$javax$ejb$EJBHome == null ? (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")) : class$javax$ejb$EJBHome);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = ex.getInputStream();
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          return getEJBHome();
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      // EJBObject is given as the expected type because getEJBHome is declared there, not on
      // DMInternal.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBHome",class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
      if (so == null) {
        return getEJBHome();
      }
      try {
        java.lang.Object $result = (java.lang.Object)((javax.ejb.EJBObject)so.servant).getEJBHome();
        // No arguments need copying; only the returned home is copied before it is handed back.
        return (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject($result,_orb());
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
   
  public javax.ejb.Handle getHandle() throws java.rmi.RemoteException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA.portable.OutputStream out = this._request("_get_handle",true);
          in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
          // Handle is read as an abstract interface, so the stream accepts it either as an object
          // reference or as a value.
          javax.ejb.Handle $result = (javax.ejb.Handle)in.read_abstract_interface(class$javax$ejb$Handle == null ? (class$javax$ejb$Handle = class$("javax.ejb.Handle")) : class$javax$ejb$Handle);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          return getHandle();
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_handle",class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
      if (so == null) {
        return getHandle();
      }
      try {
        java.lang.Object $result = (java.lang.Object)((javax.ejb.EJBObject)so.servant).getHandle();
        // The handle returned by the servant is copied so the caller gets its own instance.
        return (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject($result,_orb());
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
   
  public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String name) throws java.rmi.RemoteException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getMOAttributes",true);
          // The String name is sent as a value type, with its Class given for the stream.
          out.write_value((java.io.Serializable)name,class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
          in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
          // The result is read as a HashtableResult value; the ApplicationException branch below
          // reports any user exception as unexpected.
          com.ibm.storage.mdm.dm.coserver.common.HashtableResult $result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)in.read_value(class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult == null ? (class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult = class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")) : class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          return getMOAttributes(name);
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMOAttributes",class$com$ibm$storage$mdm$dm$coserver$DMInternal == null ? (class$com$ibm$storage$mdm$dm$coserver$DMInternal = class$("com.ibm.storage.mdm.dm.coserver.DMInternal")) : class$com$ibm$storage$mdm$dm$coserver$DMInternal);
      if (so == null) {
        return getMOAttributes(name);
      }
      try {
        // name is passed without copying, since a String cannot be changed by the servant.
        Object $result = ((DMInternal)so.servant).getMOAttributes(name);
        return (HashtableResult)javax.rmi.CORBA.Util.copyObject($result,_orb());
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
   
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getMOs(java.lang.String name) throws java.rmi.RemoteException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getMOs",true);
          // As in getMOAttributes, the name is marshalled as a String value before the request is
          // invoked.
          out.write_value((java.io.Serializable)name,class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
          in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
          com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)in.read_value(class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult == null ? (class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) : class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          return getMOs(name);
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMOs",class$com$ibm$storage$mdm$dm$coserver$DMInternal == null ? (class$com$ibm$storage$mdm$dm$coserver$DMInternal = class$("com.ibm.storage.mdm.dm.coserver.DMInternal")) : class$com$ibm$storage$mdm$dm$coserver$DMInternal);
      if (so == null) {
        return getMOs(name);
      }
      try {
        // The servant's StringArrayResult is copied below, so later server-side changes do not
        // reach the caller.
        Object $result = ((DMInternal)so.servant).getMOs(name);
        return (StringArrayResult)javax.rmi.CORBA.Util.copyObject($result,_orb());
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
   
  public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA.portable.InputStream in = null;
        try {
          org.omg.CORBA.portable.OutputStream out = this._request("_get_primaryKey",true);
          in = this._invoke(out);
          // The primary key type is only known as Object, so it is read as a CORBA any, which
          // carries its own type information.
          java.lang.Object $result = (java.lang.Object)javax.rmi.CORBA.Util.readAny(in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = ex.getInputStream();
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          return getPrimaryKey();
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_primaryKey",class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
      if (so == null) {
        return getPrimaryKey();
      }
      try {
        java.lang.Object $result = (java.lang.Object)((javax.ejb.EJBObject)so.servant).getPrimaryKey();
        // The key is copied on the local path too, so callers cannot change the servant's key
        // object.
        return (java.lang.Object)javax.rmi.CORBA.Util.copyObject($result,_orb());
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
   
  public boolean isIdentical(javax.ejb.EJBObject obj) throws java.rmi.RemoteException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA.portable.InputStream in = null;
        try {
          org.omg.CORBA.portable.OutputStream out = this._request("isIdentical",true);
          // obj is written as a remote object reference, not a value, so the server compares the
          // references.
          javax.rmi.CORBA.Util.writeRemoteObject(out,obj);
          in = this._invoke(out);
          // The reply body is a single boolean and needs no value reading.
          boolean $result = (boolean)in.read_boolean();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = ex.getInputStream();
          String _id = in.read_string();
          throw new java.rmi.UnexpectedException(_id);
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          return isIdentical(obj);
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isIdentical",class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
      if (so == null) {
        return isIdentical(obj);
      }
      try {
        // The argument is copied before the servant sees it; the boolean result is a primitive and
        // is returned as is.
        javax.ejb.EJBObject objCopy = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(obj,_orb());
        boolean $result = ((javax.ejb.EJBObject)so.servant).isIdentical(objCopy);
        return $result;
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
   
  public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
  {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA.portable.OutputStream out = this._request("remove",true);
          // remove returns nothing, so the reply is only used to find out whether an exception
          // came back.
          this._invoke(out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
          String _id = in.read_string();
          // RemoveException is the one application exception remove declares. Its repository ID is
          // matched, then the exception is read as a value and rethrown. Any other ID becomes an
          // UnexpectedException.
          if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException)in.read_value(class$javax$ejb$RemoveException == null ? (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")) : class$javax$ejb$RemoveException);
          else {
            throw new java.rmi.UnexpectedException(_id);
          }
        } catch (org.omg.CORBA.portable.RemarshalException rm) {
          // Resends the request after a RemarshalException; the explicit return is needed because
          // the method is void.
          remove();
          return;
        } finally {
          this._releaseReply(in);
        }
      } catch (org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      }
    }
    else { // optimized case
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove",class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
      if (so == null) {
        // With no usable local servant, the call is retried from the top, which may switch to the
        // remote path.
        remove();
        return;
      }
      try {
                ((javax.ejb.EJBObject)so.servant).remove();
        return;
      } catch (java.lang.Throwable ex) {
        java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
        // A copied RemoveException is declared by remove and is rethrown unchanged. Every other
        // throwable goes through wrapException.
        if (exCopy instanceof javax.ejb.RemoveException) {
          throw (javax.ejb.RemoveException)exCopy;
        } else {
          throw javax.rmi.CORBA.Util.wrapException(exCopy);
        }
      } finally {
        // Runs even when remove throws, so every preinvoke has a matching postinvoke.
        _servant_postinvoke(so);
      }
    }
  }
   
}
