/*
 * Receives CORBA remote calls for one fabric bean, turns each request stream into a Java call on a
 * target object, and writes the result back as a reply. _invoke picks a private handler by
 * operation name. Each handler reads its arguments from the request in a fixed order, calls the
 * matching method on target, and writes the result into a stream from the ResponseHandler.
 * setTarget supplies the target, and the ORB reaches the tie through its delegate, set via
 * _set_delegate, which also caches orb; deactivate undoes that. Failures other than CORBA system
 * exceptions reach the caller as UnknownException, except RemoveException from remove, which
 * becomes an exception reply.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.rmi.CORBA.Util;

public class _EJSRemoteStatelessDMFabric_e5b801e0_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

    /**
     * Receiver of every forwarded call. It stays null until setTarget runs, so a request
     * dispatched before then fails inside its handler and reaches the caller as UnknownException.
     */
    private com.ibm.storage.mdm.dm.coserver.EJSRemoteStatelessDMFabric_e5b801e0 target = null;
    /**
     * Cached copy of the ORB behind the current delegate; it is set or cleared only in
     * _set_delegate, and deactivate uses it to tell whether the tie is still connected.
     */
    private org.omg.CORBA.ORB orb = null;

    /**
     * Repository ids returned by _ids, naming the remote interfaces this servant offers to the ORB
     * and to clients that narrow the reference; the first entry is the most derived interface.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.mdm.dm.coserver.DMFabric:0000000000000000",
            "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
    };

    // Lazily resolved class objects used for value marshalling
    static Class class$javax$ejb$RemoveException;
    /**
     * Like the field above, each of these stays null until the first handler that needs it loads
     * it through class$, and is reused by later calls and by every instance.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt;
    static Class class$com$ibm$storage$mdm$dm$coserver$common$HostArrayResultExt;
    static Class class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt;
    static Class array$Ljava$lang$String;
    static Class class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt;
    static Class class$java$lang$Long;

    /**
     * Leaves target and orb null; setTarget and a delegate must be supplied before calls can be
     * served.
     */
    public _EJSRemoteStatelessDMFabric_e5b801e0_Tie () {
    } // _EJSRemoteStatelessDMFabric_e5b801e0_Tie constructor

    /**
     * Answers the EJBHome attribute read. It casts target to EJSWrapper, so the target must also
     * be of that type or the cast fails and _invoke reports UnknownException.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBHome (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        // The request carries no arguments for this attribute, so nothing is read from in.
        javax.ejb.EJBHome ejbHome = ((com.ibm.ejs.container.EJSWrapper) target).getEJBHome();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();

        // The home is written as a remote object reference, so the client receives a stub to the
        // home rather than a copy.
        Util.writeRemoteObject(out, ejbHome);
        return out;

    } // _get_EJBHome

    /**
     * Answers the handle attribute read by taking the handle from the EJSWrapper view of target;
     * no arguments are read.
     */
    private org.omg.CORBA.portable.OutputStream _get_handle (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        javax.ejb.Handle handle = ((com.ibm.ejs.container.EJSWrapper) target).getHandle();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();

        // writeAbstractObject lets the handle go out either as an object reference or as a
        // serialized value, depending on what the runtime type is.
        Util.writeAbstractObject(out, handle);
        return out;

    } // _get_handle

    /**
     * Answers the primaryKey attribute read through the EJSWrapper view of target; no arguments
     * are read.
     */
    private org.omg.CORBA.portable.OutputStream _get_primaryKey (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.Object primaryKey = ((com.ibm.ejs.container.EJSWrapper) target).getPrimaryKey();

        org.omg.CORBA.portable.OutputStream out = reply.createReply();

        // The key has no fixed static type here, so it is sent as a CORBA any, which carries its
        // own type code alongside the value.
        Util.writeAny(out, primaryKey);
        return out;

    } // _get_primaryKey

    /**
     * Returns the shared static array itself, so a caller that changed it would change the ids
     * seen by every instance.
     */
    public String[] _ids() {
        return _type_ids;
    } // _ids

    /**
     * Single entry point the ORB calls for each request. It branches first on the length of opName
     * and then compares the full string. For example, "createZone" has 10 characters and goes to
     * case 10, while "_get_handle" and "isIdentical" both have 11 and share one case, as
     * "getAllElementsInFabric" and "getAllZoneSetsInFabric" both have 22. A name that matches no
     * case falls through to BAD_OPERATION.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                       org.omg.CORBA.portable.InputStream _in,
                                                       org.omg.CORBA.portable.ResponseHandler reply)
            throws org.omg.CORBA.SystemException {

        try {

            // The handlers read value types, which need the CORBA 2.3 stream methods, so the
            // incoming stream is narrowed once here; a stream of another type causes
            // ClassCastException, reported as UnknownException.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream)_in;

            // Adding an operation means putting its name under the case for its exact length, next
            // to any other name of that length.
            switch (opName.length()) {
                case 6:

                    if (opName.equals("remove")) {
                        return remove(in, reply);
                    }
                    break;
                case 8:

                    if (opName.equals("getZones")) {
                        return getZones(in, reply);
                    }
                    break;
                case 10:

                    if (opName.equals("createZone")) {
                        return createZone(in, reply);
                    }
                    break;
                case 11:

                    if (opName.equals("_get_handle")) {
                        return _get_handle(in, reply);
                    }
                    else if (opName.equals("isIdentical")) {
                        return isIdentical(in, reply);
                    }
                    break;
                case 12:

                    if (opName.equals("_get_EJBHome")) {
                        return _get_EJBHome(in, reply);
                    }
                    break;
                case 15:

                    if (opName.equals("_get_primaryKey")) {
                        return _get_primaryKey(in, reply);
                    }
                    break;
                case 16:

                    if (opName.equals("createSVCVolumes")) {
                        return createSVCVolumes(in, reply);
                    }
                    break;
                case 18:

                    if (opName.equals("getAliasesForWWPNs")) {
                        return getAliasesForWWPNs(in, reply);
                    }
                    break;
                case 19:

                    if (opName.equals("getAllHostsInFabric")) {
                        return getAllHostsInFabric(in, reply);
                    }
                    break;
                case 20:

                    if (opName.equals("addMDiskToMDiskGroup")) {
                        return addMDiskToMDiskGroup(in, reply);
                    }
                    break;
                case 22:

                    if (opName.equals("getAllElementsInFabric")) {
                        return getAllElementsInFabric(in, reply);
                    } else if (opName.equals("getAllZoneSetsInFabric")) {
                        return getAllZoneSetsInFabric(in, reply);
                    }
                    break;
                case 24:

                    if (opName.equals("getAllDiskArraysInFabric")) {
                        return getAllDiskArraysInFabric(in, reply);
                    }
                    break;
            } // switch

            // Reached for an unknown name, or for a known length whose names all differ from
            // opName, such as a six-letter name other than "remove".
            throw new org.omg.CORBA.BAD_OPERATION();

        } // try
        catch (org.omg.CORBA.SystemException ex) {
            // CORBA system exceptions, including the BAD_OPERATION above, are passed on unchanged
            // so the ORB can report them with their own minor codes and completion status.
            throw ex;
        }
        catch (java.lang.Throwable ex) {
            // Any other failure, whether from unmarshalling, a cast, class loading or the target
            // method, is wrapped so the ORB can send it back as an unknown system exception
            // carrying the cause.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }

    } // _invoke

    /**
     * The ORB sets the delegate when the tie is connected and sets it to null on disconnect; the
     * orb field follows that state.
     */
    public void _set_delegate (org.omg.CORBA.portable.Delegate delegate) {

        // The superclass must store the delegate first, because _orb asks the delegate for its ORB
        // and throws if no delegate is set.
        super._set_delegate(delegate);

        if (delegate != null) {
            orb = _orb();
        } else {
            // Clearing orb here is what makes a second deactivate call do nothing.
            orb = null;
        }

    } // _set_delegate


    /**
     * Reads two String values, in this order, and returns the CmdResultExt from target as a value
     * type. The read order must match the order the client wrote the arguments, or the stream is
     * misread.
     */
    private org.omg.CORBA.portable.OutputStream addMDiskToMDiskGroup (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        // The ternary loads the String class only if the static field is still null and stores it
        // for later calls; every value read and write below uses the same pattern with its own
        // field.
        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.CmdResultExt result = target.addMDiskToMDiskGroup(arg0, arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.CmdResultExt")));

        return out;

    } // addMDiskToMDiskGroup

    /**
     * Loads a class by its name for the lazy class fields. A missing class becomes
     * NoClassDefFoundError, which is not a SystemException, so _invoke wraps it as
     * UnknownException.
     */
    static Class class$(String class$Name) {
        try {
            return Class.forName(class$Name);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }


    /**
     * Reads seven arguments in a fixed order: String, Long, String, int, String[], boolean,
     * String[]. It calls createSVCVolumes on target and returns a StringArrayResultExt. Moving or
     * dropping any read shifts every later one and corrupts the call.
     */
    private org.omg.CORBA.portable.OutputStream createSVCVolumes (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        // The Long arrives as a value type, not as a primitive, so it goes through read_value.
        java.lang.Long arg1 = (java.lang.Long) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$Long != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$Long : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$Long = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.Long")));
        java.lang.String arg2 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        // read_long reads a 32-bit CORBA long, which maps to a Java int, so this argument cannot
        // exceed the int range.
        int arg3 = in.read_long();
        // Array arguments also come through read_value, keyed by the String array class, whose
        // name is given in JVM descriptor form for Class.forName.
        java.lang.String[] arg4 = (java.lang.String[]) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("[Ljava.lang.String;")));
        // Primitive booleans use read_boolean directly, with no class lookup.
        boolean arg5 = in.read_boolean();
        java.lang.String[] arg6 = (java.lang.String[]) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("[Ljava.lang.String;")));
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt result = target.createSVCVolumes(arg0, arg1, arg2, arg3, arg4, arg5, arg6);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));

        return out;

    } // createSVCVolumes


    /**
     * Reads a String, a String array, two more Strings and a boolean, in that order. It forwards
     * them to createZone on target and returns the CmdResultExt as a value type.
     */
    private org.omg.CORBA.portable.OutputStream createZone (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        java.lang.String[] arg1 = (java.lang.String[]) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("[Ljava.lang.String;")));
        java.lang.String arg2 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        java.lang.String arg3 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        boolean arg4 = in.read_boolean();
        com.ibm.storage.mdm.dm.coserver.common.CmdResultExt result = target.createZone(arg0, arg1, arg2, arg3, arg4);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$CmdResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.CmdResultExt")));

        return out;

    } // createZone

    /**
     * Disconnects the tie from its ORB once and then drops the delegate; if orb is already null,
     * as before connection or after a previous call, nothing happens.
     */
    public void deactivate () {

        if (orb != null) {
            orb.disconnect(this);
            // Clearing the delegate through _set_delegate also resets orb to null, which keeps the
            // state in step with the superclass.
            _set_delegate(null);
        }

    } // deactivate


    /**
     * Reads a String array and then a String, calls getAliasesForWWPNs on target, and returns the
     * HashtableResultExt as a value type.
     */
    private org.omg.CORBA.portable.OutputStream getAliasesForWWPNs (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String[] arg0 = (java.lang.String[]) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("[Ljava.lang.String;")));
        java.lang.String arg1 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = target.getAliasesForWWPNs(arg0, arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));

        return out;

    } // getAliasesForWWPNs


    /**
     * Reads one String, calls getAllDiskArraysInFabric on target, and returns a
     * StringArrayResultExt.
     */
    private org.omg.CORBA.portable.OutputStream getAllDiskArraysInFabric (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt result = target.getAllDiskArraysInFabric(arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$StringArrayResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));

        return out;

    } // getAllDiskArraysInFabric


    /**
     * Reads one String, calls getAllElementsInFabric on target, and returns a HashtableResultExt.
     * It shares a dispatch case with getAllZoneSetsInFabric because both names have the same
     * length.
     */
    private org.omg.CORBA.portable.OutputStream getAllElementsInFabric (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = target.getAllElementsInFabric(arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));

        return out;

    } // getAllElementsInFabric


    /**
     * Reads one String, calls getAllHostsInFabric on target, and returns a HostArrayResultExt as a
     * value type.
     */
    private org.omg.CORBA.portable.OutputStream getAllHostsInFabric (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt result = target.getAllHostsInFabric(arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HostArrayResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HostArrayResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HostArrayResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt")));

        return out;

    } // getAllHostsInFabric


    /**
     * Reads one String, calls getAllZoneSetsInFabric on target, and returns a HashtableResultExt.
     */
    private org.omg.CORBA.portable.OutputStream getAllZoneSetsInFabric (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String arg0 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = target.getAllZoneSetsInFabric(arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));

        return out;

    } // getAllZoneSetsInFabric

    /**
     * Returns the same object setTarget stored, or null if setTarget has not run yet.
     */
    public java.rmi.Remote getTarget () {
        return target;
    }

    /**
     * Reads a String array and then a String, the same order as getAliasesForWWPNs, calls getZones
     * on target, and returns a HashtableResultExt.
     */
    private org.omg.CORBA.portable.OutputStream getZones (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        java.lang.String[] arg0 = (java.lang.String[]) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.array$Ljava$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("[Ljava.lang.String;")));
        java.lang.String arg1 = (java.lang.String) in.read_value(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$java$lang$String = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("java.lang.String")));
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = target.getZones(arg0, arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$com$ibm$storage$mdm$dm$coserver$common$HashtableResultExt = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));

        return out;

    } // getZones


    /**
     * Compares the bean reference sent by the client with this bean, using the EJSWrapper view of
     * target, and replies with a single boolean.
     */
    private org.omg.CORBA.portable.OutputStream isIdentical (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        // The argument arrives as an object reference, not as a value, so read_Object is used with
        // EJBObject as the expected interface for narrowing.
        javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in.read_Object(com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$javax$ejb$EJBObject != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$javax$ejb$EJBObject : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$javax$ejb$EJBObject = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("javax.ejb.EJBObject")));
        boolean result = ((com.ibm.ejs.container.EJSWrapper) target).isIdentical(arg0);

        org.omg.CORBA.portable.OutputStream out = reply.createReply();

        // The primitive result goes out directly, and no class lookup is needed.
        out.write_boolean(result);
        return out;

    } // isIdentical

    /**
     * Asks the delegate each time rather than returning the cached field, so it throws if the tie
     * has no delegate.
     */
    public org.omg.CORBA.ORB orb () {
        return _orb();
    } // orb

    /**
     * Connecting to the ORB is what gives the tie its delegate; the orb field is updated only when
     * that connection calls _set_delegate.
     */
    public void orb (org.omg.CORBA.ORB orb) {
        orb.connect(this);
    } // orb


    /**
     * Removes the bean through its EJSWrapper view and sends back an empty normal reply. A
     * RemoveException is not left for _invoke to wrap: it is sent as a user exception reply, so
     * the client can rethrow it as a checked exception.
     */
    private org.omg.CORBA.portable.OutputStream remove (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {

        try {
            ((com.ibm.ejs.container.EJSWrapper) target).remove();
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            return out;
        } catch (javax.ejb.RemoveException ex) {
            // The repository id is built as "IDL:", then the given name with dots replaced by
            // slashes, then ":1.0"; for example, "a.b.C" would give "IDL:a/b/C:1.0".
            java.lang.String id = ("IDL:" + ("javax.ejb.RemoveEx".replace('.', '/')) + ":1.0");
            // An exception reply must begin with the id string and then carry the exception value,
            // so the write order below is fixed.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(id);
            // The exception object is written as a value type with its class as the expected type,
            // using the same lazy cached-class pattern as the results.
            out.write_value(((javax.ejb.RemoveException) ex), com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$javax$ejb$RemoveException != null ? com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$javax$ejb$RemoveException : (com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$javax$ejb$RemoveException = com.ibm.storage.mdm.dm.coserver._EJSRemoteStatelessDMFabric_e5b801e0_Tie.class$("javax.ejb.RemoveException")));
            return out;
        }

    } // remove

    /**
     * Casts the given object to the bean type before storing it, so an object of another type
     * fails here with ClassCastException.
     */
    public void setTarget (java.rmi.Remote target) {
        this.target = ((com.ibm.storage.mdm.dm.coserver.EJSRemoteStatelessDMFabric_e5b801e0) target);
    }

    /**
     * Returns the tie itself, since it is also the CORBA object that the ORB connects and
     * dispatches to.
     */
    public org.omg.CORBA.Object thisObject () {
        return this;
    } // thisObject

} // class _EJSRemoteStatelessDMFabric_e5b801e0_Tie
