/*
 * Client-side RMI-IIOP proxy for a remote task-manager bean: every interface method either
 * dispatches to a servant in the same ORB process or marshals a request through the ORB and
 * unmarshals the reply. Local dispatch brackets the servant call with _servant_preinvoke and
 * _servant_postinvoke and passes arguments, results and exceptions through Util.copyObject to keep
 * RMI pass-by-value semantics. Remote dispatch writes arguments to the request stream, invokes,
 * reads the typed result, retries on RemarshalException, releases the reply in finally and maps
 * CORBA system exceptions to RemoteException. Class objects needed for marshalling are loaded
 * lazily through loadClass and cached in static fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Relies on the ORB delegate inherited from javax.rmi.CORBA.Stub for _request, _invoke,
 * _releaseReply, _servant_preinvoke and _orb, so those calls need the stub to be connected to an
 * ORB first.
 */
public class _DMTaskManager_Stub extends Stub implements DMTaskManager {
   /**
    * Repository IDs for the three interfaces this object supports, most-derived first; the ORB
    * compares against these when checking or narrowing the object's type.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.storage.mdm.dm.coserver.DMTaskManager:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"};
   /**
    * Each cache field starts null and is filled on first use by the expression field != null ?
    * field : (field = loadClass(name)); later calls reuse the cached Class.
    */
   static Class class$javax$ejb$EJBHome;
   static Class class$javax$ejb$EJBObject;
   static Class class$javax$ejb$RemoveException;
   static Class class$javax$ejb$Handle;
   static Class class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult;
   static Class class$com$ibm$storage$mdm$dm$coserver$DMTaskManager;
   static Class class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatus;
   static Class class$com$ibm$storage$mdm$common$CmdResult;
   static Class class$java$lang$String;
   static Class class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatusResult;
   static Class class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult;

