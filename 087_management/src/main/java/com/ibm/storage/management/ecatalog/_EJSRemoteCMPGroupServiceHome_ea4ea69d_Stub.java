/*
 * Client-side RMI-IIOP stub for the group service home. Each home method either sends a CORBA
 * request to a remote servant or, when Util.isLocal reports a servant in the same ORB, calls that
 * servant directly. The remote path writes arguments to the stream from _request, sends it with
 * _invoke and reads the result. It turns user exceptions in the reply into the declared EJB
 * exceptions and loops to resend whenever the ORB raises RemarshalException. The local path wraps
 * the direct call in _servant_preinvoke and _servant_postinvoke and passes results, exceptions and
 * most arguments through Util.copyObject. All methods share lazily filled static Class fields that
 * tell the streams which types to marshal.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Implements both home interfaces, so callers that narrow a reference to either type get this same
 * stub, and each call is routed through the same remote-or-local dispatch.
 */
public class _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub extends Stub implements com.ibm.storage.management.ecatalog.GroupServiceHome, com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInternalHome_ea4ea69d
{

    /**
     * The ORB uses these repository ids to answer type checks such as narrowing, so each interface
     * implemented here must have its id in the list.
     */
    @Override
	public String[] _ids()
    {
		return _type_ids;
    } //_ids(...)

    
    /**
     * The most derived interface is listed first, followed by the inherited interfaces this stub
     * claims; the ids are used exactly as written.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPGroupServiceHome_ea4ea69d:0000000000000000",
        "RMI:com.ibm.storage.management.ecatalog.GroupServiceHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInternalHome_ea4ea69d:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"

    };
    
    
    /**
     * Returns the group service reference that the home creates for the given userid and
     * groupName, or throws CreateException when the server reports one.
     */
    public com.ibm.storage.management.ecatalog.GroupService create(java.lang.String userid, java.lang.String groupName)
        throws CreateException,
            RemoteException
    {
    // Util.isLocal decides the path: false means marshal over the ORB, true means try a direct
    // call on a servant in this process.
    if (!Util.isLocal(this))
    {
        try
        {
        // The loop repeats only when a RemarshalException is caught below; every other outcome
        // returns or throws out of it.
        while (true)
        {
            InputStream _in = null;
            try
            {
                // The second argument true asks for a reply, which the method needs to read the
                // created reference back.
                OutputStream _out = (OutputStream) _request("create", true);
                // The class fields are filled on first use through loadClass and reused
                // afterwards; the String class tells write_value how to encode userid as a value
                // type.
                _out.write_value(userid, _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.stringClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.stringClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.stringClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("java.lang.String")));
                _out.write_value(groupName, _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.stringClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.stringClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.stringClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("java.lang.String")));
                // _invoke blocks until the reply arrives and returns the stream holding the
                // result; a user exception from the server arrives as ApplicationException
                // instead.
                _in = (InputStream) _invoke(_out);
                // read_Object with the expected interface class gives back a remote reference of
                // that type, which the cast relies on.
                com.ibm.storage.management.ecatalog.GroupService _result = (com.ibm.storage.management.ecatalog.GroupService) _in.read_Object(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("com.ibm.storage.management.ecatalog.GroupService")));
                return _result;
            }
            catch(ApplicationException ae)
            {
                // The reply stream of an application exception starts with the repository id
                // string, which has to be read before the exception value can be.
                _in = (InputStream) ae.getInputStream();
                String id = _in.read_string();
                // Only the CreateException id is declared by create; matching it lets the value be
                // read and rethrown as the checked exception the caller expects.
                if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
                {
                    throw (javax.ejb.CreateException)_in.read_value(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.createExceptionClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.createExceptionClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.createExceptionClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.CreateException")));
                }
                else
                {
                    // Any other id is not in this method's throws clause, so it surfaces as
                    // UnexpectedException carrying the id as its message.
                    throw new UnexpectedException(id);
                }
            }
            catch(RemarshalException re)
            {
            }
            finally
            {
                // Runs after success, application exception and remarshal alike, so the reply
                // stream is handed back before the method returns, throws or retries.
                _releaseReply(_in);
            }
        }//while
        }
        catch(SystemException ex)
        {
            // CORBA system exceptions such as communication failures are turned into the
            // RemoteException form that RMI callers handle.
            throw Util.mapSystemException(ex);
        }
    }
    else
    {
        // Asks the ORB for the local servant, typed as the home interface that declares create;
        // the result must be released with _servant_postinvoke.
        ServantObject _so = _servant_preinvoke("create", _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceHomeClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceHomeClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceHomeClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("com.ibm.storage.management.ecatalog.GroupServiceHome")));
        if (_so == null)
        {
            // A null servant object means the direct call is not possible now, so the whole call
            // starts over, including the Util.isLocal check.
            return create(userid, groupName);
        }
        try
        {
            // userid and groupName are passed uncopied; String is immutable, so the servant cannot
            // change what the caller holds.
            com.ibm.storage.management.ecatalog.GroupService result = ((com.ibm.storage.management.ecatalog.GroupServiceHome)_so.servant).create(userid, groupName);
            com.ibm.storage.management.ecatalog.GroupService result_copy = null;
            // The result is passed through Util.copyObject, so the caller gets what a remote call
            // would give rather than sharing the servant's object.
            result_copy = (com.ibm.storage.management.ecatalog.GroupService)Util.copyObject(result, _orb());
            return result_copy;
        }
        catch(Throwable _ex)
        {
            // The exception is copied before its type is tested; a CreateException is rethrown as
            // is, and anything else goes to Util.wrapException, whose result is thrown.
            Throwable ex_copy = (Throwable)Util.copyObject(_ex, _orb());
            if (ex_copy instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException)ex_copy;
            else
                throw Util.wrapException(ex_copy);
        }
        finally
        {
            // Must pair with the _servant_preinvoke above on every exit path, which is why it sits
            // in finally.
            _servant_postinvoke(_so);
        }//finally
    }//else
    }
    
    
    /**
     * Looks up the group service by its key over the same remote-or-local dispatch as create;
     * FinderException is the only application exception this method maps.
     */
    public com.ibm.storage.management.ecatalog.GroupService findByPrimaryKey(com.ibm.storage.management.ecatalog.GroupServiceKey key)
        throws FinderException,
            RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
            while (true)
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = (OutputStream) _request("findByPrimaryKey", true);
                    // The key is written as a value of type GroupServiceKey, so the server
                    // receives its own copy of the key.
                    _out.write_value(key, _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceKeyClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceKeyClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceKeyClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("com.ibm.storage.management.ecatalog.GroupServiceKey")));
                    _in = (InputStream) _invoke(_out);
                    com.ibm.storage.management.ecatalog.GroupService _result = (com.ibm.storage.management.ecatalog.GroupService) _in.read_Object(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("com.ibm.storage.management.ecatalog.GroupService")));
                    return _result;
                }
                catch(ApplicationException ae)
                {
                    _in = (InputStream) ae.getInputStream();
                    String id = _in.read_string();
                    // Matches the FinderException repository id; any other id falls to
                    // UnexpectedException below.
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
                    {
                        throw (javax.ejb.FinderException)_in.read_value(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.finderExceptionClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.finderExceptionClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.finderExceptionClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.FinderException")));
                    }
                    else
                    {
                        throw new UnexpectedException(id);
                    }
                }
                catch(RemarshalException re)
                {
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("findByPrimaryKey", _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceHomeClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceHomeClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.groupServiceHomeClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("com.ibm.storage.management.ecatalog.GroupServiceHome")));
            // As in create, a null servant object restarts the call through the full dispatch.
            if (_so == null)
                return findByPrimaryKey(key);
            try
            {
                // Unlike create's String arguments, the key is copied first, so the servant cannot
                // change the caller's key object.
                com.ibm.storage.management.ecatalog.GroupServiceKey key_copy = (com.ibm.storage.management.ecatalog.GroupServiceKey)Util.copyObject(key, _orb());
                com.ibm.storage.management.ecatalog.GroupService result = ((com.ibm.storage.management.ecatalog.GroupServiceHome)_so.servant).findByPrimaryKey(key_copy);
                com.ibm.storage.management.ecatalog.GroupService result_copy = null;
                result_copy = (com.ibm.storage.management.ecatalog.GroupService)Util.copyObject(result, _orb());
                return result_copy;
            }
            catch(Throwable _ex)
            {
                Throwable ex_copy = (Throwable)Util.copyObject(_ex, _orb());
                if (ex_copy instanceof javax.ejb.FinderException)
                    throw (javax.ejb.FinderException)ex_copy;
                else
                    throw Util.wrapException(ex_copy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    
    /**
     * Fetches the home's EJB metadata; no application exception is declared, so every user
     * exception in the reply becomes UnexpectedException.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
            while (true)
            {
                InputStream _in = null;
                try
                {
                    // The attribute getter is sent as operation "_get_EJBMetaData" with no
                    // arguments, so the request goes to _invoke without writing any parameters.
                    _in = (InputStream) _invoke(_request("_get_EJBMetaData", true));
                    javax.ejb.EJBMetaData _result = (javax.ejb.EJBMetaData) _in.read_value(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbMetaDataClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbMetaDataClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbMetaDataClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.EJBMetaData")));
                    return _result;
                }
                catch(ApplicationException ae)
                {
                    _in = (InputStream) ae.getInputStream();
                    String id = _in.read_string();
                    // Only the id is read here; the rest of the exception value is never
                    // unmarshalled.
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException re)
                {
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            // The servant is requested as EJBHome because getEJBMetaData is declared on that
            // interface rather than on the group service home.
            ServantObject _so = _servant_preinvoke("_get_EJBMetaData", _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.EJBHome")));
            if (_so == null)
                return getEJBMetaData();
            try
            {
                javax.ejb.EJBMetaData result = ((javax.ejb.EJBHome)_so.servant).getEJBMetaData();
                javax.ejb.EJBMetaData result_copy = null;
                result_copy = (javax.ejb.EJBMetaData)Util.copyObject(result, _orb());
                return result_copy;
            }
            catch(Throwable _ex)
            {
                Throwable ex_copy = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(ex_copy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    
    /**
     * Returns a handle to this home, following the same pattern as getEJBMetaData but with the
     * "_get_homeHandle" operation.
     */
    public javax.ejb.HomeHandle getHomeHandle()
        throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
            while (true)
            {
                InputStream _in = null;
                try
                {
                    _in = (InputStream) _invoke(_request("_get_homeHandle", true));
                    // HomeHandle is read with read_abstract_interface, which accepts either a
                    // value or an object reference, unlike the plain value read used for the
                    // metadata.
                    javax.ejb.HomeHandle _result = (javax.ejb.HomeHandle) _in.read_abstract_interface(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.homeHandleClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.homeHandleClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.homeHandleClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.HomeHandle")));
                    return _result;
                }
                catch(ApplicationException ae)
                {
                    _in = (InputStream) ae.getInputStream();
                    String id = _in.read_string();
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException re)
                {
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            // Typed as EJBHome because getHomeHandle comes from that interface.
            ServantObject _so = _servant_preinvoke("_get_homeHandle", _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.EJBHome")));
            if (_so == null)
                return getHomeHandle();
            try
            {
                javax.ejb.HomeHandle result = ((javax.ejb.EJBHome)_so.servant).getHomeHandle();
                javax.ejb.HomeHandle result_copy = null;
                result_copy = (javax.ejb.HomeHandle)Util.copyObject(result, _orb());
                return result_copy;
            }
            catch(Throwable _ex)
            {
                Throwable ex_copy = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(ex_copy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    
    /**
     * Removes the bean identified by obj, with RemoveException as the only mapped application
     * exception.
     */
    public void remove(java.lang.Object obj)
        throws RemoteException,
            RemoveException
    {
        if (!Util.isLocal(this))
        {
            try
            {
            while (true)
            {
                InputStream _in = null;
                try
                {
                    // This overload's operation name carries its parameter type, which keeps it
                    // apart from remove(Handle) in the request.
                    org.omg.CORBA.portable.OutputStream _out = _request("remove__java_lang_Object", true);
                    // Util.writeAny is used because obj's type is only Object, so its runtime type
                    // has to travel with the value.
                    Util.writeAny(_out, obj);
                    // No result is read for a void operation, so the stream returned by _invoke is
                    // ignored and _in stays null for the finally block.
                    _invoke(_out);
                    return;
                }
                catch(ApplicationException ae)
                {
                    _in = (InputStream) ae.getInputStream();
                    String id = _in.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (javax.ejb.RemoveException)_in.read_value(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.removeExceptionClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.removeExceptionClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.removeExceptionClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.RemoveException")));
                    }
                    else
                    {
                        throw new UnexpectedException(id);
                    }
                }
                catch(RemarshalException re)
                {
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            // Uses the same overload-specific operation name as the remote request so the ORB can
            // match the servant's method.
            ServantObject _so = _servant_preinvoke("remove__java_lang_Object", _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.EJBHome")));
            if (_so == null)
            {
                // Retries through the full dispatch when no local servant is available; the return
                // stops it from falling into the direct call with a null servant object.
                remove(obj);
                return;
            }
            try
            {
                // The primary key object is copied before it reaches the servant, so removing the
                // bean cannot alter the caller's object.
                java.lang.Object obj_copy = Util.copyObject(obj, _orb());
                ((javax.ejb.EJBHome)_so.servant).remove(obj_copy);
                return;
            }
            catch(Throwable _ex)
            {
                Throwable ex_copy = (Throwable)Util.copyObject(_ex, _orb());
                // A copied RemoveException keeps its checked type for the caller; any other
                // throwable goes through Util.wrapException.
                if (ex_copy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)ex_copy;
                else
                    throw Util.wrapException(ex_copy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    
    /**
     * Removes the bean named by an EJB handle, with the same exception mapping as the Object
     * overload.
     */
    public void remove(javax.ejb.Handle handle)
        throws RemoteException,
            RemoveException
    {
        if (!Util.isLocal(this))
        {
            try
            {
            while (true)
            {
                InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove__javax_ejb_Handle", true);
                    // A handle may be a value or an object reference, so it is written as an
                    // abstract interface.
                    Util.writeAbstractObject(_out, handle);
                    _invoke(_out);
                    return;
                }
                catch(ApplicationException ae)
                {
                    _in = (InputStream) ae.getInputStream();
                    String id = _in.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (javax.ejb.RemoveException)_in.read_value(_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.removeExceptionClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.removeExceptionClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.removeExceptionClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.RemoveException")));
                    }
                    else
                    {
                        throw new UnexpectedException(id);
                    }
                }
                catch(RemarshalException re)
                {
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass != null ? _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass : (_EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.ejbHomeClass = _EJSRemoteCMPGroupServiceHome_ea4ea69d_Stub.loadClass("javax.ejb.EJBHome")));
            if (_so == null)
            {
                remove(handle);
                return;
            }
            try
            {
                // The handle is copied before the direct call, matching the value semantics of the
                // remote path.
                javax.ejb.Handle handle_copy = (javax.ejb.Handle)Util.copyObject(handle, _orb());
                ((javax.ejb.EJBHome)_so.servant).remove(handle_copy);
                return;
            }
            catch(Throwable _ex)
            {
                Throwable ex_copy = (Throwable)Util.copyObject(_ex, _orb());
                if (ex_copy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)ex_copy;
                else
                    throw Util.wrapException(ex_copy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Resolves a class by name for the lazily filled fields below; a ClassNotFoundException
     * becomes an unchecked error so the single-line field expressions need no try block.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex)
        {
            // NoClassDefFoundError keeps only the message of the missing-class exception, not the
            // exception itself.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each field stays null until its first use in a method above, then holds the loaded Class for
     * all later calls on any stub instance.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    static Class groupServiceClass;
    static Class createExceptionClass;
    static Class groupServiceHomeClass;
    static Class groupServiceKeyClass;
    static Class finderExceptionClass;
}
