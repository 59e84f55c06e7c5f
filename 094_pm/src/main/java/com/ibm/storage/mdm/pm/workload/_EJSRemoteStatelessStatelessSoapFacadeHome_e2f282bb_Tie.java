/*
 * Receives CORBA requests for a remote EJB home and routes each one by operation name to the held
 * target object. Each handler reads its arguments from the request stream, calls the target, and
 * writes either the result or a declared exception into the reply. setTarget must be called before
 * any request arrives, since every handler uses target. The orb field follows the delegate set
 * through _set_delegate, and deactivate relies on it to disconnect. Exception and handle classes
 * needed for value marshalling are loaded on first use and kept in static fields.
 */
package com.ibm.storage.mdm.pm.workload;

import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessStatelessSoapFacadeHome_e2f282bb_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements javax.rmi.CORBA.Tie
{
    private EJSRemoteStatelessStatelessSoapFacadeHome_e2f282bb target = null;
    private ORB orb = null;

    /**
     * Repository IDs returned by _ids; the first names the home interface, and the rest are
     * further interfaces the object advertises to clients.
     */
    private static final String _type_ids[] = {
"RMI:com.ibm.storage.mdm.pm.workload.StatelessSoapFacadeHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
 };

    public String[] _ids()
    {
        return _type_ids;
    }

    public OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream _in,
                                ResponseHandler reply)
        throws SystemException
    {
        try
        {
            InputStream in = (InputStream) _in;
                
            // The name length is matched first, so most names are rejected with one integer
            // comparison before equals confirms the match. For example, "create" has 6 characters
            // and lands in case 6. Case 24 holds both remove variants, because each of their names
            // is 24 characters long.
            switch (method.length()) {
            case 6:
                if (method.equals("create")) 
                    return create( in, reply);
                break;
            case 15:
                if (method.equals("_get_homeHandle")) 
                    return _get_homeHandle( in, reply);
                break;
            case 16:
                if (method.equals("_get_EJBMetaData")) 
                    return _get_EJBMetaData( in, reply);
                break;
            case 24:                                                                                       
                if (method.equals("remove__java_lang_Object")) 
                    return remove__java_lang_Object( in, reply);
                else
                if (method.equals("remove__javax_ejb_Handle")) 
                    return remove__javax_ejb_Handle( in, reply);
            }
            // Any unmatched name lands here, including one whose length matches a case but whose
            // text does not.
            throw new BAD_OPERATION();                                            
        }
        catch (SystemException ex)
        {
            // CORBA system exceptions, including BAD_OPERATION, pass through unchanged.
            throw ex;    
        }
        catch (Throwable ex)
        {
            // Any other throwable, such as an unchecked exception from target, is wrapped so the
            // caller still receives a CORBA system exception.
            throw new UnknownException(ex);    
        }
    }
     

    private OutputStream create(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StatelessSoapFacade result = null;
        try{
            result = target.create();
        }
        catch(javax.ejb.CreateException ex){
            // A CreateException becomes an exception reply: the repository ID string, then the
            // exception as a value, so the client can rebuild it. Other exceptions propagate to
            // _invoke.
            String exName = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();

            out.write_string(exName);
            out.write_value((java.io.Serializable) ex, (createExceptionClass != null ? createExceptionClass :
                (createExceptionClass = loadClass("javax.ejb.CreateException"))));
            return out;
        }

        OutputStream out = (OutputStream) reply.createReply();
        // The created object is written as an object reference, not copied by value.
        Util.writeRemoteObject(out, result);
        return out;
    }

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        EJBMetaData result = null;

        result = target.getEJBMetaData();

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // The metadata is sent by value, typed with the EJBMetaData class, which is loaded on
        // first use.
        out.write_value((java.io.Serializable) result,(ejbMetaDataClass != null ? ejbMetaDataClass :
            (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))));
        return out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        HomeHandle result =
            target.getHomeHandle();
        OutputStream out = (OutputStream) reply.createReply();
        // The handle is written as an abstract interface, so its runtime type decides whether it
        // goes as a reference or a value.
        Util.writeAbstractObject(out, result);
        return out;
    }

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        // The key is read as a CORBA any, matching the remove(Object) overload.
        Object arg0 = (Object) javax.rmi.CORBA.Util.readAny(in);
        try{
            target.remove(arg0);
        }
        catch(javax.ejb.RemoveException ex){
            String exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();

            out.write_string(exName);
            out.write_value((java.io.Serializable) ex, (removeExceptionClass != null ? removeExceptionClass :
                (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;
        }

        // remove returns nothing, so a normal reply carries no body.
        return (OutputStream) reply.createReply();
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        // The handle is read as an abstract interface, with the Handle class as the expected type.
        javax.ejb.Handle arg0 = (javax.ejb.Handle) in.read_abstract_interface((handleClass != null ? handleClass :
            (handleClass = loadClass("javax.ejb.Handle"))));
        try{
            target.remove(arg0);
        }
        catch(javax.ejb.RemoveException ex){
            String exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();

            out.write_string(exName);
            out.write_value((java.io.Serializable) ex, (removeExceptionClass != null ? removeExceptionClass :
                (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
            return out;
        }

        return (OutputStream) reply.createReply();
    }


    public void setTarget(java.rmi.Remote target)
    {
        // The cast throws ClassCastException if the remote object is not the expected target
        // class.
        this.target =
            (EJSRemoteStatelessStatelessSoapFacadeHome_e2f282bb) target;    
    }

    public java.rmi.Remote getTarget()
    {
        return target;    
    }

    public org.omg.CORBA.ORB orb()
    {
        return _orb();    
    }

    public void orb(org.omg.CORBA.ORB orb)
    {
        // The orb field is not assigned here; only _set_delegate updates it.
        orb.connect(this);    
    }

    public void deactivate() 
    {
        // Disconnects only when a delegate was set. Clearing the delegate also nulls orb, so a
        // second call does nothing.
        if (orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }    
    }

    public void _set_delegate(Delegate df) 
    {
        super._set_delegate(df);                                          
        if(df != null)
            orb = _orb();
        else
            orb = null; 
    }

    public org.omg.CORBA.Object thisObject() 
    {
        return this;    
    }


    static Class ejbMetaDataClass;
    static Class createExceptionClass;
    static Class removeExceptionClass;
    static Class handleClass;

    /**
     * A missing class becomes a NoClassDefFoundError, which the handlers pass up and _invoke then
     * wraps in UnknownException.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);    
            
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());    
        }
        
    }


}
