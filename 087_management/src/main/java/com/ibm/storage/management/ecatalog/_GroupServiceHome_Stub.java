/*
 * Client-side RMI-IIOP proxy for the GroupService home. It forwards create, findByPrimaryKey, the
 * metadata and home-handle getters and both remove overloads to the target object. Each method
 * first asks Util.isLocal whether the target shares this ORB. If it does not, the method marshals
 * the arguments into a CORBA request and unmarshals the reply or the declared exception. If it
 * does, the method calls the servant directly and copies arguments, results and exceptions with
 * Util.copyObject, so the caller sees the same pass-by-value behaviour. Both paths retry by
 * calling the same method again, and CORBA system exceptions surface as RemoteExceptions.
 */
package com.ibm.storage.management.ecatalog;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

public class _GroupServiceHome_Stub extends Stub
        implements GroupServiceHome
{
    /**
     * Repository IDs returned by _ids, listing the remote interfaces this reference supports: the
     * specific home first, then EJBHome, which it extends.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.management.ecatalog.GroupServiceHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /* (non-Javadoc)
     * @see javax.rmi.CORBA.Stub#_ids()
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    // default constructor
    public _GroupServiceHome_Stub() { super(); }

    /* (non-Javadoc)
     * @see com.ibm.storage.management.ecatalog.GroupServiceHome#create(java.lang.String, java.lang.String)
     */
    public GroupService create(String grpDescription, String grpName) throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // Remote path, taken when the target is in another ORB; the else branch dispatches to a
        // co-located servant without marshalling.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The true flag tells the ORB a reply is expected, so _invoke waits for a
                    // result; the operation name must match what the server side dispatches on.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("create", true);
                    // Arguments are written in declaration order, description before name, and the
                    // receiver reads them in that order, so swapping these writes would swap the
                    // values.
                    out.write_value(grpDescription, (java.lang.Class) java.lang.String.class);
                    out.write_value(grpName, (java.lang.Class) java.lang.String.class);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The reply carries an object reference, which read_Object turns into a proxy
                    // typed as GroupService.
                    return (com.ibm.storage.management.ecatalog.GroupService)in.read_Object((java.lang.Class) com.ibm.storage.management.ecatalog.GroupService.class);
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // An ApplicationException means the server threw a checked exception; its
                    // reply stream starts with that exception's repository ID, which decides how
                    // the rest is read.
                    String _id = in.read_string();
                    // Only the declared CreateException is unmarshalled and rethrown as itself;
                    // any other ID becomes an UnexpectedException carrying that ID.
                    if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        throw (javax.ejb.CreateException) in.read_value((java.lang.Class) javax.ejb.CreateException.class);
                    throw new java.rmi.UnexpectedException(_id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // A RemarshalException asks for the request to be sent again. The method calls
                    // itself with the same arguments, so each further remarshal adds one level of
                    // recursion.
                    return create(grpDescription, grpName);
                } finally {
                    // Releases the reply stream whether the call returned, failed or was retried;
                    // in stays null when the failure came before any reply.
                    this._releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                // mapSystemException turns the CORBA system exception into a RemoteException, so
                // callers see only the declared exception types.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else {
            // Requests the servant for a direct local call; the class argument names the interface
            // the servant is expected to implement.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create", (java.lang.Class) com.ibm.storage.management.ecatalog.GroupServiceHome.class);
            if( so == null )   {
                // A null ServantObject means the call cannot be dispatched locally right now, so
                // the method starts over, and the repeated isLocal check may choose the remote
                // path.
                return create(grpDescription, grpName);
            }
            try {
                // The String arguments go uncopied because Strings are immutable, but the returned
                // reference is copied so the caller gets the form it would receive over the wire.
                return (com.ibm.storage.management.ecatalog.GroupService) javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.management.ecatalog.GroupServiceHome)so.servant).create( grpDescription, grpName), _orb());
            } catch(java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // The thrown exception was copied first so the caller shares no state with the
                // servant's instance. Only CreateException passes through unchanged, and
                // everything else, including runtime errors, is wrapped by Util.wrapException into
                // a RemoteException.
                if(exCopy instanceof javax.ejb.CreateException)
                    throw (javax.ejb.CreateException)exCopy;
                else
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Pairs with _servant_preinvoke on every exit, including exceptions, so the ORB
                // can end the local dispatch it began.
                _servant_postinvoke(so);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.management.ecatalog.GroupServiceHome#findByPrimaryKey(com.ibm.storage.management.ecatalog.GroupServiceKey)
     */
    public GroupService findByPrimaryKey(GroupServiceKey _key) throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("findByPrimaryKey", true);
                    // The key is written as a value, so its fields travel by copy and the server
                    // works on its own instance.
                    out.write_value(_key, (java.lang.Class) com.ibm.storage.management.ecatalog.GroupServiceKey.class);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    return (com.ibm.storage.management.ecatalog.GroupService)in.read_Object((java.lang.Class) com.ibm.storage.management.ecatalog.GroupService.class);
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Same handling as create, except that FinderException is the recognised
                    // exception.
                    if (_id.equals("IDL:javax/ejb/FinderEx:1.0"))
                        throw (javax.ejb.FinderException) in.read_value((java.lang.Class) javax.ejb.FinderException.class);
                    throw new java.rmi.UnexpectedException(_id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return findByPrimaryKey(_key);
                } finally {
                    this._releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("findByPrimaryKey", (java.lang.Class) com.ibm.storage.management.ecatalog.GroupServiceHome.class);
            if( so == null )   {
                return findByPrimaryKey(_key);
            }
            try {
                // The key is copied before the servant sees it, so any change the servant makes to
                // the key never reaches the caller's object, as on the remote path.
                com.ibm.storage.management.ecatalog.GroupServiceKey _key_copy =
                    (com.ibm.storage.management.ecatalog.GroupServiceKey) javax.rmi.CORBA.Util.copyObject(_key, _orb());
                return (com.ibm.storage.management.ecatalog.GroupService) javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.management.ecatalog.GroupServiceHome)so.servant).findByPrimaryKey( _key_copy), _orb());
            } catch(java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if(exCopy instanceof javax.ejb.FinderException)
                    throw (javax.ejb.FinderException)exCopy;
                else
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#getEJBMetaData()
     */
    public EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // Getter-style operation: the wire name carries the _get_ prefix rather than
                    // the Java method name, and no arguments are written.
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_EJBMetaData", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The metadata arrives as a serialized value, whereas create returns an object
                    // reference.
                    return (javax.ejb.EJBMetaData)in.read_value((java.lang.Class) javax.ejb.EJBMetaData.class);
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // This method declares no checked application exception, so any exception ID
                    // from the server becomes an UnexpectedException.
                    throw new java.rmi.UnexpectedException(_id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getEJBMetaData();
                } finally {
                    this._releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else {
            // The servant is requested as an EJBHome, since this operation belongs to that
            // inherited interface.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBMetaData", (java.lang.Class) javax.ejb.EJBHome.class);
            if( so == null )   {
                return getEJBMetaData();
            }
            try {
                return (javax.ejb.EJBMetaData) javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBHome)so.servant).getEJBMetaData(), _orb());
            } catch(java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#getHomeHandle()
     */
    public HomeHandle getHomeHandle() throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("_get_homeHandle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // HomeHandle is read as an abstract interface, so the reply may hold either an
                    // object reference or a serialized value, and read_abstract_interface accepts
                    // both.
                    return (javax.ejb.HomeHandle)in.read_abstract_interface((java.lang.Class) javax.ejb.HomeHandle.class);
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    throw new java.rmi.UnexpectedException(_id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getHomeHandle();
                } finally {
                    this._releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_homeHandle", (java.lang.Class) javax.ejb.EJBHome.class);
            if( so == null )   {
                return getHomeHandle();
            }
            try {
                return (javax.ejb.HomeHandle) javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBHome)so.servant).getHomeHandle(), _orb());
            } catch(java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#remove(java.lang.Object)
     */
    public void remove(java.lang.Object _key) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The overloaded remove methods get distinct wire names from their mangled
                    // parameter types, which keeps this overload apart from the Handle variant on
                    // the server.
                    org.omg.CORBA.portable.OutputStream out = this._request("remove__java_lang_Object", true);
                    // A parameter declared as Object is marshalled as a CORBA any, which records
                    // the runtime type alongside the value.
                    Util.writeAny(out, _key);
                    // The operation returns nothing, so the reply is not read and in stays null
                    // for the finally block.
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException) in.read_value((java.lang.Class) javax.ejb.RemoveException.class);
                    throw new java.rmi.UnexpectedException(_id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // Once the retry finishes, control leaves the try and the method returns
                    // normally; an exception from the retry propagates to the caller.
                    remove(_key);
                } finally {
                    this._releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove__java_lang_Object", (java.lang.Class) javax.ejb.EJBHome.class);
            if( so == null )   {
                // The explicit return is needed, since falling through would dereference the null
                // ServantObject.
                remove(_key);
                return;
            }
            try {
                // The key is copied whatever its runtime type, so the servant cannot change the
                // caller's object.
                java.lang.Object _key_copy = (java.lang.Object) javax.rmi.CORBA.Util.copyObject(_key, _orb());
                ((javax.ejb.EJBHome)so.servant).remove( _key_copy);
            } catch(java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if(exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)exCopy;
                else
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#remove(javax.ejb.Handle)
     */
    public void remove(Handle _key) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = this._request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface, so writeAbstractObject sends it as a
                    // reference or as a value depending on the runtime object.
                    Util.writeAbstractObject(out, _key);
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException) in.read_value((java.lang.Class) javax.ejb.RemoveException.class);
                    throw new java.rmi.UnexpectedException(_id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // The static type of _key is Handle, so this retry selects the same overload
                    // again rather than the Object one.
                    remove(_key);
                } finally {
                    this._releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", (java.lang.Class) javax.ejb.EJBHome.class);
            if( so == null )   {
                remove(_key);
                return;
            }
            try {
                javax.ejb.Handle _key_copy = (javax.ejb.Handle) javax.rmi.CORBA.Util.copyObject(_key, _orb());
                ((javax.ejb.EJBHome)so.servant).remove( _key_copy);
            } catch(java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // RemoveException passes through unchanged, and other failures are wrapped as in
                // the Object overload.
                if(exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)exCopy;
                else
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }
}
