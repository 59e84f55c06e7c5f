/*
 * Client-side RMI-IIOP stub for the remote interface ESSLSS, whose type ids also list BaseSession
 * and EJBObject. Each method takes one of two paths. When Util.isLocal reports no colocated
 * servant, it marshals the operation name and arguments with _request, sends them with _invoke,
 * reads the typed result from the reply and releases the reply in a finally block. Otherwise it
 * calls the servant directly between _servant_preinvoke and _servant_postinvoke, running
 * non-primitive, non-String results and every exception through Util.copyObject. Class objects for
 * marshalling are resolved lazily through class$ and cached in static fields shared by all
 * methods.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Vector;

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
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Remote failures reach callers in three forms. An unexpected application exception becomes
 * UnexpectedException, a RemarshalException repeats the whole call, and a CORBA SystemException is
 * mapped by Util.mapSystemException.
 */
public class _ESSLSS_Stub extends Stub implements ESSLSS
{

    /**
     * Leaves the stub without a delegate; one must be attached through _set_delegate before any
     * method runs, because _request, _invoke and Util.isLocal all work through the delegate.
     */
    public _ESSLSS_Stub()
    {
    }

    /**
     * Repository ids, most-derived interface first; the ORB matches these against the target's
     * type when narrowing or answering is_a checks.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.mdm.dm.coserver.ESSLSS:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the shared static array itself, so every stub instance reports the same three ids.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Sends the String argument and reads a float. It shows the pattern every other method
     * repeats, differing only in operation name, argument writing and result reading.
     */
    public float getCapacity(String arg0)
        throws RemoteException
    {
        try
        {
            // False when the target lives in another ORB or process; only then is the request
            // marshalled over the wire.
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            // The true flag asks for a response, so _invoke waits for a reply; the
                            // cast to the CORBA 2.3 stream is needed for write_value.
                            OutputStream out = (OutputStream)_request("getCapacity", true);
                            // Under RMI-IIOP a String is sent as a boxed value type rather than a
                            // plain IDL string, so a null argument can be encoded and reaches the
                            // server as null.
                            out.write_value(arg0, class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // The reply body carries exactly one float, read in the same order the
                            // server wrote it.
                            float __result = in.read_float();
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            // An application exception reply starts with the exception's
                            // repository id. Since getCapacity declares only RemoteException, any
                            // such id is reported as UnexpectedException carrying that id.
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            // The delegate asks for the request to be sent again, for example
                            // after a location forward; recursion repeats the whole call,
                            // including the isLocal check.
                            return getCapacity(arg0);
                        }
                    }
                    finally
                    {
                        // Runs on success, on exceptions and on retry; in is still null if no
                        // reply stream was obtained, and the delegate is handed that null.
                        _releaseReply(in);
                    }
                }
                catch(SystemException ex)
                {
                    // Converts the CORBA system exception into the matching RemoteException or
                    // runtime exception; OBJECT_NOT_EXIST, for example, surfaces as
                    // NoSuchObjectException.
                    throw Util.mapSystemException(ex);
                }
            }
            // Asks for the local servant, naming the operation and the interface it must
            // implement; a null result means the servant can't be used directly for this call.
            ServantObject $so = _servant_preinvoke("getCapacity", class$com$ibm$storage$mdm$dm$coserver$ESSLSS == null ? class$com$ibm$storage$mdm$dm$coserver$ESSLSS = class$("com.ibm.storage.mdm.dm.coserver.ESSLSS") : class$com$ibm$storage$mdm$dm$coserver$ESSLSS);
            if($so == null)
            {
                // Falls back by re-entering the method, which re-checks isLocal and may take the
                // remote path this time.
                return getCapacity(arg0);
            }
            float float1;
            try
            {
                // A float is a primitive, so the direct result needs no copy before it goes back
                // to the caller.
                float result = ((ESSLSS)$so.servant).getCapacity(arg0);
                float1 = result;
                return float1;
            }
            catch(Throwable ex)
            {
                // The servant's exception is copied through the ORB so the caller sees the same
                // by-value object a remote caller would; wrapException then turns it into the
                // exception form a remote call produces.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                // Must pair with the successful _servant_preinvoke above; the finally ensures the
                // servant is released even when the call throws.
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            // Catches both paths and rethrows the same object unchanged; the checked exceptions
            // reaching here are ones the method declares.
            throw rethrow(throwable);
        }
    }

    /**
     * EJBObject's getEJBHome is sent as the attribute read "_get_EJBHome", the RMI-IIOP name for a
     * getter.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            // No arguments follow the operation name, so the plain CORBA output
                            // stream is enough here.
                            org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
                            in = _invoke(out);
                            // Reads an object reference and narrows it to an EJBHome stub using
                            // the supplied class.
                            EJBHome __result = (EJBHome)in.read_Object(class$javax$ejb$EJBHome == null ? class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome") : class$javax$ejb$EJBHome);
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = $ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getEJBHome();
                        }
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
            }
            // The interface class is EJBObject, because this method is inherited from there rather
            // than declared by ESSLSS.
            ServantObject $so = _servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
            if($so == null)
            {
                return getEJBHome();
            }
            EJBHome ejbhome1;
            try
            {
                Object copy = null;
                EJBHome result = ((EJBObject)$so.servant).getEJBHome();
                copy = result;
                // The local home reference goes through Util.copyObject so the caller receives
                // what a remote call would deliver, not the servant's own object.
                copy = Util.copyObject(copy, _orb());
                ejbhome1 = (EJBHome)copy;
                return ejbhome1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Same shape as getCapacity under the operation name "getFree": a String argument out, a float
     * back.
     */
    public float getFree(String arg0)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            // The CORBA 2.3 output stream is needed because the String argument is
                            // written as a value type.
                            OutputStream out = (OutputStream)_request("getFree", true);
                            out.write_value(arg0, class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // Reads the single float the server wrote for this operation.
                            float __result = in.read_float();
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getFree(arg0);
                        }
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
            }
            // Looks up the local servant as an ESSLSS, the interface that declares getFree.
            ServantObject $so = _servant_preinvoke("getFree", class$com$ibm$storage$mdm$dm$coserver$ESSLSS == null ? class$com$ibm$storage$mdm$dm$coserver$ESSLSS = class$("com.ibm.storage.mdm.dm.coserver.ESSLSS") : class$com$ibm$storage$mdm$dm$coserver$ESSLSS);
            if($so == null)
            {
                return getFree(arg0);
            }
            float float1;
            try
            {
                // Primitive result, so no copy is taken on the local path.
                float result = ((ESSLSS)$so.servant).getFree(arg0);
                float1 = result;
                return float1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sent as "_get_handle", the attribute read name for EJBObject's getHandle.
     */
    public Handle getHandle()
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    // Declared as a CORBA 2.3 stream because read_abstract_interface exists only
                    // there.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // Handle is marshalled as an abstract interface: the stream itself
                            // says whether an object reference or a serialized value follows, and
                            // read_abstract_interface reads whichever it finds.
                            Handle __result = (Handle)in.read_abstract_interface(class$javax$ejb$Handle == null ? class$javax$ejb$Handle = class$("javax.ejb.Handle") : class$javax$ejb$Handle);
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getHandle();
                        }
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
            }
            // Checked against EJBObject, the interface that declares getHandle.
            ServantObject $so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
            if($so == null)
            {
                return getHandle();
            }
            Handle handle1;
            try
            {
                Object copy = null;
                Handle result = ((EJBObject)$so.servant).getHandle();
                copy = result;
                // The handle is copied so the local caller doesn't share the servant's instance.
                copy = Util.copyObject(copy, _orb());
                handle1 = (Handle)copy;
                return handle1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sent as "_get_primaryKey"; the declared return type is Object, so the key can be of any
     * type.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
                            in = _invoke(out);
                            // A result declared as Object travels as a CORBA any; Util.readAny
                            // decodes the embedded type and value.
                            Object __result = Util.readAny(in);
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = $ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getPrimaryKey();
                        }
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
            }
            // Checked against EJBObject, the interface that declares getPrimaryKey.
            ServantObject $so = _servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
            if($so == null)
            {
                return getPrimaryKey();
            }
            Object object1;
            try
            {
                Object copy = null;
                Object result = ((EJBObject)$so.servant).getPrimaryKey();
                copy = result;
                // The key object is copied before it reaches the local caller, matching the remote
                // path where it is unmarshalled fresh.
                copy = Util.copyObject(copy, _orb());
                object1 = copy;
                return object1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends a String and reads a String, both as value types, so null is possible on either side.
     */
    public String getRedundancy(String arg0)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            OutputStream out = (OutputStream)_request("getRedundancy", true);
                            out.write_value(arg0, class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // read_value with String's class reads the boxed string value, which
                            // may be null.
                            String __result = (String)in.read_value(class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getRedundancy(arg0);
                        }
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
            }
            // Checked against ESSLSS, the interface that declares getRedundancy.
            ServantObject $so = _servant_preinvoke("getRedundancy", class$com$ibm$storage$mdm$dm$coserver$ESSLSS == null ? class$com$ibm$storage$mdm$dm$coserver$ESSLSS = class$("com.ibm.storage.mdm.dm.coserver.ESSLSS") : class$com$ibm$storage$mdm$dm$coserver$ESSLSS);
            if($so == null)
            {
                return getRedundancy(arg0);
            }
            String s;
            try
            {
                // Strings are immutable, so the direct result is returned without copying.
                String result = ((ESSLSS)$so.servant).getRedundancy(arg0);
                s = result;
                return s;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Same shape as getRedundancy under the operation "getStatus": a String argument out, a String
     * back.
     */
    public String getStatus(String arg0)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            OutputStream out = (OutputStream)_request("getStatus", true);
                            out.write_value(arg0, class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // Reads the boxed String result; a null sent by the server arrives as
                            // null.
                            String __result = (String)in.read_value(class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getStatus(arg0);
                        }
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
            }
            // Checked against ESSLSS, the interface that declares getStatus.
            ServantObject $so = _servant_preinvoke("getStatus", class$com$ibm$storage$mdm$dm$coserver$ESSLSS == null ? class$com$ibm$storage$mdm$dm$coserver$ESSLSS = class$("com.ibm.storage.mdm.dm.coserver.ESSLSS") : class$com$ibm$storage$mdm$dm$coserver$ESSLSS);
            if($so == null)
            {
                return getStatus(arg0);
            }
            String s;
            try
            {
                // Immutable String result, returned without a copy.
                String result = ((ESSLSS)$so.servant).getStatus(arg0);
                s = result;
                return s;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends a String and reads an int count.
     */
    public int getVolumeCount(String arg0)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            OutputStream out = (OutputStream)_request("getVolumeCount", true);
                            out.write_value(arg0, class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // An IDL long is 32 bits, matching Java int; a count of 5 arrives as
                            // one 4-byte value read here.
                            int __result = in.read_long();
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getVolumeCount(arg0);
                        }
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
            }
            // Checked against ESSLSS, the interface that declares getVolumeCount.
            ServantObject $so = _servant_preinvoke("getVolumeCount", class$com$ibm$storage$mdm$dm$coserver$ESSLSS == null ? class$com$ibm$storage$mdm$dm$coserver$ESSLSS = class$("com.ibm.storage.mdm.dm.coserver.ESSLSS") : class$com$ibm$storage$mdm$dm$coserver$ESSLSS);
            if($so == null)
            {
                return getVolumeCount(arg0);
            }
            int int1;
            try
            {
                // Primitive int result, so the local path needs no copy.
                int result = ((ESSLSS)$so.servant).getVolumeCount(arg0);
                int1 = result;
                return int1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a Vector sent by value; the remote caller receives a newly unmarshalled Vector.
     */
    public Vector getVolumes(String arg0)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            OutputStream out = (OutputStream)_request("getVolumes", true);
                            out.write_value(arg0, class$java$lang$String == null ? class$java$lang$String = class$ ("java.lang.String") : class$java$lang$String);
                            in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                            // read_value uses the Vector class to read the serialized value,
                            // including its elements.
                            Vector __result = (Vector)in.read_value(class$java$util$Vector == null ? class$java$util$Vector = class$("java.util.Vector") : class$java$util$Vector);
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return getVolumes(arg0);
                        }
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
            }
            // Checked against ESSLSS, the interface that declares getVolumes.
            ServantObject $so = _servant_preinvoke("getVolumes", class$com$ibm$storage$mdm$dm$coserver$ESSLSS == null ? class$com$ibm$storage$mdm$dm$coserver$ESSLSS = class$("com.ibm.storage.mdm.dm.coserver.ESSLSS") : class$com$ibm$storage$mdm$dm$coserver$ESSLSS);
            if($so == null)
            {
                return getVolumes(arg0);
            }
            Vector vector1;
            try
            {
                Object copy = null;
                Vector result = ((ESSLSS)$so.servant).getVolumes(arg0);
                copy = result;
                // The servant's Vector is passed through Util.copyObject, keeping the by-value
                // behaviour of the remote path for local callers.
                copy = Util.copyObject(copy, _orb());
                vector1 = (Vector)copy;
                return vector1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Compares this EJB object with the one passed in, by sending the argument to the server.
     */
    public boolean isIdentical(EJBObject arg0)
        throws RemoteException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                            // The argument is written as a remote object reference, not by value,
                            // so the server compares references.
                            Util.writeRemoteObject(out, arg0);
                            in = _invoke(out);
                            // The reply carries one boolean.
                            boolean __result = in.read_boolean();
                            return __result;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = $ex.getInputStream();
                            String _id = in.read_string();
                            throw new UnexpectedException(_id);
                        }
                        catch(RemarshalException $rm)
                        {
                            return isIdentical(arg0);
                        }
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
            }
            // Checked against EJBObject, the interface that declares isIdentical.
            ServantObject $so = _servant_preinvoke("isIdentical", class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
            if($so == null)
            {
                return isIdentical(arg0);
            }
            boolean flag1;
            try
            {
                // Here the argument, not the result, is copied before the servant sees it, as a
                // remote call would unmarshal it.
                EJBObject copy = (EJBObject)Util.copyObject(arg0, _orb());
                boolean result = ((EJBObject)$so.servant).isIdentical(copy);
                flag1 = result;
                return flag1;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike the other methods, remove declares RemoveException, so one application exception is
     * mapped to its own type.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        try
        {
            if(!Util.isLocal(this))
            {
                try
                {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        try
                        {
                            // The reply is requested even though nothing is read from it, so the
                            // call waits for completion and receives any exception.
                            org.omg.CORBA.portable.OutputStream out = _request("remove", true);
                            _invoke(out);
                            // On success in stays null and the finally releases nothing.
                            return;
                        }
                        catch(ApplicationException $ex)
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                            String _id = in.read_string();
                            // RMI-IIOP names exceptions with an Ex suffix in place of Exception,
                            // so this id identifies a marshalled javax.ejb.RemoveException.
                            if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            {
                                // Reads the exception value from the reply and throws it as the
                                // declared checked exception.
                                throw (RemoveException)in.read_value(class$javax$ejb$RemoveException == null ? class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException") : class$javax$ejb$RemoveException);
                            } else
                            {
                                // Any other id isn't declared by remove, so it is reported as
                                // UnexpectedException.
                                throw new UnexpectedException(_id);
                            }
                        }
                        catch(RemarshalException $rm)
                        {
                            // Retries the whole call; the explicit return ends this attempt, since
                            // remove has no value to hand back.
                            remove();
                            return;
                        }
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
            }
            // Checked against EJBObject, the interface that declares remove.
            ServantObject $so = _servant_preinvoke("remove", class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
            if($so == null)
            {
                // Falls back by re-entering remove when the servant can't be used locally, then
                // ends this attempt.
                remove();
                return;
            }
            try
            {
                ((EJBObject)$so.servant).remove();
                return;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                // A copied RemoveException is declared, so it is thrown as is; anything else goes
                // through wrapException.
                if(exCopy instanceof RemoveException)
                    throw (RemoveException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke($so);
            }
        }
        catch(Throwable throwable)
        {
            // Lets RemoveException and RemoteException leave the method unchanged through the
            // generic rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
        throws T
    {
        // Generics are erased, so the cast does nothing at run time and the original throwable,
        // with its type and stack trace, leaves here; the RuntimeException return is never
        // produced and only lets callers write throw.
        throw (T)t;
    }

    /**
     * Resolves a class by its fully qualified name. The methods call it only when the matching
     * static field below is still null and store the result there.
     */
    static Class class$ (String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            // A missing class becomes NoClassDefFoundError with the original message, an Error
            // that needs no throws clause.
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Lazily filled class caches, null until the first method that needs each one; each is read
     * and written without synchronization.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$mdm$dm$coserver$ESSLSS;
    static Class class$java$util$Vector;
}
