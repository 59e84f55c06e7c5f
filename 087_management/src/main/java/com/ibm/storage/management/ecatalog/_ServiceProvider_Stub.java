/*
 * Acts as the client-side RMI-IIOP proxy for the ServiceProvider remote EJB interface, together
 * with the EJBObject methods getEJBHome, getHandle, getPrimaryKey, isIdentical and remove. Each
 * method takes one of two paths chosen by Util.isLocal. When the target is in another ORB, it
 * marshals the arguments into a request, invokes it, unmarshals the reply and turns CORBA failures
 * into RemoteExceptions. When the target is in the same process, it borrows the servant through
 * _servant_preinvoke, calls it directly and releases it in _servant_postinvoke from a finally
 * block. On the local path, returned objects and thrown exceptions pass through Util.copyObject,
 * and so do the arguments, except where every argument is a String, so that caller and servant do
 * not share object graphs. The static Class fields are shared by all instances and filled by
 * loadClass the first time a method needs them.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;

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
 * Extends javax.rmi.CORBA.Stub, so each instance wraps an ORB object reference, and the ObjectImpl
 * casts used throughout reach that reference's delegate; callers see it only through the
 * ServiceProvider interface.
 */
public class _ServiceProvider_Stub extends Stub implements ServiceProvider
{

