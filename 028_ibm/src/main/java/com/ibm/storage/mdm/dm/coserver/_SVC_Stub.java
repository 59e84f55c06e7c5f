/*
 * Client-side proxy for a remote session object. Each method of the SVC interface either becomes a
 * CORBA request sent through the ORB or, when the target lives in the same ORB, becomes a direct
 * call on the servant; this covers the storage queries and the five EJBObject methods. On the
 * remote path a method opens a request by operation name, writes its argument, invokes, reads the
 * typed reply and releases the reply stream. On the local path it brackets the servant call with
 * _servant_preinvoke and _servant_postinvoke, and passes results and exceptions through
 * Util.copyObject to keep call-by-value behaviour. The Class objects used for marshalling live in
 * static fields shared by all instances and are loaded on first use through classForName. Both a
 * remarshal request and a refused local dispatch send control back to the top of the same method.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

//
// Standard RMI-IIOP Stub
//
public class _SVC_Stub extends javax.rmi.CORBA.Stub
  implements com.ibm.storage.mdm.dm.coserver.SVC {
  /**
   * Hands the ORB the repository ids this reference claims. The array returned is the one static
   * array shared by every instance, not a copy, so callers must only read it.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * SVC comes first and EJBObject last. ORBs compare these strings exactly when checking whether
   * this reference supports a type, so no entry may be edited on its own.
   */
  private static final String[] _type_ids =
  {
    "RMI:com.ibm.storage.mdm.dm.coserver.SVC:0000000000000000",
    "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000"
  };

  // Lazily resolved classes used for marshalling
  static Class ejbHomeClass;
  /**
   * Type passed to _servant_preinvoke by the five EJBObject methods (getEJBHome, getHandle,
   * getPrimaryKey, isIdentical, remove), and the type their local servants are cast to.
   */
  static Class ejbObjectClass;
  /**
   * Loaded only when remove receives a reply whose exception id is the RemoveException one, to
   * read that exception's value from the stream.
   */
  static Class removeExceptionClass;
  /**
   * Expected type for read_abstract_interface in getHandle, where the reply may hold either an
   * object reference or a value.
   */
  static Class handleClass;
  /**
   * Used in two ways: as the type for writing each String argument with write_value, and as the
   * reply type for getCIMOM and getIP.
   */
  static Class stringClass;
  /**
   * Reply type shared by all the StringArrayResult queries, so whichever of them runs first loads
   * it for the rest.
   */
  static Class stringArrayResultClass;
  /**
   * Local-dispatch type for the eleven methods whose servant call goes through StorageController
   * rather than SVC.
   */
  static Class storageControllerClass;
  /**
   * Reply type of getStoragePool only.
   */
  static Class stringResultClass;
  /**
   * Reply type of getMOAttributes only.
   */
  static Class hashtableResultClass;
  /**
   * Reply type of getCollectionStatus only.
   */
  static Class integerResultClass;
  /**
   * Reply type of isInvCollComplete. By contrast, getCollectionComplete returns a primitive read
   * with read_boolean and needs no class.
   */
  static Class booleanResultClass;
  /**
   * Local-dispatch type for the thirteen methods whose servant call is made through SVC.
   */
  static Class svcClass;
  /**
   * Reply type of the five methods that return java.util.Vector.
   */
  static Class vectorClass;
  /**
   * Reply type of getAttributes, the one method that returns a plain Hashtable.
   */
  static Class hashtableClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy lookups
   * written inside expressions need no try block. Only the message is carried over; the original
   * exception is not attached as the cause. The static fields are filled without locking, so two
   * threads can race on first use; both then call this and get the same Class from the same
   * loader, and either store is fine.
   */
  static Class classForName(String name)
  {
    try {
      // Resolves through the class loader that defined this stub, so every named type must be
      // reachable from it. The caller stores the result in its static field.
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Fetches a Vector and takes no argument. Under the Java-to-IDL rules a no-argument getX method
   * is an attribute read, so the wire name comes from the property: getAll → all → _get_all. The
   * local path passes that same name.
   */
  public java.util.Vector getAll() throws RemoteException
  {
        // Util.isLocal asks the stub's delegate whether the target lives in this ORB. False sends
        // a GIOP request; true tries a direct call on the servant.
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Starts null so the finally block has a value to pass to _releaseReply even when
                // no reply was ever read.
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                java.util.Vector $result = null;
                try {
                    // Only holds the request stream; the next line assigns it and passes it to
                    // _invoke in one expression.
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    // true asks for a reply. _invoke blocks until the reply arrives and returns
                    // its stream, which is cast to the 2.3 type because read_value is declared
                    // there.
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out = _request("_get_all",true));
                    // The Class argument tells read_value which value type to expect. On the first
                    // call from any instance vectorClass is null, so classForName loads
                    // java.util.Vector and the field keeps it for every later call.
                    $result = (java.util.Vector) $in.read_value(vectorClass != null?vectorClass:(vectorClass = classForName("java.util.Vector")));
                    // Returning from inside the try still runs the finally block, so the reply
                    // stream is released only after the Vector has been fully read.
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // An ApplicationException carries the reply stream, positioned at the
                    // repository id of the user exception the server raised.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    // getAll declares nothing besides RemoteException, so no id can match a known
                    // exception here. The caller gets an UnexpectedException whose message is that
                    // id.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // RemarshalException means the ORB wants the request sent again, for instance
                    // after a location forward. Calling the method again redoes the whole request,
                    // including the isLocal check.
                    return getAll(        );
                } finally {
                    // Returns the reply stream to the ORB. It runs after success, after the
                    // exceptions above, and after a recursive retry has returned.
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system exceptions such as communication failures do not escape as such.
                // mapSystemException converts them into the matching java.rmi exception, so
                // callers only see what the RMI signature allows.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Names the operation and the type the servant must have. The ORB returns null rather
            // than a servant it cannot use for a local call, for example one that is not an SVC.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("_get_all",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            // A refused local dispatch re-enters the method, where isLocal is asked again to
            // choose the path.
            if ($so == null)
                return getAll(    );
        
            try {
                // Cast to SVC because svcClass is the type _servant_preinvoke was given.
                Vector $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getAll(
                                        );
                // copyObject gives the caller its own Vector, as a remote reply would, so later
                // changes on either side do not reach the other.
                return (Vector)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                // Exceptions from the servant are copied too, so the caller never holds the
                // servant's own exception object.
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // wrapException returns the client-side form of the copied exception, and that
                // form is what the caller sees.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Every non-null _servant_preinvoke must be paired with _servant_postinvoke. The
                // finally block runs it whether the servant call returned or threw.
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends one String and reads a StringArrayResult. Because it has a parameter, it is an ordinary
   * operation whose wire name is the method name itself, unlike getAll.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    // Typed as the 2.3 stream because write_value, which the String argument
                    // needs, is declared only there.
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    // _request returns the plain portable stream, so it is cast before use.
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAllFCPorts",true);
                    // String arguments travel as value types through write_value, described by
                    // stringClass, which is looked up on first use.
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    // _invoke sends the request with the argument already written, so every
                    // argument must be written before this call.
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Unmarshals the reply as a StringArrayResult value. The class must be
                    // loadable through classForName, or the call ends in NoClassDefFoundError.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    // Any user exception id arriving here is unknown to this signature and becomes
                    // UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // The retry passes the same arg0, so the request is rebuilt from scratch with
                    // the argument included.
                    return getAllFCPorts(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // The local call for this operation is checked against StorageController, not SVC.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAllFCPorts",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getAllFCPorts(    arg0);
        
            try {
                // Cast to StorageController to match the type given to _servant_preinvoke.
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getAllFCPorts(
                                        arg0);
                // Copying keeps call-by-value semantics: the caller cannot change the servant's
                // StringArrayResult through the returned reference.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Releases the servant once the copy has been made, so the copy never depends on
                // the servant staying available.
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Worked name: getAllStorageControllers drops get and lowers the first letter, giving
   * allStorageControllers, so both paths use _get_allStorageControllers.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers() throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    // There are no arguments to write, so the request goes straight to _invoke and
                    // $out is assigned only in passing.
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out = _request("_get_allStorageControllers",true));
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // The retry has no arguments to replay; it simply re-enters the method.
                    return getAllStorageControllers(        );
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Its result type matches several SVC queries, but this accessor is checked and cast
            // against StorageController.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("_get_allStorageControllers",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            // If the ORB refuses a local call, re-entering lets isLocal decide the path again.
            if ($so == null)
                return getAllStorageControllers(    );
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getAllStorageControllers(
                                        );
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Same request shape as getAllFCPorts: one String out, one StringArrayResult back, dispatched
   * locally through StorageController.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAllStoragePools",true);
                    // Arguments are written in the order the parameters are declared; a second
                    // parameter would need a second write here, before _invoke.
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // The retry repeats the call with the original arg0.
                    return getAllStoragePools(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // The operation name passed here must equal the one used in _request, so both paths
            // name the same method.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAllStoragePools",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getAllStoragePools(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getAllStoragePools(
                                        arg0);
                // The servant's result is copied before _servant_postinvoke runs in the finally
                // block.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends one String and reads a StringArrayResult. Unlike the pool and port queries next to it,
   * its local call goes through SVC.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedBySFS(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAllUsedBySFS",true);
                    // The same cached stringClass describes the argument here as in every other
                    // String-taking method.
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    // No declared exception can arrive by name here, so every user exception id
                    // becomes UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getAllUsedBySFS(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Given svcClass, so SVC is the type the local servant must have for this operation.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAllUsedBySFS",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getAllUsedBySFS(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getAllUsedBySFS(
                                        arg0);
                // The StringArrayResult is copied through the stub's own ORB, taken from _orb.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a java.util.Vector, so the reply is unmarshalled as a serialized
   * Vector value together with its elements.
   */
  public java.util.Vector getAllUsingESS(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                java.util.Vector $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAllUsingESS",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // vectorClass is shared with getAll and the other Vector methods; whichever
                    // runs first fills it.
                    $result = (java.util.Vector) $in.read_value(vectorClass != null?vectorClass:(vectorClass = classForName("java.util.Vector")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A retry resends arg0 through a fresh call rather than reusing the earlier
                    // request stream.
                    return getAllUsingESS(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAllUsingESS",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getAllUsingESS(    arg0);
        
            try {
                Vector $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getAllUsingESS(
                                        arg0);
                // The Vector is copied so that the caller's list is separate from the servant's.
                return (Vector)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Differs from getAllUsingESS only in its operation name. The wire name and the local dispatch
   * name are both getAllUsingSSI.
   */
  public java.util.Vector getAllUsingSSI(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                java.util.Vector $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAllUsingSSI",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read as a Vector value with the shared vectorClass.
                    $result = (java.util.Vector) $in.read_value(vectorClass != null?vectorClass:(vectorClass = classForName("java.util.Vector")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // Retries re-enter the method, so the isLocal choice is made afresh.
                    return getAllUsingSSI(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAllUsingSSI",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getAllUsingSSI(    arg0);
        
            try {
                // Cast to SVC to match svcClass in the preinvoke call above.
                Vector $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getAllUsingSSI(
                                        arg0);
                return (Vector)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a StringArrayResult through StorageController on the local path.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    // The request is opened under the method's own name because the method takes a
                    // parameter.
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAllVolumesByStoragePool",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getAllVolumesByStoragePool(        arg0);
                } finally {
                    // The reply is released after the result is read or after any exception thrown
                    // above.
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against StorageController; a servant lacking that type makes preinvoke
            // return null and the method start over.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAllVolumesByStoragePool",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getAllVolumesByStoragePool(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getAllVolumesByStoragePool(
                                        arg0);
                // The copy is taken while the servant is still held between preinvoke and
                // postinvoke.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Reads back a plain Hashtable value rather than a result wrapper; the reply is marshalled like
   * any serializable value.
   */
  public java.util.Hashtable getAttributes(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                java.util.Hashtable $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getAttributes",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // hashtableClass is used only here, so this is the call that loads it.
                    $result = (java.util.Hashtable) $in.read_value(hashtableClass != null?hashtableClass:(hashtableClass = classForName("java.util.Hashtable")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // Retries re-enter the method with the original arg0.
                    return getAttributes(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getAttributes",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getAttributes(    arg0);
        
            try {
                // The servant's Hashtable is obtained through SVC.
                Hashtable $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getAttributes(
                                        arg0);
                // The copy keeps the servant's table and the caller's table separate, as a remote
                // reply would.
                return (Hashtable)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * String in, String out: the same stringClass is used to write the argument and to read the
   * reply.
   */
  public String getCIMOM(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                String $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getCIMOM",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // The reply is read as a String value with read_value, the same way the
                    // argument was written, not with read_string.
                    $result = (String) $in.read_value(stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getCIMOM(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getCIMOM",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getCIMOM(    arg0);
        
            try {
                String $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getCIMOM(
                                        arg0);
                // The servant's String is returned without copyObject. String is immutable, so
                // sharing it gives the caller nothing it could change.
                return $result;
            } catch (Throwable ex) {
                // On this path only the exception, not the result, is copied.
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Returns a primitive boolean, so the reply holds no value type and needs no Class lookup.
   */
  public boolean getCollectionComplete(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                // A placeholder; the normal return replaces it with the reply value.
                boolean $result = false;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getCollectionComplete",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Reads the boolean straight from the reply body; there is no object to
                    // unmarshal.
                    $result = $in.read_boolean();
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getCollectionComplete(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getCollectionComplete",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getCollectionComplete(    arg0);
        
            try {
                // Declared before the call; if the servant throws, the assignment is skipped and
                // the catch block throws instead.
                boolean $result = false;
                $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getCollectionComplete(
                                        arg0);
                // A primitive has no identity to share, so it is returned without copyObject.
                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Status comes back wrapped in an IntegerResult object rather than an int. Unlike
   * getCollectionComplete, it is read with read_value and copied on the local path.
   */
  public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.IntegerResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getCollectionStatus",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // integerResultClass is used only by this method.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.IntegerResult) $in.read_value(integerResultClass != null?integerResultClass:(integerResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getCollectionStatus(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // The local call is checked against StorageController.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getCollectionStatus",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getCollectionStatus(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.IntegerResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getCollectionStatus(
                                        arg0);
                // The IntegerResult is copied so that the caller holds its own instance.
                return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * One of the EJBObject methods. Its wire name keeps the capitals: getEJBHome drops get, and
   * because EJBHome begins with two capitals the first letter is not lowered, giving _get_EJBHome.
   */
  public EJBHome getEJBHome() throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Uses the plain portable streams, since read_Object, the only read this method
                // needs, is declared there already.
                org.omg.CORBA.portable.InputStream $in = null;
                EJBHome $result = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    $in = _invoke ($out = _request("_get_EJBHome",true));
                    // Reads an object reference, not a serialized value, and returns it as an
                    // instance of the given class, here an EJBHome stub.
                    $result = (EJBHome) $in.read_Object(ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = classForName("javax.ejb.EJBHome")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // No cast is needed because read_string is available on the plain InputStream.
                    $in = $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getEJBHome(        );
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Given EJBObject, so any servant implementing EJBObject can serve this call locally.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("_get_EJBHome",ejbObjectClass != null ? ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject" )));
        
            if ($so == null)
                return getEJBHome(    );
        
            try {
                EJBHome $result = ((javax.ejb.EJBObject)$so.servant).getEJBHome(
                                        );
                // The home reference also goes through copyObject, as every result does here
                // except a String or a primitive.
                return (EJBHome)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Reads the handle attribute; worked name: getHandle → handle → _get_handle.
   */
  public javax.ejb.Handle getHandle() throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                javax.ejb.Handle $result = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out = _request("_get_handle",true));
                    // read_abstract_interface lets the reply carry either an object reference or a
                    // serializable value for javax.ejb.Handle, and returns whichever arrives.
                    $result = (javax.ejb.Handle) $in.read_abstract_interface(handleClass != null?handleClass:(handleClass = classForName("javax.ejb.Handle")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A retry re-enters the method, since there are no arguments to rebuild.
                    return getHandle(        );
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against EJBObject, like the other four EJBObject methods.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("_get_handle",ejbObjectClass != null ? ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject" )));
        
            if ($so == null)
                return getHandle(    );
        
            try {
                javax.ejb.Handle $result = ((javax.ejb.EJBObject)$so.servant).getHandle(
                                        );
                // The handle is copied before _servant_postinvoke runs.
                return (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Same shape as getCIMOM: a String sent, a String read, and the local result returned uncopied.
   */
  public String getIP(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                String $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getIP",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // stringClass serves here as the reply type as well as the argument type.
                    $result = (String) $in.read_value(stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A retry resends the same arg0.
                    return getIP(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getIP",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getIP(    arg0);
        
            try {
                String $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getIP(
                                        arg0);
                // An immutable String is returned as the servant produced it.
                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a StringArrayResult, dispatched locally through SVC.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getMDiskGroups(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getMDiskGroups",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read with the shared stringArrayResultClass.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getMDiskGroups(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Given svcClass, so the servant must implement SVC.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getMDiskGroups",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getMDiskGroups(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getMDiskGroups(
                                        arg0);
                // The result is copied before it is returned.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Returns a HashtableResult wrapper, read as a value and dispatched locally through
   * StorageController.
   */
  public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.HashtableResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getMOAttributes",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // hashtableResultClass is used only by this method.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) $in.read_value(hashtableResultClass != null?hashtableResultClass:(hashtableResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getMOAttributes(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against StorageController; a null answer re-enters the method.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getMOAttributes",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getMOAttributes(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.HashtableResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getMOAttributes(
                                        arg0);
                // The HashtableResult is copied so that the caller's object is not the servant's.
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a Vector, with SVC as the local-dispatch type.
   */
  public java.util.Vector getManagedDisks(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                java.util.Vector $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getManagedDisks",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read as a Vector value using the shared vectorClass.
                    $result = (java.util.Vector) $in.read_value(vectorClass != null?vectorClass:(vectorClass = classForName("java.util.Vector")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getManagedDisks(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getManagedDisks",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getManagedDisks(    arg0);
        
            try {
                // Cast to SVC to match the type given to preinvoke.
                Vector $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getManagedDisks(
                                        arg0);
                // The Vector is copied, so the caller's list is separate from the servant's.
                return (Vector)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a StringArrayResult, dispatched locally through SVC.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getManagedDisksByMDiskGroup(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getManagedDisksByMDiskGroup",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A retry repeats the call with the same argument.
                    return getManagedDisksByMDiskGroup(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // The operation name must stay equal in _request and here.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getManagedDisksByMDiskGroup",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getManagedDisksByMDiskGroup(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getManagedDisksByMDiskGroup(
                                        arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a StringArrayResult, dispatched locally through StorageController.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getPhysicalPackages",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A retry re-enters the method, so the isLocal choice is made again.
                    return getPhysicalPackages(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against StorageController.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getPhysicalPackages",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getPhysicalPackages(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getPhysicalPackages(
                                        arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a StringArrayResult, dispatched locally through StorageController.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getPortWWPNs",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read with the shared stringArrayResultClass.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getPortWWPNs(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // The StorageController type here matches the cast below.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getPortWWPNs",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getPortWWPNs(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getPortWWPNs(
                                        arg0);
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * The key's type is not fixed, so the reply is read as a CORBA any; the wire name is
   * _get_primaryKey, from getPrimaryKey → primaryKey.
   */
  public Object getPrimaryKey() throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream $in = null;
                Object $result = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    $in = _invoke ($out = _request("_get_primaryKey",true));
                    // Util.readAny needs no Class argument; the type travels inside the any and
                    // the Java object it holds is returned.
                    $result = javax.rmi.CORBA.Util.readAny($in);
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // No cast is needed because only read_string is used on this stream.
                    $in = $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getPrimaryKey(        );
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against EJBObject, like the other EJBObject methods.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("_get_primaryKey",ejbObjectClass != null ? ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject" )));
        
            if ($so == null)
                return getPrimaryKey(    );
        
            try {
                Object $result = ((javax.ejb.EJBObject)$so.servant).getPrimaryKey(
                                        );
                // The result is already an Object, so the copy is returned without a cast.
                return javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Takes a String, unlike getAllStorageControllers, and is therefore the operation
   * getStorageControllers rather than an attribute read.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getStorageControllers",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read as a StringArrayResult value.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getStorageControllers(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against StorageController.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getStorageControllers",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getStorageControllers(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getStorageControllers(
                                        arg0);
                // The result is copied before it is returned.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Returns a StringResult wrapper, read with stringResultClass, and dispatched locally through
   * StorageController.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getStoragePool",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // stringResultClass is used only by this method.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringResult) $in.read_value(stringResultClass != null?stringResultClass:(stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getStoragePool(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getStoragePool",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return getStoragePool(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).getStoragePool(
                                        arg0);
                // The StringResult is copied, unlike the bare Strings that getCIMOM and getIP
                // return.
                return (com.ibm.storage.mdm.dm.coserver.common.StringResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a Vector, dispatched locally through SVC.
   */
  public java.util.Vector getVirtualDisks(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                java.util.Vector $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getVirtualDisks",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read as a Vector value with the shared vectorClass.
                    $result = (java.util.Vector) $in.read_value(vectorClass != null?vectorClass:(vectorClass = classForName("java.util.Vector")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getVirtualDisks(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getVirtualDisks",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getVirtualDisks(    arg0);
        
            try {
                Vector $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getVirtualDisks(
                                        arg0);
                // The Vector is copied before the servant is released.
                return (Vector)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Sends a String and reads a StringArrayResult, dispatched locally through SVC.
   */
  public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getVirtualDisksByMDiskGroup(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("getVirtualDisksByMDiskGroup",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    $result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) $in.read_value(stringArrayResultClass != null?stringArrayResultClass:(stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A retry repeats the call with the same arg0.
                    return getVirtualDisksByMDiskGroup(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("getVirtualDisksByMDiskGroup",svcClass != null ? svcClass:(svcClass = classForName("com.ibm.storage.mdm.dm.coserver.SVC" )));
        
            if ($so == null)
                return getVirtualDisksByMDiskGroup(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.StringArrayResult $result = ((com.ibm.storage.mdm.dm.coserver.SVC)$so.servant).getVirtualDisksByMDiskGroup(
                                        arg0);
                // The result is copied so that the caller holds its own instance.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * The argument is a remote reference, not a value, so it is written with Util.writeRemoteObject
   * instead of write_value.
   */
  public boolean isIdentical(EJBObject arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Plain streams are enough, because only read_boolean and read_string are used.
                org.omg.CORBA.portable.InputStream $in = null;
                boolean $result = false;
                try {
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    $out = _request ("isIdentical",true);
                    // Writes arg0 as a CORBA object reference; an exported server object is
                    // written through its tie.
                    javax.rmi.CORBA.Util.writeRemoteObject($out,arg0);
                    $in = _invoke ($out);
                    // Reads the primitive answer directly, with no Class lookup.
                    $result = $in.read_boolean();
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // The retry passes the same EJBObject reference again.
                    return isIdentical(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("isIdentical",ejbObjectClass != null ? ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject" )));
        
            if ($so == null)
                return isIdentical(    arg0);
        
            try {
                boolean $result = false;
                // Unlike the String arguments elsewhere, this argument is copied before the local
                // call, so the servant receives what a remote call would deliver rather than the
                // caller's own object.
                arg0 = (EJBObject)javax.rmi.CORBA.Util.copyObject(arg0, _orb());
                $result = ((EJBObject)$so.servant).isIdentical(
                                        arg0);
                // The primitive result is returned without copying.
                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * Returns a BooleanResult object rather than the primitive that getCollectionComplete returns;
   * it is read as a value and copied on the local path.
   */
  public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(String arg0) throws RemoteException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                com.ibm.storage.mdm.dm.coserver.common.BooleanResult $result = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = null;
                    
                    $out = (org.omg.CORBA_2_3.portable.OutputStream)_request ("isInvCollComplete",true);
                    $out.write_value(arg0,stringClass != null?stringClass:(stringClass = classForName("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke ($out);
                    // Read with booleanResultClass.
                    $result = (com.ibm.storage.mdm.dm.coserver.common.BooleanResult) $in.read_value(booleanResultClass != null?booleanResultClass:(booleanResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
                    return $result;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return isInvCollComplete(        arg0);
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            // Checked against StorageController.
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("isInvCollComplete",storageControllerClass != null ? storageControllerClass:(storageControllerClass = classForName("com.ibm.storage.mdm.dm.coserver.StorageController" )));
        
            if ($so == null)
                return isInvCollComplete(    arg0);
        
            try {
                com.ibm.storage.mdm.dm.coserver.common.BooleanResult $result = ((com.ibm.storage.mdm.dm.coserver.StorageController)$so.servant).isInvCollComplete(
                                        arg0);
                // The BooleanResult is copied before it is returned.
                return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult)javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke ($so);
            }
            
        }
    }


  /**
   * The one method that declares an exception besides RemoteException, and so the one that
   * inspects the exception id instead of raising UnexpectedException for every user exception.
   */
  public void remove() throws RemoteException, RemoveException
  {
        if (! javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Declared as the 2.3 type because a RemoveException has to be read with
                // read_value.
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = null;
                    
                    // A void operation: the reply carries nothing to read, so _invoke's stream is
                    // not kept and $in stays null unless an exception arrives.
                    _invoke ($out = _request("remove",true));
                    return;
                    
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                    String _id = $in.read_string ();
                    // The id follows from the exception class: javax.ejb becomes javax/ejb and the
                    // trailing Exception becomes Ex, giving IDL:javax/ejb/RemoveEx:1.0. Only that
                    // id is read back as a RemoveException; any other becomes UnexpectedException.
                    if (_id.equals ("IDL:javax/ejb/RemoveEx:1.0"))
                                throw (RemoveException)$in.read_value(removeExceptionClass != null?removeExceptionClass:(removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                            // With no value to return, the retry is a plain call followed by a
                            // return.
                            remove(        );
                    return;
                } finally {
                    this._releaseReply ($in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            
        } else {
            org.omg.CORBA.portable.ServantObject $so =
                _servant_preinvoke("remove",ejbObjectClass != null ? ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject" )));
        
            // If local dispatch is refused, remove is called again and the else branch is skipped,
            // so no _servant_postinvoke follows a null ServantObject.
            if ($so == null)
                        remove(    );
            else{
                // The servant call sits inside the else, so _servant_postinvoke in its finally
                // block runs only after a non-null preinvoke.
                try {
                                ((EJBObject)$so.servant).remove(
                                        );
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                    // A copied RemoveException is thrown as itself because the method declares it;
                    // any other exception goes through wrapException.
                    if( exCopy instanceof RemoveException )
                        throw (RemoveException)exCopy;
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    this._servant_postinvoke ($so);
                }
            }
            
        }
    }


}
