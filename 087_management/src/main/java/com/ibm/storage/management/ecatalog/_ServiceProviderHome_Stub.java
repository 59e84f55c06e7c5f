/*
 * Acts as the client-side proxy for a remote ServiceProviderHome, letting callers create
 * ServiceProvider objects, read the home's metadata and handle, and remove beans over RMI-IIOP.
 * Each method first asks Util.isLocal whether the target lives in the same ORB. If not, it
 * marshals the operation name and arguments into a request, invokes it, and unmarshals either the
 * reply or a user exception, retrying on remarshal and mapping CORBA system exceptions to
 * RemoteException. If local, it gets the servant from _servant_preinvoke, calls it directly, and
 * copies arguments, results and exceptions with Util.copyObject so callers keep pass-by-value
 * behaviour. Class objects needed for unmarshalling are resolved on first use and cached in static
 * fields shared by every instance.
 */
package com.ibm.storage.management.ecatalog;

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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _ServiceProviderHome_Stub extends Stub implements ServiceProviderHome
{

    /**
     * Returns the repository ids the ORB matches when checking or narrowing this reference; the
     * shared static array itself is returned, so callers must not modify it.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Resolves a class by name and turns a missing class into NoClassDefFoundError, an unchecked
     * error, so the lazy-caching expressions in the stub methods can call it inline without a
     * checked-exception handler.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Only the message is carried over; the ClassNotFoundException is not attached as the
            // cause.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Holds no state of its own; the ORB delegate that _request, _invoke and _orb rely on is
     * attached to the stub later by the ORB.
     */
    public _ServiceProviderHome_Stub()
    {
    }

    /**
     * Returns a reference to a newly created ServiceProvider, either through an IIOP request or by
     * calling a co-located servant directly.
     */
    public ServiceProvider create()
        throws CreateException, RemoteException
    {
        // Util.isLocal picks between marshalling the call over IIOP and dispatching to a servant
        // in this process.
        if(!Util.isLocal(this))
        {
            try
            {
                ServiceProvider service = null;
                InputStream inputstream = null;
                try
                {
                    // The boolean true asks for a response, so the result or a user exception
                    // comes back on the reply stream.
                    OutputStream outputstream = _request("create", true);
                    // Blocks until the reply arrives; a declared exception surfaces as
                    // ApplicationException and a request to resend surfaces as RemarshalException.
                    inputstream = (InputStream)_invoke(outputstream);
                    // Reads an object reference narrowed to ServiceProvider; the Class is loaded
                    // on the first call and cached, and threads that race here each store the same
                    // Class object.
                    service = (ServiceProvider)inputstream.read_Object(com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.serviceProviderClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.serviceProviderClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.serviceProviderClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("com.ibm.storage.management.ecatalog.ServiceProvider")));
                    return service;
                }
                catch(ApplicationException applicationexception)
                {
                    // The exception's stream starts with the repository id of the thrown type, and
                    // that id decides how the remainder is read.
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s = inputstream.read_string();
                    // CreateException is the only application exception create declares, so only
                    // its id is unmarshalled as a value; any other id becomes an
                    // UnexpectedException whose message is that id.
                    if(s.equals("IDL:javax/ejb/CreateEx:1.0"))
                    {
                        throw (CreateException)inputstream.read_value(com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.createExceptionClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.createExceptionClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.createExceptionClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.CreateException")));
                    } else
                    {
                        throw new UnexpectedException(s);
                    }
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be sent again
                    return create();
                }
                finally
                {
                    // Runs after success, a user exception or a retry alike; inputstream is still
                    // null when no reply stream was obtained.
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                // Converts CORBA system exceptions, such as communication failures, into
                // RemoteException subtypes so callers only see the declared exception types.
                throw Util.mapSystemException(systemexception);
            }
        } else
        {
            // Requests the servant for direct dispatch, giving ServiceProviderHome as the type it
            // must implement; a null result makes the method call itself again, which repeats the
            // isLocal check.
            ServantObject servantobject = _servant_preinvoke("create", com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.serviceProviderHomeClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.serviceProviderHomeClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.serviceProviderHomeClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("com.ibm.storage.management.ecatalog.ServiceProviderHome")));
            if(servantobject == null)
            {
                return create();
            }
            try
            {
                ServantObject servantobject1 = servantobject;
                try
                {
                    // Runs in the caller's thread with no marshalling.
                    ServiceProvider provider = ((ServiceProviderHome)servantobject1.servant).create();
                    // The result is copied through the ORB so the caller sees the same value
                    // semantics a remote call would give.
                    ServiceProvider providerCopy = (ServiceProvider)Util.copyObject(provider, _orb());
                    return providerCopy;
                }
                catch(Throwable throwable)
                {
                    // The thrown object is copied as well, so the caller shares no state with the
                    // servant's exception.
                    Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                    // A CreateException is rethrown as declared; anything else is wrapped by
                    // Util.wrapException into a RemoteException subtype.
                    if(throwable1 instanceof CreateException)
                    {
                        throw (CreateException)throwable1;
                    } else
                    {
                        throw Util.wrapException(throwable1);
                    }
                }
            }
            finally
            {
                // Pairs with _servant_preinvoke and sits in finally so the servant is released
                // even when the call throws.
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Fetches the home's EJBMetaData, which travels by value, by the same remote-or-local split as
     * create.
     */
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                EJBMetaData ejbmetadata = null;
                InputStream inputstream = null;
                try
                {
                    // The operation name is the IDL accessor form of the EJBMetaData property
                    // rather than the Java method name.
                    OutputStream outputstream = _request("_get_EJBMetaData", true);
                    inputstream = (InputStream)_invoke(outputstream);
                    // read_value is used because the metadata is sent as a serialized value,
                    // unlike the object reference create returns.
                    ejbmetadata = (EJBMetaData)inputstream.read_value(com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbMetaDataClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbMetaDataClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbMetaDataClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.EJBMetaData")));
                    return ejbmetadata;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s = inputstream.read_string();
                    // This method declares no application exceptions, so every user exception id
                    // is reported as UnexpectedException.
                    throw new UnexpectedException(s);
                }
                catch(RemarshalException remarshalexception)
                {
                    return getEJBMetaData();
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        } else
        {
            // Dispatch is checked against EJBHome, the interface that declares this method,
            // instead of ServiceProviderHome.
            ServantObject servantobject = _servant_preinvoke("_get_EJBMetaData", com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.EJBHome")));
            if(servantobject == null)
            {
                return getEJBMetaData();
            }
            try
            {
                ServantObject servantobject1 = servantobject;
                try
                {
                    EJBMetaData metadata = ((EJBHome)servantobject1.servant).getEJBMetaData();
                    EJBMetaData metadataCopy = (EJBMetaData)Util.copyObject(metadata, _orb());
                    return metadataCopy;
                }
                catch(Throwable throwable)
                {
                    Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                    throw Util.wrapException(throwable1);
                }
            }
            finally
            {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Returns a handle to this home, remotely or from the co-located servant, following the same
     * control flow as getEJBMetaData.
     */
    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                HomeHandle homehandle = null;
                InputStream inputstream = null;
                try
                {
                    OutputStream outputstream = _request("_get_homeHandle", true);
                    inputstream = (InputStream)_invoke(outputstream);
                    // HomeHandle is read as an abstract interface, so the stream itself marks
                    // whether an object reference or a value follows.
                    homehandle = (HomeHandle)inputstream.read_abstract_interface(com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.homeHandleClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.homeHandleClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.homeHandleClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.HomeHandle")));
                    return homehandle;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s = inputstream.read_string();
                    throw new UnexpectedException(s);
                }
                catch(RemarshalException remarshalexception)
                {
                    // A remarshal request is answered by issuing the whole call again.
                    return getHomeHandle();
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        } else
        {
            ServantObject servantobject = _servant_preinvoke("_get_homeHandle", com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.EJBHome")));
            if(servantobject == null)
            {
                return getHomeHandle();
            }
            try
            {
                ServantObject servantobject1 = servantobject;
                try
                {
                    HomeHandle handle = ((EJBHome)servantobject1.servant).getHomeHandle();
                    HomeHandle handleCopy = (HomeHandle)Util.copyObject(handle, _orb());
                    return handleCopy;
                }
                catch(Throwable throwable)
                {
                    Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                    throw Util.wrapException(throwable1);
                }
            }
            finally
            {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Removes a bean identified by a key object; returns nothing on success and reports a failed
     * removal as RemoveException.
     */
    public void remove(Object obj)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream inputstream = null;
                try
                {
                    // The parameter type is encoded in the operation name so the server can tell
                    // the two remove overloads apart.
                    OutputStream outputstream = _request("remove__java_lang_Object", true);
                    // The key has no fixed IDL type, so it is written as a CORBA any that carries
                    // its runtime type.
                    Util.writeAny(outputstream, obj);
                    // The reply of a void operation is never read, so inputstream stays null
                    // unless an exception stream was taken.
                    _invoke(outputstream);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s = inputstream.read_string();
                    // RemoveException is the only application exception declared here; any other
                    // id becomes UnexpectedException.
                    if(s.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (RemoveException)inputstream.read_value(com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.removeExceptionClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.removeExceptionClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.removeExceptionClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.RemoveException")));
                    } else
                    {
                        throw new UnexpectedException(s);
                    }
                }
                catch(RemarshalException remarshalexception)
                {
                    // The repeated call completes the operation; control then passes through
                    // finally and the method returns normally.
                    remove(obj);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        } else
        {
            ServantObject servantobject = _servant_preinvoke("remove__java_lang_Object", com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.EJBHome")));
            if(servantobject == null)
            {
                // The return stops the local dispatch below from also running after the repeated
                // call.
                remove(obj);
                return;
            }
            try
            {
                ServantObject servantobject1 = servantobject;
                try
                {
                    // The argument is copied before the servant sees it, so changes made by the
                    // servant do not reach the caller's object.
                    Object obj1 = Util.copyObject(obj, _orb());
                    ((EJBHome)servantobject1.servant).remove(obj1);
                }
                catch(Throwable throwable)
                {
                    Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                    if(throwable1 instanceof RemoveException)
                    {
                        throw (RemoveException)throwable1;
                    } else
                    {
                        throw Util.wrapException(throwable1);
                    }
                }
            }
            finally
            {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Removes a bean identified by its Handle, with the same control flow and exception mapping as
     * the key-based overload.
     */
    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream inputstream = null;
                try
                {
                    OutputStream outputstream = _request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface type, so it is written as a reference or a
                    // value depending on the runtime object.
                    Util.writeAbstractObject(outputstream, handle);
                    _invoke(outputstream);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s = inputstream.read_string();
                    if(s.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (RemoveException)inputstream.read_value(com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.removeExceptionClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.removeExceptionClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.removeExceptionClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.RemoveException")));
                    } else
                    {
                        throw new UnexpectedException(s);
                    }
                }
                catch(RemarshalException remarshalexception)
                {
                    remove(handle);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        } else
        {
            ServantObject servantobject = _servant_preinvoke("remove__javax_ejb_Handle", com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass != null ? com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass : (com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.ejbHomeClass = com.ibm.storage.management.ecatalog._ServiceProviderHome_Stub.loadClass("javax.ejb.EJBHome")));
            if(servantobject == null)
            {
                remove(handle);
                return;
            }
            try
            {
                ServantObject servantobject1 = servantobject;
                try
                {
                    // As in the other overload, the handle is copied before it reaches the
                    // servant.
                    Handle handle1 = (Handle)Util.copyObject(handle, _orb());
                    ((EJBHome)servantobject1.servant).remove(handle1);
                }
                catch(Throwable throwable)
                {
                    Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                    if(throwable1 instanceof RemoveException)
                    {
                        throw (RemoveException)throwable1;
                    } else
                    {
                        throw Util.wrapException(throwable1);
                    }
                }
            }
            finally
            {
                // Releases the servant on every exit, including when a RemoveException is thrown.
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Lists the most-derived interface first, then its parent EJBHome, so the reference matches
     * both types.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.management.ecatalog.ServiceProviderHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
    };
    // Lazily resolved class references used for marshalling
    static Class removeExceptionClass;
    /**
     * Shared by the local paths of getEJBMetaData, getHomeHandle and both remove overloads, which
     * all dispatch against EJBHome.
     */
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class serviceProviderClass;
    static Class createExceptionClass;
    /**
     * Read only by create's local path, the one operation that ServiceProviderHome declares
     * itself.
     */
    static Class serviceProviderHomeClass;

}
