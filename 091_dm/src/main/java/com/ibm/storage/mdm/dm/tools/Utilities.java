package com.ibm.storage.mdm.dm.tools;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;

/**
 * Helpers the discovery code shares for reading CIM instances.
 */
public class Utilities {

    /**
     * The plain value of a property of an instance, or null when the instance has no such
     * property or the property has no value.
     */
    public static Object getCIMProperyValue(CIMInstance instance, String propertyName) {
        CIMProperty prop = instance.getProperty(propertyName);
        if (prop == null)
            return null;
        CIMValue val = prop.getValue();
        if (val == null)
            return null;
        return val.getValue();
    }
}
