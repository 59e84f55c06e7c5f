/*
 * The base of the device providers: the object manager handle it was given, its dictionary of
 * the classes it serves, the configurations of the devices it serves, and the steps every
 * provider shares when it builds instances (static key values, the server id property, extra
 * attributes, service instances, CLI listing headers).
 */
package com.ibm.provider.common;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cimom.CIMOMHandle;

import java.util.HashMap;
import java.util.Vector;

public class GenericProvider {

    private static final CIMDataType STRING = CIMDataType.getPredefinedType(9);

    protected CIMOMHandle cimomHandle;
    protected ProviderDictionary dictionary = new ProviderDictionary();
    protected final Vector configurations = new Vector();

    public void initialize(CIMOMHandle handle) throws CIMException {
        this.cimomHandle = handle;
    }

    public CIMOMHandle getCIMOMHandle() {
        return cimomHandle;
    }

    public ProviderDictionary getDictionary() {
        return dictionary;
    }

    /** Adds the configuration of a device the provider serves. */
    public void addDeviceConfiguration(DeviceConfiguration config) {
        configurations.addElement(config);
    }

    /** The configurations of the device with the id, or of all devices for null. */
    public DeviceConfiguration[] getBranch(String id) {
        Vector v = new Vector();
        for (int i = 0; i < configurations.size(); i++) {
            DeviceConfiguration c = (DeviceConfiguration) configurations.elementAt(i);
            if (id == null || id.equals(c.id)) {
                v.addElement(c);
            }
        }
        return (DeviceConfiguration[]) v.toArray(new DeviceConfiguration[v.size()]);
    }

    /** The value of the named key of the object path, or null when the path has no such key. */
    public Object getFastProperty(int index, CIMObjectPath cop, String className, String propName) {
        Vector keys = cop.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty p = (CIMProperty) keys.elementAt(i);
            if (p.getName().equalsIgnoreCase(propName)) {
                return p.getValue() == null ? null : p.getValue().getValue();
            }
        }
        return null;
    }

    /** The column headings of a CLI listing: the texts between runs of two or more blanks. */
    public Vector createHeader(String headerLine) {
        Vector headers = new Vector();
        String[] parts = headerLine.trim().split("\\t|\\s{2,}");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                headers.addElement(parts[i].trim());
            }
        }
        return headers;
    }

    /** The value of a key that is the same for every instance: the creation class name. */
    public CIMValue getStaticKeyValue(String className, String nameSpace, String propName, CIMDataType type) {
        if (propName.equalsIgnoreCase("CreationClassName")) {
            return new CIMValue(className, type);
        }
        return null;
    }

    /** True when a key handed from one class to the other is written differently in the two. */
    public boolean needModifyKey(String assocClass, String refClass, String role, String propName) {
        return false;
    }

    /** The key value as the other class writes it (needModifyKey tells when it differs). */
    public Object modifyKeyValue(String assocClass, String refClass, HashMap keys, String propName, String cachedName,
            String value, DeviceConfiguration config) {
        return value;
    }

    /** The properties a class gets besides those of the device's records. */
    public Vector populateExtraAttribute(String className, DeviceConfiguration config) {
        return new Vector();
    }

    /**
     * Completes an instance: the creation class name, the property that names the device (the
     * server id) and the extra attributes.
     */
    public void doPostProcessing(CIMClass cimClass, String nameSpace, HashMap keys, CIMInstance instance,
            DeviceConfiguration config, Vector extraAttributes) throws CIMException {
        if (instance.getProperty("CreationClassName") != null) {
            instance.setProperty("CreationClassName", new CIMValue(cimClass.getName(), STRING));
        }
        String serverIdProp = dictionary.getPropertyForServerId(cimClass.getName());
        if (serverIdProp != null && config != null) {
            instance.setProperty(serverIdProp, new CIMValue(config.id, STRING));
        }
        if (extraAttributes != null) {
            for (int i = 0; i < extraAttributes.size(); i++) {
                CIMProperty p = (CIMProperty) extraAttributes.elementAt(i);
                instance.setProperty(p.getName(), p.getValue());
            }
        }
    }

    /**
     * The one instance (or its path) of a service class of the device: its values come from
     * post-processing, its name is the class name.
     */
    public Vector doServiceProcessing(String className, DeviceConfiguration config, String nameSpace, boolean pathOnly,
            Vector extraAttributes) throws CIMException {
        CIMClass cc = cimomHandle.getClass(new CIMObjectPath(className, nameSpace), false);
        CIMInstance instance = cc.newInstance();
        if (instance.getProperty("Name") != null) {
            instance.setProperty("Name", new CIMValue(className, STRING));
        }
        doPostProcessing(cc, nameSpace, new HashMap(), instance, config, extraAttributes);
        Vector result = new Vector();
        result.addElement(pathOnly ? new CIMObjectPath(instance, nameSpace) : instance);
        return result;
    }
}
