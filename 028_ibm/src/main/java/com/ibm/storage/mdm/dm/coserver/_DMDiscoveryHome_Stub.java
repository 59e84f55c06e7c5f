/*
 * Client-side RMI-IIOP stub for the DMDiscoveryHome EJB home: each public method forwards one home
 * operation, either through the ORB or straight to a servant in the same process. On the remote
 * path a method opens a request, marshals its arguments, invokes, and unmarshals the result.
 * Declared exceptions are recovered from the reply by repository id, a remarshal request resends
 * the call by recursion, and CORBA system exceptions are mapped to RMI exceptions. On the local
 * path a method brackets a direct servant call with preinvoke and postinvoke and copies arguments,
 * results and throwables through the ORB. All methods share static Class fields that loadClass
 * fills on first use.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

/**
 * IDL stub for the home interface of DMDiscovery
 */
public class _DMDiscoveryHome_Stub extends javax.rmi.CORBA.Stub implements DMDiscoveryHome {
    /**
     * Repository ids this stub reports through _ids, listed with the specific home interface first
     * and the inherited EJBHome after it.
     */
    private final static String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.dm.coserver.DMDiscoveryHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000" };


    @Override
    public String[] _ids() {
        // Hands back the static array itself, so every caller sees the same instance.
        return _type_ids;
    }

