package com.ibm.storage.storwatch.pmgr;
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
 * Client stub for PSEJB over RMI-IIOP. Each method has two paths: a remote call through the ORB,
 * or a direct call on a servant in the same ORB, with arguments and results copied so both paths
 * keep pass-by-value behaviour.
 */
public class _PSEJB_Stub extends Stub implements PSEJB {
    /**
     * Class objects cached on first use by the conditional expressions below and reused after
     * that.
     */
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean;

    public int getMaxDevicesForColl(String arg0) throws RemoteException {
        // Decides the path per call. The RemarshalException and null-servant branches re-enter the
        // method, so this check runs again on every retry.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // The operation name and the order of the written arguments must match what
                    // the server side reads. True means a reply is expected.
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getMaxDevicesForColl", true);
                    // write_value rather than write_string, so the String goes out as a value
                    // type.
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    // An IDL long is 32 bits, which fits the Java int return type exactly.
                    int result = inputStream.read_long();
                    return result;
                }
                catch (ApplicationException ex) {
                    // The reply stream is reassigned here so the finally block releases this
                    // stream and not the normal reply.
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // This method declares no application exception, so any repository id received
                    // becomes an UnexpectedException.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    int result = this.getMaxDevicesForColl(arg0);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                // Turns CORBA system exceptions into RemoteException subclasses for the caller.
                throw Util.mapSystemException(systemException);
            }
        }
        // Returns null when the servant cannot be called locally, for example because it is not
        // colocated or not of the expected type.
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getMaxDevicesForColl", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (servantObject == null) {
            // Falls back by re-entering the method. The isLocal check then picks the path again.
            return this.getMaxDevicesForColl(arg0);
        }
        try {
            // The int result is returned as is. Only a thrown exception is copied.
            int result = ((PSEJB)servantObject.servant).getMaxDevicesForColl(arg0);
            return result;
        }
        catch (Throwable ex) {
            // The exception is copied so the caller never holds the servant's own instance.
            // Wrapping turns it into a RemoteException.
            throw Util.wrapException((Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb()));
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    public PMGaugeMetricBean[] getMetricList(String arg0, String arg1) throws RemoteException, PMException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getMetricList", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    outputStream.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    PMGaugeMetricBean[] result = (PMGaugeMetricBean[])inputStream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeMetricBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;")));
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // Only this repository id is read back as a PMException. Any other id becomes
                    // UnexpectedException.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        // This throw leaves the catch before the UnexpectedException line, and the
                        // finally block still releases the reply.
                        throw (PMException)inputStream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    }
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    PMGaugeMetricBean[] result = this.getMetricList(arg0, arg1);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getMetricList", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (servantObject == null) {
            return this.getMetricList(arg0, arg1);
        }
        try {
            // The array is copied through the ORB so the caller and the servant never share
            // mutable beans, just as on the remote path.
            PMGaugeMetricBean[] result = (PMGaugeMetricBean[])Util.copyObject(((PSEJB)servantObject.servant).getMetricList(arg0, arg1), ((ObjectImpl)this)._orb());
            return result;
        }
        catch (Throwable ex) {
            // The copy happens before the type check, so the PMException rethrown is the copy and
            // not the servant's instance.
            Throwable copied = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
            // PMException is declared by this method, so it is rethrown unwrapped. Anything else
            // goes through wrapException.
            if (copied instanceof PMException) {
                throw (PMException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    public PMPerfCollectorBean[] getPerfCollectorStatus(String arg0, String arg1) throws RemoteException, PMException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getPerfCollectorStatus", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    outputStream.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    PMPerfCollectorBean[] result = (PMPerfCollectorBean[])inputStream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMPerfCollectorBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;")));
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    // Same id check as in getMetricList. A PMException is read back; any other id
                    // becomes UnexpectedException.
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (PMException)inputStream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    }
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    PMPerfCollectorBean[] result = this.getPerfCollectorStatus(arg0, arg1);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getPerfCollectorStatus", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (servantObject == null) {
            return this.getPerfCollectorStatus(arg0, arg1);
        }
        try {
            // The result is copied for the same reason as in getMetricList.
            PMPerfCollectorBean[] result = (PMPerfCollectorBean[])Util.copyObject(((PSEJB)servantObject.servant).getPerfCollectorStatus(arg0, arg1), ((ObjectImpl)this)._orb());
            return result;
        }
        catch (Throwable ex) {
            Throwable copied = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
            if (copied instanceof PMException) {
                throw (PMException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }

    public PMPerfDeviceBean[] getPerfDevices(String arg0, boolean arg1) throws RemoteException, PMException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream)((ObjectImpl)this)._request("getPerfDevices", true);
                    outputStream.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // A primitive boolean is written directly and does not go through write_value.
                    outputStream.write_boolean(arg1);
                    inputStream = (InputStream)((ObjectImpl)this)._invoke(outputStream);
                    // The array type passed in must match the type the server wrote, or
                    // unmarshalling fails.
                    PMPerfDeviceBean[] result = (PMPerfDeviceBean[])inputStream.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMPerfDeviceBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;")));
                    return result;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    String id = inputStream.read_string();
                    if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                        throw (PMException)inputStream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
                    }
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException unused) {
                    // the ORB asks for the request to be sent again
                    PMPerfDeviceBean[] result = this.getPerfDevices(arg0, arg1);
                    return result;
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputStream);
                }
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        ServantObject servantObject = ((ObjectImpl)this)._servant_preinvoke("getPerfDevices", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (servantObject == null) {
            return this.getPerfDevices(arg0, arg1);
        }
        try {
            // The device array is copied so the caller cannot change the servant's beans.
            PMPerfDeviceBean[] result = (PMPerfDeviceBean[])Util.copyObject(((PSEJB)servantObject.servant).getPerfDevices(arg0, arg1), ((ObjectImpl)this)._orb());
            return result;
        }
        catch (Throwable ex) {
            Throwable copied = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
            if (copied instanceof PMException) {
                throw (PMException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            ((ObjectImpl)this)._servant_postinvoke(servantObject);
        }
    }
}