   /**
    * Hands back the shared static array itself, not a copy, so a caller that writes into it
    * changes the IDs for every stub.
    */
   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Sends a DMTaskStatus and returns the servant's CmdResult, with the local path taken when
    * Util.isLocal reports the target lives in this ORB.
    */
   public CmdResult addTaskStatus(DMTaskStatus status) throws RemoteException {
      if(Util.isLocal(this)) {
         // Colocated servant: invoke directly with copied arguments and results
         ServantObject _so_addTaskStatus = this._servant_preinvoke("addTaskStatus", class$com$ibm$storage$mdm$dm$coserver$DMTaskManager != null?class$com$ibm$storage$mdm$dm$coserver$DMTaskManager:(class$com$ibm$storage$mdm$dm$coserver$DMTaskManager = loadClass("com.ibm.storage.mdm.dm.coserver.DMTaskManager")));
         // A null ServantObject means the ORB declined local dispatch for this call; calling the
         // method again re-tests isLocal, which then can take the remote branch.
         if(_so_addTaskStatus == null) {
            return this.addTaskStatus(status);
         } else {
            try {
               // The servant receives a copy, so changes it makes to the argument do not reach the
               // caller's object.
               DMTaskStatus statusCopy = (DMTaskStatus)Util.copyObject(status, this._orb());
               // The result is copied the same way before returning, so caller and servant do not
               // end up holding the same result object.
               CmdResult result = (CmdResult)Util.copyObject(((DMTaskManager)_so_addTaskStatus.servant).addTaskStatus(statusCopy), this._orb());
               return result;
            } catch (Throwable ex) {
               // The exception is copied and then turned by wrapException into the form a client
               // sees; it is thrown rather than returned, so the finally block still runs.
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               // Runs on success and failure alike, pairing every successful preinvoke with
               // exactly one postinvoke.
               this._servant_postinvoke(_so_addTaskStatus);
            }
         }
      } else {
         try {
            // Starts null so the finally block can call _releaseReply even when the request fails
            // before any reply stream exists.
            org.omg.CORBA_2_3.portable.InputStream in = null;

            try {
               // The true flag asks for a response, which the invoke below waits for and returns
               // as the reply stream.
               org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("addTaskStatus", true);
               // Passing the declared class marshals status as a value type of that class; the
               // cached Class is loaded here on first use.
               out.write_value(status, class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatus != null?class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatus:(class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatus = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus")));
               in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
               // The reply body holds the CmdResult value, read with the class that tells the ORB
               // what type to expect.
               CmdResult result = (CmdResult)in.read_value(class$com$ibm$storage$mdm$common$CmdResult != null?class$com$ibm$storage$mdm$common$CmdResult:(class$com$ibm$storage$mdm$common$CmdResult = loadClass("com.ibm.storage.mdm.common.CmdResult")));
               return result;
            } catch (ApplicationException ex) {
               in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
               // The exception reply starts with the exception's repository ID; this method
               // declares only RemoteException, so every ID is reported as an UnexpectedException
               // carrying that ID.
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // The ORB asked for the request to be sent again
               return this.addTaskStatus(status);
            } finally {
               // Releases the reply stream on every exit path, including the retry and the
               // exception cases.
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            // Converts the CORBA SystemException into the matching RemoteException subtype and
            // throws it.
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the cache expressions
    * that call this need no checked-exception handling; a missing class therefore fails the call
    * with an Error rather than a RemoteException.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Takes no arguments, so the remote request has an empty body; the operation name is the
    * attribute form _get_allTaskKeys, used both for preinvoke and for the wire request.
    */
   public StringArrayResult getAllTaskKeys() throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_getAllTaskKeys = this._servant_preinvoke("_get_allTaskKeys", class$com$ibm$storage$mdm$dm$coserver$DMTaskManager != null?class$com$ibm$storage$mdm$dm$coserver$DMTaskManager:(class$com$ibm$storage$mdm$dm$coserver$DMTaskManager = loadClass("com.ibm.storage.mdm.dm.coserver.DMTaskManager")));
         if(_so_getAllTaskKeys == null) {
            return this.getAllTaskKeys();
         } else {
            try {
               // The servant's result is copied before it leaves this method; there is no argument
               // to copy.
               StringArrayResult result = (StringArrayResult)Util.copyObject(((DMTaskManager)_so_getAllTaskKeys.servant).getAllTaskKeys(), this._orb());
               return result;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_getAllTaskKeys);
            }
         }
      } else {
         try {
            org.omg.CORBA_2_3.portable.InputStream in = null;

            try {
               in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(this._request("_get_allTaskKeys", true));
               // Reads the StringArrayResult value that forms the whole reply body.
               StringArrayResult result = (StringArrayResult)in.read_value(class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult != null?class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult:(class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
               return result;
            } catch (ApplicationException ex) {
               in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
               String id = in.read_string();
               // Any application exception here becomes an UnexpectedException, since no checked
               // exception besides RemoteException is declared.
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getAllTaskKeys();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Same pattern as getAllTaskKeys, with operation name _get_allTaskStatus and a HashtableResult
    * reply.
    */
   public HashtableResult getAllTaskStatus() throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_getAllTaskStatus = this._servant_preinvoke("_get_allTaskStatus", class$com$ibm$storage$mdm$dm$coserver$DMTaskManager != null?class$com$ibm$storage$mdm$dm$coserver$DMTaskManager:(class$com$ibm$storage$mdm$dm$coserver$DMTaskManager = loadClass("com.ibm.storage.mdm.dm.coserver.DMTaskManager")));
         if(_so_getAllTaskStatus == null) {
            return this.getAllTaskStatus();
         } else {
            try {
               HashtableResult result = (HashtableResult)Util.copyObject(((DMTaskManager)_so_getAllTaskStatus.servant).getAllTaskStatus(), this._orb());
               return result;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_getAllTaskStatus);
            }
         }
      } else {
         try {
            org.omg.CORBA_2_3.portable.InputStream in = null;

            try {
               in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(this._request("_get_allTaskStatus", true));
               // The reply is read as a HashtableResult value; a reply of another type makes the
               // cast fail.
               HashtableResult result = (HashtableResult)in.read_value(class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult != null?class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult:(class$com$ibm$storage$mdm$dm$coserver$common$HashtableResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
               return result;
            } catch (ApplicationException ex) {
               in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getAllTaskStatus();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Inherited from EJBObject, so preinvoke is checked against the EJBObject class rather than
    * DMTaskManager.
    */
   public EJBHome getEJBHome() throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_getEJBHome = this._servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
         if(_so_getEJBHome == null) {
            return this.getEJBHome();
         } else {
            try {
               EJBHome result = (EJBHome)Util.copyObject(((EJBObject)_so_getEJBHome.servant).getEJBHome(), this._orb());
               return result;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_getEJBHome);
            }
         }
      } else {
         try {
            org.omg.CORBA.portable.InputStream in = null;

            try {
               in = this._invoke(this._request("_get_EJBHome", true));
               // The home comes back as an object reference, read with read_Object and the EJBHome
               // class so the ORB yields a stub of that type instead of a copied value.
               EJBHome result = (EJBHome)in.read_Object(class$javax$ejb$EJBHome != null?class$javax$ejb$EJBHome:(class$javax$ejb$EJBHome = loadClass("javax.ejb.EJBHome")));
               return result;
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getEJBHome();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Also an EJBObject operation, named _get_handle on the wire.
    */
   public Handle getHandle() throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_getHandle = this._servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
         if(_so_getHandle == null) {
            return this.getHandle();
         } else {
            try {
               Handle result = (Handle)Util.copyObject(((EJBObject)_so_getHandle.servant).getHandle(), this._orb());
               return result;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_getHandle);
            }
         }
      } else {
         try {
            org.omg.CORBA_2_3.portable.InputStream in = null;

            try {
               in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(this._request("_get_handle", true));
               // Handle maps to an abstract interface, so read_abstract_interface accepts either
               // an object reference or a value in the reply.
               Handle result = (Handle)in.read_abstract_interface(class$javax$ejb$Handle != null?class$javax$ejb$Handle:(class$javax$ejb$Handle = loadClass("javax.ejb.Handle")));
               return result;
            } catch (ApplicationException ex) {
               in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getHandle();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Returns whatever key object the servant supplies; its declared type is Object, so no cast is
    * applied on either path.
    */
   public Object getPrimaryKey() throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_getPrimaryKey = this._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
         if(_so_getPrimaryKey == null) {
            return this.getPrimaryKey();
         } else {
            try {
               // The key is copied so the caller cannot alter the servant's own key object.
               Object result = Util.copyObject(((EJBObject)_so_getPrimaryKey.servant).getPrimaryKey(), this._orb());
               return result;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_getPrimaryKey);
            }
         }
      } else {
         try {
            org.omg.CORBA.portable.InputStream in = null;

            try {
               in = this._invoke(this._request("_get_primaryKey", true));
               // A value declared as Object travels as a CORBA any, so Util.readAny decodes it
               // whatever its runtime type.
               Object result = Util.readAny(in);
               return result;
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getPrimaryKey();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Looks up one task by key; locally the String is passed to the servant without copying, while
    * remotely it is marshalled.
    */
   public DMTaskStatusResult getTaskStatus(String taskKey) throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_getTaskStatus = this._servant_preinvoke("getTaskStatus", class$com$ibm$storage$mdm$dm$coserver$DMTaskManager != null?class$com$ibm$storage$mdm$dm$coserver$DMTaskManager:(class$com$ibm$storage$mdm$dm$coserver$DMTaskManager = loadClass("com.ibm.storage.mdm.dm.coserver.DMTaskManager")));
         if(_so_getTaskStatus == null) {
            return this.getTaskStatus(taskKey);
         } else {
            try {
               DMTaskStatusResult result = (DMTaskStatusResult)Util.copyObject(((DMTaskManager)_so_getTaskStatus.servant).getTaskStatus(taskKey), this._orb());
               return result;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_getTaskStatus);
            }
         }
      } else {
         try {
            org.omg.CORBA_2_3.portable.InputStream in = null;

            try {
               org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("getTaskStatus", true);
               // The key is written as a String value type using the cached String class.
               out.write_value(taskKey, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = loadClass("java.lang.String")));
               in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
               // Reads the DMTaskStatusResult value returned for that key.
               DMTaskStatusResult result = (DMTaskStatusResult)in.read_value(class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatusResult != null?class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatusResult:(class$com$ibm$storage$mdm$dm$coserver$common$DMTaskStatusResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult")));
               return result;
            } catch (ApplicationException ex) {
               in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getTaskStatus(taskKey);
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Compares this bean with another EJBObject, taking its preinvoke check against EJBObject.
    */
   public boolean isIdentical(EJBObject object) throws RemoteException {
      if(Util.isLocal(this)) {
         ServantObject _so_isIdentical = this._servant_preinvoke("isIdentical", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
         if(_so_isIdentical == null) {
            return this.isIdentical(object);
         } else {
            try {
               // The other object is copied for the servant call, like any other argument.
               EJBObject objectCopy = (EJBObject)Util.copyObject(object, this._orb());
               // A primitive boolean result needs no copy and is returned directly.
               boolean identical = ((EJBObject)_so_isIdentical.servant).isIdentical(objectCopy);
               return identical;
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_isIdentical);
            }
         }
      } else {
         try {
            org.omg.CORBA.portable.InputStream in = null;

            try {
               org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
               // Writes the argument as a remote object reference, not as a value, so the server
               // receives a reference to it.
               Util.writeRemoteObject(out, object);
               in = this._invoke(out);
               // The reply body is a single boolean.
               boolean identical = in.read_boolean();
               return identical;
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.isIdentical(object);
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   /**
    * Removes the bean; unlike the other methods, RemoveException passes through to the caller as a
    * checked exception.
    */
   public void remove() throws RemoteException, RemoveException {
      if(Util.isLocal(this)) {
         ServantObject _so_remove = this._servant_preinvoke("remove", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
         if(_so_remove == null) {
            this.remove();
         } else {
            try {
               ((EJBObject)_so_remove.servant).remove();
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               // A copied RemoveException is rethrown unchanged because the method declares it;
               // anything else goes through wrapException.
               if(exCopy instanceof RemoveException) {
                  throw (RemoveException)exCopy;
               }
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(_so_remove);
            }
         }

      } else {
         try {
            // Declared with the CORBA_2_3 InputStream type so read_value is available when reading
            // a RemoveException from the reply.
            InputStream in = null;

            try {
               // A void operation has no result to read, so the reply stream is not kept and in
               // stays null unless an application exception arrives.
               this._invoke(this._request("remove", true));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               // Only a reply whose ID equals this exact repository ID is decoded as a
               // RemoveException; every other ID becomes an UnexpectedException.
               if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  // The exception itself is unmarshalled as a value of the RemoveException class
                  // and thrown to the caller.
                  throw (RemoveException)in.read_value(class$javax$ejb$RemoveException != null?class$javax$ejb$RemoveException:(class$javax$ejb$RemoveException = loadClass("javax.ejb.RemoveException")));
               } else {
                  throw new UnexpectedException(id);
               }
            } catch (RemarshalException ex) {
               // Resends the request by calling remove again; the void return means the method
               // simply finishes after the repeated call.
               this.remove();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            // System exceptions from either the invoke or the exception decoding are mapped to a
            // RemoteException here.
            throw Util.mapSystemException(ex);
         }

      }
   }
}
