/*
 * Client-side RMI-IIOP proxy for the ESSHardwareHome EJB home, which turns each home call into
 * either a remote CORBA request or a direct call on a servant in the same ORB. Each method first
 * asks Util.isLocal which path to take. On the remote path it writes the operation name and
 * arguments, invokes, reads the reply, and maps user exceptions by repository id and ORB system
 * exceptions to RemoteException. On the local path it brackets a direct servant call with
 * _servant_preinvoke and _servant_postinvoke, copying arguments, results and exceptions through
 * Util.copyObject so both sides keep pass-by-value behaviour. The static Class fields are filled
 * lazily and shared by all instances.
 */
package com.ibm.storage.hw.interfaces.ess;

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
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _ESSHardwareHome_Stub extends Stub implements ESSHardwareHome {
   /**
    * Repository ids this reference supports, with the most specific interface first and the
    * inherited EJBHome id after it.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.storage.hw.interfaces.ess.ESSHardwareHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};
   // Classes resolved on first use for unmarshalling and servant lookup
   static Class removeExceptionClass;
   static Class ejbHomeClass;
   static Class ejbMetaDataClass;
   static Class homeHandleClass;
   static Class essHardwareClass;
   static Class createExceptionClass;
   static Class essHardwareHomeClass;

   /**
    * The ORB reads these ids to match the reference against the interfaces it may narrow to.
    */
   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Wraps the checked ClassNotFoundException in NoClassDefFoundError, which is unchecked, so the
    * inline lazy lookups need no throws clause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Returns a reference to a newly created ESSHardware bean, or throws CreateException for a
    * failure the server reports as a user exception.
    */
   public ESSHardware create() throws CreateException, RemoteException {
      // Util.isLocal is true when the target servant lives in this ORB, so the call can skip
      // marshalling.
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               // The true flag asks for a reply, so _invoke waits for the result instead of
               // sending one way.
               OutputStream out = this._request("create", true);
               in = (InputStream)this._invoke(out);
               // read_Object unmarshals a remote reference, not a value, and the Class argument
               // lets the ORB build a stub of the right type.
               ESSHardware result = (ESSHardware)in.read_Object(essHardwareClass != null ? essHardwareClass : (essHardwareClass = loadClass("com.ibm.storage.hw.interfaces.ess.ESSHardware")));
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               // The first item in a user exception reply is its repository id, so the id alone
               // decides which Java exception to rebuild.
               String id = in.read_string();
               if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                  throw (CreateException)in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
               } else {
                  throw new UnexpectedException(id);
               }
            } catch (RemarshalException ex) {
               // the ORB asked for the request to be sent again
               return this.create();
            } finally {
               // Runs on every exit path; on success it releases the normal reply, and after a
               // user exception it releases the stream taken from that exception.
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            // ORB-level failures such as lost connections become a RemoteException subclass,
            // matching the RMI signature.
            throw Util.mapSystemException(ex);
         }
      } else {
         // The interface class tells the ORB which servant type the operation must be dispatched
         // to.
         ServantObject servantObject = this._servant_preinvoke("create", essHardwareHomeClass != null ? essHardwareHomeClass : (essHardwareHomeClass = loadClass("com.ibm.storage.hw.interfaces.ess.ESSHardwareHome")));
         if (servantObject == null) {
            // A null result means the local servant cannot be used for this call, so the method
            // starts over and checks isLocal again.
            return this.create();
         } else {
            try {
               // The returned reference is copied so the caller receives the same kind of object
               // it would get through marshalling.
               ESSHardware result = (ESSHardware)Util.copyObject(((ESSHardwareHome)servantObject.servant).create(), this._orb());
               return result;
            } catch (Throwable ex) {
               // Copying the exception keeps the caller from sharing objects with the servant;
               // only CreateException is rethrown as declared, and anything else is wrapped by
               // Util.wrapException.
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               if (exCopy instanceof CreateException) {
                  throw (CreateException)exCopy;
               } else {
                  throw Util.wrapException(exCopy);
               }
            } finally {
               // Must pair with each successful _servant_preinvoke, including when the servant
               // throws.
               this._servant_postinvoke(servantObject);
            }
         }
      }
   }

   public EJBMetaData getEJBMetaData() throws RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               // The _get_ prefix is the IDL name for the read-only EJBMetaData property, not an
               // ordinary method name.
               OutputStream out = this._request("_get_EJBMetaData", true);
               in = (InputStream)this._invoke(out);
               // EJBMetaData travels by value, so read_value is used here rather than read_Object.
               EJBMetaData result = (EJBMetaData)in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               // getEJBMetaData declares no application exception, so any user exception id is
               // reported as UnexpectedException.
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getEJBMetaData();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // The operation is declared on EJBHome, so the servant lookup uses that class instead of
         // the ESSHardwareHome class.
         ServantObject servantObject = this._servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
         if (servantObject == null) {
            return this.getEJBMetaData();
         } else {
            try {
               EJBMetaData result = (EJBMetaData)Util.copyObject(((EJBHome)servantObject.servant).getEJBMetaData(), this._orb());
               return result;
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }
         }
      }
   }

   public HomeHandle getHomeHandle() throws RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               OutputStream out = this._request("_get_homeHandle", true);
               in = (InputStream)this._invoke(out);
               // HomeHandle is an abstract interface that can arrive either as a reference or as a
               // value, and read_abstract_interface accepts both.
               HomeHandle result = (HomeHandle)in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               return this.getHomeHandle();
            } finally {
               this._releaseReply(in);
            }
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         ServantObject servantObject = this._servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
         if (servantObject == null) {
            return this.getHomeHandle();
         } else {
            try {
               HomeHandle result = (HomeHandle)Util.copyObject(((EJBHome)servantObject.servant).getHomeHandle(), this._orb());
               return result;
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }
         }
      }
   }

   /**
    * Removes the entity whose primary key is given, or throws RemoveException if the server
    * refuses.
    */
   public void remove(Object primaryKey) throws RemoteException, RemoveException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               // The remove methods are overloaded, so the IIOP operation name carries the
               // parameter type to tell the two apart.
               OutputStream out = this._request("remove__java_lang_Object", true);
               // writeAny marshals the key as a CORBA any, so a key of any serializable type can
               // be sent.
               Util.writeAny(out, primaryKey);
               // The reply carries no result for a void operation, so only exceptions from _invoke
               // matter here.
               this._invoke(out);
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
               } else {
                  throw new UnexpectedException(id);
               }
            } catch (RemarshalException ex) {
               // A remarshal request makes the same call again with the same key.
               this.remove(primaryKey);
            } finally {
               this._releaseReply(in);
            }

         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         ServantObject servantObject = this._servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
         if (servantObject == null) {
            this.remove(primaryKey);
         } else {
            try {
               // The key is copied before the servant sees it, so changes the servant makes cannot
               // reach the caller's object.
               Object primaryKeyCopy = Util.copyObject(primaryKey, this._orb());
               ((EJBHome)servantObject.servant).remove(primaryKeyCopy);
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               if (exCopy instanceof RemoveException) {
                  throw (RemoveException)exCopy;
               } else {
                  throw Util.wrapException(exCopy);
               }
            } finally {
               this._servant_postinvoke(servantObject);
            }

         }
      }
   }

   /**
    * Same flow as removal by primary key, but the bean is named by its Handle.
    */
   public void remove(Handle handle) throws RemoteException, RemoveException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               OutputStream out = this._request("remove__javax_ejb_Handle", true);
               // A Handle is an abstract interface, so writeAbstractObject sends it as a reference
               // or as a value depending on the object's runtime type.
               Util.writeAbstractObject(out, handle);
               this._invoke(out);
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
               } else {
                  throw new UnexpectedException(id);
               }
            } catch (RemarshalException ex) {
               this.remove(handle);
            } finally {
               this._releaseReply(in);
            }

         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         ServantObject servantObject = this._servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
         if (servantObject == null) {
            this.remove(handle);
         } else {
            try {
               // The handle is copied before the direct call for the same pass-by-value reason as
               // the key copy above.
               Handle handleCopy = (Handle)Util.copyObject(handle, this._orb());
               ((EJBHome)servantObject.servant).remove(handleCopy);
            } catch (Throwable ex) {
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               if (exCopy instanceof RemoveException) {
                  throw (RemoveException)exCopy;
               } else {
                  throw Util.wrapException(exCopy);
               }
            } finally {
               this._servant_postinvoke(servantObject);
            }

         }
      }
   }
}