    /**
     * Returns the repository IDs of the interfaces this reference supports, which ObjectImpl
     * consults for type checks such as _is_a; the shared static array itself is returned, so
     * callers must not modify it.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Overload taking a single package ID. Because bindService is overloaded, its wire operation
     * name carries the three parameter types, and the receiving side dispatches on that exact
     * string.
     */
    public ElementCatalogResult bindService(String serviceID, String servicePackageID, String lockHandle)
        throws RemoteException
    {
        // Util.isLocal is true only when this reference points at a servant inside this ORB;
        // otherwise the call goes over the wire and the local block further down is never reached.
        if(!Util.isLocal(this)) {
            try {
            	// Stays null until a reply stream exists, so the finally block may pass null to
            	// _releaseReply when the request fails before any reply arrives.
            	InputStream in = null;
            	try {
            		// The true flag asks for a response; the operation name must match the
            		// server's dispatch string exactly, including the type suffix that separates
            		// this overload from the array form.
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
            		// Each String is written as a CORBA value, so a null argument is encoded as a
            		// null value; the String Class is looked up once and then reused from
            		// stringClass.
            		out.write_value(serviceID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		// Arguments are written in declaration order and read back by the server in
            		// that same order, so reordering these writes would hand the server mismatched
            		// parameters.
            		out.write_value(servicePackageID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(lockHandle, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		// The reply body is a single ElementCatalogResult value; read_value needs its
            		// Class to unmarshal it, and the cast then gives the declared return type.
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		// An ApplicationException means the server raised a declared exception, and
            		// its stream starts with that exception's repository ID; this method declares
            		// nothing beyond RemoteException, so whatever ID arrives ends up in
            		// UnexpectedException.
            		java.lang.String _id = in.read_string();
            		// UnexpectedException is a RemoteException, so it fits the throws clause while
            		// still carrying the server's exception ID as its message.
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// RemarshalException tells the caller to resend, for example after the ORB
            		// follows a location forward; calling the method again with the same arguments
            		// also repeats the remote-or-local choice.
            		return bindService(serviceID, servicePackageID, lockHandle);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                // CORBA system exceptions, such as communication or marshalling failures, are
                // mapped to a matching RemoteException so callers deal only with the declared
                // exception type.
                throw Util.mapSystemException(ex);
            }
        }
        // Asks the ORB for the local servant, checked against the ServiceProvider interface; once
        // a non-null ServantObject is returned, it must be given back through _servant_postinvoke,
        // which the finally block below does.
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        // Null means the ORB will not dispatch locally for this call, so the method starts over;
        // the repeated isLocal test may then send it remotely instead.
        if(_so == null)
        	return bindService(serviceID, servicePackageID, lockHandle);
        try {
        	ElementCatalogResult ret;
        	try {
        		// All three arguments are Strings, which are immutable, so they are handed to the
        		// servant as they are; only the result is copied.
        		ret = ((ServiceProvider)_so.servant).bindService(serviceID, servicePackageID, lockHandle);
        		// Copying the result through this reference's ORB gives the caller its own object
        		// graph, so later changes made by the servant or the caller stay on their own
        		// side, as they would after a remote call.
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		// Catches every Throwable from the servant, including runtime exceptions and
        		// errors, so that none escapes without first being copied and converted.
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		// Util.wrapException returns the exception to raise rather than throwing it, which
        		// is why the result is thrown explicitly here.
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Overload taking several package IDs; the array travels as a boxed sequence of wide strings,
     * which the seq1_WStringValue part of its operation name records.
     */
    public ElementCatalogResult bindService(String serviceID, String servicePackageIDs[], String lockHandle)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue", true);
            		out.write_value(serviceID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		// The whole array, or null, goes out as one value typed by the cached String[]
            		// Class, so the server receives the same elements in the same order.
            		out.write_value(cast_array(servicePackageIDs), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            		out.write_value(lockHandle, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// Resends with the same array reference, so the elements are marshalled again
            		// as they stand at the time of the retry.
            		return bindService(serviceID, servicePackageIDs, lockHandle);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        // Same fallback as the single-ID overload: without a local servant, the call is repeated
        // and may take the remote path.
        if(_so == null)
        	return bindService(serviceID, servicePackageIDs, lockHandle);
        
        try {
        	ElementCatalogResult ret;
        	try {
        		// Copies the arguments as one set, which preserves sharing between objects
        		// reachable from more than one argument; the array is copied as well, so the
        		// servant cannot alter the caller's array.
        		Object _arg[] = {
        			serviceID, servicePackageIDs, lockHandle
        		};
        		Object _arg_copy[] = Util.copyObjects(_arg, ((ObjectImpl)this)._orb());
        		// The copies come back at the same positions as in _arg, and these casts depend on
        		// that order.
        		java.lang.String _arg0_copy = (java.lang.String)_arg_copy[0];
        		java.lang.String _arg1_copy[] = (java.lang.String[])_arg_copy[1];
        		java.lang.String _arg2_copy = (java.lang.String)_arg_copy[2];
        		ret = ((ServiceProvider)_so.servant).bindService(_arg0_copy, _arg1_copy, _arg2_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    // Lets an array be passed where write_value expects a Serializable.
    private Serializable cast_array(java.lang.Object obj)
    {
        // Every Java array implements Serializable, so this cast succeeds for any array and passes
        // null through unchanged.
        return (Serializable)obj;
    }

    /**
     * Resolves a class by name for the lazily filled Class fields; a missing class is rethrown as
     * NoClassDefFoundError, which is unchecked, so the remote methods need not declare
     * ClassNotFoundException.
     */
    static Class loadClass(java.lang.String className)
    {
        try
        {
            // The one-argument Class.forName uses the loader that defined this class, so every
            // type named in the calls here must be visible to that loader.
            return Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Delivers a named event with its MessageEvent payload; event is not overloaded, so its
     * operation name is the plain method name.
     */
    public ElementCatalogResult event(String key, String eventName, MessageEvent event)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("event", true);
            		out.write_value(key, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(eventName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		// The MessageEvent is marshalled as a value, so the server works on its own
            		// unmarshalled instance rather than on the caller's object.
            		out.write_value(event, (messageEventClass != null ? messageEventClass : (messageEventClass = loadClass("com.ibm.storage.management.ec.events.MessageEvent"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// Retries the whole call; the parameter named event does not clash with the
            		// method name, because Java keeps methods and variables in separate
            		// namespaces.
            		return event(key, eventName, event);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("event", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return event(key, eventName, event);
        try {
        	ElementCatalogResult ret;
        	try {
        		// Unlike the String-only methods, this one copies every argument, because the
        		// MessageEvent is an arbitrary object; changes the servant makes to its copy stay
        		// hidden from the caller.
        		Object _arg[] = {
        			key, eventName, event
        		};
        		Object _arg_copy[] = Util.copyObjects(_arg, ((ObjectImpl)this)._orb());
        		java.lang.String _arg0_copy = (java.lang.String)_arg_copy[0];
        		java.lang.String _arg1_copy = (java.lang.String)_arg_copy[1];
        		MessageEvent _arg2_copy = (MessageEvent)_arg_copy[2];
        		ret = ((ServiceProvider)_so.servant).event(_arg0_copy, _arg1_copy, _arg2_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * EJBObject accessor; the remote operation uses the IDL attribute getter name, and the reply
     * carries an object reference rather than a value.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
            	// Declared with the plain portable stream type, because only read_Object and
            	// read_string are needed, not the value-type methods of the CORBA_2_3 streams.
            	org.omg.CORBA.portable.InputStream in = null;
            	try {
            		in = ((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_EJBHome", true));
            		java.lang.Object obj;
            		// read_Object with the EJBHome Class returns a stub for the home interface,
            		// which the cast then types for the caller.
            		obj = in.read_Object((ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            		return (EJBHome)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = _ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getEJBHome();
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        // The check uses EJBObject rather than ServiceProvider, because getEJBHome is declared on
        // EJBObject.
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("_get_EJBHome", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
        if(_so == null)
           return getEJBHome();
        try {
        	EJBHome home;
            try
            {
            	// The home returned by the servant goes through copyObject like any other result
            	// before it reaches the caller.
            	home = (EJBHome)Util.copyObject(((EJBObject)_so.servant).getEJBHome(), ((ObjectImpl) (_ServiceProvider_Stub)this)._orb());
            }
            catch(Throwable _ex)
            {
            	Throwable _exception = _ex;
                Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl) (_ServiceProvider_Stub)this)._orb());
                throw Util.wrapException((Throwable)_exception_copy);
            }
            return home;
        } 
        finally {
           ((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Sends the whole Hashtable of parameters as one serialized value, so every key and value in
     * it must be serializable for the request to marshal.
     */
    public ElementCatalogResult getElements(Hashtable params)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("getElements", true);
            		out.write_value(params, (hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// Retries with the same table, whose current contents are marshalled again.
            		return getElements(params);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("getElements", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return getElements(params);
        try {
        	ElementCatalogResult ret;
        	try {
        		// The Hashtable is copied before the servant sees it, so entries the servant adds
        		// or removes do not change the caller's table.
        		Object _arg0_copy = Util.copyObject(params, ((ObjectImpl)this)._orb());
        		ret = ((ServiceProvider)_so.servant).getElements((java.util.Hashtable)_arg0_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Same request shape as getElements, a single Hashtable in and an ElementCatalogResult out,
     * under its own operation name.
     */
    public ElementCatalogResult getGroups(Hashtable params)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("getGroups", true);
            		out.write_value(params, (hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getGroups(params);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("getGroups", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return getGroups(params);
        try {
        	ElementCatalogResult ret;
        	try {
        		// As in getElements, the servant receives a copy of params and never the caller's
        		// table.
        		Object _arg0_copy = Util.copyObject(params, ((ObjectImpl)this)._orb());
        		ret = ((ServiceProvider)_so.servant).getGroups((java.util.Hashtable)_arg0_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Another EJBObject accessor; the handle is returned through the IDL getter operation rather
     * than a method call by name.
     */
    public Handle getHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		in = (InputStream)((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_handle", true));
            		java.lang.Object obj;
            		// Reads the handle as an abstract interface, which the ORB decodes as either
            		// an object reference or a value, depending on what the server wrote.
            		obj = in.read_abstract_interface((handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle"))));
            		return (javax.ejb.Handle)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getHandle();
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        // Checked against EJBObject, because getHandle comes from that interface.
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("_get_handle", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
        if(_so == null)
          return getHandle();
        try {
        	Handle ret;
        	try {
        		// The servant's handle is copied before it is returned, so the caller never holds
        		// the servant's own Handle instance.
        		ret = (javax.ejb.Handle)Util.copyObject(((EJBObject)_so.servant).getHandle(), ((ObjectImpl)this)._orb());
        		return ret;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		java.lang.Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Returns Object because the key type is left to the bean; both paths hand back an
     * unmarshalled or copied instance rather than the servant's own key object.
     */
    public java.lang.Object getPrimaryKey()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
            	org.omg.CORBA.portable.InputStream in = null;
            	try {
            		in = ((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_primaryKey", true));
            		java.lang.Object obj;
            		// The key's type is not fixed by the interface, so the reply is read as a
            		// CORBA any, which yields whatever object the server placed in it.
            		obj = Util.readAny(in);
            		return obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = _ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getPrimaryKey();
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("_get_primaryKey", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
        if(_so == null)
        	return getPrimaryKey();
        try {
        	java.lang.Object ret;
        	try {
        		// The servant's key object is copied, so changes the caller makes to it stay away
        		// from the servant.
        		ret = Util.copyObject(((EJBObject)_so.servant).getPrimaryKey(), ((ObjectImpl)this)._orb());
        		return ret;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		java.lang.Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Lookup by a single key; its operation name carries the WStringValue suffix because
     * getServices is overloaded with a Hashtable form.
     */
    public ElementCatalogResult getServices(String key)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("getServices__CORBA_WStringValue", true);
            		out.write_value(key, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getServices(key);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("getServices__CORBA_WStringValue", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return getServices(key);
        try {
        	ElementCatalogResult ret;
        	try {
        		// key is a String, so it goes to the servant without a copy; only the returned
        		// result is copied.
        		ret = ((ServiceProvider)_so.servant).getServices(key);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Hashtable overload of getServices; its operation name ends in the parameter's Java class
     * name, which keeps the two overloads apart on the wire.
     */
    public ElementCatalogResult getServices(Hashtable params)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("getServices__java_util_Hashtable", true);
            		out.write_value(params, (hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getServices(params);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("getServices__java_util_Hashtable", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return getServices(params);
        try {
        	ElementCatalogResult ret;
        	try {
        		// The table is copied for the servant, exactly as in getElements and getGroups.
        		Object _arg0_copy = Util.copyObject(params, ((ObjectImpl)this)._orb());
        		ret = ((ServiceProvider)_so.servant).getServices((java.util.Hashtable)_arg0_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Fetches the services under a group key; the method is not overloaded, so the plain name is
     * the operation name.
     */
    public ElementCatalogResult getServicesForGroup(String groupKey)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("getServicesForGroup", true);
            		out.write_value(groupKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return getServicesForGroup(groupKey);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("getServicesForGroup", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return getServicesForGroup(groupKey);
        try {
        	ElementCatalogResult ret;
        	try {
        		// groupKey is a String and reaches the servant without a copy.
        		ret = ((ServiceProvider)_so.servant).getServicesForGroup(groupKey);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Compares this reference with another EJBObject; on the remote path the argument goes out as
     * an object reference and the answer comes back as one boolean.
     */
    public boolean isIdentical(EJBObject obj)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	org.omg.CORBA.portable.InputStream in = null;
            	try {
            		org.omg.CORBA.portable.OutputStream out = ((ObjectImpl)this)._request("isIdentical", true);
            		// writeRemoteObject writes obj as a CORBA object reference, connecting an
            		// exported server object to its tie where needed, rather than serializing it
            		// as a value.
            		Util.writeRemoteObject(out, obj);
            		in = ((ObjectImpl)this)._invoke(out);
            		boolean flag;
            		flag = in.read_boolean();
            		return flag;
            	} 
            	catch(ApplicationException _ex) {
            		in = _ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return isIdentical(obj);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("isIdentical", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
        if(_so == null)
        	return isIdentical(obj);
        try {
        	boolean ret;
        	try {
        		// The argument is copied like other object arguments before the servant compares
        		// it; the primitive result needs no copy.
        		Object _arg0_copy = Util.copyObject(obj, ((ObjectImpl)this)._orb());
        		ret = ((EJBObject)_so.servant).isIdentical((javax.ejb.EJBObject)_arg0_copy);
        		return ret;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		java.lang.Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Sends a Service object and a path-and-name String; the Service value is written using its
     * own cached Class, serviceClass.
     */
    public ElementCatalogResult registerService(com.ibm.storage.management.ec.common.Service updatedService, String pathFileAndName)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("registerService", true);
            		out.write_value(updatedService, (serviceClass != null ? serviceClass : (serviceClass = loadClass("com.ibm.storage.management.ec.common.Service"))));
            		out.write_value(pathFileAndName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// Resends both arguments; the Service is marshalled again in its current
            		// state.
            		return registerService(updatedService, pathFileAndName);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("registerService", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return registerService(updatedService, pathFileAndName);
        try {
        	ElementCatalogResult ret;
        	try {
        		Object _arg[] = {
        			updatedService, pathFileAndName
        		};
        		// Both arguments are copied as one set, so the servant gets its own Service
        		// instance to work on.
        		Object _arg_copy[] = Util.copyObjects(_arg, ((ObjectImpl)this)._orb());
        		com.ibm.storage.management.ec.common.Service _arg0_copy = (com.ibm.storage.management.ec.common.Service)_arg_copy[0];
        		java.lang.String _arg1_copy = (java.lang.String)_arg_copy[1];
        		ret = ((ServiceProvider)_so.servant).registerService(_arg0_copy, _arg1_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * The only method here that declares an exception besides RemoteException; on both paths,
     * RemoveException reaches the caller with its own type, while every other failure becomes a
     * RemoteException.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("remove", true));
            		// No reply body is read because remove returns void; a normal reply just means
            		// the server returned without raising an exception.
            		return;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		// Only the ID compared here is unmarshalled and rethrown as the checked
            		// RemoveException; any other ID becomes UnexpectedException, as in the other
            		// methods.
            		if(_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            			java.lang.Object obj;
            			// The exception's fields follow its ID in the same reply stream and are
            			// read as a value of the RemoveException Class.
            			obj = in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            			throw (RemoveException)obj;
            		}
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// The explicit return after the retry keeps control from leaving the try block
            		// and falling through to the local path below.
            		remove();
            		return;
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } 
        
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("remove", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
        if(_so == null){
        	// The return is needed here as well: without it, the code would go on to use the null
        	// ServantObject.
        	remove();
        	return;
        }
        try {
        	try {
        		((EJBObject)_so.servant).remove();
        		return;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		// Checked after copying, so the caller receives the copy; RemoveException must
        		// skip wrapException to keep its declared type.
        		if(_exception_copy instanceof RemoveException)
        			throw (RemoveException)_exception_copy;
        		else
        			throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
        
    }

    /**
     * Three-String overload of unbindService; its parameters go on the wire as key, unlock handle
     * and service ID, which differs from the array overload's key, package IDs and lock handle.
     */
    public ElementCatalogResult unbindService(String key, String unlockHandle, String serviceID)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
            		out.write_value(key, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(unlockHandle, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(serviceID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		// Retries with the same three Strings in the same order.
            		return unbindService(key, unlockHandle, serviceID);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return unbindService(key, unlockHandle, serviceID);
        try {
        	ElementCatalogResult ret;
        	try {
        		// All three arguments are Strings, so only the result is copied.
        		ret = ((ServiceProvider)_so.servant).unbindService(key, unlockHandle, serviceID);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Array overload of unbindService; the boxed-sequence part of its operation name keeps it
     * apart from the three-String form.
     */
    public ElementCatalogResult unbindService(String key, String servicePackageIDs[], String lockHandle)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue", true);
            		out.write_value(key, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		// As in the array form of bindService, the package IDs go out as one String[]
            		// value through cast_array.
            		out.write_value(cast_array(servicePackageIDs), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            		out.write_value(lockHandle, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return unbindService(key, servicePackageIDs, lockHandle);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return unbindService(key, servicePackageIDs, lockHandle);
        try {
        	ElementCatalogResult ret;
        	try {
        		Object _arg[] = {
        				key, servicePackageIDs, lockHandle
        		};
        		// The array is copied together with the two Strings, so the servant cannot change
        		// the elements of the caller's array.
        		Object _arg_copy[] = Util.copyObjects(_arg, ((ObjectImpl)this)._orb());
        		java.lang.String _arg0_copy = (java.lang.String)_arg_copy[0];
        		java.lang.String _arg1_copy[] = (java.lang.String[])_arg_copy[1];
        		java.lang.String _arg2_copy = (java.lang.String)_arg_copy[2];
        		ret = ((ServiceProvider)_so.servant).unbindService(_arg0_copy, _arg1_copy, _arg2_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Removes a service under a business group; both arguments are Strings, so the local path
     * copies only the result.
     */
    public ElementCatalogResult unregisterService(String serviceID, String businessGroup)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("unregisterService", true);
            		out.write_value(serviceID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(businessGroup, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return unregisterService(serviceID, businessGroup);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("unregisterService", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return unregisterService(serviceID, businessGroup);
        try {
        	ElementCatalogResult ret;
        	try {
        		// The servant receives the caller's String references directly.
        		ret = ((ServiceProvider)_so.servant).unregisterService(serviceID, businessGroup);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Sends key, properties and the current lock handle as three Strings, with properties carried
     * as one String rather than as a map.
     */
    public ElementCatalogResult updateLockForService(String key, String properties, String lockedHandle)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("updateLockForService", true);
            		out.write_value(key, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(properties, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		out.write_value(lockedHandle, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return updateLockForService(key, properties, lockedHandle);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("updateLockForService", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return updateLockForService(key, properties, lockedHandle);
        try {
        	ElementCatalogResult ret;
        	try {
        		// All arguments are Strings, so they go to the servant as they are; the result is
        		// still copied below.
        		ret = ((ServiceProvider)_so.servant).updateLockForService(key, properties, lockedHandle);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Sends the updated Service with a lock handle; like registerService, it copies both arguments
     * on the local path before the servant sees them.
     */
    public ElementCatalogResult updateService(com.ibm.storage.management.ec.common.Service updatedService, String lockHandle)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
        	try {
            	InputStream in = null;
            	try {
            		OutputStream out = (OutputStream)((ObjectImpl)this)._request("updateService", true);
            		out.write_value(updatedService, (serviceClass != null ? serviceClass : (serviceClass = loadClass("com.ibm.storage.management.ec.common.Service"))));
            		out.write_value(lockHandle, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
            		in = (InputStream)((ObjectImpl)this)._invoke(out);
            		java.lang.Object obj;
            		obj = in.read_value((elementCatalogResultClass != null ? elementCatalogResultClass : (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult"))));
            		return (ElementCatalogResult)obj;
            	} 
            	catch(ApplicationException _ex) {
            		in = (InputStream)_ex.getInputStream();
            		java.lang.String _id = in.read_string();
            		throw new UnexpectedException(_id);
            	} 
            	catch(RemarshalException _ex) {
            		return updateService(updatedService, lockHandle);
            	} 
            	finally {
            		((ObjectImpl)this)._releaseReply(in);
            	}
            } 
            catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("updateService", (serviceProviderClass != null ? serviceProviderClass : (serviceProviderClass = loadClass("com.ibm.storage.management.ecatalog.ServiceProvider"))));
        if(_so == null)
        	return updateService(updatedService, lockHandle);
        try {
        	ElementCatalogResult ret;
        	try {
        		Object _arg[] = {
        			updatedService, lockHandle
        		};
        		// Copying the Service keeps servant-side changes from showing up in the object the
        		// caller passed.
        		Object _arg_copy[] = Util.copyObjects(_arg, ((ObjectImpl)this)._orb());
        		com.ibm.storage.management.ec.common.Service _arg0_copy = (com.ibm.storage.management.ec.common.Service)_arg_copy[0];
        		java.lang.String _arg1_copy = (java.lang.String)_arg_copy[1];
        		ret = ((ServiceProvider)_so.servant).updateService(_arg0_copy, _arg1_copy);
        		Object _ret_copy = Util.copyObject(ret, ((ObjectImpl)this)._orb());
        		return (ElementCatalogResult)_ret_copy;
        	} 
        	catch(Throwable _ex) {
        		Throwable _exception = _ex;
        		Object _exception_copy = Util.copyObject(_exception, ((ObjectImpl)this)._orb());
        		throw Util.wrapException((Throwable)_exception_copy);
        	}
        } 
        finally {
        	((ObjectImpl)this)._servant_postinvoke(_so);
        }
    }

    /**
     * Repository IDs reported by _ids, with ServiceProvider listed before the EJBObject interface
     * it extends; type checks on this reference compare against these strings.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.management.ecatalog.ServiceProvider:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
    };
    /**
     * Class caches filled by loadClass on first use and shared by every instance of this class; a
     * null field only means not yet loaded, and loading again yields the same Class.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    /**
     * Read only by remove, to unmarshal a RemoveException from an ApplicationException reply.
     */
    static Class removeExceptionClass;
    static Class handleClass;
    static Class hashtableClass;
    /**
     * Used by every ElementCatalogResult-returning method to unmarshal its reply value.
     */
    static Class elementCatalogResultClass;
    /**
     * Passed to _servant_preinvoke by the ServiceProvider methods, while the EJBObject methods
     * pass ejbObjectClass instead.
     */
    static Class serviceProviderClass;
    static Class serviceClass;
    static Class stringClass;
    static Class messageEventClass;
    /**
     * Holds the Class for String[], loaded through its binary name, so the array overloads can
     * marshal their package IDs.
     */
    static Class stringArrayClass;

}
