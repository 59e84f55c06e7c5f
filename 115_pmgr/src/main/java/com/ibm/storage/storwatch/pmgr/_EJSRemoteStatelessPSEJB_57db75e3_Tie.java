/*
 * Serves remote IIOP calls for one performance-manager bean object. The ORB hands each request to
 * _invoke with an operation name; _invoke picks a private handler by name length and then by exact
 * match. Each handler reads its arguments from the input stream, calls the matching method on
 * target, and writes either the result or a declared exception into a reply from the response
 * handler. target is set through setTarget and must be set before requests arrive, while orb is
 * filled and cleared by _set_delegate and read by deactivate when disconnecting. Class objects
 * needed for value marshalling are looked up by loadClass on first use and cached in static fields
 * shared by all instances.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Util;

/**
 * Extends ObjectImpl so the ORB can hold it as an object reference with a delegate, and implements
 * Tie so the ORB can route incoming requests to _invoke and manage the target and the connection.
 */
public class _EJSRemoteStatelessPSEJB_57db75e3_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{
    /**
     * The bean object every handler calls into. It is null until setTarget runs, so a request
     * arriving earlier fails with a NullPointerException that _invoke wraps as UnknownException.
     */
    private EJSRemoteStatelessPSEJB_57db75e3 target = null;
    /**
     * ORB of the current delegate. It is non-null only while a delegate is installed, and
     * deactivate tests it before disconnecting.
     */
    private org.omg.CORBA.ORB orb = null;

    /**
     * Repository ids reported by _ids, most derived interface first, followed by the interfaces it
     * extends. A client uses them to tell which remote types this object supports, so each entry's
     * text must stay exactly as written.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.storwatch.pmgr.PSEJB:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    /**
     * Cached Class for RemoveException, loaded on first use by remove. Like the other Class fields
     * it is static, so one lookup serves every instance of this tie.
     */
    static Class removeExceptionClass;

    /**
     * Reads no arguments. The EJB home comes from the EJSWrapper base of target and is written
     * with writeRemoteObject, so the client receives an object reference rather than a copy.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        javax.ejb.EJBHome retVal = ((EJSWrapper) target).getEJBHome();
        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        Util.writeRemoteObject(out, retVal);
        return out;
    }


    /**
     * Attribute read for getDb2Info, with no arguments. The result is written as a value of class
     * PMDBInfoResult, cached in pmDbInfoResultClass, which is declared further down with the other
     * caches.
     */
    private org.omg.CORBA.portable.OutputStream _get_db2Info(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        PMDBInfoResult retVal = target.getDb2Info();
        // The cast to the CORBA 2.3 stream is needed because write_value exists only there;
        // handlers that write just a primitive skip it.
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmDbInfoResultClass != null ? pmDbInfoResultClass : (pmDbInfoResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMDBInfoResult")));
        return out;
    }


    /**
     * Handle may be either a remote reference or a serializable value, so writeAbstractObject is
     * used, which marks on the wire which of the two forms follows.
     */
    private org.omg.CORBA.portable.OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        javax.ejb.Handle retVal = ((EJSWrapper) target).getHandle();
        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        Util.writeAbstractObject(out, retVal);
        return out;
    }


