/*
 * Client-side proxy for the SSI remote interface. For every call, Util.isLocal picks one of two
 * paths: a request sent through the ORB, or a direct call on a servant in the same process. The
 * remote path builds a request with _request, marshals the String argument, sends it with _invoke,
 * unmarshals the typed reply and releases the reply stream in a finally block. On that path,
 * RemarshalException repeats the same method, SystemException is mapped by
 * Util.mapSystemException, and an ApplicationException becomes UnexpectedException, except that
 * remove rethrows RemoveException. The local path brackets the servant call with
 * _servant_preinvoke and _servant_postinvoke and starts the call over when no servant is handed
 * back. The only shared state is a set of static Class caches, filled lazily through class$ the
 * first time a type is needed.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP client stub for the SSI session bean. Remote calls go through the ORB;
 * co-located calls are dispatched directly to the servant with copied arguments and results.
 */
public class _SSI_Stub extends Stub implements SSI {

  /**
   * Repository IDs this reference answers for: SSI first, then StorageController, BaseSession and
   * finally javax.ejb.EJBObject. The ORB reads this list through _ids for type checks such as
   * narrowing, so a supported interface missing from it would fail those checks.
   */
  private static final String[] _type_ids = {
    "RMI:com.ibm.storage.mdm.dm.coserver.SSI:0000000000000000",
    "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000" };

  /**
   * ObjectImpl requires this method; the ORB calls it to learn which interfaces the reference
   * supports.
   */
  public String[] _ids() { return _type_ids; }

