package com.ibm.storage.hw.interfaces.ess;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.ess.interfaces.IAsyncPPRC;
import com.ibm.storage.hw.ess.interfaces.ISessionCommands;
import com.ibm.storage.hw.results.CommandResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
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
 * Client-side stub for ESSHardware. Every method first checks whether the target lives in this
 * process and calls the servant directly; otherwise it marshals the call onto an IIOP request.
 */
public class _ESSHardware_Stub extends Stub implements ESSHardware {
   /**
    * Class handles are looked up on first use and kept in these fields, so each lookup runs only
    * while the field is still null.
    */
   static Class class$javax$ejb$EJBObject;
   static Class class$java$lang$String;
   static Class array$I;
   static Class class$com$ibm$storage$hw$results$CommandResult;
   static Class class$com$ibm$storage$hw$common$ess$ManageSessionFlags;
   static Class class$com$ibm$storage$hw$ess$interfaces$ISessionCommands;
   static Class class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags;
   static Class class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags;
   static Class class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths;
   static Class class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC;

   public boolean isIdentical(EJBObject object) throws RemoteException {
      if (Util.isLocal(this)) {
         // The servant is checked against EJBObject, the interface that declares isIdentical.
         ServantObject servantObject = this._servant_preinvoke("isIdentical", class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
         // A null servant means no local dispatch was possible, so the whole call starts over from
         // the isLocal check.
         if (servantObject == null) {
            return this.isIdentical(object);
         } else {
            boolean identical;
            try {
               // The argument is copied through the ORB so the servant sees a remote call's
               // pass-by-value semantics even in the same process.
               EJBObject objectCopy = (EJBObject)Util.copyObject(object, this._orb());
               identical = ((EJBObject)servantObject.servant).isIdentical(objectCopy);
            } catch (Throwable ex) {
               // The exception is copied before wrapping so the caller never holds the servant's
               // own instance.
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               // Every successful preinvoke must be paired with postinvoke, whether the call
               // returned or threw.
               this._servant_postinvoke(servantObject);
            }

            return identical;
         }
      } else {
         try {
            org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
            // The argument is a remote reference, so it is written as an object reference rather
            // than as a value.
            Util.writeRemoteObject(out, object);
            org.omg.CORBA.portable.InputStream in = null;

            boolean retried;
            try {
               in = this._invoke(out);
               boolean identical = in.read_boolean();
               return identical;
            } catch (ApplicationException ex) {
               in = ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               // The ORB asked for the request to be sent again, so the method calls itself and
               // marshals every argument afresh.
               retried = this.isIdentical(object);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            // CORBA system exceptions are turned into RemoteException, the only checked exception
            // this interface declares.
            throw Util.mapSystemException(ex);
         }
      }
   }

   public CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags flags, int i, String s, int i1, int i2, AsyncPPRCControlPaths paths, int i3, int i4, int i5) throws RemoteException {
      if (Util.isLocal(this)) {
         // The servant is checked against IAsyncPPRC, the interface whose manageAsyncPPRC is
         // called below.
         ServantObject servantObject = this._servant_preinvoke("manageAsyncPPRC", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC == null ? (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")) : class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC);
         if (servantObject == null) {
            return this.manageAsyncPPRC(flags, i, s, i1, i2, paths, i3, i4, i5);
         } else {
            CommandResult result;
            try {
               // Only the object arguments are copied. The int arguments are already values and go
               // to the servant as they are.
               Object[] copies = Util.copyObjects(new Object[]{flags, s, paths}, this._orb());
               ManageAsyncPPRCFlags flagsCopy = (ManageAsyncPPRCFlags)copies[0];
               String sCopy = (String)copies[1];
               AsyncPPRCControlPaths pathsCopy = (AsyncPPRCControlPaths)copies[2];
               CommandResult servantResult = ((IAsyncPPRC)servantObject.servant).manageAsyncPPRC(flagsCopy, i, sCopy, i1, i2, pathsCopy, i3, i4, i5);
               // The result is copied as well, so the caller does not share state with the
               // servant's object.
               result = (CommandResult)Util.copyObject(servantResult, this._orb());
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            return result;
         }
      } else {
         try {
            OutputStream out = (OutputStream)this._request("manageAsyncPPRC", true);
            // The server reads arguments in exactly this order. A change to the order or to a type
            // here must be matched on the receiving side.
            out.write_value(flags, class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags == null ? (class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags = class$("com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags")) : class$com$ibm$storage$hw$common$ess$ManageAsyncPPRCFlags);
            // write_long writes a 32-bit IDL long, the same width as a Java int.
            out.write_long(i);
            out.write_value(s, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
            out.write_long(i1);
            out.write_long(i2);
            out.write_value(paths, class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths == null ? (class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths = class$("com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths")) : class$com$ibm$storage$hw$common$ess$AsyncPPRCControlPaths);
            out.write_long(i3);
            out.write_long(i4);
            out.write_long(i5);
            InputStream in = null;

            CommandResult retried;
            try {
               in = (InputStream)this._invoke(out);
               // The result is read as a value of type CommandResult, the same way the arguments
               // were written.
               CommandResult result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult == null ? (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")) : class$com$ibm$storage$hw$results$CommandResult);
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               retried = this.manageAsyncPPRC(flags, i, s, i1, i2, paths, i3, i4, i5);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   public CommandResult manageSession(ManageSessionFlags flags, int i, String s, int i1, int i2) throws RemoteException {
      if (Util.isLocal(this)) {
         // manageSession and manageSessionMember are both checked against ISessionCommands.
         ServantObject servantObject = this._servant_preinvoke("manageSession", class$com$ibm$storage$hw$ess$interfaces$ISessionCommands == null ? (class$com$ibm$storage$hw$ess$interfaces$ISessionCommands = class$("com.ibm.storage.hw.ess.interfaces.ISessionCommands")) : class$com$ibm$storage$hw$ess$interfaces$ISessionCommands);
         if (servantObject == null) {
            return this.manageSession(flags, i, s, i1, i2);
         } else {
            CommandResult result;
            try {
               Object[] copies = Util.copyObjects(new Object[]{flags, s}, this._orb());
               ManageSessionFlags flagsCopy = (ManageSessionFlags)copies[0];
               String sCopy = (String)copies[1];
               CommandResult servantResult = ((ISessionCommands)servantObject.servant).manageSession(flagsCopy, i, sCopy, i1, i2);
               result = (CommandResult)Util.copyObject(servantResult, this._orb());
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            return result;
         }
      } else {
         try {
            OutputStream out = (OutputStream)this._request("manageSession", true);
            out.write_value(flags, class$com$ibm$storage$hw$common$ess$ManageSessionFlags == null ? (class$com$ibm$storage$hw$common$ess$ManageSessionFlags = class$("com.ibm.storage.hw.common.ess.ManageSessionFlags")) : class$com$ibm$storage$hw$common$ess$ManageSessionFlags);
            out.write_long(i);
            out.write_value(s, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
            out.write_long(i1);
            out.write_long(i2);
            InputStream in = null;

            CommandResult retried;
            try {
               in = (InputStream)this._invoke(out);
               CommandResult result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult == null ? (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")) : class$com$ibm$storage$hw$results$CommandResult);
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               retried = this.manageSession(flags, i, s, i1, i2);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

   public CommandResult manageSessionMember(ManageSessionMemberFlags flags, int i, String s, int i1, int i2, int[] is) throws RemoteException {
      if (Util.isLocal(this)) {
         ServantObject servantObject = this._servant_preinvoke("manageSessionMember", class$com$ibm$storage$hw$ess$interfaces$ISessionCommands == null ? (class$com$ibm$storage$hw$ess$interfaces$ISessionCommands = class$("com.ibm.storage.hw.ess.interfaces.ISessionCommands")) : class$com$ibm$storage$hw$ess$interfaces$ISessionCommands);
         if (servantObject == null) {
            return this.manageSessionMember(flags, i, s, i1, i2, is);
         } else {
            CommandResult result;
            try {
               // The int array is copied too, so changes the servant makes to its elements never
               // reach the caller's array.
               Object[] copies = Util.copyObjects(new Object[]{flags, s, is}, this._orb());
               ManageSessionMemberFlags flagsCopy = (ManageSessionMemberFlags)copies[0];
               String sCopy = (String)copies[1];
               int[] isCopy = (int[])copies[2];
               CommandResult servantResult = ((ISessionCommands)servantObject.servant).manageSessionMember(flagsCopy, i, sCopy, i1, i2, isCopy);
               result = (CommandResult)Util.copyObject(servantResult, this._orb());
            } catch (Throwable ex) {
               throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
            } finally {
               this._servant_postinvoke(servantObject);
            }

            return result;
         }
      } else {
         try {
            OutputStream out = (OutputStream)this._request("manageSessionMember", true);
            out.write_value(flags, class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags == null ? (class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags = class$("com.ibm.storage.hw.common.ess.ManageSessionMemberFlags")) : class$com$ibm$storage$hw$common$ess$ManageSessionMemberFlags);
            out.write_long(i);
            out.write_value(s, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
            out.write_long(i1);
            out.write_long(i2);
            // The array is written as a value typed as int[], after the fields before it and in
            // the same order as the parameters.
            out.write_value(this.cast_array(is), array$I == null ? (array$I = class$("[I")) : array$I);
            InputStream in = null;

            CommandResult retried;
            try {
               in = (InputStream)this._invoke(out);
               CommandResult result = (CommandResult)in.read_value(class$com$ibm$storage$hw$results$CommandResult == null ? (class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult")) : class$com$ibm$storage$hw$results$CommandResult);
               return result;
            } catch (ApplicationException ex) {
               in = (InputStream)ex.getInputStream();
               String id = in.read_string();
               throw new UnexpectedException(id);
            } catch (RemarshalException ex) {
               retried = this.manageSessionMember(flags, i, s, i1, i2, is);
            } finally {
               this._releaseReply(in);
            }

            return retried;
         } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
         }
      }
   }

}
