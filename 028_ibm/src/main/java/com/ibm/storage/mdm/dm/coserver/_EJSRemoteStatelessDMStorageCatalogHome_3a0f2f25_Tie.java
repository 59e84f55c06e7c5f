/*
 * Server-side RMI-IIOP skeleton for the home of a stateless catalog bean, forwarding CORBA
 * requests to a target supplied by the container. setTarget stores the target, orb(ORB) connects
 * the servant, _set_delegate tracks the orb, and deactivate disconnects. _invoke selects a handler
 * by the length of the operation name. Each handler reads its arguments, calls the home target,
 * and writes either a normal reply or, for CreateException and RemoveException, an exception
 * reply.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessDMStorageCatalogHome_3a0f2f25_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{

    /**
     * Must be set before requests arrive, since every handler calls it directly.
     */
    private EJSRemoteStatelessDMStorageCatalogHome_3a0f2f25 target = null;
    private ORB orb = null;

    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.DMStorageCatalogHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    public void setTarget(java.rmi.Remote target)
    {
        // Throws ClassCastException for any other remote type.
        this.target = (EJSRemoteStatelessDMStorageCatalogHome_3a0f2f25) target;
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
        // Without a connected orb there is nothing to disconnect, so a second deactivate does
        // nothing.
        if (orb != null) 
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public ORB orb()
    {
        return _orb();
    }

    public void orb(ORB orb)
    {
        orb.connect(this);
    }

    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
    {
        // The superclass call comes first so _orb() sees the new delegate; a null delegate clears
        // orb.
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
            // Switching on length is only a first filter: each case confirms the exact name, and
            // unmatched names fall through to BAD_OPERATION.
            switch (method.length()) 
            {
                case 6: // create
                    if (method.equals("create"))
                        return create(in, reply);
                    break;


                case 15: // _get_homeHandle
                    if (method.equals("_get_homeHandle"))
                        return _get_homeHandle(in, reply);
                    break;

                case 16: // _get_EJBMetaData
                    if (method.equals("_get_EJBMetaData"))
                        return _get_EJBMetaData(in, reply);
                    break;

                case 24: // remove__java_lang_Object
                    // Both remove overloads are 24 characters long, e.g.
                    // "remove__java_lang_Object" is 6 + 2 + 16, so this case tests both names. The
                    // text after the double underscore names the parameter type.
                    if (method.equals("remove__java_lang_Object"))
                        return remove__java_lang_Object(in, reply);
                    // remove__javax_ejb_Handle
                    if (method.equals("remove__javax_ejb_Handle"))
                        return remove__javax_ejb_Handle(in, reply);
                    break;
            }
            throw new BAD_OPERATION();
        } 
        catch (org.omg.CORBA.SystemException ex) 
        {
            throw ex;
        } 
        catch (Throwable ex) 
        {
            // Any non-system failure, such as an unchecked exception from the target, reaches the
            // client as UnknownException.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply) throws Throwable
    {
        EJBMetaData result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // write_value takes a Serializable, hence the cast on the EJBMetaData result.
        out.write_value((Serializable) result, javax.ejb.EJBMetaData.class);
        return out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply) throws Throwable
    {
        HomeHandle result = target.getHomeHandle();
        OutputStream out = (OutputStream) reply.createReply();
        // HomeHandle is written as an abstract interface, not as a remote reference.
        Util.writeAbstractObject(out, result);
        return out;
    }


    private OutputStream create(InputStream in, ResponseHandler reply) throws Throwable
    {
        try
        {
            DMStorageCatalog result = target.create();
            OutputStream out = (OutputStream) reply.createReply();
            // The new bean object goes back as a remote reference.
            Util.writeRemoteObject(out, result);
            return out;
        } catch (CreateException exception)
        {
            // CreateException is reported as a user exception: its repository ID string, then the
            // exception value.
            String exName = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(exName);
            out.write_value(exception, CreateException.class);
            return out;
        }
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply) throws Throwable
    {
        // Read before the try, so an unmarshalling failure is not turned into a RemoveException
        // reply but reaches _invoke instead.
        javax.ejb.Handle arg0 = (javax.ejb.Handle) in.read_abstract_interface(javax.ejb.Handle.class);
        try 
        {
            target.remove(arg0);
            OutputStream out = (OutputStream)reply.createReply();
            return out;
        } 
        catch (RemoveException exception)
        {
            String exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            out.write_string(exName);
            out.write_value(exception, RemoveException.class);
            return out;
        }
    }

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply) throws Throwable
    {
        // The key arrives as a CORBA any, since its static type is Object.
        Object arg0 = (Object)Util.readAny(in);
        try 
        {
            target.remove(arg0);
            OutputStream out = (OutputStream)reply.createReply();
            return out;
        } 
        catch (RemoveException exception)
        {
            // Same exception reply layout as the Handle overload: ID string, then the exception
            // value.
            String exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            out.write_string(exName);
            out.write_value(exception, RemoveException.class);
            return out;
        }
    }
}
