/*
 * Stand-in for the CIM client library's object path: namespace, class name and key properties.
 * Its text form is  namespace:Class.Key="value",Key2="value2"  (the namespace part may be empty).
 */
package com.ibm.cim;

import java.io.Serializable;
import java.util.Vector;

public class CIMObjectPath implements Serializable {

    private static final long serialVersionUID = 1L;

    private String objectName;
    private String nameSpace;
    private Vector keys = new Vector();

    public CIMObjectPath() {
    }

    public CIMObjectPath(String objectName) {
        this.objectName = objectName;
    }

    public CIMObjectPath(String objectName, String nameSpace) {
        this.objectName = objectName;
        this.nameSpace = nameSpace;
    }

    public CIMObjectPath(String objectName, CIMNameSpace nameSpace) {
        this(objectName, nameSpace == null ? null : nameSpace.getNameSpace());
    }

    public CIMObjectPath(CIMInstance instance) {
        this(instance, instance.getNameSpace());
    }

    public CIMObjectPath(CIMInstance instance, String nameSpace) {
        this.objectName = instance.getClassName();
        this.nameSpace = nameSpace;
        for (Object o : instance.getProperties()) {
            CIMProperty p = (CIMProperty) o;
            if (p.isKey()) {
                keys.add(new CIMProperty(p.getName(), p.getValue(), true, p.getOriginClass()));
            }
        }
    }

    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public Vector getKeys() {
        return keys;
    }

    public void addKey(String name, CIMValue value) {
        keys.add(new CIMProperty(name, value, true, objectName));
    }

    /** Sets class and keys (and the namespace if the text has one) from the text form. */
    public void parse(String text) {
        String rest = text;
        int colon = indexOutsideQuotes(rest, ':');
        int dot = indexOutsideQuotes(rest, '.');
        if (colon >= 0 && (dot < 0 || colon < dot)) {
            if (colon > 0) {
                nameSpace = rest.substring(0, colon);
            }
            rest = rest.substring(colon + 1);
            dot = indexOutsideQuotes(rest, '.');
        }
        Vector parsed = new Vector();
        if (dot < 0) {
            objectName = rest;
        } else {
            objectName = rest.substring(0, dot);
            String k = rest.substring(dot + 1);
            int i = 0;
            while (i < k.length()) {
                int eq = k.indexOf('=', i);
                String name = k.substring(i, eq).trim();
                String value;
                int end;
                if (eq + 1 < k.length() && k.charAt(eq + 1) == '"') {
                    StringBuilder b = new StringBuilder();
                    end = eq + 2;
                    while (end < k.length() && k.charAt(end) != '"') {
                        if (k.charAt(end) == '\\' && end + 1 < k.length()) {
                            end++;
                        }
                        b.append(k.charAt(end++));
                    }
                    value = b.toString();
                    end++;
                } else {
                    end = indexOutsideQuotes(k.substring(eq + 1), ',');
                    end = end < 0 ? k.length() : eq + 1 + end;
                    value = k.substring(eq + 1, end).trim();
                }
                parsed.add(new CIMProperty(name, new CIMValue(value), true, objectName));
                i = end;
                while (i < k.length() && (k.charAt(i) == ',' || k.charAt(i) == ' ')) {
                    i++;
                }
            }
        }
        keys = parsed;
    }

    private static int indexOutsideQuotes(String s, char c) {
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && quoted) {
                i++;
            } else if (ch == '"') {
                quoted = !quoted;
            } else if (ch == c && !quoted) {
                return i;
            }
        }
        return -1;
    }

    /** The class and key part, as paths are compared. */
    String localPath() {
        StringBuilder b = new StringBuilder(String.valueOf(objectName).toLowerCase());
        String sep = ".";
        Vector sorted = new Vector(keys);
        sorted.sort((a, c) -> ((CIMProperty) a).getName().compareToIgnoreCase(((CIMProperty) c).getName()));
        for (Object o : sorted) {
            CIMProperty p = (CIMProperty) o;
            Object v = p.getValue() == null ? null : p.getValue().getValue();
            b.append(sep).append(p.getName().toLowerCase()).append("=\"")
                    .append(v instanceof CIMObjectPath ? ((CIMObjectPath) v).localPath() : String.valueOf(v)).append('"');
            sep = ",";
        }
        return b.toString();
    }

    public boolean equals(Object o) {
        return o instanceof CIMObjectPath && localPath().equals(((CIMObjectPath) o).localPath());
    }

    public int hashCode() {
        return localPath().hashCode();
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        if (nameSpace != null) {
            b.append(nameSpace).append(':');
        }
        b.append(objectName);
        String sep = ".";
        for (Object o : keys) {
            CIMProperty p = (CIMProperty) o;
            Object v = p.getValue() == null ? null : p.getValue().getValue();
            b.append(sep).append(p.getName()).append("=\"")
                    .append(String.valueOf(v).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            sep = ",";
        }
        return b.toString();
    }

    /** Replaces the key properties. */
    public void setKeys(Vector keys) {
        this.keys = keys;
    }
}
