/*
 * Serves a remote session bean over RMI-IIOP. The ORB hands each incoming request to _invoke,
 * which picks a handler first by the operation name's length and then by the exact name. Each
 * handler reads any argument from the request stream and calls the matching method on the target
 * set through setTarget. It then writes the result into a reply obtained from the ResponseHandler.
 * EJB-standard operations (home, handle, primary key, identity, remove) go through the target
 * viewed as an EJSWrapper. setTarget must run before requests arrive, and orb(ORB) connects the
 * object so that _set_delegate caches the ORB that deactivate later disconnects from.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.Remote;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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

public class _EJSRemoteStatelessSSI_09b80ac2_Tie extends ObjectImpl implements Tie
{
      /**
       * Lazily filled cache of the classes used for marshalling. Each handler checks its field,
       * and while it is still null loads the class by name through loadClass and stores it, so
       * later requests skip the lookup.
       */
      static Class removeExceptionClass = null;
      static Class ejbObjectClass = null;
      static Class stringClass = null;
      static Class stringArrayResultClass = null;
      static Class stringResultClass = null;
      static Class hashtableResultClass = null;
      static Class integerResultClass = null;
      static Class booleanResultClass = null;
      static Class vectorClass = null;
      static Class hashtableClass = null;


      /**
       * The bean wrapper every business operation is forwarded to. It is null until setTarget
       * runs, so a request before that fails with a NullPointerException, which _invoke reports as
       * UnknownException.
       */
      private EJSRemoteStatelessSSI_09b80ac2 target ;
      /**
       * ORB this object is attached to, kept in step with the delegate by _set_delegate.
       * deactivate treats null as meaning there is nothing to disconnect.
       */
      private ORB orb;

      /**
       * Repository ids returned by _ids, naming the remote interfaces this object reports it
       * supports; the bean's own SSI interface comes first.
       */
      private static final String[] _type_ids = {
         "RMI:com.ibm.storage.mdm.dm.coserver.SSI:0000000000000000",
         "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
         "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
         "RMI:javax.ejb.EJBObject:0000000000000000",
         "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
         "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    /** Default constructor **/
    public _EJSRemoteStatelessSSI_09b80ac2_Tie()
    {
        // Starts unattached: both fields are filled in later, the target by setTarget and the orb
        // by _set_delegate once a delegate exists.
        target = null ;
        orb = null;
    }

    /**
     * The tie is itself the CORBA object the ORB dispatches to, so it returns itself.
     */
    public org.omg.CORBA.Object thisObject()
    {
        return this ;
    }

    /**
     * Detaches the object from its ORB; when orb is null (never connected, or already deactivated)
     * nothing happens, so repeated calls are harmless.
     */
    public void deactivate()
    {
        if (orb != null)
        {         
            // Disconnect happens while the delegate is still set. Clearing the delegate afterwards
            // also resets the cached orb to null through _set_delegate, so a second call finds
            // nothing to do.
            orb.disconnect(this);
	    _set_delegate(null);
        }
    }

    public ORB orb()
    {
        // Reads the ORB from the current delegate rather than the cached field, so it depends on a
        // delegate being set.
        return _orb();
    }

    /**
     * The parameter shadows the field, and this method does not assign the field itself. connect
     * attaches a delegate to this object, and _set_delegate records the ORB from it.
     */
    public void orb(ORB orb)
    {
        orb.connect(this);
    }

    /**
     * The Remote must be an EJSRemoteStatelessSSI_09b80ac2; any other implementation fails here
     * with ClassCastException.
     */
    public void setTarget(Remote target)
    {
        this.target = (EJSRemoteStatelessSSI_09b80ac2)target ;
    }

    public Remote getTarget()
    {
        return target ;
    }

    public String[] _ids() {
        return _type_ids;
    }


  /**
   * Overrides the delegate setter so the cached orb always mirrors it: a non-null delegate stores
   * its ORB, and null clears the cache that deactivate checks.
   */
  public void _set_delegate(Delegate delegate) {

    // The superclass must hold the delegate before _orb() is called below, because _orb() reads
    // the ORB from that delegate.
    super._set_delegate(delegate);

    if (delegate != null)
    {
        this.orb = _orb();
    }
    else
    {
        orb = null;
    }
  }


    /**
     * Entry point for every request. It returns the reply stream the chosen handler wrote, so the
     * ORB can send it back.
     */
    public OutputStream _invoke(String opName,
                                org.omg.CORBA.portable.InputStream  _is,
                                ResponseHandler handler)
            throws SystemException
    {
        try {
            // The CORBA 2.3 stream type is needed because the handlers call read_value with an
            // expected class.
            InputStream in = (InputStream) _is;
            // dispatch on operation name length; unmatched names fall through to BAD_OPERATION
            switch ( opName.length() ) {

                // With no break statements, a miss in one case goes on to compare the name against
                // the following cases. Those comparisons cannot match, since the lengths differ.
                // Example: "getVolumes" (10 characters) reaches case 10 and dispatches, while
                // "getVolumez" misses there, runs through cases 11 to 26, and ends at the throw.
                case 5:
                    if ( opName.equals("getIP") )
                        return getIP(in, handler);
                case 6:
                    if ( opName.equals("remove") )
                        return remove(in, handler);
                case 8:
                    if (opName.equals("getCIMOM"))
                      return getCIMOM(in, handler);
                    if (opName.equals("_get_all"))
                      return _get_all(in, handler);
                case 10:
                    if (opName.equals("getVolumes"))
                      return getVolumes(in, handler);
                case 11:
                    if (opName.equals("_get_handle"))
                      return _get_handle(in, handler);
                    if (opName.equals("isIdentical"))
                      return isIdentical(in, handler);
                case 12:
                    if (opName.equals("getPortWWPNs"))
                      return getPortWWPNs(in, handler);
                    if (opName.equals("_get_EJBHome"))
                      return _get_EJBHome(in, handler);
                case 13:
                    if (opName.equals("getAllFCPorts"))
                      return getAllFCPorts(in, handler);
                    if (opName.equals("getAttributes"))
                      return getAttributes(in, handler);
                case 14:
                    if (opName.equals("getStoragePool"))
                      return getStoragePool(in, handler);
                case 15:
                    if (opName.equals("_get_primaryKey"))
                      return _get_primaryKey(in, handler);
                    if (opName.equals("getMOAttributes"))
                      return getMOAttributes(in, handler);
                    if (opName.equals("getAllUsedBySVC"))
                      return getAllUsedBySVC(in, handler);
                    if (opName.equals("getAllUsedBySFS"))
                      return getAllUsedBySFS(in, handler);
                case 17:
                    if (opName.equals("isInvCollComplete"))
                      return isInvCollComplete(in, handler);                 
                case 18:
                    if (opName.equals("getAllStoragePools"))
                      return getAllStoragePools(in, handler); 
                case 19:
                    if (opName.equals("getCollectionStatus"))
                      return getCollectionStatus(in, handler);
                    if (opName.equals("getPhysicalPackages"))
                      return getPhysicalPackages(in, handler);
                case 21:
                    if (opName.equals("getStorageControllers"))
                      return getStorageControllers(in, handler);
                    if (opName.equals("getCollectionComplete"))
                      return getCollectionComplete(in, handler);
                case 26:
                    if (opName.equals("_get_allStorageControllers"))
                      return _get_allStorageControllers(in, handler);
                    if (opName.equals("getAllVolumesByStoragePool"))
                      return getAllVolumesByStoragePool(in, handler);
                      
            }
            // An unknown operation name reaches here as BAD_OPERATION, which the SystemException
            // clause below passes on unchanged.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // CORBA system exceptions, including the BAD_OPERATION above, go back to the ORB as
            // they are.
            throw ex;
        } catch (Throwable ex) {
            // Anything else is wrapped as UnknownException before it reaches the ORB. This covers
            // runtime exceptions and checked exceptions from the target, a failed cast, and a
            // NoClassDefFoundError from loadClass.
            throw new UnknownException(ex);
        }
    }

    
    /**
     * Reads no arguments and writes the bean's home as a remote object reference. The target is
     * used through EJSWrapper, so a target of another kind fails with ClassCastException.
     */
    private OutputStream _get_EJBHome(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        EJBHome result = ((EJSWrapper)target).getEJBHome();
        OutputStream out = handler.createReply();
        Util.writeRemoteObject(out,result);
        return out;
    }

    /**
     * Writes the primary key as a CORBA any, so the receiver gets the key's runtime type along
     * with its value.
     */
    private OutputStream _get_primaryKey(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        Object result = ((EJSWrapper)target).getPrimaryKey();
        OutputStream out = handler.createReply();
        Util.writeAny(out,result);
        return out;
    }
    /**
     * Writes the handle with writeAbstractObject, which lets the handle go out either as an object
     * reference or as a value.
     */
    private OutputStream _get_handle(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        Handle result = ((EJSWrapper)target).getHandle();
        OutputStream out = handler.createReply();
        Util.writeAbstractObject(out,result);
        return out;
    }
    /**
     * Template shared by most business handlers: read one String argument as a value, call the
     * same-named target method, and write the result as a value of its declared class.
     */
    private OutputStream getPortWWPNs(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        // read_value with the expected class lets the stream unmarshal the incoming value as a
        // String.
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        __result = target.getPortWWPNs(__arg1);

        // The reply is cast to the CORBA 2.3 output stream because write_value with a class
        // argument is defined only there.
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }
    /**
     * Same single-String pattern as getPortWWPNs; the result goes out as a StringArrayResult
     * value.
     */
    private OutputStream getAllStoragePools(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        __result = target.getAllStoragePools(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }
    /**
     * Same pattern again, forwarding the String argument to getStorageControllers.
     */
    private OutputStream getStorageControllers(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        __result = target.getStorageControllers(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }    
   /**
    * The operation is named after an attribute, so it carries no arguments and nothing is read
    * from the input stream.
    */
   private OutputStream _get_allStorageControllers(InputStream in, ResponseHandler handler)
           throws Throwable
   {
       StringArrayResult __result = null;
       __result = target.getAllStorageControllers();

       org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
       out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );
       return out;
   }  


   /**
    * The result is a primitive, so it is written directly with write_boolean rather than as a
    * value with a class.
    */
   private OutputStream getCollectionComplete(InputStream in, ResponseHandler handler)
                throws Throwable
        {
            String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
            boolean __result = false;
            __result = target.getCollectionComplete(__arg1);

            OutputStream out = handler.createReply();
            out.write_boolean(__result);
            return out;
        }
    
   /**
    * Returns its status wrapped in an IntegerResult value, not a bare int.
    */
   private OutputStream getCollectionStatus(InputStream in, ResponseHandler handler)
                    throws Throwable
        {
            String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
            IntegerResult __result = null;
            __result = target.getCollectionStatus(__arg1);

            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
            out.write_value(__result, integerResultClass!= null ? integerResultClass : (integerResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")) );

            return out;
        }   
    
    /**
     * Single-String pattern returning a StringArrayResult.
     */
    private OutputStream getPhysicalPackages(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        __result = target.getPhysicalPackages(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }


    /**
     * Single-String pattern whose result is written as a StringResult value.
     */
    private OutputStream getStoragePool(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringResult __result = null;
		__result = target.getStoragePool(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringResultClass!= null ? stringResultClass : (stringResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")) );

        return out;
    }


    /**
     * Single-String pattern returning a StringArrayResult.
     */
    private OutputStream getAllVolumesByStoragePool(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        __result = target.getAllVolumesByStoragePool(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }


    /**
     * Returns a plain java.util.Hashtable value rather than a result wrapper, unlike
     * getMOAttributes below.
     */
    private OutputStream getAttributes(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        Hashtable __result = null;
        __result = target.getAttributes(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, hashtableClass!= null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable")) );

        return out;
    }

    /**
     * Same lookup style as getAttributes, but the table is wrapped in a HashtableResult value.
     */
    private OutputStream getMOAttributes(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        HashtableResult __result = null;
        __result = target.getMOAttributes(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, hashtableResultClass!= null ? hashtableResultClass : (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")) );

        return out;
    }

    /**
     * The argument is an object reference rather than a value, so it is read with read_Object and
     * narrowed to EJBObject. The comparison itself is done by the EJSWrapper view of the target.
     */
    private OutputStream isIdentical(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        EJBObject  __arg1  = (EJBObject )in.read_Object( ejbObjectClass!= null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")) );
        boolean  __result = false ;
        __result = ((EJSWrapper)target).isIdentical(__arg1);

        OutputStream out = handler.createReply() ;
        out.write_boolean( __result);

        return out;
    }

  /**
   * The argument and the result are both String values, and both use the cached String class.
   */
  private OutputStream getIP(InputStream in, ResponseHandler handler)
                throws Throwable
  {
      String __arg2 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
      String __result = null;
            
        __result = target.getIP(__arg2);

      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
      out.write_value(__result, stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );

      return out;
  }

    /**
     * Like getIP: takes a String value and returns a String value.
     */
    private OutputStream getCIMOM(InputStream in, ResponseHandler handler)
                throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        String __result = null;
        
          __result = target.getCIMOM(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );

        return out;
    }
    /**
     * Single-String pattern returning a StringArrayResult.
     */
    private OutputStream getAllFCPorts(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        
          __result = target.getAllFCPorts(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }
    /**
     * Returns a plain java.util.Vector value.
     */
    private OutputStream getVolumes(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );

        Vector __result = null;
        
        __result = target.getVolumes(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, vectorClass!= null ? vectorClass : (vectorClass = loadClass("java.util.Vector")) );

        return out;
    }


    /**
     * A void operation. On success the reply carries no body; a RemoveException becomes a
     * user-exception reply, and any other exception goes up to _invoke.
     */
    private OutputStream remove(InputStream in, ResponseHandler handler)
            throws   Throwable
    {
        try {
            ((EJSWrapper)target).remove();
        } catch (RemoveException ex) {
            // report the RemoveException to the caller as a user exception reply
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            // createExceptionReply marks the reply as carrying an exception rather than a normal
            // result.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
            // The exception's id string is written before its value, because the receiver reads
            // the id to tell which exception follows.
            out.write_string( id );
            out.write_value(ex, removeExceptionClass!= null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));

            return out;
        }
        // An empty normal reply signals that the removal succeeded.
        OutputStream out = handler.createReply() ;

        return out;
    }

    /**
     * Takes no arguments and writes whatever Vector getAll returns.
     */
    private OutputStream _get_all(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        Vector __result = null;
        __result = target.getAll();

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, vectorClass!= null ? vectorClass : (vectorClass = loadClass("java.util.Vector")) );


        return out;
    }
    

    /**
     * Unlike getCollectionComplete, this returns its flag wrapped in a BooleanResult value instead
     * of a primitive boolean.
     */
    private OutputStream isInvCollComplete(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        BooleanResult __result = null;
        __result = target.isInvCollComplete(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value( __result, booleanResultClass!= null ? booleanResultClass : (booleanResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));

        return out;
    }


    /**
     * Single-String pattern returning a StringArrayResult.
     */
    private OutputStream getAllUsedBySFS(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        StringArrayResult __result = null;
        __result = target.getAllUsedBySFS(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, stringArrayResultClass!= null ? stringArrayResultClass : (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) );

        return out;
    }


    /**
     * Single-String pattern whose result is written as a java.util.Vector value.
     */
    private OutputStream getAllUsedBySVC(InputStream in, ResponseHandler handler)
            throws Throwable
    {
        String __arg1 =(String) in.read_value( stringClass!= null ? stringClass : (stringClass = loadClass("java.lang.String")) );
        Vector __result = null;
        __result = target.getAllUsedBySVC(__arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
        out.write_value(__result, vectorClass!= null ? vectorClass : (vectorClass = loadClass("java.util.Vector")) );

        return out;
    }


    /**
     * Resolves a class by name for the static caches. A missing class becomes
     * NoClassDefFoundError, an Error, which the handlers do not catch and _invoke wraps as
     * UnknownException.
     */
    static Class loadClass(String className)
    {
        try {
            // Class.forName uses the class loader of this class, so the named classes must be
            // visible to that loader.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


}
