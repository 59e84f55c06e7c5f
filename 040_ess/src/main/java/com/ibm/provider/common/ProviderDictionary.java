/*
 * What a provider knows of the CIM classes it serves: for each class how instances are found
 * (instance support, NI support), the device commands and their filters, the device object
 * type, the mapping of CIM properties to device attributes (also per association role), the
 * property that takes the server id, and the extrinsic methods. The layout of a CLI listing
 * (header line, first record line) is kept here too.
 */
package com.ibm.provider.common;

import com.ibm.cim.CIMProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ProviderDictionary {

    /**
     * Replaced as a whole by setAllCIMClasses, which keeps the caller's vector itself.
     */
    private Vector allCIMClasses = new Vector();
    private final Map instanceSupport = new HashMap();
    private final Map niSupport = new HashMap();
    /**
     * Two levels: the class name maps to a map from device attribute to the CIM properties that
     * attribute fills.
     */
    private final Map cimProperties = new HashMap();
    private final Map devObjFilters = new HashMap();
    /**
     * Filled only by the three-argument setDevObjFilter, so a key can have commands but no flag.
     */
    private final Map devObjFilterFlags = new HashMap();
    private final Map ndevHash = new HashMap();
    private final Map deviceCommands = new HashMap();
    private final Map deviceObjTypes = new HashMap();
    /**
     * Keyed by object type and command; each value holds the class name, the property name and the
     * parameters, in that order.
     */
    private final Map deviceParams = new HashMap();
    /**
     * Keys join association class, role and property name, as in the 2107 map below.
     */
    private final Map deviceRefAttributes = new HashMap();
    private final Map refAttributes2107 = new HashMap();
    private final Map serverIdProperties = new HashMap();
    private final Map methods = new HashMap();
    /**
     * Both line numbers stay 0 until they are set.
     */
    private int headerLineNumber;
    private int recordStartLineNumber;

    /**
     * Joins the parts with a bar: key("Vol", "ls") gives "Vol|ls", and the three-part form adds a
     * third field the same way.
     */
    private static String key(String a, String b) {
        return a + "|" + b;
    }

    private static String key(String a, String b, String c) {
        return a + "|" + b + "|" + c;
    }

    public void setAllCIMClasses(Vector classes) {
        this.allCIMClasses = classes;
    }

    public void setInstanceSupport(String className, int support) {
        instanceSupport.put(className, Integer.valueOf(support));
    }

    public void setNISupport(String className, int support) {
        niSupport.put(className, Integer.valueOf(support));
    }

    /** The device attribute listed under a CLI column heading, with the CIM properties it gives. */
    public void setCimProperty(String className, String deviceAttribute, CIMProperty[] properties) {
        // The per-class map is made at the first attribute of a class; a later call for the same
        // attribute replaces its array.
        Map m = (Map) cimProperties.get(className);
        if (m == null) {
            m = new HashMap();
            cimProperties.put(className, m);
        }
        m.put(deviceAttribute, properties);
    }

    public CIMProperty[] getCimProperty(String className, String deviceAttribute) {
        Map m = (Map) cimProperties.get(className);
        // Null both for an unknown class and for an unknown attribute of a known class.
        return m == null ? null : (CIMProperty[]) m.get(deviceAttribute);
    }

    public void setDevObjFilter(String key, Command[] commands) {
        devObjFilters.put(key, commands);
    }

    /**
     * Setting a flagged filter again replaces both the commands and the flag; a later call to the
     * two-argument form leaves the old flag in place.
     */
    public void setDevObjFilter(String key, Command[] commands, int flag) {
        devObjFilters.put(key, commands);
        devObjFilterFlags.put(key, Integer.valueOf(flag));
    }

    public void setNdevHash(String key, Command[] commands) {
        ndevHash.put(key, commands);
    }

    public Command[] getNdevHash(String key) {
        return (Command[]) ndevHash.get(key);
    }

    public void setDeviceCommand(String cimMethod, String deviceCommand) {
        deviceCommands.put(cimMethod, deviceCommand);
    }

    public void setDeviceObjType(String className, String objType) {
        deviceObjTypes.put(className, objType);
    }

    public void setDeviceParam(String objType, String command, String className, String propName, String[] params) {
        // A second call for the same object type and command replaces the earlier entry even when
        // the class or property differ.
        deviceParams.put(key(objType, command), new Object[] {className, propName, params});
    }

    public void setDeviceRefAttribute(String assocClass, String role, String propName, String deviceAttribute) {
        deviceRefAttributes.put(key(assocClass, role, propName), deviceAttribute);
    }

    public void set2107RefAttribute(String assocClass, String role, String propName, String cachedAttribute) {
        refAttributes2107.put(key(assocClass, role, propName), cachedAttribute);
    }

    public String get2107RefAttribute(String assocClass, String role, String propName) {
        // Null when no cached attribute was registered for that association, role and property.
        return (String) refAttributes2107.get(key(assocClass, role, propName));
    }

    public void setPropertyForServerId(String className, String propName) {
        serverIdProperties.put(className, propName);
    }

    public String getPropertyForServerId(String className) {
        return (String) serverIdProperties.get(className);
    }

    public void setMethodInfo(String className, String methodName, MethodInfo info) {
        // Methods are told apart by class and name only, so a later registration of the same pair
        // replaces the first.
        methods.put(key(className, methodName), info);
    }

    public void setHeaderLineNumber(int n) {
        headerLineNumber = n;
    }

    public int getHeaderLineNumber() {
        return headerLineNumber;
    }

    public void setRecordStartLineNumber(int n) {
        recordStartLineNumber = n;
    }

    public int getRecordStartLineNumber() {
        return recordStartLineNumber;
    }
}
