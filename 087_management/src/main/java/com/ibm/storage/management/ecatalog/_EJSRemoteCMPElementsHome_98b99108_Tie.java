/*
 * Serves remote IIOP calls on an Elements home object: _invoke takes an operation name and an
 * argument stream, picks a private handler first by the name's length and then by its exact text,
 * and the handler unmarshals the arguments, calls the matching method on target, and writes either
 * a normal reply or an exception reply. setTarget must supply the home before any request arrives,
 * because every handler dereferences target. The orb field follows the delegate: it is set when a
 * delegate is attached and cleared by deactivate. The static Class fields cache classes loaded on
 * first use for value marshalling.
 */
package com.ibm.storage.management.ecatalog;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

// Referenced classes of package com.ibm.storage.management.ecatalog:
//            EJSRemoteCMPElementsHome_98b99108, Elements

public class _EJSRemoteCMPElementsHome_98b99108_Tie extends ObjectImpl
    implements Tie
{

    /**
     * Receives every dispatched call; null until setTarget, so a request arriving earlier throws
     * NullPointerException inside _invoke, which wraps it as UnknownException.
     */
    private EJSRemoteCMPElementsHome_98b99108 target;
    /**
     * Taken from the delegate in _set_delegate rather than from orb(ORB); deactivate acts only
     * when it is non-null.
     */
    private ORB orb;
    /**
     * Repository IDs returned by _ids, most-derived interface first; a client may narrow the
     * reference to any of these interfaces.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPElementsHome_98b99108:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.ElementsHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInternalHome_98b99108:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };
    /**
     * Each is filled by the conditional expression at its first use and reused afterwards; there
     * is no synchronization, so two first calls can both run loadClass.
     */
    static Class handleClass, removeExceptionClass, ejbMetaDataClass, stringClass, createExceptionClass, hashtableClass, vectorClass, finderExceptionClass;

    public _EJSRemoteCMPElementsHome_98b99108_Tie()
    {
        target = null;
        orb = null;
    }

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler handler)
        throws Throwable
    {
        EJBMetaData obj = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        // The metadata is written by value, tagged with the EJBMetaData class so the receiving
        // side can unmarshal it.
        out.write_value((Serializable)obj, ejbMetaDataClass == null ? ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData") : ejbMetaDataClass);
        return out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler handler)
        throws Throwable
    {
        HomeHandle result = target.getHomeHandle();
        OutputStream out = handler.createReply();
        // Written as an abstract interface, which lets the marshaller send either an object
        // reference or a value depending on the runtime object.
        Util.writeAbstractObject(out, result);
        return out;
    }

    public String[] _ids()
    {
        return _type_ids;
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler handler)
        throws SystemException
    {
        try
        {
            InputStream in = (InputStream)_in;
            String s = method;
            // Switching on length cuts down the string comparisons: "_get_homeHandle" has 15
            // characters, so only case 15 tests it. Names that share a length, such as the two
            // 24-character remove overloads, are then told apart by equals.
            switch(method.length())
            {
            case 16: // '\020'
                if(s.equals("_get_EJBMetaData"))
                    return _get_EJBMetaData(in, handler);
                if(s.equals("findByPrimaryKey"))
                    return findByPrimaryKey(in, handler);
                break;

            case 24: // '\030'
                if(s.equals("remove__java_lang_Object"))
                    return remove__java_lang_Object(in, handler);
                if(s.equals("remove__javax_ejb_Handle"))
                    return remove__javax_ejb_Handle(in, handler);
                break;

            case 15: // '\017'
                if(s.equals("_get_homeHandle"))
                    return _get_homeHandle(in, handler);
                break;

            case 26: // '\032'
                if(s.equals("create__CORBA_WStringValue"))
                    return create__CORBA_WStringValue(in, handler);
                break;

            case 254: // '\376'
                if(s.equals("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue"))
                    return create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(in, handler);
                break;
            }
            // Reached by any unknown name, including one whose length matches a case while its
            // text does not.
            throw new BAD_OPERATION();
        }
        catch(SystemException ex)
        {
            // CORBA system exceptions are rethrown unchanged so the ORB reports them as they are.
            throw ex;
        }
        catch(Throwable ex)
        {
            // Anything else is wrapped so the ORB can return it as a system exception. This covers
            // runtime errors from target and the NoClassDefFoundError from loadClass.
            throw new UnknownException(ex);
        }
    }

    public void _set_delegate(Delegate delegate)
    {
        super._set_delegate(delegate);
        // super stores the delegate first, so _orb() can read the ORB from it. A null delegate
        // clears orb, which makes a later deactivate do nothing.
        if(delegate != null)
        {
            orb = _orb();
            return;
        } else
        {
            orb = null;
            return;
        }
    }

    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Turns the checked exception into an Error; inside _invoke this is caught as
            // Throwable and reaches the client as UnknownException.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private OutputStream create__CORBA_WStringValue(InputStream in, ResponseHandler handler2) throws Throwable {
        String a1 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        Elements retVal;
        try {
            // CreateException is the one declared application exception. Anything else thrown by
            // create propagates to _invoke.
            retVal = target.create(a1);
        } catch (CreateException ex) {
            String id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler2.createExceptionReply();
            // The repository id goes first and the exception value after it. The client reads the
            // id to choose the exception type before it reads the value, so this order must not
            // change.
            out.write_string(id);
            out.write_value(ex, (createExceptionClass == null) ? (createExceptionClass = loadClass("javax.ejb.CreateException")) : createExceptionClass);
            return out;
        }
        OutputStream out = handler2.createReply();
        // The created Elements is sent as a remote reference, not serialized by value.
        Util.writeRemoteObject(out, retVal);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(InputStream in, ResponseHandler handler2) throws Throwable {
        Elements retVal;
        // Arguments are read in the exact order the client wrote them: seven strings, a primitive
        // boolean, a Hashtable and a Vector by value, then three more strings. Moving any read
        // would misalign every value after it.
        String a1 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a2 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a3 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a4 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a5 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a6 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a7 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        boolean a8 = in.read_boolean();
        Hashtable a9 = (Hashtable) in.read_value((hashtableClass == null) ? (hashtableClass = loadClass("java.util.Hashtable")) : hashtableClass);
        Vector a10 = (Vector) in.read_value((vectorClass == null) ? (vectorClass = loadClass("java.util.Vector")) : vectorClass);
        String a11 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a12 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        String a13 = (String) in.read_value((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        try {
            // Only CreateException becomes an exception reply; other exceptions from create reach
            // the catch blocks in _invoke.
            retVal = target.create(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13);
        } catch (CreateException ex) {
            String id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler2.createExceptionReply();
            out.write_string(id);
            out.write_value((Serializable) ex, (createExceptionClass == null) ? (createExceptionClass = loadClass("javax.ejb.CreateException")) : createExceptionClass);
            return out;
        }
        OutputStream out = handler2.createReply();
        // As with the single-string create, the result is written as a remote reference.
        Util.writeRemoteObject(out, retVal);
        return out;
    }

    public void deactivate()
    {
        if(orb != null)
        {
            // The tie is disconnected first, and then the delegate is cleared; through
            // _set_delegate this also sets orb to null, so a second deactivate does nothing.
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    private OutputStream findByPrimaryKey(InputStream in, ResponseHandler handler2)
        throws Throwable
    {
        Elements retVal;
        // The primary key travels as a String value and uses the same cached class as the create
        // handlers.
        String a1 = (String)in.read_value(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        try
        {
            retVal = target.findByPrimaryKey(a1);
        }
        catch(FinderException ex)
        {
            // FinderException is written the same way as CreateException: the id string first,
            // then the exception value.
            String id = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler2.createExceptionReply();
            out.write_string(id);
            out.write_value(ex, finderExceptionClass == null ? (finderExceptionClass = loadClass("javax.ejb.FinderException")) : finderExceptionClass);
            return out;
        }
        OutputStream out = handler2.createReply();
        // The found Elements is returned as a remote reference.
        Util.writeRemoteObject(out, retVal);
        return out;
    }

    public Remote getTarget()
    {
        // Returns null until setTarget has been called.
        return target;
    }

    public ORB orb()
    {
        // Reads the ORB through the current delegate rather than from the orb field.
        return _orb();
    }

    public void orb(ORB orb)
    {
        // The ORB passed in is not stored here; the orb field changes only through _set_delegate.
        orb.connect(this);
    }

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler handler2)
        throws Throwable
    {
        // Read as a CORBA any because the key's type is not fixed, unlike findByPrimaryKey, which
        // reads a String.
        Object a1 = Util.readAny(in);
        try
        {
            target.remove(a1);
        }
        catch(RemoveException ex)
        {
            // RemoveException is sent in the same id-then-value form, and the same form is used in
            // the Handle overload.
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler2.createExceptionReply();
            out.write_string(id);
            out.write_value(ex, removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
            return out;
        }
        // remove returns nothing, so on success an empty normal reply is all that is sent.
        return handler2.createReply();
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler handler2)
        throws Throwable
    {
        // The Handle is read as an abstract interface, so either a reference or a value form on
        // the wire yields a Handle.
        Handle a1 = (Handle)in.read_abstract_interface(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
        try
        {
            target.remove(a1);
        }
        catch(RemoveException ex)
        {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler2.createExceptionReply();
            out.write_string(id);
            out.write_value(ex, removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
            return out;
        }
        // On success, as in the Object overload, only an empty normal reply is sent.
        return handler2.createReply();
    }

    public void setTarget(Remote target)
    {
        // The cast throws ClassCastException for any Remote that is not an
        // EJSRemoteCMPElementsHome_98b99108, so a wrong target is rejected here rather than at the
        // first request.
        this.target = (EJSRemoteCMPElementsHome_98b99108)target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        // The tie itself is the CORBA object that the ORB exposes.
        return this;
    }

}
