/*
 * Client-side RMI-IIOP proxy for the ThresholdReportSessionHome interface: each public home method
 * (create, the EJB metadata and home-handle getters, and the two remove overloads) either marshals
 * a request through the ORB or, when the target servant lives in the same process, invokes it
 * directly. Every method follows one shape: on the remote path it sends an operation name with its
 * arguments, reads the reply or turns an application exception into a Java exception by its
 * repository id, and restarts on RemarshalException; on the local path it pins the servant, calls
 * it with copied arguments, copies results and throwables back, and releases the servant in
 * finally. Class objects needed for unmarshalling are resolved once through _cl and cached in
 * static fields shared by all methods.
 */
package com.ibm.storage.mdm.pm.threshrep;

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

/**
 * Extends javax.rmi.CORBA.Stub so the ORB delegate supplies _request, _invoke, _releaseReply and
 * the servant pre/post-invoke hooks used below.
 */
public class _ThresholdReportSessionHome_Stub
    extends Stub
    implements ThresholdReportSessionHome
{

    public _ThresholdReportSessionHome_Stub()
    {
    }

    /**
     * Returns the repository ids the ORB uses for type checks when narrowing; the shared static
     * array is handed out directly, so a caller that changed it would change it for every
     * instance.
     */
    public String[] _ids()
    {
        return __ids;
    }

    public ThresholdReportSession create()
        throws CreateException, RemoteException
    {
        // Remote invocation over IIOP
        if(!Util.isLocal(this))
            try
            {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    // Passing true asks for a reply, so _invoke waits for the server's answer; the
                    // operation name is the key the receiving side dispatches on.
                    OutputStream out = _request("create", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // Resolves and caches the Class on first use; two threads racing here both
                    // store the same Class.
                    Class _cls = (thresholdReportSessionClass != null ? thresholdReportSessionClass : (thresholdReportSessionClass = _cl("com.ibm.storage.mdm.pm.threshrep.ThresholdReportSession")));
                    // read_Object with the expected class unmarshals an object reference and
                    // yields a proxy that implements ThresholdReportSession, not a copy of the
                    // bean.
                    ThresholdReportSession thresholdreportsession1 = (ThresholdReportSession)in.read_Object(_cls);
                    return thresholdreportsession1;
                }
                catch(ApplicationException ex)
                {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // The body of an application-exception reply starts with the repository id
                    // string, which decides how the rest of the stream is read.
                    String id = in.read_string();
                    // create declares only CreateException, so any other id becomes an
                    // UnexpectedException whose message is that id.
                    if(!id.equals("IDL:javax/ejb/CreateEx:1.0"))
                    {
                        throw new UnexpectedException(id);
                    } else
                    {
                        Class _cls = (createExceptionClass != null ? createExceptionClass : (createExceptionClass = _cl("javax.ejb.CreateException")));
                        // read_value deserializes the exception by value from the reply, so its
                        // message and fields reach the caller.
                        throw (CreateException)in.read_value(_cls);
                    }
                }
                catch(RemarshalException ex)
                {
                    // RemarshalException means the ORB wants the request sent again; the recursive
                    // call repeats the whole method, including the isLocal check.
                    return create();
                }
                finally
                {
                    // Runs on every path, including throws; in stays null when _invoke threw
                    // before returning a reply stream.
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                // CORBA system exceptions are mapped to RemoteException subclasses so callers only
                // see the declared throws.
                throw Util.mapSystemException(ex);
            }
        // Colocated servant: call it directly, copying arguments and results
        ServantObject so = _servant_preinvoke("create", thresholdReportSessionHomeClass != null ? thresholdReportSessionHomeClass : (thresholdReportSessionHomeClass = _cl("com.ibm.storage.mdm.pm.threshrep.ThresholdReportSessionHome")));
        if(so == null)
            return create();
        try
        {
            // The returned reference goes through copyObject so a colocated caller gets the same
            // by-value semantics as a remote one.
            ThresholdReportSession thresholdreportsession = (ThresholdReportSession)Util.copyObject(((ThresholdReportSessionHome)so.servant).create(), _orb());
            return thresholdreportsession;
        }
        catch(Throwable throwable)
        {
            // Throwables are copied as well, so the caller never shares an exception object with
            // the servant; anything other than CreateException is converted by Util.wrapException
            // into its client-side form.
            Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
            if(throwable1 instanceof CreateException)
                throw (CreateException)throwable1;
            else
                throw Util.wrapException(throwable1);
        }
        finally
        {
            // Always pairs with _servant_preinvoke, even when the servant call throws.
            _servant_postinvoke(so);
        }
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        if(!Util.isLocal(this))
            try
            {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    // Attribute reads are sent as operations named _get_ followed by the attribute
                    // name.
                    OutputStream out = _request("_get_EJBMetaData", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    Class _cls = (ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = _cl("javax.ejb.EJBMetaData")));
                    // EJBMetaData travels by value, hence read_value rather than read_Object.
                    EJBMetaData ejbmetadata1 = (EJBMetaData)in.read_value(_cls);
                    return ejbmetadata1;
                }
                catch(ApplicationException ex)
                {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // getEJBMetaData declares no application exceptions, so every id is reported
                    // as unexpected.
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException ex)
                {
                    return getEJBMetaData();
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        // The interface passed for the local dispatch check is EJBHome, whose method this is, not
        // the more specific home interface.
        ServantObject so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _cl("javax.ejb.EJBHome")));
        if(so == null)
            return getEJBMetaData();
        try
        {
            EJBMetaData ejbmetadata = (EJBMetaData)Util.copyObject(((EJBHome)so.servant).getEJBMetaData(), _orb());
            return ejbmetadata;
        }
        catch(Throwable throwable1)
        {
            Throwable throwable2 = (Throwable)Util.copyObject(throwable1, _orb());
            throw Util.wrapException(throwable2);
        }
        finally
        {
            _servant_postinvoke(so);
        }
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this))
            try
            {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    OutputStream out = _request("_get_homeHandle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    Class _cls = (homeHandleClass != null ? homeHandleClass : (homeHandleClass = _cl("javax.ejb.HomeHandle")));
                    // HomeHandle is read as an abstract interface, so the reply may carry either
                    // an object reference or a value and read_abstract_interface accepts both.
                    HomeHandle homehandle1 = (HomeHandle)in.read_abstract_interface(_cls);
                    return homehandle1;
                }
                catch(ApplicationException ex)
                {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException ex)
                {
                    return getHomeHandle();
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        ServantObject so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _cl("javax.ejb.EJBHome")));
        if(so == null)
            return getHomeHandle();
        try
        {
            HomeHandle homehandle = (HomeHandle)Util.copyObject(((EJBHome)so.servant).getHomeHandle(), _orb());
            return homehandle;
        }
        catch(Throwable throwable1)
        {
            Throwable throwable2 = (Throwable)Util.copyObject(throwable1, _orb());
            throw Util.wrapException(throwable2);
        }
        finally
        {
            _servant_postinvoke(so);
        }
    }

    public void remove(Object obj)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
            try
            {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    OutputStream out = _request("remove__java_lang_Object", true);
                    // writeAny marshals the untyped argument as a CORBA any, which carries its
                    // runtime type so the receiver can rebuild it.
                    Util.writeAny(out, obj);
                    _invoke(out);
                }
                catch(ApplicationException ex)
                {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(!id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw new UnexpectedException(id);
                    } else
                    {
                        Class _cls = (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = _cl("javax.ejb.RemoveException")));
                        throw (RemoveException)in.read_value(_cls);
                    }
                }
                catch(RemarshalException ex)
                {
                    // After the retried call returns, control passes through finally to the return
                    // below.
                    remove(obj);
                }
                finally
                {
                    _releaseReply(in);
                }
                return;
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        ServantObject so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _cl("javax.ejb.EJBHome")));
        if(so == null)
        {
            remove(obj);
            return;
        }
        try
        {
            // The argument is copied before the call so the servant cannot change the caller's
            // object.
            obj = Util.copyObject(obj, _orb());
            ((EJBHome)so.servant).remove(obj);
        }
        catch(Throwable throwable1)
        {
            Throwable throwable2 = (Throwable)Util.copyObject(throwable1, _orb());
            if(throwable2 instanceof RemoveException)
                throw (RemoveException)throwable2;
            else
                throw Util.wrapException(throwable2);
        }
        finally
        {
            _servant_postinvoke(so);
        }
    }

    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
            try
            {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    OutputStream out = _request("remove__javax_ejb_Handle", true);
                    // The handle is written as an abstract object: by reference if it is a remote
                    // object, otherwise by value.
                    Util.writeAbstractObject(out, handle);
                    _invoke(out);
                }
                catch(ApplicationException ex)
                {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(!id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw new UnexpectedException(id);
                    } else
                    {
                        Class _cls = (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = _cl("javax.ejb.RemoveException")));
                        throw (RemoveException)in.read_value(_cls);
                    }
                }
                catch(RemarshalException ex)
                {
                    // As in the other remove, a resend restarts this overload and then falls
                    // through to the return.
                    remove(handle);
                }
                finally
                {
                    _releaseReply(in);
                }
                return;
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _cl("javax.ejb.EJBHome")));
        if(so == null)
        {
            remove(handle);
            return;
        }
        try
        {
            // Copying the handle keeps the colocated call from sharing the caller's instance,
            // matching the remote by-value behaviour.
            handle = (Handle)Util.copyObject(handle, _orb());
            ((EJBHome)so.servant).remove(handle);
        }
        catch(Throwable throwable1)
        {
            Throwable throwable2 = (Throwable)Util.copyObject(throwable1, _orb());
            if(throwable2 instanceof RemoveException)
                throw (RemoveException)throwable2;
            else
                throw Util.wrapException(throwable2);
        }
        finally
        {
            _servant_postinvoke(so);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the lazy lookups
     * inline in each method need no checked-exception handling.
     */
    static Class _cl(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Listed with the specific home interface first and EJBHome second.
     */
    private static final String __ids[] = {
        "RMI:com.ibm.storage.mdm.pm.threshrep.ThresholdReportSessionHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
    };
    // Lazily resolved class references
    static Class removeExceptionClass;
    /**
     * Shared by getEJBMetaData, getHomeHandle and both remove overloads as the interface passed to
     * _servant_preinvoke.
     */
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class thresholdReportSessionClass;
    static Class createExceptionClass;
    static Class thresholdReportSessionHomeClass;

}
