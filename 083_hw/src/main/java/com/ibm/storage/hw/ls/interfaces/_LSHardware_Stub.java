/*
 * Client-side proxy for the LSHardware remote interface: each call goes either over IIOP to a
 * remote object or straight to a servant in the same process. Every method first asks
 * Util.isLocal. The remote branch marshals the arguments into a request named after the operation,
 * sends it, reads the reply by its declared class, retries on RemarshalException and turns CORBA
 * system exceptions into RemoteException. The local branch gets the servant through
 * _servant_preinvoke, copies the arguments and the result so callers keep pass-by-value behaviour,
 * and always releases the servant with _servant_postinvoke. The only shared state is the static
 * type-id array and the lazily filled Class caches that both branches read.
 */
package com.ibm.storage.hw.ls.interfaces;

import com.ibm.storage.hw.IHardwareInterfaces;
import com.ibm.storage.hw.IHardwareMapping;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.PathFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;
import com.ibm.storage.hw.svc.interfaces.IConsistencyGroup;
import com.ibm.storage.hw.svc.interfaces.IFlashCopy;
import com.ibm.storage.hw.svc.interfaces.IQuery;
import com.ibm.storage.hw.svc.interfaces.ISyncCopy;

import java.io.Serializable;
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
 * The _request, _invoke, _releaseReply and _servant_preinvoke calls come from ObjectImpl through
 * javax.rmi.CORBA.Stub and go to the ORB delegate, so the stub must be connected to an ORB, for
 * example by narrowing or Stub.connect, before any business method runs.
 */
public class _LSHardware_Stub extends Stub implements LSHardware {
   /**
    * Repository ids for every interface this stub presents: the most derived LSHardware first,
    * then EJBObject and the six hardware interfaces, eight entries in all. The ORB gets them
    * through _ids for type checks such as _is_a, so the list must match the interfaces the class
    * implements.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.storage.hw.ls.interfaces.LSHardware:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.IFlashCopy:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.IConsistencyGroup:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.ISyncCopy:0000000000000000", "RMI:com.ibm.storage.hw.svc.interfaces.IQuery:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareInterfaces:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareMapping:0000000000000000"};
   /**
    * Each static Class field caches one parameter, result, exception or servant type. It starts
    * null and is filled on first use by the ternary at each call site, which calls class$ only
    * while the field is still null. Concurrent first calls may each load the class, but they store
    * the same Class object.
    */
   static Class class$javax$ejb$EJBHome;
   static Class class$javax$ejb$EJBObject;
   static Class class$javax$ejb$RemoveException;
   static Class class$javax$ejb$Handle;
   static Class class$com$ibm$storage$hw$common$svc$FCCGFlags;
   static Class class$com$ibm$storage$hw$common$svc$SVCFCConsistencyGroup;
   static Class class$com$ibm$storage$hw$common$svc$SVCPITRelationship;
   static Class class$com$ibm$storage$hw$results$CommandResult;
   static Class class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup;
   static Class class$com$ibm$storage$hw$common$svc$SyncCGFlags;
   static Class class$com$ibm$storage$hw$common$svc$SVCSyncConsistencyGroup;
   static Class class$com$ibm$storage$hw$common$svc$SVCContinuousRelationship;
   static Class class$com$ibm$storage$hw$common$ConsistencyGroup;
   static Class class$com$ibm$storage$hw$results$QueryConsistencyGroupResult;
   static Class class$com$ibm$storage$hw$common$svc$FCFlags;
   /**
    * Array caches hold array classes loaded by their binary names, such as
    * "[L...SVCVolumeIdentification;". fcCommand, queryRelationships and syncCopyCommand each pass
    * two such arrays and reuse this one field for both.
    */
   static Class array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification;
   static Class class$com$ibm$storage$hw$svc$interfaces$IFlashCopy;
   static Class class$com$ibm$storage$hw$common$svc$SyncFlags;
   static Class class$com$ibm$storage$hw$svc$interfaces$ISyncCopy;
   static Class class$com$ibm$storage$hw$common$svc$PathFlags;
   static Class class$com$ibm$storage$hw$common$svc$SVCPathIdentification;
   static Class class$com$ibm$storage$hw$results$RelationshipResult;
   static Class class$com$ibm$storage$hw$svc$interfaces$IQuery;
   static Class array$Lcom$ibm$storage$hw$common$svc$SVCPathIdentification;
   static Class class$com$ibm$storage$hw$results$svc$SVCPathQueryResult;
   static Class class$com$ibm$storage$hw$results$GenericPathStateResult;
   static Class class$com$ibm$storage$hw$IHardwareInterfaces;
   /**
    * Cache for the String[] class, used when a session/mask pair array is marshalled in
    * addHardwareMapping and updateHardwareMapping.
    */
   static Class array$Ljava$lang$String;
   static Class class$com$ibm$storage$hw$results$ServerMappingResult;
   static Class class$com$ibm$storage$hw$IHardwareMapping;
   static Class class$java$lang$String;