    /**
     * Asks the home for a new DMDiscovery reference; CreateException is the only application
     * exception passed through as itself.
     */
    public DMDiscovery create()
        	throws CreateException, java.rmi.RemoteException {

        // When the servant cannot be reached in-process, the call is marshalled over the ORB;
        // otherwise the else branch dispatches directly.
        if (Util.isLocal(this) == false) {
            try {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, normal or exceptional.
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The true flag marks a two-way request, so _invoke waits for and returns the
                    // reply stream.
                    org.omg.CORBA.portable.OutputStream _out = 
                        _request("create", true);
                    
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    
                    // Passing the interface class lets the ORB narrow the returned reference to a
                    // stub of that type; the Class is loaded once and then reused from the static
                    // field.
                    return (DMDiscovery)
                        _in.read_Object(dmDiscoveryClass != null ? dmDiscoveryClass
                            : (dmDiscoveryClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
                    
                } catch(org.omg.CORBA.portable.ApplicationException e) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
                    
                    // An application exception reply begins with the repository id string, which
                    // selects how the rest of the stream is decoded.
                    String id = _in.read_string();
                    
                    // Only the CreateException id is decoded into its value; any other id surfaces
                    // as UnexpectedException carrying that id.
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (javax.ejb.CreateException)_in.read_value(
                            createExceptionClass != null ? createExceptionClass
                                : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }
                } catch(org.omg.CORBA.portable.RemarshalException e) {
                    // A RemarshalException asks for the request to be sent again, so the method
                    // calls itself; there is no retry limit.
                    return create();
                } 
                
                finally {
                    // Runs on success, failure and retry alike, so the reply stream is handed back
                    // to the ORB before the method exits.
                    _releaseReply(_in);
                }
            } catch(org.omg.CORBA.SystemException e) {
                // Converts CORBA system exceptions into the matching java.rmi.RemoteException
                // subclass for the caller.
                throw Util.mapSystemException(e);
            }
        } else {
            // Preinvoke obtains the in-process servant and checks it against the expected
            // interface; the name must match the remote operation name.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                "create", dmDiscoveryHomeClass != null ? dmDiscoveryHomeClass
                    : (dmDiscoveryHomeClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMDiscoveryHome")));
            
            // A null ServantObject means local dispatch is not possible now, so the method starts
            // over and re-evaluates isLocal.
            if (_so == null)
                return create();
            
            try {
                // The returned reference is copied through the ORB so the caller gets
                // pass-by-value semantics, as it would remotely.
                return (DMDiscovery)Util.copyObject(
                    ((DMDiscoveryHome)_so.servant).create(),
                    _orb());
            } catch(Throwable throwable) {
                // The throwable is copied too; a CreateException copy is rethrown as declared, and
                // anything else is wrapped by Util.wrapException.
                Throwable copy_of_throwable =
                    (Throwable)Util.copyObject(throwable, _orb());

                if (copy_of_throwable instanceof javax.ejb.CreateException) 
                    throw (javax.ejb.CreateException)copy_of_throwable;
                else 
                    throw Util.wrapException(copy_of_throwable);

            } finally {
                // Postinvoke must pair with every successful preinvoke, including when the servant
                // throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the home's metadata through the _get_EJBMetaData operation; the method declares no
     * application exceptions, so every ApplicationException becomes UnexpectedException.
     */
    public EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {

        if (Util.isLocal(this) == false) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = 
                        _request("_get_EJBMetaData", true);
                    
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    
                    // The metadata travels as a value type, so it is read with read_value rather
                    // than as an object reference.
                    return (EJBMetaData)_in.read_value(
                        ejbMetaDataClass != null ? ejbMetaDataClass
                            : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                    
                } catch(org.omg.CORBA.portable.ApplicationException e) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
                    
                    String id = _in.read_string();
                    
                    throw new java.rmi.UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException e) {
                    return getEJBMetaData();
                } 
                
                finally {
                    _releaseReply(_in);
                }
            } catch(org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            // The expected type here is EJBHome, because this operation is inherited from that
            // interface rather than declared on the specific home.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                "_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            
            if (_so == null)
                return getEJBMetaData();
            
            try {
                return (EJBMetaData)Util.copyObject(
                    ((EJBHome)_so.servant).getEJBMetaData(),
                    _orb());
            } catch(Throwable throwable) {
                Throwable copy_of_throwable =
                    (Throwable)Util.copyObject(throwable, _orb());

                throw Util.wrapException(copy_of_throwable);

            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Fetches a handle for this home through the _get_homeHandle operation, following the same
     * remote/local split as the other methods.
     */
    public HomeHandle getHomeHandle() throws java.rmi.RemoteException {

        if (Util.isLocal(this) == false) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = 
                        _request("_get_homeHandle", true);
                    
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    
                    // HomeHandle is read as an abstract interface, so the stream may yield either
                    // an object reference or a value.
                    return (HomeHandle)
                        _in.read_abstract_interface(
                            homeHandleClass != null ? homeHandleClass
                                : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                    
                } catch(org.omg.CORBA.portable.ApplicationException e) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
                    
                    String id = _in.read_string();
                    
                    throw new java.rmi.UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException e) {
                    return getHomeHandle();
                } 
                
                finally {
                    _releaseReply(_in);
                }
            } catch(org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                "_get_homeHandle", ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            
            if (_so == null)
                return getHomeHandle();
            
            try {
                return (HomeHandle)Util.copyObject(
                    ((EJBHome)_so.servant).getHomeHandle(),
                    _orb());
            } catch(Throwable throwable) {
                Throwable copy_of_throwable =
                    (Throwable)Util.copyObject(throwable, _orb());

                throw Util.wrapException(copy_of_throwable);

            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes an entity by primary key; the operation name carries the parameter type because
     * remove is overloaded.
     */
    public void remove(java.lang.Object primaryKey)
        	throws java.rmi.RemoteException, RemoveException {

        if (Util.isLocal(this) == false) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = 
                        _request("remove__java_lang_Object", true);
                    
                    // A parameter declared as Object is marshalled as a CORBA any, so its runtime
                    // type travels with it.
                    Util.writeAny(_out,
                        primaryKey);
                    
                    _invoke(_out);
                    
                    // The call has no result, so nothing is read from the reply after a normal
                    // return.
                    return;
                    
                } catch(org.omg.CORBA.portable.ApplicationException e) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
                    
                    String id = _in.read_string();
                    
                    // As in create, only the RemoveException id is decoded into its value, and
                    // other ids become UnexpectedException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException)_in.read_value(
                            removeExceptionClass != null ? removeExceptionClass
                                : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }
                } catch(org.omg.CORBA.portable.RemarshalException e) {
                    // The retry marshals primaryKey again from scratch, then returns because the
                    // recursive call produced no value.
                    remove(primaryKey);
                    return;
                } 
                
                finally {
                    _releaseReply(_in);
                }
            } catch(org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                "remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            
            if (_so == null) {
                remove(primaryKey);
                return;
            }
            
            // The key is copied before the servant sees it, so changes made by the servant do not
            // reach the caller's object.
            try {
                ((EJBHome)_so.servant).remove(
                    (java.lang.Object)Util.copyObject(primaryKey, _orb()));
            } catch(Throwable throwable) {
                Throwable copy_of_throwable =
                    (Throwable)Util.copyObject(throwable, _orb());

                if (copy_of_throwable instanceof javax.ejb.RemoveException) 
                    throw (javax.ejb.RemoveException)copy_of_throwable;
                else 
                    throw Util.wrapException(copy_of_throwable);

            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes the EJB identified by a handle, using the other overloaded operation name.
     */
    public void remove(javax.ejb.Handle handle)
        	throws java.rmi.RemoteException, RemoveException {

        if (Util.isLocal(this) == false) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = 
                        _request("remove__javax_ejb_Handle", true);
                    
                    // Handle is written as an abstract object, matching how the receiver reads
                    // either a reference or a value.
                    Util.writeAbstractObject(_out,
                        handle);
                    
                    _invoke(_out);
                    
                    return;
                    
                } catch(org.omg.CORBA.portable.ApplicationException e) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)e.getInputStream();
                    
                    String id = _in.read_string();
                    
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException)_in.read_value(
                            removeExceptionClass != null ? removeExceptionClass
                                : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }
                } catch(org.omg.CORBA.portable.RemarshalException e) {
                    remove(handle);
                    return;
                } 
                
                finally {
                    _releaseReply(_in);
                }
            } catch(org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                "remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            
            if (_so == null) {
                remove(handle);
                return;
            }
            
            // The handle is copied to preserve pass-by-value semantics before the local servant
            // receives it.
            try {
                ((EJBHome)_so.servant).remove(
                    (javax.ejb.Handle)Util.copyObject(handle, _orb()));
            } catch(Throwable throwable) {
                Throwable copy_of_throwable =
                    (Throwable)Util.copyObject(throwable, _orb());

                if (copy_of_throwable instanceof javax.ejb.RemoveException) 
                    throw (javax.ejb.RemoveException)copy_of_throwable;
                else 
                    throw Util.wrapException(copy_of_throwable);

            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    // Classes resolved on first use for marshalling and servant lookup
    static java.lang.Class removeExceptionClass;
    static java.lang.Class homeHandleClass;
    static java.lang.Class dmDiscoveryClass;
    static java.lang.Class createExceptionClass;
    static java.lang.Class dmDiscoveryHomeClass;
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbMetaDataClass;

    /**
     * Loads a class by name for the lazily filled static fields; a missing class becomes
     * NoClassDefFoundError, an unchecked error, so the stub methods need not declare it.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            // Resolution uses the defining loader of this stub class, because Class.forName is
            // called without an explicit loader.
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } 
}
