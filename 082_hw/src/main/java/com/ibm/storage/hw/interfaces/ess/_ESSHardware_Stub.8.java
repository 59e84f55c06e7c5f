package com.ibm.storage.hw.interfaces.ess;
import com.ibm.storage.hw.IHardwareMapping;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.ess.interfaces.IPPRC;
import com.ibm.storage.hw.ess.interfaces.IQuery;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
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
 * Client-side stub for ESSHardware over RMI-IIOP. Each method either marshals the call to the ORB
 * or, when the target servant is in this VM, calls it directly. In both cases it keeps by-value
 * semantics for arguments and results.
 */
public class _ESSHardware_Stub extends Stub implements com.ibm.storage.hw.interfaces.ess.ESSHardware {

    /**
     * Each Class field is resolved by name on first use and cached, so later calls skip the
     * lookup.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$hw$ess$interfaces$IPPRC;
    static Class class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult;
    static Class array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification;
    static Class class$com$ibm$storage$hw$ess$interfaces$IQuery;
    static Class class$com$ibm$storage$hw$results$RelationshipResult;
    static Class array$Ljava$lang$String;
    static Class class$com$ibm$storage$hw$results$ServerMappingResult;
    static Class class$com$ibm$storage$hw$IHardwareMapping;

	/**
	 * Arguments go out in declaration order, and the result is read back as a value type. A reader
	 * on the other side must use the same order.
	 */
	public ServerMappingResult removeHardwareMapping(java.lang.String p0) throws java.rmi.RemoteException
    {
        // A local target skips marshalling, but only if _servant_preinvoke below succeeds.
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("removeHardwareMapping", true);
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    inS = (InputStream) this._invoke(outS);
                    ServerMappingResult $result = (ServerMappingResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$ServerMappingResult != null ? class$com$ibm$storage$hw$results$ServerMappingResult : (class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return removeHardwareMapping(p0);
                } finally {
                    // This runs on every path, including when no reply was read and inS is still
                    // null.
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                // CORBA system exceptions reach the caller as RemoteException subclasses, as the
                // RMI signature requires.
                throw Util.mapSystemException(ex);
            }
        } else {
            // The class argument names the interface that declares the method. The servant is cast
            // to that interface below.
            ServantObject so = _servant_preinvoke("removeHardwareMapping", (Class) (class$com$ibm$storage$hw$IHardwareMapping != null ? class$com$ibm$storage$hw$IHardwareMapping : (class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping"))));
            // Null means the local servant cannot be used for this call. The method runs again,
            // and the local-or-remote choice is made afresh.
            if (so == null) {
               return removeHardwareMapping(p0);
            }
            try {
                // The String argument is immutable, so it is passed without copying. The result is
                // copied so the caller never shares mutable state with the servant.
                ServerMappingResult returnValue = (ServerMappingResult) Util.copyObject(((IHardwareMapping)so.servant).removeHardwareMapping(p0), _orb());
                return returnValue;
            } catch (Throwable ex) {
                // The exception is copied for the same reason, then wrapped into the exception the
                // caller should see.
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                // This call must pair with every successful _servant_preinvoke, even when the
                // servant throws.
                _servant_postinvoke(so);
            }
        }
    }

	public ConsistencyGroupTimeoutResult setConsistencyGroupSetting(java.lang.String p0, int p1, int p2) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("setConsistencyGroupSetting", true);
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // write_long writes a 32-bit IDL long, which matches Java int. The two ints go
                    // out in parameter order after the String.
                    outS.write_long(p1);
                    outS.write_long(p2);
                    inS = (InputStream) this._invoke(outS);
                    ConsistencyGroupTimeoutResult $result = (ConsistencyGroupTimeoutResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult != null ? class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult : (class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult = class$("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return setConsistencyGroupSetting(p0, p1, p2);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("setConsistencyGroupSetting", (Class) (class$com$ibm$storage$hw$ess$interfaces$IPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : (class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC"))));
            if (so == null) {
               return setConsistencyGroupSetting(p0, p1, p2);
            }
            try {
                ConsistencyGroupTimeoutResult returnValue = (ConsistencyGroupTimeoutResult) Util.copyObject(((IPPRC)so.servant).setConsistencyGroupSetting(p0, p1, p2), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

	public RelationshipResult syncQueryRelationship(java.lang.String p0, ESSVolumeIdentification[] p1) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("syncQueryRelationship", true);
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The array is written as a single value, so a null array or null elements
                    // travel as they are.
                    outS.write_value(
                        cast_array(p1), 
                        (Class) (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;"))));
                    inS = (InputStream) this._invoke(outS);
                    RelationshipResult $result = (RelationshipResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$RelationshipResult != null ? class$com$ibm$storage$hw$results$RelationshipResult : (class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return syncQueryRelationship(p0, p1);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("syncQueryRelationship", (Class) (class$com$ibm$storage$hw$ess$interfaces$IQuery != null ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery"))));
            if (so == null) {
               return syncQueryRelationship(p0, p1);
            }
            try {
                // Both arguments are copied in one call. Objects shared between them stay shared
                // in the copies, just as they would after marshalling.
                java.lang.Object copyObj[] = new java.lang.Object[2];
                copyObj[0] = p0;
                copyObj[1] = p1;
                copyObj = Util.copyObjects(copyObj, _orb());
                final java.lang.String _p0copy = (java.lang.String) copyObj[0];
                final ESSVolumeIdentification[] _p1copy = (ESSVolumeIdentification[]) copyObj[1];
                // The servant only ever sees the copies, so it cannot change the caller's array.
                // The result is copied on the way back.
                RelationshipResult returnValue = (RelationshipResult) Util.copyObject(((IQuery)so.servant).syncQueryRelationship(_p0copy, _p1copy), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

	public ServerMappingResult updateHardwareMapping(java.lang.String p0, java.lang.String[] p1) throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream inS = null;
                try {
                    OutputStream outS =
                        (OutputStream) this._request("updateHardwareMapping", true);
                    outS.write_value(p0, (Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The String array is written as a single value, like the volume array in
                    // syncQueryRelationship.
                    outS.write_value(
                        cast_array(p1), 
                        (Class) (array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))));
                    inS = (InputStream) this._invoke(outS);
                    ServerMappingResult $result = (ServerMappingResult) inS.read_value((Class) (class$com$ibm$storage$hw$results$ServerMappingResult != null ? class$com$ibm$storage$hw$results$ServerMappingResult : (class$com$ibm$storage$hw$results$ServerMappingResult = class$("com.ibm.storage.hw.results.ServerMappingResult"))));
                    return $result;
                } catch (ApplicationException ex) {
                    inS = (InputStream) ex.getInputStream();
                    String id = inS.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return updateHardwareMapping(p0, p1);
                } finally {
                    this._releaseReply(inS);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("updateHardwareMapping", (Class) (class$com$ibm$storage$hw$IHardwareMapping != null ? class$com$ibm$storage$hw$IHardwareMapping : (class$com$ibm$storage$hw$IHardwareMapping = class$("com.ibm.storage.hw.IHardwareMapping"))));
            if (so == null) {
               return updateHardwareMapping(p0, p1);
            }
            try {
                // As in syncQueryRelationship, the String and the array are copied together before
                // the servant sees them.
                java.lang.Object copyObj[] = new java.lang.Object[2];
                copyObj[0] = p0;
                copyObj[1] = p1;
                copyObj = Util.copyObjects(copyObj, _orb());
                final java.lang.String _p0copy = (java.lang.String) copyObj[0];
                final java.lang.String[] _p1copy = (java.lang.String[]) copyObj[1];
                ServerMappingResult returnValue = (ServerMappingResult) Util.copyObject(((IHardwareMapping)so.servant).updateHardwareMapping(_p0copy, _p1copy), _orb());
                return returnValue;
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check occurs. The throwable is thrown unchanged,
        // and the method never returns normally.
        throw (T) thrown;
    }

}
