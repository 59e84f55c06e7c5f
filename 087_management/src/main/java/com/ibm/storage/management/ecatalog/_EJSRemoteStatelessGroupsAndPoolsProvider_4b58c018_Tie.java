/*
 * Serves remote CORBA/IIOP requests for a stateless bean object by turning each request into a
 * call on one target object. _invoke picks a private handler from the operation name. Each handler
 * reads its arguments from the request stream in order, calls the target (or its container wrapper
 * view for the EJBObject operations), and writes the result into a reply stream taken from the
 * ResponseHandler. setTarget must supply the target before any request arrives, and the orb field
 * follows the delegate so that deactivate can disconnect. All handlers share the Class objects
 * that the static fields cache, and they get them through classForName.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Extending ObjectImpl makes the tie a CORBA object itself, and implementing Tie lets the RMI-IIOP
 * runtime pair it with a Remote implementation through setTarget and getTarget.
 */
public class _EJSRemoteStatelessGroupsAndPoolsProvider_4b58c018_Tie extends ObjectImpl
        implements Tie {

    /**
     * Receives every business call and, cast to EJSWrapper, every EJBObject call. It stays null
     * until setTarget runs, so a request before then fails with a NullPointerException, which
     * _invoke wraps in UnknownException.
     */
    private EJSRemoteStatelessGroupsAndPoolsProvider_4b58c018 target = null;

    /**
     * Tracks the ORB of the current delegate. _set_delegate sets and clears it, and deactivate
     * reads it to tell whether there is anything to disconnect.
     */
    private ORB orb = null;

    /**
     * Repository IDs that _ids reports for this object, headed by the business interface and
     * followed by the container interfaces it also answers to. Each uses the RMI: form, so the
     * strings must match what clients expect and should not be edited by hand.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    /**
     * Creates a bare tie that has no target and no delegate. setTarget and an ORB connection must
     * follow before it can serve requests.
     */
    public _EJSRemoteStatelessGroupsAndPoolsProvider_4b58c018_Tie() {
    }

    /**
     * Serves the EJBObject getEJBHome call under its attribute-style name. The request carries no
     * arguments, so the stream is not read. Util.writeRemoteObject writes the home as an object
     * reference rather than by value.
     */
    private OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        javax.ejb.EJBHome result = ((EJSWrapper) target).getEJBHome();
        OutputStream out = reply.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    /**
     * Serves getHandle, which takes no arguments. Util.writeAbstractObject writes the handle as a
     * reference if it is a Remote object and as a value otherwise, following the
     * abstract-interface rules of RMI-IIOP.
     */
    private OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        javax.ejb.Handle result = ((EJSWrapper) target).getHandle();
        OutputStream out = reply.createReply();
        Util.writeAbstractObject(out, result);
        return out;
    }

    /**
     * Serves getPrimaryKey through the wrapper. The key is written with Util.writeAny because its
     * type is only known at run time, so the client receives it as a CORBA any.
     */
    private OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.Object result = ((EJSWrapper) target).getPrimaryKey();
        OutputStream out = reply.createReply();
        Util.writeAny(out, result);
        return out;
    }

    /**
     * Returns the static ID array itself, so every instance of the tie reports the same array.
     */
    public String[] _ids() {
        return (String[]) _type_ids;
    }

    /**
     * Entry point the ORB calls for each incoming request. It switches on the length of the
     * operation name first, so each request needs at most three string comparisons. Overloaded
     * Java methods arrive under their mangled names, which add the parameter types. For example,
     * "getGroupEntries__java_util_Hashtable" has 36 characters, reaches case 36 and is routed to
     * the Hashtable overload, while the plain "addToPool" reaches case 9.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, ResponseHandler reply)
            throws org.omg.CORBA.SystemException {
        try {
            // read_value is declared on the CORBA 2.3 stream, so the handlers need this cast. A
            // stream of another kind would throw ClassCastException here, and the Throwable catch
            // below would wrap it.
            org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream) in;
            // Names of the same length share a case and are told apart with equals.
            // "removeFromGroup" and "_get_primaryKey" are both 15 characters and share case 15,
            // and "updateGroup", "isIdentical" and "_get_handle" are all 11.
            switch (method.length()) {
                case 48: {
                    if (method.equals("getElementsFromPool__CORBA_WStringValue__boolean")) return getElementsFromPool__CORBA_WStringValue__boolean(_in, reply);
                    break;
                }
                case 36: {
                    if (method.equals("getGroupEntries__java_util_Hashtable")) return getGroupEntries__java_util_Hashtable(_in, reply);
                    break;
                }
                case 15: {
                    if (method.equals("removeFromGroup")) return removeFromGroup(_in, reply);
                    else if (method.equals("_get_primaryKey")) return _get_primaryKey(_in, reply);
                    break;
                }
                case 9: {
                    if (method.equals("addToPool")) return addToPool(_in, reply);
                    break;
                }
                case 62: {
                    if (method.equals("createPool__com_ibm_storage_management_collections_common_Pool")) return createPool__com_ibm_storage_management_collections_common_Pool(_in, reply);
                    break;
                }
                case 35: {
                    if (method.equals("getGroupEntries__CORBA_WStringValue")) return getGroupEntries__CORBA_WStringValue(_in, reply);
                    break;
                }
                case 84: {
                    if (method.equals("createPool__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Pool")) return createPool__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Pool(_in, reply);
                    break;
                }
                case 8: {
                    if (method.equals("getPools")) return getPools(_in, reply);
                    break;
                }
                case 86: {
                    if (method.equals("createGroup__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Group")) return createGroup__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Group(_in, reply);
                    break;
                }
                case 12: {
                    if (method.equals("_get_EJBHome")) return _get_EJBHome(_in, reply);
                    break;
                }
                case 60: {
                    if (method.equals("getElementsFromPool__CORBA_WStringValue__java_util_Hashtable")) return getElementsFromPool__CORBA_WStringValue__java_util_Hashtable(_in, reply);
                    break;
                }
                case 11: {
                    if (method.equals("updateGroup")) return updateGroup(_in, reply);
                    else if (method.equals("isIdentical")) return isIdentical(_in, reply);
                    else if (method.equals("_get_handle")) return _get_handle(_in, reply);
                    break;
                }
                case 29: {
                    if (method.equals("getGroups__CORBA_WStringValue")) return getGroups__CORBA_WStringValue(_in, reply);
                    break;
                }
                case 31: {
                    if (method.equals("destroyPool__CORBA_WStringValue")) return destroyPool__CORBA_WStringValue(_in, reply);
                    break;
                }
                case 53: {
                    if (method.equals("destroyPool__org_omg_boxedRMI_CORBA_seq1_WStringValue")) return destroyPool__org_omg_boxedRMI_CORBA_seq1_WStringValue(_in, reply);
                    break;
                }
                case 39: {
                    if (method.equals("getElementsFromPool__CORBA_WStringValue")) return getElementsFromPool__CORBA_WStringValue(_in, reply);
                    break;
                }
                case 6: {
                    if (method.equals("remove")) return remove(_in, reply);
                    break;
                }
                case 64: {
                    if (method.equals("createGroup__com_ibm_storage_management_collections_common_Group")) return createGroup__com_ibm_storage_management_collections_common_Group(_in, reply);
                    break;
                }
                case 50: {
                    if (method.equals("getGroups__CORBA_WStringValue__java_util_Hashtable")) return getGroups__CORBA_WStringValue__java_util_Hashtable(_in, reply);
                    break;
                }
                case 14: {
                    if (method.equals("removeFromPool")) return removeFromPool(_in, reply);
                    else if (method.equals("getPoolEntries")) return getPoolEntries(_in, reply);
                    break;
                }
                case 54: {
                    if (method.equals("destroyGroup__org_omg_boxedRMI_CORBA_seq1_WStringValue")) return destroyGroup__org_omg_boxedRMI_CORBA_seq1_WStringValue(_in, reply);
                    break;
                }
                case 32: {
                    if (method.equals("destroyGroup__CORBA_WStringValue")) return destroyGroup__CORBA_WStringValue(_in, reply);
                    break;
                }
                case 10: {
                    if (method.equals("addToGroup")) return addToGroup(_in, reply);
                    else if (method.equals("updatePool")) return updatePool(_in, reply);
                    break;
                }
                case 56: {
                    if (method.equals("getGroupEntries__CORBA_WStringValue__java_util_Hashtable")) return getGroupEntries__CORBA_WStringValue__java_util_Hashtable(_in, reply);
                    break;
                }
            }
            // Reached when no case matches the length or no name in the matching case is equal.
            // BAD_OPERATION is a SystemException, so the first catch rethrows it unchanged.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // CORBA system exceptions, including BAD_OPERATION and any raised while reading or
            // writing the streams, go back to the ORB as they are so the client sees the standard
            // exception.
            throw ex;
        } catch (Throwable ex) {
            // Wraps every other Throwable in UnknownException. This covers exceptions thrown by
            // the target's business methods, runtime errors and the NoClassDefFoundError from
            // classForName. Only remove answers with a typed user-exception reply.
            throw new UnknownException(ex);
        }
    }

    /**
     * Keeps the orb field in step with the delegate. The super call must come first so that _orb()
     * reads the new delegate. Passing null clears orb, which makes a later deactivate do nothing.
     */
    public void _set_delegate(Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null) {
            this.orb = _orb();
        }
        else {
            this.orb = null;
        }
    }

    /**
     * Reads the group name and then the entry array. The order of these reads must match the order
     * in which the client wrote the arguments, or the stream will be misread.
     */
    private OutputStream addToGroup(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        // The conditional resolves the Class on first use, stores it in the shared static field,
        // and reuses it on every later call from any handler.
        java.lang.String arg0Group = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.lang.String[] arg1EntriesForGroup = (java.lang.String[]) in.read_value((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.addToGroup(arg0Group, arg1EntriesForGroup);
        // A reply is created only after the target returns. If the target throws, no reply has
        // been started and the exception reaches _invoke's catch blocks.
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Same pattern as addToGroup, applied to a pool name and its entries. The name is read first
     * and the array second.
     */
    private OutputStream addToPool(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String arg0Pool = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.lang.String[] arg1EntriesForPool = (java.lang.String[]) in.read_value((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.addToPool(arg0Pool, arg1EntriesForPool);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Loads a class by name for the Class caches. A ClassNotFoundException is turned into
     * NoClassDefFoundError, an Error, so callers need no checked-exception handling, and _invoke
     * ends up wrapping it in UnknownException.
     */
    static java.lang.Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Handles the single-Group overload of createGroup, which _invoke selects from the mangled
     * name. The static type Group makes Java call the target's one-argument Group overload.
     */
    private OutputStream createGroup__com_ibm_storage_management_collections_common_Group(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        com.ibm.storage.management.collections.common.Group group = (com.ibm.storage.management.collections.common.Group) in.read_value((groupClass != null) ? groupClass : (groupClass = classForName("com.ibm.storage.management.collections.common.Group")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.createGroup(group);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Handles the array overload. The boxedRMI and seq1 parts of the name follow the Java-to-IDL
     * mapping for a one-dimensional array of Group, and the Group[] static type picks the array
     * overload on the target.
     */
    private OutputStream createGroup__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Group(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        com.ibm.storage.management.collections.common.Group[] group = (com.ibm.storage.management.collections.common.Group[]) in.read_value((groupArrayClass != null) ? groupArrayClass : (groupArrayClass = classForName("[Lcom.ibm.storage.management.collections.common.Group;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.createGroup(group);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Handles the single-Pool overload of createPool. The value is read with the cached Pool
     * class.
     */
    private OutputStream createPool__com_ibm_storage_management_collections_common_Pool(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        com.ibm.storage.management.collections.common.Pool pool = (com.ibm.storage.management.collections.common.Pool) in.read_value((poolClass != null) ? poolClass : (poolClass = classForName("com.ibm.storage.management.collections.common.Pool")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.createPool(pool);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Handles the Pool[] overload. It is kept apart from the single-Pool handler only by the
     * mangled operation name that _invoke matches.
     */
    private OutputStream createPool__org_omg_boxedRMI_com_ibm_storage_management_collections_common_seq1_Pool(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        com.ibm.storage.management.collections.common.Pool[] pools = (com.ibm.storage.management.collections.common.Pool[]) in.read_value((poolArrayClass != null) ? poolArrayClass : (poolArrayClass = classForName("[Lcom.ibm.storage.management.collections.common.Pool;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.createPool(pools);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Takes the tie out of service. disconnect runs first, while the ORB and delegate are still
     * set. Clearing the delegate afterwards also nulls orb through _set_delegate, so a second call
     * does nothing.
     */
    public void deactivate() {
        if (this.orb != null) {
            this.orb.disconnect(this);
            this._set_delegate(null);
        }
    }

    /**
     * Handles the single-name overload of destroyGroup. It reads one String and passes it to the
     * target's String overload.
     */
    private OutputStream destroyGroup__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String groupName = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.destroyGroup(groupName);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Handles the String[] overload of destroyGroup. The whole array is read as one value with the
     * cached String[] class.
     */
    private OutputStream destroyGroup__org_omg_boxedRMI_CORBA_seq1_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String[] groupNames = (java.lang.String[]) in.read_value((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.destroyGroup(groupNames);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Single-name overload of destroyPool. _invoke picks it by the 31-character mangled name.
     */
    private OutputStream destroyPool__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String poolName = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.destroyPool(poolName);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * String[] overload of destroyPool. The array arrives as one boxed value, like the group
     * variant.
     */
    private OutputStream destroyPool__org_omg_boxedRMI_CORBA_seq1_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String[] poolNames = (java.lang.String[]) in.read_value((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.destroyPool(poolNames);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Overload that takes only the pool name. It is chosen by the 39-character name that ends in
	 * CORBA_WStringValue.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getElementsFromPool__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String sPool = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getElementsFromPool(sPool);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Reads the pool name as a value and then the detail flag as a primitive boolean with
     * read_boolean. The flag is not a value type, so read_value is not used for it.
     */
    private OutputStream getElementsFromPool__CORBA_WStringValue__boolean(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String sPool = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        boolean bDetail = (boolean) in.read_boolean();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getElementsFromPool(sPool, bDetail);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Reads the pool name and then a Hashtable of conditions, both with read_value, and passes
	 * them to the two-argument overload.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getElementsFromPool__CORBA_WStringValue__java_util_Hashtable(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String sPool = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.util.Hashtable htConditions = (java.util.Hashtable) in.read_value((hashtableClass != null) ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getElementsFromPool(sPool, htConditions);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Overload that takes only a group name.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getGroupEntries__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String sGroup = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getGroupEntries(sGroup);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Overload that takes a group name and then a conditions Hashtable, read in that order.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getGroupEntries__CORBA_WStringValue__java_util_Hashtable(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String sGroup = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.util.Hashtable htConditions = (java.util.Hashtable) in.read_value((hashtableClass != null) ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getGroupEntries(sGroup, htConditions);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Overload that takes only a conditions Hashtable, with no group name. Its mangled name ends
	 * in java_util_Hashtable.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getGroupEntries__java_util_Hashtable(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.util.Hashtable conditions = (java.util.Hashtable) in.read_value((hashtableClass != null) ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getGroupEntries(conditions);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Reads one String and passes it to getGroups. The target's result is written back as an
	 * ElementCatalogResult value.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getGroups__CORBA_WStringValue(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String arg0Group = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getGroups(arg0Group);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Two-argument getGroups: the String first, then the conditions Hashtable.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getGroups__CORBA_WStringValue__java_util_Hashtable(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String arg0Group = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.util.Hashtable htConditions = (java.util.Hashtable) in.read_value((hashtableClass != null) ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getGroups(arg0Group, htConditions);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Not overloaded, so _invoke matches its plain name. It reads a single conditions Hashtable.
	 */
	@SuppressWarnings("rawtypes")
	private OutputStream getPoolEntries(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.util.Hashtable arg0Conditions = (java.util.Hashtable) in.read_value((hashtableClass != null) ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getPoolEntries(arg0Conditions);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

	/**
	 * Also reached by its plain name. It reads one String and passes it to the target.
	 */
	private OutputStream getPools(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String arg0Pool = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.getPools(arg0Pool);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Returns the current target, or null if setTarget has not run or was given null.
     */
    public java.rmi.Remote getTarget() {
        return target;
    }

    /**
     * Reads the argument with read_Object rather than read_value, because an EJBObject travels as
     * an object reference. The result is written as a plain CORBA boolean.
     */
    private OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in.read_Object((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
        boolean result = ((EJSWrapper) target).isIdentical(arg0);
        OutputStream out = reply.createReply();
        out.write_boolean(result);
        return out;
    }

    /**
     * Delegates to _orb(), which depends on a delegate being set, so calling this before the tie
     * is connected fails instead of returning null.
     */
    public org.omg.CORBA.ORB orb() {
        return this._orb();
    }

    /**
     * Passes this tie to the given ORB's connect. It does not store orp here, because the orb
     * field changes only through _set_delegate.
     */
    public void orb(org.omg.CORBA.ORB orp) {
        orp.connect(this);
    }

    /**
     * The only handler that answers a checked exception itself. A RemoveException becomes a
     * user-exception reply, and anything else is left to _invoke.
     */
    private OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String exceptionString = null;
        org.omg.CORBA_2_3.portable.OutputStream out = null;
        try {
            ((EJSWrapper) target).remove();
        }
        catch (javax.ejb.RemoveException e) {
            // Written before the exception value so the client can recognise which exception
            // follows. The string has to stay identical to what the client side expects.
            exceptionString = "IDL:javax/ejb/RemoveEx:1.0";
            out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(exceptionString);
            // After the ID, the exception object itself is marshalled as a value using the cached
            // RemoveException class.
            out.write_value(e, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return (OutputStream) out;
        }
        // remove returns nothing, so a successful call answers with an empty normal reply.
        return reply.createReply();
    }

    /**
     * Mirrors addToGroup: it reads the group name and then the entries to take out of it.
     */
    private OutputStream removeFromGroup(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String arg0Group = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.lang.String[] arg1EntriesForGroup = (java.lang.String[]) in.read_value((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.removeFromGroup(arg0Group, arg1EntriesForGroup);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Mirrors addToPool: it reads the pool name and then the entries to take out of it.
     */
    private OutputStream removeFromPool(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String arg0Pool = (java.lang.String) in.read_value((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        java.lang.String[] arg1EntriesForPool = (java.lang.String[]) in.read_value((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.removeFromPool(arg0Pool, arg1EntriesForPool);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * The cast means a Remote of any other type fails here with ClassCastException. A null
     * argument is allowed and clears the target.
     */
    public void setTarget(java.rmi.Remote target) {
        this.target = (EJSRemoteStatelessGroupsAndPoolsProvider_4b58c018) target;
    }

    /**
     * The tie serves as its own CORBA object, so it returns itself.
     */
    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Reads one Group value and passes it to the target's updateGroup. It shares the groupClass
     * cache with createGroup.
     */
    private OutputStream updateGroup(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        com.ibm.storage.management.collections.common.Group group = (com.ibm.storage.management.collections.common.Group) in.read_value((groupClass != null) ? groupClass : (groupClass = classForName("com.ibm.storage.management.collections.common.Group")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.updateGroup(group);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Reads one Pool value and passes it to the target's updatePool. It shares the poolClass cache
     * with createPool.
     */
    private OutputStream updatePool(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler reply) throws java.lang.Throwable {
        com.ibm.storage.management.collections.common.Pool pool = (com.ibm.storage.management.collections.common.Pool) in.read_value((poolClass != null) ? poolClass : (poolClass = classForName("com.ibm.storage.management.collections.common.Pool")));
        com.ibm.storage.management.ec.results.ElementCatalogResult result = target.updatePool(pool);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, (elementCatalogResultClass != null) ? elementCatalogResultClass : (elementCatalogResultClass = classForName("com.ibm.storage.management.ec.results.ElementCatalogResult")));
        return (OutputStream) out;
    }

    /**
     * Start of the static Class caches. Each field is null until some handler first needs that
     * type, and after that it is shared by every instance and every later request.
     */
    static java.lang.Class removeExceptionClass;

    static java.lang.Class ejbObjectClass;

    static java.lang.Class groupClass;

    /**
     * Used by every business handler to write its ElementCatalogResult reply, so it is normally
     * the first cache to be filled.
     */
    static java.lang.Class elementCatalogResultClass;

    static java.lang.Class groupArrayClass;

    static java.lang.Class hashtableClass;

    /**
     * Shared by every handler that reads a single name, which covers most of the group and pool
     * operations.
     */
    static java.lang.Class stringClass;

    static java.lang.Class poolArrayClass;

    static java.lang.Class poolClass;

    /**
     * Holds the class of String[], which addToGroup, addToPool, removeFromGroup, removeFromPool
     * and both destroy array overloads use to read their name arrays.
     */
    static java.lang.Class stringArrayClass;
}
