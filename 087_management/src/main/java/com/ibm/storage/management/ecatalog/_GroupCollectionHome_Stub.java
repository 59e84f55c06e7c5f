/*
 * Client-side RMI-IIOP proxy for the GroupCollectionHome EJB home. Each method checks
 * Util.isLocal: if the target is remote, it marshals the arguments into a CORBA request, sends it
 * and unmarshals the reply; otherwise it calls the co-located servant directly. The remote path
 * turns declared application exceptions back into their Java types by repository id, retries
 * itself on RemarshalException and maps CORBA system exceptions to RemoteException. The local path
 * brackets each call with _servant_preinvoke and _servant_postinvoke and copies results and
 * exceptions through the stub's ORB. __ids gives the repository ids the stub reports for type
 * checks.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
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
 * Stub supplies the delegate-backed helpers (_request, _invoke, _releaseReply, _servant_preinvoke,
 * _orb) that every method below relies on, so none of them work until a delegate is attached to
 * this instance.
 */
public class _GroupCollectionHome_Stub extends Stub
    implements GroupCollectionHome
{

    /**
     * Left empty because the ORB connection is supplied through the inherited delegate, not
     * through constructor arguments.
     */
    public _GroupCollectionHome_Stub()
    {
    }

    /**
     * The three-argument overload goes out under its own operation name, so the receiving side can
     * tell it apart from the one-argument create.
     */
    public GroupCollection create(String accessToken, String accountingData, String accessToken1)
        throws CreateException, RemoteException
    {
        // Util.isLocal decides between the wire path and the in-process servant path; it is
        // evaluated again on every retry through recursion.
        if(!Util.isLocal(this))
        {
            try
            {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, normal or exceptional.
                InputStream in = null;
                try
                {
                    // IDL has no overloading, so Java-to-IDL mapping appends the parameter types
                    // to the name; the true flag asks for a reply because a result must come back.
                    OutputStream out = (OutputStream)_request("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
                    // Each String is written as a boxed value (the WStringValue parts of the
                    // operation name), in the same order the server reads them.
                    out.write_value(accessToken, String.class);
                    out.write_value(accountingData, String.class);
                    out.write_value(accessToken1, String.class);
                    in = (InputStream)_invoke(out);
                    // read_Object with the interface class reads the returned object reference and
                    // gives it back as a GroupCollection stub.
                    GroupCollection groupcollection = (GroupCollection)in.read_Object(GroupCollection.class);return groupcollection;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    // A user exception reply starts with its repository id string, and the
                    // exception body follows on the same stream.
                    String applicationexception_id = in.read_string();
                    // Only the CreateException id is expected here; any other id becomes an
                    // UnexpectedException carrying that id.
                    if(applicationexception_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        throw (CreateException)in.read_value(CreateException.class);
                    else
                        throw new UnexpectedException(applicationexception_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // RemarshalException means the ORB wants the request sent again, so the whole
                    // call is repeated with the same arguments.
                    GroupCollection groupcollection1 = create(accessToken, accountingData, accessToken1);return groupcollection1;
                }
                finally
                {
                    // Runs after a return or a throw alike, so the reply stream goes back to the
                    // ORB on each outcome.
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                // Util.mapSystemException converts the CORBA system exception into a
                // RemoteException subclass, matching the method's throws clause.
                throw Util.mapSystemException(systemexception);
            }
        }
        // Asks the delegate for the local servant, checked against GroupCollectionHome; it yields
        // null when the in-process call cannot be used.
        ServantObject servant = _servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", GroupCollectionHome.class);
        // Without a servant the method calls itself, which runs the isLocal test again and can
        // take the remote path instead.
        if(servant == null)
            return create(accessToken, accountingData, accessToken1);
        GroupCollection groupcollection2;
        try
        {
            // The String arguments go straight to the servant without Util.copyObject; only the
            // returned object is copied.
            com.ibm.storage.management.ecatalog.GroupCollection __result = ((GroupCollectionHome)servant.servant).create(accessToken, accountingData, accessToken1);
            // Copying through the stub's ORB gives the caller its own object, as a remote call
            // would have.
            groupcollection2 = (com.ibm.storage.management.ecatalog.GroupCollection)Util.copyObject(__result, _orb());
            return groupcollection2;
        }
        catch(Throwable throwable)
        {
            // Exceptions are copied too, so the caller never holds the servant's own exception
            // instance.
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            // A CreateException is rethrown as is; anything else goes through Util.wrapException,
            // which returns a RemoteException to throw.
            if(!(exception instanceof CreateException))
                throw Util.wrapException(exception);
            else
                throw (CreateException)exception;
        }
        finally
        {
            // Pairs with the earlier _servant_preinvoke; it runs on every exit from the local call
            // once a servant was obtained.
            _servant_postinvoke(servant);
        }
    }

    /**
     * Same flow as the three-argument create, but with a single boxed String and its own mangled
     * operation name.
     */
    public GroupCollection create(String accessToken)
        throws CreateException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("create__CORBA_WStringValue", true);
                    out.write_value(accessToken, String.class);
                    in = (InputStream)_invoke(out);
                    GroupCollection groupcollection = (GroupCollection)in.read_Object(GroupCollection.class);return groupcollection;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    String applicationexception_id = in.read_string();
                    if(applicationexception_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        throw (CreateException)in.read_value(CreateException.class);
                    else
                        throw new UnexpectedException(applicationexception_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // Resends the one-argument request after a RemarshalException.
                    GroupCollection groupcollection1 = create(accessToken);return groupcollection1;
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        // The operation name passed here must match the remote one, so the local dispatch refers
        // to the same operation.
        ServantObject servant = _servant_preinvoke("create__CORBA_WStringValue", GroupCollectionHome.class);
        if(servant == null)
            return create(accessToken);
        GroupCollection groupcollection2;
        try
        {
            // Calls the servant's one-argument create directly; accessToken is passed without
            // copying.
            com.ibm.storage.management.ecatalog.GroupCollection __result = ((GroupCollectionHome)servant.servant).create(accessToken);
            groupcollection2 = (com.ibm.storage.management.ecatalog.GroupCollection)Util.copyObject(__result, _orb());
            return groupcollection2;
        }
        catch(Throwable throwable)
        {
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            if(!(exception instanceof CreateException))
                throw Util.wrapException(exception);
            else
                throw (CreateException)exception;
        }
        finally
        {
            _servant_postinvoke(servant);
        }
    }

    /**
     * Inherited EJBHome accessor, mapped as an IDL attribute read, hence the _get_ prefix in the
     * operation name.
     */
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    in = (InputStream)_invoke(_request("_get_EJBMetaData", true));
                    // EJBMetaData travels as a value type, so it is read with read_value rather
                    // than as an object reference.
                    EJBMetaData ejbmetadata = (EJBMetaData)in.read_value(EJBMetaData.class);return ejbmetadata;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    // No application exception is declared for this call, so any user exception id
                    // is reported as UnexpectedException.
                    throw new UnexpectedException(in.read_string());
                }
                catch(RemarshalException remarshalexception)
                {
                    EJBMetaData ejbmetadata1 = getEJBMetaData();return ejbmetadata1;
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        // The servant is cast to EJBHome here, since this operation comes from EJBHome rather than
        // from GroupCollectionHome.
        ServantObject servant = _servant_preinvoke("_get_EJBMetaData", EJBHome.class);
        if(servant == null)
            return getEJBMetaData();
        EJBMetaData ejbmetadata2;
        try
        {
            EJBMetaData ejbmetadata3 = ((EJBHome)servant.servant).getEJBMetaData();
            ejbmetadata2 = (EJBMetaData)Util.copyObject(ejbmetadata3, _orb());
            return ejbmetadata2;
        }
        catch(Throwable throwable)
        {
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            // With no checked exception declared, every servant failure becomes a RemoteException
            // through wrapException.
            throw Util.wrapException(exception);
        }
        finally
        {
            _servant_postinvoke(servant);
        }
    }

    /**
     * Also an attribute read; the handle can come back either as a reference or as a value.
     */
    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    in = (InputStream)_invoke(_request("_get_homeHandle", true));
                    // read_abstract_interface accepts either encoding, which HomeHandle needs as
                    // an abstract interface.
                    HomeHandle homehandle = (HomeHandle)in.read_abstract_interface(HomeHandle.class);return homehandle;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    throw new UnexpectedException(in.read_string());
                }
                catch(RemarshalException remarshalexception)
                {
                    HomeHandle homehandle1 = getHomeHandle();return homehandle1;
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        ServantObject servant = _servant_preinvoke("_get_homeHandle", EJBHome.class);
        if(servant == null)
            return getHomeHandle();
        HomeHandle homehandle2;
        try
        {
            // The handle from the servant is copied before it is returned, matching the remote
            // path where the caller gets its own handle.
            HomeHandle homehandle3 = ((EJBHome)servant.servant).getHomeHandle();
            homehandle2 = (HomeHandle)Util.copyObject(homehandle3, _orb());
            return homehandle2;
        }
        catch(Throwable throwable)
        {
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            throw Util.wrapException(exception);
        }
        finally
        {
            _servant_postinvoke(servant);
        }
    }

    /**
     * The key's static type is Object, so the request cannot fix its IDL type in advance.
     */
    public void remove(Object obj)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object", true);
                    // Util.writeAny wraps the argument in a CORBA any, so its runtime type is
                    // encoded along with the value.
                    Util.writeAny(out, obj);
                    // The reply carries no result, but _invoke still has to finish before the
                    // method returns, so any exception reply is seen.
                    _invoke(out);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    String applicationexception_id = in.read_string();
                    // RemoveException is the only user exception expected for removal; other ids
                    // surface as UnexpectedException.
                    if(applicationexception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException)in.read_value(RemoveException.class);
                    else
                        throw new UnexpectedException(applicationexception_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    // A void retry: the recursive call does the work and the explicit return ends
                    // this attempt.
                    remove(obj);
                    return;
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        ServantObject servant = _servant_preinvoke("remove__java_lang_Object", EJBHome.class);
        if(servant == null)
        {
            remove(obj);
            return;
        }
        Object obj2;
        try
        {
            // Unlike the create path, the argument itself is copied before the servant sees it, so
            // the servant cannot change the caller's object.
            obj2 = Util.copyObject(obj, _orb());
            ((EJBHome)servant.servant).remove(obj2);
            return;
        }
        catch(Throwable throwable)
        {
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            // RemoveException passes through unchanged; other throwables are wrapped as
            // RemoteException.
            if(!(exception instanceof RemoveException))
                throw Util.wrapException(exception);
            else
                throw (RemoveException)exception;
        }
        finally
        {
            _servant_postinvoke(servant);
        }
    }

    /**
     * Handle overload, sent under its own mangled name so it does not collide with remove(Object).
     */
    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle", true);
                    // writeAbstractObject sends the Handle as an object reference or as a value,
                    // depending on what the handle is.
                    Util.writeAbstractObject(out, handle);
                    _invoke(out);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    String applicationexception_id = in.read_string();
                    if(applicationexception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException)in.read_value(RemoveException.class);
                    else
                        throw new UnexpectedException(applicationexception_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    remove(handle);
                    return;
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        ServantObject servant = _servant_preinvoke("remove__javax_ejb_Handle", EJBHome.class);
        if(servant == null)
        {
            remove(handle);
            return;
        }
        Handle handle2;
        try
        {
            // The handle is copied and cast back to Handle before the servant's remove is called.
            handle2 = (Handle)Util.copyObject(handle, _orb());
            ((EJBHome)servant.servant).remove(handle2);
            return;
        }
        catch(Throwable throwable)
        {
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            if(!(exception instanceof RemoveException))
                throw Util.wrapException(exception);
            else
                throw (RemoveException)exception;
        }
        finally
        {
            _servant_postinvoke(servant);
        }
    }

    /**
     * The key travels as a boxed String, and the reply is an object reference to the entity found.
     */
    public GroupCollection findByPrimaryKey(String primaryKey)
        throws FinderException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("findByPrimaryKey", true);
                    out.write_value(primaryKey, String.class);
                    in = (InputStream)_invoke(out);
                    GroupCollection groupcollection = (GroupCollection)in.read_Object(GroupCollection.class);return groupcollection;
                }
                catch(ApplicationException applicationexception)
                {
                    in = (InputStream)applicationexception.getInputStream();
                    String applicationexception_id = in.read_string();
                    // FinderException is the checked failure for lookups; other user exception ids
                    // become UnexpectedException.
                    if(applicationexception_id.equals("IDL:javax/ejb/FinderEx:1.0"))
                        throw (FinderException)in.read_value(FinderException.class);
                    else
                        throw new UnexpectedException(applicationexception_id);
                }
                catch(RemarshalException remarshalexception)
                {
                    GroupCollection groupcollection1 = findByPrimaryKey(primaryKey);return groupcollection1;
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        // Local dispatch for the finder uses the GroupCollectionHome view of the servant.
        ServantObject servant = _servant_preinvoke("findByPrimaryKey", GroupCollectionHome.class);
        if(servant == null)
            return findByPrimaryKey(primaryKey);
        GroupCollection groupcollection2;
        try
        {
            // primaryKey is passed straight through; the returned GroupCollection is copied before
            // it reaches the caller.
            com.ibm.storage.management.ecatalog.GroupCollection __result = ((GroupCollectionHome)servant.servant).findByPrimaryKey(primaryKey);
            groupcollection2 = (com.ibm.storage.management.ecatalog.GroupCollection)Util.copyObject(__result, _orb());
            return groupcollection2;
        }
        catch(Throwable throwable)
        {
            Throwable exception = (Throwable)Util.copyObject(throwable, _orb());
            // A FinderException thrown by the servant's lookup is rethrown as is; other throwables
            // are wrapped.
            if(!(exception instanceof FinderException))
                throw Util.wrapException(exception);
            else
                throw (FinderException)exception;
        }
        finally
        {
            _servant_postinvoke(servant);
        }
    }

    /**
     * Returns the shared static array itself, so a caller that changes it changes the ids seen by
     * every instance.
     */
    public String[] _ids()
    {
        return __ids;
    }

    /**
     * The most derived interface comes first, then EJBHome, so type checks against either
     * interface match this stub.
     */
    private static final String __ids[] = {
        "RMI:com.ibm.storage.management.ecatalog.GroupCollectionHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
    };

}
