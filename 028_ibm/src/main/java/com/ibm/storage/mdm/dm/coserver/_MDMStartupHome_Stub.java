/*
 * Acts as the client-side proxy for the MDMStartupHome remote home interface over RMI-IIOP,
 * forwarding create, metadata, home-handle and remove calls to a bean home that may run in another
 * process or in the same ORB. Each method first asks Util.isLocal whether the target is colocated.
 * If it is not, the method marshals a request, invokes it, reads the reply and turns CORBA
 * application and system exceptions into Java exceptions. Otherwise it calls the servant directly
 * between _servant_preinvoke and _servant_postinvoke, copying arguments, results and exceptions
 * through the ORB. The Class objects needed for unmarshalling and for preinvoke checks are held in
 * static fields and loaded lazily by loadClass.
 */
package com.ibm.storage.mdm.dm.coserver;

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
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _MDMStartupHome_Stub extends Stub implements MDMStartupHome
{
    
    /**
     * Returns the repository IDs this stub claims, which the ORB consults for type checks such as
     * narrowing.
     */
    @Override
	public String[] _ids() { return this._type_ids; }
    
    /**
     * Listed from most to least derived: the first entry names MDMStartupHome itself and the
     * second names the EJBHome interface it extends.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.MDMStartupHome:0000000000000000",
         "RMI:javax.ejb.EJBHome:0000000000000000"
    };
    
    /**
     * Each cached Class field stays null until the first call that needs it, is then set via
     * loadClass and is reused afterwards; every use site repeats the same null-check-and-assign
     * expression.
     */
    static Class removeExceptionClass = null;
    
    static Class ejbHomeClass = null;
    
    static Class ejbMetaDataClass = null;
    
    static Class homeHandleClass = null;
    
    static Class mdmStartupClass = null;
    
    static Class createExceptionClass = null;
    
    static Class mdmStartupHomeClass = null;
    
    /**
     * Resolves a class by name with Class.forName and rethrows a missing class as
     * NoClassDefFoundError, so the lazy-loading expressions need no checked-exception handling;
     * the new error keeps only the original message.
     */
    static Class loadClass(String s) {
        
        try {
            
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public _MDMStartupHome_Stub() {
        
    }
    
    @Override
	public MDMStartup create() throws CreateException, RemoteException {
        
        // Util.isLocal is checked on every call, so the same stub can take the remote branch on
        // one call and the colocated branch on another.
        if (!Util.isLocal(this)) {
            
            try {
                
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, including one taken from an application exception; it stays
                // null if _request or _invoke fails first.
                InputStream in = null;
                try {
                    
                    // The true argument requests a response, so _invoke returns the reply stream,
                    // from which the result is read as an object reference of type MDMStartup.
                    org.omg.CORBA.portable.OutputStream out = this._request("create", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                    return (MDMStartup)in.read_Object(_MDMStartupHome_Stub.mdmStartupClass == null ? (_MDMStartupHome_Stub.mdmStartupClass = _MDMStartupHome_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.MDMStartup")) : _MDMStartupHome_Stub.mdmStartupClass);
                    
                } catch (ApplicationException ex) {
                    
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // An application-exception reply begins with the exception's repository ID.
                    // CreateException is the only declared exception, so that ID is unmarshalled
                    // into a CreateException and any other ID becomes an UnexpectedException
                    // carrying the ID text.
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        
                        throw (CreateException)in.read_value(_MDMStartupHome_Stub.createExceptionClass == null ? (_MDMStartupHome_Stub.createExceptionClass = _MDMStartupHome_Stub.loadClass("javax.ejb.CreateException")) : _MDMStartupHome_Stub.createExceptionClass);
                    } else {
                        
                        throw new UnexpectedException(id);
                    }
                    
                } catch (RemarshalException ex) {
                    
                    // A RemarshalException means the request must be built and sent again, so the
                    // method calls itself and starts over.
                    return create();
                } finally {
                    
                    // Runs on every exit path, including the retry and the case where no reply
                    // stream was obtained.
                    this._releaseReply(in);
                }
                
            } catch (SystemException ex) {
                
                // CORBA system exceptions, including those raised while reading the reply, are
                // converted by Util.mapSystemException into the matching RemoteException types.
                throw Util.mapSystemException(ex);
            }
            
        } else {
            
            // Asks for a local servant implementing MDMStartupHome. A null result means no local
            // servant can be used, so the call starts over and Util.isLocal is checked again.
            ServantObject so = this._servant_preinvoke("create", _MDMStartupHome_Stub.mdmStartupHomeClass == null ? (_MDMStartupHome_Stub.mdmStartupHomeClass = _MDMStartupHome_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.MDMStartupHome")) : _MDMStartupHome_Stub.mdmStartupHomeClass);
            
            if (so == null) {
                return create();
            }
            
            try {
                // The result is copied through the ORB, so the caller gets the same pass-by-value
                // behaviour it would get across the wire.
                return (MDMStartup)Util.copyObject(((MDMStartupHome)so.servant).create(), this._orb());
            } catch (Throwable ex) {
                // Exceptions from the servant are copied as well. A declared CreateException is
                // rethrown unchanged, and anything else goes through Util.wrapException, which
                // maps it to the exception a remote caller would see.
                Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
                if (exCopy instanceof CreateException) {
                    throw (CreateException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Every successful preinvoke must be paired with a postinvoke, so the call sits in
                // finally and runs even when the servant throws.
                this._servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Follows the same remote and colocated pattern as create; the operation name _get_EJBMetaData
     * marks it as an attribute read on the home.
     */
    @Override
	public EJBMetaData getEJBMetaData() throws RemoteException {
        
        if (!Util.isLocal(this)) {
            
            try {
                
                InputStream in = null;
                try {
                    
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_EJBMetaData", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                    // Metadata comes back as a value type rather than an object reference, so
                    // read_value is used instead of read_Object.
                    return (EJBMetaData)in.read_value(_MDMStartupHome_Stub.ejbMetaDataClass == null ? (_MDMStartupHome_Stub.ejbMetaDataClass = _MDMStartupHome_Stub.loadClass("javax.ejb.EJBMetaData")) : _MDMStartupHome_Stub.ejbMetaDataClass);
                    
                } catch (ApplicationException ex) {
                    
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // No application exceptions are declared for this operation, so every one of
                    // them becomes an UnexpectedException.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                    
                } catch (RemarshalException ex) {
                    
                    return getEJBMetaData();
                } finally {
                    
                    this._releaseReply(in);
                }
                
            } catch (SystemException ex) {
                
                throw Util.mapSystemException(ex);
            }
            
        } else {
            
            // The colocated check uses the EJBHome class because this operation is inherited from
            // EJBHome rather than declared on MDMStartupHome.
            ServantObject so = this._servant_preinvoke("_get_EJBMetaData", _MDMStartupHome_Stub.ejbHomeClass == null ? (_MDMStartupHome_Stub.ejbHomeClass = _MDMStartupHome_Stub.loadClass("javax.ejb.EJBHome")) : _MDMStartupHome_Stub.ejbHomeClass);
            
            if (so == null) {
                return getEJBMetaData();
            }
            
            try {
                // The servant's metadata is copied before it is returned, so the caller never
                // shares the servant's instance.
                return (EJBMetaData)Util.copyObject(((EJBHome)so.servant).getEJBMetaData(), this._orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
            
        }
    }
    
    @Override
	public HomeHandle getHomeHandle() throws RemoteException {
        
        if (!Util.isLocal(this)) {
            
            try {
                
                InputStream in = null;
                try {
                    
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_homeHandle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
                    // The home handle is an abstract interface and may arrive as either an object
                    // reference or a value, so read_abstract_interface is used.
                    return (HomeHandle)in.read_abstract_interface(_MDMStartupHome_Stub.homeHandleClass == null ? (_MDMStartupHome_Stub.homeHandleClass = _MDMStartupHome_Stub.loadClass("javax.ejb.HomeHandle")) : _MDMStartupHome_Stub.homeHandleClass);
                    
                } catch (ApplicationException ex) {
                    
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                    
                } catch (RemarshalException ex) {
                    
                    return getHomeHandle();
                } finally {
                    
                    this._releaseReply(in);
                }
                
            } catch (SystemException ex) {
                
                throw Util.mapSystemException(ex);
            }
            
        } else {
            
            // Like the metadata getter, this EJBHome operation is checked against the EJBHome
            // class.
            ServantObject so = this._servant_preinvoke("_get_homeHandle", _MDMStartupHome_Stub.ejbHomeClass == null ? (_MDMStartupHome_Stub.ejbHomeClass = _MDMStartupHome_Stub.loadClass("javax.ejb.EJBHome")) : _MDMStartupHome_Stub.ejbHomeClass);
            
            if (so == null) {
                return getHomeHandle();
            }
            
            try {
                return (HomeHandle)Util.copyObject(((EJBHome)so.servant).getHomeHandle(), this._orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
            
        }
    }
    
    /**
     * Removes a bean by primary key. The mangled operation name remove__java_lang_Object tells
     * this overload apart from the Handle one on the wire.
     */
    @Override
	public void remove(Object key) throws RemoteException, RemoveException {
        
        if (!Util.isLocal(this)) {
            
            try {
                
                InputStream in = null;
                try {
                    
                    org.omg.CORBA.portable.OutputStream out = this._request("remove__java_lang_Object", true);
                    // The key's static type is Object, so it is written as a CORBA any, which
                    // carries its own type information.
                    Util.writeAny(out, key);
                    // The reply carries no result, so the stream returned by _invoke is not kept,
                    // and in stays null unless an application exception arrives.
                    this._invoke(out);
                    return;
                    
                } catch (ApplicationException ex) {
                    
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // RemoveException is the only declared exception; any other repository ID
                    // becomes an UnexpectedException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        
                        throw (RemoveException)in.read_value(_MDMStartupHome_Stub.removeExceptionClass == null ? (_MDMStartupHome_Stub.removeExceptionClass = _MDMStartupHome_Stub.loadClass("javax.ejb.RemoveException")) : _MDMStartupHome_Stub.removeExceptionClass);
                    } else {
                        
                        throw new UnexpectedException(id);
                    }
                    
                } catch (RemarshalException ex) {
                    
                    // Resends the whole request; the explicit return follows because the method is
                    // void and must not fall through.
                    remove(key);
                    return;
                } finally {
                    
                    this._releaseReply(in);
                }
                
            } catch (SystemException ex) {
                
                throw Util.mapSystemException(ex);
            }
            
        } else {
            
            ServantObject so = this._servant_preinvoke("remove__java_lang_Object", _MDMStartupHome_Stub.ejbHomeClass == null ? (_MDMStartupHome_Stub.ejbHomeClass = _MDMStartupHome_Stub.loadClass("javax.ejb.EJBHome")) : _MDMStartupHome_Stub.ejbHomeClass);
            
            if (so == null) {
                
                // No usable local servant was found, so the call restarts and may take the remote
                // branch this time.
                remove(key);
                return;
            }
            
            try {
                
                // The key is copied before it reaches the servant, so the servant cannot change
                // the caller's object, matching pass-by-value.
                java.lang.Object keyCopy = Util.copyObject(key, this._orb());
                ((EJBHome)so.servant).remove(keyCopy);
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Removes a bean by its handle; the operation name remove__javax_ejb_Handle selects this
     * overload on the server.
     */
    @Override
	public void remove(Handle handle) throws RemoteException, RemoveException {
        
        if (!Util.isLocal(this)) {
            
            try {
                
                InputStream in = null;
                try {
                    
                    org.omg.CORBA.portable.OutputStream out = this._request("remove__javax_ejb_Handle", true);
                    // Handle is sent as an abstract object, which writes it as either a reference
                    // or a value depending on the runtime object.
                    Util.writeAbstractObject(out, handle);
                    this._invoke(out);
                    return;
                    
                } catch (ApplicationException ex) {
                    
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        
                        throw (RemoveException)in.read_value(_MDMStartupHome_Stub.removeExceptionClass == null ? (_MDMStartupHome_Stub.removeExceptionClass = _MDMStartupHome_Stub.loadClass("javax.ejb.RemoveException")) : _MDMStartupHome_Stub.removeExceptionClass);
                    } else {
                        
                        throw new UnexpectedException(id);
                    }
                    
                } catch (RemarshalException ex) {
                    
                    remove(handle);
                    return;
                } finally {
                    
                    this._releaseReply(in);
                }
                
            } catch (SystemException ex) {
                
                throw Util.mapSystemException(ex);
            }
            
        } else {
            
            ServantObject so = this._servant_preinvoke("remove__javax_ejb_Handle", _MDMStartupHome_Stub.ejbHomeClass == null ? (_MDMStartupHome_Stub.ejbHomeClass = _MDMStartupHome_Stub.loadClass("javax.ejb.EJBHome")) : _MDMStartupHome_Stub.ejbHomeClass);
            
            if (so == null) {
                
                remove(handle);
                return;
            }
            
            try {
                
                // The handle is copied for the same pass-by-value reason as the key in the other
                // remove overload.
                Handle copy = (Handle)Util.copyObject(handle, this._orb());
                ((EJBHome)so.servant).remove(copy);
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, this._orb());
                // As in the key-based remove, a declared RemoveException passes through unchanged
                // and any other exception is wrapped.
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }
    
}
