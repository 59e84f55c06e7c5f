/*
 * Exposes an EJSRemoteStatelessSANVolumeController_85fddda0 object to RMI-IIOP clients. The ORB
 * calls _invoke with an operation name and a request stream, and _invoke passes them to one
 * private handler chosen by that name. Each handler reads its arguments from the stream, calls the
 * matching method on target and writes the result into a reply made by the ResponseHandler.
 * setTarget has to run before any request arrives, because every handler calls through target. The
 * ORB of the current delegate is recorded in _set_delegate, and deactivate reads that record; the
 * Class objects used for marshalling are looked up on first use and kept in static fields shared
 * by all handlers.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSWrapper;

/**
 * Serves as both the CORBA object, through ObjectImpl, and the Tie that forwards calls to a
 * remote-interface target; the ORB drives it through _ids and _invoke.
 */
public class _EJSRemoteStatelessSANVolumeController_85fddda0_Tie
    extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements javax.rmi.CORBA.Tie
{

    /**
     * Receives every business and EJB operation and stays null until setTarget; a request that
     * arrives earlier raises NullPointerException inside its handler, which _invoke then wraps as
     * an UnknownException.
     */
    private com.ibm.totalstorage.vlm.coserver.EJSRemoteStatelessSANVolumeController_85fddda0 target = null;
    /**
     * Follows the ORB of the current delegate and is written only by _set_delegate; deactivate
     * uses it to decide whether there is anything to disconnect.
     */
    private org.omg.CORBA.ORB orb = null;

    public _EJSRemoteStatelessSANVolumeController_85fddda0_Tie() {}

    /**
     * Reads the ORB through the delegate inherited from ObjectImpl, so a delegate must already be
     * set.
     */
    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    /**
     * Attaches this object to the given ORB; the orb field is not written here but only in
     * _set_delegate, once a delegate is installed.
     */
    public void orb(org.omg.CORBA.ORB o) {
        o.connect(this);
    }

    /**
     * The cast throws ClassCastException for any other Remote implementation, and in that case the
     * previous target stays in place.
     */
    public void setTarget(java.rmi.Remote target) {
        this.target = (EJSRemoteStatelessSANVolumeController_85fddda0) target;
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Does nothing while orb is null; passing null to _set_delegate also sets orb back to null, so
     * a second call has no effect.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    /**
     * The handlers that take an argument share one pattern: read a single String with read_value,
     * call target, create a normal reply, then write the result as a value of its declared class;
     * here the result is a StringArrayResult.
     */
    private org.omg.CORBA.portable.OutputStream getPortWWPNs(org.omg.CORBA.portable.InputStream in,
                                                             org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        // read_value(Class) is declared on the CORBA_2_3 InputStream and not on the base portable
        // stream, so the request stream is downcast first.
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        // Uses the cached String class, or looks it up once through classForName and stores it for
        // every later request and handler.
        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // Any exception from target leaves this method before a reply exists, and _invoke reports
        // it as a system exception.
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getPortWWPNs(_arg0);

        // The reply is created only after the target call has returned, so a failed call never
        // leaves a half-written normal reply.
        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        // Giving the stream the class lets it marshal the result as that value type; the cached
        // class is shared with the other handlers that return StringArrayResult.
        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getMOAttributes(org.omg.CORBA.portable.InputStream in,
                                                                org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // This operation returns a HashtableResult, so the write below uses its own cached class
        // field.
        com.ibm.storage.mdm.dm.coserver.common.HashtableResult result =
            target.getMOAttributes(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((hashtableResultClass != null) ? hashtableResultClass : (hashtableResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.HashtableResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getAllStoragePools(org.omg.CORBA.portable.InputStream in,
                                                                   org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getAllStoragePools(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getAllFCPorts(org.omg.CORBA.portable.InputStream in,
                                                              org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getAllFCPorts(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getCollectionStatus(org.omg.CORBA.portable.InputStream in,
                                                                    org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // The collection status comes back as an IntegerResult and is marshalled as a value, not
        // as a raw int.
        com.ibm.storage.mdm.dm.coserver.common.IntegerResult result =
            target.getCollectionStatus(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((integerResultClass != null) ? integerResultClass : (integerResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.IntegerResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getAllUsingDevice(org.omg.CORBA.portable.InputStream in,
                                                                  org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getAllUsingDevice(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getAllVolumesByStoragePool(org.omg.CORBA.portable.InputStream in,
                                                                           org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // The incoming String selects the pool, and the volumes come back in a StringArrayResult
        // like the other list queries.
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getAllVolumesByStoragePool(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getPhysicalPackages(org.omg.CORBA.portable.InputStream in,
                                                                    org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getPhysicalPackages(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getStoragePool(org.omg.CORBA.portable.InputStream in,
                                                               org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // This is the only operation here that returns a StringResult, so it alone fills
        // stringResultClass.
        com.ibm.storage.mdm.dm.coserver.common.StringResult result =
            target.getStoragePool(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringResultClass != null) ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getStorageControllers(org.omg.CORBA.portable.InputStream in,
                                                                      org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getStorageControllers(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getMDiskGroups(org.omg.CORBA.portable.InputStream in,
                                                               org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getMDiskGroups(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getManagedDisksByGroup(org.omg.CORBA.portable.InputStream in,
                                                                       org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // Same shape as getManagedDisks; only the target method called differs.
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getManagedDisksByGroup(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream getManagedDisks(org.omg.CORBA.portable.InputStream in,
                                                                org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getManagedDisks(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    /**
     * remove takes no arguments, so the input stream is never read.
     */
    private org.omg.CORBA.portable.OutputStream remove(org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        // The EJB lifecycle operations need target cast to EJSWrapper, and that cast fails with
        // ClassCastException if target does not extend it.
        try
        {
            ((EJSWrapper)target).remove();
        }
        catch (javax.ejb.RemoveException ex)
        {
            // report the failure to the caller as a user exception reply
            String exName = "IDL:javax/ejb/RemoveEx:1.0";

            // A user-exception reply puts the repository id string first and the exception value
            // after it, so the client can read the id and pick the exception class before it
            // unmarshals the body.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            out.write_string(exName);
            // Only RemoveException is turned into this reply; any other throwable from remove
            // propagates to _invoke.
            out.write_value(ex, ((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));

            return out;
        }

        // A successful remove sends an empty normal reply, because the operation returns nothing.
        org.omg.CORBA.portable.OutputStream out =
            (org.omg.CORBA.portable.OutputStream)reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream isIdentical(org.omg.CORBA.portable.InputStream in,
                                                            org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        // read_Object with the EJBObject class reads an object reference from the stream, not a
        // value.
        javax.ejb.EJBObject _arg0 = (javax.ejb.EJBObject)
            _in.read_Object((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

        // Compares the reference the client sent with this bean through the wrapper; the answer is
        // a primitive boolean.
        boolean result =
            ((EJSWrapper)target).isIdentical(_arg0);

        org.omg.CORBA.portable.OutputStream out =
            (org.omg.CORBA.portable.OutputStream)reply.createReply();

        // Written as a plain CDR boolean, unlike isInvCollComplete, which wraps its answer in a
        // BooleanResult value.
        out.write_boolean(result);

        return out;
    }

    /**
     * A name with the _get_ prefix is how the attribute read for allStorageControllers arrives;
     * there is no argument, so nothing is read from the input stream.
     */
    private org.omg.CORBA.portable.OutputStream _get_allStorageControllers(org.omg.CORBA.portable.InputStream in,
                                                                           org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result =
            target.getAllStorageControllers();

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((stringArrayResultClass != null) ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream isInvCollComplete(org.omg.CORBA.portable.InputStream in,
                                                                  org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream)in;

        java.lang.String _arg0 = (java.lang.String)
            _in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));

        // The answer is a BooleanResult object, marshalled with write_value rather than
        // write_boolean.
        com.ibm.storage.mdm.dm.coserver.common.BooleanResult result =
            target.isInvCollComplete(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

        out.write_value(result, ((booleanResultClass != null) ? booleanResultClass : (booleanResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.BooleanResult"))));

        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_primaryKey(org.omg.CORBA.portable.InputStream in,
                                                                org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        // The primary key can be any Object type.
        java.lang.Object result =
            ((EJSWrapper)target).getPrimaryKey();

        org.omg.CORBA.portable.OutputStream out =
            (org.omg.CORBA.portable.OutputStream)reply.createReply();

        // writeAny encodes the runtime type together with the value, which lets the client decode
        // a key whose class it learns only from the stream.
        javax.rmi.CORBA.Util.writeAny(out, result);

        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_handle(org.omg.CORBA.portable.InputStream in,
                                                            org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        // Returns a serializable handle that can be used later to get the bean reference back.
        javax.ejb.Handle result =
            ((EJSWrapper)target).getHandle();

        org.omg.CORBA.portable.OutputStream out =
            (org.omg.CORBA.portable.OutputStream)reply.createReply();

        // Handle is written as an abstract interface, so the stream decides at run time whether to
        // send it as an object reference or as a value.
        javax.rmi.CORBA.Util.writeAbstractObject(out, result);

        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_EJBHome(org.omg.CORBA.portable.InputStream in,
                                                             org.omg.CORBA.portable.ResponseHandler reply)
        throws Throwable
    {
        // Asks the wrapper for the home interface of this bean.
        javax.ejb.EJBHome result =
            ((EJSWrapper)target).getEJBHome();

        org.omg.CORBA.portable.OutputStream out =
            (org.omg.CORBA.portable.OutputStream)reply.createReply();

        // The home is sent as a remote object reference, so the client gets a stub and not a copy.
        javax.rmi.CORBA.Util.writeRemoteObject(out, result);

        return out;
    }

    /**
     * Repository ids of every interface this object supports, from the most specific onward; the
     * ORB checks these ids when a client asks whether the object supports a type.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.totalstorage.vlm.coserver.SANVolumeController:0000000000000000",
        "RMI:com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
    };

    /**
     * Returns the shared static array itself and not a copy.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Entry point the ORB calls for every incoming request; method is the operation name and the
     * returned stream is the reply to send.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                       org.omg.CORBA.portable.InputStream _in,
                                                       org.omg.CORBA.portable.ResponseHandler reply)
        throws org.omg.CORBA.SystemException
    {
        try
        {
            // The downcast happens once here, and each handler casts again for the read methods it
            // needs.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream)_in;
            // dispatch on the operation name length first, then on the name itself
            switch (method.length())
            {
            // Example: "getStoragePool" has 14 characters, so control enters case 14, the first
            // equals fails and the second matches; a name that no case matches falls through the
            // later cases, whose equals checks cannot match a name of a different length, and
            // reaches the BAD_OPERATION throw.
            case 17:
                if (method.equals("getAllUsingDevice"))
                {
                    return getAllUsingDevice(in, reply);
                }
                else if (method.equals("isInvCollComplete"))
                {
                    return isInvCollComplete(in, reply);
                }
            // Operation names of length 18.
            case 18:
                if (method.equals("getAllStoragePools"))
                {
                    return getAllStoragePools(in, reply);
                }
            case 11:
                if (method.equals("isIdentical"))
                {
                    return isIdentical(in, reply);
                }
                else if (method.equals("_get_handle"))
                {
                    return _get_handle(in, reply);
                }
            case 13:
                if (method.equals("getAllFCPorts"))
                {
                    return getAllFCPorts(in, reply);
                }
            // The single 21-character operation is getStorageControllers.
            case 21:
                if (method.equals("getStorageControllers"))
                {
                    return getStorageControllers(in, reply);
                }
            case 15:
                if (method.equals("getManagedDisks"))
                {
                    return getManagedDisks(in, reply);
                }
                else if (method.equals("_get_primaryKey"))
                {
                    return _get_primaryKey(in, reply);
                }
                else if (method.equals("getMOAttributes"))
                {
                    return getMOAttributes(in, reply);
                }
            case 22:
                if (method.equals("getManagedDisksByGroup"))
                {
                    return getManagedDisksByGroup(in, reply);
                }
            // Only remove has 6 characters.
            case 6:
                if (method.equals("remove"))
                {
                    return remove(in, reply);
                }
            case 12:
                if (method.equals("_get_EJBHome"))
                {
                    return _get_EJBHome(in, reply);
                }
                else if (method.equals("getPortWWPNs"))
                {
                    return getPortWWPNs(in, reply);
                }
            case 14:
                if (method.equals("getMDiskGroups"))
                {
                    return getMDiskGroups(in, reply);
                }
                else if (method.equals("getStoragePool"))
                {
                    return getStoragePool(in, reply);
                }
            case 19:
                if (method.equals("getCollectionStatus"))
                {
                    return getCollectionStatus(in, reply);
                }
                else if (method.equals("getPhysicalPackages"))
                {
                    return getPhysicalPackages(in, reply);
                }
            // Both a business method and an attribute getter have 26 characters and are told apart
            // by equals.
            case 26:
                if (method.equals("getAllVolumesByStoragePool"))
                {
                    return getAllVolumesByStoragePool(in, reply);
                }
                else if (method.equals("_get_allStorageControllers"))
                {
                    return _get_allStorageControllers(in, reply);
                }
            }
            // Reached for any name not listed, including lengths with no case at all, such as a
            // 5-character name.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            // CORBA system exceptions, including the BAD_OPERATION above, are rethrown unchanged
            // so the ORB reports them as they are.
            throw ex;
        }
        catch (Throwable ex)
        {
            // Any other throwable, such as an exception from target, a ClassCastException or a
            // NoClassDefFoundError from classForName, is wrapped with the original kept inside.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    /**
     * The only place orb changes, so orb always tracks whether a delegate is installed.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate dg)
    {
        // The superclass stores the delegate first, so the _orb() call below reads the ORB of the
        // new delegate.
        super._set_delegate(dg);
        if (dg != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * These caches are static and belong to the class, not to an instance; each stays null until
     * the first handler that needs it runs.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    static Class stringClass;
    static Class stringArrayResultClass;
    static Class stringResultClass;
    static Class hashtableResultClass;
    static Class integerResultClass;
    static Class booleanResultClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookup
     * can sit inside field initialisations in the handlers; _invoke then wraps that Error in an
     * UnknownException.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