   /**
    * Returns the shared static array itself, not a copy. The ORB uses these ids to answer what
    * types this reference supports.
    */
   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Forwards to IHardwareMapping.addHardwareMapping and returns the ServerMappingResult built by
    * the target object.
    */
   public ServerMappingResult addHardwareMapping(String[] sessionMaskPairs1) throws RemoteException {
      // Decides the route. When the target lives in this ORB, the local branch below skips
      // marshalling altogether.
      if(!Util.isLocal(this)) {
         try {
            ServerMappingResult result;
            InputStream in = null;
            try {
               // The second argument true asks for a reply stream. The operation name must match
               // the one the server side dispatches on.
               OutputStream out = (OutputStream)this._request("addHardwareMapping", true);
               // Written as a value type tagged with the String[] class, so the receiver rebuilds
               // a full array rather than an object reference.
               out.write_value(this.cast_array(sessionMaskPairs1), array$Ljava$lang$String != null?array$Ljava$lang$String:(array$Ljava$lang$String = class$("[Ljava.lang.String;")));
               in = (InputStream)this._invoke(out);
               // Unmarshals the reply as a value of the declared result class, which the cached
               // field supplies or class$ loads on first use.
               result = (ServerMappingResult)in.read_value(class$com$ibm$storage$hw$results$ServerMappingResult != null?class$com$ibm$storage$hw$results$ServerMappingResult:(class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               // This operation declares no checked exceptions besides RemoteException. Any user
               // exception the server sends is therefore reported as an UnexpectedException
               // carrying the repository id read from the stream.
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // The ORB asks for the request to be sent again. The whole method is called again
               // with the original arguments, so the request is rebuilt from scratch; nothing here
               // limits how often this can repeat.
               result = this.addHardwareMapping(sessionMaskPairs1);
            } finally {
               // Hands the reply stream back to the ORB on every exit path. It is still null if
               // _request or _invoke threw before a reply arrived.
               this._releaseReply(in);
            }

            // Both the normal path and the RemarshalException path assign result, so it is always
            // set here.
            return result;
         } catch (SystemException ex) {
            // CORBA runtime failures such as lost connections become RemoteException subclasses
            // through mapSystemException, so callers only handle the RMI exception model. A
            // NoClassDefFoundError from class$ is an Error and passes through these catches
            // unchanged.
            throw Util.mapSystemException(ex);
         }
      } else {
         // Asks the ORB for the local servant, passing the operation name and the interface
         // expected to declare it (IHardwareMapping here). A null return means the servant cannot
         // be used in-process for this call.
         ServantObject servantObject = this._servant_preinvoke("addHardwareMapping", class$com$ibm$storage$hw$IHardwareMapping != null?class$com$ibm$storage$hw$IHardwareMapping:(class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping")));
         if(servantObject == null) {
            // The call starts over from the top. isLocal is evaluated again there and may now send
            // the request down the remote path.
            return this.addHardwareMapping(sessionMaskPairs1);
         } else {
            ServerMappingResult result;
            try {
               // The servant receives its own copy of the array, as it would after marshalling, so
               // any changes it makes never reach the caller's array.
               String[] pairsCopy = (String[])Util.copyObject(sessionMaskPairs1, this._orb());
               // The result is copied back too, so the caller and the servant never share one
               // result object.
               result = (ServerMappingResult)Util.copyObject(((IHardwareMapping)servantObject.servant).addHardwareMapping(pairsCopy), this._orb());
               return result;
            } catch (Throwable ex) {
               // Any Throwable from the servant, runtime exceptions included, is copied first to
               // break sharing, then converted by wrapException into the exception the RMI caller
               // sees. This relies on wrapException returning a RemoteException that can be thrown
               // here.
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               // Runs on every exit, including exceptions, so each successful _servant_preinvoke
               // is paired with exactly one postinvoke.
               this._servant_postinvoke(servantObject);
            }
         }
      }
   }

   /**
    * Presents an array as Serializable so the call matches the write_value(Serializable, Class)
    * overload of the CORBA 2.3 output stream. No conversion takes place; the same object is
    * returned.
    */
   private Serializable cast_array(Object obj) {
      return (Serializable)obj;
   }

   /**
    * Loads a class by name for the lazy caches. Array classes use the "[L...;" form, e.g.
    * "[Ljava.lang.String;".
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A missing class becomes NoClassDefFoundError with the original message. At the
         // local-branch call sites this happens outside the try, so the error reaches the caller
         // unwrapped.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Forwards a FlashCopy consistency-group command. The flags, the group and the target
    * relationship are sent in that order, and the server must read them in the same order.
    */
   public CommandResult fcCGroupCommand(FCCGFlags flags1, SVCFCConsistencyGroup inGroup1, SVCPITRelationship targetRelationship1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            CommandResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("fcCGroupCommand", true);
               // Each of the three arguments is written with its own declared class, so every one
               // arrives as a value of the expected type.
               out.write_value(flags1, class$com$ibm$storage$hw$common$svc$FCCGFlags != null?class$com$ibm$storage$hw$common$svc$FCCGFlags:(class$com$ibm$storage$hw$common$svc$FCCGFlags = class$("com.ibm.storage.hw.common.svc.FCCGFlags")));
               out.write_value(inGroup1, class$com$ibm$storage$hw$common$svc$SVCFCConsistencyGroup != null?class$com$ibm$storage$hw$common$svc$SVCFCConsistencyGroup:(class$com$ibm$storage$hw$common$svc$SVCFCConsistencyGroup = class$("com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup")));
               out.write_value(targetRelationship1, class$com$ibm$storage$hw$common$svc$SVCPITRelationship != null?class$com$ibm$storage$hw$common$svc$SVCPITRelationship:(class$com$ibm$storage$hw$common$svc$SVCPITRelationship = class$("com.ibm.storage.hw.common.svc.SVCPITRelationship")));
               in = (InputStream)this._invoke(out);
               // The reply is read as a CommandResult, the same result type used by fcCommand,
               // pathCommand and both sync-copy commands.
               result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult != null?class$com$ibm$storage$hw$results$CommandResult:(class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retries with all three original arguments; no partial request state is carried
               // into the retry.
               result = this.fcCGroupCommand(flags1, inGroup1, targetRelationship1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // IConsistencyGroup is the expected servant type because it declares fcCGroupCommand. The
         // ORB uses it to check that the local servant can take the call.
         ServantObject servantObject = this._servant_preinvoke("fcCGroupCommand", class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup != null?class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup:(class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup = class$("com.ibm.storage.hw.svc.interfaces.IConsistencyGroup")));
         if(servantObject == null) {
            return this.fcCGroupCommand(flags1, inGroup1, targetRelationship1);
         } else {
            CommandResult result;
            try {
               // copyObjects copies the three arguments in one pass, so any object reachable from
               // more than one argument stays shared among the copies, as it would after one
               // remote marshalling.
               Object[] copies = Util.copyObjects(new Object[]{flags1, inGroup1, targetRelationship1}, this._orb());
               // The casts take the copies by position. Indexes 0, 1 and 2 must match the order of
               // the array built just above.
               FCCGFlags flagsCopy = (FCCGFlags)copies[0];
               SVCFCConsistencyGroup groupCopy = (SVCFCConsistencyGroup)copies[1];
               SVCPITRelationship relationshipCopy = (SVCPITRelationship)copies[2];
               // The servant sees only the copies, and its CommandResult is copied again before it
               // is returned.
               result = (CommandResult)Util.copyObject(((IConsistencyGroup)servantObject.servant).fcCGroupCommand(flagsCopy, groupCopy, relationshipCopy), this._orb());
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
    * Forwards a FlashCopy command over two volume arrays, sources and targets. Both are sent as
    * whole arrays, and the servant decides how they pair up.
    */
   public CommandResult fcCommand(FCFlags flags1, SVCVolumeIdentification[] sources1, SVCVolumeIdentification[] targets1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            CommandResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("fcCommand", true);
               // The flags go first, then the sources, then the targets; the server reads them in
               // that order.
               out.write_value(flags1, class$com$ibm$storage$hw$common$svc$FCFlags != null?class$com$ibm$storage$hw$common$svc$FCFlags:(class$com$ibm$storage$hw$common$svc$FCFlags = class$("com.ibm.storage.hw.common.svc.FCFlags")));
               // Both arrays use the same cached array Class. If the first call fills it here, the
               // next line finds it already set.
               out.write_value(this.cast_array(sources1), array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));
               out.write_value(this.cast_array(targets1), array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));
               in = (InputStream)this._invoke(out);
               // Read as CommandResult through its cache field, which the earlier
               // consistency-group call may already have filled.
               result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult != null?class$com$ibm$storage$hw$results$CommandResult:(class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retries with the caller's original arrays, not copies, so any repeat sends the
               // same data.
               result = this.fcCommand(flags1, sources1, targets1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // IFlashCopy declares fcCommand, so the local servant is checked against that interface.
         ServantObject servantObject = this._servant_preinvoke("fcCommand", class$com$ibm$storage$hw$svc$interfaces$IFlashCopy != null?class$com$ibm$storage$hw$svc$interfaces$IFlashCopy:(class$com$ibm$storage$hw$svc$interfaces$IFlashCopy = class$("com.ibm.storage.hw.svc.interfaces.IFlashCopy")));
         if(servantObject == null) {
            return this.fcCommand(flags1, sources1, targets1);
         } else {
            CommandResult result;
            try {
               // Copying the arguments together keeps aliasing intact. If the caller passes one
               // array as both sources and targets, copies[1] and copies[2] are again one array,
               // which separate copyObject calls would not guarantee.
               Object[] copies = Util.copyObjects(new Object[]{flags1, sources1, targets1}, this._orb());
               FCFlags flagsCopy = (FCFlags)copies[0];
               SVCVolumeIdentification[] sourcesCopy = (SVCVolumeIdentification[])copies[1];
               SVCVolumeIdentification[] targetsCopy = (SVCVolumeIdentification[])copies[2];
               // Casts the servant to IFlashCopy; _servant_preinvoke returned it for that expected
               // type.
               result = (CommandResult)Util.copyObject(((IFlashCopy)servantObject.servant).fcCommand(flagsCopy, sourcesCopy, targetsCopy), this._orb());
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
    * EJBObject accessor for the home interface, sent under the attribute-style operation name
    * "_get_EJBHome" rather than the Java method name.
    */
   public EJBHome getEJBHome() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            EJBHome result;
            // Uses the plain CORBA stream types, because this call reads an object reference and
            // needs none of the value-type methods.
            org.omg.CORBA.portable.InputStream in = null;
            try {
               in = this._invoke(this._request("_get_EJBHome", true));
               // read_Object reads a CORBA object reference and returns a stub for EJBHome, so the
               // caller gets a remote reference to the home, not a copy of it.
               result = (EJBHome)in.read_Object(class$javax$ejb$EJBHome != null?class$javax$ejb$EJBHome:(class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry after a remarshal request; the method takes no arguments, so there is
               // nothing to rebuild.
               result = this.getEJBHome();
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Checked against EJBObject, the interface that declares getEJBHome; every EJB lifecycle
         // method below uses that same expected type.
         ServantObject servantObject = this._servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
         if(servantObject == null) {
            return this.getEJBHome();
         } else {
            EJBHome result;
            try {
               // The home returned by the local servant is passed through copyObject, as every
               // local result here is, before it reaches the caller.
               result = (EJBHome)Util.copyObject(((EJBObject)servantObject.servant).getEJBHome(), this._orb());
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
    * Obtains the bean's Handle, under the operation name "_get_handle".
    */
   public Handle getHandle() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            Handle result;
            InputStream in = null;
            try {
               in = (InputStream)this._invoke(this._request("_get_handle", true));
               // Handle is read as an abstract interface: the stream can carry either an object
               // reference or a serialized value, and the ORB picks whichever was sent.
               result = (Handle)in.read_abstract_interface(class$javax$ejb$Handle != null?class$javax$ejb$Handle:(class$javax$ejb$Handle = class$("javax.ejb.Handle")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry path, identical in shape to getEJBHome.
               result = this.getHandle();
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Local path for getHandle, again checked against EJBObject.
         ServantObject servantObject = this._servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
         if(servantObject == null) {
            return this.getHandle();
         } else {
            Handle result;
            try {
               // Copying the handle gives the caller its own instance, independent of the
               // servant's.
               result = (Handle)Util.copyObject(((EJBObject)servantObject.servant).getHandle(), this._orb());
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
    * Returns the bean's primary key. Its declared type is Object, so the exact class is only known
    * from the reply.
    */
   public Object getPrimaryKey() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            Object result;
            org.omg.CORBA.portable.InputStream in = null;
            try {
               in = this._invoke(this._request("_get_primaryKey", true));
               // Util.readAny reads a CORBA any, which carries its own type description, and turns
               // it into the matching Java object.
               result = Util.readAny(in);
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry after remarshal, with no arguments to rebuild.
               result = this.getPrimaryKey();
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Local getPrimaryKey call through the EJBObject servant.
         ServantObject servantObject = this._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
         if(servantObject == null) {
            return this.getPrimaryKey();
         } else {
            Object result;
            try {
               // The key is copied so a caller cannot change the servant's own key object.
               result = Util.copyObject(((EJBObject)servantObject.servant).getPrimaryKey(), this._orb());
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
    * Asks the target whether another EJBObject refers to the same bean. The answer comes from the
    * server side, not from comparing local stub objects.
    */
   public boolean isIdentical(EJBObject other) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            boolean result;
            org.omg.CORBA.portable.InputStream in = null;
            try {
               org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
               // Sends other as a remote object reference, not by value, so the server compares
               // references.
               Util.writeRemoteObject(out, other);
               in = this._invoke(out);
               // The reply is a single CORBA boolean with no value-type header.
               result = in.read_boolean();
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the same other reference.
               result = this.isIdentical(other);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Local isIdentical through the EJBObject servant.
         ServantObject servantObject = this._servant_preinvoke("isIdentical", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
         if(servantObject == null) {
            return this.isIdentical(other);
         } else {
            boolean result;
            try {
               // Only the argument is copied. The boolean result is a primitive and is returned as
               // is.
               EJBObject otherCopy = (EJBObject)Util.copyObject(other, this._orb());
               result = ((EJBObject)servantObject.servant).isIdentical(otherCopy);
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
    * Forwards a path command made of PathFlags plus one path identification.
    */
   public CommandResult pathCommand(PathFlags flags1, SVCPathIdentification pathId1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            CommandResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("pathCommand", true);
               // The flags go first, then the path id; the server reads them in that order.
               out.write_value(flags1, class$com$ibm$storage$hw$common$svc$PathFlags != null?class$com$ibm$storage$hw$common$svc$PathFlags:(class$com$ibm$storage$hw$common$svc$PathFlags = class$("com.ibm.storage.hw.common.svc.PathFlags")));
               out.write_value(pathId1, class$com$ibm$storage$hw$common$svc$SVCPathIdentification != null?class$com$ibm$storage$hw$common$svc$SVCPathIdentification:(class$com$ibm$storage$hw$common$svc$SVCPathIdentification = class$("com.ibm.storage.hw.common.svc.SVCPathIdentification")));
               in = (InputStream)this._invoke(out);
               // Read back as CommandResult.
               result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult != null?class$com$ibm$storage$hw$results$CommandResult:(class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the same flags and path id.
               result = this.pathCommand(flags1, pathId1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // The expected servant type is ISyncCopy, the interface that declares pathCommand.
         ServantObject servantObject = this._servant_preinvoke("pathCommand", class$com$ibm$storage$hw$svc$interfaces$ISyncCopy != null?class$com$ibm$storage$hw$svc$interfaces$ISyncCopy:(class$com$ibm$storage$hw$svc$interfaces$ISyncCopy = class$("com.ibm.storage.hw.svc.interfaces.ISyncCopy")));
         if(servantObject == null) {
            return this.pathCommand(flags1, pathId1);
         } else {
            CommandResult result;
            try {
               // Both arguments are copied together so the servant cannot change the caller's
               // objects.
               Object[] copies = Util.copyObjects(new Object[]{flags1, pathId1}, this._orb());
               PathFlags flagsCopy = (PathFlags)copies[0];
               SVCPathIdentification pathIdCopy = (SVCPathIdentification)copies[1];
               // The ISyncCopy servant runs the command on the copies; its result is copied again
               // for the caller.
               result = (CommandResult)Util.copyObject(((ISyncCopy)servantObject.servant).pathCommand(flagsCopy, pathIdCopy), this._orb());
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
    * Queries the state of all generic paths; the call takes no arguments.
    */
   public GenericPathStateResult queryAllGenericPaths() throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            GenericPathStateResult result;
            InputStream in = null;
            try {
               in = (InputStream)this._invoke(this._request("queryAllGenericPaths", true));
               // The reply is a single GenericPathStateResult value.
               result = (GenericPathStateResult)in.read_value(class$com$ibm$storage$hw$results$GenericPathStateResult != null?class$com$ibm$storage$hw$results$GenericPathStateResult:(class$com$ibm$storage$hw$results$GenericPathStateResult = class$("com.ibm.storage.hw.results.GenericPathStateResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry after a remarshal request.
               result = this.queryAllGenericPaths();
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // IHardwareInterfaces declares queryAllGenericPaths, so the servant is checked against
         // it.
         ServantObject servantObject = this._servant_preinvoke("queryAllGenericPaths", class$com$ibm$storage$hw$IHardwareInterfaces != null?class$com$ibm$storage$hw$IHardwareInterfaces:(class$com$ibm$storage$hw$IHardwareInterfaces = class$("com.ibm.storage.hw.IHardwareInterfaces")));
         if(servantObject == null) {
            return this.queryAllGenericPaths();
         } else {
            GenericPathStateResult result;
            try {
               // There are no arguments to copy; only the result is copied.
               result = (GenericPathStateResult)Util.copyObject(((IHardwareInterfaces)servantObject.servant).queryAllGenericPaths(), this._orb());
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
    * Asks about one consistency group, passed as the general ConsistencyGroup type rather than one
    * of the SVC-specific group classes.
    */
   public QueryConsistencyGroupResult queryConsistencyGroup(ConsistencyGroup inGroup) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            QueryConsistencyGroupResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("queryConsistencyGroup", true);
               // Written with the ConsistencyGroup class as the expected type. The value's own
               // type information travels with it.
               out.write_value(inGroup, class$com$ibm$storage$hw$common$ConsistencyGroup != null?class$com$ibm$storage$hw$common$ConsistencyGroup:(class$com$ibm$storage$hw$common$ConsistencyGroup = class$("com.ibm.storage.hw.common.ConsistencyGroup")));
               in = (InputStream)this._invoke(out);
               // The result comes back as a QueryConsistencyGroupResult value.
               result = (QueryConsistencyGroupResult)in.read_value(class$com$ibm$storage$hw$results$QueryConsistencyGroupResult != null?class$com$ibm$storage$hw$results$QueryConsistencyGroupResult:(class$com$ibm$storage$hw$results$QueryConsistencyGroupResult = class$("com.ibm.storage.hw.results.QueryConsistencyGroupResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the same group object.
               result = this.queryConsistencyGroup(inGroup);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Checked against IConsistencyGroup, the same interface used by fcCGroupCommand and
         // syncCopyCGroupCommand.
         ServantObject servantObject = this._servant_preinvoke("queryConsistencyGroup", class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup != null?class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup:(class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup = class$("com.ibm.storage.hw.svc.interfaces.IConsistencyGroup")));
         if(servantObject == null) {
            return this.queryConsistencyGroup(inGroup);
         } else {
            QueryConsistencyGroupResult result;
            try {
               // A single argument needs only copyObject; no sharing across arguments is involved.
               ConsistencyGroup groupCopy = (ConsistencyGroup)Util.copyObject(inGroup, this._orb());
               // The servant result is copied before it goes back to the caller.
               result = (QueryConsistencyGroupResult)Util.copyObject(((IConsistencyGroup)servantObject.servant).queryConsistencyGroup(groupCopy), this._orb());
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
    * Queries several paths at once from an array of path identifications.
    */
   public SVCPathQueryResult queryPaths(SVCPathIdentification[] pathId1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            SVCPathQueryResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("queryPaths", true);
               // The array goes out as one value through cast_array, using the cached array class
               // for SVCPathIdentification.
               out.write_value(this.cast_array(pathId1), array$Lcom$ibm$storage$hw$common$svc$SVCPathIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCPathIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCPathIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCPathIdentification;")));
               in = (InputStream)this._invoke(out);
               // The reply is one SVCPathQueryResult value covering the request.
               result = (SVCPathQueryResult)in.read_value(class$com$ibm$storage$hw$results$svc$SVCPathQueryResult != null?class$com$ibm$storage$hw$results$svc$SVCPathQueryResult:(class$com$ibm$storage$hw$results$svc$SVCPathQueryResult = class$("com.ibm.storage.hw.results.svc.SVCPathQueryResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the caller's original array.
               result = this.queryPaths(pathId1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // IQuery declares queryPaths and is the expected servant type.
         ServantObject servantObject = this._servant_preinvoke("queryPaths", class$com$ibm$storage$hw$svc$interfaces$IQuery != null?class$com$ibm$storage$hw$svc$interfaces$IQuery:(class$com$ibm$storage$hw$svc$interfaces$IQuery = class$("com.ibm.storage.hw.svc.interfaces.IQuery")));
         if(servantObject == null) {
            return this.queryPaths(pathId1);
         } else {
            SVCPathQueryResult result;
            try {
               // The array is copied so the servant works on its own array.
               SVCPathIdentification[] pathIdCopy = (SVCPathIdentification[])Util.copyObject(pathId1, this._orb());
               result = (SVCPathQueryResult)Util.copyObject(((IQuery)servantObject.servant).queryPaths(pathIdCopy), this._orb());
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
    * Queries relationships between source and target volume arrays, using the same argument shape
    * as fcCommand.
    */
   public RelationshipResult queryRelationships(SVCVolumeIdentification[] sources1, SVCVolumeIdentification[] targets1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            RelationshipResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("queryRelationships", true);
               // Sources first, then targets; both use the shared array Class cache.
               out.write_value(this.cast_array(sources1), array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));
               out.write_value(this.cast_array(targets1), array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));
               in = (InputStream)this._invoke(out);
               // The reply is read as a RelationshipResult.
               result = (RelationshipResult)in.read_value(class$com$ibm$storage$hw$results$RelationshipResult != null?class$com$ibm$storage$hw$results$RelationshipResult:(class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the original two arrays.
               result = this.queryRelationships(sources1, targets1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Also routed to IQuery, like queryPaths.
         ServantObject servantObject = this._servant_preinvoke("queryRelationships", class$com$ibm$storage$hw$svc$interfaces$IQuery != null?class$com$ibm$storage$hw$svc$interfaces$IQuery:(class$com$ibm$storage$hw$svc$interfaces$IQuery = class$("com.ibm.storage.hw.svc.interfaces.IQuery")));
         if(servantObject == null) {
            return this.queryRelationships(sources1, targets1);
         } else {
            RelationshipResult result;
            try {
               // Copied together, so the same array passed for both parameters stays one array in
               // the copies.
               Object[] copies = Util.copyObjects(new Object[]{sources1, targets1}, this._orb());
               SVCVolumeIdentification[] sourcesCopy = (SVCVolumeIdentification[])copies[0];
               SVCVolumeIdentification[] targetsCopy = (SVCVolumeIdentification[])copies[1];
               result = (RelationshipResult)Util.copyObject(((IQuery)servantObject.servant).queryRelationships(sourcesCopy, targetsCopy), this._orb());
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
    * Removes the bean. It is the only method here that declares a checked exception,
    * RemoveException, besides RemoteException.
    */
   public void remove() throws RemoteException, RemoveException {
      if(!Util.isLocal(this)) {
         try {
            InputStream in = null;

            try {
               // Nothing is returned, so the reply stream from _invoke is not kept; in is set only
               // when a user exception arrives.
               this._invoke(this._request("remove", true));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               // Compares the repository id with the one expected for RemoveException. On a match,
               // the exception value that follows is read and thrown as is.
               if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  // The RemoveException is read as a value of its declared class, so it keeps its
                  // state from the server.
                  throw (RemoveException)in.read_value(class$javax$ejb$RemoveException != null?class$javax$ejb$RemoveException:(class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
               }

               // Any other user-exception id is not declared here and becomes UnexpectedException.
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retries the removal after a remarshal request; the return type is void, so no
               // result is carried.
               this.remove();
            } finally {
               this._releaseReply(in);
            }

         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Local remove, checked against EJBObject.
         ServantObject servantObject = this._servant_preinvoke("remove", class$javax$ejb$EJBObject != null?class$javax$ejb$EJBObject:(class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
         if(servantObject == null) {
            // Falls back to a full retry, which can choose the remote branch.
            this.remove();
         } else {
            try {
               ((EJBObject)servantObject.servant).remove();
            } catch (Throwable ex) {
               // The exception is copied before its type is checked, so the caller never holds the
               // servant's own exception object.
               Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
               if(exCopy instanceof RemoveException) {
                  // A RemoveException is rethrown directly because remove declares it. Every other
                  // Throwable goes through wrapException.
                  throw (RemoveException)exCopy;
               }
               throw Util.wrapException(exCopy);
            } finally {
               this._servant_postinvoke(servantObject);
            }

         }
      }
   }

   /**
    * Removes the mapping for the given vdisk name and reports the result as a ServerMappingResult.
    */
   public ServerMappingResult removeHardwareMapping(String vdisk1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            ServerMappingResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("removeHardwareMapping", true);
               // The single String is written as a value tagged with the String class.
               out.write_value(vdisk1, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")));
               in = (InputStream)this._invoke(out);
               // Read back as ServerMappingResult, the same result type as the add and update
               // mapping calls.
               result = (ServerMappingResult)in.read_value(class$com$ibm$storage$hw$results$ServerMappingResult != null?class$com$ibm$storage$hw$results$ServerMappingResult:(class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the same name.
               result = this.removeHardwareMapping(vdisk1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // IHardwareMapping is the expected servant type, shared with addHardwareMapping and
         // updateHardwareMapping.
         ServantObject servantObject = this._servant_preinvoke("removeHardwareMapping", class$com$ibm$storage$hw$IHardwareMapping != null?class$com$ibm$storage$hw$IHardwareMapping:(class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping")));
         if(servantObject == null) {
            return this.removeHardwareMapping(vdisk1);
         } else {
            ServerMappingResult result;
            try {
               // The String argument goes through without a copy, since Strings cannot be changed;
               // only the result is copied.
               result = (ServerMappingResult)Util.copyObject(((IHardwareMapping)servantObject.servant).removeHardwareMapping(vdisk1), this._orb());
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
    * Forwards a synchronous-copy consistency-group command: flags, the group and a continuous
    * relationship, in that order.
    */
   public CommandResult syncCopyCGroupCommand(SyncCGFlags flags1, SVCSyncConsistencyGroup inGroup1, SVCContinuousRelationship copyRelationship1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            CommandResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("syncCopyCGroupCommand", true);
               // The three values are written in parameter order, each with its own cached class.
               out.write_value(flags1, class$com$ibm$storage$hw$common$svc$SyncCGFlags != null?class$com$ibm$storage$hw$common$svc$SyncCGFlags:(class$com$ibm$storage$hw$common$svc$SyncCGFlags = class$("com.ibm.storage.hw.common.svc.SyncCGFlags")));
               out.write_value(inGroup1, class$com$ibm$storage$hw$common$svc$SVCSyncConsistencyGroup != null?class$com$ibm$storage$hw$common$svc$SVCSyncConsistencyGroup:(class$com$ibm$storage$hw$common$svc$SVCSyncConsistencyGroup = class$("com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup")));
               out.write_value(copyRelationship1, class$com$ibm$storage$hw$common$svc$SVCContinuousRelationship != null?class$com$ibm$storage$hw$common$svc$SVCContinuousRelationship:(class$com$ibm$storage$hw$common$svc$SVCContinuousRelationship = class$("com.ibm.storage.hw.common.svc.SVCContinuousRelationship")));
               in = (InputStream)this._invoke(out);
               // The reply is read as CommandResult.
               result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult != null?class$com$ibm$storage$hw$results$CommandResult:(class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with all three original arguments.
               result = this.syncCopyCGroupCommand(flags1, inGroup1, copyRelationship1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // IConsistencyGroup declares this method too, so the servant check uses it.
         ServantObject servantObject = this._servant_preinvoke("syncCopyCGroupCommand", class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup != null?class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup:(class$com$ibm$storage$hw$svc$interfaces$IConsistencyGroup = class$("com.ibm.storage.hw.svc.interfaces.IConsistencyGroup")));
         if(servantObject == null) {
            return this.syncCopyCGroupCommand(flags1, inGroup1, copyRelationship1);
         } else {
            CommandResult result;
            try {
               // A joint copy keeps any objects shared among the flags, the group and the
               // relationship shared in the copies.
               Object[] copies = Util.copyObjects(new Object[]{flags1, inGroup1, copyRelationship1}, this._orb());
               // The position-based casts must match the order of the array built above: flags,
               // group, relationship.
               SyncCGFlags flagsCopy = (SyncCGFlags)copies[0];
               SVCSyncConsistencyGroup groupCopy = (SVCSyncConsistencyGroup)copies[1];
               SVCContinuousRelationship relationshipCopy = (SVCContinuousRelationship)copies[2];
               // The servant runs on the copies, and its result is copied for the caller.
               result = (CommandResult)Util.copyObject(((IConsistencyGroup)servantObject.servant).syncCopyCGroupCommand(flagsCopy, groupCopy, relationshipCopy), this._orb());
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
    * Forwards a synchronous-copy command over source and target volume arrays, in the same shape
    * as fcCommand but with SyncFlags.
    */
   public CommandResult syncCopyCommand(SyncFlags flags1, SVCVolumeIdentification[] sources1, SVCVolumeIdentification[] targets1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            CommandResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("syncCopyCommand", true);
               // SyncFlags goes first, then the two arrays that share one cached array Class.
               out.write_value(flags1, class$com$ibm$storage$hw$common$svc$SyncFlags != null?class$com$ibm$storage$hw$common$svc$SyncFlags:(class$com$ibm$storage$hw$common$svc$SyncFlags = class$("com.ibm.storage.hw.common.svc.SyncFlags")));
               out.write_value(this.cast_array(sources1), array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));
               out.write_value(this.cast_array(targets1), array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification != null?array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification:(array$Lcom$ibm$storage$hw$common$svc$SVCVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.svc.SVCVolumeIdentification;")));
               in = (InputStream)this._invoke(out);
               // Read back as CommandResult.
               result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult != null?class$com$ibm$storage$hw$results$CommandResult:(class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with the caller's original flags and arrays.
               result = this.syncCopyCommand(flags1, sources1, targets1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // ISyncCopy declares syncCopyCommand, the same interface used by pathCommand.
         ServantObject servantObject = this._servant_preinvoke("syncCopyCommand", class$com$ibm$storage$hw$svc$interfaces$ISyncCopy != null?class$com$ibm$storage$hw$svc$interfaces$ISyncCopy:(class$com$ibm$storage$hw$svc$interfaces$ISyncCopy = class$("com.ibm.storage.hw.svc.interfaces.ISyncCopy")));
         if(servantObject == null) {
            return this.syncCopyCommand(flags1, sources1, targets1);
         } else {
            CommandResult result;
            try {
               // Joint copy of the flags and both arrays; passing one array as both sources and
               // targets still gives a single copied array.
               Object[] copies = Util.copyObjects(new Object[]{flags1, sources1, targets1}, this._orb());
               SyncFlags flagsCopy = (SyncFlags)copies[0];
               SVCVolumeIdentification[] sourcesCopy = (SVCVolumeIdentification[])copies[1];
               SVCVolumeIdentification[] targetsCopy = (SVCVolumeIdentification[])copies[2];
               // The command runs on the copies and its result is copied back.
               result = (CommandResult)Util.copyObject(((ISyncCopy)servantObject.servant).syncCopyCommand(flagsCopy, sourcesCopy, targetsCopy), this._orb());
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
    * Replaces the mask pairs of an existing session identified by sessionId1, and returns the
    * servant's ServerMappingResult.
    */
   public ServerMappingResult updateHardwareMapping(String sessionId1, String[] sessionMaskPairs1) throws RemoteException {
      if(!Util.isLocal(this)) {
         try {
            ServerMappingResult result;
            InputStream in = null;
            try {
               OutputStream out = (OutputStream)this._request("updateHardwareMapping", true);
               // The session id goes first as a String value, then the pair array, the order the
               // server reads them in.
               out.write_value(sessionId1, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")));
               out.write_value(this.cast_array(sessionMaskPairs1), array$Ljava$lang$String != null?array$Ljava$lang$String:(array$Ljava$lang$String = class$("[Ljava.lang.String;")));
               in = (InputStream)this._invoke(out);
               // Read back as ServerMappingResult.
               result = (ServerMappingResult)in.read_value(class$com$ibm$storage$hw$results$ServerMappingResult != null?class$com$ibm$storage$hw$results$ServerMappingResult:(class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult")));
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // Retry with both original arguments.
               result = this.updateHardwareMapping(sessionId1, sessionMaskPairs1);
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      } else {
         // Checked against IHardwareMapping, like the add and remove mapping calls.
         ServantObject servantObject = this._servant_preinvoke("updateHardwareMapping", class$com$ibm$storage$hw$IHardwareMapping != null?class$com$ibm$storage$hw$IHardwareMapping:(class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping")));
         if(servantObject == null) {
            return this.updateHardwareMapping(sessionId1, sessionMaskPairs1);
         } else {
            ServerMappingResult result;
            try {
               // The id and the array are copied together; unlike removeHardwareMapping, this call
               // copies its String argument as well.
               Object[] copies = Util.copyObjects(new Object[]{sessionId1, sessionMaskPairs1}, this._orb());
               String sessionIdCopy = (String)copies[0];
               String[] pairsCopy = (String[])copies[1];
               // The servant updates the mapping from the copies, and its result is copied for the
               // caller.
               result = (ServerMappingResult)Util.copyObject(((IHardwareMapping)servantObject.servant).updateHardwareMapping(sessionIdCopy, pairsCopy), this._orb());
               return result;
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }
         }
      }
   }
}
