/*
 * Client-side RMI-IIOP stub for the ServiceHome EJB home: each method either calls a servant
 * running in the same ORB or marshals the call into a CORBA request. Every method has the same
 * shape. When Util.isLocal reports a local servant, the call is wrapped in _servant_preinvoke and
 * _servant_postinvoke, and arguments, results and exceptions are copied through the ORB so callers
 * get pass-by-value behaviour. Otherwise the method writes its arguments into a _request stream,
 * sends it with _invoke, reads the typed reply and releases it. The Class objects used for
 * marshalling are loaded on first use by loadClass and cached in the static fields at the end.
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
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _ServiceHome_Stub
    extends Stub
    implements ServiceHome
{
    /**
     * Repository ids reported through _ids, with the most derived interface first and the EJBHome
     * id after it.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.management.ecatalog.ServiceHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /**
     * Called by the ORB to learn which interfaces the referenced object supports; it returns the
     * shared static array itself.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    public _ServiceHome_Stub()
    {
    }

    /**
     * Only widens byte[] to Serializable so that it fits the parameter type of write_value; no
     * data is converted.
     */
    private java.io.Serializable castArray(Object obj)
    {
	return (java.io.Serializable)obj;
    }

    /**
     * Creates a Service for primaryKey and returns a remote Service reference; a server-side
     * CreateException reaches the caller as itself, and other failures become RemoteException
     * forms.
     */
    public Service create(String primaryKey)
        throws CreateException,
        RemoteException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        // A true result means the target lives in this ORB, so the call can skip marshalling and
        // go straight to the servant.
        if(Util.isLocal(this))
        {
            // Asks the ORB for the servant under the same operation name used on the wire; the
            // ServantObject it returns must be passed to _servant_postinvoke afterwards.
            // serviceHomeClass is loaded on the first call and reused after that.
            so = _servant_preinvoke("create__CORBA_WStringValue", (serviceHomeClass != null ? serviceHomeClass : (serviceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ServiceHome"))));
            // A null servant means the local shortcut is not available right now, so the method
            // calls itself and goes through the isLocal check again.
            if(so == null)
                return create(primaryKey);
            Service service;
            Throwable throwable;
            try
            {
                // The returned Service is copied through the ORB so the caller gets what a remote
                // call would give, not a reference shared with the servant.
                service = (Service)Util.copyObject(((ServiceHome)so.servant).create(primaryKey), _orb());
            }
            catch(Throwable throwable1)
            {
                // Exceptions are copied for the same reason; CreateException, the declared checked
                // type, is rethrown as it is, and anything else goes through Util.wrapException to
                // get its client-side form.
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                if(throwable instanceof CreateException)
                    throw (CreateException)throwable;
                else
                    throw Util.wrapException(throwable);
            }
            finally
            {
                // Runs on every exit from the try block, so the servant taken in preinvoke is
                // handed back even when the call throws.
                _servant_postinvoke(so);
            }
            return service;
        }
        try
        {
            try
            {
                // The second argument true marks the request as expecting a reply; the suffix on
                // the operation name tells the overloaded create methods apart on the wire.
                OutputStream _out = (OutputStream)_request("create__CORBA_WStringValue", true);
                // The key is written as a value typed as String, which matches the WStringValue in
                // the operation name.
                _out.write_value(primaryKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                // _invoke sends the request and returns the reply stream; it throws
                // ApplicationException for a user exception and RemarshalException when the
                // request must be sent again.
                _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // read_Object with the Service class gives a stub typed for Service, so the cast
                // holds.
                Service service = (Service)_in.read_Object((serviceClass != null ? serviceClass : (serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service"))));
                return service;
            }
            catch(ApplicationException applicationexception)
            {
                // For a user exception, the reply stream begins with the exception's repository
                // id, which is read next.
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                String s = _in.read_string();
                // Only the CreateException id is recognised; any other id is reported as an
                // UnexpectedException whose message is that id.
                if(s.equals("IDL:javax/ejb/CreateEx:1.0"))
                    throw (CreateException)_in.read_value((createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                return create(primaryKey);
            }
            finally
            {
                // _in is still null if no reply stream was obtained; otherwise the reply buffer
                // goes back to the ORB here.
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            // CORBA system exceptions, such as communication failures, are turned into their
            // RemoteException form and thrown, so no return is needed after this.
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Creates a Service from connection settings; cache_wait_time is the only primitive argument
     * and travels as a 32-bit CORBA long, which matches a Java int.
     */
    public Service create(String service_name, String user_name, String pw, int cache_wait_time, String port, byte[] host_name, String creator_class_name)
        throws CreateException,
        RemoteException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        if(Util.isLocal(this))
        {
            // The operation name lists every parameter type in order, which keeps this create
            // separate from the one-argument create.
            so = _servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue", (serviceHomeClass != null ? serviceHomeClass : (serviceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ServiceHome"))));
            if(so == null)
                return create(service_name, user_name, pw, cache_wait_time, port, host_name, creator_class_name);
            Service addRes;
            Throwable throwable;
            try
            {
                // All six object arguments are copied in one copyObjects call and then unpacked by
                // index, so the array order must match the assignments below, with index 4 holding
                // the byte array. cache_wait_time needs no copy because it is a primitive.
                java.lang.Object aobj[] = Util.copyObjects(((java.lang.Object []) (new java.lang.Object[] {
 service_name, user_name, pw, port, host_name, creator_class_name
                })), _orb());
                service_name = (String)aobj[0];
                user_name = (String)aobj[1];
                pw = (String)aobj[2];
                port = (String)aobj[3];
                host_name = (byte[])aobj[4];
                creator_class_name = (String)aobj[5];
                // Calls the servant with the copied arguments, then copies the Service it returns.
                addRes = (Service)Util.copyObject(((ServiceHome)so.servant).create(service_name, user_name, pw, cache_wait_time, port, host_name, creator_class_name), _orb());
            }
            catch(Throwable throwable1)
            {
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                if(throwable instanceof CreateException)
                    throw (CreateException)throwable;
                else
                    throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
            return addRes;
        }
        try
        {
            try
            {
                OutputStream _out = (OutputStream)_request("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue", true);
                // Arguments are written in exactly the parameter order the receiver reads them;
                // swapping any two would shift every later field.
                _out.write_value(service_name, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                _out.write_value(user_name, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                _out.write_value(pw, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                // write_long writes a 32-bit CORBA long, matching the int parameter.
                _out.write_long(cache_wait_time);
                _out.write_value(port, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                // The byte array is written as a boxed value of class [B, the JVM name for byte[],
                // which matches the seq1_octet entry in the operation name.
                _out.write_value(castArray(host_name), (byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B"))));
                _out.write_value(creator_class_name, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                Service service = (Service)_in.read_Object((serviceClass != null ? serviceClass : (serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service"))));
                return service;
            }
            catch(ApplicationException applicationexception)
            {
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                String s = _in.read_string();
                // As in the one-argument create, CreateException is the only user exception
                // rebuilt as its own type.
                if(s.equals("IDL:javax/ejb/CreateEx:1.0"))
                    throw (CreateException)_in.read_value((createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                return create(service_name, user_name, pw, cache_wait_time, port, host_name, creator_class_name);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Looks up an existing Service by its name key; this method is not overloaded, so its
     * operation name carries no parameter suffix.
     */
    public Service findByPrimaryKey(String aName)
        throws FinderException,
        RemoteException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        if(Util.isLocal(this))
        {
            so = _servant_preinvoke("findByPrimaryKey", (serviceHomeClass != null ? serviceHomeClass : (serviceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ServiceHome"))));
            if(so == null)
                return findByPrimaryKey(aName);
            Service service;
            Throwable throwable;
            try
            {
                // Only the result is copied here; aName is passed to the servant as it is.
                service = (Service)Util.copyObject(((ServiceHome)so.servant).findByPrimaryKey(aName), _orb());
            }
            catch(Throwable throwable1)
            {
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                if(throwable instanceof FinderException)
                    throw (FinderException)throwable;
                else
                    throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
            return service;
        }
        try
        {
            try
            {
                OutputStream _out = (OutputStream)_request("findByPrimaryKey", true);
                _out.write_value(aName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                Service service = (Service)_in.read_Object((serviceClass != null ? serviceClass : (serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service"))));
                return service;
            }
            catch(ApplicationException applicationexception)
            {
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                String s = _in.read_string();
                // FinderException is the only user exception that this lookup maps back to its own
                // type.
                if(s.equals("IDL:javax/ejb/FinderEx:1.0"))
                    throw (FinderException)_in.read_value((finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = loadClass("javax.ejb.FinderException"))));
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                return findByPrimaryKey(aName);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Returns the bean's metadata; the _get_ prefix in the operation name is how the EJBMetaData
     * property getter is named on the wire.
     */
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        if(Util.isLocal(this))
        {
            // The servant is checked against EJBHome, the interface that declares this method, not
            // against ServiceHome.
            so = _servant_preinvoke("_get_EJBMetaData", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if(so == null)
                return getEJBMetaData();
            EJBMetaData ejbmetadata;
            Throwable throwable;
            try
            {
                ejbmetadata = (EJBMetaData)Util.copyObject(((EJBHome)so.servant).getEJBMetaData(), _orb());
            }
            catch(Throwable throwable1)
            {
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                // This method declares no checked exception, so every servant failure is wrapped.
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
            return ejbmetadata;
        }
        try
        {
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBMetaData", true);
                _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // EJBMetaData is read as a value, so the caller receives a newly unmarshalled
                // object.
                EJBMetaData ejbmetadata1 = (EJBMetaData)_in.read_value((metaDataClass != null ? metaDataClass : (metaDataClass = loadClass("javax.ejb.EJBMetaData"))));
                return ejbmetadata1;
            }
            catch(ApplicationException applicationexception)
            {
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                String s = _in.read_string();
                // With no user exception declared, any application exception id is treated as
                // unexpected.
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                return getEJBMetaData();
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Returns the home's HomeHandle, using the same local or remote split as the other methods.
     */
    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        if(Util.isLocal(this))
        {
            so = _servant_preinvoke("_get_homeHandle", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if(so == null)
                return getHomeHandle();
            HomeHandle homehandle;
            Throwable throwable;
            try
            {
                homehandle = (HomeHandle)Util.copyObject(((EJBHome)so.servant).getHomeHandle(), _orb());
            }
            catch(Throwable throwable1)
            {
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
            return homehandle;
        }
        try
        {
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("_get_homeHandle", true);
                _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                // HomeHandle is read as an abstract interface, which lets the reply carry either
                // an object reference or a value.
                HomeHandle homehandle1 = (HomeHandle)_in.read_abstract_interface((homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle"))));
                return homehandle1;
            }
            catch(ApplicationException applicationexception)
            {
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                String s = _in.read_string();
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                return getHomeHandle();
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Removes the bean named by handle; on the local path the handle itself is copied before the
     * servant sees it.
     */
    public void remove(Handle handle)
        throws RemoteException,
        RemoveException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        if(Util.isLocal(this))
        {
            so = _servant_preinvoke("remove__javax_ejb_Handle", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            // This method returns nothing, so the retry is followed by an explicit return instead
            // of returning a result.
            if(so == null)
            {
                remove(handle);
                return;
            }
            Throwable throwable;
            try
            {
                // The servant works on its own copy of the handle, as it would after a remote
                // call.
                Handle handle1 = (Handle)Util.copyObject(handle, _orb());
                ((EJBHome)so.servant).remove(handle1);
            }
            catch(Throwable throwable1)
            {
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                if(throwable instanceof RemoveException)
                    throw (RemoveException)throwable;
                else
                    throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
            return;
        }
        try
        {
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("remove__javax_ejb_Handle", true);
                // The handle is written as an abstract interface, the counterpart of
                // read_abstract_interface on the reading side.
                Util.writeAbstractObject(_out, handle);
                // The reply carries no result, so the returned stream is dropped, and _in stays
                // null for _releaseReply unless an ApplicationException supplies a stream.
                _invoke(_out);
            }
            catch(ApplicationException applicationexception)
            {
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                // The repository id is compared with the RemoveException id; a match is rebuilt
                // and thrown as RemoveException.
                String s = _in.read_string();
                if(s.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (RemoveException)_in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                remove(handle);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Removes a bean by its primary key, which may be any object; it is copied locally and sent as
     * a CORBA any remotely.
     */
    public void remove(Object obj)
        throws RemoteException,
        RemoveException
    {
        ServantObject so = null;
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        if(Util.isLocal(this))
        {
            so = _servant_preinvoke("remove__java_lang_Object", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if(so == null)
            {
                remove(obj);
                return;
            }
            Throwable throwable;
            try
            {
                // The key is copied so that the servant gets its own instance, as it would after a
                // remote call.
                java.lang.Object obj1 = Util.copyObject(obj, _orb());
                ((EJBHome)so.servant).remove(obj1);
            }
            catch(Throwable throwable1)
            {
                throwable = (Throwable)Util.copyObject(throwable1, _orb());
                if(throwable instanceof RemoveException)
                    throw (RemoveException)throwable;
                else
                    throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
            return;
        }
        try
        {
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("remove__java_lang_Object", true);
                // writeAny records obj together with its runtime type, so the server can rebuild
                // it without knowing that type in advance.
                Util.writeAny(_out, obj);
                _invoke(_out);
            }
            catch(ApplicationException applicationexception)
            {
                _in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
                String s = _in.read_string();
                if(s.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (RemoveException)_in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                throw new UnexpectedException(s);
            }
            catch(RemarshalException _ex)
            {
                // the ORB asks for the request to be sent again
                remove(obj);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Resolves a class by name with Class.forName; a missing class becomes NoClassDefFoundError,
     * an unchecked Error, so the marshalling methods need no extra throws clause.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each cache starts null and is set by the null-check expressions in the methods the first
     * time that class is needed; since each field always loads the same name, a later set stores
     * the same class.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class metaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    static Class serviceClass;
    static Class createExceptionClass;
    static Class serviceHomeClass;
    static Class byteArrayClass;
    static Class finderExceptionClass;
}