    /**
     * The primary key is typed Object, so writeAny encodes it together with its type code, and the
     * client must read it back as an any.
     */
    private org.omg.CORBA.portable.OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.Object retVal = ((EJSWrapper) target).getPrimaryKey();
        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        Util.writeAny(out, retVal);
        return out;
    }


    /**
     * Gives the ORB the repository ids of this object. The array field itself is returned, not a
     * copy, so callers must not change it.
     */
    public String[] _ids()
    {
        return _type_ids;
    }


    /**
     * Entry point for every request. Each name is first narrowed by its length and then compared
     * with equals only against names of that same length. Names beginning with _get_ are attribute
     * reads that map to getter methods of the remote interface. A new operation must be added
     * under the case for its name length, or it will end in BAD_OPERATION.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _handler)
        throws org.omg.CORBA.SystemException
    {
        try
        {
            // Handlers read value types, which needs the CORBA 2.3 stream. If the ORB supplied an
            // older stream, this cast would throw ClassCastException and the client would see
            // UnknownException.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;

            // Example: "getGauges" has 9 characters, lands in case 9 and matches on its first
            // check; "startTask" also has 9 and is reached on the second check.
            switch (method.length())
            {

                // remove comes from the EJBObject side and is served by the EJSWrapper base, not
                // by the bean interface.
                case 6:
                    if (method.equals("remove"))
                    {
                        return remove(in, _handler);
                    }
                    break;

                case 7:
                    if (method.equals("addTask"))
                    {
                        return addTask(in, _handler);
                    }
                    break;

                // Two names share length 8; each is tested in turn and the first match returns, so
                // the break is reached only when neither matches.
                case 8:
                    if (method.equals("addGauge"))
                    {
                        return addGauge(in, _handler);
                    }
                    if (method.equals("shutDown"))
                    {
                        return shutDown(in, _handler);
                    }
                    break;

                case 9:
                    if (method.equals("getGauges"))
                    {
                        return getGauges(in, _handler);
                    }
                    if (method.equals("startTask"))
                    {
                        return startTask(in, _handler);
                    }
                    if (method.equals("listTasks"))
                    {
                        return listTasks(in, _handler);
                    }
                    break;

                case 10:
                    if (method.equals("setFilters"))
                    {
                        return setFilters(in, _handler);
                    }
                    if (method.equals("deleteTask"))
                    {
                        return deleteTask(in, _handler);
                    }
                    break;

                // EJBObject operations such as _get_handle and isIdentical sit in the same cases
                // as bean methods of equal length, here deleteGauge.
                case 11:
                    if (method.equals("_get_handle"))
                    {
                        return _get_handle(in, _handler);
                    }
                    if (method.equals("isIdentical"))
                    {
                        return isIdentical(in, _handler);
                    }
                    if (method.equals("deleteGauge"))
                    {
                        return deleteGauge(in, _handler);
                    }
                    break;

                case 12:
                    if (method.equals("displayGauge"))
                    {
                        return displayGauge(in, _handler);
                    }
                    // _get_db2Info and _get_EJBHome are attribute reads sharing length 12 with
                    // displayGauge.
                    if (method.equals("_get_db2Info"))
                    {
                        return _get_db2Info(in, _handler);
                    }
                    if (method.equals("_get_EJBHome"))
                    {
                        return _get_EJBHome(in, _handler);
                    }
                    break;

                // Four names of length 13 are checked here; an unlisted 13-character name falls
                // through to BAD_OPERATION.
                case 13:
                    if (method.equals("getMetricList"))
                    {
                        return getMetricList(in, _handler);
                    }
                    if (method.equals("setThresholds"))
                    {
                        return setThresholds(in, _handler);
                    }
                    if (method.equals("copyThresProp"))
                    {
                        return copyThresProp(in, _handler);
                    }
                    if (method.equals("setAccessInfo"))
                    {
                        return setAccessInfo(in, _handler);
                    }
                    break;

                case 14:
                    if (method.equals("getPerfDevices"))
                    {
                        return getPerfDevices(in, _handler);
                    }
                    break;

                // _get_primaryKey, enableThreshold and getDefaultValue all have 15 characters.
                case 15:
                    if (method.equals("_get_primaryKey"))
                    {
                        return _get_primaryKey(in, _handler);
                    }
                    if (method.equals("enableThreshold"))
                    {
                        return enableThreshold(in, _handler);
                    }
                    if (method.equals("getDefaultValue"))
                    {
                        return getDefaultValue(in, _handler);
                    }
                    break;

                case 16:
                    if (method.equals("isValidGaugeName"))
                    {
                        return isValidGaugeName(in, _handler);
                    }
                    if (method.equals("getComponentList"))
                    {
                        return getComponentList(in, _handler);
                    }
                    if (method.equals("disableThreshold"))
                    {
                        return disableThreshold(in, _handler);
                    }
                    if (method.equals("getFilterSummary"))
                    {
                        return getFilterSummary(in, _handler);
                    }
                    break;

                // No case exists for length 17, so such names skip the switch entirely.
                case 18:
                    if (method.equals("getGaugesForDevice"))
                    {
                        return getGaugesForDevice(in, _handler);
                    }
                    if (method.equals("stopPerfCollection"))
                    {
                        return stopPerfCollection(in, _handler);
                    }
                    if (method.equals("getExceptionReport"))
                    {
                        return getExceptionReport(in, _handler);
                    }
                    break;

                case 19:
                    if (method.equals("startPerfCollection"))
                    {
                        return startPerfCollection(in, _handler);
                    }
                    if (method.equals("getDeviceAccessInfo"))
                    {
                        return getDeviceAccessInfo(in, _handler);
                    }
                    if (method.equals("deleteCollectorTask"))
                    {
                        return deleteCollectorTask(in, _handler);
                    }
                    if (method.equals("getThresholdSummary"))
                    {
                        return getThresholdSummary(in, _handler);
                    }
                    break;

                // No case exists for length 21 or 23; those names fall straight to the
                // BAD_OPERATION at the end.
                case 20:
                    if (method.equals("displayGaugeForGName"))
                    {
                        return displayGaugeForGName(in, _handler);
                    }
                    if (method.equals("getMaxDevicesForColl"))
                    {
                        return getMaxDevicesForColl(in, _handler);
                    }
                    break;

                case 22:
                    if (method.equals("getPerfCollectorStatus"))
                    {
                        return getPerfCollectorStatus(in, _handler);
                    }
                    break;

                case 24:
                    if (method.equals("validateDeviceAccessInfo"))
                    {
                        return validateDeviceAccessInfo(in, _handler);
                    }
                    break;
            }
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            // System exceptions from the streams, the ORB or the target pass through unchanged, so
            // the client sees their original type.
            throw ex;
        }
        catch (Throwable ex)
        {
            // Any other Throwable, such as an unchecked exception from the target, a failed cast,
            // or the NoClassDefFoundError from loadClass, is wrapped in UnknownException for the
            // ORB to report as a system exception.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }

        // Reached only when no case matched: either a length with no case, such as 17, or a name
        // of a known length that equals none of the listed names.
        throw new org.omg.CORBA.BAD_OPERATION();
    }


    /**
     * Keeps orb in step with the delegate: a non-null delegate has its ORB cached, and a null one
     * clears the field. The super call must come first, because _orb() reads the delegate it
     * installs.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate del)
    {
        super._set_delegate(del);

        if (del != null)
        {
            // _orb() reads the delegate just installed by the super call.
            orb = _orb();
        }
        else
        {
            orb = null;
        }
    }


    /**
     * Lazily filled Class objects, one per marshalled type. Each handler uses the pattern field !=
     * null ? field : (field = loadClass(name)), so the first use loads the class and later uses
     * read the field.
     */
    static Class ejbObjectClass;
    static Class stringArrayClass;
    static Class pmExceptionClass;
    static Class pmGaugeDisplayBeanArrayClass;
    static Class pmGaugeDefinBeanClass;
    static Class pmGaugeDisplayBeanClass;
    static Class stringClass;
    static Class pmGaugeDefinBeanArrayClass;
    static Class pmPerfDeviceBeanArrayClass;
    static Class pmGaugeMetricBeanArrayClass;
    static Class pmPerfCollectorBeanArrayClass;
    static Class pmDeviceAccessBeanArrayClass;
    static Class pmValidDeviceBeanClass;
    static Class pmThresholdInfoBeanArrayClass;
    static Class pmThresholdInfoBeanClass;
    static Class pmThresDefaultValueBeanClass;
    static Class pmFilterInfoBeanArrayClass;
    static Class pmDbInfoResultClass;
    static Class dateClass;
    static Class pmIntegerResultClass;
    static Class pmPurgeTaskResultClass;
    static Class cmdResultClass;

    /**
     * Reads a gauge definition value and then a String, in that order, because arguments must be
     * read in the order the caller wrote them. It calls addGauge and replies with the returned
     * definition as a value.
     */
    private org.omg.CORBA.portable.OutputStream addGauge(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean arg0 = (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean) in.read_value(pmGaugeDefinBeanClass != null ? pmGaugeDefinBeanClass : (pmGaugeDefinBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
        // Strings are read as values with the String class, not with read_string, so a null String
        // can be carried.
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean retVal;
        try
        {
            retVal = target.addGauge(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            // An exception reply is created here instead of a normal reply, so the client reads
            // the id string before anything else.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        // Reached only when addGauge returned normally. The reply is created only after the call,
        // so a failure never leaves a half-written normal reply.
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmGaugeDefinBeanClass != null ? pmGaugeDefinBeanClass : (pmGaugeDefinBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
        return out;
    }


    /**
     * Reads two Strings and a String array. No PMException branch exists here, so any exception
     * from addTask reaches _invoke and is reported as UnknownException rather than as a user
     * exception reply.
     */
    private org.omg.CORBA.portable.OutputStream addTask(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        // Array classes are looked up by their JVM binary name; "[Ljava.lang.String;" names
        // String[], which Class.forName accepts.
        java.lang.String[] arg2 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));

        com.ibm.storage.storwatch.pmgr.PMIntegerResult retVal = target.addTask(arg0, arg1, arg2);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmIntegerResultClass != null ? pmIntegerResultClass : (pmIntegerResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
        return out;
    }


    /**
     * Every Java array implements Serializable, so this cast always succeeds. It only lets array
     * results be passed to write_value, whose parameter is Serializable.
     */
    private java.io.Serializable cast_array(java.lang.Object obj)
    {
        return (java.io.Serializable) obj;
    }


    /**
     * Looks up a class by name with Class.forName, which uses the class loader of this class. A
     * missing class becomes NoClassDefFoundError carrying the original message; as an Error it
     * passes through the handlers and is wrapped by _invoke into UnknownException.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


    /**
     * Reads two Strings and a String array, calls copyThresProp, and replies with its int result
     * or with a PMEx exception reply.
     */
    private org.omg.CORBA.portable.OutputStream copyThresProp(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String[] arg2 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));

        int retVal;
        try
        {
            retVal = target.copyThresProp(arg0, arg1, arg2);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        // write_long writes a 32-bit IDL long, which holds any Java int, so no range check is
        // needed. The base stream type is enough here because no value type is written.
        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Disconnects this tie from its ORB and drops the delegate. Because _set_delegate(null) clears
     * orb, a second call, or a call before any connect, does nothing.
     */
    public void deactivate()
    {
        if (orb != null)
        {
            orb.disconnect(this);
            // Must follow disconnect; clearing the delegate also clears orb through _set_delegate.
            _set_delegate(null);
        }
    }


    /**
     * Reads two Strings and returns the int from deleteCollectorTask. A PMException goes back as a
     * PMEx exception reply with the same layout as in addGauge.
     */
    private org.omg.CORBA.portable.OutputStream deleteCollectorTask(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int retVal;
        try
        {
            retVal = target.deleteCollectorTask(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Same shape as deleteCollectorTask: two String arguments, an int reply written as an IDL
     * long, and PMException mapped to an exception reply.
     */
    private org.omg.CORBA.portable.OutputStream deleteGauge(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int retVal;
        try
        {
            retVal = target.deleteGauge(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Two Strings in and a PMIntegerResult value out. Like addTask it has no PMException branch,
     * so failures surface through _invoke as UnknownException.
     */
    private org.omg.CORBA.portable.OutputStream deleteTask(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMIntegerResult retVal = target.deleteTask(arg0, arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmIntegerResultClass != null ? pmIntegerResultClass : (pmIntegerResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
        return out;
    }


    /**
     * Reads three Strings and replies with the PMThresholdInfoBean returned by disableThreshold;
     * enableThreshold reads and writes exactly the same types.
     */
    private org.omg.CORBA.portable.OutputStream disableThreshold(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg2 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean retVal;
        try
        {
            retVal = target.disableThreshold(arg0, arg1, arg2);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmThresholdInfoBeanClass != null ? pmThresholdInfoBeanClass : (pmThresholdInfoBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
        return out;
    }


    /**
     * Takes a whole gauge definition value as its only argument and replies with one
     * PMGaugeDisplayBean value.
     */
    private org.omg.CORBA.portable.OutputStream displayGauge(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean arg0 = (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean) in.read_value(pmGaugeDefinBeanClass != null ? pmGaugeDefinBeanClass : (pmGaugeDefinBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));

        com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean retVal;
        try
        {
            retVal = target.displayGauge(arg0);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmGaugeDisplayBeanClass != null ? pmGaugeDisplayBeanClass : (pmGaugeDisplayBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean")));
        return out;
    }


    /**
     * Reads a String array and replies with an array of display beans. The array goes through
     * cast_array and is written with its array class, so the client reads it back as one value.
     */
    private org.omg.CORBA.portable.OutputStream displayGaugeForGName(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String[] arg0 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));

        com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean[] retVal;
        try
        {
            retVal = target.displayGaugeForGName(arg0);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmGaugeDisplayBeanArrayClass != null ? pmGaugeDisplayBeanArrayClass : (pmGaugeDisplayBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;")));
        return out;
    }


    /**
     * Mirror of disableThreshold: three Strings read in order, one PMThresholdInfoBean written
     * back, and PMException mapped to a PMEx reply.
     */
    private org.omg.CORBA.portable.OutputStream enableThreshold(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg2 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean retVal;
        try
        {
            retVal = target.enableThreshold(arg0, arg1, arg2);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmThresholdInfoBeanClass != null ? pmThresholdInfoBeanClass : (pmThresholdInfoBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
        return out;
    }


    /**
     * Reads three Strings and returns a String array, written with the String[] class so the
     * element type is kept on the wire.
     */
    private org.omg.CORBA.portable.OutputStream getComponentList(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg2 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        java.lang.String[] retVal;
        try
        {
            retVal = target.getComponentList(arg0, arg1, arg2);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        return out;
    }


    /**
     * The arguments arrive as a String array first and then a String; reading them the other way
     * round would misparse the stream.
     */
    private org.omg.CORBA.portable.OutputStream getDefaultValue(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String[] arg0 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean retVal;
        try
        {
            retVal = target.getDefaultValue(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmThresDefaultValueBeanClass != null ? pmThresDefaultValueBeanClass : (pmThresDefaultValueBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean")));
        return out;
    }


    /**
     * Reads a String and then a String array, the reverse order of getDefaultValue, and replies
     * with an array of PMDeviceAccessBean values.
     */
    private org.omg.CORBA.portable.OutputStream getDeviceAccessInfo(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String[] arg1 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));

        com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[] retVal;
        try
        {
            retVal = target.getDeviceAccessInfo(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmDeviceAccessBeanArrayClass != null ? pmDeviceAccessBeanArrayClass : (pmDeviceAccessBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;")));
        return out;
    }


    /**
     * The second argument is a java.util.Date read as a serializable value, so the client must
     * send it the same way. The reply is one PMGaugeDisplayBean.
     */
    private org.omg.CORBA.portable.OutputStream getExceptionReport(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.util.Date arg1 = (java.util.Date) in.read_value(dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date")));

        com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean retVal;
        try
        {
            retVal = target.getExceptionReport(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmGaugeDisplayBeanClass != null ? pmGaugeDisplayBeanClass : (pmGaugeDisplayBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean")));
        return out;
    }


    /**
     * A String array and a String in, and a PMFilterInfoBean array out. setFilters takes the same
     * array type as its argument and shares the cached class.
     */
    private org.omg.CORBA.portable.OutputStream getFilterSummary(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String[] arg0 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMFilterInfoBean[] retVal;
        try
        {
            retVal = target.getFilterSummary(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmFilterInfoBeanArrayClass != null ? pmFilterInfoBeanArrayClass : (pmFilterInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
        return out;
    }


    /**
     * Two Strings in and a PMGaugeDefinBean array out. The array class is cached in
     * pmGaugeDefinBeanArrayClass, apart from the single-bean class used by addGauge and
     * displayGauge.
     */
    private org.omg.CORBA.portable.OutputStream getGauges(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean[] retVal;
        try
        {
            retVal = target.getGauges(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmGaugeDefinBeanArrayClass != null ? pmGaugeDefinBeanArrayClass : (pmGaugeDefinBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
        return out;
    }


    /**
     * Same reply type as getGauges, but the second argument is a String array rather than a
     * String.
     */
    private org.omg.CORBA.portable.OutputStream getGaugesForDevice(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String[] arg1 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));

        com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean[] retVal;
        try
        {
            retVal = target.getGaugesForDevice(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmGaugeDefinBeanArrayClass != null ? pmGaugeDefinBeanArrayClass : (pmGaugeDefinBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
        return out;
    }


    /**
     * One String in and an int out as an IDL long. With no PMException branch, any failure becomes
     * UnknownException through _invoke.
     */
    private org.omg.CORBA.portable.OutputStream getMaxDevicesForColl(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int retVal = target.getMaxDevicesForColl(arg0);

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Two Strings in and a PMGaugeMetricBean array out, with PMException mapped to a PMEx
     * exception reply.
     */
    private org.omg.CORBA.portable.OutputStream getMetricList(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMGaugeMetricBean[] retVal;
        try
        {
            retVal = target.getMetricList(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmGaugeMetricBeanArrayClass != null ? pmGaugeMetricBeanArrayClass : (pmGaugeMetricBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;")));
        return out;
    }


    /**
     * Two Strings in and a PMPerfCollectorBean array out; this is the only handler that uses
     * pmPerfCollectorBeanArrayClass.
     */
    private org.omg.CORBA.portable.OutputStream getPerfCollectorStatus(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean[] retVal;
        try
        {
            retVal = target.getPerfCollectorStatus(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmPerfCollectorBeanArrayClass != null ? pmPerfCollectorBeanArrayClass : (pmPerfCollectorBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;")));
        return out;
    }


    private org.omg.CORBA.portable.OutputStream getPerfDevices(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        // The boolean is a primitive, so it is read directly with read_boolean, not as a value,
        // and it must follow the String in the stream.
        boolean arg1 = in.read_boolean();

        com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean[] retVal;
        try
        {
            retVal = target.getPerfDevices(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmPerfDeviceBeanArrayClass != null ? pmPerfDeviceBeanArrayClass : (pmPerfDeviceBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;")));
        return out;
    }


    /**
     * Returns the object set by setTarget, or null before setTarget runs.
     */
    public java.rmi.Remote getTarget()
    {
        return target;
    }


    /**
     * A String array and a String in, and a PMThresholdInfoBean array out; setThresholds reads the
     * same array class as its argument.
     */
    private org.omg.CORBA.portable.OutputStream getThresholdSummary(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String[] arg0 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[] retVal;
        try
        {
            retVal = target.getThresholdSummary(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(cast_array(retVal), pmThresholdInfoBeanArrayClass != null ? pmThresholdInfoBeanArrayClass : (pmThresholdInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")));
        return out;
    }


    /**
     * The argument is an object reference, not a value, so read_Object is given the EJBObject
     * class to produce a reference of that type. The comparison is done by the EJSWrapper base,
     * and the reply is a bare boolean.
     */
    private org.omg.CORBA.portable.OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

        boolean retVal = ((EJSWrapper) target).isIdentical(arg0);

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_boolean(retVal);
        return out;
    }


    /**
     * One String in and a boolean out. Unlike isIdentical, a PMException from the bean is turned
     * into a PMEx exception reply.
     */
    private org.omg.CORBA.portable.OutputStream isValidGaugeName(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        boolean retVal;
        try
        {
            retVal = target.isValidGaugeName(arg0);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_boolean(retVal);
        return out;
    }


    /**
     * Two Strings in and a PMPurgeTaskResult value out, with no PMException branch, as in the
     * other task handlers.
     */
    private org.omg.CORBA.portable.OutputStream listTasks(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult retVal = target.listTasks(arg0, arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmPurgeTaskResultClass != null ? pmPurgeTaskResultClass : (pmPurgeTaskResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult")));
        return out;
    }


    /**
     * Returns the ORB of the current delegate, read through _orb() rather than from the cached
     * field. Without a delegate, ObjectImpl raises BAD_OPERATION instead of returning null.
     */
    public org.omg.CORBA.ORB orb()
    {
        return _orb();
    }


    /**
     * Registers this tie with the given ORB. Once the ORB installs a delegate, _set_delegate fills
     * the orb field that deactivate relies on.
     */
    public void orb(org.omg.CORBA.ORB arg0)
    {
        arg0.connect(this);
    }


    /**
     * Removes the object through the EJSWrapper base. The only declared exception is
     * RemoveException, sent with its own repository id; on success an empty reply is returned,
     * because remove yields no value.
     */
    private org.omg.CORBA.portable.OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        try
        {
            ((EJSWrapper) target).remove();
        }
        catch (javax.ejb.RemoveException _ex0)
        {
            String _id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        return out;
    }


    /**
     * Reads four Strings in order and replies with a CmdResult value. That type belongs to another
     * package, and its class is cached in cmdResultClass, which shutDown also uses.
     */
    private org.omg.CORBA.portable.OutputStream setAccessInfo(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg2 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg3 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.mdm.common.CmdResult retVal = target.setAccessInfo(arg0, arg1, arg2, arg3);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
        return out;
    }


    /**
     * Reads an array of PMFilterInfoBean values as its only argument and returns an int written as
     * an IDL long.
     */
    private org.omg.CORBA.portable.OutputStream setFilters(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        com.ibm.storage.storwatch.pmgr.PMFilterInfoBean[] arg0 = (com.ibm.storage.storwatch.pmgr.PMFilterInfoBean[]) in.read_value(pmFilterInfoBeanArrayClass != null ? pmFilterInfoBeanArrayClass : (pmFilterInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));

        int retVal;
        try
        {
            retVal = target.setFilters(arg0);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Casts the given Remote to EJSRemoteStatelessPSEJB_57db75e3, so an object of another type
     * fails here with ClassCastException rather than later during dispatch. A null argument is
     * accepted and leaves the tie with no target.
     */
    public void setTarget(java.rmi.Remote target)
    {
        this.target = (EJSRemoteStatelessPSEJB_57db75e3) target;
    }


    /**
     * An array of PMThresholdInfoBean values in and an int out; getThresholdSummary writes the
     * same array type.
     */
    private org.omg.CORBA.portable.OutputStream setThresholds(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[] arg0 = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[]) in.read_value(pmThresholdInfoBeanArrayClass != null ? pmThresholdInfoBeanArrayClass : (pmThresholdInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")));

        int retVal;
        try
        {
            retVal = target.setThresholds(arg0);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Takes no arguments, so nothing is read from in. The CmdResult from shutDown is written as a
     * value, and any exception goes through _invoke.
     */
    private org.omg.CORBA.portable.OutputStream shutDown(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        com.ibm.storage.mdm.common.CmdResult retVal = target.shutDown();

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
        return out;
    }


    /**
     * The nine arguments must be read in exactly this order and type: three Strings, five String
     * arrays, then one String. Every String array uses the single cached stringArrayClass.
     */
    private org.omg.CORBA.portable.OutputStream startPerfCollection(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg2 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String[] arg3 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String[] arg4 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String[] arg5 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String[] arg6 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String[] arg7 = (java.lang.String[]) in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
        java.lang.String arg8 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int retVal;
        try
        {
            // The arguments are passed in the same order they were read.
            retVal = target.startPerfCollection(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Two Strings in and a PMIntegerResult out, the same reply type as addTask and deleteTask.
     */
    private org.omg.CORBA.portable.OutputStream startTask(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        com.ibm.storage.storwatch.pmgr.PMIntegerResult retVal = target.startTask(arg0, arg1);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmIntegerResultClass != null ? pmIntegerResultClass : (pmIntegerResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
        return out;
    }


    /**
     * Two Strings in and an int out; a PMException becomes a PMEx exception reply, as in
     * startPerfCollection.
     */
    private org.omg.CORBA.portable.OutputStream stopPerfCollection(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
        java.lang.String arg1 = (java.lang.String) in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

        int retVal;
        try
        {
            retVal = target.stopPerfCollection(arg0, arg1);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA.portable.OutputStream out = _handler.createReply();
        out.write_long(retVal);
        return out;
    }


    /**
     * Returns the tie itself, since it extends ObjectImpl and serves as its own CORBA object.
     */
    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }


    /**
     * Reads an array of PMDeviceAccessBean values, the same array type getDeviceAccessInfo
     * returns, and replies with one PMValidDeviceBean value.
     */
    private org.omg.CORBA.portable.OutputStream validateDeviceAccessInfo(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler _handler) throws Throwable
    {
        com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[] arg0 = (com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[]) in.read_value(pmDeviceAccessBeanArrayClass != null ? pmDeviceAccessBeanArrayClass : (pmDeviceAccessBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;")));

        com.ibm.storage.storwatch.pmgr.PMValidDeviceBean retVal;
        try
        {
            retVal = target.validateDeviceAccessInfo(arg0);
        }
        catch (com.ibm.storage.storwatch.pmgr.PMException _ex0)
        {
            String _id = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createExceptionReply();
            out.write_string(_id);
            out.write_value(_ex0, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
            return out;
        }

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _handler.createReply();
        out.write_value(retVal, pmValidDeviceBeanClass != null ? pmValidDeviceBeanClass : (pmValidDeviceBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMValidDeviceBean")));
        return out;
    }
}
