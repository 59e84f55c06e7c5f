/*
 * Server-side RMI-IIOP skeleton that takes CORBA requests for a stateless session bean and
 * forwards them to a wrapped target object. The container gives it the target through setTarget
 * and connects it through orb(ORB). The _set_delegate override keeps the orb field in step, so
 * deactivate can disconnect. _invoke picks a private handler by operation name. Each handler reads
 * the arguments from the request stream, calls the target, and writes the result or a declared
 * exception into the reply.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessDMInternal_b7281176_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{

    /**
     * Set by setTarget. Every handler calls through it, so a request that arrives before setTarget
     * fails with a NullPointerException, which _invoke wraps as UnknownException.
     */
    private EJSRemoteStatelessDMInternal_b7281176 target = null;
    /**
     * Tracks whether a delegate is attached: _set_delegate fills it and clears it again when the
     * delegate is set to null.
     */
    private ORB orb = null;

    /**
     * Repository IDs returned by _ids, naming the remote interfaces this servant answers for.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.DMInternal:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    public void setTarget(java.rmi.Remote target)
    {
        // The cast throws ClassCastException if the container passes any other remote type.
        this.target = (EJSRemoteStatelessDMInternal_b7281176) target;
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    public void deactivate()
    {
        // A servant that was never connected, or was already deactivated, has a null orb, so
        // repeated calls do nothing.
        if (orb != null) 
        {
            orb.disconnect(this);
            // Clearing the delegate also resets orb to null through the override below.
            _set_delegate(null);
        }
    }

    public ORB orb()
    {
        return _orb();
    }

    public void orb(ORB orb)
    {
        // The argument is used only to connect; the orb field is filled once a delegate is set.
        orb.connect(this);
    }

    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
    {
        // The superclass call comes first so that _orb() below reads the new delegate.
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    public String[] _ids()
    {
        return _type_ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException
    { 
        try
        {
            InputStream in = (InputStream) _input;
            // dispatch on the sixth character of the operation name
            switch (method.charAt(5)) 
            {
               
                // Each listed operation has a distinct sixth character, e.g. "getMOs" has 's' and
                // "getMOAttributes" has 'A'. The full equals check is still needed because other
                // names can share that character. A name shorter than six characters makes charAt
                // throw, which ends up as UnknownException.
                case 'h':
                    if( method.equals("_get_handle") )
                        return _get_handle(in, reply);
                    break;

                case 'n':
                    if( method.equals("isIdentical") )
                        return isIdentical(in, reply);
                    break;


                case 'E':
                    if( method.equals("_get_EJBHome") )
                        return _get_EJBHome(in, reply);
                    break;

                case 'p':
                    if( method.equals("_get_primaryKey") )
                        return _get_primaryKey(in, reply);
                    break;

                case 'e':
                    if( method.equals("remove") )
                        return remove(in, reply);
                    break;

                case 'M':
                    if( method.equals("addCIMOMs") )
                        return addCIMOMs(in, reply);
                    break;
                case 's':
                    if( method.equals("getMOs") )
                        return getMOs(in, reply);
                    break;
                case 'A':
                    if( method.equals("getMOAttributes") )
                        return getMOAttributes(in, reply);
                    break;
            }
            // Reached for any name not matched above, including a name whose sixth character
            // matches a case but whose full text differs.
            throw new BAD_OPERATION();
        } 
        catch (org.omg.CORBA.SystemException ex) 
        {
            // CORBA system exceptions pass through unchanged. Anything else, including unchecked
            // exceptions from the target, is wrapped so the client receives UnknownException.
            throw ex;
        } 
        catch (Throwable ex) 
        {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply) throws Throwable
    {
        // EJBObject operations go through the EJSWrapper view of the target, while the business
        // methods below use the bean-specific type.
        EJBHome result = ((EJSWrapper)target).getEJBHome();
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    private OutputStream getMOAttributes(InputStream in, ResponseHandler reply) throws Throwable
    {
        // Arguments must be read in the same order and types the client wrote them; the String is
        // read as a value type.
        String arg0 = (String)in.read_value(String.class);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResult result = target.getMOAttributes(arg0);
        org.omg.CORBA_2_3.portable.OutputStream out;
        out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver.common.HashtableResult.class);
        return out;

    }

    private OutputStream getMOs(InputStream in, ResponseHandler reply) throws Throwable
    {
        String arg0 = (String) in.read_value(String.class);
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getMOs(arg0);

        org.omg.CORBA_2_3.portable.OutputStream out;
        out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

        out.write_value(result, com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);

        return out;

    }
    private OutputStream addCIMOMs(InputStream in, ResponseHandler reply) throws Throwable
    {
        // The DMCIMOM array arrives as one value type, and the StringArrayResult goes back the
        // same way.
        com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] arg0 = (com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[])in.read_value(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[].class);
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.addCIMOMs(arg0);

        org.omg.CORBA_2_3.portable.OutputStream out;
        out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();

        out.write_value(result, com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class);

        return out;

    }

    private OutputStream _get_handle(InputStream in, ResponseHandler reply) throws Throwable
    {
        Handle result = ((EJSWrapper)target).getHandle();
        OutputStream out = (OutputStream)reply.createReply();
        // A Handle is an abstract interface in IIOP, so it is written with writeAbstractObject
        // rather than as a remote reference.
        Util.writeAbstractObject(out, result);
        return out;
    }

    private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply) throws Throwable
    {
        Object result = ((EJSWrapper)target).getPrimaryKey();
        OutputStream out = (OutputStream)reply.createReply();
        // writeAny wraps the key as a CORBA any because its type is only known as Object.
        Util.writeAny(out, result);
        return out;
    }



    private OutputStream isIdentical(InputStream in, ResponseHandler reply) throws Throwable
    {
        // The argument arrives as an object reference narrowed to EJBObject.
        EJBObject obj = (EJBObject)in.read_Object(EJBObject.class);
        boolean result = ((EJSWrapper)target).isIdentical(obj);
        OutputStream out = (OutputStream)reply.createReply();
        out.write_boolean(result);
        return out;
    }

    private OutputStream remove(InputStream in, ResponseHandler reply) throws Throwable
    {
        try
        {
            ((EJSWrapper)target).remove();
            OutputStream out = (OutputStream)reply.createReply();
            return out;
        } 
        catch (RemoveException exception)
        {
            // A RemoveException becomes a user-exception reply: the repository ID string first,
            // then the exception as a value. Other failures propagate to _invoke.
            String exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            out.write_string(exName);
            out.write_value(exception, RemoveException.class);
            return out;
        }
    }
}
