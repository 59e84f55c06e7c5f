/*
 * Stand-in for the application server's configuration helper: object names of configuration
 * objects and the attributes in an attribute list.
 */
package com.ibm.websphere.management.configservice;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {
    public static final String DATA_ID = "_Websphere_Config_Data_Id";
    public static final String DATA_TYPE = "_Websphere_Config_Data_Type";
    public static final String DATA_DISPLAY_NAME = "_Websphere_Config_Data_Display_Name";

    private ConfigServiceHelper() {
    }

    /** The name of a configuration object (a pattern where a part is null). */
    public static ObjectName createObjectName(String id, String type, String name) {
        StringBuilder b = new StringBuilder("WebSphere:");
        String sep = "";
        if (id != null) {
            b.append(DATA_ID).append('=').append(ObjectName.quote(id));
            sep = ",";
        }
        if (type != null) {
            b.append(sep).append(DATA_TYPE).append('=').append(type);
            sep = ",";
        }
        if (name != null) {
            b.append(sep).append(DATA_DISPLAY_NAME).append('=').append(ObjectName.quote(name));
            sep = ",";
        }
        if (id == null || type == null || name == null) {
            b.append(sep).append('*');
        }
        try {
            return new ObjectName(b.toString());
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** The name of the configuration object that the attribute list describes. */
    public static ObjectName createObjectName(AttributeList attributes) {
        Object id = getAttributeValue(attributes, DATA_ID);
        Object type = getAttributeValue(attributes, DATA_TYPE);
        Object name = getAttributeValue(attributes, DATA_DISPLAY_NAME);
        return createObjectName(id == null ? null : id.toString(), type == null ? null : type.toString(),
                name == null ? null : name.toString());
    }

    public static Object getAttributeValue(AttributeList attributes, String name) {
        for (Object o : attributes) {
            Attribute a = (Attribute) o;
            if (a.getName().equals(name)) {
                return a.getValue();
            }
        }
        return null;
    }

    public static void setAttributeValue(AttributeList attributes, String name, Object value) {
        for (int i = 0; i < attributes.size(); i++) {
            if (((Attribute) attributes.get(i)).getName().equals(name)) {
                attributes.set(i, new Attribute(name, value));
                return;
            }
        }
        attributes.add(new Attribute(name, value));
    }
}