  /**
   * Resolves a class by name and turns ClassNotFoundException into the unchecked
   * NoClassDefFoundError, so it can sit inside the cache-filling ternaries without a try block;
   * every call site stores its result into one of the stub$class fields.
   */
  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * The reply is a primitive boolean, so the remote path reads it with read_boolean on the plain
   * CORBA InputStream, and the local path hands the servant's value straight back with no copy
   * step.
   */
  public boolean getCollectionComplete(String arg0) throws RemoteException {
    // The branch is chosen again on every call rather than once, so each invocation follows
    // whatever Util.isLocal reports at that moment.
    if(!Util.isLocal(this)) {
      try {
        // in starts as null so the finally block can run even when _request or _invoke throws
        // before any reply stream exists.
        org.omg.CORBA.portable.InputStream in = null;
        final String OPERATION = "getCollectionComplete";
        try {
          // Passing true asks for a two-way request whose reply _invoke waits for; the cast yields
          // the CORBA 2.3 stream, whose write_value accepts a Class.
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          // The String is marshalled as a value against the cached String class, which also lets a
          // null argument travel; the ternary loads and stores stub$classString on first use only.
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // The boolean is the whole reply body, so nothing else is read before the stream is
          // released.
          boolean result = in.read_boolean();
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          // The reply stream of an ApplicationException starts with the exception's repository id;
          // this method declares no application exception, so whatever id arrives is reported as
          // UnexpectedException.
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          // RemarshalException means the ORB wants the request sent again, for example after a
          // location forward; calling the method again rebuilds the whole request from the same
          // argument.
          return getCollectionComplete(arg0);
        } finally {
          // Releasing in the finally block returns the reply stream to the ORB on success, on an
          // application exception and on retry alike.
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        // CORBA system exceptions reach the caller only after Util.mapSystemException has
        // converted them into the matching java.rmi exception type.
        throw Util.mapSystemException(ex);
      }
    } else {
      // The Class passed is the interface the servant will be cast to for this operation;
      // _servant_preinvoke returns null when no usable local servant is available.
      ServantObject so = _servant_preinvoke("getCollectionComplete", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
         // With no servant the call begins again, so Util.isLocal is asked afresh and the request
         // may now go out remotely.
         return getCollectionComplete(arg0);
      }
      try {
        SSI si = (SSI) so.servant;
        // The String argument and the boolean result are immutable, so passing them uncopied still
        // gives the caller the same by-value behaviour as a remote call.
        return si.getCollectionComplete( arg0 );
      } catch(Throwable e) {
        // Whatever the servant throws is first copied through the ORB, so the caller gets a
        // detached exception just as a remote caller would; Util.wrapException then turns it into
        // the form the caller sees.
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        // postinvoke sits in finally so that every successful preinvoke is paired with it on each
        // exit path, whether by return or by exception.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * The reply is a StringArrayResult value. The remote path unmarshals it with read_value against
   * its cached class, and the local path looks up the servant as a StorageController.
   */
  public StringArrayResult getStorageControllers( String arg0 ) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        // Here in is typed as the CORBA 2.3 InputStream because read_value with an expected Class
        // is needed to unmarshal the result.
        InputStream in = null;
        final String OPERATION = "getStorageControllers";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // read_value returns Object, so the cast restores the declared type; the Class argument
          // tells the stream which value type to expect.
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getStorageControllers(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      // The expected type differs from getCollectionComplete's: this operation is looked up on the
      // servant as a StorageController.
      ServantObject so = _servant_preinvoke("getStorageControllers", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getStorageControllers(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        // The servant's result goes through Util.copyObject, so the caller cannot change the
        // servant's object; the cast is needed because copyObject returns Object.
        return (StringArrayResult)Util.copyObject(impl.getStorageControllers( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Works like getStorageControllers; only the reply type, StringResult, differs.
   */
  public StringResult getStoragePool( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getStoragePool";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // StringResult has its own Class cache, so it is unmarshalled against that class rather
          // than the array result's.
          StringResult result = (StringResult)in.read_value(stub$classStringResult != null ? stub$classStringResult : (stub$classStringResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getStoragePool(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getStoragePool", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getStoragePool(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        // The StringResult is copied through the ORB, so the servant's object stays out of the
        // caller's hands.
        return (StringResult)Util.copyObject(impl.getStoragePool( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Another StorageController operation that returns a StringArrayResult; it shares the
   * stub$classStringArrayResult cache with the other array-returning methods.
   */
  public StringArrayResult getAllFCPorts( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getAllFCPorts";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAllFCPorts(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getAllFCPorts", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getAllFCPorts(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (StringArrayResult)Util.copyObject(impl.getAllFCPorts( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Follows the same pattern as getAllFCPorts, with the same StorageController servant type and
   * the same StringArrayResult reply handling.
   */
  public StringArrayResult getPortWWPNs( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getPortWWPNs";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getPortWWPNs(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getPortWWPNs", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getPortWWPNs(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (StringArrayResult)Util.copyObject(impl.getPortWWPNs( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Returns a raw Vector. The remote path reads the whole Vector as one value; the local path
   * looks up the servant as an SSI rather than a StorageController.
   */
  public Vector getAllUsedBySVC( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getAllUsedBySVC";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // The Vector class cache is shared with getAll and getVolumes, which also return Vector.
          Vector result = (Vector)in.read_value(stub$classjava$util$Vector != null ? stub$classjava$util$Vector : (stub$classjava$util$Vector = class$("java.util.Vector")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAllUsedBySVC(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getAllUsedBySVC", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getAllUsedBySVC(arg0);
      }
      try {
        SSI impl = (SSI) so.servant;
        // The copied Vector does not share its storage with the servant's, so changes the caller
        // makes to it cannot reach the servant.
        return (Vector)Util.copyObject(impl.getAllUsedBySVC( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached java.lang.String class, shared by every method that marshals a String argument and by
   * the two that read a String result; null until first needed.
   */
  static Class stub$classString;

  /**
   * Takes and returns a String. Both directions use value marshalling, so a null reply arrives as
   * null, and the local path returns the servant's String uncopied because it is immutable.
   */
  public String getCIMOM( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getCIMOM";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // The reply is unmarshalled against the same String class cache that marshalled the
          // argument.
          String result = (String)in.read_value(stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getCIMOM(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getCIMOM", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getCIMOM(arg0);
      }
      try {
        SSI impl = (SSI) so.servant;
        // There is no copy step here, unlike the methods that return result objects.
        return impl.getCIMOM( arg0 );
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Same StorageController pattern with a StringArrayResult reply, identical in shape to
   * getStorageControllers.
   */
  public StringArrayResult getAllStoragePools( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getAllStoragePools";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAllStoragePools(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getAllStoragePools", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getAllStoragePools(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (StringArrayResult)Util.copyObject(impl.getAllStoragePools( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Takes no argument. Under the Java-to-IDL mapping a no-argument getter becomes an IDL
   * attribute, so the operation is named "_get_all", while the servant is still called through
   * getAll.
   */
  public java.util.Vector getAll() throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "_get_all";
        try {
          in = (InputStream)this._invoke(this._request(OPERATION, true));
          java.util.Vector result = (java.util.Vector)in.read_value(stub$classjava$util$Vector != null ? stub$classjava$util$Vector : (stub$classjava$util$Vector = class$("java.util.Vector")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAll();
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      // The local lookup uses the same attribute-style name as the remote request, so both paths
      // name the operation identically.
      ServantObject so = _servant_preinvoke("_get_all", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getAll();
      }
      try {
        SSI impl = (SSI) so.servant;
        return (java.util.Vector)Util.copyObject(impl.getAll(), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached EJBHome class, used as the expected type when getEJBHome unmarshals the remote home
   * reference.
   */
  static Class stub$classEJBHome;
  /**
   * Cached StorageController interface, passed to _servant_preinvoke by every operation whose
   * servant is cast to StorageController.
   */
  static Class stub$classStorageController;

  /**
   * The primary key is declared as Object, so the remote reply is read with Util.readAny as a
   * CORBA any that carries its own type description; the operation uses the attribute form
   * "_get_primaryKey".
   */
  public Object getPrimaryKey() throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        org.omg.CORBA.portable.InputStream in = null;
        final String OPERATION = "_get_primaryKey";
        try {
          in = this._invoke(this._request(OPERATION, true));
          // readAny returns whatever Java object the any holds, so the cast to Object only
          // restates the declared type.
          Object result = (Object)Util.readAny(in);
          return result;
        } catch(ApplicationException e) {
          in = e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getPrimaryKey();
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      // EJBObject methods look up the servant as javax.ejb.EJBObject, the last entry in the type
      // ID list.
      ServantObject so = _servant_preinvoke("_get_primaryKey", stub$classEJBObject != null ? stub$classEJBObject : (stub$classEJBObject = class$("javax.ejb.EJBObject")));
      if(so == null) {
        return getPrimaryKey();
      }
      try {
        EJBObject impl = (EJBObject) so.servant;
        // The key is copied so the caller cannot change the servant's key object.
        return (Object)Util.copyObject(impl.getPrimaryKey(), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached SSI interface, the expected type for operations whose servant is cast to SSI.
   */
  static Class stub$classSSI;
  /**
   * Cached Hashtable class, used only by getAttributes to unmarshal its reply.
   */
  static Class stub$classjava$util$Hashtable;

  /**
   * Returns a raw Hashtable for the given String. The reply is read as a single value, and the
   * local path copies it so that the caller and the servant hold separate tables.
   */
  public java.util.Hashtable getAttributes( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getAttributes";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // The Hashtable has its own Class cache, separate from the HashtableResult cache used by
          // getMOAttributes.
          java.util.Hashtable result = (java.util.Hashtable)in.read_value(stub$classjava$util$Hashtable != null ? stub$classjava$util$Hashtable : (stub$classjava$util$Hashtable = class$("java.util.Hashtable")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAttributes(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getAttributes", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getAttributes(arg0);
      }
      try {
        SSI impl = (SSI) so.servant;
        // Util.copyObject returns Object, so the cast back to Hashtable is required.
        return (java.util.Hashtable)Util.copyObject(impl.getAttributes( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached Vector class, shared by getAllUsedBySVC, getAll and getVolumes.
   */
  static Class stub$classjava$util$Vector;

  /**
   * The only operation here that declares an application exception, so it is also the only one
   * whose ApplicationException handler inspects the repository id instead of always throwing
   * UnexpectedException.
   */
  public void remove() throws RemoteException, javax.ejb.RemoveException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "remove";
        try {
          // A void call needs no reply body, so the stream returned by _invoke is dropped and in
          // stays null unless an ApplicationException supplies one.
          this._invoke(this._request(OPERATION, true));
          return;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          // Under the Java-to-IDL mapping, javax.ejb.RemoveException is named with an "Ex" suffix
          // in IDL. When that id arrives, the exception object follows in the same stream and is
          // read as a value.
          if(_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            // The RemoveException is rebuilt from the reply and thrown as its declared type, not
            // wrapped.
            throw (javax.ejb.RemoveException)in.read_value(stub$classjavax$ejb$RemoveException != null ? stub$classjavax$ejb$RemoveException : (stub$classjavax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
          } else {
            // Any other repository id is not declared by remove, so it surfaces as
            // UnexpectedException.
            throw new UnexpectedException(_id);
          }
        } catch(RemarshalException e) {
          // Being void, the retried call is followed by an explicit return instead of returning
          // its value.
          remove();
          return;
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("remove", stub$classEJBObject != null ? stub$classEJBObject : (stub$classEJBObject = class$("javax.ejb.EJBObject")));
      if(so == null) {
        // The retry is followed by return so the local path does not fall through to the servant
        // call when no servant was found.
        remove();
        return;
      }
      try {
        EJBObject impl = (EJBObject) so.servant;
        impl.remove();
        return;
      } catch(Throwable e) {
        // The exception is copied before the type test, so a RemoveException is rethrown as its
        // own copied type while any other Throwable goes through Util.wrapException.
        e = (Throwable)Util.copyObject(e, _orb());
        if(e instanceof javax.ejb.RemoveException) {
          throw (javax.ejb.RemoveException)e;
        } else {
          throw Util.wrapException(e);
        }
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * The argument is a remote EJB object rather than a value, so the remote path writes it with
   * Util.writeRemoteObject as an object reference; the reply is a plain boolean.
   */
  public boolean isIdentical( javax.ejb.EJBObject param0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        org.omg.CORBA.portable.InputStream in = null;
        final String OPERATION = "isIdentical";
        try {
          org.omg.CORBA.portable.OutputStream out = this._request(OPERATION, true);
          // writeRemoteObject marshals the stub or exported object as a CORBA object reference, so
          // the server receives a reference to compare rather than a copy of its state.
          Util.writeRemoteObject(out, param0);
          in = this._invoke(out);
          boolean result = in.read_boolean();
          return result;
        } catch(ApplicationException e) {
          in = e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return isIdentical(param0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("isIdentical", stub$classEJBObject != null ? stub$classEJBObject : (stub$classEJBObject = class$("javax.ejb.EJBObject")));
      if(so == null) {
        return isIdentical(param0);
      }
      try {
        // Unlike the String-only methods, the argument is copied through the ORB before the
        // servant sees it, giving the servant what a remote call would deliver.
        javax.ejb.EJBObject paramCopy0 = (javax.ejb.EJBObject)Util.copyObject(param0, _orb());
        EJBObject impl = (EJBObject) so.servant;
        return impl.isIdentical( paramCopy0 );
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached RemoveException class, used only when remove unmarshals a RemoveException from an
   * application-exception reply.
   */
  static Class stub$classjavax$ejb$RemoveException;

  /**
   * Same pattern as getAllUsedBySVC, but the reply is a StringArrayResult and is read and copied
   * as that type; the servant is still looked up as an SSI.
   */
  public StringArrayResult getAllUsedBySFS( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getAllUsedBySFS";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAllUsedBySFS(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getAllUsedBySFS", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getAllUsedBySFS(arg0);
      }
      try {
        SSI impl = (SSI) so.servant;
        return (StringArrayResult)Util.copyObject(impl.getAllUsedBySFS( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached BooleanResult class, used only by isInvCollComplete.
   */
  static Class stub$classBooleanResult;
  /**
   * Cached IntegerResult class, used only by getCollectionStatus.
   */
  static Class stub$classIntegerResult;

  /**
   * Unlike getCollectionComplete, the boolean comes wrapped in a BooleanResult value, so it is
   * unmarshalled with read_value and copied on the local path.
   */
  public BooleanResult isInvCollComplete(String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "isInvCollComplete";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          BooleanResult result = (BooleanResult)in.read_value(stub$classBooleanResult != null ? stub$classBooleanResult : (stub$classBooleanResult = class$("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return isInvCollComplete(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("isInvCollComplete", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return isInvCollComplete(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (BooleanResult)Util.copyObject(impl.isInvCollComplete( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached StringArrayResult class, shared by every method that returns a StringArrayResult.
   */
  static Class stub$classStringArrayResult;
  /**
   * Cached StringResult class, used only by getStoragePool.
   */
  static Class stub$classStringResult;
  /**
   * Cached Handle class, used only by getHandle as the expected abstract interface type.
   */
  static Class stub$classHandle;

  /**
   * Returns a Vector for the given String through the SSI servant type; its handling matches
   * getAllUsedBySVC.
   */
  public Vector getVolumes(String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getVolumes";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          Vector result = (Vector)in.read_value(stub$classjava$util$Vector != null ? stub$classjava$util$Vector : (stub$classjava$util$Vector = class$("java.util.Vector")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getVolumes(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getVolumes", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getVolumes(arg0);
      }
      try {
        SSI impl = (SSI) so.servant;
        return (Vector)Util.copyObject(impl.getVolumes( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * The handle is read with read_abstract_interface because javax.ejb.Handle maps to an IDL
   * abstract interface. The stream itself marks whether an object reference or a value follows,
   * and the Class argument steers the unmarshalling.
   */
  public Handle getHandle() throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "_get_handle";
        try {
          in = (InputStream)this._invoke(this._request(OPERATION, true));
          // The cached Handle class is filled on first use, like the other caches, before it is
          // passed to the stream.
          Handle result = (Handle)in.read_abstract_interface(stub$classHandle != null ? stub$classHandle : (stub$classHandle = class$("javax.ejb.Handle")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getHandle();
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("_get_handle", stub$classEJBObject != null ? stub$classEJBObject : (stub$classEJBObject = class$("javax.ejb.EJBObject")));
      if(so == null) {
        return getHandle();
      }
      try {
        EJBObject impl = (EJBObject) so.servant;
        // The handle is copied through the ORB so that the caller holds a detached handle, as a
        // remote caller would.
        return (Handle)Util.copyObject(impl.getHandle(), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Returns the status wrapped in an IntegerResult value and follows the StorageController pattern
   * used by the other result-object methods.
   */
  public IntegerResult getCollectionStatus(String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getCollectionStatus";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // IntegerResult has its own cache, so this reply is never unmarshalled against another
          // result class.
          IntegerResult result = (IntegerResult)in.read_value(stub$classIntegerResult != null ? stub$classIntegerResult : (stub$classIntegerResult = class$("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getCollectionStatus(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getCollectionStatus", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getCollectionStatus(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (IntegerResult)Util.copyObject(impl.getCollectionStatus( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Another StorageController operation that returns a StringArrayResult, handled exactly like
   * getAllStoragePools.
   */
  public StringArrayResult getAllVolumesByStoragePool( String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getAllVolumesByStoragePool";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAllVolumesByStoragePool(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getAllVolumesByStoragePool", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getAllVolumesByStoragePool(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (StringArrayResult)Util.copyObject(impl.getAllVolumesByStoragePool( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Returns a HashtableResult value rather than the raw Hashtable that getAttributes returns, and
   * it is looked up on the StorageController servant type.
   */
  public HashtableResult getMOAttributes(String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getMOAttributes";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // The HashtableResult class cache is separate from the raw Hashtable cache, so each
          // method unmarshals against its own expected type.
          HashtableResult result = (HashtableResult)in.read_value(stub$classHashtableResult != null ? stub$classHashtableResult : (stub$classHashtableResult = class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getMOAttributes(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getMOAttributes", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getMOAttributes(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (HashtableResult)Util.copyObject(impl.getMOAttributes( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Cached javax.ejb.EJBObject interface, passed to _servant_preinvoke by getPrimaryKey, remove,
   * isIdentical, getHandle and getEJBHome.
   */
  static Class stub$classEJBObject;
  /**
   * Cached HashtableResult class, used only by getMOAttributes.
   */
  static Class stub$classHashtableResult;

  /**
   * A no-argument getter, so the IDL attribute mapping sends it as "_get_allStorageControllers",
   * lowering the first letter of the name that follows "get".
   */
  public StringArrayResult getAllStorageControllers() throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "_get_allStorageControllers";
        try {
          in = (InputStream)this._invoke(this._request(OPERATION, true));
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getAllStorageControllers();
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("_get_allStorageControllers", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getAllStorageControllers();
      }
      try {
        StorageController impl = (StorageController) so.servant;
        return (StringArrayResult)Util.copyObject(impl.getAllStorageControllers(), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Under the attribute mapping, a name that begins with several capitals keeps its case, hence
   * "_get_EJBHome". The home comes back as a CORBA object reference, not as a value.
   */
  public EJBHome getEJBHome() throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        org.omg.CORBA.portable.InputStream in = null;
        final String OPERATION = "_get_EJBHome";
        try {
          in = this._invoke(this._request(OPERATION, true));
          // read_Object with the EJBHome class returns a stub for that type, so the cast to
          // EJBHome holds for a well-formed reply.
          EJBHome result = (EJBHome)in.read_Object(stub$classEJBHome != null ? stub$classEJBHome : (stub$classEJBHome = class$("javax.ejb.EJBHome")));
          return result;
        } catch(ApplicationException e) {
          in = e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getEJBHome();
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("_get_EJBHome", stub$classEJBObject != null ? stub$classEJBObject : (stub$classEJBObject = class$("javax.ejb.EJBObject")));
      if(so == null) {
        return getEJBHome();
      }
      try {
        EJBObject impl = (EJBObject) so.servant;
        // The home reference is passed through Util.copyObject, like every other non-primitive,
        // non-String result on the local path.
        return (EJBHome)Util.copyObject(impl.getEJBHome(), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Has the same String-in, String-out shape as getCIMOM and is looked up on the SSI servant type;
   * the local result is returned without copying.
   */
  public String getIP(String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getIP";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          // Value marshalling of the String reply means a null answer from the server reaches the
          // caller as null.
          String result = (String)in.read_value(stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getIP(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getIP", stub$classSSI != null ? stub$classSSI : (stub$classSSI = class$("com.ibm.storage.mdm.dm.coserver.SSI")));
      if(so == null) {
        return getIP(arg0);
      }
      try {
        SSI impl = (SSI) so.servant;
        return impl.getIP( arg0 );
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * A StorageController operation returning a StringArrayResult; both of its paths follow the same
   * steps as getAllFCPorts.
   */
  public StringArrayResult getPhysicalPackages(String arg0) throws RemoteException {
    if(!Util.isLocal(this)) {
      try {
        InputStream in = null;
        final String OPERATION = "getPhysicalPackages";
        try {
          OutputStream out = (OutputStream)this._request(OPERATION, true);
          out.write_value(arg0, stub$classString != null ? stub$classString : (stub$classString = class$("java.lang.String")));
          in = (InputStream)this._invoke(out);
          StringArrayResult result = (StringArrayResult)in.read_value(stub$classStringArrayResult != null ? stub$classStringArrayResult : (stub$classStringArrayResult = class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
          return result;
        } catch(ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        } catch(RemarshalException e) {
          return getPhysicalPackages(arg0);
        } finally {
          this._releaseReply(in);
        }
      } catch(SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    } else {
      ServantObject so = _servant_preinvoke("getPhysicalPackages", stub$classStorageController != null ? stub$classStorageController : (stub$classStorageController = class$("com.ibm.storage.mdm.dm.coserver.StorageController")));
      if(so == null) {
        return getPhysicalPackages(arg0);
      }
      try {
        StorageController impl = (StorageController) so.servant;
        // The array result is copied through the ORB before it is returned, matching the other
        // StringArrayResult methods.
        return (StringArrayResult)Util.copyObject(impl.getPhysicalPackages( arg0 ), _orb());
      } catch(Throwable e) {
        throw Util.wrapException((Throwable)Util.copyObject(e, _orb()));
      } finally {
        _servant_postinvoke(so);
      }
    }
  }

}
