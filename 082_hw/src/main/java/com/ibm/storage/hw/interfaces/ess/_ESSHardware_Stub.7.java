package com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.ess.interfaces.IAsyncPPRC;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client-side RMI-IIOP stub. Each call uses a direct local path when the target servant is in the
 * same ORB, and a marshalled request otherwise.
 */
public class _ESSHardware_Stub extends Stub implements ESSHardware {

  public QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags flags, int sessionId, String deviceId, int sectionNum, int increment) throws RemoteException {
    try {
      // A local call skips marshalling, so arguments, results and exceptions are copied by hand to
      // keep pass-by-value behaviour.
      if (Util.isLocal(this)) {
        // The servant returned must implement IAsyncPPRC; that interface is what the cast below
        // calls through.
        ServantObject so = _servant_preinvoke("queryXDCIncrementStatus", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
        // A null servant means local dispatch was refused. The call starts again from the top and
        // may then take the remote path.
        if (so == null) {
          return queryXDCIncrementStatus(flags, sessionId, deviceId, sectionNum, increment);
        }
        try {
          // Both object arguments go through one copyObjects call, so an object reachable from
          // both stays shared in the copies. The int arguments are primitives and need no copy.
          Object[] copies = Util.copyObjects(new Object[]{flags, deviceId}, _orb());
          SessionFlags flagscopy = (SessionFlags)copies[0];
          String deviceIdcopy = (String)copies[1];
          // The result is copied as well, so the caller never holds a reference into the servant's
          // own objects.
          return (QueryXDCIncrementStatusResult)Util.copyObject(((IAsyncPPRC)so.servant).queryXDCIncrementStatus(flagscopy, sessionId, deviceIdcopy, sectionNum, increment), _orb());
        }
        catch (Throwable ex) {
          // A thrown exception is copied like any other value before it is wrapped for the caller.
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        }
        finally {
          // This must run on every exit, normal or thrown, to pair with _servant_preinvoke.
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            // True asks for a reply, which this call needs to read the result.
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("queryXDCIncrementStatus", true);
            // The write order and types must match what the server reads: value, long, value,
            // long, long. A Java int goes over the wire as an IDL long (32 bits).
            _out.write_value(flags, class$com$ibm$storage$hw$common$ess$SessionFlags != null ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
            _out.write_long(sessionId);
            _out.write_value(deviceId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            _out.write_long(sectionNum);
            _out.write_long(increment);
            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
            QueryXDCIncrementStatusResult _result = (QueryXDCIncrementStatusResult)_in.read_value(class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult != null ? class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult : (class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult = class$("com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult")));
            return _result;
          }
          catch (ApplicationException _ax) {
            // The reply stream of a user exception starts with its repository id. This method
            // declares no application exceptions, so every id ends in UnexpectedException.
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            // The request has to be sent again, for example after the ORB was forwarded to another
            // location. The whole call is repeated with the same arguments.
            return queryXDCIncrementStatus(flags, sessionId, deviceId, sectionNum, increment);
          }
          finally {
            // _in is still null when no reply was received. It is released on every path,
            // including errors.
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          // CORBA system exceptions are turned into the matching RemoteException for the caller.
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  /**
   * Same local and remote protocol as queryXDCIncrementStatus. Only the operation name and the
   * result type differ.
   */
  public QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags flags, int sessionId, String deviceId, int sectionNum, int increment) throws RemoteException {
    try {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("queryXDCOutOfSyncStatus", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
        if (so == null) {
          return queryXDCOutOfSyncStatus(flags, sessionId, deviceId, sectionNum, increment);
        }
        try {
          Object[] copies = Util.copyObjects(new Object[]{flags, deviceId}, _orb());
          SessionFlags flagscopy = (SessionFlags)copies[0];
          String deviceIdcopy = (String)copies[1];
          return (QueryXDCOutOfSyncStatusResult)Util.copyObject(((IAsyncPPRC)so.servant).queryXDCOutOfSyncStatus(flagscopy, sessionId, deviceIdcopy, sectionNum, increment), _orb());
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("queryXDCOutOfSyncStatus", true);
            _out.write_value(flags, class$com$ibm$storage$hw$common$ess$SessionFlags != null ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
            _out.write_long(sessionId);
            _out.write_value(deviceId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            _out.write_long(sectionNum);
            _out.write_long(increment);
            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
            QueryXDCOutOfSyncStatusResult _result = (QueryXDCOutOfSyncStatusResult)_in.read_value(class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult != null ? class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult : (class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult = class$("com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult")));
            return _result;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            return queryXDCOutOfSyncStatus(flags, sessionId, deviceId, sectionNum, increment);
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  /**
   * Same local and remote protocol as queryXDCIncrementStatus. Only the operation name and the
   * result type differ.
   */
  public QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags flags, int sessionId, String deviceId, int sectionNum, int increment) throws RemoteException {
    try {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("queryXDCSessionsAndDevices", class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
        if (so == null) {
          return queryXDCSessionsAndDevices(flags, sessionId, deviceId, sectionNum, increment);
        }
        try {
          Object[] copies = Util.copyObjects(new Object[]{flags, deviceId}, _orb());
          SessionFlags flagscopy = (SessionFlags)copies[0];
          String deviceIdcopy = (String)copies[1];
          return (QueryXDCSessionsAndDevicesResult)Util.copyObject(((IAsyncPPRC)so.servant).queryXDCSessionsAndDevices(flagscopy, sessionId, deviceIdcopy, sectionNum, increment), _orb());
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("queryXDCSessionsAndDevices", true);
            _out.write_value(flags, class$com$ibm$storage$hw$common$ess$SessionFlags != null ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
            _out.write_long(sessionId);
            _out.write_value(deviceId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            _out.write_long(sectionNum);
            _out.write_long(increment);
            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
            QueryXDCSessionsAndDevicesResult _result = (QueryXDCSessionsAndDevicesResult)_in.read_value(class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult != null ? class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult : (class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult = class$("com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult")));
            return _result;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            return queryXDCSessionsAndDevices(flags, sessionId, deviceId, sectionNum, increment);
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  public void remove() throws RemoteException, RemoveException {
    try {
      if (Util.isLocal(this)) {
        // remove is dispatched through EJBObject, not IAsyncPPRC.
        ServantObject so = _servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        if (so == null) {
          remove();
          return;
        }
        try {
          ((EJBObject)so.servant).remove();
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
          // RemoveException is the only declared checked exception here, so its copy is rethrown
          // as is. Anything else is wrapped.
          if (exCopy instanceof RemoveException) throw (RemoveException)exCopy;
          throw Util.wrapException(exCopy);
        }
        finally {
          _servant_postinvoke(so);
        }
      }
      else {
        try {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            // The request carries no arguments, and the reply has no value to read.
            _invoke(this._request("remove", true));
            return;
          }
          catch (ApplicationException _ax) {
            _in = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
            String _id = _in.read_string();
            // The id identifies the exception, and its value follows in the same stream. Only
            // RemoveException is unmarshalled; any other id becomes UnexpectedException.
            if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
              throw (RemoveException) _in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
            }
            throw new UnexpectedException(_id);
          }
          catch (RemarshalException _rm) {
            remove();
            return;
          }
          finally {
            _releaseReply(_in);
          }
        }
        catch (SystemException _sysEx) {
          throw Util.mapSystemException(_sysEx);
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  /**
   * Cached Class objects for marshalling and servant checks. A null field is filled on first use,
   * and later calls reuse it.
   */
  static Class class$javax$ejb$EJBObject;
  static Class class$javax$ejb$RemoveException;
  static Class class$java$lang$String;
  static Class class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC;
  static Class class$com$ibm$storage$hw$common$ess$SessionFlags;
  static Class class$com$ibm$storage$hw$results$ess$QueryXDCSessionsAndDevicesResult;
  static Class class$com$ibm$storage$hw$results$ess$QueryXDCOutOfSyncStatusResult;
  static Class class$com$ibm$storage$hw$results$ess$QueryXDCIncrementStatusResult;
}
