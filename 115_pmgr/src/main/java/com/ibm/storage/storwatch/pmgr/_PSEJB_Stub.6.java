package com.ibm.storage.storwatch.pmgr;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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
 * Client stub for PSEJB over RMI-IIOP. Each call takes a local servant path when the target is in
 * this process, and otherwise marshals a request through the ORB.
 */
public class _PSEJB_Stub extends Stub implements PSEJB {
    /**
     * Class objects are looked up on first use and cached in these fields. A race only repeats the
     * lookup and stores the same Class.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$Handle;
    static Class array$Ljava$lang$String;
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean;

    public PMFilterInfoBean[] getFilterSummary(String[] param0, String param1) throws RemoteException, PMException {
        try {
  // For a colocated target, arguments, results and exceptions are copied through the ORB. Caller
  // and servant then never share mutable objects, just as when the call crosses the wire.
  if (Util.isLocal(this)) {
   ServantObject so = _servant_preinvoke("getFilterSummary", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
   // With no servant handed out, the whole call is retried from the top. There is no retry limit
   // here.
   if (so == null)
    return getFilterSummary(param0, param1);
   try {
    // Both arguments are copied in one call, so any object reachable from both stays shared in the
    // copies.
    Object[] copies0 = Util.copyObjects(new Object[] { param0, param1 }, _orb());
    param0 = (String[]) copies0[0];
    param1 = (String) copies0[1];
    PMFilterInfoBean[] copy = (PMFilterInfoBean[]) (PMFilterInfoBean[]) Util.copyObject(((PSEJB)so.servant).getFilterSummary(param0, param1), _orb());
    return copy;
   } catch (Throwable exc) {
    // The exception is copied too, so the caller gets no live reference into the servant's state.
    // Only PMException is rethrown as itself; anything else gets wrapped.
    exc = (Throwable)Util.copyObject(exc, _orb());
    if (exc instanceof PMException)
     throw (PMException)exc;
    throw Util.wrapException(exc);
   } finally {
    // Must pair with _servant_preinvoke on every exit, including throws.
    _servant_postinvoke(so);
   }
  }
  try {
  InputStream in = null;
        try {
            // The true flag asks for a reply, making this a two-way call.
            OutputStream out = (OutputStream) this._request("getFilterSummary", true);
            // Arguments must be written in the same order and with the same types as the server
            // side reads them.
            out.write_value(cast_array(param0), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")));
            out.write_value(param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            in = (InputStream) this._invoke(out);
            PMFilterInfoBean[] result = (PMFilterInfoBean[])(PMFilterInfoBean[]) in.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMFilterInfoBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            // The reply starts with the exception's repository id, and the exception value follows
            // it.
            String id = in.read_string();
            if(id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                throw (PMException) in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
            }
            // Any id not matched above has no declared exception here, so it surfaces as
            // UnexpectedException carrying the id.
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            // The ORB asked for the request to be sent again, so the whole call is repeated with
            // the same arguments, without limit.
            return getFilterSummary(param0, param1);
        }
        finally {
            // Runs on every exit. in is still null if _invoke threw before any reply arrived.
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   // CORBA system exceptions are turned into RemoteException subtypes for RMI callers.
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            // rethrows unchanged, whatever its type
            throw rethrow$(undeclared$);
        }
    }

    public PMGaugeDefinBean[] getGauges(String param0, String param1) throws RemoteException, PMException {
        try {
  // No argument copy on this path: both parameters are Strings, which are immutable.
  if (Util.isLocal(this)) {
   ServantObject so = _servant_preinvoke("getGauges", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
   if (so == null)
    return getGauges(param0, param1);
   try {
    PMGaugeDefinBean[] copy = (PMGaugeDefinBean[]) (PMGaugeDefinBean[]) Util.copyObject(((PSEJB)so.servant).getGauges(param0, param1), _orb());
    return copy;
   } catch (Throwable exc) {
    exc = (Throwable)Util.copyObject(exc, _orb());
    if (exc instanceof PMException)
     throw (PMException)exc;
    throw Util.wrapException(exc);
   } finally {
    _servant_postinvoke(so);
   }
  }
  try {
  InputStream in = null;
        try {
            OutputStream out = (OutputStream) this._request("getGauges", true);
            out.write_value(param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            out.write_value(param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            in = (InputStream) this._invoke(out);
            PMGaugeDefinBean[] result = (PMGaugeDefinBean[])(PMGaugeDefinBean[]) in.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            if(id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                throw (PMException) in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
            }
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            return getGauges(param0, param1);
        }
        finally {
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public PMGaugeDefinBean[] getGaugesForDevice(String param0, String[] param1) throws RemoteException, PMException {
        try {
  if (Util.isLocal(this)) {
   ServantObject so = _servant_preinvoke("getGaugesForDevice", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
   if (so == null)
    return getGaugesForDevice(param0, param1);
   try {
    Object[] copies0 = Util.copyObjects(new Object[] { param0, param1 }, _orb());
    param0 = (String) copies0[0];
    param1 = (String[]) copies0[1];
    PMGaugeDefinBean[] copy = (PMGaugeDefinBean[]) (PMGaugeDefinBean[]) Util.copyObject(((PSEJB)so.servant).getGaugesForDevice(param0, param1), _orb());
    return copy;
   } catch (Throwable exc) {
    exc = (Throwable)Util.copyObject(exc, _orb());
    if (exc instanceof PMException)
     throw (PMException)exc;
    throw Util.wrapException(exc);
   } finally {
    _servant_postinvoke(so);
   }
  }
  try {
  InputStream in = null;
        try {
            OutputStream out = (OutputStream) this._request("getGaugesForDevice", true);
            out.write_value(param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
            out.write_value(cast_array(param1), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = _PSEJB_Stub.class$("[Ljava.lang.String;")));
            in = (InputStream) this._invoke(out);
            PMGaugeDefinBean[] result = (PMGaugeDefinBean[])(PMGaugeDefinBean[]) in.read_value(array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDefinBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            if(id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
                throw (PMException) in.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
            }
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            return getGaugesForDevice(param0, param1);
        }
        finally {
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public Handle getHandle() throws RemoteException {
        try {
  if (Util.isLocal(this)) {
   // The handle getter goes out under the operation name "_get_handle" and is checked against
   // EJBObject rather than PSEJB.
   ServantObject so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = _PSEJB_Stub.class$("javax.ejb.EJBObject")));
   if (so == null)
    return getHandle();
   try {
    Handle copy = (Handle) (Handle) Util.copyObject(((EJBObject)so.servant).getHandle(), _orb());
    return copy;
   } catch (Throwable exc) {
    exc = (Throwable)Util.copyObject(exc, _orb());
    throw Util.wrapException(exc);
   } finally {
    _servant_postinvoke(so);
   }
  }
  try {
  InputStream in = null;
        try {
            in = (InputStream) this._invoke(this._request("_get_handle", true));
            // Read as an abstract interface, because a Handle may arrive either as an object
            // reference or as a value.
            Handle result = (Handle) (Handle) in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = _PSEJB_Stub.class$("javax.ejb.Handle")));
            return result;
        }
        catch(ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            // getHandle declares no application exceptions, so every id read here is unexpected.
            throw new UnexpectedException(id);
        }
        catch(RemarshalException ex) {
            return getHandle();
        }
        finally {
            this._releaseReply(in);
        }
  } catch (SystemException ex) {
   throw Util.mapSystemException(ex);
  }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
